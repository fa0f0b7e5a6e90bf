/*
 * Drives the Packages screen from a fresh login: its five tabs, search, filter dialog, subscribing
 * chosen users and the roaming country search. openPackages opens the screen and waits until the
 * tabs and pager adapter exist; page then selects a tab and waits for that page's fragment view.
 * Offer texts are read by binding each item of the shown lists into a new view holder, so cards
 * are read without laying out the page. Subscriptions are checked both in the server's JSON state
 * and on the user's own Subscriptions screen, which is reached through the dashboard field set by
 * openPackages.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.PackagesActivity;
import com.es.b2bbakcell.activities.landingactivities.RoamingOfferActivity;
import com.es.b2bbakcell.activities.landingactivities.SubscriptionsActivity;
import com.es.b2bbakcell.activities.landingactivities.UserInformationActivity;
import com.es.b2bbakcell.activities.landingactivities.UsersSelectionActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Packages: tabs, search, filter, subscribing chosen users; roaming offers for a country. */
public class PackagesTest extends AppTestBase {

    /**
     * Set by openPackages and used later to return to the footer after the Packages screen is
     * finished.
     */
    private DashBoardActivity dashboard;

    /** From the start: login, footer services, Packages; the tabs once the offers came. */
    private PackagesActivity openPackages() {
        dashboard = AppDriver.loginToDashboard();
        AppDriver.openService(dashboard, "packages");
        PackagesActivity p = AppDriver.next(PackagesActivity.class);
        // The screen counts as ready only with five tabs and a pager adapter; the roaming page is
        // tab index 4.
        AppDriver.waitFor("the package tabs", () -> ((TabLayout) p.findViewById(R.id.tabLayout)).getTabCount() == 5
                && ((ViewPager) p.findViewById(R.id.viewPager)).getAdapter() != null);
        return p;
    }

    /** Selects a tab and returns the view of its page. */
    private static View page(PackagesActivity p, int tab) {
        TabLayout tabs = p.findViewById(R.id.tabLayout);
        // The tab strip is TabLayout's first child, and its children are the tab views, so the
        // index picks the tab to tap.
        AppDriver.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(tab));
        ViewPager pager = p.findViewById(R.id.viewPager);
        // A one-element array because the lambda cannot assign a local variable; it carries the
        // page view out of the wait.
        View[] page = new View[1];
        AppDriver.waitFor("page " + tab, () -> pager.getCurrentItem() == tab && (page[0] = ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, tab)).getView()) != null);
        return page[0];
    }

    /** The cards the shown list holds, each bound as the list binds it. */
    private static List<View> cards(View page, int... ids) {
        List<View> out = new ArrayList<>();
        for (int id : ids) {
            RecyclerView rv = page.findViewById(id);
            // Hidden lists or lists with no adapter are skipped, so only the list the page shows
            // adds cards.
            if (rv.getVisibility() != View.VISIBLE || rv.getAdapter() == null) continue;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                // A new holder is created and bound for every position, so off-screen items are
                // read too; cards come in the order of the ids, then of positions.
                RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
                rv.getAdapter().bindViewHolder(h, i);
                out.add(h.itemView);
            }
        }
        return out;
    }

    private static List<String> names(List<View> cards) {
        List<String> out = new ArrayList<>();
        for (View c : cards) out.add(((TextView) c.findViewById(R.id.tv_offer_name)).getText().toString());
        return out;
    }

    private static List<String> offers(View page) {
        return names(cards(page, R.id.mDiscreteView, R.id.mRecylerview));
    }

    private static View openFilter(PackagesActivity p) {
        AppDriver.tap(p.findViewById(R.id.setting_layout));
        // The filter dialog is found by its fragment tag once the settings icon is tapped.
        return ((androidx.fragment.app.DialogFragment) p.getSupportFragmentManager().findFragmentByTag("supplementary.filter")).getView();
    }

    /** Lays out a list of the filter dialog and returns its row with that text. */
    private static android.widget.CheckBox kind(View filter, int list, String text) {
        RecyclerView kinds = filter.findViewById(list);
        // Measured 720 wide and at most 2000 tall, then laid out, so the list creates its rows as
        // children; without this, getChildCount is zero.
        kinds.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        kinds.layout(0, 0, 720, kinds.getMeasuredHeight());
        for (int i = 0; i < kinds.getChildCount(); i++) {
            // Each row is a CheckBox whose text is the kind's name.
            if (((TextView) kinds.getChildAt(i)).getText().toString().equals(text)) return (android.widget.CheckBox) kinds.getChildAt(i);
        }
        throw new AssertionError("no filter " + text);
    }

    private static void tapKind(View filter, int list, String text) {
        AppDriver.tap(kind(filter, list, text));
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private List<String> subscribed(String msisdn) {
        List<String> ids = new ArrayList<>();
        // Subscriptions are kept per number as an array of objects with an offeringId; a number
        // with none gives an empty list.
        JsonElement all = server.state().root.getAsJsonObject("subscriptions").get(msisdn);
        if (all != null) for (JsonElement e : all.getAsJsonArray()) ids.add(e.getAsJsonObject().get("offeringId").getAsString());
        return ids;
    }

    @Test
    public void tabsSearchAndFilterNarrowTheOffersAndSubscribeAddsThePackageToTheChosenUsers() {
        PackagesActivity p = openPackages();
        View internet = page(p, 1);
        // The internet tab lists three offers and the call tab two.
        assertEquals(List.of("Internet 2 GB", "Internet 10 GB", "Internet Day 1 GB"), offers(internet));
        assertEquals(List.of("Call 200", "Call 1000"), offers(page(p, 0)));
        internet = page(p, 1);

        // Search: a name that none has shows its message; a part of a name keeps that offer.
        AppDriver.tap(p.findViewById(R.id.search_menu));
        AppDriver.type(p, R.id.et_search, "gigabyte");
        // A final copy for the lambdas, because internet is assigned again later.
        View shown = internet;
        AppDriver.waitFor("no results", () -> shown.findViewById(R.id.no_search_layout).getVisibility() == View.VISIBLE);
        assertEquals("No results found", ((TextView) internet.findViewById(R.id.tvNoResultFound)).getText().toString());
        AppDriver.type(p, R.id.et_search, "day");
        // The lower-case "day" finds "Internet Day 1 GB", so the search matches parts of a name
        // regardless of case.
        AppDriver.waitFor("the found offer", () -> offers(shown).equals(List.of("Internet Day 1 GB")));
        assertEquals(View.VISIBLE, internet.findViewById(R.id.main_view).getVisibility());
        // Tapping the search icon again closes the search, and all three offers come back.
        AppDriver.tap(p.findViewById(R.id.search_menu));
        assertEquals(3, offers(internet).size());

        // Filter: not every phone offer, and of the phone kinds not internet; the tablet offer stays.
        View filter = openFilter(p);
        // Unchecking the phone offers and the phone Internet kind leaves only "Internet 10 GB",
        // the card that shows the tablet icon in the other test.
        AppDriver.tap(filter.findViewById(R.id.checkbox_app));
        tapKind(filter, R.id.lv_package_phone, "Internet");
        AppDriver.tap(filter.findViewById(R.id.applyFilter));
        List<View> cards = cards(internet, R.id.mDiscreteView, R.id.mRecylerview);
        assertEquals(List.of("Internet 10 GB"), names(cards));

        AppDriver.tap(cards.get(0).findViewById(R.id.btn_subscribe));
        UsersSelectionActivity selection = AppDriver.next(UsersSelectionActivity.class);
        // Two users are chosen, and the confirmation dialog asks about them before Yes is tapped.
        AppDriver.chooseUsers(selection, "552000103", "552000104");
        assertEquals("Do you want to subscribe the selected users to this package?", dialogText(R.id.tv_top_confirmation_msg));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // Waits for the result dialog, whose text ends with the count, here 2 of 2.
        AppDriver.waitFor("the answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_up_msg) != null
                && dialogText(R.id.tv_pop_up_msg).endsWith("is done for 2 of 2 numbers."));
        // The server recorded the same offering id for each chosen number.
        assertEquals(List.of("3002"), subscribed("552000103"));
        assertEquals(List.of("3002"), subscribed("552000104"));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay));
        assertTrue(selection.isFinishing());

        // The user's subscriptions now show the package.
        p.finish();
        AppDriver.footer(dashboard, "users_group");
        UserInformationActivity info = AppDriver.userInformation(dashboard, "552000103");
        AppDriver.tap(info.findViewById(R.id.packagesLayout));
        SubscriptionsActivity s = AppDriver.next(SubscriptionsActivity.class);
        AppDriver.waitFor("the subscription tabs", () -> ((TabLayout) s.findViewById(R.id.tabLayout)).getTabCount() == 5
                && ((ViewPager) s.findViewById(R.id.viewPager)).getAdapter() != null);
        // Tab index 1 is tapped, as on the Packages screen.
        AppDriver.tap(((ViewGroup) ((TabLayout) s.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1));
        ViewPager pager = s.findViewById(R.id.viewPager);
        // The wait ends only when the tab's list holds exactly one item, titled "Internet 10 GB".
        AppDriver.waitFor("the internet subscriptions", () -> {
            View pg = ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, 1)).getView();
            if (pg == null) return false;
            RecyclerView rv = pg.findViewById(R.id.mRecylerview);
            if (rv == null || rv.getAdapter() == null || rv.getAdapter().getItemCount() != 1) return false;
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(0));
            rv.getAdapter().bindViewHolder(h, 0);
            return ((TextView) h.itemView.findViewById(R.id.subs_title_txt)).getText().toString().equals("Internet 10 GB");
        });
    }

    @Test
    public void cardsShowTheirDevicesAndTheFilterKeepsItsChoiceAndSaysWhenNothingMatches() {
        PackagesActivity p = openPackages();
        View internet = page(p, 1);
        List<View> cards = cards(internet, R.id.mDiscreteView, R.id.mRecylerview);
        int[] icons = {R.id.ic_offer_group_phone, R.id.ic_offer_group_tab, R.id.ic_offer_group_desktop};
        // Expected visibility of the phone, tablet and computer icons: the first card shows only
        // phone, the second only tablet.
        int[][] shown = {{View.VISIBLE, View.GONE, View.GONE}, {View.GONE, View.VISIBLE, View.GONE}};
        for (int c = 0; c < 2; c++) {
            assertEquals(View.VISIBLE, cards.get(c).findViewById(R.id.offer_group_layout).getVisibility());
            for (int i = 0; i < 3; i++) assertEquals(shown[c][i], cards.get(c).findViewById(icons[i]).getVisibility());
            assertEquals(View.GONE, cards.get(c).findViewById(R.id.offer_type_layout).getVisibility());
        }
        View call = cards(page(p, 0), R.id.mDiscreteView, R.id.mRecylerview).get(0);
        // The first call offer shows no device group at all.
        assertEquals(View.GONE, call.findViewById(R.id.offer_group_layout).getVisibility());
        internet = page(p, 1);

        // Only computer offers, and of the phone and tablet kinds just calls and SMS: none of the internet offers.
        View filter = openFilter(p);
        // Unchecking phone and tablet leaves computer offers; with phone Internet and tablet
        // Tablet also unchecked, no internet offer matches.
        AppDriver.tap(filter.findViewById(R.id.checkbox_app));
        AppDriver.tap(filter.findViewById(R.id.checkbox_tab));
        tapKind(filter, R.id.lv_package_phone, "Internet");
        tapKind(filter, R.id.lv_package_tab, "Tablet");
        AppDriver.tap(filter.findViewById(R.id.applyFilter));
        assertEquals(View.VISIBLE, internet.findViewById(R.id.no_search_layout).getVisibility());
        assertEquals("No package matches the filter", ((TextView) internet.findViewById(R.id.tvNoResultFound)).getText().toString());

        // Opened again, the dialog shows that choice; Reset and Apply bring every offer back.
        filter = openFilter(p);
        // Reopened, the dialog keeps the last choice: phone unchecked, computer checked, Internet
        // off and SMS on.
        assertTrue(!((android.widget.CheckBox) filter.findViewById(R.id.checkbox_app)).isChecked()
                && ((android.widget.CheckBox) filter.findViewById(R.id.checkbox_desktop)).isChecked());
        assertTrue(!kind(filter, R.id.lv_package_phone, "Internet").isChecked() && kind(filter, R.id.lv_package_phone, "SMS").isChecked());
        // Reset followed by Apply brings back the list and all three offers.
        AppDriver.tap(filter.findViewById(R.id.btn_reset));
        AppDriver.tap(filter.findViewById(R.id.applyFilter));
        assertEquals(View.VISIBLE, internet.findViewById(R.id.main_view).getVisibility());
        assertEquals(List.of("Internet 2 GB", "Internet 10 GB", "Internet Day 1 GB"), offers(internet));
    }

    /** On the roaming tab: a country typed and Search. */
    private static void searchCountry(View roaming, String country) {
        ((TextView) roaming.findViewById(R.id.allCountiesInout)).setText(country);
        // The Search button reads whatever text was set in the country field.
        AppDriver.tap(roaming.findViewById(R.id.btn_roaming));
    }

    @Test
    public void roamingTabListsTheOffersValidInTheChosenCountry() {
        PackagesActivity p = openPackages();
        View roaming = page(p, 4);

        // A blank country gets the select-a-country toast and opens nothing.
        searchCountry(roaming, "  ");
        assertEquals("Please select a country.", ShadowToast.getTextOfLatestToast());
        // A country with no offers gets its own toast and still opens nothing.
        searchCountry(roaming, "Japan");
        assertEquals("No offers found for this country.", ShadowToast.getTextOfLatestToast());

        // With spaces and lower case, "turkey" still finds offers, while the title shows the text
        // exactly as typed.
        searchCountry(roaming, " turkey ");
        RoamingOfferActivity offers = AppDriver.next(RoamingOfferActivity.class);
        assertEquals(" turkey ", ((TextView) offers.findViewById(R.id.tv_country_name)).getText().toString());
        // The lists are read from the window's decor view; "1/2" marks the first of the two
        // offers.
        assertEquals(List.of("Roaming Europe 1 GB", "Roaming Calls 60 min"), names(cards(offers.getWindow().getDecorView(), R.id.discreteView, R.id.roaming_offers)));
        assertEquals("1/2", ((TextView) offers.findViewById(R.id.tvPagination)).getText().toString());

        searchCountry(roaming, "Germany");
        RoamingOfferActivity germany = AppDriver.next(RoamingOfferActivity.class);
        // Germany matches only the Europe offer, a shorter list than Turkey's.
        assertEquals(List.of("Roaming Europe 1 GB"), names(cards(germany.getWindow().getDecorView(), R.id.discreteView, R.id.roaming_offers)));
    }
}
