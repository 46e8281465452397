/*
 * Searches for the query the screen was started with and lists the results in the shared list
 * screen. The query is read once in onCreate, reused by every fetch including pull-to-refresh, and
 * passed to the adapter with the results.
 */
package fr.ralnerel.sports.android.activity;

import android.os.Bundle;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCSearchCallback;
import com.mivotix.mobile.android_sdk.entity.SNCSearchResult;
import com.mivotix.mobile.android_sdk.entity.SNCSearchService;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of the search typed in the sports menu (extra "searchQuery"). A result row opens its
 * sport, category, competition or event page through the router.
 */
public class SearchActivity extends BWListActivity {

    /**
     * Stays empty when no "searchQuery" extra is given; the title then reads "Recherche : " and
     * the empty string is still sent to the search.
     */
    private String searchQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_search);

        if (getIntent().getStringExtra("searchQuery") != null) {
            searchQuery = getIntent().getStringExtra("searchQuery");
        }
        activityHeaderEnabled = true;
        // Always set here, so the current query always shows in the header.
        setActivityTitleExtraData("Recherche : " + searchQuery);

        fetchData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so returning to this screen applies it
        // again.
        notifyTabNavigation(2);
    }

    @Override
    public void fetchData(final boolean isPullToRefresh) {
        setContentVisibility(false, isPullToRefresh);
        SNCApiManager.getInstance().getSearch(searchQuery, new SNCSearchCallback() {
            @Override
            public void onSuccess(final SNCSearchService search, final SNCUFMessage message) {
                showAnswer(true, message, isPullToRefresh, () -> setData(search));
            }

            @Override
            public void onError(final SNCUFMessage message) {
                showAnswer(false, message, isPullToRefresh, null);
            }
        });
    }

    private void setData(SNCSearchService search) {
        List<SNCSearchResult> results = new ArrayList<>();
        // A null answer or result list becomes an empty list, so the adapter is still replaced and
        // the screen shows no rows.
        if (search != null && search.getResults() != null) {
            results = search.getResults();
        }
        recyclerView.setAdapter(new SearchAdapter(this, results, searchQuery));
    }
}
