package fr.ralnerel.sports.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCDidLogoutEvent;
import com.mivotix.mobile.android_sdk.event.SNCDoLogoutEvent;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;
import com.mivotix.mobile.android_sdk.event.SNCNotificationValidatedEvent;
import com.mivotix.mobile.android_sdk.event.SNCWebViewEvent;
import com.mivotix.mobile.android_sdk.fragment.SNCBaseSheeDialogFragment;
import com.mivotix.mobile.android_sdk.manager.SNCNotificationManager;
import com.mivotix.mobile.android_sdk.tools.SNCWebViewClient;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWWebView;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;
import fr.ralnerel.sports.android.view.classic.BWTextView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom-sheet dialog that shows a notification's web page; when validation is mandatory, closing
 * it logs the user out.
 */
public class WebNotificationFragment extends SNCBaseSheeDialogFragment {

    private static final String TAG = WebNotificationFragment.class.getSimpleName();

    //VIEW
    @BindView(R.id.webview)
    BWWebView webView;
    @BindView(R.id.text_title)
    BWTextView titleText;
    @BindView(R.id.loader)
    BWProgressBar loader;

    private int notificationPosition = -1;
    private Boolean sessionRequired = false;
    private HashMap<String, String> headers;
    private String urlAsked = "";
    private boolean isValidateMandatory = false;
    private SNCUFMessage notification;

    /**
     * The notification is passed to the constructor and not stored in the arguments, so after
     * re-creation getExtra finds no "SNCNotification" and it stays null.
     */
    public WebNotificationFragment(SNCUFMessage notification) {
        this.notification = notification;
    }

    public static WebNotificationFragment newInstance(SNCUFMessage notification) {
        Bundle args = new Bundle();
        WebNotificationFragment fragment = new WebNotificationFragment(notification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before inflation so that init() sees the notification the arguments restore.
        getExtra();
        View rootView = inflater.inflate(R.layout.fragment_web_notification, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initView();
        init();
        start();
    }

    private void getExtra() {
        try {
            if (getArguments() != null && getArguments().getSerializable("SNCNotification") != null) {
                notification = (SNCUFMessage) getArguments().getSerializable("SNCNotification");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            // A bad argument is reported to the user and does not crash.
            EventBus.getDefault().post(new SNCMessageEvent(false, getString(R.string.error_failure)));
        }
    }

    private void initView() {
        webView.setWebViewClient(new SNCWebViewClient(getContext()));
    }

    public void init() {
        if (notification != null) {
            if (notification.getTitle() != null)
                titleText.setText(notification.getTitle());
            // The mandatory-validation flag is read only when the options carry a URL.
            if (notification.getOptions() != null && notification.getOptions().getUrl() != null) {
                urlAsked = notification.getOptions().getUrl();
                isValidateMandatory = notification.getOptions().isValidateMandatory();
            }
        }
    }


    public void start() {
        // urlAsked starts as "", so without a URL start is still called with an empty string.
        if (urlAsked != null)
            webView.start(urlAsked, true);
    }

    private void doClose() {
        try {
            // While validation is still mandatory, closing logs out rather than dismissing; the
            // SNCDidLogoutEvent handler then dismisses.
            if (isValidateMandatory)
                EventBus.getDefault().post(new SNCDoLogoutEvent());
            else {
                if (notification != null)
                    SNCNotificationManager.getInstance().removeNotification(getActivity(), notification.hashCode());
                dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

    }

    @OnClick(R.id.icon_close)
    public void finishActivity() {
        doClose();
    }

    @Subscribe
    public void onEvent(SNCDidLogoutEvent e) {
        dismiss();
    }

    @Subscribe
    public void onEvent(SNCNotificationValidatedEvent e) {
        if (e.isConsumed())
            return;
        // Marked consumed before the success check, so a failed validation is also not passed to
        // other subscribers.
        e.setConsumed(true);
        if (e.isSuccess()) {
            isValidateMandatory = false;
            // notification is not null-checked here, unlike in doClose.
            SNCNotificationManager.getInstance().removeNotification(getActivity(), notification.hashCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SNCWebViewEvent e) {
        // Type 0 starts a load, 1 and 2 end it, and 3 shows the loader over the visible page;
        // other types are ignored.
        switch (e.getEventType()) {
            case 0:
                loader.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                loader.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                break;
            case 3:
                loader.setVisibility(View.VISIBLE);
                break;
        }
    }

}
