/*
 * Adapter for the settings menu: it maps view types to layouts, where the sport, category and
 * competition types each have a plain and an unfold layout, and binds the listed rows with an
 * expand/collapse toggle. It keeps the base addCustomParams, so at construction it gets only the
 * empty view, with no footer and no rows opened. Not-allowed rows are shown without binding, and
 * any other type is logged as an error.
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
 * Menu adapter for Settings
 */
public class MenuSettingsAdapter extends BaseMenuAdapter {

    /**
     * Constructor.
     *
     * @param context The context of the adapter.
     * @param data    The list of items inserted in the Adapter.
     */
    public MenuSettingsAdapter(final Context context, final List<MultiItemEntity> data) {
        // The base constructor has already set context and the empty view by this point.
        super(context, data);

        this.context = context;

        // Types 40/41, 60/61 and 80/81 pair a plain layout with its unfold layout, and 160 to 162
        // share the quick-access layout.
        addItemType(10, R.layout.item_menu_header_default);
        addItemType(20, R.layout.item_menu_simple);
        addItemType(40, R.layout.item_menu_sport);
        addItemType(41, R.layout.item_menu_sport_unfold);
        addItemType(60, R.layout.item_menu_category);
        addItemType(61, R.layout.item_menu_category_unfold);
        addItemType(80, R.layout.item_menu_competition);
        addItemType(81, R.layout.item_menu_competition_unfold);
        addItemType(100, R.layout.item_menu_not_allowed);
        addItemType(110, R.layout.item_menu_switch);
        addItemType(160, R.layout.item_menu_quick_access);
        addItemType(161, R.layout.item_menu_quick_access);
        addItemType(162, R.layout.item_menu_quick_access);
        addItemType(110, R.layout.item_menu_switch);

    }

    @Override
    protected void convert(final SNCMenuViewHolder helper, final MultiItemEntity item) {
        /*
         *  Conditions based on view sub-type
         */
        try {
            final int itemViewType = helper.getItemViewType();
            switch (itemViewType) {
                case 10:
                case 20:
                case 110:
                case 140:
                case 160:
                case 161:
                case 162:
                case 40:
                case 41:
                case 60:
                case 61:
                case 80:
                case 81:
                    // Every type in this branch is bound the same way, with the item cast to
                    // SNCRowItemView and a new listener per bind.
                    helper.setupRow((SNCRowItemView) item);


                    helper.setActionListener(new SNCMenuViewHolder.OnActionListener() {
                        @Override
                        public void onExpand() {
                            // expand
                            if (((SNCRowItemView) item).isExpanded()) {
                                // The position is read at each tap so it reflects rows inserted or
                                // removed above; the expanded flag flips after the call, so the
                                // next tap takes the other branch.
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
}
