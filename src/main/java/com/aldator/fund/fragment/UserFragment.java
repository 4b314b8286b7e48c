/*
 * Drives the account panel of a user screen. It shows a logged-in layout (the name and a logout
 * button) or a logged-out one (the account block with the login and register buttons), and opens
 * other activities on taps. It also keeps the cached session in FundApplication shared preferences
 * in step with the server. Profile data flows from UserService.GetMe into preferences and back out
 * through setData, which reads FundApplication.isLogin and the stored name to choose the layout.
 * Logout clears the same keys, redraws and calls getMe again, and EventBus lets outside code
 * request an update by posting an Integer.
 */
package com.aldator.fund.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.activity.AboutActivity;
import com.aldator.fund.activity.FeedBackActivity;
import com.aldator.fund.activity.LoginActivity;
import com.aldator.fund.activity.MainActivity;
import com.aldator.fund.activity.RecordActivity;
import com.aldator.fund.activity.RegisterActivity;
import com.aldator.fund.activity.WebActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetUserBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.UserService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class UserFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout user_ll_account;
	private TextView user_tv_mobile;
	private Button user_bt_logout;
	private TextView user_tv_record;
	private Button user_bt_login;
	private Button user_bt_register;

	private TextView user_tv_about;
	/**
	 * Root view, filled from getView in onActivityCreated; onCreateView returns a local of the
	 * same name, so this field stays null until then.
	 */
	private View view;
	private FragmentActivity activity;
	private TextView user_tv_feedback;
	private TextView user_tv_help;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user, null);
		// Paired with unregister in onDestroy; EventBus holds registered subscribers, so without
		// that call a destroyed fragment would keep receiving events.
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// view and activity are assigned before the superclass call, so they are already set if
		// the base class wires up views from there.
		view = getView();
		activity = getActivity();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void findViewId() {
		user_tv_about = (TextView) view.findViewById(R.id.user_tv_about);
		user_bt_logout = (Button) view.findViewById(R.id.user_bt_logout);

		user_bt_login = (Button) view.findViewById(R.id.user_bt_login);
		user_bt_register = (Button) view.findViewById(R.id.user_bt_register);

		user_tv_record = (TextView) view.findViewById(R.id.user_tv_record);
		user_ll_account = (LinearLayout) view
				.findViewById(R.id.user_ll_account);
		user_tv_mobile = (TextView) view.findViewById(R.id.user_tv_mobile);
		user_tv_feedback = (TextView) view.findViewById(R.id.user_tv_feedback);
		user_tv_help = (TextView) view.findViewById(R.id.user_tv_help);
	}

	@Override
	protected void setUpView() {

	}

	@Override
	protected void setListener() {

		user_tv_about.setOnClickListener(this);
		user_bt_logout.setOnClickListener(this);
		user_tv_record.setOnClickListener(this);
		user_bt_login.setOnClickListener(this);
		user_bt_register.setOnClickListener(this);
		user_tv_feedback.setOnClickListener(this);
		user_tv_help.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_bt_login:
			Bundle bundle = new Bundle();
			bundle.putInt("isToMain", 1);
			toIntent(LoginActivity.class, bundle);
			break;
		case R.id.user_bt_register:
			toIntent(RegisterActivity.class);
			break;
		case R.id.user_tv_record:
			toIntent(RecordActivity.class);
			break;
		case R.id.user_tv_about:
			toIntent(AboutActivity.class);
			break;
		case R.id.user_tv_help:
			// The help page opens in WebActivity, with its URL and title read from string
			// resources through the cached activity.
			Bundle mBundle = new Bundle();
			mBundle.putString("weburl", activity.getString(R.string.url_user_help));
			mBundle.putString("title_name", activity.getString(R.string.user_help_message));
			toIntent(WebActivity.class, mBundle);
			break;
		case R.id.user_tv_feedback:
			toIntent(FeedBackActivity.class);
			break;
		case R.id.user_bt_logout:
			logout();
			break;
		}
	}

	private void logout() {
		UserService.logout(new DefaultHttpResponseHandler<GetUserBean>() {

			@Override
			public void onSuccess(int statusCode, GetUserBean userBean) {
				// Only a response whose success flag is true changes state; a false flag or a
				// failure callback leaves the session and the UI as they were.
				if (userBean.success) {
					showMessage("退出成功");
					FundApplication.setSharedPreferences("token", "");
					FundApplication.setSharedPreferences("uid", "");
					FundApplication.setSharedPreferences("name", "");
					FundApplication.setSharedPreferences("can_login", false);
					user_ll_account.setVisibility(View.VISIBLE);
					user_tv_mobile.setVisibility(View.GONE);
					user_bt_logout.setVisibility(View.GONE);
					// getActivity returns null once the fragment is detached, so the home refresh
					// and menu close are skipped then; the cast expects MainActivity as the host.
					MainActivity mMainActivity = (MainActivity) getActivity();
					if (mMainActivity != null) {
						mMainActivity.updateHome(); // 刷新首页
						mMainActivity.closeSlidingMenu();
					}
					// Fetches the profile again, so preferences end up holding whatever the server
					// reports after logout.
					getMe();
				}
			}

			@Override
			public void onFalure(int statusCode, ErrorInfo errorInfo) {
			}

			@Override
			public void onFinish() {
			}
		});
	}

	/**
	 * Public refresh entry, also used by onEventMainThread. It redraws from the cached session
	 * first, then fetches the profile, which redraws again on success.
	 */
	public void update() {
		setData();
		getMe();
	}

	private void setData() {
		if (FundApplication.isLogin()) {
			String name = FundApplication.getSharedPreferences("name");

			// The views are null until findViewId has run, so an early update returns here without
			// touching the UI; getMe still runs afterwards.
			if (user_tv_mobile == null || user_ll_account == null
					|| user_bt_logout == null) {
				return;
			}
			user_ll_account.setVisibility(View.GONE);
			user_tv_mobile.setVisibility(View.VISIBLE);
			user_bt_logout.setVisibility(View.VISIBLE);
			user_tv_mobile.setText(name);
		} else {
			if (user_tv_mobile == null || user_ll_account == null
					|| user_bt_logout == null) {
				return;
			}
			user_tv_mobile.setVisibility(View.GONE);
			user_ll_account.setVisibility(View.VISIBLE);
			user_bt_logout.setVisibility(View.GONE);
		}
	}

	private void getMe() {
		UserService.GetMe(new DefaultHttpResponseHandler<GetUserBean>() {

			@Override
			public void onSuccess(int statusCode, GetUserBean userBean) {
				// With data present the profile is copied into preferences and the panel is
				// redrawn; can_login is stored under both can_login and isBound.
				if (userBean.success && userBean.data != null) {
					FundApplication.setSharedPreferences("token",
							userBean.data.uid);
					FundApplication.setSharedPreferences("uid",
							userBean.data.uid);
					FundApplication.setSharedPreferences("name",
							userBean.data.name);
					FundApplication.setSharedPreferences("can_login",
							userBean.data.can_login);
					FundApplication.setSharedPreferences("isBound",
							userBean.data.can_login);
					setData();
				} else {
					FundApplication.setSharedPreferences("token", "");
					FundApplication.setSharedPreferences("uid", "");
					FundApplication.setSharedPreferences("name", "未登录");
					FundApplication.setSharedPreferences("can_login", false);
					FundApplication.setSharedPreferences("isBound", true);
				}
			}

			@Override
			public void onFalure(int statusCode, ErrorInfo errorInfo) {
				// Only an ErrorInfo whose success is false resets the session; a null errorInfo
				// changes nothing.
				if (null != errorInfo && !errorInfo.success) {
					FundApplication.setSharedPreferences("token", "");
					FundApplication.setSharedPreferences("uid", "");
					FundApplication.setSharedPreferences("name", "未登录");
					FundApplication.setSharedPreferences("can_login", false);
					FundApplication.setSharedPreferences("isBound", true);
					for (Map.Entry<String, ArrayList<String>> item : errorInfo.messages
							.entrySet()) {
						if (item.getValue() != null && item.getValue().size() > 0) {
							String showStr = "";
							for (String message : item.getValue()) {
								showStr += message + "\n";
							}
							if (showStr.length() > 0) {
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

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus 2 calls methods named onEventMainThread on the main thread for each event of the
	 * parameter type, so any Integer posted to the default bus arrives here; only 2 and 3 trigger
	 * update.
	 */
	public void onEventMainThread(Integer integer) {
		if (integer.intValue() == 2
				|| integer.intValue() == 3) {
			update();
		}
	}

}
