/*
 * Builds a position header from a list of factors. Entry 0 is the headline profit, entries 1–3
 * form a row of equal-width cells, and entries from index 4 on fill a collapsible grid with two
 * per row. setData clears and refills both containers on every call, so it can be called again
 * with fresh data. The expand button toggles the grid's visibility and its own icon, and isExtend
 * tracks the state, starting collapsed.
 */
package com.aldator.fund.view;

import android.content.Context;
import androidx.core.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.PositionFactorBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

public class PositionHeaderView extends LinearLayout {

    private TextView mProfitItemTV;
    private TextView mProfitTV;
    private TextView mCreateDateTv;
    private ImageButton mExpandIbt;
    private boolean isExtend;
    private LinearLayout mExpandLl;
    private LinearLayout mFactorItemLl;

    public PositionHeaderView(Context context) {
        this(context, null);
    }

    public PositionHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_position_header, this, true);
        mProfitItemTV = (TextView) findViewById(R.id.ph_tv_profit_item);
        mProfitTV = (TextView) findViewById(R.id.ph_tv_profit);
        mCreateDateTv = (TextView) findViewById(R.id.ph_tv_create_date);
        mExpandIbt = (ImageButton) findViewById(R.id.ph_ibt_expand);
        mExpandLl = (LinearLayout) findViewById(R.id.ph_ll_expand);
        mFactorItemLl = (LinearLayout) findViewById(R.id.ph_ll_factor_item);

        isExtend = false;

        mExpandIbt.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // isExtend and the icon change together, so each tap flips between the shown and
                // hidden grid.
                if (!isExtend) {
                    mExpandLl.setVisibility(VISIBLE);
                    isExtend = true;
                    mExpandIbt.setImageResource(R.drawable.icon_extend_press);
                } else {
                    mExpandLl.setVisibility(GONE);
                    isExtend = false;
                    mExpandIbt.setImageResource(R.drawable.icon_extend_normal);
                }
                // The click is reported to the analytics helper after the state has changed.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void setData(Context context, List<PositionFactorBean> factor, String date) {
        // The colours are resolved without a theme. Values of zero or more get the first colour
        // and negative values the second.
        int redColor = ResourcesCompat.getColor(context.getResources(), R.color.color_da5162, null);
        int blueColor = ResourcesCompat.getColor(context.getResources(), R.color.color_417505, null);

        mCreateDateTv.setText(date);

        //收益率部分
        if (factor != null && factor.size() > 3) { //0-3工子显示 4-* 需要展开
            // The headline is set only when there are at least four entries. With fewer, or a null
            // first entry, the headline views keep whatever text they showed before.
            PositionFactorBean factorBean = factor.get(0);
            if (factorBean != null) {
                double value = factorBean.value;
                if (value >= 0.0) {
                    mProfitTV.setTextColor(redColor);
                } else {
                    mProfitTV.setTextColor(blueColor);
                }
                mProfitTV.setText(factorBean.text);
                mProfitItemTV.setText(factorBean.name);
            }
        }

        //因子列
        mFactorItemLl.removeAllViews();
        // Reads indices 1-3 as far as the list reaches; those entries must be non-null.
        for (int i = 1; i < 4 && factor != null && i < factor.size(); i++) {
            // Each call inflates fresh cells, because the row was emptied just before this loop.
            PositionFactorBean factorBean = factor.get(i);

            // The cell is inflated with no parent, so its size comes only from the params passed
            // to addView below.
            View factorView = LayoutInflater.from(context).inflate(R.layout.layout_ph_factor, null, false);
            TextView nameTv = (TextView) factorView.findViewById(R.id.ph_tv_name);
            TextView valueTv = (TextView) factorView.findViewById(R.id.ph_tv_value);
            View line = (View) factorView.findViewById(R.id.ph_view_divider);

            nameTv.setText(factorBean.name);
            valueTv.setText(factorBean.text);
            if (factorBean.value >= 0.0) {
                valueTv.setTextColor(redColor);
            } else {
                valueTv.setTextColor(blueColor);
            }
            // The cell for index 3 replaces the text set above with NumberUtil.numberFormat of it,
            // and drops its divider because it is the last in the row.
            if (i == 3) {
                valueTv.setText(NumberUtil.numberFormat(factorBean.text));
                line.setVisibility(GONE);
            } else {
                line.setVisibility(VISIBLE);
            }
            // Width 0 with weight 1 makes the cells share the row width equally.
            LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            mFactorItemLl.addView(factorView, params);
        }

        //需要展开的部分
        int num = factor == null ? 0 : factor.size() - 4;
        // num counts the entries past the first four, and rows is that divided by two and rounded
        // up. Example: 9 entries give num 5, then 2.5, then 3 rows. Four or fewer entries, or a
        // null list, give num ≤ 0 and no rows.
        double row = (num * 1.0) / 2.0;
        row = Math.ceil(row);
        mExpandLl.removeAllViews();

        for (int i = 1; i <= row; i++) {
            View factorView = LayoutInflater.from(context).inflate(R.layout.layout_ph_factor_expand, null, false);
            TextView tv01 = (TextView) factorView.findViewById(R.id.ph_expand_tv_fator_01);
            TextView tv02 = (TextView) factorView.findViewById(R.id.ph_expand_tv_fator_02);

            // Row i reads indices 2i+2 and 2i+3, so row 1 takes 4 and 5 and row 3 takes 8 and 9.
            // With 9 entries, index 9 is out of range and the second cell keeps its layout text.
            int position = 4 + (i * 2) - 1 - 1; //开始回退一一位
            if (position < factor.size()) {
                PositionFactorBean factorBean = factor.get(position);
                if (factorBean != null) {
                    tv01.setText(factorBean.name + ": " + factorBean.text);
                }
            }
            position = position + 1;
            if (position < factor.size()) {
                PositionFactorBean factorBean = factor.get(position);
                if (factorBean != null) {
                    tv02.setText(factorBean.name + ": " + factorBean.text);
                }
            }


            // Rows span the full width and stack vertically in the grid.
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mExpandLl.addView(factorView, params);
        }

    }
}
