/*
 * Static helpers that fill a group header view and its expand arrow. They set the title, the
 * subtitle and the sport icon, and pick the arrow that shows whether the group is expanded.
 */
package fr.ralnerel.sports.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;

public class GroupEventsHelper {
    /**
     * lang becomes the title and sportName the subtitle. The icon is set only when both the icon
     * view and the slug exist, with ic_sport_default passed as the default name.
     */
    public static void init(View headerView, String lang, String sportName, String sportSlug, boolean isLiveGroup) {

        ((TextView) headerView.findViewById(R.id.text_group_title)).setText(lang);
        ((TextView) headerView.findViewById(R.id.text_group_subtitle)).setText(sportName);

        ImageView sportGroupIcon = headerView.findViewById(R.id.icon_group);
        if (sportGroupIcon != null && sportSlug != null) {
            SNCTools.setIcon(headerView.getContext(), sportGroupIcon, sportSlug, "ic_sport_default", true);
        }
    }




    /**
     * A null view is ignored. An expanded group shows arrow_reduce and a collapsed one shows
     * arrow_down.
     */
    public static void updateExpandIcon(@Nullable ImageView expandIcon, boolean isExpanded){
        if (expandIcon != null) {
            if (isExpanded) {
                SNCTools.setIcon(expandIcon.getContext(), expandIcon, "arrow_reduce", "", false);
            } else {
                SNCTools.setIcon(expandIcon.getContext(), expandIcon, "arrow_down", "", false);
            }
        }
    }

}
