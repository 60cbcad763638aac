/*
 * Runs each catalogue screen against the local backend with a new guest, and checks it through its
 * views, its toasts, the activity starts Robolectric records and the user the backend stores.
 * Failures are made by pointing the static HttpConfig.BASE_URL at an address that cannot be
 * reached. A finally block restores it, since every later request in the run reads the same field.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.adapter.ExchangeDetailAdapter;
import com.pritania.cache.token.SpToken;
import com.pritania.http.HttpConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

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
        // A device id never used before means a new guest with fresh points, and the 400-point
        // check in the flash-sale test depends on that.
        Backend.loginGuest("catalogue-" + System.nanoTime());
    }

    @Test
    public void theFlashSaleHasAPageForEachTimeAndTheTabsFollowThePager() {
        MiaoshaActivity sale = Robolectric.buildActivity(MiaoshaActivity.class).setup().get();
        ViewPager pager = sale.findViewById(R.id.view_pager);
        // The sale loads its time slots from the backend, and three pages are expected, one for
        // each time tab.
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The third tab is tapped by the text it shows. Its page is index 2, which checks that the
        // pager follows the tab.
        Screens.tap(sale, ((TextView) sale.findViewById(R.id.tv_time3)).getText().toString());
        Backend.settle(1);
        assertEquals(2, pager.getCurrentItem());
        // 蓝牙耳机 costs 1000 of the guest's 500 points; 保温杯 100
        Screens.tap(sale, "立即抢购");
        // That page's item costs more points than the guest has, so the buy only toasts and
        // nothing is deducted.
        Backend.waitFor(() -> "迷你点不足".equals(toast()));
        Screens.tap(sale, ((TextView) sale.findViewById(R.id.tv_time1)).getText().toString());
        Backend.settle(1);
        Screens.tap(sale, "立即抢购");
        Backend.waitFor(() -> "抢购成功".equals(toast()));
        // On the first tab the buy succeeds and the backend deducts 100 points: 500 - 100 = 400.
        assertEquals(400.0, (double) backend.BackendServer.user(SpToken.getToken()).get("integral"), 0.001);
    }

    private static String toast() {
        // Answers null when no toast exists yet, because waitFor polls this before the reply has
        // shown anything.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void theShowcasePagesByTwentyUntilAShortPageAndRefreshes() {
        ExchangeDetailActivity showcase = Robolectric.buildActivity(ExchangeDetailActivity.class).setup().get();
        ExchangeDetailAdapter posts = (ExchangeDetailAdapter) ((RecyclerView) showcase.findViewById(R.id.rv_exchange_detail)).getAdapter();
        // The first page holds twenty posts.
        Backend.waitFor(() -> posts.getData().size() == 20);
        // a page that fails to load says so, and the next load-more asks for the same page
        String base = HttpConfig.BASE_URL;
        // While the base URL cannot be reached, load-more fails. The original URL is restored
        // before the retry.
        HttpConfig.BASE_URL = "http://127.0.0.1:9/miniapp/";
        try {
            posts.getLoadMoreModule().loadMoreToLoading();
            Backend.waitFor(() -> posts.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        } finally {
            HttpConfig.BASE_URL = base;
        }
        // The retry asks again for the page that failed and gets three posts, 20 + 3 = 23. A page
        // shorter than twenty ends the paging.
        posts.getLoadMoreModule().loadMoreToLoading();
        Backend.waitFor(() -> posts.getData().size() == 23);
        assertEquals(LoadMoreStatus.End, posts.getLoadMoreModule().getLoadMoreStatus());

        ((SmartRefreshLayout) showcase.findViewById(R.id.exchange_detail_refresh_layout)).autoRefresh();
        // The refresh reloads from the first page, so the 23 posts are replaced by 20.
        Backend.waitFor(() -> posts.getData().size() == 20);
    }

    @Test
    public void aFailedFlashSaleLoadSaysSo() {
        String base = HttpConfig.BASE_URL;
        // The sale is built while requests fail, so its first load errors. The finally block
        // restores the URL even if setup throws.
        HttpConfig.BASE_URL = "http://127.0.0.1:9/miniapp/";
        MiaoshaActivity sale;
        try {
            sale = Robolectric.buildActivity(MiaoshaActivity.class).setup().get();
            Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        } finally {
            HttpConfig.BASE_URL = base;
        }
        // the request's failure is what the toast says
        Assert.assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains("127.0.0.1:9"));
        // With no time slots loaded, the pager is never given an adapter.
        Assert.assertNull(((ViewPager) sale.findViewById(R.id.view_pager)).getAdapter());
    }

    /**
     * Waits until the bag's list holds the row, lays the list out so its holders are bound, and
     * returns the row's view to click.
     */
    private static View drawRow(MyBagActivity bag, int position) {
        RecyclerView list = bag.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theDrawsWonLeadToTheirWinnersAndTheDrawsJoinedToTheirDetail() {
        MyBagActivity bag = Robolectric.buildActivity(MyBagActivity.class).setup().get();
        // Row 0 of the bag opens OutDrawInfoActivity, and its action button opens the winners
        // list.
        drawRow(bag, 0).performClick();
        Backend.waitFor(() -> Shadows.shadowOf(bag).peekNextStartedActivity() != null);
        Intent out = Shadows.shadowOf(bag).getNextStartedActivity();
        assertEquals(OutDrawInfoActivity.class.getName(), out.getComponent().getClassName());
        // The recorded intent is passed into a new activity built by hand, since Robolectric does
        // not start it.
        OutDrawInfoActivity info = Robolectric.buildActivity(OutDrawInfoActivity.class, out).setup().get();
        info.findViewById(R.id.tv_action).performClick();
        Backend.waitFor(() -> Shadows.shadowOf(info).peekNextStartedActivity() != null);
        Intent winners = Shadows.shadowOf(info).getNextStartedActivity();
        WinnerListActivity list = Robolectric.buildActivity(WinnerListActivity.class, winners).setup().get();
        // the draw's own second-prize winners
        RecyclerView second = list.findViewById(R.id.rv_second_prize);
        assertEquals(2, second.getAdapter().getItemCount());

        Backend.settle(1);
        // Tapping the bag's tv_action and then row 1 leads to LuckDrawDetailActivity.
        bag.findViewById(R.id.tv_action).performClick();
        Backend.settle(1);
        SystemClock.sleep(1000);
        drawRow(bag, 1).performClick();
        Backend.waitFor(() -> Shadows.shadowOf(bag).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(bag).getNextStartedActivity();
        assertEquals(LuckDrawDetailActivity.class.getName(), detail.getComponent().getClassName());

        // joining the draw is kept on the backend and shown again after reopening
        LuckDrawDetailActivity draw = Robolectric.buildActivity(LuckDrawDetailActivity.class, detail).setup().get();
        Backend.settle(1);
        // Before the guest joins, the draw shows its 200-person threshold and one participant.
        assertTrue(Screens.texts(draw).contains("满200人开奖"));
        assertTrue(Screens.texts(draw).contains("已有1人参与"));
        Screens.tap(draw, "立即参与");
        // Joining raises the count to 2. A fresh detail activity opened from the bag must show the
        // joined state and two people in the list.
        Backend.waitFor(() -> Screens.texts(draw).contains("已有2人参与"));
        SystemClock.sleep(1000);
        drawRow(bag, 1).performClick();
        Backend.waitFor(() -> Shadows.shadowOf(bag).peekNextStartedActivity() != null);
        LuckDrawDetailActivity again = Robolectric.buildActivity(LuckDrawDetailActivity.class, Shadows.shadowOf(bag).getNextStartedActivity()).setup().get();
        Backend.settle(1);
        assertTrue(Screens.texts(again).contains("已参与"));
        assertTrue(Screens.texts(again).contains("已有2人参与"));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rv_people)).getAdapter().getItemCount());
    }
}
