package com.es.b2bbakcell;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import com.es.b2bbakcell.tools.preferences.BakcellPreferences;

import backend.BackendServer;

/** What every test class shares: the backend stand-in on loopback, with the app pointed at it, for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;

    /** The stand-in, and a person who chose English before (the app starts in Azerbaijani). */
    @Before
    public void startBackend() throws Exception {
        server = AppDriver.startBackend();
        BakcellPreferences.Companion.addString(RuntimeEnvironment.getApplication(), "key.current.language", "en");
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
