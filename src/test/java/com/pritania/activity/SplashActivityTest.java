/*
 * Robolectric tests of SplashActivity's start-up: the disclaimer choice, back handling, the
 * permission prompt, the ad-switch and common-config requests with a backup host, and the splash
 * ad retry before MainActivity opens. The tests share static state: HttpConfig.BASE_URL, AdConfig
 * fields, Config.NEED_ACTIVE and the splash ad's failLoads counter. The test that changes BASE_URL
 * therefore restores it in finally. Tests that go on to MainActivity grant the three runtime
 * permissions first, while the permission test leaves them ungranted.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.lanrotro.advertisement.cache.SpBuy;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.permission.SpPermission;
import com.pritania.config.Config;
import com.pritania.http.HttpConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * Builds the splash through setup and lets one settle step run, so the disclaimer dialog that
     * agree() clicks is in place.
     */
    private static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.settle(1);
        return splash;
    }

    /**
     * Takes the first shown dialog to be the disclaimer and clicks its agree view.
     */
    private static void agree(SplashActivity splash) {
        Screens.dialogs(splash).get(0).getView().findViewById(R.id.tv_agree).performClick();
    }

    @Test
    public void disagreeingKeepsTheAppOnTheSplashScreen() {
        SplashActivity splash = launch();
        Screens.dialogs(splash).get(0).getView().findViewById(R.id.tv_disagree).performClick();
        // Three settle steps give any delayed navigation the chance to happen before checking that
        // none did.
        Backend.settle(3);
        assertFalse(SpFirst.isKnow());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void backIsIgnoredOnTheSplashScreen() {
        SplashActivity splash = launch();
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aFailedAdSwitchRequestTriesTheBackupHostThenGoesOn() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        String base = HttpConfig.BASE_URL;
        // the backend is out of reach
        HttpConfig.BASE_URL = "http://127.0.0.1:9/miniapp/";
        try {
            SplashActivity splash = launch();
            agree(splash);
            // A one-element array lets the lambda keep the intent it polled, since
            // getNextStartedActivity removes that intent from the queue.
            Intent[] next = new Intent[1];
            Backend.waitFor(() -> (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null);
            assertEquals("https://backup.example/api/", HttpConfig.BASE_URL);
            assertTrue(AdConfig.OPEN_AD);
            assertFalse(SpBuy.isReportActivation(splash));
            assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        } finally {
            HttpConfig.BASE_URL = base;
        }
    }

    @Test
    public void aFailedSplashAdIsTriedOnceMoreThenMainOpens() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The splash ad fails its next two loads; the counter back at 0 shows both attempts were
        // made before MainActivity opened.
        GMSplashAd.failLoads = 2;
        // The deep link's type and origin query values must be carried onto the intent that opens
        // MainActivity.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .setData(Uri.parse("app54://open?type=2&origin=push"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Backend.settle(1);
        agree(splash);
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(0, GMSplashAd.failLoads);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("2", next[0].getStringExtra("type"));
        assertEquals("push", next[0].getStringExtra("origin"));
    }

    @Test
    public void permissionsNotHeldAreAskedForAndTheTimeIsKept() {
        SplashActivity splash = launch();
        assertTrue(SpPermission.isShowPermission());
        agree(splash);
        Backend.settle(1);
        assertFalse(SpPermission.isShowPermission());
    }

    @Test
    public void theAdSwitchAndCommonConfigComeFromTheBackend() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Seeds values unlike the backend's so the checks prove the responses overwrote them: 13
        // becomes 5, and 0 becomes 30.
        AdConfig.VIDEO_COUNT = 13;
        Config.NEED_ACTIVE = 0;
        SplashActivity splash = launch();
        agree(splash);
        Backend.waitFor(() -> SpBuy.isBuyRequest(splash) && Config.NEED_ACTIVE == 30);
        assertTrue(AdConfig.OPEN_AD);
        assertEquals(5, AdConfig.VIDEO_COUNT);
    }
}
