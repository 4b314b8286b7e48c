/*
 * Binds the investment tab's two row types: type 1 holds a horizontal list of tools built from
 * tool_list, and type 2 is an article card with title, date, digest, like and read counts, and a
 * rotating background. Clicks on each card's ll_favor child are registered here with
 * addOnClickListener and handled by the fragment. Read counts above 10000 are shortened by
 * formatW.
 */
package com.aldator.fund.main.invest;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.fund.R;
import com.aldator.fund.adapter.FOFTabToolsAdapter;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.InvestTabListInfo;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.oldpage.network.service.ADService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class InvestTabListAdapter extends BaseMultiItemQuickAdapter<InvestTabListInfo, BaseViewHolder> implements OnBannerListener {

    /**
     * Six card backgrounds picked by layout position modulo 6; the header sits at position 0 and
     * the tools row at 1, so the first article gets index 2.
     */
    private static int[] bgArr = new int[]{R.drawable.tab_invest_item_bg3, R.drawable.tab_invest_item_bg4,
    R.drawable.tab_invest_item_bg5, R.drawable.tab_invest_item_bg6, R.drawable.tab_invest_item_bg1, R.drawable.tab_invest_item_bg2};
    private List<CommenAdBean> mBanners;
    Activity mActivity;
    private boolean isTracked;

    public InvestTabListAdapter(Activity mActivity, List<InvestTabListInfo> data) {
        super(data);
        this.mActivity = mActivity;
        // 2: article item, 1: tools item
        addItemType(2, R.layout.item_tab_invest_item);
        addItemType(1, R.layout.item_fof_tab_tools);
    }


    @Override
    protected void convert(BaseViewHolder helper, InvestTabListInfo item) {
        switch (helper.getItemViewType()){
            case 2:
                if(item.investArticle!=null){
                    helper.setText(R.id.tv_title, item.investArticle.title)
                            .setText(R.id.tv_pub_date, item.investArticle.pub_date)
                            .setText(R.id.tv_desc, item.investArticle.digest)
                            .setBackgroundRes(R.id.iv_item_bg, bgArr[helper.getLayoutPosition() % 6])
                            .addOnClickListener(R.id.ll_favor)
                            .setText(R.id.tv_like_no, "" + item.investArticle.like_no)
                            .setText(R.id.tv_read_no, "阅读 " + formatW(item.investArticle.read_no));

                    // The favor icon's selected state mirrors liked, so a notifyDataSetChanged
                    // after a toggle redraws it.
                    helper.getView(R.id.iv_favor).setSelected(item.investArticle.liked);
                }

                break;
            case 1:

                RecyclerView hRecyclerView =  helper.getView(R.id.h_recyclerView);
                // A new layout manager and FOFTabToolsAdapter are built on every bind of the tools
                // row, using the item's current tool_list.
                hRecyclerView.setLayoutManager(new LinearLayoutManager(FundApplication.appContext, LinearLayoutManager.HORIZONTAL, false));
                FOFTabToolsAdapter adapter = new FOFTabToolsAdapter(mActivity, item.tool_list);
                hRecyclerView.setAdapter(adapter);
                break;

        }
    }

    private String formatW(float read_no) {
        String result = "";
        // Only values strictly above 10000 are shortened: 30000 gives 3w, 25000 gives w = 2.5,
        // which goes through NumberUtil with 1 as its second argument, and 10000 itself prints as
        // 10000.
        if(read_no > 10000){
            float w = read_no / 10000;
            int wInInt = (int) w;
            if(wInInt == w){
                result = wInInt + "w";
            }else {
                result = NumberUtil.strNumberFormat("" + w, 1) + "w";
            }
        }else{
            result = "" + (int) read_no;
        }
        return result;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // The banner is opened and tracked only when mBanners holds entries.
        if (mBanners != null && mBanners.size() > 0) {
            DispatchUtils.open(mActivity, mBanners.get(position).url, false, false);
            ADService.track(mBanners.get(position), ADService.AD_EVENT_CLICK, Integer.valueOf(position));
        }
    }
}
