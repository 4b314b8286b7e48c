/*
 * Builds each plan row in code on every call and never reuses convertView. A row is a three-line
 * info text above two buttons. Whether the plan is running decides both the third line and the
 * first button's label. Both buttons hand the work to the listener given at construction. The
 * adapter changes no state itself, so a new status only shows after the caller updates the list
 * and notifies.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.domain.network.MineAipBean;
import com.aldator.fund.impl.FundAIPListListener;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.List;

/**
 * One fund's fixed-investment plans: amount, frequency, next debit, status; a pause/resume
 * button (the listener asks for the trade password) and an edit button (the plan's edit page).
 */
public class FundAIPListAdapter extends BaseAdapter {

    private Context context;
    private List<MineAipBean> mAips;
    private FundAIPListListener mListener;

    public FundAIPListAdapter(Context context, List<MineAipBean> aips, FundAIPListListener listener) {
        this.context = context;
        this.mAips = aips;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mAips == null ? 0 : mAips.size();
    }

    @Override
    public Object getItem(int position) {
        return mAips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MineAipBean bean = mAips.get(position);
        // Only the exact value "NORMAL" counts as running; any other status, including null, is
        // treated as paused.
        boolean normal = "NORMAL".equals(bean.status);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView infoTv = new TextView(context);
        // The amount line is left out when amount is null, and the frequency text comes from
        // StringUtils using the frequency and schedule day. A paused plan shows "已暂停" where the
        // next debit would be, and a running plan with no date shows "- -".
        infoTv.setText(bean.product_name
                + "\n" + (bean.amount != null ? NumberUtil.numberFormat(bean.amount) + "元  " : "")
                + StringUtils.getFrequencyMsg(context, bean.frequency, bean.schedule_day)
                + "\n" + (normal ? "下次扣款：" + (bean.next_time != null ? bean.next_time : "- -") : "已暂停"));
        row.addView(infoTv);
        LinearLayout buttons = new LinearLayout(context);
        Button resumeBt = new Button(context);
        resumeBt.setText(normal ? "暂停" : "恢复");
        resumeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current status goes along with the id, so the listener can tell a pause from
                // a resume, just as the button label above does.
                mListener.resume(bean.aip_id, bean.status);
            }
        });
        buttons.addView(resumeBt);
        Button editBt = new Button(context);
        editBt.setText("修改");
        editBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit flow receives the whole bean, not only its id.
                mListener.edit(bean);
            }
        });
        buttons.addView(editBt);
        row.addView(buttons);
        return row;
    }
}
