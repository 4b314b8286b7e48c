/*
 * Shows a fund's ranking table as a RecyclerView with a header row, one row per FundRankYieldBean,
 * and a footer row. setData rebuilds mDatas as a raw list that mixes marker objects and beans, and
 * it is the only place that list is filled. getItemViewType maps each element's runtime class to a
 * view type. onCreateViewHolder and onBindViewHolder switch on that type to pick one of the three
 * inner holders. The footer reads the create_date that setData stored, so setData must run before
 * the footer shows a date.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.domain.network.FundRankYieldBean;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class FundRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. The three values must stay distinct, or two row kinds would share a holder
     * class and the casts in onBindViewHolder would fail.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_FOOTER = 2;

    private Context mContext;
    /**
     * Stored by setData and read only when FooterViewHolder binds, so a new date appears after the
     * next rebind.
     */
    private String create_date;
    /**
     * Element 0 is always a HeaderData and the last element is always a FooterData. Every element
     * in between is a FundRankYieldBean, in the order the caller passed them.
     */
    private final List mDatas = new ArrayList();

    /**
     * Empty marker type with no state: only its class matters, because getItemViewType tests it
     * with instanceof.
     */
    class HeaderData {}

    class FooterData {}

    public FundRankAdapter(@NonNull Context context) {
        mContext = context;
    }

    /**
     * Rebuilds the whole list each call, so a second call replaces the rows rather than appending
     * to them. For example, a list of 3 beans gives a header at 0, beans at 1 to 3 and a footer at
     * 4, so getItemCount is 5. A null or empty list still gives 2 rows, the header and the footer.
     */
    public void setData(List<FundRankYieldBean> list, String create_date) {
        this.create_date = create_date;
        mDatas.clear();
        mDatas.add(0, new HeaderData());
        if (!CollectionsUtil.isEmpty(list)) {
            mDatas.addAll(list);
        }
        mDatas.add(new FooterData());
        // Every position may have shifted, so the adapter refreshes the whole data set instead of
        // notifying single items.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_FOOTER:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_footer_fund_rank, parent, false);
                return new FooterViewHolder(view);
            case TYPE_OTHER:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_fund_rank_item, parent, false);
                return new OtherViewHolder(view);
            case TYPE_HEADER:
                // The header reuses the ordinary item layout. Only its height (set in
                // HeaderViewHolder) and its fixed labels make it differ from a data row.
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_fund_rank_item, parent, false);
                return new HeaderViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // obj is only cast in the TYPE_OTHER branch. The header and footer holders take no
        // element, because their content comes from constants or from create_date.
        Object obj = mDatas.get(position);
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((HeaderViewHolder)holder).bindData();
                break;
            case TYPE_OTHER:
                ((OtherViewHolder)holder).bindData((FundRankYieldBean)obj);
                break;
            case TYPE_FOOTER:
                ((FooterViewHolder)holder).bindData();
                break;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView section;
        TextView yieldData;
        TextView rank;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            section = (TextView)itemView.findViewById(R.id.rank_tv_section);
            yieldData = (TextView)itemView.findViewById(R.id.rank_tv_yield_data);
            rank = (TextView)itemView.findViewById(R.id.rank_tv_rank);
            // Replaces the row container's layout params to force full width and a 40 dp height,
            // in pixels from AndroidUtils.dip2px. Data rows use 50 dp.
            RelativeLayout rankItem = (RelativeLayout) itemView.findViewById(R.id.rank_rl_item);
            rankItem.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AndroidUtils.dip2px(mContext, 40)));
        }

        void bindData() {
            // Column titles are fixed strings, so the header looks the same whatever data is
            // loaded.
            section.setText("时间区间");
            yieldData.setText("涨跌幅");
            rank.setText("同比排名");
            rank.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {
        TextView section;
        TextView yieldData;
        TextView rank;

        public OtherViewHolder(View itemView) {
            super(itemView);
            section = (TextView)itemView.findViewById(R.id.rank_tv_section);
            yieldData = (TextView)itemView.findViewById(R.id.rank_tv_yield_data);
            rank = (TextView)itemView.findViewById(R.id.rank_tv_rank);
            RelativeLayout rankItem = (RelativeLayout) itemView.findViewById(R.id.rank_rl_item);
            rankItem.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AndroidUtils.dip2px(mContext, 50)));
        }

        /**
         * When NumberUtil.profitOrloss returns false, the yield gets a leading "+" and the colour
         * held in profit. Otherwise it is shown as formatted, with the colour held in loss. In
         * both cases the value is passed to NumberUtil.percentFormat with 2 as the precision
         * argument.
         */
        void bindData(FundRankYieldBean bean) {
            int profit = mContext.getResources().getColor(R.color.color_da5162);
            int loss = mContext.getResources().getColor(R.color.color_417505);
            String yieldDataStr = bean.yield_data;
            // A null or empty yield_data skips NumberUtil entirely and shows the "- -" placeholder
            // in grey.
            if (yieldDataStr != null && yieldDataStr.length() > 0) {
                if (!NumberUtil.profitOrloss(yieldDataStr)) {
                    yieldData.setTextColor(profit);
                    yieldData.setText("+" + NumberUtil.percentFormat(yieldDataStr, 2));
                } else {
                    yieldData.setTextColor(loss);
                    yieldData.setText(NumberUtil.percentFormat(yieldDataStr, 2));
                }
            } else {
                yieldData.setText("- -");
                yieldData.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
            }
            section.setText(bean.name);
            String rankStr = bean.rank;
            // A rank that is null or has length 0 shows the same "- -" placeholder as a missing
            // yield.
            if (rankStr != null && rankStr.length() > 0) {
                rank.setText(rankStr);
            } else {
                rank.setText("- -");
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView date;

        public FooterViewHolder(View itemView) {
            super(itemView);
            date = (TextView)itemView.findViewById(R.id.footer_fund_rank_tv);
        }

        void bindData() {
            // A null or empty create_date leaves the footer text as it is. Otherwise it is
            // prefixed with a fixed label and converted through DateUtil.getDateForISO8601.
            if (create_date != null && create_date.length() > 0) {
                date.setText("成立日：" + DateUtil.getDateForISO8601(create_date));
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The type is chosen from the element's class, not from its position. This works because
        // setData places the markers at the two ends.
        Object obj = mDatas.get(position);
        if (obj instanceof HeaderData) {
            return TYPE_HEADER;
        } else if (obj instanceof FooterData) {
            return TYPE_FOOTER;
        } else if (obj instanceof FundRankYieldBean) {
            return TYPE_OTHER;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
