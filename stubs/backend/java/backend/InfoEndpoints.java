// Stand-in for the carrier's B2B backend: notifications list, store locator, FAQ, contact us, and the push
// settings per number (/notifications/addfcm).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.OrdersEndpoints.Refused;
import static backend.Common.str;

public final class InfoEndpoints {
    private InfoEndpoints() {}

    public static void register(Map<String, Handler> routes) {
        routes.put("/notificationsV2/getnotifications", OrdersEndpoints.guarded(InfoEndpoints::notifications));
        routes.put("/generalservicesV2/getstoresdetails", OrdersEndpoints.guarded(InfoEndpoints::stores));
        routes.put("/generalservicesV2/getfaqs", OrdersEndpoints.guarded((r, s) -> Reply.ok(named("faqlist", s.array("faqs")))));
        routes.put("/generalservicesV2/getcontactusdetails", OrdersEndpoints.guarded((r, s) -> Reply.ok(s.root.get("contactUs"))));
        routes.put("/notifications/addfcm", OrdersEndpoints.guarded(InfoEndpoints::addFcm));
    }

    private static JsonObject named(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** Lists root "notifications" (newest first) and marks them read, which lowers getnotificationscount's count. */
    private static JsonObject notifications(Request r, State s) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : s.array("notifications")) {
            JsonObject n = e.getAsJsonObject(), copy = n.deepCopy();
            copy.remove("read");
            copy.remove("id");
            shown.add(copy);
            n.addProperty("read", true);
        }
        shown.sort(Comparator.comparing((JsonObject n) -> str(n, "datetime")).reversed());
        JsonArray list = new JsonArray();
        shown.forEach(list::add);
        return Reply.ok(named("notificationsList", list));
    }

    private static JsonObject stores(Request r, State s) {
        JsonArray cities = new JsonArray(), types = new JsonArray();
        for (JsonElement e : s.array("stores")) {
            JsonElement c = e.getAsJsonObject().get("citya"), t = e.getAsJsonObject().get("typea");
            if (c != null && !cities.contains(c)) cities.add(c);
            if (t != null && !types.contains(t)) types.add(t);
        }
        JsonObject d = named("storesa", s.array("stores"));
        d.add("citya", cities);
        d.add("typea", types);
        return Reply.ok(d);
    }

    /** Keeps the number's push token, on/off flag ("1"/"0") and ringing status (tone, vibrate, mute). */
    private static JsonObject addFcm(Request r, State s) {
        String msisdn = OrdersEndpoints.pic(r, s), enable = r.str("isEnable"), ring = r.str("ringingStatus").toLowerCase(java.util.Locale.ROOT);
        if (msisdn.isEmpty()) throw new Refused("The number is missing.");
        if (!enable.equals("0") && !enable.equals("1")) throw new Refused("The notifications flag must be 1 or 0.");
        if (!ring.matches("tone|vibrate|mute")) throw new Refused("Unknown ringing status " + ring + ".");
        JsonObject all = s.root.has("fcm") ? s.root.getAsJsonObject("fcm") : new JsonObject();
        s.root.add("fcm", all);
        JsonObject mine = all.has(msisdn) ? all.getAsJsonObject(msisdn) : new JsonObject();
        all.add(msisdn, mine);
        if (!r.str("fcmKey").isEmpty()) mine.addProperty("fcmKey", r.str("fcmKey"));
        mine.addProperty("isEnable", enable);
        mine.addProperty("ringingStatus", ring);
        mine.addProperty("cause", r.str("cause"));
        JsonObject d = new JsonObject();
        d.addProperty("isEnable", enable);
        d.addProperty("ringingStatus", ring);
        return OrdersEndpoints.done("Notifications are " + (enable.equals("1") ? "on" : "off") + ", ringing: " + ring + ".", d);
    }
}
