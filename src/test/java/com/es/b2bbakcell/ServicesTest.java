/*
 * Tests the Services tab after login: the list's entries and the screen each one starts, top-up by
 * scratch card, moving users between groups, and changing corporate and individual limits.
 * openServices logs in and switches the footer to services. nextStarted pops Robolectric's record
 * of the next started activity. topUp, chooseForTopUp and pick repeat user steps shared across
 * tests. Outcomes are read from dialog texts via AppDriver.dialogText and from backend user
 * records via server.state().user(...).
 */
package com.es.b2bbakcell;

import static com.es.b2bbakcell.AppDriver.dialogText;
import static com.es.b2bbakcell.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.ChangeGroupActivity;
import com.es.b2bbakcell.activities.landingactivities.ChangeLimitActivity;
import com.es.b2bbakcell.activities.landingactivities.SetLimitForUserActivity;
import com.es.b2bbakcell.activities.landingactivities.SingleUserSelectionActivity;
import com.es.b2bbakcell.activities.landingactivities.TopUpActivity;
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity;
import com.es.b2bbakcell.models.spinnermodels.ChangeGroupFromSpinnerModel;
import com.es.b2bbakcell.models.helpermodels.UsersHelperModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The services list, top-up, change group, change limit. */
public class ServicesTest extends AppTestBase {

    /** From the start: the dashboard, footer Services; the services list. */
    private static ListView openServices() {
        // Each call logs in afresh, so tests do not depend on each other's navigation.
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        AppDriver.footer(dashboard, "services");
        return dashboard.findViewById(R.id.servicesList);
    }

    private static Intent nextStarted() {
        // Robolectric removes the intent it returns, so successive calls pair one-for-one with
        // successive taps.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void servicesListShowsTheMenuItemsAndEachOpensItsScreen() {
        ListView services = openServices();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < services.getCount(); i++) {
            // Row views are built from the adapter with no recycled view, so titles come from
            // every row whether or not it is on screen.
            titles.add(text(services.getAdapter().getView(i, null, services), R.id.serviceNameLabel));
        }
        assertEquals("[Packages, Core services, Change limit, Top up, Broadcast SMS, Change group, SIM swap, "
                + "Invoice information, Action history]", titles.toString());
        // Pairs of service key and the expected activity's simple name in the landingactivities
        // package.
        String[][] opens = {
                {"packages", "PackagesActivity"}, {"core_services", "UsersSelectionActivity"},
                {"change_limit", "ChangeLimitActivity"}, {"top_up", "SingleUserSelectionActivity"},
                {"broadcast_sms", "BroadCastActivity"}, {"change_group", "ChangeGroupActivity"},
                {"change_sim", "SimSwapActivity"}, {"invoice_information", "InvoiceInformationListActivity"},
                {"action_history", "ActionHistoryActivityNew"}};
        for (String[] o : opens) {
            AppDriver.tapService(services, o[0]);
            // The service key serves as the assertion message, so a failure names the row.
            assertEquals(o[0], "com.es.b2bbakcell.activities.landingactivities." + o[1], nextStarted().getComponent().getClassName());
        }
    }

    /** On TopUpActivity: the card typed, Top up, Yes, and the stand-in's answer in a dialog; its message. */
    private static String topUp(TopUpActivity topUp, String card) {
        AppDriver.type(topUp, R.id.scratchCardNumberInput, card);
        AppDriver.tap(topUp.findViewById(R.id.topupButton));
        // Top up first asks for confirmation; Yes on that dialog sends the request.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // The wait ends when the latest dialog is showing with a non-empty message, meaning the
        // backend's answer has arrived.
        AppDriver.waitFor("the stand-in's answer", () -> ShadowDialog.getLatestDialog().isShowing()
                && !dialogText(R.id.tv_pop_up_msg).isEmpty());
        String message = dialogText(R.id.tv_pop_up_msg);
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    private static TopUpActivity chooseForTopUp(ListView users, String msisdn) {
        // Precondition: the number must be among the list items, because the scan keeps going
        // until it finds a match.
        int row = 0;
        while (!((UsersHelperModel) users.getItemAtPosition(row)).getMsisdn().equals(msisdn)) row++;
        // A freshly built view for the matched position is tapped, which opens TopUpActivity for
        // that user.
        AppDriver.tap(users.getAdapter().getView(row, null, users).findViewById(R.id.parentLayout));
        return AppDriver.next(TopUpActivity.class);
    }

    @Test
    public void topUpAChosenUserWithACardOnce() {
        AppDriver.tapService(openServices(), "top_up");
        SingleUserSelectionActivity single = AppDriver.next(SingleUserSelectionActivity.class);
        ListView users = single.findViewById(R.id.usersPagerList);
        // The list fills asynchronously; the test expects exactly 12 users.
        AppDriver.waitFor("the users", () -> users.getCount() == 12);
        TopUpActivity topUp = chooseForTopUp(users, "552000105");
        // The chosen user's number is prefilled on the top-up screen.
        assertEquals("552000105", text(topUp.getWindow().getDecorView(), R.id.enterNumberField));

        AppDriver.type(topUp, R.id.scratchCardNumberInput, "1234512345");
        AppDriver.tap(topUp.findViewById(R.id.topupButton));
        // Ten digits are refused locally. The 17 in the message counts characters: 15 digits plus
        // two dashes, as in "12345-12345-12345".
        assertEquals("Please enter a valid 17-digit top-up card number.", dialogText(R.id.tv_pop_up_msg));
        ShadowDialog.getLatestDialog().dismiss();

        assertEquals("5.00 AZN was added to the balance of 552000105.", topUp(topUp, "123451234512345"));
        // The backend records the change under spent.individual, and after a repeat with a used
        // card it stays "2.30".
        assertEquals("2.30", server.state().user("552000105").getAsJsonObject("spent").get("individual").getAsString());
        // A successful top-up clears the number field.
        assertEquals("", text(topUp.getWindow().getDecorView(), R.id.enterNumberField));
        topUp.finish();
        // The same card, entered with dashes, is refused as used after the screen is reopened from
        // the same list.
        assertEquals("This card has already been used.", topUp(chooseForTopUp(users, "552000105"), "12345-12345-12345"));
        assertEquals("2.30", server.state().user("552000105").getAsJsonObject("spent").get("individual").getAsString());
    }

    /** Picks a spinner's row as a person does. */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The screen's item listener is also called directly, with the position as id, so its
        // reaction runs before the next step.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        AppDriver.idle();
    }

    @Test
    public void changeGroupMovesTheChosenUsers() {
        AppDriver.tapService(openServices(), "change_group");
        ChangeGroupActivity change = AppDriver.next(ChangeGroupActivity.class);
        Spinner from = change.findViewById(R.id.changeGroupFromSpinner), to = change.findViewById(R.id.changeGroupToSpinner);
        // The from-groups load asynchronously; four entries are expected.
        AppDriver.waitFor("the groups", () -> from.getAdapter() != null && from.getAdapter().getCount() == 4);
        // The search for the entry named FullPay starts at position 1 and skips position 0.
        int fullPay = 1;
        while (!((ChangeGroupFromSpinnerModel) from.getAdapter().getItem(fullPay)).getChangeFromGroupCodeName().equals("FullPay")) fullPay++;
        pick(from, fullPay);
        AppDriver.tap(change.findViewById(R.id.selectUsersButton));
        // With only a source group chosen, the screen asks for both groups.
        assertEquals("Please select both groups.", dialogText(R.id.tv_pop_up_msg));
        ShadowDialog.getLatestDialog().dismiss();
        // Choosing FullPay as the target too yields the same-group refusal.
        pick(to, 3); // FullPay
        AppDriver.tap(change.findViewById(R.id.selectUsersButton));
        assertEquals("Users cannot be moved to the same group.", dialogText(R.id.tv_pop_up_msg));
        ShadowDialog.getLatestDialog().dismiss();

        pick(to, 2); // PartPay
        AppDriver.tap(change.findViewById(R.id.selectUsersButton));
        UsersSelectionActivity selection = AppDriver.next(UsersSelectionActivity.class);
        AppDriver.chooseUsers(selection, "552000101", "552000102");
        assertEquals("Do you want to move the selected users to the new group?", dialogText(R.id.tv_top_confirmation_msg));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // A dialog text containing "Order" marks the backend's answer to the move.
        AppDriver.waitFor("the stand-in's answer", () -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("Order"));
        assertEquals("G200", server.state().user("552000101").get("group_code").getAsString());
        assertEquals("G200", server.state().user("552000102").get("group_code").getAsString());
        // Only the two chosen users move to G200; an unchosen user stays in G100.
        assertEquals("G100", server.state().user("552000103").get("group_code").getAsString());
    }

    @Test
    public void changeCorporateLimitWithinTheMaximum() {
        AppDriver.tapService(openServices(), "change_limit");
        ChangeLimitActivity kinds = AppDriver.next(ChangeLimitActivity.class);
        ListView list = kinds.findViewById(R.id.changeLimitList);
        // Row 1 is the corporate kind, since the result is read from limits.corporate.
        AppDriver.tap(list.getAdapter().getView(1, null, list).findViewById(R.id.parentLayout));
        AppDriver.chooseUsers(AppDriver.next(UsersSelectionActivity.class), "552000101");
        SetLimitForUserActivity set = AppDriver.next(SetLimitForUserActivity.class);
        View screen = set.getWindow().getDecorView();
        // The allowed range loads asynchronously: the high label becomes 100 and the low label 50.
        AppDriver.waitFor("the limit range", () -> text(screen, R.id.creditHighLable).equals("100"));
        assertEquals("50", text(screen, R.id.creditLowLabel));

        // 100, equal to the shown high label, is still refused as above the maximum.
        AppDriver.type(set, R.id.enterLimitInputField, "100");
        AppDriver.tap(set.findViewById(R.id.changeLimitButton));
        assertEquals("The limit is above the maximum allowed.", dialogText(R.id.tv_pop_up_msg));
        ShadowDialog.getLatestDialog().dismiss();

        // 70 lies within the range and is stored as the corporate limit.
        AppDriver.type(set, R.id.enterLimitInputField, "70");
        AppDriver.tap(set.findViewById(R.id.changeLimitButton));
        AppDriver.waitFor("the stand-in's answer", () -> ShadowDialog.getLatestDialog().isShowing()
                && dialogText(R.id.tv_pop_up_msg).startsWith("Order"));
        assertEquals("70", server.state().user("552000101").getAsJsonObject("limits").get("corporate").getAsString());
    }

    @Test
    public void changeIndividualLimitOfSeveralUsers() {
        AppDriver.tapService(openServices(), "change_limit");
        ChangeLimitActivity kinds = AppDriver.next(ChangeLimitActivity.class);
        ListView list = kinds.findViewById(R.id.changeLimitList);
        // Row 0 is the individual kind; one value is applied to both chosen users.
        AppDriver.tap(list.getAdapter().getView(0, null, list).findViewById(R.id.parentLayout));
        AppDriver.chooseUsers(AppDriver.next(UsersSelectionActivity.class), "552000110", "552000111");
        SetLimitForUserActivity set = AppDriver.next(SetLimitForUserActivity.class);
        assertEquals("500", text(set.getWindow().getDecorView(), R.id.creditHighLable));
        AppDriver.type(set, R.id.enterLimitInputField, "45");
        AppDriver.tap(set.findViewById(R.id.changeLimitButton));
        AppDriver.waitFor("the stand-in's answer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && dialogText(R.id.tv_pop_up_msg).startsWith("Order"));
        assertEquals("45", server.state().user("552000110").getAsJsonObject("limits").get("individual").getAsString());
        assertEquals("45", server.state().user("552000111").getAsJsonObject("limits").get("individual").getAsString());
    }

    @Test
    public void aTypedNumberMustHaveNineDigits() {
        // The screen is built directly, with no login, to test local checks on a typed number.
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        AppDriver.type(topUp, R.id.enterNumberField, "55200010");
        AppDriver.type(topUp, R.id.scratchCardNumberInput, "123451234512345");
        // The 15 typed digits are shown in dash groups of five.
        assertEquals("12345-12345-12345", text(topUp.getWindow().getDecorView(), R.id.scratchCardNumberInput));
        AppDriver.tap(topUp.findViewById(R.id.topupButton));
        // The eight-digit number is refused with the nine-digit message.
        assertEquals("Please enter a valid 9-digit number.", dialogText(R.id.tv_pop_up_msg));
    }

    /**
     * Local shortcut used inside the group-move wait lambda.
     */
    private static List<String> texts(View v) {
        return AppDriver.texts(v);
    }
}
