/*
 * Exercises the app's request helpers and models against the local backend. It covers typed reply
 * parsing and its failure path, spending and adding points and activity, and the once-a-day
 * sign-in. The backend is started once for the class. Before each test the disclaimer is accepted
 * and a guest logs in with a new nanoTime-based string, so each test works from its own login.
 * Each asynchronous call records its outcome in a small array, which Backend.waitFor polls before
 * the assertions run.
 */
package com.pritania.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pritania.Backend;
import com.pritania.cache.SpActive;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Constant;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.CommonCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.model.bean.CardBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The rules of the models and of the reply parsing that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedIn() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("models-" + System.nanoTime());
    }

    @Test
    public void repliesParseIntoTheCallersFullTypeAndBrokenOnesReachOnError() {
        // Slot 0 takes the card reply and slot 1 the mismatched one; each holds either the parsed
        // object or the exception.
        Object[] reply = new Object[2];
        Map<String, String> params = new HashMap<>();
        // The whole reply is expected to be parsed into the callback's full type argument,
        // CardBean here, not just into a body field.
        MyHttpUtil.postPromisusForm(Constant.GET_CARDS, params).execute(new ClassCallBack<CardBean>() {
            @Override
            public void onResponse(CardBean response, int id) {
                reply[0] = response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                reply[0] = e;
            }
        });
        // a reply whose body is not of the type asked for
        MyHttpUtil.post("app/getIntegralType", params).execute(new ClassCallBack<Result<Integer>>() {
            @Override
            public void onResponse(Result<Integer> response, int id) {
                reply[1] = response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                reply[1] = e;
            }
        });
        // Both requests are in flight together, so the wait covers both slots rather than
        // depending on which finishes first.
        Backend.waitFor(() -> reply[0] != null && reply[1] != null);
        assertEquals("保温杯", ((CardBean) reply[0]).getData().get(0).getName());
        // A reply that cannot be parsed into Result<Integer> must reach onError as an exception
        // instead of onResponse.
        assertTrue(reply[1] instanceof Exception);
    }

    @Test
    public void spendingMorePointsThanHeldFailsAndKeepsTheScore() {
        // The score cached on the device before the attempt, compared after the failure to show it
        // was left unchanged.
        double before = SpScore.getScore();
        boolean[] called = new boolean[1];
        // 99999 points is far above a fresh guest's balance, so the spend is refused; the success
        // callback must not run.
        ScoreModel.getInstance().consumeScore(RuntimeEnvironment.getApplication(), "1", "99999", bean -> called[0] = true);
        // The toast carrying the server's message is the only visible sign that the refusal was
        // handled, so the wait is on it rather than on a callback.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("迷你点不足", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(called[0]);
        // The 0.001 delta absorbs floating-point noise in the stored double.
        assertEquals(before, SpScore.getScore(), 0.001);
    }

    @Test
    public void addedPointsAndActivityAreStoredFromTheBackendsTotals() {
        boolean[] done = new boolean[2];
        ScoreModel.getInstance().addScore(RuntimeEnvironment.getApplication(), ScoreModel.ID_ADD_SCORE_4, "120.0", ScoreModel.TYPE_SCORE_1, bean -> done[0] = true);
        ActiveModel.getInstance().addActiveCheckLogin(RuntimeEnvironment.getApplication(), ActiveModel.TYPE_ACTIVE_FREE, 3, true, bean -> done[1] = true);
        // Points and activity are added in parallel; both callbacks must have fired before any
        // total is read.
        Backend.waitFor(() -> done[0] && done[1]);
        Map<String, Object> user = BackendServer.user(SpToken.getToken());
        // The expected 620 is 120 above a 500-point starting balance for the fresh guest; the
        // device cache below must match the server's total.
        assertEquals(620.0, (double) user.get("integral"), 0.001);
        assertEquals(620.0, SpScore.getScore(), 0.001);
        assertEquals(3, SpActive.getActive());
        assertEquals(3, user.get("activity"));
        // the score reads as a plain number
        assertEquals("620", SpScore.getNoZeroScoreStr());
        // Adding 0.1 gives 620.1, which must keep its one decimal, while the whole number 620
        // above had its trailing zero dropped.
        boolean[] tenth = new boolean[1];
        ScoreModel.getInstance().addScore(RuntimeEnvironment.getApplication(), ScoreModel.ID_ADD_SCORE_4, "0.1", ScoreModel.TYPE_SCORE_1, bean -> tenth[0] = true);
        Backend.waitFor(() -> tenth[0]);
        assertEquals("620.1", SpScore.getNoZeroScoreStr());
    }

    @Test
    public void aSignInIsKeptPerDay() {
        SignDataBean[] data = new SignDataBean[1];
        boolean[] signed = new boolean[2];
        // The first sign-in of the day is awaited before the second is sent, so the second is the
        // repeat.
        SignInModel.getInstance().sign(RuntimeEnvironment.getApplication(), callBack(() -> signed[0] = true));
        Backend.waitFor(() -> signed[0]);
        // A second sign-in on the same day is expected to end in onError; its success callback is
        // left empty.
        SignInModel.getInstance().sign(RuntimeEnvironment.getApplication(), new CommonCallBack<SignResultBean>() {
            @Override
            public void onCallBack(SignResultBean bean) {
            }

            @Override
            public void onError() {
                signed[1] = true;
            }
        });
        // Sent without waiting for the repeat sign-in; either order must still report a count of
        // 1.
        SignInModel.getInstance().getSigns(RuntimeEnvironment.getApplication(), new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                data[0] = bean;
            }

            @Override
            public void onError() {
            }
        });
        Backend.waitFor(() -> signed[1] && data[0] != null);
        assertNotNull(data[0]);
        // One success and one refusal leave the count at 1 with today marked signed, so the
        // refusal changed nothing.
        assertEquals(1, data[0].getSign());
        assertTrue(data[0].getTodaySign());
    }

    /**
     * Wraps a success-only action in a CommonCallBack whose onError does nothing, for calls whose
     * failure the test does not check.
     */
    private static <T> CommonCallBack<T> callBack(Runnable onSuccess) {
        return new CommonCallBack<T>() {
            @Override
            public void onCallBack(T t) {
                onSuccess.run();
            }

            @Override
            public void onError() {
            }
        };
    }
}
