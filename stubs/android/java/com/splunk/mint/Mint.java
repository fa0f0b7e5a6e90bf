// Stand-in for Splunk MINT crash reporting (not served): it only records that a session was started.
package com.splunk.mint;

import android.app.Application;

public final class Mint {

    private static String apiKey;

    private Mint() {
    }

    public static void initAndStartSession(Application application, String key) {
        apiKey = key;
    }
}
