/*
 * Adapter for live events that reuses all of BaseEventsAdapter's type-to-layout mapping, holder
 * creation and binding, and passes the grouping mode through unchanged.
 */
package fr.ralnerel.sports.android.adapter.events;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEmptyLayout;
import fr.ralnerel.sports.android.view.footer.BWOperatorFooterView;

import java.util.List;

public class LivesAdapter extends BaseEventsAdapter {

    public LivesAdapter(Context context, List<MultiItemEntity> items, String groupMode) {
        super(context, items, groupMode);
    }

    /**
     * Called from the base constructor and repeats the base setup exactly: the same empty view,
     * footer, empty-state visibility and expandAll.
     */
    @Override
    protected void addCustomParams(Context context) {
        setEmptyView(new BWEmptyLayout(context, R.layout.ope_item_empty, context.getString(R.string.empty_no_bets_available)));
        addFooterView(new BWOperatorFooterView(context));
        setHeaderFooterEmpty(true, true);
        expandAll();
    }
}
