package com.pritania.activity;

import static org.junit.Assert.assertEquals;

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
    }

    @Test
    public void theShowcasePagesByTwentyUntilAShortPageAndRefreshes() {
        ExchangeDetailActivity showcase = Robolectric.buildActivity(ExchangeDetailActivity.class).setup().get();
        com.pritania.adapter.ExchangeDetailAdapter posts = (com.pritania.adapter.ExchangeDetailAdapter) ((RecyclerView) showcase.findViewById(R.id.rv_exchange_detail)).getAdapter();
        Backend.waitFor(() -> posts.getData().size() == 20);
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
        android.content.Intent winners = org.robolectric.Shadows.shadowOf(info).getNextStartedActivity();
        WinnerListActivity list = Robolectric.buildActivity(WinnerListActivity.class, winners).setup().get();
        org.junit.Assert.assertTrue(com.pritania.Screens.texts(list).toString(), com.pritania.Screens.texts(list).contains("用****4"));

        Backend.settle(1);
        bag.findViewById(R.id.tv_action).performClick();
        Backend.settle(1);
        android.os.SystemClock.sleep(1000);
        drawRow(bag, 1).performClick();
        Backend.waitFor(() -> org.robolectric.Shadows.shadowOf(bag).peekNextStartedActivity() != null);
        assertEquals(LuckDrawDetailActivity.class.getName(), org.robolectric.Shadows.shadowOf(bag).getNextStartedActivity().getComponent().getClassName());
    }
}
