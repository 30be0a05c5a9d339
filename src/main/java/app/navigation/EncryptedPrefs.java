/*
 * Static facade over two private preference files. Every put name ends in putEncryptedString and
 * every get name in getDecryptedString, so a format change there reaches all callers. Values are
 * sealed with one process-wide AES key that key() loads or creates lazily under the class lock.
 */
package app.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's preferences store: the private SharedPreferences file "MyPrefs". Keys are kept plain
 * (callers test them with getPrefs(..).contains(key)); every value is written AES-GCM encrypted
 * and read back decrypted. The AES key is made on first use and kept in the app's own private
 * file "MyPrefsKey". A missing key, or a value that can't be decrypted, reads as "".
 */
public final class EncryptedPrefs {
    public static final String PREFS_NAME = "MyPrefs";
    private static final String KEY_FILE = "MyPrefsKey";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * GCM takes a 12-byte IV directly; each stored value carries its IV in front of the
     * ciphertext.
     */
    private static final int IV_LENGTH = 12;
    /**
     * Cached after the first key() call for the life of the process and shared by every caller.
     */
    private static SecretKey secretKey;

    private EncryptedPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putEncryptedString(Context context, String key, String value) {
        // apply() writes to disk in the background, but the next read sees the new value at once.
        getPrefs(context).edit().putString(key, encrypt(context, value)).apply();
    }

    public static String getDecryptedString(Context context, String key) {
        // The null default tells a missing key from a stored empty string, which decrypts back to
        // "".
        String stored = getPrefs(context).getString(key, null);
        return stored == null ? "" : decrypt(context, stored);
    }

    // The other names the screens use for the same store.
    public static void putString(Context context, String key, String value) {
        putEncryptedString(context, key, value);
    }

    public static void put(Context context, String key, String value) {
        putEncryptedString(context, key, value);
    }

    public static void putValue(Context context, String key, String value) {
        putEncryptedString(context, key, value);
    }

    public static void setValue(Context context, String key, String value) {
        putEncryptedString(context, key, value);
    }

    public static String getString(Context context, String key) {
        return getDecryptedString(context, key);
    }

    public static String get(Context context, String key) {
        return getDecryptedString(context, key);
    }

    public static String getValue(Context context, String key) {
        return getDecryptedString(context, key);
    }

    public static String returnStringValue(Context context, String key) {
        return getDecryptedString(context, key);
    }

    public static String getEncryptedString(Context context, String key) {
        return getDecryptedString(context, key);
    }

    private static String encrypt(Context context, String value) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV per write keeps GCM from reusing an IV under the same key; it also
            // makes the same value encrypt to different text each time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(128, iv));
            // A null value is stored as the text "null", and that is what a later read returns.
            byte[] sealed = cipher.doFinal(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            // The stored form is Base64 of the IV followed by ciphertext plus a 16-byte tag; a
            // 5-byte value gives 12+5+16 = 33 bytes, or 44 characters.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(Context context, String stored) {
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            // Nothing this short can hold ciphertext, so it reads as empty.
            if (in.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 12 bytes are the IV; doFinal checks the tag over the rest and throws
            // AEADBadTagException if the data or key differ.
            cipher.init(Cipher.DECRYPT_MODE, key(context), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * synchronized so that two threads on first use cannot each create and save a different key.
     */
    private static synchronized SecretKey key(Context context) throws GeneralSecurityException {
        if (secretKey == null) {
            SharedPreferences keyPrefs = context.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE);
            String encoded = keyPrefs.getString("key", null);
            if (encoded == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                secretKey = generator.generateKey();
                // commit() writes synchronously, so the key is on disk before any value sealed
                // with it; a lost key would make every stored value read as "".
                keyPrefs.edit().putString("key", Base64.encodeToString(secretKey.getEncoded(), Base64.NO_WRAP)).commit();
            } else {
                secretKey = new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
            }
        }
        return secretKey;
    }
}
