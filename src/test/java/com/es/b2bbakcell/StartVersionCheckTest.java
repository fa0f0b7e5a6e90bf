/*
 * Checks the app's start-up version check, plus a direct call into the network library's response
 * parser. versionDialog writes a version into the server's "versions" object before launching the
 * splash screen, so the launch sees it. It then returns the first dialog to appear. Three launches
 * cover an up-to-date app, a forced update and an optional update that can be skipped.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity;
import com.es.b2bbakcell.models.gsonmodels.userinformationmodels.CustomerInfo;
import com.es.ease.EaseBaseRequest;
import com.es.ease.EaseResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.DataTypeToken;

/** The version check at start, against the backend stand-in. */
public class StartVersionCheckTest extends AppTestBase {

    private Dialog versionDialog(String key, String version) {
        // The version is written before launch because the check reads it while the splash starts.
        server.state().root.getAsJsonObject("versions").addProperty(key, version);
        AppDriver.launchSplash();
        AppDriver.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The network library that the version check goes through reads a data class's response into that class. */
    @Test
    public void aResponseForADataClassIsReadIntoThatClass() {
        // The type token names the target class. The HTTP code is 200, and the body's "data"
        // object becomes a CustomerInfo.
        EaseResponse<CustomerInfo> response = new EaseBaseRequest.ResponseParser<CustomerInfo>().parseResponse(
                new DataTypeToken<>(CustomerInfo.class), 200, "{\"resultCode\":\"00\",\"data\":{\"msisdn\":\"552000101\"}}");
        assertEquals("552000101", response.getData().getMsisdn());
    }

    @Test
    public void upToDateAppGoesOnToLogin() {
        // With the versions left as seeded, no dialog is expected and the splash moves straight on
        // to login.
        AppDriver.launchSplash();
        AppDriver.next(UserLoginActivity.class);
    }

    @Test
    public void forcedUpdateShowsOnlyTheUpdateButtonAndStays() {
        Dialog dialog = versionDialog("minimum", "99.0.0");
        // In the forced case the dialog shows only the force-update button and hides the optional
        // action layout.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_update_force).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.actionLayoutOptionUpdate).getVisibility());
        // After 1.5 seconds no activity has been started, so the splash stays on the dialog.
        AppDriver.settle(1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateCanBeSkipped() {
        Dialog dialog = versionDialog("current", "99.0.0");
        // In the optional case the force button is hidden, and Cancel lets start-up continue to
        // login.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_update_force).getVisibility());
        AppDriver.tap(dialog.findViewById(R.id.btn_cancel));
        AppDriver.next(UserLoginActivity.class);
    }
}
