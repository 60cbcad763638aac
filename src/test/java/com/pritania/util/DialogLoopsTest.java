package com.pritania.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.activity.ClockInActivity;
import com.pritania.cache.token.SpToken;
import com.pritania.common.ScoreManager;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.SimpleTipDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Predicate;

import backend.BackendServer;

/**
 * The rewarded-video loops that DialogUtil starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogLoopsTest {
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
        Backend.waitFor(() -> Screens.dialogs(screen).stream().anyMatch(d -> which.test(d) && d.getDialog() != null && d.getDialog().isShowing()));
        return Screens.dialogs(screen).stream().filter(d -> which.test(d) && d.getDialog().isShowing()).findFirst().get();
    }

    @Test
    public void theLoopDialogsVideoPaysPointsAndTheDoubleUpPaysTwice() {
        DialogUtil.showLoopDialog(screen, screen.getSupportFragmentManager(), 100);
        DialogFragment loop = waitForDialog(d -> d instanceof ScoreChangeTipDialog);
        assertEquals("继续获得迷你点", ((TextView) loop.getView().findViewById(R.id.tv_confirm)).getText().toString());
        double start = points();
        loop.getView().findViewById(R.id.ll_confirm).performClick();

        DialogFragment doubleUp = waitForDialog(d -> d instanceof ScoreChangeTipDialog && d != loop);
        double won = points() - start;
        assertTrue(won > 0);
        doubleUp.getView().findViewById(R.id.ll_confirm).performClick();
        Backend.waitFor(() -> points() - start >= won * 3 - 0.001);
        assertEquals(won * 3, points() - start, 0.001);
    }

    @Test
    public void theGetScoreVideoStartsTheCriticalChain() {
        DialogUtil.showGetScoreDialog(screen, "迷你点不足，赶紧看广告赚迷你点吧", "101");
        DialogFragment tip = waitForDialog(d -> d instanceof SimpleTipDialog);
        double start = points();
        tip.getView().findViewById(R.id.tv_confirm).performClick();
        waitForDialog(d -> d instanceof LoopCriticalDialog);
        assertTrue(points() > start);
        assertEquals(1, ScoreManager.getInstance().getCriticalTimes(screen));
    }
}
