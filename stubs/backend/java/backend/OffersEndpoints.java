// Stand-in for the carrier's B2B backend: tariffs, supplementary offers (packages, roaming), a user's
// subscriptions and their renew/deactivate, and the package (C003) and tariff change (CH06) orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.OrdersEndpoints.Refused;
import static backend.Common.str;

public final class OffersEndpoints {
    private OffersEndpoints() {}

    /** tariffType -> answer array, key of the tariff object inside an entry. */
    private static final String[][] TARIFF_KINDS = {{"klass", "klassTariffData", "klass"},
            {"klasspostpaid", "klassPostpaidTariffData", "klass"}, {"cin", "cinTariffData", "cin"},
            {"businesscorporate", "businessCorporateTariffData", "corporate"},
            {"businessindividual", "businessIndividualTariffData", "individual"}};
    private static final String[] OFFER_TABS = {"call", "internet", "sms", "hybrid", "campaign", "tm"};
    /** Subscription dates go out with their time: the cards count the days to renewal from it. */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] SUBSCRIPTION_TABS = {"call", "campaign", "hybrid", "internet", "sms", "tm", "roaming",
            "voiceInclusiveOffers", "internetInclusiveOffers", "smsInclusiveOffers"};

    public static void register(Map<String, Handler> routes) {
        routes.put("/tariffservicesV2/gettariffdetails", OrdersEndpoints.guarded(OffersEndpoints::tariffs));
        routes.put("/supplementaryofferingsV2/getsupplementaryofferingsV2", OrdersEndpoints.guarded(OffersEndpoints::offers));
        routes.put("/mysubscriptionsV2/getsubscriptions", OrdersEndpoints.guarded(OffersEndpoints::subscriptions));
        routes.put("/supplementaryofferingsV2/changesupplementaryoffering", OrdersEndpoints.guarded(OffersEndpoints::change));
    }

    private static JsonObject header(JsonObject entry) {
        for (String[] k : TARIFF_KINDS)
            if (entry.has(k[2])) return entry.getAsJsonObject(k[2]).getAsJsonObject("header");
        return new JsonObject();
    }

    /** A tariff object (klass, cin, corporate or individual) of root "tariffs" by its offering id. */
    static JsonObject tariff(State s, String offeringId) {
        for (JsonElement e : s.array("tariffs"))
            if (!offeringId.isEmpty() && offeringId.equals(str(header(e.getAsJsonObject()), "offeringId"))) return e.getAsJsonObject();
        return null;
    }

    /** An offer of root "offers" by its offering id. */
    static JsonObject offer(State s, String offeringId) {
        for (JsonElement e : s.array("offers"))
            if (!offeringId.isEmpty() && offeringId.equals(str(e.getAsJsonObject().getAsJsonObject("header"), "offeringId")))
                return e.getAsJsonObject();
        return null;
    }

    private static Set<String> ids(JsonElement e) {
        Set<String> ids = new HashSet<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString().trim());
        else if (e != null && e.isJsonPrimitive()) for (String x : e.getAsString().split(",")) ids.add(x.trim());
        ids.remove("");
        return ids;
    }

    private static JsonObject tariffs(Request r, State s) {
        Set<String> wanted = ids(r.body.get("offeringId"));
        JsonObject d = new JsonObject();
        for (String[] k : TARIFF_KINDS) d.add(k[1], new JsonArray());
        for (JsonElement e : s.array("tariffs")) {
            JsonObject t = e.getAsJsonObject();
            if (!wanted.isEmpty() && !wanted.contains(str(header(t), "offeringId"))) continue;
            for (String[] k : TARIFF_KINDS)
                if (k[0].equalsIgnoreCase(str(t, "tariffType"))) d.getAsJsonArray(k[1]).add(t);
        }
        return Reply.ok(d);
    }

    private static JsonObject offers(Request r, State s) {
        Set<String> allowed = ids(r.body.get("offeringIds"));
        JsonObject d = new JsonObject();
        for (String tab : OFFER_TABS) {
            JsonObject cat = new JsonObject();
            cat.add("filters", s.root.get("offerFilters"));
            cat.add("offers", new JsonArray());
            d.add(tab, cat);
        }
        JsonObject roaming = new JsonObject();
        roaming.add("countries", s.array("roamingCountries"));
        roaming.add("filters", s.root.get("offerFilters"));
        roaming.add("offers", new JsonArray());
        d.add("roaming", roaming);
        for (JsonElement e : s.array("offers")) {
            JsonObject o = e.getAsJsonObject();
            if (!allowed.isEmpty() && !allowed.contains(str(o.getAsJsonObject("header"), "offeringId"))) continue;
            if (d.has(str(o, "tab"))) d.getAsJsonObject(str(o, "tab")).getAsJsonArray("offers").add(o);
        }
        return Reply.ok(d);
    }

    // ---- subscriptions: root "subscriptions" {msisdn: [{offeringId, activationDate, renewalDate, remaining[]}]} ----

    private static JsonArray subscribed(State s, String msisdn) {
        JsonObject all = s.root.has("subscriptions") ? s.root.getAsJsonObject("subscriptions") : new JsonObject();
        s.root.add("subscriptions", all);
        if (!all.has(msisdn)) all.add(msisdn, new JsonArray());
        return all.getAsJsonArray(msisdn);
    }

    private static JsonObject subscription(State s, String msisdn, String offeringId) {
        for (JsonElement e : subscribed(s, msisdn))
            if (str(e.getAsJsonObject(), "offeringId").equals(offeringId)) return e.getAsJsonObject();
        return null;
    }

    /** Starts (or starts again) a package for a number: a full allowance for 30 days. */
    private static void start(JsonObject sub, JsonObject offer) {
        sub.addProperty("activationDate", Common.day(0, DATE_TIME));
        sub.addProperty("renewalDate", Common.day(30, DATE_TIME));
        JsonArray remaining = new JsonArray();
        if (offer.has("allowances"))
            for (JsonElement a : offer.getAsJsonArray("allowances")) remaining.add(str(a.getAsJsonObject(), "totalUsage"));
        sub.add("remaining", remaining);
    }

    /** C003: adds the package to a receiver's subscriptions. */
    static String addPackage(State s, JsonObject order, String msisdn) {
        JsonObject offer = offer(s, str(order, "offeringId"));
        if (s.user(msisdn) == null) return "Unknown number";
        if (offer == null) return "Unknown package";
        JsonObject sub = subscription(s, msisdn, str(order, "offeringId"));
        if (sub == null) {
            sub = new JsonObject();
            sub.addProperty("offeringId", str(order, "offeringId"));
            subscribed(s, msisdn).add(sub);
        }
        start(sub, offer);
        return null;
    }

    /** CH06: gives a receiver the destination tariff. */
    static String changeTariff(State s, JsonObject order, String msisdn) {
        JsonObject u = s.user(msisdn), t = tariff(s, str(order, "destinationTariff"));
        if (u == null) return "Unknown number";
        if (t == null) return "Unknown tariff";
        u.addProperty("tarif_id", str(header(t), "offeringId"));
        u.addProperty("offeringName", str(header(t), "name"));
        return null;
    }

    private static JsonObject subscriptionsOf(State s, String msisdn) {
        JsonObject d = new JsonObject();
        for (String tab : SUBSCRIPTION_TABS) {
            JsonObject cat = new JsonObject();
            cat.add("offers", new JsonArray());
            d.add(tab, cat);
        }
        for (JsonElement e : subscribed(s, msisdn)) {
            JsonObject sub = e.getAsJsonObject(), offer = offer(s, str(sub, "offeringId"));
            if (!sub.has("activationDate")) { // data records are kept as days ago
                int ago = OrdersEndpoints.toInt(str(sub, "daysAgo"), 0);
                sub.addProperty("activationDate", Common.day(-ago, DATE_TIME));
                sub.addProperty("renewalDate", Common.day(30 - ago, DATE_TIME));
            }
            if (offer == null || !d.has(str(offer, "tab"))) continue;
            JsonObject h = offer.getAsJsonObject("header"), head = new JsonObject();
            for (String k : Arrays.asList("id", "offerName", "price", "type", "offerGroup", "offeringId", "offerLevel", "btnRenew"))
                if (h.has(k)) head.add(k, h.get(k));
            head.addProperty("currency", "AZN");
            head.addProperty("status", "Active");
            head.addProperty("btnDeactivate", "1");
            head.addProperty("isFreeResource", "false");
            JsonArray usage = new JsonArray(), attributes = new JsonArray();
            JsonArray allowances = offer.has("allowances") ? offer.getAsJsonArray("allowances") : new JsonArray();
            JsonArray remaining = sub.has("remaining") ? sub.getAsJsonArray("remaining") : new JsonArray();
            for (int i = 0; i < allowances.size(); i++) {
                JsonObject a = allowances.get(i).getAsJsonObject().deepCopy();
                a.addProperty("activationDate", str(sub, "activationDate"));
                a.addProperty("renewalDate", str(sub, "renewalDate"));
                a.addProperty("renewalTitle", "Renewal date");
                a.addProperty("remainingTitle", "Remaining");
                a.addProperty("remainingUsage", i < remaining.size() ? remaining.get(i).getAsString() : str(a, "totalUsage"));
                usage.add(a);
            }
            if (h.has("attributeList"))
                for (JsonElement x : h.getAsJsonArray("attributeList")) {
                    JsonObject a = x.getAsJsonObject(), b = new JsonObject();
                    b.addProperty("title", str(a, "title"));
                    b.addProperty("value", str(a, "value"));
                    b.addProperty("unit", str(a, "unit"));
                    b.addProperty("iconName", str(a, "iconMap"));
                    b.addProperty("desc", str(a, "description"));
                    attributes.add(b);
                }
            head.add("usage", usage);
            head.add("attributeList", attributes);
            JsonObject item = new JsonObject();
            item.add("header", head);
            item.add("details", offer.has("details") ? offer.get("details") : new JsonObject());
            d.getAsJsonObject(str(offer, "tab")).getAsJsonArray("offers").add(item);
        }
        return d;
    }

    private static JsonObject subscriptions(Request r, State s) {
        String msisdn = r.str("individualMsisdn").trim();
        OrdersEndpoints.userOrRefuse(s, msisdn);
        return Reply.ok(subscriptionsOf(s, msisdn));
    }

    /** actionType "1" renews, "3" deactivates; a core service (e.g. call forwarding) is switched instead. */
    private static JsonObject change(Request r, State s) {
        String msisdn = r.str("individualMsisdn").trim(), id = r.str("offeringId"), action = r.str("actionType");
        OrdersEndpoints.userOrRefuse(s, msisdn);
        if (!action.equals("1") && !action.equals("3")) throw new Refused("Unknown action " + action + ".");
        List<String> to = Arrays.asList(msisdn);
        JsonObject body = r.body.deepCopy();
        String message;
        if (ServicesEndpoints.catalogItem(s, id) != null) {
            body.addProperty("number", "");
            OrdersEndpoints.record(s, "P002", OrdersEndpoints.pic(r, s), body, to, ServicesEndpoints::switchService);
            message = ServicesEndpoints.catalogName(s, id) + (action.equals("1") ? " is switched on." : " is switched off.");
        } else {
            JsonObject sub = subscription(s, msisdn, id), offer = offer(s, id);
            if (sub == null || offer == null) throw new Refused("This package is not active on " + msisdn + ".");
            OrdersEndpoints.record(s, "C003", OrdersEndpoints.pic(r, s), body, to, (st, b, m) -> {
                if (action.equals("1")) start(sub, offer);
                else subscribed(st, m).remove(sub);
                return null;
            });
            message = str(offer.getAsJsonObject("header"), "offerName") + (action.equals("1") ? " is renewed." : " is deactivated.");
        }
        JsonObject d = new JsonObject();
        d.addProperty("message", message);
        d.add("mySubscriptionsData", subscriptionsOf(s, msisdn));
        return OrdersEndpoints.done(message, d);
    }
}
