/*
 * Stores strings in one private SharedPreferences file, keyed by the hash code of the caller's
 * key, optionally encrypting values through EaseDataProtector with an EaseCryptoConfig key and IV.
 * Values written with encryption must be read back with the same config, and every write is
 * applied asynchronously.
 */
package com.es.ease;

import android.content.Context;
import android.content.SharedPreferences;

import com.es.ease.security.EaseCryptoConfig;
import com.es.ease.security.EaseDataProtector;

@SuppressWarnings("unused")
public final class EaseCacheManager
{

    /**
     * Throws so the class is used only through its static methods.
     */
    public EaseCacheManager(){throw new AssertionError("Can't instantiate EaseCacheManager");}

    public static void add(Context c, String key, String data, EaseCryptoConfig config)
    {
        // Keys are stored as their hashCode, so "Aa" and "BB" (both 2112) land on the same entry
        // and overwrite each other.
        c.getSharedPreferences("ease.cache.prefs",  Context.MODE_PRIVATE)
                .edit().putString(String.valueOf(key.hashCode()),
                        EaseDataProtector.encrypt(config.getKey(),
                                config.ivParamSpec(),
                                data)).apply();
    }

    public static void add(Context c, String key, String data)
    {
        c.getSharedPreferences("ease.cache.prefs",  Context.MODE_PRIVATE)
                .edit().putString(String.valueOf(key.hashCode()), data).apply();
    }

    public static String get(Context c, String key, String def){
        SharedPreferences prefs = c.getSharedPreferences("ease.cache.prefs",  Context.MODE_PRIVATE);
        return prefs.getString(String.valueOf(key.hashCode()), def);
    }

    public static String get(Context c, String key, String def, EaseCryptoConfig cr){
        SharedPreferences prefs = c.getSharedPreferences("ease.cache.prefs",  Context.MODE_PRIVATE);
        // When the key is absent, def itself is passed to decrypt rather than returned directly.
        return EaseDataProtector.decrypt(cr.getKey(), cr.ivParamSpec(),
                prefs.getString(String.valueOf(key.hashCode()), def));
    }

    public static void clear(Context c, String key){
        c.getSharedPreferences("ease.cache.prefs", Context.MODE_PRIVATE)
                .edit().remove(String.valueOf(key.hashCode())).apply();
    }

    public static void destroyCache(Context c){
        c.getSharedPreferences("ease.cache.prefs",  Context.MODE_PRIVATE).edit().clear().apply();
    }
}
