/*
 * Tests the dashboard figures and pull-to-refresh, the terms and rate-us dialogs for a second
 * login, the profile picture upload and removal, and the terms page in the drawer. Most tests
 * change the backend's JSON state, refresh the dashboard and then check the screen or the state.
 * Native graphics mode gives real bitmap pixels, which showsBlue reads to tell whether the
 * uploaded picture is shown. Rate-us timing is steered by writing past times into the app's
 * preferences before a refresh.
 */
package com.es.b2bbakcell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.CompanyInvoiceActivity;
import com.es.b2bbakcell.activities.landingactivities.PICProfileActivity;
import com.es.b2bbakcell.activities.landingactivities.PackagesActivity;
import com.es.b2bbakcell.activities.landingactivities.TariffsActivity;
import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity;
import com.es.b2bbakcell.tools.preferences.BakcellPreferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The dashboard, the terms and rate-us dialogs, the profile picture and the terms page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardProfileTest extends AppTestBase {

    /**
     * A second login, used by the tests that need the terms and rate-us dialogs.
     */
    private static final String NEW_PIC = "559876543";
    private static final String NEW_PIC_PASSWORD = "Welcome#2024";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks up a PIC entry in the backend's "pics" array by msisdn. It fails with that msisdn if
     * there is no match.
     */
    private JsonObject pic(String msisdn) {
        for (JsonElement e : server.state().array("pics"))
            if (e.getAsJsonObject().get("msisdn").getAsString().equals(msisdn)) return e.getAsJsonObject();
        throw new AssertionError(msisdn);
    }

    /**
     * Waits until the newest dialog is showing and contains the given view, then returns that
     * dialog.
     */
    private static Dialog dialogWith(int id) {
        AppDriver.waitFor("a dialog with " + id, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Pulls to refresh and waits for the app-resume answer (the users total, cleared first, is set by it). */
    private static void refresh(DashBoardActivity dashboard) {
        // The total is cleared first so that the wait cannot pass on the value shown before the
        // refresh.
        TextView users = dashboard.findViewById(R.id.totalUsersValue);
        users.setText("");
        AppDriver.pullToRefresh(dashboard.findViewById(R.id.dashBoardOneSwiper));
        AppDriver.waitFor("the app-resume answer", () -> users.getText().length() > 0);
    }

    /**
     * Takes the next recorded started intent, or null when none is left. The loops that call it
     * until it returns null empty the queue, so later checks see only new starts.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dashboardShowsTheFiguresRefreshesAndOpensTiles() {
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        // The amounts are shown with two decimals, and available credit is shown as available over
        // the total.
        AppDriver.waitFor("the figures", () -> text(dashboard, R.id.totalLimitValue).equals("2000.00"));
        assertEquals("1000.00 / 2000.00", text(dashboard, R.id.availableCreditLabelValue));
        assertEquals("35.60", text(dashboard, R.id.oustandingDebtValue));
        assertEquals("1184.20", text(dashboard, R.id.amountToPaidValue));
        assertEquals("12", text(dashboard, R.id.totalUsersValue));
        AppDriver.waitFor("the bell's count", () -> text(dashboard, R.id.notificationCountText).equals("3"));

        // Raising the credit limit to "2500" should show "2500.00" after a refresh. Marking one of
        // the 3 unread notifications read should drop the bell's count to 2.
        server.state().root.getAsJsonObject("company").addProperty("creditLimit", "2500");
        server.state().array("notifications").get(0).getAsJsonObject().addProperty("read", true);
        refresh(dashboard);
        assertEquals("2500.00", text(dashboard, R.id.totalLimitValue));
        AppDriver.waitFor("the new count", () -> text(dashboard, R.id.notificationCountText).equals("2"));

        // Three of the tiles start their own screens. The user search tile instead changes the
        // dashboard's page title to the users page.
        AppDriver.tap(dashboard.findViewById(R.id.row8910));
        assertEquals(CompanyInvoiceActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppDriver.tap(dashboard.findViewById(R.id.tariffsLayout));
        assertEquals(TariffsActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppDriver.tap(dashboard.findViewById(R.id.packagesLayout));
        assertEquals(PackagesActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppDriver.tap(dashboard.findViewById(R.id.searchUserLayout));
        AppDriver.waitFor("the users screen", () -> text(dashboard, R.id.pageTitle)
                .equals(dashboard.getString(R.string.users_title_label)));
    }

    @Test
    public void paidInvoiceAndNoUnreadNotificationsAfterRefresh() {
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        AppDriver.waitFor("the figures", () -> text(dashboard, R.id.amountToPaidValue).equals("1184.20"));
        assertEquals("12 days", text(dashboard, R.id.invoiceValueDays));

        // The first invoice in the company's list is the one the dashboard shows. With status "C"
        // it reads "Paid", and the issue date is hidden.
        JsonObject latest = server.state().root.getAsJsonObject("company").getAsJsonArray("invoices").get(0).getAsJsonObject();
        latest.addProperty("status", "C");
        latest.addProperty("settleDaysAgo", 1);
        // With every notification read, the bell's count view is expected to go.
        for (JsonElement n : server.state().array("notifications")) n.getAsJsonObject().addProperty("read", true);
        refresh(dashboard);
        assertEquals("Paid", text(dashboard, R.id.invoiceValueDays));
        assertTrue(text(dashboard, R.id.dueDateLabel).startsWith("Due date: "));
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.issueDateLabel).getVisibility());
        AppDriver.waitFor("the bell without a count",
                () -> dashboard.findViewById(R.id.notificationCountText).getVisibility() == View.GONE);
    }

    @Test
    public void endedSessionOnRefreshLogsOut() {
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        AppDriver.waitFor("the figures", () -> text(dashboard, R.id.totalLimitValue).equals("2000.00"));
        while (nextStarted() != null) ;
        // Dropping every session makes the refresh fail as logged out, and the app returns to the
        // login screen.
        server.state().root.getAsJsonObject("sessions").entrySet().clear();
        AppDriver.pullToRefresh(dashboard.findViewById(R.id.dashBoardOneSwiper));
        AppDriver.next(UserLoginActivity.class);
    }

    @Test
    public void termsMustBeTickedAndAcceptedThenRateUsCanBePutOff() {
        DashBoardActivity dashboard = AppDriver.loginToDashboard(NEW_PIC, NEW_PIC_PASSWORD);
        // This login gets the terms dialog. Its accept button is enabled only while the box is
        // ticked, and accepting sets pic_tnc to "1" on the backend.
        Dialog terms = dialogWith(R.id.termsCheck);
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.htmlView)).getLastLoadDataWithBaseURL().data
                .contains("These terms govern"));
        View accept = terms.findViewById(R.id.acceptanceButton);
        assertFalse(accept.isEnabled());
        AppDriver.tap(terms.findViewById(R.id.termsCheck));
        assertTrue(accept.isEnabled());
        AppDriver.tap(terms.findViewById(R.id.termsCheck));
        assertFalse(accept.isEnabled());
        AppDriver.tap(terms.findViewById(R.id.termsCheck));
        AppDriver.tap(accept);
        AppDriver.waitFor("the terms dialog to close", () -> !terms.isShowing());
        assertEquals("1", pic(NEW_PIC).get("pic_tnc").getAsString());

        // After the terms, the next refresh brings the rate-us dialog. "Maybe later" closes it,
        // and another refresh right away shows nothing.
        refresh(dashboard);
        Dialog rate = dialogWith(R.id.mayBeLaterButton);
        assertNotNull(rate);
        assertEquals("Do you like our app?", ((TextView) rate.findViewById(R.id.doYouLikeText)).getText().toString());
        AppDriver.tap(rate.findViewById(R.id.mayBeLaterButton));
        assertFalse(rate.isShowing());

        refresh(dashboard);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateUsComesBackAfterTheWaitAndRateNowIsRecorded() {
        // Presetting pic_tnc to "1" skips the terms, so the first dialog after login is rate-us.
        pic(NEW_PIC).addProperty("pic_tnc", "1");
        DashBoardActivity dashboard = AppDriver.loginToDashboard(NEW_PIC, NEW_PIC_PASSWORD);
        Dialog first = dialogWith(R.id.mayBeLaterButton);
        AppDriver.tap(first.findViewById(R.id.mayBeLaterButton));

        // The time is written in the same "yyyy-MM-dd HH:mm:ss" pattern the app stores. Two days
        // after "maybe later" the dialog stays away, but four days after it the dialog is shown
        // again as a new Dialog.
        String twoDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2 * 86_400_000L));
        BakcellPreferences.Companion.addString(dashboard, "key.may.be.later.time", twoDaysAgo);
        refresh(dashboard);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        String fourDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 4 * 86_400_000L));
        BakcellPreferences.Companion.addString(dashboard, "key.may.be.later.time", fourDaysAgo);
        refresh(dashboard);
        Dialog again = dialogWith(R.id.rateNowButton);
        assertTrue(again != first);
        while (nextStarted() != null) ;
        AppDriver.tap(again.findViewById(R.id.rateNowButton));
        // Rate now first records rateus_android as "1" on the backend, then opens the store
        // listing.
        AppDriver.waitFor("the store listing", () -> pic(NEW_PIC).get("rateus_android").getAsString().equals("1"));
        // A one-element array lets the lambda keep the intent it pulled, since a lambda cannot
        // assign to a local variable.
        Intent[] store = new Intent[1];
        AppDriver.waitFor("the store listing to open", () -> (store[0] = nextStarted()) != null);
        assertEquals("market://details?id=com.es.b2bbakcell", store[0].getDataString());
    }

    @Test
    public void rateUsFirstWaitCountsTheWholeHoursSinceLogin() {
        pic(NEW_PIC).addProperty("pic_tnc", "1");
        // With firstPopup set to "24" and the login time moved 30 hours back, the refresh should
        // show rate-us.
        server.state().root.getAsJsonObject("company").getAsJsonObject("predefined").addProperty("firstPopup", "24");
        DashBoardActivity dashboard = AppDriver.loginToDashboard(NEW_PIC, NEW_PIC_PASSWORD);
        String thirtyHoursAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 30 * 3_600_000L));
        BakcellPreferences.Companion.addString(dashboard, "key.user.login.time", thirtyHoursAgo);
        refresh(dashboard);
        dialogWith(R.id.mayBeLaterButton);
    }

    /**
     * Writes a 40×40 PNG filled with one colour into the cache directory and returns the file.
     */
    private static File writeImage(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the picture, chooses the gallery and answers the picker with the file; the crop stand-in runs. */
    private static void pickAndCrop(PICProfileActivity profile, File file) {
        // The picture tap opens a dialog, and its gallery row starts a chooser for a result.
        AppDriver.tap(profile.findViewById(R.id.profile_image));
        AppDriver.tap(dialogWith(R.id.galleryPickerRow).findViewById(R.id.galleryPickerRow));
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // The chooser is answered with the file's URI. The app then starts the crop screen, which
        // is run for real and whose result is handed back.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** Whether the view shows a bitmap that is blue in its centre (a JPEG keeps it near pure blue). */
    private static boolean showsBlue(ImageView view) {
        // Only a bitmap drawable counts. The centre pixel must be mostly blue, with red and green
        // below 50, so lossy compression still passes.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.blue(c) > 200 && Color.red(c) < 50 && Color.green(c) < 50;
    }

    @Test
    public void profilePictureIsUploadedShownInTheHeaderAndRemoved() throws Exception {
        // Granted up front so that choosing from the gallery is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        AppDriver.tap(dashboard.findViewById(R.id.header));
        PICProfileActivity profile = AppDriver.next(PICProfileActivity.class);
        assertEquals("Samir Nasirov", text(profile, R.id.userProfileName));

        // A text file is picked as the picture. After letting pending work run, the backend's
        // custom_profile_image is still empty.
        File notAnImage = new File(profile.getCacheDir(), "notes.txt");
        java.nio.file.Files.write(notAnImage.toPath(), "not a picture".getBytes());
        pickAndCrop(profile, notAnImage);
        AppDriver.settle(500);
        assertEquals("", pic(AppDriver.PIC).get("custom_profile_image").getAsString());

        pickAndCrop(profile, writeImage("photo.png", Color.BLUE));
        // A blue PNG is uploaded. The test waits for the backend to store it and for the profile
        // screen to draw it.
        AppDriver.waitFor("the stand-in to keep the picture",
                () -> !pic(AppDriver.PIC).get("custom_profile_image").getAsString().isEmpty());
        ImageView onProfile = profile.findViewById(R.id.profile_image);
        AppDriver.waitFor("the profile screen to show it", () -> showsBlue(onProfile));

        // Pausing and resuming the dashboard makes it load the header picture again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
        AppDriver.waitFor("the header to show it",
                () -> showsBlue(dashboard.findViewById(R.id.profile_image)));

        // Removing the picture clears custom_profile_image on the backend, brings back the default
        // icon and leaves the backend's files object empty.
        AppDriver.tap(onProfile);
        AppDriver.tap(dialogWith(R.id.removePictureRow).findViewById(R.id.removePictureRow));
        AppDriver.waitFor("the stand-in to drop the picture",
                () -> pic(AppDriver.PIC).get("custom_profile_image").getAsString().isEmpty());
        AppDriver.waitFor("the default icon", () -> !showsBlue(onProfile));
        assertEquals(0, server.state().root.getAsJsonObject("files").size());
    }

    @Test
    public void drawerTermsPageShowsTheTermsText() {
        DashBoardActivity dashboard = AppDriver.loginToDashboard();
        AppDriver.tap(dashboard.findViewById(R.id.hamburgerMenuLayout));
        // The drawer's items are matched by the hidden menuKey text, not by their visible titles.
        View item = null;
        android.view.ViewGroup menu = dashboard.findViewById(R.id.verticalMenuLayout);
        for (int i = 0; i < menu.getChildCount(); i++)
            if (((TextView) menu.getChildAt(i).findViewById(R.id.menuKey)).getText().toString()
                    .equals("terms_and_conditions")) item = menu.getChildAt(i);
        assertNotNull(item);
        AppDriver.tap(item.findViewById(R.id.verticalMenuItemLayout));
        // The terms page opens inside the dashboard, so the check is its page title, followed by
        // the text loaded into its WebView.
        AppDriver.waitFor("the terms page", () -> text(dashboard, R.id.pageTitle)
                .equals(dashboard.getString(R.string.terms_conditions_title)));
        WebView page = dashboard.findViewById(R.id.htmlView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("responsible for all orders"));
    }
}
