/*
 * Launch screen that gates entry to the app: on each resume it checks connectivity, reads any
 * dynamic link for a btag, then loads the remote configuration and the menu before choosing where
 * to go. State is set in order and read later: getExtraData in onCreate fixes either the
 * destination intent or a push action event, the config callback stores the default affiliate
 * btag, and goToNextActivity picks between an update event, a biometric prompt and
 * startNextActivity. A failed configuration fetch keeps this screen with a retry button, and being
 * offline posts a connection-missing action on EventBus instead.
 */
package fr.ralnerel.sports.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.orhanobut.hawk.Hawk;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCConfigCallback;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.helper.SNCDeepLinkingHelper;
import com.mivotix.mobile.android_sdk.manager.SNCAppConfiguration;
import com.mivotix.mobile.android_sdk.manager.SNCDialogManager;
import com.mivotix.mobile.android_sdk.manager.SNCMenuManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.manager.BTWTrackingManager;
import fr.ralnerel.sports.android.tool.BWToast;
import fr.ralnerel.sports.android.tool.biometric.BWKeyManager;
import fr.ralnerel.sports.android.view.classic.BWButtonView;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;
import fr.ralnerel.sports.android.view.classic.BWTextView;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends EventReceiverActivity
{
    /**
     * Fields below are assigned by ButterKnife.bind in onCreate and stay null until that call
     * runs.
     */
    @BindView(R.id.image_logo)
    ImageView logoView;
    @BindView(R.id.version)
    BWTextView versionNameText;
    @BindView(R.id.loader)
    BWProgressBar progressBar;
    @BindView(R.id.button_retry)
    BWButtonView retryBtn;

    private static final String TAG = "SplashActivity";

    /**
     * Launch intent reused as the navigation target: getExtraData keeps its original class when a
     * push action is found and retargets it to HomeActivity otherwise.
     */
    private Intent intent;

    // Action from a push notification, posted instead of starting the next activity
    private SNCGoToActionEvent pushNotificationToActionEvent = null;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Turns off the base activity's account, notification and configuration-check handling for
        // this screen.
        setOnAccountEnabled(false);
        setOnNotificationEnabled(false);
        setOnConfigurationCheckEnabled(false);

        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        // Has to run before any navigation, since it sets the intent field or
        // pushNotificationToActionEvent, both read by startNextActivity.
        getExtraData();

        initView();

        initViewListeners();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume, not only after onCreate, so coming back to this screen refetches
        // the configuration and rereads the dynamic link.
        initConfiguration();
    }

    private void initViewListeners()
    {
        // The retry button, made visible only by the config error path, reruns the whole online
        // check and fetch.
        retryBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                initConfiguration();
            }
        });
    }

    /**
     * Reads any pending dynamic link from the launch intent and saves its btag query parameter
     * with the tracking manager when present. A failure is only logged, and fetchConfigurationData
     * is started independently, so tracking does not hold up the configuration.
     */
    private void initTracking()
    {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>()
                {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // A null result means the intent carried no dynamic link, and
                                // nothing is saved.
                                if(pendingDynamicLinkData != null)
                                {
                                    // Get deep link from result
                                    Uri deepLink = pendingDynamicLinkData.getLink();
                                    if (deepLink.getQueryParameter("btag") != null)
                                        BTWTrackingManager.getInstance().saveBtag(deepLink.getQueryParameter("btag"));
                                }
                            }
                        });
                    }
                })
                .addOnFailureListener(this, new OnFailureListener()
                {
                    @Override
                    public void onFailure(Exception e)
                    {
                        Log.w(TAG, "getDynamicLink:onFailure", e);
                    }
                });
    }

    private void initView()
    {
        versionNameText.setText(SNCAppConfiguration.getInstance().getAppVersionName());
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    private void initConfiguration()
    {
        // Offline, neither tracking nor fetching runs; the GoToConnectionMissing action is posted
        // on EventBus and the loader and retry button are left as they were.
        if(SNCTools.isOnline(this))
        {
            initTracking();
            fetchConfigurationData();
        }
        else
            EventBus.getDefault().post(new SNCGoToActionEvent("GoToConnectionMissing"));
    }

    private void fetchConfigurationData()
    {
        // The error callback reverses these two visibilities; the success path leaves the loader
        // showing while the menu loads and navigation follows.
        retryBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        SNCApiManager.getInstance().getConfig(this, new SNCConfigCallback()
        {
            @Override
            public void onSuccess(SNCConfiguration sncConfiguration, SNCUFMessage sncUFMessage)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Any exception here, from reading the operator information or starting
                        // the menu fetch, is routed to this callback's onError with a null
                        // message, which brings back the retry button and dismisses the progress
                        // dialog.
                        try
                        {
                            // When the configuration carries a default affiliate Android id, it
                            // becomes the tracking manager's default btag.
                            if (SNCConfiguration.getInstance().getOperatorInformation().getDefaultAffiliateAndroidId() != null && SNCConfiguration.getInstance().getOperatorInformation().getDefaultAffiliateAndroidId() != null)
                            {
                                BTWTrackingManager.getInstance().setDefaultAffiliateAndroidBtag(SNCConfiguration.getInstance().getOperatorInformation().getDefaultAffiliateAndroidId());
                            }
                            fetchMenuData();
                        }
                        catch(Exception e)
                        {
                            onError(null);
                        }

                        // Runs after the menu fetch has started, and also after the exception
                        // path; 3000 is passed as the fourth argument where the error path passes
                        // 0.
                        if (sncUFMessage != null)
                            SNCDialogManager.getInstance().setResultDialog(SplashActivity.this, sncUFMessage, true, 3000, null);
                    }
                });
            }

            @Override
            public void onError(final SNCUFMessage sncUFMessage)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        retryBtn.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);

                        // A message is shown in a result dialog; without one, as after the
                        // exception above, only the progress dialog is dismissed.
                        if(sncUFMessage != null)
                            SNCDialogManager.getInstance().setResultDialog(SplashActivity.this, sncUFMessage, true, 0, null);
                        else
                            SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                    }
                });
            }
        });
    }

    /**
     * Picks the exit in order: a newer configured Android version posts GoToUpdate; else a
     * logged-out user whose stored APP_BMT flag is Boolean.TRUE, with fingerprint hardware and a
     * remembered key, gets the biometric proposal; anything else starts the next activity. A null
     * Android version entry skips the update check.
     */
    private void goToNextActivity()
    {
        try
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The configured version is passed first and the number extracted from
                    // BWConstants.APP_VERSION_NAME second; only a positive versionCompare result
                    // opens the update screen.
                    if(SNCConfiguration.getInstance().getApplication().getAndroidVersion() != null &&
                            SNCTools.versionCompare(SNCConfiguration.getInstance().getApplication().getAndroidVersion().getVersion(), SNCTools.extractVersionNumber(BWConstants.APP_VERSION_NAME)) > 0)
                        EventBus.getDefault().post(new SNCGoToActionEvent("GoToUpdate"));
                    // Offer biometric login
                    else if (!SNCSessionManager.getInstance().isLogged() && Hawk.get("APP_BMT") != null && Hawk.get("APP_BMT") == Boolean.TRUE && SNCTools.isFingerprintHardwareDetected(SplashActivity.this) && BWKeyManager.isKeyRememberExist())
                    {
                        // Successful login and cancellation both continue to startNextActivity.
                        showBiometricProposalDialog(new OnBiometricActionListener()
                        {
                            @Override
                            public void onLoginSuccess()
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        startNextActivity();
                                    }
                                });
                            }

                            @Override
                            public void onLoginError()
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                    }
                                });
                            }

                            @Override
                            public void onLoginCancelled()
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        startNextActivity();
                                    }
                                });
                            }
                        });
                    }
                    else
                        startNextActivity();
                }
            });
        }
        catch(Exception e)
        {
            // If the checks throw while this call runs, only an error toast appears and no
            // navigation happens.
            BWToast.showError(this, getString(R.string.error_classic));
        }
    }

    /**
     * Called by the biometric callbacks and by the direct path. A push action wins and is posted
     * as an event, without finishing this activity; otherwise the prepared intent is started with
     * FLAG_ACTIVITY_CLEAR_TOP and finish keeps the splash off the back stack.
     */
    public void startNextActivity()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(pushNotificationToActionEvent != null)
                    EventBus.getDefault().post(pushNotificationToActionEvent);
                else
                {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * The menu result does not change the outcome: success and error both go on to
     * goToNextActivity.
     */
    private void fetchMenuData()
    {
        SNCMenuManager.getInstance().fetchData(this, true, new SNCMenuManager.OnActionListenter()
        {
            @Override
            public void onSuccess()
            {
                goToNextActivity();
            }

            @Override
            public void onError()
            {
                goToNextActivity();
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void getExtraData()
    {
        if(getIntent() != null)
        {
            intent = getIntent();

            // The launch intent's extras (a notification tap hands over the message's nav_* data);
            // without them the intent is redirected to HomeActivity.
            Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            // A push action needs both nav_url_key and nav_type, or nav_url alone; for example
            // extras with only nav_type match neither test and the intent is sent to HomeActivity.
            if((bundle.containsKey("nav_url_key") && bundle.containsKey("nav_type")) || bundle.containsKey("nav_url"))
                pushNotificationToActionEvent = SNCDeepLinkingHelper.getActionEvent(bundle);
            else
                intent.setClass(this, HomeActivity.class);
        }
    }

}
