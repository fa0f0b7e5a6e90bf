// Stand-in for the carrier's B2B backend: its in-memory state, the data files' top-level keys merged.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class State {
    public final JsonObject root;

    public State(JsonObject root) {
        this.root = root;
    }

    public JsonArray array(String key) {
        JsonElement e = root.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(key, e);
        }
        return e.getAsJsonArray();
    }

    public JsonObject user(String msisdn) {
        if (msisdn == null || msisdn.isEmpty()) return null;
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("msisdn") && msisdn.equals(u.get("msisdn").getAsString())) return u;
        }
        return null;
    }

    public JsonObject recordOrder(String orderKey, String msisdnOfPic, JsonObject details, String status) {
        JsonArray orders = array("orders");
        int id = 1;
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) id = Math.max(id, o.get("id").getAsInt() + 1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderKey", orderKey);
        o.addProperty("msisdn", msisdnOfPic);
        o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.addProperty("status", status);
        o.add("details", details == null ? new JsonObject() : details);
        orders.add(o);
        return o;
    }
}
