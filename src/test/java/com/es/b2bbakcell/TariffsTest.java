/*
 * Drives the app under Robolectric from login to the tariff carousel and checks it against the
 * test server's data. It covers which tariffs appear and in what order, how each card's expandable
 * sections open one at a time, and what subscribing does to the chosen users. tariffCards does the
 * shared navigation and keeps the dashboard in a field so a test can later go back to the footer.
 * The card lookups scroll the carousel so that off-screen cards get bound before their views are
 * read. Some tests edit server.state() before navigating and others part way through, to shape
 * what the app's next request sees.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.TariffsActivity;
import com.es.b2bbakcell.activities.landingactivities.UserInformationActivity;
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity;
import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity;
import com.es.b2bbakcell.adapters.recyclerviewadapters.TariffsRecyclerAdapterNew;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The PIC's tariffs by type, their cards' sections; changing chosen users' tariff. */
public class TariffsTest extends AppTestBase {

    /**
     * Set by tariffCards; the subscribe test reuses it afterwards to reach the users footer, so it
     * is null until tariffCards has run.
     */
    private DashBoardActivity dashboard;

    /** From the start: login, footer tariffs, its "tarrifs" row, the tariff cards. */
    private RecyclerView tariffCards() {
        dashboard = AppDriver.loginToDashboard();
        AppDriver.footer(dashboard, "tarrifs");
        ListView list = dashboard.findViewById(R.id.tariffsList);
        // Row 0 must read Tariffs and row 1 Closed user group; each row view is built by getView
        // with no recycled view, and only its first text is compared.
        assertEquals(List.of("Tariffs", "Closed user group"), List.of(AppDriver.texts(list.getAdapter().getView(0, null, list)).get(0),
                AppDriver.texts(list.getAdapter().getView(1, null, list)).get(0)));
        // The tap goes to parentLayout in the view getView returns for row 0, and the next
        // activity must be TariffsActivity.
        AppDriver.tap(list.getAdapter().getView(0, null, list).findViewById(R.id.parentLayout));
        TariffsActivity t = AppDriver.next(TariffsActivity.class);
        RecyclerView rv = t.findViewById(R.id.myviewpager);
        // Waits until the carousel has an adapter, taken here as the sign that the tariffs have
        // arrived and cards can be bound.
        AppDriver.waitFor("the tariffs", () -> rv.getAdapter() != null);
        return rv;
    }

    /** Swipes the carousel to a position and returns the card shown there. */
    private static View cardAt(RecyclerView rv, int position) {
        // scrollToPosition only requests the move, so the holder at that position may not exist
        // until layout has run during the wait.
        rv.scrollToPosition(position);
        // Each wait idles 100 ms of the looper: the cards fill their attribute rows 10 ms after binding.
        AppDriver.waitFor("card " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the first text of each card, which is its title, scrolling to every position in turn
     * so each card is bound when read; the result is in adapter order.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(AppDriver.texts(cardAt(rv, i)).get(0));
        return out;
    }

    /**
     * Linear search by title that scrolls again to the matching position so the returned view is
     * the bound one; throws AssertionError listing all titles when none matches.
     */
    private static View card(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (AppDriver.texts(cardAt(rv, i)).get(0).equals(name)) return cardAt(rv, i);
        throw new AssertionError("no card " + name + " in " + names(rv));
    }

    /**
     * Returns, in the order of ids, whether each ExpandableLayout in the card is expanded; callers
     * compare Arrays.toString of it, such as [true, false, false, false]; an id that is not an
     * ExpandableLayout throws ClassCastException.
     */
    private static boolean[] open(View card, int... ids) {
        boolean[] out = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) out[i] = ((ExpandableLayout) card.findViewById(ids[i])).isExpanded();
        return out;
    }

    /**
     * Empty string when there is no latest dialog, it is no longer showing, or it lacks the view,
     * so waitFor conditions can call startsWith or equals without null checks.
     */
    private static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView v = d == null || !d.isShowing() ? null : d.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    /**
     * Joins the user's tarif_id and offeringName from the server state with a space, giving for
     * example "1001 " followed by the tariff's name.
     */
    private String tariffOf(String msisdn) {
        return server.state().user(msisdn).get("tarif_id").getAsString() + " " + server.state().user(msisdn).get("offeringName").getAsString();
    }

    @Test
    public void theAllowedTariffsShowByTypeAndTheirSectionsExpandAndCollapse() {
        RecyclerView rv = tariffCards();
        // The PIC may offer 1001-1003: Biznes Unlimited (1004) is left out; each type has its own card.
        assertEquals(List.of("Biznes Start", "Biznes Plus", "Biznes Premium"), names(rv));
        // The first card is bound by CorporateViewHolder and the second by IndividualViewHolder,
        // which is why the two section sets tested below differ.
        assertTrue(rv.getChildViewHolder(card(rv, "Biznes Start")) instanceof TariffsRecyclerAdapterNew.CorporateViewHolder);
        assertTrue(rv.getChildViewHolder(card(rv, "Biznes Plus")) instanceof TariffsRecyclerAdapterNew.IndividualViewHolder);
        View start = card(rv, "Biznes Start");
        assertTrue(AppDriver.texts(start).containsAll(List.of("Monthly fee", "15", "Calls: 500", "500", "SMS", "100", "5 GB")));
        assertTrue(AppDriver.texts(card(rv, "Biznes Plus")).containsAll(List.of("1000", "min", "SMS", "200", "Internet", "10 GB", "4G")));

        // Corporate: title, package price, pay-as-you-go details, description; one open at a time.
        int[] sections = {R.id.expandable_title_layout, R.id.expandable_package_price_layout, R.id.expandable_payg_price_layout, R.id.expandable_detail_layout};
        // A freshly bound corporate card has only its title section expanded.
        assertEquals("[true, false, false, false]", java.util.Arrays.toString(open(start, sections)));
        // Tapping second_layout expands the package price section and collapses the title.
        AppDriver.tap(start.findViewById(R.id.second_layout));
        assertEquals("[false, true, false, false]", java.util.Arrays.toString(open(start, sections)));
        // fouth_layout expands the description section, the fourth id in sections.
        AppDriver.tap(start.findViewById(R.id.fouth_layout));
        assertEquals("[false, false, false, true]", java.util.Arrays.toString(open(start, sections)));
        // A second tap on the open section collapses it and the title expands again, so each state
        // checked here has exactly one section open.
        AppDriver.tap(start.findViewById(R.id.fouth_layout));
        assertEquals("[true, false, false, false]", java.util.Arrays.toString(open(start, sections)));

        // Individual: title, details, description.
        View plus = card(rv, "Biznes Plus");
        // The individual card has three sections, with second_layout and third_layout as their tap
        // targets.
        int[] parts = {R.id.expandable_title_layout, R.id.expandable_detail_layout, R.id.expandable_description_layout};
        AppDriver.tap(plus.findViewById(R.id.second_layout));
        assertEquals("[false, true, false]", java.util.Arrays.toString(open(plus, parts)));
        AppDriver.tap(plus.findViewById(R.id.third_layout));
        assertEquals("[false, false, true]", java.util.Arrays.toString(open(plus, parts)));
        AppDriver.tap(plus.findViewById(R.id.third_layout));
        assertEquals("[true, false, false]", java.util.Arrays.toString(open(plus, parts)));
    }

    @Test
    public void subscribeChangesTheChosenUsersTariffAndTheirInformationShowsIt() {
        RecyclerView rv = tariffCards();
        // Subscribing from the 1003 card opens the user selection screen.
        AppDriver.tap(card(rv, "Biznes Premium").findViewById(R.id.button_subscribe));
        UsersSelectionActivity selection = AppDriver.next(UsersSelectionActivity.class);
        // Choosing two numbers raises the confirmation dialog whose top message is read next.
        AppDriver.chooseUsers(selection, "552000101", "552000102");
        assertEquals("The new tariff takes effect at once and the monthly fee is charged in full.", dialogText(R.id.tv_top_confirmation_msg));

        // A second thought: No closes the confirmation and nothing changes.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_no));
        // After No, the server still holds tariff 1001 for 552000101.
        assertEquals("1001 Biznes Start", tariffOf("552000101"));
        // nextLayout reopens the confirmation for the same selection, and Yes sends the order.
        AppDriver.tap(selection.findViewById(R.id.nextLayout));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // Waits for the reply dialog, then checks that its count, 2 of 2, matches the two numbers
        // chosen.
        AppDriver.waitFor("the stand-in's answer", () -> dialogText(R.id.tv_pop_up_msg).startsWith("Order"));
        assertTrue(dialogText(R.id.tv_pop_up_msg).endsWith("is done for 2 of 2 numbers."));
        assertEquals("1003 Biznes Premium", tariffOf("552000101"));
        assertEquals("1003 Biznes Premium", tariffOf("552000102"));
        // The last entry in the server's orders array is the order just sent.
        JsonArray orders = server.state().array("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("CH06", order.get("orderKey").getAsString());
        List<String> was = new ArrayList<>();
        // Each receiver entry carries a tariffIds value, collected in the order the entries
        // appear; 552000101 was shown with 1001 before the change.
        for (JsonElement e : order.getAsJsonObject("details").getAsJsonArray("recieverMsisdn")) was.add(e.getAsJsonObject().get("tariffIds").getAsString());
        assertEquals(List.of("1001", "1002"), was);
        // Okay on the result dialog finishes the selection screen.
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay));
        assertTrue(selection.isFinishing());

        // The user's information, read again from the stand-in, shows the new tariff.
        AppDriver.footer(dashboard, "users_group");
        UserInformationActivity info = AppDriver.userInformation(dashboard, "552000101");
        assertEquals("Biznes Premium", ((TextView) info.findViewById(R.id.xxlLabel)).getText().toString());
    }

    @Test
    public void sortOrderPlacesTheCardsAndSubscribableDecidesTheButton() {
        // Edits happen before login so the first tariff load sees them; each entry keeps its
        // header under either corporate or individual.
        for (JsonElement e : server.state().array("tariffs")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject header = (t.has("corporate") ? t.getAsJsonObject("corporate") : t.getAsJsonObject("individual")).getAsJsonObject("header");
            if (header.get("offeringId").getAsString().equals("1003")) {
                // Tariff 1003 gets sortOrder 0 and subscribable 2, and 1001 gets subscribable 3.
                t.addProperty("sortOrder", "0");
                header.addProperty("subscribable", "2");
            }
            if (header.get("offeringId").getAsString().equals("1001")) header.addProperty("subscribable", "3");
        }
        RecyclerView rv = tariffCards();
        // With sortOrder 0, the 1003 card comes before the other two.
        assertEquals(List.of("Biznes Premium", "Biznes Start", "Biznes Plus"), names(rv));
        TextView subscribed = card(rv, "Biznes Premium").findViewById(R.id.button_subscribe);
        // Subscribable 2 gives a disabled Subscribed button, 3 an enabled Renew, and the unchanged
        // 1002 card keeps an enabled button.
        assertEquals("Subscribed", subscribed.getText().toString());
        assertFalse(subscribed.isEnabled());
        TextView renew = card(rv, "Biznes Start").findViewById(R.id.button_subscribe);
        assertEquals("Renew", renew.getText().toString());
        assertTrue(renew.isEnabled());
        assertTrue(card(rv, "Biznes Plus").findViewById(R.id.button_subscribe).isEnabled());
    }

    @Test
    public void aRefusedChangeShowsWhyAndAnEndedSessionLogsOut() {
        RecyclerView rv = tariffCards();
        AppDriver.tap(card(rv, "Biznes Plus").findViewById(R.id.button_subscribe));
        UsersSelectionActivity selection = AppDriver.next(UsersSelectionActivity.class);
        // The entry is removed after the selection screen opened, so the app learns of it only
        // when the order is sent.
        server.state().array("tariffs").remove(1); // Biznes Plus is withdrawn meanwhile
        AppDriver.chooseUsers(selection, "552000101");
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // The refusal leaves the selection screen open and the user's tariff as it was.
        AppDriver.waitFor("the refusal", () -> dialogText(R.id.tv_pop_up_msg).equals("Unknown tariff."));
        assertFalse(selection.isFinishing());
        assertEquals("1001 Biznes Start", tariffOf("552000101"));

        // Without sessions, the next order attempt gets an ended-session reply and the app must
        // show UserLoginActivity.
        server.state().root.remove("sessions");
        AppDriver.tap(selection.findViewById(R.id.nextLayout));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        AppDriver.next(UserLoginActivity.class);
    }
}
