/*
 * Holds the backend request paths as string constants. A few are absolute, built from
 * HttpConfig.BASE_URL when this class first initializes. Most are relative, such as app/newSign,
 * and MyHttpUtil's post and get methods prepend BASE_URL when each request is built, because these
 * paths do not start with http. Paths that end in a query name plus = or in a slash expect the
 * caller to append a value. The prefix constants carry no leading slash because BASE_URL already
 * ends in one.
 */
package com.pritania.http;

/**
 * description: api统一接口
 * fileName: HttpAPI.java
 */

public class HttpAPI {

    /**
     * Absolute path. Reading HttpConfig.BASE_URL forces HttpConfig's static block to run first, so
     * an app.backend override is already included. A later change to BASE_URL does not reach this
     * value.
     */
    public static final String URL_UPDATE_PHONE = HttpConfig.BASE_URL + "app/updateTelephone";
    /**
     * The caller appends the keyword straight after keyword=. For keyword abc the URL becomes
     * BASE_URL + app/getActivityById?keyword=abc.
     */
    public static final String URL_SEARCH = HttpConfig.BASE_URL + "app/getActivityById?keyword=";
    /**
     * This is absolute, unlike URL_USER_EXCHANGE-based paths, so it also works with postPromisus
     * and postPromisusForm, which never prepend BASE_URL.
     */
    public static final String MINI_EXCHANGE_GOODS = HttpConfig.BASE_URL + "user_exchange/toMiniFamilyExchange";
    /**
     * These are shared prefixes. Each is joined to a fixed suffix, so URL_APP + "newSign" is
     * simply the string app/newSign.
     */
    public static final String URL_CONFIG = "config/";
    public static final String URL_APP = "app/";
    public static final String URL_NEWS = "news/";
    public static final String URL_USER_EXCHANGE = "user_exchange/";


    /**
     * This is relative, so MyHttpUtil turns it into BASE_URL +
     * app/user-address/getUserDefaultAddress because it lacks an http start.
     */
    public static final String URL_DEFAULT_ADDRESS = URL_APP + "user-address/getUserDefaultAddress";
    public static final String URL_GET_RANDOM_IMG = URL_CONFIG + "randomImg";
    public static final String URL_GET_KNAPSACK_INFO = URL_USER_EXCHANGE + "getKnapsackInfo";
    /**
     * The path carries no parameters. Which card and how many travel in the params map given to
     * MyHttpUtil.
     */
    public static final String URL_EXCHANGE_CARD_NUM = URL_APP + "exchangeCardNum";//兑换卡片章换道具
    public static final String URL_GET_CARD_LIST = URL_APP + "getCardList";//获取卡片信息
    /**
     * It ends in a slash so the caller appends the address id as a path segment. For example, id
     * 42 gives app/user-address/deleteUserAddressById/42.
     */
    public static final String URL_DELETE_USER_ADDRESS_BY_ID = URL_APP + "user-address/deleteUserAddressById/";//根据id删除地址
    public static final String URL_GET_USER_ADDRESS_BY_ID = URL_APP + "user-address/getUserAddressById/";//根据address id查询某个地址
    public static final String URL_SAVE_ADDRESS = URL_APP + "user-address/saveAddress";//保存地址
    /**
     * Like the two id paths above, it ends in a slash and expects the caller to append one path
     * segment.
     */
    public static final String URL_GET_USER_ADDRESS = URL_APP + "user-address/getUserAddress/";//获取此用户保存的地址
    public static final String URL_GET_USER_ACTIVITY = URL_APP + "getUserActivity";//根据活动id查询活动
    /**
     * The queue and exchange paths in this run live under user_exchange/, not app/. The prefix is
     * part of the endpoint, so the wrong one gives a different URL.
     */
    public static final String URL_UPDATE_QUEUE_STATUS = URL_USER_EXCHANGE + "updateQueueStatus";//修改当前状态
    public static final String URL_GET_LAST_QUEUE_INFO = URL_USER_EXCHANGE + "getLastQueueInfo";//获取正在排队的物品
    public static final String URL_GET_HAS_OLD_RECORD = URL_USER_EXCHANGE + "hasOldRecord";//在兑换页判断是否有可领取的碎片
    public static final String URL_RECEIVE_OLDER_REWARD = URL_USER_EXCHANGE + "receiveOld";//新版历史兑换直接领取
    public static final String URL_GET_OLDER_EXCHANGE_LIST = URL_USER_EXCHANGE + "getOlderExChangeList";//查询历史兑换列表（包括自己新旧兑换列表）
    public static final String URL_HELP = URL_APP + "help";//助力
    /**
     * This resolves to BASE_URL + user_exchange/newUseSprintCard. Its count and record lookups on
     * the next lines share the same prefix.
     */
    public static final String URL_USE_SPRINT_CARD = URL_USER_EXCHANGE + "newUseSprintCard";//新版使用疾跑卡
    public static final String URL_GET_SPRINT_CARD = URL_USER_EXCHANGE + "getSprintCard";//获取疾跑卡数量
    public static final String URL_GET_SPRINT_CARD_RECORD = URL_USER_EXCHANGE + "getSprintCardRecord";//获取自己的疾跑卡记录
    public static final String URL_HELP_LIST = URL_USER_EXCHANGE + "helpList";//好友助力列表
    public static final String URL_RECEIVE_REWARD = URL_USER_EXCHANGE + "receiveNew";//新版兑换直接领取
    public static final String URL_TO_EXCHANGE_GOODS = URL_USER_EXCHANGE + "toNewQueueWelfareExchange";//新排队兑换福利余额商品
    /**
     * It has the same string as URL_TO_EXCHANGE_GOODS, so both constants reach one endpoint. Any
     * difference between the two exchanges comes only from the parameters sent.
     */
    public static final String URL_TO_EXCHANGE_ENTITY_GOODS = URL_USER_EXCHANGE + "toNewQueueWelfareExchange";//新排队福利实物兑换
    public static final String URL_JUMP_RANKING = URL_USER_EXCHANGE + "newJumpRanking";//新版实物插队
    public static final String URL_ADD_JUMP_RANKING = URL_USER_EXCHANGE + "newAddJump";
    /**
     * Although it sits among queue paths, it uses the app/ prefix, giving app/toNewQueueRanking
     * rather than a user_exchange/ path.
     */
    public static final String URL_TO_RANKING = URL_APP + "toNewQueueRanking";//新版福利插队排队
    public static final String URL_FRIEND_HELP = URL_USER_EXCHANGE + "newFriendHelp";//新版福利助力
    public static final String URL_HAS_TOWER_COUNT = URL_USER_EXCHANGE + "hasTowerCountAndReminder";//查询是否有触地塔次数时判断是否提醒
    public static final String URL_CAN_POP_TOWER = URL_APP + "canPopTower";//判断触地塔是否弹出
    public static final String URL_RECEIVE_HIT_PRODUCT = URL_APP + "receiveHitProduct";//领取触地塔幸运红包
    /**
     * It is named without the URL_ prefix but built the same way, resolving to app/getHitRecord.
     */
    public static final String GET_HIT_RECORD = URL_APP + "getHitRecord";//触地塔记录
    public static final String URL_GIVE_UP_SUP = URL_APP + "newGiveUpSupSign";//再签助力另一个人
    public static final String URL_SUP_SIGN = URL_APP + "supNewSign";//新版签到助力
    public static final String URL_SIGN = URL_APP + "newSign";//新版签到
    public static final String URL_MIGRATE_ACCOUNT = URL_APP + "migrateAccount";//账号迁移
    public static final String URL_GET_ENTITY_INTEGRAL_ACTIVITIES = URL_APP + "getNewIntegralActivities";//获取可以兑换实物福利活动列表
    public static final String URL_GET_EXCHANGE_FRAGMENT = URL_USER_EXCHANGE + "getExchangeFragment";//获取未完成的碎片记录
    public static final String URL_GET_ENTITY_INTEGRAL_TYPE = URL_APP + "getIntegralCacheType";//获取能兑换实物福利活动的类型
    public static final String URL_GET_LAST_EXCHANGE_FRAGMENT = URL_USER_EXCHANGE + "getLastExchangeFragment";//获取最新兑换碎片
    public static final String URL_GET_FRAGMENT_RECORD = URL_USER_EXCHANGE + "getFragmentRecord";//获取碎片记录
    public static final String URL_GET_HELP_INFO = URL_USER_EXCHANGE + "getHelpInfo";//获取助力碎片信息
    /**
     * Fragment paths switch between app/ and user_exchange/ from line to line. Each constant's
     * prefix must be kept as written.
     */
    public static final String URL_TAKE_FRAGMENT = URL_APP + "takeFragment";//新版使用道具
    public static final String URL_GET_EXCHANGE_BY_ID = URL_USER_EXCHANGE + "getNewExchangeById";//新版查询兑换信息
    public static final String URL_DRAW_FRAGMENT = URL_USER_EXCHANGE + "drawFragment";//新版碎片抽奖-流程更新
    public static final String URL_GET_OUT_TIME_FRAGMENT_RECORD = URL_USER_EXCHANGE + "getOutTimeFragmentRecord";//过期碎片记录列表
    public static final String URL_GET_OUT_TIME_FRAGMENT = URL_USER_EXCHANGE + "getOutTimeFragmentRecordByBatchId";//根据批次id获取碎片记录信息
    public static final String URL_GET_NEW_COMER_WELFARE_STATUS = URL_APP + "getNewcomerWelfareStatus";//领取新手福利状态
    public static final String URL_GET_NEW_COMER_WELFARE = URL_APP + "getNewcomerWelfare";//领取新手礼包
    public static final String URL_GET_USER_DRAW_COUNT = URL_USER_EXCHANGE + "getUserDrawCount";//新版触发获取道具
    public static final String URL_GET_SKIN_INTEGRAL_ACTIVITIES = URL_APP + "getSkinNewIntegralActivities";//获取可以兑换皮肤活动列表
    public static final String URL_GET_SKIN_INTEGRAL_TYPE = URL_APP + "getSkinIntegralCacheType";//获取能兑换皮肤活动的类型
    public static final String URL_GET_LAST_DRAW_INFO = URL_USER_EXCHANGE + "getLastDrawInfo";//是否可以更换碎片抽奖
    public static final String URL_GET_FRAGMENT_LIST = URL_APP + "getFragmentList";//获取道具碎片
    public static final String URL_NEW_EXCHANGE_ORDER = URL_APP + "getNewExchangeOrderList";//查看我的兑换
    public static final String URL_NEW_ORDER_BY_ID = URL_APP + "getNewOrderById";//新版查询兑换信息详情
    public static final String URL_GET_SHARE_INFO = URL_APP + "getShareInfo";//获取分享奖励信息
    public static final String URL_GET_UNREAD_WISH = URL_APP + "hasUnreadWish";//是否有未读愿望
    public static final String URL_GET_WISHES_LIST = URL_APP + "getWishesList";//获取祝福列表
    public static final String URL_ADD_WISHES = URL_APP + "addWishes";//添加祝福信息
    public static final String URL_GET_PRAISIES = URL_APP + "getPraisies";//根据id查询此id的点赞列表
    /**
     * This resolves under config/, not app/, giving config/getCommonConfig after BASE_URL is
     * prepended.
     */
    public static final String URL_GET_COMMON_CONFIG = URL_CONFIG + "getCommonConfig";//获取通用配置
    public static final String URL_ADD_ACTIVITY = URL_APP + "addActivity";//增加活动
    public static final String URL_GET_FIRST_KNIFE_ACTIVITY = URL_APP + "getFirstActivity";//获取某用户的第一刀活动
    public static final String URL_GET_ACTIVITIES = URL_APP + "getActivities";//获取某用户能抽奖的活动
    /**
     * This is also under config/: config/show_ad_new.
     */
    public static final String URL_SHOW_AD = URL_CONFIG + "show_ad_new";//新版看广告领集卡碎片
    /**
     * It is the only path built on the news/ prefix.
     */
    public static final String URL_ADD_READ_COUNT = URL_NEWS + "add_read_count";//获取安全中心文凭阅读
    public static final String URL_GET_LOST_INFO = URL_APP + "getLostInfo";//判断是否流失用户
    public static final String URL_GET_BIDDING_PRODUCT = URL_APP + "getBiddingProductList";//获取某用户的拍卖产品列表
    public static final String URL_READ_BIDDING_INFO = URL_APP + "readBiddingInfo";//已读拍卖具体信息
    public static final String URL_BIDDING_SUCCESS = URL_APP + "getBiddingSuccessList";//得到拍卖完成但用户未领取列表
    public static final String URL_BIDDING_RECEIVE = URL_APP + "receiveBiddingProduct";//领取拍卖竞拍产品（点击我已收到时调用）
    public static final String URL_GET_BIDDING_INFO = URL_APP + "getBiddingInfo";//获取竞拍信息
    public static final String URL_OUT_BIDDING_INFO = URL_APP + "getOutBiddingInfo";//获取非最新竞拍信息
    public static final String URL_GET_BIDDING = URL_APP + "bidding";//竞拍符
    public static final String URL_GET_SIGN = URL_APP + "getNewSigns";//新版获取签到信息
    public static final String URL_GET_WIN_LIST = URL_APP + "getWinList";//获取抽奖中奖名单
    public static final String URL_GET_WIN_LIST_BY_DRAW_ID = URL_APP + "getWinListByDrawId";//由抽奖id查询中奖名单
    public static final String URL_GET_PAR_TAKE_LIST = URL_APP + "getPartakeList";
    public static final String URL_GET_DRAW_INFO = URL_APP + "getDrawInfo"; //获取用户抽奖具体信息
    public static final String URL_GET_DRAWED_LIST = URL_APP + "getDrawedList"; //获取用户已经参加的抽奖列表
    public static final String URL_GET_DRAW_USERS = URL_APP + "getDrawUsers";
    public static final String URL_ADD_COLLECT = URL_APP + "addCollect";
    public static final String URL_GET_SHARE_PEOPLE = URL_APP + "getSharePeoples";//获取分享的好友
    public static final String URL_GET_DRAW_INFO_LIST_BY_TYPE = URL_APP + "getDrawInfoListByType";//抽奖类型查询记录列表
    /**
     * Draw, collect and share paths here all resolve under app/.
     */
    public static final String URL_TAKE_DRAW = URL_APP + "takeDraw";
    public static final String URL_SPRINT_RECORD = URL_APP + "sprintRecord";
    public static final String URL_CANCEL_COLLECT = URL_APP + "cancelCollect";
    public static final String URL_SHARE_CODE = URL_APP + "getShareCode";//获取分享码
    public static final String URL_REDUCE_INTEGRAL = URL_APP + "reduceIntegral";//减少福利券
    public static final String URL_GET_ACCOUNT_INFO = URL_APP + "getAccountInfo";
    public static final String URL_GET_THIRD_ACCOUNT_INFO = URL_APP + "getThirdAccountInfo";
    public static final String URL_TAKE_INTEGRAL = URL_APP + "takeIntegral";
    public static final String URL_GET_INTEGRAL_INFO = URL_APP + "getIntegralInfo";
    public static final String URL_TAKE_DRAW_HELP = URL_APP + "takeDrawHelp";//助力抽奖
    public static final String URL_GET_OUT_DRAW_INFO = URL_APP + "getOutDrawInfo"; //获取外部抽奖详情
    public static final String URL_GET_DRAW_TYPE = URL_APP + "getDrawType";
    /**
     * This one sits under user_exchange/ although it is placed among app/ paths.
     */
    public static final String UPDATE_MINI_FAMILY_ORDER = URL_USER_EXCHANGE + "updateMiniFamilyOrder";//小号助力
    public static final String URL_GET_EXCHANGE_DETAIL = URL_USER_EXCHANGE + "getExchangeById";//查询兑换单信息
    public static final String URL_GET_EXCHANGE_LIST = URL_USER_EXCHANGE + "getNewExchangeAllList";
    public static final String URL_GET_RECEIVING_ORDER = URL_USER_EXCHANGE + "getReceivingOrder";
    /**
     * Its path segment uses an underscore, new_exchange, unlike the camel-case app/ paths around
     * it.
     */
    public static final String URL_EXCHANGE = URL_APP + "new_exchange";//曝光环节领取奖品
    public static final String URL_GET_HOT_WORDS = URL_APP + "getHotWords";//获取热门搜索词
    //获取配置项相关
    public static final String URL_GET_GAME_CONFIG = URL_APP + "gameConfig?type="; //获取某游戏配置
    /**
     * The package name is appended directly after pkg=. For package a.b the relative path is
     * config/get_preload_config?pkg=a.b before BASE_URL is added.
     */
    public static final String URL_GET_PRELOAD_CONFIG = URL_CONFIG + "get_preload_config?pkg=";//根据包名判断是否预加载
    public static final String URL_SAVE_KEEP_AD_RECORD = URL_CONFIG + "saveKeepAdRecord";//保存保活活动记录
    public static final String URL_KEEP_ALIVE_CONFIG = URL_CONFIG + "keepConfig";//获取保活广告配置
    public static final String URL_GET_VERSION_INFO = URL_APP + "getVersionInfo";//获取版本信息


    /**
     * TokenInterceptor also uses this to obtain a new token. It sends via MyHttpUtil.post, so this
     * request carries no token header.
     */
    public static final String URL_LOGIN = URL_APP + "appLogin";

    //实物图鉴
    public static final String URL_GET_INTEGRAL_TYPE = URL_APP + "getIntegralType";
    /**
     * It is the same string as URL_GET_ENTITY_INTEGRAL_ACTIVITIES, app/getNewIntegralActivities,
     * so both names reach one endpoint.
     */
    public static final String URL_GET_INTEGRAL_ACTIVITIES = URL_APP + "getNewIntegralActivities";

    /**
     * It uses no prefix constant, so it resolves to BASE_URL + card/get_cache_cards, outside app/
     * and user_exchange/.
     */
    public static final String GET_CARDS = "card/get_cache_cards";//获取所有集卡信息

    public static final String GET_MINI_FAMILY_ORDER = URL_USER_EXCHANGE + "getMiniFamilyOrder";//上报小号注册信息，用于助力
    public static final String GET_RANDOM_TOWER_PRODUCT = URL_APP + "getRandomTowerProduct";//碰碰乐获取随机商品
    public static final String GET_HIGH_PRICE_PRODUCT = URL_APP + "getHighPriceProduct";//获取达到规定价值的商品列表
    public static final String MINI_EXCHANGE_SKIN_GOODS = URL_USER_EXCHANGE + "toNewQueueMiniFamilyExchange";//小号助力兑换商品功能
    /**
     * The snapUpNew/ paths likewise use their own literal prefix and resolve directly under
     * BASE_URL.
     */
    public static final String GET_SNAP_UP_NEW_BANNER = "snapUpNew/getNewBanner";//新版抢卡banner
    public static final String GET_SNAP_UP_NEW_DETAIL = "snapUpNew/getNewDetails";//新版抢卡
    public static final String TAKE_SNAP_UP_DRAW = "snapUpNew/takeDrawNew";


    public static final String HAS_TOWER_POP = URL_USER_EXCHANGE + "hasTowerPop";//提醒用户触地塔满了
    /**
     * It writes app/ literally instead of through URL_APP. The result equals URL_APP +
     * "invitedUser".
     */
    public static final String INVITED_USER = "app/invitedUser";//邀请码填写
    public static final String GET_INVITED_USER = "app/getInvitedUser";//是否邀请过
    public static final String GET_INVITED_USER_LIST = "app/getInvitedUserList";//查看邀请列表
    public static final String GET_INVITE_CODE = "app/getInvitedCode";//查看自己的邀请码
    public static final String GET_INVITE_INFO = "app/getInvitedInfo";//获取邀请数据
    public static final String HAS_NEW_INVITED_USER = "app/hasNewInvitedUser";//是否有新邀请的好友
    /**
     * Resale order paths sit under user_exchange/, while the fragment order paths below use app/.
     */
    public static final String GET_WELFARE_EXCHANGE_ORDER = URL_USER_EXCHANGE + "getWelfareExchangeOrder";//福利群获取转卖订单信息
    public static final String UPDATE_WELFARE_EXCHANGE_ORDER = URL_USER_EXCHANGE + "updateWelfareExchangeOrder";//上报福利群转卖订单
    public static final String GET_FRAGMENT_ORDER = URL_APP + "getFragmentOrder";//碎片服获取订单信息
    public static final String UPDATE_FRAGMENT_ORDER = URL_APP + "updateFragmentOrder";//上报碎片服价格
    public static final String ADD_HIT_RECORD = URL_APP + "addHitRecord";//点击完成后上报一下发放碎片

    /**
     * The daka/ paths are absolute like URL_UPDATE_PHONE. They capture BASE_URL at class
     * initialization and pass through MyHttpUtil unchanged because they start with http.
     */
    public static final String GET_CLOCK_IN_INFO = HttpConfig.BASE_URL + "daka/get_pifu";//获取任务信息
    public static final String GET_CLOCK_IN_EXCHANGE = HttpConfig.BASE_URL + "daka/exchange";//niu币兑换
    public static final String GET_CLOCK_IN_GET_RANKING = HttpConfig.BASE_URL + "daka/get_ranking";//获取排行榜信息
    public static final String GET_CLOCK_IN_GET_JUMP_RANKING = HttpConfig.BASE_URL + "daka/jump_ranking";//排行榜插队


}
