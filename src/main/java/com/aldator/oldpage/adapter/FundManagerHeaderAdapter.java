/*
 * Draws a horizontal strip of manager name tabs and reports taps back to the owner. setData copies
 * the given managers into an internal list, and setCurrent marks one index as selected and redraws
 * every tab. Each tab's holder remembers the index it was last bound to, so a click can report
 * that index through the registered listener. A click does not move the selection by itself; the
 * selection changes only when setCurrent is called.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.aldator.oldpage.R;
import com.aldator.oldpage.base.Constants;
import com.aldator.oldpage.domain.FundDetalisManagerBean;
import com.aldator.oldpage.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金经理
 *
 */

public class FundManagerHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FundDetalisManagerBean> mDatas = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener listener;
    /**
     * Index of the highlighted tab; starts at the first tab.
     */
    private int current = 0;

    public FundManagerHeaderAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the elements into the internal list, so later changes to the caller's list do not
     * reach the tabs until setData runs again.
     */
    public void setData(List<FundDetalisManagerBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();

    }

    public void addListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws all tabs, so the previous tab loses its highlight and the new one gains it.
     */
    public void setCurrent(int i) {
        current = i;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mViewHolder = null;
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_header_fund_manager_item, parent, false);
        mViewHolder = new ViewHolder(view);

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FundDetalisManagerBean junior = mDatas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(junior, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Updated in bindData, so onClick reports the position this recycled view currently shows.
         */
        int position = 0;
        TextView mLabelTv;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            RelativeLayout mLabelRl = (RelativeLayout) itemView.findViewById(R.id.manager_rl_label);
            mLabelTv = (TextView) itemView.findViewById(R.id.manager_tv_label);
            line = itemView.findViewById(R.id.manager_view_line);
            // Each tab is a fifth of the screen width minus 24dp, so five tabs fit across. For
            // example, screen_w 1080 and dip2px returning 72 give 1008 / 5 = 201 px wide, and the
            // tab is 40dp tall.
            mLabelRl.setLayoutParams(new RelativeLayout.LayoutParams((Constants.screen_w - AndroidUtils.dip2px(mContext, 24)) / 5, AndroidUtils.dip2px(mContext, 40)));
        }

        void bindData(FundDetalisManagerBean junior, int pos) {
            position = pos;
            mLabelTv.setText(junior.name);
            // The selected tab gets dark text and a visible underline. Other tabs get grey text,
            // and their underline is INVISIBLE rather than GONE, so it still takes up its space.
            if (pos == current) {
                mLabelTv.setTextColor(mContext.getResources().getColor(R.color.color_000000));
                line.setVisibility(View.VISIBLE);
            } else {
                mLabelTv.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
                line.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
            // Passes the click to the analytics auto-track helper after the listener has been
            // notified.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
