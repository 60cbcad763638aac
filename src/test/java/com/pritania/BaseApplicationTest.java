/*
 * Checks that the application Robolectric builds is the manifest's BaseApplication, and that the
 * app's config manager and the ad config manager both pick the V10Vip channel. The package name
 * and the ad id are compared with fixed strings, so a build for any other channel fails here.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrotro.advertisement.config.APP;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.advertisement.config.channel.V10VipAdConfig;
import com.pritania.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void theManifestsApplicationSelectsThisBuildsChannel() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertEquals("com.sw.app54", BaseApplication.getAppContext().getPackageName());
        assertEquals(APP.V10Vip, ConfigManager.app);
        assertEquals(APP.V10Vip, AdConfigManager.app);
        assertTrue(AdConfigManager.getInstance() instanceof V10VipAdConfig);
        assertEquals("54", ConfigManager.getInstance().getAD_ID());
    }
}
