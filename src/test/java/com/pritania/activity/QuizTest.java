package com.pritania.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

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
        assertEquals(2, round.getIntExtra("type", -1));
        assertEquals(4, UserInfo.getAnswerEnergy(SpUser.getUserInfo().getId()));
    }

    @Test
    public void aRoundAsksTheQuestionsAndHandsOnTheRightAnswers() {
        AnswerDetailActivity round = Robolectric.buildActivity(AnswerDetailActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        Backend.waitFor(() -> "王者荣耀中哪个英雄是射手？".equals(((TextView) round.findViewById(R.id.answer_tv_title_question)).getText().toString()));
        Backend.settle(1);
        round.answer(0);
        Backend.waitFor(() -> "和平精英中一局最多有多少名玩家？".equals(((TextView) round.findViewById(R.id.answer_tv_title_question)).getText().toString()));
        Backend.settle(1);
        round.answer(2);
        Intent[] result = new Intent[1];
        Backend.waitFor(() -> (result[0] = Shadows.shadowOf(round).getNextStartedActivity()) != null);
        assertEquals(AnswerResultActivity.class.getName(), result[0].getComponent().getClassName());
        assertEquals(1, result[0].getIntExtra("success", -1));
    }
}
