/*
 * Builds legend cells for a fund chart, where each cell shows a color swatch, a series name and an
 * optional rate. The series list decides how many cells there are. The legends list is matched to
 * it by index only and may be shorter or null. Cell width is a quarter of the screen, or the
 * screen split evenly when there are one to three series.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.GraphYaxisBean;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

public class TradeFundDetailsCharAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Rates parallel to mGraphYaxisBeans by index; a null entry shows a placeholder.
     */
    private List<Double> legends;
    private List<GraphYaxisBean> mGraphYaxisBeans;


    /**
     * Both lists are stored as given, so later changes to them show on the next getView.
     */
    public TradeFundDetailsCharAdapter(Context context, List<GraphYaxisBean> graphYaxisBeans, List<Double> legends) {
        this.context = context;
        this.legends = legends;
        this.mGraphYaxisBeans = graphYaxisBeans;
    }

    @Override
    public int getCount() {
        return mGraphYaxisBeans == null ? 0 : mGraphYaxisBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mGraphYaxisBeans == null ? null : mGraphYaxisBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupportBankItemHolder holder;
        // The child views are looked up once per inflated view and kept in its tag; recycled views
        // reuse that holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.trade_fund_char_item, null);
            holder = new SupportBankItemHolder();
            holder.fund_details_chart_iv_this_fund = (ImageView) convertView.findViewById(R.id.fund_details_chart_iv_this_fund);
            holder.fund_details_chart_tv_this_fund_name = (TextView) convertView.findViewById(R.id.fund_details_chart_tv_this_fund_name);
            holder.fund_details_chart_tv_this_fund_rate = (TextView) convertView.findViewById(R.id.fund_details_chart_tv_this_fund_rate);
            holder.fund_details_chart_ll = (LinearLayout) convertView.findViewById(R.id.fund_details_chart_ll);
            convertView.setTag(holder);
        } else {
            holder = (SupportBankItemHolder) convertView.getTag();
        }

        // Example: with screen_w 1080, three series give 360 px per cell and six series give 270
        // px; the height is 30 dp converted to pixels.
        int charItemWidth = Constants.screen_w/4;
        if(mGraphYaxisBeans.size() < 4 && mGraphYaxisBeans.size() != 0){
            charItemWidth = Constants.screen_w/mGraphYaxisBeans.size();
        }
        holder.fund_details_chart_ll.setLayoutParams(new LinearLayout.LayoutParams(charItemWidth, AndroidUtils.dip2px(context,30)));

        GraphYaxisBean graphYaxisBean = mGraphYaxisBeans.get(position);

        holder.fund_details_chart_tv_this_fund_name.setText(graphYaxisBean.name+":");
        // The color string must be a format Color.parseColor accepts, such as #RRGGBB, or it
        // throws IllegalArgumentException.
        int colorTemp = Color.parseColor(graphYaxisBean.color);
        holder.fund_details_chart_iv_this_fund.setBackgroundColor(colorTemp);


        // If legends has no entry at this position, the rate text is left as it was.
        if (legends != null && legends.size() > position) {
            Double thisRate = legends.get(position);
            if(thisRate != null){
                // Only positive rates get an explicit plus sign; zero and negative values go to
                // the formatter with no prefix.
                if(thisRate>0){
                    holder.fund_details_chart_tv_this_fund_rate.setText("+" + NumberUtil.percentFormat(thisRate,2));
                }else{
                    holder.fund_details_chart_tv_this_fund_rate.setText(NumberUtil.percentFormat(thisRate,2));
                }
            }else{
                holder.fund_details_chart_tv_this_fund_rate.setText("- -");
            }
        }
        return convertView;
    }


    class SupportBankItemHolder {
        private ImageView fund_details_chart_iv_this_fund;
        private TextView fund_details_chart_tv_this_fund_name;
        private TextView fund_details_chart_tv_this_fund_rate;
        private LinearLayout fund_details_chart_ll;
    }

}
