// Stand-in for the carrier's B2B backend: one user's usage summary and details (behind the usage PIN, see
// AccountEndpoints) and operations history in a date range. Records keep "daysAgo".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UsageEndpoints {
    private UsageEndpoints() {}

    public static void register(Map<String, Handler> routes) {
        routes.put("/historyV2/getusagesummary", (r, s) -> history(r, s, "usage", UsageEndpoints::summary));
        routes.put("/historyV2/getusagedetails", (r, s) -> history(r, s, "usage", UsageEndpoints::details));
        routes.put("/historyV2/getoperationshistory", (r, s) -> history(r, s, "operations", UsageEndpoints::operations));
    }

    private interface Answer { JsonObject make(List<JsonObject> records); }

    /** Checks the session, the number and the dates, then answers from the number's records in the range. */
    private static JsonObject history(Request r, State s, String key, Answer answer) {
        JsonObject pic = Common.pic(r, s);
        if (pic == null) return Common.loggedOut();
        String msisdn = r.str("individualMsisdn");
        if (s.user(msisdn) == null) return AccountEndpoints.notOurUser(msisdn);
        if (r.path.endsWith("getusagedetails") && !AccountEndpoints.usagePinVerified(s, pic, msisdn))
            return Reply.fail(AccountEndpoints.FAIL, "Verify the PIN first.");
        Integer from = Common.daysFromToday(r.str("startDate")), to = Common.daysFromToday(r.str("endDate"));
        if (from == null || to == null || from > to) return Reply.fail(AccountEndpoints.FAIL, "The period is not valid.");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.array(key)) {
            JsonObject o = e.getAsJsonObject();
            int day = -o.get("daysAgo").getAsInt();
            if (Common.str(o, "msisdn").equals(msisdn) && day >= from && day <= to) found.add(o);
        }
        found.sort(Comparator.comparing(UsageEndpoints::when).reversed());
        return Reply.ok(answer.make(found));
    }

    private static String when(JsonObject o) {
        return Common.day(-o.get("daysAgo").getAsInt(), "yyyy-MM-dd") + " " + Common.str(o, "time");
    }

    /** One entry per type (its totals), holding one record per service. */
    static JsonObject summary(List<JsonObject> records) {
        Map<String, Map<String, List<JsonObject>>> byType = new LinkedHashMap<>();
        for (JsonObject o : records)
            byType.computeIfAbsent(Common.str(o, "type"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(Common.str(o, "service"), k -> new ArrayList<>()).add(o);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Map<String, List<JsonObject>>> t : byType.entrySet()) {
            JsonArray recs = new JsonArray();
            double usage = 0, charge = 0;
            String unit = "";
            for (Map.Entry<String, List<JsonObject>> sv : t.getValue().entrySet()) {
                double u = 0, c = 0;
                for (JsonObject o : sv.getValue()) {
                    u += Common.num(o, "usage");
                    c += Common.num(o, "charge");
                    unit = Common.str(o, "unit");
                }
                JsonObject rec = new JsonObject();
                rec.addProperty("service_type", sv.getKey());
                rec.addProperty("count", String.valueOf(sv.getValue().size()));
                rec.addProperty("total_usage", String.valueOf(Math.round(u)));
                rec.addProperty("unit", unit);
                rec.addProperty("chargeable_amount", Common.money(c));
                recs.add(rec);
                usage += u;
                charge += c;
            }
            JsonObject e = new JsonObject();
            e.addProperty("name", t.getKey());
            e.addProperty("totalUsage", Math.round(usage) + " " + unit);
            e.addProperty("totalCharge", Common.money(charge));
            e.add("records", recs);
            list.add(e);
        }
        JsonObject d = new JsonObject();
        d.add("summaryList", list);
        return d;
    }

    static JsonObject details(List<JsonObject> records) {
        JsonArray list = new JsonArray();
        for (JsonObject o : records) {
            JsonObject e = new JsonObject();
            for (String k : new String[]{"type", "service", "number", "destination", "zone", "period", "unit"})
                e.addProperty(k, Common.str(o, k));
            e.addProperty("startDateTime", when(o));
            e.addProperty("endDateTime", when(o));
            e.addProperty("usage", Common.str(o, "usage") + " " + Common.str(o, "unit"));
            e.addProperty("chargedAmount", Common.str(o, "charge"));
            list.add(e);
        }
        JsonObject d = new JsonObject();
        d.add("records", list);
        return d;
    }

    static JsonObject operations(List<JsonObject> records) {
        JsonArray list = new JsonArray();
        for (JsonObject o : records) {
            JsonObject e = new JsonObject();
            for (String k : new String[]{"transactionType", "description", "clarification", "amount", "endingBalance", "currency"})
                e.addProperty(k, Common.str(o, k));
            e.addProperty("date", when(o));
            e.addProperty("primaryIdentity", Common.str(o, "msisdn"));
            list.add(e);
        }
        JsonObject d = new JsonObject();
        d.add("records", list);
        return d;
    }
}
