/*
 * Static, stateless helpers. Each digest method hashes UTF-8 bytes and turns the result into
 * lowercase hex through hex(). rsaEncrypt returns raw cipher bytes, which the caller must encode
 * itself.
 */
package app.navigation;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Hash and RSA helpers: lowercase hex digests of a string's UTF-8 bytes (hash and digest are
 * SHA-256, like sha256Hex), and RSA encryption with a Base64 X.509 public key given by the caller.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    /**
     * Unlike the other digests, this one passes checked exceptions to the caller, and a null text
     * fails with NullPointerException.
     */
    public static String sha1Hex(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8")));
    }

    public static String sha256Hex(String text) {
        return hexOf("SHA-256", text);
    }

    public static String hash(String text) {
        return hexOf("SHA-256", text);
    }

    public static String digest(String text) {
        return hexOf("SHA-256", text);
    }

    public static String md5(String text) {
        return hexOf("MD5", text);
    }

    /**
     * The key must be Base64 of an X.509-encoded public key; PKCS#1 padding caps the input at the
     * key size in bytes minus 11 (245 UTF-8 bytes for a 2048-bit key), and longer text makes
     * doFinal throw.
     */
    public static byte[] rsaEncrypt(String text, String base64PublicKey) throws GeneralSecurityException {
        byte[] encoded = android.util.Base64.decode(base64PublicKey, android.util.Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hexOf(String algorithm, String text) {
        try {
            // String.valueOf turns null into "null", so a null input hashes those four letters
            // instead of failing.
            return hex(MessageDigest.getInstance(algorithm).digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first; the 0xF masks drop sign extension, so
            // byte 0xA3 (-93) becomes "a3".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
