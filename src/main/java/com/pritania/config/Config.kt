package com.pritania.config

import com.lanrotro.advertisement.config.APP
import com.pritania.R

/**
 * The app's own ids and switches for one APP (package com.sw.appN), with process-wide switches
 * that the common config sets.
 */
open class Config(app: APP) {

    companion object {
        /** 稀有福利需要的活跃度 */
        @JvmField
        var NEED_ACTIVE: Int = 0

        /** 图文转激励几率 */
        @JvmField
        var AD_CONTENT_TRANSFORM_TO_REWARD: Int = 0

        /** 图文聚合开关 */
        @JvmField
        var OPEN_AD_CONTENT_MODULE: Int = 0
    }

    private val number = when (app) {
        APP.MiniPrawn -> 70
        APP.OuQiStar -> 81
        APP.DaJiBox -> 83
        APP.WelfareLifeHuaWei -> 85
        APP.BuKeStar -> 89
        APP.SkinTycoonHuaWei -> 95
        APP.AllNationalCollarSkin -> 99
        APP.V10Boss -> 110
        APP.DailyBaiNa -> 116
        APP.WishingStar -> 49
        APP.V10Vip -> 54
    }

    /** The app's id on the backend, for its ad switch and config */
    val AD_ID: String = number.toString()

    /** The app's id on the backend, for its catalogue */
    val PLATFORM_ID: String = number.toString()

    val SHARE_PIC_RES_ID: Int = R.mipmap.ic_launcher
    val LOGO_RES_ID: Int = R.mipmap.ic_launcher
    val WECHAT_APP_ID: String = "YOUR_WECHAT_APP_ID"
    val WECHAT_APP_SECRET: String = "YOUR_WECHAT_APP_SECRET"
    val QQ_APP_ID: String = "YOUR_QQ_APP_ID"
    val QQ_APP_KEY: String = "YOUR_QQ_APP_KEY"
    val UMENG_ID: String = "YOUR_UMENG_ID"
    val PRIVACY_POLICY_URL: String = "http://www.app-host.example/static/html/privacy.html"
}
