/*
 * Runs one fingerprint check and reports its outcome to an SNCBiometricCallback. authenticate
 * tests the SDK level, the permission, the fingerprint hardware and the enrolled fingerprints in
 * that order. It reports the first test that fails and stops there. Only when all of them pass
 * does it create a fresh CancellationSignal and open either BiometricPrompt on API 28+ or an
 * AlertDialog driving FingerprintManager below that. The shared cancellationSignal field lets
 * cancel report a user cancellation once and makes onError drop the system error that follows it.
 */
package fr.ralnerel.sports.android.tool.biometric;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/**
 * Fingerprint authentication with a system BiometricPrompt on API 28+, or a FingerprintManager
 * scan behind a simple dialog on API 23 to 27. Every outcome is reported to the
 * SNCBiometricCallback given to authenticate.
 */
public class BiometricManager {

    private static final String TAG = BiometricManager.class.getSimpleName();

    private final Context context;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String negativeButtonText;
    /**
     * Null until authenticate gets past its checks. cancel and onError read it without a null
     * check, and they are only reached from listeners installed after it is assigned.
     */
    private CancellationSignal cancellationSignal;

    private BiometricManager(BiometricBuilder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.negativeButtonText = builder.negativeButtonText;
    }

    public void authenticate(SNCBiometricCallback callback) {
        // Below API 23 there is no FingerprintManager, so this check must come before
        // getSystemService(FingerprintManager.class).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onSdkVersionNotSupported();
            return;
        }
        // USE_BIOMETRIC only exists from API 28, which matches the BiometricPrompt branch. Older
        // devices are checked for USE_FINGERPRINT.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Manifest.permission.USE_BIOMETRIC : Manifest.permission.USE_FINGERPRINT;
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            callback.onBiometricAuthenticationPermissionNotGranted();
            return;
        }
        // Hardware and enrolment are checked through FingerprintManager even on API 28+, so the
        // device needs a fingerprint sensor with at least one enrolled finger on every path.
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            callback.onBiometricAuthenticationNotSupported();
            return;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            callback.onBiometricAuthenticationNotAvailable();
            return;
        }
        // A new signal is needed for each attempt. A cancelled signal stays cancelled, so reusing
        // it would make cancel a no-op and make onError drop every error.
        cancellationSignal = new CancellationSignal();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                showBiometricPrompt(callback);
            } else {
                showFingerprintDialog(fingerprintManager, callback);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "authentication could not start: " + e);
            callback.onBiometricAuthenticationInternalError();
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    private void showBiometricPrompt(final SNCBiometricCallback callback) {
        // The negative-button click and all authentication callbacks are delivered through this
        // executor.
        final Executor executor = context.getMainExecutor();
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(context)
                .setTitle(title)
                .setNegativeButton(negativeButtonText, executor, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel marks the signal, so any error the system reports after this
                        // click is dropped in onError.
                        cancel(callback);
                    }
                });
        // Subtitle and description are optional and are only set on the prompt when non-null.
        if (subtitle != null) {
            builder.setSubtitle(subtitle);
        }
        if (description != null) {
            builder.setDescription(description);
        }
        builder.build().authenticate(cancellationSignal, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // The two system cancellation codes become onAuthenticationCancelled. Every other
                // code is passed on with its message.
                onError(callback, errorCode, errString,
                        errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED
                                || errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                callback.onAuthenticationHelp(helpCode, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                callback.onAuthenticationSuccessful();
            }

            @Override
            public void onAuthenticationFailed() {
                // A rejected finger. The prompt stays open, so more attempts and more of these
                // calls may follow.
                callback.onAuthenticationFailed();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void showFingerprintDialog(FingerprintManager fingerprintManager, final SNCBiometricCallback callback) {
        // The message joins the subtitle and description with a blank line: "A" and "B" give
        // "A\n\nB", only "B" gives "B", and neither gives an empty message.
        StringBuilder message = new StringBuilder();
        if (subtitle != null) {
            message.append(subtitle);
        }
        if (description != null) {
            message.append(message.length() > 0 ? "\n\n" : "").append(description);
        }
        // The negative button and a dialog cancel both go through cancel, whose guard lets only
        // the first of them report.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeButtonText, (d, which) -> cancel(callback))
                .setOnCancelListener(d -> cancel(callback))
                .show();

        // There is no crypto object, the flags are 0, and the handler is null, so the callbacks
        // run on the main looper.
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // The dialog is closed only on error or success. Help and failed callbacks leave
                // it open so the user can try again.
                dialog.dismiss();
                onError(callback, errorCode, errString,
                        errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                                || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                callback.onAuthenticationHelp(helpCode, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                callback.onAuthenticationSuccessful();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthenticationFailed();
            }
        }, null);
    }

    /**
     * A cancellation requested here has already been reported, so the error that follows it is
     * dropped.
     */
    private void onError(SNCBiometricCallback callback, int errorCode, CharSequence errString, boolean cancelled) {
        // The cancellation was already reported by cancel, so it must not be reported a second
        // time here as a cancel or an error.
        if (cancellationSignal.isCanceled()) {
            return;
        }
        if (cancelled) {
            callback.onAuthenticationCancelled();
        } else {
            callback.onAuthenticationError(errorCode, errString);
        }
    }

    /**
     * The isCanceled guard turns repeated calls into no-ops, so the caller receives at most one
     * onAuthenticationCancelled.
     */
    private void cancel(SNCBiometricCallback callback) {
        if (!cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
            callback.onAuthenticationCancelled();
        }
    }

    /**
     * Every field is optional. title and negativeButtonText are passed to BiometricPrompt.Builder
     * without any check.
     */
    public static class BiometricBuilder {

        private final Context context;
        private String title;
        private String subtitle;
        private String description;
        private String negativeButtonText;

        public BiometricBuilder(Context context) {
            this.context = context;
        }

        public BiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BiometricBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BiometricBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        /**
         * The manager copies the fields, so setters called on this builder afterwards have no
         * effect on it.
         */
        public BiometricManager build() {
            return new BiometricManager(this);
        }
    }
}
