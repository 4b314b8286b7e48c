/*
 * Binds TargetFundBean items into item_target_list_past rows through BaseQuickAdapter, which calls
 * convert once per row with a recycled holder.
 */
package com.aldator.fund.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.TargetFundBean;

public class TargetListAdapter extends BaseQuickAdapter<TargetFundBean,BaseViewHolder>{

    public TargetListAdapter() {
        super(R.layout.item_target_list_past);
    }

    @Override
    protected void convert(BaseViewHolder helper, TargetFundBean item) {
        // Ended statuses, reached or not, prefix the day count with 用时, all others with 运行, e.g.
        // 12 running days gives 运行12天.
        String runStatu = ("END_NOT_TARGET".equals(item.status) ||"END_TARGET".equals(item.status))?"用时":"运行";
        // tags must hold at least one entry with a colour Color.parseColor accepts; target_rate
        // 5.5 renders as +5.50%. Clicks on tv_statu_2 reach the adapter's item child click
        // listener.
        helper.setText(R.id.item_target_tv_name,item.product_name)
              .setText(R.id.tv_statu_1,item.tags.get(0).text)
              .setTextColor(R.id.tv_statu_1,Color.parseColor(item.tags.get(0).color))
              .setText(R.id.tv_target_rate, String.format("+%.2f%%", item.target_rate))
              .addOnClickListener(R.id.tv_statu_2)
              .setText(R.id.tv_run_days,runStatu+ item.run_days+"天");
        TextView tv=helper.getView(R.id.tv_statu_2);
        // The second tag is optional. GREEN and RED pick gradient backgrounds, and the view is
        // hidden when the tag is absent.
        if(item.tags.size()>1&&item.tags.get(1)!=null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.tags.get(1).text);
            tv.setTextColor(Color.parseColor(item.tags.get(1).color));
            if (item.tags.get(1).bg_color.equals("GREEN"))
                tv.setBackgroundResource(R.drawable.bg_gradient_8fd3f4_84fab0_shape);
            else if (item.tags.get(1).bg_color.equals("RED")){
                tv.setBackgroundResource(R.drawable.bg_gradient_ff62a5_ff8960_shape);
            }
        }else{
            tv.setVisibility(View.GONE);
        }
    }
}
