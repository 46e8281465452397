/*
 * Shows the home screen of events. fetchData asks SNCApiManager for an SNCHome, and setData stores
 * it and fills the top tab layout. Selecting a top tab refills the sport tab layout, and selecting
 * a sport tab (or finding no sport filters) rebuilds the recycler list in setupAdapter. The
 * fetched data, the reused item list and the live flag are shared across these steps, so
 * setupAdapter depends on data and a selected top filter being in place. When the list holds live
 * events the SNCLiveManager engine runs and its callbacks refresh only the visible rows; it is
 * stopped on pause and before every rebuild.
 */
package fr.ralnerel.sports.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCHomeCallback;
import com.mivotix.mobile.android_sdk.entity.SNCCompoKeyEventsData;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.entity.SNCHome;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.entity.live.SNCLiveManager;
import com.mivotix.mobile.android_sdk.event.SNCActivityResumedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBetAddedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBetRemovedEvent;
import com.mivotix.mobile.android_sdk.event.SNCUserSessionLostEvent;
import com.mivotix.mobile.android_sdk.interfaces.live_engine.OnLivesListener;
import com.mivotix.mobile.android_sdk.itemview.SNCGroupEventsItemView;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCEventItemViewCreatorHelper;
import com.mivotix.mobile.android_sdk.tools.SNCListGenerator;
import com.mivotix.mobile.android_sdk.view.SNCRecyclerView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.events.BaseEventsAdapter;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.tool.BWToast;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

    private static final String TAG = HomeActivity.class.getSimpleName();

    @BindView(R.id.home_toolbar)
    CollapsingToolbarLayout toolbar;
    @BindView(R.id.app_bar_home_header)
    AppBarLayout homeAppBarLayout;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.loader)
    BWProgressBar progressBar;
    @BindView(R.id.tablayout_home)
    SNCTabLayout homeTabLayout;
    @BindView(R.id.tablayout_home_sport)
    SNCTabLayout homeSportTabLayout;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview_home)
    SNCRecyclerView recyclerView;

    /**
     * Starts as an empty SNCHome and is replaced by setData once a fetch succeeds.
     */
    private SNCHome data = new SNCHome();
    private BaseEventsAdapter adapter;
    /**
     * Cleared and refilled by each setupAdapter call, then handed to the new adapter, so every
     * adapter shares this one list instance.
     */
    private List<MultiItemEntity> itemViewList = new ArrayList<>();
    /**
     * Holds the grouped result in grouped mode; its key iteration order decides the order of the
     * group rows.
     */
    private LinkedHashMap<String, List<SNCEvent>> eventListGroupedMap = new LinkedHashMap<>();

    /**
     * Set by setupAdapter when any event under the selected top tab's target is live, even one the
     * sport filter then leaves out; onResume uses it to decide whether to restart the live engine.
     */
    private boolean isLiveEventPresent = false;
    /**
     * Read by updateItemsVisible, which skips row refreshes while this is true.
     */
    private boolean isScrolling = false;
    private HashMap<String, List<MultiItemEntity>> eventItemViewMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_home);
        // Must run before initView, because the bound view fields are null until then.
        ButterKnife.bind(this);

        initView();
        initViewListeners();
        // False selects the full-screen loader rather than the swipe spinner for the first load.
        fetchData(false);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no animator, the frequent notifyItemRangeChanged calls from live updates redraw
        // rows without change animations.
        recyclerView.setItemAnimator(null);
    }

    private void initViewListeners() {
        homeAppBarLayout.addOnOffsetChangedListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // SCROLL_STATE_IDLE is 0, so any positive state (dragging or settling) counts as
                // scrolling.
                isScrolling = newState > 0;
            }
        });
        homeTabLayout.setOnActionListener(new SNCTabLayout.OnActionListener() {
            @Override
            public void onFilterSelected(View view, SNCFilter sncFilter, int i) {
                // A new top tab changes the target, so the sport filters must be rebuilt from that
                // target's entry.
                setupSportTabLayout();
            }

            @Override
            public void onFilterReselected(View view, SNCFilter sncFilter, int i) {

            }

            @Override
            public void onFilterUnselected(View view, SNCFilter sncFilter, int i) {

            }
        });
        homeSportTabLayout.setOnActionListener(new SNCTabLayout.OnActionListener() {
            @Override
            public void onFilterSelected(View view, SNCFilter sncFilter, int i) {
                setupAdapter(sncFilter);
            }

            @Override
            public void onFilterReselected(View view, SNCFilter sncFilter, int i) {

            }

            @Override
            public void onFilterUnselected(View view, SNCFilter sncFilter, int i) {

            }
        });
    }

    private void setupSportTabLayout() {
        List<SNCFilter> sncFilters = new ArrayList<>();
        // When the selected target has no entry in the events map, the sport filter list stays
        // empty.
        if (data.getEventsMap().get(homeTabLayout.getFilterSelected().getTarget()) != null) {
            sncFilters = data.getEventsMap().get(homeTabLayout.getFilterSelected().getTarget()).getFilters();
        }
        homeSportTabLayout.addAllFilters(sncFilters);
        // No sport filters: the list is built unfiltered with setupAdapter(null) and the sport bar
        // is hidden.
        if (sncFilters.isEmpty()) {
            setupAdapter(null);
            homeSportTabLayout.setVisibility(View.GONE);
        } else {
            homeSportTabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.notifyTabNavigation(1);

        homeAppBarLayout.setExpanded(true);

        // Rows are redrawn first, then the live engine, stopped in onPause, is restarted when
        // needed.
        notifyAdapters();
        resumeLiveEngine();
    }

    private void resumeLiveEngine() {
        // Restarts only if a list has been built and it contained a live event; otherwise the
        // engine is kept stopped.
        if (adapter != null && isLiveEventPresent) {
            updateItemsVisible();
            startLives();
        } else {
            stopLives();
        }
    }

    public void notifyAdapters() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        // Live updates stop while the screen is in the background; onResume starts them again.
        stopLives();
        super.onPause();
    }

    private void setupAdapter(SNCFilter sncFilter) {
        try {
            // The engine is stopped and the list and live flag reset so nothing from the previous
            // build carries over; live events are registered again below.
            stopLives();
            itemViewList.clear();
            isLiveEventPresent = false;
            if (data.getEventsMap().get(homeTabLayout.getFilterSelected().getTarget()) != null) {
                // A grouping mode on the selected top filter chooses the grouped layout; without
                // one, each event becomes its own row.
                if (homeTabLayout.getFilterSelected().getGroupingMode() != null) {
                    // Formats dates as day/month/year - hour:minute in the operator locale for use
                    // in group keys.
                    final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy - HH:mm", BWConstants.OPERATOR_LOCALE_COUNTRY);
                    eventListGroupedMap = SNCListGenerator.getEventListMapByGroupingMode(data.getEventsMap().get(homeTabLayout.getFilterSelected().getTarget()).getEvents(), homeTabLayout.getFilterSelected().getGroupingMode(), formatter);
                    for (String key : eventListGroupedMap.keySet()) {
                        List<SNCGroupEventsItemView.ChildItemView> childItemEntities = new ArrayList<>();
                        for (SNCEvent event : eventListGroupedMap.get(key)) {
                            if (event.isLive()) {
                                isLiveEventPresent = true;
                                // Every live event is registered with the live manager before the
                                // sport filter is applied.
                                SNCLiveManager.getInstance().addEvent(event);
                            }

                            SNCGroupEventsItemView.ChildItemView childItemView = SNCEventItemViewCreatorHelper.createEventMultiItemEntity(event);


                            // A null filter or sport id 0 means no sport filtering; with sport id
                            // 3, an event of sport 5 is skipped.
                            if (sncFilter != null && sncFilter.getSportId() != 0) {
                                if (event.getSportId() == sncFilter.getSportId()) {
                                    childItemEntities.add(childItemView);
                                }
                            } else {
                                childItemEntities.add(childItemView);
                            }
                        }
                        // Groups left empty by the sport filter produce no row; a kept group takes
                        // its title and icon from its first child's event.
                        if (!childItemEntities.isEmpty()) {
                            SNCGroupEventsItemView groupEventsItemView = new SNCGroupEventsItemView(childItemEntities.get(0).getEvent().getCategoryTitle(), key, childItemEntities.get(0).getEvent().getIcon(), childItemEntities);
                            groupEventsItemView.setViewType(100);
                            // The group's grouping mode comes from the sport filter, and is set
                            // only when that filter has one.
                            if (sncFilter != null && sncFilter.getGroupingMode() != null) {
                                groupEventsItemView.setGroupingMode(sncFilter.getGroupingMode());
                            }
                            itemViewList.add(groupEventsItemView);
                        }
                    }
                } else {
                    for (SNCEvent event : data.getEventsMap().get(homeTabLayout.getFilterSelected().getTarget()).getEvents()) {
                        if (event.isLive()) {
                            isLiveEventPresent = true;
                            SNCLiveManager.getInstance().addEvent(event);
                        }

                        // Same sport rule as the grouped path: id 0 or a null filter keeps every
                        // event.
                        if (sncFilter != null && sncFilter.getSportId() != 0) {
                            if (event.getSportId() == sncFilter.getSportId()) {
                                itemViewList.add(SNCEventItemViewCreatorHelper.createEventMultiItemEntity(event));
                            }
                        } else {
                            itemViewList.add(SNCEventItemViewCreatorHelper.createEventMultiItemEntity(event));
                        }
                    }
                }
            }


            // A new adapter is created on every rebuild, using the top filter's grouping mode.
            adapter = new BaseEventsAdapter(this, itemViewList, homeTabLayout.getFilterSelected().getGroupingMode());
            recyclerView.setAdapter(adapter);

            // Only the latest build's live flag decides whether the engine runs.
            if (isLiveEventPresent) {
                startLives();
            } else {
                stopLives();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    private void startLives() {
        // Odds, match info and status updates each trigger a redraw of the visible rows; the
        // first-data callback does nothing.
        SNCLiveManager.getInstance().startLives(new OnLivesListener() {
            @Override
            public void onFirstData() {
            }

            @Override
            public void onOdds(String matchId, String infos) {
                updateItemsVisible();
            }

            @Override
            public void onMatchInfos(String matchId, String infos) {
                updateItemsVisible();
            }

            @Override
            public void onMatchStatus(String matchId, int status) {
                updateItemsVisible();
            }
        });
    }

    private void updateItemsVisible() {
        // Adapter notifications are posted to the UI thread because they touch views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isScrolling) {
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int lastVisibleElementPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // Example: first visible 3 and last visible 7 give a count of 5, refreshing
                    // positions 3 to 7.
                    int countVisibleElement = lastVisibleElementPosition - firstVisibleItem + 1;
                    adapter.notifyItemRangeChanged(firstVisibleItem, countVisibleElement);
                }
            }
        });
    }

    private void stopLives() {
        SNCLiveManager.getInstance().stop();
    }

    public void fetchData(boolean isPullToRefresh) {
        // A first load hides the content behind the loader; a pull-to-refresh leaves the current
        // content on screen.
        setContentVisibility(false, isPullToRefresh);
        SNCApiManager.getInstance().getHome(this, new SNCHomeCallback() {
            @Override
            public void onSuccess(final SNCHome sncHome, final SNCUFMessage messages) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(sncHome);
                        setContentVisibility(true, isPullToRefresh);
                        // A success toast is shown only when the response carries a message text.
                        if (messages != null && messages.getText() != null) {
                            BWToast.showSuccess(HomeActivity.this, messages.getText());
                        }
                    }
                });
            }

            @Override
            public void onError(final SNCUFMessage error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setContentVisibility(true, isPullToRefresh);
                        // Errors with null or empty text close the loading state silently.
                        if (error != null && error.getText() != null && !error.getText().isEmpty()) {
                            BWToast.showError(HomeActivity.this, error.getText());
                        }
                    }
                });
            }
        });
    }

    private void setData(SNCHome sncHome) {
        try {
            // The banner is set up only when present; the tabs are always rebuilt from the new
            // data.
            this.data = sncHome;
            if (data.getBanner() != null)
                initBannerLayout(data.getBanner(), "home");
            initTabLayout();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

    }

    private void initTabLayout() {
        if (data != null) {
            // Old tabs are removed first, so a refresh does not add duplicates; new tabs are added
            // only when the home data has filters.
            homeTabLayout.removeAllTabs();
            if (!data.getFilters().isEmpty()) {
                homeTabLayout.addAllFilters(getFilterListWithDataList());
            }
        }
    }

    /**
     * Keeps the order of the home filters but drops each one whose target is missing from the
     * events map or has no events; an empty events map yields an empty list.
     */
    private List<SNCFilter> getFilterListWithDataList() {
        List<SNCFilter> filterListClone = new ArrayList<>();
        if (!data.getEventsMap().isEmpty()) {
            for (int i = 0; i < data.getFilters().size(); i++) {
                SNCFilter tmpFilter = data.getFilters().get(i);
                if (data.getEventsMap().containsKey(tmpFilter.getTarget())) {
                    if (!data.getEventsMap().get(tmpFilter.getTarget()).getEvents().isEmpty()) {
                        filterListClone.add(tmpFilter);
                    }
                }
            }
        }
        return filterListClone;
    }

    /**
     * Showing content hides the loader and ends the swipe spinner. Hiding it for a pull-to-refresh
     * only hides the loader, leaving the content and spinner visible.
     */
    public void setContentVisibility(boolean contentVisible, boolean isPullToRefresh) {
        if (contentVisible) {
            progressBar.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (isPullToRefresh) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEvent(SNCActivityResumedEvent event) {
        // Scrolls the list back to the top when this event is received.
        recyclerView.smoothScrollToPosition(0);
    }

    @Subscribe
    @Override
    public void onEvent(SNCBetAddedEvent event) {
        super.onEvent(event);
    }

    @Subscribe
    public void onEvent(SNCUserSessionLostEvent event) {

    }

    @Subscribe
    @Override
    public void onEvent(SNCBetRemovedEvent event) {
        super.onEvent(event);
        // After the base class handles the removal, every row is redrawn.
        notifyAdapters();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means the app bar is fully expanded; pull-to-refresh is enabled only
        // then.
        swipeRefreshLayout.setEnabled(i == 0);
    }

    @Override
    public void onRefresh() {
        // True keeps the content visible during the reload.
        fetchData(true);
    }
}
