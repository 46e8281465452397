/*
 * These tests check remember-me and biometric login. The catalogue gets an extra settings row for
 * the biometric switch. setUp installs a software provider under the "AndroidKeyStore" name, and
 * sets the fingerprint, keyguard and permission shadows so the device reports an enrolled sensor
 * and a secure lock. Each test logs in with remember-me and accepts quick login. It then ends the
 * session by reinitialising the API client and reaches the biometric prompt, which
 * ShadowBiometricPrompt resolves. Hawk holds the flag and the encrypted data that the assertions
 * read.
 */
package fr.ralnerel.sports.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.manager.SNCSessionManager;
import com.google.gson.JsonObject;
import com.mivotix.mobile.android_sdk.itemview.SNCRowItemView;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCRowItemViewCreatorHelper;
import com.mivotix.mobile.android_sdk.manager.SNCMenuManager;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import fr.ralnerel.sports.android.AppHost;
import fr.ralnerel.sports.android.R;
import fr.ralnerel.sports.android.activity.BetHistoryActivity;
import fr.ralnerel.sports.android.activity.HomeActivity;
import fr.ralnerel.sports.android.viewholder.SNCMenuViewHolder;
import fr.ralnerel.sports.android.fragment.LoginFragment;

/**
 * J25: remember-me and biometric login. The device's keystore is stood in by a software
 * "AndroidKeyStore" provider, the sensor by Robolectric's fingerprint and prompt shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class BiometricLoginTest {

    /** The test data with the settings row of the biometric switch. */
    private final AppHost host = new AppHost(AppHost.data("catalogue.json", json -> {
        // The row's action is what switchRow looks for; it is appended to the menu array of
        // menu_settings.
        JsonObject row = new JsonObject();
        row.addProperty("label", "Connexion par empreinte");
        row.addProperty("icon", "settings");
        row.addProperty("action", "DoSwitchBiometricsType");
        json.getAsJsonObject("menus").getAsJsonObject("menu_settings").getAsJsonArray("menu").add(row);
    }));

    @Before
    public void setUp() {
        // Security.addProvider returns -1 without installing anything when a provider of that name
        // is already present. Removing first makes sure this test's new instance, with an empty
        // key map, is the one used.
        Security.removeProvider(SoftwareKeyStore.NAME);
        Security.addProvider(new SoftwareKeyStore());
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The fingerprint shadow is reached through Shadow.extract on the system service. One
        // enrolled fingerprint plus detected hardware lets the app offer biometrics.
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_BIOMETRIC);
        // Clears prompt state left by an earlier test, so getCurrentPrompt only sees prompts shown
        // in this test.
        ShadowBiometricPrompt.reset();
    }

    @After
    public void tearDown() {
        host.close();
        // Provider registration is JVM-wide, so it is undone after each test.
        Security.removeProvider(SoftwareKeyStore.NAME);
    }

    /**
     * Returns the first showing dialog whose texts contain the given text, or null, so that waits
     * can poll on it.
     */
    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && AppHost.texts(d.getWindow().getDecorView()).contains(text)) return d;
        return null;
    }

    /** Logs in from the login button with remember-me on and accepts the quick-login proposal. */
    private void loginRememberedAndAcceptBiometrics() {
        HomeActivity home = LoginTest.home(host);
        home.findViewById(R.id.btn_login_access).performClick();
        LoginFragment sheet = LoginTest.sheet(host);
        ((SwitchCompat) sheet.getView().findViewById(R.id.switch_login_remember)).setChecked(true);
        LoginTest.submit(sheet, "jdupont", "motdepasse-test");
        host.waitFor("quick-login proposal", () -> dialogWith("Accepter") != null);
        dialogWith("Accepter").findViewById(R.id.button_positive).performClick();
        host.waitFor("sheet closed", () -> !sheet.isAdded());
    }

    @Test
    public void rememberedCredentialsLogInThroughTheBiometricPrompt() {
        loginRememberedAndAcceptBiometrics();
        assertEquals(Boolean.TRUE, Hawk.get("APP_BMT"));
        // The stored value is Base64. Reading its bytes as ISO-8859-1 maps each byte to one char,
        // so the search below looks at the raw bytes.
        String stored = new String(Base64.decode((String) Hawk.get("data"), Base64.NO_WRAP), StandardCharsets.ISO_8859_1);
        assertFalse(stored, stored.contains("motdepasse-test"));

        // The session ends (a new client, no player); the bet-history tab asks for login and the
        // sheet prompts at once.
        SNCApiManager.getInstance().initClient(RuntimeEnvironment.getApplication());
        // Reinitialising the client drops the session; the visible login button shows the app has
        // noticed it is logged out.
        host.waitFor("logged out", () -> host.current().findViewById(R.id.btn_login_access).getVisibility() == View.VISIBLE);
        // The bet-history tab needs a login, and with biometrics enabled the sheet goes straight
        // to the prompt.
        host.current().findViewById(R.id.tab_navigation_bethistory).performClick();
        host.waitFor("biometric prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();

        host.waitForScreen(BetHistoryActivity.class);
        assertTrue(SNCSessionManager.getInstance().isLogged());
        // After a successful prompt, the remembered credentials log in again, and the balance
        // comes from the host's data.
        assertEquals(100.0, SNCSessionManager.getInstance().getPlayer().getBalance(), 0.001);
    }

    @Test
    public void splashOffersTheBiometricLoginWithTheRememberedCredentials() {
        loginRememberedAndAcceptBiometrics();

        // The app starts again: a new client without the session's cookie, no player.
        SNCApiManager.getInstance().initClient(RuntimeEnvironment.getApplication());
        // Launching again starts from the splash screen, which is expected to show the prompt
        // before any login.
        host.launch();
        host.waitFor("biometric prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        assertFalse(SNCSessionManager.getInstance().isLogged());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        host.waitFor("home, logged in", () -> host.current() instanceof HomeActivity
                && SNCSessionManager.getInstance().isLogged());
    }

    // Remembered credentials that can no longer be read: the progress closes on the error and the
    // user stays logged out.
    @Test
    public void unreadableRememberedCredentialsEndTheProgress() {
        loginRememberedAndAcceptBiometrics();
        // Replaces the stored data with bytes the app's encryption did not produce, so decrypting
        // after the prompt fails.
        Hawk.put("data", Base64.encodeToString(new byte[32], Base64.NO_WRAP));

        SNCApiManager.getInstance().initClient(RuntimeEnvironment.getApplication());
        host.launch();
        host.waitFor("biometric prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Runs the pending work after authentication, so the progress dialog has had its chance to
        // close.
        host.step();
        assertNull(dialogWith("Connexion en cours ..."));
        assertFalse(SNCSessionManager.getInstance().isLogged());
    }

    /**
     * The settings row of the switch, bound as the settings list binds it (the settings screen
     * itself is another job's).
     */
    private SwitchCompat biometricSwitch() {
        // Builds the row item views from the "setting" menu map, the way the settings list does.
        // The raw List cast matches the map's value type.
        SNCRowItemView item = switchRow(SNCRowItemViewCreatorHelper.createItemViewList(
                (List) SNCMenuManager.getInstance().getMenuMap().get("setting")));
        ViewGroup parent = host.current().findViewById(android.R.id.content);
        // The view is inflated against the content view for its layout params but not attached to
        // it.
        View view = LayoutInflater.from(host.current()).inflate(R.layout.item_menu_switch, parent, false);
        new SNCMenuViewHolder(view).setupRow(item);
        return view.findViewById(R.id.switch_action);
    }

    private static SNCRowItemView switchRow(List<SNCRowItemView> items) {
        for (SNCRowItemView item : items) {
            if ("DoSwitchBiometricsType".equals(item.getRow().getAction())) return item;
            // Recurses into sub-items, and when one matches, searches them again to return the
            // match. The result is null when no row carries the action.
            if (item.getSubItems() != null && switchRow(item.getSubItems()) != null) return switchRow(item.getSubItems());
        }
        return null;
    }

    @Test
    public void settingsSwitchTurnsBiometricLoginOffAndOn() {
        loginRememberedAndAcceptBiometrics();
        SwitchCompat biometrics = biometricSwitch();
        // Checked state comes from the stored biometric flag set during login.
        assertTrue(biometrics.isChecked());

        biometrics.performClick();
        dialogWith("Désactiver").findViewById(R.id.button_positive).performClick();
        // Confirming the turn-off removes the flag and both stored entries, so none of the three
        // keys remain.
        assertFalse(Hawk.contains("APP_BMT") || Hawk.contains("data") || Hawk.contains("iv"));

        biometrics.performClick();
        // Turning biometrics back on needs the acceptance dialog. Stepping then lets the app store
        // the flag and credentials.
        dialogWith("J'accepte").findViewById(R.id.button_positive).performClick();
        host.step();
        assertTrue(biometrics.isChecked());
        assertEquals(Boolean.TRUE, Hawk.get("APP_BMT"));
    }

    /**
     * Software stand-in for the device's "AndroidKeyStore": AES keys made from a
     * KeyGenParameterSpec are kept by alias for this provider instance.
     */
    public static class SoftwareKeyStore extends Provider {
        /**
         * JCA lookups by this provider name reach this class;
         * KeyStore.getInstance("AndroidKeyStore") and AES KeyGenerator requests that name it both
         * do.
         */
        static final String NAME = "AndroidKeyStore";
        /**
         * The map is shared by every Store and Generator this instance makes. A key generated
         * under an alias can then be read back through the KeyStore, and a new instance starts
         * empty.
         */
        final Map<String, SecretKey> keys = new HashMap<>();

        public SoftwareKeyStore() {
            super(NAME, "1.0", "software stand-in for the Android keystore");
            // newInstance ignores its parameter and hands each new Store the shared map.
            putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
                @Override
                public Object newInstance(Object param) {
                    return new Store(keys);
                }
            });
            putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
                @Override
                public Object newInstance(Object param) {
                    return new Generator(keys);
                }
            });
        }
    }

    public static class Generator extends KeyGeneratorSpi {
        private final Map<String, SecretKey> keys;
        /**
         * Set by the spec-based engineInit; engineGenerateKey stores the new key under it.
         */
        private String alias;

        Generator(Map<String, SecretKey> keys) {
            this.keys = keys;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            // Only a KeyGenParameterSpec carries an alias, so initialising without one is refused.
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other parameter type throws ClassCastException here.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // The key itself comes from the JDK's SunJCE AES generator at 256 bits, whatever
                // size the spec asks for. It is filed under the alias from init, which is null if
                // init never ran.
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                aes.init(256);
                SecretKey key = aes.generateKey();
                keys.put(alias, key);
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Store extends KeyStoreSpi {
        private final Map<String, SecretKey> keys;

        Store(Map<String, SecretKey> keys) {
            this.keys = keys;
        }

        /**
         * The password is ignored, and the result is null for an unknown alias.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
        /**
         * Only secret keys are held, so every certificate query answers null or false.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Only SecretKey values are accepted; any other Key throws ClassCastException.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { keys.put(alias, (SecretKey) key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { keys.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }
        @Override public int engineSize() { return keys.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store and load do nothing: keys live only in the shared map of this provider instance.
         */
        @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
        @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
    }
}
