/*
 * Holds fixed operator settings on top of SNCConstants. The partner id, language, user-agent key
 * and version name are copied into SNCAppConfiguration by BWApplication. The remaining strings are
 * lookup keys for external links and tracking, and font asset file names for each weight and
 * style.
 */
package fr.ralnerel.sports.android.application;

import com.mivotix.mobile.android_sdk.application.SNCConstants;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import java.util.Locale;

public class BWConstants extends SNCConstants {
    /**
     * Passed to SNCAppConfiguration.setPartnerLiveId at startup.
     */
    public static final int APP_PARTNER_ID = 22;
    public static final String APP_LANGUAGE = "fr";
    /**
     * Locale.FRANCE pairs with APP_LANGUAGE "fr" for country-specific formatting.
     */
    public static final Locale OPERATOR_LOCALE_COUNTRY = Locale.FRANCE;
    /**
     * Passed to setOperatorUserAgentKey at startup.
     */
    public static final String APP_USER_AGENT_KEY = "RalnerelFR_Android";
    /**
     * Computed once, when the class is initialised, by SNCTools.extractVersionNumber from the
     * build string. The result goes to setAppVersionName.
     */
    public static final String APP_VERSION_NAME = SNCTools.extractVersionNumber("2.0.1-2016654352-84dfd4f");

    /**
     * Keys naming the external link destinations: the homepage banner for signed-in and for
     * anonymous users, deposit, forgotten password, registration and code activation.
     */
    public static final String EXTERNAL_LINKS_AUTHENTICATED_HOMEPAGE_BANNER = "authenticated_homepage_banner";
    public static final String EXTERNAL_LINKS_DEPOSIT = "deposit";
    public static final String EXTERNAL_LINKS_ANONYMOUS_HOMEPAGE_BANNER = "anonymous_homepage_banner";
    public static final String EXTERNAL_LINKS_FORGOT_PASSWORD = "forgot_password";
    public static final String EXTERNAL_LINKS_REGISTER = "register";
    public static final String EXTERNAL_LINKS_CODE_ACTIVATION = "code_activation";

    /**
     * Font asset file names for each weight and style. The bold and regular entries name .ttf
     * files.
     */
    public static final String OPERATOR_FONT_BOLD = "if_std_bold.ttf";
    public static final String OPERATOR_FONT_BOLD_ITALIC = "";
    public static final String OPERATOR_FONT_EXTRA_BOLD = "";
    public static final String OPERATOR_FONT_EXTRA_BOLD_ITALIC = "";
    public static final String OPERATOR_FONT_EXTRA_LIGHT = "";
    public static final String OPERATOR_FONT_EXTRA_LIGHT_ITALIC = "";
    public static final String OPERATOR_FONT_ICON = "";
    public static final String OPERATOR_FONT_ITALIC = "";
    public static final String OPERATOR_FONT_LIGHT = "";
    public static final String OPERATOR_FONT_LIGHT_ITALIC = "";
    public static final String OPERATOR_FONT_MEDIUM = "";
    public static final String OPERATOR_FONT_MEDIUM_ITALIC = "";
    public static final String OPERATOR_FONT_REGULAR = "if_std_regular.ttf";
    public static final String OPERATOR_FONT_SEMI_BOLD = "";
    public static final String OPERATOR_FONT_SEMI_BOLD_ITALIC = "";
    public static final String OPERATOR_FONT_THIN = "f";
    public static final String OPERATOR_FONT_THIN_ITALIC = "";

    /**
     * Keys under which a btag value and its timestamp are tracked.
     */
    public static final String TRACKING_KEY_BTAG_TIMESTAMP = "btagTp";
    public static final String TRACKING_KEY_BTAG = "btag";
}
