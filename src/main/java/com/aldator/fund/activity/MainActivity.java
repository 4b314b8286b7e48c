/*
 * Hosts the home screen: a title bar, a content area filled with a HomeFragment, and a sliding
 * side menu whose behind view holds a UserFragment. onCreate binds the title views before building
 * the menu, because the menu listeners use view_shadow. The menu is kept in the static field sm,
 * which the key handling and closeSlidingMenu read. A back press with an empty fragment back stack
 * needs a second press within three seconds before GHScreenManager.popAllActivityExceptMain is
 * called.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseSlidingFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.fund.fragment.HomeFragment;
import com.aldator.fund.fragment.UserFragment;
import com.aldator.oldpage.screen.GHScreenManager;
import com.aldator.fund.slidingmenu.SlidingMenu;

import java.util.Timer;
import java.util.TimerTask;

/** 主页面(侧拉) */
public class MainActivity extends BaseSlidingFragmentActivity implements
		View.OnClickListener {
	// 最上方的标题栏
	private ImageButton title_list, title_ibt_update;
	private HomeFragment mHomeFragment;
	
	// 侧拉菜单栏
	private UserFragment newsFragment;
    private Display display;
	public static SlidingMenu sm;

	private View view_shadow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        display = getWindowManager().getDefaultDisplay();
        // 设置布局
        setContentView(R.layout.activity_main);
		findViewById();
		// 获取自定义的左侧Fragment
		initSlidingMenu();
		// Screen width and height in pixels are published to the static Constants fields.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Constants.screen_w = dm.widthPixels;
		Constants.screen_h = dm.heightPixels;

		// 使用HomeFragment填充中间内容
		mHomeFragment = new HomeFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.above_layout_content, mHomeFragment);
		ft.commit();
	}

	/** 初始化侧拉菜单的设置 */
	private void initSlidingMenu() {
		// 初始化侧拉页面的视图
		LayoutInflater inflater = getLayoutInflater();
		View view_left_frame = inflater.inflate(R.layout.left_frame, null);
		this.setBehindContentView(view_left_frame);
		newsFragment = new UserFragment();
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.left_frame, newsFragment);
		ft.commit();

		// The menu is stored in the static sm, so onKeyDown depends on onCreate having run first.
		sm = this.getSlidingMenu();
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		sm.setFadeDegree((float) 0.35);

		sm.setTouchModeAbove(2);

		// The shadow over the content is shown only once the menu has fully opened and is hidden
		// on close; the user panel is refreshed separately, in the onOpen listener.
		sm.setOnCloseListener(new SlidingMenu.OnCloseListener() {

			@Override
			public void onClose() {

				view_shadow.setVisibility(View.GONE);
			}

		});
		sm.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

			@Override
			public void onOpened() {
				event("home_menu");
				view_shadow.setVisibility(View.VISIBLE);
			}

		});
		sm.setOnOpenListener(new SlidingMenu.OnOpenListener() {

			@Override
			public void onOpen() {
				newsFragment.update();
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		FragmentManager fm = getSupportFragmentManager();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 侧拉是否打开
			if (sm.isMenuShowing()) {
				// While the menu is showing, back goes to the base class instead of the exit
				// logic.
				return super.onKeyDown(keyCode, event);
			}
			// 回退栈是否无元素
			if (fm.getBackStackEntryCount() == 0) {
				// 双击退出程序
				// 用户是否确认退出
				if (isWaitingExit) {
					// Second press inside the window clears the flag before popping activities.
					isWaitingExit = false;
					GHScreenManager.getInstance().popAllActivityExceptMain(null);
					return flag;
				}
				// 用户第一次按下返回
				showMessage("再按一次返回退出程序");
				isWaitingExit = true;
				// First press arms the flag and schedules a one-shot task on the Timer's own
				// thread that disarms it after 3000 ms. Example: presses at 0 s and 2 s exit;
				// presses at 0 s and 4 s show the hint twice.
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						isWaitingExit = false;
					}
				}, 3000);
				return flag;
			}
		}
		// Back presses with fragments on the back stack fall through to the final else and reach
		// the base class.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			sm.toggle();
			return flag;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private boolean isWaitingExit = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// title
		case R.id.title_ibt_list:
			showMenu();
			break;
		case R.id.title_ibt_update:
			if (isNetworkAvaiable()) {
				mHomeFragment.update(true);
			}
			break;
		}

	}
	
	/**
	 * Does nothing before findViewById has bound the refresh button.
	 */
	public void isClick(boolean isClick) {
		if (title_ibt_update != null) {
			title_ibt_update.setClickable(isClick);
		}
	}

	public void updateHome() {
		if (mHomeFragment != null) {
			mHomeFragment.updateLogout();
		}
	}

	/**
	 * Uses toggle, so the outcome depends on the menu's current state.
	 */
	public void closeSlidingMenu() {
		if (sm != null) {
			sm.toggle();
		}
	}

	// -------------------------------------------------------------------------
	// 设置标题
	private void findViewById() {
		// Must run after setContentView; both title buttons route to this activity's onClick.
		title_list = (ImageButton) findViewById(R.id.title_ibt_list);
		title_ibt_update = (ImageButton) findViewById(R.id.title_ibt_update);

		view_shadow = (View) findViewById(R.id.view_Shadow);

		title_list.setOnClickListener(this);
		title_ibt_update.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
