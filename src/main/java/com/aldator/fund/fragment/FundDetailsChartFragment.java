/*
 * Shows a fund's chart tab: a line chart of two return series over a selectable period, plus a
 * list of recent NAV rows. Once the product code is read from the arguments, setUpView sizes the
 * chart box, requests the NAV rows once and selects the one-month period. Each period tap goes
 * through switchTime, which resets all five tabs with setDefault, highlights one, sets its flag
 * and calls getGraph. A successful reply reaches setGraph, which fills the two value labels, the
 * series names and the chart view. Tapping the NAV item opens TradeFundNAVActivity with the same
 * code.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundDetailsGraphBean;
import com.aldator.fund.domain.network.GetFundDetailsGraphBean;
import com.aldator.fund.domain.network.GetNAVBean;
import com.aldator.fund.domain.network.GraphXaxisBean;
import com.aldator.fund.domain.network.GraphYaxisBean;
import com.aldator.fund.domain.network.NAVBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundService;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.oldpage.activity.TradeFundNAVActivity;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.view.FundLineChartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FundDetailsChartFragment extends BaseFragment implements View.OnClickListener{

	private View view;
	private FragmentActivity activity;
    private TextView mMonth1Tv,mMonth3Tv,mMonth6Tv,mYear1Tv,mYear3Tv;
    private LinearLayout mNavItemLl,mNavListLl;
    private RelativeLayout mChartItem;
    private String code;
    /**
     * Selection flags for the five period tabs. setDefault clears them all and switchTime sets the
     * chosen one; onClick reads them to skip a request for the period already shown.
     */
    private boolean isMonth3 = false,isMonth = false,isMonth6 = false,isYear1 = false,isYear3 = false;

    private FundLineChartView mFundLineChartView;
    private TextView mWalletValueTv,mWalletNameTv,mAlipayValueTv,mAlipayNameTv;
    
	/**
	 * The code goes in under DispatchUtils.PARAM_PRODUCT_CODE, and setUpView reads that same key
	 * back, so the two must change together.
	 */
	public static FundDetailsChartFragment create(String code){
		FundDetailsChartFragment fragment = new FundDetailsChartFragment();
		Bundle bundle = new Bundle();
		bundle.putString(DispatchUtils.PARAM_PRODUCT_CODE, code);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout_ attributes are not resolved against
		// container.
		return inflater.inflate(R.layout.fragment_fund_details_chart_nav, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// view and activity are stored before the superclass call, so they are already set for any
		// overridden hook (findViewId, setUpView, setListener) that the superclass reaches from
		// there.
		activity = getActivity();
		view = getView();
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	protected void findViewId() {
		mMonth1Tv = (TextView) view.findViewById(R.id.fund_graph_tv_1_month);
		mMonth3Tv = (TextView) view.findViewById(R.id.fund_graph_tv_3_month);
		mMonth6Tv = (TextView) view.findViewById(R.id.fund_graph_tv_6_month);
		mYear1Tv = (TextView) view.findViewById(R.id.fund_graph_tv_1_year);
		mYear3Tv = (TextView) view.findViewById(R.id.fund_graph_tv_3_year);
		mNavItemLl = (LinearLayout) view.findViewById(R.id.trade_fund_details_ll_nav);
		mNavListLl = (LinearLayout) view.findViewById(R.id.trade_fund_details_ll_nav_list);
		mChartItem = (RelativeLayout) view.findViewById(R.id.fund_details_rl_chart);
		mFundLineChartView = (FundLineChartView) view.findViewById(R.id.fundlinechartview);
		mWalletValueTv = (TextView) view.findViewById(R.id.wallet_tv_value);
		mWalletNameTv = (TextView) view.findViewById(R.id.wallet_tv_name);
		mAlipayValueTv = (TextView) view.findViewById(R.id.alipay_tv_value);
		mAlipayNameTv = (TextView) view.findViewById(R.id.alipay_tv_name);
	}
	
	@Override
	protected void setUpView() {
		Bundle bundle = getArguments();
		if(bundle != null){
			code = bundle.getString(DispatchUtils.PARAM_PRODUCT_CODE);
		}
		
		// Without a code nothing is sized or requested, and the period tabs keep their layout
		// state.
		if(code != null){
			// The chart box height is nine sixteenths of the inherited width, in integer math: a
			// width of 1080 gives 1080*9/16 = 607.
			mChartItem.setLayoutParams(new LinearLayout.LayoutParams(width, width*9/16));
			getDatasByPage(code);
			// Starts on the one-month period, which also sends the first chart request.
			switchTime(0);
		}
	}

	@Override
	protected void setListener() {
		mMonth1Tv.setOnClickListener(this);
		mMonth3Tv.setOnClickListener(this);
		mMonth6Tv.setOnClickListener(this);
		mYear1Tv.setOnClickListener(this);
		mYear3Tv.setOnClickListener(this);
		mNavItemLl.setOnClickListener(this);
	}
	
	private void getDatasByPage(String product_code) {
		FundService.getNAVDatas(product_code, "", "4", new DefaultHttpResponseHandler<GetNAVBean>(){
			@Override
			public void onFinish() {
			}
			@Override
			public void onSuccess(int statusCode, GetNAVBean response) {
				List<NAVBean> navs = response.data;
				// A non-empty reply replaces every row in mNavListLl; a null or empty list leaves
				// the rows already there untouched.
				if(navs != null && navs.size() > 0){
					mNavListLl.removeAllViews();
					for(int i=0; i<navs.size(); i++){
						NAVBean bean = navs.get(i);
						View historyLayout = LayoutInflater.from(activity).inflate(R.layout.fund_details_history_item, null,false);
						TextView percenttxt = (TextView) historyLayout.findViewById(R.id.fund_history_item_percent);
						TextView datetxt	= (TextView) historyLayout.findViewById(R.id.fund_history_item_date);
						TextView nettxt		= (TextView) historyLayout.findViewById(R.id.fund_history_item_net);
						ImageView iv		= (ImageView) historyLayout.findViewById(R.id.fund_history_item_icon);
						datetxt.setText(DateUtil.getDateForISO8601(bean.day));
						nettxt.setText(NumberUtil.strNumberFormat(bean.NAV, 4));
						// Each row gets at most one marker icon, checked in the order dividend,
						// split, ex-day; a row with none of these flags shows no image.
						if(bean.is_dividend_day){
							iv.setImageResource(R.drawable.abonus_icon_abonus);
						}else if(bean.is_split_day){
							iv.setImageResource(R.drawable.abonus_icon_split);
						}else if(bean.is_ex_day){
							iv.setImageResource(R.drawable.abonus_icon_ex);
						}else{
							iv.setImageBitmap(null);
						}
						percenttxt.setText(NumberUtil.percentFormat(bean.growth_rate, 2));
						// When NumberUtil.profitOrloss is true, the formatted rate is kept as is
						// in color_417505. Otherwise it gets a leading "+" and color_da5162, so a
						// formatted value v shows as "+v".
						if(NumberUtil.profitOrloss(bean.growth_rate)){
							percenttxt.setText(NumberUtil.percentFormat(bean.growth_rate, 2));
							percenttxt.setTextColor(activity.getResources().getColor(R.color.color_417505));
						}else{
							percenttxt.setText("+"+NumberUtil.percentFormat(bean.growth_rate, 2));
							percenttxt.setTextColor(activity.getResources().getColor(R.color.color_da5162));
						}
						mNavListLl.addView(historyLayout);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
			}
		});
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.fund_graph_tv_1_month:
			// Each tab sends a new chart request only when its flag shows it is not already
			// selected, so a repeat tap only reaches the tracking call below.
			if(!isMonth)switchTime(0);
			break;
		case R.id.fund_graph_tv_3_month:
			if(!isMonth3)switchTime(1);
			break;
		case R.id.fund_graph_tv_6_month:
			if(!isMonth6)switchTime(2);
			break;
		case R.id.fund_graph_tv_1_year:
			if(!isYear1)switchTime(3);
			break;
		case R.id.fund_graph_tv_3_year:
			if(!isYear3)switchTime(4);
			break;
		case R.id.trade_fund_details_ll_nav:
			bundle = new Bundle();
			// The code is passed on under PARAM_FUND_CODE, a different key from the one this
			// fragment was created with.
			bundle.putString(DispatchUtils.PARAM_FUND_CODE, code);
			toIntent(TradeFundNAVActivity.class, bundle);
			break;
			
		default:
			break;
		}
		// Runs after the switch for every click, ignored repeat taps included, and reports it
		// through the SensorsData auto-track helper.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	
	private void switchTime(int type){
		// Clearing first leaves exactly one tab highlighted and one flag set. A type outside 0 to
		// 4 leaves everything cleared and sends no request.
		setDefault();
		int color =getResources().getColor(R.color.color_da5162); 
		switch (type) {
		case 0:
			mMonth1Tv.setTextColor(color);
			mMonth1Tv.setBackgroundResource(R.drawable.chart_during_press);
			isMonth = true;
			// Each case hands its own period constant to getGraph, which passes it to the server
			// unchanged.
			getGraph("DURING_MONTH");
			break;
		case 1:
			mMonth3Tv.setTextColor(color);
			mMonth3Tv.setBackgroundResource(R.drawable.chart_during_press);
			isMonth3 = true;
			getGraph("DURING_3_MONTH");
			break;
		case 2:
			mMonth6Tv.setTextColor(color);
			mMonth6Tv.setBackgroundResource(R.drawable.chart_during_press);
			isMonth6 = true;
			getGraph("DURING_HALF_YEAR");
			break;
		case 3:
			mYear1Tv.setTextColor(color);
			mYear1Tv.setBackgroundResource(R.drawable.chart_during_press);
			isYear1 = true;
			getGraph("DURING_YEAR");
			break;
		case 4:
			mYear3Tv.setTextColor(color);
			mYear3Tv.setBackgroundResource(R.drawable.chart_during_press);
			isYear3 = true;
			getGraph("DURING_3_YEAR");
			break;
		}
	}
	
	private void setDefault(){
		isMonth3 = false;
		isMonth = false;
		isMonth6 = false;
		isYear1 = false;
		isYear3 = false;
		int color = getResources().getColor(R.color.color_4a4a4a);
		mMonth1Tv.setTextColor(color);
		mMonth3Tv.setTextColor(color);
		mMonth6Tv.setTextColor(color);
		mYear1Tv.setTextColor(color);
		mYear3Tv.setTextColor(color);
		mMonth1Tv.setBackgroundResource(R.drawable.chart_during_normal);
		mYear1Tv.setBackgroundResource(R.drawable.chart_during_normal);
		mMonth3Tv.setBackgroundResource(R.drawable.chart_during_normal);
		mMonth6Tv.setBackgroundResource(R.drawable.chart_during_normal);
		mYear3Tv.setBackgroundResource(R.drawable.chart_during_normal);
	}
	
	//设置曲线图数据源
	private void getGraph(String during){
		FundTradeService.fundDetailsGraph(code, null, during, new DefaultHttpResponseHandler<GetFundDetailsGraphBean>(){
			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, GetFundDetailsGraphBean response) {
				// A reply whose success is false is ignored, and the chart keeps what it showed
				// before.
				if(response.success){
					FundDetailsGraphBean datas = response.data;
					setGraph(datas);
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				if(error != null && ! error.success){
					// Each messages entry with a non-empty list becomes its own message: its
					// strings are joined by newlines and the last newline is cut off, so ["a","b"]
					// shows as "a\nb".
					for(Map.Entry<String, ArrayList<String>> entry:error.messages.entrySet()){
						if(entry.getValue() != null && entry.getValue().size() > 0){
							String msg = "";
							for(String detailmsg:entry.getValue()){
								msg += detailmsg +"\n";
							}
							if(msg.length() > 0){
								showMessage(msg.substring(0, msg.length()-1));
							}
						}
					}
				}
			}
		});
	}

	private void setGraph(FundDetailsGraphBean datas){
		if(datas != null){
			List<Double> legend = datas.legend;
			// With fewer than two legend values, both value labels stay unchanged. The values
			// arrive as fractions and are scaled to percent, so 0.0345 becomes 3.45 and is shown
			// with two decimals and a "%"; a null shows "- -".
			if(legend != null && legend.size() > 1){
				Double aveRate = legend.get(0);
				Double rateOfReturn = legend.get(1);
				if(aveRate != null) aveRate = aveRate*100;//服务器返回为小数
				if(rateOfReturn != null) rateOfReturn = rateOfReturn*100;//服务器返回为小数
				mWalletValueTv.setText(aveRate != null ? NumberUtil.strNumberFormat(aveRate, 2)+"%":"- -");
				mAlipayValueTv.setText(rateOfReturn != null ? NumberUtil.strNumberFormat(rateOfReturn, 2)+"%":"- -");
			}
			GraphXaxisBean x_axis = datas.x_axis;
			List<GraphYaxisBean> y_axis = datas.y_axis;
			List<String> xData = new ArrayList<String>();
			if(x_axis != null){
				String[] dots = x_axis.dots;
				if(dots != null && dots.length > 0){
					for(int i=0; i<dots.length; i++){
						String dot = dots[i];
						// Each x-axis ISO 8601 string becomes a "yyyy.MM.dd" label, one per dot,
						// in the same order.
						String date = DateUtil.getYMDForISO8601(dot,"yyyy.MM.dd");
						xData.add(date);
					}
				}
			}
			
			//封装数据
			List<Float> listYData1 = new ArrayList<Float>();
			List<Float> listYData2 = new ArrayList<Float>();
			//max、min需要服务器返回的最大最小年化值，最后*100
			float max = 0;
			float min = 0;
			for (int i = 0; i < y_axis.size(); i++) {
				GraphYaxisBean gya = y_axis.get(i);
				Float xmin = gya.min;
				Float xmax = gya.max;
				if(gya.min!=null&&gya.max!=null){
					if (i==0) {
						max = xmax;
						min = xmin;
					}
					if (min>xmin) {
						min=xmin;
					}
					if (max<xmax) {
						max=xmax;
					}
				}

				GraphYaxisBean yaxis = y_axis.get(i);
				if (yaxis!=null) {
					Float[] dots = yaxis.dots;
					for (int j = 0; j < dots.length; j++) {
						Float dot = dots[j];
						// Only series 0 and 1 are plotted, with points scaled by 100 like the
						// range. A null point is added as null, so each list index still matches
						// the point's index in dots.
						if (dot!=null) {
							if(i==0){
								listYData1.add(dot*100);
							} else if(i==1){
								listYData2.add(dot*100);
							}
						}else {
							if(i==0){
								listYData1.add(dot);
							} else if(i==1){
								listYData2.add(dot);
							}
						}
					}
					// Series 0 names the first value label and series 1 the second, pairing with
					// legend values 0 and 1.
					if(i==0){
						mWalletNameTv.setText(yaxis.name);
					} else if(i==1){
						mAlipayNameTv.setText(y_axis.get(1).name);
					}
				}
				
			}
			//设置数据源
			mFundLineChartView.setMax(max*100);
			mFundLineChartView.setMin(min*100);
			mFundLineChartView.setLabelCount(4);
			mFundLineChartView.setSellDays(datas.sell_days);
			mFundLineChartView.setBuyDays(datas.buy_days);
			mFundLineChartView.setData(xData, listYData1, listYData2);
			
		}
	}
	
}
