/*
 * Connects SNCMenuViewHolder's fields to the views of an inflated item: the constructor looks up
 * each id inside source and assigns the result straight into the holder's package-visible fields,
 * and unbind clears them again. Optional lookups return null for ids the layout lacks rather than
 * failing, which is why the holder null-checks its views before use.
 */
package fr.ralnerel.sports.android.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class SNCMenuViewHolder_ViewBinding implements Unbinder {
    private SNCMenuViewHolder target;

    public SNCMenuViewHolder_ViewBinding(SNCMenuViewHolder target, View source) {
        this.target = target;

        target.menuTitleText = Utils.findOptionalViewAsType(source, R.id.text_title,
                "field 'menuTitleText'", TextView.class);
        target.betsNumberText = Utils.findOptionalViewAsType(source, R.id.text_bets_number,
                "field 'betsNumberText'", TextView.class);
        target.menuIcon = Utils.findOptionalViewAsType(source, R.id.image_icon, "field 'menuIcon'",
                ImageView.class);
        target.unfoldIcon = Utils.findOptionalViewAsType(source, R.id.icon_unfold,
                "field 'unfoldIcon'", ImageView.class);
        // Plain View fields need no cast, so a direct findViewById is enough; it likewise gives
        // null when the id is missing.
        target.separatorRightView = source.findViewById(R.id.separator_right);
        target.rightLayout = source.findViewById(R.id.layout_right);
        target.leftLayout = source.findViewById(R.id.layout_left);
        target.switchView = Utils.findOptionalViewAsType(source, R.id.switch_action,
                "field 'switchView'", SwitchCompat.class);
        target.favoriteOnIcon = source.findViewById(R.id.icon_favorite_on);
        target.favoriteLayout = Utils.findOptionalViewAsType(source, R.id.layout_favorite,
                "field 'favoriteLayout'", FrameLayout.class);
        target.favoriteLoader = Utils.findOptionalViewAsType(source, R.id.loader_favorite,
                "field 'favoriteLoader'", BWProgressBar.class);
    }

    @Override
    public void unbind() {
        SNCMenuViewHolder target = this.target;
        // Unbinding works once: the target is dropped first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the holder stop referencing the views of a discarded layout.
        target.menuTitleText = null;
        target.betsNumberText = null;
        target.menuIcon = null;
        target.unfoldIcon = null;
        target.separatorRightView = null;
        target.rightLayout = null;
        target.leftLayout = null;
        target.switchView = null;
        target.favoriteOnIcon = null;
        target.favoriteLayout = null;
        target.favoriteLoader = null;
    }
}
