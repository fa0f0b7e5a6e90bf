/*
 * Drives the app through Robolectric from splash to login, language choice, fingerprint login, the
 * dashboard's drawer and footer, and logout. Each test checks the dialogs, toasts, saved
 * preferences and the test server's JSON state that the steps leave behind. Before every test,
 * prepare clears the menus-success flag and the user data singleton, so a test cannot reuse an
 * earlier test's in-memory login. The tests reach the login screen through loginScreen and open
 * the dashboard through AppDriver.loginToDashboard. The private helpers read what the assertions
 * compare: dialog messages, drawer rows, footer texts and fragment tags.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity;
import com.es.b2bbakcell.globals.BakcellRootValues;
import com.es.b2bbakcell.tools.preferences.BakcellPreferences;
import com.es.b2bbakcell.userdatamanager.UserDataManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Log in, language, fingerprint, the dashboard's menus and log out, against the backend stand-in. */
public class LoginMenusLogoutTest extends AppTestBase {

    /**
     * Preference key read with getBool after the Settings switch is tapped; one test writes it
     * directly so the next login screen opens with the flag already set.
     */
    private static final String FINGER_FLAG = "key.pic.finger.print.show";
    /**
     * Expected drawer texts in screen order; assertEquals on lists compares order too, and the
     * same list is checked after a live login and after a start from cached menus.
     */
    private static final List<String> DRAWER = Arrays.asList("Notifications", "Store locator", "FAQ", "Contact us",
            "Terms and conditions", "Live chat", "Settings", "Log out");

    /**
     * Robolectric's application, through which preferences, system services, granted permissions
     * and string resources are reached.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void prepare() throws Exception {
        // Runs before each test, because the app's singletons keep their values from one test to
        // the next.
        newProcess();
    }

    /** The app's in-memory state starts afresh, as in a new process (Robolectric keeps app statics between tests). */
    private static void newProcess() {
        // Cleared so a new start does not take the menus as already loaded and fetches or reads
        // them again.
        BakcellRootValues.Singleton.INSTANCE.getInstance().setMenusSuccessStatus(false);
        UserDataManager.Singleton.INSTANCE.getInstance().resetUserDataManager();
    }

    /**
     * Starts at the splash screen and takes the login activity it leads to; with the fingerprint
     * flag set, the scan dialog is already open when this returns.
     */
    private static UserLoginActivity loginScreen() {
        AppDriver.launchSplash();
        return AppDriver.next(UserLoginActivity.class);
    }

    /** Types number and password, taps Log in and returns the message of the dialog that shows. */
    private static String loginMessage(UserLoginActivity login, String number, String password) {
        // Kept so the wait below can tell a newly shown dialog from the one left by the previous
        // call.
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.type(login, R.id.userNameInputField, number);
        AppDriver.type(login, R.id.passwordInputField, password);
        AppDriver.tap(login.findViewById(R.id.loginHolderContainer));
        // All three conditions are needed: the dialog must be new, showing, and hold a message
        // view, which the progress dialog shown during the request lacks.
        AppDriver.waitFor("a message", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_up_msg) != null); // not the progress dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_pop_up_msg)).getText().toString();
        // Tapping OK closes the dialog, so the next call sees a fresh one.
        AppDriver.tap(dialog.findViewById(R.id.btn_okay));
        return message;
    }

    /**
     * Scans the drawer's rows in order and matches any text inside a row; the inner item layout is
     * returned because that is the view tapped.
     */
    private static View drawerItem(DashBoardActivity dash, String title) {
        ViewGroup menu = dash.findViewById(R.id.verticalMenuLayout);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (AppDriver.texts(item).contains(title)) return item.findViewById(R.id.verticalMenuItemLayout);
        }
        // The failure lists every text in the drawer, so a renamed or missing item shows what was
        // there instead.
        throw new AssertionError("No drawer item " + title + " in " + AppDriver.texts(menu));
    }

    private static List<String> footer(DashBoardActivity dash) {
        return AppDriver.texts(dash.findViewById(R.id.bakcellFooterViewLayout));
    }

    private static boolean shows(DashBoardActivity dash, String tag) {
        return dash.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * Makes the shadow report fingerprint hardware with one enrolled finger or none; the returned
     * shadow lets a test make the next scan succeed or fail.
     */
    private ShadowFingerprintManager fingerprints(boolean enrolled) {
        ShadowFingerprintManager fm = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(enrolled ? 1 : 0);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT); // a normal permission: granted on install
        return fm;
    }

    private void endSessions() {
        // The state object is locked while it is changed, the same object the server's side reads
        // from.
        synchronized (server.state()) {
            // With no sessions stored, the server no longer knows the app's token, so its next
            // call is answered as a session that has ended.
            server.state().root.remove("sessions");
        }
    }

    /**
     * Opens the drawer, taps Log out and returns the confirmation dialog, asserting it is on
     * screen; a test calls it again after Cancel has closed the first one.
     */
    private Dialog logoutDialog(DashBoardActivity dash) {
        AppDriver.tap(dash.findViewById(R.id.hamburgerMenuLayout));
        AppDriver.tap(drawerItem(dash, "Log out"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void logInWithNumberAndPassword() {
        UserLoginActivity login = loginScreen();
        // A seven-digit number is rejected with the number message; the second call gets the
        // server's wrong-password answer.
        assertEquals("Please enter a valid number.", loginMessage(login, "5512345", AppDriver.PIC_PASSWORD));
        assertEquals("The number or the password is wrong.", loginMessage(login, AppDriver.PIC, "Wrong#2024"));
        // Only the password is typed again, because the number field still holds the number typed
        // by the previous call.
        AppDriver.type(login, R.id.passwordInputField, AppDriver.PIC_PASSWORD);
        AppDriver.tap(login.findViewById(R.id.loginHolderContainer));
        DashBoardActivity dash = AppDriver.next(DashBoardActivity.class);
        assertEquals("Samir Nasirov", ((TextView) dash.findViewById(R.id.userProfileName)).getText().toString());
        // A successful login saves the number and a non-empty token in preferences.
        assertEquals(AppDriver.PIC, BakcellPreferences.Companion.getLoginData(app).getMsisdn());
        assertTrue(BakcellPreferences.Companion.getLoginData(app).getToken().length() > 0);
    }

    // The checks before asking the stand-in (empty or too long number, password length), and an unknown number
    @Test
    public void loginChecksNumberAndPasswordLength() {
        UserLoginActivity login = loginScreen();
        String badNumber = "Please enter a valid number.", badPassword = "Password must be 6 to 15 characters long.";
        // An empty number and a 16-digit number both fail the number check.
        assertEquals(badNumber, loginMessage(login, "", AppDriver.PIC_PASSWORD));
        assertEquals(badNumber, loginMessage(login, "5512345678901234", AppDriver.PIC_PASSWORD));
        // Five characters is below the six-character minimum, and "Admin#2024x12345" is 16
        // characters, above the fifteen allowed.
        assertEquals(badPassword, loginMessage(login, AppDriver.PIC, "Ab#12"));
        assertEquals(badPassword, loginMessage(login, AppDriver.PIC, "Admin#2024x12345"));
        // A well-formed number that the server has no account for gets the server's message that
        // names the number.
        assertEquals("No business account is registered for the number 501112233.",
                loginMessage(login, "501112233", AppDriver.PIC_PASSWORD));
        // None of these attempts starts another activity or saves a number.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(BakcellPreferences.Companion.getLoginData(app).getMsisdn());
    }

    @Test
    public void switchLanguageOnTheLoginScreen() {
        UserLoginActivity login = loginScreen();
        assertEquals("EN", ((TextView) login.findViewById(R.id.languageLabel)).getText().toString());
        // The current network info is saved before it is set to null, so the app sees no
        // connection and the second half can restore it.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver.tap(login.findViewById(R.id.languageLabelLayout));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.russian));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done));
        // Offline, choosing Russian only shows a toast, and the saved language stays "en".
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertEquals("en", BakcellPreferences.Companion.getString(app, "key.current.language", ""));

        // Online again, the same choice restarts the login screen in Russian, so the old activity
        // finishes and a new one comes up.
        shadowOf(cm).setActiveNetworkInfo(online);
        AppDriver.tap(login.findViewById(R.id.languageLabelLayout));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.russian));
        AppDriver.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_done));
        UserLoginActivity again = AppDriver.next(UserLoginActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("ru", BakcellPreferences.Companion.getString(app, "key.current.language", ""));
        assertEquals("RU", ((TextView) again.findViewById(R.id.languageLabel)).getText().toString());
        assertEquals("ru", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(AppDriver.texts(again.findViewById(R.id.loginHolderContainer)).contains("Войти")); // the layout's word
        assertEquals("Введите корректный номер.", loginMessage(again, "5512345", AppDriver.PIC_PASSWORD));

        AppDriver.type(again, R.id.userNameInputField, AppDriver.PIC);
        AppDriver.type(again, R.id.passwordInputField, AppDriver.PIC_PASSWORD);
        AppDriver.tap(again.findViewById(R.id.loginHolderContainer));
        DashBoardActivity dash = AppDriver.next(DashBoardActivity.class);
        // The drawer is filled after the dashboard opens, so the test waits for its first row
        // before reading it.
        AppDriver.waitFor("the menus", () -> ((ViewGroup) dash.findViewById(R.id.verticalMenuLayout)).getChildCount() > 0);
        assertTrue(AppDriver.texts(dash.findViewById(R.id.verticalMenuLayout)).contains("Выход")); // answered for lang 2
        assertTrue(footer(dash).contains("Тарифы")); // the app's own text
    }

    @Test
    public void fingerprintLogin() {
        // One enrolled finger, so turning the switch on in Settings is allowed and stores the
        // flag.
        ShadowFingerprintManager finger = fingerprints(true);
        DashBoardActivity dash = AppDriver.loginToDashboard();
        AppDriver.tap(dash.findViewById(R.id.hamburgerMenuLayout));
        AppDriver.tap(drawerItem(dash, "Settings"));
        AppDriver.tap(dash.findViewById(R.id.fingerPrintSwitch));
        assertTrue(BakcellPreferences.Companion.getBool(app, FINGER_FLAG, false));

        // With the flag stored, the new login screen opens the scan dialog at once.
        UserLoginActivity login = loginScreen();
        Dialog scan = ShadowDialog.getLatestDialog();
        assertTrue(scan.isShowing() && scan.findViewById(R.id.btnCancelFingerPrintDialog) != null);
        // A failed scan closes the dialog; the cancel error sent by hand below then yields the
        // invalid-credentials toast and a new scan dialog.
        finger.authenticationFails();
        assertFalse(scan.isShowing());
        // A device answers the cancelled scan with FINGERPRINT_ERROR_CANCELED; Robolectric's manager does not.
        login.getBiometricHandler().onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_CANCELED, "Fingerprint operation canceled.");
        assertEquals(app.getString(R.string.biometric_invalid_credentials_error), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The next scan succeeds, which opens the dashboard and finishes the login screen.
        finger.authenticationSucceeds();
        AppDriver.next(DashBoardActivity.class);
        assertTrue(login.isFinishing());
    }

    // No enrolled finger, a cancelled scan, and a password login turning the flag off
    @Test
    public void fingerprintNeedsEnrolledFingerAndStopsOnCancel() {
        // No finger enrolled, so with the flag on, the login screen shows the no-fingerprints
        // message instead of a scan.
        ShadowFingerprintManager finger = fingerprints(false);
        AppDriver.loginToDashboard();
        BakcellPreferences.Companion.addBool(app, FINGER_FLAG, true);
        UserLoginActivity login = loginScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.biometric_no_finger_prints_enrolled_error),
                ((TextView) dialog.findViewById(R.id.tv_pop_up_msg)).getText().toString());
        // Finished by hand so the next login screen starts fresh.
        login.finish();

        // With one finger enrolled, the scan dialog appears, and the user taps its Cancel.
        finger.setDefaultFingerprints(1);
        login = loginScreen();
        Dialog scan = ShadowDialog.getLatestDialog();
        AppDriver.tap(scan.findViewById(R.id.btnCancelFingerPrintDialog));
        assertFalse(scan.isShowing());
        login.getBiometricHandler().onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_CANCELED, "Fingerprint operation canceled.");
        // After the user's own cancel, the same cancel error shows no invalid-credentials toast,
        // unlike after a failed scan.
        assertFalse(ShadowToast.showedToast(app.getString(R.string.biometric_invalid_credentials_error)));

        AppDriver.type(login, R.id.userNameInputField, AppDriver.PIC);
        AppDriver.type(login, R.id.passwordInputField, AppDriver.PIC_PASSWORD);
        AppDriver.tap(login.findViewById(R.id.loginHolderContainer));
        AppDriver.next(DashBoardActivity.class);
        // The default true means this passes only if a password login stored false, not if the key
        // were missing.
        assertFalse(BakcellPreferences.Companion.getBool(app, FINGER_FLAG, true));
    }

    @Test
    public void drawerAndFooterOpenTheirScreens() {
        // Granted before login, so Store locator opens with the location permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        DashBoardActivity dash = AppDriver.loginToDashboard();
        assertEquals(DRAWER, AppDriver.texts(dash.findViewById(R.id.verticalMenuLayout)));
        assertEquals(Arrays.asList("Dashboard", "Tariffs", "Services", "Users"), footer(dash));
        assertTrue(shows(dash, "menu_type_dashboard"));

        // Each drawer title paired with the fragment tag it should show; the drawer is opened
        // again before each tap.
        String[][] drawer = {{"Notifications", "menu_type_notifications"}, {"Store locator", "menu_type_store_locator"},
                {"FAQ", "menu_type_faq"}, {"Contact us", "menu_type_contact_us"},
                {"Terms and conditions", "menu_type_terms_and_conditions"}, {"Settings", "menu_type_settings"}};
        for (String[] item : drawer) {
            AppDriver.tap(dash.findViewById(R.id.hamburgerMenuLayout));
            AppDriver.tap(drawerItem(dash, item[0]));
            assertTrue(item[0], shows(dash, item[1]));
        }
        // Live chat shows the web view rather than a tagged fragment, and Back returns to the
        // dashboard fragment.
        AppDriver.tap(drawerItem(dash, "Live chat"));
        assertEquals(View.VISIBLE, dash.findViewById(R.id.webViewContent).getVisibility());
        dash.onBackPressed();
        assertTrue(shows(dash, "menu_type_dashboard"));

        // Footer slots are tapped in the order 2, 3, 4, 1, so the dashboard slot is checked last,
        // after the dashboard has been left.
        int[] slots = {R.id.horizontalMenuItem2, R.id.horizontalMenuItem3, R.id.horizontalMenuItem4, R.id.horizontalMenuItem1};
        String[] tags = {"menu_type_tariff", "menu_type_services", "menu_type_users", "menu_type_dashboard"};
        for (int i = 0; i < slots.length; i++) {
            AppDriver.tap(dash.findViewById(slots[i]));
            assertTrue(tags[i], shows(dash, tags[i]));
        }
    }

    // With the stand-in stopped, a new start uses the menus cached at the last login
    @Test
    public void cachedMenusWhenTheStandInIsStopped() {
        // The login fills the menus and their cache; the server is then stopped and memory
        // cleared, so the only source left for menus is what was saved.
        AppDriver.loginToDashboard();
        server.stop();
        newProcess();
        AppDriver.launchSplash();
        // The splash goes straight to the dashboard because the saved login data stays in
        // preferences.
        DashBoardActivity dash = AppDriver.next(DashBoardActivity.class);
        AppDriver.waitFor("the cached menus", () -> ((ViewGroup) dash.findViewById(R.id.verticalMenuLayout)).getChildCount() > 0);
        assertEquals(DRAWER, AppDriver.texts(dash.findViewById(R.id.verticalMenuLayout)));
        assertEquals(Arrays.asList("Dashboard", "Tariffs", "Services", "Users"), footer(dash));
        assertTrue(shows(dash, "menu_type_dashboard"));
    }

    @Test
    public void logOutFromTheDrawer() {
        DashBoardActivity dash = AppDriver.loginToDashboard();
        // Cancel closes the dialog and leaves the dashboard running.
        AppDriver.tap(logoutDialog(dash).findViewById(R.id.btn_cancel));
        assertFalse(dash.isFinishing());

        // Confirming clears the saved login and empties the server's sessions object.
        AppDriver.tap(logoutDialog(dash).findViewById(R.id.btn_logout));
        AppDriver.next(UserLoginActivity.class);
        assertTrue(dash.isFinishing());
        assertNull(BakcellPreferences.Companion.getLoginData(app));
        assertEquals(0, server.state().root.getAsJsonObject("sessions").size());
    }

    // A result code 7 (session ended on the stand-in) logs out locally, from the logout call and from the menus
    @Test
    public void resultCode7LogsOutLocally() {
        DashBoardActivity dash = AppDriver.loginToDashboard();
        // The session is gone before logout is confirmed, and the session-ended answer still
        // clears the local login and returns to the login screen.
        endSessions();
        AppDriver.tap(logoutDialog(dash).findViewById(R.id.btn_logout));
        AppDriver.next(UserLoginActivity.class);
        assertNull(BakcellPreferences.Companion.getLoginData(app));

        // A second login, then the session is removed and memory cleared; the dashboard's start-up
        // calls get the session-ended answer and send the app back to login.
        AppDriver.loginToDashboard();
        endSessions();
        newProcess();
        AppDriver.launchSplash();
        AppDriver.next(DashBoardActivity.class);
        AppDriver.next(UserLoginActivity.class);
        assertNull(BakcellPreferences.Companion.getLoginData(app));
    }
}
