package com.es.ease;

import java.util.HashMap;
import java.util.Map;

/**
 * A wrapper class dedicated to wrap a map of request headers
 */
public final class RequestHeaders {

    public Map<String, String> headers = new HashMap<>();

    public static RequestHeaders newInstance() {
        return new RequestHeaders();
    }

    public RequestHeaders put(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Map<String, String> get() {
        return headers;
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
