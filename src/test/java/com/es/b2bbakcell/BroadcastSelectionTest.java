/*
 * Drives the broadcast SMS job through the screens with the AppDriver helpers, then checks what
 * the backend recorded. A message is typed on BroadCastActivity, recipients are picked on the
 * users and groups tabs of UsersSelectionActivity, the order is confirmed, and the last entry of
 * the backend's orders array is read back as the order the test placed. Other tests cover the
 * length limits and SMS count on the compose screen, search with select-all, an order the backend
 * refuses, and SingleUserSelectionActivity reached from top up. selectionFor, search and tapMember
 * hold the navigation steps that several tests share.
 */
package com.es.b2bbakcell;

import static com.es.b2bbakcell.AppDriver.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.es.b2bbakcell.activities.landingactivities.BroadCastActivity;
import com.es.b2bbakcell.activities.landingactivities.SingleUserSelectionActivity;
import com.es.b2bbakcell.activities.landingactivities.TopUpActivity;
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Broadcast SMS, and the user selection screens it and several other jobs rest on. */
public class BroadcastSelectionTest extends AppTestBase {

    /** From the start to the users to send the message to. */
    private UsersSelectionActivity selectionFor(String message) {
        // The dashboard tile is found by its service key "broadcast_sms". The selection screen
        // only opens once a message has been typed, so the message goes in before the button is
        // tapped.
        AppDriver.openService(AppDriver.loginToDashboard(), "broadcast_sms");
        BroadCastActivity compose = AppDriver.next(BroadCastActivity.class);
        AppDriver.type(compose, R.id.detailDescription, message);
        AppDriver.tap(compose.findViewById(R.id.selectUsersButton));
        UsersSelectionActivity selection = AppDriver.next(UsersSelectionActivity.class);
        // The users arrive from the backend after the screen opens. The list view is checked for
        // null before the cast because the pager page holding it may not exist yet.
        AppDriver.waitFor("the users", () -> selection.findViewById(R.id.usersSelectionPagerList) != null
                && ((ListView) selection.findViewById(R.id.usersSelectionPagerList)).getCount() > 0);
        return selection;
    }

    /**
     * Reads a view's text through the whole window, so ids on any pager page are found.
     */
    private static String text(Activity activity, int id) {
        return AppDriver.text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Types into the search field and waits until the list shows exactly the expected number of
     * rows.
     */
    private static void search(Activity activity, String what, int list, int rows) {
        AppDriver.type(activity, R.id.usersSearchInputField, what);
        // The cast to AdapterView lets one helper wait on the plain users list and on the
        // expandable groups list alike.
        AppDriver.waitFor("the search result", () -> ((android.widget.AdapterView<?>) activity.findViewById(list)).getCount() == rows);
    }

    /** Expands the group at the given position and taps its member there. */
    private static void tapMember(Activity activity, int list, int group, int member) {
        // Expanding first makes the group's members part of the list before one of them is tapped.
        ExpandableListView groups = activity.findViewById(list);
        groups.expandGroup(group);
        // The member's view is taken from the adapter, with no view to reuse, rather than from the
        // laid-out list. The tap goes to that view's childMemberLayout, where the test expects the
        // click handler to be.
        View row = groups.getExpandableListAdapter().getChildView(group, member, false, null, groups);
        AppDriver.tap(row.findViewById(R.id.childMemberLayout));
    }

    @Test
    public void broadcastToUsersChosenOnBothTabs() {
        // This test opens the compose screen itself because it first checks the empty-message
        // case, which selectionFor would skip.
        AppDriver.openService(AppDriver.loginToDashboard(), "broadcast_sms");
        BroadCastActivity compose = AppDriver.next(BroadCastActivity.class);
        AppDriver.tap(compose.findViewById(R.id.selectUsersButton));
        // With no message typed, the test expects a popup and no selection screen.
        assertEquals("Please type a message.", dialogText(R.id.tv_pop_up_msg));

        AppDriver.type(compose, R.id.detailDescription, "Meeting at 10 tomorrow.");
        AppDriver.tap(compose.findViewById(R.id.selectUsersButton));
        UsersSelectionActivity selection = AppDriver.next(UsersSelectionActivity.class);
        ListView users = selection.findViewById(R.id.usersSelectionPagerList);
        // Twelve rows is the full user list before any search.
        AppDriver.waitFor("the users", () -> users.getCount() == 12);
        // Chooses the first user on the users tab by tapping that row's nestedContainer.
        AppDriver.tap(users.getAdapter().getView(0, null, users).findViewById(R.id.nestedContainer));
        ((TabLayout) selection.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Picks the first member of the second group. The count of 2 that follows shows that
        // choices made on both tabs add up in one selection.
        tapMember(selection, R.id.usersSelectionGroupsPagerList, 1, 0);
        assertEquals("2", text(selection, R.id.usersSelectedInNumberCountLabel));

        AppDriver.tap(selection.findViewById(R.id.nextLayout));
        // The confirmation counts the chosen users: 2 gives "Send this SMS to 2 users?".
        assertEquals("Send this SMS to 2 users?", dialogText(R.id.tv_top_confirmation_msg));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // The second dialog reuses the confirmation text view, and its text starts with "Order"
        // once the backend has answered. Pressing its yes button then closes the selection screen.
        AppDriver.waitFor("the stand-in's answer", () -> dialogText(R.id.tv_top_confirmation_msg).startsWith("Order"));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertTrue(selection.isFinishing());

        // The backend keeps its state as JSON, and the last order in the array is the one just
        // placed.
        JsonArray orders = server.state().root.getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("S001", order.get("orderKey").getAsString());
        assertEquals("Meeting at 10 tomorrow.", order.getAsJsonObject("details").get("textmsg").getAsString());
        // The receivers come back in the order they were chosen: the users tab's first row, then
        // the group member.
        assertEquals("[552000101, 552000105]", receivers(order).toString());
    }

    /**
     * Collects the msisdn of each entry in the order's details.recieverMsisdn array, keeping the
     * array's order, so the result can be compared as one string.
     */
    private static java.util.List<String> receivers(JsonObject order) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonElement e : order.getAsJsonObject("details").getAsJsonArray("recieverMsisdn")) {
            out.add(e.getAsJsonObject().get("msisdn").getAsString());
        }
        return out;
    }

    @Test
    public void messageLengthDecidesTheSmsCountAndTheLimit() {
        // The compose screen is built directly, without a login, because only its local length
        // checks are tested here.
        BroadCastActivity compose = Robolectric.buildActivity(BroadCastActivity.class).setup().get();
        // Typing 330 Latin letters should leave 320 in the field, counted as 2 SMS.
        AppDriver.type(compose, R.id.detailDescription, "a".repeat(330));
        assertEquals("Characters: 320", text(compose, R.id.symbolLengthValue));
        assertEquals("SMS: 2", text(compose, R.id.smsCountValue));
        // Deleting a character at the limit needs no message.
        ((EditText) compose.findViewById(R.id.detailDescription)).getText().delete(319, 320);
        // Deleting the last character at the 320 limit updates the count to 319 and opens no
        // dialog.
        assertEquals("Characters: 319", text(compose, R.id.symbolLengthValue));
        assertNull(ShadowDialog.getLatestDialog());

        // With 150 letters outside the Latin set the limit drops to 140, and the test expects a
        // popup saying so.
        AppDriver.type(compose, R.id.detailDescription, "ə".repeat(150));
        assertEquals("A message can have at most 140 characters.", dialogText(R.id.tv_pop_up_msg));
        ShadowDialog.getLatestDialog().dismiss();
        // Tapping the button while the text is still too long shows the same popup again and
        // starts no screen.
        AppDriver.tap(compose.findViewById(R.id.selectUsersButton));
        assertEquals("A message can have at most 140 characters.", dialogText(R.id.tv_pop_up_msg));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Only 71 of these letters already count as 2 SMS, whereas 320 Latin letters were needed
        // for the same count.
        AppDriver.type(compose, R.id.detailDescription, "ə".repeat(71));
        assertEquals("SMS: 2", text(compose, R.id.smsCountValue));
        AppDriver.type(compose, R.id.detailDescription, "ə".repeat(100));
        AppDriver.tap(compose.findViewById(R.id.selectUsersButton));
        // A valid 100-letter message starts the selection screen and hands over the text in the
        // intent extra "intent_broadcast_message_text".
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UsersSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ə".repeat(100), next.getStringExtra("intent_broadcast_message_text"));
    }

    @Test
    public void searchAndSelectAllChooseOnlyTheMatches() {
        // The search "ova" leaves 4 of the 12 users, and select-all chooses only those 4.
        UsersSelectionActivity selection = selectionFor("Hello");
        search(selection, "ova", R.id.usersSelectionPagerList, 4);
        AppDriver.tap(selection.findViewById(R.id.selectionButton));
        assertEquals("4", text(selection, R.id.usersSelectedInNumberCountLabel));
        assertEquals(View.VISIBLE, selection.findViewById(R.id.unselectionButton).getVisibility());

        // Clearing the search brings back all 12 rows, but the selection stays at 4. Because only
        // part of the list is chosen, the partial-selection icon shows.
        search(selection, "", R.id.usersSelectionPagerList, 12);
        assertEquals("4", text(selection, R.id.usersSelectedInNumberCountLabel));
        assertEquals(View.VISIBLE, selection.findViewById(R.id.selectionForNotAllImage).getVisibility());
        // Tapping the partial-selection icon hides the counter row, and the test takes that to
        // mean nothing is chosen.
        AppDriver.tap(selection.findViewById(R.id.selectionForNotAllImage));
        assertEquals(View.GONE, selection.findViewById(R.id.usersCounterNextRowHolder).getVisibility());

        ((TabLayout) selection.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // On the groups tab the search "55200011" leaves one row. Select-all then chooses its 3
        // members, which become the 3 receivers checked at the end.
        search(selection, "55200011", R.id.usersSelectionGroupsPagerList, 1);
        AppDriver.tap(selection.findViewById(R.id.selectionButton));
        assertEquals("3", text(selection, R.id.usersSelectedInNumberCountLabel));
        AppDriver.tap(selection.findViewById(R.id.nextLayout));
        assertEquals("Send this SMS to 3 users?", dialogText(R.id.tv_top_confirmation_msg));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        AppDriver.waitFor("the stand-in's answer", () -> dialogText(R.id.tv_top_confirmation_msg).startsWith("Order"));
        JsonArray orders = server.state().root.getAsJsonArray("orders");
        // The three receivers are the numbers matching the groups search, in list order.
        assertEquals("[552000110, 552000111, 552000112]", receivers(orders.get(orders.size() - 1).getAsJsonObject()).toString());
    }

    @Test
    public void aRefusedOrderShowsWhyAndKeepsTheScreen() {
        UsersSelectionActivity selection = selectionFor("Hello");
        // Deleting the first user from the backend makes it reject the number chosen next.
        server.state().root.getAsJsonArray("users").remove(0);
        AppDriver.chooseUsers(selection, "552000101");
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // A refused order ends on the popup view rather than the confirmation view. The reason is
        // given in brackets, and the selection screen stays open.
        AppDriver.waitFor("the stand-in's answer", () -> dialogText(R.id.tv_pop_up_msg).startsWith("Order"));
        assertTrue(dialogText(R.id.tv_pop_up_msg).contains("done for 0 of 1 number (Unknown number)"));
        assertFalse(selection.isFinishing());
    }

    @Test
    public void singleUserSelectionLeadsOnWithTheChosenNumber() {
        // The top-up tile opens the single-user picker first, before the top-up screen.
        AppDriver.openService(AppDriver.loginToDashboard(), "top_up");
        SingleUserSelectionActivity single = AppDriver.next(SingleUserSelectionActivity.class);
        AppDriver.waitFor("the users", () -> single.findViewById(R.id.usersPagerList) != null
                && ((ListView) single.findViewById(R.id.usersPagerList)).getCount() == 12);
        // The search "Rzayev" narrows the users list to one row. Tapping that row's parentLayout
        // starts TopUpActivity and passes the number in "usernumber_on_pager".
        search(single, "Rzayev", R.id.usersPagerList, 1);
        ListView users = single.findViewById(R.id.usersPagerList);
        AppDriver.tap(users.getAdapter().getView(0, null, users).findViewById(R.id.parentLayout));
        Intent topUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopUpActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("552000110", topUp.getStringExtra("usernumber_on_pager"));

        ((TabLayout) single.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // On the groups tab, tapping the second member of the first group passes that member's
        // number in the same way.
        tapMember(single, R.id.usersGroupsPagerList1, 0, 1);
        topUp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("552000102", topUp.getStringExtra("usernumber_on_pager"));
    }
}
