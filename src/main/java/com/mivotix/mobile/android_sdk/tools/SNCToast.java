/*
 * Shows SuperActivityToast messages in error, success and neutral colour schemes, plus one scheme
 * with an action button. Both build overloads create a toast and apply the shared animation,
 * duration and bottom gravity; each show method then sets colours and text before calling show.
 * Colours are stored as Android colour resource ids in protected fields and resolved against the
 * caller's Context when shown, so a subclass can change them by reassigning the fields. The
 * SNCMessages overloads show one toast per message.
 */
package com.mivotix.mobile.android_sdk.tools;

import android.content.Context;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.github.johnpersano.supertoasts.library.Style;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.mivotix.mobile.android_sdk.entity.SNCMessages;

public class SNCToast {

    //The toast colors
    protected int TOAST_VALUE_DURATION =3500;
    protected int TOAST_VALUE_ANIMATION = Style.ANIMATIONS_POP;

    /**
     * These hold colour resource ids, not colour values; ContextCompat.getColor or
     * Resources.getColor turns them into colours.
     */
    protected int TOAST_VALUE_SUCCESS_COLOR = android.R.color.holo_green_dark;
    protected int TOAST_VALUE_SUCCESS_TEXT_COLOR = android.R.color.white;
    protected int TOAST_VALUE_ERROR_COLOR = android.R.color.holo_red_light;
    protected int TOAST_VALUE_ERROR_TEXT_COLOR = android.R.color.white;
    protected int TOAST_VALUE_NORMAL_COLOR = android.R.color.black;
    protected int TOAST_VALUE_NORMAL_TEXT_COLOR = android.R.color.white;
    protected int TOAST_VALUE_ACTION_COLOR = android.R.color.black;
    protected int TOAST_VALUE_ACTION_TEXT_COLOR = android.R.color.white;
    protected int TOAST_VALUE_ACTION_BUTTON_COLOR = android.R.color.black;
    protected int TOAST_VALUE_ACTION_BUTTON_TEXT_COLOR = android.R.color.white;
    protected int TOAST_VALUE_GRAVITY = Gravity.BOTTOM;

    private Context context;

    /**
     * Creates a toast with an explicit Style and type; showActionButton uses it for the button
     * variant.
     */
    public SuperActivityToast build(Context context, Style style, int style_type) {
        SuperActivityToast output = new SuperActivityToast(context, style, style_type);
        output.setAnimations(TOAST_VALUE_ANIMATION);
        output.setDuration(TOAST_VALUE_DURATION);
        output.setGravity(TOAST_VALUE_GRAVITY);
        return output;
    }

    /**
     * Default-style toast used by the error, info and success methods.
     */
    public SuperActivityToast build(Context context) {
        SuperActivityToast output = new SuperActivityToast(context);
        output.setAnimations(TOAST_VALUE_ANIMATION);
        output.setDuration(TOAST_VALUE_DURATION);
        output.setGravity(TOAST_VALUE_GRAVITY);
        return output;
    }

    /**
     * Shows mesErreur with the error background and text colours.
     */
    public void showError(Context context, String mesErreur){

        SuperActivityToast toast = build(context);
        toast.setColor(ContextCompat.getColor(context, TOAST_VALUE_ERROR_COLOR));
        toast.setTextColor(ContextCompat.getColor(context, TOAST_VALUE_ERROR_TEXT_COLOR));
        toast.setText(mesErreur);
        toast.show();
    }

    public void showInfoAction(Context context, String message){

        SuperActivityToast toast = build(context);
        toast.setColor(ContextCompat.getColor(context, TOAST_VALUE_NORMAL_COLOR));
        toast.setTextColor(ContextCompat.getColor(context, TOAST_VALUE_NORMAL_TEXT_COLOR));
        toast.setText(message);
        toast.show();
    }

    public void showSuccess(Context context, String message){

        SuperActivityToast toast = build(context);
        toast.setColor(ContextCompat.getColor(context, TOAST_VALUE_SUCCESS_COLOR));
        toast.setTextColor(ContextCompat.getColor(context, TOAST_VALUE_SUCCESS_TEXT_COLOR));
        toast.setText(message);
        toast.show();
    }

    /**
     * Builds a TYPE_BUTTON toast. Its colours are resolved with Resources.getColor rather than
     * ContextCompat. The token is passed to setOnButtonClickListener as its first argument, with
     * null as the second, and listener receives the click.
     */
    public void showActionButton(Context context, String actionText, String message, String token, SuperActivityToast.OnButtonClickListener listener) {
        SuperActivityToast toast = build(context, new Style(), Style.TYPE_BUTTON);
        toast.setColor(context.getResources().getColor(TOAST_VALUE_ACTION_COLOR));
        toast.setTextColor(context.getResources().getColor(TOAST_VALUE_ACTION_TEXT_COLOR));
        toast.setText(message);
        toast.setButtonTextColor(context.getResources().getColor(TOAST_VALUE_ACTION_BUTTON_TEXT_COLOR));
        toast.setButtonText(actionText);
        toast.setOnButtonClickListener(token, null, listener);
        toast.show();
    }

    /**
     * Shows one success toast per message, in list order; an empty list shows nothing.
     */
    public void showSuccess(Context context, SNCMessages pMessages){
        for(String message : pMessages.getMessages()){
            showSuccess(context, message);
        }
    }

    /**
     * Shows one error toast per message, in list order.
     */
    public void showError(Context context, SNCMessages pMessages){
        for(String message : pMessages.getMessages()){
            showError(context, message);
        }
    }
}
