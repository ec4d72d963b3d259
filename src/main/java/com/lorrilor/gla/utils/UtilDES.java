package com.lorrilor.gla.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.lorrilor.gla.constants.Constants;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Reads the values the server sends DES-encrypted (the server list URLs and keys, payment
 * orders): DES/ECB/PKCS5Padding, key from the first 8 bytes of Constants.PRIVATE_KEY, ciphertext
 * as Base64, plain text as UTF-8.
 */
public class UtilDES {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The plain text of a Base64 ciphertext, or "" for null, empty or undecodable input.
     */
    public static String ebotongDecrypto(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            byte[] data = Base64.decode(str, Base64.DEFAULT);
            DESKeySpec keySpec = new DESKeySpec(Constants.PRIVATE_KEY.getBytes(UTF_8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            return new String(cipher.doFinal(data), UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
