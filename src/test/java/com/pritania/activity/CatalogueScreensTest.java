package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pritania.Backend;
import com.pritania.Screens;
import com.pritania.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens that show the backend's catalogue: the flash sale, the showcase and the luck draws.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueScreensTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedIn() {
        Backend.agreeDisclaimer();
        Backend.loginGuest("catalogue-" + System.nanoTime());
    }

    @Test
    public void theFlashSaleHasAPageForEachTimeAndTheTabsFollowThePager() {
        MiaoshaActivity sale = Robolectric.buildActivity(MiaoshaActivity.class).setup().get();
        ViewPager pager = sale.findViewById(R.id.view_pager);
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        Screens.tap(sale, ((android.widget.TextView) sale.findViewById(R.id.tv_time3)).getText().toString());
        Backend.settle(1);
        assertEquals(2, pager.getCurrentItem());
        // 蓝牙耳机 costs 1000 of the guest's 500 points; 保温杯 100
        Screens.tap(sale, "立即抢购");
        Backend.waitFor(() -> "迷你点不足".equals(toast()));
        Screens.tap(sale, ((android.widget.TextView) sale.findViewById(R.id.tv_time1)).getText().toString());
        Backend.settle(1);
        Screens.tap(sale, "立即抢购");
        Backend.waitFor(() -> "抢购成功".equals(toast()));
        assertEquals(400.0, (double) backend.BackendServer.user(com.pritania.cache.token.SpToken.getToken()).get("integral"), 0.001);
    }

    private static String toast() {
        return org.robolectric.shadows.ShadowToast.getLatestToast() == null ? null
                : ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void theShowcasePagesByTwentyUntilAShortPageAndRefreshes() {
        ExchangeDetailActivity showcase = Robolectric.buildActivity(ExchangeDetailActivity.class).setup().get();
        com.pritania.adapter.ExchangeDetailAdapter posts = (com.pritania.adapter.ExchangeDetailAdapter) ((RecyclerView) showcase.findViewById(R.id.rv_exchange_detail)).getAdapter();
        Backend.waitFor(() -> posts.getData().size() == 20);
        // a page that fails to load says so, and the next load-more asks for the same page
        String base = com.pritania.http.HttpConfig.BASE_URL;
        com.pritania.http.HttpConfig.BASE_URL = "http://127.0.0.1:9/miniapp/";
        try {
            posts.getLoadMoreModule().loadMoreToLoading();
            Backend.waitFor(() -> posts.getLoadMoreModule().getLoadMoreStatus() == com.chad.library.adapter.base.loadmore.LoadMoreStatus.Fail);
        } finally {
            com.pritania.http.HttpConfig.BASE_URL = base;
        }
        posts.getLoadMoreModule().loadMoreToLoading();
        Backend.waitFor(() -> posts.getData().size() == 23);
        assertEquals(com.chad.library.adapter.base.loadmore.LoadMoreStatus.End, posts.getLoadMoreModule().getLoadMoreStatus());

        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) showcase.findViewById(R.id.exchange_detail_refresh_layout)).autoRefresh();
        Backend.waitFor(() -> posts.getData().size() == 20);
    }

    @Test
    public void aFailedFlashSaleLoadSaysSo() {
        String base = com.pritania.http.HttpConfig.BASE_URL;
        com.pritania.http.HttpConfig.BASE_URL = "http://127.0.0.1:9/miniapp/";
        MiaoshaActivity sale;
        try {
            sale = Robolectric.buildActivity(MiaoshaActivity.class).setup().get();
            Backend.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        } finally {
            com.pritania.http.HttpConfig.BASE_URL = base;
        }
        // the request's failure is what the toast says
        org.junit.Assert.assertTrue(((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString().contains("127.0.0.1:9"));
        org.junit.Assert.assertNull(((ViewPager) sale.findViewById(R.id.view_pager)).getAdapter());
    }

    private static android.view.View drawRow(MyBagActivity bag, int position) {
        RecyclerView list = bag.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theDrawsWonLeadToTheirWinnersAndTheDrawsJoinedToTheirDetail() {
        MyBagActivity bag = Robolectric.buildActivity(MyBagActivity.class).setup().get();
        drawRow(bag, 0).performClick();
        Backend.waitFor(() -> org.robolectric.Shadows.shadowOf(bag).peekNextStartedActivity() != null);
        android.content.Intent out = org.robolectric.Shadows.shadowOf(bag).getNextStartedActivity();
        assertEquals(OutDrawInfoActivity.class.getName(), out.getComponent().getClassName());
        OutDrawInfoActivity info = Robolectric.buildActivity(OutDrawInfoActivity.class, out).setup().get();
        info.findViewById(R.id.tv_action).performClick();
        Backend.waitFor(() -> org.robolectric.Shadows.shadowOf(info).peekNextStartedActivity() != null);
        android.content.Intent winners = org.robolectric.Shadows.shadowOf(info).getNextStartedActivity();
        WinnerListActivity list = Robolectric.buildActivity(WinnerListActivity.class, winners).setup().get();
        // the draw's own second-prize winners
        RecyclerView second = list.findViewById(R.id.rv_second_prize);
        assertEquals(2, second.getAdapter().getItemCount());

        Backend.settle(1);
        bag.findViewById(R.id.tv_action).performClick();
        Backend.settle(1);
        android.os.SystemClock.sleep(1000);
        drawRow(bag, 1).performClick();
        Backend.waitFor(() -> org.robolectric.Shadows.shadowOf(bag).peekNextStartedActivity() != null);
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(bag).getNextStartedActivity();
        assertEquals(LuckDrawDetailActivity.class.getName(), detail.getComponent().getClassName());

        // joining the draw is kept on the backend and shown again after reopening
        LuckDrawDetailActivity draw = Robolectric.buildActivity(LuckDrawDetailActivity.class, detail).setup().get();
        Backend.settle(1);
        assertTrue(Screens.texts(draw).contains("满200人开奖"));
        assertTrue(Screens.texts(draw).contains("已有1人参与"));
        Screens.tap(draw, "立即参与");
        Backend.waitFor(() -> Screens.texts(draw).contains("已有2人参与"));
        android.os.SystemClock.sleep(1000);
        drawRow(bag, 1).performClick();
        Backend.waitFor(() -> org.robolectric.Shadows.shadowOf(bag).peekNextStartedActivity() != null);
        LuckDrawDetailActivity again = Robolectric.buildActivity(LuckDrawDetailActivity.class, org.robolectric.Shadows.shadowOf(bag).getNextStartedActivity()).setup().get();
        Backend.settle(1);
        assertTrue(Screens.texts(again).contains("已参与"));
        assertTrue(Screens.texts(again).contains("已有2人参与"));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rv_people)).getAdapter().getItemCount());
    }
}
