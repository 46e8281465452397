/*
 * Login sheet that runs SNCApiManager.getLogin and then loads menu data. After that it posts an
 * SNCGoToActionEvent on EventBus to navigate and dismisses itself. Remembered credentials are held
 * through BWKeyManager, alongside two Hawk flags, APP_RMBR and APP_BMT. When the view is created,
 * initAutoFillField does one of three things: starts a biometric prompt, fills the fields
 * directly, or clears both flags. A successful prompt comes back through
 * onAuthenticationSuccessful, which fills and submits the form. After a successful login, a
 * proposal dialog may set APP_BMT before navigation. This happens only when the switch is checked,
 * a fingerprint sensor is ready and biometrics are not yet enabled.
 */
package fr.ralnerel.sports.android.fragment;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCDialogActionListener;
import com.mivotix.mobile.android_sdk.callback.SNCRequestMessageCallback;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.fragment.SNCBaseSheeDialogFragment;
import com.mivotix.mobile.android_sdk.manager.SNCDialogManager;
import com.mivotix.mobile.android_sdk.manager.SNCMenuManager;
import com.mivotix.mobile.android_sdk.manager.SNCNotificationManager;
import com.mivotix.mobile.android_sdk.view.SNCTextView;

import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.tool.BWToast;
import fr.ralnerel.sports.android.tool.biometric.BWKeyManager;
import fr.ralnerel.sports.android.tool.biometric.BiometricManager;
import fr.ralnerel.sports.android.tool.biometric.SNCBiometricCallback;
import fr.ralnerel.sports.android.view.classic.BWButtonView;
import fr.ralnerel.sports.android.view.classic.BWEditTextView;
import fr.ralnerel.sports.android.view.classic.BWTextView;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends SNCBaseSheeDialogFragment implements SNCBiometricCallback {

    public static final String TAG = LoginFragment.class.getSimpleName();

    @BindView(R.id.edittext_login_username)
    BWEditTextView loginUsernameEditText;
    @BindView(R.id.edittext_login_password)
    BWEditTextView loginPasswordEditText;
    @BindView(R.id.switch_login_remember)
    SwitchCompat loginRememberSwitch;
    @BindView(R.id.button_login_connect)
    BWButtonView loginConnectBtn;
    @BindView(R.id.button_login_register)
    BWButtonView loginRegisterBtn;
    @BindView(R.id.text_login_error_message)
    BWTextView loginErrorMessageText;
    @BindView(R.id.icon_close)
    ImageView closeIcon;
    @BindView(R.id.text_password_forgotten)
    SNCTextView passwordFogottenText;

    /**
     * Created in onCreateView, so autofill and encryption only work once the view has been
     * inflated.
     */
    private BWKeyManager keyTool = null;
    /**
     * Default navigation target. A "target" argument replaces it in getExtraData, and
     * goToNextActivity posts it as the action.
     */
    private String followingAction = "GoToHome";
    /**
     * Set only when initAutoFillField starts a prompt. removeUserData sets it back to null.
     */
    private BiometricManager.BiometricBuilder biometricBuilder;
    private SNCBiometricCallback biometricCallback;

    public LoginFragment() {
    }

    /**
     * The empty Bundle makes getArguments non-null. A "target" string put into it selects the
     * action posted after login.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setDraggable(true);
        // Runs before inflation, so followingAction is settled before any navigation can happen.
        getExtraData();
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        this.keyTool = new BWKeyManager();

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.black));

        // Runs before initView and initListeners attach the switch listener. Because of that, its
        // setChecked calls do not write APP_RMBR.
        initAutoFillField();
        ButterKnife.bind(view);
        initView();
        initViewListeners();
        // Enables the fields and the connect button at the end of setup, after any autofill.
        lockForm(false);
    }


    private void initViewListeners() {
        // Closing only dismisses the sheet; no navigation event is posted.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        passwordFogottenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before dismiss, so a subscriber opens the forgotten password
                // screen as the sheet closes.
                SNCGoToActionEvent goToAction = new SNCGoToActionEvent("GoToPasswordForgotten");
                EventBus.getDefault().post(goToAction);
                dismiss();
            }
        });


    }

    private void initAutoFillField() {
        // The biometric branch needs four things: APP_BMT true, a ready sensor and a stored key.
        // For example, with APP_BMT true but no enrolled fingerprint, the next branch is tried. If
        // APP_RMBR is true and the key exists, the fields are filled with no prompt. Otherwise
        // both flags are deleted; the "data" and "iv" entries are left in place.
        if (Hawk.get("APP_BMT") != null &&
                Hawk.get("APP_BMT") == Boolean.TRUE
                && checkSensorState()
                && BWKeyManager.isKeyRememberExist()) {

            biometricBuilder = new BiometricManager.BiometricBuilder(getActivity())
                    .setTitle(getString(R.string.biometric_title))
                    .setSubtitle(getString(R.string.biometric_subtitle))
                    .setDescription(getString(R.string.biometric_description))
                    .setNegativeButtonText(getString(R.string.button_cancel));

            // Results come back through the SNCBiometricCallback methods of this fragment. The
            // switch is checked at once, before the outcome is known.
            biometricBuilder.build().authenticate(LoginFragment.this);
            loginRememberSwitch.setChecked(true);
        } else if (Hawk.get("APP_RMBR") != null
                && Hawk.get("APP_RMBR") == Boolean.TRUE
                && BWKeyManager.isKeyRememberExist()) {
            autoFillField();
            loginRememberSwitch.setChecked(true);
        } else {
            Hawk.delete("APP_BMT");
            Hawk.delete("APP_RMBR");
            loginRememberSwitch.setChecked(false);
        }
    }

    private void autoFillField() {
        // Fewer than two stored values leaves both fields unchanged. Index 0 fills the username
        // and index 1 the password, the same order in which login success joins them with "|".
        if (BWKeyManager.isKeyRememberExist()) {
            String[] values = keyTool.getValues();
            if (values.length >= 2) {
                loginUsernameEditText.setText(values[0]);
                loginPasswordEditText.setText(values[1]);
            }
        }
    }

    private void initView() {
        loginRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts GoToRegister and closes the sheet, the same pattern as the forgotten
                // password link.
                SNCGoToActionEvent goToAction = new SNCGoToActionEvent("GoToRegister");
                EventBus.getDefault().post(goToAction);
                dismiss();
            }
        });

        initListeners();
    }

    private void initListeners() {
        loginConnectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error is hidden first, so it only stays visible when this click fails. For
                // example, a filled username with an empty password shows the error and sends no
                // request.
                loginErrorMessageText.setVisibility(View.GONE);

                if (loginUsernameEditText.getText().length() > 0 &&
                        loginPasswordEditText.getText().length() > 0) {
                    submitLogin();
                } else {
                    loginErrorMessageText.setVisibility(View.VISIBLE);
                }
            }
        });

        loginRememberSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle writes APP_RMBR at once, even if no login follows.
                Hawk.put("APP_RMBR", isChecked);
            }
        });
    }

    private void submitLogin() {
        // Locking first stops a second submit while the request is in flight. Every failure path
        // calls lockForm(false) again.
        lockForm(true);

        SNCDialogManager.getInstance()
                .showProgressDialog(getActivity(),
                        getString(R.string.title_session),
                        "Connexion en cours ...", false);

        // The values are read once, here, for the request. Success handlers re-read the fields
        // when they encrypt.
        final String username = loginUsernameEditText.getText().toString();
        final String password = loginPasswordEditText.getText().toString();

        SNCApiManager.getInstance().getLogin(getContext(), username, password,
                new SNCRequestMessageCallback() {
                    @Override
                    public void onSuccess(final SNCUFMessage messages) {

                        // APP_RMBR is rewritten from the switch on success. If the switch is
                        // checked, a key is created and "username|password" is encrypted. If not,
                        // the "data" and "iv" entries are deleted.
                        Hawk.put("APP_RMBR", loginRememberSwitch.isChecked());

                        if (loginRememberSwitch.isChecked()) {
                            keyTool.createKey(getActivity());
                            keyTool.doEncryption(
                                    (loginUsernameEditText.getText().toString() + "|" +
                                            loginPasswordEditText.getText().toString()));
                        } else {
                            Hawk.delete("data");
                            Hawk.delete("iv");
                        }

                        // Navigation waits until menu data has loaded. The UI steps are posted
                        // with runOnUiThread because they touch views and dialogs.
                        SNCMenuManager.getInstance().fetchData(getActivity(), true,
                                new SNCMenuManager.OnActionListenter() {
                                    @Override
                                    public void onSuccess() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A null message only dismisses the progress dialog.
                                                // A message with options updates and shows
                                                // notifications, then dismisses it. A message
                                                // without options is passed to setResultDialog
                                                // instead.
                                                if (messages != null) {
                                                    if (messages.getOptions() != null) {
                                                        SNCNotificationManager.getInstance().updateNotificationMap(messages);
                                                        SNCNotificationManager.getInstance().showNotifications(getContext());
                                                        SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                                                    } else {
                                                        SNCDialogManager.getInstance().setResultDialog(getActivity(), messages, true, 0L, null);
                                                    }
                                                } else {
                                                    SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                                                }

                                                // For example, a later login with APP_BMT already
                                                // true skips the proposal and navigates at once. So
                                                // does any login with the switch unchecked.
                                                if (loginRememberSwitch.isChecked() && checkSensorState() && (Hawk.get("APP_BMT") == null || Hawk.get("APP_BMT") == Boolean.FALSE)) {
                                                    showBiometricProposalDialog();
                                                } else {
                                                    goToNextActivity();
                                                }
                                            }
                                        });
                                    }

                                    // A menu failure unlocks the form and stays on the sheet.
                                    // Credentials encrypted just before are kept.
                                    @Override
                                    public void onError() {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                lockForm(false);
                                                SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                                            }
                                        });
                                    }
                                });

                    }

                    @Override
                    public void onError(final SNCUFMessage message) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // unlock the form and remove stored credentials
                                lockForm(false);
                                Hawk.delete("data");
                                Hawk.delete("iv");
                                // With a message, its text is shown through setResultDialog.
                                // Without one, only the progress dialog is dismissed.
                                if (message != null) {
                                    SNCDialogManager.getInstance().setResultDialog(getActivity(), false, message.getText(), true, false, 0L, null);
                                } else {
                                    SNCDialogManager.getInstance().dismissDialog(SNCDialogManager.DIALOG_PROGRESS);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Cancelling stores APP_BMT false, so the proposal comes back on the next remembered login.
     * Accepting re-encrypts the credentials and stores true. Navigation happens only in
     * onDismissed, which also rewrites APP_RMBR and either stores or deletes the "data" and "iv"
     * entries.
     */
    private void showBiometricProposalDialog() {
        SNCDialogManager.getInstance().showUserActionDialog(getActivity(),
                "Connexion rapide",
                getString(R.string.dialog_message_fingerprint),
                getString(R.string.button_accept),
                getString(R.string.button_no),
                new SNCDialogActionListener() {
                    @Override
                    public void onCancellation() {
                        Hawk.put("APP_BMT", false);
                    }

                    @Override
                    public void onValidation() {
                        keyTool.createKey(getActivity());
                        keyTool.doEncryption(
                                (loginUsernameEditText.getText().toString() + "|" +
                                        loginPasswordEditText.getText().toString()));
                        Hawk.put("APP_BMT", true);
                    }

                    @Override
                    public void onDismissed() {
                        Hawk.put("APP_RMBR", loginRememberSwitch.isChecked());
                        if (loginRememberSwitch.isChecked()) {
                            storeData();
                        } else {
                            Hawk.delete("data");
                            Hawk.delete("iv");
                        }
                        goToNextActivity();
                    }
                });
    }

    /**
     * Same key creation and "username|password" encryption as the login success path.
     */
    private void storeData() {
        keyTool.createKey(getActivity());
        keyTool.doEncryption(
                (loginUsernameEditText.getText().toString() + "|" +
                        loginPasswordEditText.getText().toString()));
    }

    /**
     * Only the credential fields and the connect button are toggled. The register button, the
     * close icon and the switch stay usable.
     */
    private void lockForm(boolean lock) {
        loginUsernameEditText.setEnabled(!lock);
        loginPasswordEditText.setEnabled(!lock);
        loginConnectBtn.setEnabled(!lock);
    }

    public void goToNextActivity() {
        SNCGoToActionEvent logInEvent = new SNCGoToActionEvent(getFollowingAction());
        // The flag goes into a list, and the event's subscriber applies it to the next activity's
        // intent.
        logInEvent.setFlags(new ArrayList<>(Collections.singletonList(Intent.FLAG_ACTIVITY_NO_HISTORY)));
        EventBus.getDefault().post(logInEvent);
        dismiss();
    }

    /**
     * Missing arguments or a null target keep the default action. Any exception is logged and
     * shown as an error toast; followingAction is left as it was.
     */
    public void getExtraData() {
        try {
            if (getArguments() != null) {
                String target = getArguments().getString("target");
                if (target != null) {
                    setFollowingAction(target);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            BWToast.showError(getActivity(), getString(R.string.error_intent_extra));
        }
    }

    @Override
    public void onAuthenticationSuccessful() {
        autoFillField();
        submitLogin();
    }

    /**
     * This callback and the not-available, permission, internal-error, failed, help, cancelled and
     * SDK-version callbacks do nothing. Stored data stays and the form remains usable for manual
     * entry.
     */
    @Override
    public void onBiometricAuthenticationNotSupported() {

    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {

    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {

    }

    @Override
    public void onBiometricAuthenticationInternalError() {

    }

    @Override
    public void onAuthenticationFailed() {

    }


    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Any error code wipes all remembered login state, whatever errString says.
        removeUserData();
    }

    /**
     * Removes both flags and the "data" and "iv" entries. If the switch listener is attached and
     * the switch was checked, setChecked(false) writes APP_RMBR false again right after the
     * delete.
     */
    private void removeUserData() {
        Hawk.delete("APP_BMT");
        Hawk.delete("APP_RMBR");
        Hawk.delete("data");
        Hawk.delete("iv");
        loginRememberSwitch.setChecked(false);
        biometricBuilder = null;
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

    }

    @Override
    public void onAuthenticationCancelled() {

    }

    @Override
    public void onSdkVersionNotSupported() {

    }

    /**
     * Returns true only on API 23 or later with fingerprint hardware, a secure keyguard and at
     * least one enrolled fingerprint. Below API 23 it is always false, so no biometric path runs
     * there.
     */
    public boolean checkSensorState() {
        boolean result = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
                if (keyguardManager.isKeyguardSecure() && fingerprintManager.hasEnrolledFingerprints()) {
                    result = true;
                }
            }

        }
        return result;
    }

    public String getFollowingAction() {
        return followingAction;
    }

    public void setFollowingAction(String followingAction) {
        this.followingAction = followingAction;
    }

}
