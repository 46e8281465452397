// Stand-in for SuperToasts 2.x (not served by any registry): only the members this app calls.
package com.github.johnpersano.supertoasts.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A message laid over the activity's content view for its duration. Toasts are shown one at a
 * time, in the order show() was called.
 */
public class SuperActivityToast {

    public interface OnButtonClickListener {
        void onClick(View view, Parcelable token);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Queue<SuperActivityToast> QUEUE = new ArrayDeque<>();
    private static final int ANIMATION_DURATION = 250;

    private final Activity activity;
    private final Style style;
    private String buttonTag;
    private Parcelable buttonToken;
    private OnButtonClickListener buttonListener;
    private View view;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SuperActivityToast(Context context) {
        this(context, new Style(), Style.TYPE_STANDARD);
    }

    public SuperActivityToast(Context context, Style style, int type) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("SuperActivityToast Context must be an Activity.");
        }
        this.activity = (Activity) context;
        this.style = style;
        this.style.type = type;
    }

    public SuperActivityToast setAnimations(int animations) {
        style.animations = animations;
        return this;
    }

    public SuperActivityToast setDuration(int duration) {
        style.duration = duration;
        return this;
    }

    public SuperActivityToast setGravity(int gravity) {
        style.gravity = gravity;
        return this;
    }

    public SuperActivityToast setColor(int color) {
        style.color = color;
        return this;
    }

    public SuperActivityToast setTextColor(int textColor) {
        style.messageTextColor = textColor;
        return this;
    }

    public SuperActivityToast setText(String text) {
        style.message = text;
        return this;
    }

    public SuperActivityToast setButtonText(String buttonText) {
        style.buttonText = buttonText;
        return this;
    }

    public SuperActivityToast setButtonTextColor(int buttonTextColor) {
        style.buttonTextColor = buttonTextColor;
        return this;
    }

    public SuperActivityToast setOnButtonClickListener(String tag, Parcelable token, OnButtonClickListener listener) {
        buttonTag = tag;
        buttonToken = token;
        buttonListener = listener;
        return this;
    }

    public void show() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                QUEUE.add(SuperActivityToast.this);
                if (QUEUE.size() == 1) {
                    display();
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private void display() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (activity.isFinishing() || content == null) {
            showNext();
            return;
        }
        view = buildView();
        content.addView(view);
        view.setAlpha(0f);
        // Only ANIMATIONS_POP adds a scale from 0.9 here, and every other value, including the
        // default 0, just fades in. SuperToasts also has its own fade, fly and scale styles, each
        // with its own motion.
        if (style.animations == Style.ANIMATIONS_POP) {
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
        }
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION);
        MAIN.postDelayed(dismissRunnable, style.duration);
    }

    private void dismiss() {
        if (view == null) {
            return;
        }
        final View shown = view;
        view = null;
        MAIN.removeCallbacks(dismissRunnable);
        shown.animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (shown.getParent() instanceof ViewGroup) {
                    ((ViewGroup) shown.getParent()).removeView(shown);
                }
                showNext();
            }
        });
    }

    private static void showNext() {
        QUEUE.poll();
        SuperActivityToast next = QUEUE.peek();
        if (next != null) {
            next.display();
        }
    }

    private View buildView() {
        int margin = dp(16);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(dp(16), dp(12), dp(8), dp(12));
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.color);
        background.setCornerRadius(dp(4));
        layout.setBackground(background);

        TextView message = new TextView(activity);
        message.setText(style.message);
        message.setTextColor(style.messageTextColor);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layout.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        // Every type other than TYPE_BUTTON is drawn as plain text in this stub, while SuperToasts
        // also draws progress-circle and progress-bar types.
        boolean withButton = style.type == Style.TYPE_BUTTON;
        if (withButton) {
            Button button = new Button(activity);
            button.setText(style.buttonText);
            button.setTextColor(style.buttonTextColor);
            button.setBackground(null);
            button.setTag(buttonTag);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onClick(v, buttonToken);
                    }
                    dismiss();
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        int gravity = style.gravity;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.CENTER_HORIZONTAL;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                withButton ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(margin, margin, margin, margin);
        layout.setLayoutParams(params);
        return layout;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
