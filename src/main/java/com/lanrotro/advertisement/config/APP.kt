/*
 * Lists the apps whose ad ids AdConfigManager can select between.
 */
package com.lanrotro.advertisement.config

enum class APP {

    MiniPrawn,

    OuQiStar,

    DaJiBox,

    WelfareLifeHuaWei,

    BuKeStar,

    SkinTycoonHuaWei,

    AllNationalCollarSkin,

    V10Boss,

    DailyBaiNa,

    WishingStar,

    V10Vip,
}
