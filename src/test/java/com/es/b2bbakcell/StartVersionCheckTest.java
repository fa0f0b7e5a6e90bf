package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** J1: the version check at start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartVersionCheckTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private Dialog versionDialog(String key, String version) {
        server.state().root.getAsJsonObject("versions").addProperty(key, version);
        AppDriver.launchSplash();
        AppDriver.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void upToDateAppGoesOnToLogin() {
        AppDriver.launchSplash();
        AppDriver.next(UserLoginActivity.class);
    }

    @Test
    public void forcedUpdateShowsOnlyTheUpdateButtonAndStays() {
        Dialog dialog = versionDialog("minimum", "99.0.0");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_update_force).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.actionLayoutOptionUpdate).getVisibility());
        AppDriver.settle(1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateCanBeSkipped() {
        Dialog dialog = versionDialog("current", "99.0.0");
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_update_force).getVisibility());
        AppDriver.tap(dialog.findViewById(R.id.btn_cancel));
        AppDriver.next(UserLoginActivity.class);
    }
}
