/*
 * Runs the live-events screen. onCreate binds the views, configures the list and listeners, then
 * requests live data from the API manager. When data arrives on the UI thread, setData stores it,
 * shows an optional banner and fills the sport tab bar. Selecting a tab, or having no filters,
 * calls setupAdapter, which turns the "live_event_list" events into list items, registers live
 * events with the shared SNCLiveManager, and starts or stops it. Updates from the live engine
 * refresh only the visible rows, and only while the list is not scrolling; the engine is stopped
 * in onPause and restarted in onResume only if a live event was found.
 */
package fr.ralnerel.sports.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCLivesCallback;
import com.mivotix.mobile.android_sdk.entity.SNCCompoKeyEventsData;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.entity.SNCLives;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.entity.live.SNCLiveManager;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;
import com.mivotix.mobile.android_sdk.interfaces.live_engine.OnLivesListener;
import com.mivotix.mobile.android_sdk.itemview.SNCGroupEventsItemView;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCEventItemViewCreatorHelper;
import com.mivotix.mobile.android_sdk.tools.SNCListGenerator;
import com.mivotix.mobile.android_sdk.view.SNCRecyclerView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.events.BaseEventsAdapter;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * LivesActivity
 * The activity for the Live tab.
 */
public class LivesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
{
    // Views
    @BindView(R.id.tablayout_lives_sport) SNCTabLayout livesSportTabLayout;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loader) BWProgressBar loader;
    @BindView(R.id.recyclerview_lives) SNCRecyclerView recyclerView;


    private static final String TAG = "LivesActivity";


    /**
     * Last response from getLives. setupAdapter and initTabLayout both read its "live_event_list"
     * entry, so they only work after setData has stored a non-null value; otherwise the failure
     * lands in a catch block and is only logged.
     */
    private SNCLives data;
    private BaseEventsAdapter adapter;
    /**
     * One list instance is reused for every rebuild: setupAdapter clears it and hands it to each
     * new adapter, so the adapter reads this same list.
     */
    private List<MultiItemEntity> itemViewList = new ArrayList<>();
    /**
     * Replaced on each grouped rebuild; its key iteration order is the order in which groups are
     * shown.
     */
    private LinkedHashMap<String, List<SNCEvent>> eventListGroupedMap = new LinkedHashMap<>();;
    /**
     * Set by setupAdapter and read by resumeLiveEngine to decide whether the engine should run
     * again after a pause.
     */
    private boolean isLiveEventPresent = false;
    /**
     * Blocks live row refreshes while true; see updateItemsVisible.
     */
    private boolean isScrolling = false;
    /**
     * Non-null selects the grouped branch of setupAdapter; nothing in this class reassigns it.
     */
    private String groupingMode = "competition";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState, R.layout.activity_lives);
        // Must follow the layout call so the @BindView fields are filled before initView and
        // initViewListeners use them.
        ButterKnife.bind(this);

        initView();
        initViewListeners();
        // false shows the full-screen loader instead of relying on the swipe spinner.
        fetchData(false);
    }

    @Override
    protected void onPause() {
        // The live engine halts whenever the screen leaves the foreground; onResume decides
        // whether to restart it.
        stopLives();
        super.onPause();
    }

    /* Set up view listeners for interactivity */
    private void initViewListeners()
    {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // RecyclerView uses 0 for idle, 1 for dragging and 2 for settling, so both a
                // finger drag and a fling count as scrolling.
                isScrolling = newState > 0;
            }
        });
        livesSportTabLayout.setOnActionListener(new SNCTabLayout.OnActionListener() {
            @Override
            public void onFilterSelected(View view, SNCFilter filter, int position) {
                // Each tab selection rebuilds the list for that filter; reselecting or unselecting
                // a tab changes nothing.
                LivesActivity.this.setupAdapter(filter);
            }
            @Override
            public void onFilterReselected(View view, SNCFilter filter, int position) {

            }

            @Override
            public void onFilterUnselected(View view, SNCFilter filter, int position) {

            }
        });
    }

    /**
     * Rebuilds the whole list from the current data and swaps in a new adapter, so it runs again
     * for every tab selection. With a null filter no sport restriction applies and every event is kept.
     * Any exception is only logged and the screen keeps its last state.
     */
    private void setupAdapter(SNCFilter filter) {
        try {
            // Without clearing, items from the previously selected tab would stay in the list.
            itemViewList.clear();
            // detect that at least one live event is present
            isLiveEventPresent = false;
            if (groupingMode != null) {
                // The date formatter is created on every rebuild with the operator locale and
                // handed to the grouping helper together with the mode.
                eventListGroupedMap = SNCListGenerator.getEventListMapByGroupingMode(
                        ((SNCCompoKeyEventsData) data.getEventsMap().get("live_event_list")).getEvents(),
                        groupingMode,
                        new SimpleDateFormat("dd/MM/yyyy - HH:mm", BWConstants.OPERATOR_LOCALE_COUNTRY));
                for (String key : eventListGroupedMap.keySet()) {
                    List<SNCGroupEventsItemView.ChildItemView> childItemViews = new ArrayList<>();
                    for (SNCEvent sncEvent : eventListGroupedMap.get(key)) {
                        // Register live events with the live engine
                        if (sncEvent.isLive()) {
                            isLiveEventPresent = true;
                            SNCLiveManager.getInstance().addEvent(sncEvent);
                        }
                        SNCGroupEventsItemView.ChildItemView child = SNCEventItemViewCreatorHelper.createEventMultiItemEntity(sncEvent);
                        // A null filter or sport id 0 keeps every event; a filter with sport id 1
                        // keeps only events whose sport id is 1. Live registration happens before
                        // this check, so live events of other sports are still added to the live
                        // manager and still set isLiveEventPresent.
                        if (filter != null && filter.getSportId() != 0) {
                            if (sncEvent.getSportId() == filter.getSportId()) {
                                childItemViews.add(child);
                            }
                        } else {
                            childItemViews.add(child);
                        }
                    }
                    // Groups left empty by the filter produce no header; a kept group takes its
                    // category title and icon from its first event.
                    if (!childItemViews.isEmpty()) {
                        SNCGroupEventsItemView groupEventsItemView = new SNCGroupEventsItemView(childItemViews.get(0).getEvent().getCategoryTitle(), key, childItemViews.get(0).getEvent().getIcon(), childItemViews);
                        groupEventsItemView.setViewType(100);
                        itemViewList.add(groupEventsItemView);
                    }
                }
            } else {
                // Ungrouped case: a flat list of event items, filtered by sport in the same way.
                for (SNCEvent sncEvent : ((SNCCompoKeyEventsData) data.getEventsMap().get("live_event_list")).getEvents()) {
                    // Register live events with the live engine
                    if (sncEvent.isLive()) {
                        isLiveEventPresent = true;
                        SNCLiveManager.getInstance().addEvent(sncEvent);
                    }
                    if (filter != null && filter.getSportId() != 0) {
                        if (sncEvent.getSportId() == filter.getSportId()) {
                            itemViewList.add(SNCEventItemViewCreatorHelper.createEventMultiItemEntity(sncEvent));
                        }
                    } else {
                        itemViewList.add(SNCEventItemViewCreatorHelper.createEventMultiItemEntity(sncEvent));
                    }
                }
            }
            // A fresh adapter is built on every rebuild, over the shared itemViewList.
            adapter = new BaseEventsAdapter(LivesActivity.this, itemViewList, groupingMode);
            recyclerView.setAdapter(adapter);
            // we shall not start the Live engine if no live event is present
            if (isLiveEventPresent) {
                startLives();
            } else {
                stopLives();
            }
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
        }
    }

    private void startLives() {
        // Odds, match-info and match-status updates all lead to the same refresh of the visible
        // rows; onFirstData does nothing.
        SNCLiveManager.getInstance().startLives(new OnLivesListener() {
            @Override
            public void onOdds(String matchId, String odds) {
                updateItemsVisible();
            }

            @Override
            public void onMatchInfos(String matchId, String matchInfos) {
                updateItemsVisible();
            }

            @Override
            public void onMatchStatus(String matchId, int matchStatus) {
                updateItemsVisible();
            }

            @Override
            public void onFirstData() {
            }
        });
    }

    private void updateItemsVisible() {
        // The refresh is posted to the UI thread, so listener callbacks can call this from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // We should not update the view if the recyclerview is being scrolled
                if (!isScrolling) {
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // Counts the visible positions inclusively: first 3 and last 7 give 7 - 3 + 1
                    // = 5 rows, positions 3 to 7.
                    int itemVisibleCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() - firstVisibleItem + 1;
                    adapter.notifyItemRangeChanged(firstVisibleItem, itemVisibleCount);
                }
            }
        });
    }

    private void stopLives() {
        SNCLiveManager.getInstance().stop();
    }


    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, the frequent range-change notifications redraw rows without the
        // default change animation.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        super.notifyTabNavigation(4);

        swipeRefreshLayout.setOnRefreshListener(this);
        resumeLiveEngine();
    }

    private void resumeLiveEngine() {
        // We restart the live engine if it was stopped, but we should make sure that there is at least one live event
        if (adapter != null && isLiveEventPresent) {
            // A non-null adapter means setupAdapter has reached setAdapter at least once, so there
            // is a list to refresh before the engine restarts.
            updateItemsVisible();
            startLives();
        } else {
            stopLives();
        }
    }

    /**
     * Both the success and error paths return to the UI thread and end the loading state; only
     * success replaces the data. The boolean in each posted SNCMessageEvent is true on success and
     * false on error.
     */
    public void fetchData(final boolean isPullToRefresh)
    {
        // Notify the user that his refresh is being processed
        setContentVisibility(false, isPullToRefresh);
        // Call the API
        SNCApiManager.getInstance().getLives(this, new SNCLivesCallback() {
            @Override
            public void onSuccess(final SNCLives lives, final SNCUFMessage message)
            {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        // Set data and update view
                        setData(lives);
                        setContentVisibility(true, isPullToRefresh);
                        // Display UFMessage
                        if (message != null && !message.getText().isEmpty()) {
                            EventBus.getDefault().post(new SNCMessageEvent(true, message.getText()));
                        }
                    }
                });
            }

            @Override
            public void onError(final SNCUFMessage message)
            {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        // Update view
                        setContentVisibility(true, isPullToRefresh);
                        // Display UFMessage
                        if (message != null && !message.getText().isEmpty()) {
                            EventBus.getDefault().post(new SNCMessageEvent(false, message.getText()));
                        }
                    }
                });
            }
        });
    }

    public void setData(final SNCLives lives)
    {
        try {
            // Stored even when null; the null case then fails inside initTabLayout and is only
            // logged.
            this.data = lives;
            // Banner
            if (this.data != null && this.data.getBanner() != null) {
                initBannerLayout(this.data.getBanner(), "multiplex");
            }
            // Tablayout
            initTabLayout();
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
        }
    }

    private void initTabLayout() {
        // Removing old tabs first keeps a refresh from duplicating them.
        livesSportTabLayout.removeAllTabs();
        List<SNCFilter> filterList = ((SNCCompoKeyEventsData) data.getEventsMap().get("live_event_list")).getFilters();
        livesSportTabLayout.addAllFilters(filterList);
        // The tab bar is shown only with three or more filters: two filters hide it, three show
        // it.
        if (filterList.isEmpty() || filterList.size() <= 2) {
            livesSportTabLayout.setVisibility(View.GONE);
        } else {
            livesSportTabLayout.setVisibility(View.VISIBLE);
        }
        // If there are no filters, no filter selection will build the adapter
        if (filterList.isEmpty()) {
            // Generate the default adapter
            setupAdapter(null);
        }
     }

    public void setContentVisibility(boolean isContentReady, boolean isPullToRefresh)
    {
        // Ready: hide the loader, stop the swipe spinner and show the list.
        if (isContentReady) {
            loader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // During pull-to-refresh the list stays visible and the swipe spinner shows progress;
            // on a first load the loader replaces the list.
            if (isPullToRefresh) {
                loader.setVisibility(View.GONE);
            } else {
                loader.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh()
    {
        // Pull-to-refresh reloads from the API without hiding the list.
        fetchData(true);
    }

}
