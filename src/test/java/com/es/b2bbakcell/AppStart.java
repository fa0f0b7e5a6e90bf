/*
 * Starts the local backend server, launches SplashActivity and runs the looper until either a
 * dialog appears or an activity is started. Whichever comes first decides which screen's texts are
 * printed and drawn to target/start.png. The server is stopped in finally, so a failed wait still
 * frees its port.
 */
package com.es.b2bbakcell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The start (README): the backend stand-in on loopback, SplashActivity under Robolectric, the version check, then the
 * screen the app reaches, its visible texts and a screenshot in target/start.png. Run only by name (mvn test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // This runs before the splash, because startBackend sets the b2b.baseUrl system property
        // ahead of the app's launch.
        BackendServer server = AppDriver.startBackend();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppDriver.launchSplash();
            Intent[] next = new Intent[1];
            // peekNextStartedActivity leaves the intent in place, and the assignment inside the
            // check keeps it once found. If a dialog is seen first, next[0] stays null and the
            // else branch runs.
            AppDriver.waitFor("the version check", () -> ShadowDialog.getLatestDialog() != null
                    || (next[0] = shadowOf(app).peekNextStartedActivity()) != null);
            View screen;
            String name;
            if (next[0] != null) {
                name = next[0].getComponent().getClassName();
                // Robolectric does not create a started activity on its own, so it is built from
                // its intent, taken through setup and then given two seconds for its own network
                // calls.
                Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next[0]).setup().get();
                AppDriver.settle(2000);
                screen = activity.getWindow().getDecorView();
            } else {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A dialog raised on the splash screen is captured in place of a new screen.
                name = "SplashActivity, dialog";
                screen = dialog.getWindow().getDecorView();
            }
            System.out.println("Screen reached: " + name);
            System.out.println("Visible texts: " + AppDriver.texts(screen));
            // screenshot lays out a view that has no size yet at 1080 by 1920 before it draws.
            AppDriver.screenshot(screen, "target/start.png");
            System.out.println("Screenshot: target/start.png");
        } finally {
            server.stop();
        }
    }
}
