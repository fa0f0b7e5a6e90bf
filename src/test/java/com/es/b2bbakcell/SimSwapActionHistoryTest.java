/*
 * Drives the app from login to the services list, then exercises the SIM swap screen and the
 * action history screen against the server state that the tests share. Helpers open the services
 * list, answer pop-ups by the start of their message, pick spinner rows and type filters, and read
 * the expandable history list back as "type | status" strings and child views. The swap test
 * checks both the screen and the SIM number the server stores, so the two must agree. The expected
 * rows and counts come from the server's seeded numbers, documents and today's orders.
 */
package com.es.b2bbakcell;

import static com.es.b2bbakcell.AppDriver.dialogText;
import static com.es.b2bbakcell.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.ActionHistoryActivityNew;
import com.es.b2bbakcell.activities.landingactivities.SimSwapActivity;
import com.es.b2bbakcell.activities.landingactivities.SingleUserSelectionActivity;
import com.es.b2bbakcell.models.helpermodels.UsersHelperModel;
import com.es.b2bbakcell.models.spinnermodels.ActionHistoryFilterSpinnerModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** SIM swap and the action history: period, type, details, cancel and retry. */
public class SimSwapActionHistoryTest extends AppTestBase {

    /** The action history's pending and failed rows, in English. */
    private static final String PENDING = "Pending", FAILED = "Failed";

    /** From the start: the dashboard, footer Services; the services list. */
    private static ListView openServices() {
        // Each call logs in from the start. Tests keep the returned list so they can tap further
        // services on the same dashboard later.
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        AppDriver.footer(dashboard, "services");
        return dashboard.findViewById(R.id.servicesList);
    }

    /** Waits for a shown dialog whose message starts so; taps its OK. */
    private static void answerStartingWith(String start) {
        // The latest dialog stays the latest even after it is dismissed, until a new one is
        // created. The isShowing and prefix checks stop an earlier message from satisfying the
        // wait.
        AppDriver.waitFor("the dialog " + start, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && dialogText(R.id.tv_pop_up_msg).startsWith(start));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay));
    }

    @Test
    public void simSwapVerifiesTheDocumentAndGivesTheChosenNumberTheNewIccid() {
        ListView services = openServices();
        AppDriver.tapService(services, "change_sim");
        // its controller brings the screen back after the choice: onResume reads the chosen number
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SimSwapActivity> controller = Robolectric.buildActivity(SimSwapActivity.class, started).setup();
        SimSwapActivity swap = controller.get();
        View screen = swap.getWindow().getDecorView();
        // Before verification the document type and serial are already filled in, and Done stays
        // disabled.
        assertEquals("ID card", text(screen, R.id.IDTypeValue));
        assertEquals("AA1234567", text(screen, R.id.enterSerialNumberField));
        assertFalse(swap.findViewById(R.id.doneButton).isEnabled());

        AppDriver.tap(swap.findViewById(R.id.verifyButton));
        answerStartingWith("The document is verified.");
        // A successful verification fills the contact number from the server.
        assertEquals("+994 551234567", text(screen, R.id.enterContactNumberField));

        // Pressing Done before any number is chosen gives the valid-number message. The dialog is
        // dismissed directly because only its text matters.
        AppDriver.tap(swap.findViewById(R.id.doneButton));
        assertEquals("Please enter a valid number.", dialogText(R.id.tv_pop_up_msg));
        ShadowDialog.getLatestDialog().dismiss();

        AppDriver.tap(swap.findViewById(R.id.selectMsisdnField));
        SingleUserSelectionActivity single = AppDriver.next(SingleUserSelectionActivity.class);
        ListView users = single.findViewById(R.id.usersPagerList);
        AppDriver.waitFor("the users", () -> users.getCount() > 0);
        // The row is found by its msisdn, so the test does not depend on the list's order. If the
        // number is absent, the loop has no bound of its own.
        int row = 0;
        while (!((UsersHelperModel) users.getItemAtPosition(row)).getMsisdn().equals("552000105")) row++;
        // getView builds a fresh row for that position, and tapping its parentLayout runs the
        // row's click handler. The selection screen then finishes.
        AppDriver.tap(users.getAdapter().getView(row, null, users).findViewById(R.id.parentLayout));
        assertTrue(single.isFinishing());
        // Pausing and resuming runs onResume, which copies the chosen number into the field.
        // Without it the field would stay empty.
        controller.pause().resume();
        assertEquals("552000105", text(screen, R.id.selectMsisdnField));

        // "8999401000000000999" has 19 digits, so Done refuses it. The SIM stored for 552000105
        // keeps its 20-digit value 89994010000000001004.
        AppDriver.type(swap, R.id.enterICCIDField, "8999401000000000999");
        AppDriver.tap(swap.findViewById(R.id.doneButton));
        assertEquals("Please enter a valid 20-digit ICCID.", dialogText(R.id.tv_pop_up_msg));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("89994010000000001004", server.state().user("552000105").get("simNumber").getAsString());

        // A 20-digit ICCID is accepted. The server then stores it as the number's SIM, and the
        // chosen number field is cleared after the order message.
        AppDriver.type(swap, R.id.enterICCIDField, "89994010000000009999");
        AppDriver.tap(swap.findViewById(R.id.doneButton));
        answerStartingWith("Order ");
        assertEquals("89994010000000009999", server.state().user("552000105").get("simNumber").getAsString());
        assertEquals("", text(screen, R.id.selectMsisdnField));

        // The swap screen is closed so the history is opened from the services list kept earlier.
        swap.finish();
        AppDriver.tapService(services, "action_history");
        ActionHistoryActivityNew history = AppDriver.next(ActionHistoryActivityNew.class);
        ExpandableListView list = history.findViewById(R.id.actionHistoryList);
        AppDriver.waitFor("today's orders", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // Filtering by the type key SW009 leaves exactly the order the swap just created.
        pickType(history, "SW009");
        assertEquals("[Duplicate SIM | Completed]", rows(list).toString());
    }

    @Test
    public void aDocumentThatNoLongerMatchesKeepsTheSwapLocked() {
        ListView services = openServices();
        // The company record's pic_pin is changed before the screen opens. The document that
        // verification checks therefore no longer matches the stored one.
        backend.Common.picByMsisdn(server.state(), AppDriver.PIC).addProperty("pic_pin", "7NEW001");
        AppDriver.tapService(services, "change_sim");
        SimSwapActivity swap = AppDriver.next(SimSwapActivity.class);
        AppDriver.tap(swap.findViewById(R.id.verifyButton));
        // This waits for any non-empty message rather than a fixed prefix, so the assertEquals
        // below reports the actual text if it differs.
        AppDriver.waitFor("the stand-in's answer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && !dialogText(R.id.tv_pop_up_msg).isEmpty());
        assertEquals("The document does not match the company's document.", dialogText(R.id.tv_pop_up_msg));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay));
        // After a failed verification, Done and number selection stay disabled while Verify
        // remains available for another try.
        assertFalse(swap.findViewById(R.id.doneButton).isEnabled());
        assertFalse(swap.findViewById(R.id.selectMsisdnField).isEnabled());
        assertTrue(swap.findViewById(R.id.verifyButton).isEnabled());
    }

    /** Picks a spinner's row as a person does. */
    private static void pick(Spinner spinner, int position) {
        // The listener is called directly with this position (the id is the position too, the view
        // null), so the filter runs at once. The idle call then lets the reload it starts finish.
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        AppDriver.idle();
    }

    /**
     * This scans the type spinner's adapter for the row whose key equals the given one. The loop
     * has no bound, so an unknown key runs past the end of the adapter.
     */
    private static void pickType(ActionHistoryActivityNew history, String key) {
        Spinner types = history.findViewById(R.id.allCatsSpinner);
        int i = 0;
        while (!((ActionHistoryFilterSpinnerModel) types.getAdapter().getItem(i)).getKey().equals(key)) i++;
        pick(types, i);
    }

    /** The shown orders: "type | status" each. */
    private static List<String> rows(ExpandableListView list) {
        // Group views are built fresh with no recycled view, one per order. Each is read as its
        // action label and status label, e.g. "Packages | Pending".
        List<String> out = new ArrayList<>();
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            View v = a.getGroupView(g, false, null, list);
            out.add(text(v, R.id.actionLabel) + " | " + text(v, R.id.pendingLabel));
        }
        return out;
    }

    /** The child rows of one order. */
    private static List<View> children(ExpandableListView list, int group) {
        List<View> out = new ArrayList<>();
        ExpandableListAdapter a = list.getExpandableListAdapter();
        // Child views are built fresh for each child of the given group, in adapter order.
        for (int c = 0; c < a.getChildrenCount(group); c++) out.add(a.getChildView(group, c, false, null, list));
        return out;
    }

    private static View child(ExpandableListView list, String title) {
        // Only the first order's children are searched, so callers filter the list first. The
        // first child whose title matches is returned.
        for (View v : children(list, 0)) if (text(v, R.id.actionTitle).equals(title)) return v;
        throw new AssertionError("no row " + title);
    }

    private static void reloaded(ExpandableListView list, String row) {
        // This waits until the list has reloaded and contains the exact "type | status" string,
        // e.g. after a cancel or retry.
        AppDriver.waitFor("the list to show " + row, () -> list.getExpandableListAdapter() != null && rows(list).contains(row));
    }

    @Test
    public void actionHistoryByPeriodAndTypeWithDetailsCancelAndRetry() {
        AppDriver.tapService(openServices(), "action_history");
        ActionHistoryActivityNew history = AppDriver.next(ActionHistoryActivityNew.class);
        ExpandableListView list = history.findViewById(R.id.actionHistoryList);
        AppDriver.waitFor("today's orders", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // The default period shows only today's two orders.
        assertEquals("[Packages | Pending, Tariffs | Failed]", rows(list).toString());

        // Spinner position 1 widens the period to the last 7 days, which adds a third order, a
        // failed number change.
        pick(history.findViewById(R.id.spinner_period), 1);
        AppDriver.waitFor("the last 7 days", () -> rows(list).size() == 3);
        assertEquals("[Packages | Pending, Tariffs | Failed, Manage number | Failed]", rows(list).toString());

        // With no orders of type CPR007, the no-data view shows and the pager reads "0/0".
        pickType(history, "CPR007");
        assertEquals(View.VISIBLE, history.findViewById(R.id.noDataFound).getVisibility());
        assertEquals("0/0", text(history.getWindow().getDecorView(), R.id.paggerNumber));

        pickType(history, "C003");
        assertEquals("[Packages | Pending]", rows(list).toString());
        // The Pending child of the Packages order counts 2 numbers. Its Failed child has no retry
        // button.
        assertEquals("2", text(child(list, PENDING), R.id.actionValue));
        assertEquals(View.GONE, child(list, FAILED).findViewById(R.id.retryButton).getVisibility());

        // Tapping the description button of the "x.1.2.8.9" child opens a dialog. The wait needs
        // that dialog's details list, not just any dialog.
        AppDriver.tap(child(list, "x.1.2.8.9").findViewById(R.id.descriptionButton));
        AppDriver.waitFor("the details", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.detailsListView) != null);
        Dialog details = ShadowDialog.getLatestDialog();
        ListView lines = details.findViewById(R.id.detailsListView);
        assertEquals(2, lines.getCount());
        View line = lines.getAdapter().getView(0, null, lines);
        // Each details line pairs a number with its description. The first of the two lines is
        // checked.
        assertEquals("552000108 | Waiting for the billing system", text(line, R.id.msisdnLabel) + " | " + text(line, R.id.descriptionLabel));
        AppDriver.tap(details.findViewById(R.id.okButton));

        View pending = child(list, PENDING).findViewById(R.id.cancelButton);
        assertEquals(View.VISIBLE, pending.getVisibility());
        // Cancelling moves the order to Cancelled. The Cancelled child then counts the same 2
        // numbers that were pending, and the cancel button is hidden.
        AppDriver.tap(pending);
        answerStartingWith("Order 4 is cancelled.");
        reloaded(list, "Packages | Cancelled");
        assertEquals("2", text(child(list, "Cancelled"), R.id.actionValue));
        assertEquals(View.GONE, child(list, PENDING).findViewById(R.id.cancelButton).getVisibility());

        // Under the P002 filter the failed order offers retry. Retrying completes it for its
        // single number, so Success shows 1 and retry disappears.
        pickType(history, "P002");
        View retry = child(list, FAILED).findViewById(R.id.retryButton);
        assertEquals(View.VISIBLE, retry.getVisibility());
        AppDriver.tap(retry);
        answerStartingWith("Order 5 was carried out again for 1 number.");
        reloaded(list, "Manage number | Completed");
        assertEquals("1", text(child(list, "Success"), R.id.actionValue));
        assertEquals(View.GONE, child(list, FAILED).findViewById(R.id.retryButton).getVisibility());

        pickType(history, "R004");
        // The retry itself appears as a separate completed order under type R004.
        assertEquals("[Retry failed | Completed]", rows(list).toString());
    }
}
