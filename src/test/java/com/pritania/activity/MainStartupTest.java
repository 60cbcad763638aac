/*
 * Robolectric tests of the main screen's start-up, each on a fresh guest with fine location
 * granted. Each test builds one or more MainActivity instances on preset state: the guide flags, a
 * stored score, a queued exchange, a sign-in record or the package version code. It then watches
 * the dialogs and views that follow. queueWarningAfter brings a guided user with a queued exchange
 * through the sign-in dialog to the queue warning. warnings counts only warning dialogs that are
 * showing, so tests can tell a new warning from one already dismissed.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.cache.SpGuide;
import com.pritania.cache.insert.SpMainInsertTimes;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.WarnRankingStrongDialog;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the main screen does as it starts: the new-user and exchange-record guides, the one
 * interstitial at 7000 points, the sign-in for a guided user, the queue warning every five minutes,
 * the score fetch and the version check.
 */
@RunWith(RobolectricTestRunner.class)
public class MainStartupTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedInWithLocation() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("startup-" + System.nanoTime());
        // Location is granted so its prompt stays out of the way; only the location test denies it
        // again.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void aNewUserIsGuidedStepByStepAndTheGuideIsStoredAsDone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> main.findViewById(R.id.cl_guide).getVisibility() == View.VISIBLE);
        // The guide's third price field shows 300 on a fresh account.
        assertEquals("300", ((TextView) main.findViewById(R.id.tv_current_price3)).getText().toString());

        main.findViewById(R.id.cl_guide0).performClick();
        Backend.settle(1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_guide1).getVisibility());
        // A second of clock time separates the two guide taps.
        SystemClock.sleep(1000);
        main.findViewById(R.id.cl_guide1).performClick();
        Backend.settle(1);
        assertEquals(View.GONE, main.findViewById(R.id.cl_guide).getVisibility());
        // The guide is stored as done only after the second step closes it.
        assertTrue(SpGuide.isGuide());
    }

    @Test
    public void theInterstitialShowsOnceAt7000Points() {
        // At 7000 points the interstitial is due. Two starts in a row still leave a count of 1, so
        // the second start does not show it again.
        SpScore.saveScore(7000);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle(1);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle(1);
        assertEquals(1, SpMainInsertTimes.getTimes());
    }

    @Test
    public void afterSigningInTheQueueWarningLeadsToTheQueueAndComesBack() {
        MainActivity main = queueWarningAfter(R.id.rl_sign_in_confirm).get();
        Screens.dialogs(main).stream().filter(d -> d instanceof WarnRankingStrongDialog).findFirst().get()
                .getView().findViewById(R.id.tv_confirm).performClick();
        // Confirming the warning opens the ranking (queue) screen.
        assertEquals(RankingActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // five minutes on, the warning is asked for again
        Backend.settle(1);
        // The count of showing warnings is taken before the five-minute idle, so a new one shows
        // as a rise.
        long before = warnings(main);
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        Backend.waitFor(() -> warnings(main) > before);
    }

    @Test
    public void closingTheSignInOrASignedDayLeadsOnToTheQueueWarning() {
        MainActivity main = queueWarningAfter(R.id.iv_sign_in_close).get();

        // a second start on a day already signed
        backend.BackendServer.signedBefore(SpToken.getToken(), 1, 0);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> warnings(again) > 0);
        assertTrue(Screens.dialogs(again).stream().noneMatch(d -> d instanceof SignInDialog));
    }

    @Test
    public void theQueueWarningsFiveMinutesEndWithTheMainScreen() throws ReflectiveOperationException {
        ActivityController<MainActivity> screen = queueWarningAfter(R.id.iv_sign_in_close);
        MainActivity main = screen.get();
        Screens.dialogs(main).stream().filter(d -> d instanceof WarnRankingStrongDialog).findFirst().get()
                .getView().findViewById(R.id.tv_confirm).performClick();
        // mTimer is private, so it is read by reflection. It must be running after the warning is
        // confirmed and stopped once the screen is destroyed.
        Field timer = MainActivity.class.getDeclaredField("mTimer");
        timer.setAccessible(true);
        assertTrue(((in.xiandan.countdowntimer.CountDownTimerSupport) timer.get(main)).isStart());
        // The lifecycle is driven down to destroy, the step at which the timer is expected to end.
        screen.pause().stop().destroy();
        assertTrue(!((in.xiandan.countdowntimer.CountDownTimerSupport) timer.get(main)).isStart());
    }

    /**
     * A guided user with a queued exchange opens the main screen: the sign-in offered at the start
     * is ended with the given button, and the queue warning follows.
     */
    private static ActivityController<MainActivity> queueWarningAfter(int signInButton) {
        // Both a queued exchange and the guide flag are set before the screen is built.
        Backend.queueExchange("101");
        SpGuide.setGuide(true);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // The dialog appears only after start-up work, so the wait comes before the lookup.
        Backend.waitFor(() -> Screens.dialogs(main).stream().anyMatch(d -> d instanceof SignInDialog));
        Screens.dialogs(main).stream().filter(d -> d instanceof SignInDialog).findFirst().get()
                .getView().findViewById(signInButton).performClick();
        Backend.waitFor(() -> warnings(main) > 0);
        // The controller is returned, not just the activity, so a caller can drive the screen's
        // lifecycle.
        return screen;
    }

    /**
     * Warning dialogs without a Dialog or no longer showing are left out; the getDialog null check
     * avoids a NullPointerException on a fragment whose dialog is not yet created.
     */
    private static long warnings(MainActivity main) {
        return Screens.dialogs(main).stream().filter(d -> d instanceof WarnRankingStrongDialog
                && d.getDialog() != null && d.getDialog().isShowing()).count();
    }

    @Test
    public void anExchangeRecordIsGuidedToTheMineTabAndTheGuideIsStoredAsDone() {
        Backend.queueExchange("101");
        SpGuide.setGuide(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> main.findViewById(R.id.cl_guide_my).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.cl_guide_my).performClick();
        Backend.settle(1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_guide_exchange_record).getVisibility());
        // Tapping the first step also moves the pager to page 3, the mine tab.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        main.findViewById(R.id.cl_guide_exchange_record).performClick();
        // The check follows the click with no settle, so the step must hide within the click.
        assertEquals(View.GONE, main.findViewById(R.id.cl_guide_exchange_record).getVisibility());
        assertTrue(SpGuide.isGuideExchange());
    }

    @Test
    public void theScoreIsFetchedAndANewerVersionIsAnnounced() {
        // A score of 1 differs from the 500 on the server, so reaching 500 shows that the fetch
        // replaced it.
        SpScore.saveScore(1);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 25;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> SpScore.getScore() == 500);
        // Two seconds of main-looper time pass before the announcement is looked for.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Backend.waitFor(() -> Screens.texts(main).contains("发现新版本，请前往应用市场更新"));
    }

    @Test
    public void withoutLocationTheLocationPromptShowsOnceInItsPeriod() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> Screens.texts(main).contains("为了展示附近的福利商品及相关信息需要开启定位信息权限"));
        // A second start within the same period must not prompt again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle(1);
        assertTrue(!Screens.texts(again).contains("为了展示附近的福利商品及相关信息需要开启定位信息权限"));
    }

    @Test
    public void aGuidedUserIsOfferedTheSignIn() {
        SpGuide.setGuide(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> Screens.dialogs(main).stream().anyMatch(d -> d instanceof SignInDialog));
    }
}
