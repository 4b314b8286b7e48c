/*
 * Builds each column in code and never reuses convertView: four fixed-height cells for levels 1 to
 * 4, followed by a tag text. values holds one rank per period and sets the column count. tags is
 * matched by position and may be shorter or null. width, in pixels, is split evenly between the
 * columns.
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

import java.util.List;

/**
 * Quartile rank columns of the fund assessment: one column per period, four cells from
 * "优秀" (1) at the top to "不佳" (4) at the bottom, the period's rank filled; the tag below.
 * Each column is width / count wide.
 */
public class FundAssessmentPerformanceAdapter extends BaseAdapter {

    private static final String[] LEVELS = {"优秀", "良好", "一般", "不佳"};
    private final Context context;
    private final List<Integer> values;
    private final List<String> tags;
    private final int width;

    public FundAssessmentPerformanceAdapter(Context context, List<Integer> values, List<String> tags, int width) {
        this.context = context;
        this.values = values;
        this.tags = tags;
        this.width = width;
    }

    @Override
    public int getCount() {
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // count is at least 1, so the width division below never divides by zero.
        int count = Math.max(1, getCount());
        // For example, a width of 900 with three periods gives 300-pixel columns. A width of zero
        // or less lets each column size to its content.
        column.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width / count : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Integer rank = values.get(position);
        for (int level = 1; level <= LEVELS.length; level++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setHeight((int) (24 * density));
            // A null rank, or one outside 1 to 4, matches no cell, so the column stays blank apart
            // from its tag.
            boolean hit = rank != null && rank == level;
            cell.setBackgroundColor(hit ? Color.parseColor("#F25A45") : Color.parseColor("#F5F5F5"));
            cell.setTextColor(hit ? Color.WHITE : Color.parseColor("#999999"));
            // Only the matching cell shows its label; rank 2 shows LEVELS[1].
            cell.setText(hit ? LEVELS[level - 1] : "");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A one-dp margin on the left, top and right leaves thin gaps between the cells.
            lp.setMargins((int) density, (int) density, (int) density, 0);
            column.addView(cell, lp);
        }
        TextView tag = new TextView(context);
        tag.setGravity(Gravity.CENTER);
        tag.setTextColor(Color.parseColor("#666666"));
        // A missing tag for this position shows empty text.
        tag.setText(tags != null && position < tags.size() ? tags.get(position) : "");
        column.addView(tag);
        return column;
    }
}
