// Stand-in for the carrier's B2B backend: company and per-number invoices for billMonth -1, -2, -3, computed
// from the invoice lines in root "invoices"; a month without an invoice answers data null (the empty state).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static backend.Common.str;

public final class InvoiceEndpoints {
    private InvoiceEndpoints() {}

    private static final double VAT = 0.18;

    public static void register(Map<String, Handler> routes) {
        routes.put("/generalservicesV2/companysummary", OrdersEndpoints.guarded(InvoiceEndpoints::companySummary));
        routes.put("/generalservicesV2/companydetail", OrdersEndpoints.guarded((r, s) -> details(r, s, "companyDetail", "")));
        routes.put("/generalservicesV2/msisdnSummary", OrdersEndpoints.guarded(InvoiceEndpoints::msisdnSummary));
        routes.put("/generalservicesV2/msisdndetail",
                OrdersEndpoints.guarded((r, s) -> details(r, s, "msisdnDetail", r.str("selectedMsisdn").trim())));
    }

    private static JsonObject month(Request r, State s) {
        for (JsonElement e : s.array("invoices"))
            if (str(e.getAsJsonObject(), "billMonth").equals(r.str("billMonth").trim())) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject item(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    private static JsonObject companySummary(Request r, State s) {
        JsonObject m = month(r, s);
        if (m == null) return Reply.ok(null);
        double charges = 0;
        for (JsonElement e : m.getAsJsonArray("lines")) charges += Common.num(e.getAsJsonObject(), "detailInvoice");
        double discount = Common.num(m, "discount"), net = charges - discount, vat = net * VAT;
        JsonArray list = new JsonArray();
        list.add(item("label", "Charges", "value", Common.money(charges)));
        list.add(item("label", "Discount", "value", Common.money(discount)));
        list.add(item("label", "Charges after discount", "value", Common.money(net)));
        list.add(item("label", "VAT (18%)", "value", Common.money(vat)));
        list.add(item("label", "Total with VAT", "value", Common.money(net + vat)));
        JsonObject d = new JsonObject();
        d.add("companySummary", list);
        d.addProperty("totalDiscountLable", "Total discount");
        d.addProperty("totalDiscountValue", Common.money(discount));
        return Reply.ok(d);
    }

    /** The month's lines (of one number, or all) summed per service. */
    private static JsonObject details(Request r, State s, String key, String msisdn) {
        JsonObject m = month(r, s);
        if (m == null) return Reply.ok(null);
        Map<String, JsonObject> byService = new LinkedHashMap<>();
        double charges = 0;
        for (JsonElement e : m.getAsJsonArray("lines")) charges += Common.num(e.getAsJsonObject(), "detailInvoice");
        for (JsonElement e : m.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (!msisdn.isEmpty() && !msisdn.equals(str(l, "msisdn"))) continue;
            JsonObject d = byService.computeIfAbsent(str(l, "subitemTitle"), t -> {
                JsonObject n = new JsonObject();
                n.addProperty("subitemTitle", t);
                n.addProperty("detailUnit", str(l, "detailUnit"));
                return n;
            });
            d.addProperty("detailUsage", String.valueOf(Math.round(Common.num(d, "detailUsage") + Common.num(l, "detailUsage"))));
            double invoice = Common.num(d, "detailInvoice") + Common.num(l, "detailInvoice");
            d.addProperty("detailInvoice", Common.money(invoice));
            // the app shows detailDesc as the discount: the service's share of the month's discount
            double discount = Common.num(m, "discount") * invoice / charges;
            d.addProperty("detailDesc", Common.money(discount));
            d.addProperty("detailTotal", Common.money((invoice - discount) * (1 + VAT)));
        }
        if (byService.isEmpty()) return Reply.ok(null);
        JsonArray codes = new JsonArray();
        for (JsonObject d : byService.values()) {
            JsonObject c = new JsonObject();
            c.add("details", d);
            codes.add(c);
        }
        JsonObject inner = new JsonObject(), d = new JsonObject();
        inner.add("BillSubItemCodes", codes);
        d.add(key, inner);
        return Reply.ok(d);
    }

    private static JsonObject msisdnSummary(Request r, State s) {
        JsonObject m = month(r, s);
        if (m == null) return Reply.ok(null);
        String only = r.str("selectedMsisdn").trim();
        Map<String, Double> perNumber = new LinkedHashMap<>();
        for (JsonElement e : m.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (only.isEmpty() || only.equals(str(l, "msisdn"))) perNumber.merge(str(l, "msisdn"), Common.num(l, "detailInvoice"), Double::sum);
        }
        if (perNumber.isEmpty()) return Reply.ok(null);
        JsonArray list = new JsonArray();
        double total = 0;
        for (Map.Entry<String, Double> e : perNumber.entrySet()) {
            JsonObject u = s.user(e.getKey());
            double withVat = e.getValue() * (1 + VAT);
            total += withVat;
            JsonObject row = item("misdn", e.getKey(), "invoiceAmount", Common.money(withVat));
            row.addProperty("limit", u == null ? "" : str(u.getAsJsonObject("limits"), ServicesEndpoints.limitKind(s, u)));
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("msisdnSummary", list);
        d.addProperty("totalLabel", "Total with VAT");
        d.addProperty("totalValue", Common.money(total));
        return Reply.ok(d);
    }
}
