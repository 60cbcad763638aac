/*
 * Holds common configuration values, each with a default for when it is absent.
 */
package com.pritania.entity

data class CommonConfigBean(
    val activityLimit: Int = -1,
    val adContentTransformToRewardAd: Int = 0,
    val openAdContentModule: Int = 0,
    val ksAdContentPosId: LongArray = longArrayOf(),
)
