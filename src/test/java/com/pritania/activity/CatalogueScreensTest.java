package com.pritania.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pritania.Backend;
import com.pritania.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens that show the backend's catalogue: the flash sale and the showcase.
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
        sale.findViewById(R.id.ll3).performClick();
        Backend.settle(1);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void theShowcaseListsThePosts() {
        ExchangeDetailActivity showcase = Robolectric.buildActivity(ExchangeDetailActivity.class).setup().get();
        RecyclerView list = showcase.findViewById(R.id.rv_exchange_detail);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
    }
}
