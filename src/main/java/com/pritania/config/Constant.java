/*
 * Holds app-wide settings as static fields: switch flags and counts that can change at run time,
 * fixed addresses of web pages and images, server endpoint paths, and clock-in limits. Endpoint
 * paths join HttpConfig.HOST_PROMISUS with a path when the class initializes. Other classes read
 * these fields directly and can assign the non-final ones.
 */
package com.pritania.config;

import com.pritania.http.HttpConfig;

public class Constant {
    /**
     * 打开换肤
     */
    public static boolean IS_SKIN = true;
    public static boolean OPEN_NORMAL_OUGOUT = true;
    /**
     * 打开分享
     */
    public static boolean OPEN_SHARE = true;
    /**
     * 打开debug模式
     */
    public static boolean DEBUG;
    /**
     * 首次显示需要定位权限广告的次数
     */
    public static int SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 15;

    /**
     * Starts at -1 and, being non-final, can be assigned at run time.
     */
    public static int firstProductCoin = -1;
    public static String moneyString = "60点券";//显示的金额文字

    /**
     * The folder name starts with a dot, which by convention hides it in listings on Unix-like
     * file systems such as Android's.
     */
    public static final String FILE_FOLDER = ".sw";
    public static final String URL_DEFAULT_HEAD = "http://www.app-host.example/static/head/head.png";
    public static final String URL_USER_AGREEMENT = "http://www.app-host.example/static/html/mzsm.html";
    /**
     * Points at a route after the # fragment of a single-page web app, so the page shown is chosen
     * in the browser.
     */
    public static final String URL_CUSTOMER_SERVICE = "http://www.app-host.example/static/html/app/index.html#/pages/problem/problem";

    /**
     * 规则网址
     */
    public static final String URL_ENTITY_FRAGMENT_EXCHANGE_RULE = "http://www.app-host.example/static/html/ticket_rule_mnd_phone.html";
    public static final String URL_ENTITY_DRAW_RULE = "http://www.app-host.example/static/html/session_reward_rule_mnd_phone.html";
    public static final String URL_ENTITY_RANKING_RULE = "http://www.app-host.example/static/html/ranking_rule_mnd_phone.html";
    public static final String URL_WELFARE_GET_RULE_MND = "http://www.app-host.example/static/html/welfare_get_rule_mnd.html";
    public static final String URL_WELFARE_GET_RULE_PRODUCT_MND = "http://www.app-host.example/static/html/welfare_get_rule_prodtcu_mnd.html";
    public static final String URL_MND_WELFARE_LIFE_EXCHANGE_RULE = "http://www.app-host.example/static/html/mnd_welfare_life_exchange_rule.html";
    public static final String URL_MND_PRODUCT_CLOCK_IN_TEN_DAYS_RULE = "http://www.app-host.example/static/html/mnd_product_clock_in_ten_days_rule.html";
    public static final String URL_MND_PRODUCT_SIGN_FREE_RULE = "http://www.app-host.example/static/html/mnd_product_sign_free_rule.html";
    //皮肤版
    public static final String URL_SKIN_DRAW_RULE = "http://www.app-host.example/static/html/session_reward_rule_mnd_game.html";
    public static final String URL_SKIN_FRAGMENT_EXCHANGE_RULE = "http://www.app-host.example/static/html/ticket_rule_mnd_game.html";
    public static final String URL_SKIN_RANKING_RULE = "http://www.app-host.example/static/html/ranking_rule_mnd_game.html";
    public static final String URL_ZERO_BIDDING_RULE = "http://www.app-host.example/static/html/zero_bidding_rule_jb.html";
    /**
     * 图片
     */
    public static final String URL_PRODUCT_BOTTOM = "http://www.app-host.example/static/product_bottom.png";
    /**
     * 收货地址
     */
    public static final String URL_MY_ADDRESS = "http://www.app-host.example/static/html/address/index.html#/?token=";
    /**
     * 反馈记录
     */
    public static final String URL_FEEDBACK_RECORD = "http://www.app-host.example/static/html/app/index.html#/pages/reply/list?uid=";
    /**
     * 获得奖励的规则
     */
    public static final String URL_GET_REWARD_RULE = "http://www.app-host.example/static/html/get_reward_rule_mnd_skin.html";

    /**
     * Computed once, when Constant initializes, so these keep the host value seen at that moment.
     */
    public static final String GET_CARDS = HttpConfig.HOST_PROMISUS + "card/get_cards";
    public static final String GET_PK_QUES = HttpConfig.HOST_PROMISUS + "question/get_pk_ques_by_type";
    public static final String FEEDBACK = HttpConfig.HOST_PROMISUS + "feedback/feedback";

    /**
     * These are final compile-time constants, so code that uses them gets the values inlined and
     * must be rebuilt after a change.
     */
    public static final int CLOCK_IN_TIMES = 12;
    public static final int CLOCK_IN_DAYS = 10;

}
