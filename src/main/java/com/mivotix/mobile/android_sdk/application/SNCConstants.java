/*
 * Gathers the SDK's shared constant values in one holder: string keys for API components and
 * targets, navigation action names in a GoTo* family and a mirrored PushTo* family, intent-extra
 * and shared-preference keys, HTTP header names, and int codes for list row kinds, bet types, bet
 * history states and system-bet combination counts. Nested annotations with source retention let
 * Android lint limit String parameters to fixed sets at build time, with no check at runtime. The
 * class has no methods, so it needs no call order. Almost all members are compile-time constants;
 * APP_MODE and PRIVATE_MODE are the only mutable shared state.
 */
package com.mivotix.mobile.android_sdk.application;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * All members are static and are read as SNCConstants.NAME. Each static final primitive or String
 * set from a constant expression is inlined into the calling code by the Java compiler, so a
 * changed value reaches callers only when they are recompiled.
 */
public class SNCConstants {

    /**
     * Lint accepts only "message", "favorites" or "configuration_sdk" where this annotation marks
     * a String; source retention removes it from the class file, so any string passes at runtime.
     */
    @StringDef({SNCConstants.API_COMPONENT_MESSAGE,
            SNCConstants.API_COMPONENT_FAVORITES,
            SNCConstants.API_COMPONENT_CONFIGURATION})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface DataKeyName { }

    /**
     * Limits annotated Strings to the three message types declared at API_MESSAGE_TYPE_*, that is
     * "info", "success" and "error".
     */
    @StringDef({SNCConstants.API_MESSAGE_TYPE_INFO, SNCConstants.API_MESSAGE_TYPE_SUCCESS, SNCConstants.API_MESSAGE_TYPE_ERROR})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface ApiMessageType { }

    /**
     * Besides the five PAYLOAD_UPDATE_* values, this set also admits PLACEHOLDER_KEY_FAVORITES
     * ("account_favorites"), so an annotated parameter can carry that key as well.
     */
    @StringDef({SNCConstants.PAYLOAD_UPDATE_ODDS, SNCConstants.PAYLOAD_UPDATE_TIMER, SNCConstants.PAYLOAD_UPDATE_STATUS, SNCConstants.PAYLOAD_UPDATE_FIRST_DATA, SNCConstants.PAYLOAD_UPDATE_MATCH, SNCConstants.PLACEHOLDER_KEY_FAVORITES})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface LivePayloadUpdate { }

    @StringDef({})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface ThemeType { }

    /**
     * Admits only "list" and "inline", the two event display modes declared further down.
     */
    @StringDef({SNCConstants.DISPLAY_EVENT_LIST, SNCConstants.DISPLAY_EVENT_INLINE})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface DisplayType { }

    /**
     * Not final, so any code can reassign it at runtime and every later reader sees the new value;
     * it starts at 1 and, unlike the final constants, is not inlined into callers.
     */
    public static int APP_MODE = 1;

    /* API COMPONENT */
    // Menu
    public static final String API_COMPONENT_MENU_SPORTS = "menu";
    /**
     * Component keys are lowercase snake_case and String.equals compares them exactly as written;
     * the sports menu key above is "menu", the same string as API_TARGET_MENU, so the bare value
     * cannot tell those two roles apart.
     */
    public static final String API_COMPONENT_MENU_TOP_LEAGUE = "menu_top_league";
    public static final String API_COMPONENT_MENU_SETTINGS = "menu_settings";
    public static final String API_COMPONENT_MENU_ADDITIONAL = "menu_left_bottom";
    public static final String API_COMPONENT_MENU_FAVORITES = "menu_favorites";
    public static final String API_COMPONENT_MENU_ACCOUNT_APP = "menu_account_shortcuts_app";
    //BetHistory
    public static final String API_COMPONENT_BET_HISTORY_OPENED = "bet_history_fixed_odds_opened";
    /**
     * The CLOSED names hold the value "settled"; fixed-odds keys start with
     * "bet_history_fixed_odds_" and the GRID_* keys with "bet_history_pools_", each with an
     * opened, settled and all variant.
     */
    public static final String API_COMPONENT_BET_HISTORY_CLOSED = "bet_history_fixed_odds_settled";
    public static final String API_COMPONENT_BET_HISTORY_ALL = "bet_history_fixed_odds_all";
    public static final String API_COMPONENT_GRID_HISTORY_OPENED = "bet_history_pools_opened";
    public static final String API_COMPONENT_GRID_HISTORY_CLOSED = "bet_history_pools_settled";
    public static final String API_COMPONENT_GRID_HISTORY_ALL = "bet_history_pools_all";
    //Configuration
    public static final String API_COMPONENT_CONFIGURATION = "configuration_sdk";
    /**
     * Holds the same "configuration_sdk" string as API_COMPONENT_CONFIGURATION, so either name
     * matches the same key, and the two cannot both be case labels in one String switch (the
     * compiler rejects duplicate labels).
     */
    public static final String API_COMPONENT_CONFIGURATION_SDK = "configuration_sdk";
    //Account
    public static final String API_COMPONENT_ACCOUNT = "account";
    //Footer
    public static final String API_COMPONENT_FOOTER = "footer";
    //Title
    public static final String API_COMPONENT_TITLE = "title";
    //Tabs
    public static final String API_COMPONENT_TABS_COMPETITION = "tabs_competition";
    /**
     * The category tab key is spelled API_COMPONENT_TAS_CATEGORY, and the ApiComponent enum below
     * uses the same spelling.
     */
    public static final String API_COMPONENT_TABS_SPORT = "tabs_sport";
    public static final String API_COMPONENT_TAS_CATEGORY = "tabs_category";
    //Event market list
    public static final String API_COMPONENT_EVENT_MARKET_LIST = "event_market_list";
    //LoyaltyPoint
    public static final String API_COMPONENT_LOYALTY_POINTS = "loyalty_points";
    //Text Block
    public static final String API_COMPONENT_TEXT_BLOCK = "text_block";
    //Favorites
    public static final String API_COMPONENT_FAVORITES = "favorites";
    //Global Data
    public static final String API_COMPONENT_GLOBAL_DATA = "global_data";
    //Redirect
    public static final String API_COMPONENT_REDIRECT = "redirect";
    // Promotion List
    public static final String API_COMPONENT_PROMOTION_LIST = "promotion_list";
    // Grids
    public static final String API_COMPONENT_GRIDS = "pools";
    /**
     * Grid component names map to "pools" and "pool_results"; code that matches on the value has
     * to use these strings, not the word "grids".
     */
    public static final String API_COMPONENT_GRIDS_RESULT = "pool_results";
    //Message
    public static final String API_COMPONENT_MESSAGE = "message";
    /**
     * The three message types are the values admitted by the ApiMessageType annotation above.
     */
    public static final String API_MESSAGE_TYPE_ERROR = "error";
    public static final String API_MESSAGE_TYPE_SUCCESS = "success";
    public static final String API_MESSAGE_TYPE_INFO = "info";


    /**
     * Each constant shares its name with an API_TARGET_* String near the end of the class, but the
     * enum carries no string: API_TARGET_HOME.name() returns "API_TARGET_HOME", not "home".
     */
    public enum ApiController {
        API_TARGET_MENU,
        API_TARGET_LOYALTY_PLAN,
        API_TARGET_HOME,
        API_TARGET_PROMOTIONS,
        API_TARGET_MULTIPLEX,
        API_TARGET_CATEGORY,
        API_TARGET_EVENT,
        API_TARGET_SPORT,
        API_TARGET_GRIDS,
        API_TARGET_GRIDS_RESULT,
        API_TARGET_CONFIGURATION
    }

    /**
     * Names match the API_COMPONENT_* Strings above, but the menu account shortcut, pool history,
     * plain configuration, account, global data, redirect and message keys have no enum constant.
     * Inserting a constant here shifts the ordinal() of every constant after it, which matters
     * wherever ordinals are stored.
     */
    public enum ApiComponent {
        API_COMPONENT_MENU_SPORTS,
        API_COMPONENT_MENU_TOP_LEAGUE,
        API_COMPONENT_MENU_SETTINGS,
        API_COMPONENT_MENU_ADDITIONAL,
        API_COMPONENT_MENU_FAVORITES,
        API_COMPONENT_BET_HISTORY_OPENED,
        API_COMPONENT_BET_HISTORY_CLOSED,
        API_COMPONENT_BET_HISTORY_ALL,
        API_COMPONENT_CONFIGURATION_SDK,
        API_COMPONENT_FOOTER,
        API_COMPONENT_TITLE,
        API_COMPONENT_TABS_COMPETITION,
        API_COMPONENT_TABS_SPORT,
        API_COMPONENT_TAS_CATEGORY,
        API_COMPONENT_EVENT_MARKET_LIST,
        API_COMPONENT_LOYALTY_POINTS,
        API_COMPONENT_TEXT_BLOCK,
        API_COMPONENT_PROMOTION_LIST,
        API_COMPONENT_GRIDS,
        API_COMPONENT_GRIDS_RESULT,
        API_COMPONENT_FAVORITES
    }

    /* ALL Actions */
    public final static String ACTION_OPEN_INTERNAL = "OpenInternal";
    /**
     * GoTo* values in this block have PushTo* counterparts further down; values are PascalCase
     * words matched exactly by String.equals.
     */
    public final static String ACTION_OPEN_EXTERNAL = "OpenExternal";
    public final static String ACTION_DISMISS_BETSLIP = "DismissBetslip";
    public static final String ACTION_OPEN_MAIL = "OpenMail";
    public final static String ACTION_MAINTENANCE = "GoToMaintenance";
    public final static String ACTION_FORBIDDEN = "GoToForbidden";
    public final static String ACTION_UPDATE = "GoToUpdate";
    public final static String ACTION_STREAMING = "GoToStreaming";
    public final static String ACTION_REDIRECT = "GoToRedirect";
    public final static String ACTION_WEBVIEW = "GoToWebView";
    public final static String ACTION_FULL_WEBVIEW = "GoToFullWebView";
    public final static String ACTION_ACCOUNT_WEBVIEW = "GoToAccountWebView";
    /**
     * This action uses the "Present" prefix rather than GoTo or PushTo, so it sits outside both
     * families.
     */
    public final static String ACTION_PRESENT_MODAL_WEBVIEW = "PresentModalWebView";
    public final static String ACTION_NOTIFICATION_SYSTEM = "DoOpenSystemSettings";
    // MENU
    public final static String ACTION_LEFT_MENU = "GoToLeftMenu";
    /**
     * The menu actions are distinct strings, so a handler can route the left menu, right menu,
     * main menu, settings and account menu separately.
     */
    public final static String ACTION_RIGHT_MENU = "GoToRightMenu";
    public final static String ACTION_MENU = "GoToMenu";
    public final static String ACTION_SETTINGS = "GoToSettings";
    public final static String ACTION_MENU_ACCOUNT = "GoToMenuAccount";
    // LOGIN
    public final static String ACTION_LOGIN = "GoToLogin";
    public final static String ACTION_PASSWORD_FORGOTTEN = "GoToPasswordForgotten";
    public final static String ACTION_REGISTER = "GoToRegister";
    public final static String ACTION_CREATE_ACCOUNT = "GoToCreateAccount";
    /**
     * This value starts with a lowercase letter ("doClose"), unlike DoSwitchBiometricsType below;
     * since comparison is case-sensitive, "DoClose" would not match it.
     */
    public final static String ACTION_DO_CLOSE = "doClose";
    public final static String ACTION_DO_SWITCH_BIOMETRICS_TYPE = "DoSwitchBiometricsType";
    // SPORT
    public final static String ACTION_SPORT = "GoToSport";
    public final static String ACTION_CATEGORY = "GoToCategory";
    public final static String ACTION_COMPETITION = "GoToCompetition";
    public final static String ACTION_EVENT = "GoToEvent";
    // TOP
    public final static String ACTION_SEARCH = "GoToSearch";
    public final static String ACTION_FAVORITES = "GoToFavorites";
    //BET HISTORY
    public final static String ACTION_LAST_BETS = "GoToLastBets";
    public final static String ACTION_GRIDS = "GoToGrids";
    public final static String ACTION_GRIDS_RESULTS = "GoToGridsResults";
    public final static String ACTION_BETS_HISTORY = "GoToBetsHistory";
    // SERVICES
    public final static String ACTION_SERVICES = "GoToServices";
    public final static String ACTION_BETTINGSLIP = "GoToBettingSlip";
    public final static String ACTION_PROMOTIONS = "GoToPromotions";
    public final static String ACTION_PROMOTION = "GoToPromotion";
    public final static String ACTION_CASHOUT = "GoToCashout";
    public final static String ACTION_CASHOUT_WEB = "GoToCashoutWeb";
    public final static String ACTION_LOYALTY_PLAN = "GoToLoyaltyPlan";
    public final static String ACTION_FORECASTS = "GoToForecasts";
    // HOME
    public final static String ACTION_HOME = "GoToHome";
    public final static String ACTION_LIVES = "GoToLives";
    public final static String ACTION_LIVE = "GoToLive";
    public final static String ACTION_ALL_LIVES = "GoToAllLives";
    public final static String ACTION_CURRENTLIVES = "GoToCurrentLives";
    public final static String ACTION_COMINGLIVES = "GoToComingLives";
    public final static String ACTION_CALENDAR = "GoToCalendar";
    public final static String ACTION_LAST_MINUTES = "GoToLastMinutes";
    // ACCOUNT
    public static final String ACTION_DO_LOGOUT = "DoLogout";
    /**
     * "openLogin" is lowercase-first while the other account actions start with a capital; the
     * exact spelling is what a String comparison needs.
     */
    public static final String ACTION_OPEN_LOGIN = "openLogin";
    public static final String ACTION_OPEN_IN_APP_BROWSER = "OpenInAppBrowser";
    public static final String ACTION_IN_APP_BROWSER = "GoToInAppBrowser";
    public static final String ACTION_DEPOSIT = "GoToDeposit";
    /**
     * Holds "PushToAccountWebView", the same string as ACTION_PUSH_ACCOUNT_WEBVIEW below, so both
     * names match one incoming action and cannot both be case labels in one String switch.
     */
    public static final String ACTION_PUSH_TO_ACCOUNT_WEBVIEW = "PushToAccountWebView";
    // CONNECTION MISSING
    public static final String ACTION_CONNECTION_MISSING = "GoToConnectionMissing";

    // PUSH
    public final static String ACTION_PUSH_MAINTENANCE = "PushToMaintenance";
    /**
     * The PushTo* block mirrors every GoTo* action above except GoToRedirect and GoToInAppBrowser,
     * keeping the same suffix after the prefix; adding a new GoTo* action does not add its PushTo*
     * twin automatically.
     */
    public final static String ACTION_PUSH_FORBIDDEN = "PushToForbidden";
    public final static String ACTION_PUSH_UPDATE = "PushToUpdate";
    public final static String ACTION_PUSH_STREAMING = "PushToStreaming";
    public final static String ACTION_PUSH_WEBVIEW = "PushToWebView";
    public final static String ACTION_PUSH_FULL_WEBVIEW = "PushToFullWebView";
    public final static String ACTION_PUSH_ACCOUNT_WEBVIEW = "PushToAccountWebView";
    public final static String ACTION_PUSH_DEPOSIT = "PushToDeposit";
    // MENU
    public final static String ACTION_PUSH_LEFT_MENU = "PushToLeftMenu";
    public final static String ACTION_PUSH_RIGHT_MENU = "PushtoRightMenu";
    public final static String ACTION_PUSH_MENU = "PushToMenu";
    public final static String ACTION_PUSH_SETTINGS = "PushToSettings";
    public final static String ACTION_PUSH_MENU_ACCOUNT = "PushToMenuAccount";
    // LOGIN
    public final static String ACTION_PUSH_LOGIN = "PushToLogin";
    public final static String ACTION_PUSH_PASSWORD_FORGOTTEN = "PushToPasswordForgotten";
    public final static String ACTION_PUSH_REGISTER = "PushToRegister";
    public final static String ACTION_PUSH_CREATE_ACCOUNT = "PushToCreateAccount";
    // SPORT
    public final static String ACTION_PUSH_SPORT = "PushToSport";
    public final static String ACTION_PUSH_CATEGORY = "PushToCategory";
    public final static String ACTION_PUSH_COMPETITION = "PushToCompetition";
    public final static String ACTION_PUSH_EVENT = "PushToEvent";
    // TOP
    public final static String ACTION_PUSH_SEARCH = "PushToSearch";
    public final static String ACTION_PUSH_FAVORITES = "PushToFavorites";
    //BET HISTORY
    public final static String ACTION_PUSH_LAST_BETS = "PushToLastBets";
    public final static String ACTION_PUSH_GRIDS = "PushToGrids";
    public final static String ACTION_PUSH_GRIDS_RESULTS = "PushToGridsResults";
    public final static String ACTION_PUSH_BETS_HISTORY = "PushToBetsHistory";
    // SERVICES
    public final static String ACTION_PUSH_SERVICES = "PushToServices";
    public final static String ACTION_PUSH_BETTINGSLIP = "PushToBettingSlip";
    public final static String ACTION_PUSH_PROMOTIONS = "PushToPromotions";
    public final static String ACTION_PUSH_PROMOTION = "PushToPromotion";
    public final static String ACTION_PUSH_CASHOUT = "PushToCashout";
    public final static String ACTION_PUSH_CASHOUT_WEb = "PushToCashoutWeb";
    public final static String ACTION_PUSH_LOYALTY_PLAN = "PushToLoyaltyPlan";
    /**
     * The value is plural, "PushToForecasts", matching the suffix of GoToForecasts even though the
     * field name is singular.
     */
    public final static String ACTION_PUSH_FORECAST = "PushToForecasts";
    // HOME
    public final static String ACTION_PUSH_HOME = "PushToHome";
    public final static String ACTION_PUSH_LIVES = "PushToLives";
    public final static String ACTION_PUSH_LIVE = "PushToLive";
    public final static String ACTION_PUSH_ALL_LIVES = "PushToAllLives";
    public final static String ACTION_PUSH_CURRENTLIVES = "PushToCurrentLives";
    public final static String ACTION_PUSH_COMINGLIVES = "PushToComingLives";
    public final static String ACTION_PUSH_CALENDAR = "PushToCalendar";
    public final static String ACTION_PUSH_LAST_MINUTES = "PushToLastMinutes";
    // CONNECTION MISSING
    public final static String ACTION_PUSH_CONNECTION_MISSING = "PushToConnectionMissing";

    //Display Event Mode
    public static final String DISPLAY_EVENT_LIST = "list";
    /**
     * These two values form the DisplayType set; an event list is shown either as a list or
     * inline.
     */
    public static final String DISPLAY_EVENT_INLINE = "inline";

    //Menu Sport Row Types
    public static final String MENU_ROW_IDENTIFIER_SPORT = "sport";
    /**
     * "sport", "category" and "competition" also appear as grouping modes, and "sport" and
     * "category" also appear as API targets, so a value alone does not show which of these groups
     * it came from.
     */
    public static final String MENU_ROW_IDENTIFIER_CATEGORY = "category";
    public static final String MENU_ROW_IDENTIFIER_COMPETITION = "competition";

    // Right menu rows
    public static final int MENU_RIGHT_HEADER = 0;
    /**
     * Right-menu rows are numbered from 0 to 4 with no gaps, header first and disconnect last.
     */
    public static final int MENU_RIGHT_MAIN = 1;
    public static final int MENU_RIGHT_HELP = 2;
    public static final int MENU_RIGHT_BETS_HISTORY = 3;
    public static final int MENU_RIGHT_DISCONNECT = 4;

    //Highlight Type
    public static final String HIGHTLIGHT_TYPE_HEADER = "header";
    /**
     * Every highlight type is snake_case except "topOdds", which is camelCase; matching has to use
     * that exact spelling.
     */
    public static final String HIGHTLIGHT_TYPE_FAVORITE = "favorite";
    public static final String HIGHTLIGHT_TYPE_FAVORITE_EMPTY = "favorite_empty";
    public static final String HIGHTLIGHT_TYPE_HEADER_FAVORITE = "header_favorite";
    public static final String HIGHTLIGHT_TYPE_LIVE = "live";
    public static final String HIGHTLIGHT_TYPE_PREMATCH = "prematch";
    public static final String HIGHTLIGHT_TYPE_TOP_ODDS = "topOdds";

    //Grouping mode
    public static final String GROUPING_MODE_NONE = "none";
    /**
     * "none" is the value for no grouping; the other four values name the field that items are
     * grouped by.
     */
    public static final String GROUPING_MODE_CATEGORY = "category";
    public static final String GROUPING_MODE_COMPETITION = "competition";
    public static final String GROUPING_MODE_SPORT = "sport";
    public static final String GROUPING_MODE_DATE = "date";

    // ViewType
    public static final int VIEWTYPE_ALL_LIVES = 0;
    /**
     * Live list view types run 0, 1, 2 for all, current and coming lives.
     */
    public static final int VIEWTYPE_CURRENT_LIVES = 1;
    public static final int VIEWTYPE_COMING_LIVES = 2;

    // Item view types
    public static final int ITEM_VIEW_TYPE_UNDEFINED = -1;
    /**
     * Row kinds are grouped by hundreds: 1xx headers, 2xx live events, 3xx prematch events and 400
     * choice lists, with -1 for undefined. Each value is distinct, so one int identifies one row
     * kind, for example 201 is a simple live event row.
     */
    public static final int ITEM_VIEW_TYPE_HEADER = 100;
    public static final int ITEM_VIEW_TYPE_HEADER_LIVE = 101;
    public static final int ITEM_VIEW_TYPE_HEADER_PREMATCH = 102;
    public static final int ITEM_VIEW_TYPE_HEADER_OUTRIGHT_MARKET = 103;
    public static final int ITEM_VIEW_TYPE_EVENT_LIVE = 200;
    public static final int ITEM_VIEW_TYPE_EVENT_LIVE_SIMPLE = 201;
    public static final int ITEM_VIEW_TYPE_EVENT_LIVE_SETS = 202;
    public static final int ITEM_VIEW_TYPE_EVENT_PREMATCH = 300;
    public static final int ITEM_VIEW_TYPE_EVENT_PREMATCH_INLINE = 301;
    public static final int ITEM_VIEW_TYPE_EVENT_PREMATCH_LIST = 303;
    public static final int ITEM_VIEW_TYPE_EVENT_CHOICE_LIST = 400;

    // webview type
    public static final int WEBVIEW_TYPE_DEPOSIT = 0;

    // live payload update
    public static final String PAYLOAD_UPDATE_ODDS = "payload_update_odds";
    /**
     * These live-update payload keys are the values admitted by LivePayloadUpdate; each names one
     * part of a live event, such as odds, timer, status, first data or the whole match.
     */
    public static final String PAYLOAD_UPDATE_TIMER = "payload_update_timer";
    public static final String PAYLOAD_UPDATE_STATUS = "payload_update_status";
    public static final String PAYLOAD_UPDATE_FIRST_DATA = "payload_update_first_data";
    public static final String PAYLOAD_UPDATE_MATCH = "payload_update_match";

    // multiplex mode
    public static final String MULTIPLEX_MODE = "MULTIPLEX_MODE";
    /**
     * MULTIPLEX_MODE is the key string and MULTIPLEX_V1 and MULTIPLEX_V2 are the two numeric
     * versions it can be paired with.
     */
    public static final int MULTIPLEX_V1 = 1;
    public static final int MULTIPLEX_V2 = 2;

    /**
     * These are two-letter ISO 639-1 language codes: French, English, Spanish and Italian.
     */
    public static final String LIVE_LANG_FRENCH = "fr";
    public static final String LIVE_LANG_ENGLISH = "en";
    public static final String LIVE_LANG_SPAIN = "es";
    public static final String LIVE_LANG_ITALIA = "it";

    /**
     * Like APP_MODE this is a mutable static int, starting at 0, shared by every class that reads
     * SNCConstants.PRIVATE_MODE.
     */
    public static int PRIVATE_MODE = 0;
    // Forbidden Page
    public static final String HTTP_HEADER_KEY_FORBIDDEN_URL = "forbidden-page-url";

    // Http Header
    public static final String HTTP_HEADER_KEY_ANDROID_APP_LANGUAGE = "android-app-language";
    /**
     * Header names are lowercase; HTTP treats header field names as case-insensitive, so servers
     * accept them in any case.
     */
    public static final String HTTP_HEADER_KEY_ANDROID_APP_DEVICE = "android-app-device";
    public static final String HTTP_HEADER_KEY_ANDROID_APP_VERSION = "android-app-version";
    public static final String HTTP_HEADER_KEY_LOCATION = "location";

    // Theme type constants
    public static final int THEME_TYPE_FROM_RESSOURCE_ID = 0;
    /**
     * Theme sources are ordered from 0, taken from a resource id, to 3, taken from the competition
     * configuration, with sport at 1 and category at 2 in between.
     */
    public static final int THEME_TYPE_FROM_CONFIGURATION_SPORT = 1;
    public static final int THEME_TYPE_FROM_CONFIGURATION_CATEGORY = 2;
    public static final int THEME_TYPE_FROM_CONFIGURATION_COMPETITION = 3;

    // url params
    public static final String EXTRA_KEY_URL = "url";
    /**
     * These keys name the URL and its presentation options (title, icon, whether a header is
     * shown) when they are passed as extras.
     */
    public static final String EXTRA_KEY_URL_KEY = "urlKey";
    public static final String EXTRA_KEY_TYPE_URL = "urlType";
    public static final String EXTRA_KEY_ACTIVITY_TITLE = "activityTitle";
    public static final String EXTRA_KEY_ACTIVITY_ICON = "activityIcon";
    public static final String EXTRA_KEY_ACTIVITY_HEADER_DISPLAYED = "activityHeaderDisplayed";

    // extra data constants
    public static final String EXTRA_KEY_REQUIRED_USER_AUTHENTICATED = "requiredUserAuthenticated";
    /**
     * Flags and payloads passed as extras: authentication requirement, fullscreen, a follow-up
     * action, and breadcrumbs with their visibility.
     */
    public static final String EXTRA_KEY_ACTIVITY_FULLSCREEN_ENABLED = "activityFullscreenEnabled";
    public static final String EXTRA_KEY_DO_ACTION_AFTER = "doActionAfter";
    public static final String EXTRA_KEY_ACTIVITY_BREADCRUMBS_DISPLAYED = "activityBreadcrumbsDisplayed";
    public static final String EXTRA_KEY_BREADCRUMBS = "breadcrumbs";
    /**
     * Every entity id has two keys, a short one like "spId" and a long one like "sportId"; a
     * lookup by one spelling does not find a value stored under the other.
     */
    public static final String EXTRA_KEY_ID_SPORT_SHORT = "spId";
    public static final String EXTRA_KEY_ID_SPORT_LONG = "sportId";
    public static final String EXTRA_KEY_ID_CATEGORY_SHORT = "caId";
    public static final String EXTRA_KEY_ID_CATEGORY_LONG = "categoryId";
    public static final String EXTRA_KEY_ID_COMPETITION_SHORT = "coId";
    public static final String EXTRA_KEY_ID_COMPETITION_LONG = "competitionId";
    public static final String EXTRA_KEY_ID_MATCH_SHORT = "maId";
    public static final String EXTRA_KEY_ID_MATCH_LONG = "matchId";
    public static final String EXTRA_KEY_ID_EVENT_SHORT = "evId";
    public static final String EXTRA_KEY_ID_EVENT_LONG = "eventId";
    public static final String EXTRA_KEY_ID_PROMOTION_SHORT = "prId";
    public static final String EXTRA_KEY_ID_PROMOTION_LONG = "promotionId";
    public static final String EXTRA_KEY_ID_ACTOR_SHORT = "acId";
    public static final String EXTRA_KEY_ID_ACTOR_LONG = "actorId";
    public static final String EXTRA_KEY_ID_GRID_SHORT = "grId";
    public static final String EXTRA_KEY_ID_GRID_LONG = "gridId";
    public static final String EXTRA_KEY_PATH = "path";
    public static final String EXTRA_KEY_IMAGE_URL = "imageUrl";
    public static final String EXTRA_KEY_PICTURE_PATH = "picturePath";

    // static data
    public static final String ACCOUNT_STATUS_CLOSED = "";
    public static final String ACCOUNT_STATUS_WAITING_MODERATORS = "";
    /**
     * The non-empty account statuses are uppercase words ("DOCUMENTS", "PROVISIONING", "ACTIVE"),
     * compared exactly as written.
     */
    public static final String ACCOUNT_STATUS_UPLOAD_DOCUMENT = "DOCUMENTS";
    public static final String ACCOUNT_STATUS_WAITING_ACTIVATION_CODE = "PROVISIONING";
    public static final String ACCOUNT_STATUS_ACTIVATED = "ACTIVE";

    /**
     * This key is also accepted by the LivePayloadUpdate annotation at the top of the class.
     */
    public static final String PLACEHOLDER_KEY_FAVORITES = "account_favorites";

    // files and folders
    public static final String ICON_PREFIX = "ic_";
    /**
     * Built by concatenating constants, so it is itself a compile-time constant,
     * "ic_sport_default", inlined wherever it is used.
     */
    public static final String ICON_SPORT_DEFAULT_FILE_NAME = ICON_PREFIX + "sport_default";

    // intent request codes
    public static final int INTENT_ID_FILE_CHOOSER = 100;
    /**
     * Shares the number 100 with INTENT_ID_FILE_CHOOSER and ITEM_VIEW_TYPE_HEADER but is unrelated
     * to both; only the name tells them apart.
     */
    public static final int ANIMATION_DURATION_ALPHA = 100;
    public static final int ACTIVITY_REQUEST_CODE_FILE_CHOOSER = 10000;
    /**
     * The other favorite types, category 1 and competition 2, are declared with the
     * shared-preference keys below, giving the sequence 0, 1, 2.
     */
    public static final int FAVORITE_TYPE_SPORT = 0;

    // SHARED PREF
    public static final String APP_PREF = "APP_PREF";
    /**
     * APP_PREF is the preference file name, and the APP_PREF_KEY_* strings are keys inside it;
     * "APP_BMT" stores the biometric setting, as the inline note says.
     */
    public static final String APP_PREF_KEY_DATA = "APP_DATA";
    public static final String APP_PREF_KEY_REMEMBER = "APP_RMBR";
    public static final String APP_PREF_KEY_BIOMETRIC = "APP_BMT"; //Biometric
    public static final String APP_PREF_VALUE_CALLBACK = "valueCallback";
    /**
     * Continues the FAVORITE_TYPE_* sequence that starts with FAVORITE_TYPE_SPORT = 0 further up.
     */
    public static final int FAVORITE_TYPE_CATEGORY = 1;
    public static final int FAVORITE_TYPE_COMPETITION = 2;
    // font styles
    public static final String FONT_STYLE_REGULAR = "regular";
    /**
     * Font style names are lowercase snake_case and combine a weight with an optional "_italic"
     * suffix; the three icon styles stand apart from the weights.
     */
    public static final String FONT_STYLE_BOLD = "bold";
    public static final String FONT_STYLE_ITALIC = "italic";
    public static final String FONT_STYLE_BOLD_ITALIC = "bold_italic";
    public static final String FONT_STYLE_BLACK = "black";
    public static final String FONT_STYLE_EXTRA_BOLD = "extra_bold";
    public static final String FONT_STYLE_EXTRA_BOLD_ITALIC = "extra_bold_italic";
    public static final String FONT_STYLE_EXTRA_LIGHT = "extra_light";
    public static final String FONT_STYLE_EXTRA_LIGHT_ITALIC = "extra_light_italic";
    public static final String FONT_STYLE_LIGHT = "light";
    public static final String FONT_STYLE_LIGHT_ITALIC = "light_italic";
    public static final String FONT_STYLE_MEDIUM = "medium";
    public static final String FONT_STYLE_MEDIUM_ITALIC = "medium_italic";
    public static final String FONT_STYLE_SEMI_BOLD = "semi_bold";
    public static final String FONT_STYLE_SEMI_BOLD_ITALIC = "semi_bold_italic";
    public static final String FONT_STYLE_THIN = "thin";
    public static final String FONT_STYLE_THIN_ITALIC = "thin_italic";
    public static final String FONT_STYLE_ICON = "icon";
    public static final String FONT_STYLE_ICON_SOLID = "icon_solid";
    public static final String FONT_STYLE_ICON_BRAND = "icon_brand";
    // http tags
    public static final int HTTP_TAG_RESPONSE_JSON = 1;
    /**
     * Tags 1 and 2 tell whether a response is read as JSON or as text.
     */
    public static final int HTTP_TAG_RESPONSE_TEXT = 2;
    /**
     * String values for the ApiController enum constants of the same names, for example
     * API_TARGET_GRIDS_RESULT is "grids_result".
     */
    public static final String API_TARGET_HOME = "home";
    public static final String API_TARGET_MENU = "menu";
    public static final String API_TARGET_LOYALTY_PLAN = "loyalty_plan";
    public static final String API_TARGET_PROMOTIONS = "promotions";
    public static final String API_TARGET_MULTIPLEX = "multiplex";
    public static final String API_TARGET_CATEGORY = "category";
    public static final String API_TARGET_SPORT = "sport";
    public static final String API_TARGET_EVENT = "event";
    public static final String API_TARGET_GRIDS = "grids";
    public static final String API_TARGET_GRIDS_RESULT = "grids_result";
    public static final String API_TARGET_CONFIGURATION = "configuration";
    /* BET TYPE */
    public static final int COMBINED = 1;
    /**
     * Bet types are split across the class: SIMPLE = 0 and SYSTEM = 2 are declared near the end,
     * so the full set reads simple 0, combined 1, system 2, grid 3.
     */
    public static final int GRID = 3;
    // system bet combinations
    public static final String S2_3 = "2/3";
    /**
     * Each system label "k/n" is paired with its number of combinations, the binomial count n! /
     * (k! (n-k)!); for 2/3 that is 6 / (2 x 1) = 3, and for 2/6 it is 720 / (2 x 24) = 15. The
     * counts are fixed values, so a new system needs its count worked out the same way.
     */
    public static final int S2_3_COMBINATIONS = 3;
    public static final String S2_4 = "2/4";
    public static final int S2_4_COMBINATIONS = 6;
    public static final String S2_5 = "2/5";
    public static final int S2_5_COMBINATIONS = 10;
    public static final String S2_6 = "2/6";
    public static final int S2_6_COMBINATIONS = 15;
    // -- 3 numbers
    public static final String S3_4 = "3/4";
    /**
     * With 3 picks, 3/4 gives 4, 3/5 gives 10 and 3/6 gives 720 / (6 x 6) = 20.
     */
    public static final int S3_4_COMBINATIONS = 4;
    public static final String S3_5 = "3/5";
    public static final int S3_5_COMBINATIONS = 10;
    public static final String S3_6 = "3/6";
    public static final int S3_6_COMBINATIONS = 20;
    // -- 4 numbers
    public static final String S4_5 = "4/5";
    /**
     * With 4 picks, 4/5 gives 5 and 4/6 gives 720 / (24 x 2) = 15, the same as 2/6 because
     * choosing 4 of 6 leaves out 2.
     */
    public static final int S4_5_COMBINATIONS = 5;
    public static final String S4_6 = "4/6";
    public static final int S4_6_COMBINATIONS = 15;
    // -- 5 numbers
    public static final String S5_6 = "5/6";
    /**
     * With 5 picks, 5/6 gives 6, since each combination leaves out exactly one of the six
     * selections.
     */
    public static final int S5_6_COMBINATIONS = 6;
    /* BET HISTORY STATUS */
    public static final int BET_HISTORY_STATUS_INACTIVE = 0;
    /**
     * Bet statuses run 0 to 5; the choice statuses below use the same numbers in the same order,
     * so 3 means won for a bet and winning for a choice.
     */
    public static final int BET_HISTORY_STATUS_ACTIVE = 1;
    public static final int BET_HISTORY_STATUS_SUSPENDED = 2;
    public static final int BET_HISTORY_STATUS_WON = 3;
    public static final int BET_HISTORY_STATUS_LOST = 4;
    public static final int BET_HISTORY_STATUS_CANCELLED = 5;

    /**
     * This status list parallels the BET_HISTORY_STATUS_* values one for one, from 0 inactive to 5
     * cancelled.
     */
    public static final int CHOICE_HISTORY_STATUS_INACTIVE = 0;
    public static final int CHOICE_HISTORY_STATUS_ACTIVE = 1;
    public static final int CHOICE_HISTORY_STATUS_SUSPENDED = 2;
    public static final int CHOICE_HISTORY_STATUS_WINNING = 3;
    public static final int CHOICE_HISTORY_STATUS_LOST = 4;
    public static final int CHOICE_HISTORY_TATUS_CANCELED = 5;
    /* BET HISTORY STATE */
    public static final int BET_HISTORY_STATE_OPENED = 0;
    /**
     * History states run 0 to 4 and GRID_HISTORY_STATE_CASHOUT continues the sequence at 5.
     */
    public static final int BET_HISTORY_STATE_INPROGRESS = 1;
    public static final int BET_HISTORY_STATE_CLOSED = 2;
    public static final int BET_HISTORY_STATE_VIRTUAL = 3;
    public static final int BET_HISTORY_STATE_CANCELLED = 4;
    public static final int GRID_HISTORY_STATE_CASHOUT = 5;
    /* BET HISTORY TYPE */
    public static final int BET_HISTORY_TYPE_SIMPLE = 1;
    /**
     * History types start at 1, one above the bet type codes (SIMPLE is 0 but
     * BET_HISTORY_TYPE_SIMPLE is 1, SYSTEM is 2 but BET_HISTORY_TYPE_SYSTEM is 3), so the two sets
     * cannot be used interchangeably.
     */
    public static final int BET_HISTORY_TYPE_COMBINED = 2;
    public static final int BET_HISTORY_TYPE_SYSTEM = 3;
    public static final int BET_HISTORY_TYPE_GRID = 4;
    /**
     * Together with COMBINED = 1 and GRID = 3 above, these complete the 0 to 3 bet type codes.
     */
    public static final int SIMPLE = 0;
    public static final int SYSTEM = 2;
    /**
     * Cashout query values: "only" and "all" are the two accepted filter settings.
     */
    public static final String API_PARAM_CASHOUT_ONLY = "only";
    public static final String API_PARAM_CASHOUT_ALL = "all";

}
