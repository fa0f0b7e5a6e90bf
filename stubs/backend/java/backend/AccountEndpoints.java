// Stand-in for the carrier's B2B backend: login, menus, logout, PINs, forgotten and changed password,
// terms acceptance and rate-us, and the usage-history PIN.
// The password screens (change, forgot) send their fields encrypted with a key the app keeps hidden: the
// stand-in never decodes them. It compares those texts as given ("passwordCipher", the last one set, or one
// a test stores there) and otherwise checks only what it can see: the user, a verified PIN, new == confirm.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

public final class AccountEndpoints {
    private AccountEndpoints() {}

    static final String FAIL = "11";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Map<String, Handler> routes) {
        routes.put("/dashboardservices/gethomepage", AccountEndpoints::login);
        routes.put("/menuV2/getappmenu", AccountEndpoints::menus);
        routes.put("/customerservicesV2/logout", AccountEndpoints::logout);
        routes.put("/historyV2/sendpin", AccountEndpoints::sendPin);
        routes.put("/historyV2/historyresendpin", AccountEndpoints::sendPin);
        routes.put("/historyV2/verifypin", AccountEndpoints::verifyPin);
        routes.put("/customerservicesV2/forgotpassword", AccountEndpoints::forgotPassword);
        routes.put("/customerservicesV2/changepassword", AccountEndpoints::changePassword);
        routes.put("/generalservicesV2/acceptTnC", (r, s) -> picFlag(r, s, "pic_tnc", "The terms and conditions are accepted."));
        routes.put("/rateV2/rateus", (r, s) -> picFlag(r, s, "rateus_android", "Thank you for rating the app."));
    }

    /** The login screen sends the password as typed; it is compared with the PIC's "password". */
    static JsonObject login(Request r, State s) {
        String msisdn = r.str("msisdn"), password = r.str("password");
        if (msisdn.isEmpty() || password.isEmpty()) return Reply.fail(FAIL, "Enter your number and password.");
        JsonObject pic = Common.picByMsisdn(s, msisdn);
        if (pic == null) return Reply.fail(FAIL, "No business account is registered for the number " + msisdn + ".");
        if (pic.get("password") == null || pic.get("password").isJsonNull())
            pic.addProperty("password", password); // set last through an encrypted screen: the first login teaches it
        else if (!Common.str(pic, "password").equals(password))
            return Reply.fail(FAIL, "The number or the password is wrong.");
        JsonObject d = new JsonObject();
        d.add("loginData", loginData(s, pic, newSession(s, msisdn)));
        return Reply.ok(d);
    }

    static String newSession(State s, String msisdn) {
        if (!s.root.has("sessions")) s.root.add("sessions", new JsonObject());
        String token = UUID.randomUUID().toString();
        s.root.getAsJsonObject("sessions").addProperty(token, msisdn);
        return token;
    }

    /** The app's LoginData: the PIC's fields (no password) with the company's ids and the session token. */
    static JsonObject loginData(State s, JsonObject pic, String token) {
        JsonObject c = s.root.getAsJsonObject("company"), d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : pic.entrySet())
            if (!e.getKey().startsWith("password")) d.add(e.getKey(), e.getValue());
        d.addProperty("token", token);
        d.addProperty("customer_id", Common.str(c, "customerId"));
        d.addProperty("account_id", Common.str(c, "accountId"));
        d.addProperty("entity_id", Common.str(c, "entityId"));
        d.addProperty("company_name", Common.str(c, "name"));
        return d;
    }

    static JsonObject menus(Request r, State s) {
        if (Common.pic(r, s) == null) return Common.loggedOut();
        JsonObject m = s.root.getAsJsonObject("menus"), d = new JsonObject();
        for (String side : new String[]{"menuHorizontal", "menuVertical"}) {
            JsonArray out = new JsonArray();
            for (JsonElement e : m.getAsJsonArray(side)) {
                JsonObject item = menuItem(e.getAsJsonObject(), r);
                if (e.getAsJsonObject().has("items")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement i : e.getAsJsonObject().getAsJsonArray("items")) items.add(menuItem(i.getAsJsonObject(), r));
                    item.add("items", items);
                }
                out.add(item);
            }
            d.add(side, out);
        }
        return Reply.ok(d);
    }

    private static JsonObject menuItem(JsonObject src, Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("identifier", Common.str(src, "identifier"));
        o.addProperty("sortOrder", Common.str(src, "sortOrder"));
        o.addProperty("title", Common.text(src.get("title"), r));
        return o;
    }

    static JsonObject logout(Request r, State s) {
        if (Common.pic(r, s) == null) return Common.loggedOut();
        s.root.getAsJsonObject("sessions").remove(r.header("token"));
        return message("You have logged out.");
    }

    static JsonObject message(String text) {
        JsonObject d = new JsonObject();
        d.addProperty("message", text);
        return Reply.ok(d);
    }

    /**
     * Send and resend, for both PINs: the forgot-password one (body: userName only, or cause "forgotpassword";
     * answered in responseMsg as ForgotPasswordActivity reads it) and the usage-details one (individualMsisdn,
     * needs a session; the PIN goes to the PIC by SMS, so the answer does not hold it: see root "pins").
     * A resend repeats a PIN still waiting to be verified.
     */
    static JsonObject sendPin(Request r, State s) {
        String user = r.str("userName");
        boolean forgot = r.str("individualMsisdn").isEmpty() || r.str("cause").equals("forgotpassword");
        String key = pinKey(r, forgot);
        if (forgot) {
            if (Common.picByMsisdn(s, user) == null) return Reply.fail(FAIL, "No business account is registered for the number " + user + ".");
        } else {
            JsonObject pic = Common.pic(r, s);
            if (pic == null) return Common.loggedOut();
            if (s.user(r.str("individualMsisdn")) == null) return notOurUser(r.str("individualMsisdn"));
            key = "usage:" + Common.str(pic, "msisdn") + ":" + r.str("individualMsisdn");
        }
        JsonObject pins = pins(s), p = pins.has(key) ? pins.getAsJsonObject(key) : null;
        if (p == null || p.get("verified").getAsBoolean() || r.path.endsWith("/sendpin")) {
            p = new JsonObject();
            p.addProperty("pin", String.valueOf(1000 + RANDOM.nextInt(9000)));
            p.addProperty("verified", false);
            pins.add(key, p);
        }
        JsonObject d = new JsonObject();
        d.addProperty("channel", "sms");
        d.addProperty("responseMsg", forgot ? "New pin generated: " + Common.str(p, "pin") : "A PIN was sent to " + key.split(":")[1] + ".");
        return Reply.ok(d);
    }

    static JsonObject verifyPin(Request r, State s) {
        boolean forgot = r.str("requestPlatform").equals("forgotpassword");
        String key = pinKey(r, forgot);
        if (!forgot) {
            JsonObject pic = Common.pic(r, s);
            if (pic == null) return Common.loggedOut();
            key = "usage:" + Common.str(pic, "msisdn") + ":" + r.str("individualMsisdn");
        }
        if (r.str("otp").isEmpty()) return Reply.fail(FAIL, "Enter the PIN.");
        JsonObject p = pins(s).has(key) ? pins(s).getAsJsonObject(key) : null;
        if (p == null) return Reply.fail(FAIL, "No PIN was sent. Ask for a new one.");
        if (!Common.str(p, "pin").equals(r.str("otp").trim())) return Reply.fail(FAIL, "The PIN is wrong.");
        p.addProperty("verified", true);
        return message("The PIN is verified.");
    }

    private static String pinKey(Request r, boolean forgot) {
        return forgot ? "forgotpassword:" + r.str("userName") : "";
    }

    static JsonObject pins(State s) {
        if (!s.root.has("pins")) s.root.add("pins", new JsonObject());
        return s.root.getAsJsonObject("pins");
    }

    /** True when the PIC has a verified usage-details PIN for that number. */
    public static boolean usagePinVerified(State s, JsonObject pic, String msisdn) {
        JsonElement p = pins(s).get("usage:" + Common.str(pic, "msisdn") + ":" + msisdn);
        return p != null && p.getAsJsonObject().get("verified").getAsBoolean();
    }

    static JsonObject notOurUser(String msisdn) {
        return Reply.fail(FAIL, "The number " + msisdn + " is not one of your company's users.");
    }

    /** New password after a verified PIN; the fields are encrypted (see the top of this file). */
    static JsonObject forgotPassword(Request r, State s) {
        String user = r.str("userName").isEmpty() ? r.header("msisdn") : r.str("userName");
        JsonObject pic = Common.picByMsisdn(s, user);
        if (pic == null) return Reply.fail(FAIL, "No business account is registered for the number " + user + ".");
        JsonElement p = pins(s).get("forgotpassword:" + user);
        if (p == null || !p.getAsJsonObject().get("verified").getAsBoolean() || r.str("temp").isEmpty())
            return Reply.fail(FAIL, "Verify the PIN first.");
        JsonObject fail = setPassword(r, pic, "password", "confirmPassword");
        if (fail != null) return fail;
        pins(s).remove("forgotpassword:" + user);
        JsonObject d = new JsonObject();
        d.add("loginData", loginData(s, pic, newSession(s, user)));
        return Reply.ok(d);
    }

    /** "203" for a wrong current password, when the stand-in knows the current one's encrypted text. */
    static JsonObject changePassword(Request r, State s) {
        JsonObject pic = Common.pic(r, s);
        if (pic == null) return Common.loggedOut();
        String old = r.str("oldPassword");
        if (old.isEmpty()) return Reply.fail(FAIL, "Enter your current password.");
        JsonElement known = pic.get("passwordCipher");
        if (known != null && !known.isJsonNull() && !known.getAsString().equals(old))
            return Reply.fail("203", "The current password is wrong.");
        JsonObject fail = setPassword(r, pic, "newPassword", "confirmNewPassword");
        return fail != null ? fail : message("Your password has been changed. Please log in with the new password.");
    }

    private static JsonObject setPassword(Request r, JsonObject pic, String field, String confirm) {
        String pw = r.str(field);
        if (pw.isEmpty()) return Reply.fail(FAIL, "Enter the new password.");
        if (!pw.equals(r.str(confirm))) return Reply.fail(FAIL, "The new password and its confirmation do not match.");
        pic.addProperty("passwordCipher", pw);
        pic.add("password", JsonNull.INSTANCE);
        pic.addProperty("pic_new_reset", "0");
        return null;
    }

    private static JsonObject picFlag(Request r, State s, String flag, String text) {
        JsonObject pic = Common.pic(r, s);
        if (pic == null) return Common.loggedOut();
        pic.addProperty(flag, "1");
        return message(text);
    }
}
