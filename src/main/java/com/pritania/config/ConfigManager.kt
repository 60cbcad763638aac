package com.pritania.config

import com.lanrotro.advertisement.config.APP

/**
 * The app's config for the APP that BaseApplication.initApp selected.
 */
object ConfigManager {
    @JvmField
    var app: APP = APP.MiniPrawn

    @JvmStatic
    fun getInstance(): Config = Config(app)
}
