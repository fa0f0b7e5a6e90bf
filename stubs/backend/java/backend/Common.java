// Stand-in for the carrier's B2B backend: helpers the endpoint classes share (who is asking, fields, dates).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class Common {
    private Common() {}

    /** The logged-in PIC: the one whose session the request's token header names; null when none. */
    public static JsonObject pic(Request r, State s) {
        JsonElement m = s.root.has("sessions") ? s.root.getAsJsonObject("sessions").get(r.header("token")) : null;
        return m == null ? null : picByMsisdn(s, m.getAsString());
    }

    public static JsonObject picByMsisdn(State s, String msisdn) {
        for (JsonElement e : s.array("pics"))
            if (str(e.getAsJsonObject(), "msisdn").equals(msisdn)) return e.getAsJsonObject();
        return null;
    }

    public static JsonObject loggedOut() {
        return Reply.fail("7", "Your session has ended. Please log in again.");
    }

    /** A field as text, "" when missing or null. */
    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double num(JsonObject o, String k) {
        String v = str(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    public static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A text of the data, either plain or {"en","az","ru"}, in the request's language (lang 3 en, 4 az, 2 ru). */
    public static String text(JsonElement e, Request r) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonObject()) return e.getAsString();
        String key = switch (r.header("lang")) { case "4" -> "az"; case "2" -> "ru"; default -> "en"; };
        JsonObject o = e.getAsJsonObject();
        return str(o, o.has(key) ? key : "en");
    }

    /** Today moved by days, formatted (the data keeps dates relative to today so they never go stale). */
    public static String day(int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /** A request date ("yyyy-MM-dd", with or without time, or "dd/MM/yy") as days from today, or null. */
    public static Integer daysFromToday(String date) {
        for (String p : new String[]{"yyyy-MM-dd", "dd/MM/yy", "dd.MM.yyyy"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                f.setLenient(false);
                Date d = f.parse(date.trim().split(" ")[0]);
                Date today = f.parse(f.format(new Date()));
                return (int) Math.round((d.getTime() - today.getTime()) / 86400000.0);
            } catch (ParseException | RuntimeException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
