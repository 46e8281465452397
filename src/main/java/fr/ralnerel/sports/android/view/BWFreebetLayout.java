/*
 * A vertical list of freebet rows in which at most one row is checked. setFreebetList rebuilds one
 * BWFreebetItemView per freebet and checks the first. A click on an unchecked row moves the check
 * to it, tells the OnActionListener which freebet was chosen, and posts a betting slip update
 * event on the default EventBus. getFreebetViewSelected finds the checked row by scanning the
 * children.
 */
package fr.ralnerel.sports.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mivotix.mobile.android_sdk.entity.SNCUserFreebetV2;
import com.mivotix.mobile.android_sdk.event.SNCBettingSlipDataUpdatedEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BWFreebetLayout extends LinearLayout{

    private static String TAG = BWFreebetLayout.class.getSimpleName();


    public BWFreebetLayout(Context context) {
        super(context);
        initView();
    }

    public BWFreebetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BWFreebetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private OnActionListener onActionListener;
    private LinkedHashMap<Double, List<SNCUserFreebetV2>> freebetMap = new LinkedHashMap<Double, List<SNCUserFreebetV2>>();
    /**
     * Stays -1 until a row is clicked, then holds the clicked row's position.
     */
    private int freebetSelectedposition = -1;


    private void initView() {
        setOrientation(VERTICAL);

    }

    public interface OnActionListener {

        void onFreebetSelected(SNCUserFreebetV2 freebet);
    }

    /**
     * Every child is cast to BWFreebetItemView, so only such rows may be added to this layout.
     * Returns null when no row is checked or the list is empty.
     */
    public BWFreebetItemView getFreebetViewSelected(){
        for(int i = 0; i < getChildCount(); i++) {
            BWFreebetItemView fbv = (BWFreebetItemView) getChildAt(i);
            if(fbv.isChecked()){
                return fbv;
            }
        }
        return  null;
    }

    private List<SNCUserFreebetV2> freebetList = new ArrayList<>();

    public List<SNCUserFreebetV2> getFreebetList() {
        return freebetList;
    }


    /**
     * The list is kept by reference rather than copied, and the rows are rebuilt at once.
     */
    public void setFreebetList(List<SNCUserFreebetV2> freebetsV2) {
        this.freebetList = freebetsV2;
        initItemViews();
    }

    private void initItemViews() {
        // Old rows are removed first, so positions restart at 0 for the new list.
        removeAllViews();
        int position = 0;
        for (SNCUserFreebetV2 freebet : freebetList){
            BWFreebetItemView fbv = new BWFreebetItemView(getContext(), freebet);
            fbv.setPosition(position);
            // A fresh list starts with only its first freebet checked. The listener is not told
            // and no event is posted for this initial choice.
            fbv.setChecked(position == 0);
            fbv.setOnActionListener(new BWFreebetItemView.OnActionListener() {
                @Override
                public void onClick() {
                    // Each listener captures its own row, so a click is handled for that row only.
                    initOnClickListener(fbv);
                }
            });
            addView(fbv);
            position++;
        }
    }

    public OnActionListener getOnActionListener() {
        return onActionListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }


    private void initOnClickListener(BWFreebetItemView fbv) {


        // A click on the row that is already checked does nothing, so the listener and the event
        // fire only when the selection changes.
        if(!fbv.isChecked()){
            freebetSelectedposition = fbv.getPosition();
            fbv.setChecked(true);
            // Every row is set again by position, which unchecks the previous one. Example: with
            // three rows and row 1 clicked, rows 0 and 2 end unchecked and row 1 stays checked.
            for(int i = 0; i < getChildCount(); i++){
                BWFreebetItemView fbvItem = (BWFreebetItemView) getChildAt(i);
                fbvItem.setChecked(fbvItem.getPosition() == freebetSelectedposition);
            }
            if(onActionListener != null) onActionListener.onFreebetSelected(fbv.getFreebet());
            EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
        }
    }
}
