/*
 * Switches a product's collected state on the backend with a single POST keyed on pid.
 */
package com.pritania.model;

import android.content.Context;

import com.pritania.http.HttpAPI;
import com.pritania.plugs.Callable;

import java.util.HashMap;
import java.util.Map;

/**
 * Collecting products on the backend: a collected product is un-collected, and the other way round.
 */
public class CollectCenterModel {
    private static final CollectCenterModel INSTANCE = new CollectCenterModel();

    public static CollectCenterModel getInstance() {
        return INSTANCE;
    }

    public void getCollectState(Context context, int pid, Boolean isCollect, Callable callable) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(pid));
        // Boolean.TRUE.equals treats null as not collected, so pid 5 with isCollect null or false
        // calls the add URL, and with true the cancel URL.
        String url = Boolean.TRUE.equals(isCollect) ? HttpAPI.URL_CANCEL_COLLECT : HttpAPI.URL_ADD_COLLECT;
        ModelRequest.post(url, params, Object.class, callable::call, null);
    }
}
