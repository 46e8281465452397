/*
 * Lists promotions in the shared list screen. onCreate sets a default title and starts the first
 * fetch. Each fetch, whether the first or a pull-to-refresh, passes the API answer to showAnswer,
 * which builds a new PromotionsAdapter on the UI thread.
 */
package fr.ralnerel.sports.android.activity;

import android.os.Bundle;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCPromotionsCallback;
import com.mivotix.mobile.android_sdk.entity.SNCPromotion;
import com.mivotix.mobile.android_sdk.entity.SNCPromotions;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.PromotionsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the current promotions; each card's button opens the promotion page in a web view.
 * The API reports its errors as an empty success, which shows the empty list.
 */
public class PromotionsActivity extends BWListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_promotions);

        activityHeaderEnabled = true;
        if (getActivityTitleExtraData() == null) {
            setActivityTitleExtraData("Promotions");
        }

        fetchData(false);
    }

    @Override
    public void fetchData(final boolean isPullToRefresh) {
        // On pull-to-refresh only the loader is hidden, and the current rows stay visible under
        // the refresh spinner.
        setContentVisibility(false, isPullToRefresh);
        SNCApiManager.getInstance().getPromotions(this, new SNCPromotionsCallback() {
            @Override
            public void onSuccess(final SNCPromotions promotions, final SNCUFMessage message) {
                showAnswer(true, message, isPullToRefresh, () -> setData(promotions));
            }

            @Override
            public void onError(final SNCUFMessage message) {
                // With no bind step the previous rows stay; the list is shown again and a
                // non-empty message is posted as an error event.
                showAnswer(false, message, isPullToRefresh, null);
            }
        });
    }

    private void setData(SNCPromotions promotions) {
        List<SNCPromotion> promotionList = new ArrayList<>();
        // A null answer or list falls back to an empty list, so the adapter is rebuilt on every
        // success.
        if (promotions != null && promotions.getPromotions() != null) {
            promotionList = promotions.getPromotions();
        }
        recyclerView.setAdapter(new PromotionsAdapter(promotionList, this));
    }
}
