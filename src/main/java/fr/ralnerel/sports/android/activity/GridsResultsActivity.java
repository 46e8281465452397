package fr.ralnerel.sports.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCBetsHistoryCallback;
import com.mivotix.mobile.android_sdk.entity.SNCBetsGridHistory;
import com.mivotix.mobile.android_sdk.entity.SNCBetsHistory;
import com.mivotix.mobile.android_sdk.entity.SNCStake;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.GridsResultAdapter;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Results of the closed grids (winning choices, rankings and gains), as one page: the grid
 * results API has no paging.
 */
public class GridsResultsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loader) BWProgressBar loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_grids_results);
        ButterKnife.bind(this);

        activityHeaderEnabled = true;
        if (getActivityTitleExtraData() == null) {
            setActivityTitleExtraData("Résultats des grilles");
        }
        breadcrumBarLayoutEnabled = true;
        breadcrumbsBarLayout.removeAllBreadcrumbItem();
        breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem(getString(R.string.title_grids)));
        breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem("Résultats"));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        fetchData(false);
    }

    public void fetchData(final boolean isPullToRefresh) {
        setContentVisibility(false, isPullToRefresh);
        SNCApiManager.getInstance().getGridResults(this, new SNCBetsHistoryCallback() {
            @Override
            public void onSuccess(final SNCBetsHistory results, final SNCUFMessage message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(results);
                        setContentVisibility(true, isPullToRefresh);
                        if (message != null && message.getText() != null && !message.getText().isEmpty()) {
                            EventBus.getDefault().post(new SNCMessageEvent(true, message.getText()));
                        }
                    }
                });
            }

            @Override
            public void onSuccess(SNCBetsGridHistory results, SNCUFMessage message) {
            }

            @Override
            public void onError(final SNCUFMessage message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setContentVisibility(true, isPullToRefresh);
                        if (message != null && message.getText() != null && !message.getText().isEmpty()) {
                            EventBus.getDefault().post(new SNCMessageEvent(false, message.getText()));
                        }
                    }
                });
            }
        });
    }

    private void setData(SNCBetsHistory results) {
        List<SNCStake> stakes = new ArrayList<>();
        if (results != null && results.getStakes() != null) {
            stakes = results.getStakes();
        }
        recyclerView.setAdapter(new GridsResultAdapter(this, stakes, false));
    }

    public void setContentVisibility(boolean isContentReady, boolean isPullToRefresh) {
        if (isContentReady) {
            loader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (isPullToRefresh) {
            loader.setVisibility(View.GONE);
        } else {
            loader.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        fetchData(true);
    }
}
