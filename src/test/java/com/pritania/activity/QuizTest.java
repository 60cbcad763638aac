/*
 * Robolectric tests of the quiz, each run on a fresh guest with the backend started once for the
 * class. The hub spends one of five energy points to start a category round. A round of type 2
 * serves two known questions, with answer 0 right on the first. A timed-out tap is not counted.
 * The result page pays 20 points per right answer, offers a video that doubles the payout, and
 * pays a surprise for a perfect round. The energy dialog refills energy by video or, when energy
 * is full, reports that instead, and it refills with points until points run out.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.dialog.EnergyDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedIn() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("quiz-" + System.nanoTime());
    }

    @Test
    public void aCategoryStartsARoundAndSpendsOneEnergy() {
        AnswerActivity hub = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        hub.findViewById(R.id.tv_mobile_game).performClick();
        Intent round = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), round.getComponent().getClassName());
        // The mobile-game category starts a round of type 2, the type that startRound opens
        // directly.
        assertEquals(2, round.getIntExtra("type", -1));
        // A fresh user holds 5 energy, so starting one round leaves 4.
        assertEquals(4, UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId()));
    }

    /** A round of two questions, on its first (answer 0 is right). */
    private static AnswerDetailActivity startRound() {
        // Type 2 is passed as the round type.
        AnswerDetailActivity round = Robolectric.buildActivity(AnswerDetailActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        Backend.waitFor(() -> "王者荣耀中哪个英雄是射手？".equals(((TextView) round.findViewById(R.id.answer_tv_title_question)).getText().toString()));
        return round;
    }

    /** The second question comes and takes a wrong answer; the round's result follows. */
    private static Intent wrongSecondAnswer(AnswerDetailActivity round) {
        Backend.waitFor(() -> "和平精英中一局最多有多少名玩家？".equals(((TextView) round.findViewById(R.id.answer_tv_title_question)).getText().toString()));
        Backend.settle(1);
        // Answer 2 is the wrong choice on the second question.
        round.answer(2);
        // A one-element array lets the lambda store the intent it reads, because
        // getNextStartedActivity removes it from the queue.
        Intent[] result = new Intent[1];
        Backend.waitFor(() -> (result[0] = Shadows.shadowOf(round).getNextStartedActivity()) != null);
        return result[0];
    }

    @Test
    public void aRoundAsksTheQuestionsAndHandsOnTheRightAnswers() {
        AnswerDetailActivity round = startRound();
        // the question's count-down runs down from 10
        int left = Integer.parseInt(((TextView) round.findViewById(R.id.tv_time)).getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Assert.assertTrue(left <= 10 && Integer.parseInt(((TextView) round.findViewById(R.id.tv_time)).getText().toString()) < left);
        round.answer(0);
        Intent result = wrongSecondAnswer(round);
        assertEquals(AnswerResultActivity.class.getName(), result.getComponent().getClassName());
        // One right out of two: the first answer was right and the second wrong.
        assertEquals(1, result.getIntExtra("success", -1));
        assertEquals(2, result.getIntExtra("total", -1));

        // the right answer pays its points, and a video doubles them at random
        double before = points();
        AnswerResultActivity page = Robolectric.buildActivity(AnswerResultActivity.class, result).setup().get();
        // One right answer pays 20 points, and the offer to double appears.
        Backend.waitFor(() -> points() == before + 20 && Screens.texts(page).contains("立即翻倍"));
        Backend.settle(1);
        Screens.tap(page, "立即翻倍");
        // Doubling adds 20 or 40 more, that is one or two extra times the 20 won.
        Backend.waitFor(() -> points() == before + 40 || points() == before + 60);
    }

    private static double points() {
        return (double) backend.BackendServer.user(SpToken.getToken()).get("integral");
    }

    @Test
    public void aRoundAllRightPaysTheSurpriseToo() {
        double before = points();
        AnswerResultActivity page = Robolectric.buildActivity(AnswerResultActivity.class,
                new Intent().putExtra("success", 2).putExtra("total", 2)).setup().get();
        // A round with both answers right pays 140 in all, the surprise included.
        Backend.waitFor(() -> points() == before + 140);
        Backend.waitFor(() -> Screens.texts(page).contains("全部答对，获得惊喜奖励"));
    }

    /**
     * The settle and a second of clock time come before each click.
     */
    private static void tap(Activity activity, int id) {
        Backend.settle(1);
        SystemClock.sleep(1000);
        activity.findViewById(id).performClick();
    }

    private static DialogFragment energyDialog(AnswerActivity hub) {
        // Only a showing energy dialog is taken, because dialogs from earlier taps stay in the
        // fragment list.
        Backend.waitFor(() -> Screens.dialogs(hub).stream().anyMatch(d -> d instanceof EnergyDialog && d.getDialog().isShowing()));
        return Screens.dialogs(hub).stream().filter(d -> d instanceof EnergyDialog && d.getDialog().isShowing()).findFirst().get();
    }

    @Test
    public void withoutEnergyTheEnergyDialogRefillsItByVideoOrPoints() {
        AnswerActivity hub = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        String user = SpUser.getUserInfo().getId();
        tap(hub, R.id.tv_active);
        energyDialog(hub).getView().findViewById(R.id.tv_extra).performClick();
        Backend.settle(1);
        // With full energy, the dialog's extra button only reports that energy is full.
        assertEquals("您的体力已满哦", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // Five round starts spend all five energy; the rounds themselves are never built.
        for (int i = 0; i < 5; i++) {
            tap(hub, R.id.tv_mobile_game);
        }
        assertEquals(0, UserInfo.getAnswerEnergy(user));
        tap(hub, R.id.tv_mobile_game);
        // The video refill adds a single point of energy.
        energyDialog(hub).getView().findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> UserInfo.getAnswerEnergy(user) == 1);

        tap(hub, R.id.tv_active);
        energyDialog(hub).getView().findViewById(R.id.tv_extra).performClick();
        Backend.waitFor(() -> UserInfo.getAnswerEnergy(user) == 5);
        // The point refill restores all 5 energy and takes the server balance to 0.
        assertEquals(0.0, (double) backend.BackendServer.user(SpToken.getToken()).get("integral"), 0.001);

        tap(hub, R.id.tv_active);
        energyDialog(hub).getView().findViewById(R.id.tv_extra).performClick();
        // With no points left, the next point refill only shows the not-enough-points notice.
        Backend.waitFor(() -> Screens.texts(hub).contains("迷你点不足，赶紧赚迷你点吧"));
    }

    @Test
    public void aRoundWhoseQuestionsFailToLoadSaysSoAndCloses() {
        AnswerDetailActivity round = Robolectric.buildActivity(AnswerDetailActivity.class,
                new Intent().putExtra("type", 9)).setup().get();
        Backend.waitFor(round::isFinishing);
        assertEquals("获取题目失败，请重试", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void aTapAfterTheTimeRanOutIsNotCountedAndTheNextQuestionFollows() {
        AnswerDetailActivity round = startRound();
        // the ten seconds run out; the right answer is tapped in the pause that follows
        ShadowLooper.idleMainLooper(11500, TimeUnit.MILLISECONDS);
        assertEquals("0", ((TextView) round.findViewById(R.id.tv_time)).getText().toString());
        round.answer(0);
        // The late right answer is not counted and the second answer is wrong, so success is 0.
        assertEquals(0, wrongSecondAnswer(round).getIntExtra("success", -1));
    }
}
