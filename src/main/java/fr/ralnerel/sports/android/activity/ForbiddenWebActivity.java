/*
 * Shows a web page full-screen from the "url" intent extra and lets the page ask for a retry. A
 * retry event shows a progress dialog, waits REFRESH_COOLDOWN_DURATION milliseconds, and then
 * calls checkServices to fetch the configuration. On success the configuration is stored and
 * SplashActivity is started with CLEAR_TOP; on failure only the dialog is dismissed. Back presses
 * are swallowed, so the success path is the only way this code leaves the screen.
 */
package fr.ralnerel.sports.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCConfigCallback;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCWebViewRetryEvent;
import com.mivotix.mobile.android_sdk.manager.SNCDialogManager;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWWebView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForbiddenWebActivity extends EventReceiverActivity {

    /**
     * Delay in milliseconds between a retry event and the configuration request; 6000 means the
     * check starts six seconds after the page asks.
     */
    private static int REFRESH_COOLDOWN_DURATION = 6000;
    private static String TAG = ForbiddenWebActivity.class.getSimpleName();
    /**
     * Stays null when the intent carries no "url" extra, and then initViews loads nothing.
     */
    private String urlAsked;

    @BindView(R.id.webview)
    BWWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOnConfigurationCheckEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forbidden_web);
        ButterKnife.bind(this);
        getExtras();
        initViews();
    }

    private void getExtras() {
        // A missing extras bundle makes extras.getString throw; the catch only logs it and leaves
        // urlAsked null.
        try {
            if (getIntent() != null) {
                Bundle extras = getIntent().getExtras();
                if (extras.getString("url") != null) {
                    this.urlAsked = extras.getString("url");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any progress dialog still showing, for example one opened by a retry before the
        // activity went to the background.
        SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
    }

    private void initViews() {
        if(urlAsked != null) {
            this.webView.start(this.urlAsked, false);
        }
    }

    public void checkServices() {
        // Both callbacks move to the main thread with runOnUiThread before they touch the dialog
        // or start an activity.
        SNCApiManager.getInstance().getConfig(this,new SNCConfigCallback() {
            @Override
            public void onSuccess(final SNCConfiguration SNCConfiguration, final SNCUFMessage sncMessages) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                            // The fetched configuration is stored as the shared instance before
                            // SplashActivity is launched.
                            SNCConfiguration.setInstance(SNCConfiguration);
                            Intent intent = new Intent(ForbiddenWebActivity.this, SplashActivity.class);
                            // If a SplashActivity is already in the task, CLEAR_TOP closes every
                            // activity above it, this one included; otherwise a new splash is
                            // stacked on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getLocalizedMessage());
                            // Any exception while applying the result falls back to the error
                            // path, which only dismisses the dialog and leaves this page showing.
                            onError(sncMessages);
                        }
                    }
                });
            }
            @Override
            public void onError(SNCUFMessage sncMessages) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                    }
                });
            }
        });
    }

    /**
     * A retry event is handled once only: marking it consumed stops other subscribers from
     * starting a second check. The page posts it from the web view's bridge thread, so it is
     * handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SNCWebViewRetryEvent event) {
        if (!event.isConsumed()) {
            SNCDialogManager.getInstance().showProgressDialog(this, null, null, false);
            // The Handler is created during MAIN-thread delivery, so checkServices runs on the
            // main thread after the 6000 ms delay, and the progress dialog stays up for the whole
            // wait.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    checkServices();
                }
            }, REFRESH_COOLDOWN_DURATION);
            event.setConsumed(true);
        }
    }

    /**
     * Empty override: the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
