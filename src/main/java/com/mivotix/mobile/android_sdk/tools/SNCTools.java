package com.mivotix.mobile.android_sdk.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivotix.mobile.android_sdk.application.SNCConstants;
import com.mivotix.mobile.android_sdk.entity.SNCMessages;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the SDK and the app: icons, money/odds/date formats, versions,
 * connectivity, texts and live clocks. Timestamps are epoch seconds.
 */
public class SNCTools {

    private static final String TAG = SNCTools.class.getSimpleName();

    /**
     * Matches the leading dotted number only, e.g. "2.0.1" in "2.0.1-beta". There is no end
     * anchor, so any suffix is ignored.
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile("^\\d+(\\.\\d+)*");
    /**
     * Minutes may have any number of digits ("105:30") and seconds one or two. The whole string
     * must match.
     */
    private static final Pattern CLOCK_PATTERN = Pattern.compile("^(\\d+):(\\d{1,2})$");
    /**
     * Splits a leading number from any suffix: "45'" gives 45 and "'", and "45+2'" gives 45 and
     * "+2'", so only 45 is shifted.
     */
    private static final Pattern MINUTES_PATTERN = Pattern.compile("^(\\d+)(.*)$");

    // region ICONS

    /**
     * Shows the drawable named after the icon ("a-b" → "ic_a_b"), else the default one, else
     * clears the view. With loadUrl, an http(s) icon is loaded from the network instead.
     */
    public static void setIcon(Context context, ImageView imageView, String icon, String defaultIcon, boolean loadUrl) {
        if (context == null || imageView == null) {
            return;
        }
        // Only http(s) values go to Glide. Any other value is looked up as a drawable name, even
        // with loadUrl.
        if (loadUrl && icon != null && (icon.startsWith("http://") || icon.startsWith("https://"))) {
            int errorId = getDrawableIdFromIcon(context, defaultIcon);
            // 0 means there is no fallback drawable, so Glide gets no error image rather than
            // resource id 0.
            if (errorId != 0) {
                Glide.with(context).load(icon).error(errorId).into(imageView);
            } else {
                Glide.with(context).load(icon).into(imageView);
            }
            return;
        }
        int iconId = getIconResource(context, icon, defaultIcon);
        if (iconId != 0) {
            imageView.setImageResource(iconId);
        } else {
            // Cleared so the view does not keep a previous icon when neither name resolves.
            imageView.setImageDrawable(null);
        }
    }

    /**
     * @return the drawable id of the icon, else of the default icon, else 0
     */
    public static int getIconResource(Context context, String icon, String defaultIcon) {
        int iconId = getDrawableIdFromIcon(context, icon);
        // The default icon is tried only when the icon itself resolves to nothing.
        return iconId != 0 ? iconId : getDrawableIdFromIcon(context, defaultIcon);
    }

    /**
     * Looks the icon up as drawable "ic_" + name (dashes as underscores), then as the name itself.
     *
     * @return the drawable id, 0 when none
     */
    public static int getDrawableIdFromIcon(Context context, String icon) {
        if (context == null || icon == null || icon.isEmpty()) {
            return 0;
        }
        // Example: "live-tv" is looked up as ICON_PREFIX + "live_tv", then as "live_tv".
        String name = icon.replace("-", "_");
        // getIdentifier returns 0 when no drawable has that name, which drives the fallback below.
        int iconId = context.getResources().getIdentifier(SNCConstants.ICON_PREFIX + name, "drawable", context.getPackageName());
        if (iconId == 0) {
            iconId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return iconId;
    }

    // endregion

    // region FORMATS

    /**
     * Formats an amount with a space between thousands and the given decimal separator, followed
     * by the currency, e.g. "1 234.50 €". Without alwaysDecimals the cents are dropped from whole
     * amounts ("5 €").
     */
    public static String getMoneyFormat(double amount, String currencySymbol, String decimalSeparator,
                                        boolean includeSpaceCurrency, boolean alwaysDecimals) {
        // Locale.ROOT fixes the digits and the minus sign; only the two separators are overridden.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        // The separator defaults to ',' when none is given; only the first character of a longer
        // one is used.
        symbols.setDecimalSeparator(decimalSeparator != null && !decimalSeparator.isEmpty() ? decimalSeparator.charAt(0) : ',');
        // A plain space is used, so 1234567 prints as "1 234 567", and the text may wrap there.
        symbols.setGroupingSeparator(' ');
        // Decided after rounding to cents. 4.999 gives 500 cents, so it is whole and prints "5";
        // 1234.5 gives 123450 cents and prints "1 234,50".
        boolean whole = Math.round(amount * 100) % 100 == 0;
        DecimalFormat format = new DecimalFormat(alwaysDecimals || !whole ? "#,##0.00" : "#,##0", symbols);
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so ties round away from zero.
        format.setRoundingMode(RoundingMode.HALF_UP);
        String text = format.format(amount);
        if (currencySymbol == null || currencySymbol.isEmpty()) {
            return text;
        }
        return text + (includeSpaceCurrency ? " " : "") + currencySymbol;
    }

    /**
     * @return a two-decimal format in the default locale (odds)
     */
    public static DecimalFormat getDecimalFormat() {
        // Uses the device locale's decimal separator, so the output may read "1,85". Use the char
        // overload for a fixed separator.
        return new DecimalFormat("0.00");
    }

    /**
     * @return the value with two decimals and the given separator, e.g. "1.85"
     */
    public static String getDecimalFormat(double value, char decimalSeparator) {
        // Locale.ROOT keeps the digits fixed whatever the device locale; only the separator
        // varies.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setDecimalSeparator(decimalSeparator);
        return new DecimalFormat("0.00", symbols).format(value);
    }

    /**
     * @return the timestamp (seconds) in the given format, "" when null
     */
    public static String formatDate(Long timestamp, SimpleDateFormat format) {
        if (timestamp == null || format == null) {
            return "";
        }
        // Seconds become milliseconds in long arithmetic, so there is no int overflow. The
        // format's own time zone decides the shown day.
        return format.format(new Date(timestamp * 1000L));
    }

    /**
     * Rewrites a date from one format to another, e.g. "31/12/2024" to "2024-12-31".
     *
     * @return the new text, null when the date is empty or does not match the source format
     */
    public static String formatDate(String date, SimpleDateFormat fromFormat, SimpleDateFormat toFormat) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        try {
            // Both formats must be non-null. SimpleDateFormat is lenient by default, so
            // "31/02/2024" rolls over into March. Trailing text after a valid date is ignored, and
            // a format shared across threads needs outside locking.
            return toFormat.format(fromFormat.parse(date));
        } catch (ParseException e) {
            Log.e(TAG, "Unparsable date: " + date);
            return null;
        }
    }

    /**
     * @return whole minutes from now to the timestamp (both in seconds), negative when past
     */
    public static long getMinutesRemaining(Long timestamp, long now) {
        if (timestamp == null) {
            // A null timestamp gives 0 minutes, the same as a timestamp equal to now.
            return 0;
        }
        // Integer division truncates toward zero: 90 s ahead gives 1, 90 s past gives -1, and
        // anything under a minute either way gives 0.
        return (timestamp - now) / 60;
    }

    // endregion

    // region VERSIONS

    /**
     * @return the leading dotted number of a version name, e.g. "2.0.1" for "2.0.1-2016654352-84dfd4f"
     */
    public static String extractVersionNumber(String versionName) {
        if (versionName == null) {
            return null;
        }
        Matcher matcher = VERSION_PATTERN.matcher(versionName.trim());
        // A name with no leading number, e.g. "beta", is returned as it came, untrimmed.
        return matcher.find() ? matcher.group() : versionName;
    }

    /**
     * Compares dotted versions number by number, missing or null parts counting as 0
     * ("2.1" > "2.0.9", "2.0" == "2.0.0").
     *
     * @return a negative number, 0 or a positive number as version1 is lower, equal or higher
     */
    public static int versionCompare(String version1, String version2) {
        // A null version counts as "0", so it equals "0.0" and is lower than any positive version.
        String[] parts1 = extractVersionNumber(version1 != null ? version1 : "0").split("\\.");
        String[] parts2 = extractVersionNumber(version2 != null ? version2 : "0").split("\\.");
        // The first differing part decides. "2.10" is above "2.9" because parts compare as
        // numbers, not text.
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int result = Integer.compare(versionPart(parts1, i), versionPart(parts2, i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // endregion

    // region DEVICE

    public static boolean isOnline(Context context) {
        // context must not be null. The app needs ACCESS_NETWORK_STATE, or getActiveNetworkInfo
        // throws SecurityException.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Connected means a network link is up, not that any server is reachable.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isFingerprintHardwareDetected(Context context) {
        // FingerprintManager exists only from API 23 (M), so older devices always report no
        // hardware.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
            return fingerprintManager != null && fingerprintManager.isHardwareDetected();
        } catch (SecurityException e) {
            Log.e(TAG, e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * @return px for dp in the density of the context
     */
    public static int dpToPx(Context context, float dp) {
        // Rounded to the nearest pixel: 10 dp at density 2.625 is 26.25, giving 26 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * @return a mail composer intent for a mailto link
     */
    public static Intent createEmailIntent(Context context, String to, String subject, String body, String cc) {
        // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to mail apps; the address
        // travels in EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (to != null) {
            // A null to or cc leaves the extra out rather than sending an array that holds null.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        }
        if (cc != null) {
            intent.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    // endregion

    // region TEXTS

    /**
     * @return the messages one per line, "" when none
     */
    public static String mergeMessages(SNCMessages messages) {
        return messages == null ? "" : mergeMessages(messages.getMessages());
    }

    public static String mergeMessages(List<String> messages) {
        if (messages == null) {
            return "";
        }
        List<String> lines = new ArrayList<>();
        for (String message : messages) {
            // Null and empty messages are dropped so they leave no blank lines.
            if (message != null && !message.isEmpty()) {
                lines.add(message);
            }
        }
        // An empty list gives "".
        return TextUtils.join("\n", lines);
    }

    /**
     * Applies a Typeface style (e.g. Typeface.BOLD) to every occurrence of the query in the text,
     * ignoring case.
     */
    public static CharSequence applyTextStyle(int style, String text, String query) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (query == null || query.isEmpty()) {
            return spannable;
        }
        String lowerText = text.toLowerCase(Locale.getDefault());
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        int start = lowerText.indexOf(lowerQuery);
        // The search resumes after each match, so "aa" in "aaa" styles only the first two letters.
        // The length check keeps the loop from spinning on an empty query.
        while (start >= 0 && lowerQuery.length() > 0) {
            // Each match needs its own StyleSpan: setting the same span object again moves it
            // instead of adding a range.
            spannable.setSpan(new StyleSpan(style), start, start + lowerQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerQuery, start + lowerQuery.length());
        }
        return spannable;
    }

    public static void setUnderLineText(TextView textView, String text) {
        if (textView == null || text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    // endregion

    // region LIVE CLOCKS

    /**
     * @return the "MM:SS" match time one second later, unchanged when not in that form
     */
    public static String getTimeIncreasedV1(String matchTime) {
        return shiftClock(matchTime, 1);
    }

    /**
     * @return the "MM:SS" match time one second earlier (not below 00:00), unchanged when the
     * clock is stopped or the time not in that form
     */
    public static String getTimeDecreasedV1(String matchTime, int clockStop) {
        // Any non-zero clockStop counts as stopped.
        return clockStop != 0 ? matchTime : shiftClock(matchTime, -1);
    }

    /**
     * @return the minutes text one minute later ("45'" gives "46'"), unchanged when it does not
     * start with a number
     */
    public static String getTimeIncreasedV2(String minutes) {
        return shiftMinutes(minutes, 1);
    }

    /**
     * @return the minutes text one minute earlier (not below 0), unchanged when the clock is
     * stopped or the text does not start with a number
     */
    public static String getTimeDecreasedV2(String minutes, int clockStop) {
        return clockStop != 0 ? minutes : shiftMinutes(minutes, -1);
    }

    private static String shiftClock(String matchTime, int seconds) {
        // Surrounding spaces are ignored for matching and dropped from a shifted result.
        Matcher matcher = matchTime != null ? CLOCK_PATTERN.matcher(matchTime.trim()) : null;
        if (matcher == null || !matcher.matches()) {
            return matchTime;
        }
        // Clamped at zero, so "00:00" minus one stays "00:00". "09:59" plus one gives "10:00", and
        // seconds over 59 are accepted: "10:75" plus one gives "11:16".
        int total = Math.max(0, Integer.parseInt(matcher.group(1)) * 60 + Integer.parseInt(matcher.group(2)) + seconds);
        // Minutes past 99 print in full, e.g. "105:00". Locale.ROOT keeps ASCII digits.
        return String.format(Locale.ROOT, "%02d:%02d", total / 60, total % 60);
    }

    private static String shiftMinutes(String minutes, int delta) {
        Matcher matcher = minutes != null ? MINUTES_PATTERN.matcher(minutes.trim()) : null;
        if (matcher == null || !matcher.matches()) {
            return minutes;
        }
        // Only the leading number changes and the suffix is kept; "0'" minus one stays "0'".
        return Math.max(0, Integer.parseInt(matcher.group(1)) + delta) + matcher.group(2);
    }

    // endregion
}
