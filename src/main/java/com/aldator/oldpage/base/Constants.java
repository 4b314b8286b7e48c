/*
 * Holds the app's shared constants and global settings as static fields of one class. Most are
 * final codes: distinct integers for refresh and result events, and the string values that
 * statuses, trade types, coupon and coin reasons and similar fields are compared against. The rest
 * are mutable statics that start with defaults and act as global state. The nested SERVICE_MODE
 * switches HOST between three base addresses. Nothing here synchronizes access, so under the Java
 * memory model one thread may see an older value of a mutable field after another thread writes
 * it.
 */
package com.aldator.oldpage.base;

public class Constants {
    /**
     * As a static final boolean constant, this is copied into every class that reads it when that
     * class is compiled, so changing it needs those classes rebuilt. It has no link to HOST, which
     * only SERVICE_MODE rewrites in this class.
     */
    public static final boolean TEST_MODE = false;
    /**
     * Non-final and read at runtime, so whatever SERVICE_MODE last assigned is what later readers
     * get; it starts at the production address.
     */
    public static String HOST = "https://www.sample-fund.example";
    /**
     * The integer codes from here through OPEN_ACCOUNT_REFRESH, plus HOME_UNDATE below, all have
     * different values (0, 2 to 41, and 200). Code that tells events apart by comparing these ints
     * therefore never confuses two of them, and a new code needs an unused value, for example 42.
     */
    public static final int DEFAULT_UNDATE = 200;
    public static final int USER_UNDATE = 2;
    public static final int REUSER_UNDATE = 3;
    public static final int FIXED_UNDATE = 4;
    public static final int ABONUS_UNDATE = 5;
    /**
     * Declared among the 2 to 9 group, but its value 36 sits between TARGET_PROFIT_SUCCESS (35)
     * and UPDATE_MIAN_DOT (37); only the value matters when comparing.
     */
    public static final int DIVIDEND_UNDATE = 36;
    public static final int PURCHASE_UNDATE = 6;
    public static final int REDEEM_UNDATE = 7;
    public static final int SIMPLE_PURCHASE_UNDATE = 8;
    public static final int USERINFO_UNDATE = 9;
    public static final int OPEN_ACCOUNT_SUCCESS = 10;
    public static final int ADD_BANKCARD_SUCCESS = 11;
    public static final int SETUP_LOCK_SUCCESS = 12;
    public static final int CANCEL_LOCK_SUCCESS = 13;
    public static final int SPLASH_LOCK_SUCCESS = 14;
    public static final int OPEN_ACCOUNT_SUCCESS_TRADE = 15;
    public static final int RISK_MODIFY_SUCCESS = 16;
    public static final int REDEEM_SUCCESS_CLOSE = 17;
    public static final int SMILEPLAN_OPEN_ACCOUNT_SUCCESS = 18;
    public static final int SMILEPLAN_EXIT_PLAN_SUCCESS = 19;
    public static final int SMILEPLAN_PURCHASE_SUCCESS = 20;
    public static final int SMILEPLAN_PURCHASE_SUCCESS_TRADE = 21;
    public static final int KILL_ORDER_REFRESH = 22;
    public static final int LOGOUT_SUCCESS_REFRESH = 23;
    public static final int FOF_PURCHASE_SUCCESS = 24;
    public static final int SMILEPLAN_AUTO_SUCCESS = 25;
    public static final int PLAN_SELL_SUCCESS = 26;
    public static final int REPORT_REFRESH_SUCCESS = 27;
    public static final int NEWS_REFRESH_SUCCESS = 28;
    public static final int RESET_LOCK_SUCCESS = 29;
    public static final int FUND_AIP_ADD_SUCCESS = 30;
    public static final int FUND_AIP_STOP_SUCCESS = 31;
    public static final int PORTFOLIO_FIXED_INVESTMENT_SUCCESS = 32;
    public static final int UPDATE_USER_INFO_SUCCESS = 33;
    public static final int CANCEL_LOCK_SUCCESS_SET_FINGERPRINT = 34;
    public static final int TARGET_PROFIT_SUCCESS = 35;
    public static final int UPDATE_MIAN_DOT = 37;
    public static final int NOTIFY_SUCCESS_REFRESH = 38;
    public static final int UNBIND_SUCCESS_REFRESH = 39;
    public static final int TRADE_REFRESH = 40;
    public static final int OPEN_ACCOUNT_REFRESH = 41;
    /**
     * These key strings are non-final, so reassigning one changes the key seen by every later
     * reader. Their five values are all different from each other.
     */
    public static String APP_LOCK_FLAG = "app_lock_key";
    public static String LOCK_FLAG = "lock_key";
    public static String FIRST_FINGERPRINT_FLAG = "first_fingerprint_key";
    public static String FINGERPRINT_FLAG = "fingerprint_key";
    public static String LOCK = "lock";
    public static final String FLAG_GUIDE = "GUIDE4.2";
    public static final String LOGIN_NEXT = "login_next";
    /**
     * Plain version segments; being final String constants, they are inlined into referencing
     * classes at compile time.
     */
    public static final String API_VERSION_NUM_1 = "v1";
    public static final String API_VERSION_NUM_2 = "v2";
    public static final String API_VERSION_NUM_3 = "v3";
    public static final String API_VERSION_H5 = "h5";
    /**
     * Each starts as an empty string and holds only what is later assigned; code reading them
     * earlier gets "".
     */
    public static String X_Pkg_Store = "";
    public static String X_Device_From = "";
    public static String X_Device_Identifier = "";
    public static String X_Device_Model = "";
    public static String X_Device_Name = "";
    public static String X_Device_Version = "";
    public static String X_APP_Version = "";
    public static String X_Modified_Since = "";
    /**
     * DENSITY defaults to 1.5, and the screen sizes stay 0 until something assigns them.
     */
    public static float DENSITY = 1.5f;
    public static int screen_w = 0;
    public static int screen_h = 0;
    /**
     * Left uninitialized, so Java gives it 0 until assigned.
     */
    public static int SMILE_PLAN_SERIAL;
    public static boolean SMILE_PLAN_SERIAL_IS_OPEN = false;
    /**
     * These codes start empty and are shared mutable state: a write from one place replaces the
     * value for all readers.
     */
    public static String Redeem_Code = "";
    public static String Purchase_Code = "";
    public static String fund_code = "";
    public static String FoFCode = "";
    /**
     * Both route ids default to 0 under Java's field initialization until set.
     */
    public static int ROUTEID_OPEN_ACCOUNT;
    public static int ROUTEID_Add_BANKCARD;
    /**
     * Runtime flags with defaults of true, true and false; any code may flip them.
     */
    public static boolean isNetWork = true;
    public static boolean isActivate = true;
    public static boolean isWebResume = false;
    /**
     * Defaults to "R1" until reassigned.
     */
    public static String FundRiskRating = "R1";
    public static boolean DISABLE_LINKEDME = true;
    public static final String WX_APPID = "YOUR_WX_APPID";

    /**
     * Rewrites the shared HOST field; the last call wins, and passing false to either method
     * restores the production address.
     */
    public static class SERVICE_MODE {
        /**
         * true selects the test host; false resets HOST to production even if pre mode had been
         * set before.
         */
        public static void setTestMode(boolean isTest) {
            if (isTest) {
                HOST = "https://test.sample-fund.example";
            } else {
                HOST = "https://www.sample-fund.example";
            }
        }

        /**
         * true selects the pre host; false also resets to production, so calling setPreMode(false)
         * after setTestMode(true) undoes the test host.
         */
        public static void setPreMode(boolean isPre) {
            if (isPre) {
                HOST = "https://pre.sample-fund.example";
            } else {
                HOST = "https://www.sample-fund.example";
            }
        }
    }

    /**
     * Value 0, which none of the other event codes use.
     */
    public static final int HOME_UNDATE = 0;
    /**
     * A response-shaped JSON text in which every amount and percent is zero, every list is empty
     * and success is true. The " + 0 + " piece is constant folding of an int literal, so the text
     * reads "count_in_transit": 0 and the field stays a compile-time constant.
     */
    public static final String DefaultAssetJsonStr = "{\"data\": {\"count_in_transit\": " + 0 + ", \"date\": \"2016-11-08T00:00:00+08:00\", \"fof_list\": [], \"increment\": {\"accumulated\": 0.00, \"single_day\": 0.00, \"single_day_percent\": 0.0000, \"total\": 0.00, \"total_percent\": 0.0000, \"yesterday\": 0.00, \"yesterday_percent\": 0.0000}, \"list\": [], \"plan_list\": [], \"total_money\": 0.00}, \"success\": true}";
    public static final String DefaultJsonStr = "{\"data\": {\"calc_time\": \"2015-12-15T00:00:00+08:00\",\"current_time\": \"2015-12-15T10:15:43+08:00\",\"funds\": []," + "\"increment\": {\"accumulated\": 0.00,\"single_day\": 0.00,\"single_day_percent\": 0,\"total\": 0.00,\"total_percent\": 0,\"yesterday\": 0.00,\"yesterday_percent\": 0}," + "\"info\": [{\"fund_color\": \"#F45B58\",\"fund_type\": \"\\u503a\\u5238\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#EE9D47\",\"fund_type\": \"\\u6df7\\u5408\\u578b\",\"total_value\": 0.00}, " + "{\"fund_color\": \"#EBC44D\",\"fund_type\": \"\\u80a1\\u7968\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#79C8E7\",\"fund_type\": \"\\u6307\\u6570\\u578b\",\"total_value\": 0.00}, " + "{\"fund_color\": \"#CDA2D8\",\"fund_type\": \"QDII\",\"total_value\": 0.00}, {\"fund_color\": \"#D1D0D0\",\"fund_type\": \"\\u5176\\u4ed6\",\"total_value\": 0.00}]},\"success\": true}";
    /**
     * Despite the name, the value is an ISO-8601 timestamp string with an offset, so it must be
     * parsed rather than used as a number of milliseconds.
     */
    public static final String TIMEINMILLIS = "2018-03-06T00:00:00+08:00";
    /**
     * Graph period keys, compared by exact string value.
     */
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_WEEK = "DURING_WEEK";
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_MONTH = "DURING_MONTH";
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_HALF_YEAR = "DURING_HALF_YEAR";
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_YEAR = "DURING_YEAR";
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_3_YEAR = "DURING_3_YEAR";
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_5_YEAR = "DURING_5_YEAR";
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_3_MONTH = "DURING_3_MONTH";
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_CREATE = "DURING_CREATE";
    public static final String FUNDDIVIDEND_DIVIDEND = "DIVIDEND";
    public static final String FUNDDIVIDEND_SPLIT = "SPLIT";
    public static final String FUNDCATE_STOCK = "STOCK";
    public static final String FUNDCATE_BOND = "BOND";
    public static final String FUNDCATE_HYBRID = "HYBRID";
    public static final String FUNDCATE_INDEX = "INDEX";
    public static final String FUNDCATE_QDII = "QDII";
    public static final String FUNDCATE_MONEY = "MONEY";
    public static final String FUNDCATE_OTHER = "OTHER";
    public static final String DIALOG_TYPE_WINDOW = "WINDOW";
    public static final String DIALOG_TYPE_MEDIA = "MEDIA";
    public static final String WALLET_GRAPHTYPE_YEARLY_ROE = "YEARLY_ROE";
    public static final String WALLET_GRAPHTYPE_YIELD_10K = "YIELD_10K";
    /**
     * Several groups share identical values ("NORMAL" and "PAUSE" here and in the AIP and FIXED
     * status groups, "REDEEM" in DEAL_TYPE and FUND_TRADE_TYPE), so a bare string cannot show
     * which group it came from.
     */
    public static final String FOF_STATUS_NORMAL = "NORMAL";
    public static final String FOF_STATUS_PAUSE = "PAUSE";
    public static final String AIP_STATUS_NORMAL = "NORMAL";
    public static final String AIP_STATUS_PAUSE = "PAUSE";
    public static final String AIP_STATUS_STOP = "STOP";
    public static final String DEAL_TYPE_BUY = "BUY";
    public static final String DEAL_TYPE_REDEEM = "REDEEM";
    public static final String DEAL_TYPE_UNLIMITED = "UNLIMITED"; // 无限额
    public static final String Fixed_BIWEEKLY = "BIWEEKLY";
    public static final String Fixed_ONCE_A_WEEK = "WEEKLY";
    public static final String Fixed_ONCE_A_MONTH = "MONTHLY";
    public static final String FIXED_STATUS_NORMAL = "NORMAL";
    /**
     * Display titles paired with the NORMAL and PAUSE status values; STOP has no title constant.
     */
    public static final String FIXED_STATUS_NORMAL_TITLE = "定投中";
    public static final String FIXED_STATUS_PAUSE = "PAUSE";
    public static final String FIXED_STATUS_PAUSE_TITLE = "已停止";
    public static final String FIXED_STATUS_STOP = "STOP";
    public static final String REDEEM_WAY_BANK = "BANK";
    public static final String REDEEM_WAY_WALLET = "WALLET";
    public static final String DATABASE_NAME_TLC = "fund_tlc.db";
    public static final String DATABASE_NAME_CITY = "city.db";
    public static final String ACTION_RISK_QUESTION = "RISK_QUESTION";
    public static final String ACTION_CONTINUE = "CONTINUE";
    public static final String ACTION_USER_INFO = "USER_INFO";
    public static final String TARGET_CAN_PURCHASE_REDEEM = "CAN_PURCHASE_REDEEM";
    public static final String TARGET_CANNOT_PURCHASE_CAN_REDEEM = "CANNOT_PURCHASE_CAN_REDEEM";
    public static final String TARGET_CANNOT_PURCHASE_REDEEM = "CANNOT_PURCHASE_REDEEM";
    public static final String TARGET_NOT_OPEN = "NOT_OPEN";
    public static final String TARGET_END_TARGET = "END_TARGET";
    public static final String TARGET_END_NOT_TARGET = "END_NOT_TARGET";
    /**
     * Format string with two %s slots. For example, String.format(TARGET_QUESTION_URL, HOST, HOST)
     * with the production host gives the redirect path followed by redirect_url= and the full
     * questions page address. The format does not URL-encode the inner address.
     */
    public static final String TARGET_QUESTION_URL = "%s/jjd/redirect?redirect_url=%s/mobile/questions/index.html";
    public static final String TARGET_GUIDE_URL = "/mobile/guide/index.html";
    public static final String DIVIDEND_PREDIV = "PREDIV";
    public static final String DIVIDEND_DIVING = "DIVING";
    public static final String DIVIDEND_DIVISSUE = "DIVISSUE";
    public static final String ADD_COIN_TYPE_FOLLOW_WECHAT = "FOLLOW_WECHAT";
    public static final String ADD_COIN_TYPE_SHOP_SUPPORT = "SHOP_SUPPORT";
    public static final String COUPON_STATUS_NORMAL = "NORMAL";
    public static final String COUPON_STATUS_UNAVAILABLE = "UNAVAILABLE";
    public static final String COUPON_STATUS_USED = "USED";
    public static final String COUPON_STATUS_EXPIRED = "EXPIRED";
    public static final String COUPON_STATUS_PROCESSING = "PROCESSING";
    public static final String COUPON_STATUS_PROCESSED = "PROCESSED";
    public static final String COUPON_STATUS_NOT_STARTED = "NOT_STARTED";
    public static final String COUPON_STATUS_EXCHANGING = "EXCHANGING";
    public static final String COUPON_STATUS_EXCHANGED = "EXCHANGED";
    public static final int RECORDS_SIZE = 20;
    public static final String COIN_REASON_TYPE_REGISTER = "REGISTER";
    public static final String COIN_REASON_TYPE_OPEN_ACCOUNT = "OPEN_ACCOUNT";
    public static final String COIN_REASON_TYPE_INVITE_REGISTER = "INVITE_REGISTER";
    public static final String COIN_REASON_TYPE_INVITE_INVEST = "INVITE_INVEST";
    public static final String COIN_REASON_TYPE_INVITE_OPEN_ACCOUNT = "INVITE_OPEN_ACCOUNT";
    public static final String COIN_REASON_TYPE_EXCHANGE_COUPON = "EXCHANGE_COUPON";
    public static final String COIN_REASON_TYPE_CONTINUE_SMILE_AIP = "CONTINUE_SMILE_AIP";
    public static final String COIN_REASON_TYPE_FOLLOW_WECHAT = "COIN_REASON_TYPE_FOLLOW_WECHAT";
    public static final String COIN_REASON_TYPE_SHOP_SUPPORT = "SHOP_SUPPORT";
    public static final String FUND_TRADE_CONFIRMFLAG_PAY_FAILED = "PAY_FAILED";
    public static final String FUND_TRADE_CONFIRMFLAG_CANCELLED = "CANCELLED";
    public static final String FUND_TRADE_CONFIRMFLAG_EXAMINING = "EXAMINING";
    public static final String FUND_TRADE_CONFIRMFLAG_PAYING = "PAYING";
    public static final String FUND_TRADE_CONFIRMFLAG_UNPROCESSED = "UNPROCESSED";
    public static final String FUND_TRADE_CONFIRMFLAG_CANCELLING = "CANCELLING";
    public static final String FUND_TRADE_CONFIRMFLAG_PARTIAL = "PARTIAL";
    public static final String FUND_TRADE_CONFIRMFLAG_FAILED = "FAILED";
    public static final String FUND_TRADE_CONFIRMFLAG_SUCCESSFUL = "SUCCESSFUL";
    public static final String FUND_TRADE_CONFIRMFLAG_REALTIME = "REALTIME";
    public static final String FUND_TRADE_TYPE_PURCHASE = "PURCHASE";
    public static final String FUND_TRADE_TYPE_REDEEM = "REDEEM";
    public static final String FUND_TRADE_TYPE_SCHEDULE = "SCHEDULE";
    public static final String FUND_TRADE_TYPE_SUBSCRIBE = "SUBSCRIBE";
    public static final String FUND_TRADE_TYPE_CUSTODY = "CUSTODY";
    public static final String FUND_TRADE_TYPE_AIP_WALLET = "AIP_WALLET";
    public static final String FUND_TRADE_TYPE_WALLET_IN = "WALLET_IN";
    public static final String FUND_TRADE_TYPE_WALLET_OUT = "WALLET_OUT";
    public static final String FUND_TRADE_TYPE_TRANSFER = "TRANSFER";
    public static final String FUND_TRADE_TYPE_TRANS_IN = "TRANS_IN";
    public static final String FUND_TRADE_TYPE_TRANS_OUT = "TRANS_OUT";
    public static final String FUND_TRADE_TYPE_TRANS_IN_WALLET = "TRANS_IN_WALLET";
    public static final String FUND_TRADE_TYPE_TRANS_OUT_WALLET = "TRANS_OUT_WALLET";
    public static final String FUND_TRADE_TYPE_CHANGE_DIVIDENDS = "CHANGE_DIVIDENDS";
    public static final String AD_RECOMMEND = "RECOMMEND";
    public static final String AD_LOCATE_HOME = "LOCATE_HOME";
    public static final String AD_LOCATE_FOF = "LOCATE_FOF";
    public static final String AD_LOCATE_AIP = "LOCATE_AIP";
    public static final String AD_STARTUP = "STARTUP";
    /**
     * COUPON_TYPE_CASH and DIVIDEND_TYPE_CASH below are both "CASH", so the field being compared,
     * not the value, decides the meaning.
     */
    public static final String COUPON_TYPE_CASH = "CASH";
    public static final String COUPON_TYPE_EXCHANGE = "EXCHANGE";
    public static final String DIVIDEND_TYPE_CASH = "CASH";
    public static final String DIVIDEND_TYPE_REINVEST = "REINVEST";
    public static final String ACCOUNT_INFO_POPUP_TYPE_OCCUPATION = "OCCUPATION"; // 公职
    public static final String ACCOUNT_INFO_POPUP_TYPE_REVENUE = "REVENUE"; // 收入
    public static final String ACCOUNT_INFO_POPUP_TYPE_VARIETIES = "VARIETIES";//品种经验
    public static final String ACCOUNT_INFO_POPUP_TYPE_TERM = "TERM";
    public static final String PRODUCT_CODE_SMILE = "p_smile";
    public static final String PRODUCT_CODE_SALARY = "p_salary";
    public static final String PRODUCT_CODE_WALLET = "m_wallet";
    public static final String SA_SERVER_URL_RELEASE = "https://sample-tenant.datasink.sensorsdata.cn/sa?project=sample_project&token=YOUR_SA_TOKEN";
    public static final String SA_SERVER_URL_DEBUG = "https://sample-tenant.datasink.sensorsdata.cn/sa?project=sample_project_test&token=YOUR_SA_TOKEN";

    public static final String REASON_TYPE_WECHAT_OPEN_ACCOUNT = "WECHAT_OPEN_ACCOUNT";
    public static final String REASON_TYPE_MONEY_EXCHANGE_TEST = "MONEY_EXCHANGE_TEST";
    public static final String REASON_TYPE_COIN_EXCHANGE = "COIN_EXCHANGE";
    public static final String REASON_TYPE_SMILE_NEW_USER = "SMILE_NEW_USER";
    public static final String REASON_TYPE_SMILE_SHARE = "SMILE_SHARE"; // 分享分享线图
    public static final String REASON_TYPE_SMILE_CODE_SHARE = "SMILE_CODE_SHARE"; // 分享二维码
    public static final String REASON_TYPE_SMILE_CMB_BANK = "SMILE_CMB_BANK";
    public static final String REASON_TYPE_SMILE_CODE_BUY = "SMILE_CODE_BUY"; // 购买笑赢长虹
    public static final String REASON_TYPE_SMILE_CODE_DOCK = "SMILE_CODE_DOCK"; // 扫码加群成功
    public static final String CLOSE_ACCOUNT_URL = "/mobile/event/2022/log_off/index.html";
    public static final String PRIVACY_URL = "/mobile/privacy/index.html";

    /**
     * Value 1, the one small number the event codes above leave unused.
     */
    public static final int LONGIN_DIALOG = 1;

    /**
     * Non-final, and its default value equals its own name.
     */
    public static String REGISTER_CHANNEL = "REGISTER_CHANNEL";

    /**
     * Both start empty and stay so until assigned.
     */
    public static String X_Push_Alias = "";
    public static String X_Push_Rid = "";


    /**
     * A compile-time constant like TEST_MODE: branches guarded by it are fixed when each reader is
     * compiled.
     */
    public static final boolean IS_DEBUG = false;

    /**
     * Both values lie far outside the 0 to 200 range of the event codes, so the two sets cannot
     * collide if compared together.
     */
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_CANCELD = 6002;
}
