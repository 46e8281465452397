/*
 * Shows the live betting screen for one SNCEvent read from the launching intent. onCreate binds
 * the views, reads the event and sets up the list; when an event is present it builds the
 * breadcrumb and starts the feed through the SNCLiveManager singleton. Each feed callback hops to
 * the UI thread, writes odds, match data or status into data.getLive(), and then calls
 * notifyAdapter, which refreshes the native scoreboard, the overlay and the list. onPause stops
 * the feed and onResume restarts it through the liveStopped flag. EventBus bet-added and
 * bet-removed events trigger the same refresh.
 */
package fr.ralnerel.sports.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.entity.eventsource.SNCLiveOddsData;
import com.mivotix.mobile.android_sdk.entity.live.SNCLiveFactory;
import com.mivotix.mobile.android_sdk.entity.live.SNCLiveManager;
import com.mivotix.mobile.android_sdk.entity.live.SNCLiveMatchData;
import com.mivotix.mobile.android_sdk.event.SNCBetAddedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBetRemovedEvent;
import com.mivotix.mobile.android_sdk.event.SNCDidSizeChangedEvent;
import com.mivotix.mobile.android_sdk.event.SNCWebViewEvent;
import com.mivotix.mobile.android_sdk.interfaces.live_engine.OnLiveListener;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.LiveAdapter;
import fr.ralnerel.sports.android.tool.BWToast;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;
import fr.ralnerel.sports.android.view.footer.BWOperatorFooterView;
import fr.ralnerel.sports.android.viewholder.multievents.SNCEventsLivesSetViewHolder;
import fr.ralnerel.sports.android.viewholder.multievents.SNCEventsLivesSimpleViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveActivity extends BaseActivity implements SNCTabLayout.OnActionListener {

    private static String TAG = "LiveActivity";
    /**
     * Event from the intent extras. Its live object receives every feed update and is read by the
     * scoreboard, the overlay and the adapter. When it is null, initData starts no live feed.
     */
    private SNCEvent data;
    private LiveAdapter adapter;
    /**
     * True while the list is being touched or flung. notifyAdapter then skips
     * notifyDataSetChanged, and the next feed update after scrolling stops redraws the list.
     */
    private boolean isScrolling = false;
    /**
     * Set when onPause stops the live feed, so that onResume starts it again.
     */
    private boolean liveStopped = false;

    @BindView(R.id.expandablelistview)
    ExpandableListView listView;

    @BindView(R.id.loader)
    BWProgressBar progressBar;

    @BindView(R.id.container)
    ViewGroup container;

    @BindView(R.id.layout_scoreboard_native)
    ViewGroup nativeScoreboardLayout;

    @BindView(R.id.layout_live_overlay)
    FrameLayout liveOverLayout;

    @BindView(R.id.text_live_overlay_title)
    SNCTextView liveStatusOverlayTitleText;

    @BindView(R.id.text_live_overlay_subtitle)
    SNCTextView liveStatusOverlaySubtitleText;

    @BindView(R.id.progress_bar_live_overlay)
    BWProgressBar liveStatusOverlayProgressBar;

    /**
     * Scoreboard holders are rebuilt on each updateNativeScoreboard call. initNativeScoreboard
     * uses whichever one already exists for its first fill.
     */
    private SNCEventsLivesSetViewHolder liveSetViewHolder;

    private SNCEventsLivesSimpleViewHolder livesSimpleViewHolder;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout id goes to the BaseActivity overload. Binding, initView and initData follow
        // in that order because the last two touch bound views.
        super.onCreate(savedInstanceState, R.layout.activity_live);
        ButterKnife.bind(this);
        getExtraData("SNCEvent");
        initView();
        initData();
    }

    /**
     * Content is shown even without an event, so the loader is hidden in both cases.
     */
    private void initData() {
        if (data != null) {
            initBreadcrumbLayout();
            startLive();
        }
        showContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag keeps the first onResume after onCreate from starting a second feed, because
        // initData has already started one.
        if (liveStopped && data != null) {
            liveStopped = false;
            startLive();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the live feed on every pause. onResume starts it again when coming back.
        stopLives();
        liveStopped = true;
    }

    @Override
    public void onFilterUnselected(View sncTabLayout, final SNCFilter filter, int position) {

    }

    @Override
    public void onFilterSelected(View sncTabLayout, final SNCFilter filter, int position) {

    }

    @Override
    public void onFilterReselected(View sncTabLayout, SNCFilter selectedFilter, int position) {

    }

    private void initView() {

        // The guard keeps a second footer from being added if the list already has one.
        if (listView.getFooterViewsCount() == 0)
            listView.addFooterView(new BWOperatorFooterView(this));

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // IDLE is 0, and TOUCH_SCROLL (1) and FLING (2) count as scrolling.
                isScrolling = scrollState > 0;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The enabled flag marks the native scoreboard as ready. It stays off until
        // initNativeScoreboard turns it on, and the odds callback and notifyAdapter only update
        // the scoreboard while it is on.
        nativeScoreboardLayout.setEnabled(false);
    }

    private void initBreadcrumbLayout() {
        // The breadcrumb has two items: "En direct" with the "GoToAllLives" action, then the event
        // title with no action.
        breadcrumBarLayoutEnabled = true;
        breadcrumbsBarLayout.removeAllBreadcrumbItem();
        SNCBreadcrumbItem breadcrumbItem = new SNCBreadcrumbItem("En direct", "GoToAllLives");
        breadcrumbsBarLayout.addBreadcrumbItem(breadcrumbItem);
        breadcrumbItem = new SNCBreadcrumbItem(data.getTitle());
        breadcrumbsBarLayout.addBreadcrumbItem(breadcrumbItem);
        breadcrumbsBarLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Gather Live information
     */
    private void startLive() {
        // A fresh live object is made for the sport before the feed starts, because every callback
        // writes into data.getLive(). A restart in onResume therefore drops any earlier odds and
        // match data.
        data.setLive(new SNCLiveFactory().getLive(data.getSportId()));
        SNCLiveManager.getInstance().startLive(data.getSNCMatchId(), new OnLiveListener() {
            @Override
            public void onOdds(final List<SNCLiveOddsData> oddsDataList, String matchId, final boolean isFirstOddsData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Odds are stored before the scoreboard and list refresh so that both read
                        // the new values. The first batch builds the adapter, then every batch
                        // notifies it (overlay and choice state).
                        data.getLive().setOdds(oddsDataList);
                        if (nativeScoreboardLayout.isEnabled() && data.getLive() != null) {
                            updateNativeScoreboard();
                        }
                        // The first odds batch builds the adapter over all live bets, with no
                        // filter.
                        if (isFirstOddsData) {
                            setupAdapter(null);
                        }
                        notifyAdapter();
                    }
                });

            }

            @Override
            public void onMatchInfos(final SNCLiveMatchData matchData, String matchId, final boolean isFirstMatchData) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.getLive().setMatchData(matchData);
                        // The first match data only decides whether to build the native
                        // scoreboard. Only later updates refresh the overlay and the list.
                        if (isFirstMatchData) {
                            // Native scoreboard only when a sport config exists and it does not use LMT
                            if (data.getLive().getSportConfig() != null && !data.getLive().getSportConfig().isLmt())
                                initNativeScoreboard();
                        } else {
                            notifyAdapter();
                        }
                    }
                });


            }

            @Override
            public void onMatchStatus(final boolean isActive) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An inactive status makes notifyAdapter show the overlay.
                        data.getLive().setActive(isActive);
                        notifyAdapter();
                    }
                });
            }
        });
    }

    private void stopLives() {
        SNCLiveManager.getInstance().stop();
    }

    /**
     * Show/Hide Live Overlay Layout on Live Activity
     *
     * @param show If true the Live Overlay Layout is show other wise hide
     */
    private void showOverLayout(boolean show) {

        // Choices are disabled while the overlay is visible and enabled again when it hides.
        if (adapter != null)
            adapter.setChoiceEnabled(!show);
        updateLiveOverLayout(show);
    }

    /**
     * Initialize the web scoreboard.
     */
    private void initWebScoreboard() {
        // The native scoreboard is turned off and hidden, so the refresh paths stop updating it.
        nativeScoreboardLayout.setEnabled(false);
        nativeScoreboardLayout.setVisibility(View.GONE);

        List<Pair<String, String>> pairList = new ArrayList<>();
        pairList.add(new Pair<>("eventId", String.valueOf(data.getId())));
        pairList.add(new Pair<>("sportId", String.valueOf(data.getSportId())));
        pairList.add(new Pair<>("matchId", String.valueOf(data.getSNCMatchId())));
    }

    private void updateNativeScoreboard() {

        // Each call wraps the same layout in a new holder matching the score display, either
        // "sets" or "simple". Any other value leaves the scoreboard untouched.
        if (data.getLive().getSportConfig().getScoreDisplay().equals("sets")) {
            liveSetViewHolder = new SNCEventsLivesSetViewHolder(nativeScoreboardLayout);
            liveSetViewHolder.init(data);
        } else if (data.getLive().getSportConfig().getScoreDisplay().equals("simple")) {
            livesSimpleViewHolder = new SNCEventsLivesSimpleViewHolder(nativeScoreboardLayout);
            livesSimpleViewHolder.init(data);
        }
    }

    /**
     * Initialize the native scoreboard.
     */
    private void initNativeScoreboard() {
        try {
            // The scoreboard is enabled before inflating. If an exception is thrown later, it is
            // disabled again in the catch.
            nativeScoreboardLayout.setEnabled(true);
            // The header is inflated only on the first call, when the layout is empty. Later
            // calls, for example from the web view event, only show it again.
            if (nativeScoreboardLayout.getChildCount() == 0) {
                if (data.getLive().getSportConfig().getScoreDisplay().equals("sets")) {
                    nativeScoreboardLayout.addView(LayoutInflater.from(this).inflate(R.layout.item_header_live_scoreboard_sets, null, false));
                    if (liveSetViewHolder != null) {
                        // The holder is filled only if updateNativeScoreboard has already created
                        // it. Otherwise the next refresh, which now runs because the layout is
                        // enabled, fills it.
                        liveSetViewHolder.updateFirstData(data);
                    }
                } else if (data.getLive().getSportConfig().getScoreDisplay().equals("simple")) {
                    nativeScoreboardLayout.addView(LayoutInflater.from(this).inflate(R.layout.item_header_live_scoreboard_simple, null, false));
                    if (livesSimpleViewHolder != null) {
                        livesSimpleViewHolder.updateFirstData(data);
                    }
                }
            }
            nativeScoreboardLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null".
            Log.e(TAG, String.valueOf(e.getLocalizedMessage()));
            nativeScoreboardLayout.setEnabled(false);
        }
    }

    public void setContentVisibility(boolean b) {
    }

    private void showContent() {
        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }

    private void notifyAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeScoreboardLayout.isEnabled() && data.getLive() != null) {
                    updateNativeScoreboard();
                }
                // The overlay shows when the odds list exists but is empty, or when the live is
                // inactive. For example, empty odds on an active live show it, while null odds on
                // an active live hide it.
                if ((data.getLive().getOdds() != null && data.getLive().getOdds().isEmpty()) || !data.getLive().isActive()) {
                    showOverLayout(true);
                } else {
                    showOverLayout(false);
                }

                if (!isScrolling) {
                    // The adapter is null until the first odds batch, so earlier updates only
                    // touch the scoreboard and the overlay.
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Setup the adapter in order to show lives in the listView
     *
     * @param sncFilter to refine result
     */
    private void setupAdapter(SNCFilter sncFilter) {
        List<SNCBet> list;
        // A filter with an empty id list counts as no filter. Otherwise a bet is kept when its
        // getTypParis value is in the id list.
        if (sncFilter != null && !sncFilter.getIdList().isEmpty()) {
            list = new ArrayList<>();
            for (SNCBet sncBet : data.getLive().getLiveBets()) {
                if (sncFilter.getIdList().contains(sncBet.getLiveData().getTypParis())) {
                    list.add(sncBet);
                }
            }
        } else {
            // When there is no filter, the adapter gets the live's own bet list, the same list
            // that updateLiveOverLayout clears when the live ends.
            list = data.getLive().getLiveBets();
        }

        // The previous adapter's choice state carries over to the new one, and the first adapter
        // starts with choices disabled. notifyAdapter sets the state again right after.
        boolean choiceEnabled = adapter != null ?  adapter.isChoiceEnabled() : false;

        adapter = new LiveAdapter(data, list);
        adapter.setChoiceEnabled(choiceEnabled);
        listView.setAdapter(adapter);

        // Only the first ten groups are expanded. With 15 groups, indices 0 to 9 open and 10 to 14
        // stay collapsed.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (i < 10)
                listView.expandGroup(i);
        }
    }

    /**
     * Update specific info of the live layout overlay
     *
     * @param isVisibleOverLayout indicate if we have to show/hide the Live Overlay Layout
     */
    private void updateLiveOverLayout(boolean isVisibleOverLayout) {

        if (isVisibleOverLayout) {
            // The checks run in priority order, so an ended live wins over inactive, not started,
            // paused or no information. Reaching the end also clears the bet list.
            if (data.getLive().isEnded()) {
                liveStatusOverlayTitleText.setText(getString(R.string.overlay_live_bet_finished));
                liveStatusOverlaySubtitleText.setVisibility(View.GONE);
                liveStatusOverlayProgressBar.setVisibility(View.GONE);
                data.getLive().getLiveBets().clear();
            } else if (!data.getLive().isActive()) {
                liveStatusOverlayTitleText.setText(getString(R.string.overlay_live_odds_updating));
            } else if (data.getLive().isNotStarted()) {
                liveStatusOverlayTitleText.setText(getString(R.string.overlay_live_bet_start_soon));
                liveStatusOverlaySubtitleText.setVisibility(View.GONE);
            } else if (data.getLive().isPaused()) {
                liveStatusOverlayTitleText.setText(getString(R.string.overlay_live_odds_updating));
            } else if (data.getLive().hasNoInformation()) {
                liveStatusOverlayTitleText.setText(getString(R.string.overlay_live_odds_updating));
            }
            liveOverLayout.setVisibility(View.VISIBLE);
        } else {
            liveOverLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @Subscribe
    public void onEvent(SNCBetAddedEvent sncBetAddedEvent) {
        notifyAdapter();
    }

    @Override
    @Subscribe
    public void onEvent(SNCBetRemovedEvent sncBetRemovedEvent) {
        notifyAdapter();
    }

    @Subscribe
    public void onEvent(SNCWebViewEvent sncWebViewEvent) {

        // Only event type 2 is handled. getStatusCode exists from Lollipop on, hence the version
        // check. The native scoreboard is set up only when a response is present and its status is
        // not 404.
        if (sncWebViewEvent.getEventType() == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (sncWebViewEvent.getWebResourceResponse() != null
                        && sncWebViewEvent.getWebResourceResponse().getStatusCode() != 404) {
                    initNativeScoreboard();
                }
            }
        }
    }

    /**
     * Reads the SNCEvent extra from the launching intent.
     *
     * @param extraKey not used, the "SNCEvent" key is always read.
     */
    protected void getExtraData(String extraKey) {

        // Extras are read only when an intent exists. Otherwise an error toast is shown and data
        // stays null.
        if (getIntent() != null) {
            data = getIntent().getExtras().getParcelable("SNCEvent");
        } else {
            BWToast.showError(this, getString(R.string.error_intent_extra));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SNCDidSizeChangedEvent sncDidSizeChangedEvent) {
        // The consumed flag lets only the first subscriber act on a given event. The height is
        // scaled by screen density, so 100 at density 2.0 gives 200 px.
        if (!sncDidSizeChangedEvent.isConsumed()) {
            int heightPx = Math.round(sncDidSizeChangedEvent.getHeight()
                    * getResources().getDisplayMetrics().density);
            sncDidSizeChangedEvent.setConsumed(true);
        }
    }
}
