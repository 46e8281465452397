package fr.ralnerel.sports.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen showing one list fetched from the server (search results, promotions, grid results),
 * with the loader while the first fetch runs and pull-to-refresh afterwards.
 */
public abstract class BWListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loader) BWProgressBar loader;

    @Override
    public void onCreate(Bundle savedInstanceState, int layoutResourceID) {
        super.onCreate(savedInstanceState, layoutResourceID);
        // The two setup lines below use the bound views, so binding has to come first.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * isPullToRefresh is true only when the swipe gesture starts the fetch. Implementations pass
     * it to setContentVisibility and showAnswer so a refresh never brings back the full-screen
     * loader.
     */
    public abstract void fetchData(boolean isPullToRefresh);

    /**
     * Runs on the UI thread once the server has answered: binds the data, if any, shows the list
     * again and forwards a non-empty server message as a success or error event.
     */
    protected void showAnswer(final boolean success, final SNCUFMessage message, final boolean isPullToRefresh, final Runnable bindData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bindData != null) {
                    bindData.run();
                }
                // Runs after bindData so the list reappears with the new adapter; this also stops
                // the swipe spinner.
                setContentVisibility(true, isPullToRefresh);
                // A null message, null text or empty text posts no event.
                if (message != null && message.getText() != null && !message.getText().isEmpty()) {
                    EventBus.getDefault().post(new SNCMessageEvent(success, message.getText()));
                }
            }
        });
    }

    /**
     * Ready: loader and swipe spinner hidden, list shown. Not ready on a pull-to-refresh: only the
     * loader is hidden, and the list stays under the swipe spinner. First load: loader shown, list
     * hidden.
     */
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
        // The gesture fetch keeps the current list on screen.
        fetchData(true);
    }
}
