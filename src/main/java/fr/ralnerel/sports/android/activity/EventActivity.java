/*
 * Shows one sporting event. fetchData asks the API for the event named by the launch URL and
 * stores it in data, then bindData fills the header, breadcrumbs, filter tabs and bet list from it
 * on the UI thread. Each bet becomes an expandable group holding that bet as its only child.
 * itemViewList keeps the full set, so a filter tab can build a narrowed adapter and the first tabs
 * can restore the whole list. Pull to refresh runs the fetch again, and bet add or remove events
 * on the EventBus redraw the current adapter.
 */
package fr.ralnerel.sports.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCEventCallback;
import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCBetAddedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBetRemovedEvent;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenExternalEvent;
import com.mivotix.mobile.android_sdk.itemview.expandable.SNCEventGroupItemView;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.sportcatcomp.CategoryActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.CompetitionActivity;
import fr.ralnerel.sports.android.activity.sportcatcomp.SportActivity;
import fr.ralnerel.sports.android.adapter.EventAdapter;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.tool.BWToast;
import fr.ralnerel.sports.android.view.SNCTabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener {

	private static String TAG = "EventActivity";

	@BindView(R.id.loader) ProgressBar loader;
	@BindView(R.id.swiperefreshlayout) SwipeRefreshLayout swipeRefreshLayout;

	@BindView(R.id.icon_event) ImageView eventIcon;
	@BindView(R.id.text_event_actor_home) SNCTextView eventActorHomeText;
	@BindView(R.id.text_event_actor_away) SNCTextView eventActorAwayText;
	@BindView(R.id.layout_appbar) AppBarLayout appBarLayout;
	@BindView(R.id.text_event_date_time) SNCTextView eventDateTimeText;
	@BindView(R.id.text_event_live_indicator) SNCTextView eventIsLiveText;
	@BindView(R.id.icon_event_stats) View eventStatsIcon;
	@BindView(R.id.tablayout_state) SNCTabLayout tabLayout;
	/**
	 * Copy of the event's filters that is handed to the tab layout; it is cleared before each
	 * refill, so it holds only the latest event's filters.
	 */
	private final List<SNCFilter> listFilters = new ArrayList<>();

	@BindView(R.id.layout_filters) ViewGroup filtersLayout;

	@BindView(R.id.recyclerview) RecyclerView recyclerView;
	@BindView(R.id.container) CoordinatorLayout mainContent;
	@BindView(R.id.icon_expand_bets) ImageView expandBetsIcon;

	private EventAdapter adapter;
	/**
	 * Full, unfiltered group list built from every bet; a filter with an id above 1 builds its own
	 * list and leaves this one untouched.
	 */
	private final List<MultiItemEntity> itemViewList = new ArrayList<>();

	/**
	 * Date pattern for events that are not today, in the operator locale; kk counts hours 1 to 24,
	 * so midnight prints as 24.
	 */
	private SimpleDateFormat eventSimpleDateFormat = new SimpleDateFormat("EEEE d MMMM - kk:mm", BWConstants.OPERATOR_LOCALE_COUNTRY);

	/**
	 * Starts as an empty event so the click handlers have an object before the first fetch; it is
	 * replaced by whatever onSuccess receives.
	 */
	private SNCEvent data = new SNCEvent();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_event);
		ButterKnife.bind(this);
		breadcrumBarLayoutEnabled = true;

		// Views are bound first, then the layout manager and listeners are set, and only then does
		// the first fetch start with the full-screen loader.
		initView();
		initViewListeners();
		fetchData(false);
	}

	private void initViewListeners() {
		appBarLayout.addOnOffsetChangedListener(this);
		swipeRefreshLayout.setOnRefreshListener(this);
		expandBetsIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(expandBetsIcon.getTag() == "collapsed") {
					// Walks from the last group row down to the first row after the headers. With
					// 3 groups and 1 header it visits 3, 2, 1. Going backwards means rows inserted
					// below a position don't shift the positions still to visit.
					for (int i = adapter.getData().size() - 1 + adapter.getHeaderLayoutCount(); i >= adapter.getHeaderLayoutCount(); i--) {
						adapter.expandAll(i, true, true);
					}
					expandBetsIcon.setTag("expanded");
					SNCTools.setIcon(EventActivity.this, expandBetsIcon, "arrow_down", null, false);
				} else {
					for (int i = adapter.getData().size() - 1 + adapter.getHeaderLayoutCount(); i >= adapter.getHeaderLayoutCount(); i--) {
						// The same backward walk, so rows removed by collapsing leave the earlier
						// positions valid.
						adapter.collapse(i, true, true);
					}
					expandBetsIcon.setTag("collapsed");

					SNCTools.setIcon(EventActivity.this, expandBetsIcon, "arrow_right", null, false);
				}
			}
		});
		eventIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored until the event has a sport key; after that, the tap posts a
				// go-to-sport action carrying that key.
				if (data == null || data.getSportUrlKey() == null)
					return;

				EventBus.getDefault().post(new SNCGoToActionEvent("GoToSport", data.getSportUrlKey()));
			}
		});
		eventStatsIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stats link is opened through an external-open event, and a tap does nothing
				// while the event has no stats URL.
				if (data == null || data.getStatsUrl() == null)
					return;

				EventBus.getDefault().post(new SNCOpenExternalEvent(null, data.getStatsUrl()));
			}
		});
		tabLayout.setOnActionListener(new SNCTabLayout.OnActionListener() {
			@Override
			public void onFilterSelected(View view, SNCFilter sncFilter, int state) {
				// A null filter or an id of 1 or less shows every bet from itemViewList; a higher
				// id keeps only bets whose filter ids contain it. For example, id 4 keeps a bet
				// listing [1, 4] and drops one listing [1, 2].
				if (sncFilter == null || sncFilter.getId() <= 1 ) {
					setupAdapter(itemViewList);
				} else {
					List<MultiItemEntity> eventItemViews = new ArrayList<>();

					for (SNCBet bet : data.getBets()) {
						if(bet.getFilters().contains(sncFilter.getId())) {
							List<SNCEventGroupItemView.EventChildIV> children = new ArrayList<>();
							children.add(new SNCEventGroupItemView.EventChildIV(bet));

							SNCEventGroupItemView parentItemView = new SNCEventGroupItemView(bet.getQuestion(), children);
							if(bet.getHighlightType() != null) {
								parentItemView.setHighlightType(bet.getHighlightType());
							}

							eventItemViews.add(parentItemView);
						}
					}

					setupAdapter(eventItemViews);
				}

			}
			@Override
			public void onFilterReselected(View view, SNCFilter sncFilter, int state) {}
			@Override
			public void onFilterUnselected(View view, SNCFilter sncFilter, int state) {}
		});
	}

	public void initView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen reopens the app bar, scrolls the list to the top and redraws
		// the rows, so they re-read any state that changed while the screen was away.
		appBarLayout.setExpanded(true, true);
		recyclerView.smoothScrollToPosition(0);
		notifyAdapters();
	}

	private void notifyAdapters() {
		// The adapter stays null until setupAdapter first runs, so an earlier redraw request does
		// nothing.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	public void fetchData(boolean isPullToRefresh) {
		// A first load hides the content behind the loader, while a pull-to-refresh keeps the
		// content on screen and lets the swipe spinner show progress.
		setContentVisibility(false, isPullToRefresh);

		SNCApiManager.getInstance().getEvent(this, getUrlExtraData(), new SNCEventCallback() {
			@Override
			public void onSuccess(SNCEvent event, SNCUFMessage message) {
				data = event;
				// Views are changed only through runOnUiThread, since the callback's thread is not
				// assumed to be the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						bindData();
						setContentVisibility(true, isPullToRefresh);
						if (message != null)
							BWToast.showSuccess(EventActivity.this, message.getText());
					}
				});
			}
			@Override
			public void onError(final SNCUFMessage message) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On error the previous data stays bound. The content is shown again, the
						// spinner stops, and the message, if any, appears as an error toast.
						setContentVisibility(true, isPullToRefresh);
						if (message != null)
							BWToast.showError(EventActivity.this, message.getText());
					}
				});
			}
		});
	}

	/**
	 * Resets the expand toggle to its expanded state each time new data is bound.
	 */
	private void initExpandBetsIcon(){
		SNCTools.setIcon(this, expandBetsIcon, "arrow_reduce", null, false);
		expandBetsIcon.setTag("expanded");
	}

	public void bindData() {
		try {
			// An exception in any step is logged, and the steps after the failing one are skipped.
			if (data != null) {
				initExpandBetsIcon();
				initBreadcrumbsLayout();
				initActivityHeader();
				initItemViewList();
				initTabLayout();
			}
		} catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	/**
	 * Rebuilt from scratch on each bind. Each bet becomes a group titled with its question, and
	 * the bet's highlight type is kept when it is set.
	 */
	private void initItemViewList(){
		itemViewList.clear();
		for (SNCBet bet : data.getBets()) {
			List<SNCEventGroupItemView.EventChildIV> children = new ArrayList<>();
			children.add(new SNCEventGroupItemView.EventChildIV(bet));
			SNCEventGroupItemView parentItemView = new SNCEventGroupItemView(bet.getQuestion(), children);
			if(bet.getHighlightType() != null) {
				parentItemView.setHighlightType(bet.getHighlightType());
			}

			itemViewList.add(parentItemView);
		}
	}

	private void initActivityHeader() {
		// A null actor name leaves the previous text in place.
		if (data.getActorHome() != null)
			eventActorHomeText.setText(data.getActorHome());

		if (data.getActorAway() != null)
			eventActorAwayText.setText(data.getActorAway());

		SNCTools.setIcon(this, eventIcon, data.getIcon(), "ic_sport_default",false);

		// Timestamps are in seconds, so they are multiplied by 1000 for Date. A null or
		// non-positive value leaves the date text untouched.
		if (data.getTimestamp() != null && data.getTimestamp() > 0) {
			Calendar betDay = Calendar.getInstance();
			Calendar today = Calendar.getInstance();
			betDay.setTime(new Date(data.getTimestamp() * 1000L));
			today.setTime(new Date());

			// Same day means the same day-of-year and the same year, so the same date in another
			// year does not count as today.
			boolean isOfToday = (betDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) && (betDay.get(Calendar.YEAR) == today.get(Calendar.YEAR));

			if (isOfToday) {
				eventDateTimeText.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				int minutesRemaining = (int) SNCTools.getMinutesRemaining(data.getTimestamp(), (System.currentTimeMillis() / 1000L));

				// A helper result of 45 gives "Aujourd'hui - Dans 45 minutes", while 90 gives
				// "Aujourd'hui - " followed by the HH:mm start time.
				if (minutesRemaining < 60) {
					eventDateTimeText.setText("Aujourd'hui - Dans " + minutesRemaining + " minutes");
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", BWConstants.OPERATOR_LOCALE_COUNTRY);
					eventDateTimeText.setText("Aujourd'hui - " + SNCTools.formatDate(data.getTimestamp(), sdf));
				}
			} else {
				eventDateTimeText.setText(SNCTools.formatDate(data.getTimestamp(), eventSimpleDateFormat));
			}
		}

		// Both branches set the same colours; only the live label's visibility differs.
		if (data.isLiveAvailable()) {
			eventDateTimeText.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
			eventDateTimeText.setTextColor(ContextCompat.getColor(this, R.color.grey_dim));
			eventIsLiveText.setVisibility(View.VISIBLE);
		} else {
			eventDateTimeText.setTextColor(ContextCompat.getColor(this, R.color.grey_dim));
			eventDateTimeText.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
			eventIsLiveText.setVisibility(View.GONE);
		}

		// A null or empty stats URL hides the stats icon.
		if(data.getStatsUrl() != null && !data.getStatsUrl().isEmpty()){
			eventStatsIcon.setVisibility(View.VISIBLE);
		} else {
			eventStatsIcon.setVisibility(View.GONE);
		}
	}

	private void initBreadcrumbsLayout() {
		// Cleared first so a refresh does not stack crumbs. Sport, category and competition are
		// then added in that order, each opening its screen with the matching URL key as the "url"
		// extra.
		breadcrumbsBarLayout.removeAllBreadcrumbItem();

		breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem(
				data.getSportTitle(),
				new Intent(this, SportActivity.class).putExtra("url", data.getSportUrlKey())
		));

		breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem(
				data.getCategoryTitle(),
				new Intent(this, CategoryActivity.class).putExtra("url", data.getCategoryUrlKey())
		));

		breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem(
				data.getCompetitionTitle(),
				new Intent(this, CompetitionActivity.class).putExtra("url", data.getCompetitionUrlKey())
		));

		breadcrumbsBarLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds a fresh adapter for each list and gives it the whole event; the parameter shadows the
	 * field, hence this.data.
	 */
	private void setupAdapter(final List<MultiItemEntity> data) {
		adapter = new EventAdapter(data, this);
		adapter.setEvent(this.data);

		recyclerView.setAdapter(adapter);
	}

	private void initTabLayout() {
		listFilters.clear();
		listFilters.addAll(data.getFilters());
		tabLayout.addAllFilters(listFilters);
		// The filter row appears only with two or more filters and is hidden with one or none.
		if(data.getFilters().size() > 1){
			filtersLayout.setVisibility(View.VISIBLE);
		} else {
			filtersLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		// Swipe refresh works only while the app bar is fully expanded (offset 0), so pulling down
		// on a collapsed header does not start a reload.
		swipeRefreshLayout.setEnabled(verticalOffset == 0);
	}

	/**
	 * Three cases: show stops the swipe spinner and reveals the content; a pull-to-refresh only
	 * hides the loader; a first load shows the loader and hides the content.
	 */
	public void setContentVisibility(boolean show, boolean isPullToRefresh) {
		if (show) {
			swipeRefreshLayout.setRefreshing(false);
			loader.setVisibility(View.GONE);
			mainContent.setVisibility(View.VISIBLE);
		} else if (isPullToRefresh) {
			loader.setVisibility(View.GONE);
		} else {
			loader.setVisibility(View.VISIBLE);
			mainContent.setVisibility(View.GONE);
		}
	}

	/**
	 * -----------------------------------------------------------------------------------
	 * EventBus
	 * -----------------------------------------------------------------------------------
	 */

	@Override
	@Subscribe
	public void onEvent(SNCBetAddedEvent event) {
		// The base handler runs first, then the rows are redrawn to reflect the changed bet
		// selection.
		super.onEvent(event);
		notifyAdapters();
	}

	@Override
	@Subscribe
	public void onEvent(SNCBetRemovedEvent event) {
		super.onEvent(event);
		notifyAdapters();
	}

	@Override
	public void onRefresh() {
		// Passes true so the content stays visible while the event reloads.
		fetchData(true);
	}

}
