/*
 * Binds an expandable list of event questions. Group rows of view type 0 hold child rows of type
 * 20, drawn as a list, or type 10, drawn inline, and each type is registered with its own layout
 * in the constructor. convert dispatches on the holder's view type, casts the entity to the
 * matching item class and hands it to EventViewHolder. Child rows also receive the event given
 * through setEvent. Tapping a group collapses or expands it. The constructor also sets an empty
 * message, a footer and load animation.
 */
package fr.ralnerel.sports.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.itemview.expandable.SNCEventGroupItemView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEmptyLayout;
import fr.ralnerel.sports.android.view.footer.BWOperatorFooterView;
import fr.ralnerel.sports.android.viewholder.EventViewHolder;

import java.util.List;

public class EventAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, EventViewHolder> {

    /**
     * Level types (multi and group item views)
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Event
     */
    private SNCEvent event;

    public EventAdapter(List<MultiItemEntity> data, Context context) {
        super(data);

        // Group and item view
        addItemType(TYPE_LEVEL_0, R.layout.item_group_event_question); // Group
        // The child entity must report 20 or 10 to get the list or inline layout. Any other type
        // falls into the default branch and is left unbound.
        addItemType(20, R.layout.ope_item_row_event_list); // Bet
        addItemType(10, R.layout.ope_item_row_event_inline); // InlineBet

        addCustomParams(context);
    }

    @Override
    protected void convert(final EventViewHolder helper, final MultiItemEntity itemEntity) {

        // Always recycle
        helper.setIsRecyclable(true);

        try {
            // Each branch casts to the class it expects. A ClassCastException or any other failure
            // is caught below and only logged.
            switch (helper.getItemViewType()) {
                case TYPE_LEVEL_0:
                    // Group view
                    final SNCEventGroupItemView eventGroupItemView = (SNCEventGroupItemView) itemEntity;

                    // Show data
                    helper.setupGroup(eventGroupItemView.getTitle(), eventGroupItemView.getHighlightType());

                    // Open/Close
                    helper.setIndicator(((SNCEventGroupItemView) itemEntity).isExpanded());

                    // onClick & auto rotate animation
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time because expanding or collapsing
                            // earlier groups shifts this row.
                            int position = helper.getAdapterPosition();
                            // The expanded state is checked on each click. Example: a closed group
                            // at position 2 with three children expands, and those children take
                            // positions 3 to 5.
                            if (eventGroupItemView.isExpanded()) {
                                collapse(position);
                            } else {
                                expand(position);
                            }
                        }
                    });
                    break;
                case 20:
                    // List item
                    SNCEventGroupItemView.EventChildIV _childIV1 = (SNCEventGroupItemView.EventChildIV) itemEntity;
                    helper.setupBetList(event, _childIV1);
                    break;
                case 10:
                    // Inline item
                    SNCEventGroupItemView.EventChildIV _childIV2 = (SNCEventGroupItemView.EventChildIV) itemEntity;
                    helper.setupBetInline(event, _childIV2);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Only the message is logged, without the stack trace.
            Log.e(TAG, e.getLocalizedMessage());
        }

    }

    /**
     * Should be called before child rows are bound; rows already bound keep the event they
     * received.
     */
    public void setEvent(SNCEvent event) {
        this.event = event;
    }

    /**
     * Add custom parameters: empty state, footer view, behavior...
     *
     * @param context
     */
    private void addCustomParams(Context context) {
        // Empty view
        setEmptyView(new BWEmptyLayout(context, R.layout.ope_item_empty,
                context.getString(R.string.empty_no_bets_available)));
        // Full width and content height for the empty message.
        getEmptyView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Footer view
        setFooterView(new BWOperatorFooterView(context));

        // Show only the footer along with the empty view
        setHeaderFooterEmpty(false, true);

        // Anim
        openLoadAnimation(3);
        // The animation runs once per item, on its first appearance.
        isFirstOnly(true);

        // Expand
        expandAll();
    }

}
