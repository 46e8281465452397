/*
 * Builds one expandable recycler list of event groups and their child rows (inline bets, bet
 * lists, live score rows, single choices), chosen by each item's numeric type. The constructor
 * maps types to layouts and picks grouped layouts when a grouping mode is given. The library then
 * reports the layout id as the view type, so createBaseViewHolder switches on layout ids to build
 * the matching holder. convert casts item and holder by item type to fill the row, and tapping a
 * group row expands or collapses its children.
 */
package fr.ralnerel.sports.android.adapter.events;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.itemview.SNCGroupEventsItemView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEmptyLayout;
import fr.ralnerel.sports.android.view.footer.BWOperatorFooterView;
import fr.ralnerel.sports.android.viewholder.multievents.SNCEventsChoiceListViewHolder;
import fr.ralnerel.sports.android.viewholder.multievents.SNCEventsInlineViewHolder;
import fr.ralnerel.sports.android.viewholder.multievents.SNCEventsListViewHolder;
import fr.ralnerel.sports.android.viewholder.multievents.SNCEventsLivesSetViewHolder;
import fr.ralnerel.sports.android.viewholder.multievents.SNCEventsLivesSimpleViewHolder;
import fr.ralnerel.sports.android.viewholder.multievents.SNCGroupOutrightMarketViewHolder;
import fr.ralnerel.sports.android.viewholder.multievents.SNCGroupViewHolder;

import java.util.List;

public class BaseEventsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Only its nullness is read, in the constructor, to choose between grouped and plain row
     * layouts.
     */
    private String groupingMode;

    public BaseEventsAdapter(Context context, List<MultiItemEntity> items, String groupingMode) {
        super(items);
        this.groupingMode = groupingMode;

        // Group headers (100, 103) and single-choice rows (400) use the same layout in both modes;
        // convert treats 301, 303, 202, 201 and 400 as child items.
        addItemType(100, R.layout.item_group_expandable);
        addItemType(103, R.layout.item_group_outrightmarket_expandable);
        addItemType(400, R.layout.ope_item_bet_button_list);

        // Grouped mode uses the _grouped layouts for inline and live rows, while 303 maps to
        // item_row_events_list either way. Every layout registered here needs a case in
        // createBaseViewHolder, or the row gets the library's generic holder, which the casts in
        // convert do not expect.
        if(groupingMode != null) {
            addItemType(301, R.layout.item_row_events_inline_grouped);
            addItemType(303, R.layout.item_row_events_list);
            addItemType(202, R.layout.item_row_lives_sets_grouped);
            addItemType(201, R.layout.item_row_lives_simple_grouped);
        } else {
            addItemType(301, R.layout.item_row_events_inline);
            addItemType(303, R.layout.item_row_events_list);
            addItemType(202, R.layout.item_row_lives_sets);
            addItemType(201, R.layout.item_row_lives_simple);
        }

        // Runs last so the empty view, footer and expandAll work on the full item list and type
        // map; because it is overridable, a subclass version such as LivesAdapter's runs instead.
        addCustomParams(context);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        try {
            // viewType is the layout id registered with addItemType, not the item type: in grouped
            // mode, an item of type 301 arrives as R.layout.item_row_events_inline_grouped and
            // gets an SNCEventsInlineViewHolder.
            switch (viewType) {
                case R.layout.item_group_expandable:
                        return new SNCGroupViewHolder(getItemView(viewType, parent));

                case R.layout.item_group_outrightmarket_expandable:
                        return new SNCGroupOutrightMarketViewHolder(getItemView(viewType, parent));

                case R.layout.item_row_events_inline:
                case R.layout.item_row_events_inline_grouped:
                    return new SNCEventsInlineViewHolder(getItemView(viewType, parent));

                case R.layout.item_row_events_list:
                    return new SNCEventsListViewHolder(getItemView(viewType, parent));

                case R.layout.item_row_lives_sets:
                case R.layout.item_row_lives_sets_grouped:
                    return new SNCEventsLivesSetViewHolder(getItemView(viewType, parent));

                case R.layout.item_row_lives_simple:
                case R.layout.item_row_lives_simple_grouped:
                    return new SNCEventsLivesSimpleViewHolder(getItemView(viewType, parent));

                case R.layout.ope_item_bet_button_list:
                    return new SNCEventsChoiceListViewHolder(getItemView(viewType, parent));
            }
        } catch (Exception e) {
            // Failures in inflation or holder construction are logged and fall through to the
            // library's default holder instead of stopping the list.
            Log.e(TAG, e.getLocalizedMessage());
        }

        return super.createBaseViewHolder(parent, viewType);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        try {
            // Holders are never recycled, so a row's views and click listener are thrown away
            // rather than reused for another position.
            holder.setIsRecyclable(false);

            // Each cast below needs the item type to match both the item's class and the holder
            // built for its layout; a mismatch throws, and the catch at the end logs it.
            switch (item.getItemType()) {
                case 100:
                    // Group item row
                    final SNCGroupEventsItemView groupItemView = (SNCGroupEventsItemView) item;

                    ((SNCGroupViewHolder) holder).setup(groupItemView.getTitle(), groupItemView.getSubtitle(), groupItemView.getIcon());
                    ((SNCGroupViewHolder) holder).setExpandIcon(((SNCGroupEventsItemView) item).isExpanded());
                    // The flag is read at tap time, and getAdapterPosition gives the group's
                    // current position even after groups above it have expanded or collapsed.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // expand and collapse insert or remove the group's child rows; the
                            // item's flag is then set to match, so the next tap does the opposite
                            // and the icon is right on the next bind.
                            if (groupItemView.isExpanded()) {
                                collapse(holder.getAdapterPosition());
                                groupItemView.setExpanded(false);
                            } else {
                                expand(holder.getAdapterPosition());
                                groupItemView.setExpanded(true);
                            }
                        }
                    });
                    break;

                case 103:
                    // Group item row outright market
                    holder.setIsRecyclable(false);
                    final SNCGroupEventsItemView groupItemOutrightMarketView = (SNCGroupEventsItemView) item;

                    ((SNCGroupOutrightMarketViewHolder) holder).setDateTime(groupItemOutrightMarketView.getTimestamp());
                    ((SNCGroupOutrightMarketViewHolder) holder).setTitle(groupItemOutrightMarketView.getTitle());
                    ((SNCGroupOutrightMarketViewHolder) holder).setSubtitle(groupItemOutrightMarketView.getSubtitle());
                    ((SNCGroupOutrightMarketViewHolder) holder).setExpandIcon(((SNCGroupEventsItemView) item).isExpanded());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (groupItemOutrightMarketView.isExpanded()) {
                                collapse(holder.getAdapterPosition());
                                groupItemOutrightMarketView.setExpanded(false);
                            } else {
                                expand(holder.getAdapterPosition());
                                groupItemOutrightMarketView.setExpanded(true);
                            }
                        }
                    });

                    break;

                case 301:
                    // Child item row bet inline
                    SNCEventsInlineViewHolder viewHolderInline = (SNCEventsInlineViewHolder) holder;
                    // Child items carry their event through ChildItemView; inline rows use the
                    // whole event for actors, subtitle, time, live state, main bet and listener
                    // URLs.
                    SNCEvent eventInline = ((SNCGroupEventsItemView.ChildItemView) item).getEvent();

                    viewHolderInline.setEventActors(eventInline.getActorHome(), eventInline.getActorAway());
                    // Joins category and competition: "Tennis" and "Masters" give "Tennis /
                    // Masters", and a null title prints as "null".
                    viewHolderInline.setEventSubTitle(eventInline.getCategoryTitle() + " / " + eventInline.getCompetitionTitle());
                    viewHolderInline.setEventDateTime(eventInline.getTimestamp(), eventInline.isLiveAvailable());
                    viewHolderInline.setEventBetNumber(eventInline.getBetsNumber());
                    viewHolderInline.setEventIsLive(eventInline.isLiveAvailable());
                    viewHolderInline.setEventIcon(eventInline.getIcon());
                    viewHolderInline.setEventMainBet(eventInline);
                    viewHolderInline.initViewListeners(eventInline.getUrlKey(), eventInline.getStatsUrl());

                    break;

                case 303:
                    // Child item row bet list
                    SNCEvent event = ((SNCGroupEventsItemView.ChildItemView) item).getEvent();

                    ((SNCEventsListViewHolder) holder).setTitle(event.getTitle());
                    ((SNCEventsListViewHolder) holder).setDateTime(event.getTimestamp());
                    ((SNCEventsListViewHolder) holder).setChoices(event, event.getBets());

                    break;

                case 202:
                    // Child item row live sets
                    SNCGroupEventsItemView.ChildItemView childItemViewLivesSets = (SNCGroupEventsItemView.ChildItemView) item;

                    ((SNCEventsLivesSetViewHolder) holder).init(childItemViewLivesSets.getEvent());

                    break;

                case 201:
                    // Child item row live simple
                    SNCGroupEventsItemView.ChildItemView childItemViewLiveSimple = (SNCGroupEventsItemView.ChildItemView) item;

                    ((SNCEventsLivesSimpleViewHolder) holder).init(childItemViewLiveSimple.getEvent());

                    break;

                case 400:
                    // Child item row choice
                    SNCEvent eventChoice = ((SNCGroupEventsItemView.ChildItemView) item).getEvent();
                    // Choice rows bind one choice together with its event, both taken from the
                    // same child item.
                    SNCChoice choiceSelected = ((SNCGroupEventsItemView.ChildItemView) item).getChoice();

                    ((SNCEventsChoiceListViewHolder) holder).setChoice(eventChoice, choiceSelected);

                    break;

            }
        } catch (Exception e) {
            // A binding failure such as a bad cast or a null event is logged, and the row is left
            // partly bound rather than crashing the list.
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Adds the no-bets empty view and appends an operator footer; with (true, true), the header
     * and footer stay visible while the list is empty.
     */
    protected void addCustomParams(Context context) {
        setEmptyView(new BWEmptyLayout(context, R.layout.ope_item_empty, context.getString(R.string.empty_no_bets_available)));
        addFooterView(new BWOperatorFooterView(context));
        setHeaderFooterEmpty(true, true);
        // Expands every group at construction, so all child rows are in the list when it is first
        // shown.
        expandAll();
    }
}
