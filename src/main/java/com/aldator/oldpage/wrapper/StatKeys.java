/*
 * Holds the string names of analytics events and of event and profile properties, used by
 * SensorsAPIWrapper and by other callers. Members of an interface are constants whether or not
 * public static final is written, so every field here is a compile-time String constant. Each
 * value equals its constant's name except AppClick, whose value carries a leading dollar sign.
 * Because the value is the name sent to the SDK, renaming a value starts a new event or property
 * rather than continuing the old one.
 */
package com.aldator.oldpage.wrapper;

public interface StatKeys {

    /**
     * Event names passed as the first argument of SensorsAPIWrapper.track; FundApply, FundRedeem
     * and ApplyAccountResult are the ones its fund apply, redeem and account-opening helpers send.
     */
    public interface EventNames{

        //登录
        public static final String LoginEntrance = "LoginEntrance";
        //登录
        public static final String Login = "Login";
        //注销
        public static final String Logout = "Logout";

        //注册
        public static final String SignUpEntrance = "SignUpEntrance";
        //注册
        public static final String SignUp = "SignUp";

        //开户申请
        public static final String ApplyAccount = "ApplyAccount";
        //开户申请结果
        public static final String ApplyAccountResult = "ApplyAccountResult";

        /**
         * 默认事件
         */
        public static final String AppClick = "$AppClick";

        //资产详情
        public static final String FundPositionView = "FundPositionView";

        //详情页
        //基金详情
        public static final String FundView = "FundView";

        //基金申购
        public static final String FundApply = "FundApply";

        //基金赎回
        public static final String FundRedeem = "FundRedeem";

        //预约加仓
        public static final String FundBook = "FundBook";

        //运营位点击
        public static final String ToolsClick = "ToolsClick";

        //风险测评问卷
        public static final String FundAppraisal = "FundAppraisal";

        //公告点击
        public static final String MessageClick = "MessageClick";

        //弹框显示事件
        public static final String ServiceFeeShow = "ServiceFeeShow";


        //广告展示
        public static final String AdvShow = "AdvShow";

        //广告点击
        public static final String AdvClick = "AdvClick";


        //分享事件
        public static final String Share = "Share";

        //首页点击
        public static final String TrendsItemClick = "TrendsItemClick";

        /**
         * 接收到推送通知
         */
        public static final String AppReceivedNotification = "AppReceivedNotification";

        /**
         * 通知栏点击
         */
        public static final String AppClickedNotification = "AppClickedNotification";
    }

    /**
     * Property keys for event properties and profile updates; in SensorsAPIWrapper, code, name,
     * apply_type and msg describe fund events, success holds the account-opening result and jgId
     * the push registration id.
     */
    public interface PropertyKeys {
        public static final String message_id = "message_id";
        /**
         * msg carries the free-text message that fundApply, fundRedeem and openAccount attach;
         * getJSONObject leaves it out when it is null or empty.
         */
        public static final String msg = "msg";
        //基金编码
        public static final String code = "code";
        //基金名称
        public static final String name = "name";
        //申请基金方式，定投，申购
        public static final String apply_type = "apply_type";
        //链接地址
        public static final String link = "link";
        //标题
        public static final String title = "title";
        //广告名称
        public static final String adv_name = "adv_name";
        //广告类型
        public static final String adv_type = "adv_type";

        //广告id
        public static final String adv_id = "adv_id";
        //广告链接
        public static final String adv_link = "adv_link";

        /**
         * msg_id and msg_title are keys distinct from message_id and msg above, so they produce
         * separate properties rather than aliases.
         */
        public static final String msg_id = "msg_id";
        public static final String msg_title = "msg_title";
        //title
        public static final String item_title = "item_title";
        //order
        public static final String adv_order = "adv_order";
        //来源
        public static final String from = "from";

        //$url
        public static final String $url_path = "$url_path";
        //$title
        public static final String $title = "$title";
        //$screen_name
        public static final String $screen_name = "$screen_name";

        //SHARE -START
        public static final String title_share = "title_share";
        public static final String type_share = "type_share";
        public static final String platform_share = "platform_share";
        public static final String url = "url";
        //SHARE -END

        public static final String success = "success";

        public static final String target_id = "target_id";

        public static final String source = "source";
        /**
         * saveJpushId writes the JPush registration id to the user profile under this key.
         */
        public static final String jgId = "jgId";

        public static final String product_code = "product_code";

        public static final String sub_title = "sub_title";

        public static final String postion = "postion";

        public static final String item_id = "item_id";
        public static final String notice_id = "notice_id";
        public static final String type = "type";

        /**
         * These three use the same dollar-prefixed form as $url_path, $title and $screen_name
         * above.
         */
        public static final String $element_id = "$element_id";
        public static final String $element_type ="$element_type";
        public static final String $element_content = "$element_content";

        public static final String op_type = "op_type";
        public static final String page_name ="page_name";
    }

}
