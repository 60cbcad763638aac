package com.pritania.util;

import com.pritania.event.EventBusHelper;
import com.pritania.event.WelfareStatusEvent;

/**
 * Has the product lists load again (after a login, an exchange).
 */
public class ProductRefreshHelper {
    public static void refresh(boolean showLoading) {
        EventBusHelper.post(new WelfareStatusEvent());
    }
}
