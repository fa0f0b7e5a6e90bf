/*
 * Holds one server reply: its HTTP status, raw body, string result code, a description that Gson
 * fills from the JSON key resultDesc, a call flag and a typed payload. Callers judge the outcome
 * through isSuccessful and isSuspended, which read only the result code.
 */
package com.es.ease;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class EaseResponse<T> {

    public boolean cached = false;

    public int serverStatusCode;

    public String raw;

    public String resultCode;

    @SerializedName("resultDesc")
    public String description;

    public boolean callStatus;

    public T data;

    public boolean callStatus() {
        return callStatus;
    }

    public T getData() {

        return data;

    }

    public String getDescription() {

        // A null description becomes an empty string, unlike the Context overload below, which
        // substitutes a localized message.
        return description == null ? "" : description;

    }

    public String getRaw() {

        return raw;

    }

    public String getResultCode() {

        return resultCode;

    }

    public int getServerStatusCode() {

        return serverStatusCode;

    }

    public boolean isCached() {

        return cached;

    }

    public boolean isSuccessful() {

        // True only for 00 in any letter case. A null code or the text null gives false; for
        // example, 0 or 01 also fail.
        return resultCode != null && !resultCode.equalsIgnoreCase("null") && resultCode.equalsIgnoreCase("00");

    }

    public boolean isSuspended() {

        // The code -5 marks a suspended reply, and a null code gives false.
        return resultCode != null && resultCode.equalsIgnoreCase("-5");

    }

    public void setCached(boolean cached) {

        this.cached = cached;

    }

    public void setCallStatus(boolean callStatus) {
        this.callStatus = callStatus;
    }

    public void setData(T data) {

        this.data = data;

    }

    public void setDescription(String description) {

        this.description = description;

    }

    public void setRaw(String raw) {

        this.raw = raw;

    }

    public void setResultCode(String resultCode) {

        this.resultCode = resultCode;

    }

    public void setStatusCode(int statusCode) {

        this.serverStatusCode = statusCode;

    }

    @Override
    public String toString() {

        return new Gson().toJson(this);

    }

    public String getDescription(Context context) {
        // A null or empty description falls back to the technical_error string resource.
        if (TextUtils.isEmpty(description))
            return context.getString(R.string.technical_error);
        return description;
    }
}
