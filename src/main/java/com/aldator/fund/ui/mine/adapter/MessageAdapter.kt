/*
 * Renders message rows for a load-more list, with a title, an HTML body, a formatted time, and a
 * details row shown only when a url exists. Row colors depend on whether the message id is in
 * unReadList, which setUnReadList refills from SPUtils.
 */
package com.aldator.fund.ui.mine.adapter

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lcgc.mvvm.base.appContext
import com.aldator.fund.R
import com.aldator.fund.entity.MessageBean.MessageInfo
import com.aldator.fund.utils.DateUtils
import com.aldator.fund.utils.SPUtils

class MessageAdapter(data: ArrayList<MessageInfo>) :
    BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.item_message, data),LoadMoreModule {

    /**
     * An empty list gives every row a color_9b title and body.
     */
    var unReadList = ArrayList<Int>()

    var color_4a = appContext.resources.getColor(R.color.color_4a4a4a)
    var color_9b = appContext.resources.getColor(R.color.color_9b9b9b)
    val color_da = appContext.resources.getColor(R.color.color_da5162)


    override fun convert(holder: BaseViewHolder, item: MessageInfo) {

        // v_palceholder shows only on the row at adapter position 0.
        holder.setText(R.id.message_tv_title, item.title)
            .setText(R.id.message_tv_body, Html.fromHtml(item.body.orEmpty()))
            .setText(R.id.message_tv_time, DateUtils.formaMessageDate(item.create_time)).
                        setGone(R.id.message_rl_details, item.url.isNullOrEmpty())
                        .setGone(R.id.v_palceholder, holder.adapterPosition != 0)
        if (unReadList.contains(item.message_id)) {
            holder.setTextColor(R.id.message_tv_body, color_4a)
            // Listed ids with priority 0 get a color_4a title; any other priority, such as 2, gets
            // color_da.
            if (item.priority == 0) {
                holder.setTextColor(R.id.message_tv_title, color_4a)
            } else {
                holder.setTextColor(R.id.message_tv_title, color_da)
            }
        } else {
            holder.setTextColor(R.id.message_tv_title, color_9b)
            holder.setTextColor(R.id.message_tv_body, color_9b)
        }
        // Text is selectable only when the message has a url.
        holder.getView<TextView>(R.id.message_tv_title).setTextIsSelectable(!item.url.isNullOrEmpty())
        (holder.getView<TextView>(R.id.message_tv_body)).setTextIsSelectable(!(item.url.isNullOrEmpty() or false))

    }




    /**
     * Rebinds every row, since convert takes its colors only from this list.
     */
    fun setUnReadList() {
        unReadList.clear()
        unReadList.addAll(SPUtils.getUnReadMessages())
        notifyDataSetChanged()
    }
}
