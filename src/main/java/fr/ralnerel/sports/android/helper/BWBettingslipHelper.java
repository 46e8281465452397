/*
 * Submits the current betting slip through the SDK's API manager and drives the dialogs around it:
 * a progress dialog while sending, then a success or failure result dialog. The optional listener
 * hears onSubmission before the request and onResult with the outcome. After a success dialog is
 * dismissed, the slip is either kept or cleared, depending on a configuration feature and, when
 * that feature is on, on the user's answer. Each path posts EventBus events so other screens
 * refresh.
 */
package fr.ralnerel.sports.android.helper;

import android.app.Activity;
import android.content.Context;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCBettingslipSubmissionCallback;
import com.mivotix.mobile.android_sdk.callback.SNCDialogActionListener;
import com.mivotix.mobile.android_sdk.entity.SNCBettingslipSubmissionResponse;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCBetRemovedEvent;
import com.mivotix.mobile.android_sdk.event.SNCBettingSlipDataUpdatedEvent;
import com.mivotix.mobile.android_sdk.event.SNCRefreshAccountDataEvent;
import com.mivotix.mobile.android_sdk.manager.SNCBettingSlipManager;
import com.mivotix.mobile.android_sdk.manager.SNCDialogManager;
import com.mivotix.mobile.android_sdk.tools.SNCBettingslipHelper;

import fr.ralnerel.sports.android.R;

import org.greenrobot.eventbus.EventBus;

public class BWBettingslipHelper extends SNCBettingslipHelper {
    /**
     * The context must be an Activity, because the callbacks cast it to call runOnUiThread; any
     * other Context fails with ClassCastException once the response arrives. A null listener is
     * allowed, and each notification is then skipped.
     */
    public static void submit(Context context, OnSubmissionListener onSubmissionListener) {
        if (onSubmissionListener != null) {
            // Called before the progress dialog is shown and before the request is sent.
            onSubmissionListener.onSubmission();
        }
        SNCDialogManager.getInstance().showProgressDialog(context, null, context.getString(R.string.dialog_message_sending_bettinslip),
                false);
        // Each UI step in these callbacks is wrapped in runOnUiThread, so dialog work runs on the
        // Activity's main thread whatever thread delivers the callback.
        SNCApiManager.getInstance().submitBettingSlip(new SNCBettingslipSubmissionCallback() {
            @Override
            public void onSuccess(SNCBettingslipSubmissionResponse data, final SNCUFMessage messages) {
                // Posted from the callback thread ahead of the dialog, so account data is
                // refreshed even if the result dialog is never dismissed.
                EventBus.getDefault().post(new SNCRefreshAccountDataEvent(false));
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the success result with the server message text, so messages must
                        // not be null here. The slip is only kept or cleared after this dialog is
                        // dismissed, in onDismissed below.
                        SNCDialogManager.getInstance().setResultDialog(context, true, messages.getText(), true, false,
                                3000, new SNCDialogActionListener() {
                                    @Override
                                    public void onValidation() {
                                    }

                                    @Override
                                    public void onDismissed() {
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // When the configured features allow retaining, the
                                                // user chooses; with the feature off, the slip is
                                                // cleared without asking.
                                                if (SNCConfiguration.getInstance().getApplication().getFeatures().isCanRetainBetslip()) {
                                                    SNCDialogManager.getInstance().showUserActionDialog(context, context.getString(R.string.title_bettingslip),
                                                            context.getString(R.string.dialog_question_retain_betslip),
                                                            context.getString(R.string.button_retain_betslip_yes),
                                                            context.getString(R.string.button_retain_betslip_no),
                                                            new SNCDialogActionListener() {
                                                                @Override
                                                                public void onValidation() {
                                                                    // Keeping the slip only notifies listeners and
                                                                    // leaves the selections untouched.
                                                                    EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
                                                                }

                                                                @Override
                                                                public void onCancellation() {
                                                                    // Clearing here posts both a data-updated and a
                                                                    // bet-removed event, while the feature-off branch
                                                                    // below posts only the data-updated event.
                                                                    SNCBettingSlipManager.getInstance().removeAllBSI(true);
                                                                    EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
                                                                    EventBus.getDefault().post(new SNCBetRemovedEvent());
                                                                }

                                                                @Override
                                                                public void onDismissed() {
                                                                }
                                                            });
                                                } else {
                                                    SNCBettingSlipManager.getInstance().removeAllBSI(true);
                                                    EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancellation() {
                                    }
                                });
                    }
                });
                // Reported right after the dialog runnable is queued, so the listener may hear of
                // success before the result dialog is on screen and before the slip is kept or
                // cleared.
                if (onSubmissionListener != null) {
                    onSubmissionListener.onResult(true);
                }
            }

            @Override
            public void onError(final SNCUFMessage message) {
                // On failure the listener is told before the UI runnable is queued, the reverse of
                // the success order.
                if (onSubmissionListener != null) {
                    onSubmissionListener.onResult(false);
                }

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Only a message leads to a failure dialog; without one, the progress
                        // dialog is just closed.
                        if (message != null) {
                            SNCDialogManager.getInstance().setResultDialog(context, false, message.getText(), true, false,
                                    3000, new SNCDialogActionListener() {
                                        @Override
                                        public void onDismissed() {
                                            // The slip is not cleared after a failure; dismissing
                                            // the dialog only posts an update so views re-read it.
                                            EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
                                        }

                                        @Override
                                        public void onCancellation() {
                                        }

                                        @Override
                                        public void onValidation() {
                                        }
                                    });
                        } else {
                            SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                        }
                    }
                });
            }

            // This overload is handled as an error without a message: the listener gets the
            // failure and the progress dialog is closed without a result dialog.
            @Override
            public void onError(String message) {
                onError((SNCUFMessage) null);
            }
        });
    }
}
