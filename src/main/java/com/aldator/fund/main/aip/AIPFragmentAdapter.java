/*
 * Feeds a RecyclerView from a private copy of a fund list, with optional header and footer views
 * added as extra rows at the start and end. getItemViewType classifies each position, and
 * onCreateViewHolder then wraps the stored header or footer view or inflates a fund item. The
 * nested ViewHolder binds one fund: its texts, a row of tag labels built at runtime, and the yield
 * as a signed, coloured percentage. Tapping the item or its button opens the fund's url through
 * DispatchUtils.
 */
package com.aldator.fund.main.aip;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.RecommendedFundInfo;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AIPFragmentAdapter extends RecyclerView.Adapter<AIPFragmentAdapter.ViewHolder> {

    /**
     * The list is owned by the adapter. setData copies into it, so later changes to the caller's
     * list have no effect here.
     */
    private final List<RecommendedFundInfo> mDatas = new ArrayList<>();

    private BaseFragmentActivity mContext;

    public AIPFragmentAdapter(BaseFragmentActivity context) {
        this.mContext = context;
    }

    public void setData(List<RecommendedFundInfo> datas) {
        mDatas.clear();
        // A null or empty list clears the adapter, leaving only the header and footer rows.
        if (!CollectionsUtil.isEmpty(datas)) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 1;
    private View mHeaderView;
    private View mFooterView;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Header and footer holders wrap the single stored view, so each appears at most once.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new ViewHolder(mHeaderView);
        } else if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new ViewHolder(mFooterView);
        } else {
            View fundView = LayoutInflater.from(mContext).inflate(R.layout.item_home_aip_fragment, parent, false);
            holder = new ViewHolder(fundView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // With neither extra view, every position is a fund row.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        } else if (mHeaderView != null && position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        } else if (mFooterView != null && position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //Header或者Footer就不用bindview
        int realPosition = position;
        // A fund row reads mDatas at the adapter position itself. With only a footer, positions 0
        // to size-1 are funds and the last position is the footer.
        if (getItemViewType(realPosition) == TYPE_NORMAL) {
            if (holder instanceof ViewHolder) {
                RecommendedFundInfo info = mDatas.get(position);
                holder.bindData(info);
            }
        } else if (getItemViewType(realPosition) == TYPE_HEADER) {

        }

    }

    @Override
    public int getItemCount() {
        // The count is the fund count plus one for each non-null extra view. For example, 3 funds
        // with only a footer give 4 rows, and the footer is at position 3.
        return mHeaderView == null && mFooterView == null ? mDatas.size() : mHeaderView == null && mFooterView != null ? mDatas.size() + 1 : mHeaderView != null && mFooterView == null ? mDatas.size() + 1 : mDatas.size() + 2;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces a new row at position 0 for the header.
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // mFooterView is set first, so getItemCount already includes the footer and count-1 is its
        // new position.
        notifyItemInserted(getItemCount() - 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTitleTv;
        private TextView mDesTv;
        private TextView mNameTv;
        private TextView mYieldPercentTv;
        private TextView mYieldtitleTv;
        private Button mClickBt;
        private LinearLayout mTagLl;
        private RecommendedFundInfo mData;

        public ViewHolder(View itemView) {
            super(itemView);
            // Header and footer holders skip the view lookups. Their fields stay null, and
            // onBindViewHolder never calls bindData for them.
            if (itemView == mHeaderView) return;
            if (itemView == mFooterView) return;
            mTitleTv = (TextView) itemView.findViewById(R.id.item_aip_tv_title);
            mDesTv = (TextView) itemView.findViewById(R.id.item_aip_tv_des);
            mNameTv = (TextView) itemView.findViewById(R.id.item_aip_tv_name);
            mYieldPercentTv = (TextView) itemView.findViewById(R.id.item_aip_tv_yield_percent);
            mYieldtitleTv = (TextView) itemView.findViewById(R.id.item_aip_tv_yield_title);
            mClickBt = (Button) itemView.findViewById(R.id.item_aip_bt_click);
            mTagLl = (LinearLayout) itemView.findViewById(R.id.item_aip_ll_tag);

            // The button and the whole item share one click handler, so both open the same url.
            mClickBt.setOnClickListener(this);
            itemView.setOnClickListener(this);

        }

        void bindData(RecommendedFundInfo data) {

            mData = data;

            mYieldtitleTv.setText(data.yield_title);
            mNameTv.setText(data.title);
            mDesTv.setText(data.description);
            mTitleTv.setText(data.slogan);
            mClickBt.setText("开始定投｜" + NumberUtil.numberRounding(mData.start_amount) + "元起投");

            // Holders are recycled, so tags left from a previous fund are removed before new ones
            // are added.
            mTagLl.removeAllViews();
            if (null != data.tags && data.tags.size() > 0) {

                // 5dp in pixels is used as the horizontal padding on each side of a tag. Half of
                // it, by integer division, is the margin, so 15px gives a margin of 7px.
                int margins_horizontal = AndroidUtils.dip2px(mContext, 5);

                mTagLl.removeAllViews();

                for (int i = 0; i < data.tags.size(); i++) {

                    String tag = data.tags.get(i);
                    // Empty tag strings are skipped and produce no label.
                    if (!tag.equals("")) {

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        TextView textView = new TextView(mContext);
                        textView.setBackgroundResource(R.drawable.home_tab_tag_bg);
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
                        textView.setTextSize(10);
                        textView.setPadding(margins_horizontal, 0, margins_horizontal, 0);
                        textView.setText(tag);
                        params.setMargins(margins_horizontal / 2, 0, margins_horizontal / 2, 0);
                        textView.setLayoutParams(params);
                        mTagLl.addView(textView);

                    }

                }
            }

            // A missing rate counts as 0. The rate is multiplied by 100, so 0.0523 becomes 5.23.
            double yield_rate = data.yield_rate == null ? 0.0 : 100 * data.yield_rate;
            // The %+ flag always adds a sign and two decimals, so 5.23 gives "+5.23%" and -1.2
            // gives "-1.20%".
            String percent = String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", yield_rate);
            if (percent != null) {
                if (percent != null && percent.length() > 1) {
                    // The sizes 40 and 15 are passed together with the range of the last
                    // character, the percent sign.
                    SpannableString yieldSpanText = StringUtils.getSpannableStringForSize(mContext, percent, 40, 15, percent.length() - 1, percent.length());
                    mYieldPercentTv.setText(yieldSpanText);
                } else {
                    mYieldPercentTv.setText(percent);
                }
            }
            // A rate of zero counts as non-negative and uses the same colour as gains; only
            // negative rates use the other colour.
            if (yield_rate >= 0) {
                mYieldPercentTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_da5162, null));
            } else {
                mYieldPercentTv.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_417505, null));
            }


        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Opens the url of the fund bound last; the two false flags are passed through
            // unchanged.
            DispatchUtils.open(mContext,mData.url,false,false);
        }
    }

}
