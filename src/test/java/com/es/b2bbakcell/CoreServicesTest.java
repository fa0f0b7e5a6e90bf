/*
 * Tests the core services screen for one user, reached through login, the users_group footer, the
 * user's row and the information screen, and for several users reached from the dashboard tile.
 * Switch states are read from the laid-out RecyclerView rows and then tapped. Each test waits for
 * the result dialog by its ending text and checks the backend's coreServiceStates JSON, which is
 * keyed by msisdn, then offering id, then field. Tests that change the backend's state directly do
 * so before the screen reads it.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.CoreServiceForwardToNumberActivity;
import com.es.b2bbakcell.activities.landingactivities.CoreServiceProcessorActivity;
import com.es.b2bbakcell.activities.landingactivities.CoreServicesActivity;
import com.es.b2bbakcell.activities.landingactivities.UserInformationActivity;
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity;
import com.es.b2bbakcell.adapters.recyclerviewadapters.CoreServicesAdapter;
import com.es.b2bbakcell.widgets.coreservicewidgets.ViewItemCoreServices;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** One user's core services switched on/off and call forwarding; suspending the number; several users. */
public class CoreServicesTest extends AppTestBase {

    /**
     * Kept so that one test can open several users' information screens without logging in again.
     * JUnit makes a new instance for each test, so every test starts with it null.
     */
    private DashBoardActivity dashboard;

    /**
     * Runs after AppTestBase has started the backend. Without the theme, the rows inflated from
     * the application context would be styled differently from a device.
     */
    @Before
    public void prepare() throws Exception {
        // On a device the application context carries the manifest's theme; the list's rows are inflated with it.
        org.robolectric.RuntimeEnvironment.getApplication().setTheme(R.style.AppTheme);
    }

    /** From the start: login, footer users_group, the user's row, the information screen. */
    private UserInformationActivity informationOf(String msisdn) {
        // Logs in and switches to the users footer only on the first call in a test. Later calls
        // reuse the same dashboard.
        if (dashboard == null) {
            dashboard = AppDriver.loginToDashboard();
            AppDriver.footer(dashboard, "users_group");
        }
        return AppDriver.userInformation(dashboard, msisdn);
    }

    private static CoreServicesActivity coreServices(UserInformationActivity info) {
        AppDriver.tap(info.findViewById(R.id.coreservicesLayout));
        CoreServicesActivity cs = AppDriver.next(CoreServicesActivity.class);
        // Five service rows is the full list that the backend returns for these users.
        AppDriver.waitFor("the services", () -> rows(cs).size() == 5);
        return cs;
    }

    /** The service rows of the list (laid out, so that every category card is bound). */
    private static List<ViewItemCoreServices> rows(CoreServicesActivity cs) {
        // The list is measured at 720 pixels wide and up to 4000 high, then laid out, so that
        // every category card becomes a child and is bound. Before layout the RecyclerView has no
        // children to read.
        RecyclerView rv = cs.findViewById(R.id.coreServicesRecycler);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        List<ViewItemCoreServices> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each category card holds its service rows in contentLayout, and every child there is
            // taken to be a ViewItemCoreServices.
            android.view.ViewGroup content = rv.getChildAt(i).findViewById(R.id.contentLayout);
            for (int j = 0; j < content.getChildCount(); j++) out.add((ViewItemCoreServices) content.getChildAt(j));
        }
        return out;
    }

    /**
     * Finds a row by its visible title. The search lays the list out again, so it sees the current
     * binding, and it fails the test if no row has that title.
     */
    private static ViewItemCoreServices row(CoreServicesActivity cs, String name) {
        for (ViewItemCoreServices r : rows(cs)) {
            if (r.getCoreServiceDescriptionTitleTextView().getText().toString().equals(name)) return r;
        }
        throw new AssertionError("no service " + name);
    }

    private static SwitchCompat switchOf(CoreServicesActivity cs, String name) {
        return row(cs, name).getCoreServiceSwitchCompat();
    }

    /**
     * Returns an empty list when there is no dialog or it has closed, so the waits built on it
     * keep polling instead of failing.
     */
    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? List.of() : AppDriver.texts(d.getWindow().getDecorView());
    }

    private static void waitForDialog(String text) {
        // The match is on the end of the text, because the result messages start with text the
        // tests do not check.
        AppDriver.waitFor("the dialog " + text, () -> dialogTexts().stream().anyMatch(t -> t.endsWith(text)));
    }

    private static void okay() {
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay));
    }

    /**
     * Reads one field of one service as a string from coreServiceStates, keyed by msisdn and then
     * offering id.
     */
    private String state(String msisdn, String offeringId, String field) {
        return server.state().root.getAsJsonObject("coreServiceStates").getAsJsonObject(msisdn)
                .getAsJsonObject(offeringId).get(field).getAsString();
    }

    @Test
    public void switchingAServiceAndForwardingCallsChangeTheStandInsStateAndTheListReadAgain() {
        UserInformationActivity info = informationOf("552000101");
        CoreServicesActivity cs = coreServices(info);
        // In the starting state, call forwarding is off and its switch is disabled. It is switched
        // on through the forwarding screen instead.
        assertTrue(switchOf(cs, "Called you back").isChecked());
        assertFalse(switchOf(cs, "Voicemail").isChecked());
        assertFalse(switchOf(cs, "Call forwarding").isEnabled());

        // Tapping the Voicemail switch sends an order at once, and the result dialog reports it
        // for 1 of 1 number.
        AppDriver.tap(switchOf(cs, "Voicemail"));
        waitForDialog("is done for 1 of 1 number.");
        okay();
        assertEquals("active", state("552000101", "120000001", "status"));

        // Forwarding asks for a number first; an empty one shows its message.
        AppDriver.tap(row(cs, "Call forwarding").findViewById(R.id.contentContainer));
        CoreServiceForwardToNumberActivity fw = AppDriver.next(CoreServiceForwardToNumberActivity.class);
        // Saving with no number shows a message and sends nothing. After a number is typed, saving
        // sends the order.
        AppDriver.tap(fw.findViewById(R.id.saveButton));
        waitForDialog("Please add a number");
        okay();
        AppDriver.type(fw, R.id.forwardNumberInput, "505551122");
        AppDriver.tap(fw.findViewById(R.id.saveButton));
        // The wait ends when a dialog with a yes button and some text shows, by which time the
        // backend holds status "active" and the typed number.
        AppDriver.waitFor("the order", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null && dialogTexts().size() > 0);
        assertEquals("active", state("552000101", "165811270", "status"));
        assertEquals("505551122", state("552000101", "165811270", "forwardNumber"));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertTrue(fw.isFinishing());

        // Read again: both are on, the number shows; then forwarding is switched off.
        cs.finish();
        // A fresh screen reads the states from the backend again. It shows both services on and
        // the forward number in the row.
        CoreServicesActivity again = coreServices(info);
        assertTrue(switchOf(again, "Voicemail").isChecked());
        assertTrue(switchOf(again, "Call forwarding").isChecked());
        assertEquals("505551122", row(again, "Call forwarding").getForwardNumberTextView().getText().toString());
        // Switching forwarding off sets its status to inactive and empties the stored number.
        AppDriver.tap(switchOf(again, "Call forwarding"));
        waitForDialog("Call forwarding is switched off.");
        okay();
        assertEquals("inactive", state("552000101", "165811270", "status"));
        assertEquals("", state("552000101", "165811270", "forwardNumber"));
    }

    @Test
    public void aServiceWithoutStatusOrNumberIsListedAndACardBoundAgainToAnEmptyCategoryHoldsNoRows() {
        // Replaces all service states with one user whose forwarding has JSON null for both status
        // and number. The test expects the switch to be off and the number to read "not set".
        JsonObject forwarding = new JsonObject(), mine = new JsonObject(), states = new JsonObject();
        forwarding.add("status", JsonNull.INSTANCE);
        forwarding.add("forwardNumber", JsonNull.INSTANCE);
        mine.add("165811270", forwarding);
        states.add("552000103", mine);
        server.state().root.add("coreServiceStates", states);
        CoreServicesActivity cs = coreServices(informationOf("552000103"));
        assertFalse(switchOf(cs, "Call forwarding").isChecked());
        assertEquals("not set", row(cs, "Call forwarding").getForwardNumberTextView().getText().toString());

        RecyclerView rv = cs.findViewById(R.id.coreServicesRecycler);
        CoreServicesAdapter adapter = (CoreServicesAdapter) rv.getAdapter();
        // The first card's holder is rebound to the second category after that category's list is
        // set to null. The test expects no rows left in it, so rows from the earlier binding do
        // not remain.
        RecyclerView.ViewHolder calls = rv.findViewHolderForAdapterPosition(0);
        adapter.getCoreServiceModel().getCoreServices().get(1).setCoreServicesList(null);
        adapter.onBindViewHolder(calls, 1);
        assertEquals(0, ((android.view.ViewGroup) calls.itemView.findViewById(R.id.contentLayout)).getChildCount());
    }

    @Test
    public void suspendAsksFirstThenTheNumberIsSuspendedAndTheInformationShowsIt() {
        UserInformationActivity info = informationOf("552000102");
        CoreServicesActivity cs = coreServices(info);

        // The suspend icon asks first. Pressing No closes the dialog and leaves the backend status
        // at "Active".
        AppDriver.tap(cs.findViewById(R.id.suspendButtonSettingsIconHolder));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppDriver.tap(confirm.findViewById(R.id.btn_no));
        assertFalse(confirm.isShowing());
        assertEquals("Active", server.state().user("552000102").get("status").getAsString());

        AppDriver.tap(cs.findViewById(R.id.suspendButtonSettingsIconHolder));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // After Yes, the success message names the number, and the backend status becomes
        // "Suspended".
        waitForDialog("The number 552000102 is suspended as a lost SIM.");
        okay();
        assertEquals("Suspended", server.state().user("552000102").get("status").getAsString());

        // A second try is refused by the stand-in, and its message shows.
        AppDriver.tap(cs.findViewById(R.id.suspendButtonSettingsIconHolder));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // Suspending again makes the backend answer with a refusal, and the app shows that message
        // too.
        waitForDialog("The number 552000102 is already suspended.");
        okay();

        // Both screens are closed and the information screen is opened again from the kept
        // dashboard, so the status label is read anew from the backend.
        cs.finish();
        info.finish();
        UserInformationActivity again = informationOf("552000102");
        assertEquals("Suspended", ((TextView) again.findViewById(R.id.activeLabel)).getText().toString());
    }

    @Test
    public void iAmBackCanBeSwitchedOnlyWhileCalledYouBackIsOn() {
        CoreServicesActivity cs = coreServices(informationOf("552000103"));
        assertTrue(switchOf(cs, "I am back").isClickable());

        AppDriver.tap(switchOf(cs, "Called you back"));
        waitForDialog("is done for 1 of 1 number.");
        okay();
        assertEquals("inactive", state("552000103", "984855324", "status"));
        assertFalse(switchOf(cs, "Called you back").isChecked());
        assertFalse(switchOf(cs, "I am back").isClickable());

        // Read again from the stand-in: the rule holds on a fresh list too.
        cs.finish();
        CoreServicesActivity again = coreServices(informationOf("552000103"));
        assertFalse(switchOf(again, "I am back").isClickable());
    }

    @Test
    public void bulkServicesSwitchOneServiceForEachChosenUser() {
        // The dashboard tile leads to the user selection first. chooseUsers picks the two numbers
        // and moves on to the services screen.
        AppDriver.openService(AppDriver.loginToDashboard(), "core_services");
        UsersSelectionActivity selection = AppDriver.next(UsersSelectionActivity.class);
        AppDriver.chooseUsers(selection, "552000104", "552000105");
        CoreServicesActivity cs = AppDriver.next(CoreServicesActivity.class);
        AppDriver.waitFor("the services", () -> rows(cs).size() == 5);
        // With several users, the line management block and the row switches are hidden. A service
        // is changed through CoreServiceProcessorActivity instead.
        assertEquals(View.GONE, cs.findViewById(R.id.lineManagementContainer).getVisibility());
        assertEquals(View.GONE, switchOf(cs, "Caller ID hide").getVisibility());

        AppDriver.tap(row(cs, "Caller ID hide").findViewById(R.id.contentContainer));
        CoreServiceProcessorActivity p = AppDriver.next(CoreServiceProcessorActivity.class);
        assertEquals("Caller ID hide", ((TextView) p.findViewById(R.id.pageTitle)).getText().toString());
        ((SwitchCompat) p.findViewById(R.id.coreServiceSwitch)).setChecked(true);
        AppDriver.tap(p.findViewById(R.id.saveButton));
        AppDriver.waitFor("the order", () -> ShadowDialog.getLatestDialog() != null && dialogTexts().stream().anyMatch(t -> t.endsWith("is done for 2 of 2 numbers.")));
        assertEquals("active", state("552000104", "120000002", "status"));
        assertEquals("active", state("552000105", "120000002", "status"));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertTrue(p.isFinishing());
    }
}
