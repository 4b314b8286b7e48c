/*
 * Records a fund purchase, either as a new entry or as an edit of a RecordBean passed in the
 * launching Intent. setUpView reads the Intent extras (isEdit, add_buy, recordBean, fundBean,
 * isSimple) and sets isVisibility. That flag decides whether the fund is fixed in the info panel
 * (0) or picked through ObtainFundCodeActivity (1), and submit and getDate both read it. Choosing
 * a confirm date calls getDate, which fetches the net value into the form while a loading dialog
 * shows. submit validates the form, converts the fee from a percent to a fraction, sends it
 * through SetDataUtil and, for new purchases, also writes it to the local DBService.
 */
package com.aldator.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.FundBean;
import com.aldator.fund.domain.network.FundInfoBean;
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.impl.ResponseErrorListener;
import com.aldator.fund.impl.SubmitListener;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DigitalUtil;
import com.aldator.oldpage.utils.RegularUtils;
import com.aldator.oldpage.utils.SetDataUtil;

/**
 * 简单基金添加购买
 */
public class FundPurchaseActivity extends BaseFragmentActivity implements View.OnClickListener{
	private TextView title_item_back,title_item_message,simple_tv_fund_code,simple_tv_fund_name,simple_tv_fund_type,simple_tv_date,simple_et_deal;
	private Button simple_bt_submit;
	private EditText simple_et_account,simple_et_redeem_lot;
	private LinearLayout simple_ll_date,fund_ll_info,fund_ll_info_nocontent;
	/**
	 * Analytics source from the Intent: the values 1 to 4 each select an event name in submit, and
	 * any other value sends no event.
	 */
	private int add_buy;
	private RecordBean recordBean;//编辑时的bean
	/**
	 * 1 means edit an existing record (recordBean) and 0 means a new purchase; edit mode locks the
	 * fund code and skips the local database write.
	 */
	private int isEdit;
	private FundBean fundBean;
	private LoadingDialogFragment fragment;
	
	private int isVisibility;//基金信息是否可见 0-可见，1-不可见
	private TextView fund_tv_code,fund_tv_name,fund_tv_type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views already exist for any findViewById
		// lookup that runs from there.
		setContentView(R.layout.activity_fund_purchase);
		super.onCreate(savedInstanceState);
	}
		
	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_message = (TextView) findViewById(R.id.title_item_message);
		
		simple_tv_fund_code = (TextView) findViewById(R.id.simple_tv_fund_code);
		simple_tv_fund_name = (TextView) findViewById(R.id.simple_tv_fund_name);
		simple_tv_fund_type = (TextView) findViewById(R.id.simple_tv_fund_type);
		simple_tv_date = (TextView) findViewById(R.id.simple_tv_date);
		simple_bt_submit = (Button) findViewById(R.id.simple_bt_submit);
		
		simple_et_deal = (TextView) findViewById(R.id.simple_et_deal);
		simple_et_redeem_lot = (EditText) findViewById(R.id.simple_et_redeem_lot);
		simple_et_account =(EditText) findViewById(R.id.simple_et_account);
		
		simple_ll_date = (LinearLayout) findViewById(R.id.simple_ll_date);
		fund_ll_info = (LinearLayout) findViewById(R.id.fund_ll_info);
		fund_ll_info_nocontent = (LinearLayout) findViewById(R.id.fund_ll_info_nocontent);
		fund_tv_code = (TextView) findViewById(R.id.fund_tv_code);
		fund_tv_name = (TextView) findViewById(R.id.fund_tv_name);
		fund_tv_type = (TextView) findViewById(R.id.fund_tv_type);
	}

	@Override
	protected void setUpView() {
		title_item_message.setText(getString(R.string.fund_purchase_message));
		Intent intent = getIntent();
		isEdit = intent.getIntExtra("isEdit", 0);
		add_buy = intent.getIntExtra("add_buy", 0);
		recordBean = (RecordBean) intent.getSerializableExtra("recordBean");
		// Edit mode needs both the flag and the record; if recordBean is missing, the screen falls
		// through to the new-purchase branches below.
		if(isEdit == 1 && recordBean != null){
			title_item_message.setText(getString(R.string.fund_purchase_message));
			fund_ll_info_nocontent.setVisibility(View.GONE);
			fund_ll_info.setVisibility(View.VISIBLE);
			isVisibility = 0;
			String date = DateUtil.getDateForISO8601(recordBean.confirm_time);
			simple_tv_date.setText(date);
			fund_tv_code.setText(recordBean.fund.code);
			fund_tv_name.setText(recordBean.fund.nickname);
			fund_tv_type.setText(recordBean.fund.cat);
			
			//格式化
			simple_et_deal.setText(DigitalUtil.strNumberFormat(recordBean.NAV,4));
			simple_et_account.setText(recordBean.money);
			//费率以小数回传，转换为百分数显示
			float cost =  (Float.parseFloat(recordBean.cost)*100);
			String costStr = DigitalUtil.strNumberFormat(cost+"", 2);
			simple_et_redeem_lot.setText(costStr);
		}else{
			fundBean = (FundBean) intent.getSerializableExtra("fundBean");
			int isSimple = intent.getIntExtra("isSimple", 0);
			// A fund passed in with isSimple 0 is shown fixed in the info panel; otherwise the
			// user must pick one, and submit reads the simple_tv_* fields instead.
			if(fundBean != null && isSimple ==0){
				fund_ll_info_nocontent.setVisibility(View.GONE);
				fund_ll_info.setVisibility(View.VISIBLE);
				isVisibility = 0;
				fund_tv_code.setText(fundBean.code);
				fund_tv_name.setText(fundBean.nickname);
				fund_tv_type.setText(fundBean.cat);
			}else{
				title_item_message.setText(R.string.message_add_purchase);
				fund_ll_info_nocontent.setVisibility(View.VISIBLE);
				fund_ll_info.setVisibility(View.GONE);
				isVisibility = 1;
			}
		}
	}
	
	@Override
	protected void setListener() {
		title_item_back.setOnClickListener(this);
		simple_ll_date.setOnClickListener(this);
		simple_bt_submit.setOnClickListener(this);
		simple_tv_fund_code.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_item_back:
			Back();
			break;
		
		/**
		 * 基金代码
		 */
		case R.id.simple_tv_fund_code:
			if(isEdit == 0)setFundInfo();//编辑的时候只能选择日期
			break;
			
		/**
		 * 净值确认日
		 */	
		case R.id.simple_ll_date:
			String date= simple_tv_date.getText().toString().toString();
			showPopupWindow(v, simple_tv_date, date);
			break;
		case R.id.simple_bt_submit:
			submit();
			break;
		
		default:
			break;
		
		}
	}


	/**
	 * 提交
	 */
	private void submit() {
		
		// These defaults come from the picker-filled simple_tv_* views; when the info panel is in
		// use, the three fund fields are overwritten just below.
		String fund_code=simple_tv_fund_code.getText().toString().trim();//基金代码
		String fund_name =simple_tv_fund_name.getText().toString().trim();//基金名称
		String fund_type = simple_tv_fund_type.getText().toString().trim();//基金类型
		String fund_netval = simple_et_deal.getText().toString().trim();//基金净值
		String fund_shares = simple_et_redeem_lot.getText().toString().trim();//申购费率
		String buy_account=simple_et_account.getText().toString().trim();//申购金额
		String fund_confirmdate = simple_tv_date.getText().toString().trim();//基金申购确认日期
		
		if(isVisibility == 0){
			fund_code=fund_tv_code.getText().toString().trim();//基金代码
			fund_name =fund_tv_name.getText().toString().trim();//基金名称
			fund_type = fund_tv_type.getText().toString().trim();//基金类型
		}
		
		// Checks run in order and stop at the first failure, so only one message shows at a time;
		// a blank fee is not an error and becomes "0".
		if(TextUtils.isEmpty(fund_code)){
			showMessage("基金代码不能为空");
			return;
		}
		else if(TextUtils.isEmpty(fund_name) || TextUtils.isEmpty(fund_type)){
			showMessage("基金信息不能为空");
			return;
		}
		else if(TextUtils.isEmpty(fund_confirmdate)){
			showMessage("申购确认日不能为空");
			return;
		}
		else if(TextUtils.isEmpty(fund_netval)){
			showMessage("申购净值不能为空");
			return;
		}
		if(TextUtils.isEmpty(fund_shares)){
			fund_shares="0";
		}
		if(TextUtils.isEmpty(buy_account)){
			showMessage("申购金额不能为空");
			getFocus(simple_et_account);
			return;
		}
		else if(!RegularUtils.isLot(fund_shares)){
			showMessage(getString(R.string.error_message_purchase_lot_format));
			simple_et_redeem_lot.setText("");
			getFocus(simple_et_redeem_lot);
			return;
		}
		else if(RegularUtils.isAmount(buy_account) || !RegularUtils.isLot(buy_account)){
			showMessage(getString(R.string.error_message_purchase_money_format));
			simple_et_account.setText("");
			getFocus(simple_et_account);
			return;
		}
		// The fee is typed as a percent: "1.2" becomes 0.012 and passes, while "2" becomes 0.02
		// and falls to the inner else. The blank default "0" gives 0.0 and passes. The fraction,
		// not the typed percent, is what gets sent and stored.
		if(RegularUtils.isNumber(fund_shares)){
			Float number = Float.parseFloat(fund_shares)/100;
			if(number <=0.015){
				fund_shares = number+"";
				//提交按钮不可点击
				simple_bt_submit.setClickable(false);
				// An edit is submitted by record uid and returns early, so neither the analytics
				// switch nor the local database write runs for edits.
				if(isEdit == 1 && recordBean != null){
					event("edit_buy_fund_submit");
					SetDataUtil.EditSendFundInfo(recordBean.uid,fund_confirmdate,fund_netval,fund_shares,buy_account,new SubmitListener() {
						@Override
						public void SubmitFinish(Boolean flag) {
							// Both callbacks re-enable the button, so a failed request lets the
							// user retry.
							simple_bt_submit.setClickable(true);
							if(flag){
								popAllToMain(false);
							}
						}
						@Override
						public void SubmitError(String mStr) {
							simple_bt_submit.setClickable(true);
							showMessage(mStr);
						}
					});
					return;
				}
				if(add_buy == 1){
					event("add_buy_fund_submit");
				}else if(add_buy == 2){
					event("buy_fund_from_detail_submit");
				}else if(add_buy == 3){
					event("buy_fund_from_home_submit");
				}else if(add_buy == 4){
					event("buy_fund_from_search_submit");
				}
				
				SetDataUtil.sendFundInfo(fund_code,fund_confirmdate,fund_netval,fund_shares,buy_account,new SubmitListener() {
					@Override
					public void SubmitFinish(Boolean flag) {
						simple_bt_submit.setClickable(true);
						if(flag){
							popAllToMain(true);
						}
					}
					@Override
					public void SubmitError(String mStr) {
						simple_bt_submit.setClickable(true);
						showMessage(mStr);
					}
				});
				//补充将数据传输到数据库
				
				AndroidUtils.GetUniqueFlag(this);
				// This insert runs as soon as sendFundInfo is issued, without waiting for
				// SubmitFinish. It stores the fee as a fraction and the type "BUY".
				DBService dbService = DBService.getInstance(this);
				dbService.addPurchase(fund_code,fund_name, fund_type, fund_confirmdate, fund_netval, fund_shares,buy_account,"BUY");
				
			}else{
				simple_et_redeem_lot.setText("");
				showMessage("申购费率请输入0－1.5%的数字");
				getFocus(simple_et_redeem_lot);
			}
		}else{
			simple_et_redeem_lot.setText("");
			getFocus(simple_et_redeem_lot);
			showMessage("申购费率请输入0－1.5%的数字");
		}
		
	}

	/**
	 * 根据日期获取净值
	 */
	@Override
	public void getDate(String day){
		// Uses the same fund source as submit, chosen by isVisibility; with no code yet there is
		// no fund to look up a net value for.
		String code = simple_tv_fund_code.getText().toString().trim();
		if(isVisibility == 0){
			code=fund_tv_code.getText().toString().trim();
		}
		if(!code.equals("")){
			showLoading();
			// getNetValue fills simple_et_deal and simple_tv_date itself; ResponseFinish closes
			// the loading dialog, and ResponseError only shows the message.
			SetDataUtil.getNetValue(code, day, simple_et_deal, simple_tv_date, new ResponseErrorListener() {
				@Override
				public void ResponseError(String mStr) {
					showMessage(mStr);
				}
				@Override
				public void ResponseFinish() {
					dismissLoading();
				}
			});
			
		}else{
			showMessage("基金代码为空");
		}
			
	}
	/**
	 * 跳转到选择基金界面
	 */
	private void setFundInfo() {
		Class<ObtainFundCodeActivity> c=ObtainFundCodeActivity.class;
		String code=simple_tv_fund_code.getText().toString().trim();
		// The current code is passed along with request code 0; the chosen fund comes back through
		// onActivityResult.
		toIntentForResult(c, code, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Branches on resultCode, not requestCode: 100 means the code picker returned a fund.
		switch (resultCode) {
		// 当从基金代码界面回来，传递值为100时
		case 100:
			if(intent != null){
				FundInfoBean mFundInfoBean = (FundInfoBean) intent.getSerializableExtra("resultFundInfo");
				//基金信息不为空时
				if(mFundInfoBean != null){
					simple_tv_fund_code.setText(mFundInfoBean.code);
					simple_tv_fund_name.setText(mFundInfoBean.nickname);
					simple_tv_fund_type.setText(mFundInfoBean.cat);
					//当基金代码改变时，确认日期和净值将会置空
					simple_tv_date.setText("");
					simple_et_deal.setText("");
					
				}
			}
			break;

		default:
			break;
		}
	
		super.onActivityResult(requestCode, resultCode, intent);
		
	}
	
	// 显示等待效果
	public void showLoading() {
		// One dialog instance is kept and reused; the isAdded check stops a second show while it
		// is already up.
		if (fragment == null) {
			fragment = LoadingDialogFragment.newInstance();
		}
		if (!fragment.isAdded()) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragment.show(fragmentManager, "fundpurchaseloading");			
		}
	}

	// 关闭等待效果
	public void dismissLoading() {
		if (fragment != null) {
			fragment.dismiss();
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// A dialog still shown from a getDate lookup is closed when the screen is paused.
		dismissLoading();
	}
	
}
