/*
 * Drives the password screens end to end under Robolectric and checks the backend's JSON state,
 * read and edited through server.state().root. The forgot-password path runs from the login link
 * through the PIN screen and the new-password screen to the dashboard. The change-password screen
 * is tested in its forced-reset form and in its Settings form. pic and pins look up backend
 * records. message wraps any action that ends in an OK dialog, returns the dialog's texts and
 * dismisses it, so tests can chain one error check after another. The tests also check saved
 * preferences, such as the wrong-attempt counter.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.loginactivities.ChangePasswordActivity;
import com.es.b2bbakcell.activities.loginactivities.ForgotPasswordActivity;
import com.es.b2bbakcell.activities.loginactivities.ForgottenPasswordPinConfirmationActivity;
import com.es.b2bbakcell.activities.loginactivities.UpdateForgottenPasswordActivity;
import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity;
import com.es.b2bbakcell.tools.preferences.BakcellPreferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Forgot password and change password (forced reset, Settings), against the backend stand-in. */
public class PasswordTest extends AppTestBase {

    /**
     * Logging in with this number leads to ChangePasswordActivity instead of the dashboard, and
     * the forced-reset test later expects its pic_new_reset flag to be "0".
     */
    private static final String RESET_PIC = "557770011";
    /**
     * Passes the app's strength check: with it the Update button becomes enabled, while "abc"
     * leaves it disabled.
     */
    private static final String NEW_PASSWORD = "Fresh#Pass42";
    /**
     * Preference key holding the count of wrong current passwords; the Settings test expects it to
     * rise 1 to 4 and to be 0 again after the fifth attempt logs out.
     */
    private static final String WRONG_COUNT = "key.wrong.attemps.count";

    /**
     * Linear scan of the backend's "pics" array by msisdn, returning the stored element itself, so
     * addProperty on the result changes what the backend answers. A missing number fails the test
     * with an AssertionError.
     */
    private JsonObject pic(String msisdn) {
        for (com.google.gson.JsonElement e : server.state().root.getAsJsonArray("pics"))
            if (e.getAsJsonObject().get("msisdn").getAsString().equals(msisdn)) return e.getAsJsonObject();
        throw new AssertionError("no PIC " + msisdn);
    }

    /**
     * When "pins" is absent, a detached empty object is returned, so has() is false and size() is
     * 0 without null checks; removing from it changes nothing in the state.
     */
    private JsonObject pins() {
        return server.state().root.has("pins") ? server.state().root.getAsJsonObject("pins") : new JsonObject();
    }

    /** Does something that answers with a message dialog; returns its texts and closes it. */
    private static String message(Runnable action) {
        // The dialog showing before the action is remembered so the wait below can tell a new
        // dialog from it.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        // Requiring btn_okay limits the match to message dialogs and skips any other dialog that
        // opens first.
        AppDriver.waitFor("a message", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String texts = AppDriver.texts(dialog.getWindow().getDecorView()).toString();
        // Dismissing leaves nothing open, and this dialog becomes the "before" of the next call.
        dialog.dismiss();
        return texts;
    }

    private static void pressEnter(Activity activity, int id) {
        // Only ACTION_DOWN is sent to the view; idling afterwards lets the app react before the
        // caller asserts.
        activity.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppDriver.idle();
    }

    /**
     * Starts from the splash screen, so the flow passes through the real login screen before the
     * forgot-password link is tapped.
     */
    private static ForgotPasswordActivity forgotPasswordScreen() {
        AppDriver.launchSplash();
        UserLoginActivity login = AppDriver.next(UserLoginActivity.class);
        AppDriver.tap(login.findViewById(R.id.forgotPasswordLabel));
        return AppDriver.next(ForgotPasswordActivity.class);
    }

    /**
     * Fills current, new and confirm in that order; callers vary the last two to reach each
     * validation message.
     */
    private static void fillChange(ChangePasswordActivity screen, String current, String password, String confirm) {
        AppDriver.type(screen, R.id.currentPasswordInput, current);
        AppDriver.type(screen, R.id.passwordInput, password);
        AppDriver.type(screen, R.id.confirmPasswordInput, confirm);
    }

    @Test
    public void forgottenPasswordFromTheLoginLinkToTheDashboard() {
        ForgotPasswordActivity forgot = forgotPasswordScreen();
        AppDriver.type(forgot, R.id.userNameInputField, AppDriver.PIC);
        AppDriver.tap(forgot.findViewById(R.id.nextLayout));
        ForgottenPasswordPinConfirmationActivity pinScreen = AppDriver.next(ForgottenPasswordPinConfirmationActivity.class);
        // The backend files a PIN under "forgotpassword:" plus the number once the number is
        // accepted.
        String key = "forgotpassword:" + AppDriver.PIC;
        assertTrue(pins().has(key));

        // Next only with four digits; a shorter PIN sent from the keyboard is refused with its message
        View next = pinScreen.findViewById(R.id.nextLayout);
        // "12a4" has four characters but one is a letter, so Next stays disabled, as it does for
        // the three-digit "123".
        AppDriver.type(pinScreen, R.id.pinInputField, "12a4");
        assertFalse(next.isEnabled());
        AppDriver.type(pinScreen, R.id.pinInputField, "123");
        assertFalse(next.isEnabled());
        // Sending DONE from the keyboard bypasses the disabled button, so the screen's own length
        // check has to produce the invalid-PIN message.
        assertTrue(message(() -> ((EditText) pinScreen.findViewById(R.id.pinInputField)).onEditorAction(EditorInfo.IME_ACTION_DONE))
                .contains(pinScreen.getString(R.string.error_msg_invalid_pin)));

        // resend: the stand-in makes a PIN again once the old one is gone
        pins().remove(key);
        AppDriver.tap(pinScreen.findViewById(R.id.resendLayout));
        AppDriver.waitFor("a resent PIN", () -> pins().has(key));
        String pin = pins().getAsJsonObject(key).get("pin").getAsString();

        // Chooses a four-digit PIN different from the real one: for a stored "1000" it types
        // "1001", for anything else "1000".
        AppDriver.type(pinScreen, R.id.pinInputField, pin.equals("1000") ? "1001" : "1000");
        assertTrue(next.isEnabled());
        // Any four digits enable Next, so the wrong PIN reaches the backend, and its refusal text
        // is what appears.
        assertTrue(message(() -> AppDriver.tap(next)).contains("The PIN is wrong."));
        AppDriver.type(pinScreen, R.id.pinInputField, pin);
        AppDriver.tap(next);
        UpdateForgottenPasswordActivity update = AppDriver.next(UpdateForgottenPasswordActivity.class);

        // a weak password keeps Update disabled and, sent with Enter, shows the criteria message
        AppDriver.type(update, R.id.setNewPasswordField, "abc");
        AppDriver.type(update, R.id.confirmPasswordInput, "abc");
        assertFalse(update.findViewById(R.id.updateLayout).isEnabled());
        // Enter on the confirm field runs validation even though Update is disabled, which yields
        // the criteria message.
        assertTrue(message(() -> pressEnter(update, R.id.confirmPasswordInput))
                .contains(update.getString(R.string.update_forgot_password_no_match_criteria_label)));
        AppDriver.type(update, R.id.setNewPasswordField, NEW_PASSWORD);
        AppDriver.type(update, R.id.confirmPasswordInput, NEW_PASSWORD + "x");
        // A strong password with a different confirmation still enables Update, so the mismatch is
        // only caught on tap.
        assertTrue(update.findViewById(R.id.updateLayout).isEnabled());
        assertTrue(message(() -> AppDriver.tap(update.findViewById(R.id.updateLayout)))
                .contains(update.getString(R.string.update_forgot_password_no_match_label)));

        AppDriver.type(update, R.id.confirmPasswordInput, NEW_PASSWORD);
        AppDriver.tap(update.findViewById(R.id.updateLayout));
        AppDriver.next(DashBoardActivity.class);
        // A successful update consumes the PIN entry.
        assertFalse(pins().has(key));
        String cipher = pic(AppDriver.PIC).get("passwordCipher").getAsString();
        assertFalse(cipher.isEmpty());
        // The backend must hold some non-empty text that is not the typed password itself.
        assertNotEquals(NEW_PASSWORD, cipher.trim());
    }

    @Test
    public void forgotPasswordRefusesABadOrUnknownNumber() {
        ForgotPasswordActivity forgot = forgotPasswordScreen();
        // Four digits fail the local number check, and no request is made.
        AppDriver.type(forgot, R.id.userNameInputField, "5512");
        assertTrue(message(() -> AppDriver.tap(forgot.findViewById(R.id.nextLayout)))
                .contains(forgot.getString(R.string.user_login_invalid_username_error)));
        // A well-formed number with no account is refused by the backend.
        AppDriver.type(forgot, R.id.userNameInputField, "550000000");
        assertTrue(message(() -> AppDriver.tap(forgot.findViewById(R.id.nextLayout)))
                .contains("No business account is registered for the number 550000000."));
        // Neither refused number may leave a PIN behind.
        assertEquals(0, pins().size());
    }

    @Test
    public void forcedResetAfterResumeKeepsTheUserUntilTheNewPasswordIsSet() {
        AppDriver.loginToDashboard(RESET_PIC, "Temp#Pass01");
        ChangePasswordActivity change = AppDriver.next(ChangePasswordActivity.class);
        // In forced mode the back arrow is hidden and logout is offered instead.
        assertEquals(View.GONE, change.findViewById(R.id.backArrowLayout).getVisibility());
        assertEquals(View.VISIBLE, change.findViewById(R.id.logOutHolder).getVisibility());
        // The back key must not close the forced screen.
        change.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.idle();
        assertFalse(change.isFinishing());

        fillChange(change, "Temp#Pass01", NEW_PASSWORD, NEW_PASSWORD + "x");
        assertTrue(message(() -> AppDriver.tap(change.findViewById(R.id.btn_password_update)))
                .contains(change.getString(R.string.change_password_not_match_label)));
        fillChange(change, "Temp#Pass01", "abc", "abc");
        assertTrue(message(() -> AppDriver.tap(change.findViewById(R.id.btn_password_update)))
                .contains(change.getString(R.string.change_password_criteria_not_match_label)));

        fillChange(change, "Temp#Pass01", NEW_PASSWORD, NEW_PASSWORD);
        AppDriver.tap(change.findViewById(R.id.btn_password_update));
        // The success dialog has a Yes button rather than OK, so message() cannot be used to wait
        // for it.
        AppDriver.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(done.getWindow().getDecorView())
                .contains("Your password has been changed. Please log in with the new password."));
        // A completed change clears the forced-reset flag on the account.
        assertEquals("0", pic(RESET_PIC).get("pic_new_reset").getAsString());
        AppDriver.tap(done.findViewById(R.id.btn_yes));
        AppDriver.next(UserLoginActivity.class);
        // After Yes the user returns to login and the backend keeps no session.
        assertTrue(server.state().root.getAsJsonObject("sessions").size() == 0);
    }

    @Test
    public void fromSettingsAWrongCurrentPasswordIsCountedAndTheFifthLogsOut() {
        // the stand-in knows another encrypted text than the app will send for the typed current password
        pic(AppDriver.PIC).addProperty("passwordCipher", "encrypted text of another password");
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        AppDriver.tap(dashboard.findViewById(R.id.hamburgerMenuLayout));
        ViewGroup menu = dashboard.findViewById(R.id.verticalMenuLayout);
        // Finds the drawer row whose hidden menuKey text is "settings" and taps it.
        for (int i = 0; i < menu.getChildCount(); i++)
            if (((TextView) menu.getChildAt(i).findViewById(R.id.menuKey)).getText().toString().equals("settings"))
                AppDriver.tap(menu.getChildAt(i).findViewById(R.id.verticalMenuItemLayout));
        // The settings content loads asynchronously, so the test waits for its change-password row
        // to exist.
        AppDriver.waitFor("the settings", () -> dashboard.findViewById(R.id.ll_change_password) != null);
        AppDriver.tap(dashboard.findViewById(R.id.ll_change_password));
        ChangePasswordActivity change = AppDriver.next(ChangePasswordActivity.class);
        // Opened from Settings, the screen shows a back arrow, unlike the forced form.
        assertEquals(View.VISIBLE, change.findViewById(R.id.backArrowLayout).getVisibility());

        fillChange(change, AppDriver.PIC_PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
        // Each of four wrong attempts shows the backend's message and raises the saved counter by
        // one, so attempt n leaves n.
        for (int attempt = 1; attempt <= 4; attempt++) {
            assertTrue(message(() -> AppDriver.tap(change.findViewById(R.id.btn_password_update)))
                    .contains("The current password is wrong."));
            assertEquals(attempt, BakcellPreferences.Companion.getAsInt(change, WRONG_COUNT));
        }
        // The fifth wrong attempt logs out: the screen finishes, login opens, the counter resets
        // to 0 and the stored password text is untouched.
        AppDriver.tap(change.findViewById(R.id.btn_password_update));
        AppDriver.next(UserLoginActivity.class);
        assertTrue(change.isFinishing());
        assertEquals(0, BakcellPreferences.Companion.getAsInt(change, WRONG_COUNT));
        assertEquals("encrypted text of another password", pic(AppDriver.PIC).get("passwordCipher").getAsString());
    }
}
