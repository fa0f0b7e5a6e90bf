// Stand-in for the carrier's B2B backend: the app version check at start.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

public final class StartEndpoints {
    private StartEndpoints() {}

    public static void register(Map<String, Handler> routes) {
        routes.put("/generalservicesV2/verifyappversion", StartEndpoints::verifyAppVersion);
    }

    /** "00" when up to date, "8" below the minimum version (forced update), "9" below the current one. */
    static JsonObject verifyAppVersion(Request r, State s) {
        JsonObject v = s.root.getAsJsonObject("versions");
        String app = r.str("appversion");
        if (app.isEmpty()) return Reply.fail("10", "The app version is missing.");
        String current = Common.str(v, "current"), minimum = Common.str(v, "minimum");
        if (compare(app, minimum) < 0)
            return Reply.fail("8", "Version " + current + " of the app is required. Please update to go on.");
        if (compare(app, current) < 0)
            return Reply.fail("9", "A new version " + current + " of the app is available. Would you like to update?");
        JsonObject d = new JsonObject();
        d.addProperty("message", Common.str(v, "message"));
        d.addProperty("versionConfig", Common.str(v, "versionConfig"));
        d.add("timeStamps", new com.google.gson.JsonArray());
        return Reply.ok(d);
    }

    /** Compares dotted versions part by part as numbers ("2.0.10" is above "2.0.9"). */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? part(x[i]) : 0, q = i < y.length ? part(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int part(String p) {
        String d = p.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }
}
