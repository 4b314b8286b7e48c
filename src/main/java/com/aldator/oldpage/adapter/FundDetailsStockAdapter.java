/*
 * Lays out a fund's holdings as one RecyclerView list of mixed rows: section headers with a ratio,
 * stock rows with a progress bar and, when industry data exists, a pie chart followed by its
 * legend rows. setData flattens the bean into mDatas in display order. getItemViewType picks the
 * row kind from each object's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts both holder and object to that kind. The industry list is also kept on
 * its own, because the single chart row draws every industry at once.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.FundDetalisStockBean;
import com.aldator.oldpage.domain.FundDetalisStockListBean;
import com.aldator.oldpage.domain.PieDataBean;
import com.aldator.oldpage.domain.PieGraphBean;
import com.aldator.oldpage.utils.CollectionsUtil;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.view.PieChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FundDetailsStockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A mixed list of ItemData, stock beans, PieChartData and PieGraphBean objects, whose order is
     * the display order.
     */
    private final List mDatas = new ArrayList();
    /**
     * Shared with PieChartViewHolder, which reads the whole list on each bind; setData assigns it
     * even when it is empty or null.
     */
    private List<PieGraphBean> mPieGraphBeans;
    private Context mContext;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_STOCK = 1;
    private static final int TYPE_PIE_CHART = 2;
    private static final int TYPE_PIE = 3;

    public FundDetailsStockAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * stockBean must not be null. Rows go: the stock header with its total, the stocks, then the
     * bond, bank deposit and other headers, then the chart marker and the industries. For example,
     * 2 stocks and 3 industries give 1 + 2 + 3 + 1 + 3 = 10 rows; with no industries they give 1 +
     * 2 + 3 = 6.
     */
    public void setData(FundDetalisStockBean stockBean) {
        mDatas.clear();
        mDatas.add(new ItemData("股票持仓", stockBean.total));
        if (!CollectionsUtil.isEmpty(stockBean.stocks)) {
            mDatas.addAll(stockBean.stocks);
        }

        mDatas.add(new ItemData("债券", stockBean.bond_ratio));
        mDatas.add(new ItemData("银行存款", stockBean.bank_ratio));
        mDatas.add(new ItemData("其他", stockBean.other_ratio));

        mPieGraphBeans = stockBean.industry_pie;
        if (!CollectionsUtil.isEmpty(mPieGraphBeans)) {
            // The PieChartData object carries nothing and only marks where the chart row goes; the
            // chart itself reads mPieGraphBeans.
            mDatas.add(new PieChartData());
            mDatas.addAll(stockBean.industry_pie);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // Each type maps to its own layout and holder class; onBindViewHolder relies on this
        // pairing when it casts.
        switch (viewType) {
            case TYPE_ITEM:
                View view_title = LayoutInflater.from(mContext).inflate(R.layout.layout_fund_stock_title, parent, false);
                holder = new ItemViewHolder(view_title);
                break;
            case TYPE_STOCK:
                View view = LayoutInflater.from(mContext).inflate(R.layout.fund_details_stock_item, parent, false);
                holder = new StockViewHolder(view);
                break;
            case TYPE_PIE_CHART:
                View view_pie_chart = LayoutInflater.from(mContext).inflate(R.layout.layout_fund_stock_piechart, parent, false);
                holder = new PieChartViewHolder(view_pie_chart);
                break;
            case TYPE_PIE:
                View view_pie = LayoutInflater.from(mContext).inflate(R.layout.layout_configure_piechart_item, parent, false);
                holder = new PieViewHolder(view_pie);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same object, so the casts below match the holder
        // onCreateViewHolder built for this type.
        Object object = mDatas.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                ((ItemViewHolder) holder).bindData((ItemData) object);
                break;
            case TYPE_STOCK:
                ((StockViewHolder) holder).bindData((FundDetalisStockListBean) object);
                break;
            case TYPE_PIE_CHART:
                ((PieChartViewHolder) holder).bindData();
                break;
            case TYPE_PIE:
                ((PieViewHolder) holder).bindData((PieGraphBean) object);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object type = mDatas.get(position);
        if (type instanceof ItemData) {
            return TYPE_ITEM;
        } else if (type instanceof PieGraphBean) {
            return TYPE_PIE;
        } else if (type instanceof PieChartData) {
            return TYPE_PIE_CHART;
        } else if (type instanceof FundDetalisStockListBean) {
            return TYPE_STOCK;
        } else {
            return -1;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * ratio must be non-null, and after scaling by 100 and passing through
     * NumberUtil.numberRounding it must give a string Integer.parseInt accepts. The bar is clamped
     * to 0..100, and any percentage of 1 or less becomes 1 unless the ratio is exactly zero. For
     * example, 0.004 scales to 0.4 and draws 1, while 0.25 scales to 25.0 and draws the integer
     * the rounding yields.
     */
    public void setProgress(Double ratio, ProgressBar progressBar) {
        Double stock_to_nav = ratio * 100;
        String stock = NumberUtil.numberRounding("" + stock_to_nav);
        int progress = Integer.parseInt(stock);
        if (progress >= 100) {
            progressBar.setProgress(100);
        } else if (progress <= 1) {
            // any non-zero ratio still shows a minimal bar
            if (ratio == 0.0) {
                progressBar.setProgress(0);
            } else {
                progressBar.setProgress(1);
            }
        } else {
            progressBar.setProgress(progress);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView ratio;
        View line;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.stock_title_tv_name);
            this.ratio = (TextView) itemView.findViewById(R.id.stock_title_tv_ratio);
            this.line = (View) itemView.findViewById(R.id.stock_title_line);
        }

        void bindData(ItemData data) {
            this.name.setText(data.name);
            this.ratio.setText(NumberUtil.percentFormat(data.ratio, 2));
            // The divider is hidden on every header but still takes up its space, since INVISIBLE
            // keeps layout where GONE would not.
            this.line.setVisibility(View.INVISIBLE);
        }
    }

    class StockViewHolder extends RecyclerView.ViewHolder {

        TextView section;
        TextView yieldData;
        ProgressBar rank;

        public StockViewHolder(View itemView) {
            super(itemView);
            this.section = (TextView) itemView.findViewById(R.id.fund_details_stock_item_tv_name);
            this.yieldData = (TextView) itemView.findViewById(R.id.fund_details_stock_item_tv_rate);
            this.rank = (ProgressBar) itemView.findViewById(R.id.fund_details_stock_item_seekbar);
        }

        void bindData(FundDetalisStockListBean stockBean) {
            // Shows name(code); the same stock_to_nav ratio drives both the bar and the percentage
            // text.
            this.section.setText(stockBean.stock_name + "(" + stockBean.stock_wind_code + ")");
            setProgress(stockBean.stock_to_nav, rank);
            this.yieldData.setText(NumberUtil.percentFormat(stockBean.stock_to_nav, 2));
        }
    }

    class PieViewHolder extends RecyclerView.ViewHolder {

        TextView mNameTv;
        TextView mRateTv;
        ImageView mColorIv;

        public PieViewHolder(View itemView) {
            super(itemView);
            mColorIv = (ImageView) itemView.findViewById(R.id.item_pie_iv_color);
            mNameTv = (TextView) itemView.findViewById(R.id.item_pie_tv_name);
            mRateTv = (TextView) itemView.findViewById(R.id.item_pie_tv_rate);
        }

        void bindData(PieGraphBean pieBean) {
            mNameTv.setText(pieBean.name);
            // ratio is a fraction, so 0.256 prints as 25.60%; the fixed locale keeps a dot as the
            // decimal separator.
            mRateTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f%%", pieBean.ratio * 100.0F));

            // A null colour leaves the swatch background as it was before this bind.
            if (pieBean.color != null) {
                int pie_color = Color.parseColor(pieBean.color);
                mColorIv.setBackgroundColor(pie_color);
            }
        }
    }

    class PieChartViewHolder extends RecyclerView.ViewHolder {

        PieChart mPieChart;

        public PieChartViewHolder(View itemView) {
            super(itemView);
            mPieChart = (PieChart) itemView.findViewById(R.id.piechart);
            mPieChart.setIsText(false);
        }

        void bindData() {

            ArrayList<PieDataBean> dataList = new ArrayList<>();

            // Rebuilt from all industries on every bind. A colour, when present, must be a string
            // Color.parseColor accepts, such as "#RRGGBB", since it throws
            // IllegalArgumentException otherwise.
            for (PieGraphBean pieBean : mPieGraphBeans) {
                int pie_color = pieBean.color != null ? Color.parseColor(pieBean.color) : Color.TRANSPARENT;
                dataList.add(new PieDataBean(pieBean.name, pieBean.ratio, pie_color));
            }

            // mPieGraphBeans is non-empty here, because setData adds the chart row only when it is
            // and reassigns both together.
            mPieChart.setDataList(dataList);
        }
    }

    /**
     * A header row: a label plus a ratio that ItemViewHolder formats as a percentage.
     */
    class ItemData {

        String name;
        Double ratio;

        ItemData(String name, Double ratio) {
            this.name = name;
            this.ratio = ratio;
        }
    }

    /**
     * Carries no data; its class alone marks the chart row.
     */
    class PieChartData {

    }

}
