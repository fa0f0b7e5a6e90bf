/*
 * Builds a string-to-string parameter map through chained put and remove calls, and get hands out
 * a snapshot whose put throws.
 */
package com.es.ease;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A wrapper class dedicated to wrap a map of data
 */
public final class RequestBody {

    public Map<String, String> params = new HashMap<>();

    public static RequestBody newInstance() {
        return new RequestBody();
    }

    public Map<String, String> get() {
        // Each call copies params, so later builder changes don't reach a snapshot already handed
        // out.
        return new ImmutableBody<>(params);
    }

    public RequestBody put(String key, String value) {
        // Keys are trimmed, so " id" and "id" share one entry. A null key throws
        // NullPointerException.
        params.put(key.trim(), value);
        return this;
    }

    public RequestBody remove(String key) {
        // The key is not trimmed here, so it must match the stored, trimmed form.
        params.remove(key);
        return this;
    }

    @Override
    public String toString() {
        return params.toString();
    }

    public class ImmutableBody<K, V> extends HashMap<K, V> {

        public ImmutableBody(Map<? extends K, ? extends V> map) {

            super(map);

        }

        @Override
        public V put(K k, V v) {
            throw new UnsupportedOperationException(String.format(Locale.US,
                    "Can't modify body. Use %s class for body manipulation.", RequestBody.class.getName()));
        }
    }
}
