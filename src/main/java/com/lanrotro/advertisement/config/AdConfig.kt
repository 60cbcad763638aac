/*
 * Holds process-wide ad switches in a companion object, plus per-app ad ids as open properties.
 * The ids default to empty strings. Subclasses returned by AdConfigManager override them, so code
 * reading through an AdConfig reference gets the selected app's values.
 */
package com.lanrotro.advertisement.config

open class AdConfig {
    companion object {

        /**
         * 日志开关
         */
        @JvmField
        var IS_DEBUG: Boolean = false

        /**
         * 广告总开关
         */
        @JvmField
        var OPEN_AD = true

        /**
         * 广告总超时
         */
        const val AD_TIME_OUT = 3500

        /**
         * 邀请好友开关
         */
        @JvmField
        var INVITE_FRIENDS = false

        /**
         * 是否需要下载提示
         */
        @JvmField
        var OPEN_DOWNLOAD_DIALOG: Boolean = true

        /**
         * 最大允许累计广告次数
         */
        @JvmField
        var VIDEO_COUNT: Int = 13

        /**
         * 广告策略
         */
        var ad_strategy: IntArray? = null

        /**
         * Empty by default and exposed to Java as a plain static field, unlike ad_strategy, which
         * Java reaches through generated accessors.
         */
        @JvmField
        var KS_AD_CONTENT_ID: LongArray = longArrayOf()

    }

    open val splash = ""

    open val groMoreAppId: String = ""

    /**
     * 开屏
     */
    open val groMoreSplash: String = ""

    /**
     * 激励视频
     */
    open val groMoreRewardVideo: String = ""

    /**
     * 信息流
     */
    open val groMoreInfoFlow: String = ""

    /**
     * 插屏
     */
    open val groMoreInsert: String = ""

    /**
     * 横幅广告
     */
    open val groMoreSmallBanner: String = ""

    open val applogAppID: String = ""

    /**
     * 全屏插屏
     */
    open val groMoreNewInsert : String = ""
}
