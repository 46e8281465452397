package fr.ralnerel.sports.android.tool.biometric;

import android.app.Activity;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import com.orhanobut.hawk.Hawk;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Keeps the remembered login ("username|password") encrypted with an AES key of the Android
 * keystore. The cipher text and its IV are stored in Hawk under "data" and "iv". Without a usable
 * keystore (API below 23, or no "AndroidKeyStore" provider) nothing is stored.
 */
public class BWKeyManager {

    private static final String TAG = BWKeyManager.class.getSimpleName();
    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "BWLoginKey";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String HAWK_DATA = "data";
    private static final String HAWK_IV = "iv";

    /**
     * True when encrypted credentials are stored and the key able to read them still exists.
     */
    public static boolean isKeyRememberExist() {
        // Both entries are needed. The cheap preference check runs before the keystore is loaded.
        if (!Hawk.contains(HAWK_DATA) || !Hawk.contains(HAWK_IV)) {
            return false;
        }
        try {
            // Stored data whose key is gone cannot be decrypted, so it counts as absent.
            return getKeyStore().containsAlias(KEY_ALIAS);
        } catch (Exception e) {
            Log.e(TAG, "keystore unavailable: " + e);
            return false;
        }
    }

    /**
     * Replaces the login key by a new one; credentials encrypted with the old key become unreadable.
     */
    public void createKey(Activity activity) {
        // The keystore AES generator and KeyGenParameterSpec need API 23. Below it no key exists,
        // so encryption fails in getKey and clears the stored values.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE);
            // Generating under an existing alias replaces that key.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            Log.e(TAG, "key creation failed: " + e);
        }
    }

    /**
     * Encrypts the value with the login key and stores it; on failure any stored value is removed.
     */
    public void doEncryption(String value) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // No IV is given, so the keystore picks a fresh random one for each encryption. getIV
            // reads it back below.
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            // GCM appends a 16-byte tag to the cipher text: a 12-byte login gives 28 bytes.
            byte[] data = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the text on one line; decoding uses the same flag.
            Hawk.put(HAWK_DATA, Base64.encodeToString(data, Base64.NO_WRAP));
            Hawk.put(HAWK_IV, Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP));
        } catch (Exception e) {
            Log.e(TAG, "encryption failed: " + e);
            // Both entries are removed together, so a half-written pair is never reported by
            // isKeyRememberExist.
            Hawk.delete(HAWK_DATA);
            Hawk.delete(HAWK_IV);
        }
    }

    /**
     * The stored value split at the first "|" (username, password), or an empty array when
     * nothing can be read.
     */
    public String[] getValues() {
        try {
            // Missing entries make Hawk.get return null. Decoding then throws, and an empty array
            // is returned.
            byte[] data = Base64.decode((String) Hawk.get(HAWK_DATA), Base64.NO_WRAP);
            byte[] iv = Base64.decode((String) Hawk.get(HAWK_IV), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The 128-bit tag length must match encryption. Changed data, IV or key fails the tag
            // check and gives an empty array.
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(128, iv));
            // Limit 2 keeps later "|" in the password: "bob|pa|ss" gives ["bob", "pa|ss"]. A value
            // without "|" gives one element.
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8).split("\\|", 2);
        } catch (Exception e) {
            Log.e(TAG, "decryption failed: " + e);
            return new String[0];
        }
    }

    private static KeyStore getKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        // The keystore must be loaded before use. The Android keystore takes no password, hence
        // null.
        keyStore.load(null);
        return keyStore;
    }

    private static SecretKey getKey() throws Exception {
        // The keystore returns null for a missing alias. Throwing sends callers to their catch
        // branch.
        SecretKey key = (SecretKey) getKeyStore().getKey(KEY_ALIAS, null);
        if (key == null) {
            throw new IllegalStateException("no login key");
        }
        return key;
    }
}
