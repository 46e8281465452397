/*
 * Shows a sport, category or competition page as a tab bar of filters over one RecyclerView, and
 * swaps that list between a menu adapter and an events adapter built from each tab's event data.
 * Subclasses fill eventDataByTabMap and menuItemViewList and then call initTabLayout, which keeps
 * only tabs that have data. Selecting a tab runs setupAdapter, which rebuilds the shared
 * itemViewList and passes live events to the shared live manager. The live feed runs only while
 * the shown events hold a live match, stops on pause or on the menu tab, and each live update
 * redraws just the visible rows. A header toggle submits the page as a favorite and reloads the
 * menu when the call succeeds.
 */
package fr.ralnerel.sports.android.activity.sportcatcomp;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCRequestMessageCallback;
import com.mivotix.mobile.android_sdk.entity.SNCCompoKeyEventsData;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.entity.live.SNCLiveManager;
import com.mivotix.mobile.android_sdk.event.SNCBetAddedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBetRemovedEvent;
import com.mivotix.mobile.android_sdk.event.SNCMenuLoadedEvent;
import com.mivotix.mobile.android_sdk.interfaces.live_engine.OnLivesListener;
import com.mivotix.mobile.android_sdk.itemview.SNCGroupEventsItemView;
import com.mivotix.mobile.android_sdk.itemview.SNCRowItemView;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCEventItemViewCreatorHelper;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCRowItemViewCreatorHelper;
import com.mivotix.mobile.android_sdk.manager.SNCMenuManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;
import com.mivotix.mobile.android_sdk.tools.SNCListGenerator;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.BaseActivity;
import fr.ralnerel.sports.android.adapter.events.BaseEventsAdapter;
import fr.ralnerel.sports.android.adapter.menu.MenuSportCatCompAdapter;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.tool.BWToast;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseSportActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "SportActivity";

    /**
     * Keyed by filter target: setupAdapter and getFilterListWithDataList look up each tab's events
     * by SNCFilter.getTarget().
     */
    protected HashMap<String, SNCCompoKeyEventsData> eventDataByTabMap = new HashMap<String, SNCCompoKeyEventsData>();
    /**
     * False by default, so setFavoriteEnabled must run before initView and initFavoriteRow or the
     * favorite toggle stays hidden and favoriteRow stays null.
     */
    private boolean favoriteEnabled = false;

    /**
     * Compared with each favorite row's type in initFavoriteState to decide whether this page is
     * already a favorite.
     */
    protected String sportCatCompType = "";
    /**
     * These views are filled by BaseSportActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loader)
    BWProgressBar progressBar;
    @BindView(R.id.tablayout_sportcatcomp)
    SNCTabLayout tabLayout;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.text_header_sportcatcomp_title)
    SNCTextView headerTitleText;
    @BindView(R.id.icon_header_sportcatcomp)
    ImageView headerIconView;
    @BindView(R.id.icon_favorite_off)
    ImageView favoriteOffIcon;
    @BindView(R.id.icon_favorite_on)
    ImageView favoriteOnIcon;
    @BindView(R.id.loader_favorite)
    BWProgressBar favoriteLoader;
    @BindView(R.id.layout_favorite)
    ViewGroup favoriteLayout;

    /**
     * Backs the menu adapter and also decides whether the "menu_az_sportcatcomp" tab is kept in
     * getFilterListWithDataList.
     */
    protected List<MultiItemEntity> menuItemViewList = new ArrayList<MultiItemEntity>();
    private BaseEventsAdapter adapter;
    private MenuSportCatCompAdapter menuAdapter;
    /**
     * The same list instance is cleared and refilled on every tab switch and then handed to a new
     * BaseEventsAdapter.
     */
    private List<MultiItemEntity> itemViewList = new ArrayList<>();
    private List<SNCFilter> filters = new ArrayList<>();
    private HashMap<String, List<SNCEvent>> eventListGroupedMap = new HashMap<String, List<SNCEvent>>();
    /**
     * Recomputed by each setupAdapter call and read by resumeLiveEngine to decide whether to
     * restart the live feed.
     */
    private boolean isLiveEventPresent = false;
    /**
     * While true, updateItemsVisible skips its redraw.
     */
    private boolean isScrolling = false;
    /**
     * The row sent to submitFavorite; while it is null, a click on the favorite toggle does
     * nothing.
     */
    protected SNCRow favoriteRow = null;

    protected void initViewListeners() {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(null);
        swipeRefreshLayout.setOnRefreshListener(this);

        tabLayout.setOnActionListener(new SNCTabLayout.OnActionListener() {
            @Override
            public void onFilterSelected(View view, SNCFilter filter, int index) {
                try {
                    // Type 1 filters show the menu list, other filters with a target build the
                    // events list, and a filter with neither keeps the current adapter.
                    if (filter.getType() == 1) {
                        setupMenuAdapter();
                    } else if (filter.getTarget() != null) {
                        setupAdapter(filter);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }

            // Tapping the selected tab again does not rebuild the list.
            @Override
            public void onFilterReselected(View view, SNCFilter filter, int index) {
            }

            @Override
            public void onFilterUnselected(View view, SNCFilter filter, int index) {

            }
        });
    }

    private void setupMenuAdapter() {
        // The menu list has no live rows, so the live feed is stopped before the menu adapter
        // replaces the events adapter.
        stopLives();
        menuAdapter = new MenuSportCatCompAdapter(this, menuItemViewList);
        recyclerView.setAdapter(menuAdapter);
    }

    /**
     * The data and grouping mode come from tabLayout's selected filter, while the filter argument
     * only supplies the sport restriction: with sportId 0 every event is kept, and with sportId 5
     * only events whose getSportId() is 5 are kept.
     */
    private void setupAdapter(SNCFilter filter) {
        try {
            itemViewList.clear();
            // Reset before the scan so a tab without live events stops the feed below.
            isLiveEventPresent = false;
            if (eventDataByTabMap.get(tabLayout.getFilterSelected().getTarget()) != null) {
                if (tabLayout.getFilterSelected().getGroupingMode() != null) {
                    // Splits the tab's events into one list per key using the tab's grouping mode;
                    // the "dd/MM/yyyy - HH:mm" format in the operator locale is passed to the
                    // generator along with them.
                    eventListGroupedMap = SNCListGenerator.getEventListMapByGroupingMode(eventDataByTabMap.get(tabLayout.getFilterSelected().getTarget()).getEvents(), tabLayout.getFilterSelected().getGroupingMode(), new SimpleDateFormat("dd/MM/yyyy - HH:mm", BWConstants.OPERATOR_LOCALE_COUNTRY));
                    for (String category : eventListGroupedMap.keySet()) {
                        List<SNCGroupEventsItemView.ChildItemView> childItemViews = new ArrayList<>();

                        for (SNCEvent event : eventListGroupedMap.get(category)) {
                            // Live events are registered with the live manager before the sport
                            // check, so a live match hidden by the filter still starts the feed.
                            if (event.isLive()) {
                                isLiveEventPresent = true;
                                SNCLiveManager.getInstance().addEvent(event);
                            }
                            SNCGroupEventsItemView.ChildItemView child = SNCEventItemViewCreatorHelper.createEventMultiItemEntity(event);
                            if (filter != null && filter.getSportId() != 0) {
                                if (event.getSportId() == filter.getSportId()) {
                                    childItemViews.add(child);
                                }
                            } else {
                                childItemViews.add(child);
                            }
                        }
                        // A group left empty by the sport filter gets no header; a kept group
                        // takes its title and icon from the event of its first child.
                        if (!childItemViews.isEmpty()) {
                            SNCGroupEventsItemView eventsGroup = new SNCGroupEventsItemView(childItemViews.get(0).getEvent().getCategoryTitle(), category, childItemViews.get(0).getEvent().getIcon(), childItemViews);
                            eventsGroup.setViewType(100);
                            if (filter.getGroupingMode() != null) {
                                eventsGroup.setGroupingMode(filter.getGroupingMode());
                            }
                            itemViewList.add(eventsGroup);
                        }
                    }
                } else {
                    // Without a grouping mode the events are added as flat rows in their original
                    // order.
                    for (SNCEvent event : eventDataByTabMap.get(tabLayout.getFilterSelected().getTarget()).getEvents()) {
                        if (event.isLive()) {
                            isLiveEventPresent = true;
                            SNCLiveManager.getInstance().addEvent(event);
                        }
                        if (filter != null && filter.getSportId() != 0) {
                            if (event.getSportId() == filter.getSportId()) {
                                itemViewList.add(SNCEventItemViewCreatorHelper.createEventMultiItemEntity(event));
                            }
                        } else {
                            itemViewList.add(SNCEventItemViewCreatorHelper.createEventMultiItemEntity(event));
                        }
                    }
                }
            }
            // An adapter is built even when the tab has no data, which shows an empty list.
            adapter = new BaseEventsAdapter(this, itemViewList, tabLayout.getFilterSelected().getGroupingMode());
            recyclerView.setAdapter(adapter);

            // Starting or stopping here keeps the live feed in step with the list that was just
            // shown.
            if (isLiveEventPresent) {
                startLives();
            } else {
                stopLives();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    protected void initView() {
        // Flag read by the base activity for the breadcrumb bar.
        breadcrumBarLayoutEnabled = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The toggle starts in the "off" state; initFavoriteRow switches it to "on" if the page is
        // found in the favorites menu, so initView must run before it or those icons are reset.
        if (favoriteEnabled && SNCSessionManager.getInstance().isLogged()) {
            favoriteLoader.setVisibility(View.GONE);
            favoriteOnIcon.setVisibility(View.GONE);
            favoriteOffIcon.setVisibility(View.VISIBLE);
            favoriteLayout.setVisibility(View.VISIBLE);
        } else {
            favoriteLayout.setVisibility(View.GONE);
        }

        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favoriteRow != null) {
                    // The current state is read from the icons: if the "on" icon is hidden, the
                    // click adds the favorite, otherwise it removes it.
                    final boolean favoriteToAdd = favoriteOnIcon.getVisibility() == View.GONE;

                    // Both icons give way to the loader while the request is running.
                    favoriteOnIcon.setVisibility(View.GONE);
                    favoriteOffIcon.setVisibility(View.GONE);
                    favoriteLoader.setVisibility(View.VISIBLE);

                    SNCApiManager.getInstance().submitFavorite(favoriteRow.getUrl(), favoriteRow.getType(), favoriteRow.getIcon(), favoriteRow.getLabel(), favoriteToAdd, new SNCRequestMessageCallback() {
                        @Override
                        public void onSuccess(final SNCUFMessage message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // After a successful submit the menu is fetched again with the
                                    // flag set to true, and the icons are restored only when that
                                    // fetch succeeds.
                                    SNCMenuManager.getInstance().fetchData(BaseSportActivity.this, true, new SNCMenuManager.OnActionListenter() {
                                        @Override
                                        public void onSuccess() {
                                            // A null-payload menu event tells other subscribers
                                            // that the menu has changed.
                                            EventBus.getDefault().post(new SNCMenuLoadedEvent(null));
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    favoriteLoader.setVisibility(View.GONE);

                                                    if (favoriteToAdd) {
                                                        favoriteOnIcon.setVisibility(View.VISIBLE);
                                                    } else {
                                                        favoriteOffIcon.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });
                                }
                            });

                            // The success message is posted on its own and does not wait for the
                            // menu fetch.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (message != null) {
                                        BWToast.showSuccess(BaseSportActivity.this, message.getText());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(final SNCUFMessage message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    favoriteLoader.setVisibility(View.GONE);

                                    // On failure the icon from before the click comes back: a
                                    // failed add shows "off" again and a failed removal shows
                                    // "on".
                                    if (favoriteToAdd) {
                                        favoriteOffIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        favoriteOnIcon.setVisibility(View.VISIBLE);
                                    }

                                    if (message != null) {
                                        BWToast.showError(BaseSportActivity.this, message.getText());
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * When favorites are on and the user is logged in, this looks for the page among the
     * "favorites" menu rows; if no row matches, it builds favoriteRow from the arguments, so the
     * toggle always has a row to submit.
     */
    protected void initFavoriteRow(String url, String title, String icon, String type) {
        if (favoriteEnabled && SNCSessionManager.getInstance().isLogged()) {
            List<SNCRowItemView> itemViewList = new ArrayList<>();
            if (SNCMenuManager.getInstance().getMenuMap().containsKey("favorites")) {
                // The menu map entry is cast unchecked to a raw List before the row item views are
                // built from it.
                itemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList((List) SNCMenuManager.getInstance().getMenuMap().get("favorites")));
            }

            initFavoriteState(itemViewList);

            if (favoriteRow == null) {
                favoriteRow = new SNCRow();
                favoriteRow.setIcon(icon);
                favoriteRow.setLabel(title);
                favoriteRow.setType(type);
                favoriteRow.setUrl(url);
            }
        }
    }

    /**
     * Depth-first search of the row tree: a row matches when its type equals sportCatCompType and
     * its URL equals getUrlExtraData(); a match copies the row, using its title as the label,
     * shows the "on" icon and ends the loop at that level.
     */
    protected void initFavoriteState(List<SNCRowItemView> itemViewList) {
        for (SNCRowItemView item : itemViewList) {
            if (item.getRow() != null && item.getRow().getType() != null && item.getRow().getType().equals(sportCatCompType) && item.getRow().getUrl() != null && item.getRow().getUrl().equals(getUrlExtraData())) {
                favoriteRow = new SNCRow();
                favoriteRow.setIcon(item.getRow().getIcon());
                favoriteRow.setLabel(item.getRow().getTitle());
                favoriteRow.setType(item.getRow().getType());
                favoriteRow.setUrl(item.getRow().getUrl());

                favoriteOffIcon.setVisibility(View.GONE);
                favoriteOnIcon.setVisibility(View.VISIBLE);
                break;
            } else if (item.hasSubItem()) {
                initFavoriteState(item.getSubItems());
            }
        }
    }

    /**
     * Every odds, match-info or status update redraws all visible rows, whatever its event id; the
     * first-data callback does nothing.
     */
    private void startLives() {
        SNCLiveManager.getInstance().startLives(new OnLivesListener() {
            @Override
            public void onFirstData() {

            }

            @Override
            public void onOdds(String id, String odds) {
                updateItemsVisible();
            }

            @Override
            public void onMatchInfos(String id, String infos) {
                updateItemsVisible();
            }

            @Override
            public void onMatchStatus(String id, int status) {
                updateItemsVisible();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause stopped the feed, so it is restarted here when the shown events need it.
        resumeLiveEngine();
    }

    private void resumeLiveEngine() {
        // With no events adapter the feed is stopped; with live events the visible rows are
        // redrawn first to catch up on changes that came while paused.
        if (adapter != null) {
            if (isLiveEventPresent) {
                updateItemsVisible();
                startLives();
            } else {
                stopLives();
            }
        } else {
            stopLives();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLives();
    }

    private void stopLives() {
        SNCLiveManager.getInstance().stop();
    }

    private void updateItemsVisible() {
        // Posted to the UI thread because live callbacks can arrive on another thread, and
        // RecyclerView must be touched from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isScrolling) {
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // The count covers the first through the last visible position: first 3 and
                    // last 7 give 7 - 3 + 1 = 5 rows.
                    int visibleItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() - firstVisibleItem + 1;

                    adapter.notifyItemRangeChanged(firstVisibleItem, visibleItemCount);
                }
            }
        });
    }

    public void initActivityHeader(String title, String iconName) {
        // A null or empty title or icon name leaves the current header value in place.
        if (title != null && title.length() > 0) {
            headerTitleText.setText(title);
        }

        if (iconName != null && iconName.length() > 0) {
            // Looks up the icon resource by name, falling back to "ic_sport_default".
            headerIconView.setImageResource(SNCTools.getIconResource(this, iconName, "ic_sport_default"));
        }
    }

    /**
     * eventDataByTabMap and menuItemViewList must be filled before this call, because the tab list
     * is built from them.
     */
    public void initTabLayout(List<SNCFilter> filters) {
        this.filters.clear();
        this.filters.addAll(filters);

        if (this.filters != null) {
            tabLayout.removeAllTabs();
            if (!this.filters.isEmpty()) {
                // Only tabs with data are added, and the bar is hidden when one tab or none
                // remains; an empty filter list only removes the old tabs.
                tabLayout.addAllFilters(getFilterListWithDataList());

                if (tabLayout.getTabCount() > 1) {
                    tabLayout.setVisibility(View.VISIBLE);
                } else {
                    tabLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A filter is kept if it is the menu target and the menu list has items, or if its target has
     * a non-empty event list; an empty eventDataByTabMap gives no tabs at all, not even the menu
     * tab.
     */
    private List<SNCFilter> getFilterListWithDataList() {
        List<SNCFilter> filterList = new ArrayList<>();

        if (!eventDataByTabMap.isEmpty()) {
            for (int i = 0; i < filters.size(); i++) {
                SNCFilter filter = filters.get(i);
                if (filter.getTarget().equals("menu_az_sportcatcomp")) {
                    if (!menuItemViewList.isEmpty()) {
                        filterList.add(filter);
                    }
                    continue;
                }
                if (eventDataByTabMap.containsKey(filter.getTarget())) {
                    if (!eventDataByTabMap.get(filter.getTarget()).getEvents().isEmpty()) {
                        filterList.add(filter);
                    }
                }
            }
        }
        return filterList;
    }

    /**
     * Applies the same data rules to filters in place, and also drops filters whose target is
     * missing from the map.
     */
    private void removeFiltersWithNoData() {
        if (!eventDataByTabMap.isEmpty()) {
            for (int i = 0; i < filters.size(); i++) {
                SNCFilter filter = filters.get(i);
                if (filter.getTarget().equals("menu_az_sportcatcomp")) {
                    if (menuItemViewList.isEmpty()) {
                        filters.remove(i);
                    }
                    continue;
                }

                if (eventDataByTabMap.containsKey(filter.getTarget())) {
                    if (eventDataByTabMap.get(filter.getTarget()).getEvents().isEmpty()) {
                        filters.remove(i);
                    }
                } else {
                    filters.remove(i);
                }
            }
        }
    }

    public void setContentVisibility(final boolean contentVisible, final boolean fromPullToRefresh) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing content hides the loader and ends the pull-to-refresh spinner.
                if (contentVisible) {
                    progressBar.setVisibility(View.GONE);
                    mainContent.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // During a pull-to-refresh the current content and spinner stay on screen and
                    // only the loader is hidden; otherwise the full-screen loader replaces the
                    // content.
                    if (fromPullToRefresh) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        mainContent.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    protected void initBreadcrumbsLayout(List<SNCBreadcrumbItem> items) {
        // The trail is cleared first, so each call replaces it and does not append to it.
        breadcrumbsBarLayout.removeAllBreadcrumbItem();
        for (SNCBreadcrumbItem item : items) {
            breadcrumbsBarLayout.addBreadcrumbItem(item);
        }
        breadcrumbsBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the map itself, so changes made by a caller are seen by later tab builds.
     */
    public HashMap<String, SNCCompoKeyEventsData> getEventDataByTabMap() {
        return eventDataByTabMap;
    }

    protected void initEventDataByTabMap(HashMap<String, SNCCompoKeyEventsData> eventDataByTabMap) {
        // Replaces the reference; tabs reflect the new map only after initTabLayout or
        // setupAdapter runs again.
        this.eventDataByTabMap = eventDataByTabMap;
    }

    public BaseEventsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseEventsAdapter adapter) {
        // Swaps the adapter used by live redraws and bet events without attaching it to the
        // RecyclerView.
        this.adapter = adapter;
    }

    public MenuSportCatCompAdapter getMenuAdapter() {
        return menuAdapter;
    }

    public void setMenuAdapter(MenuSportCatCompAdapter menuAdapter) {
        this.menuAdapter = menuAdapter;
    }

    public boolean isFavoriteEnabled() {
        return favoriteEnabled;
    }

    public void setFavoriteEnabled(boolean favoriteEnabled) {
        this.favoriteEnabled = favoriteEnabled;
    }

    public String getSportCatCompType() {
        return sportCatCompType;
    }

    public void setSportCatCompType(String sportCatCompType) {
        this.sportCatCompType = sportCatCompType;
    }

    @Override
    @Subscribe
    public void onEvent(SNCBetRemovedEvent event) {
        // When a bet is removed, every row is rebound; nothing happens before an events adapter
        // exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @Subscribe
    public void onEvent(SNCBetAddedEvent event) {
    }
}
