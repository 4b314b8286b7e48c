/*
 * Feeds a StickyListHeaders list of fund trade orders, grouping rows by month of apply_time in the
 * same way as the dividend adapter. getView fills one recycled row per TradeFundOrderBean: first
 * the name, the apply date and the confirm-flag label, then a branch on trade_type_jijindou and
 * outer_confirm_flag. That branch picks the type colour, the flag colour, the value text and, for
 * some transfers, a "from → to" name. Redemption-like orders that are not yet SUCCESSFUL go on to
 * handleCompleteTime, which may swap the flag for an expected arrival time.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.TradeFundOrderBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FundTradeRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    /**
     * The list passed to the constructor is kept as is. A null reference yields zero rows.
     */
    private List<TradeFundOrderBean> mTradeFundOrderBeans;
    private LayoutInflater inflater;

    class HeaderViewHolder {
        TextView text;
    }

    public FundTradeRecordAdapter(Context context, List<TradeFundOrderBean> mTradeFundOrderBeans) {
        this.context = context;
        this.mTradeFundOrderBeans = mTradeFundOrderBeans;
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

        String headerText = DateUtil.getMonthForISO8601(mTradeFundOrderBeans.get(position).apply_time);
        holder.text.setText(headerText);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose apply_time yields the same DateUtil.getYMForISO8601 digits share one sticky
        // header. A non-numeric result makes Long.parseLong throw.
        return Long.parseLong(DateUtil.getYMForISO8601(mTradeFundOrderBeans.get(position).apply_time));
    }
    @Override
    public int getCount() {
        if(mTradeFundOrderBeans == null) {
            return 0;            
        } else {
            return mTradeFundOrderBeans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if(mTradeFundOrderBeans == null) {
            return null;
        } else {
            return mTradeFundOrderBeans.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view holder caches the six TextViews so that recycled rows skip findViewById.
        FundTradeRecordHolder mFundTradeRecordHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fund_trade_record_item, null);
            mFundTradeRecordHolder = new FundTradeRecordHolder();
            mFundTradeRecordHolder.mTypeTv = (TextView) convertView.findViewById(R.id.fund_trade_record_tv_type);
            mFundTradeRecordHolder.mFlagTv = (TextView) convertView.findViewById(R.id.fund_trade_record_tv_date);
            mFundTradeRecordHolder.mDateTv = (TextView) convertView.findViewById(R.id.fund_trade_record_tv_progress);
            mFundTradeRecordHolder.mValueTv = (TextView) convertView.findViewById(R.id.fund_trade_record_tv_value);
            mFundTradeRecordHolder.mNameTv = (TextView) convertView.findViewById(R.id.fund_trade_record_tv_name);
            mFundTradeRecordHolder.tv_transfer_time = (TextView) convertView.findViewById(R.id.tv_transfer_time);
            convertView.setTag(mFundTradeRecordHolder);
        } else {
            mFundTradeRecordHolder = (FundTradeRecordHolder) convertView
                    .getTag();
        }
        // Rows are recycled, and handleCompleteTime may have hidden mFlagTv or shown
        // tv_transfer_time for an earlier item. Each bind therefore restores the default first,
        // with the flag visible and the time hidden.
        mFundTradeRecordHolder.mFlagTv.setVisibility(View.VISIBLE);
        mFundTradeRecordHolder.tv_transfer_time.setVisibility(View.GONE);
        final TradeFundOrderBean item = mTradeFundOrderBeans.get(position);
        // Name priority: a non-empty fof_name with a suffix, then the wallet string when
        // product_code is "m_wallet", then fund_name. Transfer branches below may overwrite this
        // name.
        if (item.fof_name != null && !item.fof_name.equals("")) {
            mFundTradeRecordHolder.mNameTv.setText(item.fof_name + "(超级基金)");
        } else if (item.product_code != null && item.product_code.equals("m_wallet")) {
            mFundTradeRecordHolder.mNameTv.setText(R.string.message_fund_wallet);
        } else {
            mFundTradeRecordHolder.mNameTv.setText(item.fund_name);
        }
        mFundTradeRecordHolder.mDateTv.setText(DateUtil.getYMDForISO8601(item.apply_time, "yyyy-MM-dd HH:mm"));
        // This label comes from outer_confirm_flag. handleCompleteTime instead tests confirm_flag,
        // a separate field.
        mFundTradeRecordHolder.mFlagTv.setText(StringUtils.confirmFlag(item.outer_confirm_flag));

        // A null trade type skips all branching: the type is blank, the value is "- -", and only
        // the flag colour depends on a failed status.
        if (item.trade_type_jijindou != null) {
            mFundTradeRecordHolder.mTypeTv.setText(StringUtils.tradeType(item.trade_type_jijindou));
            // Transfer-in style types share one colour. TRANS_IN_WALLET shows the wallet name, and
            // the other two show "from_name → to_name".
            if ("TRANSFER".equals(item.trade_type_jijindou)
                    || "TRANS_IN".equals(item.trade_type_jijindou)
                    || "TRANS_IN_WALLET".equals(item.trade_type_jijindou)) {
                mFundTradeRecordHolder.mTypeTv.setTextColor(context.getResources().getColor(R.color.color_da5162));
                if ("TRANS_IN_WALLET".equals(item.trade_type_jijindou)) {
                    mFundTradeRecordHolder.mNameTv.setText(R.string.message_fund_wallet);
                } else {
                    mFundTradeRecordHolder.mNameTv.setText(item.from_name + " → " + item.to_name);
                }
                // For these transfer types, success shows confirmed figures and every other status
                // shows applied figures. TRANSFER always reports shares, while TRANS_IN and
                // TRANS_IN_WALLET report an amount in yuan.
                if ("SUCCESSFUL".equals(item.outer_confirm_flag)) {
                    mFundTradeRecordHolder.mFlagTv.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
                    if ("TRANSFER".equals(item.trade_type_jijindou)) {
                        mFundTradeRecordHolder.mValueTv.setText(item.confirm_shares + "份");
                    } else {
                        mFundTradeRecordHolder.mValueTv.setText(item.org_confirm_amount != null ? item.org_confirm_amount + "元" : "- -");
                    }
                } else if ("PAY_FAILED".equals(item.outer_confirm_flag) || "FAILED".equals(item.outer_confirm_flag)) {
                    // A failed or unpaid transfer uses the same flag colour as the type text. The
                    // amount falls back to "- -" unless org_apply_amount is non-null and positive,
                    // so an applied amount of 0.0 shows "- -".
                    mFundTradeRecordHolder.mFlagTv.setTextColor(context.getResources().getColor(R.color.color_da5162));
                    if ("TRANSFER".equals(item.trade_type_jijindou)) {
                        mFundTradeRecordHolder.mValueTv.setText(item.apply_shares + "份");
                    } else {
                        mFundTradeRecordHolder.mValueTv.setText(item.org_apply_amount != null
                                && item.org_apply_amount.doubleValue() > 0.0 ? item.org_apply_amount + "元" : "- -");
                    }
                } else {
                    // Any other status, such as one still in progress, keeps the neutral flag
                    // colour and the applied figures.
                    mFundTradeRecordHolder.mFlagTv.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
                    if ("TRANSFER".equals(item.trade_type_jijindou)) {
                        mFundTradeRecordHolder.mValueTv.setText(item.apply_shares + "份");
                    } else {
                        mFundTradeRecordHolder.mValueTv.setText(item.org_apply_amount != null
                                && item.org_apply_amount.doubleValue() > 0.0 ? item.org_apply_amount + "元" : "- -");
                    }
                }
            } else {
                // For all remaining trade types, a SUCCESSFUL status shows confirmed values and
                // other statuses show applied values.
                if ("SUCCESSFUL".equals(item.outer_confirm_flag)) {
                    mFundTradeRecordHolder.mFlagTv.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
                    // Redemption-like types (TRANS_OUT_WALLET, WALLET_OUT, REDEEM) show
                    // confirm_shares. The unit is yuan when fund_cate is "MONEY" and shares
                    // otherwise, which needs fund_cate to be non-null.
                    if ("TRANS_OUT_WALLET".equals(item.trade_type_jijindou)
                            || "WALLET_OUT".equals(item.trade_type_jijindou)
                            || "REDEEM".equals(item.trade_type_jijindou)) {
                        if (item.fund_cate.equals("MONEY"))
                            mFundTradeRecordHolder.mValueTv.setText(item.confirm_shares + "元");
                        else
                            mFundTradeRecordHolder.mValueTv.setText(item.confirm_shares + "份");
                        mFundTradeRecordHolder.mTypeTv.setTextColor(context.getResources().getColor(R.color.color_6192B3));
                    } else if ("TRANS_OUT".equals(item.trade_type_jijindou)) {
                        // TRANS_OUT shows confirmed shares and replaces the name with the from/to
                        // pair, like the transfer-in branch.
                        mFundTradeRecordHolder.mTypeTv.setTextColor(context.getResources().getColor(R.color.color_da5162));
                        mFundTradeRecordHolder.mValueTv.setText(item.confirm_shares + "份");
                        mFundTradeRecordHolder.mNameTv.setText(item.from_name + " → " + item.to_name);
                    } else {
                        // Any other successful type, for example a purchase, shows confirm_amount
                        // in yuan.
                        mFundTradeRecordHolder.mTypeTv.setTextColor(context.getResources().getColor(R.color.color_da5162));
                        mFundTradeRecordHolder.mValueTv.setText(item.confirm_amount + "元");
                    }
                } else {
                    // A failed or unpaid status gets the highlight colour on the flag, and every
                    // other unfinished status gets the neutral colour.
                    if ("PAY_FAILED".equals(item.outer_confirm_flag) || "FAILED".equals(item.outer_confirm_flag))
                        mFundTradeRecordHolder.mFlagTv.setTextColor(context.getResources().getColor(R.color.color_da5162));
                    else mFundTradeRecordHolder.mFlagTv.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
                    if ("TRANS_OUT_WALLET".equals(item.trade_type_jijindou)
                        || "WALLET_OUT".equals(item.trade_type_jijindou)
                            || "REDEEM".equals(item.trade_type_jijindou)) {
                        // Same unit rule as the successful case, but the value comes from
                        // apply_shares because nothing is confirmed yet.
                        if (item.fund_cate.equals("MONEY"))
                            mFundTradeRecordHolder.mValueTv.setText(item.apply_shares + "元");
                        else
                            mFundTradeRecordHolder.mValueTv.setText(item.apply_shares + "份");
                        mFundTradeRecordHolder.mTypeTv.setTextColor(context.getResources().getColor(R.color.color_6192B3));
                        // Only unfinished redemption-like rows reach handleCompleteTime, so only
                        // they can show an expected arrival time.
                        handleCompleteTime(mFundTradeRecordHolder, item);
                    } else if ("TRANS_OUT".equals(item.trade_type_jijindou)) {
                        mFundTradeRecordHolder.mTypeTv.setTextColor(context.getResources().getColor(R.color.color_da5162));
                        mFundTradeRecordHolder.mValueTv.setText(item.apply_shares + "份");
                        mFundTradeRecordHolder.mNameTv.setText(item.from_name + " → " + item.to_name);
                    } else {
                        // Other unfinished types fall back to apply_amount in yuan.
                        mFundTradeRecordHolder.mTypeTv.setTextColor(context.getResources().getColor(R.color.color_da5162));
                        mFundTradeRecordHolder.mValueTv.setText(item.apply_amount + "元");
                    }
                }
            }
        } else {
            mFundTradeRecordHolder.mTypeTv.setText("");
            mFundTradeRecordHolder.mValueTv.setText("- -");
            mFundTradeRecordHolder.mFlagTv.setTextColor(context.getResources().getColor(
                    "PAY_FAILED".equals(item.outer_confirm_flag) || "FAILED".equals(item.outer_confirm_flag)
                            ? R.color.color_da5162 : R.color.color_4a4a4a));
        }
        return convertView;
    }

    /**
     * Works on the holder that getView has just reset, so it only needs to switch visibility on.
     * It runs two checks in order: the first may reveal and fill tv_transfer_time, and the second
     * may then decide between that time and the flag.
     */
    private void handleCompleteTime(FundTradeRecordHolder holder, TradeFundOrderBean item) {
        // The text is filled only when confirm_flag is "UNPROCESSED" and expect_transfer_time is
        // non-empty. The row then shows the month and day from DateUtil.getMonthDayForISO8601 with
        // the fixed "17:00" cut-off.
        if ("UNPROCESSED".equals(item.confirm_flag)) {
            String time = "17:00";
            holder.tv_transfer_time.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.expect_transfer_time)) {

                // Different wording is used when both from_code and to_code are non-empty than
                // when either is missing, and only the second form has spaces around the time.
                if (item.from_code != null && item.from_code.length() > 0 && item.to_code != null && item.to_code.length() > 0) {
                    holder.tv_transfer_time.setText("预计"
                            + DateUtil.getMonthDayForISO8601(item.expect_transfer_time)
                            + time + "前到现金宝");
                } else {
                    holder.tv_transfer_time.setText("预计"
                            + DateUtil.getMonthDayForISO8601(item.expect_transfer_time)
                            + " " + time + " 前到账");
                }
            }
        }
        // The check uses the label that StringUtils.confirmFlag gives for confirm_flag, not the
        // raw code. If that label equals the literal, the flag and the expected time are shown in
        // exclusive turn.
        if (StringUtils.confirmFlag(item.confirm_flag).equals("确认中")) {
            long currentTime = DateUtil.getLongForISO8601(item.current_time);
            long expectTime = DateUtil.getLongForISO8601(item.expect_transfer_time);
            // 24L * 60 * 60 * 1000 is 86,400,000 ms, one day. For example, if current_time is 25
            // hours after the expected time, the difference is 90,000,000, which is at least
            // 86,400,000, so the flag returns and the time hides. A difference of 2 hours keeps
            // the time and hides the flag.
            if (currentTime - expectTime >= 24L * 60L * 60L * 1000L) {
                holder.mFlagTv.setVisibility(View.VISIBLE);
                holder.tv_transfer_time.setVisibility(View.GONE);
            } else {
                holder.mFlagTv.setVisibility(View.GONE);
                holder.tv_transfer_time.setVisibility(View.VISIBLE);
            }
        }
    }

    class FundTradeRecordHolder {
        private TextView mTypeTv;
        private TextView mNameTv;
        private TextView mDateTv;
        private TextView mFlagTv;
        private TextView mValueTv;
        /**
         * Starts hidden on every bind and is shown only by handleCompleteTime.
         */
        private TextView tv_transfer_time;
    }
}
