/*
 * Walks from login through the users group to one user's information screen and its subscriptions,
 * a five-tab pager of offer cards. cards selects a tab, then waits until the pager's current
 * fragment has a recycler with an adapter. It measures and lays that recycler out so its cards
 * exist to read. Renew and deactivate go through a yes/no confirmation, and results are checked on
 * screen and in the server's "subscriptions" and "orders" JSON. The last test edits server state
 * mid-flow so requests are refused and the session ends.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.SubscriptionsActivity;
import com.es.b2bbakcell.activities.landingactivities.UserInformationActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity;
import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A user's subscriptions by tab, renew and deactivate through their confirmation. */
public class SubscriptionsTest extends AppTestBase {

    /** From the start: login, footer users_group, the user's row, the information screen, its subscriptions row. */
    private UserInformationActivity informationOf(String msisdn) {
        DashBoardActivity d = AppDriver.loginToDashboard();
        AppDriver.footer(d, "users_group");
        return AppDriver.userInformation(d, msisdn);
    }

    private static SubscriptionsActivity subscriptions(UserInformationActivity info) {
        // The packages row opens the subscriptions screen. Callers get it back only once its tabs
        // are ready.
        AppDriver.tap(info.findViewById(R.id.packagesLayout));
        SubscriptionsActivity s = AppDriver.next(SubscriptionsActivity.class);
        waitForTabs(s);
        return s;
    }

    private static void waitForTabs(SubscriptionsActivity s) {
        // The screen is ready when all five tabs exist and the pager has its adapter. It waits for
        // this again after each confirmed action reloads the tabs.
        AppDriver.waitFor("the subscription tabs", () -> ((TabLayout) s.findViewById(R.id.tabLayout)).getTabCount() == 5
                && ((ViewPager) s.findViewById(R.id.viewPager)).getAdapter() != null);
    }

    /** Selects a tab and returns the cards of its page. */
    private static RecyclerView cards(SubscriptionsActivity s, int tab) {
        TabLayout tabs = s.findViewById(R.id.tabLayout);
        // The TabLayout's first child is the strip holding the tab views. Tapping the tab-th view
        // selects it as a person would.
        AppDriver.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        ViewPager pager = s.findViewById(R.id.viewPager);
        // A one-element array lets the lambda hand the found recycler back to this method.
        RecyclerView[] r = new RecyclerView[1];
        AppDriver.waitFor("page " + tab, () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                RecyclerView rv = page.findViewById(R.id.mRecylerview);
                // The pager keeps neighbouring pages alive, so a recycler is taken only from the
                // page that is the current fragment's view. Otherwise another tab's cards could be
                // read.
                if (rv != null && rv.getAdapter() != null && pager.getCurrentItem() == tab
                        && page == currentPage(pager)) return (r[0] = rv) != null;
            }
            return false;
        });
        // RecyclerView creates its child views only during layout. It is laid out 720 px wide and
        // at most 4000 px tall, so cards beyond that height would not exist.
        r[0].measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        r[0].layout(0, 0, 720, r[0].getMeasuredHeight());
        return r[0];
    }

    private static View currentPage(ViewPager pager) {
        // For a position whose fragment is already added, instantiateItem returns that existing
        // fragment. Its view is the current page.
        androidx.fragment.app.FragmentStatePagerAdapter a = (androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter();
        return ((androidx.fragment.app.Fragment) a.instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new java.util.ArrayList<>();
        // Only laid-out children are read, in screen order.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(((TextView) rv.getChildAt(i).findViewById(R.id.subs_title_txt)).getText().toString());
        return out;
    }

    private static View card(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.subs_title_txt)).getText().toString().equals(title)) return rv.getChildAt(i);
        }
        // The error lists the titles found to show what the tab held instead.
        throw new AssertionError("no card " + title + " in " + titles(rv));
    }

    private static List<String> dialogTexts() {
        // This collects all texts in the latest dialog's window, so a message can be found
        // wherever it sits.
        return AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private List<String> subscribed(String msisdn) {
        List<String> ids = new java.util.ArrayList<>();
        // The offering ids are read in stored order. For 552000101 that is ["3001", "2001"] until
        // something is deactivated.
        for (JsonElement e : server.state().root.getAsJsonObject("subscriptions").getAsJsonArray(msisdn)) {
            ids.add(e.getAsJsonObject().get("offeringId").getAsString());
        }
        return ids;
    }

    /** The days to renewal that a card shows, from the stand-in's dates: to the day before renewal, less the days gone. */
    private String daysToRenew(String msisdn, String offeringId) throws Exception {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JsonElement e : server.state().root.getAsJsonObject("subscriptions").getAsJsonArray(msisdn)) {
            JsonObject sub = e.getAsJsonObject();
            if (!sub.get("offeringId").getAsString().equals(offeringId)) continue;
            // Dates are parsed in the device's default time zone. Division by the day length
            // truncates.
            long activation = f.parse(sub.get("activationDate").getAsString()).getTime(), day = 86_400_000L;
            // For example, with renewal 30 days after activation and activation 5 days ago: (30 −
            // 1 days) / day = 29, less 5 days gone, gives "24 days".
            long days = (f.parse(sub.get("renewalDate").getAsString()).getTime() - day - activation) / day
                    - (System.currentTimeMillis() - activation) / day;
            return days + " days";
        }
        throw new AssertionError("no subscription " + offeringId);
    }

    @Test
    public void tabsListTheUsersOffersAndDeactivateGoesThroughItsConfirmation() {
        UserInformationActivity info = informationOf("552000101");
        SubscriptionsActivity s = subscriptions(info);
        // Tab 1 is selected before tab 0. Tab 3 is empty for this user.
        RecyclerView internet = cards(s, 1);
        assertEquals(List.of("Internet 2 GB"), titles(internet));
        assertEquals(List.of("Call 200"), titles(cards(s, 0)));
        assertEquals(List.of(), titles(cards(s, 3)));

        // A second thought: No closes the confirmation and nothing changes.
        View call = card(cards(s, 0), "Call 200");
        AppDriver.tap(call.findViewById(R.id.button_deactivate));
        assertTrue(dialogTexts().contains("Do you want to deactivate this package?"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // No closes the confirmation, and the server still holds both 3001 and 2001.
        AppDriver.tap(confirm.findViewById(R.id.btn_no));
        assertTrue(!confirm.isShowing());
        assertEquals(List.of("3001", "2001"), subscribed("552000101"));

        AppDriver.tap(call.findViewById(R.id.button_deactivate));
        // Yes removes 2001 (Call 200), leaving only 3001. The tabs reload after OK, so they are
        // waited for before tab 0 is read as empty.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        AppDriver.waitFor("the result", () -> dialogTexts().contains("Call 200 is deactivated."));
        assertEquals(List.of("3001"), subscribed("552000101"));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay));
        waitForTabs(s);
        assertEquals(List.of(), titles(cards(s, 0)));

        // Read again: the offer is gone.
        s.finish();
        // A new subscriptions screen opened from the same information screen reads the server
        // again.
        SubscriptionsActivity again = subscriptions(info);
        assertEquals(List.of(), titles(cards(again, 0)));
        assertEquals(List.of("Internet 2 GB"), titles(cards(again, 1)));
    }

    @Test
    public void renewRestoresTheAllowanceAndTheHeaderOpensTheDetails() throws Exception {
        SubscriptionsActivity s = subscriptions(informationOf("552000102"));
        assertEquals(List.of(), titles(cards(s, 0)));
        View mix = card(cards(s, 3), "Mix 5 GB + 300 min");
        // The usage texts fill in after the cards, so they are waited for.
        AppDriver.waitFor("the usage", () -> AppDriver.texts(mix).containsAll(List.of("3000 MB / 5120", "120 min / 300")));
        assertEquals("24 days", daysToRenew("552000102", "5001")); // started five days ago
        assertTrue(AppDriver.texts(mix).contains("24 days"));

        ExpandableLayout title = mix.findViewById(R.id.expandable_title_layout), detail = mix.findViewById(R.id.expandable_detail_layout);
        // Each tap on the header swaps which of the two layouts is expanded.
        AppDriver.tap(mix.findViewById(R.id.detail_header_layout));
        assertTrue(detail.isExpanded() && !title.isExpanded());
        AppDriver.tap(mix.findViewById(R.id.detail_header_layout));
        assertTrue(title.isExpanded() && !detail.isExpanded());

        AppDriver.tap(mix.findViewById(R.id.button_renew));
        assertTrue(dialogTexts().contains("Do you want to renew this package?"));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        AppDriver.waitFor("the result", () -> dialogTexts().contains("Mix 5 GB + 300 min is renewed."));
        // Renewing appends an order at the end of "orders", with key C003 and actionType "1".
        JsonObject order = server.state().array("orders").get(server.state().array("orders").size() - 1).getAsJsonObject();
        assertEquals("C003", order.get("orderKey").getAsString());
        assertEquals("1", order.getAsJsonObject("details").get("actionType").getAsString());
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay));
        waitForTabs(s);
        View renewed = card(cards(s, 3), "Mix 5 GB + 300 min");
        // After renewal the allowance is full again: 5120 MB and 300 min. The renewal countdown
        // restarts: 29 days, since no day has gone yet.
        AppDriver.waitFor("the full allowance", () -> AppDriver.texts(renewed).containsAll(List.of("5120 MB / 5120", "300 min / 300")));
        assertEquals("29 days", daysToRenew("552000102", "5001"));
        assertTrue(AppDriver.texts(renewed).contains("29 days"));
    }

    @Test
    public void theStandInsRefusalsShowAndAnEndedSessionLogsOut() {
        UserInformationActivity info = informationOf("552000101");
        JsonObject user = server.state().user("552000101");
        // Removing the user from "users" makes the server refuse the subscriptions request. The
        // screen then shows no-data and hides its content.
        server.state().array("users").remove(user);
        AppDriver.tap(info.findViewById(R.id.packagesLayout));
        SubscriptionsActivity gone = AppDriver.next(SubscriptionsActivity.class);
        AppDriver.waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && dialogTexts().contains("The number 552000101 is not one of the company's numbers."));
        assertEquals(View.VISIBLE, gone.findViewById(R.id.noDataFound).getVisibility());
        assertEquals(View.GONE, gone.findViewById(R.id.contentLayout).getVisibility());
        gone.finish();

        // Restoring the user lets a fresh screen load the cards again.
        server.state().array("users").add(user);
        SubscriptionsActivity s = subscriptions(info);
        View call = card(cards(s, 0), "Call 200");
        // Index 1 is 2001, Call 200, which is removed after its card is shown. Renewing it is then
        // refused as not active.
        server.state().root.getAsJsonObject("subscriptions").getAsJsonArray("552000101").remove(1);
        AppDriver.tap(call.findViewById(R.id.button_renew));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        AppDriver.waitFor("the refusal", () -> dialogTexts().contains("This package is not active on 552000101."));

        // Removing "sessions" ends the session, so the next deactivate returns to login. 3001
        // stays subscribed because that deactivation never happened.
        server.state().root.remove("sessions");
        View internet = card(cards(s, 1), "Internet 2 GB");
        AppDriver.tap(internet.findViewById(R.id.button_deactivate));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        AppDriver.next(UserLoginActivity.class);
        assertEquals(List.of("3001"), subscribed("552000101"));
    }
}
