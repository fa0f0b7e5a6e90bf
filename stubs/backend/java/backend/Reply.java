// Stand-in for the carrier's B2B backend: the answer envelope the app parses (com.es.ease.EaseResponse).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class Reply {
    private Reply() {}

    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("callStatus", "true");
        o.addProperty("resultCode", "00");
        o.addProperty("resultDesc", "Success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    public static JsonObject fail(String resultCode, String resultDesc) {
        JsonObject o = new JsonObject();
        o.addProperty("callStatus", "false");
        o.addProperty("resultCode", resultCode);
        o.addProperty("resultDesc", resultDesc);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }
}
