/*
 * Multi-type RecyclerView adapter for FOFTabListInfo rows. Type 1 is the banner, type 2 a
 * horizontal tools list, type 3 a portfolio row and type 4 a group title. The constructor maps
 * each type to a layout, and convert branches on the holder's view type. The adapter also listens
 * for banner clicks. mBanners holds the list last bound to the banner, so a click position maps
 * back to its ad for opening the url and sending a click event.
 */
package com.aldator.fund.main.fof;

import android.app.Activity;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FOFTabToolsAdapter;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.FOFTabListInfo;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.oldpage.network.service.ADService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.wrapper.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class FOFTabListAdapter extends BaseMultiItemQuickAdapter<FOFTabListInfo, BaseViewHolder> implements OnBannerListener {
    Activity mActivity;
    /**
     * Set on each banner bind. Click positions index into this list.
     */
    private List<CommenAdBean> mBanners;
    private boolean isTracked;

    public FOFTabListAdapter(Activity context, List<FOFTabListInfo> data) {
        super(data);
        mActivity = context;
        addItemType(1, R.layout.layout_banner_fof);
        addItemType(3, R.layout.item_tab_fof_item);
        addItemType(2, R.layout.item_fof_tab_tools);
        addItemType(4, R.layout.layout_tab_fof_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, FOFTabListInfo item) {
        switch (holder.getItemViewType()) {
            case 2:
                RecyclerView horizontalRecyclerView = (RecyclerView) holder.getView(R.id.h_recyclerView);
                // Each bind builds a new horizontal layout manager and a new tools adapter on the
                // application context.
                horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(FundApplication.appContext,
                        LinearLayoutManager.HORIZONTAL, false));
                FOFTabToolsAdapter adapter = new FOFTabToolsAdapter(mActivity, item.tool_list);
                horizontalRecyclerView.setAdapter(adapter);
                break;
            case 1:
                Banner banner = (Banner) holder.getView(R.id.banner);
                List<String> images = new ArrayList<>();
                mBanners = item.banner_list;
                for (int i = 0; i < item.banner_list.size(); i++) {
                    images.add(item.banner_list.get(i).img_url);
                    // Impressions are sent only on the first banner bind. isTracked is
                    // never cleared in this class, so rebinding after a refresh sends no more.
                    if (!isTracked) ADService.track(item.banner_list.get(i), ADService.AD_EVENT_SHOW, i);
                }
                // Images are added in banner_list order, so banner positions line up with
                // mBanners. Slides rotate every 5000 ms with a centered indicator.
                banner.setAdapter(new BannerImageLoader(images))
                        .setLoopTime(5000)
                        .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                        .setOnBannerListener(this);
                banner.start();
                isTracked = true;
                break;
            case 3:
                // setGone shows a view when its flag is true. The description and the right tag
                // appear only when not empty. The short divider appears when another row follows,
                // and the long divider marks the group's last row. Example yields: 0.0523 shows
                // "+5.23%" in red, and −0.012 shows "-1.20%" in green, with the minus sign coming
                // from the value.
                holder.setText(R.id.tv_fof_name, item.recommendFofBean.title)
                        .setText(R.id.tv_fof_desc, item.recommendFofBean.description)
                        .setGone(R.id.tv_fof_desc, !TextUtils.isEmpty(item.recommendFofBean.description))
                        .setText(R.id.tv_yeild_title, item.recommendFofBean.yield_title)
                        .setText(R.id.tv_buy_btn, NumberUtil.numberRounding(item.recommendFofBean.start_amount) + "起投")
                        .setGone(R.id.divider_short, item.hasNext)
                        .setGone(R.id.divider_long, !item.hasNext)
                        .setText(R.id.tv_right_tag, item.recommendFofBean.right_tag)
                        .setGone(R.id.tv_right_tag, !TextUtils.isEmpty(item.recommendFofBean.right_tag))
                        .setTextColor(R.id.tv_yield_rate, Color.parseColor(item.recommendFofBean.yield_rate >= 0 ? "#DA5162" : "#417505"))
                        .setText(R.id.tv_yield_rate,
                                String.format(item.recommendFofBean
                                        .yield_rate >= 0 ? "+%.2f%%" : "%.2f%%",
                                        item.recommendFofBean.yield_rate * 100));
                break;
            case 4:
                // A title row binds only the group's name.
                holder.setText(R.id.item_target_tv_name, item.titleBen.name);
                break;
        }
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        if (mBanners != null && mBanners.size() > 0) {
            // Opens the clicked ad's url, then records the click event with its position.
            DispatchUtils.open(mActivity, mBanners.get(position).url, false, false);
            ADService.track(mBanners.get(position), ADService.AD_EVENT_CLICK, position);
        }
    }
}
