/*
 * Holds the app's shared constants and a few mutable globals in one Kotlin singleton object.
 * Entries marked const val are compile-time values that Kotlin inlines into every caller, so
 * changing one means rebuilding those callers. The var entries are process-wide state that any
 * code can read or overwrite, and every reader sees the latest write. Reading a const does not
 * initialize the object, but the first read of any val or var does, and that is when HOST is
 * copied from SPUtils.host. Several groups of strings reuse the same text, so an equality check
 * cannot tell those groups apart.
 */
package com.aldator.fund.app

import com.aldator.fund.utils.SPUtils

object Constants {

    /**
     * This is a plain val rather than a const, so reads go through the object and trigger its
     * initialization. Like TEST_MODE, it cannot be reassigned at runtime.
     */
    val IS_DEBUG = false
    const val WX_APPID = "YOUR_WX_APPID"
    /**
     * None of the three host roots ends in a slash, so the relative paths below, which start with
     * "/", join to them by plain concatenation.
     */
    const val HOST_WWW = "https://www.fund-app.example"
    const val HOST_PRE = "https://pre.fund-app.example"
    const val HOST_TEST = "https://test.fund-app.example"
    val TEST_MODE = false
    /**
     * The debug and release endpoints differ only in the project query value.
     */
    const val SA_SERVER_URL_DEBUG = "https://demo.datasink.sensorsdata.cn/sa?project=fundapp_test&token=YOUR_SA_TOKEN"
    const val SA_SERVER_URL_RELEASE = "https://demo.datasink.sensorsdata.cn/sa?project=fundapp&token=YOUR_SA_TOKEN"
    const val PRIVACY_URL = "/mobile/privacy/index.html"
    const val CLOSE_ACCOUNT_URL = "/mobile/event/2022/log_off/index.html"
    /**
     * This is ISO-8601 text with a time-zone offset, not a count of milliseconds, so it must be
     * parsed before it can be used as a time.
     */
    const val TIMEINMILLIS ="2018-03-06T00:00:00+08:00"
    const val DefaultJsonStr ="{\"data\": {\"calc_time\": \"2015-12-15T00:00:00+08:00\",\"current_time\": \"2015-12-15T10:15:43+08:00\",\"funds\": [],\"increment\": {\"accumulated\": 0.00,\"single_day\": 0.00,\"single_day_percent\": 0,\"total\": 0.00,\"total_percent\": 0,\"yesterday\": 0.00,\"yesterday_percent\": 0},\"info\": [{\"fund_color\": \"#F45B58\",\"fund_type\": \"\\u503a\\u5238\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#EE9D47\",\"fund_type\": \"\\u6df7\\u5408\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#EBC44D\",\"fund_type\": \"\\u80a1\\u7968\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#79C8E7\",\"fund_type\": \"\\u6307\\u6570\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#CDA2D8\",\"fund_type\": \"QDII\",\"total_value\": 0.00}, {\"fund_color\": \"#D1D0D0\",\"fund_type\": \"\\u5176\\u4ed6\",\"total_value\": 0.00}]},\"success\": true}"
    /**
     * The same kind of fallback for the asset view: success is true, every list is empty,
     * count_in_transit and total_money are zero, and the increment percentages are written to four
     * decimal places.
     */
    const val DefaultAssetJsonStr ="{\"data\": {\"count_in_transit\": 0, \"date\": \"2016-11-08T00:00:00+08:00\", \"fof_list\": [], \"increment\": {\"accumulated\": 0.00, \"single_day\": 0.00, \"single_day_percent\": 0.0000, \"total\": 0.00, \"total_percent\": 0.0000, \"yesterday\": 0.00, \"yesterday_percent\": 0.0000}, \"list\": [], \"plan_list\": [], \"total_money\": 0.00}, \"success\": true}"

    /**
     * 首页请求参数
     */
    const val AD_RECOMMEND: String = "RECOMMEND" //推荐产品
    const val AD_LOCATE_HOME: String = "LOCATE_HOME" //弹框广告
    const val AD_LOCATE_FOF: String = "LOCATE_FOF" //弹框广告
    const val AD_LOCATE_AIP: String = "LOCATE_AIP"
    const val AD_STARTUP: String = "STARTUP"
    const val RECENT_FOCUS: String = "recent_focus"
    const val PRODUCT_NEWS: String = "product_news"//首页最新资讯“更多”
    const val PRODUCT_CODE_SALARY: String = "p_salary" //回款宝
    const val PRODUCT_CODE_SMILE: String = "p_smile" //微笑理财
    const val PRODUCT_CODE_WALLET: String = "m_wallet" //基金理财

    /**
     * 启动页
     */
    const val LOGIN_NEXT: String = "login_next"

    /**
     * 各类记录获取条数
     */
    const val RECORDS_SIZE = 20


    /**
     * base Callback标识
     */
    const val DEFAULT_UNDATE = 200
    /**
     * These callback ids are distinct ints: 0, 2 through 9, 36, and 200 for the default. The value
     * 1 is not in this set, and LONGIN_DIALOG below uses it.
     */
    const val HOME_UNDATE = 0
    const val REUSER_UNDATE = 3
    const val USER_UNDATE = 2
    const val ABONUS_UNDATE = 5
    const val FIXED_UNDATE = 4
    const val PURCHASE_UNDATE = 6
    const val REDEEM_UNDATE = 7
    const val USERINFO_UNDATE = 9
    const val SIMPLE_PURCHASE_UNDATE = 8
    const val DIVIDEND_UNDATE = 36
    /**
     * 开通页用到的
     */
    const val LONGIN_DIALOG = 1//登录弹框

    //静态变量

    /**
     * event标识
     */
    var REGISTER_CHANNEL = "REGISTER_CHANNEL"

    /**
     * SharedPreferences标识
     */
    var HOST = SPUtils.host
    /**
     * HOST above is copied from SPUtils.host once, when this object is first initialized, and a
     * later change in SPUtils is not seen until HOST is assigned again. These keys are also var,
     * so one assignment anywhere changes the text every later reader gets.
     */
    var LOCK_FLAG = "lock_key"
    var FINGERPRINT_FLAG = "fingerprint_key"
    var FIRST_FINGERPRINT_FLAG = "first_fingerprint_key"
    var APP_LOCK_FLAG = "app_lock_key"
    var LOCK = "lock"

    //请求加载H5页面标氐
    const val FLAG_GUIDE = "GUIDE4.2"

    /**
     * 路由标识跳开通
     */
    var ROUTEID_OPEN_ACCOUNT = 0

    /**
     * 路由标识跳添加银行卡
     */
    var ROUTEID_Add_BANKCARD = 0

    /**
     * 回调意图常量
     */
    const val OPEN_ACCOUNT_SUCCESS = 10//开通成功
    /**
     * The result codes declared in this object run from 10 to 41 without repeats and skip 36,
     * which DIVIDEND_UNDATE holds. A new code must avoid every value already used, including those
     * declared further down.
     */
    const val ADD_BANKCARD_SUCCESS = 11//添加银行卡成功
    const val SETUP_LOCK_SUCCESS = 12//启用锁屏密码
    const val CANCEL_LOCK_SUCCESS = 13//取消锁屏密码
    const val CANCEL_LOCK_SUCCESS_SET_FINGERPRINT = 34//取消屏幕所页密码设置指纹
    const val SPLASH_LOCK_SUCCESS = 14//启动页锁屏解锁
    const val OPEN_ACCOUNT_SUCCESS_TRADE = 15//开通成功进入 交易
    const val RISK_MODIFY_SUCCESS = 16//风险评估修改成功
    const val REDEEM_SUCCESS_CLOSE = 17//赎回成功关闭金额填写页
    const val SMILEPLAN_OPEN_ACCOUNT_SUCCESS = 18//微笑计划开户成功
    const val SMILEPLAN_EXIT_PLAN_SUCCESS = 19//退出计划

    /**
     * 赚金币常量
     */
    const val ADD_COIN_TYPE_SHOP_SUPPORT = "SHOP_SUPPORT"//赚钱店铺支持
    const val ADD_COIN_TYPE_FOLLOW_WECHAT = "FOLLOW_WECHAT"//关注微信公众号

    const val COIN_REASON_TYPE_OPEN_ACCOUNT = "OPEN_ACCOUNT"//开户
    const val COIN_REASON_TYPE_INVITE_INVEST = "INVITE_INVEST"//邀请好友投资
    const val COIN_REASON_TYPE_INVITE_OPEN_ACCOUNT = "INVITE_OPEN_ACCOUNT"//邀请好友开户
    const val COIN_REASON_TYPE_REGISTER = "REGISTER"//注册
    const val COIN_REASON_TYPE_INVITE_REGISTER = "INVITE_REGISTER"//邀请好友注册
    /**
     * ADD_COIN_TYPE_SHOP_SUPPORT and this constant share the text "SHOP_SUPPORT", so a string
     * match cannot tell which group a value came from.
     */
    const val COIN_REASON_TYPE_SHOP_SUPPORT = "SHOP_SUPPORT"//赚钱店铺支持
    /**
     * Like ADD_COIN_TYPE_FOLLOW_WECHAT, this value is "FOLLOW_WECHAT", so the two compare
     * equal.
     */
    const val COIN_REASON_TYPE_FOLLOW_WECHAT = "FOLLOW_WECHAT"//关注公众号
    const val COIN_REASON_TYPE_EXCHANGE_COUPON = "EXCHANGE_COUPON"//兑换券
    const val COIN_REASON_TYPE_CONTINUE_SMILE_AIP = "CONTINUE_SMILE_AIP"//连续定投微笑计划


    const val REASON_TYPE_COIN_EXCHANGE = "COIN_EXCHANGE"//积分兑换金币流水常量
    const val REASON_TYPE_MONEY_EXCHANGE_TEST = "MONEY_EXCHANGE_TEST"//金币兑换基金体验金流水常量
    const val REASON_TYPE_WECHAT_OPEN_ACCOUNT = "WECHAT_OPEN_ACCOUNT"//微信公众号开户

    const val REASON_TYPE_SMILE_NEW_USER = "SMILE_NEW_USER"//新用户通过分享链接注册
    const val REASON_TYPE_SMILE_CODE_DOCK = "SMILE_CODE_DOCK"//码对接
    const val REASON_TYPE_SMILE_CODE_BUY = "SMILE_CODE_BUY"//码购买
    const val REASON_TYPE_SMILE_SHARE = "SMILE_SHARE"//推广分享
    const val REASON_TYPE_SMILE_CODE_SHARE = "SMILE_CODE_SHARE"//码分享
    const val REASON_TYPE_SMILE_CMB_BANK = "SMILE_CMB_BANK"//招行扣款

    /**
     * 定投常量
     */
    const val Fixed_ONCE_A_WEEK = "WEEKLY"
    /**
     * Only these three investment frequencies are defined here.
     */
    const val Fixed_BIWEEKLY = "BIWEEKLY"
    const val Fixed_ONCE_A_MONTH = "MONTHLY"

    /**
     * 基金可交易状态常量
     */
    const val DEAL_TYPE_UNLIMITED = "UNLIMITED"
    const val DEAL_TYPE_BUY = "BUY"
    /**
     * DEAL_TYPE_REDEEM and FUND_TRADE_TYPE_REDEEM both equal "REDEEM", so the two compare equal
     * wherever they meet.
     */
    const val DEAL_TYPE_REDEEM = "REDEEM"

    /**
     * 基金类型常量
     */
    const val FUNDCATE_MONEY = "MONEY"//货基
    const val FUNDCATE_BOND = "BOND"//债基
    const val FUNDCATE_INDEX = "INDEX"//指数基
    const val FUNDCATE_HYBRID = "HYBRID"//混合基
    const val FUNDCATE_QDII = "QDII"//QDII
    const val FUNDCATE_STOCK = "STOCK"//股票基
    const val FUNDCATE_OTHER = "OTHER"//其他

    /**
     * 定投计划状态
     */
    const val FIXED_STATUS_NORMAL = "NORMAL"
    /**
     * FIXED_STATUS_*, AIP_STATUS_* and FOF_STATUS_* share the same texts. For example, "PAUSE"
     * matches a constant in all three groups.
     */
    const val FIXED_STATUS_PAUSE = "PAUSE"
    const val FIXED_STATUS_STOP = "STOP"

    /**
     * Titles exist only for NORMAL and PAUSE; no title is defined here for STOP.
     */
    const val FIXED_STATUS_NORMAL_TITLE = "定投中"
    const val FIXED_STATUS_PAUSE_TITLE = "已停止"

    const val TARGET_NOT_OPEN = "NOT_OPEN"//没开通目标计划
    const val TARGET_CANNOT_PURCHASE_REDEEM = "CANNOT_PURCHASE_REDEEM"//不可申购,不可赎回
    const val TARGET_CANNOT_PURCHASE_CAN_REDEEM = "CANNOT_PURCHASE_CAN_REDEEM"//不可申购但赎回
    const val TARGET_CAN_PURCHASE_REDEEM = "CAN_PURCHASE_REDEEM"//申购但赎回
    const val TARGET_END_NOT_TARGET = "END_NOT_TARGET"//目标计划未达标
    const val TARGET_END_TARGET = "END_TARGET"//目标计划已达标
    const val TARGET_GUIDE_URL = "/mobile/guide/index.html" //目标计划操作指南URL
    /**
     * This is a format template with two %s slots that String.format fills in order. With "A" and
     * "B" it yields "A/jjd/redirect?redirect_url=B/mobile/questions/index.html", so each argument
     * should be a host root without a trailing slash. Passing fewer than two arguments makes
     * String.format throw.
     */
    const val TARGET_QUESTION_URL = "%s/jjd/redirect?redirect_url=%s/mobile/questions/index.html" //目标计划常见问题URL

    /**
     * These are mutable defaults: the serial starts at 0 and the flag below starts at false until
     * code assigns them.
     */
    var SMILE_PLAN_SERIAL = 0//微笑计划默认序号

    var SMILE_PLAN_SERIAL_IS_OPEN = false//微笑计划是否通过序号

    /**
     * 定投action
     */
    const val ACTION_USER_INFO = "USER_INFO"
    const val ACTION_RISK_QUESTION = "RISK_QUESTION"
    const val ACTION_CONTINUE = "CONTINUE"


    /**
     * web type
     */
    const val DIALOG_TYPE_MEDIA = "MEDIA"
    const val DIALOG_TYPE_WINDOW = "WINDOW"
    const val ACCOUNT_INFO_POPUP_TYPE_OCCUPATION = "OCCUPATION"
    const val ACCOUNT_INFO_POPUP_TYPE_REVENUE = "REVENUE"
    const val ACCOUNT_INFO_POPUP_TYPE_TERM = "TERM"
    const val ACCOUNT_INFO_POPUP_TYPE_VARIETIES = "VARIETIES"

    /**
     * This flag starts false. FundRiskRating below starts at "R1" until something overwrites it.
     */
    var isWebResume = false
    // 基金风险等级
    var FundRiskRating: String = "R1"
    /**
     * Every X_ value starts as an empty string and stays that way until assigned, so code that
     * reads one earlier gets an empty string rather than null.
     */
    var X_Device_Identifier: String = "" //设置唯一标识
    var X_Device_Model: String = "" //设置机型
    var X_Device_Name: String = "" //设备名
    var X_Device_Version: String = "" //系统版本号
    var X_APP_Version: String = "" //版本号
    var X_Pkg_Store: String = "" //获取市场
    var X_Push_Alias: String = ""//设置推送别名
    var X_Push_Rid: String = ""//设置推送id
    var X_Device_From: String = "" //获取渠道
    var X_Modified_Since: String = ""
    /**
     * These three return codes start empty. They are plain vars, so every screen that reads them
     * sees whatever was last written.
     */
    var Purchase_Code = "" //定投固定投资回传码
    var Redeem_Code = "" //自动赎回固定回款回传码
    var FoFCode = "" //FoF操作回传码
    /**
     * This starts true, as does DISABLE_LINKEDME below.
     */
    var isActivate = true  //临模式是否激活

    var DISABLE_LINKEDME = true

    /** 自动定投状态**/
    const val AIP_STATUS_NORMAL = "NORMAL"
    const val AIP_STATUS_PAUSE = "PAUSE"
    const val AIP_STATUS_STOP = "STOP"
    /**自动回款状态**/
    const val FOF_STATUS_NORMAL = "NORMAL"
    /**
     * This status defines only NORMAL and PAUSE, with no STOP value.
     */
    const val FOF_STATUS_PAUSE = "PAUSE"
    /** 基金交易记录状态**/
    const val FUND_TRADE_CONFIRMFLAG_REALTIME = "REALTIME" //非确认类
    const val FUND_TRADE_CONFIRMFLAG_UNPROCESSED = "UNPROCESSED" //未处理
    const val FUND_TRADE_CONFIRMFLAG_PAY_FAILED = "PAY_FAILED" // 支付失败
    const val FUND_TRADE_CONFIRMFLAG_PAYING = "PAYING" // 支付中
    const val FUND_TRADE_CONFIRMFLAG_EXAMINING = "EXAMINING"// 审核中
    const val FUND_TRADE_CONFIRMFLAG_CANCELLING = "CANCELLING" //取消中
    const val FUND_TRADE_CONFIRMFLAG_CANCELLED = "CANCELLED" // 已取消
    const val FUND_TRADE_CONFIRMFLAG_FAILED = "FAILED"// 失败
    const val FUND_TRADE_CONFIRMFLAG_SUCCESSFUL = "SUCCESSFUL"// 成功
    const val FUND_TRADE_CONFIRMFLAG_PARTIAL = "PARTIAL"// 部分成功

    /** 基金交易类型**/
    const val FUND_TRADE_TYPE_PURCHASE = "PURCHASE"// 申购
    const val FUND_TRADE_TYPE_REDEEM = "REDEEM" // 赎回
    const val FUND_TRADE_TYPE_SUBSCRIBE = "SUBSCRIBE" // 认购
    const val FUND_TRADE_TYPE_CUSTODY = "CUSTODY"// 托管
    const val FUND_TRADE_TYPE_TRANSFER = "TRANSFER" // 转换
    const val FUND_TRADE_TYPE_TRANS_IN = "TRANS_IN"// 转入
    const val FUND_TRADE_TYPE_TRANS_OUT = "TRANS_OUT" // 转出
    const val FUND_TRADE_TYPE_CHANGE_DIVIDENDS = "CHANGE_DIVIDENDS"// 分红方式调整
    const val FUND_TRADE_TYPE_SCHEDULE = "SCHEDULE"// 定投
    const val FUND_TRADE_TYPE_AIP_WALLET = "AIP_WALLET"// 定投输入第一条申购调用wallet，自动回款调用wallet
    const val FUND_TRADE_TYPE_WALLET_IN = "WALLET_IN"// 理财转入
    const val FUND_TRADE_TYPE_WALLET_OUT = "WALLET_OUT"// 理财转出
    const val FUND_TRADE_TYPE_TRANS_OUT_WALLET = "TRANS_OUT_WALLET"// 普通转出开启到自动回款
    const val FUND_TRADE_TYPE_TRANS_IN_WALLET = "TRANS_IN_WALLET"// 普通转入开启到自动回款


    /**
     * The text "WALLET" equals none of the trade types above, because each of those adds a prefix
     * or suffix, as in WALLET_IN or AIP_WALLET.
     */
    const val REDEEM_WAY_WALLET = "WALLET"// 回款宝赎回
    const val REDEEM_WAY_BANK = "BANK"// 提现至卡赎回

    /** 收益彩屏分享处理 **/
    const val WALLET_GRAPHTYPE_YIELD_10K = "YIELD_10K"// 一万元收益
    const val WALLET_GRAPHTYPE_YEARLY_ROE = "YEARLY_ROE"// 年化收益
    /**
     * The period keys all share the DURING_ prefix. They are not declared in order of length, so
     * listing them in declaration order does not sort the periods.
     */
    const val TRADEFUNDDETAILS_GRAPHDURING_DURING_WEEK = "DURING_WEEK"//一周
    const val TRADEFUNDDETAILS_GRAPHDURING_DURING_MONTH = "DURING_MONTH"//一月
    const val TRADEFUNDDETAILS_GRAPHDURING_DURING_HALF_YEAR = "DURING_HALF_YEAR"//半年
    const val TRADEFUNDDETAILS_GRAPHDURING_DURING_YEAR = "DURING_YEAR"//一年
    const val TRADEFUNDDETAILS_GRAPHDURING_DURING_CREATE = "DURING_CREATE"//成立以来
    const val TRADEFUNDDETAILS_GRAPHDURING_DURING_3_MONTH = "DURING_3_MONTH"//三月
    const val TRADEFUNDDETAILS_GRAPHDURING_DURING_3_YEAR = "DURING_3_YEAR"//三年
    const val TRADEFUNDDETAILS_GRAPHDURING_DURING_5_YEAR = "DURING_5_YEAR"//五年


    /**
     * 基金分红类型
     */
    const val DIVIDEND_TYPE_CASH = "CASH"// 现金分红
    const val DIVIDEND_TYPE_REINVEST = "REINVEST"// 红利再投资

    // 修改分红类型,通过nocache 获取到的分红方式
    const val DIVIDEND_PREDIV = "PREDIV"// 未分红
    /**
     * These three describe how far a payout has progressed. They are separate from CASH and
     * REINVEST above, which name the way a dividend is paid.
     */
    const val DIVIDEND_DIVISSUE = "DIVISSUE"// 已分红
    const val DIVIDEND_DIVING = "DIVING"  // 分红中

    /** 我的基金左上角显示的字段 **/
    const val FUNDDIVIDEND_SPLIT = "SPLIT"// 拆分
    const val FUNDDIVIDEND_DIVIDEND = "DIVIDEND"// 分红
    /**
     * These result codes are declared from 30 down to 20, followed by 32, 33 and then 37 through
     * 41.
     */
    const val FUND_AIP_ADD_SUCCESS = 30//加基金计划成功
    const val FUND_AIP_STOP_SUCCESS = 31//停止加基金计划（点击位置底部按钮）
    const val RESET_LOCK_SUCCESS = 29//重设锁屏密码成功
    const val NEWS_REFRESH_SUCCESS = 28//公告刷新成功
    const val REPORT_REFRESH_SUCCESS = 27//研报刷新成功
    const val PLAN_SELL_SUCCESS = 26//计划清仓成功
    const val SMILEPLAN_AUTO_SUCCESS = 25//邀请好友分享码对接
    const val FOF_PURCHASE_SUCCESS = 24//回款宝相关操作成功
    const val LOGOUT_SUCCESS_REFRESH = 23//退出成功刷新
    const val KILL_ORDER_REFRESH = 22//撤单刷新
    const val SMILEPLAN_PURCHASE_SUCCESS_TRADE = 21//产品详情页交易成功
    const val SMILEPLAN_PURCHASE_SUCCESS = 20//产品详情页交易成功跳转底部按钮
    const val PORTFOLIO_FIXED_INVESTMENT_SUCCESS = 32//开通定投成功
    const val UPDATE_USER_INFO_SUCCESS = 33//更新用户信息
    const val UPDATE_MIAN_DOT = 37//更新主页小红点
    const val NOTIFY_SUCCESS_REFRESH = 38//公告详情刷新
    const val UNBIND_SUCCESS_REFRESH = 39//解绑银行卡刷新
    const val TRADE_REFRESH = 40//交易刷新
    const val OPEN_ACCOUNT_REFRESH = 41//开户刷新
    /**
     * target fund的状态
     */
    const val TARGET_PROFIT_SUCCESS=35 //温馨提示达标和未达标弹窗
    /**
     * wx的登陆返回值
     */
    const val CODE_LOGIN_CANCELD = 6002
    /**
     * A login result matches success only at 6000 and cancel only at 6002, so any other code
     * matches neither constant.
     */
    const val CODE_LOGIN_SUCCESS = 6000

}
