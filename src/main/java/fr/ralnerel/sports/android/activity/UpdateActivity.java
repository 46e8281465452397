/*
 * Update screen driven by the Android version entry of the already loaded configuration, read once
 * at construction. When that entry has a web URL the screen just shows that page in a web view
 * with a loader; otherwise it builds a native layout whose changelog, title and dismiss controls
 * depend on the entry's description and mandatory flag. The update button opens the store listing
 * through a market URI, falling back to the Play Store website, and the later and close controls
 * both leave for HomeActivity.
 */
package fr.ralnerel.sports.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationVersion;
import com.mivotix.mobile.android_sdk.tools.SNCWebViewClient;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWWebView;
import fr.ralnerel.sports.android.view.classic.BWProgressBar;

public class UpdateActivity extends EventReceiverActivity
{
    private static final String TAG = "UpdateActivity";

    /**
     * Read in the constructor, before onCreate, so the configuration singleton must already hold a
     * non-null Android version entry; init dereferences it directly.
     */
    private final SNCConfigurationVersion config;
    /**
     * Starts true and is replaced by config.isMandatory() only on the native path; the web path
     * never reads it.
     */
    private boolean mandatory;

    @BindView(R.id.layout_native)
    ViewGroup nativeLayout;
    @BindView(R.id.icon_close_activity)
    ImageView closeActivityIcon;
    @BindView(R.id.layout_web)
    ViewGroup webViewLayout;
    @BindView(R.id.webview)
    BWWebView webView;
    @BindView(R.id.loader)
    BWProgressBar webViewLoader;

    @BindView(R.id.layout_changelog)
    ViewGroup changelogLayout;
    @BindView(R.id.image_update_logo)
    ImageView updateLogoView;
    @BindView(R.id.text_update_title)
    SNCTextView updateTitleView;
    @BindView(R.id.text_update_description_title)
    SNCTextView updateDescriptionTitleView;
    @BindView(R.id.text_update_description)
    SNCTextView updateDescriptionView;
    @BindView(R.id.text_update_later)
    SNCTextView updateLaterView;
    @BindView(R.id.icon_update_button)
    ImageView updateButtonView;
    @BindView(R.id.text_update_description_version)
    SNCTextView updateDescriptionVersionText;

    public UpdateActivity()
    {
        this.config = SNCConfiguration.getInstance().getApplication().getAndroidVersion();
        this.mandatory = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Disable the configuration check for this activity
        setOnConfigurationCheckEnabled(false);

        // setOnConfigurationCheckEnabled is called before this, so the flag is already off while
        // the base class's onCreate runs.
        super.onCreate(savedInstanceState);

        // Inflate view.
        setContentView(R.layout.activity_update);
        // Put in full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ButterKnife.bind(this);

        init();
    }

    /**
     * Initialisation of the activity.
     */
    private void init()
    {
        // The changelog starts hidden and is shown again only on the native path when the
        // description is non-empty, so the web path never shows it.
        changelogLayout.setVisibility(View.GONE);

        // A non-null web URL takes priority over every native field, including mandatory; the
        // native listeners are then never set.
        if(config.getWebUrl() != null)
        {
            // The client receives the web view's custom headers, and its callbacks swap loader and
            // page: loader while loading, page after finishing or after an error, so a failed load
            // still hides the loader.
            SNCWebViewClient webViewClient = new SNCWebViewClient(UpdateActivity.this, webView.getCustomHeaders());
            webViewClient.setOnActionListener(new SNCWebViewClient.OnActionListener() {
                @Override
                public void onPageStarted() {
                    webViewLoader.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }

                @Override
                public void onPageLoading() {
                    // nothing
                }

                @Override
                public void onPageFinished() {
                    webView.setVisibility(View.VISIBLE);
                    webViewLoader.setVisibility(View.GONE);
                }

                @Override
                public void onPageError(int errorCode) {
                    webViewLoader.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            });
            webView.setWebViewClient(webViewClient);

            nativeLayout.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.VISIBLE);
            webView.start(config.getWebUrl(), false);
        }
        else
        {
            mandatory = config.isMandatory();

            // A null or zero-length description leaves the changelog hidden.
            if(config.getDescription() != null && config.getDescription().length() != 0)
            {
                initChangelog();
                changelogLayout.setVisibility(View.VISIBLE);
            }

            // A mandatory update hides both dismiss controls, the later text and the close icon.
            if(mandatory)
            {
                updateLaterView.setVisibility(View.GONE);
                closeActivityIcon.setVisibility(View.GONE);
                updateTitleView.setText(R.string.update_necessary);
            }
            else
            {
                updateLaterView.setVisibility(View.VISIBLE);
                closeActivityIcon.setVisibility(View.VISIBLE);
                updateTitleView.setText(R.string.update_available);
            }

            updateLaterView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    goToHome();
                }
            });

            closeActivityIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    goToHome();
                }
            });

            // On click start the Google Play to install the latests application's version.
            updateButtonView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {
                        // The market URI is tried first; isResolveActivity checks that some
                        // installed activity can open it.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(getGooglePlayAppURI());

                        if (isResolveActivity(intent))
                        {
                            startActivity(intent);
                        }
                        else
                        {
                            // No activity handles the market URI, fall back to the Google Play website
                            intent = new Intent(Intent.ACTION_VIEW, getGooglePlayWebsiteURI());
                            startActivity(intent);
                        }
                    }
                    catch(Exception e)
                    {
                        // Any failure to start either intent is only logged, leaving the user on
                        // this screen.
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                }
            });
        }
    }

    /**
     * Displays what's new with the latest version available
     */
    private void initChangelog()
    {
        updateDescriptionTitleView.setText(config.getTitle());
        updateDescriptionView.setText(config.getDescription());
        updateDescriptionVersionText.setText(config.getVersion());
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Re-enabled on every resume, for example after returning from the store.
        updateButtonView.setEnabled(true);
    }

    /**
     * Check is the activity can be used.
     *
     * @param intent the {@link Intent} to tests
     *
     * @return true if it can be used otherwise false
     */
    public boolean isResolveActivity(Intent intent)
    {
        // resolveActivity returns null when no activity matches the intent, so false means
        // startActivity would find no handler.
        return (getPackageManager().resolveActivity(intent, PackageManager.GET_RESOLVED_FILTER) != null);
    }

    /**
     * Returns the application's {@link Uri} on the Google Play Store.
     *
     * @return the app's {@link Uri}
     */
    private Uri getGooglePlayAppURI()
    {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("market")
                .authority("details")
                .appendQueryParameter("id", "fr.ralnerel.sports.android");
        return builder.build();
    }

    /**
     * Returns the application's {@link Uri} on the Google Play Store website.
     *
     * @return the app's {@link Uri}
     */
    private Uri getGooglePlayWebsiteURI()
    {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("play.google.com")
                .appendPath("store")
                .appendPath("apps")
                .appendPath("details")
                .appendQueryParameter("id", "fr.ralnerel.sports.android");
        return builder.build();
    }

    /**
     * Goes to the home page.
     */
    private void goToHome()
    {
        Log.v("UPDATE", "Update cancelled");

        // finish removes this screen so Back from home does not return to the update prompt.
        Intent intent = new Intent(UpdateActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

}
