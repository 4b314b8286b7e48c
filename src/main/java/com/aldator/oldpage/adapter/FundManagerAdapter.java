/*
 * Shows a fund's manager history in a RecyclerView, one row per manager term with name, tenure
 * dates, yield on job and the hs300 figure. All rows live in one untyped list that may begin with
 * a HeaderData marker. getItemViewType maps that marker to the header type and every other entry
 * to the row type. The header view comes from outside through setHeader and only enters the list
 * when setData or setEmpty rebuilds it, so setHeader has to be called before either of them.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.FundManagerRetributionBean;
import com.aldator.oldpage.utils.CollectionsUtil;
import com.aldator.oldpage.utils.DateUtil;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金经理
 *
 */
public class FundManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list holding HeaderData, EmptyData and bean objects side by side; position 0 is the
     * header whenever a header view was set before the last rebuild.
     */
    private final List mDatas = new ArrayList();
    private Context mContext;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_OTHER = 1;
    /**
     * Externally built header view; the header holder wraps this same instance instead of
     * inflating a layout.
     */
    private View mHeaderView;
    /**
     * Message for the placeholder row; read at bind time, so it follows the latest setEmpty call.
     */
    private String emptyMessage;

    public FundManagerAdapter(Context context) {
        this.mContext = context;
    }

    //    获取不到数据
    public void setEmpty(String msg) {
        // Rebuilds the list as an optional header plus one EmptyData row. That row is bound as
        // TYPE_OTHER and shows msg in the item layout's name line, the other cells blank.
        emptyMessage = msg;
        mDatas.clear();
        if (mHeaderView != null) {
            mDatas.add(0, new HeaderData());
        }
        mDatas.add(new EmptyData());
        notifyDataSetChanged();
    }

    /**
     * Only stores the view. The header appears after the next setData or setEmpty, which insert
     * the HeaderData marker.
     */
    public void setHeader(View headView) {
        mHeaderView = headView;
    }

    /**
     * Rebuilds the list as the header marker, if a header is set, followed by the beans. A null or
     * empty list adds no placeholder row, so a set header with zero beans gives getItemCount 1.
     */
    public void setData(List<FundManagerRetributionBean> datas) {
        mDatas.clear();
        if (mHeaderView != null) {
            mDatas.add(0, new HeaderData());
        }
        if (!CollectionsUtil.isEmpty(datas)) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder = null;
        View view;

        switch (viewType) {
            case TYPE_HEADER:
                mViewHolder = new HeaderViewHolder(mHeaderView);
                break;
            case TYPE_OTHER:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_fund_manager_item, parent, false);
                mViewHolder = new OtherViewHolder(view);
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
                // the empty placeholder shares this view type but carries no bean
                OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
                if (object instanceof FundManagerRetributionBean) {
                    otherViewHolder.bindData((FundManagerRetributionBean) object);
                } else {
                    otherViewHolder.name.setText(emptyMessage);
                    otherViewHolder.date.setText("");
                    otherViewHolder.yieldOnJob.setText("");
                    otherViewHolder.mHs300.setText("");
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the HeaderData marker maps to the header; beans and the EmptyData marker both map
        // to TYPE_OTHER and share one holder class.
        if (mDatas.get(position) instanceof HeaderData) {
            return TYPE_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Wraps the caller's header view. bindData does nothing, so the header shows whatever the
     * caller put on that view.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        void bindData() {
        }
    }

    class OtherViewHolder extends RecyclerView.ViewHolder {

        TextView yieldOnJob;
        TextView mHs300;
        TextView name;
        TextView date;

        public OtherViewHolder(View itemView) {
            super(itemView);
            yieldOnJob = (TextView) itemView.findViewById(R.id.tv_yield_on_job);
            mHs300 = (TextView) itemView.findViewById(R.id.tv_hs300);
            name = (TextView) itemView.findViewById(R.id.tv_fund_name);
            date = (TextView) itemView.findViewById(R.id.tv_fund_date);
        }

        /**
         * Fills one term row. Both percentages are formatted with 2 passed to percentFormat. The
         * tenure line joins start and leave dates with a tilde. A missing start leaves the left
         * side empty, and a missing leave date shows 至今, so an open term reads as start~至今.
         */
        void bindData(FundManagerRetributionBean dataBean) {
            int red = mContext.getResources().getColor(R.color.color_da5162);
            int green = mContext.getResources().getColor(R.color.color_417505);

            // A positive value is drawn red; zero and negative values are drawn green. A null
            // value clears the view.
            Double yield = dataBean.yield_on_job;
            if (yield != null) {
                yieldOnJob.setText(NumberUtil.percentFormat(yield, 2));
                if (yield > 0) {
                    yieldOnJob.setTextColor(red);
                } else {
                    yieldOnJob.setTextColor(green);
                }
            } else {
                yieldOnJob.setText("");
            }
            Double hs300 = dataBean.hs300;
            if (hs300 != null) {
                mHs300.setText(NumberUtil.percentFormat(hs300, 2));
                if (hs300 > 0) {
                    mHs300.setTextColor(red);
                } else {
                    mHs300.setTextColor(green);
                }
            } else {
                mHs300.setText("");
            }

            name.setText(dataBean.nickname);

            String start = "";
            String end = "";
            if (dataBean.start_date != null) {
                start = DateUtil.getDateForISO8601(dataBean.start_date);
            }
            if (dataBean.leave_date != null) {
                end = DateUtil.getDateForISO8601(dataBean.leave_date);
            } else {
                end = "至今";
            }
            date.setText(start + "~" + end);
        }
    }

    /**
     * Markers that carry no data; only their class is checked in getItemViewType and
     * onBindViewHolder.
     */
    class HeaderData {

    }

    /**
     * Placeholder entry added by setEmpty; its text comes from emptyMessage, not from the object.
     */
    class EmptyData {

    }
}
