/*
 * Shows one category loaded from the SDK with the value returned by getUrlExtraData. onCreate sets
 * the shared layout, binds views and starts a fetch. On success the response is stored in data and
 * the screen is built in this order: header, breadcrumbs, favorite row, optional banner, events
 * per tab, optional menu, then filter tabs. Pull-to-refresh runs the same fetch again. Content is
 * hidden at the start of each fetch and shown again after success or error.
 */
package fr.ralnerel.sports.android.activity.sportcatcomp;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCCategoryCallback;
import com.mivotix.mobile.android_sdk.entity.SNCCategory;
import com.mivotix.mobile.android_sdk.entity.SNCSection;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCRowItemViewCreatorHelper;

import fr.ralnerel.sports.android.R;

import java.util.List;

/**
 * Displays a category: header, breadcrumbs, favorite row, banner, events and tab menu.
 */
public class CategoryActivity extends BaseSportActivity {

    /**
     * Log tag
     */
    private static final String TAG = "CategoryActivity";
    /**
     * Data
     */
    private SNCCategory data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_sportcatcomp);

        // Favorite enabled?
        setFavoriteEnabled(true);

        // Type
        sportCatCompType = "category";

        // Runs after super.onCreate has set the layout, so the bound views exist. It runs before
        // initView and initViewListeners, which use those views.
        ButterKnife.bind(this);
        initView();
        initViewListeners();

        fetchData(false);
    }

    /**
     * Fetch data
     */
    private void fetchData(final boolean isPullToRefresh) {
        // Hides content while the request runs. The matching true call comes on both the success
        // path and the error path.
        setContentVisibility(false, isPullToRefresh);

        SNCApiManager.getInstance().getCategory(CategoryActivity.this, getUrlExtraData(), new SNCCategoryCallback() {
            @Override
            public void onSuccess(final com.mivotix.mobile.android_sdk.entity.SNCCategory response,
                                  final SNCUFMessage messages) {
                // The SDK callback may arrive off the main thread, so all view work is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the null check because initBreadcrumbsLayout reads this field
                        // rather than taking a parameter.
                        data = response;

                        if (data != null) {
                            initActivityHeader(data.getTitle(), data.getIcon());
                            initBreadcrumbsLayout();
                            initFavoriteRow(getUrlExtraData(), data.getTitle(), data.getIcon(), sportCatCompType);
                            // Banner and menu may be missing from a category, so each is built
                            // only when present.
                            if (null != data.getBanner()) {
                                initBannerLayout(data.getBanner(), sportCatCompType);
                            }
                            initEventDataByTabMap(data.getEventsMap());
                            if (null != data.getMenu()) {
                                initTabMenu(data.getMenu());
                            }
                            initTabLayout(data.getFilters());
                        }

                        // Also reached when the response is null, so loading always ends and
                        // previously built views stay as they were.
                        setContentVisibility(true, isPullToRefresh);
                    }
                });
            }

            // On error the loading state is ended so the screen does not stay in loading.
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
        // Clearing first means a refresh replaces the menu rows instead of appending a second
        // copy.
        menuItemViewList.clear();
        menuItemViewList.addAll(SNCRowItemViewCreatorHelper.createItemViewList(sncSectionList));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // Passes true so the loading state is handled as a refresh rather than a first load.
        fetchData(true);
    }

}
