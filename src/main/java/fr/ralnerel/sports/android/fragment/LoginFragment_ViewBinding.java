/*
 * Binds LoginFragment's eight @BindView fields and later clears them. The constructor looks each
 * id up in the inflated view with Utils.findRequiredViewAsType. That call gets the field name for
 * its failure message and fails when the id is missing. unbind nulls every field, and a binding
 * can be cleared only once. The field names must match LoginFragment's declarations exactly,
 * because the binding writes them directly from the same package.
 */
package fr.ralnerel.sports.android.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.view.classic.BWButtonView;
import fr.ralnerel.sports.android.view.classic.BWEditTextView;
import fr.ralnerel.sports.android.view.classic.BWTextView;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null to mark the binding as cleared.
     */
    private LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // Each lookup checks both the id and the expected class, so a layout change to a different
        // view type fails here rather than at first use.
        target.loginUsernameEditText = Utils.findRequiredViewAsType(source, R.id.edittext_login_username, "field 'loginUsernameEditText'", BWEditTextView.class);
        target.loginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.edittext_login_password, "field 'loginPasswordEditText'", BWEditTextView.class);
        target.loginRememberSwitch = Utils.findRequiredViewAsType(source, R.id.switch_login_remember, "field 'loginRememberSwitch'", SwitchCompat.class);
        target.loginConnectBtn = Utils.findRequiredViewAsType(source, R.id.button_login_connect, "field 'loginConnectBtn'", BWButtonView.class);
        target.loginRegisterBtn = Utils.findRequiredViewAsType(source, R.id.button_login_register, "field 'loginRegisterBtn'", BWButtonView.class);
        target.loginErrorMessageText = Utils.findRequiredViewAsType(source, R.id.text_login_error_message, "field 'loginErrorMessageText'", BWTextView.class);
        target.closeIcon = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'closeIcon'", ImageView.class);
        target.passwordFogottenText = Utils.findRequiredViewAsType(source, R.id.text_password_forgotten, "field 'passwordFogottenText'", SNCTextView.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding stops referencing the fragment even
        // though the local copy is still used below.
        this.target = null;

        // Nulling every view lets the fragment outlive its view hierarchy without holding on to
        // it.
        target.loginUsernameEditText = null;
        target.loginPasswordEditText = null;
        target.loginRememberSwitch = null;
        target.loginConnectBtn = null;
        target.loginRegisterBtn = null;
        target.loginErrorMessageText = null;
        target.closeIcon = null;
        target.passwordFogottenText = null;
    }
}
