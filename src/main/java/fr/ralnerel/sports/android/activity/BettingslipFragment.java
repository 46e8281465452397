/*
 * Shows the betting slip in a draggable dialog fragment. It holds a list of slip items with a
 * footer that depends on the bet type, tabs to choose that type, a bin to empty the slip and a
 * close icon. Once the view is bound, initActivity builds the title, listeners, tabs and adapter
 * and starts the live odds stream. That stream rewrites matching slip items and announces the
 * change on the EventBus. The SNCBettingSlipManager singleton holds the items and the selected
 * type (0, 1 or 2, the tab position). The event handlers read it to refresh the footer, rebuild
 * the screen, or dismiss when the slip becomes empty.
 */
package fr.ralnerel.sports.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivotix.mobile.android_sdk.callback.SNCDialogActionListener;
import com.mivotix.mobile.android_sdk.entity.SNCBettingSlipItem;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.entity.eventsource.SNCLiveOddsData;
import com.mivotix.mobile.android_sdk.entity.eventsource.SNCLiveOddsEvent;
import com.mivotix.mobile.android_sdk.entity.live.SNCLiveManager;
import com.mivotix.mobile.android_sdk.event.SNCBetRemovedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBettingSlipDataUpdatedEvent;
import com.mivotix.mobile.android_sdk.event.SNCEditStakeTouchedEvent;
import com.mivotix.mobile.android_sdk.fragment.SNCBaseSheeDialogFragment;
import com.mivotix.mobile.android_sdk.interfaces.live_engine.OnLivesListener;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCDialogManager;
import com.mivotix.mobile.android_sdk.manager.SNCGameManager;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.adapter.BettingSlipAdapter;
import fr.ralnerel.sports.android.view.SNCTabLayout;
import fr.ralnerel.sports.android.view.footer.BWBettingslipFooterCombinedLayout;
import fr.ralnerel.sports.android.view.footer.BWBettingslipFooterSimpleLayout;
import fr.ralnerel.sports.android.view.footer.BWBettingslipFooterSystemLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BettingslipFragment extends SNCBaseSheeDialogFragment implements SNCTabLayout.OnActionListener {

    /**
     * Used as the log tag for errors caught in the live odds callback.
     */
    public static final String TAG = "BettingslipFragment";
    @BindView(R.id.tablayout_betslip)
    SNCTabLayout betslipTabLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.layout_betslip_bin)
    ViewGroup betslipBinLayout;
    @BindView(R.id.icon_betslip_bin)
    ImageView betslipBinView;
    @BindView(R.id.text_bettingslip_title)
    TextView bettingslipTitleText;
    @BindView(R.id.icon_betslip_close)
    ImageView closeIcon;
    /**
     * Null until setupAdapter runs from onViewCreated, which is why the event handlers and
     * onFilterSelected check it first.
     */
    private BettingSlipAdapter adapter;
    /**
     * Only the footer for the selected type is created by setupFooterViews; the other two fields
     * stay null or keep an older instance, so callers must dispatch on that same selected type.
     */
    private BWBettingslipFooterSimpleLayout simpleFooterLayout;
    private BWBettingslipFooterCombinedLayout combinedFooterLayout;
    private BWBettingslipFooterSystemLayout systemFooterLayout;
    /**
     * Set in onPause so that onResume restarts the stream only after a pause. The first start
     * comes from initActivity, and without this flag the first onResume would start the stream a
     * second time.
     */
    private boolean livePaused;

    public BettingslipFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle is empty; everything shown is read from the betting slip manager
     * singleton.
     */
    public static BettingslipFragment newInstance() {
        Bundle args = new Bundle();
        BettingslipFragment fragment = new BettingslipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.setDraggable(true);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_bettingslip, container, false);
        // Fills the @BindView fields and wires the @OnClick methods. initActivity needs them,
        // which is why it runs from onViewCreated, after this.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Also re-run on each SNCBetRemovedEvent while items remain. Each run builds a new adapter,
     * adds the tab filters again and starts the live stream again.
     */
    private void initActivity() {

        initView();

        initViewListeners();

        setupTabs();

        setupAdapter();

        // start live to get odds to update information
        initLive();

    }

    private void initViewListeners() {

        // Tab changes come back to onFilterSelected and onFilterUnselected below.
        betslipTabLayout.setOnActionListener(BettingslipFragment.this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Replaces the debouncing listener that the binding installed for closeActivity; both
        // paths end in dismiss().
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The live stream is stopped in onPause and started again through initActivity or onResume.
     */
    private void initLive() {

        // Only onOdds is acted on; the match info, status and first-data callbacks are ignored.
        SNCLiveManager.getInstance().startLives(new OnLivesListener() {
            @Override
            public void onMatchInfos(String matchId, String infos) {
                // ignore
            }

            @Override
            public void onMatchStatus(String matchId, int status) {
                // ignore
            }

            @Override
            public void onOdds(String matchId, String odds) {
                // update the live betting slip items matching the received odds
                try {
                    // Parses the raw odds payload into per-pid entries; a parse failure falls into
                    // the catch below and is only logged.
                    List<SNCLiveOddsData> liveOddsDatas = SNCLiveOddsEvent.extract(odds);

                    List<SNCBettingSlipItem> bettingSlipItemList = SNCBettingSlipManager.getInstance().getListLiveBSI();

                    SNCBettingSlipItem bettingSlipItem;
                    // An item is updated only when match id, pid and cid all agree. For example,
                    // an item with match "m1", pid "p2" and cid "c3" takes the data of choice "c3"
                    // inside entry "p2" of an update for "m1".
                    for (int i = 0; i < bettingSlipItemList.size(); i++) {
                        bettingSlipItem = bettingSlipItemList.get(i);
                        if (bettingSlipItem.getLiveData().getSNCMatchId().equals(matchId)) {
                            for (SNCLiveOddsData liveOddsData : liveOddsDatas) {
                                if (liveOddsData.getPid().equals(bettingSlipItem.getLiveData().getPid())) {
                                    for (SNCChoice choice : liveOddsData.getChoices()) {
                                        if (choice.getLiveData().getCid().equals(bettingSlipItem.getLiveData().getCid())) {
                                            // Binds the matching choice's data into the slip item
                                            // returned by the manager's live item list.
                                            bettingSlipItem.bindChoiceData(choice);

                                            // The event is posted on the UI thread so subscribers
                                            // such as onEvent here can touch views. One event is
                                            // posted for each matched choice.
                                            getActivity().runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any failure while matching is caught and only logged; items updated before
                    // the failure keep their new data.
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }

            @Override
            public void onFirstData() {
                // ignore
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends odds updates while the fragment is paused; onResume restarts them through
        // livePaused.
        SNCLiveManager.getInstance().stop();
        livePaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (livePaused) {
            livePaused = false;
            initLive();
        }
    }

    /**
     * Rebuilds the footer from scratch. It removes any existing footer, then creates the one for
     * the selected type and fills it before adding it. Types 0, 1 and 2 follow the tab order
     * Simple, Combiné, Système; any other value leaves the list with no footer.
     */
    private void setupFooterViews() {
        adapter.removeAllFooterView();
        switch (SNCBettingSlipManager.getInstance().getTypeSelected()) {
            case 0:
                simpleFooterLayout = new BWBettingslipFooterSimpleLayout(getContext());
                updateSimpleFooter();
                adapter.addFooterView(simpleFooterLayout);
                break;
            case 1:
                combinedFooterLayout = new BWBettingslipFooterCombinedLayout(getContext());
                updateCombinedFooter();
                adapter.addFooterView(combinedFooterLayout);
                break;
            case 2:
                systemFooterLayout = new BWBettingslipFooterSystemLayout(getContext());
                updateSystemFooter();
                adapter.addFooterView(systemFooterLayout);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each update method refreshes its footer and then the whole list. It expects setupFooterViews
     * to have already created that footer for the current type.
     */
    private void updateSimpleFooter() {
        simpleFooterLayout.update();
        adapter.notifyDataSetChanged();
    }

    private void updateCombinedFooter() {
        combinedFooterLayout.update();
        adapter.notifyDataSetChanged();
    }

    private void updateSystemFooter() {
        systemFooterLayout.update();
        adapter.notifyDataSetChanged();
    }

    /**
     * The swipe gesture is attached once the adapter is set, and the footer is added last from the
     * current selected type.
     */
    private void setupAdapter() {
        adapter = new BettingSlipAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        initRemoveGesture();

        setupFooterViews();
    }

    private void initRemoveGesture() {
        // Drag directions are 0, so items cannot be moved; swiping left or right removes an item.
        ItemTouchHelper.SimpleCallback callback =
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        return (viewHolder.getAdapterPosition() == adapter.getItemCount() - 1);
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                        // The last adapter row is never removed. For example, with getItemCount()
                        // of 4, rows 0 to 2 map to indexes 0 to 2 of the slip item list, so row
                        // order must match that list's order.
                        if (viewHolder.getAdapterPosition() < adapter.getItemCount() - 1) {
                            // After removal through the manager, both events are posted: the data
                            // event refreshes the list or dismisses, and the removal event
                            // rebuilds the screen.
                            SNCBettingSlipManager.getInstance().removeBSI(SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList().get(viewHolder.getAdapterPosition()), false);

                            EventBus.getDefault().post(new SNCBetRemovedEvent());
                            EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
                        }
                    }

                    @Override
                    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        // Returning 0 makes the last row ignore swipes entirely, matching the
                        // guard in onSwiped.
                        if (viewHolder.getAdapterPosition() == adapter.getItemCount() - 1) {
                            return 0;
                        }
                        return super.getSwipeDirs(recyclerView, viewHolder);
                    }
                };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup runs here rather than in onCreateView so that every bound view is already in
        // place.
        initActivity();

    }

    private void setupTabs() {
        /*Filters: Simple, Combined, System*/
        SNCFilter simpleFilter = new SNCFilter("Simple");
        SNCFilter combinedFilter = new SNCFilter("Combiné");
        SNCFilter systemFilter = new SNCFilter("Système");

        List<SNCFilter> filters = new ArrayList<>();
        filters.add(simpleFilter);
        filters.add(combinedFilter);
        filters.add(systemFilter);
        boolean isCombinable = SNCGameManager.getSingletonInstance().isCombinable();
        boolean isSystemable = SNCGameManager.getSingletonInstance().isSystemable();

        /*INIT*/
        simpleFilter.setEnabled(false);
        // Every filter starts disabled and unselected, so an empty slip leaves all three inert.
        simpleFilter.setSelected(false);
        combinedFilter.setEnabled(false);
        combinedFilter.setSelected(false);
        systemFilter.setEnabled(false);
        systemFilter.setSelected(false);

        // An empty slip hides both the bin and the tab bar.
        if (SNCBettingSlipManager.getInstance().getBettingSlipItemCount() == 0) {/*Bs empty*/
            betslipBinView.setVisibility(View.GONE);
            betslipTabLayout.setVisibility(View.GONE);
        } else {/*bin + tab visibles*/
            // With items present, Simple is always enabled. Combiné is selected when the game is
            // combinable, otherwise Simple is selected. Système is only enabled, never
            // preselected.
            simpleFilter.setEnabled(true);
            if (isCombinable) {
                combinedFilter.setSelected(true);
                combinedFilter.setEnabled(true);
            } else {
                simpleFilter.setSelected(true);
                combinedFilter.setEnabled(false);
            }
            systemFilter.setEnabled(isSystemable);
            betslipBinView.setVisibility(View.VISIBLE);
            betslipTabLayout.setVisibility(View.VISIBLE);
        }

        // The order of addition fixes the positions 0, 1 and 2 that onFilterSelected stores as the
        // selected type.
        betslipTabLayout.addAllFilters(filters);

    }

    protected void initView() {
        recyclerView.setHasFixedSize(true);
        // An empty list gets the plain title; otherwise the placeholder takes the item count as
        // text, for example "3" for three items.
        if (SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList().isEmpty()) {
            bettingslipTitleText.setText(getString(R.string.title_bettingslip));
        } else {
            bettingslipTitleText.setText(getString(R.string.placeholder_bettingslip_title, String.valueOf(SNCBettingSlipManager.getInstance().getBettingSlipItemCount())));
        }
    }

    @Subscribe
    public void onEvent(SNCBettingSlipDataUpdatedEvent event) {
        // The list is refreshed even when the slip has just become empty, before the dialog is
        // dismissed.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (!SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList().isEmpty()) {/*soft refresh*/
            // Only the current footer's content is updated rather than rebuilt, so its instance is
            // kept; each update method notifies the adapter again.
            if (adapter != null) switch (SNCBettingSlipManager.getInstance().getTypeSelected()) {/*changer uniquement la partie footer*/
                case 0:
                    updateSimpleFooter();
                    break;
                case 1:
                    updateCombinedFooter();
                    break;
                case 2:
                    updateSystemFooter();
                    break;
            }
        } else { /*quit dialog fragment*/
            // An empty slip hides the tabs and closes the dialog.
            betslipTabLayout.setVisibility(View.GONE);
            dismiss();
        }
    }

    @Subscribe
    public void onEvent(SNCEditStakeTouchedEvent event) {
        // Submission is disabled while the stake is being edited and enabled again when the event
        // reports it released; the footer for the selected type must already exist.
        switch (SNCBettingSlipManager.getInstance().getTypeSelected()) {
            case 0:
                simpleFooterLayout.setSubmissionEnabled(!event.isTouched());
                break;
            case 1:
                combinedFooterLayout.setSubmissionEnabled(!event.isTouched());
                break;
            case 2:
                systemFooterLayout.setSubmissionEnabled(!event.isTouched());
                break;
        }
    }

    @Subscribe
    public void onEvent(SNCBetRemovedEvent event) {
        // Remaining items trigger a full rebuild through initActivity, so the tabs reflect whether
        // the remaining items are still combinable or systemable; an empty slip closes the dialog.
        if (!SNCBettingSlipManager.getInstance().getBettingSlip().getBettingSlipItemList().isEmpty()) {
            initActivity();
        } else {
            dismiss();
        }

    }

    /**
     * close the betting slip
     */
    @OnClick(R.id.icon_betslip_close)
    public void closeActivity() {
        dismiss();
    }

    @OnClick(R.id.icon_betslip_bin)
    public void clearBettingSlip() {
        // Nothing is removed until the user confirms; cancelling or dismissing the dialog leaves
        // the slip unchanged.
        SNCDialogManager.getInstance().showUserActionDialog(getActivity(), null, getString(R.string.dialog_message_bettingslip), getString(R.string.button_continue), getString(R.string.button_cancel), new SNCDialogActionListener() {
            @Override
            public void onValidation() {
                SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_USER_ACTION);
                // Everything is cleared through the manager before the events are posted, so
                // subscribers see an empty slip.
                SNCBettingSlipManager.getInstance().removeAllBSI(false);
                //update UI
                adapter.notifyDataSetChanged();
                //send event
                EventBus.getDefault().post(new SNCBetRemovedEvent());
                EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
                dismiss();
            }

            @Override
            public void onCancellation() {

            }

            @Override
            public void onDismissed() {

            }
        });
    }

    @Override
    public void onFilterSelected(View tabView, SNCFilter filter, int position) {
        // The cast assumes the tab view's parent gives it margin-capable layout params.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
        // The selected tab gets a gap of 3 on its inner sides only: the first tab gets (0,0,3,0),
        // the last (3,0,0,0) and a middle one (3,0,3,0). With three tabs, position 1 is the middle
        // one.
        if (position == 0) {
            params.setMargins(0, 0, 3, 0);
        } else if (position == betslipTabLayout.getTabCount() - 1) {
            params.setMargins(3, 0, 0, 0);
        } else {
            params.setMargins(3, 0, 3, 0);
        }

        // The tab position becomes the bet type that setupFooterViews and the event handlers
        // switch on.
        SNCBettingSlipManager.getInstance().setTypeSelected(position);
        // A selection made before setupAdapter only records the type; setupAdapter later builds
        // the footer from it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            setupFooterViews();
        }

    }

    @Override
    public void onFilterUnselected(View tabView, SNCFilter filter, int position) {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
        // Unselected tabs use a gap of 2 with the same first, last and middle pattern.
        if (position == 0) {
            params.setMargins(0, 0, 2, 0);
        } else if (position == betslipTabLayout.getTabCount() - 1) {
            params.setMargins(2, 0, 0, 0);
        } else {
            params.setMargins(2, 0, 2, 0);
        }
    }

    @Override
    public void onFilterReselected(View view, SNCFilter filter, int position) {
        // do nothing
    }
}
