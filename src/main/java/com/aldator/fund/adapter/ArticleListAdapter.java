/*
 * Binds TargetArticleItemBean items to the layout_target_article_item row through
 * BaseQuickAdapter, which calls convert once for each visible item.
 */
package com.aldator.fund.adapter;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.fund.R;
import com.aldator.fund.domain.network.TargetArticleItemBean;
import com.aldator.fund.wrapper.ImageLoaderOptions;

import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<TargetArticleItemBean, BaseViewHolder>{
    public ArticleListAdapter(@Nullable List<TargetArticleItemBean> data) {
        super(R.layout.layout_target_article_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TargetArticleItemBean item) {
        ImageView img = helper.getView(R.id.iv_art_pic);
        // The cover image is loaded asynchronously by the shared Universal Image Loader instance
        // using the article display options.
        ImageLoader.getInstance().displayImage(item.post_img, img, ImageLoaderOptions.options_article);
        // The serial view's visibility follows whether serial is empty, so rows without a serial
        // don't leave an empty gap.
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_serial, item.serial)
                .setText(R.id.tv_time, item.pub_date)
                .setGone(R.id.tv_serial, !TextUtils.isEmpty(item.serial));
    }
}
