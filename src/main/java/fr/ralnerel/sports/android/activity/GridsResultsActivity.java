/*
 * Shows the grid results in the shared list screen. onCreate sets the header title, rebuilds the
 * breadcrumb and starts the first fetch. Each fetch hides the list, or only the loader on
 * pull-to-refresh, asks the API, and hands the answer to showAnswer, which runs setData on the UI
 * thread.
 */
package fr.ralnerel.sports.android.activity;

import android.os.Bundle;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCBetsHistoryCallback;
import com.mivotix.mobile.android_sdk.entity.SNCBetsGridHistory;
import com.mivotix.mobile.android_sdk.entity.SNCBetsHistory;
import com.mivotix.mobile.android_sdk.entity.SNCStake;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.GridsResultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Results of the closed grids (winning choices, rankings and gains), as one page: the grid
 * results API has no paging.
 */
public class GridsResultsActivity extends BWListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_grids_results);

        activityHeaderEnabled = true;
        // A title that is already set wins; the default applies only when none is set yet.
        if (getActivityTitleExtraData() == null) {
            setActivityTitleExtraData("Résultats des grilles");
        }
        breadcrumBarLayoutEnabled = true;
        // The trail is emptied first so that it reads exactly grids, then results, whatever the
        // base class had added.
        breadcrumbsBarLayout.removeAllBreadcrumbItem();
        breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem(getString(R.string.title_grids)));
        breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem("Résultats"));

        fetchData(false);
    }

    @Override
    public void fetchData(final boolean isPullToRefresh) {
        setContentVisibility(false, isPullToRefresh);
        SNCApiManager.getInstance().getGridResults(this, new SNCBetsHistoryCallback() {
            @Override
            public void onSuccess(final SNCBetsHistory results, final SNCUFMessage message) {
                showAnswer(true, message, isPullToRefresh, () -> setData(results));
            }

            @Override
            public void onSuccess(SNCBetsGridHistory results, SNCUFMessage message) {
            }

            @Override
            public void onError(final SNCUFMessage message) {
                // No bind step runs on error, so rows from an earlier fetch, if any, stay shown.
                // The list is still made visible and a non-empty message is posted.
                showAnswer(false, message, isPullToRefresh, null);
            }
        });
    }

    private void setData(SNCBetsHistory results) {
        List<SNCStake> stakes = new ArrayList<>();
        // A null answer or stake list becomes an empty list, so the adapter is still replaced and
        // a refresh that returns nothing clears the old rows.
        if (results != null && results.getStakes() != null) {
            stakes = results.getStakes();
        }
        recyclerView.setAdapter(new GridsResultAdapter(this, stakes, false));
    }
}
