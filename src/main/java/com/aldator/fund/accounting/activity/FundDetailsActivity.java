/*
 * Shows the bookkeeping detail of one fund. invoke starts the screen with a FundBean extra, and
 * setUpView copies that fund's code into the shared Constants.fund_code and loads the full record.
 * updateData then fills a list header (summary figures plus a five-point NAV line chart) and the
 * NAV history list. Pulling down from the top reloads everything through getDatas, and pulling up
 * from the bottom appends further NAV pages through getDatasByPage, with pageStr tracking the last
 * page asked for. findViewId must run before setUpView and setListener, because both use the views
 * it stores.
 */
package com.aldator.fund.accounting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.adapter.FundDetailsHistoryAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.FundDataBean;
import com.aldator.fund.domain.network.GetFundBean;
import com.aldator.fund.domain.network.GetNAVBean;
import com.aldator.fund.domain.network.NAVBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.AbonusService;
import com.aldator.fund.network.service.FundService;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.oldpage.view.MyMarkerView;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类 名：FundDetailsActivity
 *
 * @功能描述：基金详情
 *
 */
public class FundDetailsActivity extends BaseFragmentActivity implements View.OnClickListener,OnChartGestureListener, OnChartValueSelectedListener, ScreenAutoTracker{
	/**
	 * Intent extra key shared by invoke, which writes the serialized FundBean, and setUpView,
	 * which reads it back.
	 */
	private static final String FUND_BEAN_DATA = "FUND_BEAN_DATA";
	private Button layout_details_bt_edit;
	private Button layout_details_bt_delete;

	/**
	 * Last full fund record from getDatas, null until the first successful response; onClick
	 * checks it before building beans from it.
	 */
	private FundDataBean data;
	private ListView mListView;
	private FundDetailsHistoryAdapter adapter;
	/**
	 * Opens this screen for the given fund with a slide-in transition; the fund travels as a
	 * Serializable extra under FUND_BEAN_DATA.
	 */
	public static void invoke(Activity activity, FundBean fund){
		Intent intent = new Intent(activity,FundDetailsActivity.class);
		intent.putExtra(FUND_BEAN_DATA,fund);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fund_details);
		// Paired with the unregister in onDestroy, so this activity receives Integer events
		// through onEventMainThread only while it exists.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	// catch eventbus
	public void onEventMainThread(Integer eventAction) {
		// Only actions 0 and 5 trigger a reload, and only with a network. The spinner is switched
		// on so that the onFinish of getDatas has something to switch off. Resetting pageStr to 1
		// makes the next bottom pull ask for page 2 again.
		if((eventAction == 0||eventAction == 5)&&isNetworkAvaiable()){
			if (mSwipyRefreshLayout != null && !mSwipyRefreshLayout.isRefreshing()) {
				mSwipyRefreshLayout.setRefreshing(true);
			}
			pageStr = 1;
			getDatas(Constants.fund_code,false);
		}
	}

	private TextView title_item_back;
	private TextView title_item_message;
	private TextView title_item_right;

	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_message = (TextView) findViewById(R.id.title_item_message);
		title_item_right =  (TextView) findViewById(R.id.title_item_right);
		mListView = (ListView) findViewById(R.id.fund_details_listview);
		layout_details_bt_edit = (Button) findViewById(R.id.layout_details_bt_edit);
		layout_details_bt_delete = (Button) findViewById(R.id.layout_details_bt_delete);
		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
		// Must come after mListView is found, because initHeaderView attaches the header to that
		// list.
		initHeaderView();
	}

	private TextView fund_details_code;// 基金代码
	private TextView fund_details_type;// 类型
	private TextView fund_details_name;// 基金名称
	private TextView fund_details_abonus_mode;// 分红方式
	private RelativeLayout fund_details_rl_fund_archives_entry;//基金档案入口
	private TextView fund_details_floating_income;// 浮动收益
	private TextView fund_details_accumulated_earnings;// 累计收益
	private TextView fund_details_market_value;// 持有金额
	private TextView fund_details_holding_cost_item;// 成本
	private TextView fund_details_holding_cost;// 成本
	private TextView fund_details_holding_share;// 持有份额

	private LineChart mChart;

	private void initHeaderView() {
		// Inflated without a parent and attached with addHeaderView, so the summary and chart
		// scroll together with the history rows.
		View headerView = View.inflate(this, R.layout.activity_fund_details_title, null);
		fund_details_code = (TextView) headerView.findViewById(R.id.fund_tv_code);
		fund_details_name = (TextView) headerView.findViewById(R.id.fund_tv_name);
		fund_details_type = (TextView) headerView.findViewById(R.id.fund_tv_type);
		fund_details_floating_income = (TextView) headerView.findViewById(R.id.fund_details_floating_income);
		fund_details_holding_cost = (TextView) headerView.findViewById(R.id.fund_details_holding_cost);
		fund_details_holding_cost_item = (TextView) headerView.findViewById(R.id.fund_details_holding_cost_item);
		fund_details_holding_share = (TextView) headerView.findViewById(R.id.fund_details_holding_share);
		fund_details_abonus_mode = (TextView) headerView.findViewById(R.id.fund_details_abonus_mode);
		fund_details_market_value = (TextView) headerView.findViewById(R.id.fund_details_market_value);
		fund_details_accumulated_earnings = (TextView) headerView.findViewById(R.id.fund_details_accumulated_earnings);
		fund_details_rl_fund_archives_entry = (RelativeLayout) headerView.findViewById(R.id.fund_details_rl_fund_archives_entry);
		mChart = (LineChart) headerView.findViewById(R.id.chart1);
		setLineChart();
		mListView.addHeaderView(headerView);
	}

	/**
	 * Configures the chart once; updateData later supplies the real axis range and the points
	 * through setData.
	 */
	private void setLineChart() {
		mChart.setOnChartGestureListener(this);
		mChart.setOnChartValueSelectedListener(this);
		mChart.setDrawGridBackground(false);
		// no description text
		mChart.setDescription("");
		mChart.setNoDataTextDescription("");
		mChart.setNoDataText("");

		// enable value highlighting
		mChart.setHighlightEnabled(true);

		// enable touch gestures
		mChart.setTouchEnabled(true);

		// enable scaling and dragging
		mChart.setDragEnabled(true);
		mChart.setScaleEnabled(false);
		mChart.setPinchZoom(true);

		MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
		mChart.setMarkerView(mv);
		// This later call overrides the setHighlightEnabled(true) above, so tapping does not
		// highlight values even though a marker view is set.
		mChart.setHighlightEnabled(false);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(1);
		xAxis.setAxisLineColor(Color.rgb(235, 235, 235));
		xAxis.setTextColor(Color.rgb(209, 208, 208));
		xAxis.setTextSize(8f);



		leftAxis = mChart.getAxisLeft();
		leftAxis.removeAllLimitLines(); // reset all limit lines to avoid
										// overlapping lines
		leftAxis.setAxisMinValue(0f);
		leftAxis.setAxisMaxValue(1f);
		leftAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// Shows axis labels with four decimals, for example 1.2 becomes "1.2000".
				DecimalFormat df=new DecimalFormat("0.0000");
				return df.format(value);
			}

		});
		leftAxis.setLabelCount(10);
		// With an explicit minimum set, this keeps the axis from being forced down to zero.
		leftAxis.setStartAtZero(false);
		leftAxis.setShowOnlyMinMax(false);
		leftAxis.setAxisLineWidth(0f);
		leftAxis.setGridColor(Color.rgb(235, 235, 235));
		leftAxis.setAxisLineColor(Color.rgb(235, 235, 235));
		leftAxis.setTextColor(Color.rgb(209, 208, 208));

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);

		Legend l = mChart.getLegend();
		l.setForm(Legend.LegendForm.LINE);
		l.setEnabled(false);

	}


	@Override
	protected void setUpView() {
		// The fund code is stored in the static Constants.fund_code, which the refresh listener
		// and the event handler read later instead of mFundBean.
		mFundBean = (FundBean) getIntent().getSerializableExtra(FUND_BEAN_DATA);
		Constants.fund_code = mFundBean.code;
		title_item_message.setText(getString(R.string.fund_details_meassage));
		title_item_right.setVisibility(View.VISIBLE);
		// The button named edit opens the redeem screen and the one named delete opens the
		// purchase screen (see onClick); these labels match those targets.
		layout_details_bt_edit.setText("记赎回");
		layout_details_bt_delete.setText("记申购");
		layout_details_bt_delete.setTextColor(getResources().getColor(R.color.color_da5162));
		pageStr = 1;
		// isShow is true only here, so the blocking loading dialog appears on the first load and
		// refreshes show just the swipe spinner.
		getDatas(Constants.fund_code,true);
	}

	private List<NAVBean> mNAVBeans;
	private SwipyRefreshLayout mSwipyRefreshLayout;
	private int pageStr = 1;
	private boolean isCash = false;
	/**
	 * A new adapter is created on every call, so a top refresh drops any pages that bottom pulls
	 * had appended.
	 */
	private void updateData(FundDataBean fundDataBean) {
		mNAVBeans = fundDataBean.nav_list;
		adapter = new FundDetailsHistoryAdapter(FundDetailsActivity.this, mNAVBeans);
		mListView.setAdapter(adapter);
		fund_details_code.setText(fundDataBean.code);
		fund_details_type.setText(fundDataBean.cat);
		fund_details_name.setText(fundDataBean.nickname);
		
		String fundAbonusMode = getString(R.string.message_abonus_reinvest);
		// Only the exact value "CASH" shows the cash label; any other value shows reinvest.
		if (fundDataBean.dividend_type.equals("CASH")) {
			fundAbonusMode = getString(R.string.message_abonus_cash);
		}
		fund_details_abonus_mode.setText(fundAbonusMode);
		//浮动收益
		StringUtils.setIncrementStr(this, fundDataBean.info.increment,fund_details_floating_income,false);

		//持有金额
		fund_details_market_value.setText(NumberUtil.numberFormat(fundDataBean.info.value));

		//成本
		fund_details_holding_cost_item.setText("单位成本");
		// Unit cost is shown with four decimals.
		fund_details_holding_cost.setText(NumberUtil.strNumberFormat(fundDataBean.info.hold,4));

		//持有份额
		fund_details_holding_share.setText(NumberUtil.numberFormat(fundDataBean.info.shares));

		//累计收益
		StringUtils.setIncrementStr(this, fundDataBean.info.increment_accumulated,fund_details_accumulated_earnings,false);

		// The chart is drawn only when at least five NAV rows exist. With fewer, the axis range
		// and chart data are left as they were.
		if(fundDataBean.nav_list != null && fundDataBean.nav_list.size()>=5) {
			NumberUtil.strNumberFormat(fundDataBean.nav_list.get(0).NAV, 4);

			// Padding of 0.010 on each side: for example, min 1.2000 and max 1.2500 give an axis
			// from 1.1900 to 1.2600.
			float max = Float.parseFloat(fundDataBean.graph.max);
			float min = Float.parseFloat(fundDataBean.graph.min);
			leftAxis.setAxisMinValue(min - 0.010f);
			leftAxis.setAxisMaxValue(max + 0.010f);
			ArrayList<NAVBean> nbean = new ArrayList<NAVBean>();
			ArrayList<Entry> entries = new ArrayList<Entry>();
			ArrayList<String> marks = new ArrayList<String>();
			// Inserting each row at index 0 reverses the first five rows, so nav_list item 0 ends
			// up at x=4, the rightmost point.
			for (int i = 0; i < 5; i++) {
				NAVBean data = fundDataBean.nav_list.get(i);
				nbean.add(0, data);
			}
			for (int i = 0; i < 5; i++) {
				NAVBean bean = nbean.get(i);
				float gsdata = Float.parseFloat(bean.NAV);
 
				entries.add(new Entry(gsdata, i));
				// The ISO 8601 day is turned into yyyy-MM-dd text and then reformatted to a
				// month.day label, one label per point, so labels and entries stay the same
				// length.
				marks.add(DateUtil.format(DateUtil.format(DateUtil.getDateForISO8601(bean.day), "yyyy-MM-dd"), "MM.dd"));
			}
			setData(marks,entries);
		}
		
	}

	private void getDatas(String code,final boolean isShow){
		if(isShow){
			showLoading();
		}
		// Failures are ignored, so the previous content stays on screen. onFinish closes the
		// dialog (if shown) and the spinner whatever the outcome.
		FundService.getFundDatas(code, new DefaultHttpResponseHandler<GetFundBean>() {
			@Override
			public void onSuccess(int statusCode, GetFundBean responseData) {
				data = responseData.data;
				updateData(data);
			}
			
			@Override
			public void onFinish() {
				if(isShow){
					dismissLoading();
				}
				if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
					mSwipyRefreshLayout.setRefreshing(false);
				}
			}
			
			
			
			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
			}
		});
	}
	
	/**
	 * Fetches one more page of NAV rows as a string page number. With no adapter yet, the rows
	 * become the list. Otherwise they are appended to mNAVBeans, which is the same list the
	 * adapter already holds.
	 */
	private void getDatasByPage(String code,String pagestr){
		FundService.getNAVDatas(code, pagestr, "", new DefaultHttpResponseHandler<GetNAVBean>() {
			@Override
			public void onSuccess(int statusCode, GetNAVBean responseData) {
				List<NAVBean> mdata = responseData.data;
				if(adapter==null){
					mNAVBeans = mdata;
					adapter = new FundDetailsHistoryAdapter(FundDetailsActivity.this, mNAVBeans);
					mListView.setAdapter(adapter);
				}else{
					mNAVBeans.addAll(mdata);
					adapter.SetDatas(mNAVBeans);
					adapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				// Undoes the increment made before the request, so the next bottom pull retries
				// the same page. For example, pageStr goes 1, then 2 on the pull, then back to 1
				// on failure, and the next pull asks for page 2 again.
				pageStr--;
			}
			
			@Override
			public void onFinish() {
				if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
					mSwipyRefreshLayout.setRefreshing(false);
				}
			}
		});
		
	}
	
	@Override
	protected void setListener() {
		title_item_back.setOnClickListener(this);
		layout_details_bt_delete.setOnClickListener(this);
		layout_details_bt_edit.setOnClickListener(this);
		title_item_right.setOnClickListener(this);
		fund_details_abonus_mode.setOnClickListener(this);
		fund_details_rl_fund_archives_entry.setOnClickListener(this);
		//添加一个下拉刷新
		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				// Top resets to page 1 and reloads the whole record. Bottom increments pageStr
				// before requesting, so the first bottom pull asks for page 2.
				switch (direction) {
				case TOP:
					pageStr = 1;
					getDatas(Constants.fund_code,false);
					break;
				case BOTTOM:
					pageStr++;
					getDatasByPage(Constants.fund_code,pageStr+"");
					break;
				default:
					break;
				}
			}
		});
		
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		// One bundle shared by all cases; it stays empty when there is no data yet.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.fund_details_abonus_mode:
				edit();
				break;
			case R.id.fund_details_rl_fund_archives_entry:
				if(data != null) {
					openUrl(DispatchUtils.HOST_TRADE_FUND_DETAIL + DispatchUtils.PARAM_FUND_CODE + "=" + data.code);
				}
				break;
			case R.id.layout_details_bt_delete:

				if(data != null) {
					// Builds a FundBean from the latest response, including current shares, and
					// passes isEdit=2 and add_buy=2 for the purchase screen. Without data the
					// purchase screen opens with no extras.
					bundle.putSerializable("fundBean", new FundBean(data.code, null, data.nickname, data.cat, data.info.shares, ""));
					bundle.putInt("isEdit", 2);
					bundle.putInt("add_buy", 2);
					toIntent(FundPurchaseActivity.class, bundle);
				}else {
				toIntent(FundPurchaseActivity.class);
                }
				break;
			case R.id.layout_details_bt_edit:
				// Redeem needs the loaded record; with no data the tap does nothing.
				if(data != null){
				bundle.putSerializable("fundBean", new FundBean(data.code, null, data.nickname, data.cat, data.info.shares, ""));
				bundle.putInt("redeem_fund", 1);
				toIntent(FundRedeemActivity.class, bundle);
				}
				break;
			case R.id.title_item_back:
				Back();
				break;
			case R.id.title_item_right:
				if(data != null){
					// The record screen opens even without data, then with an empty bundle.
					bundle.putString("codeStr", data.code);}
				toIntent(RecordActivity.class, bundle);
				break;
			default:
				break;
		}
		// Reports every click to the analytics helper after the switch, whichever view was tapped.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Requests the opposite of the mode currently shown, for example a displayed cash label sends
	 * "REINVEST". isCash remembers which way was asked so the success callback can flip the label.
	 */
	private void changeMode(){
		
		isCash = false;
		// Read from the header text that updateData filled, so this depends on a completed load.
		final String code = fund_details_code.getText().toString().trim();
		String mode = fund_details_abonus_mode.getText().toString().trim();
		final String dividend_type ;
		// The decision rests on the label text, so it must equal the resource string exactly; any
		// other text is treated as reinvest and requests CASH.
		if (mode.equals(getString(R.string.message_abonus_cash))) {
			dividend_type = "REINVEST";
			isCash = true;
		}
		else {
			dividend_type = "CASH";
		}

		event("fund_detail_changed_dividend_type");
		AbonusService.setAbonusMode(code,dividend_type,"",new DefaultHttpResponseHandler<ReceiveHeader>() {
			
			@Override
			public void onSuccess(int statusCode, ReceiveHeader responseData) {
				if(responseData.success){
					showMessage("修改分红方式成功");
					// isCash false means CASH was requested, so the label becomes cash; true means
					// REINVEST was requested.
					if (!isCash) {
						fund_details_abonus_mode.setText(getString(R.string.message_abonus_cash));
					}else {
						fund_details_abonus_mode.setText(getString(R.string.message_abonus_reinvest));
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				// For each message key, that key's strings are joined with newlines, the trailing
				// newline is cut, and one message is shown per key. For example, ["a","b"] becomes
				// "a\nb".
				if(error!=null&&!error.success){
					Map<String, ArrayList<String>> maps = error.messages;
					for(Map.Entry<String, ArrayList<String>> map:maps.entrySet()){
						if(map.getValue()!=null&&map.getValue().size()>0){
							String sss = "";
							for(String na:map.getValue()){
								sss+=na+"\n";
							}
							if(sss.length()>0){
								showMessage(sss.substring(0, sss.length()-1));
							}
						}
					}
				}
			}
			
			@Override
			public void onFinish() {
			}
		});
		
		
	}
	private FundBean mFundBean;
	
	private void edit() {
		String content;
		// Funds with real trades get a warning that editing the ledger does not change the real
		// dividend mode.
		boolean hasTrade = mFundBean!= null && mFundBean.has_trade;
		if(hasTrade){
			content = "修改账本不会变更真实交易的分红方式，确认修改？";
		}else{
			content = "是否修改分红方式？";
		}
		String textLeft = "取消";
		String textRight = "确认";

		DialogUtils.OnTwoButtonDialog(this, content, textLeft, textRight, new DialogUtils.OnCommonTwoButtonClickListener() {
			@Override
			public void onLeftButtonClick() {
			}

			@Override
			public void onRightButtonClick() {
				// Only the confirm button sends the change; cancel just closes the dialog.
				changeMode();
			}
		}).show();
	}

	/**
	 * 设置高,低脚标*
	 */
	private YAxis leftAxis;
	/**
	 * Draws one pink line with no circles, fill or value text. xVals gives the x labels and must
	 * have one entry per point; updateData passes five of each.
	 */
	private void setData(ArrayList<String> xVals,ArrayList<Entry> yVals) {
		LineDataSet set1;
		set1 = new LineDataSet(yVals, "");
		set1.setColor(Color.rgb(255, 103, 145));
		set1.setCircleColor(Color.rgb(255, 103, 145));
		set1.setLineWidth(2f);
		set1.setCircleSize(1f);
		set1.setDrawCircleHole(false);
		set1.setValueTextSize(10f);
		set1.setFillAlpha(65);
		set1.setFillColor(Color.rgb(255, 103, 145));
		set1.setDrawCubic(false);
		set1.setDrawFilled(false);
		set1.setDrawCircles(false);
		set1.setDrawValues(false);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1); // add the datasets

		// create a data object with the datasets
		LineData data = new LineData(xVals, dataSets);
		// set data
		mChart.setData(data);

	}

	@Override
	public void onChartLongPressed(MotionEvent me) {
		
	}

	@Override
	public void onChartDoubleTapped(MotionEvent me) {
	}

	@Override
	public void onChartSingleTapped(MotionEvent me) {
	}

	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
	}

	@Override
	public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
	}

	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {
	}
	
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
	}

	@Override
	public void onNothingSelected() {
	}
	
	private LoadingDialogFragment fragment;
	/**
	 * Reuses a single dialog fragment, and the isAdded check keeps a second show call from adding
	 * it twice.
	 */
	public void showLoading() {
		if (fragment == null) {
			fragment = LoadingDialogFragment.newInstance();
		}
		if (!fragment.isAdded()) {
			FragmentManager fm = getSupportFragmentManager();
			fragment.show(fm, "funddetailloading");
		}
	}

	public void dismissLoading(){
		if(fragment!=null){
			fragment.dismiss();
		}
	}
		
	@Override
	protected void onPause() {
		super.onPause();
		// Closes the loading dialog when the screen loses focus, so it is not left up while
		// another screen is in front.
		dismissLoading();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public JSONObject getTrackProperties() throws JSONException {

			// Adds the fund code as product_code to tracking properties when a fund was passed in,
			// and otherwise falls back to the base properties.
			return mFundBean != null ? SensorsAPIWrapper.getJSONObject(new Object[]{"product_code", mFundBean.code}) :
					super.getTrackProperties();

	}

	@Override
	protected String getPageTitle(){
		return "记账-基金详情页";
	}

	@Override
	public String getScreenUrl() {
		// Fixed identifier reported for screen tracking, used together with the fixed page title
		// above.
		return "jijindou://book_fund_detail";
	}
}
