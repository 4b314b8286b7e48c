/*
 * Shows automatic-investment plans in a RecyclerView, each row giving status, next date, product
 * name, frequency, amount and funding source. setData copies the given beans into the adapter's
 * own list and refreshes everything. onCreateViewHolder inflates one layout, and each ViewHolder
 * binds a bean and remembers it with its position. A row click goes from the holder to the
 * OnItemClickListener set through setListener, which receives that remembered bean and position.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.MineAipBean;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineAipAdapter extends RecyclerView.Adapter<MineAipAdapter.ViewHolder> {
    private Context mContext;
    public static final int TYPE_NORMAL = 2;

    /**
     * Owned by the adapter: setData copies elements in, so later changes to the caller's list
     * don't show until setData runs again.
     */
    private final List<MineAipBean> mDatas = new ArrayList<>();

    public MineAipAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the rows. notifyDataSetChanged is called whether or not the new list is empty.
     */
    public void setData(List<MineAipBean> data) {
        mDatas.clear();
        if (!CollectionsUtil.isEmpty(data)) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    private OnItemClickListener itemClickListener;

    /**
     * Holders read this field only when clicked, so a listener set after binding still receives
     * clicks; with none set, a click only triggers the tracking call.
     */
    public void setListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MineAipBean data, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_include_aip, parent, false);
        return new ViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both checks pass for every row, since getItemViewType returns TYPE_NORMAL for every
        // position.
        if (getItemViewType(position) == TYPE_NORMAL && holder instanceof ViewHolder) {
            holder.bindData(mDatas.get(position), position);
        }
    }

    /**
     * The pattern must match the whole string and allows zero digits, so "000123" and "" both
     * return true, while "f_001" or "12a" return false; a null argument would throw, so the caller
     * checks for null first.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mNameTv, mStatusTv, mFundsProvidedTv, mFrequencyTv, mAmountTv, mNextTimeTv;
        ImageView mFofIcoIv;
        MineAipBean data;
        /**
         * data and position are overwritten on each bind, so a click reports whatever the row
         * currently shows.
         */
        int position;

        public ViewHolder(View itemView) {
            super(itemView);

            mNameTv = itemView.findViewById(R.id.aip_item_tv_name);
            mStatusTv = itemView.findViewById(R.id.aip_item_tv_flag);
            mFundsProvidedTv = itemView.findViewById(R.id.aip_item_tv_bank_card);
            mFrequencyTv = itemView.findViewById(R.id.aip_item_tv_frequency);
            mAmountTv = itemView.findViewById(R.id.aip_item_tv_amount);
            mNextTimeTv = itemView.findViewById(R.id.aip_item_tv_next_time);
            mFofIcoIv = itemView.findViewById(R.id.aip_item_iv_fof);
            // The whole row is the click target, handled by this holder's onClick.
            itemView.setOnClickListener(this);
        }

        void bindData(MineAipBean aipBeanList,  int position) {
            this.data = aipBeanList;
            this.position = position;
            // 状态
            if (data.status.equals("NORMAL")) {
                // A running plan (status NORMAL) shows its next date, converted from ISO 8601 to
                // yyyy-MM-dd, in dark text; PAUSE and STOP show a dash placeholder in grey
                // instead.
                mStatusTv.setText("定投中");
                mNextTimeTv.setText(DateUtil.getYMDForISO8601(data.next_time, "yyyy-MM-dd"));
                mNextTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            } else if (data.status.equals("PAUSE")) {
                mStatusTv.setText("已暂停");
                mNextTimeTv.setText("- -");
                mNextTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
            } else if (data.status.equals("STOP")) {
                mStatusTv.setText("已终止");
                mNextTimeTv.setText("- -");
                mNextTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
            }

            // 名称
            if (aipBeanList.product_code != null && MineAipAdapter.this.isNumeric(aipBeanList.product_code)) {
                // A purely numeric code shows the name followed by the code in parentheses and
                // hides the icon, e.g. name "Fund" with code "000123" gives "Fund(000123)"; a code
                // containing "f_" shows the icon next to the bare name.
                mFofIcoIv.setVisibility(View.GONE);
                mNameTv.setText(aipBeanList.product_name + "(" + aipBeanList.product_code + ")");
            } else if (aipBeanList.product_code != null && aipBeanList.product_code.contains("f_")) {
                mFofIcoIv.setVisibility(View.VISIBLE);
                mNameTv.setText(aipBeanList.product_name);
            } else {
                mNameTv.setText(aipBeanList.product_name);
            }

            // 频率
            String frequency = StringUtils.getFrequencyMsg(mContext, aipBeanList.frequency, aipBeanList.schedule_day);
            // StringUtils builds the frequency text from both frequency and schedule_day, and a
            // fixed suffix is added for the label.
            mFrequencyTv.setText(frequency + "定投：");

            // 金额
            mAmountTv.setText(NumberUtil.numberFormat("" + aipBeanList.amount) + "元");

            // 资金来源
            if (aipBeanList.is_wallet == 1) {
                // Wallet funding (is_wallet == 1) is checked before the card; the bank name is
                // added in parentheses only when bank_info is present.
                mFundsProvidedTv.setText("资金来源：超级现金宝" + (aipBeanList.bank_info != null ? " (" + aipBeanList.bank_info.name + ')' : ""));
            } else if (aipBeanList.bank_card != null && aipBeanList.bank_card.length() > 4
                    && aipBeanList.bank_info != null) {
                // A card appears only when its number is longer than four characters and bank info
                // exists; its last four characters follow the bank name, e.g. a number ending in
                // "5678" shows "5678".
                String substring = aipBeanList.bank_card.substring(aipBeanList.bank_card.length() - 4, aipBeanList.bank_card.length());
                mFundsProvidedTv.setText("资金来源：" + aipBeanList.bank_info.name + " (尾号" + substring + ")");
            }
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Passes the bean and position stored by the last bindData, not the adapter
                // position at click time.
                itemClickListener.onItemClick(data, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
