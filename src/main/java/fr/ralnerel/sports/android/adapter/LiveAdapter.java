/*
 * Backs an expandable list for one live event. Each group is a bet showing its question, a cashout
 * icon and an expand arrow; each child is one of that bet's choices shown as a bet button. Every
 * child button is bound to a betting-slip item built from the event, the bet and the choice,
 * together with their live identifiers. The enable flag is read when a child row is built, and
 * every group and child view is freshly inflated and bound through a ButterKnife holder.
 */
package fr.ralnerel.sports.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItemLiveData;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCBetButtonView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;

import java.util.List;

public class LiveAdapter extends BaseExpandableListAdapter {
    /**
     * Applied to each bet button's container when its child row is built. setChoiceEnabled does
     * not refresh the list, so rows already on screen keep their old state until they are rebuilt.
     */
    private boolean choiceEnabled = true;
    /**
     * The list is stored as given, not copied, so group and child counts follow any changes the
     * owner makes to it.
     */
    private final List<SNCBet> bets;
    private SNCEvent eventLive;

    public LiveAdapter(SNCEvent eventLive, List<SNCBet> bets) {
        this.eventLive = eventLive;
        this.bets = bets;
    }

    public boolean isChoiceEnabled() {
        return choiceEnabled;
    }

    public void setChoiceEnabled(boolean choiceEnabled) {
        this.choiceEnabled = choiceEnabled;
    }

    @Override
    public int getGroupCount() {
        return bets.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The number of children is the number of choices of the bet at that position.
        return getGroup(groupPosition).getChoices().size();
    }

    @Override
    public SNCBet getGroup(int groupPosition) {
        // A position out of range throws from List.get rather than returning null.
        if (bets.get(groupPosition) != null) {
            return bets.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (bets.get(groupPosition).getChoices().get(childPosition) != null) {
            return bets.get(groupPosition).getChoices().get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds is false, so the list cannot tell rows apart by id and
        // goes by position.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // convertView is not reused; each call inflates and binds a new group row.
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.item_group_live, parent, false);
        LiveGroupViewHolder groupViewHolder = new LiveGroupViewHolder(group);
        groupViewHolder.setQuestion(getGroup(groupPosition).getQuestion());
        groupViewHolder.setCashout(getGroup(groupPosition).isCashoutAvailable());
        // isExpanded picks the arrow icon, so the arrow follows the list's own expand state.
        groupViewHolder.setExpandTextIcon(isExpanded);
        return group;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.ope_item_bet_button_list, parent, false);
        LiveChildViewHolder childViewHolder = new LiveChildViewHolder(group);
        // The child row is bound only when both the bet and the choice are present; otherwise it
        // is returned unbound.
        if (getGroup(groupPosition) != null && getChild(groupPosition, childPosition) != null) {
            childViewHolder.setBetButton(getGroup(groupPosition), (SNCChoice) getChild(groupPosition, childPosition));
        }
        return group;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so the list gives no child click for them.
        return false;
    }

    class LiveGroupViewHolder {
        @BindView(R.id.text_group_title)
        SNCTextView groupTitleText;

        @BindView(R.id.icon_group)
        ImageView expandTextIcon;

        @BindView(R.id.icon_cashout)
        View cashoutIcon;

        private Context context;

        public LiveGroupViewHolder(View v) {
            context = v.getContext();
            ButterKnife.bind(this, v);
        }

        public void setQuestion(String question) {
            groupTitleText.setText(question);
        }

        public void setCashout(boolean available) {
            // When cashout is unavailable, GONE hides the icon and also frees its space.
            if (available) {
                cashoutIcon.setVisibility(View.VISIBLE);
            } else {
                cashoutIcon.setVisibility(View.GONE);
            }
        }

        public void setExpandTextIcon(boolean isExpanded) {
            if (isExpanded) {
                // Expanded groups show "arrow_reduce" and collapsed ones show "arrow_right".
                SNCTools.setIcon(expandTextIcon.getContext(), expandTextIcon, "arrow_reduce", null, false);
            } else {
                SNCTools.setIcon(expandTextIcon.getContext(), expandTextIcon, "arrow_right", null, false);
            }
        }
    }

    class LiveChildViewHolder {
        @BindView(R.id.button_choice)
        SNCBetButtonView betButtonView;

        public LiveChildViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        public void setBetButton(SNCBet bet, SNCChoice choice) {
            // Requires a non-null eventLive and live data on both the bet and the choice, since
            // each is read without a null check.
            SNCBettingSlipItem bsi = new SNCBettingSlipItem(eventLive, bet, choice);
            bsi.bindTheme(eventLive.getTheme());
            // The live data combines the event's match and sport ids, the bet's question id with
            // its ha and pid, and the choice's cid and id.
            bsi.setLiveData(new SNCBettingSlipItemLiveData(eventLive.getSNCMatchId(), bet.getQuestionId(), eventLive.getSportId(), bet.getLiveData().getHa(), bet.getLiveData().getPid(), choice.getLiveData().getCid(), choice.getLiveData().getId()));
            betButtonView.bindBSI(bsi);
            betButtonView.getContainerView().setEnabled(choiceEnabled);
        }
    }
}
