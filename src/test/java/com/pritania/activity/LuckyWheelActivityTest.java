/*
 * Robolectric tests of the lucky-wheel screen on a fresh guest per test. A spin must use one of
 * the three daily spins, pay a prize on the server as integral or activity, and count toward the
 * mine tab's spin task. A points prize can be doubled by a video. With no spins left, the wheel
 * offers a video for one more spin when ads are on, and says to come back tomorrow when ads are
 * off. The ad flag is a static field, so the test that turns it off restores it in a finally
 * block.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.cache.token.SpToken;
import com.pritania.dialog.RuleTipDialog;
import com.pritania.dialog.ScoreChangeTipDialog;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelActivityTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedIn() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("wheel-" + System.nanoTime());
    }

    @Test
    public void aSpinUsesASpinAndPaysItsPrizeOnTheBackend() {
        // The server record is captured before any spin, so a gain in either field can be spotted;
        // a prize pays one or the other.
        Map<String, Object> before = BackendServer.user(SpToken.getToken());
        // The main screen is built first so its mine tab is live to show the daily spin task after
        // the wheel is used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle(1);
        LuckyWheelActivity wheel = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        // A fresh user starts with three spins.
        assertEquals(3, SpLuckyWheelTimes.getTimes());

        wheel.findViewById(R.id.ll_go).performClick();
        Backend.waitFor(() -> SpLuckyWheelTimes.getTimes() == 2);
        Backend.waitFor(() -> {
            Map<String, Object> now = BackendServer.user(SpToken.getToken());
            return (double) now.get("integral") > (double) before.get("integral") || (int) now.get("activity") > (int) before.get("activity");
        });
        // Draw times counts spins made, while getTimes counts spins left, so one spin gives 1 here
        // and 2 above.
        assertEquals(1, SpLuckyWheelTimes.getLuckyWheelDrawTimes());
        // the spin counts towards the mine tab's daily task
        assertTrue(Screens.texts(main).contains("转三次转盘（1/3）"));
    }

    @Test
    public void aPointsPrizeIsDoubledByAVideo() {
        LuckyWheelActivity wheel = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        // one prize in twelve is activity; the wheel is spun until it pays points
        for (int spin = 3; spin > 0 && Screens.dialogs(wheel).stream().noneMatch(d -> d instanceof ScoreChangeTipDialog); spin--) {
            // Both totals are read again before each spin, so each wait sees only that spin's
            // payout.
            double points = (double) BackendServer.user(SpToken.getToken()).get("integral");
            int activity = (int) BackendServer.user(SpToken.getToken()).get("activity");
            Backend.settle(1);
            // A second of clock time separates each click on the go button from the one before.
            SystemClock.sleep(1000);
            wheel.findViewById(R.id.ll_go).performClick();
            Backend.waitFor(() -> (double) BackendServer.user(SpToken.getToken()).get("integral") > points
                    || (int) BackendServer.user(SpToken.getToken()).get("activity") > activity);
            Backend.settle(1);
        }
        DialogFragment doubleUp = Screens.dialogs(wheel).stream()
                .filter(d -> d instanceof ScoreChangeTipDialog).findFirst().get();
        double points = (double) BackendServer.user(SpToken.getToken()).get("integral");
        // The dialog shows the amount just credited. For example, with 1000 before the spin and 50
        // won, points reads 1050 and the video must bring it to 1150.
        double won = Double.parseDouble(((TextView) doubleUp.getView().findViewById(R.id.tv_account)).getText().toString());
        doubleUp.getView().findViewById(R.id.ll_confirm).performClick();
        Backend.waitFor(() -> (double) BackendServer.user(SpToken.getToken()).get("integral") == points + 2 * won);
    }

    @Test
    public void withNoSpinsLeftAVideoAddsOne() {
        // Three reductions use up all three spins, so the first tap hits the empty case.
        SpLuckyWheelTimes.reduceTimes();
        SpLuckyWheelTimes.reduceTimes();
        SpLuckyWheelTimes.reduceTimes();
        LuckyWheelActivity wheel = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        wheel.findViewById(R.id.ll_go).performClick();
        Backend.settle(1);
        Screens.dialogs(wheel).stream().filter(d -> Screens.texts(d.getView()).contains("次数不足，赶紧看广告赚次数吧"))
                .findFirst().get().getView().findViewById(R.id.tv_confirm).performClick();
        // The video adds exactly one spin, taking the count from 0 to 1.
        Backend.waitFor(() -> SpLuckyWheelTimes.getTimes() == 1);
        Backend.waitFor(() -> Screens.texts(wheel).contains("次数+1"));
    }

    @Test
    public void withAdsOffNoSpinsLeftSaysSoAndTheRulesOpen() {
        SpLuckyWheelTimes.reduceTimes();
        SpLuckyWheelTimes.reduceTimes();
        SpLuckyWheelTimes.reduceTimes();
        // OPEN_AD is static and shared by later tests in the same JVM. It is therefore set back to
        // true in finally, even when an assertion fails.
        AdConfig.OPEN_AD = false;
        try {
            LuckyWheelActivity wheel = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
            wheel.findViewById(R.id.ll_go).performClick();
            Backend.settle(1);
            assertTrue(Screens.texts(wheel).contains("次数不足，明天再来吧"));
            // The title's right button opens the rules as a dialog.
            wheel.findViewById(R.id.tv_title_right).performClick();
            Backend.waitFor(() -> Screens.dialogs(wheel).stream().anyMatch(d -> d instanceof RuleTipDialog));
        } finally {
            AdConfig.OPEN_AD = true;
        }
    }
}
