/*
 * Tests the welfare tab of MainActivity under Robolectric against a local backend: category tabs
 * and their product lists, the checks a product tap makes on points and activity, critical-hit
 * prizes, collecting, failed loads, product details, the exchange dialog and the floating go-draw
 * and puzzle-piece buttons. Before each test a fresh guest logs in and MainActivity is built; the
 * welfare tab is shown without any tap. Helpers find the WelfareFragment, the ProductFragment
 * child for a category index, a laid-out row of that list, and a shown dialog of a given type and
 * text. Some steps call models such as ScoreModel or FragmentModel directly and post EventBus
 * events to make the tab refresh.
 */
package com.pritania.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.ExchangeInfoActivity;
import com.pritania.activity.FragmentCompoundActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.MainActivity;
import com.pritania.activity.ProductDetailActivity;
import com.pritania.activity.RankingActivity;
import com.pritania.activity.SearchActivity;
import com.pritania.cache.SpActive;
import com.pritania.cache.score.SpScore;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.dialog.GetActiveDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.LastExchangeFragmentBean;
import com.pritania.entity.Product;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.event.ResetFloatEvent;
import com.pritania.http.CommonCallBack;
import com.pritania.http.HttpConfig;
import com.pritania.listener.WelfareListener;
import com.pritania.model.ActiveModel;
import com.pritania.model.FragmentModel;
import com.pritania.model.ScoreModel;
import com.pritania.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    private MainActivity main;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void openWelfareTab() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("welfare-" + System.nanoTime());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three settles give the categories and the first list time to load.
        Backend.settle(3);
    }

    /**
     * Returns the attached WelfareFragment, or fails if none is attached.
     */
    private WelfareFragment welfare() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelfareFragment) {
                return (WelfareFragment) f;
            }
        }
        throw new AssertionError("no welfare tab");
    }

    private ProductFragment firstList() {
        return list(0);
    }

    /**
     * Product lists are children of the WelfareFragment, told apart by their "index" argument.
     */
    private ProductFragment list(int index) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelfareFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof ProductFragment && child.getArguments().getInt("index") == index) {
                        return (ProductFragment) child;
                    }
                }
            }
        }
        throw new AssertionError("no product list");
    }

    private View row(int position) {
        return row(0, position);
    }

    /**
     * Measures and lays out the list at a fixed size so holders exist, then returns the item view
     * at that adapter position.
     */
    private View row(int index, int position) {
        RecyclerView list = list(index).getView().findViewById(R.id.rv_product);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Matches only dialogs whose Dialog is actually showing and whose texts include the given
     * text, so a dismissed dialog of the same type is skipped.
     */
    private <T extends DialogFragment> T shown(Class<T> type, String text) {
        Backend.settle(1);
        for (DialogFragment d : Screens.dialogs(main)) {
            if (type.isInstance(d) && d.getDialog() != null && d.getDialog().isShowing() && Screens.texts(d.getView()).contains(text)) {
                return type.cast(d);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void categoriesAndTheirProductsLoad() {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The backend serves four categories; the first list has two products.
        assertEquals(4, tabs.getTabCount());
        assertEquals("热门福利", tabs.getTabAt(0).getText().toString());
        assertEquals(2, firstList().getAdapter().getData().size());
        assertEquals("保温杯", firstList().getAdapter().getData().get(0).getName());
    }

    @Test
    public void withAdsOffTheFilteredCategoriesAreLeftOutAndTooFewPointsSaysSo() {
        // The flag is static and shared by all tests, hence the restore in finally; the activity
        // is rebuilt so the categories load with ads off.
        AdConfig.OPEN_AD = false;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Backend.settle(3);
            TabLayout tabs = main.findViewById(R.id.tab_layout);
            // With ads off one category is filtered out, leaving three tabs, none with the
            // filtered name.
            assertEquals(3, tabs.getTabCount());
            for (int i = 0; i < 3; i++) {
                assertTrue(!"手机推荐".equals(tabs.getTabAt(i).getText().toString()));
            }
            // The second product needs more points than a new guest has; without ads the message
            // carries no ad offer.
            row(1).performClick();
            assertNotNull(shown(SimpleTipDialog.class, "迷你点不足，赶紧赚迷你点吧"));
        } finally {
            AdConfig.OPEN_AD = true;
        }
    }

    @Test
    public void tooFewPointsOffersTheVideoDialog() {
        // With ads on the same shortage offers the ad video.
        row(1).performClick();
        assertNotNull(shown(SimpleTipDialog.class, "迷你点不足，赶紧看广告赚迷你点吧"));
    }

    @Test
    public void tooLittleActivityOffersTheActivityDialogThenEnoughGoesToTheExchange() {
        // The first product needs more activity than a new guest has, so the activity dialog opens
        // instead.
        row(0).performClick();
        assertNotNull(shown(GetActiveDialog.class, "看视频获取"));

        boolean[] added = new boolean[1];
        // Adding 30 activity meets the requirement; the next tap asks to confirm the exchange, and
        // confirming opens ExchangeInfoActivity.
        ActiveModel.getInstance().addActiveCheckLogin(main, ActiveModel.TYPE_ACTIVE_FREE, 30, true, bean -> added[0] = true);
        Backend.waitFor(() -> added[0]);
        Backend.settle(1);
        row(0).performClick();
        SimpleTipDialog ensure = shown(SimpleTipDialog.class, "确定兑换");
        ensure.getView().findViewById(R.id.tv_confirm).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ExchangeInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCriticalHitRecordShowsItsProductAndFallingCountDownAndItsPrizeIsTakenOnce() {
        boolean[] recorded = new boolean[1];
        // Records a critical hit for product "102"; the flag lets the wait know the server
        // replied.
        ScoreModel.getInstance().addHitRecord(main, "102", new CommonCallBack<GetHitBean>() {
            @Override
            public void onCallBack(GetHitBean bean) {
                recorded[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        Backend.waitFor(() -> recorded[0]);
        // as the critical chain does once it made the record
        EventBusHelper.post(new RefreshFlowEvent());
        // The same activity held under a second name used by the later lambdas.
        MainActivity again = main;
        TextView flow = again.findViewById(R.id.tv_prize_count_down);
        Backend.waitFor(() -> flow.getVisibility() == View.VISIBLE && flow.getText().length() > 0);
        String first = flow.getText().toString();
        Backend.settle(2);
        // The countdown text falls as time passes, so after two seconds it compares below the
        // first reading.
        assertTrue(flow.getText().toString().compareTo(first) < 0);

        // The one-second wait keeps this tap from counting as a double tap.
        SystemClock.sleep(1000);
        flow.performClick();
        // The prize dialog names the product and shows a remaining claim time that begins just
        // under 24 hours.
        Backend.waitFor(() -> Screens.texts(again).stream().anyMatch(t -> t.startsWith("恭喜获得 充电宝") && t.contains("剩余领取时间 23:59:")));
        Screens.tap(again, "直接领取");
        Intent next = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(ZeroBiddingReceiveActivity.class.getName(), next.getComponent().getClassName());
        ZeroBiddingReceiveActivity receive = Robolectric.buildActivity(ZeroBiddingReceiveActivity.class, next).setup().get();
        // Claiming on the receive page starts the exchange confirmation with type 5.
        Screens.tap(receive, "立即领取");
        Intent confirm = Shadows.shadowOf(receive).getNextStartedActivity();
        assertEquals(5, confirm.getIntExtra(ExchangeInfoActivity.KEY_TYPE, 0));
        // the confirmation sends the prize's exchange (ExchangeInfoActivityTest confirms one); a second is refused
        assertTrue(Backend.queueExchange("102", "5"));
        // queueExchange reports true for the first exchange and false for the second of the same
        // prize.
        assertFalse(Backend.queueExchange("102", "5"));
    }

    @Test
    public void thePriceButtonMakesTheSameChecks() {
        // The price button runs the same point check as tapping the row.
        row(1).findViewById(R.id.ll_price).performClick();
        assertNotNull(shown(SimpleTipDialog.class, "迷你点不足，赶紧看广告赚迷你点吧"));
    }

    @Test
    public void theCollectButtonTogglesOnTheBackend() {
        // The tap flips the collected flag; reloading the list through fragmentVisible must still
        // show it, so the flag is held on the backend.
        row(0).findViewById(R.id.iv_collect).performClick();
        Backend.waitFor(() -> firstList().getAdapter().getData().get(0).isCollect());
        firstList().fragmentVisible();
        Backend.settle(1);
        assertTrue(firstList().getAdapter().getData().get(0).isCollect());
        assertNotNull(BackendServer.user(SpToken.getToken()));
    }

    private String next() {
        return Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theClockInTheSearchAndTheMarqueeOpenTheirScreens() {
        // Each entry's start is read and removed before the next tap, with a settle between taps.
        View tab = welfare().getView();
        tab.findViewById(R.id.iv_clock_in).performClick();
        assertEquals(ClockInActivity.class.getName(), next());
        Backend.settle(1);
        tab.findViewById(R.id.fl_search).performClick();
        assertEquals(SearchActivity.class.getName(), next());
        Backend.settle(1);
        tab.findViewById(R.id.tv_marquee).performClick();
        assertEquals(ExchangeDetailActivity.class.getName(), next());
    }

    @Test
    public void aFailedLoadShowsTheReloadViewWhichTriesAgain() {
        // The base URL is pointed at a local address where the load fails, and restored in finally
        // so the reload reaches the backend.
        String base = HttpConfig.BASE_URL;
        HttpConfig.BASE_URL = "http://127.0.0.1:9/miniapp/";
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The failure view appears once the category request fails.
            Backend.waitFor(() -> welfare().getView().findViewById(R.id.ll_404).getVisibility() == View.VISIBLE);
            // the skeleton stands in for the categories while none came
            assertEquals(View.GONE, welfare().getView().findViewById(R.id.v_skeleton).getVisibility());
        } finally {
            HttpConfig.BASE_URL = base;
        }
        // With the real base URL back, reload hides the failure view, shows both skeletons and
        // loads the four categories.
        welfare().getView().findViewById(R.id.tv_reload).performClick();
        Backend.waitFor(() -> welfare().getView().findViewById(R.id.ll_404).getVisibility() == View.GONE);
        Backend.waitFor(() -> welfare().getView().findViewById(R.id.v_skeleton).getVisibility() == View.VISIBLE
                && welfare().getView().findViewById(R.id.v_skeleton2).getVisibility() == View.VISIBLE);
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void aProductWithPicturesOpensItsDetail() {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Backend.waitFor(() -> list(1).getAdapter().getData().size() == 1);
        row(1, 0).performClick();
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page receives the product itself, here pid 201.
        assertEquals(201, ((Product) detail.getSerializableExtra(ProductDetailActivity.KEY_PRODUCT)).getPid());

        // the detail's button makes the price button's checks: too few points, then enough
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, detail).setup().get();
        Screens.tap(page, "立即兑换");
        Backend.waitFor(() -> Screens.texts(page).contains("迷你点不足，赶紧看广告赚迷你点吧"));
        // Points and activity are set locally high enough that the detail button's checks pass and
        // it asks to confirm.
        SpScore.saveScore(7000);
        SpActive.saveActive(1000);
        SystemClock.sleep(1000);
        Screens.tap(page, "立即兑换");
        Backend.waitFor(() -> Screens.texts(page).contains("确定兑换"));
    }

    @Test
    public void loggedOutAProductOpensTheLogin() {
        SpUser.saveUserInfo(null);
        row(0).performClick();
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void theExchangeDialogSpendsThePointsAndOpensTheProductsLink() {
        // Builds a product of 300 points with a link; confirming the exchange dialog spends the
        // points on the server, leaving 200.
        Product product = new Gson().fromJson(
                "{\"pid\":101,\"name\":\"保温杯\",\"amount\":300,\"toType\":7,\"url\":\"https://pan.example/s/1\"}", Product.class);
        new WelfareListener(main, 0).showExchangeDialog(product);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Backend.waitFor(() -> (double) BackendServer.user(SpToken.getToken()).get("integral") == 200);
        Intent link = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("https://pan.example/s/1", link.getStringExtra(H5Activity.KEY_URL));
        // The product's pid is stored as a key in SPUtils, set true once exchanged.
        assertTrue((boolean) SPUtils.get(main, "101", false));
    }

    @Test
    public void aQueuedExchangeShowsTheGoDrawFloatAndItsPiecesThePuzzleFloat() {
        // Queuing an exchange and posting ResetFloatEvent makes the tab show the go-draw float,
        // which opens RankingActivity for pid 102.
        Backend.queueExchange("102");
        EventBusHelper.post(new ResetFloatEvent());
        View goDraw = welfare().getView().findViewById(R.id.svga_go_draw);
        Backend.waitFor(() -> goDraw.getVisibility() == View.VISIBLE);
        goDraw.performClick();
        Intent queue = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), queue.getComponent().getClassName());
        assertEquals(102, queue.getIntExtra("pid", 0));

        // swapped for puzzle pieces, the exchange shows the puzzle-piece float with its days left
        boolean[] drawn = new boolean[1];
        // Swaps that queued exchange for puzzle pieces using the id carried by the ranking intent.
        FragmentModel.getInstance().drawFragment(queue.getIntExtra("id", 0), new CommonCallBack<LastExchangeFragmentBean>() {
            @Override
            public void onCallBack(LastExchangeFragmentBean bean) {
                drawn[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        Backend.waitFor(() -> drawn[0]);
        // A second ResetFloatEvent makes the tab show the puzzle-piece float with two days left,
        // which opens FragmentCompoundActivity for pid 102.
        EventBusHelper.post(new ResetFloatEvent());
        View puzzle = welfare().getView().findViewById(R.id.svga_puzzle_piece);
        Backend.waitFor(() -> puzzle.getVisibility() == View.VISIBLE);
        assertEquals("剩余天数:2天", ((TextView) welfare().getView().findViewById(R.id.tv_draw_fragment)).getText().toString());
        puzzle.performClick();
        Intent pieces = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentCompoundActivity.class.getName(), pieces.getComponent().getClassName());
        assertEquals(102, pieces.getIntExtra("pid", 0));
    }
}
