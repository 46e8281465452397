/*
 * Displays a bet-history list for a logged-in user and reloads it from the SDK. Each resume either
 * posts a login event when there is no session or starts a fetch. fetchData dims the list and asks
 * SNCApiManager for the history. On the UI thread it hands the result to setData, which replaces
 * the adapter, and then setContentVisibility restores the list. The same fetch is reached from the
 * swipe gesture through onRefresh and from the cashout callback attached to every new adapter,
 * while betHistoryData and adapter hold the latest response and are swapped together on each
 * successful fetch.
 */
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
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenLoginEvent;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.BetHistoryAdapter;
import fr.ralnerel.sports.android.tool.BWAnimator;
import fr.ralnerel.sports.android.tool.BWDividerItemDecoration;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import org.greenrobot.eventbus.EventBus;

public class CashoutActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "BetHistoryAdapter";

    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loader) BWProgressBar loader;

    private BetHistoryAdapter adapter;
    /**
     * Always passed as the request offset, so every fetch starts from offset 0 and no paging
     * happens here.
     */
    private final int offset = 0;
    private int typeHistory = 0;

    /**
     * Starts as an empty history so it is never null before the first response; setData replaces
     * it.
     */
    private SNCBetsHistory betHistoryData = new SNCBetsHistory();

    public CashoutActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind comes after this call because binding looks views up in the window's
        // decor view, which must already hold the layout.
        super.onCreate(savedInstanceState, R.layout.activity_cashout);
        ButterKnife.bind(this);

        typeHistory = 0;
        initView();
    }

    protected void initView() {

        // swipe and recyclerview
        recyclerView.addItemDecoration(new BWDividerItemDecoration(this, getResources(), R.drawable.divider_simple_white_1dp));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a session no request is made; the login event carries the "GoToCashout" tag, the
        // same tag given to the cashout callback.
        if (!SNCSessionManager.getInstance().isLogged()) {
            EventBus.getDefault().post(new SNCOpenLoginEvent("GoToCashout"));
        } else {
            fetchData(false);
            // On the first resume adapter is still null, so this does nothing; on later resumes it
            // redraws the old list while the new fetch runs.
            notifyAdapters();
        }
    }

    /**
     * A null response is ignored and the previous list stays; otherwise the Object is cast to
     * SNCBetsHistory, the only type its caller passes, and a new adapter is built from it.
     */
    private void setData(Object data) {
        if (data != null) {
            betHistoryData = (SNCBetsHistory) data;

            setupBetHistoryAdapter();
        }
    }

    private void notifyAdapters() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * isPullToRefresh only picks which loading indicator shows, and both callbacks capture it so
     * the matching state is undone when the response arrives; for example fetchData(true) from a
     * swipe hides the loader while loading and later clears the swipe spinner.
     */
    public void fetchData(final boolean isPullToRefresh) {
            setContentVisibility(false, isPullToRefresh);
            SNCApiManager.getInstance().getBetsHistory(this, null, null, "simple|combined|system", offset, "bet_history_fixed_odds_opened", true,
                    new SNCBetsHistoryCallback() {
                        @Override
                        public void onSuccess(final SNCBetsHistory sncBetHistory, final SNCUFMessage messages) {

                            // View updates go through runOnUiThread because they must run on the
                            // main thread, whatever thread the SDK calls back on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setData(sncBetHistory);
                                    setContentVisibility(true, isPullToRefresh);

                                    // A server message is forwarded as a success event only when
                                    // its text is non-empty.
                                    if (messages != null && messages.getText() != null && !messages.getText().isEmpty()) {
                                        EventBus.getDefault().post(new SNCMessageEvent(true, messages.getText()));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(final SNCUFMessage messages) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the old data and adapter are kept, and only the
                                    // dimmed list is restored.
                                    setContentVisibility(true, isPullToRefresh);

                                    if (messages != null && messages.getText() != null && !messages.getText().isEmpty()) {
                                        EventBus.getDefault().post(new SNCMessageEvent(false, messages.getText()));
                                    }
                                }
                            });
                        }

                        // This overload leaves the screen unchanged.
                        @Override
                        public void onSuccess(SNCBetsGridHistory betGridHistory, SNCUFMessage ufMessage) {

                        }
                    });
    }

    public void setContentVisibility(boolean showContent, boolean isPullToRefresh) {

        // Passing true ends both loading states at once: the swipe spinner and the full-screen
        // loader are both cleared, whichever one was started.
        if (showContent) {
            swipeRefreshLayout.setRefreshing(false);
            loader.setVisibility(View.GONE);
            BWAnimator.setVisibility(recyclerView, 1, 1.1f, 100);
        } else {

            // dim contents while loading
            if (isPullToRefresh) {
                loader.setVisibility(View.GONE);
                BWAnimator.setVisibility(recyclerView, 1, 0.3f, 0);
            } else {
                loader.setVisibility(View.VISIBLE);
                BWAnimator.setVisibility(recyclerView, 1, 0.3f, 0);
            }
        }
    }

    @Override
    public void onRefresh() {
        fetchData(true);
    }

    private void setupBetHistoryAdapter() {
        // A fresh adapter is created for every response instead of updating the old one, so the
        // cashout callback is attached again each time.
        adapter = new BetHistoryAdapter(betHistoryData.getStakes(), this);
        adapter.setOnCashoutCallback(new BetHistoryActivity.CashoutCallback(this, "GoToCashout", new Runnable() {
            @Override
            public void run() {
                // Reloads the list with the full loader, not the swipe spinner, whenever the
                // callback runs this runnable.
                fetchData(false);
            }
        }));
        recyclerView.setAdapter(adapter);
    }

}
