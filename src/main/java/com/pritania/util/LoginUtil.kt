/*
 * Builds the parameter map of the login request from a third-party account, plus the device id,
 * the configured app id and the app's version code.
 */
package com.pritania.util

import android.content.Context
import com.pritania.config.ConfigManager
import com.pritania.plugs.login.ThreePlatformUserInfoEntity

/**
 * The parameters of app/appLogin.
 */
object LoginUtil {
    fun getLoginParameter(entity: ThreePlatformUserInfoEntity, context: Context): MutableMap<String, String> {
        val params = HashMap<String, String>()
        // A missing account field is sent as an empty string rather than left out, so these keys
        // are always present.
        params["openId"] = entity.id ?: ""
        params["name"] = entity.name ?: ""
        params["icon"] = entity.iconUrl ?: ""
        params["platform"] = entity.loginPlatform.name
        params["deviceId"] = DeviceUtils.getDeviceId(context)
        params["appId"] = ConfigManager.getInstance().AD_ID
        // The map holds only strings, so the version code is sent as text.
        params["version_code"] = AppUtils.getVersionCode(context).toString()
        return params
    }
}
