/*
 * A Robolectric test of one launch. The backend is started once for the class, and permissions are
 * granted up front so no prompt blocks the flow. The test accepts the splash's disclaimer dialog,
 * then waits until the splash starts another activity and builds MainActivity from that intent.
 * Assertions check the disclaimer text, the stored agreement, the target activity and the login
 * state. Screens prints each screen reached.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.pritania.activity.MainActivity;
import com.pritania.activity.SplashActivity;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.user.SpUser;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * The app's start as its users start it (README): the backend stand-in, the launcher activity, the
 * disclaimer, the guest login, the splash ad, then the main screen. Each screen reached is printed
 * with its visible texts and saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void launcherRunsOnToTheMainScreen() {
        // Granted before launch, so the activities find the permissions already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the pending main-thread tasks, so the disclaimer dialog is showing before its texts
        // are read.
        ShadowLooper.idleMainLooper();
        Screens.print(splash.get(), "1-splash-disclaimer");
        assertTrue(Screens.texts(splash.get()).contains("同意"));

        // Taps agree on the first dialog found; SpFirst.isKnow then shows the choice was stored.
        Screens.dialogs(splash.get()).get(0).getView().findViewById(R.id.tv_agree).performClick();
        assertTrue(SpFirst.isKnow());

        // From here on, log output goes to standard output.
        ShadowLog.stream = System.out;
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it finds.
        Backend.waitFor(() -> (next[0] = Shadows.shadowOf(splash.get()).getNextStartedActivity()) != null);
        assertNotNull("the splash screen never went on", next[0]);
        Screens.print(splash.get(), "2-splash-ad");
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(SpUser.checkLogin());

        // MainActivity is built from the splash's own intent, so it gets the same extras.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        Backend.waitFor(() -> true);
        // Advances the main looper by 3 s, so tasks posted with a delay run before the screen is
        // printed.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Screens.print(main.get(), "3-main");
    }
}
