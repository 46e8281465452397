/*
 * Lists the bets of the grid held by the SNCGridManager singleton as rows, with a header for the
 * grid's date, time, type label and jackpot, and a footer with random, flush and submit buttons.
 * Row clicks and the random and flush buttons all change selections in that shared manager, and
 * the rows and the stake label on the submit button are then redrawn. Submission checks login and
 * grid validity, then sends the grid with the session token. On success it clears selections and
 * posts refresh events on the EventBus. The header and submission footer exist only if the manager
 * held a grid when the adapter was built.
 */
package fr.ralnerel.sports.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCActionCallback;
import com.mivotix.mobile.android_sdk.callback.SNCDialogActionListener;
import com.mivotix.mobile.android_sdk.callback.SNCGridSubmissionCallback;
import com.mivotix.mobile.android_sdk.callback.SNCViewListener;
import com.mivotix.mobile.android_sdk.entity.SNCBet;
import com.mivotix.mobile.android_sdk.entity.SNCGridSubmissionResponse;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCBettingSlipDataUpdatedEvent;
import com.mivotix.mobile.android_sdk.event.SNCGridSentEvent;
import com.mivotix.mobile.android_sdk.event.SNCMessageEvent;
import com.mivotix.mobile.android_sdk.event.SNCOpenLoginEvent;
import com.mivotix.mobile.android_sdk.event.SNCRefreshAccountDataEvent;
import com.mivotix.mobile.android_sdk.manager.SNCDialogManager;
import com.mivotix.mobile.android_sdk.manager.SNCGridManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCButtonView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.application.BWConstants;
import fr.ralnerel.sports.android.view.BWEmptyLayout;
import fr.ralnerel.sports.android.view.classic.BWButtonView;
import fr.ralnerel.sports.android.view.footer.BWOperatorFooterView;
import fr.ralnerel.sports.android.viewholder.SNCGridViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GridAdapter extends BaseQuickAdapter<SNCBet, SNCGridViewHolder> {

    private OnActionListener onActionListener;

    /**
     * Callbacks that carry a grid's list position; the listener is stored through
     * setOnActionListener.
     */
    public interface OnActionListener {
        void onGridSelected(int position);

        void onGridSubmission(int position);
    }

    /**
     * Used to inflate the header and footer, read strings and show dialogs; submitGrid casts it to
     * Activity, so it must be an Activity.
     */
    private final Context context;

    public GridAdapter(List<SNCBet> data, Context context) {
        super(R.layout.item_row_grid_event, data);
        this.context = context;
        // With no grid loaded, no header or submission footer is built, and updateGridHeader and
        // updateStakeView later find nothing to fill.
        if (SNCGridManager.getInstance().getGrid() != null) {
            setupGridViews();
        }
        // The empty view, the operator footer and the animation settings are applied whether or
        // not a grid exists.
        addCustomParams();
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    protected void convert(SNCGridViewHolder helper, SNCBet bet) {
        // The stake label is refreshed on every row bind, so the total follows selection changes
        // made anywhere, not only in this row.
        updateStakeView();

        // A tap on a choice changes the total stake, so the row's click callback refreshes the
        // label too.
        helper.setupBetRow(bet.getChoices(), new SNCViewListener() {
            @Override
            public void onClick() {
                updateStakeView();
            }
        });
    }

    /**
     * Inflates the header with no root and fills it at once; each call adds one more header view.
     */
    public void addGridHeader() {
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_header_grid, null, false);
        addHeaderView(container);
        updateGridHeader();
    }

    private void updateGridHeader() {
        // Skips when no grid is loaded or when no header has been added yet.
        if (SNCGridManager.getInstance().getGrid() != null && getHeaderLayout() != null) {
            final ViewGroup container = getHeaderLayout();
            final SNCTextView dateText = container.findViewById(R.id.text_grid_date);
            final SNCTextView timeText = container.findViewById(R.id.text_grid_time);
            final SNCTextView titleText = container.findViewById(R.id.text_grid_title);
            final SNCTextView jackpotText = container.findViewById(R.id.text_grid_jackpot);

            // "EEEE d MMMM - " gives the full day name, the day number and the full month name in
            // the operator locale, then a trailing " - " that joins it to the time text.
            final String date = SNCTools.formatDate(SNCGridManager.getInstance().getGrid().getTimestamp(), new SimpleDateFormat("EEEE d MMMM - ", BWConstants.OPERATOR_LOCALE_COUNTRY));
            // "kk" counts hours from 1 to 24, so a grid starting at midnight shows 24:00, not
            // 00:00.
            final String time = SNCTools.formatDate(SNCGridManager.getInstance().getGrid().getTimestamp(), new SimpleDateFormat("kk:mm", BWConstants.OPERATOR_LOCALE_COUNTRY));
            final String title = SNCGridManager.getInstance().getGrid().getTypeLabel();
            final String jackpot = SNCTools.getMoneyFormat(SNCGridManager.getInstance().getGrid().getJackpot(), "€", ".", true, true);

            dateText.setText(date);
            timeText.setText(time);
            titleText.setText(title);
            jackpotText.setText(jackpot);
        }
    }

    /**
     * The header and footer must exist before updateStakeView looks up the submission button in
     * the footer layout.
     */
    private void setupGridViews() {
        addGridHeader();
        setupFooterViews();
        updateStakeView();
    }

    /**
     * Pass true when the grid data itself changed, because notifyDataSetChanged rebinds rows but
     * never refills the header texts.
     */
    public void notifyAdapter(boolean updateHeader) {
        if (updateHeader) {
            updateGridHeader();
        }
        notifyDataSetChanged();
    }

    private void setupFooterViews() {
        View container = LayoutInflater.from(context).inflate(R.layout.item_footer_grid_submission, null, false);
        // Index 0 puts the submission controls first among the footer views.
        addFooterView(container, 0);
        final BWButtonView randomButton = getFooterLayout().findViewById(R.id.button_random);
        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills the grid with random choices in the manager, then rebinds every row so the
                // new picks and the new stake show.
                SNCGridManager.getInstance().randomizeSelections();
                notifyDataSetChanged();
            }
        });

        final View flushButton = getFooterLayout().findViewById(R.id.button_flush);
        flushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When nothing is selected there is nothing to clear, so no confirmation dialog is
                // shown.
                if (!SNCGridManager.getInstance().getChoiceSelectedList().isEmpty()) {
                    SNCDialogManager.getInstance().showUserActionDialog(context, null, context.getString(R.string.dialog_message_ask_flush_grid), context.getString(R.string.button_continue), context.getString(R.string.button_cancel), new SNCDialogActionListener() {
                        @Override
                        public void onValidation() {
                            // Selections are cleared only after the user confirms; cancelling or
                            // dismissing the dialog leaves them as they are.
                            SNCGridManager.getInstance().clearSelections();
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onCancellation() {

                        }

                        @Override
                        public void onDismissed() {

                        }
                    });
                }
            }
        });

        final SNCButtonView gridSubmissionBtn = getFooterLayout().findViewById(R.id.button_grid_submission);
        gridSubmissionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If not logged in, the login screen is requested with the "GoToGrids" argument.
                // If logged in but the grid is invalid, a generic error message event is posted.
                // Otherwise the grid is sent.
                if (SNCSessionManager.getInstance().isLogged()) {
                    if (SNCGridManager.getInstance().isGridValid()) {
                        submitGrid(new SNCActionCallback() {
                            @Override
                            public void onBefore() {
                                // The button stays disabled for the whole request so a second tap
                                // cannot send the grid again; onResult re-enables it after both
                                // success and error.
                                gridSubmissionBtn.setEnabled(false);
                            }

                            @Override
                            public void onAction() {
                            }

                            @Override
                            public void onResult(boolean status) {
                                gridSubmissionBtn.setEnabled(true);
                            }
                        });
                    } else {
                        EventBus.getDefault().post(new SNCMessageEvent(false, context.getString(R.string.error_classic)));
                    }
                } else {
                    EventBus.getDefault().post(new SNCOpenLoginEvent("GoToGrids"));
                }
            }
        });
    }

    /**
     * Runs onBefore, shows a progress dialog, then calls the API with the session token. Both
     * outcomes switch to the UI thread through the Activity before touching views, dialogs or the
     * callback.
     */
    private void submitGrid(SNCActionCallback actionCallback) {
        if (actionCallback != null) {
            actionCallback.onBefore();
        }
        SNCDialogManager.getInstance().showProgressDialog(context, null, context.getString(R.string.dialog_message_sending_grid), false);
        SNCApiManager.getInstance().submitGrid(SNCSessionManager.getInstance().getToken(), new SNCGridSubmissionCallback() {
            @Override
            public void onSuccess(final SNCGridSubmissionResponse gridSubmissionResponse, final SNCUFMessage message) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Selections are cleared only on success, then account, betting slip and
                        // grid listeners are told to reload.
                        SNCGridManager.getInstance().clearSelections();
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new SNCRefreshAccountDataEvent(false));
                        EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
                        EventBus.getDefault().post(new SNCGridSentEvent());
                        // The success dialog shows the text of the message the server returned.
                        SNCDialogManager.getInstance().setResultDialog(context, true, message.getText(), true, false, 0, new SNCDialogActionListener() {
                            @Override
                            public void onValidation() {

                            }

                            @Override
                            public void onCancellation() {

                            }

                            @Override
                            public void onDismissed() {

                            }
                        });
                        // The caller's callback runs last, after the refresh events are posted and
                        // the result dialog is set.
                        if (actionCallback != null) {
                            actionCallback.onResult(true);
                        }
                    }
                });
            }

            // The string-error variant is handled as the message variant, with the error as its
            // text.
            @Override
            public void onError(String error) {
                SNCUFMessage message = new SNCUFMessage();
                message.setText(error);
                onError(message);
            }

            @Override
            public void onError(final SNCUFMessage message) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error the selections are left untouched, so the user can send the
                        // same grid again after the failure dialog.
                        if (actionCallback != null) {
                            actionCallback.onResult(false);
                        }
                        SNCDialogManager.getInstance().setResultDialog(context, false, message.getText(), true, false, 0, new SNCDialogActionListener() {
                            @Override
                            public void onValidation() {

                            }

                            @Override
                            public void onCancellation() {

                            }

                            @Override
                            public void onDismissed() {

                            }
                        });
                    }
                });
            }
        });
    }

    // Shows the current total stake of the grid on the submission button
    private void updateStakeView() {
        // Does nothing when the submission footer is absent; it is only added when a grid was
        // present at construction.
        SNCButtonView gridSubmissionBtn = getFooterLayout().findViewById(R.id.button_grid_submission);
        if (gridSubmissionBtn != null) {
            // The label is "Parier " followed by the manager's current grid stake as formatted by
            // getMoneyFormat with the euro sign.
            gridSubmissionBtn.setText("Parier " + SNCTools.getMoneyFormat(SNCGridManager.getInstance().getGridStake(), "€", ".", true, true));
        }
    }

    private void addCustomParams() {
        setEmptyView(new BWEmptyLayout(context, context.getString(R.string.empty_no_grids_at_the_moment)));
        // The empty view spans the full list width but only the height of its own content.
        getEmptyView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        BWOperatorFooterView operatorFooterView = new BWOperatorFooterView(context);
        // The legal operator footer is added in every case, including when no grid and no
        // submission footer exist.
        addFooterView(operatorFooterView, 2);

        // With no bets, the empty view is shown together with the footers but without the header.
        setHeaderFooterEmpty(false, true);
        // Item animations play only the first time each row appears.
        isFirstOnly(true);
    }
}
