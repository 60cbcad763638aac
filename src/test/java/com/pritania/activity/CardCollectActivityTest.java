/*
 * Drives the card-collecting screen, and the card tab of the main screen, against the local
 * backend server with a new guest for each test. Most tests first pick a gift, which starts a card
 * of nine pieces. They then tap a task (dig, charge, video, share, sign or give up) and check
 * either the card kept in UserInfo or the points read straight from BackendServer's stored user.
 * Between taps, Backend.settle lets replies and timers run, and SystemClock.sleep moves the app
 * clock on a second so that the next tap is not dropped as too fast.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.common.SignInManager;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.BaoXiangDialog;
import com.pritania.dialog.GetCardDialog;
import com.pritania.dialog.RuleTipDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.TipDialog;
import com.pritania.fragment.CardCollectFragment;
import com.pritania.model.bean.UserCard;
import com.pritania.plugs.login.LoginPlatform;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CardCollectActivityTest {
    private CardCollectActivity activity;
    private RecyclerView gifts;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void openCardCollecting() {
        Backend.agreeDisclaimer();
        // The nanoTime suffix gives each test a device id never used before, and so a new guest on
        // the backend.
        Backend.loginGuest("card-" + System.nanoTime());
        activity = Robolectric.buildActivity(CardCollectActivity.class).setup().get();
        gifts = activity.findViewById(R.id.recyclerView);
        // The gifts arrive asynchronously from the backend. The tests rely on exactly three rows,
        // and pickGift clicks the one at position 1.
        Backend.waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 3);
    }

    @Test
    public void withNothingPickedTheToastAsksForAGift() {
        // No row is selected yet, so the select button must only toast and must not start a card.
        activity.findViewById(R.id.tv_select).performClick();
        Backend.settle(1);
        assertEquals("请选择您喜欢的礼包", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(UserInfo.getCard());
    }

    /**
     * Picks the gift at adapter position 1 and confirms it, leaving a card in UserInfo for the
     * test to build on.
     */
    private void pickGift() {
        // Measuring and laying out by hand at 1080x1920 makes the list bind its rows. Without it,
        // findViewHolderForAdapterPosition finds no holder.
        gifts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        gifts.layout(0, 0, 1080, 1920);
        gifts.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_select).performClick();
        Backend.settle(1);
    }

    @Test
    public void diggingOpensTheTreasureBoxWhoseVideoGivesPointsOrAPiece() {
        pickGift();
        // Both the piece count and the backend's points are taken before digging, because the
        // box's video gives one or the other.
        int pieces = UserInfo.getCard().getCount();
        double points = (double) BackendServer.user(SpToken.getToken()).get("integral");
        SystemClock.sleep(1000);
        activity.findViewById(R.id.img_btn_dig).performClick();
        // The dig plays an animation on iv_ct, and the box dialog is looked for only after that
        // animation has been played to its end here.
        Screens.finishAnimation(activity.findViewById(R.id.iv_ct));
        Backend.settle(1);
        // orElseThrow fails the test if no BaoXiangDialog is among the activity's dialog
        // fragments.
        DialogFragment box = Screens.dialogs(activity).stream()
                .filter(d -> d instanceof BaoXiangDialog).findFirst().orElseThrow(AssertionError::new);
        box.getView().findViewById(R.id.tv_confirm).performClick();
        // Either reward passes the wait: one more piece on the card, or more points on the
        // backend.
        Backend.waitFor(() -> UserInfo.getCard().getCount() > pieces
                || (double) BackendServer.user(SpToken.getToken()).get("integral") > points);
        Backend.settle(1);
        // The outcome shows in one of two dialogs, depending on which reward came.
        assertTrue(Screens.dialogs(activity).stream().anyMatch(d -> d instanceof TipDialog || d instanceof GetCardDialog));
    }

    @Test
    public void pickingAGiftStartsACardWithNinePieces() {
        pickGift();

        assertNotNull(UserInfo.getCard());
        // The gift at position 1 is the 充电宝 product, and the tip line names that same product.
        assertEquals("充电宝", UserInfo.getCard().getProd().getName());
        assertEquals(9, UserInfo.getCard().getCards().size());
        // The pieces label shows the card's own count, whatever pieces a new card starts with.
        assertEquals("我的碎片(" + UserInfo.getCard().getCount() + ")", ((TextView) activity.findViewById(R.id.tv_my_card)).getText().toString());
        assertEquals("集齐一套可兑换充电宝", ((TextView) activity.findViewById(R.id.tv_tip)).getText().toString());
        Backend.settle(1);
        // The countdown must read 6 days 23:5x:xx. That fits a seven-day card started less than
        // ten minutes ago, and the regex accepts any seconds.
        assertTrue(((TextView) activity.findViewById(R.id.tv_time)).getText().toString().matches("6天23:5\\d:\\d\\d后活动结束"));
        assertEquals("看视频（0/2）", ((TextView) activity.findViewById(R.id.tv_title_video)).getText().toString());
        assertEquals("去完成", ((TextView) activity.findViewById(R.id.tv_goto_video)).getText().toString());
    }

    /**
     * Lets replies settle, then moves the app clock on a second before clicking, so that two taps
     * on the same task in a row both count.
     */
    private void tap(int id) {
        Backend.settle(1);
        SystemClock.sleep(1000);
        activity.findViewById(id).performClick();
    }

    /**
     * Expects a toast to have been shown. If none has been, getLatestToast gives null and the cast
     * line throws.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void chargingGrowsTheChargeOrGivesPoints() {
        pickGift();
        double points = (double) BackendServer.user(SpToken.getToken()).get("integral");
        // Charging either raises the card's progress or adds points on the backend, and the wait
        // accepts either.
        tap(R.id.iv_charging);
        Backend.waitFor(() -> UserInfo.getCard().getProgress() > 0
                || (double) BackendServer.user(SpToken.getToken()).get("integral") > points);
    }

    @Test
    public void theVideoTaskGivesPieceSevenAfterTwoVideosOnce() {
        pickGift();
        // Watches two videos one at a time, each time waiting for the local counter to reach that
        // number. watched is a copy of video because the lambda needs an effectively final value.
        for (int video = 1; video <= 2; video++) {
            tap(R.id.ll_video);
            int watched = video;
            Backend.waitFor(() -> UserInfo.getCardVideoTimes() == watched);
        }
        // With both videos seen, this third tap collects piece seven, at list index 6, which goes
        // from 0 to 1.
        tap(R.id.ll_video);
        assertEquals(1, (int) UserInfo.getCard().getCards().get(6));
        // A fourth tap after the reward is taken only toasts that it was already collected today.
        tap(R.id.ll_video);
        Backend.settle(1);
        assertEquals("已领取，明天再来", toast());
    }

    @Test
    public void theShareTaskGivesPieceOneAfterSharing() {
        pickGift();
        // The first tap shares. Once isCardShared holds, the second tap collects piece one, at
        // index 0.
        tap(R.id.ll_share);
        Backend.waitFor(UserInfo::isCardShared);
        tap(R.id.ll_share);
        assertEquals(1, (int) UserInfo.getCard().getCards().get(0));
    }

    @Test
    public void theSignTaskGivesPieceEightAfterSigningIn() {
        pickGift();
        // The first tap opens the sign-in dialog, and confirming it signs in through
        // SignInManager. The second tap then collects piece eight, at index 7.
        tap(R.id.ll_sign);
        Backend.waitFor(() -> Screens.dialogs(activity).stream().anyMatch(d -> d instanceof SignInDialog));
        Screens.dialogs(activity).stream().filter(d -> d instanceof SignInDialog).findFirst().get()
                .getView().findViewById(R.id.rl_sign_in_confirm).performClick();
        Backend.waitFor(() -> SignInManager.getInstance().isSignIn(activity));
        tap(R.id.ll_sign);
        assertEquals(1, (int) UserInfo.getCard().getCards().get(7));
    }

    @Test
    public void givingUpRemovesTheCardAndTheGiftsReturn() {
        pickGift();
        // Giving up asks first. Choosing 再想想 keeps the card and closes the question; only 确定放弃
        // clears the card from UserInfo.
        tap(R.id.tv_finish);
        Backend.settle(1);
        Screens.tap(activity, "再想想");
        assertNotNull(UserInfo.getCard());
        assertFalse(Screens.texts(activity).contains("确定放弃"));
        tap(R.id.tv_finish);
        Backend.settle(1);
        Screens.tap(activity, "确定放弃");
        assertNull(UserInfo.getCard());
        // After giving up, the gift list is shown again with its three gifts.
        Backend.waitFor(() -> gifts.isShown() && gifts.getAdapter().getItemCount() == 3);
    }

    @Test
    public void myCardsScrollsToThePieces() {
        pickGift();
        Backend.settle(1);
        SystemClock.sleep(1000);
        NestedScrollView detail = activity.findViewById(R.id.ll_detail);
        int[] seen = new int[1];
        // The listener keeps the largest vertical offset it has seen, so a scroll counts even if
        // it ends back at the top.
        detail.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> seen[0] = Math.max(seen[0], y));
        activity.findViewById(R.id.tv_my_card).performClick();
        // A second of looper time lets a scroll posted by the label's click run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(seen[0] > 0);
    }

    @Test
    public void theRulesAndTheMarqueeOpen() {
        // No gift is picked in this test: the rules dialog and the marquee are reached from the
        // screen as it first opens.
        tap(R.id.tv_event_rules);
        Backend.waitFor(() -> Screens.dialogs(activity).stream().anyMatch(d -> d instanceof RuleTipDialog));
        Screens.tap(activity, "我知道了");
        assertTrue(Screens.dialogs(activity).stream().noneMatch(d -> d.getDialog() != null && d.getDialog().isShowing()));
        tap(R.id.fl_marquee);
        // The marquee opens ExchangeDetailActivity. Robolectric only records the intent, and
        // getNextStartedActivity reads it.
        assertEquals(ExchangeDetailActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredCardIsDropped() {
        // An expireTime of 1 lies before any current clock, so the stored card is dropped and
        // getCard answers null.
        UserInfo.setCard(new Gson().fromJson("{\"cards\":[0,0,0,0,0,0,0,0,0],\"expireTime\":1}", UserCard.class));
        assertNull(UserInfo.getCard());
    }

    /**
     * Opens the card tab through the main screen's btnVideo button and returns the view of its
     * CardCollectFragment. The settles let the main screen load and the fragment attach, and get()
     * throws if the fragment never appears.
     */
    private static View cardTab(MainActivity main) {
        Backend.settle(1);
        main.findViewById(R.id.btnVideo).performClick();
        Backend.settle(1);
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CardCollectFragment).findFirst().get().getView();
    }

    @Test
    public void inTheCardTabAGiftStartsACardAfterLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = cardTab(main);
        RecyclerView tabGifts = tab.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> tabGifts.getAdapter() != null && tabGifts.getAdapter().getItemCount() == 3);
        tabGifts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tabGifts.layout(0, 0, 1080, 1920);
        // The tab picks the gift at position 0, not the position 1 that pickGift uses.
        tabGifts.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The user id is kept and then the stored user is cleared. With no login, the select tap
        // opens LoginActivity instead of starting a card.
        String user = SpUser.getUserInfo().getId();
        SpUser.saveUserInfo(null);
        tab.findViewById(R.id.tv_select).performClick();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The same id is stored back while the token stays untouched, so the second select starts
        // a card, here for 保温杯.
        SpUser.saveUserInfo(new UserInfoEntity(user, "guest", "", "", LoginPlatform.Tourist));
        Backend.settle(1);
        SystemClock.sleep(1000);
        tab.findViewById(R.id.tv_select).performClick();
        assertEquals("保温杯", UserInfo.getCard().getProd().getName());
    }

    @Test
    public void inTheCardTabTheDigsVideoGivesAPieceEvenWhenThePiecesItFavoursAreFull() {
        // A new card is given 4 pieces in each of slots 1, 3, 4, 5 and 8, which the test treats as
        // the full slots the dig favours.
        UserCard card = new UserCard();
        card.init();
        for (int slot : new int[]{1, 3, 4, 5, 8}) {
            card.getCards().set(slot, 4);
        }
        // The card is stored before MainActivity is built, so the tab opens on a card with a dig
        // button.
        UserInfo.setCard(card);
        int pieces = UserInfo.getCard().getCount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = cardTab(main);
        // a video gives points one time in three, else a piece
        for (int dig = 0; dig < 8 && UserInfo.getCard().getCount() == pieces; dig++) {
            // Each dig waits a second of clock, plays the animation out, confirms the showing box
            // dialog and settles two seconds for the reward. The loop stops at the first dig that
            // adds a piece, or after eight digs.
            SystemClock.sleep(1000);
            tab.findViewById(R.id.img_btn_dig).performClick();
            Screens.finishAnimation(tab.findViewById(R.id.iv_ct));
            Backend.settle(1);
            Screens.dialogs(main).stream().filter(d -> d instanceof BaoXiangDialog && d.getDialog() != null && d.getDialog().isShowing())
                    .findFirst().orElseThrow(AssertionError::new).getView().findViewById(R.id.tv_confirm).performClick();
            Backend.settle(2);
        }
        // The count must be exactly one higher: a dig that gave points leaves the count alone, and
        // the loop stops after the first piece.
        assertEquals(pieces + 1, UserInfo.getCard().getCount());
    }
}
