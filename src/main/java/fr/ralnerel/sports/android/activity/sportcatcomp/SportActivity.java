/*
 * Shows one sport loaded from the SDK with the value returned by getUrlExtraData. It shares the
 * category and competition layout but turns favorites off. onCreate binds views and starts a
 * fetch. The success callback stores the response in data and builds header, breadcrumbs, favorite
 * row, optional banner, events per tab, optional menu and filter tabs in that order. Content is
 * hidden at the start of each fetch and shown again after success or error, and pull-to-refresh
 * repeats the fetch.
 */
package fr.ralnerel.sports.android.activity.sportcatcomp;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCSportCallback;
import com.mivotix.mobile.android_sdk.entity.SNCSection;
import com.mivotix.mobile.android_sdk.entity.SNCSport;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCRowItemViewCreatorHelper;

import fr.ralnerel.sports.android.R;

import java.util.List;

/**
 * Displays a sport: header, breadcrumbs, banner, events and tab menu.
 */
public class SportActivity extends BaseSportActivity {

    /**
     * Log tag
     */
    private static final String TAG = "SportActivity";
    /**
     * Data
     */
    private SNCSport data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_sportcatcomp);

        // Favorite enabled?
        setFavoriteEnabled(false);

        // Type
        sportCatCompType = "sport";

        // Needs the layout set by super.onCreate to exist, and has to come before initView and
        // initViewListeners use the bound views.
        ButterKnife.bind(this);
        initView();
        initViewListeners();

        fetchData(false);
    }

    /**
     * Fetch data
     */
    private void fetchData(final boolean isPullToRefresh) {
        // Enters the loading state. Both the success and error callbacks leave it with the true
        // call.
        setContentVisibility(false, isPullToRefresh);

        SNCApiManager.getInstance().getSport(SportActivity.this, getUrlExtraData(), new SNCSportCallback() {
            @Override
            public void onSuccess(final com.mivotix.mobile.android_sdk.entity.SNCSport response,
                                  final SNCUFMessage messages) {
                // Posted to the UI thread because the SDK callback thread is not guaranteed to be
                // the main one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assigned first because initBreadcrumbsLayout works from this field.
                        data = response;

                        if (data != null) {
                            String title = data.getTitle();
                            initActivityHeader(title, data.getIcon());
                            initBreadcrumbsLayout();
                            initFavoriteRow(getUrlExtraData(), data.getTitle(), data.getIcon(), sportCatCompType);
                            // The banner and the menu are each optional here and are skipped when
                            // absent.
                            if (data.getBanner() != null) {
                                initBannerLayout(data.getBanner(), sportCatCompType);
                            }
                            initEventDataByTabMap(data.getEventsMap());
                            if (data.getMenu() != null) {
                                initTabMenu(data.getMenu());
                            }
                            initTabLayout(data.getFilters());
                        }

                        // Ends loading even when the response is null, leaving any earlier views
                        // on screen.
                        setContentVisibility(true, isPullToRefresh);
                    }
                });
            }

            // On error, the loading state is ended so the screen is shown again.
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
        // Replaces the menu rows on each success, so refreshing never piles up duplicates.
        menuItemViewList.clear();
        menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList(sncSectionList));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // true selects refresh-style loading for the repeated fetch.
        fetchData(true);
    }

}
