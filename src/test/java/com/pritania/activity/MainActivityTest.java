/*
 * Robolectric tests of the main screen, opened before each test after a guest login with ads
 * switched on and given three settles. They check that the four tab buttons, two switch methods
 * and two event-bus events move the view pager. With ads on, a back press offers a quit video that
 * raises the server integral. With ads off, a back press closes the screen at once. The red point
 * appears after an exchange is queued and the screen resumes.
 */
package com.pritania.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.lanrotro.advertisement.config.AdConfig;
import com.pritania.Backend;
import com.pritania.R;
import com.pritania.Screens;
import com.pritania.cache.token.SpToken;
import com.pritania.dialog.QuitDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetActiveEvent;
import com.pritania.event.SwitchMainTabbEvent;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The controller is kept so a test can pause and resume the same screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void openMain() {
        // OPEN_AD is static and one test turns it off. It is set here and again in adsBackOn, so
        // every test starts with ads on whatever ran before.
        AdConfig.OPEN_AD = true;
        Backend.agreeDisclaimer();
        Backend.loginGuest("main-test");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Backend.settle(3);
    }

    @After
    public void adsBackOn() {
        AdConfig.OPEN_AD = true;
    }

    @Test
    public void theFourTabsSwitchThePages() {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Buttons and pages are paired by index: video goes to page 1, welfare to 2, mine to 3 and
        // pic to 0.
        int[] buttons = {R.id.btnVideo, R.id.btnWelfare, R.id.btnMine, R.id.btnPic};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Backend.settle(1);
            assertEquals(pages[i], pager.getCurrentItem());
            // The clicked button must also be the selected one, not just the page behind it.
            assertTrue(main.findViewById(buttons[i]).isSelected());
        }
        main.switchMineFragment();
        assertEquals(3, pager.getCurrentItem());
        main.switchWelfare();
        assertEquals(2, pager.getCurrentItem());
        // The pager is checked right after each post with no settle, so these events must be
        // handled while the post runs.
        EventBusHelper.post(new SwitchMainTabbEvent(1));
        assertEquals(1, pager.getCurrentItem());
        // GetActiveEvent lands on page 2, the same page switchWelfare opens.
        EventBusHelper.post(new GetActiveEvent());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void backWithAdsOnOffersTheQuitVideoWhichPaysOut() {
        double before = (double) BackendServer.user(SpToken.getToken()).get("integral");
        main.onBackPressed();
        Backend.settle(1);
        DialogFragment quit = Screens.dialogs(main).stream().filter(d -> d instanceof QuitDialog).findFirst().orElse(null);
        // The null check comes first, so a missing dialog fails the assertion instead of throwing.
        assertTrue(quit != null && quit.getDialog().isShowing());

        quit.getView().findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> (double) BackendServer.user(SpToken.getToken()).get("integral") > before);
        Map<String, Object> user = BackendServer.user(SpToken.getToken());
        assertTrue((double) user.get("integral") > before);
    }

    @Test
    public void theRedPointFollowsTheExchangesInTheQueue() {
        View redPoint = main.findViewById(R.id.tv_red_point);
        assertTrue(redPoint.getVisibility() != View.VISIBLE);
        Backend.queueExchange("101");
        // The pause and resume are what make the screen read the new queue; before that the point
        // stays hidden.
        controller.pause().resume();
        Backend.waitFor(() -> redPoint.getVisibility() == View.VISIBLE);
    }

    @Test
    public void backWithAdsOffCloses() {
        AdConfig.OPEN_AD = false;
        main.onBackPressed();
        // With ads off, no quit dialog is offered and the screen starts finishing within the back
        // press.
        assertTrue(main.isFinishing());
    }
}
