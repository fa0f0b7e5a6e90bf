/*
 * Checks the dashboard's users screen against the test server's data. It covers the users list and
 * the groups tab with search and empty states, and one user's information page with its balances,
 * profile, installments and the screens its rows start. It also covers a member of a group with
 * one balance column, an unknown number, and logout on an ended session. Tests add or remove users
 * in server.state() before or during navigation. The helpers wait for lists and the information
 * page to finish loading before views are read. usersList and groupsList return the list views
 * themselves, so later reads see their content after each search.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.CoreServicesActivity;
import com.es.b2bbakcell.activities.landingactivities.InstallmentsActivity;
import com.es.b2bbakcell.activities.landingactivities.MSISDNInvoiceActivity;
import com.es.b2bbakcell.activities.landingactivities.OperationsHistory;
import com.es.b2bbakcell.activities.landingactivities.SubscriptionsActivity;
import com.es.b2bbakcell.activities.landingactivities.UsageHistoryActivity;
import com.es.b2bbakcell.activities.landingactivities.UserInformationActivity;
import com.es.b2bbakcell.activities.landingactivities.UserProfileActivity;
import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The company's users and groups with search; one user's information and the screens it opens. */
public class UsersTest extends AppTestBase {

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonObject user(String msisdn) {
        return server.state().user(msisdn);
    }

    private static ListView usersList(DashBoardActivity d, int count) {
        // The view is looked up on each poll; the wait needs it visible, with exactly count rows
        // in its adapter and at least one child laid out.
        AppDriver.waitFor(count + " users", () -> {
            ListView l = d.findViewById(R.id.usersPagerList);
            return l != null && l.getVisibility() == View.VISIBLE && l.getCount() == count && l.getChildCount() > 0;
        });
        return d.findViewById(R.id.usersPagerList);
    }

    private static void selectTab(DashBoardActivity d, int position) {
        TabLayout tabs = d.findViewById(R.id.tabLayout);
        // The TabLayout's first child holds the tab views, so position picks which tab is tapped.
        AppDriver.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
    }

    private static ExpandableListView groupsList(DashBoardActivity d) {
        ExpandableListView groups = d.findViewById(R.id.usersGroupsPagerList1);
        // The list has children only after the groups have been laid out.
        AppDriver.waitFor("the groups", () -> groups.getChildCount() > 0);
        return groups;
    }

    /** Taps a group open, then the member row with the given name. */
    private static void tapMember(ExpandableListView groups, int group, String name) {
        // Expands only a closed group, since clicking an open one would collapse it; the header's
        // child index is its position minus the first visible position.
        if (!groups.isGroupExpanded(group)) {
            groups.performItemClick(groups.getChildAt(group - groups.getFirstVisiblePosition()), group, groups.getItemIdAtPosition(group));
        }
        // The one-element array lets the lambda store the row it found for the tap after the wait.
        View[] row = new View[1];
        AppDriver.waitFor(name + " in the group", () -> {
            for (int i = 0; i < groups.getChildCount(); i++) {
                // A row counts only if it contains the name and has childMemberLayout, the tap
                // target.
                if (AppDriver.texts(groups.getChildAt(i)).contains(name)) return (row[0] = groups.getChildAt(i).findViewById(R.id.childMemberLayout)) != null;
            }
            return false;
        });
        AppDriver.tap(row[0]);
    }

    private static UserInformationActivity userInformation() {
        UserInformationActivity info = AppDriver.next(UserInformationActivity.class);
        // && binds tighter than ||, so loading ends either with content visible and a non-empty
        // active label, or with noDataFound shown and a dialog present.
        AppDriver.waitFor("the user's information", () -> info.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE
                && !text(info, R.id.activeLabel).isEmpty() || info.findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE
                && ShadowDialog.getLatestDialog() != null);
        return info;
    }

    @Test
    public void usersAndGroupsFromFooterAndDashboardTileWithSearch() {
        // Adding a thirteenth user before login makes this test expect 13 rows where the others
        // expect 12.
        JsonObject mine = new JsonObject();
        mine.addProperty("msisdn", "552000199");
        mine.addProperty("cust_fst_name", "Nurlan");
        mine.addProperty("cust_last_name", "Tagiyev");
        mine.addProperty("group_code", "G300");
        server.state().array("users").add(mine);

        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        AppDriver.footer(dashboard, "users_group");
        ListView list = usersList(dashboard, 13);
        assertTrue(AppDriver.texts(list).containsAll(List.of("Aysel Mammadova", "552000101", "Paid By Company")));

        // The lowercase search still finds the added user, so matching ignores case.
        AppDriver.type(dashboard, R.id.usersSearchInputField, "tagiyev");
        AppDriver.waitFor("the search", () -> list.getCount() == 1);
        // Idling lets the rows redraw after the count changes and before their texts are read.
        AppDriver.idle();
        assertEquals(List.of("Paid By User", "Nurlan Tagiyev", "552000199"), AppDriver.texts(list));

        View empty = ((View) list.getParent()).findViewById(R.id.noDataFound);
        // One extra letter matches nobody: the list is hidden and noDataFound shows, and clearing
        // the field brings all 13 back.
        AppDriver.type(dashboard, R.id.usersSearchInputField, "Tagiyevv");
        AppDriver.waitFor("the empty state", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        AppDriver.type(dashboard, R.id.usersSearchInputField, "");
        AppDriver.waitFor("all users again", () -> list.getVisibility() == View.VISIBLE && list.getCount() == 13);

        // Tab 1 is groups: three groups, whose headers show names and member counts.
        selectTab(dashboard, 1);
        ExpandableListView groups = groupsList(dashboard);
        assertEquals(3, groups.getExpandableListAdapter().getGroupCount());
        assertTrue(AppDriver.texts(groups).containsAll(List.of("Paid By Company", "4", "Part Pay", "Paid By User", "5")));
        // The search narrows the groups to the one holding the added user, with a count of 1.
        AppDriver.type(dashboard, R.id.usersSearchInputField, "nurlan");
        AppDriver.waitFor("the group search", () -> groups.getExpandableListAdapter().getGroupCount() == 1);
        AppDriver.idle();
        assertEquals(List.of("1", "Paid By User"), AppDriver.texts(groups));
        View noGroups = ((View) groups.getParent()).findViewById(R.id.noDataFound);
        AppDriver.type(dashboard, R.id.usersSearchInputField, "nobody");
        AppDriver.waitFor("the groups' empty state", () -> noGroups.getVisibility() == View.VISIBLE);

        AppDriver.footer(dashboard, "dashboard");
        AppDriver.waitFor("the dashboard", () -> dashboard.findViewById(R.id.searchUserLayout) != null);
        // The dashboard's searchUserLayout tile opens the same users list.
        AppDriver.tap(dashboard.findViewById(R.id.searchUserLayout));
        usersList(dashboard, 13);
    }

    @Test
    public void userInformationShowsTheStandInsValuesAndOpensItsScreens() {
        // Set before login so the page shows 21.00 as the corporate balance.
        user("552000101").getAsJsonObject("spent").addProperty("corporate", "21.00");
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        AppDriver.footer(dashboard, "users_group");
        ListView list = usersList(dashboard, 12);
        // The first row is 552000101, whose values are checked below.
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.parentLayout));

        UserInformationActivity info = userInformation();
        assertEquals("Aysel Mammadova", text(info, R.id.userNameLabel));
        assertEquals("+994 552000101", text(info, R.id.userNumberValue));
        assertEquals("Biznes Start", text(info, R.id.xxlLabel));
        assertEquals("Active", text(info, R.id.activeLabel));
        // This user gets the two-column balance layout.
        assertEquals(View.VISIBLE, info.findViewById(R.id.twoColumnsLayout).getVisibility());
        assertEquals("21.00", text(info, R.id.corporateBalanceValue));
        assertEquals("29.00", text(info, R.id.corporateAvailableCreditValue));
        assertEquals("17.50", text(info, R.id.individualAvailableCreditValue));
        assertEquals("4.80", text(info, R.id.outstandingIndividualDebtValue));
        assertEquals("15.00", text(info, R.id.userInfo1MrcValue));

        AppDriver.tap(info.findViewById(R.id.userProfileLayout));
        UserProfileActivity profile = AppDriver.next(UserProfileActivity.class);
        assertEquals("Aysel Mammadova", text(profile, R.id.userProfileName));
        assertEquals("aysel.mammadova@caspianlogistics.az", text(profile, R.id.emailValue));
        assertEquals("English", text(profile, R.id.smsIvrEtcValue));
        assertEquals("89994010000000001000", text(profile, R.id.iccdValue));
        assertEquals("1111", text(profile, R.id.pinValue));
        assertEquals("12345678", text(profile, R.id.pukValue));
        assertEquals("Gold", text(profile, R.id.ulduzumStatusValue));

        AppDriver.tap(info.findViewById(R.id.installmentsLayout));
        InstallmentsActivity installments = AppDriver.next(InstallmentsActivity.class);
        AppDriver.waitFor("the installment", () -> AppDriver.texts(installments.getWindow().getDecorView()).contains("iPhone 15"));

        int[] rows = {R.id.usageHistoryLayout, R.id.operationsHistoryLayout, R.id.packagesLayout, R.id.coreservicesLayout, R.id.invoiceLayout};
        Class<?>[] screens = {UsageHistoryActivity.class, OperationsHistory.class, SubscriptionsActivity.class,
                CoreServicesActivity.class, MSISDNInvoiceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each row starts its screen for this user; the screen's own job tests what it shows.
            AppDriver.tap(info.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each pass reads the one its
            // own tap started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Index 4 is the invoice row, the only one that passes the number under
            // selected.user.msisdn.data.invoice instead of msisdn.
            assertEquals("552000101", started.getStringExtra(i == 4 ? "selected.user.msisdn.data.invoice" : "msisdn"));
        }
    }

    @Test
    public void payBySubsMemberGetsOneColumnAndAnUnknownNumberShowsTheStandInsError() {
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        AppDriver.footer(dashboard, "users_group");
        usersList(dashboard, 12);
        selectTab(dashboard, 1);
        ExpandableListView groups = groupsList(dashboard);
        // Group 2 is the third group; its member's page shows oneColumnsLayout.
        tapMember(groups, 2, "Sevinj Babayeva");

        UserInformationActivity info = userInformation();
        assertEquals("Sevinj Babayeva", text(info, R.id.userNameLabel));
        assertEquals(View.VISIBLE, info.findViewById(R.id.oneColumnsLayout).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.twoColumnsLayout).getVisibility());
        JsonObject sevinj = user("552000109");
        // Compared as numbers within 0.001, so formatting such as trailing zeros does not matter.
        assertEquals(Double.parseDouble(sevinj.getAsJsonObject("spent").get("individual").getAsString()),
                Double.parseDouble(text(info, R.id.userInfo1BalanceValue)), 0.001);

        // The same user object is removed from the server after the groups list has loaded, so the
        // same tap asks about a number the server no longer knows.
        server.state().array("users").remove(sevinj);
        tapMember(groups, 2, "Sevinj Babayeva");
        UserInformationActivity unknown = userInformation();
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.noDataFound).getVisibility());
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The number 552000109 is not one of your company's users."));
    }

    @Test
    public void anEndedSessionOnTheUsersScreenLogsOut() {
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        // Sessions are dropped after login, so loading the users footer meets the ended session,
        // the app shows the login screen and the dashboard finishes.
        server.state().root.remove("sessions");
        AppDriver.footer(dashboard, "users_group");
        AppDriver.next(UserLoginActivity.class);
        assertTrue(dashboard.isFinishing());
    }
}
