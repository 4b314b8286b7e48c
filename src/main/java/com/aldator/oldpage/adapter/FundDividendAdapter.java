/*
 * Binds a list of fund dividend and split events to ListView rows that are laid out as two
 * columns. getView inflates fund_dividend_item only when no recycled row is offered. It caches the
 * row's four text views in a holder stored as the view tag. It then fills one column and blanks
 * the other according to the event type. The list is held by reference, replaced through setData,
 * and read directly by the count and item lookups.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.FundDetalisDividendOrSplitBean;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

public class FundDividendAdapter extends BaseAdapter{

    private Context context;
    private List<FundDetalisDividendOrSplitBean> mFundDetalisDividendOrSplitBeans;

    public FundDividendAdapter(Context context, List<FundDetalisDividendOrSplitBean> mFundDetalisDividendOrSplitBeans) {
        this.context = context;
        this.mFundDetalisDividendOrSplitBeans = mFundDetalisDividendOrSplitBeans;
    }

    /**
     * Only swaps the list reference. The attached list view does not redraw until
     * notifyDataSetChanged is called on this adapter.
     */
    public void setData(List<FundDetalisDividendOrSplitBean> mFundDetalisDividendOrSplitBeans) {
        this.mFundDetalisDividendOrSplitBeans = mFundDetalisDividendOrSplitBeans;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows before data arrives.
        return mFundDetalisDividendOrSplitBeans == null ? 0 : mFundDetalisDividendOrSplitBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mFundDetalisDividendOrSplitBeans == null ? null : mFundDetalisDividendOrSplitBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The holder avoids repeated findViewById calls: a newly inflated row stores it with
        // setTag, and a recycled row reads it back with getTag.
        HomeFundItemHolder mHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fund_dividend_item, null);
            mHolder = new HomeFundItemHolder();
            mHolder.fund_dividend_tv_dividend_1 = convertView.findViewById(R.id.fund_dividend_tv_dividend_1);
            mHolder.fund_dividend_tv_dividend_2 = convertView.findViewById(R.id.fund_dividend_tv_dividend_2);
            mHolder.fund_dividend_tv_day_1 = convertView.findViewById(R.id.fund_dividend_tv_day_1);
            mHolder.fund_dividend_tv_day_2 = convertView.findViewById(R.id.fund_dividend_tv_day_2);
            convertView.setTag(mHolder);
        } else {
            mHolder = (HomeFundItemHolder) convertView.getTag();
        }


        FundDetalisDividendOrSplitBean dividendOrSplitBean = mFundDetalisDividendOrSplitBeans.get(position);

        /**
         * event_type='DIVIDEND',生成分红数据,并且有分红金额
         */
        if(dividendOrSplitBean.event_type.equals("DIVIDEND")){
            // Dividend rows use the second column. The first column loses its background and is
            // emptied, and the second gets the dividend background and the per-unit amount,
            // formatted by NumberUtil with 4 as the digit argument and followed by the yuan unit.
            mHolder.fund_dividend_tv_dividend_1.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            mHolder.fund_dividend_tv_dividend_2.setBackgroundResource(R.drawable.fund_dividend_dividend_bg);
            mHolder.fund_dividend_tv_dividend_2.setText("单位分红 "+ NumberUtil.strNumberFormat(dividendOrSplitBean.dividend,4)+"元");
            // Cleared because a recycled row may last have shown a split event in this view.
            mHolder.fund_dividend_tv_dividend_1.setText("");

            //分红日
            String dateForISO8601 = DateUtil.getDateForISO8601(dividendOrSplitBean.day);
            mHolder.fund_dividend_tv_day_2.setText(dateForISO8601);
            mHolder.fund_dividend_tv_day_1.setText("");
        }else{
            mHolder.fund_dividend_tv_dividend_2.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            mHolder.fund_dividend_tv_dividend_1.setBackgroundResource(R.drawable.fund_dividend_split_bg);
            mHolder.fund_dividend_tv_dividend_1.setText("折分比例 1:"+NumberUtil.strNumberFormat(dividendOrSplitBean.split_ratio,4));
            mHolder.fund_dividend_tv_dividend_2.setText("");

            //拆分日
            String dateForISO8601 = DateUtil.getDateForISO8601(dividendOrSplitBean.day);
            mHolder.fund_dividend_tv_day_1.setText(dateForISO8601);
            mHolder.fund_dividend_tv_day_2.setText("");
        }

        return convertView;
    }

    class HomeFundItemHolder {
        private TextView fund_dividend_tv_day_1;
        private TextView fund_dividend_tv_day_2;
        private TextView fund_dividend_tv_dividend_1;
        private TextView fund_dividend_tv_dividend_2;
    }
}
