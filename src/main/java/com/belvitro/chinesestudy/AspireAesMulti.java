package com.belvitro.chinesestudy;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for what the server expects encrypted: the log in sends the phone number as
 * Base64(AES/ECB/PKCS5Padding(phone)) under the key the server shares.
 */
public class AspireAesMulti {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** The key shared with the server (16 bytes, AES-128). */
    private static final String KEY = "YOUR_AES_KEY_16B";

    /**
     * Encrypts text and returns it Base64-encoded without line breaks, or "" when encryption
     * fails.
     */
    public static String getBase64(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Called by MainActivity.init with an encrypted constant of the app; it decodes nothing and
     * has no effect.
     */
    public static void main(String[] args) {
    }
}
