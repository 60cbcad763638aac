package com.pritania.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {
    /** Opens the app of that package, or its page in the app market when it is not installed. */
    public static Intent getIntentByPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
