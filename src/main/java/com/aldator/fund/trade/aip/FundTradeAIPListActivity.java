/*
 * Lists the user's scheduled investment plans for one product code and lets each plan be paused or
 * resumed behind a trade password. The list is fetched on every onResume with a loading dialog,
 * and again without one on a pull from the top. Row actions arrive through the FundAIPListListener
 * callbacks because the adapter is given this activity. resume stores the plan serial and its
 * status, then asks for a six-character password, which setMethod routes to pause or resume.
 * Success reloads the list, and failures show the server's messages, with special dialogs for
 * errno 6002 and 6007.
 */
package com.aldator.fund.trade.aip;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FundAIPListAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAIPSerialBean;
import com.aldator.fund.domain.network.GetMineAipBean;
import com.aldator.fund.domain.network.MineAipBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.impl.FundAIPListListener;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.trade.account.ResetTradePasswordActivity;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 定投管理页面
 */
public class FundTradeAIPListActivity extends BaseFragmentActivity implements View.OnClickListener, FundAIPListListener {

	@BindView(R.id.title_item_back)
	TextView mBackTv;
	@BindView(R.id.title_item_right)
	TextView mRightTv;
	@BindView(R.id.title_item_message)
	TextView mTitleTv;
	@BindView(R.id.aip_list_tv_listview)
	ListView mListView;
	@BindView(R.id.swipyrefreshlayout)
	SwipyRefreshLayout mSwipyRefreshLayout;
	@BindView(R.id.empty_ll_aip_list)
	LinearLayout mEmptyLl;

	/**
	 * Backing list handed to every adapter built in getAips; it is created in setUpView and only
	 * cleared and refilled after that.
	 */
	private ArrayList<MineAipBean> mFundTradeAipBeans;
	private FundAIPListAdapter fundAIPListAdapter;
	/**
	 * mAip_serial and status are written by resume() and read when the password is confirmed, so
	 * they always describe the last plan whose row action fired.
	 */
	private String mAip_serial;
	private int status = 0;

	private String fundCode;
	private LoadingDialogFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_trade_aip_list);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		ButterKnife.bind(this);

	}

	@Override
	protected void setUpView() {
		mRightTv.setVisibility(View.VISIBLE);
		fundCode = getIntent().getStringExtra(DispatchUtils.PARAM_PRODUCT_CODE);
		// The product code "m_wallet" gets fixed Chinese titles; every other code uses the string
		// resources.
		if ("m_wallet".equals(fundCode)) {
			mTitleTv.setText("定存管理");
			mRightTv.setText("定存记录");
		} else {
			mTitleTv.setText(R.string.title_fund_trade_aip_management);
			mRightTv.setText(R.string.title_fund_aip_record);
		}
		mFundTradeAipBeans = new ArrayList<>();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here also refreshes the list after returning from the record page or an edit
		// URL.
		getAips(true);
	}

	private void getAips(final boolean isShow) {
		// The empty view is hidden first and shown again only by a callback that ends with no rows
		// or an error.
		mEmptyLl.setVisibility(View.GONE);
		if (isShow) showLoading();
		ProductCommonService.mineAip(fundCode, new DefaultHttpResponseHandler<GetMineAipBean>() {
			@Override
			public void onSuccess(int statusCode, GetMineAipBean bean) {
				// When success is false, the old rows and adapter stay and the empty view is shown
				// as well.
				if (bean.success) {
					List<MineAipBean> beans = bean.data;
					// Items are replaced when at least one comes back. Otherwise the list is
					// cleared and the empty view is shown.
					if (beans!=null&&beans.size() > 0) {
						mFundTradeAipBeans.clear();
						mFundTradeAipBeans.addAll(beans);
						// A new adapter is built on each load, with this activity as its listener
						// for row actions.
						fundAIPListAdapter = new FundAIPListAdapter(FundTradeAIPListActivity.this, mFundTradeAipBeans, FundTradeAIPListActivity.this);
						mListView.setAdapter(fundAIPListAdapter);
					} else {
						mFundTradeAipBeans.clear();
						fundAIPListAdapter = new FundAIPListAdapter(FundTradeAIPListActivity.this, mFundTradeAipBeans, FundTradeAIPListActivity.this);
						mListView.setAdapter(fundAIPListAdapter);
						mEmptyLl.setVisibility(View.VISIBLE);
					}
				} else {
					mEmptyLl.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				mEmptyLl.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish() {
				// The loading dialog is dismissed only when this call showed it, and a
				// pull-to-refresh spinner is stopped either way.
				if (isShow)dismissLoading();
				if (mSwipyRefreshLayout!=null&&mSwipyRefreshLayout.isRefreshing())mSwipyRefreshLayout.setRefreshing(false);
			}
		});
	}

	@Override
	protected void setListener() {
		mBackTv.setOnClickListener(this);
		mRightTv.setOnClickListener(this);
		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				switch (direction) {
					// Only a pull from the top reloads; other directions do nothing here.
					case TOP:
						getAips(false);
						break;
				}
			}
		});
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_item_back:
				close();
				break;
			case R.id.title_item_right:
				// The record page always gets the resource title, even for "m_wallet", along with
				// an empty string and the type "SCHEDULE".
				FundTradeAIPRecordActivity.invoke(this, fundCode, "", "SCHEDULE", getString(R.string.title_fund_aip_record));
				break;
		}
		// Runs after the switch, so every click is reported, not only the two handled ids.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void resume(String aipSerial, String status) {
		mAip_serial = aipSerial;
		// status must be non-null. "NORMAL" maps to 0, meaning pause; any other value, such as
		// "PAUSE", maps to 1, meaning resume.
		if (status.equals("NORMAL")) {
			this.status = 0;
		} else {
			this.status = 1;
		}
		showPasswordDialog();
	}

	@Override
	public void edit(MineAipBean bean) {
		if (bean != null) {
			String url = bean.edit_url;
			// Only a non-empty edit_url is opened; otherwise the tap does nothing.
			if (url !=null&& url.length() > 0)
				DispatchUtils.open(this, url, false,false);
		}
	}

	/**
	 * 恢复定投接口
	 */
	private void aip_resume(String password) {
		ProductCommonService.resume(mAip_serial, fundCode, password, new DefaultHttpResponseHandler<GetAIPSerialBean>() {

			@Override
			public void onSuccess(int statusCode, GetAIPSerialBean result) {
				if (result.success) {
					showMessage(getString(R.string.message_aip_success));
					getAips(false);
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				if (error != null && !error.success) {
					Map<String, ArrayList<String>> map = error.messages;
					// Each map entry with a non-empty list produces its own message, so several
					// entries give several toasts or dialogs. For example, ["a","b"] is joined to
					// "a\nb\n" and trimmed to "a\nb". Errno 6002 offers re-entry or a password
					// reset, 6007 shows a single-button dialog, and anything else is a toast.
					for (Map.Entry<String, ArrayList<String>> entry : map.entrySet()) {
						ArrayList<String> values = entry.getValue();
						if (values != null && values.size() > 0) {
							String msg = "";
							for (String str : values) {
								msg = msg + str + "\n";
							}
							if (msg.length() > 0) {
								msg = msg.substring(0, msg.length() - 1);
								if (error.errno != null && error.errno.equals("6002")) {
									showMessageDialog(msg);
								} else if (error.errno != null && error.errno.equals("6007")) {
									showLimitDialog(msg);
								} else {
									showMessage(msg);
								}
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

	/**
	 * 暂停定投接口
	 */

	private void aip_pause(String password) {
		ProductCommonService.pause(mAip_serial, fundCode, password, new DefaultHttpResponseHandler<GetAIPSerialBean>() {

			@Override
			public void onSuccess(int statusCode, GetAIPSerialBean result) {
				if (result.success) {
					showMessage(getString(R.string.message_aip_success));
					getAips(false);
				}
			}

			@Override
			public void onFailure(int statusCode, ErrorInfo error) {
				// The error handling here is the same as in aip_resume.
				if (error != null && !error.success) {
					Map<String, ArrayList<String>> map = error.messages;
					for (Map.Entry<String, ArrayList<String>> entry : map.entrySet()) {
						ArrayList<String> values = entry.getValue();
						if (values != null && values.size() > 0) {
							String msg = "";
							for (String str : values) {
								msg = msg + str + "\n";
							}
							if (msg.length() > 0) {
								msg = msg.substring(0, msg.length() - 1);
								if (error.errno != null && error.errno.equals("6002")) {
									showMessageDialog(msg);
								} else if (error.errno != null && error.errno.equals("6007")) {
									showLimitDialog(msg);
								} else {
									showMessage(msg);
								}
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


	private void showPasswordDialog() {
		DialogUtils.VcodeDialog(this, new DialogUtils.OnCommonVcodeClickListener() {
			@Override
			public void onLeftButtonClick() {

			}
			@Override
			public void onRightButtonClick(String code) {
				// Only a non-empty, six-character code reaches setMethod; an empty or wrong-length
				// code only shows a message.
				if (TextUtils.isEmpty(code)) {
					showMessage(getString(R.string.message_trade_password_empty));
				} else if (code.length() != 6) {
					showMessage(getString(R.string.error_number_trade_password));
				} else {
					setMethod(code);
				}
			}
		}).show();
	}

	private void setMethod(String password) {
		// A status of 0 comes from a NORMAL plan, so it is paused; 1 resumes it.
		switch (status) {
			case 0://定投状态Normal,暂停定投
				aip_pause(password);
				break;
			case 1://定投状态非Normal,恢复定投
				aip_resume(password);
				break;
		}
	}

	private void showLimitDialog(String desc) {
		DialogUtils.OnSinglButtonDialog(this, desc, "确认", new DialogUtils.OnSingleButtonClickListener() {
			@Override
			public void onButtonClick() {

			}
		}).show();
	}

	private void showMessageDialog(String desc) {
		DialogUtils.OnTwoButtonDialog(this, desc, "重新输入", "忘记密码", new DialogUtils.OnCommonTwoButtonClickListener() {
			@Override
			public void onLeftButtonClick() {
				// Retrying reuses the stored mAip_serial and status, so the new password applies
				// to the same plan and action.
				showPasswordDialog();
			}

			@Override
			public void onRightButtonClick() {
				toIntent(ResetTradePasswordActivity.class);
			}
		}).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same path as the title back button and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void close() {
		Back();
	}

	public void showLoading() {
		// One dialog fragment is reused, and it is shown only when not already added and the
		// activity is not finishing, so repeated calls do not stack dialogs.
		if (fragment == null) {
			fragment = LoadingDialogFragment.newInstance();
		}
		if (!fragment.isAdded() && !isFinishing()) {
			FragmentManager fm = this.getSupportFragmentManager();
			fragment.show(fm, this.getClass().getName());
		}
	}
	@Override
	protected void onPause() {
		// Dismissing on pause keeps the dialog from lingering while another screen is open;
		// dismissAllowingStateLoss tolerates a call after the state is saved.
		dismissLoading();
		super.onPause();
	}

	public void dismissLoading() {
		if (fragment != null) fragment.dismissAllowingStateLoss();
	}

	@Override
	public String getScreenUrl() {
		// A fixed identifier string for this screen, returned to the base activity.
		return "jijindou://trade_aip_list";
	}
}
