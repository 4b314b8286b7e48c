/*
 * Shows tool entries as tiles, each with its name and description, a background that cycles
 * through four drawables, and a divider view whose visibility depends on whether the tile is last.
 * Tapping a tile opens its url through DispatchUtils and sends a "ToolsClick" event with title,
 * sub-title and link. handleTwoItem then resizes the tiles when there are two or fewer, splitting
 * the window width between them.
 */
package com.aldator.fund.adapter;

import android.app.Activity;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.RecommendFofBean;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.List;

public class FOFTabToolsAdapter extends BaseQuickAdapter<RecommendFofBean, BaseViewHolder> {
    /**
     * Picked by layout position modulo 4, so position 5 uses index 1, tab_tool_bg4, and the
     * pattern repeats every four tiles.
     */
    int[] bgResIds = new int[]{
            R.drawable.tab_tool_bg3, R.drawable.tab_tool_bg4, R.drawable.tab_tool_bg2, R.drawable.tab_tool_bg1
    };
    private Activity mActivity;

    public FOFTabToolsAdapter(Activity activity, @Nullable List<RecommendFofBean> data) {
        super(R.layout.item_fof_tool_view, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendFofBean item) {
        // The v_right visibility flag is true only for the last position, that is, size minus 1.
        helper.setBackgroundRes(R.id.ll_item, bgResIds[helper.getLayoutPosition() % 4])
                .setGone(R.id.v_right, helper.getLayoutPosition() == getData().size() - 1)
                .setText(R.id.tv_name, item.name)
                .setText(R.id.tv_desc, item.desc);
        LinearLayout ll = helper.getView(R.id.ll_item);
        // A new listener is set on each bind, replacing the one from the tile's earlier binding,
        // so it always uses the current item.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DispatchUtils.open(mActivity, item.url, false, false);
                // The event's properties are given as alternating key and value arguments: title,
                // sub_title and link.
                SensorsAPIWrapper.track("ToolsClick", "title", item.name, "sub_title", item.desc, "link", item.url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        handleTwoItem(helper, ll);
    }

    /**
     * Applies only when the list has two items or fewer; larger lists keep the widths and margins
     * from the layout.
     */
    private void handleTwoItem(BaseViewHolder helper, LinearLayout ll) {
        if (getData().size() <= 2) {
            LinearLayout llContainer = helper.getView(R.id.ll_item_container);

            helper.setGone(R.id.v_left, true);
            helper.setGone(R.id.v_right, true);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The container takes half the window width, so two tiles fill the screen side by
            // side.
            params.width = AndroidUtils.getWinWidth(FundApplication.appContext) / 2;
            llContainer.setLayoutParams(params);

            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) ll.getLayoutParams();
            // Position 0 gets a 5dp left margin and every other position a 5dp right margin,
            // giving space at both outer edges.
            if (helper.getLayoutPosition() == 0){
                llp.leftMargin = AndroidUtils.dip2px(FundApplication.appContext, 5);
            } else {
                llp.rightMargin = AndroidUtils.dip2px(FundApplication.appContext, 5);
            }
            // Each tile gets half of the window width less 30dp; for example, a 1080px window
            // where dip2px(30) returns 90 gives (1080 - 90) / 2 = 495px, inside a 540px container.
            llp.width = (AndroidUtils.getWinWidth(FundApplication.appContext) - AndroidUtils.dip2px(FundApplication.appContext, 30)) / 2;
            ll.setLayoutParams(llp);
        }
    }
}
