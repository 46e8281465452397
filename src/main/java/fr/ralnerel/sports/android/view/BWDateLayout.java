/*
 * Shows when an event starts as a date label and a time label. It picks a live or a pre-match
 * layout and styles the text by whether the event falls on the current day. Callers pass a
 * timestamp in seconds to init, which rebuilds the child views on each call and sets the
 * initialised flag. For an event today, the date label shows a fixed day word. If the start is
 * under 60 minutes away or already past, a minute countdown or an on-time text replaces the clock
 * time.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.view.classic.BWTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BWDateLayout extends LinearLayout {


    private static String TAG = BWDateLayout.class.getSimpleName();
    private boolean isLive = false;

    public BWDateLayout(Context context) {
        super(context);
        initView();
    }

    public BWDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BWDateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * The inflated pre-match view is not attached to this layout, so the layout stays empty until
     * init inflates a layout into it.
     */
    private void initView() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.snc_item_date_prematch_view,
                null, false);
    }


    /**
     * Set by init and read through isInitialized, so a caller can tell whether this view has been
     * filled at least once.
     */
    private boolean initialized = false;
    private long timestamp = 0;

    /**
     * The timestamp is in seconds since the epoch and is multiplied by 1000 wherever a Date is
     * built. Any exception is logged and swallowed, so the view may be left partly built.
     */
    public void init(boolean live, long timestamp) {
        initialized = true;

        try {
            Calendar cal = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            cal.setTime(new Date(timestamp * 1000));
            today.setTime(new Date());
            // Same day means the same day of year and the same year. Both use the default time
            // zone that Calendar.getInstance applies.
            boolean isToday = cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                    && cal.get(Calendar.YEAR) == today.get(Calendar.YEAR);
            Date dateEvent = new Date();
            dateEvent.setTime(timestamp * 1000 - 3000);

            SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM", BWConstants.OPERATOR_LOCALE_COUNTRY);
            // The date is formatted as day/month and the time as 24-hour hours:minutes. Both go
            // through SNCTools using the operator locale.
            String cetDate = SNCTools.formatDate(timestamp, sdfDate);
            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", BWConstants.OPERATOR_LOCALE_COUNTRY);
            String cetTime = SNCTools.formatDate(timestamp, sdfTime);

            // Each call replaces the layout of an earlier call, so only the new date shows.
            removeAllViews();
            // findViewById returns null for an id missing from the inflated layout. The setText
            // calls below would then throw into the catch block.
            if (live) {
                LayoutInflater.from(getContext()).inflate(R.layout.snc_item_date_live_view, this, true);
            } else {
                LayoutInflater.from(getContext()).inflate(R.layout.snc_item_date_prematch_view, this, true);
            }
            BWTextView textLive = findViewById(R.id.text_live_label);
            ViewGroup layoutDateTime = findViewById(R.id.layout_date_time);
            BWTextView textViewDate = findViewById(R.id.text_date);
            BWTextView textViewTime = findViewById(R.id.text_time);
            if (isToday) {
                textViewDate.setText("AUJ");
                Date today_date = new Date();
                // Minutes until the start, found by integer division of the millisecond gap by
                // 1000 and then by 60. Example: a start 90 seconds ahead gives 90000 ms, then 90
                // s, then 1 minute, which shows the on-time text. A start 10 minutes ahead shows
                // 10'.
                long eventdat = timestamp * 1000 - today_date.getTime();
                eventdat = eventdat / 1000 / 60;
                // This branch covers starts under an hour away and also events that have already
                // begun. A past start gives a negative count, which also falls into the on-time
                // text.
                if (eventdat <= 59) {
                    if (eventdat > 1) {
                        textViewTime.setText(eventdat + "'");
                    } else {
                        textViewTime.setText("A l'heure");
                    }
                    textViewDate.setFont("if_std_bold.ttf");
                    textViewTime.setFont("if_std_bold.ttf");
                    if (live) {
                        textViewDate.setTextColor(ContextCompat.getColor(getContext(), R.color.green_dark_pastel_light));
                        textViewTime.setTextColor(ContextCompat.getColor(getContext(), R.color.green_dark_pastel_light));
                    } else {
                        textViewDate.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_shady_lady));
                        textViewTime.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_shady_lady));
                    }
                } else {
                    // For a start later today, only the time text is set. The day label keeps its
                    // word, and fonts and colours stay as the freshly inflated layout defines
                    // them.
                    textViewTime.setText(cetTime);
                }
            } else {
                // On any other day, the date is shown in the regular font and the time in bold.
                textViewDate.setText(cetDate);
                textViewTime.setText(cetTime);
                textViewDate.setFont("if_std_regular.ttf");
                textViewTime.setFont("if_std_bold.ttf");
                // A live event on another day also turns its live label white.
                if (live) {
                    textLive.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    textViewDate.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_shady_lady));
                    textViewTime.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_shady_lady));
                } else {
                    textViewDate.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_shady_lady));
                    textViewTime.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_shady_lady));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());

        }

    }


    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Only changes the flag. It neither clears nor rebuilds the displayed views.
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
