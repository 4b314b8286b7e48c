/*
 * Multi-type adapter for the fish plan tab. Each FishTabInfo item is bound as one of three
 * layouts, chosen by item type: an article row, a plan card with asset signals and purchase
 * status, or an X fund summary. Plan cards run initSingnals and then initStatus. For NORMAL
 * status, initStatus uses initTimer to start a countdown to the period end. X fund cards show
 * either a recommended fund block or a billboard list built by addItems, plus a nested service
 * list. Started timers are kept in countDownMap so that the host can stop them with
 * cancelAllTimers. OnTimerListener tells the host when a countdown reaches zero.
 */
package com.aldator.fund.main.aip;

import android.app.Activity;
import android.os.CountDownTimer;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.licaigc.android.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.fund.R;
import com.aldator.fund.domain.FishTabInfo;
import com.aldator.fund.domain.network.FishPlanBean;
import com.aldator.fund.domain.network.FishPlanDetailBean;
import com.aldator.fund.domain.network.XFundBean;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.view.SignalsView;
import com.aldator.fund.wrapper.ImageLoaderOptions;

import java.util.List;

public class FishPlanTabAdapter extends BaseMultiItemQuickAdapter<FishTabInfo, BaseViewHolder> {

    /**
     * Header text for article rows; setData replaces it, and later binds keep the new value.
     */
    private String artical_title = "大鱼计划动态";
    /**
     * The most recently started countdown; initTimer cancels it before starting another one.
     */
    private CountDownTimer countDownTimer;
    private OnTimerListener listener;
    /**
     * Countdowns keyed by the hashCode of their TextView, so a rebind of the same view replaces
     * its entry; cancelAllTimers walks this map.
     */
    private SparseArray<CountDownTimer> countDownMap;

    @DrawableRes
    public static final int[] icons = new int[]{R.drawable.icon_one, R.drawable.icon_two, R.drawable.icon_three};

    public FishPlanTabAdapter(@Nullable List<FishTabInfo> data) {
        super(data);
        // 1: article, 2: plan, 3: X fund
        addItemType( 1, R.layout.layout_fish_article_item );
        addItemType( 2, R.layout.layout_fish_plan_tab_item );
        addItemType( 3, R.layout.layout_xfund_top );
        countDownMap = new SparseArray<>();
    }

    @Override
    protected void convert(final BaseViewHolder helper, FishTabInfo item) {

        switch (helper.getItemViewType()) {
            case 1 :

                helper.setText(R.id.tv_name, item.article.title)
                        .setText(R.id.item_target_tv_name, artical_title);

                // BaseViewHolder's setGone with true makes the view visible, so the serial shows
                // only when it is non-empty.
                if(!TextUtils.isEmpty(item.article.serial)){
                    helper.setGone(R.id.tv_serial,true).setText(R.id.tv_serial,item.article.serial);
                }else{
                    helper.setGone(R.id.tv_serial,false);
                }

                // Registering these ids routes taps on the more link and on the whole article row
                // to the adapter's child click listener; the section title appears only on items
                // flagged isShowTitle.
                helper.setText(R.id.tv_time, item.article.pub_date)
                        .addOnClickListener(R.id.tv_more)
                        .addOnClickListener(R.id.rl_item_article)
                        .setGone(R.id.rl_item_title, item.isShowTitle);
                ImageView iv_art_pic = helper.getView(R.id.iv_art_pic);
                ImageLoader.getInstance().displayImage( item.article.post_img, iv_art_pic, ImageLoaderOptions.options_article);
                break;
            case 2 :
                // Plan items need both fishPlan and fishPlan.bf to be set, because every line
                // below reads them.
                initSingnals(helper, item.fishPlan.bf );

                helper.setText(R.id.item_target_tv_rate, NumberUtil.percentFormat(item.fishPlan.rate_value, 2))
                    .addOnClickListener(R.id.btn_plan_follow)
                    .addOnClickListener(R.id.ll_plan_signal)
                    .addOnClickListener(R.id.tv_about)
                    .addOnClickListener(R.id.tv_strategy)
                    .addOnClickListener(R.id.tv_team)
                    .setText(R.id.tv_signal_title, String.format("第%d期信号",item.fishPlan.bf.serial))
                    .setText(R.id.tv_time_desc,
                            DateUtil.getMonthDay(item.fishPlan.bf.start_time,null)
                                    +"~"+DateUtil.getMonthDay(item.fishPlan.bf.end_time,null))
                    .setText(R.id.item_target_tv_rate_item, item.fishPlan.rate_type);

                // Runs after the texts above because the NOT_OPEN and STOP cases overwrite
                // tv_signal_title with their waiting text.
                initStatus(helper, item.fishPlan );
                break;
            case 3 :
                helper.setText(R.id.item_target_tv_rate, item.xfund.topper.getTp_rate_avg())
                        .setText(R.id.item_target_tv_duration, item.xfund.topper.getTp_days_avg())
                        .setText(R.id.item_target_tv_rate_item, "平均止盈收益率")
                        .setText(R.id.item_target_tv_duration_item, "平均止盈天数")
                        .setText(R.id.tv_label, String.format("已发行%s支X基金，%s支已止盈，%s支运行中",
                                item.xfund.topper.getAll_num(),
                                item.xfund.topper.getTp_num(),
                                item.xfund.topper.getRun_num()))
                        ;
                // The recommend flag switches between two blocks: a single named fund, or the
                // billboard container.
                if (item.xfund.center.isRecommend()) {
                    helper.setGone(R.id.ll_recommend, true)
                            .setGone(R.id.ll_item_container, false)
                            .setImageResource(R.id.iv_fund, R.drawable.icon_xfund_1)
                            .setText(R.id.tv_fund_name, String.format("%s（%s）",
                                    item.xfund.center.getFund_name(),
                                    item.xfund.center.getFund_code()))
                            .setText(R.id.tv_fund_desc , Html.fromHtml(item.xfund.center.getFund_desc()))
                            .addOnClickListener(R.id.btn_purchase)
                    ;

                } else {
                    helper.setGone(R.id.ll_recommend, false)
                            .setGone(R.id.ll_item_container, true)
                            .setImageResource(R.id.iv_fund, R.drawable.icon_xfund_2)
                            .setText(R.id.tv_desc_1, item.xfund.getCenter().getBtn_title())
                            .setText(R.id.tv_desc_2, item.xfund.getCenter().getBtn_desc())
                            .addOnClickListener(R.id.ll_item_container);
                    addItems((LinearLayout)helper.getView(R.id.ll_item_container),item.xfund.getCenter().getBillboard());
                }
                RecyclerView rvService = helper.getView(R.id.rv_service);
                // The nested list's adapter and touch listener are attached only the first time
                // this view holder is bound; rebinds only swap in new data, so listeners do not
                // pile up.
                if(rvService.getAdapter() == null){
                    rvService.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            XFundBean.BottomBean bottomBean = (XFundBean.BottomBean) adapter.getItem(position);
                            // The adapter's context is cast to Activity, so the adapter must be
                            // created with an Activity.
                            DispatchUtils.open((Activity) mContext,bottomBean.getLink(),false,false);
                        }
                    });
                    rvService.setAdapter(new XFundServiceAdapter(item.xfund.bottom_new));
                }else{
                    ((XFundServiceAdapter)rvService.getAdapter()).setNewData(item.xfund.bottom_new);
                }
                break;
        }
    }

    private void addItems(LinearLayout ll, List<XFundBean.CenterBean.BillboardBean> items) {

        // Removes billboard rows left from an earlier bind and keeps the container's last two
        // children. With 5 children, 3 are removed and 2 remain. The container must hold at least
        // two children.
        ll.removeViews(0,ll.getChildCount()-2);
        for (int i = 0; i < items.size(); i++) {
            View itemView = View.inflate(mContext,R.layout.layout_xfund_center_item,null);
            ImageView ic = itemView.findViewById(R.id.iv_icon);
            TextView name = itemView.findViewById(R.id.tv_name);
            TextView label1 = itemView.findViewById(R.id.tv_label_1);
            TextView label2 = itemView.findViewById(R.id.tv_label_2);
            TextView percent = itemView.findViewById(R.id.tv_percent);
            TextView days = itemView.findViewById(R.id.tv_days);

            // The icon index wraps with i % 3.
            ic.setBackgroundResource(icons[i % icons.length]);
            name.setText(items.get(i).getFund_name());

            label1.setText(items.get(i).getFund_code());
            label2.setText(String.format("%s买→%s卖",items.get(i).getSub_date(),items.get(i).getTp_date()));
            percent.setText(items.get(i).getAbs_rate());
            days.setText(items.get(i).getDays());

            // Every row after the first overlaps the row above it by a negative 19 dp top margin.
            if(i != 0){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = DensityUtils.dp2px(-19);
                // Inserting at childCount - 2 puts each new row after the earlier rows and before
                // the two kept trailing views.
                ll.addView(itemView,ll.getChildCount()-2,lp);
            }else{
                ll.addView(itemView,ll.getChildCount()-2);
            }
        }
    }

    private void initStatus(BaseViewHolder helper, FishPlanBean item) {
        TextView tvFollow = helper.getView(R.id.btn_plan_follow);

        FishPlanDetailBean bf = item.bf;
        // The button text and selection are reset first because recycled holders still show the
        // previous item's state.
        tvFollow.setText("立即跟投");
        tvFollow.setSelected(false);
        String status = bf.purchase_status;
        // Maps the status string to a case index; an unknown status stays -1, matches no case
        // below, and leaves the visibilities from whatever this holder last showed.
        int i= -1;
        switch (status){
            case "NORMAL"://可跟投
                i = 0;
                break;
            case "PAUSE"://暂停申购
                i = 1;
                break;
            case "NOT_OPEN"://未开启
                i = 2;
                break;
            case "STOP"://停止投资
                i = 3;
                break;
        }
        switch(i){
            case 0://可跟投
                // Only NORMAL starts a countdown; the four setGone calls that follow show the
                // timer, the date range and the running panel.
                initTimer(helper, bf );
                helper.setGone(R.id.tv_timmer,true)
                        .setGone(R.id.tv_time_desc,true)
                        .setGone(R.id.rl_plan_run,true)
                        .setGone(R.id.rl_plan_wait,false);
                break;
            // NOT_OPEN and STOP share one layout: the waiting panel, the pause icon and a changed
            // button label.
            case 2://未开启
            case 3://停止投资
                tvFollow.setText("设置自动投");
                helper.setText(R.id.tv_signal_title, "等待跟投")
                        .setGone(R.id.tv_timmer,false)
                        .setGone(R.id.tv_time_desc,false)
                        .setGone(R.id.rl_plan_run,false)
                        .setGone(R.id.rl_plan_wait,true)
                        .setImageResource(R.id.iv_signal_title,R.drawable.icon_fish_plan_pause);
                break;
            // PAUSE keeps the running panel and the date range but hides the countdown.
            case 1://暂停申购
                helper.setGone(R.id.tv_timmer,false)
                        .setGone(R.id.tv_time_desc,true)
                        .setGone(R.id.rl_plan_run,true)
                        .setGone(R.id.rl_plan_wait,false);
                break;

        }
    }


    private void initTimer(BaseViewHolder helper, FishPlanDetailBean bf) {
        // Cancels whichever timer this adapter started last, whether or not it belongs to the card
        // being bound.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        final TextView tvTiming = (TextView) helper.getView(R.id.tv_timmer);
        // Milliseconds left until end_time; the timer is created only when that value is positive.
        long remainingMillis = DateUtil.countdownNormal(bf.end_time);
        if(remainingMillis > 0){
            // Ticks once a second and writes the remaining time after a leading label; onFinish
            // notifies the listener when one is set.
            countDownTimer = new CountDownTimer(remainingMillis,1000) {
                @Override
                public void onTick(long m) {
                    tvTiming.setText("剩"+ DateUtil.formatTime(m,false));
                }

                @Override
                public void onFinish() {
                    if(listener != null){
                        listener.onTimerFinish();
                    }
                }
            }.start();
            // Stored so that cancelAllTimers can reach it even after the countDownTimer field
            // points at a newer timer.
            countDownMap.put(tvTiming.hashCode(),countDownTimer);
        }else{
            tvTiming.setVisibility(View.GONE);
        }
    }

    private void initSingnals(BaseViewHolder helper, FishPlanDetailBean bf) {
        helper.setText(R.id.tv_arrow_commodity, getSingnalsArrow(bf.commodity_signal))
                .setText(R.id.tv_arrow_moeny, getSingnalsArrow(bf.money_signal))
                .setText(R.id.tv_arrow_bond, getSingnalsArrow(bf.bond_signal))
                .setText(R.id.tv_arrow_stock, getSingnalsArrow(bf.stock_signal))
                .setText(R.id.tv_signal_commodity, getSingnalsStr(bf.commodity_signal))
                .setText(R.id.tv_signal_money, getSingnalsStr(bf.money_signal))
                .setText(R.id.tv_signal_bond, getSingnalsStr(bf.bond_signal))
                .setText(R.id.tv_signal_stock, getSingnalsStr(bf.stock_signal));
        SignalsView signalsView = helper.getView(R.id.signalsView);
        // SignalsView receives the levels in the order stock, bond, commodity, money.
        signalsView.setSignals(new int[] {bf.stock_signal,bf.bond_signal,bf.commodity_signal,bf.money_signal});
    }
    /**
     * Cancels every timer in the map but leaves the entries in place.
     */
    public void cancelAllTimers(){
        if(countDownMap == null)
            return;
        int size = countDownMap.size();
        CountDownTimer t;
        for(int i=0;i<size;i++){
            t = countDownMap.get(countDownMap.keyAt(i));
            if(t != null){
                t.cancel();
            }
        }
    }

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        listener = onTimerListener;
    }

    public void setData(@Nullable List<FishTabInfo> data){
        // The shorter header is set before setNewData, so the rebound article rows already show
        // it.
        artical_title = "动态";
        setNewData(data);
    }

    public interface OnTimerListener{
        void onTimerFinish();
    }

    private String getSingnalsArrow(int level){
        // Levels 0 and 1 map to a down arrow and any other value to an up arrow; for example, 2
        // gives the up arrow.
        return level == 0 || level == 1 ? "↓":"↑";
    }

    private String getSingnalsStr(int level){
        // 0 gives weak, 1 somewhat weak, 2 somewhat strong, and any other value, including 3 or a
        // negative level, gives strong.
        return level == 0 ? "弱":level == 1 ? "偏弱":level == 2 ? "偏强":"强";
    }
}
