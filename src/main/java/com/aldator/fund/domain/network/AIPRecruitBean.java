package com.aldator.fund.domain.network;

/**
 * join_number is a Double. Convert it before showing it as a count.
 */
public class AIPRecruitBean {
    public Double join_number;//	int	参团人数
    public String img_url;//	string	图片
    public boolean is_member;//	bool	是否参团
    public Double start_amount;// 开团人数
}
