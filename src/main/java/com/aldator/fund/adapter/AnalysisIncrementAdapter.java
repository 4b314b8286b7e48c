/*
 * Builds each increment row in code rather than from a layout: the name on top, then a horizontal
 * line where a coloured bar and an empty spacer share the width by weight, followed by the
 * formatted amount. setData copies the caller's list and adjusts max so getView can always divide
 * by it, while the constructor keeps the given list by reference. getView ignores convertView, so
 * every call creates new views and nothing from an earlier row is left over.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.domain.network.IncrementProductBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Increment analysis rows: product name, a bar as long as its yield against the largest one
 * (max), red for a gain and green for a loss, and the yield amount.
 */
public class AnalysisIncrementAdapter extends BaseAdapter {

    private final Context context;
    private List<IncrementProductBean> data;
    /**
     * Starts at 1.0 so a bar drawn before any setData call still divides by a non-zero value.
     */
    private double max = 1.0;

    public AnalysisIncrementAdapter(Context context, ArrayList<IncrementProductBean> data) {
        this.context = context;
        this.data = data;
    }

    /** A null list clears the rows; max is the yield that fills the whole bar. */
    public void setData(List<IncrementProductBean> data, double max) {
        // The copy keeps later changes to the caller's list from reaching the rows. The adapter
        // does not notify here, so the caller calls notifyDataSetChanged.
        this.data = data == null ? new ArrayList<IncrementProductBean>() : new ArrayList<>(data);
        // A zero or negative max falls back to 1.0, which keeps the division in getView finite.
        this.max = max <= 0 ? 1.0 : max;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        IncrementProductBean bean = data.get(position);
        // A missing yield is drawn as zero, which counts as non-negative and so takes the first
        // colour.
        double money = bean.yield_money == null ? 0 : bean.yield_money;
        int color = money >= 0 ? Color.parseColor("#DA5162") : Color.parseColor("#417505");

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (8 * density);
        row.setPadding(pad, pad, pad, pad);

        TextView name = new TextView(context);
        name.setTextColor(Color.parseColor("#4A4A4A"));
        name.setText(bean.name);
        row.addView(name);

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        View bar = new View(context);
        bar.setBackgroundColor(color);
        // Weight is the yield's share of max, capped at 1. For example, yield -30 with max 120
        // gives 0.25, and yield 200 with max 120 gives 1.
        float weight = (float) Math.min(1.0, Math.abs(money) / max);
        // The 0.01 floor keeps a zero yield visible as a thin sliver instead of a bar with zero
        // weight.
        line.addView(bar, new LinearLayout.LayoutParams(0, (int) (8 * density), Math.max(weight, 0.01f)));
        View rest = new View(context);
        // The spacer takes the remaining share plus 0.3, so even a full bar leaves some space
        // before the amount. With weight 0.25 the bar and spacer split the free width 0.25 to
        // 1.05.
        line.addView(rest, new LinearLayout.LayoutParams(0, (int) (8 * density), Math.max(1f - weight, 0f) + 0.3f));
        TextView amount = new TextView(context);
        amount.setTextColor(color);
        amount.setText(NumberUtil.strNumberFormat(money, 2));
        line.addView(amount);
        row.addView(line);
        return row;
    }
}
