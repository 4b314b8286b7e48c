/*
 * Binds ArticleBean rows to item_article, filling in the title, author, digest and formatted
 * publish time and loading the author's avatar as a cropped image with rounded corners.
 * Implementing LoadMoreModule gives the adapter the loadMoreModule that ArticleActivity uses for
 * paging.
 */
package com.aldator.fund.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R
import com.aldator.fund.entity.ArticleBean
import com.aldator.fund.utils.DateUtils

class ArticleAdapter(data: ArrayList<ArticleBean>) :
    BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_article, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        // The author text is null when meta is null, and the desc view is removed from the layout
        // when the digest is null or empty. The time shown is full_pub_date after it passes
        // through DateUtils.formatISO8601Date.
        holder.setText(R.id.tv_title, item.title).setText(R.id.tv_author, item.meta?.author)
            .setText(R.id.tv_desc, item.digest)
            .setText(R.id.tv_time, DateUtils.formatISO8601Date(item.full_pub_date))
            .setGone(R.id.tv_desc, item.digest.isNullOrEmpty())
        // CenterCrop runs first and RoundedCorners(68) then clips the cropped bitmap. Nothing is
        // loaded when meta or avator is null.
        item.meta?.avator?.let { avator ->
            Glide.with(context).load(avator).apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(68)
                    )
                )
            ).into(holder.getView<ImageView>(R.id.iv_portrait))
        }
    }
}
