/*
 * Feeds an expandable list where each group is one StatRiskLevelDetailBean risk tier and its
 * children are that tier's fund_list entries. Every row shows a label, a colour swatch, a
 * percentage and a formatted value. Group and child rows inflate the same statrisk_list_item
 * layout. The group label and the swatch colour come from the group position alone, so the list
 * must arrive ordered high, medium, low risk. Child rows take the fund nickname as their label and
 * reuse their group's colour.
 */
package com.aldator.oldpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.oldpage.R;
import com.aldator.oldpage.domain.StatRiskFundListBean;
import com.aldator.oldpage.domain.StatRiskLevelDetailBean;
import com.aldator.oldpage.utils.NumberUtil;

import java.util.List;

public class StatRiskListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<StatRiskLevelDetailBean> statRiskLevelDetailBeans;

    public StatRiskListAdapter(Context context, List<StatRiskLevelDetailBean> statRiskLevelDetailBeans) {
        this.context = context;
        this.statRiskLevelDetailBeans = statRiskLevelDetailBeans;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Only replaces the list; the caller must refresh the list view for the change to appear.
     */
    public void setData(List<StatRiskLevelDetailBean> statRiskLevelDetailBeans){
        this.statRiskLevelDetailBeans = statRiskLevelDetailBeans;
    }

    @Override
    public int getGroupCount() {
        // At most three groups, one per list entry in that order; a null list gives none.
        if (statRiskLevelDetailBeans == null){
            return 0;
        }
        return Math.min(3, statRiskLevelDetailBeans.size());
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        if (null != statRiskLevelDetailBeans){
            // A tier whose fund_list is null reports no children, so getChildView is never asked
            // for rows under it.
            List<StatRiskFundListBean> statRiskFundListBeans = statRiskLevelDetailBeans.get(groupPosition).fund_list;
            if (statRiskFundListBeans != null){
                return statRiskFundListBeans.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {

        // An out-of-range group position throws from List.get.
        return statRiskLevelDetailBeans != null ? statRiskLevelDetailBeans.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (statRiskLevelDetailBeans != null){
            List<StatRiskFundListBean> statRiskFundListBeans = statRiskLevelDetailBeans.get(groupPosition).fund_list;
            if (statRiskFundListBeans != null){
                return statRiskFundListBeans.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids repeat across groups, for example child 0 of group 1 and child 0 of group 2 both get
        // 0, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        StatRiskItemHolder holder;

        // Reuse relies on convertView having been built by this method, since its tag is cast to
        // StatRiskItemHolder.
        if (convertView == null){

            convertView = View.inflate(context, R.layout.statrisk_list_item,null);

            holder = new StatRiskItemHolder();
            holder.stat_risk_item_tv_type = (TextView) convertView.findViewById(R.id.stat_risk_item_tv_type);
            holder.stat_risk_item_iv_type = (ImageView) convertView.findViewById(R.id.stat_risk_item_iv_type);
            holder.stat_risk_item_tv_percent = (TextView) convertView.findViewById(R.id.stat_risk_item_tv_percent);
            holder.stat_risk_item_tv_value = (TextView) convertView.findViewById(R.id.stat_risk_item_tv_value);

            convertView.setTag(holder);
        }else {
            holder = (StatRiskItemHolder)convertView.getTag();
        }

        // Percent goes through NumberUtil.percentFormat with 2 digits and value through
        // numberFormat, the same formatting the child rows use.
        StatRiskLevelDetailBean statRiskLevelDetailBean = statRiskLevelDetailBeans.get(groupPosition);
        holder.stat_risk_item_tv_percent.setText(NumberUtil.percentFormat(statRiskLevelDetailBean.percent,2));
        holder.stat_risk_item_tv_value.setText(NumberUtil.numberFormat(statRiskLevelDetailBean.value));

        // Position 0, and any position outside 1 and 2, gets the high-risk label 高风险 and
        // color_f65a54. Position 1 maps to 中风险 (medium) and position 2 to 低风险 (low). With the
        // three-group cap, positions only run from 0 to 2.
        String typeStr = "高风险";
        int color = context.getResources().getColor(R.color.color_f65a54);
        if (groupPosition == 1){
            typeStr = "中风险";
            color = context.getResources().getColor(R.color.color_f8941d);
        }else if (groupPosition == 2){
            typeStr = "低风险";
            color = context.getResources().getColor(R.color.color_79c8e7);
        }
        holder.stat_risk_item_tv_type.setText(typeStr);
        holder.stat_risk_item_iv_type.setBackgroundColor(color);

        // Group rows set color_4a4a4a and 14sp on all three texts on every bind; child rows keep
        // the colour and size they were inflated with.
        holder.stat_risk_item_tv_value.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
        holder.stat_risk_item_tv_percent.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
        holder.stat_risk_item_tv_type.setTextColor(context.getResources().getColor(R.color.color_4a4a4a));
        holder.stat_risk_item_tv_value.setTextSize(14);
        holder.stat_risk_item_tv_percent.setTextSize(14);
        holder.stat_risk_item_tv_type.setTextSize(14);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        StatRiskItemChildHolder holder;
        // Reuse relies on the recycled view carrying a StatRiskItemChildHolder tag, which only
        // views built here have.
        if (convertView == null){

            convertView = View.inflate(context, R.layout.statrisk_list_item,null);

            holder = new StatRiskItemChildHolder();
            holder.stat_risk_item_iv_type = (ImageView) convertView.findViewById(R.id.stat_risk_item_iv_type);
            holder.stat_risk_item_tv_type = (TextView) convertView.findViewById(R.id.stat_risk_item_tv_type);
            holder.stat_risk_item_tv_percent = (TextView) convertView.findViewById(R.id.stat_risk_item_tv_percent);
            holder.stat_risk_item_tv_value = (TextView) convertView.findViewById(R.id.stat_risk_item_tv_value);

            convertView.setTag(holder);
        }else {
            holder = (StatRiskItemChildHolder)convertView.getTag();
        }

        // fund_list is read without a null check. This line is only reached when getChildrenCount
        // returned a positive count, and that requires a non-null fund_list. Each entry also needs
        // a non-null fund for its nickname.
        StatRiskFundListBean fundListBean = statRiskLevelDetailBeans.get(groupPosition).fund_list.get(childPosition);
        holder.stat_risk_item_tv_percent.setText(NumberUtil.percentFormat(fundListBean.percent,2));
        holder.stat_risk_item_tv_value.setText(NumberUtil.numberFormat(fundListBean.value));

        holder.stat_risk_item_tv_type.setText(fundListBean.fund.nickname);

        // Uses the same position-to-colour mapping as getGroupView so each fund's swatch matches
        // its tier; a change to one mapping has to be made in both.
        int color = context.getResources().getColor(R.color.color_f65a54);
        if (groupPosition == 1){
            color = context.getResources().getColor(R.color.color_f8941d);
        }else if (groupPosition == 2){
            color = context.getResources().getColor(R.color.color_79c8e7);
        }
        holder.stat_risk_item_iv_type.setBackgroundColor(color);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the group row's four views so that rebinding skips findViewById.
     */
    class StatRiskItemHolder{
        private TextView stat_risk_item_tv_type;
        private ImageView stat_risk_item_iv_type;
        private TextView stat_risk_item_tv_percent;
        private TextView stat_risk_item_tv_value;
    }

    /**
     * Holds the same four views as StatRiskItemHolder, kept as a separate type for child rows.
     */
    class StatRiskItemChildHolder{
        private ImageView stat_risk_item_iv_type;
        private TextView stat_risk_item_tv_type;
        private TextView stat_risk_item_tv_percent;
        private TextView stat_risk_item_tv_value;
    }
}
