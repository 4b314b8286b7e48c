/*
 * Shows one bottom entry of the fund data per cell, with its text and an icon loaded through
 * Universal Image Loader, and forces each cell to a quarter of the window width. setData replaces
 * the whole list through the base adapter.
 */
package com.aldator.fund.main.aip;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.XFundBean;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.wrapper.ImageLoaderOptions;

import java.util.List;

public class XFundServiceAdapter extends BaseQuickAdapter<XFundBean.BottomBean, BaseViewHolder> {

    public XFundServiceAdapter(@Nullable List<XFundBean.BottomBean> data) {
        super(R.layout.layout_xfund_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XFundBean.BottomBean item) {
        // 10 dp is taken off the window width before it is split four ways, and integer division
        // drops any remainder. For example, a 1080 px window at density 3 gives (1080 − 30) / 4 =
        // 262 px.
        int itemwidth = (AndroidUtils.getWinWidth(mContext) - AndroidUtils.dip2px(mContext, 10)) / 4;
        helper.getConvertView().getLayoutParams().width = itemwidth;
        helper.setText(R.id.tv_text, item.getText());
        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageLoader.getInstance().displayImage(item.getIcon(), imageView, ImageLoaderOptions.options_article);
    }

    public void setData(@Nullable List<XFundBean.BottomBean> data) {
        setNewData(data);
    }
}
