/*
 * Feeds a ListView with one row per fund, shown as its nickname followed by its code in full-width
 * parentheses. The text colour depends on the mode passed to the constructor in has_deal. Mode 1
 * highlights funds whose has_deal flag is set, mode 2 highlights funds whose has_aip flag is set,
 * and mode 3 greys every row; any other value sets no colour. setData swaps the list reference.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.FundInfoBean;

import java.util.List;

public class RecommendFundItemAdapter extends BaseAdapter {
    private Context context;
    private List<FundInfoBean> mList;
    /**
     * Colour mode for every row: 1 tests the fund's has_deal flag, 2 tests has_aip, 3 greys
     * everything, and other values apply no colour.
     */
    private int has_deal = 0;

    class HomeFundItemHolder {
        private TextView recomm_fund_tv;
    }

	public RecommendFundItemAdapter(Context context, List<FundInfoBean> list, int has_deal) {
        this.context = context;
        this.mList = list;
        this.has_deal = has_deal;
    }

    @Override
    public int getCount() {
        if(mList==null){
            return 0;
        }else{
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if(mList==null){
            return null;
        }else{
            return mList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundItemHolder holder = null;
        // A new row is inflated and its text view cached in the tag only when no view is offered
        // for reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_recommend_fund_item, null);
            holder = new HomeFundItemHolder();

            holder.recomm_fund_tv = convertView.findViewById(R.id.recomm_fund_tv);

            convertView.setTag(holder);
        } else {
            holder = (HomeFundItemHolder) convertView.getTag();
        }
        FundInfoBean fundInfoBean = mList.get(position);
        // A fund with nickname "Alpha" and code "000001" shows as "Alpha（000001）".
        holder.recomm_fund_tv.setText(fundInfoBean.nickname + "（" + fundInfoBean.code + "）");
        // In modes 1 and 2, a fund with its flag set gets the highlight colour and one without it
        // gets grey.
        if (has_deal == 1){
            if (fundInfoBean.has_deal){
                holder.recomm_fund_tv.setTextColor(context.getResources().getColor(R.color.color_da5162));
            }else{
                holder.recomm_fund_tv.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            }
        }else if (has_deal == 2){
            if (fundInfoBean.has_aip){
                holder.recomm_fund_tv.setTextColor(context.getResources().getColor(R.color.color_da5162));
            }else{
                holder.recomm_fund_tv.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            }
        }else if(has_deal == 3) {
            holder.recomm_fund_tv.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
        }
        return convertView;
    }

    /**
     * Only the reference is replaced; the caller must notify the ListView for the change to be
     * redrawn.
     */
    public void setData(List<FundInfoBean> list) {
        this.mList = list;
    }

}
