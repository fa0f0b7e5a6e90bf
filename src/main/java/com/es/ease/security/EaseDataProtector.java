/*
 * encrypt turns UTF-8 text into Base64 of the AES/CBC ciphertext, and decrypt reverses both steps.
 * A value must therefore be decrypted with the same key and IV that encrypted it.
 */
package com.es.ease.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encryption of cache entries, as Base64 text. Null passes through as null.
 */
public final class EaseDataProtector {

    private EaseDataProtector() {
    }

    public static String encrypt(SecretKeySpec key, IvParameterSpec iv, String data) {
        if (data == null) return null;
        // NO_WRAP keeps the Base64 on a single line, and decrypt decodes with the same flag.
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, key, iv, data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(SecretKeySpec key, IvParameterSpec iv, String data) {
        if (data == null) return null;
        return new String(run(Cipher.DECRYPT_MODE, key, iv, Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, SecretKeySpec key, IvParameterSpec iv, byte[] input) {
        // A new Cipher is made on each call. Any failure, such as a wrong key or altered text,
        // becomes an IllegalStateException.
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, iv);
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
