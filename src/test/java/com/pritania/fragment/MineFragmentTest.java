package com.pritania.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.activity.MainActivity;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.dialog.ScoreExchangeDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MainActivity main;
    private View mine;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void openMineTab() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("mine-" + System.nanoTime());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle(2);
        main.findViewById(R.id.btnMine).performClick();
        Backend.settle(2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
    }

    private View exchangeDialog() {
        mine.findViewById(R.id.cl_mine_exchange).performClick();
        Backend.settle(1);
        for (DialogFragment d : Screens.dialogs(main)) {
            if (d instanceof ScoreExchangeDialog) {
                return d.getView();
            }
        }
        throw new AssertionError("no exchange code dialog");
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void userInfoShowsTheStoredUser() {
        assertEquals("guest", ((TextView) mine.findViewById(R.id.tv_mine_name)).getText().toString());
        assertEquals(SpScore.getNoZeroScoreStr(), ((TextView) mine.findViewById(R.id.tv_mine_score)).getText().toString());
    }

    @Test
    public void tenVideosEarnTwentyActivityOnce() {
        for (int i = 0; i < 10; i++) {
            com.pritania.cache.user.UserInfo.addMineVideosTimes();
        }
        int activity = (int) BackendServer.user(SpToken.getToken()).get("activity");
        mine.findViewById(R.id.rl_watch_video_times).performClick();
        Backend.waitFor(() -> (int) BackendServer.user(SpToken.getToken()).get("activity") == activity + 20);
        Backend.settle(1);
        assertTrue(com.pritania.cache.user.UserInfo.isRewardMineVideos());

        android.os.SystemClock.sleep(1000);
        mine.findViewById(R.id.rl_watch_video_times).performClick();
        Backend.settle(1);
        assertTrue(Screens.texts(main).contains("任务奖励已领取，明天再来哦~"));
    }

    @Test
    public void underThreeSpinsTheWheelTaskOpensTheWheel() {
        mine.findViewById(R.id.rl_sign_times).performClick();
        assertEquals(com.pritania.activity.LuckyWheelActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyOrUnknownCodeSaysSo() {
        View dialog = exchangeDialog();
        dialog.findViewById(R.id.btn_exchange_confirm).performClick();
        Backend.settle(1);
        assertEquals("请输入兑换码~", toast());

        android.os.SystemClock.sleep(1000);
        ((EditText) dialog.findViewById(R.id.et_exchange_score_code)).setText("NO-SUCH");
        dialog.findViewById(R.id.btn_exchange_confirm).performClick();
        Backend.waitFor(() -> "兑换码不存在".equals(toast()));
    }

    @Test
    public void aCodeRedeemsItsPoints() {
        double before = (double) BackendServer.user(SpToken.getToken()).get("integral");
        View dialog = exchangeDialog();
        ((EditText) dialog.findViewById(R.id.et_exchange_score_code)).setText("VIP-1001");
        dialog.findViewById(R.id.btn_exchange_confirm).performClick();
        Backend.waitFor(() -> (double) BackendServer.user(SpToken.getToken()).get("integral") == before + 1000);
        Backend.settle(1);
        assertEquals(before + 1000, SpScore.getScore(), 0.001);
        assertNotNull(Screens.dialogs(main).stream().filter(d -> Screens.texts(d.getView()).contains("继续获得迷你点")).findFirst().orElse(null));
    }
}
