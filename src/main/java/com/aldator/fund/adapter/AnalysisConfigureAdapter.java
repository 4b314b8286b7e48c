/*
 * Lays out one flat list from four sections in fixed order and maps each adapter position back to
 * its section by subtracting the sizes of the sections before it; getItemCount, getItemViewType
 * and onBindViewHolder must agree on that arithmetic. Rows are built in code as a vertical
 * LinearLayout whose last child is always a TextView, with a PieChart first only for the header.
 * setData replaces all sections at once and refreshes the whole list. setHeader only flips the
 * flag and needs a later setData or notify to take effect.
 */
package com.aldator.fund.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ConfigureAdviseBean;
import com.aldator.fund.domain.network.PieGraphBean;
import com.aldator.fund.domain.network.RecommendedFundInfo;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.view.PieChart;
import com.aldator.oldpage.domain.PieDataBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Allocation analysis: an optional header (pie of the holding structure and the total), one row
 * per structure part, the advice, then the recommended funds (a tap opens the fund's url).
 */
public class AnalysisConfigureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types double as section order: header, parts, advice, funds.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PART = 1;
    private static final int TYPE_ADVICE = 2;
    private static final int TYPE_FUND = 3;

    private final BaseFragmentActivity activity;
    private boolean header;
    private List<PieGraphBean> parts = new ArrayList<>();
    private ConfigureAdviseBean advise;
    private List<RecommendedFundInfo> funds = new ArrayList<>();
    private Double totalMoney;

    public AnalysisConfigureAdapter(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setData(List<PieGraphBean> parts, ConfigureAdviseBean advise, List<RecommendedFundInfo> funds, Double totalMoney) {
        // Null lists become empty, so the size sums below never dereference null.
        this.parts = parts == null ? new ArrayList<PieGraphBean>() : parts;
        this.advise = advise;
        this.funds = funds == null ? new ArrayList<RecommendedFundInfo>() : funds;
        this.totalMoney = totalMoney;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return header ? 1 : 0;
    }

    private int adviceCount() {
        return advise == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: header on, 3 parts, an advice object and 2 funds give 1 + 3 + 1 + 2 = 7 rows.
        return headerCount() + parts.size() + adviceCount() + funds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // In that example, position 4 leaves 3 after the header and 0 after the parts, which is
        // below adviceCount 1, so it is TYPE_ADVICE. Position 5 leaves 1 and becomes TYPE_FUND.
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        position -= headerCount();
        if (position < parts.size()) {
            return TYPE_PART;
        }
        position -= parts.size();
        return position < adviceCount() ? TYPE_ADVICE : TYPE_FUND;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes are given in dp and scaled by density; e.g. 12 dp of padding is 36 px at density
        // 3.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * density);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_HEADER) {
            PieChart pie = new PieChart(activity);
            root.addView(pie, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density)));
        }
        TextView text = new TextView(activity);
        text.setTextColor(Color.parseColor("#4A4A4A"));
        root.addView(text);
        return new RecyclerView.ViewHolder(root) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout root = (LinearLayout) holder.itemView;
        // The text view is the last child in both row shapes, so the same lookup works for the
        // header and for plain rows.
        TextView text = (TextView) root.getChildAt(root.getChildCount() - 1);
        // Holders are recycled between positions, so a click listener left by a fund row is
        // cleared before binding; only the fund case sets a new one.
        root.setOnClickListener(null);
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                List<PieDataBean> pieData = new ArrayList<>();
                for (PieGraphBean part : parts) {
                    pieData.add(new PieDataBean(part.name, part.ratio, parseColor(part.color)));
                }
                ((PieChart) root.getChildAt(0)).setDataList(pieData);
                text.setText("投资总金额 " + NumberUtil.strNumberFormat(totalMoney, 2));
                break;
            case TYPE_PART:
                PieGraphBean part = parts.get(position - headerCount());
                text.setTextColor(parseColor(part.color));
                text.setText(part.name + "  " + NumberUtil.percentFormat((double) part.ratio, 2));
                break;
            case TYPE_ADVICE:
                StringBuilder sb = new StringBuilder();
                // Joins the non-empty advice strings with newlines, e.g. "A", empty, "C" becomes
                // "A\nC".
                for (String line : new String[]{advise.advise, advise.advise_aip, advise.advise_cash}) {
                    if (!TextUtils.isEmpty(line)) {
                        sb.append(sb.length() > 0 ? "\n" : "").append(line);
                    }
                }
                text.setText(sb.toString());
                break;
            default:
                // The fund index is the position minus all rows before the funds section; e.g.
                // position 6 in the 7-row example gives 6 - 1 - 3 - 1 = 1.
                final RecommendedFundInfo fund = funds.get(position - headerCount() - parts.size() - adviceCount());
                text.setText(fund.title + "  " + (fund.yield_title == null ? "" : fund.yield_title + " ")
                        + NumberUtil.percentFormat(fund.yield_rate, 2));
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DispatchUtils.open(activity, fund.url, false, false);
                    }
                });
                break;
        }
    }

    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }
}
