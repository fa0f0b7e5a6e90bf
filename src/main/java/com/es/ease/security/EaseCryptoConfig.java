/*
 * Stores the two byte arrays as given and wraps them in a new AES SecretKeySpec or IvParameterSpec
 * on each call.
 */
package com.es.ease.security;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES key and IV that encrypted cache entries use.
 */
public final class EaseCryptoConfig {

    private final byte[] key;
    private final byte[] iv;

    public EaseCryptoConfig(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    public SecretKeySpec getKey() {
        return new SecretKeySpec(key, "AES");
    }

    public IvParameterSpec ivParamSpec() {
        return new IvParameterSpec(iv);
    }
}
