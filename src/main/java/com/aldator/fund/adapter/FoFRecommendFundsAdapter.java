/*
 * Feeds an expandable list whose groups are category beans; each group's children are the funds in
 * that bean's list. Group rows reuse the platform two-line layout, while child rows are built new
 * on every call, so their click handlers always capture the bean at that position. Every action
 * goes through the listener given at construction: a tap on the row asks for details, and the buy
 * button asks for a trade. Group and child ids are just positions, which is why hasStableIds
 * returns false.
 */
package com.aldator.fund.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.fund.domain.network.FoFRecommendFundBean;
import com.aldator.fund.domain.network.FundRecommendBean;
import com.aldator.fund.impl.FundTradeApplyListener;

import java.util.List;

/**
 * Recommended funds grouped by category (category, reason, who it suits). Tapping a fund opens
 * its details; its buy button (shown only while the fund is on sale) goes to the listener's buy
 * flow, which makes its own sign-in and account checks.
 */
public class FoFRecommendFundsAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<FoFRecommendFundBean> mGroups;
    private FundTradeApplyListener mListener;

    public FoFRecommendFundsAdapter(Context context, List<FoFRecommendFundBean> groups, FundTradeApplyListener listener) {
        this.context = context;
        this.mGroups = groups;
        this.mListener = listener;
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose list is null shows no children instead of failing.
        List<FundRecommendBean> list = mGroups.get(groupPosition).list;
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list only reaches this for positions below getChildrenCount, so a group with a null
        // list is never asked for a child.
        return mGroups.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group row is reused as it is, so both lines are always written again below.
        View view = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        // The second line joins reason and fit_people with a newline. A null value drops that
        // part, and when both are null the line is empty.
        FoFRecommendFundBean bean = mGroups.get(groupPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.cat_name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                (bean.reason != null ? bean.reason : "") + (bean.fit_people != null ? "\n" + bean.fit_people : ""));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final FundRecommendBean bean = (FundRecommendBean) getChild(groupPosition, childPosition);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView nameTv = new TextView(context);
        // A null yield_1_year shows "- -". Nickname and code are concatenated directly, so a null
        // value appears as the text "null".
        nameTv.setText(bean.nickname + "(" + bean.code + ")\n近一年 " + (bean.yield_1_year != null ? bean.yield_1_year : "- -"));
        // Zero width with weight 1 gives the name all the space the buy button leaves.
        row.addView(nameTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // A fund that is not on sale gets no button, so its row only opens details.
        if (bean.is_onsell) {
            Button buyBt = new Button(context);
            buyBt.setText("购买");
            buyBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener's buy flow receives the whole bean, not just the code.
                    mListener.fundTradeApply(bean);
                }
            });
            row.addView(buyBt);
        }
        // The handler is set on the row itself. The button handles its own clicks, so tapping it
        // does not also open details.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.fundTradeDetails(bean);
            }
        });
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list report child clicks; the tap itself is handled by the row's
        // listener.
        return true;
    }
}
