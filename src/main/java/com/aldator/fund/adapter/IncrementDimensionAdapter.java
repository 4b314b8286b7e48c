/*
 * Shows a row of selectable labels, one per IncrementUnitBean, with the label at index current
 * highlighted. setData replaces the labels, and setCurrent moves the highlight and rebinds every
 * row. A tap only reports the tapped row's index to the listener; the adapter never changes
 * current itself. The highlight therefore moves only when the caller calls setCurrent.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.Constants;
import com.aldator.fund.domain.network.IncrementUnitBean;
import com.aldator.oldpage.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class IncrementDimensionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private OnItemClickListener listener;
    private List<IncrementUnitBean> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * This index is not checked against the list size, so a value outside the list highlights no
     * label.
     */
    private int current = 0;

    public IncrementDimensionAdapter(@NonNull Context context) {
        mContext = context;
    }

    public void setData(List<IncrementUnitBean> list) {
        mDatas.clear();
        // list must not be null, since ArrayList.addAll throws a NullPointerException on null.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void addListener(OnItemClickListener onItemClickListener){
        this.listener = onItemClickListener;
    }

    public void setCurrent(int position){
        this.current = position;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View labelView = LayoutInflater.from(mContext).inflate(R.layout.layout_increment_dimension, parent, false);
        return new ViewHolder(labelView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).bindData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView mLabelTv;
        /**
         * This is the index captured at bind time; onClick reports it instead of querying the
         * adapter.
         */
        int position=0;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            RelativeLayout mlabelRl = (RelativeLayout)itemView.findViewById(R.id.dimension_rl_label);
            mLabelTv = (TextView)itemView.findViewById(R.id.dimension_tv_label);

            // five labels share the screen width minus 24dp of padding
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams((Constants.screen_w - AndroidUtils.dip2px(mContext, 24))/5, AndroidUtils.dip2px(mContext, 28));
            // Worked example: with screen_w 1080 and 24dp converting to 72 px, each label is (1080
            // - 72) / 5 = 201 px wide under integer division. The height is 28dp.
            mlabelRl.setLayoutParams(param);
        }

        void bindData(IncrementUnitBean bean, int position2) {
            position = position2;
            mLabelTv.setText(bean.label);
            // Only the row whose index equals current gets the pressed colour and background;
            // every other row is reset to the normal look, so reused rows keep no stale highlight.
            if(position2 == current){
                mLabelTv.setTextColor(mContext.getResources().getColor(R.color.color_da5162));
                mLabelTv.setBackgroundResource(R.drawable.chart_during_press);
            }else{
                mLabelTv.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
                mLabelTv.setBackgroundResource(R.drawable.chart_during_normal);
            }
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            if(listener!=null){
                listener.onItemClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
