/*
 * Adapter for the sports menu: an optional search bar header opens the search screen, view types
 * map to header, sport, category, competition, favorite, highlight and quick-access layouts, and
 * each listed row is bound with an expand/collapse toggle. A favorite removed from a row is passed
 * on to the one listener set through setOnActionListener, without the row index. The base
 * constructor first runs addCustomParams, which builds the empty view and opens rows flagged
 * unfolded; this constructor then adds the search header and registers the types.
 */
package fr.ralnerel.sports.android.adapter.menu;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.itemview.SNCRowItemView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.SearchActivity;
import fr.ralnerel.sports.android.view.SNCSearchView;
import fr.ralnerel.sports.android.viewholder.SNCMenuViewHolder;

import java.util.List;

/**
 * Menu adapter for the Sports menu
 */
public class MenuSportsAdapter extends BaseMenuAdapter {

    /**
     * Notified when a favorite is removed from the menu
     */
    public interface OnActionListener {
        /**
         * Takes no arguments, so the row index reported by the view holder is not passed on.
         */
        void onFavoriteRemoved();
    }
    /**
     * Null until setOnActionListener is called; favorite removals before then reach no one.
     */
    private OnActionListener listener;

    /**
     * Constructor.
     *
     * @param context The context of the adapter.
     * @param data    The list of items inserted in the Adapter.
     */
    public MenuSportsAdapter(final Context context, final List<MultiItemEntity> data) {
        // Rows flagged unfolded are already expanded when super returns, since addCustomParams
        // runs in the base constructor.
        super(context, data);

        this.context = context;

        // add header view
        addHeaderViews();

        // Types 10 and 11 share the default header layout; the sport, category and competition
        // groups each have a base type (40, 60, 80) and variant types ending in 1 to 3 that use
        // child, unfold or last layouts.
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
        addItemType(61, R.layout.item_menu_category_child);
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
        // Types 140 to 142 share the live highlight layout, 143 uses its child layout and 144 the
        // highlight header.
        addItemType(140, R.layout.item_menu_highlight_live);
        addItemType(141, R.layout.item_menu_highlight_live);
        addItemType(142, R.layout.item_menu_highlight_live);
        addItemType(143, R.layout.item_menu_highlight_live_child);
        addItemType(144, R.layout.item_menu_header_highlight);
        // 120 is the favorite row layout and 121 the layout for an empty favorites list.
        addItemType(120, R.layout.item_menu_favorite);
        addItemType(121, R.layout.item_menu_favorites_empty);
    }

    /*
     * Add header views before adding any UI item elements
     */
    private void addHeaderViews() {
        // check if searched is enabled
        if (SNCConfiguration.getInstance().getApplication().getFeatures().isSearchEnabled()) {
            // The search bar is created only when the application features from SNCConfiguration
            // enable search; otherwise the menu has no header.
            final SNCSearchView search = new SNCSearchView(this.context, R.layout.ope_item_search_bar);
            search.setOnActionListener(new SNCSearchView.OnActionListener() {
                @Override
                public void onValidation(final String query) {
                    // display search activity
                    final Intent intent = new Intent(context, SearchActivity.class);
                    // The typed query travels to the search screen under the searchQuery extra.
                    intent.putExtra("searchQuery", query);
                    // The context field is read when the query is validated, not when the header
                    // is built.
                    context.startActivity(intent);
                }

                @Override
                public void onClear() {

                }

                @Override
                public void onEdit() {

                }
            });

            // add header view
            addHeaderView(search);
        }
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
                    // Every type in this branch is bound the same way: setupRow with the item cast
                    // to SNCRowItemView, then a new listener for this item.
                    helper.setupRow((SNCRowItemView) item);

                    helper.setActionListener(new SNCMenuViewHolder.OnActionListener() {

                        @Override
                        public void onExpand() {
                            // expand
                            if (((SNCRowItemView) item).isExpanded()) {
                                // The position is read at tap time so it stays right after rows
                                // above change; the flag flips after the call, so a collapsed row
                                // expands on the first tap and collapses on the next.
                                collapse(helper.getAdapterPosition());
                                ((SNCRowItemView) item).setExpanded(false);
                            } else {
                                expand(helper.getAdapterPosition());
                                ((SNCRowItemView) item).setExpanded(true);
                            }
                        }

                        @Override
                        public void onFavoriteRemoved(final int row) {
                            // notify the listener that a favorite was removed
                            if (listener != null) {
                                // Skipped when no listener is set; otherwise the listener learns
                                // only that some favorite was removed.
                                listener.onFavoriteRemoved();
                            }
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
        // Runs from the base constructor, before addHeaderViews and the type registrations, so
        // expandRows works on the initial data with no header in place yet.
        super.addCustomParams();

        // expand rows if necessary
        expandRows();
    }

    public OnActionListener getListener() {
        return listener;
    }

    /**
     * Replaces any earlier listener; passing null turns the notifications off.
     */
    public void setOnActionListener(final OnActionListener listener) {
        this.listener = listener;
    }

}
