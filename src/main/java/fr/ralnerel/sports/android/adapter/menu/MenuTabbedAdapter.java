/*
 * Adapter for tabbed menus with the same type-to-layout mapping and row binding as the sports
 * menu, except that type 61 uses the category unfold layout, and with no search header and no
 * favorite-removal listener. Listed rows are bound with an expand/collapse toggle, not-allowed
 * rows are left unbound and unknown types are logged. Its addCustomParams adds nothing, so no rows
 * open at construction; the subclass MenuSportCatCompAdapter opens them and registers type 160
 * again with the live highlight layout.
 */
package fr.ralnerel.sports.android.adapter.menu;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.itemview.SNCRowItemView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.viewholder.SNCMenuViewHolder;

import java.util.List;

/**
 * Menu adapter for tabbed menus.
 */
public class MenuTabbedAdapter extends BaseMenuAdapter {

    /**
     * Constructor.
     *
     * @param context The context of the adapter.
     * @param data    The list of items inserted in the Adapter.
     */
    public MenuTabbedAdapter(final Context context, final List<MultiItemEntity> data) {
        // The base constructor sets context and the empty view, so this one does not assign
        // context again.
        super(context, data);

        // Types are registered after super returns, so the base setup never depends on them; a
        // subclass registering type 160 after this constructor gives it its own layout.
        addItemType(10, R.layout.item_menu_header_default);
        addItemType(11, R.layout.item_menu_header_default);
        addItemType(20, R.layout.item_menu_simple);
        addItemType(22, R.layout.item_menu_simple);
        addItemType(21, R.layout.item_menu_simple);
        addItemType(40, R.layout.item_menu_sport);
        addItemType(41, R.layout.item_menu_sport_unfold);
        addItemType(42, R.layout.item_menu_sport_unfold);
        addItemType(43, R.layout.item_menu_sport_last);
        addItemType(60, R.layout.item_menu_category);
        addItemType(62, R.layout.item_menu_category_child);
        addItemType(63, R.layout.item_menu_category_last);
        // Type 61 uses the unfold layout here, where the sports menu uses the child layout.
        addItemType(61, R.layout.item_menu_category_unfold);
        addItemType(80, R.layout.item_menu_competition);
        addItemType(82, R.layout.item_menu_competition_child);
        addItemType(83, R.layout.item_menu_competition_last);
        addItemType(81, R.layout.item_menu_competition_unfold);
        addItemType(100, R.layout.item_menu_not_allowed);
        addItemType(110, R.layout.item_menu_switch);
        addItemType(160, R.layout.item_menu_quick_access);
        addItemType(161, R.layout.item_menu_quick_access);
        addItemType(162, R.layout.item_menu_quick_access);
        addItemType(110, R.layout.item_menu_switch);
        addItemType(140, R.layout.item_menu_highlight_live);
        addItemType(141, R.layout.item_menu_highlight_live);
        addItemType(142, R.layout.item_menu_highlight_live);
        addItemType(143, R.layout.item_menu_highlight_live_child);
        addItemType(144, R.layout.item_menu_header_highlight);
        addItemType(120, R.layout.item_menu_favorite);
        addItemType(121, R.layout.item_menu_favorites_empty);
    }

    @Override
    protected void convert(final SNCMenuViewHolder helper, final MultiItemEntity item) {
        /*
         *  Conditions based on view sub type
         */
        try {
            final int itemViewType = helper.getItemViewType();
            switch (itemViewType) {
                case 10:
                case 11:
                case 20:
                case 21:
                case 22:
                case 40:
                case 41:
                case 42:
                case 43:
                case 60:
                case 61:
                case 62:
                case 63:
                case 80:
                case 81:
                case 82:
                case 83:
                case 110:
                case 120:
                case 121:
                case 140:
                case 141:
                case 142:
                case 143:
                case 144:
                case 160:
                case 161:
                case 162:
                    // Every type in this branch is bound the same way, with the item cast to
                    // SNCRowItemView and a new listener per bind.
                    helper.setupRow((SNCRowItemView) item);

                    helper.setActionListener(new SNCMenuViewHolder.OnActionListener() {

                        @Override
                        public void onExpand() {
                            // expand
                            if (((SNCRowItemView) item).isExpanded()) {
                                // The position is read at tap time so it reflects rows inserted or
                                // removed above; the flag flips after the call, so the next tap
                                // takes the other branch.
                                collapse(helper.getAdapterPosition());
                                ((SNCRowItemView) item).setExpanded(false);
                            } else {
                                expand(helper.getAdapterPosition());
                                ((SNCRowItemView) item).setExpanded(true);
                            }
                        }

                        /*
                         * EMPTY METHOD ON PURPOSE
                         */
                        @Override
                        public void onFavoriteRemoved(final int row) {

                        }

                    });
                    break;
                // Not-allowed rows keep their inflated layout with no binding.
                case 100:
                    // do nothing
                    break;
                // The exception only carries the unknown type to the catch below, which logs it
                // and leaves the row unbound.
                default:
                    /*
                     * Throw exception when no conditions are matching input type
                     */
                    throw new Exception("No condition found for this view type ID : " + itemViewType);
            }
        } catch (final Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    @Override
    protected void addCustomParams() {
        // Only the base setup runs, so rows flagged unfolded start closed unless a caller or
        // subclass calls expandRows.
        super.addCustomParams();

        // rows are not expanded here
    }

}
