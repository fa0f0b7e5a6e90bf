// Stand-in for the carrier's B2B backend: the company's users and groups, and one user's information.
// A user's group is its "group_code"; the pay type and display name come from root "groups".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

public final class UsersEndpoints {
    private UsersEndpoints() {}

    public static void register(Map<String, Handler> routes) {
        routes.put("/dashboardservices/getusergroupdata", UsersEndpoints::userGroupData);
        routes.put("/customerdataservice/getcustomerdata", UsersEndpoints::customerData);
    }

    public static JsonObject group(State s, String groupCode) {
        for (JsonElement e : s.array("groups"))
            if (Common.str(e.getAsJsonObject(), "group_code").equals(groupCode)) return e.getAsJsonObject();
        return new JsonObject();
    }

    /** One user as the app's Users / UsersData models read it. */
    static JsonObject listed(State s, JsonObject u, JsonObject pic) {
        JsonObject c = s.root.getAsJsonObject("company"), g = group(s, Common.str(u, "group_code")), o = new JsonObject();
        for (String k : new String[]{"msisdn", "cust_fst_name", "cust_last_name", "tarif_id", "brand_id", "brand_name", "group_code"})
            o.addProperty(k, Common.str(u, k));
        for (String k : new String[]{"group_id", "group_name", "group_name_disp"}) o.addProperty(k, Common.str(g, k));
        o.addProperty("corp_id", Common.str(c, "corpId"));
        o.addProperty("corp_acct_code", Common.str(c, "corpAcctCode"));
        o.addProperty("corp_crm_acct_id", Common.str(c, "crmAccountId"));
        o.addProperty("corp_crm_cust_name", Common.str(c, "name"));
        o.addProperty("group_cust_name", Common.str(c, "name"));
        o.addProperty("pic_name", Common.str(pic, "firstname") + " " + Common.str(pic, "lastname"));
        return o;
    }

    static JsonObject userGroupData(Request r, State s) {
        JsonObject pic = Common.pic(r, s);
        if (pic == null) return Common.loggedOut();
        JsonArray users = new JsonArray(), groups = new JsonArray();
        for (JsonElement e : s.array("users")) users.add(listed(s, e.getAsJsonObject(), pic));
        for (JsonElement ge : s.array("groups")) {
            JsonArray members = new JsonArray();
            for (JsonElement u : users)
                if (Common.str(u.getAsJsonObject(), "group_code").equals(Common.str(ge.getAsJsonObject(), "group_code"))) members.add(u);
            if (members.isEmpty()) continue;
            JsonObject g = new JsonObject();
            g.addProperty("groupName", Common.str(ge.getAsJsonObject(), "group_name_disp"));
            g.addProperty("userCount", String.valueOf(members.size()));
            g.add("usersData", members);
            groups.add(g);
        }
        JsonObject groupData = new JsonObject(), d = new JsonObject();
        groupData.add("usersGroupData", groups);
        d.add("users", users);
        d.add("groupData", groupData);
        return Reply.ok(d);
    }

    static JsonObject customerData(Request r, State s) {
        JsonObject pic = Common.pic(r, s);
        if (pic == null) return Common.loggedOut();
        JsonObject u = s.user(r.str("msisdn"));
        if (u == null) return AccountEndpoints.notOurUser(r.str("msisdn"));
        JsonObject c = s.root.getAsJsonObject("company"), home = new JsonObject(), d = new JsonObject();
        home.add("balance", balance(u));
        home.add("credit", credit(u));
        home.add("mrc", mrc(u.getAsJsonObject("mrc")));
        JsonObject inst = new JsonObject();
        inst.add("installments", installments(u));
        home.add("installments", inst);
        home.addProperty("notificationUnreadCount", "0");
        d.add("customerInfo", customerInfo(s, c, u));
        d.add("homePageData", home);
        d.add("predefinedData", c.get("predefined"));
        return Reply.ok(d);
    }

    static JsonObject customerInfo(State s, JsonObject c, JsonObject u) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"msisdn", "email", "gender", "dob", "billingLanguage", "simNumber", "pinCode", "pukCode",
                "effectiveDate", "loyaltySegment", "subscriberType", "status", "statusCode", "offeringName"})
            i.addProperty(k, Common.str(u, k));
        i.addProperty("firstName", Common.str(u, "cust_fst_name"));
        i.addProperty("lastName", Common.str(u, "cust_last_name"));
        i.addProperty("offeringId", Common.str(u, "tarif_id"));
        i.addProperty("offeringNameDisplay", Common.str(u, "offeringName"));
        i.addProperty("brandId", Common.str(u, "brand_id"));
        i.addProperty("brandName", Common.str(u, "brand_name"));
        i.addProperty("sim", Common.str(u, "simNumber"));
        i.addProperty("language", Common.str(u, "billingLanguage"));
        i.addProperty("changeTo", Common.str(group(s, Common.str(u, "group_code")), "group_name"));
        i.addProperty("customerId", Common.str(c, "customerId"));
        i.addProperty("accountId", Common.str(c, "accountId"));
        i.addProperty("entityId", Common.str(c, "entityId"));
        i.addProperty("customerType", "Corporate Customer");
        i.addProperty("statusDetails", Common.str(u, "status"));
        i.addProperty("imageURL", "");
        return i;
    }

    /** Postpaid: spent, limit and what is left, corporate and individual. Prepaid: the main wallet. */
    static JsonObject balance(JsonObject u) {
        JsonObject lim = u.getAsJsonObject("limits"), sp = u.getAsJsonObject("spent"), b = new JsonObject(), p = new JsonObject();
        if (Common.str(u, "subscriberType").equals("prepaid")) {
            JsonObject w = new JsonObject(), pre = new JsonObject();
            w.addProperty("amount", Common.money(Common.num(lim, "individual") - Common.num(sp, "individual")));
            w.addProperty("currency", "AZN");
            w.addProperty("balanceTypeName", "Main balance");
            pre.add("mainWallet", w);
            b.add("prepaid", pre);
        }
        p.addProperty("template", Common.str(u, "subscriberType"));
        p.addProperty("balanceLabel", "Balance");
        p.addProperty("corporateLabel", "Corporate");
        p.addProperty("individualLabel", "Individual");
        p.addProperty("currentCreditLabel", "Credit limit");
        p.addProperty("availableCreditLabel", "Available credit");
        p.addProperty("outstandingIndividualDebtLabel", "Outstanding debt");
        for (String side : new String[]{"Corporate", "Individual"}) {
            String k = side.toLowerCase(Locale.ROOT);
            p.addProperty("balance" + side + "Value", Common.money(Common.num(sp, k)));
            p.addProperty("currentCredit" + side + "Value", Common.money(Common.num(lim, k)));
            p.addProperty("availableBalance" + side + "Value", Common.money(Common.num(lim, k) - Common.num(sp, k)));
        }
        p.addProperty("outstandingIndividualDebt", Common.str(u, "debt"));
        b.add("postpaid", p);
        return b;
    }

    static JsonObject credit(JsonObject u) {
        JsonObject c = new JsonObject(), mrc = u.getAsJsonObject("mrc");
        c.addProperty("creditTitleLabel", "Credit limit");
        c.addProperty("creditTitleValue", Common.str(u.getAsJsonObject("limits"), "corporate"));
        c.addProperty("creditLimit", Common.str(u.getAsJsonObject("limits"), "corporate"));
        c.addProperty("creditCurrency", "AZN");
        c.addProperty("creditDateLabel", "Renews on");
        c.addProperty("creditDate", Common.day(mrc.get("dueInDays").getAsInt(), "yyyy-MM-dd HH:mm:ss"));
        c.addProperty("creditInitialDate", Common.day(mrc.get("dueInDays").getAsInt() - mrc.get("periodDays").getAsInt(), "yyyy-MM-dd HH:mm:ss"));
        return c;
    }

    static JsonObject mrc(JsonObject m) {
        JsonObject o = new JsonObject();
        int due = m.get("dueInDays").getAsInt();
        o.addProperty("mrcType", "monthly");
        o.addProperty("mrcStatus", "active");
        o.addProperty("mrcTitleLabel", "Monthly fee");
        o.addProperty("mrcTitleValue", Common.str(m, "amount"));
        o.addProperty("mrcCurrency", "AZN");
        o.addProperty("mrcDateLabel", "Next charge");
        o.addProperty("mrcDate", Common.day(due, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("mrcInitialDate", Common.day(due - m.get("periodDays").getAsInt(), "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("mrcLimit", "5");
        return o;
    }

    static JsonArray installments(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("installments")) {
            JsonObject i = e.getAsJsonObject(), o = new JsonObject();
            int months = Integer.parseInt(Common.str(i, "months")), left = Integer.parseInt(Common.str(i, "monthsLeft"));
            int bought = -i.get("purchaseDaysAgo").getAsInt(), next = i.get("nextInDays").getAsInt();
            double amount = Common.num(i, "amount");
            o.addProperty("name", Common.str(i, "name"));
            o.addProperty("installmentTitle", Common.str(i, "name"));
            o.addProperty("installmentStatus", "active");
            o.addProperty("currency", "AZN");
            o.addProperty("amountLabel", "Amount");
            o.addProperty("amountValue", Common.str(i, "amount"));
            o.addProperty("purchaseDateLabel", "Purchase date");
            o.addProperty("purchaseDateValue", Common.day(bought, "yyyy-MM-dd"));
            o.addProperty("nextPaymentLabel", "Next payment");
            o.addProperty("nextPaymentValue", Common.day(next, "yyyy-MM-dd HH:mm:ss"));
            o.addProperty("nextPaymentInitialDate", Common.day(next - 30, "yyyy-MM-dd HH:mm:ss"));
            o.addProperty("installmentFeeLimit", Common.str(i, "feeLimit"));
            o.addProperty("remainingAmountLabel", "Remaining amount");
            o.addProperty("remainingAmountCurrentValue", String.valueOf(Math.round(amount - Common.num(i, "paid"))));
            o.addProperty("remainingAmountTotalValue", String.valueOf(Math.round(amount)));
            o.addProperty("remainingPeriodLabel", "Remaining period");
            o.addProperty("remainingCurrentPeriod", String.valueOf(left));
            o.addProperty("remainingTotalPeriod", String.valueOf(months));
            o.addProperty("remainingPeriodBeginDateLabel", "Start");
            o.addProperty("remainingPeriodBeginDateValue", Common.day(bought, "yyyy-MM-dd"));
            o.addProperty("remainingPeriodEndDateLabel", "End");
            o.addProperty("remainingPeriodEndDateValue", Common.day(next + (left - 1) * 30, "yyyy-MM-dd"));
            out.add(o);
        }
        return out;
    }
}
