package fr.ralnerel.sports.android.tool.biometric;

/**
 * Outcomes of BiometricManager.authenticate. The first five report why no prompt was shown; the
 * others come from the prompt itself. Calls arrive on the main thread.
 */
public interface SNCBiometricCallback {

    void onSdkVersionNotSupported();

    void onBiometricAuthenticationNotSupported();

    void onBiometricAuthenticationNotAvailable();

    void onBiometricAuthenticationPermissionNotGranted();

    void onBiometricAuthenticationInternalError();

    /**
     * A finger was read but did not match. The prompt stays open for another try.
     */
    void onAuthenticationFailed();

    /**
     * Also sent for system-side cancellation codes.
     */
    void onAuthenticationCancelled();

    void onAuthenticationSuccessful();

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationError(int errorCode, CharSequence errString);
}
