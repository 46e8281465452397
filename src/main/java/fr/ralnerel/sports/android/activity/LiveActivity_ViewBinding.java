/*
 * Looks up each bound LiveActivity view by id, either under the window's decor view or under a
 * given root, and assigns it to the activity's field. unbind nulls those fields and then lets the
 * base binding clear its own. findRequiredViewAsType throws when a view is missing or has the
 * wrong type, so the layout must contain every id listed.
 */
package fr.ralnerel.sports.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class LiveActivity_ViewBinding extends BaseActivity_ViewBinding {

    private LiveActivity target;

    public LiveActivity_ViewBinding(LiveActivity target) {
        // Without an explicit root, the search starts at the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LiveActivity_ViewBinding(LiveActivity target, View source) {
        // The base binding runs first and fills the fields that BaseActivity declares.
        super(target, source);
        this.target = target;

        // The quoted field name is used only in the error message when the lookup fails.
        target.listView = Utils.findRequiredViewAsType(source, R.id.expandablelistview, "field 'listView'", ExpandableListView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loader, "field 'progressBar'", BWProgressBar.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        target.nativeScoreboardLayout = Utils.findRequiredViewAsType(source, R.id.layout_scoreboard_native, "field 'nativeScoreboardLayout'", ViewGroup.class);
        target.liveOverLayout = Utils.findRequiredViewAsType(source, R.id.layout_live_overlay, "field 'liveOverLayout'", FrameLayout.class);
        target.liveStatusOverlayTitleText = Utils.findRequiredViewAsType(source, R.id.text_live_overlay_title, "field 'liveStatusOverlayTitleText'", SNCTextView.class);
        target.liveStatusOverlaySubtitleText = Utils.findRequiredViewAsType(source, R.id.text_live_overlay_subtitle, "field 'liveStatusOverlaySubtitleText'", SNCTextView.class);
        target.liveStatusOverlayProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_live_overlay, "field 'liveStatusOverlayProgressBar'", BWProgressBar.class);
    }

    @Override
    public void unbind() {
        LiveActivity target = this.target;
        // A second unbind fails instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, which marks this binding
        // as already used.
        this.target = null;

        target.listView = null;
        target.progressBar = null;
        target.container = null;
        target.nativeScoreboardLayout = null;
        target.liveOverLayout = null;
        target.liveStatusOverlayTitleText = null;
        target.liveStatusOverlaySubtitleText = null;
        target.liveStatusOverlayProgressBar = null;

        // The base fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
