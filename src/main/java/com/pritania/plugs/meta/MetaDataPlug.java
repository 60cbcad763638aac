/*
 * Reads the app's display name by loading the application label from the manifest.
 */
package com.pritania.plugs.meta;

import android.content.Context;

/**
 * Values of the app's manifest.
 */
public class MetaDataPlug {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
