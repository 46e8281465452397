/*
 * Adapter for the user account menu: it maps numeric view types to row layouts, binds the row
 * types it lists through the view holder with an expand/collapse toggle, and ends the list with a
 * logout button footer. The base constructor runs addCustomParams first, which sets up the empty
 * view, opens rows flagged unfolded and adds the footer; the item types are registered afterwards.
 * A tap on the footer only posts a logout event on the default EventBus.
 */
package fr.ralnerel.sports.android.adapter.menu;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.event.SNCDoLogoutEvent;
import com.mivotix.mobile.android_sdk.itemview.SNCRowItemView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWButtonIconView;
import fr.ralnerel.sports.android.viewholder.SNCMenuViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * User account adapter, with a logout button as footer.
 */
public class MenuAccountAdapter extends BaseMenuAdapter {

    /**
     * Constructor.
     *
     * @param context The context of the adapter.
     * @param data    The list of items inserted in the Adapter.
     */
    public MenuAccountAdapter(final Context context, final List<MultiItemEntity> data) {
        // When super returns, addCustomParams has already run, so the footer exists and unfolded
        // rows are open before any view type below is registered.
        super(context, data);

        this.context = context;

        // Add item type values
        addItemType(10, R.layout.item_menu_header_default);
        // Besides the two header types, 100 gets the not-allowed layout and 110 the switch layout;
        // every other type here shares the simple layout.
        addItemType(144, R.layout.item_menu_header_highlight);
        addItemType(20, R.layout.item_menu_simple);
        addItemType(21, R.layout.item_menu_simple);
        addItemType(22, R.layout.item_menu_simple);
        addItemType(40, R.layout.item_menu_simple);
        addItemType(42, R.layout.item_menu_simple);
        addItemType(43, R.layout.item_menu_simple);
        addItemType(41, R.layout.item_menu_simple);
        addItemType(60, R.layout.item_menu_simple);
        addItemType(62, R.layout.item_menu_simple);
        addItemType(63, R.layout.item_menu_simple);
        addItemType(61, R.layout.item_menu_simple);
        addItemType(80, R.layout.item_menu_simple);
        addItemType(83, R.layout.item_menu_simple);
        addItemType(82, R.layout.item_menu_simple);
        addItemType(81, R.layout.item_menu_simple);
        addItemType(100, R.layout.item_menu_not_allowed);
        addItemType(110, R.layout.item_menu_switch);
        addItemType(160, R.layout.item_menu_simple);
        addItemType(161, R.layout.item_menu_simple);
        addItemType(162, R.layout.item_menu_simple);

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
                case 140:
                case 141:
                case 142:
                case 143:
                case 144:
                case 160:
                case 161:
                case 162:
                    // Every type in this branch is bound the same way, with the item cast to
                    // SNCRowItemView.
                    helper.setupRow((SNCRowItemView) item);

                    // A new listener is set on each bind, so a recycled holder acts on the item it
                    // currently shows.
                    helper.setActionListener(new SNCMenuViewHolder.OnActionListener() {
                        @Override
                        public void onExpand() {
                            // expand
                            if (((SNCRowItemView) item).isExpanded()) {
                                // The position is read at tap time, not bind time, so it stays
                                // right after rows above are inserted or removed; the flag flips
                                // after the call, so a collapsed row expands on the first tap and
                                // collapses on the next.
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
                // Not-allowed rows keep their inflated layout with no binding and no listener.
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
        // The empty view is set first; since header and footer are hidden while the list is empty,
        // the logout footer shows only when there are items.
        super.addCustomParams();

        // expand rows if necessary
        expandRows();

        // Inflated with no parent and not attached; addFooterView then places it after the rows.
        ViewGroup groupImg = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_footer_useraccount_logout, null, false);
        ((BWButtonIconView)groupImg.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logout is only requested here; subscribers to SNCDoLogoutEvent on the default
                // bus carry it out.
                EventBus.getDefault().post(new SNCDoLogoutEvent());
            }
        });
        addFooterView(groupImg);

    }
}
