/*
 * Gathers the app's shared constants and its mutable global state in one static holder. It has
 * upper-case string codes for trade types, confirm flags, coupon states, chart periods and ad
 * slots, plus integer codes for refresh or result events. It also has plain static fields that
 * start at defaults and are reassigned at runtime, such as header values, screen metrics and
 * codes. Loading the class runs two static blocks in source order. The first creates the public
 * Pictures directory and builds IMAGE_PATH. The second picks HOST from booleans read through
 * FundApplication, and SERVICE_MODE can overwrite HOST later.
 */
package com.aldator.fund.base;

import com.aldator.oldpage.base.FundApplication;
import android.os.Environment;

import java.io.File;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Every member is static,
 * so an instance would hold no state of its own.
 */
public class Constants {

    // 是否为测试模式
    public static final boolean TEST_MODE = false;
    public static final boolean IS_DEBUG         = false;//日志输出
    /**
     * These three schedule codes are the only members here whose names start with a mixed-case
     * prefix. Callers must use the exact spelling.
     */
    public static final String  Fixed_ONCE_A_WEEK = "WEEKLY";
    public static final String  Fixed_ONCE_A_MONTH = "MONTHLY";
    public static final String  Fixed_BIWEEKLY = "BIWEEKLY";

    public static final String COIN_REASON_TYPE_REGISTER = "REGISTER";
    /**
     * This value is the full constant name, while ADD_COIN_TYPE_FOLLOW_WECHAT holds just
     * "FOLLOW_WECHAT". The two follow-wechat codes are therefore not interchangeable, unlike the
     * SHOP_SUPPORT pair, whose values are equal.
     */
    public static final String COIN_REASON_TYPE_FOLLOW_WECHAT = "COIN_REASON_TYPE_FOLLOW_WECHAT";
    public static final String COIN_REASON_TYPE_OPEN_ACCOUNT = "OPEN_ACCOUNT";
    public static final String COIN_REASON_TYPE_SHOP_SUPPORT = "SHOP_SUPPORT";
    public static final String COIN_REASON_TYPE_EXCHANGE_COUPON = "EXCHANGE_COUPON";
    public static final String COIN_REASON_TYPE_INVITE_REGISTER ="INVITE_REGISTER";
    public static final String COIN_REASON_TYPE_INVITE_INVEST ="INVITE_INVEST";
    public static final String COIN_REASON_TYPE_INVITE_OPEN_ACCOUNT ="INVITE_OPEN_ACCOUNT";
    public static final String COIN_REASON_TYPE_CONTINUE_SMILE_AIP ="CONTINUE_SMILE_AIP";

    public static final String ADD_COIN_TYPE_SHOP_SUPPORT = "SHOP_SUPPORT";
    public static final String ADD_COIN_TYPE_FOLLOW_WECHAT = "FOLLOW_WECHAT";

    public static final String ACCOUNT_INFO_POPUP_TYPE_REVENUE ="REVENUE";  //风险测评----月收入
    public static final String ACCOUNT_INFO_POPUP_TYPE_VARIETIES ="VARIETIES";  //风险测评----投资品种数量
    public static final String ACCOUNT_INFO_POPUP_TYPE_TERM ="TERM";  //风险测评---投资期限
    public static final String ACCOUNT_INFO_POPUP_TYPE_OCCUPATION ="OCCUPATION";  //风险测评---职业

    public static final String REASON_TYPE_WECHAT_OPEN_ACCOUNT = "WECHAT_OPEN_ACCOUNT";
    public static final String REASON_TYPE_SMILE_CODE_BUY = "SMILE_CODE_BUY";
    public static final String REASON_TYPE_SMILE_CODE_DOCK = "SMILE_CODE_DOCK";
    public static final String REASON_TYPE_SMILE_CODE_SHARE = "SMILE_CODE_SHARE";
    public static final String REASON_TYPE_SMILE_SHARE = "SMILE_SHARE";
    public static final String REASON_TYPE_SMILE_NEW_USER = "SMILE_NEW_USER";
    public static final String REASON_TYPE_SMILE_CMB_BANK = "SMILE_CMB_BANK";
    public static final String REASON_TYPE_MONEY_EXCHANGE_TEST = "MONEY_EXCHANGE_TEST"; //微钞测试
    public static final String REASON_TYPE_COIN_EXCHANGE = "COIN_EXCHANGE";


    public static final String TARGET_END_TARGET ="END_TARGET";
    public static final String TARGET_NOT_OPEN = "NOT_OPEN";
    public static final String TARGET_CANNOT_PURCHASE_REDEEM ="CANNOT_PURCHASE_REDEEM";
    public static final String TARGET_END_NOT_TARGET = "END_NOT_TARGET";
    public static final String TARGET_CAN_PURCHASE_REDEEM = "CAN_PURCHASE_REDEEM";
    public static final String TARGET_CANNOT_PURCHASE_CAN_REDEEM = "CANNOT_PURCHASE_CAN_REDEEM";
    /**
     * These two are relative paths that begin with a slash, so they only form a usable address
     * once a host is put in front of them.
     */
    public static final String PRIVACY_URL = "/mobile/privacy/index.html";
    public static final String TARGET_GUIDE_URL = "/mobile/guide/index.html";
    /**
     * This is a String.format template with two %s slots, so it needs exactly two arguments. The
     * first becomes the prefix before /jjd/redirect. The second is placed in front of the page
     * path inside the redirect_url parameter.
     */
    public static final String TARGET_QUESTION_URL = "%s/jjd/redirect?redirect_url=%s/mobile/questions/index.html";

    public static final String WALLET_GRAPHTYPE_YEARLY_ROE = "YEARLY_ROE";  //返回7日年化收益率
    public static final String WALLET_GRAPHTYPE_YIELD_10K = "YIELD_10K";  //返回每万份收益率

    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_WEEK = "DURING_WEEK";  //最近一周
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_MONTH = "DURING_MONTH";  //最近一个月
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_3_MONTH = "DURING_3_MONTH";  //最近三个月
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_HALF_YEAR = "DURING_HALF_YEAR";  //最近六个月
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_YEAR = "DURING_YEAR";  //最近一年
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_3_YEAR = "DURING_3_YEAR";  //最近三年
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_5_YEAR = "DURING_5_YEAR";  //最近五年
    public static final String TRADEFUNDDETAILS_GRAPHDURING_DURING_CREATE = "DURING_CREATE";  //成立以来

    /**
     * The integer event codes in this class, from here through TRADE_REFRESH, use each value from
     * 0 to 41 exactly once, plus 200 for DEFAULT_UNDATE. A new code that reuses one of these
     * values could not be told apart from it wherever the codes are compared.
     */
    public static final int SMILEPLAN_AUTO_SUCCESS = 25;
    public static final int FOF_PURCHASE_SUCCESS = 24;
    public static final int SMILEPLAN_OPEN_ACCOUNT_SUCCESS = 18;
    public static final String REDEEM_WAY_BANK = "BANK";
    public static final String REDEEM_WAY_WALLET = "WALLET";
    public static final int REDEEM_SUCCESS_CLOSE = 17;
    /**
     * "NORMAL" also appears as FIXED_STATUS_NORMAL, AIP_STATUS_NORMAL and FOF_STATUS_NORMAL. An
     * equals check on a raw string cannot tell which group it came from.
     */
    public static final String COUPON_STATUS_NORMAL = "NORMAL";
    public static final String COUPON_STATUS_PROCESSED = "PROCESSED";

    public static final String COUPON_STATUS_EXCHANGED = "EXCHANGED";
    public static final String COUPON_STATUS_USED = "USED";
    public static final String COUPON_STATUS_EXPIRED = "EXPIRED";
    public static final String COUPON_STATUS_UNAVAILABLE = "UNAVAILABLE";
    public static final String COUPON_STATUS_EXCHANGING = "EXCHANGING";
    public static final String COUPON_STATUS_NOT_STARTED = "NOT_STARTED";
    public static final String COUPON_STATUS_PROCESSING = "PROCESSING";


    /**
     * "CASH" is shared with DIVIDEND_TYPE_CASH, so the field a string came from decides its
     * meaning, not its text.
     */
    public static final String COUPON_TYPE_CASH = "CASH";
    public static final String COUPON_TYPE_EXCHANGE = "EXCHANGE";


    /**
     * These two are Chinese display titles, not upper-case codes. Comparing them with
     * FIXED_STATUS_NORMAL or FIXED_STATUS_PAUSE would never match.
     */
    public static final String FIXED_STATUS_NORMAL_TITLE = "定投中";
    public static final String FIXED_STATUS_PAUSE_TITLE = "已停止";
    public static final String FUND_TRADE_TYPE_SUBSCRIBE ="SUBSCRIBE";
    public static final String FUND_TRADE_TYPE_PURCHASE ="PURCHASE";
    public static final String FUND_TRADE_TYPE_SCHEDULE ="SCHEDULE";
    public static final String FUND_TRADE_TYPE_CUSTODY ="CUSTODY";
    public static final String FUND_TRADE_TYPE_WALLET_IN ="WALLET_IN";
    public static final String FUND_TRADE_TYPE_AIP_WALLET = "AIP_WALLET";
    public static final String FUND_TRADE_TYPE_WALLET_OUT ="WALLET_OUT";
    public static final String FUND_TRADE_TYPE_TRANS_IN ="TRANS_IN";
    public static final String FUND_TRADE_TYPE_TRANS_IN_WALLET = "TRANS_IN_WALLET";
    public static final String FUND_TRADE_TYPE_TRANS_OUT = "TRANS_OUT";
    public static final String FUND_TRADE_TYPE_TRANS_OUT_WALLET ="TRANS_OUT_WALLET";
    public static final String FUND_TRADE_TYPE_TRANSFER ="TRANSFER";
    public static final String FUND_TRADE_TYPE_REDEEM ="REDEEM";
    public static final String FUND_TRADE_TYPE_CHANGE_DIVIDENDS = "CHANGE_DIVIDENDS";

    public static final String FUND_TRADE_CONFIRMFLAG_REALTIME = "REALTIME";
    public static final String FUND_TRADE_CONFIRMFLAG_EXAMINING = "EXAMINING";
    public static final String FUND_TRADE_CONFIRMFLAG_SUCCESSFUL = "SUCCESSFUL";
    public static final String FUND_TRADE_CONFIRMFLAG_PAYING = "PAYING";
    public static final String FUND_TRADE_CONFIRMFLAG_FAILED = "FAILED";
    public static final String FUND_TRADE_CONFIRMFLAG_CANCELLED = "CANCELLED";
    public static final String FUND_TRADE_CONFIRMFLAG_CANCELLING = "CANCELLING";
    public static final String FUND_TRADE_CONFIRMFLAG_PAY_FAILED = "PAY_FAILED";
    public static final String FUND_TRADE_CONFIRMFLAG_PARTIAL = "PARTIAL";
    public static final String FUND_TRADE_CONFIRMFLAG_UNPROCESSED = "UNPROCESSED";


    public static final String FIXED_STATUS_NORMAL ="NORMAL";
    public static final String FIXED_STATUS_PAUSE ="PAUSE";
    public static final String FIXED_STATUS_STOP = "STOP";
    public static final String DIALOG_TYPE_WINDOW = "WINDOW";
    public static final String DIALOG_TYPE_MEDIA = "MEDIA";
    public static final int ADD_BANKCARD_SUCCESS=11;


    public static final String FUNDDIVIDEND_SPLIT = "SPLIT";
    public static final String FUNDDIVIDEND_DIVIDEND= "DIVIDEND";

    /**
     * Unlike FLAG_GUIDE, these key strings are not final, so any code can reassign them at
     * runtime. A value stored under the old key text would then no longer be found under the new
     * one.
     */
    public static String FINGERPRINT_FLAG = "fingerprint_key";
    public static String FIRST_FINGERPRINT_FLAG = "first_fingerprint_key";
    public static String APP_LOCK_FLAG = "app_lock_key";
    public static final String FLAG_GUIDE = "GUIDE4.2";
    public static  String LOCK = "lock";
    public static String LOCK_FLAG = "lock_key";

    public static final String ACTION_USER_INFO = "USER_INFO";
    public static final String ACTION_CONTINUE = "CONTINUE";
    public static final String ACTION_RISK_QUESTION ="RISK_QUESTION";

    public static final int HOME_UNDATE = 0;//首页刷新
    public static final int USER_UNDATE = 2;//总资产页刷新
    public static final int REUSER_UNDATE = 3;//总资产页刷新
    public static final int FIXED_UNDATE = 4;//发起定投后返回到定投页面刷新
    public static final int DEFAULT_UNDATE = 200;
    public static final int PURCHASE_UNDATE = 6;//基金详情发起购买后返回到基金列表的刷新
    public static final int REDEEM_UNDATE = 7;//发送赎回后返回到已购基金以及总资产页面刷新
    public static final int SIMPLE_PURCHASE_UNDATE = 8;
    public static final int USERINFO_UNDATE = 9;//修改用户昵称以及头像
    public static final int ABONUS_UNDATE = 5;//已购基金 修改分红方式后刷新
    public static final int OPEN_ACCOUNT_SUCCESS=10;
    public static final int DIVIDEND_UNDATE = 36;//变更分红方式申请成功
    public static final int TARGET_PROFIT_SUCCESS = 35;//目标收益购买申请成功
    public static final int PORTFOLIO_FIXED_INVESTMENT_SUCCESS = 32;//组合定投详情变更申请成功后的刷新
    public static final int FUND_AIP_ADD_SUCCESS = 30;//定期定额扣款申请成功刷新
    public static final int FUND_AIP_STOP_SUCCESS = 31;//定期定额扣款终止成功刷新
    public static final int OPEN_ACCOUNT_SUCCESS_TRADE = 15;
    public static final int UPDATE_USER_INFO_SUCCESS = 33;
    public static final int UPDATE_MIAN_DOT = 37;
    public static final int SETUP_LOCK_SUCCESS = 12;
    public static final int CANCEL_LOCK_SUCCESS = 13;
    public static final int CANCEL_LOCK_SUCCESS_SET_FINGERPRINT = 34;
    public static final int SPLASH_LOCK_SUCCESS =14;
    public static final int RISK_MODIFY_SUCCESS = 16;
    public static final int LOGOUT_SUCCESS_REFRESH = 23;//退出登录后刷新
    public static final int NEWS_REFRESH_SUCCESS = 28;
    public static final int REPORT_REFRESH_SUCCESS = 27;
    public static final int RESET_LOCK_SUCCESS = 29;
    public static final int PLAN_SELL_SUCCESS = 26;
    public static final int SMILEPLAN_PURCHASE_SUCCESS = 20; //购买成功
    public static final int KILL_ORDER_REFRESH = 22;//赎回后刷新
    public static final int SMILEPLAN_PURCHASE_SUCCESS_TRADE = 21; //已购买
    public static final int SMILEPLAN_EXIT_PLAN_SUCCESS = 19;
    public static final int UNBIND_SUCCESS_REFRESH = 39;//解绑银行卡成功后
    public static final int NOTIFY_SUCCESS_REFRESH = 38;
    public static final int LONGIN_DIALOG = 1;
    public static final int OPEN_ACCOUNT_REFRESH = 41;//开户成功后
    public static final int TRADE_REFRESH = 40;


    public static final String DIVIDEND_TYPE_CASH = "CASH";
    public static final String DIVIDEND_TYPE_REINVEST = "REINVEST";

    public static final String DIVIDEND_DIVING = "DIVING";
    public static final String DIVIDEND_DIVISSUE = "DIVISSUE";
    public static final String DIVIDEND_PREDIV = "PREDIV";

    public static final String AD_LOCATE_AIP ="LOCATE_AIP" ;
    public static final String AD_RECOMMEND = "RECOMMEND";
    public static final String AD_STARTUP  ="STARTUP";
    public static final String AD_LOCATE_FOF = "LOCATE_FOF";
    public static final String AD_LOCATE_HOME = "LOCATE_HOME";

    //接口版本号
    public static final String API_VERSION_NUM_1 = "v1";
    public static final String API_VERSION_NUM_3 = "v3";
    public static final String API_VERSION_NUM_2 = "v2";
    public static final String API_VERSION_H5 = "h5";



    //购买状态
    public static final String AIP_STATUS_NORMAL = "NORMAL";  //正常
    public static final String AIP_STATUS_PAUSE = "PAUSE";   //暂停
    public static final String AIP_STATUS_STOP = "STOP";   //终止


    /**
     * This is a mutable global that starts empty. Readers see "" until some code stores a value,
     * and each later assignment replaces it for every reader.
     */
    public static String Purchase_Code = "";//下单接口Code
    public static final String DATABASE_NAME_TLC = "fund_tlc.db";
    public static final String DATABASE_NAME_CITY = "city.db";
    public static String REGISTER_CHANNEL = "REGISTER_CHANNEL";
    public static final String WX_APPID = "YOUR_WX_APPID";//微信开放平台AppID
    /**
     * IMAGE_PATH is a blank final, so its only assignment is in the static block below. Reading it
     * from another class always sees the built path, because class initialization completes first.
     */
    public static final String IMAGE_PATH;


    //赎回验证码
    public static String Redeem_Code= "";

    /**
     * These header values start as empty strings. Code that reads them before they are filled gets
     * "", not null.
     */
    public static String X_Modified_Since = "";
    public static String X_Device_Identifier = "";
    public static String X_Push_Alias = "";
    public static String X_APP_Version = "";
    public static String X_Pkg_Store= "";
    public static String X_Device_From = "";
    public static String X_Device_Model = "";
    public static String X_Device_Name = "";
    public static String X_Device_Version = "";


    public static String fund_code = "";

    /**
     * Despite its name, this holds an ISO-8601 timestamp string with a zone offset, not a numeric
     * count of milliseconds, so it must be parsed before use as time.
     */
    public static final String TIMEINMILLIS="2018-03-06T00:00:00+08:00";


    //组合定投状态
    public static final String FOF_STATUS_NORMAL = "NORMAL";
    public static final String FOF_STATUS_PAUSE = "PAUSE";
    public final static int RECORDS_SIZE = 20;

    /**
     * DENSITY defaults to 1.5f, and screen_w and screen_h default to 0 until something measures
     * the screen. Integer division by either width or height before then throws
     * ArithmeticException.
     */
    public static float DENSITY= 1.5f;
    public static int screen_w =0;
    public static int screen_h =0;
    // Status bar height in px (0 until a screen measures it) and the bank-city table that
    // ProvinceCityUtils reads (null until filled).
    public static int STATUSBARHEIGHT = 0;
    public static java.util.Map<String, java.util.ArrayList<java.util.Map<String, java.util.ArrayList<String>>>> mProvinceDatas;

    /**
     * These flags start as true and false and are plain static fields that any code may flip.
     */
    public static boolean isNetWork = true;
    public static boolean isWebResume = false;  //判断H5页面是否需要resume

    //Fof资产详情页面传值
    public static String FoFCode = "";
    /**
     * This defaults to "R1" until reassigned, the same way FoFCode starts as "".
     */
    public static String FundRiskRating = "R1";

    //图片保存目录：公共图片目录下的JJD文件夹
    static {
        // Only the Pictures directory itself is created here. The JJD subfolder named in
        // IMAGE_PATH is not, so code that writes there must create it first.
        File dirDCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dirDCIM.exists()) {
            // The boolean result of mkdirs is not checked, so IMAGE_PATH is assigned whether or
            // not the directory could be created.
            dirDCIM.mkdirs();
        }

        // For example, if the Pictures directory resolves to P and the separator is "/", the
        // result is "P/JJD/". The trailing separator lets a file name be appended directly.
        IMAGE_PATH = dirDCIM.getAbsolutePath() + File.separator + "JJD" + File.separator;
    }

    /**
     * This field initializer runs before the static block below, because static initializers run
     * in source order. The block's choice therefore overwrites this value.
     */
    public static String HOST = "https://www.fundapp.example";

    //根据本地保存的环境开关选择服务器
    static {
        // The two preferences are read once, at class initialization, and "isTest" is checked
        // first. If both are true, the test host wins. Changing the stored booleans later does not
        // touch HOST unless SERVICE_MODE is called.
        if (FundApplication.getSharedPreferencesBoolean("isTest")) {
            HOST = "https://test.fundapp.example";
        } else if (FundApplication.getSharedPreferencesBoolean("isPre")) {
            HOST = "https://pre.fundapp.example";
        } else {
            HOST = "https://www.fundapp.example";
        }
    }

    public final static String FUNDCATE_BOND = "BOND";
    public final static String FUNDCATE_STOCK = "STOCK";
    public final static String FUNDCATE_QDII = "QDII";
    public final static String FUNDCATE_INDEX = "INDEX";
    public final static String FUNDCATE_HYBRID = "HYBRID";
    public final static String FUNDCATE_MONEY = "MONEY";
    public final static String FUNDCATE_OTHER = "OTHER";


    /**
     * Both setters write Constants.HOST directly and save nothing, so the last call wins. For
     * example, setPreMode(true) followed by setTestMode(false) leaves the production host. Calls
     * made after requests have read HOST affect only later reads.
     */
    public static class SERVICE_MODE{

        /**
         * Passing false always restores the production host, even if pre mode was chosen before.
         */
        public static void setTestMode(boolean isTestMode) {
            if(isTestMode){
                Constants.HOST = "https://test.fundapp.example";
            }else {
                Constants.HOST = "https://www.fundapp.example";
            }
        }

        /**
         * Passing false also restores the production host, which undoes any earlier
         * setTestMode(true).
         */
        public static void setPreMode(boolean isPreMode) {
            if(isPreMode){
                Constants.HOST = "https://pre.fundapp.example";
            }else {
                Constants.HOST = "https://www.fundapp.example";
            }
        }

    }

    //判断App是否已经激活
    public static boolean isActivate = true;



    //SmilePlan流水号
    public static int SMILE_PLAN_SERIAL = 0;
    /**
     * The serial starts at 0 and the open flag at false. Both are shared mutable state.
     */
    public static boolean SMILE_PLAN_SERIAL_IS_OPEN = false;   //当前状态为false

    //自定义路由ID
    public static int  ROUTEID_Add_BANKCARD = 0;
    public static int  ROUTEID_OPEN_ACCOUNT = 0;


    /**
     * This has the same text as FUND_TRADE_TYPE_REDEEM, so a raw "REDEEM" string matches both
     * constants.
     */
    public final static String DEAL_TYPE_REDEEM ="REDEEM" ; //集合竞价赎回
    public final static String DEAL_TYPE_BUY = "BUY"; // 集合竞价购买
    public final static String DEAL_TYPE_UNLIMITED ="UNLIMITED";

    /**
     * These product codes are lower-case, unlike most of the other string codes in this class.
     */
    public  final static  String PRODUCT_CODE_SALARY = "p_salary";
    public  final static  String PRODUCT_CODE_WALLET = "m_wallet";
    public  final static  String PRODUCT_CODE_SMILE = "p_smile";

    //数据统计

    //SA Server
    public static final String  SA_SERVER_URL_RELEASE = "https://datasink.analytics.example/sa?project=jijindou&token=YOUR_SA_TOKEN";
    public static final String  SA_SERVER_URL_DEBUG = "https://datasink.analytics.example/sa?project=jijindou_test&token=YOUR_SA_TOKEN";



    /**
     * This is an escaped JSON text with success set to true, zero amounts and empty fund, fof and
     * plan lists. Parsing it gives an all-zero asset summary.
     */
    public static final String DefaultAssetJsonStr = "{\"data\": {\"count_in_transit\": 0, \"date\": \"2016-11-08T00:00:00+08:00\", \"fof_list\": [], \"increment\": {\"accumulated\": 0.00, \"single_day\": 0.00, \"single_day_percent\": 0.0000, \"total\": 0.00, \"total_percent\": 0.0000, \"yesterday\": 0.00, \"yesterday_percent\": 0.0000}, \"list\": [], \"plan_list\": [], \"total_money\": 0.00}, \"success\": true}";
    public static final String DefaultJsonStr = "{\"data\": {\"calc_time\": \"2015-12-15T00:00:00+08:00\",\"current_time\": \"2015-12-15T10:15:43+08:00\",\"funds\": [],\"increment\": {\"accumulated\": 0.00,\"single_day\": 0.00,\"single_day_percent\": 0,\"total\": 0.00,\"total_percent\": 0,\"yesterday\": 0.00,\"yesterday_percent\": 0},\"info\": [{\"fund_color\": \"#F45B58\",\"fund_type\": \"\\u503a\\u5238\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#EE9D47\",\"fund_type\": \"\\u6df7\\u5408\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#EBC44D\",\"fund_type\": \"\\u80a1\\u7968\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#79C8E7\",\"fund_type\": \"\\u6307\\u6570\\u578b\",\"total_value\": 0.00}, {\"fund_color\": \"#CDA2D8\",\"fund_type\": \"QDII\",\"total_value\": 0.00}, {\"fund_color\": \"#D1D0D0\",\"fund_type\": \"\\u5176\\u4ed6\",\"total_value\": 0.00}]},\"success\": true}";
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_CANCELD = 6002;


    public static final String LOGIN_NEXT = "login_next";// “登录”成功后跳转目标


}
