/*
 * Only the base URL must be supplied, and every other setting has a default: no extra headers, SSL
 * off, public-key pins, no logging, a Loading... dialog and Volley's default timeout.
 */
package com.es.ease;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;

/**
 * The settings every request reads; an app extends it and hands it to EaseUtils.init.
 */
public abstract class EaseDefaultConfig {

    public abstract String getBaseUrl();

    /**
     * Null means no default headers, so EaseRequest sends only the request's own headers.
     */
    public RequestHeaders defaultHeaders(Context context) {
        return null;
    }

    public boolean enableSSL() {
        return false;
    }

    public PinningType pinningType() {
        return PinningType.PUBLIC_KEY;
    }

    public boolean enableLogging() {
        return false;
    }

    public EaseDialog getDialog() {
        return DefaultEaseDialog.newDialog("Loading...");
    }

    public int socketTimeOut() {
        return DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
    }
}
