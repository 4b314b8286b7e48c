/*
 * Lists fund categories, each with its share of a total shown as a percentage next to a dot tinted
 * with the category's own color. The constructor turns the raw value array into fractions once
 * through sum and percent. The value array therefore has to line up by index with the category
 * list and be at least as long as it. getView reuses rows through a holder kept in the view's tag,
 * formats the stored fraction, and recolors the dot's background shape.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.FundCateBean;

import java.text.NumberFormat;
import java.util.List;

/**
 * 首页基金类型占比Adapter
 */
public class HomeFundTypeAdapter extends BaseAdapter {
    private Context context;

    /**
     * Fractions of the total, built once in the constructor; entry i belongs to category i.
     */
    private float[] percent;
    private List<FundCateBean> mFundCateBeans;

    private int[] dotBgs;

    public HomeFundTypeAdapter(Context context, float[] data,
                               List<FundCateBean> mFundCateBeans) {
        super();
        this.context = context;
        this.mFundCateBeans = mFundCateBeans;
        dotBgs = new int[]{R.drawable.shape_dot_0,
                R.drawable.shape_dot_1, R.drawable.shape_dot_2,
                R.drawable.shape_dot_3, R.drawable.shape_dot_4,
                R.drawable.shape_dot_5};
        // Runs last in the constructor; it replaces the percent array, so values passed here are
        // fixed until percent is called again.
        percent(data);
    }

    @Override
    public int getCount() {
        return mFundCateBeans == null ? 0 : mFundCateBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mFundCateBeans == null ? null : mFundCateBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HomeFundTypeHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.home_fund_type_item,
                    null);
            holder = new HomeFundTypeHolder();
            holder.fund_type = (TextView) convertView
                    .findViewById(R.id.home_fund_type_item_tv_type);
            holder.fund_percent = (TextView) convertView
                    .findViewById(R.id.home_fund_type_item_tv_percent);
            holder.fund_iv = (ImageView) convertView
                    .findViewById(R.id.home_fund_type_item_iv);
            convertView.setTag(holder);
        } else {
            holder = (HomeFundTypeHolder) convertView.getTag();
        }

        FundCateBean fundCateBean = mFundCateBeans.get(position);
        holder.fund_type.setText(fundCateBean.fund_type);
        // The percent formatter multiplies by 100, and the two-decimal minimum turns 0.25 into
        // 25.00% (separators follow the default locale).
        NumberFormat nt = NumberFormat.getPercentInstance();
        nt.setMinimumFractionDigits(2);
        String format = nt.format(percent[position]);
        holder.fund_percent.setText(format);
        // Color.parseColor throws IllegalArgumentException when fund_color is not a color string
        // it accepts, such as a #RRGGBB value.
        int colorStr = Color.parseColor(fundCateBean.fund_color);
        // The cast needs the image view's background to be a GradientDrawable; any other
        // background type throws ClassCastException.
        GradientDrawable bgShape = (GradientDrawable) holder.fund_iv.getBackground();
        bgShape.setColor(colorStr);
        return convertView;
    }

    /**
     * 求数组和
     */
    public float sum(float data[]) {
        // An empty array gives a sum of 0.
        float sum = 0;
        for (int i = 0; i < data.length; i++) {
            sum += data[i];

        }
        return sum;
    }

    /**
     * 求每个元素的百分比
     */
    public void percent(float data[]) {

        // Worked example: values {1, 3} sum to 4, giving fractions {0.25, 0.75}.
        percent = new float[data.length];
        float sum = sum(data);
        for (int i = 0; i < data.length; i++) {
            // A zero total gives every entry 0 instead of dividing by zero and getting NaN.
            if (sum != 0) {
                percent[i] = data[i] / sum;
            } else {
                percent[i] = 0;
            }
        }
    }

    class HomeFundTypeHolder {
        private TextView fund_type;
        private TextView fund_percent;
        private ImageView fund_iv;
    }
}
