/*
 * Binds one group header row of a list, showing a title, a subtitle, a date drawn by a date layout
 * and an arrow that reflects whether the group is open. The constructor looks up each view once
 * from the row, and the setters then write into those cached views, so an adapter can call them on
 * every bind without searching the row again.
 */
package fr.ralnerel.sports.android.viewholder.multievents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.BWDateLayout;

public class SNCGroupOutrightMarketViewHolder extends BaseViewHolder
{
    private static final String TAG = SNCGroupOutrightMarketViewHolder.class.getSimpleName();

    private final BWDateLayout dateLayout;

    private final TextView titleText;
    private final TextView subTitleText;

    private final ImageView groupExpandIcon;

    public SNCGroupOutrightMarketViewHolder(View itemView)
    {
        super(itemView);

        // findViewById returns null when the id is absent from the inflated layout; the title,
        // subtitle and arrow setters skip a null view, so the row layout may leave any of them
        // out.
        this.dateLayout = itemView.findViewById(R.id.layout_date);
        this.titleText = itemView.findViewById(R.id.text_group_title);
        this.subTitleText = itemView.findViewById(R.id.text_group_subtitle);
        this.groupExpandIcon =  itemView.findViewById(R.id.icon_group_expand);
    }

    public void setTitle(String title)
    {
        if (this.titleText != null)
        {
            this.titleText.setText(title);
        }
    }

    public void setSubtitle(String subtitle)
    {
        if (this.subTitleText != null)
        {
            this.subTitleText.setText(subtitle);
        }
    }

    public void setDateTime(long dateTime)
    {
        // init runs only while the layout reports itself uninitialized, so a later call with a
        // different time does not change what this method already set.
        if (!this.dateLayout.isInitialized())
        {
            this.dateLayout.init(false, dateTime);
        }
    }

    public void setExpandIcon(boolean isExpand)
    {
        if (this.groupExpandIcon != null)
        {
            // true selects the "arrow_reduce" icon and false selects "arrow_down"; neither call
            // passes a fallback name.
            if (isExpand)
            {
                SNCTools.setIcon(itemView.getContext(), this.groupExpandIcon, "arrow_reduce", null, false);
            }
            else
            {
                SNCTools.setIcon(itemView.getContext(), this.groupExpandIcon, "arrow_down", null, false);
            }
        }
    }
}
