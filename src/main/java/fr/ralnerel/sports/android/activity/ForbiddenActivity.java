/*
 * Blocking screen that the back key cannot leave; the retry button is the only way out. A tap
 * disables the button, shows a progress dialog, waits ten seconds, then requests the configuration
 * again. Success restarts the app at SplashActivity and finishes this screen. Failure re-enables
 * the button, removes the dialog and posts any error text as a message event.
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

public class ForbiddenActivity extends EventReceiverActivity {

	@BindView(R.id.button_retry) BWButtonView retryBtn;

	/**
	 * Delay in milliseconds passed to postDelayed before each retry.
	 */
	private static int REFRESH_COOLDOWN_DURATION = 10 * 1000; // 10 secs

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Do not check services in base activity life cycle related method
		setOnConfigurationCheckEnabled(false);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forbidden);
		ButterKnife.bind(this);

		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Coming back to the screen clears any leftover progress dialog and re-enables retry, so a
		// new attempt can start.
		SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
		retryBtn.setEnabled(true);
	}

	/**
	 * Left empty so the back key cannot leave this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	private void initView() {
		retryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled at once so that repeated taps during the wait do not queue more checks.
				retryBtn.setEnabled(false);
				SNCDialogManager.getInstance().showProgressDialog(ForbiddenActivity.this, null, null, false);

				// The Handler is tied to the thread that creates it, here the UI thread handling
				// the click, so checkServices runs on that thread after the delay.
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
		// check APIs and services again
		SNCApiManager.getInstance().getConfig(this, new SNCConfigCallback() {
			@Override
			public void onSuccess(SNCConfiguration sncConfiguration, SNCUFMessage message) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							Intent intent = new Intent(ForbiddenActivity.this, SplashActivity.class);
							// NO_HISTORY keeps the splash screen out of the back stack once it is
							// left, and CLEAR_TOP removes activities above an existing splash
							// instance.
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
									Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();

						} catch (Exception e) {
							// If starting the splash screen fails, the error path runs with no
							// message: the button is re-enabled, the dialog is dismissed and
							// nothing is posted.
							onError(null);
						}
					}
				});
			}

			@Override
			public void onError(final SNCUFMessage sncErrorMessage) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						retryBtn.setEnabled(true);
						SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
						if (sncErrorMessage != null) {
							EventBus.getDefault().post(new SNCMessageEvent(false, sncErrorMessage.getText()));
						}
					}
				});
			}
		});
	}
}
