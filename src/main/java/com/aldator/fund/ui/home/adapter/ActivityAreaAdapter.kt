/*
 * Binds each ActivityZone to the item_activity_area layout and only loads its img into iv_img with
 * Glide, setting no text; the list given to the constructor is the adapter's starting data.
 */
package com.aldator.fund.ui.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.aldator.fund.R
import com.aldator.fund.entity.ZoneResponse

class ActivityAreaAdapter(data: ArrayList<ZoneResponse.ActivityZone>) :
    BaseQuickAdapter<ZoneResponse.ActivityZone, BaseViewHolder>(R.layout.item_activity_area, data) {

    override fun convert(holder: BaseViewHolder, item: ZoneResponse.ActivityZone) {
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.iv_img))
    }

}
