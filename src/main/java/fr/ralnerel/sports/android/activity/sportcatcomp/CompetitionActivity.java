/*
 * Shows one competition loaded from the SDK with the value returned by getUrlExtraData, using the
 * same layout and base-class helpers as the category screen. onCreate enables favorites, binds
 * views and starts a fetch. The success callback keeps the response in data, then builds header,
 * breadcrumbs, favorite row, banner, events per tab, optional menu and filter tabs in that order.
 * Pull-to-refresh reruns the fetch with the refresh flag set. Content is hidden while each request
 * runs and shown again when it ends, whether it succeeds or fails.
 */
package fr.ralnerel.sports.android.activity.sportcatcomp;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCCompetitionCallback;
import com.mivotix.mobile.android_sdk.entity.SNCCompetition;
import com.mivotix.mobile.android_sdk.entity.SNCSection;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCRowItemViewCreatorHelper;

import fr.ralnerel.sports.android.R;

import java.util.List;

/**
 * Displays a competition: header, breadcrumbs, favorite row, banner, events and tab menu.
 */
public class CompetitionActivity extends BaseSportActivity {

    /**
     * Log tag
     */
    private static final String TAG = "CompetitionActivity";
    /**
     * Data
     */
    private SNCCompetition data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_sportcatcomp);

        // Favorite enabled?
        setFavoriteEnabled(true);

        // Type
        sportCatCompType = "competition";

        // Must follow super.onCreate, which sets the layout whose views are bound here, and must
        // precede initView, which relies on the bound views.
        ButterKnife.bind(this);
        initView();
        initViewListeners();

        fetchData(false);
    }

    /**
     * Fetch data
     */
    private void fetchData(final boolean isPullToRefresh) {
        // Marks the start of loading. Each callback path below calls the true variant once, so
        // loading always ends.
        setContentVisibility(false, isPullToRefresh);

        SNCApiManager.getInstance().getCompetition(CompetitionActivity.this, getUrlExtraData(),
                new SNCCompetitionCallback() {
                    @Override
                    public void onSuccess(final com.mivotix.mobile.android_sdk.entity.SNCCompetition response,
                                          final SNCUFMessage messages) {
                        // View updates are posted to the UI thread because the SDK may deliver the
                        // response on another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stored before the helpers run because initBreadcrumbsLayout
                                // reads the field instead of the response.
                                data = response;

                                if (data != null) {
                                    initActivityHeader(data.getTitle(), data.getIcon());
                                    initBreadcrumbsLayout();
                                    initFavoriteRow(getUrlExtraData(), data.getTitle(), data.getIcon(), sportCatCompType);
                                    // Unlike the menu, the banner goes to initBannerLayout without
                                    // a presence check.
                                    initBannerLayout(data.getBanner(), sportCatCompType);
                                    initEventDataByTabMap(data.getEventsMap());
                                    // A competition may have no menu; in that case the previous
                                    // menu rows are kept as they are.
                                    if (null != data.getMenu()) {
                                        initTabMenu(data.getMenu());
                                    }
                                    initTabLayout(data.getFilters());
                                }

                                // Runs even for a null response, so the loading state ends either
                                // way.
                                setContentVisibility(true, isPullToRefresh);
                            }
                        });
                    }

                    // On failure, loading ends and whatever content was already loaded is shown.
                    @Override
                    public void onError(SNCUFMessage error) {
                        setContentVisibility(true, isPullToRefresh);
                    }
                });
    }

    /**
     * Init breadcrumbs view
     */
    private void initBreadcrumbsLayout() {
        if (data != null) {
            super.initBreadcrumbsLayout(data.getBreadcrumbItems());
        }
    }

    /**
     * Init tab menu
     *
     * @param sncSectionList
     */
    private void initTabMenu(List<SNCSection> sncSectionList) {
        // Clearing before adding lets a refresh replace the menu rows instead of duplicating them.
        menuItemViewList.clear();
        menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList(sncSectionList));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // The true flag makes the base class treat this fetch as a pull-to-refresh.
        fetchData(true);
    }

}
