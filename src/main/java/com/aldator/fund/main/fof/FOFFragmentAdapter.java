/*
 * An expandable-list adapter with one group per RecommendFofBean and one child per entry in that
 * group's fof_list. Group rows show a name and a description. Child rows show title, description,
 * yield title, a minimum-amount label, tag chips and a yield percentage colored by its sign.
 * setData copies the given items into the adapter's own list. Both row kinds reuse views through a
 * holder kept in the view's tag.
 */
package com.aldator.fund.main.fof;

import androidx.core.content.res.ResourcesCompat;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.RecommendFofBean;
import com.aldator.fund.domain.network.RecommendedFundInfo;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.oldpage.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FOFFragmentAdapter extends BaseExpandableListAdapter {
    private BaseFragmentActivity context;
    /**
     * Holds the child being bound. It is overwritten on every getChildView call and is used only
     * within that call.
     */
    private RecommendedFundInfo data;
    /**
     * The list is created here and changed only by setData, so it is never null. That makes the
     * null checks on it below always pass.
     */
    private List<RecommendFofBean> mRecommendFofBeans = new ArrayList<>();

    public FOFFragmentAdapter(BaseFragmentActivity context) {
        this.context = context;
    }

    /**
     * Copies the given items into the adapter's own list. A null list empties that copy and also
     * calls notifyDataSetChanged.
     */
    public void setData(List<RecommendFofBean> data) {
        mRecommendFofBeans.clear();
        if (data != null) {
            mRecommendFofBeans.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mRecommendFofBeans != null ? mRecommendFofBeans.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null fof_list counts as zero children. A group position out of range
        // throws from get.
        if (mRecommendFofBeans != null && mRecommendFofBeans.get(groupPosition) != null && mRecommendFofBeans.get(groupPosition).fof_list != null) {
            return mRecommendFofBeans.get(groupPosition).fof_list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mRecommendFofBeans != null ? mRecommendFofBeans.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (mRecommendFofBeans != null && mRecommendFofBeans.get(groupPosition) != null && mRecommendFofBeans.get(groupPosition).fof_list != null) {
            return mRecommendFofBeans.get(groupPosition).fof_list.get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id is unique only within its group. hasStableIds
        // returns false for that reason.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Cached in the view's tag so that a recycled group view skips findViewById.
     */
    class FOFTitleViewHolder {
        private TextView mNameTv;
        private TextView mDescTv;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        FOFTitleViewHolder holder = null;
        if (convertView == null) {
            holder = new FOFTitleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_fof_title, parent, false);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.item_fof_tv_name);
            holder.mDescTv = (TextView) convertView.findViewById(R.id.item_fof_tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (FOFTitleViewHolder) convertView.getTag();
        }
        // A null group leaves the texts of a recycled view unchanged.
        RecommendFofBean fofBean = mRecommendFofBeans.get(groupPosition);
        if (fofBean != null) {
            holder.mNameTv.setText(fofBean.name);
            holder.mDescTv.setText(fofBean.desc);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView mNameTv;
        private TextView mDesTv;
        private TextView mYieldtitleTv;
        private TextView mYieldPercentTv;
        private TextView mClickBt;
        private LinearLayout mTagLl;
        private LinearLayout mClickLl;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_fof_fragment, parent, false);
            viewHolder.mDesTv = (TextView) convertView.findViewById(R.id.item_aip_tv_des);
            viewHolder.mNameTv = (TextView) convertView.findViewById(R.id.item_aip_tv_name);
            viewHolder.mYieldPercentTv = (TextView) convertView.findViewById(R.id.item_aip_tv_yield_percent);
            viewHolder.mYieldtitleTv = (TextView) convertView.findViewById(R.id.item_aip_tv_yield_title);
            viewHolder.mClickBt = (TextView) convertView.findViewById(R.id.item_aip_bt_click);
            viewHolder.mTagLl = (LinearLayout) convertView.findViewById(R.id.item_aip_ll_tag);
            viewHolder.mClickLl = (LinearLayout) convertView.findViewById(R.id.item_aip_ll_click);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mRecommendFofBeans.get(groupPosition) != null && mRecommendFofBeans.get(groupPosition).fof_list != null) {
            data = mRecommendFofBeans.get(groupPosition).fof_list.get(childPosition);
            if (data != null) {
                viewHolder.mYieldtitleTv.setText(data.yield_title);
                viewHolder.mNameTv.setText(data.title);
                viewHolder.mDesTv.setText(data.description);
                // The label is start_amount after rounding, followed by a fixed Chinese suffix.
                viewHolder.mClickBt.setText(NumberUtil.numberRounding(data.start_amount) + "元起投 | 1折买基");
                // Old chips are cleared first, so a recycled view never keeps the previous child's
                // tags.
                viewHolder.mTagLl.removeAllViews();
                if (data.tags != null && data.tags.size() > 0) {
                    // The padding is 5 dp, and the side margins are half of it. At density 3 that
                    // gives 15 px of padding and 7 px margins after integer division.
                    int padding = AndroidUtils.dip2px(context, 5);
                    viewHolder.mTagLl.removeAllViews();
                    for (int i = 0; i < data.tags.size(); i++) {
                        String tag = data.tags.get(i);
                        // Each tag must be non-null. Empty strings are skipped and get no chip.
                        if (!tag.equals("")) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            TextView textView = new TextView(context);
                            textView.setBackgroundResource(R.drawable.home_tab_tag_bg);
                            textView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                            textView.setTextSize(10);
                            textView.setPadding(padding, 0, padding, 0);
                            textView.setText(tag);
                            params.setMargins(padding / 2, 0, padding / 2, 0);
                            textView.setLayoutParams(params);
                            viewHolder.mTagLl.addView(textView);
                        }
                    }
                }
                // yield_rate is a boxed value, and null is shown as 0. Example: 0.0523 becomes
                // 5.23, which formats as "+5.23%". The + flag always prints a sign.
                double percent = data.yield_rate == null ? 0 : data.yield_rate * 100;
                String yieldStr = String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", percent);
                if (yieldStr != null && yieldStr.length() > 1) {
                    // The range from length−1 to length covers only the trailing percent sign, so
                    // the number and the sign get different sizes.
                    SpannableString spannableString = StringUtils.getSpannableStringForSize(context, yieldStr, 40, 15, yieldStr.length() - 1, yieldStr.length());
                    viewHolder.mYieldPercentTv.setText(spannableString);
                } else {
                    viewHolder.mYieldPercentTv.setText(yieldStr);
                }
                // Zero counts as non-negative and takes the same color as a gain.
                int color = percent >= 0 ? R.color.color_da5162 : R.color.color_417505;
                viewHolder.mYieldPercentTv.setTextColor(ResourcesCompat.getColor(context.getResources(), color, null));
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
