/*
 * A request keeps its Builder as its settings and reads them only when execute runs. execute
 * either replays a cached answer, when a cache key is set and online is false, or merges headers,
 * adds a Volley request to the shared EaseUtils queue and shows the config's dialog unless the
 * request runs in the background. The cache path and the Volley success listener both go through
 * deliver, which hides the dialog and picks the callback. EaseUtils.init must run first, since
 * execute reads its config.
 */
package com.es.ease;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.JsonObject;

import unnamed.DataTypeToken;

/**
 * One call to the server: built with asString(...), sent with execute(context), and answered through exactly one of
 * the EaseCallbacks methods: onSuccess for result code "00", onFailure for any other code, onError when no answer
 * could be read.
 */
public final class EaseRequest<T> implements NetworkCall<T> {

    /**
     * Builder calls made after build still affect a later execute, because the fields are read at
     * that point.
     */
    private final Builder<T> spec;
    /**
     * Set only when a network call is made; on a cache hit it stays null, so cancel then only
     * hides the dialog.
     */
    private EaseBaseRequest<T> volleyRequest;
    private EaseDialog dialog;

    private EaseRequest(Builder<T> spec) {
        this.spec = spec;
    }

    public static <T> Builder<T> asString(Class<T> type) {
        return new Builder<>(new DataTypeToken<>(type));
    }

    public int getRequestId() {
        return spec.requestId;
    }

    public String getEndPoint() {
        return spec.endPoint;
    }

    @Override
    public void cancel() {
        if (volleyRequest != null) volleyRequest.cancel();
        hideDialog();
    }

    @Override
    public EaseRequest<T> execute(Context context) {
        final Context appContext = context.getApplicationContext();
        EaseDefaultConfig config = EaseUtils.getConfig();
        if (spec.cacheKey != null && !spec.online) {
            String cached = EaseCacheManager.get(appContext, spec.cacheKey, null);
            if (cached != null) {
                // A cached answer is parsed as if it came with HTTP 200 and is delivered at once,
                // inside execute, with no dialog shown.
                EaseResponse<T> response = new EaseBaseRequest.ResponseParser<T>().parseResponse(spec.type, 200, cached);
                response.setRaw(cached);
                response.setCached(true);
                deliver(response);
                return this;
            }
        }
        // Headers merge in order, config defaults first and then the request's own, so a request
        // header replaces a default of the same name; for example, a default Lang=en and a request
        // Lang=az send Lang=az.
        RequestHeaders headers = RequestHeaders.newInstance();
        RequestHeaders defaults = config.defaultHeaders(context);
        if (defaults != null) headers.get().putAll(defaults.get());
        if (spec.headers != null) headers.get().putAll(spec.headers.get());
        String url = config.getBaseUrl() + spec.endPoint;
        String payload = spec.body == null ? null : spec.body.toString();
        if (config.enableLogging()) Log.d("Ease", spec.requestId + " " + url + " " + headers + " " + payload);
        volleyRequest = EaseBaseRequest.newRequest(spec.type, spec.method, url, spec.cacheKey != null, headers, payload,
                response -> {
                    // Only successful answers are stored, as raw text, so a later read with online
                    // false can replay them.
                    if (spec.cacheKey != null && response.isSuccessful()) {
                        EaseCacheManager.add(appContext, spec.cacheKey, response.getRaw());
                    }
                    deliver(response);
                },
                error -> {
                    // The error path does not pass through deliver, so the dialog is hidden here
                    // before onError.
                    hideDialog();
                    spec.callbacks.onError(this, new EaseException(error));
                });
        // A builder timeout of 0 or less falls back to the config's value; for example,
        // socketTimeOut(0) with the default config uses Volley's 2500 ms.
        int timeout = spec.socketTimeOut > 0 ? spec.socketTimeOut : config.socketTimeOut();
        // Zero retries: a timeout reaches onError after a single attempt.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1f));
        volleyRequest.setShouldCache(false);
        // The dialog is built with the caller's context, not the application context, because it
        // is shown over the caller's screen.
        if (!spec.runInBackground) {
            dialog = config.getDialog().init(context);
            dialog.show();
        }
        EaseUtils.queue(appContext).add(volleyRequest);
        return this;
    }

    private void deliver(EaseResponse<T> response) {
        hideDialog();
        if (EaseUtils.getConfig().enableLogging()) Log.d("Ease", spec.requestId + " " + response.getRaw());
        if (response.isSuccessful()) {
            spec.callbacks.onSuccess(this, response);
        } else {
            spec.callbacks.onFailure(this, response);
        }
    }

    private void hideDialog() {
        if (dialog != null) dialog.hide();
        dialog = null;
    }

    public static final class Builder<T> {
        private final DataTypeToken<T> type;
        private EaseCallbacks<T> callbacks;
        private int requestId;
        private String endPoint = "";
        private RequestHeaders headers;
        private JsonObject body;
        private int method = Request.Method.POST;
        private int socketTimeOut;
        private boolean runInBackground;
        private String cacheKey;
        private boolean online = true;

        private Builder(DataTypeToken<T> type) {
            this.type = type;
        }

        public Builder<T> responseCallbacks(EaseCallbacks<T> callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder<T> requestId(int requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder<T> endPoint(String endPoint) {
            this.endPoint = endPoint;
            return this;
        }

        public Builder<T> headers(RequestHeaders headers) {
            this.headers = headers;
            return this;
        }

        public Builder<T> body(JsonObject body) {
            this.body = body;
            return this;
        }

        /**
         * Returns a chooser whose post() or get() sets the method and hands back this builder, as
         * in method().get().build().
         */
        public Method method() {
            return new Method();
        }

        public Builder<T> socketTimeOut(int millis) {
            this.socketTimeOut = millis;
            return this;
        }

        public Builder<T> runInBackground() {
            this.runInBackground = true;
            return this;
        }

        /**
         * Keeps each successful answer under the key; when online is false, the kept answer is delivered
         * without a call.
         */
        public Builder<T> easeCache(String key, boolean enabled, boolean online) {
            // When enabled is false the key is dropped, so nothing is stored and the cache is
            // never read, whatever online says.
            this.cacheKey = enabled ? key : null;
            this.online = online;
            return this;
        }

        public EaseRequest<T> build() {
            return new EaseRequest<>(this);
        }

        public final class Method {
            public Builder<T> post() {
                method = Request.Method.POST;
                return Builder.this;
            }

            public Builder<T> get() {
                method = Request.Method.GET;
                return Builder.this;
            }
        }
    }
}
