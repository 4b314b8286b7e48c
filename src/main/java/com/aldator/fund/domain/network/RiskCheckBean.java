package com.aldator.fund.domain.network;

/**
 * 风险测评结果
 */
public class RiskCheckBean {
    /**
     * action : server_error
     * info : 服务器错误。
     */
    public String action;
    /**
     * info holds the message text paired with the action code, as in the sample above.
     */
    public String info;
}
