/*
 * Binds a group header row that shows a label, a subtitle, an icon picked by an alias and an
 * expand arrow. The constructor caches the four views by id. setup fills the text and the icon
 * together, while setExpandIcon only swaps the arrow, so a caller can toggle the arrow without
 * rebinding the text.
 */
package fr.ralnerel.sports.android.viewholder.multievents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mivotix.mobile.android_sdk.tools.SNCTools;

import fr.ralnerel.sports.android.R;

public class SNCGroupViewHolder extends BaseViewHolder
{
    private static final String TAG = SNCGroupViewHolder.class.getSimpleName();

    private final TextView groupLabelText;
    private final TextView groupSubTitleText;
    private final ImageView groupIcon;

    private final ImageView groupExpandIcon;

    public SNCGroupViewHolder(View itemView)
    {
        super(itemView);

        this.groupLabelText = itemView.findViewById(R.id.text_group_title);
        this.groupSubTitleText = itemView.findViewById(R.id.text_group_subtitle);
        this.groupIcon = itemView.findViewById(R.id.icon_group);
        this.groupExpandIcon = itemView.findViewById(R.id.icon_group_expand);
    }

    /**
     * Each view is written only if its id was found in the row's layout, so a layout missing any
     * of them still binds.
     */
    public void setup(String label, String subTitle, String alias)
    {
        if (this.groupLabelText != null)
        {
            this.groupLabelText.setText(label);
        }
        if (this.groupSubTitleText != null)
        {
            this.groupSubTitleText.setText(subTitle);
        }
        if (this.groupIcon != null)
        {
            // The alias names the icon, and "ic_sport_default" goes in the argument that the arrow
            // calls leave null.
            SNCTools.setIcon(itemView.getContext(), this.groupIcon, alias, "ic_sport_default", true);
        }
    }

    public void setExpandIcon(boolean isExpand)
    {
        if (this.groupExpandIcon != null)
        {
            // true selects the "arrow_reduce" icon and false selects "arrow_down".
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
