/*
 * Shows search results as item_row_search rows and gives each row its result along with the query
 * that produced it. Construction also sets a footer, an empty-state layout and a row animation
 * that plays once per position.
 */
package fr.ralnerel.sports.android.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivotix.mobile.android_sdk.entity.SNCSearchResult;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEmptyLayout;
import fr.ralnerel.sports.android.view.footer.BWOperatorFooterView;
import fr.ralnerel.sports.android.viewholder.SearchViewHolder;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SNCSearchResult, SearchViewHolder> {

    /**
     * Set only in the constructor and passed unchanged to every row bind, so each row shows this
     * query.
     */
    private String initialQuery;

    public SearchAdapter(Context context, List<SNCSearchResult> searchResultList, String initialQuery) {
        super(R.layout.item_row_search, searchResultList);
        this.initialQuery = initialQuery;

        addCustomParams(context);
    }

    private void addCustomParams(Context context) {
        setHeaderFooterEmpty(false, true);
        setEmptyView(new BWEmptyLayout(context, R.layout.ope_item_empty, context.getString(R.string.empty_no_results_found)));
        setFooterView(new BWOperatorFooterView(context));
        openLoadAnimation(3);
        isFirstOnly(true);
    }

    @Override
    protected void convert(SearchViewHolder viewHolder, SNCSearchResult searchResult) {
       viewHolder.setup(searchResult, initialQuery);
    }
}
