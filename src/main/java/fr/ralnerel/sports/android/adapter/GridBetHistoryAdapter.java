/*
 * Shows a user's grid stakes as rows, with a legal operator footer and a load-more footer that is
 * attached only while more pages exist. After each page the owner calls setMoreAvailable to attach
 * or remove that footer, and calls stopLoading to end its loading state. The footer's onStart
 * posts SNCLoadMoreStartedEvent, so an EventBus subscriber can fetch the next page.
 */
package fr.ralnerel.sports.android.adapter;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivotix.mobile.android_sdk.entity.SNCStake;
import com.mivotix.mobile.android_sdk.event.SNCLoadMoreStartedEvent;
import com.mivotix.mobile.android_sdk.view.SNCLoadMoreView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWEmptyLayout;
import fr.ralnerel.sports.android.view.BWLoadMoreView;
import fr.ralnerel.sports.android.view.footer.BWOperatorFooterView;
import fr.ralnerel.sports.android.viewholder.GridHistoryViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GridBetHistoryAdapter extends BaseQuickAdapter<SNCStake, GridHistoryViewHolder> {

    /**
     * Footer positions passed to addFooterView for the legal footer and for the load-more footer.
     */
    private static final int FOOTER_INDEX_LEGAL = 20;
    private static final int FOOTER_INDEX_LOAD_MORE = 10;

    private SNCLoadMoreView loadMoreView;
    private boolean isMoreAvailable = false;
    /**
     * True while loadMoreView is attached as a footer, so it is never added twice.
     */
    private boolean loadMoreViewAdded = false;

    public GridBetHistoryAdapter(Context context, List<SNCStake> data, boolean useMainScope) {
        super(R.layout.item_row_grid_stake, data);
        addCustomParams(context);
    }

    @Override
    protected void convert(GridHistoryViewHolder helper, SNCStake item) {
        // A stake that fails to bind is logged under the adapter's TAG instead of crashing the
        // list; String.valueOf turns a null exception message into the text "null".
        try {
            helper.setupGridStake(item);
        } catch (Exception ex) {
            Log.e(TAG, String.valueOf(ex.getLocalizedMessage()), ex);
        }
    }

    private void addCustomParams(Context context) {
        setEmptyView(new BWEmptyLayout(context, context.getString(R.string.empty_no_grids_found)));

        BWOperatorFooterView operatorFooterView = new BWOperatorFooterView(context);
        addFooterView(operatorFooterView, FOOTER_INDEX_LEGAL);
        // Created once here but attached only by setupLoadMoreView, so stopLoading always has a
        // view to call even when it is not shown.
        loadMoreView = new BWLoadMoreView(context);

        setHeaderFooterEmpty(false, true);
        openLoadAnimation(3);
        isFirstOnly(true);
    }

    private void setupLoadMoreView() {
        loadMoreView.setListener(new SNCLoadMoreView.SNCLoadMoreListener() {
            @Override
            public void onStart() {
                EventBus.getDefault().post(new SNCLoadMoreStartedEvent());
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onEnd() {

            }
        });
        addFooterView(loadMoreView, FOOTER_INDEX_LOAD_MORE);
        loadMoreViewAdded = true;
    }

    public void setMoreAvailable(boolean moreAvailable) {
        isMoreAvailable = moreAvailable;

        // True while detached attaches the footer; true while attached does nothing; false removes
        // it and clears the flag, so a later true attaches it again and sets its listener once
        // more.
        if (isMoreAvailable && !loadMoreViewAdded) {
            setupLoadMoreView();
        } else if (!isMoreAvailable) {
            removeFooterView(loadMoreView);
            loadMoreViewAdded = false;
        }
    }

    public void stopLoading() {
        loadMoreView.stopLoading();
    }
}
