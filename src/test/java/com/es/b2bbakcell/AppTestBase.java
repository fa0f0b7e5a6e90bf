package com.es.b2bbakcell;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** What every test class shares: the backend stand-in on loopback, with the app pointed at it, for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
