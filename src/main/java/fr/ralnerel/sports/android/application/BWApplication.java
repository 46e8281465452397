/*
 * Sets up the shared SDK singletons when the process starts. attachBaseContext installs MultiDex;
 * Android calls it before onCreate. onCreate first runs SNCApplication's own setup. It then fills
 * SNCAppConfiguration from string resources and BWConstants, registers dialog layouts, and
 * initialises Hawk storage and the API client. Only after that does it start AppsFlyer and clear
 * the session player.
 */
package fr.ralnerel.sports.android.application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerLib;
import com.orhanobut.hawk.Hawk;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.application.SNCApplication;
import com.mivotix.mobile.android_sdk.manager.SNCAppConfiguration;
import com.mivotix.mobile.android_sdk.manager.SNCDialogManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;

import fr.ralnerel.sports.android.R;

public class BWApplication extends SNCApplication {

    private static final String TAG = BWApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before AppsFlyer starts and before the player is cleared, so Hawk and the API
        // client already exist when those steps run.
        initAppConfiguration();

        // The second argument passes no conversion listener, so no attribution callbacks are
        // received here.
        AppsFlyerLib.getInstance().init(getString(R.string.token_appsflyer), null, this);
        AppsFlyerLib.getInstance().start(this);
        AppsFlyerLib.getInstance().setDebugLog(false);

        // Every process start begins with no player set in SNCSessionManager.
        SNCSessionManager.getInstance().setPlayer(null);
    }

    private void initAppConfiguration() {
        // Only getPackageInfo on the last line can throw NameNotFoundException. If it does, every
        // earlier setter has already run and only the version code stays unset.
        try {
            SNCAppConfiguration.getInstance().setBaseURL(getString(R.string.url_base));
            SNCAppConfiguration.getInstance().setComponentDataSuffixURL(getString(R.string.url_suffix_component_data));
            SNCAppConfiguration.getInstance().setEventSourceURL(getString(R.string.url_event_source));
            // The same language constant feeds both the event source language and the app
            // language, so the two always agree.
            SNCAppConfiguration.getInstance().setEventSourceLanguage(BWConstants.APP_LANGUAGE);
            SNCAppConfiguration.getInstance().setAppLanguage(BWConstants.APP_LANGUAGE);
            SNCAppConfiguration.getInstance().setPartnerLiveId(BWConstants.APP_PARTNER_ID);
            SNCAppConfiguration.getInstance().setOperatorUserAgentKey(BWConstants.APP_USER_AGENT_KEY);
            SNCAppConfiguration.getInstance().setAppVersionName(BWConstants.APP_VERSION_NAME);
            SNCAppConfiguration.getInstance().setOperatorPackageName(getApplicationContext().getPackageName());
            SNCAppConfiguration.getInstance().setAppVersionCode(getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        // Sits outside the try, so the generic error message is set even when the version code
        // lookup fails.
        SNCAppConfiguration.getInstance().setGenericErrorMessage(getString(R.string.error_classic));

        SNCDialogManager.getInstance().setLayoutSimpleDialog(R.layout.ope_dialog_simple);
        SNCDialogManager.getInstance().setLayoutProgressDialog(R.layout.ope_dialog_progress);
        SNCDialogManager.getInstance().setLayoutUserActionDialog(R.layout.ope_dialog_user_action);

        // Hawk must be built here before any Hawk.get or Hawk.put, such as the APP_RMBR and
        // APP_BMT reads in LoginFragment.
        Hawk.init(getApplicationContext()).build();

        // The client gets the application context, so it does not hold on to any activity.
        SNCApiManager.getInstance().initClient(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs after super.attachBaseContext because MultiDex.install needs the base context to be
        // attached.
        MultiDex.install(this);
    }
}
