/*
 * Shows a fund's yield over several time ranges as a three-column table, with a caption row on top
 * and a founding-date footer. setData rebuilds the list as a HeaderData marker, the
 * FundRankYieldBean rows in order, and a FooterData marker, and stores the creation date that the
 * footer reads. getItemViewType picks each row's type from the class of its list entry, and both
 * onCreateViewHolder and onBindViewHolder switch on that type. The header reuses the data row
 * layout but binds fixed captions and uses a shorter height.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.FundRankYieldBean;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.CollectionsUtil;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益
 *
 */
public class FundRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixes marker objects and beans; once setData has run, position 0 holds the header and the
     * last position holds the footer.
     */
    private final List mDatas = new ArrayList();
    private Context mContext;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Creation date read by the footer at bind time; kept until the next setData call.
     */
    private String create_date;

    public FundRankAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Empty or null data still yields two rows, header and footer. Three beans give getItemCount
     * 5, with the beans at positions 1 to 3.
     */
    public void setData(List<FundRankYieldBean> data, String create_date) {
        this.create_date = create_date;
        mDatas.clear();
        mDatas.add(0, new HeaderData());
        if (!CollectionsUtil.isEmpty(data)) {
            mDatas.addAll(data);
        }
        mDatas.add(new FooterData());

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder = null;
        View view;

        switch (viewType) {
            case TYPE_HEADER:
                // Header and data rows inflate the same layout; their holders differ only in fixed
                // height and in what they bind.
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_fund_rank_item, parent, false);
                mViewHolder = new HeaderViewHolder(view);
                break;
            case TYPE_OTHER:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_fund_rank_item, parent, false);
                mViewHolder = new OtherViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_footer_fund_rank, parent, false);
                mViewHolder = new FooterViewHolder(view);
                break;
        }

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Object object = mDatas.get(position);

        int type = getItemViewType(position);

        switch (type) {
            case TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.bindData();
                break;
            case TYPE_OTHER:
                OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
                otherViewHolder.bindData((FundRankYieldBean) object);
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.bindData();
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the entry's class, so it follows setData's ordering with no
        // index arithmetic.
        Object object = mDatas.get(position);

        if (object instanceof HeaderData) {
            return TYPE_HEADER;
        } else if (object instanceof FooterData) {
            return TYPE_FOOTER;
        } else if (object instanceof FundRankYieldBean) {
            return TYPE_OTHER;
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView section;
        TextView rank;
        TextView yieldData;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            section = (TextView) itemView.findViewById(R.id.rank_tv_section);
            yieldData = (TextView) itemView.findViewById(R.id.rank_tv_yield_data);
            rank = (TextView) itemView.findViewById(R.id.rank_tv_rank);
            RelativeLayout rank_rl_item = (RelativeLayout) itemView.findViewById(R.id.rank_rl_item);
            // The header row is forced to 40dp tall, against 50dp for data rows.
            rank_rl_item.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AndroidUtils.dip2px(mContext, 40)));
        }

        void bindData() {
            section.setText("时间区间");
            yieldData.setText("涨跌幅");
            rank.setText("同比排名");
            // Only the rank caption is recolored grey; the other captions keep the layout's color.
            rank.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {

        TextView section;
        TextView rank;
        TextView yieldData;

        public OtherViewHolder(View itemView) {
            super(itemView);
            section = (TextView) itemView.findViewById(R.id.rank_tv_section);
            yieldData = (TextView) itemView.findViewById(R.id.rank_tv_yield_data);
            rank = (TextView) itemView.findViewById(R.id.rank_tv_rank);
            RelativeLayout rank_rl_item = (RelativeLayout) itemView.findViewById(R.id.rank_rl_item);
            rank_rl_item.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AndroidUtils.dip2px(mContext, 50)));
        }

        /**
         * A row with a yield string is colored by NumberUtil.profitOrloss: false gives red text
         * with a plus sign prefixed, and true gives green text with no prefix. A null or empty
         * yield shows a grey dash placeholder instead.
         */
        void bindData(FundRankYieldBean dataBean) {
            int red = mContext.getResources().getColor(R.color.color_da5162);
            int green = mContext.getResources().getColor(R.color.color_417505);

            String yield = dataBean.yield_data;
            if (yield != null && yield.length() > 0) {
                if (!NumberUtil.profitOrloss(yield)) {
                    yieldData.setTextColor(red);
                    yieldData.setText("+" + NumberUtil.percentFormat(yield, 2));
                } else {
                    yieldData.setTextColor(green);
                    yieldData.setText(NumberUtil.percentFormat(yield, 2));
                }
            } else {
                yieldData.setText("- -");
                yieldData.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
            }
            section.setText(dataBean.name);
            String rank_str = dataBean.rank;
            // A missing or empty rank shows the same dash placeholder; otherwise the rank text is
            // shown as received.
            if (rank_str != null && rank_str.length() > 0) {
                rank.setText(rank_str);
            } else {
                rank.setText("- -");
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView date;

        public FooterViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.footer_fund_rank_tv);
        }

        void bindData() {
            // Without a creation date, the footer keeps whatever text the layout put in the view.
            if (create_date == null || create_date.length() <= 0)
                return;
            date.setText("成立日：" + DateUtil.getDateForISO8601(create_date));
        }
    }

    /**
     * Markers used only for their class in getItemViewType.
     */
    class HeaderData {

    }

    class FooterData {

    }
}
