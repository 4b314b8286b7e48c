/*
 * Shows a swipeable list whose header holds a two-page ViewPager with page indicator dots and a
 * formatted amount. Each row's swipe menu offers two actions that open FundActivity with a
 * FundType extra of 0 or 1, and tapping a row opens FundDetailsActivity. setUpView builds the
 * header through initHeaderView before setListener attaches the page listener, since myViewPager
 * exists only after the header is inflated.
 */
package com.aldator.fund.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.aldator.fund.R;
import com.aldator.oldpage.adapter.FragAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.fragment.HomeFragmentItem1;
import com.aldator.fund.fragment.HomeFragmentItem2;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.CustomToast;
import com.aldator.fund.utils.DigitalUtil;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * These header views are found inside the inflated header layout, not the activity layout.
     */
    private ViewPager myViewPager;
    private ImageView home_viewpager_iv_01,home_viewpager_iv_02;
    private TextView home_tv_real_time_amount,home_tv_date;//实时额度
    private ImageView home_iv_add;

    private SwipeMenuListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        listView = (SwipeMenuListView) findViewById(R.id.listView);
    }

    @Override
    protected void setUpView() {
        initHeaderView();

        // Every row gets the same two-item menu, 申购 and then 赎回, and that order gives them indexes
        // 0 and 1 in onMenuItemClick. colorRed, read from a resource, colors the second item's
        // title.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "申购" item
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                int colorRed = getResources().getColor(R.color.fund_text_color_da5162);
                ColorDrawable colorDrawable = new ColorDrawable(Color.rgb(0xDA, 0x51, 0x62));
                openItem.setBackground(colorDrawable);
                // set item width
                openItem.setWidth(AndroidUtils.dip2px(TestActivity.this, 90));
                // set item title
                openItem.setTitle("申购");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                // create "赎回" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                getResources().getColor(R.color.fund_text_color_f4f4f4);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF4, 0xF4, 0xF4)));
                // set item width
                deleteItem.setWidth(AndroidUtils.dip2px(TestActivity.this, 90));
                // set item title
                deleteItem.setTitle("赎回");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(colorRed);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

    }
    /**
     * Marks the dot for the selected page and clears the other. Positions other than 0 and 1 leave
     * both dots unchanged, which matches the two pages.
     */
    private void setViewpagerId(int position) {
        switch (position) {
            case 0:
                home_viewpager_iv_01.setImageResource(R.drawable.choose);
                home_viewpager_iv_02.setImageResource(R.drawable.unchoose);

                break;
            case 1:
                home_viewpager_iv_02.setImageResource(R.drawable.choose);
                home_viewpager_iv_01.setImageResource(R.drawable.unchoose);
                break;
            default:
                break;
        }
    }
    private void initHeaderView() {
        // The header is inflated without a parent and attached to the list only at the end of this
        // method.
        View view = View.inflate(this,R.layout.fragment_home_header, null);
        myViewPager = (ViewPager) view. findViewById(R.id.myMesPager);
        home_iv_add = (ImageView) view.findViewById(R.id.home_iv_add);
        home_viewpager_iv_01 = (ImageView) view.findViewById(R.id.home_viewpager_iv_01);
        home_viewpager_iv_02 = (ImageView ) view.findViewById(R.id.home_viewpager_iv_02);
        home_tv_date = (TextView) view.findViewById(R.id.home_tv_date);
        home_tv_real_time_amount = (TextView ) view.findViewById(R.id.home_tv_profit);
        // A fixed sample amount, formatted by DigitalUtil.NumberFormat before display.
        String real_time_amount = DigitalUtil.NumberFormat("12004000.34");
        home_tv_real_time_amount.setText(real_time_amount);

        List<Fragment> fragments = new ArrayList<>();
        HomeFragmentItem1 fragmeng1 =new HomeFragmentItem1();
        HomeFragmentItem2 fragmeng2 =new HomeFragmentItem2();
        fragments.add(fragmeng1);
        fragments.add(fragmeng2);
        // Two fragments, one per indicator dot; an offscreen limit of 1 keeps the page that is not
        // shown alive.
        FragAdapter adapter = new FragAdapter(getSupportFragmentManager(),fragments);
        myViewPager.setAdapter(adapter);
        myViewPager.setCurrentItem(0);
        myViewPager.setOffscreenPageLimit(1);
        // 忽略侧滑SliderMenu滑动viewpager冲突
        MainActivity.sm.addIgnoredView(myViewPager);

        // The header takes list position 0, so data rows start at 1.
        listView.addHeaderView(view);
    }
    @Override
    protected void setListener() {
        // myViewPager is assigned in initHeaderView, so setUpView has to run before this.
        myViewPager.setOnPageChangeListener(new MyPageChangeListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one removes the header's place, giving the row index.
                CustomToast.showToast(TestActivity.this, "" + (position - 1), 1000);
                toIntent(FundDetailsActivity.class);
            }
        });
        // listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                CustomToast.showToast(TestActivity.this, position + "", 1000);
                int type = 0;
                Intent intent=new Intent();
                // index is the menu item's place in the order the creator added them; any other
                // index leaves type at 0.
                switch (index) {
                    // 申购
                    case 0:
                        type = 0;
                        break;
                    // 赎回
                    case 1:
                        type = 1;
                        break;
                }
                intent.setClass(TestActivity.this,FundActivity.class);
                intent.putExtra("FundType",type);
                startActivity(intent);
                // Slide transition: the new screen enters from the right and the current one
                // leaves to the left.
                overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);

                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    /**
     * Forwards page selection to setViewpagerId to update the dots; the scroll callbacks do
     * nothing.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            setViewpagerId(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
		  
    }
}
