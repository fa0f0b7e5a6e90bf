// Stand-in for the carrier's B2B backend: core services (one user, several users, the P002 order), report a
// lost SIM, top-up by card, and the limit (CPR007) and group change (CG008) orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.OrdersEndpoints.Refused;
import static backend.Common.str;

public final class ServicesEndpoints {
    private ServicesEndpoints() {}

    static final String FORWARDING = "165811270", CALLED_YOU_BACK = "984855324", I_AM_BACK = "102341307";

    public static void register(Map<String, Handler> routes) {
        routes.put("/coreservicesV2/getcoreservices", OrdersEndpoints.guarded(ServicesEndpoints::coreServices));
        routes.put("/coreservicesV2/getcoreservicesbulk", OrdersEndpoints.guarded(ServicesEndpoints::coreServicesBulk));
        routes.put("/generalservicesV2/reportlostsim", OrdersEndpoints.guarded(ServicesEndpoints::reportLostSim));
        routes.put("/financialservicesV2/requesttopup", OrdersEndpoints.guarded(ServicesEndpoints::topUp));
    }

    /** A service of root "coreServices" (categories with coreServicesList) by offering id. */
    static JsonObject catalogItem(State s, String offeringId) {
        for (JsonElement c : s.array("coreServices"))
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("coreServicesList"))
                if (!offeringId.isEmpty() && offeringId.equals(str(e.getAsJsonObject(), "offeringId"))) return e.getAsJsonObject();
        return null;
    }

    static String catalogName(State s, String offeringId) {
        JsonObject c = catalogItem(s, offeringId);
        return c == null ? offeringId : str(c, "name");
    }

    /** A number's state of one service: root "coreServiceStates" {msisdn: {offeringId: {status, forwardNumber}}}. */
    private static JsonObject serviceState(State s, String msisdn, String offeringId) {
        JsonObject all = s.root.has("coreServiceStates") ? s.root.getAsJsonObject("coreServiceStates") : new JsonObject();
        s.root.add("coreServiceStates", all);
        if (!all.has(msisdn)) all.add(msisdn, new JsonObject());
        JsonObject mine = all.getAsJsonObject(msisdn);
        if (!mine.has(offeringId)) {
            JsonObject st = new JsonObject(), c = catalogItem(s, offeringId);
            st.addProperty("status", c == null ? "inactive" : str(c, "status"));
            st.addProperty("forwardNumber", "");
            mine.add(offeringId, st);
        }
        return mine.getAsJsonObject(offeringId);
    }

    /** The catalog, each service with the given number's state ("" = the catalog's defaults). */
    private static JsonObject services(State s, String msisdn) {
        JsonArray cats = s.array("coreServices").deepCopy();
        for (JsonElement c : cats)
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("coreServicesList")) {
                JsonObject item = e.getAsJsonObject();
                if (!msisdn.isEmpty()) {
                    JsonObject st = serviceState(s, msisdn, str(item, "offeringId"));
                    item.add("status", st.get("status"));
                    item.add("forwardNumber", st.get("forwardNumber"));
                } else item.addProperty("forwardNumber", "");
            }
        JsonObject d = new JsonObject();
        d.add("coreServices", cats);
        return d;
    }

    private static JsonObject coreServices(Request r, State s) {
        String msisdn = r.str("individualMsisdn").trim();
        OrdersEndpoints.userOrRefuse(s, msisdn);
        return Reply.ok(services(s, msisdn));
    }

    private static JsonObject coreServicesBulk(Request r, State s) {
        return Reply.ok(services(s, ""));
    }

    /** P002: actionType "1" switches the service on (forwarding to "number"), "3" off. */
    static String switchService(State s, JsonObject order, String msisdn) {
        String id = str(order, "offeringId"), action = str(order, "actionType"), number = str(order, "number").trim();
        if (s.user(msisdn) == null) return "Unknown number";
        if (catalogItem(s, id) == null) return "Unknown service";
        JsonObject st = serviceState(s, msisdn, id);
        if (action.equals("1")) {
            if (id.equals(FORWARDING) && number.isEmpty()) return "No number to forward to";
            if (id.equals(I_AM_BACK) && !str(serviceState(s, msisdn, CALLED_YOU_BACK), "status").equalsIgnoreCase("active"))
                return "'" + catalogName(s, CALLED_YOU_BACK) + "' must be on first";
            st.addProperty("status", "active");
            st.addProperty("forwardNumber", id.equals(FORWARDING) ? number : "");
        } else if (action.equals("3")) {
            st.addProperty("status", "inactive");
            st.addProperty("forwardNumber", "");
        } else return "Unknown action";
        return null;
    }

    /** Which of a user's "limits" the limit screens set: "individual" for pay-by-subscriber users, else "corporate". */
    static String limitKind(State s, JsonObject u) {
        return str(UsersEndpoints.group(s, str(u, "group_code")), "group_name").equalsIgnoreCase("PaybySubs") ? "individual" : "corporate";
    }

    /** CPR007: sets a receiver's limit to the order's amount. */
    static String setLimit(State s, JsonObject order, String msisdn) {
        JsonObject u = s.user(msisdn);
        if (u == null) return "Unknown number";
        u.getAsJsonObject("limits").addProperty(limitKind(s, u), String.valueOf(OrdersEndpoints.toInt(str(order, "amount"), 0)));
        return null;
    }

    /** CG008: moves a receiver into the group named groupTypeTo (or coded groupIdTo) of root "groups". */
    static String changeGroup(State s, JsonObject order, String msisdn) {
        JsonObject u = s.user(msisdn), to = null;
        for (JsonElement e : s.array("groups"))
            if (str(e.getAsJsonObject(), "group_name").equals(str(order, "groupTypeTo"))
                    || str(e.getAsJsonObject(), "group_code").equals(str(order, "groupIdTo"))) to = e.getAsJsonObject();
        if (u == null) return "Unknown number";
        if (to == null) return "Unknown group";
        if (str(to, "group_code").equals(str(u, "group_code"))) return "Already in " + str(to, "group_name_disp");
        u.addProperty("group_code", str(to, "group_code"));
        return null;
    }

    private static JsonObject reportLostSim(Request r, State s) {
        String msisdn = r.str("individualMsisdn").trim();
        JsonObject u = OrdersEndpoints.userOrRefuse(s, msisdn);
        if (str(u, "status").equalsIgnoreCase("Suspended")) throw new Refused("The number " + msisdn + " is already suspended.");
        u.addProperty("status", "Suspended");
        u.addProperty("statusCode", "B04");
        return OrdersEndpoints.done("The number " + msisdn + " is suspended as a lost SIM.", null);
    }

    /** An unused card of root "topUpCards" credits the number's balance once (it lowers what the number has spent). */
    private static JsonObject topUp(Request r, State s) {
        String card = r.str("cardPinNumber").replace("-", "").trim(), msisdn = r.str("topupnum").trim();
        JsonObject u = OrdersEndpoints.userOrRefuse(s, msisdn), found = null;
        for (JsonElement e : s.array("topUpCards"))
            if (card.equals(str(e.getAsJsonObject(), "number"))) found = e.getAsJsonObject();
        if (found == null) throw new Refused("The card number is not valid.");
        if (found.has("usedBy")) throw new Refused("This card has already been used.");
        double amount = Common.num(found, "amount");
        JsonObject spent = u.getAsJsonObject("spent");
        spent.addProperty("individual", Common.money(Common.num(spent, "individual") - amount));
        found.addProperty("usedBy", msisdn);
        return OrdersEndpoints.done(Common.money(amount) + " AZN was added to the balance of " + msisdn + ".", null);
    }
}
