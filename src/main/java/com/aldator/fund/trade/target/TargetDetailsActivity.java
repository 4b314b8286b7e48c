/*
 * Shows the detail page of one target product and keeps it in step with the server. setUpView
 * reads the product code from the launching intent and calls targetDetail, whose success handler
 * passes the fetched bean to setData. setData fills the fund list, tags, card image and titles,
 * and setStatus turns the status string into the bottom bar, dates, yield text and an optional
 * countdown. A countdown that runs out, an EventBus Integer 2, a successful reminder request and
 * each resume after the first all call targetDetail(false) again. Clicks from the page's views go
 * through one onClick switch, and most of them open server-provided URLs.
 */
package com.aldator.fund.trade.target;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.adapter.TargetHistoryPicPageAdapter;
import com.aldator.fund.adapter.TargtDetailAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.AccountTradeBean;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetAccountTradeBean;
import com.aldator.fund.domain.network.GetTargetFundBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.domain.network.TargetFundBean;
import com.aldator.fund.domain.network.TargetTagsMark;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.OpenAccountService;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.fund.utils.DateUtil;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.utils.PermissionDialogUtils;
import com.aldator.fund.utils.PersonUtil;
import com.aldator.fund.utils.PopupUtils;
import com.aldator.fund.utils.ScreenShotUtils;
import com.aldator.oldpage.utils.SharePopupUtil;
import com.aldator.fund.utils.SocialKit;
import com.aldator.fund.utils.TabLayoutUtils;
import com.aldator.fund.view.TargetProgressView;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 小目标详情页面
 */
@RuntimePermissions
public class TargetDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {


    @BindView(R.id.title_item_back)
    TextView mBackTv;//返回
    @BindView(R.id.title_item_message)
    TextView mTitleTv;//头部文字
    @BindView(R.id.tv_name)
    TextView tv_name;//产品名称文字
    @BindView(R.id.title_item_rl)
    RelativeLayout mItemRl;//标题
    @BindView(R.id.target_detail_recyclerview)
    RecyclerView mRecyclerView;
    //底部申购
    @BindView(R.id.target_detail_tv_start_amount)
    TextView mStartAmountTv;//开始限额

    /**
     * Footer rows looked up by plain findViewById in setFooterView rather than by annotation;
     * setListener dereferences them, so setFooterView must have run first.
     */
    private RelativeLayout mFeeItemRl;
    private RelativeLayout mProblemRl;
    private RelativeLayout mStrategyRl;

    @BindView(R.id.ll_can_purchase)
    LinearLayout mCanPurchaseItemLl;//底部申购
    @BindView(R.id.target_detail_tv_purchase)
    TextView mPurchaseTv;//申购按钮
    @BindView(R.id.target_detail_ll_end)
    TextView mPurchaseEndLl;//底部全部完成
    //头部部分
    @BindView(R.id.title_item_right_ibt)
    ImageButton mRightIbt;//右上角
    @BindView(R.id.targetprogressview)
    TargetProgressView mTargetProgressView;//进度条
    @BindView(R.id.item_target_tv_rate)
    TextView mYieldValueTv;//目标收益率
    @BindView(R.id.item_target_tv_rate_item)
    TextView mTargetYieldTv;//目标收益率文字

    @BindView(R.id.item_target_tv_duration)
    TextView mDurationTv;//预计持有时长/用时
    @BindView(R.id.item_target_tv_duration_item)
    TextView mDurationDesTv;//预计持有时长/用时文字
    @BindView(R.id.target_details_tv_message)
    TextView mMessageTv;//申购中提示

    @BindView(R.id.ll_target_detail_start_amount)
    LinearLayout mllStartAmount;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.ll_mark_container)
    LinearLayout llMarkContainer;


    private TargtDetailAdapter adapter;
    /**
     * Share guard. It is cleared when a share starts and set back by the popup's isClickable
     * callback or a failed screenshot, so a second tap cannot start another screenshot while one
     * is pending.
     */
    private boolean isClick = true;

    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.tv_profit_intro)
    TextView tv_profit_intro;
    @BindView(R.id.iv_receive)
    ImageView iv_receive;

    @BindView(R.id.ll_time_start)
    LinearLayout llTimeStart;
    @BindView(R.id.ll_time_end)
    LinearLayout llTimeEnd;
    @BindView(R.id.tv_target_end_date)
    TextView tvTargetEndDate;
    @BindView(R.id.tv_target_start_time)
    TextView tvTargetStartTime;
    @BindView(R.id.tv_target_state)
    TextView tvTargetState;


    /**
     * Set in setUpView from the intent extra; it stays null before that, and every request and
     * tracking call uses it.
     */
    private String productCode;
    /**
     * At most one timer at a time; countDown cancels the previous one before creating another, and
     * onDestroy cancels it so no tick touches the views afterwards.
     */
    private CountDownTimer countDownTimer;
    /**
     * Null until the first successful fetch. The click handlers check it before use, and each
     * refresh replaces it with the new server bean.
     */
    private TargetFundBean mTargetFundBean;
    /**
     * False only until the first onResume has passed, which makes that first resume skip the
     * refresh setUpView already requested.
     */
    private boolean isNeedRefresh;
    /**
     * Set by the first setData so tags are built once; without it each refresh would append
     * another copy of every tag view.
     */
    boolean isInit;
    private TargetHistoryPicPageAdapter mPicAdapter;

    /**
     * The layout is set and views are bound before super.onCreate, so any view access made from
     * the base class during that call finds the fields filled. The EventBus registration is undone
     * in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_target_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds views and sets up the fund list; the recycler view and footer rows must exist before
     * setListener attaches listeners to them.
     */
    @Override
    protected void findViewId() {
        ButterKnife.bind(this);
        initRecyclerView();
    }

    /**
     * Vertical, non-reversed list whose adapter receives building_funds later in setData.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        adapter = new TargtDetailAdapter(this);
        mRecyclerView.setAdapter(adapter);
        setFooterView();

    }

    private void setFooterView() {
        mFeeItemRl = (RelativeLayout) findViewById(R.id.footer_target_rl_fee);
        mProblemRl = (RelativeLayout) findViewById(R.id.footer_target_rl_problem);
        mStrategyRl = (RelativeLayout) findViewById(R.id.footer_target_rl_strategy);
    }

    /**
     * Shows the share button and starts the first fetch with the loading overlay, which is the
     * only fetch that records the card-banner show event.
     */
    @Override
    protected void setUpView() {
        mRightIbt.setVisibility(View.VISIBLE);
        mRightIbt.setImageResource(R.drawable.share_icon_normal);
        productCode = getIntent().getStringExtra(DispatchUtils.PARAM_PRODUCT_CODE);
        initTablayout();
        targetDetail(true);
    }

    /**
     * Ad configuration for this page keyed by the product code, so it is meaningful only after
     * setUpView has read the code.
     */
    @Override
    protected CommenAdConfig getPageAdConfig() {
        return new CommenAdConfig("p_product_detail", productCode);
    }

    /**
     * Cancelling the timer here stops an onFinish from issuing a fetch after the page is gone.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * EventBus delivers Integer events here on the main thread; only the value 2 triggers a silent
     * refresh, and all other values are ignored.
     */
    public void onEventMainThread(Integer id) {
        if (id == 2) {
            targetDetail(false);
        }
    }

    /**
     * isProgress controls both the loading overlay and the banner-show tracking in setData. Server
     * failures are ignored, so the page keeps whatever it last showed.
     */
    private void targetDetail(final boolean isProgress) {
        if (isProgress) {
            PopupUtils.showLoading(this);//加载动画
        }
        ProductCommonService.targetDetail(productCode, new DefaultHttpResponseHandler<GetTargetFundBean>() {
            @Override
            public void onSuccess(int statusCode, GetTargetFundBean getTargetFundBean) {
                // Only a response marked successful and carrying data updates the page; any other
                // success response leaves the views unchanged.
                if (getTargetFundBean.success && getTargetFundBean.data != null) {
                    TargetFundBean fundsBean_data = getTargetFundBean.data;
                    if (fundsBean_data != null) {
                        setData(fundsBean_data, isProgress);
                    }

                }
            }

            // Runs after success or failure alike, so the overlay shown for a progress request is
            // always hidden once the request ends.
            @Override
            public void onFinish() {
                if (isProgress) {
                    PopupUtils.hideLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }
        });
    }


    /**
     * Stores the bean, fills the list and header texts, and delegates all status-dependent layout
     * to setStatus. It runs on every successful fetch, not only the first.
     */
    private void setData(TargetFundBean fundsBean, boolean isProgress) {
        mTargetFundBean = fundsBean;
        // When a bought fund exists it is flagged and placed at index 0, so the adapter shows it
        // above the funds being built. For example, two building funds plus a buy fund give a
        // three-item list with the buy fund first.
        if (mTargetFundBean.buy_fund != null) {
            mTargetFundBean.buy_fund.isBuyFund = true;
            mTargetFundBean.building_funds.add(0, mTargetFundBean.buy_fund);
        }
        adapter.setData(mTargetFundBean.building_funds);

        // An empty or null intro hides the text view entirely, so no blank gap remains in the
        // layout.
        if (TextUtils.isEmpty(fundsBean.profit_intro)) {
            tv_profit_intro.setVisibility(View.GONE);
        } else {
            tv_profit_intro.setText(fundsBean.profit_intro);
            tv_profit_intro.setVisibility(View.VISIBLE);
        }

        // Chosen by getCardImage from the bean's activity and invitation flags, and refreshed on
        // each fetch.
        iv_receive.setBackgroundResource(getCardImage(fundsBean));
        if (isProgress) {
            trackAdv(false);
        }

        mTitleTv.setText(fundsBean.product_name);
        tv_name.setText(fundsBean.product_name);
        setStatus(fundsBean.status);
        mStartAmountTv.setText(NumberUtil.numberRounding(fundsBean.start_amount) + "元起投 0申购费");

        // Four dates in order: start, build, profit, then the end time only for the two ended
        // statuses, with an empty string in that slot otherwise.
        ArrayList<String> dataSource = new ArrayList<>();
        dataSource.add(fundsBean.start_time);
        dataSource.add(fundsBean.build_time);
        dataSource.add(fundsBean.profit_time);
        if (!("END_NOT_TARGET").equals(fundsBean.status) && !("END_TARGET").equals(fundsBean.status)) {
            dataSource.add("");
        } else {
            dataSource.add(fundsBean.end_time);
        }


        // Tags come from the first successful fetch only; later changes to the tag list are not
        // reflected until the activity is recreated.
        if (!isInit) {
            isInit = true;
            initTags(fundsBean);
        }
        SensorsAPIWrapper.track("FundView", "code", mTargetFundBean.product_code, "name", mTargetFundBean.product_name);
    }

    /**
     * Adds one coloured label per tag to the mark container, or hides the container when the list
     * is null or empty.
     */
    private void initTags(TargetFundBean fundsBean) {
        if (fundsBean.tags != null && fundsBean.tags.size() > 0) {
            llMarkContainer.setVisibility(View.VISIBLE);

            for (final TargetTagsMark tag :
                    fundsBean.tags) {
                TextView tv = new TextView(TargetDetailsActivity.this);
                tv.setWidth(AndroidUtils.dip2px(TargetDetailsActivity.this, 61));
                tv.setHeight(AndroidUtils.dip2px(TargetDetailsActivity.this, 20));
                tv.setRight(AndroidUtils.dip2px(TargetDetailsActivity.this, 5));
                tv.setLeft(AndroidUtils.dip2px(TargetDetailsActivity.this, 5));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(12);
                tv.setTextColor(Color.parseColor(tag.color));
                tv.setText(tag.text);
                // With more than one tag, an 8dp spacer view goes before each label. Two tags
                // therefore produce spacer, label, spacer, label.
                if (fundsBean.tags.size() > 1) {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.width = AndroidUtils.dip2px(TargetDetailsActivity.this, 8);
                    View view = new View(TargetDetailsActivity.this);
                    view.setLayoutParams(lp);
                    llMarkContainer.addView(view);
                }
                // Only the exact value "GREEN" selects the green gradient; any other value gets
                // the pink-orange one.
                if (tag.bg_color.equals("GREEN")) {
                    tv.setBackgroundResource(R.drawable.bg_gradient_8fd3f4_84fab0_shape);
                } else {
                    tv.setBackgroundResource(R.drawable.bg_gradient_ff62a5_ff8960_shape);
                }
                // A tag without a URL gets no listener, so tapping it does nothing.
                if (!TextUtils.isEmpty(tag.url)) {
                    tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // A logged-out user is sent to trade login instead of the tag's page;
                            // the click is tracked in both cases.
                            if (FundApplication.isLogin()) {
                                DispatchUtils.open(TargetDetailsActivity.this, tag.url, false, false);
                            } else {
                                PersonUtil.reTradeLogin();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                llMarkContainer.addView(tv);
            }
        } else {
            llMarkContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reason text passed to fundApply tracking after a purchase tap; it is set on the
     * not-logged-in, no-network and no-account paths.
     */
    String msg = null;

    /**
     * Maps the status string to a display case from 0 to 5 and derives from it whether the
     * purchase bar, the end bar and a countdown are shown. An unknown status leaves case -1, which
     * hides the purchase bar, shows the end bar and formats the yield as for a running product.
     */
    private void setStatus(String status) {
        final String buildDays = DateUtil.getYMDForISO8601(mTargetFundBean.build_time, "yy年MM月dd日");
        final String profitTime = DateUtil.getYMDForISO8601(mTargetFundBean.start_time, "yy年MM月dd日");
        // Default duration texts, kept by cases 2 and 3. Cases 0 and 1 swap them for the planned
        // holding time, and cases 4 and 5 replace the first with the elapsed days.
        mDurationTv.setText("运行" + mTargetFundBean.run_days + "天");
        mDurationDesTv.setText("预计持有时长" + mTargetFundBean.during_time_info);
        // isNotStart holds the case number; isPurchasing and isEnd are 0/1 flags set by the case
        // switch below.
        int isNotStart = -1;
        int isPurchasing = 0;
        int isEnd = 0;
        switch (status) {
            case "NOT_OPEN":
                isNotStart = 0;
                break;
            case "CAN_PURCHASE_REDEEM":
                isNotStart = 1;//可购买，可赎回
                break;
            case "CANNOT_PURCHASE_CAN_REDEEM":
                isNotStart = 2;//不可购买，可赎回
                break;
            case "CANNOT_PURCHASE_REDEEM":
                isNotStart = 3;//不可购买，不可赎回
                break;
            case "END_NOT_TARGET":
                isNotStart = 4;//结束-未达标
                break;
            case "END_TARGET":
                isNotStart = 5;//结束-达标
                break;
        }
        // Only case 1 marks purchasing and only cases 4 and 5 mark the product as ended; case 0 is
        // handled separately in the non-purchasing branch.
        switch (isNotStart) {
            case 0:
                //未开始
                mDurationTv.setText(mTargetFundBean.during_time_info);
                mDurationDesTv.setText("预计持有时长");
                stateNotStart(buildDays, profitTime);
                isPurchasing = 0;
                isEnd = 0;
                break;
            case 1:
                //申购中……
                mDurationTv.setText(mTargetFundBean.during_time_info);
                mDurationDesTv.setText("预计持有时长");
                stateNotStart(buildDays, profitTime);
                isPurchasing = 1;
                isEnd = 0;
                break;
            case 2:
                //募集完成
                stateIsRuning(profitTime);
                isPurchasing = 0;
                isEnd = 0;
                break;
            case 3:
                //运行中
                stateIsRuning(profitTime);
                isPurchasing = 0;
                isEnd = 0;
                break;
            case 4:
                //结束 未达标
                mDurationTv.setText("用时" + mTargetFundBean.run_days + "天");
                stateIsEnd(profitTime);
                isPurchasing = 0;
                isEnd = 1;
                break;
            case 5:
                //结束，达标
                mDurationTv.setText("用时" + mTargetFundBean.run_days + "天");
                stateIsEnd(profitTime);
                isPurchasing = 0;
                isEnd = 1;
                break;
        }
        // The purchase bar shows the start amount, and its button reads "追加申购" once the minimum
        // amount is met, otherwise "申购".
        if (isPurchasing != 0) {
            //显示购买按钮
            mCanPurchaseItemLl.setVisibility(View.VISIBLE);
            //隐藏结束部分显示
            mPurchaseEndLl.setVisibility(View.GONE);
            //显示起投金额
            mllStartAmount.setVisibility(View.VISIBLE);
            //申购和追加申购的 文案展示
            mPurchaseTv.setText(mTargetFundBean.satified_min_amount ? "追加申购" : "申购");
            // A stopped or paused purchase greys the button and makes it unclickable, while the
            // bar itself stays visible.
            if ("STOP".equals(mTargetFundBean.purchase_status) || "PAUSE".equals(mTargetFundBean.purchase_status)) {
                mPurchaseTv.setBackgroundColor(getResources().getColor(R.color.color_d1d0d0));
                mPurchaseTv.setClickable(false);
            }
            //首先剩余时间为3天时，才显示
            long countdown = DateUtil.countdown(mTargetFundBean.build_time);
            // 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, which fits in an int. A build time
            // 100,000,000 ms (about 27.8 hours) away starts a live countdown; 300,000,000 ms away
            // shows the static "申购中……" text instead.
            if (countdown < 3 * 24 * 60 * 60 * 1000) {
                //关闭申购 时间大于小于3天，显示面板；大于3天，显示……
                countDown(countdown, "申购倒计时：");
            } else {
                mMessageTv.setText("申购中……");
            }
        } else {
            //未开始
            if (isNotStart == 0) {
                //显示购买按钮
                mCanPurchaseItemLl.setVisibility(View.VISIBLE);
                //隐藏结束部分显示
                mPurchaseEndLl.setVisibility(View.GONE);

                //隐藏起投金额
                mllStartAmount.setVisibility(View.GONE);
                //显示 申购设置提醒按钮
                if (!mTargetFundBean.is_open_notify) {
                    mPurchaseTv.setText("设置开售提醒");
                    mPurchaseTv.setBackgroundResource(R.drawable.trade_fund_details_button_background);
                } else {
                    //显示 已设置开启提醒按钮
                    mPurchaseTv.setText("已设置开售提醒");
                    mPurchaseTv.setBackgroundColor(getResources().getColor(R.color.color_d1d0d0));
                }
                // Counts down to the sale start; the refresh in onFinish then re-evaluates the
                // status, which by then may show the purchase bar.
                countDown(DateUtil.countdown(mTargetFundBean.start_time), "距开售：");

            } else {
                //隐藏购买按钮
                mCanPurchaseItemLl.setVisibility(View.GONE);
                //显示结束部分显示
                mPurchaseEndLl.setVisibility(View.VISIBLE);

            }
        }
        // While not ended, only a positive rate gets "+": 5 gives "+5.00%", 0 gives "0.00%", and
        // -1.2 gives "-1.20%". The ended branch prefixes "+" regardless of sign.
        // SIMPLIFIED_CHINESE fixes the decimal point as ".".
        if (isEnd == 0) {
            if (mTargetFundBean.target_rate > 0) {
                mYieldValueTv.setText("+" + String.format(Locale.SIMPLIFIED_CHINESE, "%.2f%%", mTargetFundBean.target_rate));
            } else {
                mYieldValueTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%.2f%%", mTargetFundBean.target_rate));
            }

        } else {
            mYieldValueTv.setText("+" + String.format(Locale.SIMPLIFIED_CHINESE, "%.2f%%", mTargetFundBean.target_rate));
        }
        // Runs after the bars are set above, so for a target met it overrides the end bar with the
        // in-content block.
        if ("END_TARGET".equals(status)) {
            //当状态是达标时，不管是否有底仓，都不应该在底部显示按钮，应该在内容上增加一个按钮
            mPurchaseEndLl.setVisibility(View.GONE);
            findViewById(R.id.target_detail_ll_item_end).setVisibility(View.VISIBLE);
            //当有底仓的时候需要 增加按钮，可以点击
            if (mTargetFundBean != null && mTargetFundBean.new_st != null) {
                // The in-content button is wired only when new_st exists; onClick checks new_st
                // again before opening its hold URL.
                findViewById(R.id.target_detail_tv_purchase_end).setOnClickListener(this);
            } else {
                //不行应该隐藏
                findViewById(R.id.target_detail_tv_purchase_end).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows only the start-date row, using the bean's start_time formatted as yy年MM月dd日.
     */
    private void stateIsRuning(String profitTime) {
        llTimeStart.setVisibility(View.VISIBLE);
        tvTargetStartTime.setText(profitTime);
    }

    /**
     * Labels the row as the subscription period and shows start_time through build_time, for
     * example "24年01月05日 ~ 24年01月20日".
     */
    private void stateNotStart(String buildDays, String profitTime) {
        tvTargetState.setText("申购期：");
        llTimeStart.setVisibility(View.VISIBLE);
        tvTargetStartTime.setText(profitTime + " ~ " + buildDays);
    }

    /**
     * Shows both the start and end rows; the end date comes from end_time in the same format.
     */
    private void stateIsEnd(String profitTime) {
        llTimeStart.setVisibility(View.VISIBLE);
        llTimeEnd.setVisibility(View.VISIBLE);
        tvTargetStartTime.setText(profitTime);
        tvTargetEndDate.setText(DateUtil.getYMDForISO8601(mTargetFundBean.end_time, "yy年MM月dd日"));
    }

    /**
     * 倒计时
     */
    private void countDown(long countdown, final String s) {
        // The previous timer is cancelled even when the new duration is not positive. In that case
        // no timer starts and mMessageTv keeps its old text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countdown <= 0) {
            return;
        }
        // Ticks once a second with the remaining time formatted by DateUtil.formatTime after the
        // given prefix.
        countDownTimer = new CountDownTimer(countdown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = DateUtil.formatTime(millisUntilFinished);
                mMessageTv.setText(s + time);
            }

            @Override
            public void onFinish() {
                // A finished countdown refetches without the overlay, so the page moves to the
                // next status on its own, and setStatus may start a new timer.
                targetDetail(false);
            }
        }.start();
    }


    /**
     * Attaches this activity as the shared click handler; the views involved must already be bound
     * and the footer rows looked up.
     */
    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mFeeItemRl.setOnClickListener(this);
        mPurchaseTv.setOnClickListener(this);
        mProblemRl.setOnClickListener(this);
        mStrategyRl.setOnClickListener(this);
        mRightIbt.setOnClickListener(this);
        iv_receive.setOnClickListener(this);
        // This view is looked up directly because it has no field; its clicks still go through the
        // same switch.
        findViewById(R.id.target_rl_service_charge).setOnClickListener(this);
    }

    /**
     * Dispatches every registered click by view id, then records the click with the analytics
     * helper for every id, including ids not handled here.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.target_detail_tv_purchase://去申购
                if (mTargetFundBean != null) {
                    //判读网络连接情况
                    if (isNetworkAvaiable()) {
                        if (FundApplication.isLogin()) {
                            // For a product not yet on sale, the first tap without a reminder
                            // requests one and goes no further; once the reminder is set, the tap
                            // falls through to the checks below.
                            if (mTargetFundBean.status.equals("NOT_OPEN")) {
                                if (!mTargetFundBean.is_open_notify) {//未设置提醒，申购按钮文案为“设置提醒”
                                    openNotyify();
                                    break;
                                }
                            }
                            // A user with no current investment and no service card is sent to the
                            // card purchase page before any account check.
                            if (!mTargetFundBean.has_current_invested && mTargetFundBean.card_num == 0) {
                                SensorsAPIWrapper.track("ServiceFeeShow", "from", "详情页申购按钮");
                                // 弹出运营服务卡能
                                DispatchUtils.open(TargetDetailsActivity.this, mTargetFundBean.buy_card_url, false, false);
                                break;
                            }

                            // Opens the purchase page when an account is open, or prompts to open
                            // one otherwise.
                            getAccountMe();//已开户则打开申购页，否则提示开户
                        } else {
                            msg = "未登录";
                            toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                        }
                    } else {//无网络
                        msg = getString(R.string.message_network_error);
                        showMessage(getString(R.string.message_network_error));
                    }
                    // Reports the purchase attempt with whatever reason text msg holds at this
                    // point.
                    SensorsAPIWrapper.fundApply(mTargetFundBean.product_name, mTargetFundBean.product_code, false, msg);

                }
                break;
            case R.id.title_item_back:
                Back();
                break;
            case R.id.footer_target_rl_fee://费率说明
                if (mTargetFundBean != null) {
                    DispatchUtils.open(TargetDetailsActivity.this, mTargetFundBean.fee_url, false, false);
                }
                break;
            case R.id.footer_target_rl_problem://常见问题
                if (mTargetFundBean != null && mTargetFundBean.faq_url != null) {
                    DispatchUtils.open(TargetDetailsActivity.this, mTargetFundBean.faq_url, false, false);
                }
                break;
            case R.id.footer_target_rl_strategy://策略说明
                if (mTargetFundBean != null && mTargetFundBean.intro_url != null) {
                    DispatchUtils.open(TargetDetailsActivity.this, mTargetFundBean.strategy_url, false, false);
                }
                break;
            case R.id.title_item_right_ibt://分享
                // Ignored while a share is in progress; the generated dispatcher checks storage
                // permissions before calling sharePopup.
                if (isClick) {
                    isClick = false;
                    TargetDetailsActivityPermissionsDispatcher.sharePopupWithPermissionCheck(this, v);
                }
                break;
            case R.id.target_detail_tv_purchase_end://底仓详情
                if (mTargetFundBean != null && mTargetFundBean.new_st != null) {
                    //跳转至底仓持有页面
                    DispatchUtils.open(TargetDetailsActivity.this, mTargetFundBean.new_st.hold_url, false, false);
                }
                break;
            case R.id.target_rl_service_charge://服务费说明
                if (mTargetFundBean != null && !TextUtils.isEmpty(mTargetFundBean.service_fee_url)) {
                    DispatchUtils.open(TargetDetailsActivity.this, mTargetFundBean.service_fee_url, false, false);
                }
                break;
            case R.id.iv_receive:
                if (mTargetFundBean != null && !TextUtils.isEmpty(mTargetFundBean.buy_card_url)) {
                    SensorsAPIWrapper.track("ServiceFeeShow", "from", "小目标详情页");
                    trackAdv(true);
                    DispatchUtils.open(this, mTargetFundBean.buy_card_url, false, false);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The first resume only arms the flag because setUpView already fetched the details. Later
     * resumes, such as returning from login or a purchase page, refresh both account status and
     * product details.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh) {//避免首次请求两次数据
            getAccountStatus();
            targetDetail(false);
        }
        isNeedRefresh = true;
    }


    /**
     * Relies on the locally stored open-account flag, which getAccountStatus updates on resume. A
     * null or empty buy URL does nothing.
     */
    private void getAccountMe() {
        if (AccountService.getOpenAccount()) {//已经开户
            String url = mTargetFundBean.buy_h5_url;
            if (url != null && url.length() > 0) {
                DispatchUtils.open(this, url, false, false);
            }
        } else {//未开户
            msg = "未开户";
            showDialog();
        }
    }

    /**
     * Updates the stored account details from the server. A success response with data and a
     * non-zero puze_id counts as an open account, and any other success response clears the flag.
     */
    private void getAccountStatus() {
        OpenAccountService.acconutMe(new DefaultHttpResponseHandler<GetAccountTradeBean>() {
            @Override
            public void onSuccess(int statusCode, GetAccountTradeBean getAccountTradeBean) {
                if (getAccountTradeBean.success) {
                    AccountTradeBean accountTradeBean = getAccountTradeBean.data;
                    if (accountTradeBean != null && accountTradeBean.puze_id != 0) {
                        Constants.FundRiskRating = accountTradeBean.risk_ability;
                        AccountService.setOpenAccount(true);
                        AccountService.setpuzeId(accountTradeBean.puze_id + "");
                        AccountService.setUserName(accountTradeBean.user_name);
                        AccountService.setConfirmed(accountTradeBean.is_confirmed);
                    } else {
                        AccountService.setOpenAccount(false);
                    }
                } else {
                    AccountService.setOpenAccount(false);
                }
            }

            // A network failure leaves the stored account flag as it was.
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Two-button prompt; only the right button acts, starting the real-name flow with request
     * value 14, and the left button just closes the dialog.
     */
    private void showDialog() {
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this, "尚未开通基金账户", "无法使用基金钱包", "取消", "立即开户", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                RealNameActivity.invoke(TargetDetailsActivity.this, 14);
            }

            @Override
            public void onLeftButtonClick() {

            }
        }).show();
    }


    /**
     * Captures the whole scroll view to an image and opens the share popup for it. It needs
     * storage permissions, so callers go through the generated dispatcher.
     */
    @NeedsPermission({READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    public void sharePopup(final View anchor) {
        ScreenShotUtils.shootScrollView(this, nestedScrollview, 0, new ScreenShotUtils.ScreenShotListener() {
            @Override
            public void onSuccess(final String path) {
                // Each platform callback shares the captured image by its path and records a Share
                // event for that platform.
                SharePopupUtil.shareImgPopup(TargetDetailsActivity.this, anchor, width,
                        path,
                        new SharePopupUtil.OnCallBackListenr() {//item显示回调

                            @Override
                            public void qqClick() {
                                SocialKit.shareImage2QQ(path);
                                sensorsDots(QQ.NAME);
                            }

                            @Override
                            public void isClickable(boolean isClickable) {
                                // The popup reports when sharing may be started again, which
                                // re-enables the share button guard.
                                TargetDetailsActivity.this.isClick = isClickable;
                            }

                            @Override
                            public void weChatClick() {
                                SocialKit.shareImage2Wechat(path);
                                sensorsDots(Wechat.NAME);
                            }

                            @Override
                            public void momentsClick() {
                                SocialKit.shareImage2Wechatmoments(path);
                                sensorsDots(WechatMoments.NAME);
                            }
                        });
            }

            @Override
            public void onFailure() {
                // Resets the guard so a failed screenshot does not leave the share button inert.
                isClick = true;
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Records the share only after product data has been loaded.
     */
    private void sensorsDots(String platform) {
        if (mTargetFundBean != null) {
            SensorsAPIWrapper.track("Share", "type_share", "产品详情页", "title_share", mTargetFundBean.product_name, "platform_share", SocialKit.getPlatformStr(platform),
                    "target_id", mTargetFundBean.product_code);
        }


    }

    /**
     * Asks the server for a sale-start reminder. On success it broadcasts the event, shows a
     * confirmation and refetches so the button changes to "已设置开售提醒".
     */
    private void openNotyify() {
        ProductCommonService.open_notify(productCode, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onSuccess(int statusCode, ReceiveHeader receiveHeader) {
                if (receiveHeader.success) {
                    EventBus.getDefault().post(38);
                    showMessage("设置成功，开售时您将收到短信提醒");
                    targetDetail(false);
                    trackAppClick("设置申购提醒");
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Free card when an activity exists and the free card has not been claimed; invite card when
     * the user has invested or claimed an invite; otherwise the convert card. A null bean also
     * gets the invite card.
     */
    private int getCardImage(TargetFundBean fundsBean) {
        if (fundsBean != null) {
            // For example, activity_id 5 with has_free_received false selects the free card, even
            // if has_invested is true.
            boolean isBuyNow = fundsBean.activity_id > 0 && !fundsBean.has_free_received;
            if (isBuyNow) {//立即购买
                return R.drawable.target_card_free;
            } else if (fundsBean.has_invested || fundsBean.has_invite_received) {
                return R.drawable.target_card_invite;
            } else {
                return R.drawable.target_card_convert;
            }
        }
        return R.drawable.target_card_invite;
    }

    /**
     * Builds three picture pages in tab order: index 0 bull, 1 bull-bear switch, 2 bear. It then
     * installs them in the pager and sets a 50dp indicator on the tab layout.
     */
    public void setViewPageData(TargetFundBean fundsBean) {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View inflate = View.inflate(TargetDetailsActivity.this, R.layout.layout_target_history_pic, null);
            ImageView iv_pic = (ImageView) inflate.findViewById(R.id.iv_pic);
            if (i == 0) {
                ImageLoader.getInstance().displayImage(fundsBean.bull_img, iv_pic);//牛市情况下的规划
            } else if (i == 2) {
                ImageLoader.getInstance().displayImage(fundsBean.bear_img, iv_pic);//熊市情况下的规划
            } else if (i == 1) {
                ImageLoader.getInstance().displayImage(fundsBean.bull_bear_img, iv_pic);//牛熊转换时期的规划
            }
            list.add(inflate);
        }
        mPicAdapter = new TargetHistoryPicPageAdapter(list);
        viewPager.setAdapter(mPicAdapter);
        TabLayoutUtils.setTabIndicatorWidth(mTabLayout, AndroidUtils.dip2px(TargetDetailsActivity.this, 50));//设置tablayout下面的指示器
    }

    /**
     * Called through the generated ViewBinder's debounced listener; it does nothing before the
     * first successful fetch.
     */
    @OnClick(R.id.ll_select_url)
    public void onViewClicked() {
        if (mTargetFundBean != null)
            DispatchUtils.open(this, mTargetFundBean.select_url, false, false);
    }


    /**
     * The parameter selects the event name only, click or show, for the service-card banner, and
     * has no effect on the share guard field of the same name.
     */
    private void trackAdv(boolean isClick) {
        if (mTargetFundBean == null) {
            return;
        }
        String eventName = isClick ? "AdvClick" : "AdvShow";
        SensorsAPIWrapper.track(eventName, "page_name", "小目标详情页面",
                "adv_name", "小目标服务卡邀请",
                "adv_link", mTargetFundBean.buy_card_url,
                "adv_type", "banner");
    }

    /**
     * Sends an app-click event where the element id also serves as the displayed content.
     */
    private void trackAppClick(String elementId) {
        SensorsAPIWrapper.track("$AppClick", "$title", "小目标详情页", "$screen_name", "小目标详情页",
                "$element_id", elementId, "$element_type", "button", "$element_content", elementId);
    }

    //手机读写权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to the generated dispatcher is what finally calls sharePopup or
        // showNeverAskAgain after the user answers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TargetDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called when storage permission was denied permanently; it explains how to enable storage
     * access instead of sharing.
     */
    @OnNeverAskAgain({READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    void showNeverAskAgain() {
        PermissionDialogUtils.showNeverAskAgainDialog(this, "读写手机存储");
    }


    /**
     * Page properties for analytics carry the product code, which is null before setUpView.
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsAPIWrapper.getJSONObject("product_code", productCode);
    }

    /**
     * Fixed page title used by the base class for this screen.
     */
    @Override
    protected String getPageTitle() {
        return "小目标详情页";
    }


    private void initTablayout() {
    }


}
