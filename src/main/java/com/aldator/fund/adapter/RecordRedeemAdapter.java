/*
 * Supplies the rows and sticky month headers for redemption records. Records are grouped by the
 * month of confirm_time: the number from getHeaderId and the label from getHeaderView both come
 * from that date. getView fills a row with the fund name, confirmation date, income, net asset
 * value and shares, and shows or hides the trade icon according to is_trade. The caller's list is
 * stored as given.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.RecordBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 赎回资金明细适配器
 */
public class RecordRedeemAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    /**
     * Null is allowed; the adapter then shows no rows.
     */
    private List<RecordBean> mRecordBeans;
    private LayoutInflater inflater;

    public RecordRedeemAdapter(Context context, List<RecordBean> infos) {
        this.context = context;
        this.mRecordBeans = infos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.record_redeem_item_title, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.item_record_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Uses the same confirm_time as getHeaderId, so a header's text always matches its
        // grouping id.
        String monthForISO8601 = DateUtil.getMonthForISO8601(mRecordBeans.get(position).confirm_time);
        holder.text.setText(monthForISO8601);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Non-numeric year-month text makes parseLong throw NumberFormatException.
        return Long.parseLong(DateUtil.getYMForISO8601(mRecordBeans.get(position).confirm_time));
    }

    class HeaderViewHolder {
        TextView text;
    }

    @Override
    public int getCount() {
        if (mRecordBeans == null) return 0;
        return mRecordBeans.size();
    }

    @Override
    public Object getItem(int position) {
        if (mRecordBeans == null) return null;
        return mRecordBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeFundTypeHolder holder;
        if (convertView == null) {
            // Only new rows are inflated and looked up. Recycled rows reuse the holder from their
            // tag.
            convertView = View.inflate(context, R.layout.record_redeem_item, null);
            holder = new HomeFundTypeHolder();
            holder.item_record_name = (TextView) convertView.findViewById(R.id.item_record_name);
            holder.item_record_time = (TextView) convertView.findViewById(R.id.item_record_time);
            holder.record_p_item_tv_nav = (TextView) convertView.findViewById(R.id.record_p_item_tv_nav);
            holder.record_p_item_tv_money = (TextView) convertView.findViewById(R.id.record_p_item_tv_money);
            holder.record_p_item_tv_shares = (TextView) convertView.findViewById(R.id.record_p_item_tv_shares);
            // Redemption rows have no type or title views, so the holder caches only these six
            // views.
            holder.racord_redeem_iv_trade = (ImageView) convertView.findViewById(R.id.racord_redeem_iv_trade);
            convertView.setTag(holder);

        } else {
            holder = (HomeFundTypeHolder) convertView.getTag();

        }

        //基金名字
        RecordBean recordBean = mRecordBeans.get(position);
        holder.item_record_name.setText(recordBean.fund.nickname);

        String dateForISO8601 = DateUtil.getDateForISO8601(recordBean.confirm_time);
        holder.item_record_time.setText(dateForISO8601);

        String increment_single = recordBean.increment_single;
        // StringUtils writes increment_single straight into the money view, in place of a plain
        // setText.
        StringUtils.setIncrementStr(context, increment_single, holder.record_p_item_tv_money, false);

        // The net asset value is shown with 4 decimals and the shares with 2.
        holder.record_p_item_tv_nav.setText(NumberUtil.strNumberFormat(recordBean.NAV, 4));
        holder.record_p_item_tv_shares.setText(NumberUtil.strNumberFormat(recordBean.shares, 2));

        // The trade icon is set on every bind. Recycled rows therefore never keep the previous
        // record's state.
        if(recordBean.is_trade){ //是否有交易
            holder.racord_redeem_iv_trade.setVisibility(View.VISIBLE);
        } else {
            holder.racord_redeem_iv_trade.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Here the money slot holds the redemption income, not an amount.
     */
    class HomeFundTypeHolder {
        private TextView item_record_name; //基金名字
        private TextView item_record_time; //确认时间
        private TextView record_p_item_tv_nav; //确认净值
        private TextView record_p_item_tv_money; //收益
        private TextView record_p_item_tv_shares; //份额
        private ImageView racord_redeem_iv_trade; //是否有交易
    }
}
