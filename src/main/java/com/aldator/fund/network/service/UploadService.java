/*
 * Requests a signature reply from /accounts/avatar/sign, and separately posts a byte buffer with
 * token and key form fields through postUpload.
 */
package com.aldator.fund.network.service;

import com.aldator.fund.domain.network.GetPhotoInfoBean;
import com.aldator.fund.domain.network.uploadBean;
import com.aldator.fund.network.HttpResponseHandler;
import com.aldator.fund.network.okhttp.FundJsonHttpResponseHandler;
import com.aldator.oldpage.network.okhttp.HttpsUtils;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class UploadService {
    public static void getUploadKey(HttpResponseHandler<GetPhotoInfoBean> handler) {
        HttpsUtils.get("/accounts/avatar/sign", null, new FundJsonHttpResponseHandler(handler, GetPhotoInfoBean.class));
    }

    /**
     * A null buffer returns at once with no request, so the handler is never called. upKey is
     * passed where other calls pass a path, and fileName goes out under key.
     */
    public static void upload(ByteBuffer byteBuffer, String fileName, String upToken, String upKey, HttpResponseHandler<uploadBean> handler) {
        if(null == byteBuffer){
            return;
        }
        if (byteBuffer != null) {
            Map<String, Object> dataParams = new HashMap<>();
            dataParams.put("token", upToken);
            dataParams.put("key", fileName);
            Map<String, Object> byteParams = new HashMap<>();
            // array() sends the whole backing array, ignoring position and limit, and throws for
            // buffers without an accessible array, such as read-only or direct ones.
            byteParams.put("file", byteBuffer.array());
            HttpsUtils.postUpload(upKey, dataParams, byteParams, new FundJsonHttpResponseHandler(handler, uploadBean.class));
        }
    }
}
