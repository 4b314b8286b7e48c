/*
 * Hosts three invitation-record pages in a ViewPager, with a tab row of text labels and indicator
 * images above them, plus the user's total invitation coins. setUpView builds the pages in a fixed
 * order (register, open, investment), starts the coin request and jumps to the page named by the
 * RECORD_TYPE extra. Tab clicks only move the pager. Highlighting is driven solely by
 * onPageSelected, which resets every tab and then colors the selected one. Page indexes 0 to 2 tie
 * together invoke, onClick and setViewpagerId, so they must stay in step with the list order in
 * setUpView.
 */
package com.aldator.fund.invitation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.adapter.FragAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetInviteCoinBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.CommService;
import com.aldator.oldpage.utils.ViewPagerUtil;

import java.util.ArrayList;
import java.util.List;

public class InvitationRecordActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView title_item_back;
    private TextView title_item_message;
    private ViewPager mViewPager;

    private TextView activity_invitation_tv_count;
    private TextView activity_invitation_tv_register;
    private TextView activity_invitation_tv_open;
    private TextView activity_invitation_tv_investment;

    private ImageView activity_invitation_iv_investment;
    private ImageView activity_invitation_iv_register;
    private ImageView activity_invitation_iv_open;

    /**
     * Intent extra key that carries the starting page index, expected to be 0, 1 or 2.
     */
    private static final String RECORD_TYPE = "RECORD_TYPE";

    /**
     * recordType becomes the initial pager item; for example, 1 opens on InvitationOpenFragment,
     * because it is the second page added in setUpView.
     */
    public static void invoke(Activity activity, int recordType) {
        Intent intent = new Intent(activity, InvitationRecordActivity.class);
        intent.putExtra(RECORD_TYPE, recordType);
        activity.startActivity(intent);
        // Must follow startActivity so the slide animation applies to this transition.
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so findViewById in findViewId can resolve
        // views if the base class runs that hook from onCreate.
        setContentView(R.layout.activity_invitation_record);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        title_item_back = (TextView) findViewById(R.id.title_item_back);
        title_item_message = (TextView) findViewById(R.id.title_item_message);

        activity_invitation_tv_count = (TextView) findViewById(R.id.activity_invitation_tv_count);
        activity_invitation_tv_register = (TextView) findViewById(R.id.activity_invitation_tv_register);
        activity_invitation_tv_open = (TextView) findViewById(R.id.activity_invitation_tv_open);
        activity_invitation_tv_investment = (TextView) findViewById(R.id.activity_invitation_tv_investment);

        activity_invitation_iv_investment = (ImageView) findViewById(R.id.activity_invitation_iv_investment);
        activity_invitation_iv_register = (ImageView) findViewById(R.id.activity_invitation_iv_register);
        activity_invitation_iv_open = (ImageView) findViewById(R.id.activity_invitation_iv_open);


        mViewPager = (ViewPager) findViewById(R.id.myMesPager);
    }

    @Override
    protected void setUpView() {
        title_item_message.setText("邀请记录");

        // The insertion order fixes the page indexes: 0 register, 1 open, 2 investment; onClick
        // and setViewpagerId hard-code the same numbers.
        List<Fragment> list = new ArrayList<Fragment>();
        InvitationRegisterFragment registerFragment = new InvitationRegisterFragment();
        InvitationOpenFragment openFragment = new InvitationOpenFragment();
        InvitationInvestmentFragment investmentFragment = new InvitationInvestmentFragment();

        list.add(registerFragment);
        list.add(openFragment);
        list.add(investmentFragment);
        FragAdapter mFragAdapter = new FragAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mFragAdapter);
        // With three pages and a limit of 2, every page stays inside the retained range from any
        // position, so no fragment is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(2);
        // Tab highlighting depends on this listener, because onClick only changes the current
        // item.
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
        ViewPagerUtil.initViewPagerScroll(mViewPager);
        // The coin total loads independently of the pages; if its request fails, the count view
        // keeps its layout text.
        setMyCoin();

        // Falls back to page 0 when the extra is absent.
        int recordType = getIntent().getIntExtra(RECORD_TYPE, 0);
        mViewPager.setCurrentItem(recordType);
    }

    @Override
    protected void setListener() {

        title_item_back.setOnClickListener(this);
        activity_invitation_tv_register.setOnClickListener(this);
        activity_invitation_tv_open.setOnClickListener(this);
        activity_invitation_tv_investment.setOnClickListener(this);
    }

    /**
     * Viewpagerj监听
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Fires for both swipes and tab clicks, so this is the single place where tab styling
         * changes.
         */
        @Override
        public void onPageSelected(int pos) {
            setViewpagerId(pos);
        }

    }

    @Override @SensorsDataInstrumented
    public void onClick(View v) {
        // Each tab moves the pager to its fixed index; the highlight then follows through
        // onPageSelected.
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.activity_invitation_tv_register:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.activity_invitation_tv_open:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.activity_invitation_tv_investment:
                mViewPager.setCurrentItem(2);
                break;
        }
        // Runs after the switch for every click, including back, so each tap is recorded once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Resets all tabs first, so exactly one tab is highlighted for 0 to 2; any other index leaves
     * all three in the default style.
     */
    private void setViewpagerId(int pageId) {
        setDefault();
        switch (pageId) {
            case 0:
                activity_invitation_tv_register.setTextColor(getResources().getColor(R.color.color_da5162));
                activity_invitation_iv_register.setImageResource(R.drawable.color_da5162);
                break;
            case 1:
                activity_invitation_tv_open.setTextColor(getResources().getColor(R.color.color_da5162));
                activity_invitation_iv_open.setImageResource(R.drawable.color_da5162);
                break;
            case 2:
                activity_invitation_tv_investment.setTextColor(getResources().getColor(R.color.color_da5162));
                activity_invitation_iv_investment.setImageResource(R.drawable.color_da5162);
                break;
        }
    }


    /**
     * Default style is gray text and no indicator image on every tab; setViewpagerId then restores
     * one.
     */
    private void setDefault() {
        activity_invitation_tv_investment.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        activity_invitation_tv_register.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        activity_invitation_tv_open.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        // A null bitmap clears the indicator, hiding the colored bar under tabs that are not
        // selected.
        activity_invitation_iv_investment.setImageBitmap(null);
        activity_invitation_iv_register.setImageBitmap(null);
        activity_invitation_iv_open.setImageBitmap(null);
    }

    /**
     * Asks CommService for the invite-coin total and shows it only when success is true and data
     * is present.
     */
    private void setMyCoin() {
        CommService.invite_coin(new DefaultHttpResponseHandler<GetInviteCoinBean>() {
            @Override
            public void onSuccess(int statusCode, GetInviteCoinBean bean) {
                if (bean.success && bean.data != null) {
                    // Concatenating with an empty string passes text to setText rather than a
                    // number; for example, a total of 3000 displays as 3000.
                    activity_invitation_tv_count.setText("" + bean.data.total_coin);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });

    }

}
