// Stand-in for the carrier's B2B backend: one request the app sent (path, JSON body, headers).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Request {
    public final String path;
    public final JsonObject body;
    public final Map<String, String> headers;

    public Request(String path, JsonObject body, Map<String, String> headers) {
        this.path = path;
        this.body = body;
        this.headers = headers;
    }

    public String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet())
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue() == null ? "" : e.getValue();
        return "";
    }

    public String str(String field) {
        JsonElement e = body.get(field);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
