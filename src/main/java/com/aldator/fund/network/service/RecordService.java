/*
 * Static request builders for a list of trade records and for one record, both sent with plain
 * HttpsUtils.get and read into their bean classes through FundJsonHttpResponseHandler.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetRecordByUidBean;
import com.aldator.fund.domain.network.GetRecordsBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class RecordService {

	// 交易记录列表
	public static void GetRecords(String code,String start,String end,String deal_type,int skip,
			DefaultHttpResponseHandler<GetRecordsBean> responseHandler) {
		Map<String, Object> map = new HashMap<String, Object>();
		// code, start and end are optional, each skipped when null or empty.
		if (code != null && !code.equals("")){
			 map.put("code", code);
		}
			
		if (start != null && !start.equals("")) 
			map.put("start", start);
		
		if (end != null && !end.equals(""))
			map.put("end", end);

		// deal_type and skip are always put, so a null deal_type is stored as a null value, and
		// skip 0 is still sent.
		map.put("deal_type", deal_type);
		map.put("skip", skip);
		
		String url = "/fund/deals";
		HttpsUtils.get(url, map, new FundJsonHttpResponseHandler(responseHandler, GetRecordsBean.class));
	}
	
	// 交易详情
	public static void GetRecordByUid(String uid, DefaultHttpResponseHandler<GetRecordByUidBean> responseHandler) {
		// uid becomes the last segment of the same path the list uses.
		String url = "/fund/deals/" + uid;
		HttpsUtils.get(url, null, new FundJsonHttpResponseHandler(responseHandler, GetRecordByUidBean.class));
	}
}
