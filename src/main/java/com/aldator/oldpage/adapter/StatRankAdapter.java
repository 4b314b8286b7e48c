/*
 * Binds StatRankFundBean entries to rows of statrank_list_item, each showing a fund nickname, its
 * growth rate text and a progress bar. Every row holds two sets of name, rate and bar. getView
 * picks one set by NumberUtil.profitOrloss on the growth rate and blanks or hides the other.
 * setProgress turns the rate string into a bar value from 0 to 100 for either set. The list and
 * tabType are replaced together through setData.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.StatRankFundBean;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

public class StatRankAdapter extends BaseAdapter {

    private List<StatRankFundBean> mStatRankFundBeans;
    private Context context;
    private int tabType;

    public StatRankAdapter(Context context, List<StatRankFundBean> mStatRankFundBeans, int tabType) {
        this.context = context;
        this.mStatRankFundBeans = mStatRankFundBeans;
        this.tabType = tabType;
    }

    /**
     * Only swaps references; callers run notifyDataSetChanged for the list view to show the new
     * entries.
     */
    public void setData(List<StatRankFundBean> statRankFundBeans, int tabType) {
        this.mStatRankFundBeans = statRankFundBeans;
        this.tabType = tabType;
    }

    @Override
    public int getCount() {
        return mStatRankFundBeans == null ? 0 : mStatRankFundBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mStatRankFundBeans == null ? null : mStatRankFundBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The six views are looked up once per inflated row and kept in the holder tag for reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.statrank_list_item, null);

            HomeFundItemHolder holder = new HomeFundItemHolder();
            //1. 初始化控件
            holder.statrank_tv_name = (TextView) convertView.findViewById(R.id.statrank_tv_name);
            holder.statrank_tv_name_1 = (TextView) convertView.findViewById(R.id.statrank_tv_name_1);
            holder.statrank_tv_rate_1 = (TextView) convertView.findViewById(R.id.statrank_tv_rate_1);
            holder.statrank_tv_rate = (TextView) convertView.findViewById(R.id.statrank_tv_rate);
            holder.statrank_item_seekbar_1 = (ProgressBar) convertView.findViewById(R.id.statrank_item_seekbar_1);
            holder.statrank_item_seekbar = (ProgressBar) convertView.findViewById(R.id.statrank_item_seekbar);

            convertView.setTag(holder);
        }

        //2. holder 绑定数据
        HomeFundItemHolder holder = (HomeFundItemHolder) convertView.getTag();

        // Each entry needs a non-null fund for its nickname and a non-null growth_rate for the
        // rate text and bar.
        StatRankFundBean statRankFundBean = mStatRankFundBeans.get(position);

        // Both branches set text and visibility on both sets because rows are recycled; skipping
        // either would leave an earlier row's nickname or bar showing.
        if (NumberUtil.profitOrloss(statRankFundBean.growth_rate)) {
            // negative growth: shown on the mirrored bar
            holder.statrank_tv_name_1.setText(statRankFundBean.fund.nickname);

            holder.statrank_item_seekbar.setVisibility(View.GONE);
            holder.statrank_item_seekbar_1.setVisibility(View.VISIBLE);

            StringUtils.setStatRankStr(context, statRankFundBean.growth_rate, holder.statrank_tv_rate_1);
            holder.statrank_tv_name.setText("");
            holder.statrank_tv_rate.setText("");
            // Rotating this bar by 180 degrees makes its fill grow from the opposite end to the
            // plain bar's.
            holder.statrank_item_seekbar_1.setRotation(180);

            // The bar length must not carry a sign. For example, "-0.1234" becomes "0.1234"; left
            // negative, the scaled value would fall into the progress <= 1 case and draw a bar of
            // 1.
            String growth_rate = statRankFundBean.growth_rate.replace("-", "");
            setProgress(growth_rate, holder.statrank_item_seekbar_1);
        } else {
            holder.statrank_tv_name_1.setText("");
            holder.statrank_tv_rate_1.setText("");
            holder.statrank_item_seekbar_1.setVisibility(View.GONE);
            holder.statrank_item_seekbar.setVisibility(View.VISIBLE);

            holder.statrank_tv_name.setText(statRankFundBean.fund.nickname);
            StringUtils.setStatRankStr(context, statRankFundBean.growth_rate, holder.statrank_tv_rate);

            setProgress(statRankFundBean.growth_rate, holder.statrank_item_seekbar);
        }
        return convertView;
    }

    class HomeFundItemHolder {
        private TextView statrank_tv_name;
        private TextView statrank_tv_name_1;
        private TextView statrank_tv_rate_1;
        private TextView statrank_tv_rate;
        private ProgressBar statrank_item_seekbar_1;
        private ProgressBar statrank_item_seekbar;
    }

    /**
     * Scales a fractional rate by 100, rounds it with NumberUtil.numberRounding and clamps the
     * result to 1..100, keeping 0 for the exact string "0.0000". "1.5" scales to 150 and gives a
     * full bar of 100. "0.0040" scales to 0.4 and gives 1, so a small non-zero rate stays visible.
     */
    public void setProgress(String growthRate, ProgressBar progressBar) {
        float growth = 100 * (Float.parseFloat(growthRate));
        // numberRounding has to return an integer string here, or Integer.parseInt throws
        // NumberFormatException; a non-numeric growthRate already makes Float.parseFloat throw.
        int progress = Integer.parseInt(NumberUtil.numberRounding(growth + ""));
        if (progress >= 100) {
            progressBar.setProgress(100);
        } else if (progress <= 1) {
            // The zero test compares text, so "0" or "0.00" take the else branch and still get a
            // bar of 1.
            if (growthRate.equals("0.0000")){
                progressBar.setProgress(0);
            } else{
                progressBar.setProgress(1);
            }
        } else {
            progressBar.setProgress(progress);
        }
    }
}
