package com.es.b2bbakcell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.es.b2bbakcell.activities.dashboardactivities.DashBoardActivity;
import com.es.b2bbakcell.activities.landingactivities.UserInformationActivity;
import com.es.b2bbakcell.activities.loginactivities.UserLoginActivity;
import com.es.b2bbakcell.activities.utilactivities.SplashActivity;
import com.es.b2bbakcell.models.listviewmodels.ServicesListModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Drives the app as a person would: the backend stand-in on loopback, the app's own activities, waits and taps. */
public final class AppDriver {

    /** The PIC user of the stand-in's data (stubs/backend/data/company.json). */
    public static final String PIC = "551234567";
    public static final String PIC_PASSWORD = "Admin#2024x";

    private AppDriver() {
    }

    /** From the start: splash, the login screen, the PIC's number and password, Log in, the dashboard. */
    public static DashBoardActivity loginToDashboard() {
        return loginToDashboard(PIC, PIC_PASSWORD);
    }

    public static DashBoardActivity loginToDashboard(String number, String password) {
        launchSplash();
        UserLoginActivity login = next(UserLoginActivity.class);
        type(login, R.id.userNameInputField, number);
        type(login, R.id.passwordInputField, password);
        tap(login.findViewById(R.id.loginHolderContainer));
        DashBoardActivity dashboard = next(DashBoardActivity.class);
        settle(1000);
        return dashboard;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the backend stand-in and points the app at it. */
    public static BackendServer startBackend() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("b2b.baseUrl", server.baseUrl());
        return server;
    }

    /** Launches the app's launcher activity on a device that, like a real one, has an ANDROID_ID. */
    public static Activity launchSplash() {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f1e0c2a9b3d4e6f");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Lets the main looper and the network run until the condition holds (at most ten seconds of real time). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Timed out waiting for " + what);
    }

    /** Waits for the next activity the app starts and brings it up; null when it is not of the given class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor("an activity to start", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("Started " + started[0].getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Lets the main looper and the network run for a while, whatever happens. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the dashboard's footer slot that the menus gave this key (services, users_group, tarrifs, dashboard). */
    public static void footer(DashBoardActivity dashboard, String key) {
        int[] keys = {R.id.horizontalMenukey1, R.id.horizontalMenukey2, R.id.horizontalMenukey3, R.id.horizontalMenukey4};
        int[] items = {R.id.horizontalMenuItem1, R.id.horizontalMenuItem2, R.id.horizontalMenuItem3, R.id.horizontalMenuItem4};
        for (int i = 0; i < 4; i++) {
            if (((TextView) dashboard.findViewById(keys[i])).getText().toString().equals(key)) {
                tap(dashboard.findViewById(items[i]));
                return;
            }
        }
        throw new AssertionError("no footer slot " + key);
    }

    /** On the users tab: taps the row of this number and waits for the user's information screen. */
    public static UserInformationActivity userInformation(DashBoardActivity dashboard, String msisdn) {
        waitFor("the users", () -> {
            ListView l = dashboard.findViewById(R.id.usersPagerList);
            return l != null && l.getChildCount() > 0 && texts(l).contains(msisdn);
        });
        ListView list = dashboard.findViewById(R.id.usersPagerList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(msisdn)) tap(list.getChildAt(i).findViewById(R.id.parentLayout));
        }
        UserInformationActivity info = next(UserInformationActivity.class);
        waitFor("the user's information", () -> info.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE
                && !((TextView) info.findViewById(R.id.activeLabel)).getText().toString().isEmpty());
        return info;
    }

    /** Footer services, then the row of the service with this identifier. */
    public static void openService(DashBoardActivity dashboard, String identifier) {
        footer(dashboard, "services");
        tapService(dashboard.findViewById(R.id.servicesList), identifier);
    }

    /** On the services list: taps the row of the service with this identifier. */
    public static void tapService(ListView services, String identifier) {
        for (int i = 0; i < services.getCount(); i++) {
            if (((ServicesListModel) services.getItemAtPosition(i)).getIdentifier().equals(identifier)) {
                tap(services.getAdapter().getView(i, null, services).findViewById(R.id.parentLayout));
            }
        }
    }

    /** The text of the view with this id under root, or "" when there is none. */
    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The text of the view with this id in the latest dialog. */
    public static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    /** Pulls a list down from its top and lets go, as a person does to refresh it. */
    public static void pullToRefresh(View swiper) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = swiper.getWidth() / 2f;
        swiper.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            swiper.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, 10 + 60 * i, 0));
        }
        swiper.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, 610, 0));
        try { // Robolectric draws nothing, so the spinner's animation never ends by itself: end it
            java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
            f.setAccessible(true);
            ((android.view.animation.Animation.AnimationListener) f.get(swiper)).onAnimationEnd(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle(500);
    }

    /**
     * On UsersSelectionActivity: waits for its Users tab, taps the row of each number (a tap toggles it), then
     * Next. What Next brings (a confirmation dialog with btn_yes / btn_no, or the job's next screen) is the caller's.
     */
    public static void chooseUsers(Activity selection, String... msisdns) {
        waitFor("the users to choose from", () -> selection.findViewById(R.id.usersSelectionPagerList) != null
                && ((android.widget.ListView) selection.findViewById(R.id.usersSelectionPagerList)).getCount() > 0);
        android.widget.ListView list = selection.findViewById(R.id.usersSelectionPagerList);
        for (String msisdn : msisdns) {
            int row = list.getCount() - 1;
            while (row >= 0 && !msisdn.equals(((com.es.b2bbakcell.models.listviewmodels.UsersSelectionPagerListModel)
                    list.getItemAtPosition(row)).getUserNumber())) row--;
            if (row < 0) throw new AssertionError(msisdn + " is not on the Users tab");
            tap(list.getAdapter().getView(row, null, list).findViewById(R.id.nestedContainer));
        }
        tap(selection.findViewById(R.id.nextLayout));
    }

    /** The texts a person sees in a view tree. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static void screenshot(View root, String file) throws Exception {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
