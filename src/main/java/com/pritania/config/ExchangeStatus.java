package com.pritania.config;

/**
 * 兑换中心模块展示或者跳转配置
 */
public interface ExchangeStatus {
    /*积分墙*/
    int INTEGRAL_WALL = 1;
    /*福利卡片*/
    int BAG_FRAGMENT = 2;
    /*七日签到*/
    int SEVEN_DAY_SIGN_IN = 3;
    /*连续签到*/
    int CLOCK_IN_TEN_DAYS =  4;
    /*暴击卡*/
    int CRITICAL_STRIKE =5;
    /*排名奖*/
    int RANKING_20_PRIZE =6;
    /*排行榜一条线福利*/
    int RANKING_ONE_LINE_PRIZE = 7;
}
