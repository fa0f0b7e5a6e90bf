/*
 * Robolectric tests that log in to the dashboard, open each side-menu page (notifications, store
 * locator, FAQ, contact us, live chat) and check what it shows and which intents it starts. Tests
 * that need other data edit the server state before calling loginToDashboard, so the app loads the
 * edited data. Started activities are read one at a time from the application's queue. Map markers
 * and camera are read through private fields of the map widget by reflection. A system property is
 * set before each test and cleared after it.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.PackagesActivity;
import com.es.b2bbakcell.activities.landingactivities.TariffsActivity;
import com.es.b2bbakcell.fragments.mapfragments.MapListPagerFragment;
import com.es.b2bbakcell.fragments.mapfragments.MapViewPagerFragment;
import com.es.b2bbakcell.models.gsonmodels.faqmodels.Faqs;
import com.es.b2bbakcell.tools.preferences.BakcellPreferences;
import com.es.b2bbakcell.widgets.menuwidgets.verticalmenuwidgets.ViewItemVerticalMenus;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Stream;

/** The drawer pages (notifications, store locator, FAQ, contact us, live chat) from the start. */
public class DrawerPagesTest extends AppTestBase {

    /**
     * Every shadowOf(app) call below reads this application: started activities, granted
     * permissions and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, ahead of any activity creation, so every spinner the test builds
     * picks up the property.
     */
    @Before
    public void prepare() throws Exception {
        // a spinner's pick reaches its listener with the picked row's view, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void cleanUp() {
        // System properties are global to the JVM, so clearing them here keeps the setting from
        // reaching later test classes.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Opens the drawer and taps the item the stand-in's menu names. */
    private static void drawer(DashBoardActivity dash, String key) {
        // The hamburger tap must come first to open the drawer. Items are matched on their menu
        // key text, not their visible label. If no key matches, the AssertionError names the key.
        AppDriver.tap(dash.findViewById(R.id.hamburgerMenuLayout));
        ViewGroup items = dash.findViewById(R.id.verticalMenuLayout);
        for (int i = 0; i < items.getChildCount(); i++) {
            ViewItemVerticalMenus item = (ViewItemVerticalMenus) items.getChildAt(i);
            if (item.getVerticalMenuKey().getText().toString().equals(key)) {
                AppDriver.tap(item.findViewById(R.id.verticalMenuItemLayout));
                return;
            }
        }
        throw new AssertionError("no drawer item " + key);
    }

    private static View page(DashBoardActivity dash, String tag) {
        // Pages are fragments tagged "menu_type_" plus the menu key. waitFor polls until the tag
        // is registered, and only then is its view read.
        AppDriver.waitFor(tag, () -> dash.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return dash.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start. A
        // later assertNull on the queue then means nothing else was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        return intent;
    }

    private static Intent chosen(Intent chooser) {
        // Share and email actions are wrapped in a chooser; this checks the wrapper's action and
        // returns the inner intent from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static String dialogMessage() {
        // Reads the message of the most recent dialog by its tv_pop_up_msg view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_up_msg)).getText().toString();
    }

    // ---- notifications

    /** Scrolls the list to the notification with that message. */
    private static View notificationRow(RecyclerView list, String message) {
        // A RecyclerView only binds rows near the screen, so each position is scrolled to and laid
        // out with idle before findViewHolderForAdapterPosition. Without the scroll, an off-screen
        // row would have no view holder.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (AppDriver.texts(row).contains(message)) return row;
        }
        throw new AssertionError("no notification " + message);
    }

    @Test
    public void bellListsNotificationsAndTheirButtonsOpenTariffOrPackages() {
        // An entry with button text but an empty actionType is appended before login. The list
        // below then expects five notifications, this one included.
        JsonObject broken = new JsonObject();
        broken.addProperty("id", "9");
        broken.addProperty("message", "A notification with a button but no action.");
        broken.addProperty("datetime", "2024-11-01 08:00:00");
        broken.addProperty("actionType", "");
        broken.addProperty("btnTxt", "Open");
        broken.addProperty("read", false);
        server.state().array("notifications").add(broken);

        DashBoardActivity dash = AppDriver.loginToDashboard();
        AppDriver.tap(dash.findViewById(R.id.notificationsLayout));
        RecyclerView list = page(dash, "menu_type_notifications").findViewById(R.id.notificationsList);
        AppDriver.waitFor("the notifications", () -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(list.getChildAt(0)).contains("Internet package 10 GB is now cheaper."));
        // Opening the list has to mark every notification read in the server state, not just the
        // visible ones.
        for (JsonElement n : server.state().array("notifications"))
            assertTrue(n.getAsJsonObject().get("read").getAsBoolean());

        AppDriver.tap(notificationRow(list, "New tariff Biznes Premium is available for your company.").findViewById(R.id.btn_renew));
        Intent tariff = started();
        assertEquals(TariffsActivity.class.getName(), tariff.getComponent().getClassName());
        // The tariff notification's button opens TariffsActivity with that tariff's id in the
        // navigation extra.
        assertEquals("1003", tariff.getStringExtra("key.tariff.navigation.id"));

        AppDriver.tap(notificationRow(list, "Internet package 10 GB is now cheaper.").findViewById(R.id.btn_renew));
        assertEquals(PackagesActivity.class.getName(), started().getComponent().getClassName());

        AppDriver.tap(notificationRow(list, "A notification with a button but no action.").findViewById(R.id.btn_renew));
        // An empty action gives the no-customer-data toast and starts no activity; the assertNull
        // works because both earlier intents were already consumed.
        assertEquals(app.getString(R.string.error_message_no_customer_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        View noButton = notificationRow(list, "Your invoice for last month is ready.").findViewById(R.id.btn_renew);
        // A notification without a button keeps the button INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, noButton.getVisibility());
    }

    @Test
    public void noNotificationsShowsTheEmptyState() {
        // Replaces the notifications with an empty array before login; this page is reached
        // through the drawer instead of the bell.
        server.state().root.add("notifications", new JsonArray());
        DashBoardActivity dash = AppDriver.loginToDashboard();
        drawer(dash, "notifications");
        View page = page(dash, "menu_type_notifications");
        AppDriver.waitFor("the empty state", () -> page.findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE);
        // In the empty state the list itself is GONE while noDataFound is visible.
        assertEquals(View.GONE, page.findViewById(R.id.notificationsList).getVisibility());
    }

    // ---- store locator

    /** What the maps stand-in keeps (markers, camera) is private to it: read by name. */
    private static Object kept(Object owner, String name) {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses. Any
        // reflection failure becomes an AssertionError so the test fails rather than erroring.
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static GoogleMap map(View page) {
        // The map object is held in the mapView widget's googleMap field.
        return (GoogleMap) kept(page.findViewById(R.id.mapView), "googleMap");
    }

    private static int markers(GoogleMap map) {
        return ((List<?>) kept(map, "markers")).size();
    }

    private static void assertCamera(GoogleMap map, double lat, double lng, float zoom) {
        // Latitude, longitude and zoom are compared within 1e-3, which absorbs floating rounding
        // in the camera values.
        LatLng target = (LatLng) kept(map, "cameraTarget");
        assertEquals(lat, target.latitude, 1e-3);
        assertEquals(lng, target.longitude, 1e-3);
        assertEquals(zoom, (float) kept(map, "cameraZoom"), 1e-3);
    }

    // The store locator's pages are children of its fragment.
    private static View pagerPage(DashBoardActivity dash, Class<? extends Fragment> kind) {
        // The map and list tabs are fragments one level below the store locator fragment. The wait
        // lasts until an instance of the requested class has a view; then the first such instance
        // is returned.
        AppDriver.waitFor(kind.getSimpleName(), () -> childFragments(dash).anyMatch(f -> kind.isInstance(f) && f.getView() != null));
        return childFragments(dash).filter(kind::isInstance).findFirst().get().getView();
    }

    private static Stream<Fragment> childFragments(DashBoardActivity dash) {
        // Looks only one level deep: the child fragments of each top-level fragment.
        return dash.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream());
    }

    private static void pick(Spinner spinner, String item) {
        // Matches on the adapter item's toString. With the property from prepare, setSelection
        // reaches the spinner's listener as a user pick would.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no " + item + " to pick");
    }

    private void placeDeviceNear28Mall() {
        // Turns location and the GPS provider on, then reports a fix stamped with the current
        // time. The store locator measures its distances from that fix.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.3800);
        here.setLongitude(49.8500);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    @Test
    public void storeLocatorPlacesStoresNearestFirstAndListCallsAStore() {
        // Granting both location permissions before login lets the drawer open the store locator
        // directly, with no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        placeDeviceNear28Mall();
        DashBoardActivity dash = AppDriver.loginToDashboard();
        drawer(dash, "store_locator");
        View mapPage = pagerPage(dash, MapViewPagerFragment.class);
        // The map must be visible and hold four store markers before the nearest list is checked.
        AppDriver.waitFor("the stores on the map", () -> mapPage.findViewById(R.id.mapView).getVisibility() == View.VISIBLE
                && markers(map(mapPage)) == 4);
        ViewGroup nearest = mapPage.findViewById(R.id.nearStoreView);
        AppDriver.waitFor("the nearest stores", () -> nearest.getChildCount() == 3);
        // The nearest panel holds three of the four stores, ordered by distance from the simulated
        // fix: 0.1 km, then 1.56 km, then 27.91 km. Each is shown as a name followed by its
        // distance.
        assertEquals(List.of("28 Mall store", "0.1 km", "Head office", "1.56 km", "Sumgait dealer", "27.91 km"),
                AppDriver.texts(nearest));

        ((TabLayout) page(dash, "menu_type_store_locator").findViewById(R.id.tabLayout)).getTabAt(1).select();
        // After selecting tab 1, the list page is the MapListPagerFragment child.
        View listPage = pagerPage(dash, MapListPagerFragment.class);
        ExpandableListView list = listPage.findViewById(R.id.expandableListStoreLocator);
        Spinner cities = listPage.findViewById(R.id.sp_store_locator_cities);
        // Waiting for the city spinner's selected view ensures it is laid out, so the pick below
        // reaches its listener.
        AppDriver.waitFor("the store list", () -> list.getExpandableListAdapter().getGroupCount() == 4 && cities.getSelectedView() != null);
        pick(cities, "Ganja");
        // Filtering by Ganja leaves one group, and expanding it creates the child row that holds
        // the contact numbers.
        AppDriver.waitFor("Ganja's stores", () -> list.getExpandableListAdapter().getGroupCount() == 1);
        list.expandGroup(0);
        AppDriver.waitFor("Ganja's numbers", () -> list.findViewById(R.id.tv_contact_2) != null);
        AppDriver.tap(list.findViewById(R.id.tv_contact_2));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The second contact opens the dialer with a tel: URI, not a direct call.
        assertEquals("tel:+994222560102", dial.getDataString());
    }

    @Test
    public void storeLocatorWithoutPermissionAsksForItAndOpensOnceGranted() {
        DashBoardActivity dash = AppDriver.loginToDashboard();
        drawer(dash, "store_locator");
        // Without a location permission, the store_locator item asks for coarse location and does
        // not add the page yet.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(dash).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(dash.getSupportFragmentManager().findFragmentByTag("menu_type_store_locator"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric does not answer permission requests by itself, so the result is delivered by
        // hand with the request code just recorded. A grant result of 0 is
        // PackageManager.PERMISSION_GRANTED. The page call that follows fails unless the fragment
        // then appears.
        dash.onRequestPermissionsResult(shadowOf(dash).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{0});
        page(dash, "menu_type_store_locator");
    }

    @Test
    public void mapFiltersStoresByTypeAndCity() {
        // Only coarse location is granted and no fix is simulated, so this test only uses the
        // spinners.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DashBoardActivity dash = AppDriver.loginToDashboard();
        drawer(dash, "store_locator");
        View mapPage = pagerPage(dash, MapViewPagerFragment.class);
        GoogleMap map = map(mapPage);
        AppDriver.waitFor("the stores on the map", () -> markers(map) == 4);
        Spinner types = mapPage.findViewById(R.id.sp_store_locator_services);
        AppDriver.waitFor("the type spinner", () -> types.getSelectedView() != null);

        // The Dealer type leaves one marker. idle lets the camera move finish before it is read;
        // the camera then centres on that dealer at zoom 15.
        pick(types, "Dealer");
        AppDriver.waitFor("the dealer alone", () -> markers(map) == 1);
        AppDriver.idle();
        assertCamera(map, 40.5897, 49.6686, 15f);

        // Dealer combined with Ganja matches no store, so the map has zero markers and the zoom
        // drops to 1.
        pick(mapPage.findViewById(R.id.sp_store_locator_cities), "Ganja");
        AppDriver.waitFor("no dealer in Ganja", () -> markers(map) == 0);
        assertEquals(1f, (float) kept(map, "cameraZoom"), 1e-3);
    }

    // ---- FAQ

    @Test
    public void faqCategoriesAndHeaderSearch() {
        // The header search filters the current category's questions, here Users: "lost" matches
        // one question and "roaming" matches none.
        DashBoardActivity dash = AppDriver.loginToDashboard();
        ExpandableListView questions = faqUsersQuestions(dash);
        AppDriver.tap(dash.findViewById(R.id.search_menu));
        AppDriver.type(dash, R.id.et_search, "lost");
        AppDriver.waitFor("the search result", () -> questions.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("How do I report a lost SIM?", groupQuestion(questions, 0));

        AppDriver.type(dash, R.id.et_search, "roaming");
        AppDriver.waitFor("no match", () -> questions.getExpandableListAdapter().getGroupCount() == 0);
    }

    @Test
    public void faqSearchInAzerbaijaniMatchesACapitalI() {
        // The app language is stored in preferences before login. In an Azerbaijani locale,
        // lowercasing "I" gives the dotless "ı", so a locale-based lowercase of "SIM" would not
        // contain "sim". This test needs the match to still be found.
        BakcellPreferences.Companion.addString(app, "key.current.language", "az");
        DashBoardActivity dash = AppDriver.loginToDashboard();
        ExpandableListView questions = faqUsersQuestions(dash);
        AppDriver.tap(dash.findViewById(R.id.search_menu));
        AppDriver.type(dash, R.id.et_search, "sim");
        AppDriver.waitFor("the search result", () -> questions.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("How do I report a lost SIM?", groupQuestion(questions, 0));
    }

    /** Opens the FAQ from the drawer, checks the first category's questions and switches to the Users category. */
    private static ExpandableListView faqUsersQuestions(DashBoardActivity dash) {
        drawer(dash, "faq");
        View page = page(dash, "menu_type_faq");
        Spinner categories = page.findViewById(R.id.sp_faq);
        ExpandableListView questions = page.findViewById(R.id.faqExpandableListView);
        // The spinner must hold three categories, and the first one, Account, is shown by default
        // before switching.
        AppDriver.waitFor("the categories", () -> categories.getCount() == 3);
        AppDriver.waitFor("the Account questions", () -> groupQuestion(questions, 0).equals("How do I change my password?"));

        // Position 1 is the Users category, and the wait confirms its questions replaced the
        // Account ones.
        categories.setSelection(1);
        AppDriver.waitFor("the Users questions", () -> groupQuestion(questions, 0).equals("How do I change a user's limit?"));
        return questions;
    }

    private static String groupQuestion(ExpandableListView list, int i) {
        // Each group in the FAQ adapter is a Faqs item, and its question is what the list shows.
        return ((Faqs) list.getExpandableListAdapter().getGroup(i)).getQuestion();
    }

    // ---- contact us

    @Test
    public void contactUsOpensEachIntentAndHeadOfficeOpensTheStoreLocator() {
        // Coarse location is granted up front so the head-office icon can open the store locator
        // without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DashBoardActivity dash = AppDriver.loginToDashboard();
        drawer(dash, "contact_us");
        View page = page(dash, "menu_type_contact_us");
        AppDriver.waitFor("the contact details", () -> page.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.texts(page).contains("business@example.az"));

        // Each tap below starts exactly one activity, and started consumes it in the same order.
        AppDriver.tap(page.findViewById(R.id.customerCareNoLayout));
        Intent care = started();
        assertEquals(Intent.ACTION_DIAL, care.getAction());
        assertEquals("tel:+994124981000", care.getDataString());
        AppDriver.tap(page.findViewById(R.id.faxLayout));
        assertEquals("tel:+994124981099", started().getDataString());
        AppDriver.tap(page.findViewById(R.id.emailLayout));
        // Email is sent through a chooser around an ACTION_SENDTO intent, with the address as the
        // first EXTRA_EMAIL entry.
        Intent mail = chosen(started());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("business@example.az", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        AppDriver.tap(page.findViewById(R.id.websiteLayout));
        assertEquals("https://www.example.az", started().getDataString());
        AppDriver.tap(page.findViewById(R.id.facebookLayout));
        assertEquals("https://www.facebook.com/example", started().getDataString());
        AppDriver.tap(page.findViewById(R.id.btn_send));
        // The send button shares the app's promotional text through a chooser, under EXTRA_TEXT.
        assertEquals("Manage your company's numbers with the business app.", chosen(started()).getStringExtra(Intent.EXTRA_TEXT));

        // The head-office icon opens the store locator with an extra marker, five in all. idle
        // lets the camera finish before it is checked for a zoom-15 view of the head office.
        AppDriver.tap(page.findViewById(R.id.HeadOfficeLocationIcon));
        GoogleMap map = map(pagerPage(dash, MapViewPagerFragment.class));
        AppDriver.waitFor("the head office on the map", () -> markers(map) == 5);
        AppDriver.idle();
        assertCamera(map, 40.3717, 49.8352, 15f);
    }

    @Test
    public void contactUsWithoutALinkToastsAndStoreLocatorNeedsPermission() {
        // Blanks the Twitter link in the server state before login, to test a link with no value.
        server.state().root.getAsJsonObject("contactUs").addProperty("twitterLink", "");
        DashBoardActivity dash = AppDriver.loginToDashboard();
        drawer(dash, "contact_us");
        View page = page(dash, "menu_type_contact_us");
        AppDriver.waitFor("the contact details", () -> page.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        AppDriver.tap(page.findViewById(R.id.twitterLayout));
        // A blank link gives the no-customer-data toast and starts nothing.
        assertEquals(app.getString(R.string.error_message_no_customer_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Without a location grant, the offices row behaves like the drawer item: it asks for
        // coarse location and adds no store-locator page.
        AppDriver.tap(page.findViewById(R.id.officesLayout));
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(dash).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(dash.getSupportFragmentManager().findFragmentByTag("menu_type_store_locator"));
    }

    // ---- live chat

    @Test
    public void liveChatOpensTheChatPageAndSaysSoWithoutNetwork() {
        DashBoardActivity dash = AppDriver.loginToDashboard();
        drawer(dash, "live_chat");
        // Live chat is shown in the dashboard's web view container, not in a separate activity.
        assertEquals(View.VISIBLE, dash.findViewById(R.id.webViewContent).getVisibility());
        String url = ((ShadowWebView) Shadow.extract(dash.findViewById(R.id.webView))).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://livechat.example:8444/livezilla/chat.php"));

        AppDriver.tap(dash.findViewById(R.id.hamburgerMenu));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so opening live chat again should
        // show the no-internet dialog. The main content should stay in view and the web view stay
        // hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        drawer(dash, "live_chat");
        assertEquals(app.getString(R.string.message_no_internet), dialogMessage());
        assertEquals(View.VISIBLE, dash.findViewById(R.id.mainContentContainer).getVisibility());
        assertEquals(View.GONE, dash.findViewById(R.id.webViewContent).getVisibility());
    }
}
