/*
 * Presents a fund "target" tab as one RecyclerView list of mixed rows: an optional header, a fixed
 * top block, an intro block, a banner of ads, one target product card, an article section with its
 * title, and an optional footer. setData fills the untyped list mDatas with marker objects, beans
 * and an ad list in a fixed order. getItemViewType maps each entry's runtime class to a TYPE_*
 * constant, and onCreateViewHolder and onBindViewHolder use that constant to pick the holder.
 * Holders share adapter fields: the current target bean, the intro bean, the buy-target flag, the
 * banner show-tracking flag and the refresh flag.
 */
package com.aldator.fund.main.aip;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.licaigc.android.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.ArticleListActivity;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.fund.domain.network.CommonBean;
import com.aldator.fund.domain.network.TargetArticleItemBean;
import com.aldator.fund.domain.network.TargetFundBean;
import com.aldator.oldpage.network.service.ADService;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.PersonUtil;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.fund.view.AutoImageView;
import com.aldator.fund.wrapper.BannerImageLoader;
import com.aldator.fund.wrapper.ImageLoaderOptions;
import com.aldator.fund.wrapper.SensorsAPIWrapper;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TabTargetFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids that getItemViewType returns and onCreateViewHolder switches on; a row's type
     * is decided by the class of its entry in mDatas.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_RANK = 3;
    public static final int TYPE_TITLE = 4;
    public static final int TYPE_TARGET = 5;
    public static final int TYPE_OTHER = 6;
    public static final int TYPE_INTRO = 7;

    private BaseFragmentActivity mContext;
    /**
     * Raw list of mixed entries: HeaderData, OtherItem, IntroItem, a List<CommenAdBean> for the
     * banner, a TargetFundBean, a HeaderTitle, TargetArticleItemBean items and FooterData. Only
     * setData rebuilds it.
     */
    private final List mDatas = new ArrayList();
    private View mHeaderView, mFooterView;
    /**
     * Set by TargetViewHolder.bindData to the bean it last bound. The holder's click handlers read
     * it for the card and menu links, and trackAdv reads it for the ad link.
     */
    private TargetFundBean mTargetBean;
    /**
     * Bean given to the last setData call with a non-null value; IntroViewHolder reads it for the
     * intro image and its click URL.
     */
    private TargetFundBean mTargetFundBeans;
    private OnClickTargetListener mListener;
    /**
     * Adapter-wide rather than per holder, so ad show events are sent only on the first banner
     * bind and not again when the banner row is recycled or rebound.
     */
    private boolean isTracked;
    private TabTargetFragment mTabFragment;
    private List<CommonBean> mMenuData;

    public void setOnClickTargetListener(OnClickTargetListener listener){
        mListener = listener;
    }
    /**
     * Set to true by clicks that open another page or start a purchase; callers read or reset it
     * through the accessor pair below.
     */
    private boolean isNeedRefreshPage;
    public boolean isNeedRefreshPage() {
        return isNeedRefreshPage;
    }

    public void setNeedRefreshPage(boolean needRefreshPage) {
        this.isNeedRefreshPage = needRefreshPage;
    }
    /**
     * onClickTarget is called with the bound TargetFundBean when the buy button is tapped and a
     * listener is set.
     */
    public interface OnClickTargetListener{
        void onClickTarget(TargetFundBean targetFundBean);

        void onRefresh();
    }
    public TabTargetFragmentAdapter(BaseFragmentActivity activity) {
        mContext = activity;
    }


    /**
     * Builds a holder for one of the TYPE_* ids; any other id leaves vh null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType){
            case TYPE_HEADER:
                // Header and footer holders wrap the views given to setHeaderView and
                // setFooterView. setData adds their marker entries only when those views are
                // non-null, so they must be set before setData.
                vh = new HeaderViewHolder(mHeaderView);
                break;
            case TYPE_FOOTER:
                vh = new FooterViewHolder(mFooterView);
                break;
            case TYPE_BANNER:
                // Banner, top-block and intro rows inflate with no parent, so their root layout
                // params come from the inflated layout rather than from the RecyclerView.
                view = View.inflate(mContext, R.layout.layout_banner_normal, null);
                vh = new BannerViewHolder(view);
                break;
            case TYPE_RANK:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_target_article_item, parent, false);
                vh = new ArticleViewHolder(view);
                break;
            case TYPE_TITLE:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_target_title, parent, false);
                vh = new TitleViewHolder(view);
                break;
            case TYPE_TARGET:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_target_home, parent, false);
                vh = new TargetViewHolder(view);
                break;
            case TYPE_OTHER:
                view = View.inflate(mContext, R.layout.layout_target_tab_top, null);
                vh = new OtherViewHolder(view);
                break;
            case TYPE_INTRO:
                view = View.inflate(mContext, R.layout.item_entrance_target_intro, null);
                vh = new IntroViewHolder(view);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Looks up the type again to know how to cast the entry in mDatas. Header, footer and
        // top-block rows have no case, because their content is fixed at creation.
        int type = getItemViewType(position);
        switch (type){
            case TYPE_RANK:
                TargetArticleItemBean rankBean = (TargetArticleItemBean) mDatas.get(position);
                ((ArticleViewHolder)holder).bindData(rankBean);
                break;
            case TYPE_BANNER:
                List<CommenAdBean> bannerBeans = (List<CommenAdBean>) mDatas.get(position);
                ((BannerViewHolder)holder).bindData(bannerBeans);
                break;
            case TYPE_TITLE:
                HeaderTitle headerTitle = (HeaderTitle) mDatas.get(position);
                ((TitleViewHolder)holder).bindData(headerTitle);
                break;
            case TYPE_TARGET:
                TargetFundBean bean = (TargetFundBean) mDatas.get(position);
                ((TargetViewHolder )holder).bindData(bean);
                break;
            case TYPE_INTRO:
                ((IntroViewHolder)holder).bindData();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Only stores the view; it shows up after the next setData call.
     */
    public void setHeaderView(View headerView){
        mHeaderView = headerView;
    }

    public void setFooterView(View footerView){
        mFooterView = footerView;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Row for one article: title, optional serial label, publish date and cover image. Tapping it
     * opens the article URL and sends a tracking event.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView tv_time;
        TextView tv_serial;
        TextView tv_name;
        ImageView iv_art_pic;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_serial = (TextView) itemView.findViewById(R.id.tv_serial);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_art_pic = (ImageView) itemView.findViewById(R.id.iv_art_pic);
        }

        public void bindData(final TargetArticleItemBean data) {
            tv_name.setText(data.title);
            // A new listener is set on each bind, so a recycled row always opens the bean it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    DispatchUtils.open(mContext, data.url, false, false);
                    trackTrendsClick(data);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The serial view is hidden when the text is null or empty. Both branches set
            // visibility, so a recycled row does not keep the previous row's state.
            if (!TextUtils.isEmpty(data.serial)) {
                tv_serial.setVisibility(View.VISIBLE);
                tv_serial.setText(data.serial);
            } else {
                tv_serial.setVisibility(View.GONE);
            }
            tv_time.setText(data.pub_date);
            // Loads the cover image asynchronously through Universal Image Loader with the shared
            // article options.
            ImageLoader.getInstance().displayImage(data.post_img, iv_art_pic, ImageLoaderOptions.options_article);
        }
    }

    /**
     * Row holding a looping image banner. It keeps the bound ad list so a click position can be
     * turned back into an ad.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder implements OnBannerListener {

        private Banner mBanner;
        List<CommenAdBean> mAdvertise;


        public BannerViewHolder(View itemView) {
            super(itemView);
            mBanner = itemView.findViewById(R.id.banner);
        }

        /**
         * Collects each ad's img_url in list order and hands the URLs to a BannerImageLoader
         * adapter. The ads were sorted in loadAdvertisement, so banner page i shows ads.get(i).
         */
        public void bindData(List<CommenAdBean> ads){
            List<String> images = new ArrayList<>();
            mAdvertise = ads;
            for (int i = 0; i < ads.size(); i++) {
                images.add(ads.get(i).img_url);
                if(!isTracked) {
                    // Show events use a 1-based slot number; for three ads they carry 1, 2 and 3.
                    ADService.track(ads.get(i), ADService.AD_EVENT_SHOW, i + 1);
                }
            }
            // Pages advance every 5000 ms, with the indicator centred. This holder receives click
            // callbacks.
            mBanner.setAdapter(new BannerImageLoader(images, ImageLoaderOptions.options_radius))
                    .setLoopTime(5000)
                    .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                    .setOnBannerListener(this);
            mBanner.start();

            // Set after the loop, so every ad in the first bound list gets one show event before
            // tracking turns off.
            isTracked = true;
        }

        @Override
        public void OnBannerClick(Object data, int position) {
            // Guards against a click arriving before bindData has stored a non-empty list.
            if (mAdvertise != null && mAdvertise.size() > 0) {
                DispatchUtils.open(mContext, mAdvertise.get(position).url,false, false);
                // The click event is sent with the banner's own position as given; for the first
                // page that is 0.
                ADService.track(mAdvertise.get(position), ADService.AD_EVENT_CLICK, position);
            }
        }
    }

    /**
     * Section heading above the articles, with a "more" link that opens ArticleListActivity.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTitleTv;
        public TitleViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.item_target_tv_name);
            // Only the "more" view gets this listener; the switch in onClick matches on its id
            // alone.
            itemView.findViewById(R.id.footer_tab_target_tv_more).setOnClickListener(this);
        }

        void bindData(HeaderTitle data){
            mTitleTv.setText(data.name);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.footer_tab_target_tv_more:
                    ArticleListActivity.invoke(mContext);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Card for the single target product: name, status-dependent rate, duration and buy button, a
     * service-card image, and up to three menu shortcuts. Taps on the card body, buy button, info
     * icon, card image and menu items are handled here.
     */
    class TargetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTimeLimit;
        private TextView mDurationTv;
        private TextView mRateTv;
        TextView tv_free_in;
        private TextView mNameTv;
        private TextView mBuyTv;
        TextView mDurationItemTv;
        TextView mRateItemTv;
        TargetFundBean mData;
        TextView mEndYieldTv;
        TextView mEndDurationTv;
        LinearLayout mEndStandardLl;
        LinearLayout mBeforeStandardLl;
        ImageView iv_receive;
        View v_place;

        LinearLayout ll_menu;
        LinearLayout ll_menu_1;
        LinearLayout ll_menu_2;
        LinearLayout ll_menu_3;
        TextView tv_menu_name_1;
        TextView tv_menu_name_2;
        TextView tv_menu_name_3;
        ImageView iv_menu_icon_1;
        ImageView iv_menu_icon_2;
        ImageView iv_menu_icon_3;
        View llTagetContainer;
        public TargetViewHolder(View itemView) {
            super(itemView);
            mTimeLimit = itemView.findViewById(R.id.item_target_time_limit);
            mDurationTv = itemView.findViewById(R.id.item_target_tv_duration);
            mRateTv = itemView.findViewById(R.id.item_target_tv_rate);
            tv_free_in = itemView.findViewById(R.id.tv_free_in);
            mNameTv = itemView.findViewById(R.id.item_target_tv_name);
            mBuyTv = itemView.findViewById(R.id.item_target_tv_buy);
            mDurationItemTv = itemView.findViewById(R.id.item_target_tv_duration_item);
            mRateItemTv = itemView.findViewById(R.id.item_target_tv_rate_item);
            itemView.findViewById(R.id.iv_info).setOnClickListener(this);
            mEndYieldTv = itemView.findViewById(R.id.item_target_standard_tv_target_yield);
            mEndDurationTv = itemView.findViewById(R.id.item_target_standard_tv_duration);
            mEndStandardLl = itemView.findViewById(R.id.item_target_ll_standard_after);
            mBeforeStandardLl = itemView.findViewById(R.id.item_target_ll_standard_before);
            iv_receive = itemView.findViewById(R.id.iv_receive);
            v_place = itemView.findViewById(R.id.v_place);
            llTagetContainer = itemView.findViewById(R.id.ll_taget_container);

            mBuyTv.setOnClickListener(this);
            iv_receive.setOnClickListener(this);

            ll_menu = itemView.findViewById(R.id.ll_menu);
            ll_menu_1 = itemView.findViewById(R.id.ll_menu_1);
            ll_menu_2 = itemView.findViewById(R.id.ll_menu_2);
            ll_menu_3 = itemView.findViewById(R.id.ll_menu_3);
            tv_menu_name_1 = itemView.findViewById(R.id.tv_menu_name_1);
            tv_menu_name_2 = itemView.findViewById(R.id.tv_menu_name_2);
            tv_menu_name_3 = itemView.findViewById(R.id.tv_menu_name_3);
            iv_menu_icon_1 = itemView.findViewById(R.id.iv_menu_icon_1);
            iv_menu_icon_2 = itemView.findViewById(R.id.iv_menu_icon_2);
            iv_menu_icon_3 = itemView.findViewById(R.id.iv_menu_icon_3);

            ll_menu_1.setOnClickListener(this);
            ll_menu_2.setOnClickListener(this);
            ll_menu_3.setOnClickListener(this);
        }

        /**
         * Binds the bean and also publishes it to the adapter's mTargetBean, which the click
         * handlers and trackAdv read later.
         */
        void bindData(final TargetFundBean data){
            mData = data;
            mTargetBean = data;
            mNameTv.setText(data.product_name);
            // getCardImage chooses one of three card drawables from the bean's activity and
            // received flags.
            iv_receive.setBackgroundResource(getCardImage(data));
            tv_free_in.setVisibility(data.activity_id > 0 ? View.GONE : View.GONE);
            getStatus(data);
            // Tapping the card body marks the page for refresh and opens the bean's hold_url.
            llTagetContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    isNeedRefreshPage = true;
                    DispatchUtils.open(mContext,data.hold_url,false, false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The spacer is shown only when the bean has no card_tip.
            if (data.card_tip != null) {
                v_place.setVisibility(View.GONE);
            } else {
                v_place.setVisibility(View.VISIBLE);
            }

            // A null or empty menu hides the whole strip. Otherwise slots fill from the start, so
            // a menu of two items shows slots 1 and 2 and leaves slot 3 hidden.
            if (data.menu == null || data.menu.size() <= 0) {
                ll_menu.setVisibility(View.GONE);
            } else {
                ll_menu.setVisibility(View.VISIBLE);
                // All slots are hidden first, so a recycled card that earlier showed three items
                // does not keep stale ones.
                ll_menu_1.setVisibility(View.GONE);
                ll_menu_2.setVisibility(View.GONE);
                ll_menu_3.setVisibility(View.GONE);
                if (data.menu.size() >= 1) {
                    ll_menu_1.setVisibility(View.VISIBLE);
                    tv_menu_name_1.setText(data.menu.get(0).name);
                    ImageLoader.getInstance().displayImage(data.menu.get(0).icon_url, iv_menu_icon_1);
                }
                if (data.menu.size() >= 2) {
                    ll_menu_2.setVisibility(View.VISIBLE);
                    tv_menu_name_2.setText(data.menu.get(1).name);
                    ImageLoader.getInstance().displayImage(data.menu.get(1).icon_url, iv_menu_icon_2);
                }
                if (data.menu.size() >= 3) {
                    ll_menu_3.setVisibility(View.VISIBLE);
                    tv_menu_name_3.setText(data.menu.get(2).name);
                    ImageLoader.getInstance().displayImage(data.menu.get(2).icon_url, iv_menu_icon_3);
                }
            }
            // A show event for the service-card ad is sent on every bind of this card.
            trackAdv(false);
        }

        /**
         * Sends "AdvClick" when isClick is true and "AdvShow" otherwise, with fixed page, ad name
         * and type, and the current bean's buy_card_url as the link. Nothing is sent if no bean
         * has been bound yet.
         */
        private void trackAdv(boolean isClick) {
            if (mTargetBean == null) {
                return;
            }
            SensorsAPIWrapper.track(isClick ? "AdvClick" : "AdvShow",
                   "page_name", "小目标详情页面",
                    "adv_name", "小目标服务卡邀请",
                    "adv_link",mTargetBean.buy_card_url,
                    "adv_type", "banner");
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // One handler serves all clickable children, told apart by view id; the auto-track
            // call after the switch runs for every click.
            switch (v.getId()){
                case R.id.item_target_tv_buy:
                    // The refresh flag is set only when a listener exists to handle the purchase.
                    if(mListener != null){
                        isNeedRefreshPage = true;
                        mListener.onClickTarget(mData);
                    }
                    break;
                case R.id.iv_info:
                    // The info icon opens a small popup anchored below the icon.
                    showPopup(v);
                    break;
                case R.id.iv_receive:
                    isNeedRefreshPage = true;
                    SensorsAPIWrapper.track("ServiceFeeShow", "from", "小目标tab页");
                    DispatchUtils.open(mContext,mTargetBean.buy_card_url,false,false);
                    trackAdv(true);
                    break;
                // Menu slot N reads item N-1 of mTargetBean.menu. A slot is only visible when the
                // menu has at least N items, so a visible slot has a matching item. Items with
                // check_login set send a logged-out user to the login flow instead of their URL.
                // The click is tracked either way.
                case R.id.ll_menu_1:
                    if (mTargetBean != null) {
                        if (mTargetBean.menu.get(0).check_login && !FundApplication.isLogin()) {
                            PersonUtil.reTradeLogin();
                        } else {
                            DispatchUtils.open(mContext, mTargetBean.menu.get(0).url,false, false);
                        }
                        trackAppClick(mTargetBean.menu.get(0).name);
                    }
                    break;
                case R.id.ll_menu_2:
                    if (mTargetBean != null) {
                        if (mTargetBean.menu.get(1).check_login && !FundApplication.isLogin()) {
                            PersonUtil.reTradeLogin();
                        } else {
                            DispatchUtils.open(mContext, mTargetBean.menu.get(1).url,false, false);
                        }
                        trackAppClick(mTargetBean.menu.get(1).name);
                    }
                    break;
                case R.id.ll_menu_3:
                    if (mTargetBean != null) {
                        if (mTargetBean.menu.get(2).check_login && !FundApplication.isLogin()) {
                            PersonUtil.reTradeLogin();
                        } else {
                            DispatchUtils.open(mContext, mTargetBean.menu.get(2).url,false, false);
                        }
                        trackAppClick(mTargetBean.menu.get(2).name);
                    }
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Sends a "$AppClick" event for a menu item, using its name as both the element id and the
         * element content.
         */
        private void trackAppClick(String name) {
            SensorsAPIWrapper.track("$AppClick",
                    "$title","小目标",
                    "$screen_name","小目标Tab",
                    "$element_id", name,
                    "$element_type","button",
                    "$element_content",name);
        }

        /**
         * 根据产品状态设置申购按钮、收益率和期限的显示
         */
        public void getStatus(TargetFundBean fundBean) {
            // Status flags: after is 0 only before purchase opens, actButton is 1 only while
            // purchase is open, and head is 1 only for the two END_ statuses.
            int head = 0;
            int actButton = 0;
            int after = 0;
            // The time-limit view is hidden only when the product is not is_ym and the app is in
            // review mode.
            mTimeLimit.setVisibility((!fundBean.is_ym && FundApplication.isReviewing()) ? View.GONE : View.VISIBLE);

            // status must be non-null, because a switch on a null String throws
            // NullPointerException. Any unknown status falls to default and is treated like a
            // closed product after opening.
            switch (fundBean.status){
                case "NOT_OPEN":

                    break;
                case "CANNOT_PURCHASE_CAN_REDEEM":
                    after = 1;
                    break;
                case "CAN_PURCHASE_REDEEM":
                    after = 1;
                    actButton = 1;

                    break;
                case "CANNOT_PURCHASE_REDEEM":
                    after = 1;
                    break;
                case "END_TARGET":
                    after = 1;
                    head = 1;
                    break;
                case "END_NOT_TARGET":
                    after = 1;
                    head = 1;
                    break;
                default:
                    after = 1;
                    break;
            }
            // Only NOT_OPEN reaches this branch: the buy button is shown with the active style,
            // the post-target block is hidden, and the rate is the target rate.
            if (after == 0) {
                //申购开始前
                double percent = 0.0D;
                mBuyTv.setVisibility(View.VISIBLE);
                mEndStandardLl.setVisibility(View.GONE);
                String time = fundBean.during_time_info;
                mDurationTv.setText(time);

                // A null target_rate is shown as 0, which formats to "+0.00%".
                percent = fundBean.target_rate != null ? fundBean.target_rate : percent;

                // The %+ flag always writes a sign, so 3.5 becomes "+3.50%" and -1.2 becomes
                // "-1.20%". The text is therefore at least six characters long.
                String percentText = String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", percent);
                if (percentText != null) {
                    if (percentText.length() > 1) {
                        // Passes the text, the sizes 22 and 15, and the range of its final
                        // character (the percent sign) to StringUtils. For "+3.50%" that range is
                        // 5 to 6.
                        SpannableString spannableString = StringUtils.getSpannableStringForSize(mContext,
                                percentText,
                                22,
                                15,

                                percentText.length() - 1, percentText.length());
                        mRateTv.setText(spannableString);
                    } else {
                        mRateTv.setText(percentText);
                    }


                }

                mBuyTv.setBackgroundResource(R.drawable.bg_da5162_radiu100_shape);
                mBuyTv.setTextColor(Color.parseColor("#FFFFFF"));
                mBuyTv.setText("立即申购");
            } else {
                //申购开始后
                mBeforeStandardLl.setVisibility(View.VISIBLE);
                // After opening, only CAN_PURCHASE_REDEEM keeps the active red button. Every other
                // status gets the grey style and the "purchase ended" label, because after is 1 on
                // this path.
                if (actButton != 0) {
                    mBuyTv.setBackgroundResource(R.drawable.bg_da5162_radiu100_shape);
                    mBuyTv.setTextColor(Color.parseColor("#FFFFFF"));
                    mBuyTv.setText("立即申购");
                } else {
                    mBuyTv.setBackgroundResource(R.drawable.bg_e5e5ee_radius100_shape);
                    mBuyTv.setTextColor(Color.parseColor("#A8A8B7"));
                    if (after != 0) {
                        mBuyTv.setText("申购结束");
                    }

                }
                // Statuses other than the two END_ ones show the button and the signed target
                // rate, the same way as the pre-open branch.
                if (head == 0) {
                    mBuyTv.setVisibility(View.VISIBLE);
                    mEndStandardLl.setVisibility(View.GONE);
                    mDurationTv.setText(fundBean.during_time_info);
                    double percent1 = 0.0D;
                    percent1 = fundBean.target_rate != null ? fundBean.target_rate : percent1;
                    String percentText = String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", percent1);
                    if (percentText != null) {
                        if (percentText.length() > 1) {
                            SpannableString spannableString = StringUtils.getSpannableStringForSize(mContext,
                                    percentText,
                                    22,
                                    15,

                                    percentText.length() - 1, percentText.length());
                            mRateTv.setText(spannableString);
                        } else {
                            mRateTv.setText(percentText);
                        }
                    }
                } else {
                    // For ended products the end-yield text gets an explicit "+" only for a
                    // positive rate; zero or negative rates are formatted as they are, for example
                    // -1.2 gives "-1.20%". The main rate view still gets the signed, size-styled
                    // text.
                    mEndStandardLl.setVisibility(View.GONE);
                    if (fundBean.target_rate != null && fundBean.target_rate > 0) {
                        mEndYieldTv.setText("+" + String.format(Locale.SIMPLIFIED_CHINESE, "%.2f%%", fundBean.target_rate));
                    } else {
                        mEndYieldTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f%%", fundBean.target_rate));
                    }
                    mEndDurationTv.setText(fundBean.during_time_info);
                    mDurationTv.setText(fundBean.during_time_info);
                    double percent = 0.0D;
                    percent = fundBean.target_rate != null ? fundBean.target_rate : percent;

                    String percentText = String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", percent);
                    if (percentText != null) {
                        if (percentText.length() > 1) {
                            SpannableString spannableString = StringUtils.getSpannableStringForSize(mContext,
                                    percentText,
                                    22,
                                    15,

                                    percentText.length() - 1, percentText.length());
                            mRateTv.setText(spannableString);
                        } else {
                            mRateTv.setText(percentText);
                        }
                    }
                }
            }
        }
    }

    /**
     * Intro row with a promotional top image, a guide link and a questions link. Its data comes
     * from adapter fields rather than a list entry.
     */
    class IntroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AutoImageView iv_intro_top;
        View iv_target_intro;
        View ll_target_question;

        public IntroViewHolder(View itemView) {
            super(itemView);
            iv_intro_top = itemView.findViewById(R.id.iv_intro_top);
            iv_intro_top.setOnClickListener(this);
            iv_target_intro = itemView.findViewById(R.id.iv_target_intro);
            iv_target_intro.setOnClickListener(this);
            ll_target_question = itemView.findViewById(R.id.ll_target_question);
            ll_target_question.setOnClickListener(this);
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_intro_top:
                    // The top image opens intro_img_click_url only once a target bean has been
                    // given to setData.
                    if (null != mTargetFundBeans) {
                        DispatchUtils.open(mContext,mTargetFundBeans.intro_img_click_url,false, false);
                    }
                    break;
                case R.id.iv_target_intro:
                    // Both static links are built from Constants.HOST. The questions link goes
                    // through the host's redirect path, with the questions page URL on the same
                    // host as redirect_url.
                    DispatchUtils.open(mContext, Constants.HOST + "/mobile/guide/index.html",false, false);
                    break;
                case R.id.ll_target_question:
                    String targetQuestion = String.format("%s/jjd/redirect?redirect_url=%s/mobile/questions/index.html",
                            Constants.HOST, Constants.HOST);
                    DispatchUtils.open(mContext, targetQuestion,false, false);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Starts loading the image whenever a bean exists, but shows the view only when the user
         * is not a buyer (isBuyTarget false), a bean exists and intro_img_url is non-empty. For a
         * buyer the image stays hidden even if a URL is present.
         */
        public void bindData() {
            if (mTargetFundBeans != null) {
                ImageLoader.getInstance().displayImage(mTargetFundBeans.intro_img_url, iv_intro_top, ImageLoaderOptions.options_radius);
            }

            iv_intro_top.setVisibility((!isBuyTarget && mTargetFundBeans != null && (!TextUtils.isEmpty(mTargetFundBeans.intro_img_url))) ? View.VISIBLE : View.GONE);


        }
    }

    /**
     * Row for the fixed top layout; it binds no data.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public OtherViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()){

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Maps an entry's runtime class to a view type. Any List is treated as the banner, because
     * loadAdvertisement is the only place that adds a list. An entry of any other class yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        Object data = mDatas.get(position);
        if (data instanceof TargetArticleItemBean) {
            return TYPE_RANK;
        } else if (data instanceof HeaderTitle) {
            return TYPE_TITLE;
        } else if (data instanceof TargetFundBean) {
            return TYPE_TARGET;
        } else if (data instanceof List) {
            return TYPE_BANNER;
        } else if (data instanceof OtherItem) {
            return TYPE_OTHER;
        } else if (data instanceof IntroItem) {
            return TYPE_INTRO;
        } else if (data instanceof  HeaderData) {
            return TYPE_HEADER;
        } else if (data instanceof  FooterData) {
            return TYPE_FOOTER;
        } else {
            return -1;
        }
    }

    /**
     * Rebuilds the whole list in a fixed order: header (if a view is set), top block, intro,
     * banner (if ads exist), target card (if any), article title with articles (if any), footer
     * (if a view is set). It then refreshes everything.
     */
    public void setData( TargetFundBean targetFundBeans, List<TargetArticleItemBean> articleBeans, boolean mIsTarget) {
        mDatas.clear();
        // A null bean keeps the intro bean from an earlier call, but this call adds no target
        // card.
        if (targetFundBeans != null) {
            mTargetFundBeans = targetFundBeans;
        }

        if (mHeaderView != null) {
            mDatas.add(new HeaderData());
        }

        mDatas.add(new OtherItem());
        // Stored before the intro entry is added; IntroViewHolder reads it when it binds.
        isBuyTarget = mIsTarget;
        mDatas.add(new IntroItem());
        //保存广告
        loadAdvertisement();

        //小目标卡片
        if (targetFundBeans != null) {
            // Added after the banner, so the card sits below the ads; loadAdvertisement has
            // already run at this point.
            mDatas.add(targetFundBeans);
        }

        // The section title is added only together with a non-empty article list, so no empty
        // heading appears.
        if (!CollectionsUtil.isEmpty(articleBeans)) {
            mDatas.add(new HeaderTitle("“小目标”投资面对面"));
            mDatas.addAll(articleBeans);
        }

        if (mFooterView != null) {
            mDatas.add(new FooterData());
        }

        notifyDataSetChanged();
    }

    /**
     * Changing the buyer flag rebinds every row, so the intro image's visibility is re-evaluated.
     */
    public void setBuyTarget(boolean isBuyTarget) {
        this.isBuyTarget = isBuyTarget;
        notifyDataSetChanged();
    }

    /**
     * 加载广告
     */
    private void loadAdvertisement() {
        // Fetches banner ads for the "p_tab_target" page from ADService. A null or empty result
        // adds no banner row at all.
        List<CommenAdBean> topBannerAds = ADService.getPageAdvertiseByType("p_tab_target", ADService.Type.BANNER);
        if (topBannerAds != null && topBannerAds.size() > 0) {
            // Sorts the fetched list in place using CommenAdBean's natural ordering before it
            // becomes the banner entry.
            Collections.sort(topBannerAds);
            mDatas.add(topBannerAds);
        }
    }

    public void cancelAllTimers() {
    }

    /**
     * Sends an article click event with the article's title and id.
     */
    private void trackTrendsClick(TargetArticleItemBean data) {
        SensorsAPIWrapper.track("TrendsItemClick", "type", "小目标面对面内容",
                "item_title", data.title,
                "item_id", data.id);
    }

    /**
     * True when the caller reports the user as a buyer of the target product; it hides the intro
     * image.
     */
    private boolean  isBuyTarget;

    /**
     * Shows an info popup 251 dp wide below the anchor, shifted 110 dp to the left. Tapping the
     * popup itself dismisses it.
     */
    private void showPopup(View view) {
        final View popupView = View.inflate(mContext, R.layout.popup_ym_st_info, null);
        final PopupWindow pw = new PopupWindow(popupView, DensityUtils.dp2px(251), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (pw.isShowing()) {
                    pw.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A background drawable with focusable and outside-touchable set lets a touch outside the
        // popup or the back key dismiss it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAsDropDown(view, -DensityUtils.dp2px(110), 0);
    }

    /**
     * Picks the card image in priority order. With an activity (activity_id > 0) and the free card
     * not yet received, it is the free card. Otherwise, if the user has neither invested nor
     * received an invite card, it is the convert card. In every other case, including a null bean,
     * it is the invite card. Example: activity_id 0, has_invested false, has_invite_received false
     * gives the convert card.
     */
    private int getCardImage(TargetFundBean bean) {
        if (bean != null) {
            if (bean.activity_id > 0 && !bean.has_free_received) {
                return R.drawable.target_card_free;
            }
            if (!bean.has_invested && !bean.has_invite_received) {
                return R.drawable.target_card_convert;
            }
        }
        return R.drawable.target_card_invite;
    }

    /**
     * Adapter-level copy of the menu click event; the holder's own trackAppClick sends the same
     * fields.
     */
    private void trackAppClick(String name) {
        SensorsAPIWrapper.track("$AppClick",
                "$title","小目标",
                "$screen_name","小目标Tab",
                "$element_id", name,
                "$element_type","button",
                "$element_content",name);
    }

    /**
     * Empty marker types whose only job is to give their rows a distinct class for
     * getItemViewType.
     */
    class HeaderData {}
    class FooterData {}
    class OtherItem {}
    class IntroItem {}

    /**
     * Entry for the article section heading; name is the text shown by TitleViewHolder.
     */
    class HeaderTitle {
        String name;

        HeaderTitle(String name) {
            this.name = name;
        }
    }

}
