/*
 * Issues fund-related network requests through FundPurchaseService and FundEditService, and turns
 * each response into TextView updates or listener calls. Every method passes an anonymous
 * DefaultHttpResponseHandler and returns at once; results arrive later through that handler. Each
 * handler repeats the same failure routine, which joins the strings of every entry in
 * ErrorInfo.messages with newlines. The submit-style methods report the server's success flag
 * through SubmitFinish and do nothing in onFinish. getNetValue and getConfirmValue instead clear
 * their value view on failure and forward onFinish.
 */
package com.aldator.oldpage.utils;

import android.widget.TextView;

import com.aldator.oldpage.domain.ErrorInfo;
import com.aldator.oldpage.domain.FundInfoBean;
import com.aldator.oldpage.domain.GetConfirmValueBean;
import com.aldator.oldpage.domain.GetNetValueBean;
import com.aldator.oldpage.domain.HomeBean;
import com.aldator.oldpage.domain.NetValueBean;
import com.aldator.oldpage.domain.RecommendFundBean;
import com.aldator.oldpage.listener.ResponseErrorValueListener;
import com.aldator.oldpage.listener.ResponseListener;
import com.aldator.oldpage.listener.SubmitListener;
import com.aldator.oldpage.network.DefaultHttpResponseHandler;
import com.aldator.oldpage.network.service.FundEditService;
import com.aldator.oldpage.network.service.FundPurchaseService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SetDataUtil {

	/**
	 * Fetches the net value for fundCode at confirmTime. listener must be non-null, because
	 * onFailure and onFinish call it without a check. On success the NAV fills mTextView and the
	 * date fills simple_tv_date.
	 */
	public static void getNetValue(String fundCode,String confirmTime ,final TextView mTextView,final TextView simple_tv_date,final ResponseListener listener) {
		FundPurchaseService.getFundInfoByCode(fundCode,confirmTime,new DefaultHttpResponseHandler<GetNetValueBean>() {
			@Override
			public void onFailure(int reCode, ErrorInfo error) {
				// A null error, or one whose success flag is true, produces no ResponseError, so
				// ResponseFinish is then the only notification.
				if (error != null) {
					if (!error.success) {
						mTextView.setText("");
						// Each map entry yields its own ResponseError call, so two failing keys
						// give two messages. Values are cast to ArrayList<String>; any other value
						// type throws ClassCastException.
						Iterator iter = error.messages.entrySet().iterator(); 
						while (iter.hasNext()) { 
						    Map.Entry entry = (Map.Entry) iter.next(); 
						    ArrayList<String > val = (ArrayList<String>) entry.getValue(); 
						    String toast ="";
						    if(val!=null&&val.size()>0){
						    	Iterator iterator=val.iterator();
						    	while (iterator.hasNext()){
						    		// Example: messages "a" and "b" build "a\nb\n", and dropping
						    		// the last character below leaves "a\nb".
						    		toast += (String)iterator.next()+"\n";
						    	}
						    	if(toast.length()>0){
									listener.ResponseError(toast.substring(0,toast.length()-1));//将末尾多余的"\n"去掉 
						    	}
						    }
						}
					}
				}
			}
			@Override
			public void onSuccess(int statusCode, GetNetValueBean headers) {
				// A response delivered to onSuccess can still carry a false success flag; that
				// case, like missing data, blanks the value view.
				if(headers.success){
					NetValueBean mNetValueBean = headers.data;
					if(mNetValueBean!=null){
						// The NAV gets precision argument 4, against 2 for the confirmed value in
						// getConfirmValue. The day passes through DateUtil.getDateForISO8601
						// before display.
						String value_ = NumberUtil.strNumberFormat(mNetValueBean.NAV, 4);
						mTextView.setText(value_);
						String mDateForISO8601 = DateUtil.getDateForISO8601(mNetValueBean.day);
						simple_tv_date.setText(mDateForISO8601);
						if(mNetValueBean.shares!=null){
							if(listener !=null) listener.ResponseShares(mNetValueBean.shares);
						}
					}else{
						mTextView.setText("");
					}
				}else{
					mTextView.setText("");
				}
			}
			
			@Override
			public void onFinish() {
				listener.ResponseFinish();
			}
		});
	}
	
	
	
	/**
	 * Only the first recommended fund is shown. A null or empty list, like a failure, leaves both
	 * views unchanged.
	 */
	public static void getRecommendFund(String keyword,final TextView Title,final TextView Tag) {
		FundPurchaseService.getRecommendFundByCode(keyword,new DefaultHttpResponseHandler<RecommendFundBean>() {
			@Override
			public void onSuccess(int statusCode, RecommendFundBean headers) {
					List mFundInfoBeans = headers.data;
					if(mFundInfoBeans!=null&&mFundInfoBeans.size()>0){
						CustomLog.i("mFundInfoBeans=="+mFundInfoBeans.size());
						// The raw list's first element is cast to FundInfoBean, so a list holding
						// another type throws ClassCastException here; nickname fills Title and
						// cat fills Tag.
						FundInfoBean mFundInfoBean = (FundInfoBean) mFundInfoBeans.get(0);
						Title.setText(mFundInfoBean.nickname);
						Tag.setText(mFundInfoBean.cat);
					}
			}
			@Override
			public void onFailure(int reCode, ErrorInfo error) {
				
			}
			@Override
			public void onFinish() {
			}
		});
	}
	
	

	/**
	 * Sends fundCode, shares, amount, password and flag through FundPurchaseService.sendFundInfo.
	 * The outcome reaches the caller either as SubmitFinish with the server's success flag, or as
	 * one SubmitError per non-empty message list. onFinish is empty, so nothing else signals
	 * completion.
	 */
	public static void sendFundInfo(String fundCode ,String shares ,String amount ,String password,String flag,final SubmitListener listener){
		FundPurchaseService.sendFundInfo(fundCode, shares, amount, password, flag, new DefaultHttpResponseHandler<HomeBean>() {
			@Override
			public void onFailure(int reCode, ErrorInfo error) {
				// Errors that are null or marked successful are dropped, so such a request ends
				// with neither SubmitError nor SubmitFinish.
				if (error != null) {
					if (!error.success) {
						Iterator iter = error.messages.entrySet().iterator(); 
						while (iter.hasNext()) { 
						    Map.Entry entry = (Map.Entry) iter.next(); 
						    ArrayList<String > val = (ArrayList<String>) entry.getValue(); 
						    String toast ="";
						    if(val!=null&&val.size()>0){
						    	Iterator iterator=val.iterator();
						    	while (iterator.hasNext()){
						    		toast += (String)iterator.next()+"\n";
						    	}
						    	if(toast.length()>0){
									listener.SubmitError(toast.substring(0,toast.length()-1));//将末尾多余的"\n"去掉 
						    	}
						    }
						}
					}
				}
			}
			@Override
			public void onSuccess(int statusCode, HomeBean headers) {
				// A response that reached onSuccess but was rejected by the server arrives here as
				// false, not through SubmitError.
				Boolean flag = headers.success;
				listener.SubmitFinish(flag);
			
			}
			
			@Override
			public void onFinish() {
			}
		});
	}
	
	
	

	/**
	 * Same arguments and callback pattern as sendFundInfo, but through
	 * FundPurchaseService.RedeemFundInfo, so one SubmitListener implementation can serve both.
	 */
	public static void RedeemFundInfo(String fundCode ,String shares ,String amount ,String password,String flag,final SubmitListener listener){
		FundPurchaseService.RedeemFundInfo(fundCode, shares, amount, password, flag, new DefaultHttpResponseHandler<HomeBean>() {
			@Override
			public void onFailure(int reCode, ErrorInfo error) {
				if (error != null) {
					if (!error.success) {
						Iterator iter = error.messages.entrySet().iterator(); 
						while (iter.hasNext()) { 
						    Map.Entry entry = (Map.Entry) iter.next(); 
						    ArrayList<String > val = (ArrayList<String>) entry.getValue(); 
						    String toast ="";
						    if(val!=null&&val.size()>0){
						    	Iterator iterator=val.iterator();
						    	while (iterator.hasNext()){
						    		toast += (String)iterator.next()+"\n";
						    	}
						    	if(toast.length()>0){
									listener.SubmitError(toast.substring(0,toast.length()-1));//将末尾多余的"\n"去掉 
						    	}
						    }
						}
					}
				}
			}
			@Override
			public void onSuccess(int statusCode, HomeBean headers) {
				Boolean flag = headers.success;
				listener.SubmitFinish(flag);
			}
			
			@Override
			public void onFinish() {
			}
		});
	}
	

	/**
	 * Identical to sendFundInfo, except that the request goes to
	 * FundPurchaseService.SimpleFundInfo.
	 */
	public static void SimpleFundInfo(String fundCode ,String shares ,String amount ,String password,String flag,final SubmitListener listener){
		FundPurchaseService.SimpleFundInfo(fundCode, shares, amount, password, flag, new DefaultHttpResponseHandler<HomeBean>() {
			@Override
			public void onFailure(int reCode, ErrorInfo error) {
				if (error != null) {
					if (!error.success) {
						Iterator iter = error.messages.entrySet().iterator(); 
						while (iter.hasNext()) { 
						    Map.Entry entry = (Map.Entry) iter.next(); 
						    ArrayList<String > val = (ArrayList<String>) entry.getValue(); 
						    String toast ="";
						    if(val!=null&&val.size()>0){
						    	Iterator iterator=val.iterator();
						    	while (iterator.hasNext()){
						    		toast += (String)iterator.next()+"\n";
						    	}
						    	if(toast.length()>0){
									listener.SubmitError(toast.substring(0,toast.length()-1));//将末尾多余的"\n"去掉 
						    	}
						    }
						}
					}
				}
			}
			@Override
			public void onSuccess(int statusCode, HomeBean headers) {
				Boolean flag = headers.success;
				listener.SubmitFinish(flag);
			}
			
			@Override
			public void onFinish() {
			}
		});
	}
	
	
	

	/**
	 * Identifies the target by portfolio_order_id rather than a fund code and sends it through
	 * FundEditService.EditFundInfo. Error and success reporting match sendFundInfo.
	 */
	public static void EditSendFundInfo(String portfolio_order_id ,String shares ,String amount ,String password,String flag,final SubmitListener listener){
		FundEditService.EditFundInfo(portfolio_order_id, shares, amount, password, flag, new DefaultHttpResponseHandler<HomeBean>() {
			@Override
			public void onFailure(int reCode, ErrorInfo error) {
				if (error != null) {
					if (!error.success) {
						Iterator iter = error.messages.entrySet().iterator(); 
						while (iter.hasNext()) { 
						    Map.Entry entry = (Map.Entry) iter.next(); 
						    ArrayList<String > val = (ArrayList<String>) entry.getValue(); 
						    String toast ="";
						    if(val!=null&&val.size()>0){
						    	Iterator iterator=val.iterator();
						    	while (iterator.hasNext()){
						    		toast += (String)iterator.next()+"\n";
						    	}
						    	if(toast.length()>0){
									listener.SubmitError(toast.substring(0,toast.length()-1));//将末尾多余的"\n"去掉 
						    	}
						    }
						}
					}
				}
			}
			@Override
			public void onSuccess(int statusCode, HomeBean headers) {
				Boolean flag = headers.success;
				listener.SubmitFinish(flag);
			}
			
			@Override
			public void onFinish() {
			}
		});
	}
	
	
	
	
	/**
	 * Counterpart of EditSendFundInfo that calls FundEditService.EditRedeemFundInfo with the same
	 * arguments.
	 */
	public static void EditRedeemFundInfo(String portfolio_order_id ,String shares ,String amount ,String password,String flag,final SubmitListener listener){
		FundEditService.EditRedeemFundInfo(portfolio_order_id, shares, amount, password, flag, new DefaultHttpResponseHandler<HomeBean>() {
			@Override
			public void onFailure(int reCode, ErrorInfo error) {
				if (error != null) {
					if (!error.success) {
						Iterator iter = error.messages.entrySet().iterator(); 
						while (iter.hasNext()) { 
						    Map.Entry entry = (Map.Entry) iter.next(); 
						    ArrayList<String > val = (ArrayList<String>) entry.getValue(); 
						    String toast ="";
						    if(val!=null&&val.size()>0){
						    	Iterator iterator=val.iterator();
						    	while (iterator.hasNext()){
						    		toast += (String)iterator.next()+"\n";
						    	}
						    	if(toast.length()>0){
									listener.SubmitError(toast.substring(0,toast.length()-1));//将末尾多余的"\n"去掉 
						    	}
						    }
						}
					}
				}
			}
			@Override
			public void onSuccess(int statusCode, HomeBean headers) {
				Boolean flag = headers.success;
				listener.SubmitFinish(flag);
			}
			
			@Override
			public void onFinish() {
			}
		});
	}
	
	
	/**
	 * Sends only the order id, shares and confirmtime; no amount, password or flag is passed.
	 * Reporting matches the other submit methods.
	 */
	public static void EditSimpleFundInfo(String portfolio_order_id ,String shares ,String confirmtime,final SubmitListener listener){
		FundEditService.EditSimpleFundInfo(portfolio_order_id, shares, confirmtime, new DefaultHttpResponseHandler<HomeBean>() {
			@Override
			public void onFailure(int reCode, ErrorInfo error) {
				if (error != null) {
					if (!error.success) {
						Iterator iter = error.messages.entrySet().iterator(); 
						while (iter.hasNext()) { 
						    Map.Entry entry = (Map.Entry) iter.next(); 
						    ArrayList<String > val = (ArrayList<String>) entry.getValue(); 
						    String toast ="";
						    if(val!=null&&val.size()>0){
						    	Iterator iterator=val.iterator();
						    	while (iterator.hasNext()){
						    		toast += (String)iterator.next()+"\n";
						    	}
						    	if(toast.length()>0){
									listener.SubmitError(toast.substring(0,toast.length()-1));//将末尾多余的"\n"去掉 
						    	}
						    }
						}
					}
				}
			}
			@Override
			public void onSuccess(int statusCode, HomeBean headers) {
				Boolean flag = headers.success;
				listener.SubmitFinish(flag);
			}
			
			@Override
			public void onFinish() {
			}
		});
	}
	
	
	/**
	 * Fetches a confirmed value for fundCode at confirmTime. Unlike getNetValue, the date goes to
	 * listener.ResponseConfirmTime rather than to a view. listener must be non-null, since every
	 * reporting path calls it without a check.
	 */
	public static void getConfirmValue(String fundCode,String confirmTime ,final TextView mTextView,final ResponseErrorValueListener listener) {
		FundPurchaseService.getConfirmValue(fundCode,confirmTime,new DefaultHttpResponseHandler<GetConfirmValueBean>() {
			@Override
			public void onFailure(int reCode, ErrorInfo error) {
				if (error != null) {
					if (!error.success) {
						// The view is blanked before any message is reported, so the listener sees
						// an empty value when ResponseError arrives.
						mTextView.setText("");
						Iterator iter = error.messages.entrySet().iterator(); 
						while (iter.hasNext()) { 
						    Map.Entry entry = (Map.Entry) iter.next(); 
						    ArrayList<String > val = (ArrayList<String>) entry.getValue(); 
						    String toast ="";
						    if(val!=null&&val.size()>0){
						    	Iterator iterator=val.iterator();
						    	while (iterator.hasNext()){
						    		toast += (String)iterator.next()+"\n";
						    	}
						    	if(toast.length()>0){
									listener.ResponseError(toast.substring(0,toast.length()-1));//将末尾多余的"\n"去掉 
						    	}
						    }
						}
					}
				}
			}


			@Override
			public void onSuccess(int statusCode, GetConfirmValueBean headers) {
				// A failed response, or one without data, clears the value as in getNetValue.
				if(headers.success&&headers.data!=null){
					// Both value and confirm_time are read from headers.data, which the check
					// above has already shown to be non-null.
					String value_ = NumberUtil.strNumberFormat(headers.data.value, 2);
					mTextView.setText(value_);
					String mDateForISO8601 = DateUtil.getDateForISO8601(headers.data.confirm_time);
					listener.ResponseConfirmTime(mDateForISO8601);
				}else{
					mTextView.setText("");
				}
			}

			@Override
			public void onFinish() {
				// ResponseFinish is forwarded from onFinish, the one callback here that does not
				// depend on the response content.
				listener.ResponseFinish();
			}

			
		});
	}
	
	
	
}
