/*
 * Runs a two-draw gesture-lock setup: the user draws a pattern, draws it again, and the pattern is
 * saved only if both draws match. LockPatternView reports each finished draw to onPatternDetected,
 * which sets the step field and calls updateView to apply that step's UI. The shared fields step,
 * choosePattern and confirm carry the state between callbacks and delayed Handler runnables. On a
 * match the pattern string goes to FundApplication.setLockState, an event is posted on EventBus,
 * and the screen closes; the forget link resets everything to the first step.
 */
package com.aldator.oldpage.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.view.LockPatternView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 重置手势密码
 */
public class LockResetupActivity extends BaseFragmentActivity implements
        LockPatternView.OnPatternListener,
        View.OnClickListener {

    private static final int STEP_1 = 1; // 绘制解锁图案
    private static final int STEP_2 = 2; // 第一次绘制完成
    private static final int STEP_3 = 3; // 再次绘制确认
    private static final int STEP_4 = 4; // 比较两次绘制的图案

    private LockPatternView lockPatternView;
    private TextView activity_lock_tv_forget_password;
    private TextView activity_lock_tv_title;
    private TextView activity_lock_tv_wrong;

    /**
     * Only the STEP_ values are used. setUpView sets it before any pattern callback can read it.
     */
    private int step; // 开始 未初始化
    /**
     * Null means no first draw has been accepted yet. onPatternDetected uses that to tell a first
     * draw from a confirming one.
     */
    private List<LockPatternView.Cell> choosePattern; // 第一次绘制图案的方式
    private boolean confirm = false; // 图案是否确认


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lock_setup);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        lockPatternView = (LockPatternView) findViewById(R.id.activity_lock_pattern);
        activity_lock_tv_forget_password = (TextView) findViewById(R.id.activity_lock_tv_forget_password);
        activity_lock_tv_title = (TextView) findViewById(R.id.activity_lock_tv_title);
        activity_lock_tv_wrong = (TextView) findViewById(R.id.activity_lock_tv_wrong);
    }

    @Override
    protected void setUpView() {
        // setUpView reads the views found by findViewId, so that lookup must already have
        // happened.
        step = STEP_1;
        updateView();
    }

    @Override
    protected void setListener() {
        lockPatternView.setOnPatternListener(this);
        activity_lock_tv_forget_password.setOnClickListener(this);
    }


    private void updateView() {
        switch (step) {
            // Full reset: dropping choosePattern makes the next accepted draw count as a first
            // draw again.
            case STEP_1:
                setTextColor(true, getString(R.string.title_lock_setup), "");
                choosePattern = null;
                confirm = false;
                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                break;
            case STEP_2:
                setTextColor(true, getString(R.string.title_lock_confirm),
                        getString(R.string.message_lock_reset));
                // Input stays off for the 500 ms pause, so no second draw can arrive before STEP_3
                // clears the grid.
                lockPatternView.disableInput();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        step = STEP_3;
                        updateView();
                    }
                }, 500);
                break;
            case STEP_3:
                activity_lock_tv_forget_password.setText(R.string.message_lock_reset);
                setTextColor(true, getString(R.string.title_lock_confirm),
                        getString(R.string.message_lock_reset));
                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                break;
            case STEP_4:
                // On a match, input stays disabled while the pattern is saved and the screen
                // closes, so no further draw is taken.
                if (confirm) {
                    lockPatternView.disableInput();
                    showMessage("设置成功");
                    FundApplication.setLockState(LockPatternView.patternToString(choosePattern));
                    EventBus.getDefault().post(String.valueOf(12));
                    Back();
                } else {
                    setTextColor(false, "两次绘制图案不同", getString(R.string.message_lock_reset));
                    lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    lockPatternView.enableInput();

                    // The wrong pattern stays visible for 500 ms before the grid is cleared; input
                    // is already re-enabled.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            lockPatternView.clearPattern();
                        }
                    }, 500);
                }
                break;
        }
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // A 3-cell draw is rejected here before any state changes. This applies to both the first
        // and the confirming draw. The step stays as it was, so the user simply draws again.
        if (pattern.size() < 4) {
            // 最小连接点为4个
            setTextColor(false, "连接点少于四个,请重新绘制", "");
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lockPatternView.clearPattern();
                }
            }, 500);
            return;
        }
        if (choosePattern == null) {
            // Copies the cells, so the saved first draw is separate from the list object the view
            // passed in.
            choosePattern = new ArrayList<LockPatternView.Cell>(pattern);
            step = STEP_2;
            updateView();
        } else {
            // List.equals compares element by element in order, using the Cell equals method. The
            // same cells drawn in a different order do not match.
            if (choosePattern.equals(pattern)) {
                confirm = true;
            } else {
                confirm = false;
            }
            step = STEP_4;
            updateView();
        }
    }

    @Override
    public void onClick(View v) {
        // The link only has text after the first draw (STEP_2 onward), and tapping it returns to
        // STEP_1.
        if (v.getId() == R.id.activity_lock_tv_forget_password) { // 忘记密码 -> 重新绘制
            step = 1;
            updateView();
        }
        // Reports every click to the analytics helper, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * right=true gives the neutral grey title and false gives color_da5162 for errors. Every call
     * also overwrites the forget link text, and an empty string blanks the link.
     */
    private void setTextColor(boolean right, String title, String forgetPwd) {
        if (right) {
            int color= getResources().getColor(R.color.color_9b9b9b);
            activity_lock_tv_title.setTextColor(color);
        } else {
            int color= getResources().getColor(R.color.color_da5162);
            activity_lock_tv_title.setTextColor(color);
        }
        activity_lock_tv_title.setText(title);
        activity_lock_tv_forget_password.setText(forgetPwd);
    }
}
