/*
 * Drives the free-rewards tab of MainActivity under Robolectric against a local backend, checking
 * that taps on its bubbles, exchange buttons and game entries change the user's activity and
 * points on the server and open the expected screens or dialogs. The backend starts once per
 * class; before each test a fresh guest logs in, MainActivity is built, the welfare button is
 * tapped and the tab's root view is kept in free. Bubble states live in the BallManager singleton,
 * which tests both read and set directly. Server replies arrive asynchronously, so every step that
 * depends on one is followed by Backend.waitFor or Backend.settle.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.Backend;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.cache.SpActive;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.common.BallManager;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.dialog.RuleTipDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FreeFragmentTest {
    /**
     * Activity rebuilt for each test by openFreeTab, and again inside the ads-off test.
     */
    private MainActivity main;
    /**
     * Root view of the FreeFragment found after switching tabs; it stays null if no such fragment
     * is attached.
     */
    private View free;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /**
     * The nanoTime suffix gives every test its own guest, so server-side activity and points start
     * from a new user's values instead of carrying over.
     */
    @Before
    public void openFreeTab() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("free-" + System.nanoTime());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle(2);
        // The tab only exists after this click; the settle lets the fragment transaction and its
        // first requests finish before the lookup below.
        main.findViewById(R.id.btnWelfare).performClick();
        Backend.settle(2);
        // Scans every attached fragment; if more than one FreeFragment were present, the last one
        // found wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FreeFragment) {
                free = f.getView();
            }
        }
    }

    /**
     * Reads the field from the server's record for the token held in SpToken and widens it through
     * Number, so an integer and a double stored value compare alike, e.g. an activity of 10 reads
     * as 10.0.
     */
    private double backend(String field) {
        return ((Number) BackendServer.user(SpToken.getToken()).get(field)).doubleValue();
    }

    /**
     * Waits one settle, then taps confirm on the first shown SimpleTipDialog whose texts include
     * the given text; if none matches it throws, so a missing prompt fails here rather than in a
     * later wait.
     */
    private void confirm(String text) {
        Backend.settle(1);
        for (DialogFragment d : Screens.dialogs(main)) {
            if (d instanceof SimpleTipDialog && d.getView() != null && Screens.texts(d.getView()).contains(text)) {
                d.getView().findViewById(R.id.tv_confirm).performClick();
                return;
            }
        }
        throw new AssertionError("no dialog " + text);
    }

    @Test
    public void aVideoRipensABubbleWhichThenAddsItsActivity() {
        free.findViewById(R.id.ll_watch_video1).performClick();
        // The first tap plays the video, which ripens the bubble; only a ripe bubble can be
        // collected by the second tap.
        Backend.waitFor(() -> BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_1) == BallManager.BALL_STATUS_MATURE);
        double before = backend("activity");

        // the video took its time: the second tap is no double tap
        SystemClock.sleep(1000);
        free.findViewById(R.id.ll_watch_video1).performClick();
        // Ending the fly-away animation lets the collect request go out without waiting for real
        // frames.
        Screens.finishAnimation(free.findViewById(R.id.ll_watch_video1));
        Backend.waitFor(() -> backend("activity") > before);
        // Once collected, the bubble is gone and the header shows the server's activity as a whole
        // number.
        assertEquals(BallManager.BALL_STATUS_GONE, BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_1));
        assertEquals(String.valueOf((int) backend("activity")), ((TextView) free.findViewById(R.id.tv_active)).getText().toString());
    }

    @Test
    public void sharingAddsPointsAndRipensTheShareBubble() {
        double points = backend("integral");
        free.findViewById(R.id.ll_share).performClick();
        // The share bubble first asks for a share; confirming it both adds points and ripens the
        // bubble.
        confirm("完成一次分享才可领取");
        Backend.waitFor(() -> BallManager.getInstance().getBallStatus(BallManager.BALL_SHARE) == BallManager.BALL_STATUS_MATURE);
        assertTrue(backend("integral") > points);
    }

    @Test
    public void activityBuysPointsByTheTable() {
        // A one-element array lets the callback lambda set a flag the wait can read.
        boolean[] added = new boolean[1];
        // Adds exactly 10 activity, the exchange threshold, so one exchange takes activity to 0
        // and adds 1000 points.
        ActiveModel.getInstance().addActiveCheckLogin(main, ActiveModel.TYPE_ACTIVE_FREE, 10, true, bean -> added[0] = true);
        Backend.waitFor(() -> added[0]);
        double points = backend("integral");

        free.findViewById(R.id.tv_exchange).performClick();
        confirm("确定使用10活跃度兑换1000迷你点吗");
        Backend.waitFor(() -> backend("activity") == 0);
        assertEquals(points + 1000, backend("integral"), 0.001);
    }

    @Test
    public void tooLittleActivitySaysSo() {
        // A new guest has under 10 activity, so the exchange only shows the threshold message.
        free.findViewById(R.id.tv_exchange).performClick();
        Backend.settle(1);
        assertTrue(Screens.texts(main).contains("活跃度达到10后才可兑换成迷你点"));
    }

    @Test
    public void theGameEntriesOpenTheirScreens() {
        // Entries and screens are parallel arrays: tapping entries[i] must start screens[i].
        int[] entries = {R.id.iv_zero_bidding, R.id.iv_miao_sha, R.id.iv_lucky_wheel, R.id.iv_one_line, R.id.iv_da_ti, R.id.iv_clock_in, R.id.iv_suipian};
        Class<?>[] screens = {ZeroBiddingActivity.class, MiaoshaActivity.class,
                LuckyWheelActivity.class, OneLineActivity.class, AnswerActivity.class,
                ClockInActivity.class, CardCollectActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Backend.settle(1);
            free.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own tap.
            assertEquals(screens[i].getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        Backend.settle(1);
        free.findViewById(R.id.tv_explain).performClick();
        Backend.waitFor(() -> Screens.dialogs(main).stream().anyMatch(d -> d instanceof RuleTipDialog));
    }

    @Test
    public void theSignBubbleLeadsToTheSignInThenAddsTwoActivity() {
        free.findViewById(R.id.ll_sign_in).performClick();
        // The first tap on the sign bubble prompts for signing; confirming opens the SignInDialog,
        // whose confirm button ripens the bubble for the second tap.
        confirm("完成签到才可领取");
        Backend.waitFor(() -> Screens.dialogs(main).stream().anyMatch(d -> d instanceof SignInDialog));
        Screens.dialogs(main).stream().filter(d -> d instanceof SignInDialog).findFirst().get()
                .getView().findViewById(R.id.rl_sign_in_confirm).performClick();
        Backend.waitFor(() -> BallManager.getInstance().getBallStatus(BallManager.BALL_SIGN_IN) == BallManager.BALL_STATUS_MATURE);
        double before = backend("activity");
        // As with the video bubble, the wait keeps the second tap from counting as a double tap.
        SystemClock.sleep(1000);
        free.findViewById(R.id.ll_sign_in).performClick();
        Screens.finishAnimation(free.findViewById(R.id.ll_sign_in));
        // Collecting the sign bubble adds exactly 2 activity.
        Backend.waitFor(() -> backend("activity") == before + 2);
    }

    @Test
    public void collectAllCatchesEveryRipeBubbleInOneCall() {
        // Two bubbles are made ripe directly; collecting all of them adds 3 activity in total.
        BallManager.getInstance().saveBallStatus(BallManager.BALL_WATCH_VIDEO_2, BallManager.BALL_STATUS_MATURE);
        BallManager.getInstance().saveBallStatus(BallManager.BALL_SHARE, BallManager.BALL_STATUS_MATURE);
        double before = backend("activity");
        free.findViewById(R.id.tv_click_receive).performClick();
        // a tap on a bubble still on its way (in the same frame) is no second catch
        FreeFragment tab = (FreeFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() == free).findFirst().get();
        // The direct tap lands on a bubble already being collected; the final check after a
        // further settle shows the total stays at before + 3.
        tab.onViewClicked(free.findViewById(R.id.ll_watch_video2));
        Screens.finishAnimation(free.findViewById(R.id.ll_watch_video2));
        Backend.waitFor(() -> backend("activity") == before + 3);
        Backend.settle(2);
        assertEquals(before + 3, backend("activity"), 0.001);
    }

    @Test
    public void theRefreshVideoReturnsCollectedVideoBubbles() {
        // Marking the bubble gone and then confirming the refresh prompt must bring it back to the
        // default state.
        BallManager.getInstance().saveBallStatus(BallManager.BALL_WATCH_VIDEO_3, BallManager.BALL_STATUS_GONE);
        free.findViewById(R.id.iv_refresh_ball).performClick();
        confirm("确定看广告刷新气泡吗？");
        Backend.waitFor(() -> BallManager.getInstance().getBallStatus(BallManager.BALL_WATCH_VIDEO_3) == BallManager.BALL_STATUS_DEFAULT);
    }

    @Test
    public void pointsBuyActivityByTheTable() {
        // A new guest is below 1000 points, so the first tap only shows the threshold message.
        free.findViewById(R.id.tv_exchange_coin).performClick();
        Backend.settle(1);
        assertTrue(Screens.texts(main).contains("迷你点达到1000后才可兑换成活跃度"));

        boolean[] added = new boolean[1];
        // Adds score so the guest reaches 1000 points; after the 1000-point exchange the server
        // shows activity 10 and 100 points left.
        new ScoreModel().addScore(main, ScoreModel.ID_ADD_SCORE_4, "600", ScoreModel.TYPE_SCORE_1, bean -> added[0] = true);
        Backend.waitFor(() -> added[0]);
        // The one-second wait keeps this tap out of the double-tap window of the first.
        SystemClock.sleep(1000);
        free.findViewById(R.id.tv_exchange_coin).performClick();
        confirm("确定使用1000迷你点兑换10活跃度吗");
        Backend.waitFor(() -> backend("activity") == 10);
        assertEquals(100, backend("integral"), 0.001);
    }

    @Test
    public void theHeaderKeepsPointsAndActivityUpToDateAndItsMarqueeOpensTheShowcase() {
        // Saving 42 activity locally and calling updateActive must refresh the tab's activity
        // label without a server round trip.
        assertEquals(SpScore.getNoZeroScoreStr(), ((TextView) free.findViewById(R.id.tv_score)).getText().toString());
        SpActive.saveActive(42);
        BaseApplication.updateActive();
        assertEquals("42", ((TextView) free.findViewById(R.id.tv_active)).getText().toString());

        ((ViewGroup) free.findViewById(R.id.marqueeView)).getChildAt(0).performClick();
        assertEquals(ExchangeDetailActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // with ads on the video bubbles and games show, and zero bidding in this skin build
        assertEquals(View.VISIBLE, free.findViewById(R.id.ll_watch_video1).getVisibility());
        assertEquals(View.VISIBLE, free.findViewById(R.id.iv_zero_bidding).getVisibility());
    }

    @Test
    public void withAdsOffTheVideoRowsAndGamesHide() {
        // OPEN_AD is a static flag shared by every test in the JVM, so the finally block restores
        // it even when an assertion fails.
        AdConfig.OPEN_AD = false;
        try {
            // The tab is rebuilt after the flag changes so the fragment lays out its rows with ads
            // off, replacing main and free.
            openFreeTab();
            assertEquals(View.GONE, free.findViewById(R.id.ll_watch_video1).getVisibility());
            assertEquals(View.GONE, free.findViewById(R.id.iv_zero_bidding).getVisibility());
        } finally {
            AdConfig.OPEN_AD = true;
        }
    }
}
