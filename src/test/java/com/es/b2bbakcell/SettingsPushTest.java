/*
 * Tests the drawer's Settings screen and push handling against the backend's "fcm" record for the
 * logged-in number. prepare resets the app's singletons before each test. fingerprints sets up
 * Robolectric's fingerprint shadow. openSettings and showSettings move through the drawer to the
 * settings fragment. tapAndAwait first waits until the backend holds a value, then returns the
 * resulting message via message(). The tests cover notification and ringing toggles, fingerprint
 * login, version and language, paths where the app rejects or loses data, and push messages and
 * token refresh through BakcellFirebaseMessagingService. Access to server.state() is synchronized
 * throughout.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.loginactivities.ChangePasswordActivity;
import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity;
import com.es.b2bbakcell.activities.utilactivities.SplashActivity;
import com.es.b2bbakcell.fcm.BakcellFirebaseMessagingService;
import com.es.b2bbakcell.globals.BakcellRootValues;
import com.es.b2bbakcell.models.gsonmodels.fcmnotificationsendermodels.FcmNotificationSenderModel;
import com.es.b2bbakcell.tools.preferences.BakcellPreferences;
import com.es.b2bbakcell.userdatamanager.UserDataManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** Settings from the drawer and push messages and tokens, against the backend stand-in. */
public class SettingsPushTest extends AppTestBase {

    /**
     * Preference key for fingerprint login. The assertions read it with the opposite default, so a
     * missing key fails both checks: a default of true must read false, and a default of false
     * must read true.
     */
    private static final String FINGER_FLAG = "key.pic.finger.print.show";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void prepare() throws Exception {
        // Robolectric keeps the app's statics between tests: start them afresh, as in a new process.
        BakcellRootValues.Singleton.INSTANCE.getInstance().setMenusSuccessStatus(false);
        UserDataManager.Singleton.INSTANCE.getInstance().resetUserDataManager();
    }

    /** What the stand-in keeps for the PIC's number under /notifications/addfcm ("" when nothing). */
    private String fcm(String field) {
        // The tests lock on the state object whenever they read it or edit it.
        synchronized (server.state()) {
            JsonObject all = server.state().root.getAsJsonObject("fcm");
            JsonObject mine = all == null ? null : all.getAsJsonObject(AppDriver.PIC);
            // Returns "" when there is no fcm object, no entry for the number or no field, so
            // waits can compare strings without null checks.
            return mine == null || !mine.has(field) ? "" : mine.get(field).getAsString();
        }
    }

    private ShadowFingerprintManager fingerprints(boolean hardware, int enrolled) {
        // Returns the shadow, so a test can later change hardware presence or the number of
        // enrolled fingers while the app runs.
        ShadowFingerprintManager fm = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(hardware);
        fm.setDefaultFingerprints(enrolled);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        return fm;
    }

    /** Opens the drawer, taps Settings and returns the settings screen once the saved notification settings show. */
    private View openSettings(DashBoardActivity dash) {
        // The screen's toggles start from the notification settings saved at login, so the test
        // waits for them to be saved first.
        AppDriver.waitFor("the login's notification settings", () -> BakcellPreferences.Companion.getNotificationSettingsData(app) != null);
        View view = showSettings(dash);
        AppDriver.waitFor("notifications on, tone", () -> checked(view, R.id.notificationsSwitch) && checked(view, R.id.radioTone));
        return view;
    }

    private View showSettings(DashBoardActivity dash) {
        AppDriver.tap(dash.findViewById(R.id.hamburgerMenuLayout));
        ViewGroup menu = dash.findViewById(R.id.verticalMenuLayout);
        // The drawer fills asynchronously; the row is found by its visible "Settings" text.
        AppDriver.waitFor("the drawer", () -> AppDriver.texts(menu).contains("Settings"));
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppDriver.texts(menu.getChildAt(i)).contains("Settings")) {
                AppDriver.tap(menu.getChildAt(i).findViewById(R.id.verticalMenuItemLayout));
            }
        }
        // The fragment is looked up by tag; requireView throws if it has no view yet.
        return dash.getSupportFragmentManager().findFragmentByTag("menu_type_settings").requireView();
    }

    private static boolean checked(View root, int id) {
        return ((CompoundButton) root.findViewById(id)).isChecked();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a new message dialog (not the loading one), returns its text and closes it with OK. */
    private static String message(Dialog before) {
        // Requiring tv_pop_up_msg limits the match to message dialogs, not the loading one.
        AppDriver.waitFor("a message", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_up_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_pop_up_msg)).getText().toString();
        // The dialog is closed with its OK button, so the app's own handler runs.
        AppDriver.tap(dialog.findViewById(R.id.btn_okay));
        return message;
    }

    /** Taps a settings row and waits for the stand-in to have stored the value. */
    private String tapAndAwait(View settings, int row, String field, String value) {
        // "before" is captured ahead of the tap, and the backend value is awaited first, so the
        // message returned is the answer to this tap.
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.tap(settings.findViewById(row));
        AppDriver.waitFor(field + " " + value, () -> fcm(field).equals(value));
        return message(before);
    }

    // Notifications off and on, tone / vibrate / mute, fingerprint, the version, change password
    @Test
    public void settingsNotificationsFingerprintVersionAndPassword() {
        ShadowFingerprintManager finger = fingerprints(true, 0);
        View settings = openSettings(AppDriver.loginToDashboard());
        assertEquals("2.0.4", text(settings, R.id.appVerisonText));
        assertEquals(app.getString(R.string.lbl_en_english), text(settings, R.id.currentLanguageText));

        // Switching off reports the current ringing mode, here tone.
        assertEquals("Notifications are off, ringing: tone.", tapAndAwait(settings, R.id.notificationsSwitchLayout, "isEnable", "0"));
        assertFalse(checked(settings, R.id.notificationsSwitch));
        // With notifications off, the ringing rows are disabled.
        assertFalse(settings.findViewById(R.id.radioVibrateView).isEnabled());
        tapAndAwait(settings, R.id.notificationsSwitchLayout, "isEnable", "1");
        assertTrue(checked(settings, R.id.notificationsSwitch) && settings.findViewById(R.id.radioVibrateView).isEnabled());
        assertEquals("Notifications are on, ringing: vibrate.", tapAndAwait(settings, R.id.radioVibrateView, "ringingStatus", "vibrate"));
        // The ringing radios are exclusive: each choice unchecks the previous one.
        assertTrue(checked(settings, R.id.radioVibrate) && !checked(settings, R.id.radioTone));
        tapAndAwait(settings, R.id.radioMuteView, "ringingStatus", "mute");
        assertTrue(checked(settings, R.id.radioMute) && !checked(settings, R.id.radioVibrate));
        tapAndAwait(settings, R.id.radioToneView, "ringingStatus", "tone");
        assertTrue(checked(settings, R.id.radioTone) && !checked(settings, R.id.radioMute));

        // The mistake: fingerprint login on a phone with no enrolled finger.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.fingerPrintScannerLayout).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        // With hardware present but no enrolled finger, switching on fails and both the switch and
        // the flag stay off.
        AppDriver.tap(settings.findViewById(R.id.fingerPrintSwitch));
        assertEquals(app.getString(R.string.biometric_no_finger_prints_enrolled_error), message(before));
        assertFalse(checked(settings, R.id.fingerPrintSwitch) || BakcellPreferences.Companion.getBool(app, FINGER_FLAG, true));
        // Once one finger is enrolled, the switch turns on and saves true, and a second tap turns
        // both off again.
        finger.setDefaultFingerprints(1);
        AppDriver.tap(settings.findViewById(R.id.fingerPrintSwitch));
        assertTrue(checked(settings, R.id.fingerPrintSwitch) && BakcellPreferences.Companion.getBool(app, FINGER_FLAG, false));
        AppDriver.tap(settings.findViewById(R.id.fingerPrintSwitch));
        assertFalse(checked(settings, R.id.fingerPrintSwitch) || BakcellPreferences.Companion.getBool(app, FINGER_FLAG, true));

        AppDriver.tap(settings.findViewById(R.id.ll_change_password));
        AppDriver.next(ChangePasswordActivity.class);
    }

    // Notifications switched off stay off on the stand-in when Settings opens again and sends the token
    @Test
    public void notificationsSwitchedOffStayOffWhenSettingsOpensAgain() {
        DashBoardActivity dash = AppDriver.loginToDashboard();
        tapAndAwait(openSettings(dash), R.id.notificationsSwitchLayout, "isEnable", "0");
        // Moves away from Settings so that showSettings builds it again.
        AppDriver.tap(dash.findViewById(R.id.horizontalMenuItem1));
        synchronized (server.state()) {
            // The cause is removed so the wait below passes only on a fresh send.
            server.state().root.getAsJsonObject("fcm").getAsJsonObject(AppDriver.PIC).remove("cause");
        }
        View again = showSettings(dash);
        assertFalse(checked(again, R.id.notificationsSwitch));
        AppDriver.waitFor("the token sent again", () -> fcm("cause").equals("login"));
        // The resent token carries the off state, not the default on.
        assertEquals("0", fcm("isEnable"));
    }

    // The language changes, the app resumes again and its menus reload in that language
    @Test
    public void languageChangeReloadsTheAppInTheNewLanguage() {
        DashBoardActivity dash = AppDriver.loginToDashboard();
        View settings = openSettings(dash);
        AppDriver.tap(settings.findViewById(R.id.ll_change_language));
        Dialog languages = ShadowDialog.getLatestDialog();
        assertTrue(((CompoundButton) languages.findViewById(R.id.english)).isChecked());
        AppDriver.tap(languages.findViewById(R.id.russian));
        // Done with Russian chosen closes the dialog, saves "ru" and restarts the dashboard.
        AppDriver.tap(languages.findViewById(R.id.btn_done));
        assertFalse(languages.isShowing());

        DashBoardActivity again = AppDriver.next(DashBoardActivity.class);
        assertTrue(dash.isFinishing());
        assertEquals("ru", BakcellPreferences.Companion.getString(app, "key.current.language", ""));
        ViewGroup menu = again.findViewById(R.id.verticalMenuLayout);
        AppDriver.waitFor("the menus in Russian", () -> AppDriver.texts(menu).contains("Настройки")); // answered for lang 2
        View shown = again.getSupportFragmentManager().findFragmentByTag("menu_type_settings").requireView();
        assertEquals("Русский", text(shown, R.id.currentLanguageText)); // the app's own text, in Russian
    }

    // The same language or no network change nothing
    @Test
    public void languageDialogKeepsTheLanguageWhenUnchangedOrOffline() {
        DashBoardActivity dash = AppDriver.loginToDashboard();
        View settings = openSettings(dash);
        AppDriver.tap(settings.findViewById(R.id.ll_change_language));
        Dialog languages = ShadowDialog.getLatestDialog();
        // Done with the current language only closes the dialog.
        AppDriver.tap(languages.findViewById(R.id.btn_done));
        assertFalse(languages.isShowing());

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // No active network means the app sees itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppDriver.tap(settings.findViewById(R.id.ll_change_language));
        languages = ShadowDialog.getLatestDialog();
        AppDriver.tap(languages.findViewById(R.id.azeri));
        AppDriver.tap(languages.findViewById(R.id.btn_done));
        // Offline, choosing another language only shows a toast: the language stays "en", no
        // activity starts and the dashboard keeps running.
        assertEquals(app.getString(R.string.message_no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(languages.isShowing());
        assertEquals("en", BakcellPreferences.Companion.getString(app, "key.current.language", ""));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(dash.isFinishing());
    }

    // The switch and the ringing rows follow only the stand-in's success
    @Test
    public void notificationSettingsFollowOnlyTheStandInsSuccess() {
        DashBoardActivity dash = AppDriver.loginToDashboard();
        View settings = openSettings(dash);

        FcmNotificationSenderModel odd = new FcmNotificationSenderModel();
        odd.setEnable("1");
        odd.setRingingStatus("loud");
        // Saved settings with an unknown ringing value make the switch tap end in an error
        // message.
        BakcellPreferences.Companion.saveNotificationSettingsData(app, odd);
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.tap(settings.findViewById(R.id.notificationsSwitchLayout));
        assertEquals("Unknown ringing status loud.", message(before));
        assertTrue(checked(settings, R.id.notificationsSwitch));
        // The switch stays on and the backend still holds "1".
        assertEquals("1", fcm("isEnable"));

        BakcellPreferences.Companion.saveNotificationSettingsData(app, null);
        // With no saved settings, a ringing tap shows a toast and tone stays checked.
        AppDriver.tap(settings.findViewById(R.id.radioMuteView));
        assertEquals(app.getString(R.string.error_message_no_customer_data), ShadowToast.getTextOfLatestToast());
        assertTrue(checked(settings, R.id.radioTone));

        FcmNotificationSenderModel saved = new FcmNotificationSenderModel();
        saved.setEnable("1");
        saved.setRingingStatus("tone");
        BakcellPreferences.Companion.saveNotificationSettingsData(app, saved);
        synchronized (server.state()) {
            // Removing every session makes the next settings request end the login.
            server.state().root.remove("sessions");
        }
        AppDriver.tap(settings.findViewById(R.id.notificationsSwitchLayout));
        AppDriver.next(UserLoginActivity.class);
        // Being sent back to login clears the saved notification settings, and the backend keeps
        // its last value.
        assertNull(BakcellPreferences.Companion.getNotificationSettingsData(app));
        assertEquals("1", fcm("isEnable"));
    }

    // No fingerprint hardware hides the row; hardware gone when switching on shows its message
    @Test
    public void fingerprintNeedsHardware() {
        fingerprints(false, 0);
        DashBoardActivity dash = AppDriver.loginToDashboard();
        View settings = openSettings(dash);
        // Without fingerprint hardware the row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.fingerPrintScannerLayout).getVisibility());

        ShadowFingerprintManager finger = fingerprints(true, 1);
        // Hardware is restored, and Settings is reopened so the row is evaluated again.
        dash.onBackPressed();
        settings = openSettings(dash);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.fingerPrintScannerLayout).getVisibility());
        // Hardware that disappears after the row was shown makes the switch tap fail with the
        // not-available message.
        finger.setIsHardwareDetected(false);
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.tap(settings.findViewById(R.id.fingerPrintSwitch));
        assertEquals(app.getString(R.string.biometric_not_available_error_label), message(before));
        assertFalse(checked(settings, R.id.fingerPrintSwitch) || BakcellPreferences.Companion.getBool(app, FINGER_FLAG, true));
    }

    // The token after a password login, a push shown as a notification opening the app, a new token
    @Test
    public void pushMessageOpensTheAppAndTokensReachTheStandIn() {
        AppDriver.loginToDashboard();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The login sends the device token with its settings; the test waits for both the stored
        // key and the saved settings.
        AppDriver.waitFor("the login's token", () -> fcm("fcmKey").equals(token)
                && BakcellPreferences.Companion.getNotificationSettingsData(app) != null);
        assertEquals("login", fcm("cause"));
        assertEquals("tone", fcm("ringingStatus"));
        assertEquals("1", fcm("isEnable"));

        BakcellFirebaseMessagingService service = Robolectric.setupService(BakcellFirebaseMessagingService.class);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // A message without a notification part posts no notification.
        service.onMessageReceived(new RemoteMessage(null)); // a data-only message shows nothing
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("Your invoice for May is ready.")));
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Your invoice for May is ready.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification shows the message body as its text and the app name as its title.
        assertEquals(app.getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The queue is cleared so the next started activity comes from the notification's intent.
        shadowOf(app).clearNextStartedActivities();
        try {
            // PendingIntent.send throws a checked exception, which is turned into a test failure.
            shown.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Tapping the notification opens the splash screen.
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());

        service.onNewToken("refreshed-token-1");
        // A refreshed token replaces the stored key.
        AppDriver.waitFor("the new token", () -> fcm("fcmKey").equals("refreshed-token-1"));
    }

    // A new token goes out only with saved settings, and keeps the saved settings' values
    @Test
    public void newTokenNeedsSavedSettings() {
        AppDriver.loginToDashboard();
        AppDriver.waitFor("the login's token", () -> fcm("cause").equals("login"));
        BakcellFirebaseMessagingService service = Robolectric.setupService(BakcellFirebaseMessagingService.class);

        // The saved settings are cleared before the token changes, so onNewToken has nothing to
        // send with it.
        Object handler = BakcellRootValues.Singleton.INSTANCE.getInstance().getFCMTokenSentEvents();
        BakcellPreferences.Companion.saveNotificationSettingsData(app, null);
        service.onNewToken("not-sent");
        assertSame(handler, BakcellRootValues.Singleton.INSTANCE.getInstance().getFCMTokenSentEvents()); // nothing was sent
        FcmNotificationSenderModel saved = new FcmNotificationSenderModel();
        saved.setEnable("0");
        saved.setRingingStatus("vibrate");
        BakcellPreferences.Companion.saveNotificationSettingsData(app, saved);
        // With settings saved again, the new token goes out carrying their values, off and
        // vibrate, rather than the login's on and tone.
        service.onNewToken("sent");
        AppDriver.waitFor("the new token", () -> fcm("fcmKey").equals("sent"));
        assertEquals("0", fcm("isEnable"));
        assertEquals("vibrate", fcm("ringingStatus"));
    }
}
