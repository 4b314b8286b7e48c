/*
 * A two-tab switch with a left (fund) tab and a right (news) tab. setTab restyles both labels and
 * indicators, records the choice in isFund and runs the matching Runnable. The starting dot
 * visibility and tab come from the PositionTab styleable attributes. A tap selects a tab only if
 * it is not already selected, so repeat taps fire no callback, while setTab called directly always
 * fires.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;

public class PositionTab extends LinearLayout implements View.OnClickListener {

    private TextView mFundTv;
    private TextView mNewsTv;
    private View mFundView;
    private View mNewsView;
    private ImageView mNewsCountIv;
    private RelativeLayout mClickFundRl;
    private RelativeLayout mClickNewsRl;
    private RelativeLayout mClickNewsRlBox;
    private boolean isFund;
    private Runnable mOnLeftListener;
    private Runnable mOnRightListener;

    public PositionTab(Context context) {
        this(context, null);
    }

    public PositionTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        isFund = true;
        LayoutInflater.from(context).inflate(R.layout.layout_position_tab, this, true);
        mClickFundRl = (RelativeLayout) findViewById(R.id.header_position_rl_click_fund);
        mClickNewsRl = (RelativeLayout) findViewById(R.id.header_position_rl_click_news);
        mClickNewsRlBox = (RelativeLayout) findViewById(R.id.rl_tab_right_container);
        mFundTv = (TextView) findViewById(R.id.header_position_tv_fund);
        mNewsTv = (TextView) findViewById(R.id.header_position_tv_news);
        mFundView = findViewById(R.id.header_position_iv_fund);
        mNewsView = findViewById(R.id.header_position_iv_news);
        mNewsCountIv = (ImageView) findViewById(R.id.header_position_report_count);
        //设置是否需要tip
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PositionTab);
        // Attribute index 0 controls the news dot and defaults to hidden. Index 1 is the starting
        // tab and defaults to 0.
        boolean news = array.getBoolean(0, false);

        int tab = array.getInt(1, 0);
        setNews(news);
        // This runs in the constructor, before any listener can be set, so the first selection
        // calls no Runnable.
        setTab(tab);

        array.recycle();

        mClickFundRl.setOnClickListener(this);
        // The right-hand click goes to the outer container rather than mClickNewsRl, which is why
        // onClick matches rl_tab_right_container.
        mClickNewsRlBox.setOnClickListener(this);
    }

    public void setNews(boolean bool) {
        // INVISIBLE hides the dot but keeps its space in the layout.
        mNewsCountIv.setVisibility(bool ? VISIBLE : INVISIBLE);
    }

    public void setNewsBox(boolean bool){
        // GONE removes the whole right tab area from the layout, so it can no longer be tapped.
        mClickNewsRlBox.setVisibility(bool?VISIBLE:GONE);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The case labels use resource ids in a switch, which needs those ids to be compile-time
        // constants.
        switch (v.getId()) {
            case R.id.header_position_rl_click_fund:
                if (isFund == false) {
                    setTab(0);
                }
                break;
            case R.id.rl_tab_right_container:
                if (isFund == true) {
                    setTab(1);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only 0 and 1 are handled. Any other value leaves the colours, isFund and the listeners
     * untouched.
     */
    public void setTab(int tab) {
        int redColor = getResources().getColor(R.color.color_da5162);
        int grayColor = getResources().getColor(R.color.color_4a4a4a);
        if (tab == 0) { //fund
            mFundTv.setTextColor(redColor);
            mNewsTv.setTextColor(grayColor);
            mFundView.setVisibility(VISIBLE);
            mNewsView.setVisibility(INVISIBLE);
            isFund = true;
            if (mOnLeftListener != null) {
                mOnLeftListener.run();
            }
        } else if (tab == 1) { //news
            mFundTv.setTextColor(grayColor);
            mNewsTv.setTextColor(redColor);
            mFundView.setVisibility(INVISIBLE);
            mNewsView.setVisibility(VISIBLE);
            isFund = false;
            if (mOnRightListener != null) {
                mOnRightListener.run();
            }
        }
    }

    public void setOnLeftListener(Runnable onLeftListener) {
        mOnLeftListener = onLeftListener;
    }

    public void setOnRightListener(Runnable onRightListener) {
        mOnRightListener = onRightListener;
    }

    /**
     * true means the left tab is selected. This is set by setTab, including the initial call from
     * the XML attribute.
     */
    public boolean getIsFund() {
        return isFund;
    }
}
