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

/**
 * Blocking screen shown while the services answer HTTP 503; the retry button rechecks the
 * configuration and returns to the splash screen once the services answer again.
 */
public class MaintenanceActivity extends EventReceiverActivity {

	@BindView(R.id.button_retry) BWButtonView retryBtn;

	/**
	 * Delay in milliseconds before a retry actually calls the server.
	 */
	private static int REFRESH_COOLDOWN_DURATION = 10 * 1000; // 10 secs

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Do not check services in base activity life cycle related method
		setOnConfigurationCheckEnabled(false);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance);
		ButterKnife.bind(this);

		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A retry answered 503 again brings this screen back to the front with its progress
		// dialog still open.
		SNCDialogManager.getInstance().dismissDialog(1);
		retryBtn.setEnabled(true);
	}

	/**
	 * Back is ignored so the user cannot leave this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	private void initView() {
		retryBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retryBtn.setEnabled(false);
				SNCDialogManager.getInstance().showProgressDialog(MaintenanceActivity.this, null, null, false);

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
			public void onSuccess(SNCConfiguration sncConfiguration, SNCUFMessage message) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							Intent intent = new Intent(MaintenanceActivity.this, SplashActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
									Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();

						} catch (Exception e) {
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
						SNCDialogManager.getInstance().dismissDialog(1);
						if (sncErrorMessage != null) {
							EventBus.getDefault().post(new SNCMessageEvent(false, sncErrorMessage.getText()));
						}
					}
				});
			}
		});
	}
}
