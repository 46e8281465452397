/*
 * Shared base for the menu list adapters: it keeps the context, sets up an empty-state view and
 * first-time-only item animation, and offers expandRows to open rows whose data marks them
 * unfolded. Subclasses register view types and bind rows in convert. Because this constructor
 * calls addCustomParams, any override runs before the subclass constructor body, so it can use
 * context but nothing the subclass sets later.
 */
package fr.ralnerel.sports.android.adapter.menu;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.itemview.SNCRowItemView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEmptyLayout;
import fr.ralnerel.sports.android.viewholder.SNCMenuViewHolder;

import java.util.List;

public class BaseMenuAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, SNCMenuViewHolder> {

    public static final int MENU_TYPE_SPORTS_BETTING = 0;
    public static final int MENU_TYPE_USER_ACCOUNT = 1;
    public static final int MENU_TYPE_CATEGORY = 2;
    public static final int MENU_TYPE_SETTINGS = 3;

    protected Context context;

    public BaseMenuAdapter(final Context context, final List<MultiItemEntity> data) {
        super(data);

        // Context is assigned before addCustomParams because the empty layout and every override
        // read it.
        this.context = context;

        // add empty layout
        addCustomParams();
    }

    /**
     * Add custom parameters on the Adapter
     */
    protected void addCustomParams() {
        try {
            // header and footer are not shown with the empty view
            setHeaderFooterEmpty(false, false);

            // Setup the empty view
            final BWEmptyLayout emptyLayout = new BWEmptyLayout(this.context, R.layout.ope_item_empty, this.context.getString(R.string.empty_no_menu_available));
            setEmptyView(emptyLayout);
            // The params go on the view getEmptyView returns after it is installed, making the
            // empty view full width and only as tall as its content.
            getEmptyView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // animate items only the first time they are shown
            isFirstOnly(true);
        } catch (final Exception ex) {
            // Any failure is only logged, so the adapter still works, just without the steps not
            // yet reached.
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Expand rows if necessary
     */
    public void expandRows() {
        // getItemCount is read on each pass, so rows added by expand are also checked; a row opens
        // only if it has a row object, sub-items and its unfold flag set, and every data item must
        // be an SNCRowItemView.
        for (int i = 0; i < getItemCount(); i++) {
            final SNCRowItemView item = (SNCRowItemView) getItem(i);
            if (item != null && item.getRow() != null && item.hasSubItem() && item.getRow().isUnfold()) {
                expand(i);
            }
        }
    }

    @Override
    protected void convert(final SNCMenuViewHolder helper, final MultiItemEntity item) {
        //EMPTY METHOD ON PURPOSE
    }
}
