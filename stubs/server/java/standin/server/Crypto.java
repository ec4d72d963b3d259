// Stand-in for the app's backend (not part of the app): the server half of the app's
// request signature (UtilMD5) and of its DES transport encoding (UtilDES).
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {

    /** The secret the app adds to every signature (never sent). */
    public static final String ACKEY = "YOUR_ACKEY";
    /** Constants.PRIVATE_KEY of the app; its first 8 UTF-8 bytes are the DES key. */
    public static final String PRIVATE_KEY = "PRIVATE_KEY_PLACEHOLDER";

    private Crypto() {
    }

    /** Lowercase hex MD5 of the UTF-8 bytes of s (also the app's password hash). */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lowercase hex MD5 of bytes (object ETags). */
    public static String md5Hex(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signature the app computes: every param but md5, plus ackey, sorted, "k=v" joined. */
    public static String sign(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>(params);
        sorted.remove("md5");
        sorted.put("ackey", ACKEY);
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            b.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(b.toString());
    }

    /** DES/ECB/PKCS5Padding with the app's key, Base64 (no wraps): what UtilDES decrypts. */
    public static String desEncrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key());
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The inverse of {@link #desEncrypt}, for tests that check what the app was given. */
    public static String desDecrypt(String cipherText) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, key());
            return new String(c.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec key() {
        byte[] k = new byte[8];
        System.arraycopy(PRIVATE_KEY.getBytes(StandardCharsets.UTF_8), 0, k, 0, 8);
        return new SecretKeySpec(k, "DES");
    }
}
