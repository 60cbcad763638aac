/*
 * Drives the rewarded-video dialog chains that DialogUtil opens on a ClockInActivity. It clicks
 * their buttons and checks both the server's point total and which dialog appears next. Before
 * each test a new guest logs in and a fresh screen is built. points() reads the user's integral
 * from BackendServer by the current token, so gains are measured as the server recorded them.
 * waitForDialog blocks until a matching fragment's Dialog is showing, since fragment transactions
 * and the network replies that trigger them complete asynchronously.
 */
package com.pritania.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.cache.token.SpToken;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.Critical30PrizeDialog;
import com.pritania.dialog.CriticalPrizeDialog;
import com.pritania.dialog.GetActiveDialog;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * The rewarded-video loops that DialogUtil starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogLoopsTest {
    /**
     * The activity the dialogs are shown on; the rebuild test replaces it with its own
     * controller's instance.
     */
    private ClockInActivity screen;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void onAScreen() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("loops-" + System.nanoTime());
        screen = Robolectric.buildActivity(ClockInActivity.class).setup().get();
    }

    private double points() {
        return (double) BackendServer.user(SpToken.getToken()).get("integral");
    }

    private DialogFragment waitForDialog(Predicate<DialogFragment> which) {
        // The match needs getDialog() to be non-null and showing; the lookup below repeats the
        // same test and relies on that match still being present, so findFirst().get() finds it.
        Backend.waitFor(() -> Screens.dialogs(screen).stream().anyMatch(d -> which.test(d) && d.getDialog() != null && d.getDialog().isShowing()));
        return Screens.dialogs(screen).stream().filter(d -> which.test(d) && d.getDialog().isShowing()).findFirst().get();
    }

    @Test
    public void theLoopDialogsVideoPaysPointsAndTheDoubleUpPaysTwice() {
        DialogUtil.showLoopDialog(screen, screen.getSupportFragmentManager(), 100);
        DialogFragment loop = waitForDialog(d -> d instanceof ScoreChangeTipDialog);
        // The confirm label confirms this is the loop variant of ScoreChangeTipDialog.
        assertEquals("继续获得迷你点", ((TextView) loop.getView().findViewById(R.id.tv_confirm)).getText().toString());
        // The baseline is taken before the confirm click, so won measures only what that video
        // paid.
        double start = points();
        loop.getView().findViewById(R.id.ll_confirm).performClick();

        // Excluding loop keeps the wait from matching the first dialog, in case it is still
        // showing when the double-up one opens.
        DialogFragment doubleUp = waitForDialog(d -> d instanceof ScoreChangeTipDialog && d != loop);
        double won = points() - start;
        assertTrue(won > 0);
        doubleUp.getView().findViewById(R.id.ll_confirm).performClick();
        // The double-up is expected to pay the first win twice more, so the total gain is won * 3;
        // a first win of 40 must end 120 above start.
        Backend.waitFor(() -> points() - start >= won * 3 - 0.001);
        assertEquals(won * 3, points() - start, 0.001);
    }

    @Test
    public void theGetScoreVideoStartsTheCriticalChain() {
        DialogUtil.showGetScoreDialog(screen, "迷你点不足，赶紧看广告赚迷你点吧", "101");
        DialogFragment tip = waitForDialog(d -> d instanceof SimpleTipDialog);
        double start = points();
        tip.getView().findViewById(R.id.tv_confirm).performClick();
        // Finishing the video is expected to pay points and count one critical before the loop
        // dialog opens.
        waitForDialog(d -> d instanceof LoopCriticalDialog);
        assertTrue(points() > start);
        // A single video must leave the critical counter at 1.
        assertEquals(1, ScoreManager.getInstance().getCriticalTimes(screen));
    }

    @Test
    public void theResultDialogCountsUpAndItsCancelWaitsForTheCountDown() {
        boolean[] cancelled = new boolean[1];
        DialogUtil.showDoubleKillDialog(screen.getSupportFragmentManager(), 120, new ScoreChangeTipDialog.Listener() {
            @Override
            public void onCancel() {
                cancelled[0] = true;
            }

            @Override
            public void onConfirm() {
            }
        });
        DialogFragment result = waitForDialog(d -> d instanceof ScoreChangeTipDialog);
        TextView cancel = result.getView().findViewById(R.id.tv_cancle);
        // Lets the count-up run before tv_account is expected to show the full 120.
        Backend.settle(1);
        assertEquals("120", ((TextView) result.getView().findViewById(R.id.tv_account)).getText().toString());
        // A cancel click during the count-down is expected to be ignored: the listener is not told
        // and the dialog stays open.
        cancel.performClick();
        assertTrue(!cancelled[0] && result.getDialog().isShowing());
        // Three seconds of main-looper time end the count-down, after which the cancel label shows
        // its final text and a click goes through.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("下次再说", cancel.getText().toString());
        cancel.performClick();
        assertTrue(cancelled[0]);
    }

    @Test
    public void aResultDialogIsRebuiltWithTheScreen() {
        // Builds its own controller because recreate needs it; the screen from the Before method
        // is not used here.
        ActivityController<ClockInActivity> rebuilt = Robolectric.buildActivity(ClockInActivity.class).setup();
        screen = rebuilt.get();
        // No listener is passed; this test checks only that the dialog survives a rebuild.
        DialogUtil.showDoubleKillDialog(screen.getSupportFragmentManager(), 120, null);
        waitForDialog(d -> d instanceof ScoreChangeTipDialog);
        // recreate destroys and rebuilds the activity, so screen is re-read from the controller
        // before waitForDialog searches the new instance's fragments.
        rebuilt.recreate();
        screen = rebuilt.get();
        waitForDialog(d -> d instanceof ScoreChangeTipDialog);
    }

    @Test
    public void theGetActiveDialogsVideoPaysPointsAndItsDoubleUpPaysTwice() {
        DialogUtil.showGetActiveDialog(screen, "101", "活跃度不足");
        DialogFragment tip = waitForDialog(d -> d instanceof GetActiveDialog);
        double start = points();
        tip.getView().findViewById(R.id.tv_confirm).performClick();
        // In this chain the double-up offer is a LoopCriticalDialog; its confirm again brings the
        // gain to three times the first win before a result dialog shows.
        DialogFragment doubleUp = waitForDialog(d -> d instanceof LoopCriticalDialog);
        double won = points() - start;
        assertTrue(won > 0);
        doubleUp.getView().findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> points() - start >= won * 3 - 0.001);
        waitForDialog(d -> d instanceof ScoreChangeTipDialog);
    }

    @Test
    public void theTenthTwentiethAndThirtiethCriticalsLeadToTheHitPrizeTheLoopAndTheHighPriceProduct() {
        // Nine counts here plus the one from the video make ten, the first threshold.
        for (int i = 0; i < 9; i++) {
            ScoreManager.getInstance().addCriticalTimes(screen);
        }
        DialogUtil.showGetScoreDialog(screen, "迷你点不足", "101");
        waitForDialog(d -> d instanceof SimpleTipDialog).getView().findViewById(R.id.tv_confirm).performClick();
        waitForDialog(d -> d instanceof CriticalPrizeDialog);
        // 9 added plus 1 from the video gives 10.
        assertEquals(10, ScoreManager.getInstance().getCriticalTimes(screen));

        // Another nine, plus the next video's one, make twenty.
        for (int i = 0; i < 9; i++) {
            ScoreManager.getInstance().addCriticalTimes(screen);
        }
        DialogUtil.showGetScoreDialog(screen, "迷你点不足", "101");
        // The isShown check skips an earlier tip dialog whose confirm button is no longer visible.
        waitForDialog(d -> d instanceof SimpleTipDialog && d.getView().findViewById(R.id.tv_confirm).isShown())
                .getView().findViewById(R.id.tv_confirm).performClick();
        DialogFragment loop = waitForDialog(d -> d instanceof LoopCriticalDialog);
        assertEquals("继续暴击", ((TextView) loop.getView().findViewById(R.id.tv_confirm)).getText().toString());
        // Dismissed so it cannot match a later wait.
        loop.dismissAllowingStateLoss();

        // Another nine, plus the next video's one, make thirty.
        for (int i = 0; i < 9; i++) {
            ScoreManager.getInstance().addCriticalTimes(screen);
        }
        DialogUtil.showGetScoreDialog(screen, "迷你点不足", "101");
        waitForDialog(d -> d instanceof SimpleTipDialog && d.getView().findViewById(R.id.tv_confirm).isShown())
                .getView().findViewById(R.id.tv_confirm).performClick();
        // Confirming the thirty-critical prize is expected to start ExchangeInfoActivity; the
        // check reads the next intent Robolectric recorded for the screen.
        waitForDialog(d -> d instanceof Critical30PrizeDialog).getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(ExchangeInfoActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
