/*
 * Keeps the user on a no-connection screen until a configuration request to the SDK succeeds. The
 * retry button disables itself, shows a progress dialog and, after a 6000 ms delay, calls
 * checkServices. On success SplashActivity is launched and this screen finishes; on failure the
 * button is re-enabled, the dialog dismissed and an error message may be posted. onResume resets
 * the same button and dialog state, so the screen is usable again when it returns to the
 * foreground.
 */
package fr.ralnerel.sports.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCConfigCallback;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;
import com.mivotix.mobile.android_sdk.manager.SNCDialogManager;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWButtonView;

import org.greenrobot.eventbus.EventBus;

public class ConnectionMissingActivity extends EventReceiverActivity {

    @BindView(R.id.button_retry) BWButtonView retryBtn;

    /**
     * Delay in milliseconds passed to Handler.postDelayed, so 6000 means checkServices runs 6
     * seconds after a tap.
     */
    private static int REFRESH_COOLDOWN_DURATION = 6000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnConfigurationCheckEnabled(false);
        setContentView(R.layout.activity_connection_missing);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress dialog still showing from a pending retry.
        SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
        retryBtn.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled.
    }

    private void initView() {

        retryBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // disable the button and retry after a delay
                retryBtn.setEnabled(false);
                SNCDialogManager.getInstance().showProgressDialog(ConnectionMissingActivity.this, null, null, false);
                // The Handler is created on the click's thread, the main thread, so checkServices
                // also runs there; the button stays disabled until a callback or onResume
                // re-enables it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkServices();
                    }
                }, REFRESH_COOLDOWN_DURATION);
            }
        });
    }

    public void checkServices() {
        SNCApiManager.getInstance().getConfig(this, new SNCConfigCallback() {
            @Override
            public void onSuccess(SNCConfiguration configuration, SNCUFMessage cmsResponse) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // return to initial screen
                            Intent i = new Intent(ConnectionMissingActivity.this, SplashActivity.class);
                            // CLEAR_TOP drops activities above an existing SplashActivity in the
                            // task, and NO_HISTORY keeps the splash out of the back stack once it
                            // is left.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_NO_HISTORY);

                            startActivity(i);
                            finish();
                        } catch (Exception e) {
                            // A failed launch is handled as an error with no message, which
                            // re-enables the button and closes the dialog without posting an
                            // event.
                            onError(null);
                        }
                    }
                });
            }

            @Override
            public void onError(final SNCUFMessage cmsResponse) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        retryBtn.setEnabled(true);
                        SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);

                        // The error event is posted only when a response object came back.
                        if (cmsResponse != null) {
                            EventBus.getDefault().post(new SNCMessageEvent(false, cmsResponse.getText()));
                        }
                    }
                });

            }
        });
    }


}
