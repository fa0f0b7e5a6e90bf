// Stand-in for the carrier's B2B backend: the dashboard's app-resume data, the unread notifications count
// and the PIC's profile picture.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class DashboardEndpoints {
    private DashboardEndpoints() {}

    public static void register(Map<String, Handler> routes) {
        routes.put("/dashboardservices/gethomepageResume", DashboardEndpoints::appResume);
        routes.put("/notificationsV2/getnotificationscount", DashboardEndpoints::notificationsCount);
        routes.put("/generalservices/uploadimage", DashboardEndpoints::uploadImage);
    }

    static JsonObject appResume(Request r, State s) {
        JsonObject pic = Common.pic(r, s);
        if (pic == null) return Common.loggedOut();
        JsonObject c = s.root.getAsJsonObject("company"), d = new JsonObject();
        d.add("loginData", AccountEndpoints.loginData(s, pic, r.header("token")));
        d.add("predefinedData", c.get("predefined"));
        d.add("queryBalancePicResponseData", balance(s));
        d.add("queryInvoiceResponseData", invoices(c));
        d.addProperty("returnCode", "0");
        d.addProperty("returnMsg", "Success");
        d.addProperty("userCount", String.valueOf(s.array("users").size()));
        return Reply.ok(d);
    }

    /** The company's credit limit, what its users' corporate limits leave of it, their spending and the debt. */
    static JsonObject balance(State s) {
        JsonObject c = s.root.getAsJsonObject("company"), b = new JsonObject();
        double assigned = 0, spent = 0;
        for (JsonElement e : s.array("users")) {
            assigned += Common.num(e.getAsJsonObject().getAsJsonObject("limits"), "corporate");
            spent += Common.num(e.getAsJsonObject().getAsJsonObject("spent"), "corporate");
        }
        double limit = Common.num(c, "creditLimit");
        b.addProperty("total_limit", Common.money(limit));
        b.addProperty("balanceCredit", Common.money(limit));
        b.addProperty("available_credit", Common.money(limit - assigned));
        b.addProperty("unbilled_balance", Common.money(spent));
        b.addProperty("outstanding_debt", Common.str(c, "debt"));
        return b;
    }

    /** The company's invoices, latest first; dates are kept in the data as days from today. */
    static JsonArray invoices(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("invoices")) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingInt(i -> i.get("invoiceDaysAgo").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject i : list) {
            JsonObject o = new JsonObject();
            o.addProperty("invoiceAmount", Common.str(i, "amount"));
            o.addProperty("status", Common.str(i, "status"));
            date(o, "invoiceDate", -i.get("invoiceDaysAgo").getAsInt());
            date(o, "dueDate", i.get("dueInDays").getAsInt());
            if (i.has("settleDaysAgo")) date(o, "settleDate", -i.get("settleDaysAgo").getAsInt());
            out.add(o);
        }
        return out;
    }

    private static void date(JsonObject o, String name, int days) {
        o.addProperty(name, Common.day(days, "dd/MM/yy"));
        o.addProperty(name + "Disp", Common.day(days, "dd MMM yyyy"));
    }

    static JsonObject notificationsCount(Request r, State s) {
        if (Common.pic(r, s) == null) return Common.loggedOut();
        int unread = 0;
        for (JsonElement e : s.array("notifications"))
            if (!e.getAsJsonObject().get("read").getAsBoolean()) unread++;
        JsonObject d = new JsonObject();
        d.addProperty("notificationUnreadCount", String.valueOf(unread));
        return Reply.ok(d);
    }

    /** actionType 1 keeps the image (served under BackendServer.FILES) and answers its URL; 3 removes it. */
    static JsonObject uploadImage(Request r, State s) {
        JsonObject pic = Common.pic(r, s);
        if (pic == null) return Common.loggedOut();
        if (!s.root.has("files")) s.root.add("files", new JsonObject());
        JsonObject files = s.root.getAsJsonObject("files");
        String old = Common.str(pic, "custom_profile_image");
        if (old.contains(BackendServer.FILES)) files.remove(old.substring(old.indexOf(BackendServer.FILES) + BackendServer.FILES.length()));
        if (r.str("actionType").equals("3")) {
            pic.addProperty("custom_profile_image", "");
            return AccountEndpoints.message("The profile picture is removed.");
        }
        if (!r.str("actionType").equals("1")) return Reply.fail(AccountEndpoints.FAIL, "Unknown picture action.");
        String image = r.str("image").replaceAll("\\s", "");
        try {
            if (java.util.Base64.getDecoder().decode(image).length == 0) throw new IllegalArgumentException();
        } catch (IllegalArgumentException e) {
            return Reply.fail(AccountEndpoints.FAIL, "The picture could not be read.");
        }
        String ext = r.str("ext").replace(".", "").toLowerCase(java.util.Locale.ROOT);
        if (ext.isEmpty()) ext = "jpg";
        String name = "profile-" + Common.str(pic, "msisdn") + "-" + System.currentTimeMillis() + "." + ext;
        JsonObject f = new JsonObject();
        f.addProperty("type", ext.equals("png") ? "image/png" : "image/jpeg");
        f.addProperty("base64", image);
        files.add(name, f);
        String host = r.header("Host").isEmpty() ? "127.0.0.1" : r.header("Host");
        String url = "http://" + host + BackendServer.FILES + name;
        pic.addProperty("custom_profile_image", url);
        JsonObject d = new JsonObject();
        d.addProperty("imageURL", url);
        return Reply.ok(d);
    }
}
