package fr.ralnerel.sports.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCSearchCallback;
import com.mivotix.mobile.android_sdk.entity.SNCSearchResult;
import com.mivotix.mobile.android_sdk.entity.SNCSearchService;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.SearchAdapter;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Results of the search typed in the sports menu (extra "searchQuery"). A result row opens its
 * sport, category, competition or event page through the router.
 */
public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loader) BWProgressBar loader;

    private String searchQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_search);
        ButterKnife.bind(this);

        if (getIntent().getStringExtra("searchQuery") != null) {
            searchQuery = getIntent().getStringExtra("searchQuery");
        }
        activityHeaderEnabled = true;
        setActivityTitleExtraData("Recherche : " + searchQuery);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        fetchData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyTabNavigation(2);
    }

    public void fetchData(final boolean isPullToRefresh) {
        setContentVisibility(false, isPullToRefresh);
        SNCApiManager.getInstance().getSearch(searchQuery, new SNCSearchCallback() {
            @Override
            public void onSuccess(final SNCSearchService search, final SNCUFMessage message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(search);
                        setContentVisibility(true, isPullToRefresh);
                        if (message != null && message.getText() != null && !message.getText().isEmpty()) {
                            EventBus.getDefault().post(new SNCMessageEvent(true, message.getText()));
                        }
                    }
                });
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

    private void setData(SNCSearchService search) {
        List<SNCSearchResult> results = new ArrayList<>();
        if (search != null && search.getResults() != null) {
            results = search.getResults();
        }
        recyclerView.setAdapter(new SearchAdapter(this, results, searchQuery));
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
