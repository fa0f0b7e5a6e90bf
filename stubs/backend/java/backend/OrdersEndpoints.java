// Stand-in for the carrier's B2B backend: bulk orders (/ordermanagement/insertorderbulk, one route for every
// orderKey), limit range, action history (list, details, cancel, retry) and the SIM-swap document check.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Common.str;

public final class OrdersEndpoints {
    private OrdersEndpoints() {}

    /** A request the stand-in turns down: answered with the failure code and this message. */
    static final class Refused extends RuntimeException {
        Refused(String message) { super(message); }
    }

    /** One receiver's part of an order: null when carried out, else why not. */
    interface Effect { String apply(State s, JsonObject order, String msisdn); }

    public static void register(Map<String, Handler> routes) {
        routes.put("/ordermanagement/insertorderbulk", guarded(OrdersEndpoints::insertBulk));
        routes.put("/ordermanagement/changelimitminmax", guarded(OrdersEndpoints::limitRange));
        routes.put("/actionhistory/getactionhistory", guarded(OrdersEndpoints::history));
        routes.put("/ordermanagement/orderdetails", guarded(OrdersEndpoints::orderDetails));
        routes.put("/ordermanagement/cancel", guarded(OrdersEndpoints::cancel));
        routes.put("/ordermanagement/retryfailed", guarded(OrdersEndpoints::retry));
        routes.put("/generalservicesV2/verify", guarded(OrdersEndpoints::verify));
    }

    // ---- helpers shared by B's areas ----

    /** A handler for the logged-in PIC only (result code 7 otherwise), turning Refused into a failure. */
    static Handler guarded(Handler h) {
        return (r, s) -> {
            if (Common.pic(r, s) == null) return Common.loggedOut();
            try {
                return h.handle(r, s);
            } catch (Refused e) {
                return Reply.fail(AccountEndpoints.FAIL, e.getMessage());
            }
        };
    }

    static String pic(Request r, State s) {
        return str(Common.pic(r, s), "msisdn");
    }

    static JsonObject done(String message, JsonElement data) {
        JsonObject o = Reply.ok(data);
        o.addProperty("resultDesc", message);
        return o;
    }

    static JsonObject userOrRefuse(State s, String msisdn) {
        JsonObject u = s.user(msisdn.trim());
        if (u == null) throw new Refused("The number " + msisdn + " is not one of the company's numbers.");
        return u;
    }

    static int toInt(String v, int otherwise) {
        try {
            return (int) Math.round(Double.parseDouble(v.trim()));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The numbers an order goes to: "recieverMsisdn" holds strings or objects with "msisdn". */
    static List<String> receivers(JsonObject body) {
        List<String> to = new ArrayList<>();
        JsonElement e = body.get("recieverMsisdn");
        if (e != null && e.isJsonArray())
            for (JsonElement x : e.getAsJsonArray()) {
                String m = x.isJsonObject() ? str(x.getAsJsonObject(), "msisdn") : x.isJsonPrimitive() ? x.getAsString() : "";
                if (!m.trim().isEmpty()) to.add(m.trim());
            }
        return to;
    }

    static String orderName(String key) {
        switch (key) {
            case "S001": return "Broadcast SMS";
            case "P002": return "Manage number";
            case "C003": return "Packages";
            case "SW009": return "Duplicate SIM";
            case "CG008": return "Change group";
            case "CPR007": return "Change limit";
            case "CH06": return "Tariffs";
            case "R004": return "Retry failed";
            case "U005": return "Cancel order";
            default: return key;
        }
    }

    /** Records an order carried out for the given receivers, each with its result. */
    static JsonObject record(State s, String key, String pic, JsonObject body, List<String> to, Effect effect) {
        JsonObject details = body.deepCopy();
        JsonArray results = new JsonArray();
        boolean failed = false;
        for (String m : to) {
            String why = effect.apply(s, body, m);
            failed |= why != null;
            results.add(result(m, why == null ? "success" : "failed", why));
        }
        details.add("receivers", results);
        return s.recordOrder(key, pic, details, failed ? "Failed" : "Completed");
    }

    private static JsonObject result(String msisdn, String status, String why) {
        JsonObject o = new JsonObject();
        o.addProperty("msisdn", msisdn);
        o.addProperty("status", status);
        o.addProperty("resultDescription", why != null ? why : status.equals("success") ? "Done" : status);
        return o;
    }

    // ---- insertorderbulk ----

    private static Effect effect(String key) {
        switch (key) {
            case "S001": return (s, b, m) -> s.user(m) == null ? "Unknown number" : null;
            case "P002": return ServicesEndpoints::switchService;
            case "C003": return OffersEndpoints::addPackage;
            case "CH06": return OffersEndpoints::changeTariff;
            case "CPR007": return ServicesEndpoints::setLimit;
            case "CG008": return ServicesEndpoints::changeGroup;
            case "SW009": return OrdersEndpoints::swapSim;
            default: return null;
        }
    }

    /** Checks the order as a whole before any receiver is touched. */
    private static void check(State s, String key, JsonObject b) {
        switch (key) {
            case "S001": // the app sends the text Base64-encoded: the order keeps it readable
                try {
                    b.addProperty("textmsg", new String(java.util.Base64.getMimeDecoder().decode(str(b, "textmsg")), java.nio.charset.StandardCharsets.UTF_8));
                } catch (IllegalArgumentException notBase64) {
                    // kept as sent
                }
                if (str(b, "textmsg").trim().isEmpty()) throw new Refused("The message is empty.");
                break;
            case "P002":
                if (ServicesEndpoints.catalogItem(s, str(b, "offeringId")) == null) throw new Refused("Unknown service.");
                if (str(b, "offeringId").equals(ServicesEndpoints.FORWARDING) && str(b, "actionType").equals("1")
                        && str(b, "number").trim().isEmpty()) throw new Refused("Enter the number to forward the calls to.");
                break;
            case "C003":
                if (OffersEndpoints.offer(s, str(b, "offeringId")) == null) throw new Refused("Unknown package.");
                break;
            case "CH06":
                if (OffersEndpoints.tariff(s, str(b, "destinationTariff")) == null) throw new Refused("Unknown tariff.");
                break;
            case "CPR007":
                int amount = toInt(str(b, "amount"), -1), max = toInt(str(b, "maxLimit"), Integer.MAX_VALUE);
                if (amount < 0) throw new Refused("The limit is not a number.");
                if (amount > max) throw new Refused("The limit is over the maximum of " + max + ".");
                break;
            case "CG008":
                if (str(b, "groupTypeTo").isEmpty()) throw new Refused("No target group was chosen.");
                break;
            case "SW009":
                if (!contains(s.array("simSwapTransactions"), str(b, "transactionId")))
                    throw new Refused("Verify the company's document first.");
                if (!str(b, "iccid").matches("\\d{20}")) throw new Refused("The ICCID must have 20 digits.");
                break;
            default:
                throw new Refused("Unknown order type " + key + ".");
        }
    }

    private static JsonObject insertBulk(Request r, State s) {
        String key = r.str("orderKey");
        check(s, key, r.body);
        List<String> to = receivers(r.body);
        if (to.isEmpty()) throw new Refused("No number was chosen.");
        JsonObject order = record(s, key, pic(r, s), r.body, to, effect(key));
        int ok = 0;
        String why = "";
        for (JsonElement e : receiverResults(order)) {
            if (str(e.getAsJsonObject(), "status").equals("success")) ok++;
            else why = str(e.getAsJsonObject(), "resultDescription");
        }
        String msg = "Order " + str(order, "id") + " is done for " + ok + " of " + to.size() + " number" + (to.size() == 1 ? "" : "s")
                + (ok < to.size() ? " (" + why + ")." : ".");
        if (ok == 0) return Reply.fail(AccountEndpoints.FAIL, msg);
        JsonObject data = new JsonObject();
        data.addProperty("responseMsg", msg);
        data.addProperty("orderId", str(order, "id"));
        return done(msg, data);
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (!v.isEmpty() && e.getAsString().equals(v)) return true;
        return false;
    }

    private static String swapSim(State s, JsonObject b, String msisdn) {
        JsonObject u = s.user(msisdn);
        if (u == null) return "Unknown number";
        u.addProperty("simNumber", str(b, "iccid"));
        return null;
    }

    // ---- limit range ----

    private static JsonObject limitRange(Request r, State s) {
        JsonObject u = userOrRefuse(s, r.str("msisdnuser"));
        int current = toInt(str(u.getAsJsonObject("limits"), ServicesEndpoints.limitKind(s, u)), 0);
        int max = toInt(r.str("companyStandardValue"), toInt(str(Common.pic(r, s), "pic_attribute2"), 0));
        JsonObject d = new JsonObject();
        d.addProperty("initialLimit", String.valueOf(current));
        d.addProperty("maxLimit", String.valueOf(Math.max(max, current)));
        return Reply.ok(d);
    }

    // ---- action history ----

    /** root "orders"; data orders given as "daysAgo" get their date here. */
    private static JsonArray orders(State s) {
        JsonArray a = s.array("orders");
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("date"))
                o.addProperty("date", Common.day(-toInt(str(o, "daysAgo"), 0), "yyyy-MM-dd") + " " + (o.has("time") ? str(o, "time") : "10:00:00"));
        }
        return a;
    }

    private static JsonObject order(State s, String id) {
        for (JsonElement e : orders(s)) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Refused("Order " + id + " was not found.");
    }

    private static JsonArray receiverResults(JsonObject order) {
        JsonObject d = order.getAsJsonObject("details");
        return d != null && d.has("receivers") ? d.getAsJsonArray("receivers") : new JsonArray();
    }

    private static JsonObject history(Request r, State s) {
        String from = r.str("startDate"), to = r.str("endDate"), type = r.str("orderType"), pic = pic(r, s);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : orders(s)) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparing((JsonObject o) -> str(o, "date")).thenComparingInt(o -> toInt(str(o, "id"), 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject o : all) {
            String day = str(o, "date").length() >= 10 ? str(o, "date").substring(0, 10) : str(o, "date");
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (!type.isEmpty() && !type.equalsIgnoreCase(str(o, "orderKey"))) continue;
            if (!pic.isEmpty() && !str(o, "msisdn").isEmpty() && !pic.equals(str(o, "msisdn"))) continue;
            int[] n = new int[4];
            JsonArray res = receiverResults(o);
            for (JsonElement e : res) {
                String st = str(e.getAsJsonObject(), "status");
                n[st.equals("success") ? 0 : st.equals("pending") ? 1 : st.equals("cancelled") ? 2 : 3]++;
            }
            JsonObject row = new JsonObject();
            row.addProperty("orderId", str(o, "id"));
            row.addProperty("orderKey", str(o, "orderKey"));
            row.addProperty("orderType", orderName(str(o, "orderKey")));
            row.addProperty("date", str(o, "date"));
            row.addProperty("totalCount", String.valueOf(res.size()));
            row.addProperty("success", String.valueOf(n[0]));
            row.addProperty("pending", String.valueOf(n[1]));
            row.addProperty("cancelled", String.valueOf(n[2]));
            row.addProperty("failed", String.valueOf(n[3]));
            row.addProperty("orderStatus", str(o, "status"));
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("orderList", list);
        return Reply.ok(d);
    }

    private static JsonObject orderDetails(Request r, State s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : receiverResults(order(s, r.str("orderId")))) {
            JsonObject x = e.getAsJsonObject(), row = new JsonObject();
            row.addProperty("msisdn", str(x, "msisdn"));
            row.addProperty("resultCode", str(x, "status"));
            row.addProperty("resultDescription", str(x, "resultDescription"));
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("orderdetails", list);
        return Reply.ok(d);
    }

    private static JsonObject cancel(Request r, State s) {
        JsonObject o = order(s, r.str("orderId"));
        if (!str(o, "status").equalsIgnoreCase("Pending")) throw new Refused("Only a pending order can be cancelled.");
        JsonArray done = new JsonArray();
        for (JsonElement e : receiverResults(o)) {
            JsonObject x = e.getAsJsonObject();
            if (str(x, "status").equals("pending")) {
                x.addProperty("status", "cancelled");
                x.addProperty("resultDescription", "Cancelled by the administrator");
                done.add(result(str(x, "msisdn"), "success", "Cancelled order " + str(o, "id")));
            }
        }
        o.addProperty("status", "Cancelled");
        JsonObject d = new JsonObject();
        d.addProperty("orderId", str(o, "id"));
        d.add("receivers", done);
        s.recordOrder("U005", pic(r, s), d, "Completed");
        return done("Order " + str(o, "id") + " is cancelled.", null);
    }

    private static JsonObject retry(Request r, State s) {
        JsonObject o = order(s, r.str("orderId"));
        if (!str(o, "status").equalsIgnoreCase("Failed")) throw new Refused("Only a failed order can be retried.");
        Effect effect = effect(str(o, "orderKey"));
        if (effect == null) throw new Refused("This order cannot be retried.");
        JsonObject body = o.getAsJsonObject("details");
        boolean failed = false;
        JsonArray again = new JsonArray();
        for (JsonElement e : receiverResults(o)) {
            JsonObject x = e.getAsJsonObject();
            if (!str(x, "status").equals("failed")) continue;
            String why = effect.apply(s, body, str(x, "msisdn"));
            failed |= why != null;
            x.addProperty("status", why == null ? "success" : "failed");
            x.addProperty("resultDescription", why == null ? "Done on retry" : why);
            again.add(result(str(x, "msisdn"), str(x, "status"), str(x, "resultDescription")));
        }
        o.addProperty("status", failed ? "Failed" : "Completed");
        JsonObject d = new JsonObject();
        d.addProperty("orderId", str(o, "id"));
        d.add("receivers", again);
        s.recordOrder("R004", pic(r, s), d, o.get("status").getAsString());
        return done("Order " + str(o, "id") + " was carried out again for " + again.size() + " number" + (again.size() == 1 ? "" : "s")
                + (failed ? "; some still failed." : "."), null);
    }

    // ---- SIM swap document check ----

    /** Checks the document against the PIC's: document_type, pic_serial_no, pic_pin. */
    private static JsonObject verify(Request r, State s) {
        JsonObject doc = Common.pic(r, s);
        if (r.str("documentType").isEmpty() || r.str("documentNumber").isEmpty() || r.str("documentPin").isEmpty())
            throw new Refused("Enter the document type, number and PIN.");
        if (!r.str("documentType").equals(str(doc, "document_type")) || str(doc, "pic_serial_no").isEmpty()
                || !r.str("documentNumber").trim().equalsIgnoreCase(str(doc, "pic_serial_no"))
                || !r.str("documentPin").trim().equalsIgnoreCase(str(doc, "pic_pin")))
            throw new Refused("The document does not match the company's document.");
        JsonArray tx = s.array("simSwapTransactions");
        String id = "TX" + (100001 + tx.size());
        tx.add(id);
        JsonObject d = new JsonObject();
        d.addProperty("transactionId", id);
        return done("The document is verified. Enter the new SIM card's ICCID.", d);
    }
}
