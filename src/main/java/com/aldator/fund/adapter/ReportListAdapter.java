/*
 * Binds report news items to list rows through BaseQuickAdapter, showing each item's summary,
 * title and formatted creation time. The title is drawn dark when the item's news_id is in
 * unReadList and light otherwise. setUnReadList reloads that list from the database for a given
 * biz_id.
 */
package com.aldator.fund.adapter;

import android.graphics.Color;
import androidx.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.fund.R;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.fund.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<ReportNewsListBean,BaseViewHolder>{
    /**
     * Ids of unread news. convert checks each item against it.
     */
    public List<Integer> unReadList = new ArrayList<>();

    public ReportListAdapter(@Nullable List<ReportNewsListBean> data) {
        super(R.layout.layout_product_position_report_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportNewsListBean item) {
        helper
                .setText(R.id.tv_report_desc, item.abstracts)
                .setText(R.id.tv_report_title, item.title)
                .setText(R.id.tv_report_time, DateUtil.getYMDForISO8601(item.create_time, "yyyy-MM-dd HH:mm:ss"));

        TextView tvTitle = (TextView) helper.getView(R.id.tv_report_title);
        // The item's news_id is looked up in the unread list. Unread titles use the darker colour.
        if (unReadList.contains(item.news_id)){
            tvTitle.setTextColor(Color.parseColor("#3D3D4F"));
        }else {
            tvTitle.setTextColor(Color.parseColor("#A8A8B7"));
        }
    }

    /**
     * Replaces the unread ids with those stored for biz_id. It does not refresh the list, so rows
     * already shown keep their colours until they are bound again.
     */
    public void setUnReadList(String biz_id){
        unReadList.clear();
        List<Integer> unReads = DBService.getAllUnReadNewsId(biz_id);
        unReadList.addAll(unReads);
    }
}
