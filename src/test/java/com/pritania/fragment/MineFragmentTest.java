/*
 * Exercises the "mine" tab of MainActivity under Robolectric against a local backend: user header,
 * binding a guest account, daily tasks, exchange codes, entry buttons, the banner and the
 * exchange-records red point. Before each test a fresh guest logs in, the activity is built, the
 * welfare guide that a new user sees over every tab is tapped through, and the mine tab's root
 * view is kept in mine. Helpers open the exchange-code dialog, read the latest toast, read server
 * fields of the current user by token, and confirm a SimpleTipDialog by its text. Results are
 * checked both on the server through BackendServer and in the local caches such as SpScore and
 * SpExchangeCode.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.InviteFriendActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.MyBagActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.cache.SpWishList;
import com.pritania.cache.exchange_code.SpExchangeCode;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfo;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.user.UserInfoActivity;
import com.pritania.core.wish_list.EditWishActivity;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.dialog.ScoreExchangeDialog;
import com.pritania.dialog.SignInDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.plugs.login.LoginPlatform;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MainActivity main;
    /**
     * Kept so the red-point test can drive the activity through pause and resume.
     */
    private ActivityController<MainActivity> controller;
    private View mine;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void openMineTab() {
        Backend.agreeDisclaimer();
        // A new guest per test keeps task rewards and redeemed codes from carrying over between
        // tests.
        Backend.loginGuest("mine-" + System.nanoTime());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Backend.settle(2);
        // a new user is first led through the welfare guide, which lies over every tab
        Backend.waitFor(() -> Screens.texts(main).contains("点击这里领取福利"));
        // Both guide steps must be tapped through in this order before the mine button can be
        // reached.
        Screens.tap(main, "点击这里领取福利");
        Screens.tap(main, "迷你点足够就能兑换啦，点击继续");
        main.findViewById(R.id.btnMine).performClick();
        Backend.settle(2);
        // If more than one MineFragment were attached, the last one found wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
    }

    /**
     * Opens the exchange-code dialog from the tab and returns the view of the first
     * ScoreExchangeDialog shown, failing if none appears after one settle.
     */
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

    /**
     * Assumes a toast has been shown and that its view is a TextView.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void userInfoShowsTheStoredUser() {
        // A guest user is shown under the name "guest", with the score formatted as SpScore
        // formats it.
        assertEquals("guest", ((TextView) mine.findViewById(R.id.tv_mine_name)).getText().toString());
        assertEquals(SpScore.getNoZeroScoreStr(), ((TextView) mine.findViewById(R.id.tv_mine_score)).getText().toString());
        // a guest is offered to bind an account
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_binding_tip).getVisibility());
    }

    @Test
    public void aGuestBindsQqOrWeChatFromTheirNameAndKeepsThePoints() {
        // Runs once per login button, each time with a new guest; the second button is the last
        // bound, so the closing check expects the Wechat platform.
        for (String button : new String[]{"QQ登录", "微信登录"}) {
            Backend.loginGuest("bind-" + System.nanoTime());
            double points = SpScore.getScore();
            // Tapping the name opens UserInfoActivity, whose bind button opens LoginActivity; both
            // are built by hand from the intents the taps produced.
            Screens.tap(main, "guest");
            Intent info = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
            ActivityController<UserInfoActivity> page =
                    Robolectric.buildActivity(UserInfoActivity.class, info).setup();
            Screens.tap(page.get(), "绑定账号");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                    Shadows.shadowOf(page.get()).getNextStartedActivity()).setup().get();
            Screens.tap(login, button);
            Backend.settle(1);
            // The agreement must be accepted before the login completes and LoginActivity
            // finishes.
            Screens.tap(login, "同意");
            Backend.waitFor(login::isFinishing);
            // Cycling the page through its lifecycle makes it reload the user, after which the
            // bind button is gone.
            page.pause().stop().restart().start().resume();
            assertFalse(Screens.texts(page.get()).contains("绑定账号"));
            // Binding keeps the guest's points: the server value must equal the SpScore value read
            // before binding.
            Backend.waitFor(() -> backend("integral") == points);
            assertEquals(SpUser.getUserInfo().getName(), ((TextView) mine.findViewById(R.id.tv_mine_name)).getText().toString());
            assertEquals(View.GONE, mine.findViewById(R.id.tv_binding_tip).getVisibility());
        }
        assertEquals(LoginPlatform.Wechat, SpUser.getUserInfo().getLoginPlatform());
    }

    @Test
    public void tenVideosEarnTwentyActivityOnce() {
        // Ten locally counted videos meet the task; the first tap claims 20 activity and marks the
        // reward as taken.
        for (int i = 0; i < 10; i++) {
            UserInfo.addMineVideosTimes();
        }
        // This cast to int expects the server to hold activity as an Integer, while integral is
        // read as a double elsewhere.
        int activity = (int) BackendServer.user(SpToken.getToken()).get("activity");
        mine.findViewById(R.id.rl_watch_video_times).performClick();
        Backend.waitFor(() -> (int) BackendServer.user(SpToken.getToken()).get("activity") == activity + 20);
        Backend.settle(1);
        assertTrue(UserInfo.isRewardMineVideos());

        // The one-second wait keeps the second tap from counting as a double tap; with the reward
        // taken it only shows the already-claimed message.
        SystemClock.sleep(1000);
        mine.findViewById(R.id.rl_watch_video_times).performClick();
        Backend.settle(1);
        assertTrue(Screens.texts(main).contains("任务奖励已领取，明天再来哦~"));
    }

    @Test
    public void underThreeSpinsTheWheelTaskOpensTheWheel() {
        // A new user has fewer than three wheel spins, so the task opens the wheel instead of
        // paying.
        mine.findViewById(R.id.rl_sign_times).performClick();
        assertEquals(LuckyWheelActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyOrUnknownCodeSaysSo() {
        // An empty code is refused locally with a toast; an unknown code reaches the server and
        // its reply toast is awaited.
        View dialog = exchangeDialog();
        dialog.findViewById(R.id.btn_exchange_confirm).performClick();
        Backend.settle(1);
        assertEquals("请输入兑换码~", toast());

        SystemClock.sleep(1000);
        ((EditText) dialog.findViewById(R.id.et_exchange_score_code)).setText("NO-SUCH");
        dialog.findViewById(R.id.btn_exchange_confirm).performClick();
        Backend.waitFor(() -> "兑换码不存在".equals(toast()));
    }

    /** Opens the exchange code dialog and sends the code worth 1000 points. */
    private View redeemThousandPointCode() {
        View dialog = exchangeDialog();
        ((EditText) dialog.findViewById(R.id.et_exchange_score_code)).setText("VIP-1001");
        dialog.findViewById(R.id.btn_exchange_confirm).performClick();
        return dialog;
    }

    @Test
    public void aCodeRedeemsItsPoints() {
        // The server holds integral as a Double here, so the plain cast works.
        double before = (double) BackendServer.user(SpToken.getToken()).get("integral");
        redeemThousandPointCode();
        Backend.waitFor(() -> (double) BackendServer.user(SpToken.getToken()).get("integral") == before + 1000);
        Backend.settle(1);
        assertEquals(before + 1000, SpScore.getScore(), 0.001);
        // A successful redemption also shows the dialog offering to keep earning points.
        assertNotNull(Screens.dialogs(main).stream().filter(d -> Screens.texts(d.getView()).contains("继续获得迷你点")).findFirst().orElse(null));
        // the backend's list marks the code used for this user alone
        Screens.dialogs(main).forEach(DialogFragment::dismissAllowingStateLoss);
        Backend.settle(1);
        exchangeDialog();
        Backend.settle(1);
        assertTrue(SpExchangeCode.getExchangeCardList().getList().get(0).isHasExchange());
        // Logging in another guest switches the token without rebuilding the activity, so the
        // reopened dialog loads that user's list.
        Backend.loginGuest("mine-other-" + System.nanoTime());
        exchangeDialog();
        Backend.settle(1);
        assertFalse(SpExchangeCode.getExchangeCardList().getList().get(0).isHasExchange());
    }

    @Test
    public void aCodeStillCountsWhenItsDialogIsClosedBeforeTheReply() {
        double before = (double) BackendServer.user(SpToken.getToken()).get("integral");
        View dialog = redeemThousandPointCode();
        // the dialog is gone before the reply is here
        dialog.findViewById(R.id.iv_exchange_code_close).performClick();
        // Running the pending transactions removes the dialog at once, so the reply arrives with
        // no dialog attached and must still update the points.
        main.getSupportFragmentManager().executePendingTransactions();
        Backend.waitFor(() -> (double) BackendServer.user(SpToken.getToken()).get("integral") == before + 1000);
        Backend.settle(1);
        assertEquals(before + 1000, SpScore.getScore(), 0.001);
    }

    /**
     * Returns the class name of the next started activity and removes that intent from the queue.
     */
    private String next() {
        return Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Widens the server value through Number so integer and double fields compare alike.
     */
    private double backend(String field) {
        return ((Number) BackendServer.user(SpToken.getToken()).get(field)).doubleValue();
    }

    /**
     * Taps confirm on the first shown SimpleTipDialog containing the text, after one settle, or
     * fails.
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
    public void theEntriesOpenTheirScreens() {
        // Parallel arrays: entries[i] must start screens[i]; the settle before each tap lets the
        // previous tap's work finish.
        int[] entries = {R.id.rl_mine_bag, R.id.rl_exchange_record, R.id.rl_mine_exchange_detail, R.id.cl_invite_friend,
                R.id.iv_feedback, R.id.iv_setting, R.id.iv_mine_head};
        Class<?>[] screens = {MyBagActivity.class, NewExchangeActivity.class,
                ExchangeDetailActivity.class, InviteFriendActivity.class,
                FeedbackActivity.class, SettingActivity.class, UserInfoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Backend.settle(1);
            mine.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), next());
        }
        Backend.settle(1);
        // The customer-service entry first asks to watch an ad; the page starts only after that
        // asynchronous step, hence the wait on peekNextStartedActivity.
        mine.findViewById(R.id.rl_mine_call_service).performClick();
        confirm("观看广告进入客服中心");
        Backend.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        // The service page's URL carries the user id and the guest's name as query parameters.
        assertTrue(Shadows.shadowOf(main).getNextStartedActivity().getStringExtra(H5Activity.KEY_URL)
                .contains("uid=" + SpUser.getUserInfo().getId() + "&name=guest"));
    }

    @Test
    public void loggedOutTheHeadOpensTheLogin() {
        // Saving a null user makes the tab treat the user as logged out.
        SpUser.saveUserInfo(null);
        mine.findViewById(R.id.iv_mine_head).performClick();
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void theBannerShowsItsPicturesAndATapOpensTheScreenShown() {
        ViewGroup banner = mine.findViewById(R.id.banner);
        // The banner's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // the banner has turned since the tab opened: wait for its first picture to come round again and settle
        Backend.waitFor(() -> pager.getCurrentItem() != 0);
        Backend.waitFor(() -> pager.getCurrentItem() == 0);
        // One idle second lets the page scroll settle before the touch.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.touch(banner);
        // the picture in sight fills the banner and shows its placeholder
        ImageView shown = null;
        // The page in sight is the child whose left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = (ImageView) pager.getChildAt(i);
            }
        }
        // The shown picture fills the banner's height and already has a drawable, the placeholder.
        assertEquals(banner.getHeight(), shown.getHeight());
        assertNotNull(shown.getDrawable());
        // The first banner picture opens CardCollectActivity.
        assertEquals(CardCollectActivity.class.getName(), next());
        // it turns by itself; the picture now at its middle is the next one
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Screens.touch(banner);
        assertEquals(LuckyWheelActivity.class.getName(), next());
    }

    @Test
    public void theCoinVideoAddsPointsAndOffersTheLoop() {
        double before = backend("integral");
        mine.findViewById(R.id.ll_mini_coin).performClick();
        // Confirming the video prompt adds points, then the dialog offers to continue; continuing
        // plays another video and adds more.
        confirm("观看视频获取迷你点");
        Backend.waitFor(() -> backend("integral") > before);
        Backend.waitFor(() -> Screens.texts(main).contains("继续获得迷你点"));
        double first = backend("integral");
        Screens.tap(main, "继续获得迷你点");
        Backend.waitFor(() -> backend("integral") > first);
    }

    @Test
    public void theActivityVideoAddsOneAndItsDialogContinuesOrCloses() {
        // Each activity video adds exactly 1; after two videos the decline button must close the
        // continue dialog.
        double before = backend("activity");
        mine.findViewById(R.id.ll_active).performClick();
        confirm("观看视频获取活跃度");
        Backend.waitFor(() -> backend("activity") == before + 1);
        Backend.waitFor(() -> Screens.texts(main).contains("继续获得活跃度"));
        Screens.tap(main, "继续获得活跃度");
        Backend.waitFor(() -> backend("activity") == before + 2);
        Backend.waitFor(() -> Screens.texts(main).contains("继续获得活跃度"));
        // The settle gives the second continue dialog time to finish showing before it is
        // declined.
        Backend.settle(4);
        Screens.tap(main, "下次再说");
        assertFalse(Screens.texts(main).contains("继续获得活跃度"));
    }

    @Test
    public void threeSpinsOfTheWheelEarnThreeHundredPointsOnce() {
        // Three locally counted spins meet the task, which pays 300 points once.
        for (int i = 0; i < 3; i++) {
            SpLuckyWheelTimes.addLuckyWheelDrawTimes();
        }
        double before = backend("integral");
        mine.findViewById(R.id.rl_sign_times).performClick();
        Backend.waitFor(() -> backend("integral") == before + 300);
        // the reply reaches the app after the backend has counted the points
        Backend.waitFor(UserInfo::isRewardMineSignIns);
    }

    @Test
    public void aWishMadeTodayPaysPointsWithTheDoubleUpElseOpensTheWishScreen() {
        // With no wish made today the entry opens the wish editor.
        mine.findViewById(R.id.rl_wish_list).performClick();
        assertEquals(EditWishActivity.class.getName(), next());

        // Recording today's wish makes the next tap pay points and show the double-up offer.
        SpWishList.addTodayWish(true);
        double before = backend("integral");
        Backend.settle(1);
        // The one-second wait keeps this tap from counting as a double tap of the first.
        SystemClock.sleep(1000);
        mine.findViewById(R.id.rl_wish_list).performClick();
        Backend.waitFor(() -> backend("integral") > before);
        Backend.waitFor(() -> Screens.texts(main).contains("立即翻倍"));
    }

    @Test
    public void theSignInButtonOpensTheSignIn() {
        mine.findViewById(R.id.tv_mine_sign_in).performClick();
        Backend.waitFor(() -> Screens.dialogs(main).stream().anyMatch(d -> d instanceof SignInDialog));
    }

    @Test
    public void aFreeCodeIsRevealedByAVideoFilledInAndRedeemedForActivity() {
        // The dialog loads two free codes; the list is measured and laid out at a fixed size
        // because RecyclerView creates view holders only on layout.
        View dialog = exchangeDialog();
        RecyclerView codes = dialog.findViewById(R.id.rv_exchange_free_code_get);
        Backend.waitFor(() -> codes.getAdapter().getItemCount() == 2);
        codes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        codes.layout(0, 0, 1080, 600);
        codes.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping the hidden code asks to watch an ad; afterwards the cached list marks that code
        // shown.
        confirm("看广告可免费获得福利兑换码");
        Backend.waitFor(() -> SpExchangeCode.getExchangeCardList().getList().get(1).getShow());

        Backend.settle(1);
        SystemClock.sleep(1000);
        // Laying out again rebinds the holder after the data change so the second tap sees the
        // revealed code.
        codes.layout(0, 0, 1080, 600);
        codes.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping a revealed code fills it into the code field instead of prompting again.
        assertEquals("VIP-1002", ((EditText) dialog.findViewById(R.id.et_exchange_score_code)).getText().toString());
        double before = backend("activity");
        dialog.findViewById(R.id.btn_exchange_confirm).performClick();
        // This code redeems for 10 activity and then offers to keep earning activity.
        Backend.waitFor(() -> backend("activity") == before + 10);
        Backend.waitFor(() -> Screens.texts(main).contains("继续获得活跃度"));
    }

    @Test
    public void theExchangeRecordsRedPointFollowsTheQueue() {
        // A new user has no queued exchanges, so the red point is not visible.
        assertTrue(mine.findViewById(R.id.fm_exchange_list_red_point).getVisibility() != View.VISIBLE);
        for (String pid : new String[]{"101", "102"}) {
            Backend.queueExchange(pid);
        }
        // Pausing and resuming makes the tab reload the queue, after which two queued exchanges
        // show the red point.
        controller.pause().resume();
        Backend.waitFor(() -> mine.findViewById(R.id.fm_exchange_list_red_point).getVisibility() == View.VISIBLE);
    }
}
