package fr.ralnerel.sports.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCPromotionsCallback;
import com.mivotix.mobile.android_sdk.entity.SNCPromotion;
import com.mivotix.mobile.android_sdk.entity.SNCPromotions;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.PromotionsAdapter;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * List of the current promotions; each card's button opens the promotion page in a web view.
 * The API reports its errors as an empty success, which shows the empty list.
 */
public class PromotionsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview) RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loader) BWProgressBar loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_promotions);
        ButterKnife.bind(this);

        activityHeaderEnabled = true;
        if (getActivityTitleExtraData() == null) {
            setActivityTitleExtraData("Promotions");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        fetchData(false);
    }

    public void fetchData(final boolean isPullToRefresh) {
        setContentVisibility(false, isPullToRefresh);
        SNCApiManager.getInstance().getPromotions(this, new SNCPromotionsCallback() {
            @Override
            public void onSuccess(final SNCPromotions promotions, final SNCUFMessage message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(promotions);
                        setContentVisibility(true, isPullToRefresh);
                        if (message != null && message.getText() != null && !message.getText().isEmpty()) {
                            EventBus.getDefault().post(new SNCMessageEvent(true, message.getText()));
                        }
                    }
                });
            }

            @Override
            public void onError(final SNCUFMessage message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setContentVisibility(true, isPullToRefresh);
                        if (message != null && message.getText() != null && !message.getText().isEmpty()) {
                            EventBus.getDefault().post(new SNCMessageEvent(false, message.getText()));
                        }
                    }
                });
            }
        });
    }

    private void setData(SNCPromotions promotions) {
        List<SNCPromotion> promotionList = new ArrayList<>();
        if (promotions != null && promotions.getPromotions() != null) {
            promotionList = promotions.getPromotions();
        }
        recyclerView.setAdapter(new PromotionsAdapter(promotionList, this));
    }

    public void setContentVisibility(boolean isContentReady, boolean isPullToRefresh) {
        if (isContentReady) {
            loader.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (isPullToRefresh) {
            loader.setVisibility(View.GONE);
        } else {
            loader.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        fetchData(true);
    }
}
