/*
 * Grid list screen. fetchData requests the grids, and initData fills the header title and the tab
 * filters from the response. Choosing a tab, or a grid in the list, calls initGrid, which stores
 * the matching grid in SNCGridManager and rebuilds the adapter from that grid's bets.
 * Pull-to-refresh and an SNCGridSentEvent both rerun fetchData, and setContentVisibility switches
 * between the loader, the swipe spinner and the list. initTabLayout and initGrid read the last
 * response kept in data, so they need a successful fetch first.
 */
package fr.ralnerel.sports.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCGridsCallback;
import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.entity.SNCGrid;
import com.mivotix.mobile.android_sdk.entity.SNCGrids;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.event.SNCGridSentEvent;
import com.mivotix.mobile.android_sdk.manager.SNCGridManager;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.GridAdapter;
import fr.ralnerel.sports.android.tool.BWAnimator;
import fr.ralnerel.sports.android.tool.BWToast;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GridsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener  {

    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loader)
    BWProgressBar loader;
    @BindView(R.id.tablayout_grids)
    SNCTabLayout gridsTabLayout;

    private static final String TAG = "BetHistoryAdapter";

    /**
     * Bets of the selected grid: initData clears it, setupAdapter refills it, and each GridAdapter
     * created here receives it.
     */
    private List<SNCBet> gridBets = new ArrayList<>();
    private GridAdapter adapter;
    /**
     * Last successful getGrids response; a failed fetch leaves the previous value in place.
     */
    private SNCGrids data;

    // onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState, R.layout.activity_grids);
        ButterKnife.bind(this);

        initView();
        initViewListeners();
        // The first load shows the full-screen loader rather than the swipe spinner.
        fetchData(false);

    }

    private void initViewListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        appBarLayout.addOnOffsetChangedListener(this);

        gridsTabLayout.setOnActionListener(new SNCTabLayout.OnActionListener() {
            @Override
            public void onFilterSelected(View view, SNCFilter filter, int position) {

                // The selected filter's id is used as a grid id.
                initGrid(filter.getId());
            }

            @Override
            public void onFilterUnselected(View view, SNCFilter filter, int position) {

            }

            @Override
            public void onFilterReselected(View view, SNCFilter filter, int position) {

            }
        });

    }

    @Override
    public void onResume() {

        super.onResume();

        if (this.adapter != null) {
            // Refreshes the stored adapter when the screen returns; before the first grid
            // selection there is none.
            this.adapter.notifyAdapter(true);
        }
    }

    private void notifyAdapters() {

        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    protected void initView() {

        activityHeaderEnabled = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initBreadcrumbsLayout();
        activityHeaderLayout.setTitle("Grilles");
        activityHeaderLayout.setVisibility(View.VISIBLE);
        activityHeaderLayout.setRedirectButton("Voir les résultats", "GoToGridsResults");
    }

    private void initBreadcrumbsLayout() {
        this.breadcrumbsBarLayout.removeAllBreadcrumbItem();
        this.breadcrumbsBarLayout.addBreadcrumbItem(new SNCBreadcrumbItem(this.getString(R.string.title_grids)));
        breadcrumbsBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Each call builds a new GridAdapter over gridBets; if SNCGridManager holds no grid, the list
     * is empty.
     */
    private void setupAdapter() {

        this.gridBets.clear();
        if (SNCGridManager.getInstance().getGrid() != null) {
            this.gridBets.addAll(SNCGridManager.getInstance().getGrid().getBets());

        }

        this.adapter = new GridAdapter(gridBets, this);
        this.adapter.setOnActionListener(new GridAdapter.OnActionListener() {

            @Override
            public void onGridSelected(int id) {
                initGrid(id);
            }

            @Override
            public void onGridSubmission(int id) {
                // NOTHING
            }
        });
        recyclerView.setAdapter(this.adapter);
    }



    /**
     * isPullToRefresh decides which progress indicator shows while the request runs. It is carried
     * into both callbacks so that the same indicator is reset afterwards.
     */
    public void fetchData(final boolean isPullToRefresh) {
        this.setContentVisibility(false, isPullToRefresh);

        SNCApiManager.getInstance().getGrids(this, "/", new SNCGridsCallback() {
            @Override
            public void onSuccess(final SNCGrids sncGrids, SNCUFMessage sncUfMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data = sncGrids;
                        initData();
                        setContentVisibility(true, isPullToRefresh);
                    }
                });
            }

            @Override
            public void onError(SNCUFMessage sncUfMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the indicators are reset; the previous data and list
                        // stay as they were.
                        setContentVisibility(true, isPullToRefresh);
                    }
                });
            }
        });
    }

    private void initData() {
        if (data != null) {

               // Reset
               this.gridBets.clear();

               // For example, a response with three grids sets the title to "Grilles (3)". A click
               // on the header then posts SNCGoToActionEvent("PushToGridsResults").
               if (!data.getGrids().isEmpty()) {

                 activityHeaderLayout.setTitle("Grilles (" + data.getGrids().size() +(")"));
                 activityHeaderLayout.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         // NAVIGATE
                         EventBus.getDefault().post(new SNCGoToActionEvent("PushToGridsResults"));
                     }
                 });
                // TAB
                this.initTabLayout();

                // GRIDSTABLAYOUT
                this.gridsTabLayout.setVisibility(View.VISIBLE);
            } else {
                   // With no grids the tabs are hidden and the list gets an adapter over the
                   // freshly cleared gridBets, so it shows nothing. This adapter is not stored in
                   // the adapter field, so onResume does not refresh it.
                   gridsTabLayout.setVisibility(View.GONE);

                // ADAPTER
                GridAdapter adapter = new GridAdapter(gridBets, this);
                this.recyclerView.setAdapter(adapter);
            }
        } else {
            BWToast.showError(this, getString(R.string.error_data));
        }
    }

    private void initTabLayout() {

        // Each filter with a count of zero or more has its subtitle parsed as a number and
        // rewritten as a euro amount by SNCTools.getMoneyFormat; a non-numeric subtitle throws
        // NumberFormatException.
        if (!data.getFilters().isEmpty()) {

            for (SNCFilter filter : data.getFilters()) {
                if (filter.getCount() >= 0) {
                        filter.setSubtitle(SNCTools.getMoneyFormat(Double.valueOf(filter.getSubtitle()), "€", ".", true, true));
                }
            }

            this.gridsTabLayout.addAllFilters(data.getFilters());
          }
    }

    private void initGrid(int id) {

        // Picks the first grid whose id matches. When none matches, SNCGridManager keeps the grid
        // it already held, and setupAdapter still rebuilds from that grid.
        if (this.data.getGrids() != null && this.data.getGrids().size() > 0) {
            for (SNCGrid grid : this.data.getGrids()) {
                if (grid.getId() == id) {
                    SNCGridManager.getInstance().setGrid(grid);
                    break;
                }
            }
        }

        this.setupAdapter();
    }

    public void setContentVisibility(boolean visible, boolean isPullToRefresh) {

        // Showing the content stops the swipe spinner and hides the loader before BWAnimator shows
        // the list.
        if (visible) {
            this.swipeRefreshLayout.setRefreshing(false);
            this.loader.setVisibility(View.GONE);
            BWAnimator.setVisibility(this.recyclerView, 1, 1.1f, 100);
        } else {
            // During pull-to-refresh the swipe spinner already shows progress, so the centre
            // loader stays hidden and the list is left untouched.
            if (isPullToRefresh) {
                this.loader.setVisibility(View.GONE);
            } else {
                this.loader.setVisibility(View.VISIBLE);
                BWAnimator.setVisibility(this.recyclerView, 1, 0.3f, 0);
            }
        }
    }

    @Override
    public void onRefresh() {
        this.fetchData(true);
    }
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Swipe-to-refresh works only while the app bar is fully expanded (offset 0), so a
        // downward scroll with the bar collapsed doesn't start a refresh.
        swipeRefreshLayout.setEnabled(verticalOffset == 0);
    }

    @Subscribe
    public void onEvent(SNCGridSentEvent event) {
        // A plain @Subscribe handler runs on the posting thread, so the refetch is moved to the
        // main thread before it touches views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fetchData(false);
            }
        });
    }
}
