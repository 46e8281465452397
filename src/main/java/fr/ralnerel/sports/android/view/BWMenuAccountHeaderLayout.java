/*
 * Header view for the account menu that shows the player's freebet balance and main balance, and
 * refreshes them whenever an SNCRefreshAccountDataEvent is posted on the default EventBus. The
 * layout is inflated into this frame and its two text views are bound by ButterKnife before any
 * update. Subscription follows the window: it is added on attach if absent and removed on detach.
 * The single-context constructor also registers at once.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.event.SNCRefreshAccountDataEvent;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BWMenuAccountHeaderLayout extends FrameLayout {

    @BindView(R.id.text_freebet_amount)
    SNCTextView freebetAmountText;

    @BindView(R.id.text_balance_amount)
    SNCTextView balanceAmountText;


    public BWMenuAccountHeaderLayout(Context context) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_header_menu_user_account, this, true);
        ButterKnife.bind(BWMenuAccountHeaderLayout.this);
        // Because of this registration, onAttachedToWindow finds the view already registered and
        // skips its own call, since EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);

        initView();
    }

    public BWMenuAccountHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_header_menu_user_account, this, true);
        ButterKnife.bind(BWMenuAccountHeaderLayout.this);


        initView();
    }

    private void initView() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void updateViews() {
        // Both amounts come from the current player held by SNCSessionManager and go through
        // SNCTools.getMoneyFormat with the "€" and "." arguments; the two flags are passed through
        // unchanged.
        freebetAmountText.setText(SNCTools.getMoneyFormat(SNCSessionManager.getInstance().getPlayer().getBalanceFreebet(), "€", ".", true, false));
        balanceAmountText.setText(SNCTools.getMoneyFormat(SNCSessionManager.getInstance().getPlayer().getBalance(), "€", ".", true, false));

    }

    // region EVENTBUS EVENTS
    // ---------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SNCRefreshAccountDataEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the text views can be updated even
        // when the event is posted from a background thread.
        updateViews();
    }

    // endregion
}
