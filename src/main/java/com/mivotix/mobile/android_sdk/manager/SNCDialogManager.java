/*
 * A single shared manager that builds, shows and closes several kinds of Android dialog: progress
 * and result, user action, push notification, simple, web view and custom. Each kind is tracked in
 * its own slot field. Most show methods first close whatever their slot holds through
 * dismissDialog, then build a new Dialog from a layout id, fill in text and visibility, wire
 * buttons to an optional SNCDialogActionListener, and show it. The setResultDialog family reuses
 * the progress slot so that a running spinner turns into a success or error result in place. Timed
 * closing is scheduled with Handler.postDelayed, so these calls need a thread with a Looper,
 * normally the main thread.
 */
package com.mivotix.mobile.android_sdk.manager;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mivotix.mobile.android_sdk.R;
import com.mivotix.mobile.android_sdk.callback.SNCDialogActionListener;
import com.mivotix.mobile.android_sdk.entity.SNCMessages;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCBettingSlipDataUpdatedEvent;
import com.mivotix.mobile.android_sdk.model.SNCDialogMessage;
import com.mivotix.mobile.android_sdk.tools.SNCTools;
import com.mivotix.mobile.android_sdk.view.SNCButtonView;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Only getInstance is synchronized; the slot fields below are read and written with no locking,
 * including from delayed Handler runnables and click listeners.
 */
public class SNCDialogManager {
    /**
     * Used only by dismissDialog when it logs an exception it has caught.
     */
    private static String TAG = "SNCDialogManager";
    /**
     * Slot fields, one per dialog kind. A slot is null when nothing is tracked; dismissDialog sets
     * it back to null after closing its dialog.
     */
    private Dialog progressDialog;
    private Dialog stickyDialog;
    private Dialog simpleDialog;
    private Dialog dialogWebView;
    private Dialog pushNotificationDialog;
    private Dialog userActionDialog;
    private Dialog dialogCustom;
    private Context context;

    /**
     * Created lazily on the first call to getInstance and then kept for the life of the process.
     */
    private static SNCDialogManager instance;


    /**
     * Type codes passed to dismissDialog. Each code selects exactly one slot field there; any
     * other value is ignored by its switch.
     */
    public static final int DIALOG_PUSH_NOTIFICATION = 0;
    public static final int DIALOG_PROGRESS = 1;
    public static final int DIALOG_STICKY = 2;
    public static final int DIALOG_SIMPLE = 3;
    public static final int DIALOG_USER_ACTION = 4;
    public static final int DIALOG_WEBVIEW = 5;
    public static final int DIALOG_CUSTOM = 6;

    /**
     * Passed straight to postDelayed as the delay, so it is in milliseconds: 6000 means the result
     * closes after six seconds.
     */
    public static final int DIALOG_SHOW_TIME_DEFAULT = 6000;

    /**
     * Style resources assigned to a window's windowAnimations before show. They are instance
     * fields but do not change.
     */
    public final int DIALOG_ANIMATION_SCALE_IN_OUT = R.style.SNCAppTheme_Dialog_AnimationScaleInToOut;
    public final int DIALOG_ANIMATION_SCALE_IN_OUT_TOP_TO_MID = R.style.SNCAppTheme_Dialog_AnimationScaleInOutTopToMid;
    public final int DIALOG_ANIMATION_SLIDE_UP_TO_DOWN = R.style.SNCAppTheme_Dialog_AnimationSlideUpToDown;

    /**
     * Default layout ids. The setters below replace them, and a change only affects dialogs built
     * afterwards, because each show method reads the field when it builds the dialog.
     */
    public int LAYOUT_DIALOG_PROGRESS = R.layout.snc_dialog_progress;
    public int LAYOUT_DIALOG_STICKY = R.layout.snc_dialog_sticky;
    public int LAYOUT_DIALOG_SIMPLE = R.layout.snc_dialog_simple;
    public int LAYOUT_DIALOG_USER_ACTION = R.layout.snc_dialog_user_action;
    public int LAYOUT_DIALOG_WEBVIEW = R.layout.snc_dialog_webview;
    public int LAYOUT_DIALOG_CUSTOM = R.layout.snc_dialog_custom;


    /**
     * Lazy creation happens inside the synchronized method, so two threads racing on the first
     * call still share a single instance.
     */
    public static synchronized SNCDialogManager getInstance() {
        if (instance == null) {
            instance = new SNCDialogManager();
        }

        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private SNCDialogManager() {

    }

    /**
     * A replacement progress layout must contain a ViewGroup with id container that has a
     * LayoutTransition. showProgressDialog and setResultDialog read it with no null check.
     */
    public void setLayoutProgressDialog(int layoutId) {
        LAYOUT_DIALOG_PROGRESS = layoutId;
    }

    public void setLayoutStickyDialog(int layoutId) {
        LAYOUT_DIALOG_STICKY = layoutId;
    }

    public void setLayoutCustomDialog(int layoutId) {
        LAYOUT_DIALOG_CUSTOM = layoutId;
    }

    public void setLayoutSimpleDialog(int layoutId) {
        LAYOUT_DIALOG_SIMPLE = layoutId;
    }

    /**
     * A replacement user-action layout must provide the views that showUserActionDialog uses
     * without null checks: container, text_message, text_title, button_positive and
     * button_negative.
     */
    public void setLayoutUserActionDialog(int layoutId) {
        LAYOUT_DIALOG_USER_ACTION = layoutId;
    }

    public void setLayoutWebViewDialog(int layoutId) {
        LAYOUT_DIALOG_WEBVIEW = layoutId;
    }


    /**
     * The isCancellable flag drives both the back key and touches outside the window. A dialog
     * shown here stays open until setResultDialog or dismissDialog closes it, or the user cancels
     * it.
     */
    public void showProgressDialog(Context context, String title, String message, boolean isCancellable) {
        // Closing through dismissDialog rather than dismiss also clears the slot before the new
        // dialog is stored.
        if (progressDialog != null) dismissDialog(DIALOG_PROGRESS);

        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(LAYOUT_DIALOG_PROGRESS);
        progressDialog.setCancelable(isCancellable);
        progressDialog.setCanceledOnTouchOutside(isCancellable);
        ViewGroup container = progressDialog.findViewById(R.id.container);
        LayoutTransition lt = container.getLayoutTransition();
        // Enabling CHANGING animates the container's size when setResultDialog later hides the
        // spinner and reveals the result views in the same dialog.
        lt.enableTransitionType(LayoutTransition.CHANGING);
        // Optional views are null-checked, so a custom progress layout can leave out the spinner,
        // title or message.
        View progressBar = progressDialog.findViewById(R.id.progressbar);

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        TextView textViewTitle = progressDialog.findViewById(R.id.text_title);
        if (textViewTitle != null) {
            // A null or empty title hides the view. For example, "" sets it to GONE instead of
            // showing a blank line.
            if (title != null && title.length() > 0) {
                textViewTitle.setText(title);
                textViewTitle.setVisibility(View.VISIBLE);
            } else {
                textViewTitle.setVisibility(View.GONE);
            }
        }

        TextView messageTextView = progressDialog.findViewById(R.id.text_message);
        if (messageTextView != null) {
            if (message != null && message.length() > 0) {
                messageTextView.setText(message);
                messageTextView.setVisibility(View.VISIBLE);
            } else {
                messageTextView.setVisibility(View.GONE);
            }
        }

        progressDialog.getWindow().getAttributes().windowAnimations = DIALOG_ANIMATION_SCALE_IN_OUT;
        // A transparent window background lets the layout's own background and shape show through.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
    }

    //DIALOG PROGRESS => RESULT
    public void setResultDialog(final Context context,
                                boolean isDone,
                                String message,
                                boolean isCancellable,
                                boolean autoDismiss,
                                long dismissDelay,
                                final SNCDialogActionListener dialogActionListener) {

        // Reuses the dialog from showProgressDialog when one is still showing, turning the spinner
        // into a result in place. It builds a fresh dialog when none is tracked or it is closed.
        if (progressDialog == null || !progressDialog.isShowing()) {
            // A fresh dialog gets the same setup as showProgressDialog but no window animation,
            // and its title view is left as the layout defines it.
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(LAYOUT_DIALOG_PROGRESS);
            progressDialog.setCancelable(isCancellable);
            progressDialog.setCanceledOnTouchOutside(isCancellable);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ViewGroup container = progressDialog.findViewById(R.id.container);
            LayoutTransition lt = container.getLayoutTransition();
            lt.enableTransitionType(LayoutTransition.CHANGING);
        }
        // Calling show before updating the views means a reused dialog stays on screen while its
        // contents switch from spinner to result.
        progressDialog.show();
        // Every result, success or failure, posts a SNCBettingSlipDataUpdatedEvent on the default
        // EventBus for subscribers elsewhere.
        EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());

        // Applied again because a reused dialog still carries the cancel flags it was given in
        // showProgressDialog.
        progressDialog.setCancelable(isCancellable);
        progressDialog.setCanceledOnTouchOutside(isCancellable);


        TextView messageTextView = progressDialog.findViewById(R.id.text_message);
        if (messageTextView != null) {
            // Unlike showProgressDialog, the text is set even when null or empty, and the view is
            // made visible when there is text.
            messageTextView.setText(message);
            // An empty message does not hide the view. A reused dialog whose message was hidden
            // stays hidden, and a fresh one keeps the layout's default visibility.
            if (message != null && message.length() > 0) {
                messageTextView.setVisibility(View.VISIBLE);
            }
        }

        View progressBar = progressDialog.findViewById(R.id.progressbar);

        if (progressBar != null) {
            // The spinner is hidden in every case, so the dialog shows only the outcome.
            progressBar.setVisibility(View.GONE);
        }


        // With isDone true, the success view is shown and animated and the error view is hidden;
        // with false, the reverse happens.
        View successView = progressDialog.findViewById(R.id.view_success);
        if (successView != null) {
            if (isDone) {
                successView.setVisibility(View.VISIBLE);
                // The instanceof check lets a layout use a plain View here, which is shown but not
                // animated.
                if (successView instanceof LottieAnimationView) {
                    ((LottieAnimationView) successView).playAnimation();
                }
            } else {
                successView.setVisibility(View.GONE);
            }
        }


        View errorView = progressDialog.findViewById(R.id.view_error);
        if (errorView != null) {
            if (!isDone) {
                errorView.setVisibility(View.VISIBLE);
                if (errorView instanceof LottieAnimationView) {
                    ((LottieAnimationView) errorView).playAnimation();
                }

            } else {
                errorView.setVisibility(View.GONE);

            }
        }

        // The runnable reads the slot when the delay ends, so it closes whatever progress dialog
        // is tracked at that moment, which may be one shown after this call.
        if (autoDismiss) {
            Handler handler = new Handler();
            handler.postDelayed(new
                                        Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    dismissDialog(DIALOG_PROGRESS);
                                                }
                                            }
                                        },

                    dismissDelay);

        }

        // Set after show, so the listener is notified however the dialog later closes: timer, back
        // key or dismissDialog. On a reused dialog it replaces any earlier dismiss listener.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogActionListener != null) {
                    dialogActionListener.onDismissed();
                }
            }
        });
    }

    /**
     * Here message must be non-null because its getters are called without a check. The type
     * string chooses the result view, and options with an action add buttons.
     */
    public void setResultDialog(final Context context,
                                SNCUFMessage message,
                                boolean isCancellable,
                                long dismissDelay,
                                final SNCDialogActionListener dialogActionListener) {

        // Unlike the boolean variant, a dialog built here gets no transparent window background.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(LAYOUT_DIALOG_PROGRESS);
            progressDialog.setCancelable(isCancellable);
            progressDialog.setCanceledOnTouchOutside(isCancellable);
            ViewGroup container = progressDialog.findViewById(R.id.container);
            LayoutTransition lt = container.getLayoutTransition();
            lt.enableTransitionType(LayoutTransition.CHANGING);
        }
        progressDialog.show();
        EventBus.getDefault().post(new SNCBettingSlipDataUpdatedEvent());
        progressDialog.setCancelable(isCancellable);
        progressDialog.setCanceledOnTouchOutside(isCancellable);

        TextView titleTextView = progressDialog.findViewById(R.id.text_title);
        // A null title leaves the title view as it was, so a reused dialog keeps whatever
        // showProgressDialog set.
        if (titleTextView != null && message.getTitle() != null) {
            titleTextView.setText(message.getTitle());
            titleTextView.setVisibility(View.VISIBLE);

        }

        TextView messageTextView = progressDialog.findViewById(R.id.text_message);
        if (messageTextView != null && message.getText() != null) {
            messageTextView.setText(message.getText());
            messageTextView.setVisibility(View.VISIBLE);

        }

        View progressBar = progressDialog.findViewById(R.id.progressbar);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // Only "success" and "error" are matched. Another type such as "warning" hides both views,
        // and a null type leaves both as they were.
        if (message.getType() != null) {
            View successView = progressDialog.findViewById(R.id.view_success);
            if (successView != null) {
                if (message.getType().equals("success")) {
                    successView.setVisibility(View.VISIBLE);
                    if (successView instanceof LottieAnimationView) {
                        ((LottieAnimationView) successView).playAnimation();
                    }
                } else {
                    successView.setVisibility(View.GONE);
                }
            }

            View errorView = progressDialog.findViewById(R.id.view_error);
            if (errorView != null) {
                if (message.getType().equals("error")) {
                    errorView.setVisibility(View.VISIBLE);
                    if (errorView instanceof LottieAnimationView) {
                        ((LottieAnimationView) errorView).playAnimation();
                    }

                } else {
                    errorView.setVisibility(View.GONE);

                }
            }

        }

        // A delay of zero or less schedules nothing, so the dialog stays until the user or other
        // code closes it.
        if (dismissDelay > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Closing only happens when context is an Activity, through runOnUiThread.
                    // With any other Context the timer fires but leaves the dialog open.
                    if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog(DIALOG_PROGRESS);
                            }
                        });
                    }

                }
            }, dismissDelay);
        }

        // This listener also fires after either button below, because both end by calling dismiss.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogActionListener != null) {
                    dialogActionListener.onDismissed();
                }
            }
        });

        // Buttons are only wired and shown when options and an action are both present; otherwise
        // the layout's own button visibility stands.
        if (message.getOptions() != null && message.getOptions().getAction() != null) {

            View positiveBtnView = progressDialog.findViewById(R.id.view_positive_btn);
            View negativeBtnView = progressDialog.findViewById(R.id.view_negative_btn);

            if (positiveBtnView != null) {
                positiveBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogActionListener != null) {
                            dialogActionListener.onValidation();
                        }
                        // Calls dismiss directly, so onValidation comes first and onDismissed
                        // follows. The progress slot keeps its reference until dismissDialog or a
                        // new progress dialog replaces it.
                        progressDialog.dismiss();


                    }
                });

                positiveBtnView.setVisibility(View.VISIBLE);
            }

            if (negativeBtnView != null) {
                negativeBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The negative button only closes the dialog. The listener gets
                        // onDismissed but no onCancellation.
                        progressDialog.dismiss();
                    }
                });
                negativeBtnView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Overloads that accept several messages pass them through SNCTools.mergeMessages and hand the
     * merged result, with the other arguments unchanged, to the full variant.
     */
    public void setResultDialog(final Context context,
                                final boolean isDone,
                                final SNCMessages messages,
                                boolean isCancellable,
                                boolean autoDismiss,
                                long dismissDelay,
                                final SNCDialogActionListener dialogActionListener
    ) {
        setResultDialog(context, isDone, SNCTools.mergeMessages(messages), isCancellable, autoDismiss, dismissDelay, dialogActionListener);
    }

    public void setResultDialog(final Context context,
                                final boolean isDone,
                                final List<String> messages,
                                boolean isCancellable,
                                boolean autoDismiss,
                                long dismissDelay,
                                final SNCDialogActionListener dialogActionListener
    ) {
        setResultDialog(context, isDone, SNCTools.mergeMessages(messages), isCancellable, autoDismiss, dismissDelay, dialogActionListener);
    }


    /**
     * The short overloads always auto-dismiss after DIALOG_SHOW_TIME_DEFAULT (6000 ms) and pass no
     * listener.
     */
    public void setResultDialog(final Context context,
                                final boolean isDone,
                                final List<String> messages,
                                boolean isCancellable
    ) {
        setResultDialog(context, isDone, SNCTools.mergeMessages(messages), isCancellable, true, DIALOG_SHOW_TIME_DEFAULT, null);
    }


    public void setResultDialog(final Context context,
                                final boolean isDone,
                                final SNCMessages messages,
                                boolean isCancellable
    ) {
        setResultDialog(context, isDone, SNCTools.mergeMessages(messages), isCancellable, true, DIALOG_SHOW_TIME_DEFAULT, null);
    }


    public void setResultDialog(final Context context,
                                final boolean isDone,
                                final String message,
                                boolean isCancellable
    ) {
        // Same defaults for a single message string: automatic closing after 6000 ms and no
        // listener.
        setResultDialog(context, isDone, message, isCancellable, true, DIALOG_SHOW_TIME_DEFAULT, null);
    }


    // USER ACTION DIALOG
    public void showUserActionDialog(Context context, String title, String message, String positiveLabel,
                                     String negativeLabel, SNCDialogActionListener dialogActionListener, long dismissDelay) {
        // The timed dismiss is posted after the dialog is created. When the delay ends, it closes
        // that dialog only if it still occupies the user-action slot.
        showUserActionDialog(context, title, message, positiveLabel, negativeLabel, dialogActionListener);
        // The dialog is captured so the timer can check identity. If the user already tapped a
        // button the slot is null, and if another user-action dialog replaced it, that newer one
        // is left open.
        final Dialog shownDialog = userActionDialog;
        Handler handler = new Handler();
        handler.postDelayed(new
                                    Runnable() {
                                        @Override
                                        public void run() {
                                            if (userActionDialog == shownDialog) {
                                                dismissDialog(DIALOG_USER_ACTION);
                                            }
                                        }
                                    },

                dismissDelay);
    }

    /**
     * Uses the current LAYOUT_DIALOG_USER_ACTION, so a layout set through
     * setLayoutUserActionDialog applies here.
     */
    public void showUserActionDialog(Context context, String title, String message, String positiveLabel,
                                     String negativeLabel, SNCDialogActionListener dialogActionListener) {
        showUserActionDialog(LAYOUT_DIALOG_USER_ACTION, context, title, message, positiveLabel, negativeLabel, dialogActionListener);
    }

    /**
     * Unpacks the message object, including its listener, so snsDialogMessage must be non-null.
     */
    public void showUserActionDialog(int layout, Context context, SNCDialogMessage snsDialogMessage) {
        showUserActionDialog(layout,
                context,
                snsDialogMessage.getTitle(),
                snsDialogMessage.getMessage(),
                snsDialogMessage.getPositiveLabel(),
                snsDialogMessage.getNegativeLabel(),
                snsDialogMessage.getListener());
    }

    /**
     * The dialog is not cancelable, so only its buttons or code such as dismissDialog or a timer
     * can close it. Required views are used without null checks.
     */
    public void showUserActionDialog(int layout, Context context, String title, String message, String positiveLabel,
                                     String negativeLabel, final SNCDialogActionListener dialogActionListener) {

        // Closing the previous dialog here fires that dialog's own onDismissed before the new one
        // is built.
        if (userActionDialog != null) dismissDialog(DIALOG_USER_ACTION);
        userActionDialog = new Dialog(context);
        userActionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        userActionDialog.setContentView(layout);
        userActionDialog.setCancelable(false);
        userActionDialog.setCanceledOnTouchOutside(false);
        ViewGroup container = userActionDialog.findViewById(R.id.container);
        LayoutTransition lt = container.getLayoutTransition();
        lt.enableTransitionType(LayoutTransition.CHANGING);
        SNCTextView messageTextView = userActionDialog.findViewById(R.id.text_message);
        if (message != null && message.length() > 0) {
            messageTextView.setText(message);
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        SNCTextView titleTextView = userActionDialog.findViewById(R.id.text_title);
        if (title != null && title.length() > 0) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        SNCButtonView positiveButton = userActionDialog.findViewById(R.id.button_positive);

        // An empty label hides the positive button, but it still receives its click listener
        // below.
        if (positiveLabel != null && positiveLabel.length() > 0) {
            positiveButton.setText(positiveLabel);
            positiveButton.setVisibility(View.VISIBLE);
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        SNCButtonView negativeButton = userActionDialog.findViewById(R.id.button_negative);

        if (negativeLabel != null && negativeLabel.length() > 0) {
            negativeButton.setText(negativeLabel);
            negativeButton.setVisibility(View.VISIBLE);

            // Order on a negative tap: onCancellation, then dismissDialog closes the dialog, which
            // triggers onDismissed and clears the slot.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogActionListener != null) {
                        dialogActionListener.onCancellation();
                    }

                    dismissDialog(DIALOG_USER_ACTION);
                }
            });
        } else {
            negativeButton.setVisibility(View.GONE);
        }


        // Order on a positive tap: onValidation, then onDismissed when dismissDialog closes the
        // dialog.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogActionListener != null) {
                    dialogActionListener.onValidation();
                }
                dismissDialog(DIALOG_USER_ACTION);

            }
        });


        // Every way of closing reports onDismissed once: either button, the timed variant or being
        // replaced by a new user-action dialog.
        userActionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogActionListener != null) {
                    dialogActionListener.onDismissed();
                }
            }
        });


        userActionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window settings are applied before show so they take effect on the first appearance.
        userActionDialog.getWindow().getAttributes().windowAnimations = DIALOG_ANIMATION_SLIDE_UP_TO_DOWN;
        userActionDialog.show();
    }


    /**
     * Reuses the simple layout but reads different ids (text, button_action, icon_close), which
     * must exist in it. The dialog keeps Dialog's default cancelable behaviour.
     */
    public void showPushNotificationDialog(final Context context, String title, String text, final Intent intent) {

        if (pushNotificationDialog != null) dismissDialog(DIALOG_PUSH_NOTIFICATION);
        pushNotificationDialog = new Dialog(context);
        pushNotificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pushNotificationDialog.setContentView(LAYOUT_DIALOG_SIMPLE);
        TextView titleTextView = pushNotificationDialog.findViewById(R.id.text_title);
        TextView textTextView = pushNotificationDialog.findViewById(R.id.text);
        Button actionButton = pushNotificationDialog.findViewById(R.id.button_action);
        ImageView iconClose = pushNotificationDialog.findViewById(R.id.icon_close);

        if (title != null && title.length() > 0) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        if (text != null && text.length() > 0) {
            textTextView.setText(text);
            textTextView.setVisibility(View.VISIBLE);
        } else {
            textTextView.setVisibility(View.GONE);
        }

        // Without an intent the action button is hidden, so the close icon or the back key are the
        // only ways out.
        if (intent != null) {


            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes first and then starts the intent with the given context. The slot
                    // keeps its reference until a later push dialog or dismissDialog replaces or
                    // clears it.
                    pushNotificationDialog.dismiss();
                    context.startActivity(intent);
                }
            });

            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }

        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushNotificationDialog.dismiss();
            }
        });
        pushNotificationDialog.getWindow().getAttributes().windowAnimations = DIALOG_ANIMATION_SLIDE_UP_TO_DOWN;
        // Full screen width with wrap-content height, set before show.
        pushNotificationDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pushNotificationDialog.show();
    }


    // SIMPLE DIALOG
    public void showSimpleDialog(Context context, String title, String message, SNCDialogActionListener dialogActionListener, long dismissDelay) {
        // When the delay ends, the runnable closes whatever simple dialog the slot holds at that
        // moment, with no identity check like the one in the user-action variant.
        showSimpleDialog(context, title, message, dialogActionListener);

        Handler handler = new Handler();
        handler.postDelayed(new
                                    Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDialog(DIALOG_SIMPLE);
                                        }
                                    },

                dismissDelay);

    }

    public void showSimpleDialog(Context context, String title, String message, final SNCDialogActionListener dialogActionListener) {


        // Unlike the other show methods, the slot is overwritten without first calling
        // dismissDialog.
        simpleDialog = new Dialog(context);
        simpleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        simpleDialog.setContentView(LAYOUT_DIALOG_SIMPLE);
        TextView titleTextView = simpleDialog.findViewById(R.id.text_title);
        if (titleTextView != null) {
            if (title != null && title.length() > 0) {
                titleTextView.setText(title);
                titleTextView.setVisibility(View.VISIBLE);
            } else {
                titleTextView.setVisibility(View.GONE);
            }
        }

        TextView messageTextView = simpleDialog.findViewById(R.id.text_message);
        if (messageTextView != null) {
            if (message != null && message.length() > 0) {
                messageTextView.setText(message);
                messageTextView.setVisibility(View.VISIBLE);
            } else {
                messageTextView.setVisibility(View.GONE);
            }
        }

        Button positiveButton = simpleDialog.findViewById(R.id.button_positive);
        // The positive button is optional. A tap sends onValidation and then dismisses, which
        // leads to onDismissed.
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (dialogActionListener != null) {
                        dialogActionListener.onValidation();
                    }
                    simpleDialog.dismiss();
                }
            });
        }


        simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogActionListener != null) {
                    dialogActionListener.onDismissed();
                }
            }
        });
        simpleDialog.getWindow().getAttributes().windowAnimations = DIALOG_ANIMATION_SLIDE_UP_TO_DOWN;
        simpleDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        simpleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        simpleDialog.show();
    }

    /**
     * Passes a null title, which hides the title view.
     */
    public void showSimpleDialog(Context context, String message, SNCDialogActionListener dialogActionListener) {
        showSimpleDialog(context, null, message, dialogActionListener);
    }


    /**
     * url must be non-null and the layout must contain a WebView with id webview; both are
     * dereferenced directly.
     */
    public void showWebViewDialog(Context context, Uri url) {

        if (dialogWebView != null) dismissDialog(DIALOG_WEBVIEW);
        dialogWebView = new Dialog(context);
        dialogWebView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogWebView.setContentView(LAYOUT_DIALOG_WEBVIEW);
        WebView webView = dialogWebView.findViewById(R.id.webview);
        webView.loadUrl(url.toString());
        dialogWebView.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWebView.show();
    }


    public void showCustomDialog(Context context, ViewGroup view, boolean isCancelable) {
        if (dialogCustom != null) dismissDialog(DIALOG_CUSTOM);
        dialogCustom = new Dialog(context);
        dialogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCustom.setCancelable(isCancelable);
        dialogCustom.setCanceledOnTouchOutside(isCancelable);
        // A supplied view takes priority. A null view falls back to the current
        // LAYOUT_DIALOG_CUSTOM.
        if (view != null) {
            dialogCustom.setContentView(view);
        } else {
            dialogCustom.setContentView(LAYOUT_DIALOG_CUSTOM);
        }

        dialogCustom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // No listener is attached, so a non-cancelable custom dialog stays open until
        // dismissDialog(DIALOG_CUSTOM) is called.
        dialogCustom.show();
    }

    /**
     * A null slot is skipped, so repeated calls are harmless. An exception from dismiss is logged
     * and swallowed, and because the null assignment comes after dismiss, that slot keeps its
     * dialog.
     */
    public void dismissDialog(int type) {
        try {
            switch (type) {
                case DIALOG_PUSH_NOTIFICATION:
                    if (pushNotificationDialog != null) {
                        pushNotificationDialog.dismiss();
                        pushNotificationDialog = null;
                    }
                    break;

                case DIALOG_PROGRESS:
                    if (progressDialog != null) {
                        // Clearing the slot lets show methods and delayed timers treat it as
                        // empty; the user-action timer compares against it to decide whether to
                        // act.
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    break;

                case DIALOG_STICKY:
                    if (stickyDialog != null) {
                        stickyDialog.dismiss();
                        stickyDialog = null;
                    }
                    break;

                case DIALOG_SIMPLE:
                    if (simpleDialog != null) {
                        simpleDialog.dismiss();
                        simpleDialog = null;
                    }
                    break;

                case DIALOG_USER_ACTION:
                    if (userActionDialog != null) {
                        userActionDialog.dismiss();
                        userActionDialog = null;
                    }
                    break;

                case DIALOG_WEBVIEW:
                    if (dialogWebView != null) {
                        dialogWebView.dismiss();
                        dialogWebView = null;
                    }
                    break;

                case DIALOG_CUSTOM:
                    if (dialogCustom != null) {
                        dialogCustom.dismiss();
                        dialogCustom = null;
                    }
                    break;
            }
        } catch (Exception exception) {
            Log.e(TAG, exception.getLocalizedMessage());
        }
    }


}
