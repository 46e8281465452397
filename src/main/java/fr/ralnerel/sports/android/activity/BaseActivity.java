/*
 * Wraps every screen's own layout inside a shared shell made of a main app bar, a web-style app
 * bar, a header, a breadcrumbs bar, a banner and bottom navigation tabs. It also keeps that shell
 * in step with the session, the betslip and global data through EventBus events. A subclass calls
 * onCreate(Bundle, int) with its layout id: the shell is inflated, intent extras set the display
 * flags, and ButterKnife binds the shell's views, in that order. Each onResume then rebuilds
 * listeners, visibility and badges from those flags. Event handlers open and close the login,
 * betslip, account menu and web notification sheets, and refresh balances and counters on the UI
 * thread.
 */
package fr.ralnerel.sports.android.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mivotix.mobile.android_sdk.entity.SNCBanner;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCConfigurationThemeBanner;
import com.mivotix.mobile.android_sdk.event.SNCActivityResumedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBetAddedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBetRemovedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBettingSlipDataUpdatedEvent;
import com.mivotix.mobile.android_sdk.event.SNCCloseMenuEvent;
import com.mivotix.mobile.android_sdk.event.SNCConfigurationFoundEvent;
import com.mivotix.mobile.android_sdk.event.SNCDismissBetslipEvent;
import com.mivotix.mobile.android_sdk.event.SNCGlobalDataReceivedEvent;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.event.SNCMenuLoadedEvent;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenBettingslipEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenLoginEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenMenuEvent;
import com.mivotix.mobile.android_sdk.event.SNCShowWebNotification;
import com.mivotix.mobile.android_sdk.event.SNCUserLoggedEvent;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCGlobalDataManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCButtonView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.fragment.LoginFragment;
import fr.ralnerel.sports.android.fragment.menu.MenuUserAccountFragment;
import fr.ralnerel.sports.android.manager.SNCNavigationManager;
import fr.ralnerel.sports.android.tool.BWAnimator;
import fr.ralnerel.sports.android.view.SNCActivityHeaderLayout;
import fr.ralnerel.sports.android.view.SNCBreadcrumbsBarLayout;
import fr.ralnerel.sports.android.view.SNCNavigationLayout;
import fr.ralnerel.sports.android.view.SNCTabNavigation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends EventReceiverActivity {

    /**
     * Used as the log tag when reading the intent extras fails.
     */
    private String TAG = BaseActivity.class.getSimpleName();

    /**
     * Bottom tab bar. showBottomBarLayout toggles it, and notifyTabNavigation moves its selection.
     */
    @BindView(R.id.layout_navigation)
    protected SNCNavigationLayout bNavigation;

    /**
     * Normal app bar. In fullscreen mode initAppBarLayout hides it and shows appBarWebMain
     * instead.
     */
    @BindView(R.id.app_bar_main)
    protected ViewGroup appBarMain;

    @BindView(R.id.app_bar_web_main)
    protected ViewGroup appBarWebMain;

    @BindView(R.id.layout_activity_header)
    protected SNCActivityHeaderLayout activityHeaderLayout;

    @BindView(R.id.layout_breadcrumbsbar)
    protected SNCBreadcrumbsBarLayout breadcrumbsBarLayout;

    @BindView(R.id.text_account_balance)
    SNCTextView accountBalanceText;

    @BindView(R.id.text_account_balance_bonus)
    SNCTextView accountBalanceBonusText;

    /**
     * Only wired up in fullscreen mode, where a tap finishes the activity.
     */
    @BindView(R.id.icon_close_activity)
    protected View closeActivityIcon;

    @BindView(R.id.img_banner)
    protected ImageView bannerImageView;

    /**
     * Assigned first by setContentView when the base shell is inflated, then assigned again by
     * ButterKnife.bind.
     */
    @BindView(R.id.app_container)
    ViewGroup appContainer;

    /**
     * Display flags read by the init methods on every resume. fullscreenEnabled overrides the
     * other three, so a header, breadcrumbs or bottom bar is shown only when its flag is true and
     * fullscreen is false. getExtraIntentData can overwrite them from the intent, and subclasses
     * can change them any time before onResume.
     */
    protected boolean breadcrumBarLayoutEnabled = false;
    protected boolean activityHeaderEnabled = false;
    protected boolean bottomBarLayoutEnabled = true;
    protected boolean fullscreenEnabled = false;

    @BindView(R.id.image_logo)
    ImageView logoView;

    @BindView(R.id.app_toolbar)
    Toolbar toolbar;

    /**
     * Replaced by a new instance on every open-menu event. The close-menu handler dismisses
     * whichever instance was created last.
     */
    private MenuUserAccountFragment menuUserAccountFragment;

    @BindView(R.id.tab_navigation_home)
    SNCTabNavigation homeTab;

    @BindView(R.id.tab_navigation_lives)
    SNCTabNavigation livesTab;

    @BindView(R.id.tab_navigation_sports)
    SNCTabNavigation menuSportsTab;

    @BindView(R.id.tab_navigation_grids)
    SNCTabNavigation gridsTabs;

    @BindView(R.id.tab_navigation_betslip)
    SNCTabNavigation betSlipTab;

    @BindView(R.id.tab_navigation_bethistory)
    SNCTabNavigation betHistoryTab;

    @BindView(R.id.layout_user_balances)
    ViewGroup userBalancesLayout;

    @BindView(R.id.layout_user_account_access)
    ViewGroup userAccountMenuAccessBtn;

    @BindView(R.id.layout_deposit)
    ViewGroup depositLayout;

    @BindView(R.id.btn_register_access)
    SNCButtonView registerAcessBtn;

    @BindView(R.id.btn_login_access)
    SNCButtonView loginAccessBtn;

    /**
     * Applied to the header only when the header is shown; a null value leaves the header's
     * current title or icon untouched.
     */
    private String activityTitleExtraData;
    private String activityIconExtraData;

    /**
     * loginFragment is created in onCreate. bettingslipFragment is created on the first onResume,
     * so showBetslipBottomDialog does nothing before then.
     */
    private LoginFragment loginFragment;
    private BettingslipFragment bettingslipFragment;

    /**
     * True between onPause and the next onResume. While it is set, betslip counter updates change
     * the number without animating it.
     */
    private boolean isPaused = false;

    /**
     * Overload of onCreate that subclasses call with their own layout id. setContentView must run
     * before ButterKnife.bind, because every bound view lives in the inflated shell.
     * getExtraIntentData runs here, so the flags are already set when onResume builds the views.
     */
    public void onCreate(Bundle savedInstanceState, int layoutResourceID) {
        super.onCreate(savedInstanceState);

        loginFragment = LoginFragment.newInstance();

        // set layout (put in derivated layout directly)
        this.setContentView(layoutResourceID);

        // Getting extra data
        getExtraIntentData();

        // binds views to butterknife
        ButterKnife.bind(this);

        // Registered once here, unlike the other tabs, whose listeners initNavigationTabs sets
        // again on each resume.
        gridsTabs.setOnClickListener(v -> {
            EventBus.getDefault().post(new SNCGoToActionEvent("GoToGrids"));
        });
    }

    /**
     * Inflates activity_base without a parent and installs it through the View overload of
     * setContentView, which is a different method, so there is no recursion. It then inflates the
     * subclass layout into app_main_content with attachToRoot set to true, so the screen's views
     * end up nested inside the shared shell.
     */
    @Override
    public void setContentView(int layoutResourceID) {
        appContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout content = appContainer.findViewById(R.id.app_main_content);
        setContentView(appContainer);
        getLayoutInflater().inflate(layoutResourceID, content, true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        this.isPaused = true;
    }

    /**
     * Everything here runs on every resume. Listeners, visibility and badges are rebuilt, and the
     * betslip sheet is created on the first resume, so changes made on other screens show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Animation between activities
        overridePendingTransition(R.anim.anim_fade_out, R.anim.anim_fade_in);

        // Create the betslip bottomsheet
        if (bettingslipFragment == null) {
            bettingslipFragment = BettingslipFragment.newInstance();
        }

        // When the shared configuration is not loaded yet, this posts SNCConfigurationFoundEvent
        // for bus subscribers to handle.
        if (!SNCConfiguration.getInstance().isLoaded()) {
            EventBus.getDefault().post(new SNCConfigurationFoundEvent());
        }

        // Cleared before the views are rebuilt, so counter updates that arrive after this point
        // animate again.
        this.isPaused = false;

        initBaseViews();

        // Writes the current item count into the tab's text_count view. The betslip-updated
        // handler parses this text as an integer to decide which way to pulse, so it must hold a
        // number.
        updateAppBSICount();

    }

    private void updateAppBSICount() {

        TextView countTv = betSlipTab.findViewById(R.id.text_count);
        ImageView iconView = betSlipTab.findViewById(R.id.icon);

        countTv.setText(String.valueOf(SNCBettingSlipManager.getInstance().getBettingSlipItemCount()));
    }

    /**
     * Fixed order: app bar, header, bottom bar, breadcrumbs, then tabs. It is protected so
     * subclasses can extend it; it runs on every resume.
     */
    protected void initBaseViews() {

        initAppBarLayout();
        initActivityHeader();
        initBottomBarLayout();
        initBreadcrumBarLayout();
        initNavigationTabs();

    }

    private void initActivityHeader() {

        // Example: a screen opened with activityHeaderDisplayed true but activityFullscreenEnabled
        // also true still gets the header hidden (GONE).
        if (this.activityHeaderEnabled && !this.fullscreenEnabled) {
            if (this.activityIconExtraData != null) {
                activityHeaderLayout.setIcon(this.activityIconExtraData);
            }

            if (this.activityTitleExtraData != null) {
                activityHeaderLayout.setTitle(this.activityTitleExtraData);
            }

            activityHeaderLayout.setVisibility(View.VISIBLE);

        } else {

            activityHeaderLayout.setVisibility(View.GONE);
        }

    }

    private void initBottomBarLayout() {

        if (this.bottomBarLayoutEnabled && !this.fullscreenEnabled) {
            showBottomBarLayout(true);
        } else {
            showBottomBarLayout(false);
        }
    }

    private void initBreadcrumBarLayout() {

        // Breadcrumbs are only shown outside fullscreen. Their back action reuses onBackPressed,
        // so it behaves like the system back key.
        if (this.breadcrumBarLayoutEnabled && !this.fullscreenEnabled) {

            // breadcrum bar layout
            breadcrumbsBarLayout.setOnActionListener(new SNCBreadcrumbsBarLayout.OnActionListener() {
                @Override
                public void onBack() {
                    onBackPressed();
                }
            });
            breadcrumbsBarLayout.setVisibility(View.VISIBLE);
        } else {
            breadcrumbsBarLayout.setVisibility(View.GONE);
        }
    }

    private void initAppBarLayout() {

        // Fullscreen mode swaps the main bar for the web bar, and its close icon finishes the
        // activity.
        if (this.fullscreenEnabled) {

            showAppBarLayout(false);
            showAppBarWebLayout(true);

            closeActivityIcon.setOnClickListener(view -> {
                finish();
            });

        } else {

            showAppBarLayout(true);

            // BUTTONS AND CLICK LISTENERS
            logoView.setOnClickListener(view -> {
                // Posts the home navigation first, then SNCActivityResumedEvent, in that order on
                // each logo tap.
                EventBus.getDefault().post(new SNCGoToActionEvent("GoToHome"));
                EventBus.getDefault().post(new SNCActivityResumedEvent());
            });

            // The balances area and the account access button share openAccountPage, which sends
            // guests to login and logged-in users to the account menu.
            userBalancesLayout.setOnClickListener(view -> {
                openAccountPage();
            });

            loginAccessBtn.setOnClickListener(view -> {
                EventBus.getDefault().post(new SNCOpenLoginEvent());
            });

            registerAcessBtn.setOnClickListener(view -> {
                EventBus.getDefault().post(new SNCGoToActionEvent("GoToRegister"));
            });

            userAccountMenuAccessBtn.setOnClickListener(view -> {
                openAccountPage();
            });

            depositLayout.setOnClickListener(view -> {
                EventBus.getDefault().post(new SNCGoToActionEvent("GoToDeposit"));
            });

            // Sets which of the login/register buttons or the balance/deposit views are visible,
            // based on the session.
            updateUserDataLayout();
        }
    }

    /**
     * Shows the banner for a given moment key, or hides the image view when banner is null. The
     * image is loaded with Glide using fitCenter and full disk caching. A tap posts a web-view
     * action only when the banner has a URL.
     */
    protected void initBannerLayout(SNCBanner banner, String moment) {
        if (banner != null) {
            RequestOptions options = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).asBitmap().apply(options).load(Uri.parse(banner.getImageShorturl())).into(bannerImageView);

            bannerImageView.setOnClickListener(view -> {
                if (banner.getUrl() != null) {
                    EventBus.getDefault().post(new SNCGoToActionEvent("GoToWebView", banner.getUrl()));
                }
            });
            // The theme's banner settings are looked up by moment. A logged-in user gets
            // backgroundAuth and a guest gets background; when the matching value is null, the
            // view's existing background colour is kept.
            if (SNCConfiguration.getInstance().getApplication().getTheme().getBanner() != null) {
                SNCConfigurationThemeBanner bannerSettings = (SNCConfigurationThemeBanner) SNCConfiguration.getInstance().getApplication().getTheme().getBanner().get(moment);
                if (bannerSettings != null) {
                    String backgroundColor = null;
                    if (SNCSessionManager.getInstance().isLogged()) {
                        if (bannerSettings.getBackgroundAuth() != null) {
                            backgroundColor = bannerSettings.getBackgroundAuth();
                        }
                    } else {
                        if (bannerSettings.getBackground() != null) {
                            backgroundColor = bannerSettings.getBackground();
                        }
                    }
                    if (backgroundColor != null) {
                        // The stored colour is written without '#', so for example "1A2B3C"
                        // becomes "#1A2B3C". Color.parseColor throws IllegalArgumentException on
                        // any string it cannot parse.
                        bannerImageView.setBackgroundColor(Color.parseColor("#" + backgroundColor));
                    }
                }
            }
            bannerImageView.setVisibility(View.VISIBLE);
        } else {
            bannerImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the UI thread because it is called both from resume and from event handlers. When
     * already on the main thread, runOnUiThread runs it at once.
     */
    public void updateUserDataLayout() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both balances come from the session's player, formatted with a euro sign and "."
                // as separator. The last argument differs between the bonus balance (false) and
                // the main balance (true).
                if (SNCSessionManager.getInstance().isLogged()) {
                    accountBalanceBonusText.setText(SNCTools.getMoneyFormat(SNCSessionManager.getInstance().getPlayer().getBalanceFreebet(),
                            "\u20ac", ".", true, false));
                    accountBalanceText.setText(SNCTools.getMoneyFormat(SNCSessionManager.getInstance().getPlayer().getBalance(),
                            "\u20ac", ".", true, true));

                    // show menu icon and balance data
                    loginAccessBtn.setVisibility(View.GONE);
                    registerAcessBtn.setVisibility(View.GONE);
                    userAccountMenuAccessBtn.setVisibility(View.VISIBLE);

                    userBalancesLayout.setVisibility(View.VISIBLE);
                    depositLayout.setVisibility(View.VISIBLE);
                } else {
                    // login and register buttons
                    loginAccessBtn.setVisibility(View.VISIBLE);
                    registerAcessBtn.setVisibility(View.VISIBLE);
                    userAccountMenuAccessBtn.setVisibility(View.GONE);

                    userBalancesLayout.setVisibility(View.GONE);
                    depositLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Keeps the shared navigation manager and the visible tab bar on the same position.
     */
    protected void notifyTabNavigation(int position) {
        SNCNavigationManager.getInstance().setPositionTabSelected(position);
        bNavigation.selectTab(position);
    }

    protected void showBottomBarLayout(boolean show) {
        if (show) {
            bNavigation.setVisibility(View.VISIBLE);
        } else {
            bNavigation.setVisibility(View.GONE);
        }
    }

    protected void showAppBarLayout(boolean show) {
        if (show) {
            appBarMain.setVisibility(View.VISIBLE);
        } else {
            appBarMain.setVisibility(View.GONE);
        }
    }

    protected void showAppBarWebLayout(boolean show) {
        if (show) {
            appBarWebMain.setVisibility(View.VISIBLE);
        } else {
            appBarWebMain.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are set again on each resume. The bet history tab checks the session at click
     * time: a guest gets the login sheet with GoToBetsHistory as the action to run afterwards.
     */
    private void initNavigationTabs() {

        homeTab.setOnClickListener(v -> {
            EventBus.getDefault().post(new SNCGoToActionEvent("GoToHome"));
        });

        menuSportsTab.setOnClickListener(v -> {
            EventBus.getDefault().post(new SNCGoToActionEvent("GoToMenu"));
        });

        livesTab.setOnClickListener(v -> {
            EventBus.getDefault().post(new SNCGoToActionEvent("GoToCurrentLives"));
        });

        betHistoryTab.setOnClickListener(v -> {
            if (SNCSessionManager.getInstance().isLogged()) {
                EventBus.getDefault().post(new SNCGoToActionEvent("GoToBetsHistory"));
            } else {
                EventBus.getDefault().post(new SNCOpenLoginEvent("GoToBetsHistory"));
            }
        });

        betSlipTab.setOnClickListener(v -> {
            showBetslipBottomDialog(true);
        });

        updateNavigationTabBadge();

        updateGlobalDataViews();
    }

    /**
     * Badge is the size of the betslip's item list. The text_count view is updated separately,
     * from getBettingSlipItemCount.
     */
    private void updateNavigationTabBadge() {
        int bsCount = SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList().size();
        betSlipTab.setBadgeText(String.valueOf(bsCount));
    }

    public String getActivityTitleExtraData() {
        return activityTitleExtraData;
    }

    public void setActivityTitleExtraData(String activityTitleExtraData) {
        this.activityTitleExtraData = activityTitleExtraData;
    }

    public boolean isActivityHeaderEnabled() {
        return activityHeaderEnabled;
    }

    public void setActivityHeaderEnabled(boolean activityHeaderEnabled) {
        this.activityHeaderEnabled = activityHeaderEnabled;
    }

    public boolean isBreadcrumBarLayoutEnabled() {
        return breadcrumBarLayoutEnabled;
    }

    public void setBreadcrumBarLayoutEnabled(boolean breadcrumBarLayoutEnabled) {
        this.breadcrumBarLayoutEnabled = breadcrumBarLayoutEnabled;
    }

    public String getActivityIconExtraData() {
        return activityIconExtraData;
    }

    public void setActivityIconExtraData(String activityIconExtraData) {
        this.activityIconExtraData = activityIconExtraData;
    }

    /**
     * Does nothing below API 23 (M). Otherwise it gives a 4 ms buzz.
     */
    private void vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(4);
        }
    }

    /**
     * Runs the parent's handling first, then adds haptic feedback for each added bet.
     */
    @Subscribe
    @Override
    public void onEvent(SNCBetAddedEvent betAddedEvent) {
        super.onEvent(betAddedEvent);

        vibrate();
    }

    @Subscribe
    @Override
    public void onEvent(SNCBetRemovedEvent betRemovedEvent) {
        super.onEvent(betRemovedEvent);
    }

    /**
     * Delivered on the main thread, so the balance and button views refresh right after a login or
     * logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(SNCUserLoggedEvent userLoggedEvent) {
        super.onEvent(userLoggedEvent);
        updateUserDataLayout();
    }

    @Subscribe
    public void onEvent(SNCShowWebNotification showWebNotification) {
        // These events may reach several subscribers. The consumed flag makes only the first one
        // act, so a single web sheet opens.
        if (!showWebNotification.isConsumed()) {
            WebNotificationFragment.newInstance(showWebNotification.getNotification())
                    .show(getSupportFragmentManager(), WebNotificationFragment.class.getSimpleName());

            showWebNotification.setConsumed(true);
        }
    }

    @Subscribe
    public void onEvent(SNCDismissBetslipEvent dismissBetslipEvent) {
        // The consumed flag is set before the sheet is dismissed, so any later subscriber of the
        // same event skips it. The open-betslip handler below follows the same pattern.
        if (!dismissBetslipEvent.isConsumed()) {
            dismissBetslipEvent.setConsumed(true);
            showBetslipBottomDialog(false);
        }
    }

    @Subscribe
    public void onEvent(SNCOpenBettingslipEvent openBettingslipEvent) {
        if (!openBettingslipEvent.isConsumed()) {
            openBettingslipEvent.setConsumed(true);
            showBetslipBottomDialog(true);
        }
    }

    @Subscribe
    @Override
    public void onEvent(SNCBettingSlipDataUpdatedEvent bettingSlipDataUpdatedEvent) {

        // Posted to the UI thread because the event may arrive on the poster's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int bsCount = SNCBettingSlipManager.getInstance().getBettingSlipItemCount();

                TextView countTv = betSlipTab.findViewById(R.id.text_count);
                final ImageView iconView = betSlipTab.findViewById(R.id.icon);

                countTv.setVisibility(View.VISIBLE);

                // The old count is read back from the TextView text. Example: text "2" and count 3
                // pulses up to 1.4x; text "3" and count 2 pulses down to 0.6x. Equal counts take
                // the shrink branch. When the screen is paused or the count is 0, only the text
                // changes.
                if (!isPaused && bsCount > 0) {

                    // grow the counter when items were added, shrink it when some were removed
                    if (Integer.parseInt(countTv.getText().toString()) < bsCount) {
                        BWAnimator.getPulseAnimatorSet(countTv, 1.4f, 1f, 20).start();
                    } else {
                        BWAnimator.getPulseAnimatorSet(countTv, 0.6f, 1f, 20).start();
                    }
                }

                countTv.setText(String.valueOf(bsCount));
            }
        });
    }

    public String getImageUrlExtraData() {
        return imageUrlExtraData;
    }

    public void setImageUrlExtraData(String imageUrlExtraData) {
        this.imageUrlExtraData = imageUrlExtraData;
    }

    public ViewGroup getAppBarMain() {
        return appBarMain;
    }

    public String getUrlExtraData() {
        return urlExtraData;
    }

    public void setUrlExtraData(String urlExtraData) {
        this.urlExtraData = urlExtraData;
    }

    protected String imageUrlExtraData = "";
    /**
     * Kept unless the extras contain a "url" key. Because containsKey is used, a key mapped to
     * null replaces it with null.
     */
    protected String urlExtraData = "/";

    /**
     * Reads the screen settings from the launching intent's extras. Bundle.getBoolean returns
     * false for a missing key, so once extras exist, the header, breadcrumbs and fullscreen flags
     * are reset to false unless they are passed. Any exception is logged and reported to the user
     * through SNCMessageEvent.
     */
    public void getExtraIntentData() {
        try {

            if (getIntent() != null) {
                Bundle b = getIntent().getExtras();

                if (b != null) {
                    if (b.getString("activityTitle") != null) {
                        this.setActivityTitleExtraData(b.getString("activityTitle"));
                    }

                    if (b.getString("activityIcon") != null) {
                        this.setActivityIconExtraData(b.getString("activityIcon"));
                    }

                    if (b.containsKey("url")) {
                        this.setUrlExtraData(b.getString("url"));
                    }

                    this.setActivityHeaderEnabled(b.getBoolean("activityHeaderDisplayed"));

                    this.setBreadcrumBarLayoutEnabled(b.getBoolean("activityBreadcrumbsDisplayed"));

                    // Goes through the setter, which also sets bottomBarLayoutEnabled to the
                    // opposite value.
                    this.setFullscreenEnabled(b.getBoolean("activityFullscreenEnabled"));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            EventBus.getDefault().post(new SNCMessageEvent(false, getString(R.string.error_failure)));
        }
    }

    public boolean isFullscreenEnabled() {
        return fullscreenEnabled;
    }

    /**
     * Turning fullscreen on also turns the bottom bar off, and turning it off turns the bar back
     * on. Any earlier bottom bar choice is overwritten.
     */
    public void setFullscreenEnabled(boolean fullscreenEnabled) {
        this.bottomBarLayoutEnabled = !fullscreenEnabled;

        this.fullscreenEnabled = fullscreenEnabled;

    }

    /**
     * Guests get the login sheet with GoToHome as the action to follow the login. Logged-in users
     * get an open-menu event, which this class handles by showing the account menu sheet.
     */
    public void openAccountPage() {
        if (!SNCSessionManager.getInstance().isLogged()) {
            EventBus.getDefault().post(new SNCOpenLoginEvent("GoToHome"));
        } else {
            EventBus.getDefault().post(new SNCOpenMenuEvent());
        }
    }

    /**
     * The isAdded guards stop the sheet from being shown twice or dismissed when not attached. The
     * sheet opens fullscreen only when the betslip holds at least one item, for example 1 item
     * gives fullscreen and 0 items does not.
     */
    private void showBetslipBottomDialog(boolean show) {
        if (bettingslipFragment != null) {
            if (show == true) {
                if (!bettingslipFragment.isAdded()) {
                    bettingslipFragment.setFullscreen((SNCBettingSlipManager.getInstance().getBettingSlipItemCount() > 0));
                    bettingslipFragment.show(getSupportFragmentManager(), BettingslipFragment.TAG);
                }
            } else if (bettingslipFragment.isAdded()) {
                bettingslipFragment.dismiss();
            }
        }
    }

    /**
     * Shows the login sheet unless it is already attached. Passing false dismisses it without an
     * isAdded check.
     */
    private void showLoginBottomDialog(boolean show) {
        if (loginFragment != null) {
            if (show == true) {
                if (!loginFragment.isAdded()) {
                    loginFragment.show(getSupportFragmentManager(), BettingslipFragment.TAG);
                }
            } else {
                loginFragment.dismiss();
            }
        }
    }

    @Subscribe
    public void onEvent(SNCOpenLoginEvent openLoginEvent) {

        // The consumed check runs inside the posted Runnable, on the UI thread. A following action
        // is set on the login sheet only when the event carries one; otherwise the sheet keeps
        // whatever action it was given before.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!openLoginEvent.isConsumed()) {
                    if (openLoginEvent.getFollowingAction() != null) {
                        loginFragment.setFollowingAction(openLoginEvent.getFollowingAction());
                    }

                    showLoginBottomDialog(true);

                    openLoginEvent.setConsumed(true);
                }
            }
        });

    }

    /**
     * After the parent's handling, refreshes the live-events badge on the UI thread.
     */
    @Subscribe
    @Override
    public void onEvent(SNCGlobalDataReceivedEvent globalDataReceivedEvent) {
        super.onEvent(globalDataReceivedEvent);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateGlobalDataViews();
            }
        });

    }

    /**
     * The lives tab badge shows the global live count as plain text.
     */
    private void updateGlobalDataViews() {

        livesTab.setBadgeText(String.valueOf(SNCGlobalDataManager.getInstance().getLiveCount()));

    }

    @Subscribe
    public void onEvent(SNCMenuLoadedEvent menuLoadedEvent) {

    }

    @Subscribe
    public void onEvent(SNCOpenMenuEvent openMenuEvent) {
        // The consumed flag is set right away on the posting thread, before the Runnable runs, so
        // other subscribers skip the event while this one shows a fresh menu sheet.
        if (!openMenuEvent.isConsumed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    menuUserAccountFragment = MenuUserAccountFragment.newInstance();

                    if (!menuUserAccountFragment.isAdded()) {
                        menuUserAccountFragment.show(getSupportFragmentManager(), LoginFragment.TAG);
                    }
                }
            });
            openMenuEvent.setConsumed(true);
        }
    }

    @Subscribe
    public void onEvent(SNCCloseMenuEvent closeMenuEvent) {
        // Dismisses only the most recently created menu sheet, and only if it is still attached.
        if (!closeMenuEvent.isConsumed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (menuUserAccountFragment != null) {
                        if (menuUserAccountFragment.isAdded()) {
                            menuUserAccountFragment.dismiss();
                        }
                    }
                }
            });

            closeMenuEvent.setConsumed(true);
        }
    }
}
