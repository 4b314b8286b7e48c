/*
 * Reads the trade records, either as a filtered page or as one record by uid. The replies are
 * parsed by FundJsonHttpResponseHandler into GetRecordsBean or GetRecordByUidBean.
 */
package com.aldator.oldpage.network.service;

import com.aldator.oldpage.domain.GetRecordByUidBean;
import com.aldator.oldpage.domain.GetRecordsBean;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.util.HashMap;
import java.util.Map;

public class RecordService {

    /**
     * code, start and end are each left out when null or empty. deal_type and skip are always
     * sent, so a list with no filters still carries them.
     */
    public static void GetRecords(final String code, final String start, final String end, final String deal_type, int skip, DefaultHttpResponseHandler<GetRecordsBean> responseHandler){
        Map<String, Object> extra = new HashMap<>();
        if (code!= null && !code.equals("")) {
            extra.put("code", code);
        }
        if (start != null && !start.equals("")){
            extra.put("start", start);
        }
        if (end != null && !end.equals("")){
            extra.put("end", end);
        }
        extra.put("deal_type", deal_type);
        extra.put("skip", skip);
        HttpsUtils.get("/fund/deals", extra, new FundJsonHttpResponseHandler(responseHandler, GetRecordsBean.class));
    }

    /**
     * The uid goes into the path, with no query parameters.
     */
    public static void GetRecordByUid(String uid, DefaultHttpResponseHandler<GetRecordByUidBean> responseHandler){
        HttpsUtils.get("/fund/deals/" + uid, null, new FundJsonHttpResponseHandler(responseHandler, GetRecordByUidBean.class));
    }
}
