/*
 * Shows one fund-of-funds product. It reads a product code from the launching Intent and requests
 * the product details along with the screen width. From the reply it fills the header, tags, trade
 * buttons, holdings list and pie chart, while a tab pager shows charts for the same code.
 * setUpView and setListener dereference the views that findViewId binds. mFofDetailsBean stays
 * null until the request succeeds, so each click branch that needs product data checks it first.
 * Purchase and regular-investment clicks pass login, status and account checks before opening a
 * URL taken from the details, and sharing screenshots the scroll view behind a storage permission
 * request and a one-press flag.
 */
package com.aldator.fund.fof;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.activity.PushWebActivity;
import com.aldator.fund.adapter.FofDetailAdapter;
import com.aldator.fund.adapter.FofDetailsChartAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.base.Constants;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FofDetailsBean;
import com.aldator.fund.domain.network.GetFofDetailsBean;
import com.aldator.fund.domain.network.PieChartBean;
import com.aldator.oldpage.domain.PieDataBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FOFService;
import com.aldator.fund.service.AccountService;
import com.aldator.fund.trade.account.RealNameActivity;
import com.aldator.oldpage.utils.AndroidUtils;
import com.aldator.oldpage.utils.DialogUtils;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.NumberUtil;
import com.aldator.fund.utils.PermissionDialogUtils;
import com.aldator.fund.utils.PersonUtil;
import com.aldator.fund.utils.ScreenShotUtils;
import com.aldator.oldpage.utils.SharePopupUtil;
import com.aldator.fund.utils.SocialKit;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.fund.view.MyScrollListView;
import com.aldator.fund.view.PieChart;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class FoFDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {
    @BindView(R.id.title_item_back)
    TextView mBackTv;
    @BindView(R.id.title_item_right_ibt)
    ImageButton mRightIbt;
    @BindView(R.id.title_item_message)
    TextView mTitleTv;
    @BindView(R.id.ffd_tv_purchase)
    TextView mPurchaseTv;
    @BindView(R.id.ffd_tv_start_amount)
    TextView mStartAmountTv;
    @BindView(R.id.ffd_tv_cast_surely)
    TextView mCastSurelyTv;
    @BindView(R.id.ffd_tv_cast_surely_start_amount)
    TextView mCastSurelyStartAmountTv;

    @BindView(R.id.ffd_ll_trade_item)
    LinearLayout mTradeItemLl;
    @BindView(R.id.ffd_ll_click_purchase)
    LinearLayout mPurchaseItemLl;
    @BindView(R.id.ffd_ll_click_cast_surely)
    LinearLayout mCastSurelyItemLl;

    @BindView(R.id.fof_detail_listview)
    MyScrollListView mListView;
    @BindView(R.id.scrollview_fof_detail)
    ScrollView mScrollView;

    @BindView(R.id.policy_details_container)
    RelativeLayout policy_details_container;
    @BindView(R.id.ffd_rl_rate_description)
    RelativeLayout ffd_rl_rate_description;


    @BindView(R.id.ffd_header_iv_banner)
    ImageView mBannerIv;
    @BindView(R.id.ffd_tv_profit)
    TextView mProfitTv;
    @BindView(R.id.ffd_tv_count_people)
    TextView mFollowNumTv;
    @BindView(R.id.ffd_tv_msg)
    TextView ffd_tv_msg;

    @BindView(R.id.ffd_tv_flag_02)
    TextView ffd_tv_flag_02;
    @BindView(R.id.ffd_tv_flag_01)
    TextView ffd_tv_flag_01;
    @BindView(R.id.ffd_tv_flag_03)
    TextView ffd_tv_flag_03;
    @BindView(R.id.ffd_tv_flag_04)
    TextView ffd_tv_flag_04;

    @BindView(R.id.ffd_header_rl_banner)
    RelativeLayout ffd_header_rl_banner;

    @BindView(R.id.ffd_tv_profit_item)
    TextView mProfitItemTv;
    @BindView(R.id.ffd_tv_loss)
    TextView mMaxLossTv;
    @BindView(R.id.ffd_iv_profit_explain)
    ImageView mExplainProfitIv;
    @BindView(R.id.ffd_iv_loss_explain)
    ImageView mExplainLossIv;

    @BindView(R.id.ffd_footer_piechart)
    PieChart mPieChart;

    @BindView(R.id.ffd_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.ffd_viewpager)
    ViewPager mViewPager;

    /**
     * Null until fundDetails succeeds with a non-null data object.
     */
    private FofDetailsBean mFofDetailsBean;
    /**
     * Starts as the Intent extra and is replaced by the server's fof_code in setData; the ad
     * config, policy link and track properties read whichever value is current, which is null if
     * the extra was missing and no details have loaded.
     */
    private String code;
    /**
     * Picks the URL in getAccountMe: true for aip_url, false for buy_h5_url; each click branch
     * sets it just before calling getAccountMe.
     */
    private boolean isAIP = false;
    /**
     * Share-button guard: cleared on the first press so repeated taps do nothing, then set back by
     * the screenshot failure path or by the share popup's isClickable callback.
     */
    private boolean isClick = true;
    /**
     * Created lazily by showLoading and reused for every later request.
     */
    private LoadingDialogFragment fragment;

    /**
     * Starts this screen for one product code, which setUpView reads back under the same extra
     * key, and applies a right-in/left-out transition.
     */
    public static void invoke(Activity activity, String fof_code) {
        Intent intent = new Intent(activity, FoFDetailsActivity.class);
        intent.putExtra(DispatchUtils.PARAM_FOF_CODE, fof_code);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists if the base
        // class touches views during its own onCreate.
        setContentView(R.layout.activity_fof_fund_details);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageTitle() {
        // The same text is sent as the share type in sensorsDots.
        return "产品详情页";
    }

    @Override
    protected void findViewId() {
        // Assigns every @BindView field; setUpView and setListener dereference those fields, so
        // this must have run before them.
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        mRightIbt.setVisibility(View.VISIBLE);
        mRightIbt.setImageResource(R.drawable.share_icon_normal);

        // The banner keeps a 720:378 ratio to the screen width using integer division: a width of
        // 1080 gives 1080*378/720 = 567. The container and the image get the same size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 378 / 720);
        ffd_header_rl_banner.setLayoutParams(params);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width, width * 378 / 720);
        mBannerIv.setLayoutParams(params2);

        // A 16:9 area plus 80dp converted to pixels: a width of 1080 gives 607 (607.5 truncated)
        // plus that amount.
        int viewPagerHeight = width * 9 / 16 + AndroidUtils.dip2px(this, 80.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, viewPagerHeight);
        mViewPager.setLayoutParams(layoutParams);

        code = getIntent().getStringExtra(DispatchUtils.PARAM_FOF_CODE);
        // Without a code no request is made and the pager gets no adapter, so the screen stays
        // unfilled.
        if (code != null) {
            fundDetails(code);
            FofDetailsChartAdapter fofDetailsChartAdapter = new FofDetailsChartAdapter(getSupportFragmentManager());
            // The adapter receives the code before it is attached; setupWithViewPager then builds
            // the tabs from the adapter's pages.
            fofDetailsChartAdapter.setProductCode(code);
            mViewPager.setAdapter(fofDetailsChartAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    protected CommenAdConfig getPageAdConfig() {
        // Reads code at call time: the Intent value before the details load, the server's fof_code
        // afterwards.
        return new CommenAdConfig("p_product_detail", code);
    }

    @Override
    protected void setListener() {
        // Every listener routes to onClick, which dispatches on the view id.
        mBackTv.setOnClickListener(this);
        ffd_rl_rate_description.setOnClickListener(this);
        mPurchaseItemLl.setOnClickListener(this);
        policy_details_container.setOnClickListener(this);
        mExplainProfitIv.setOnClickListener(this);
        mExplainLossIv.setOnClickListener(this);
        mCastSurelyItemLl.setOnClickListener(this);
        mRightIbt.setOnClickListener(this);
    }

    /**
     * Reason text reported with the apply tracking events; assigned by the click branches below
     * and by getAccountMe.
     */
    String msg = null;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Bundle args = new Bundle();
        if (mFofDetailsBean != null) {
            args.putString("fof_code", mFofDetailsBean.fof_code);
        }
        switch (v.getId()) {
            case R.id.title_item_back:
                Back();
                break;
            case R.id.ffd_iv_profit_explain:
                // This branch does nothing until mFofDetailsBean has loaded. It shows the server text titled with
                // the yield type, and only when that text exists.
                if (mFofDetailsBean != null && mFofDetailsBean.explain != null) showExplain(mFofDetailsBean.explain, mFofDetailsBean.yield_type);
                break;
            case R.id.ffd_iv_loss_explain:
                // A fixed text and title, so this explanation works before the details load.
                showExplain("产品在过去5年内出现过的最大亏损幅度", "历史最大亏损");
                break;
            case R.id.ffd_ll_click_purchase:
                // Ignored until the details load. A logged-out user is sent to login; a PAUSE
                // status shows a message and stops there; otherwise getAccountMe opens the
                // purchase URL or the account-opening dialog.
                if (mFofDetailsBean != null) {
                    if (FundApplication.isLogin()) {
                        if (! "PAUSE".equals(mFofDetailsBean.status)) {
                            isAIP = false;
                            getAccountMe();
                        } else {
                            msg = "该基金目前暂停申购";
                            showMessage("该基金目前暂停申购");
                        }
                    } else {
                        msg = "未登录";
                        PersonUtil.reTradeLogin();
                    }
                    // Runs in every case above, with false marking the purchase path; msg carries
                    // whatever the branch or getAccountMe last assigned.
                    SensorsAPIWrapper.fundApply(mFofDetailsBean.name, mFofDetailsBean.fof_code, false, msg);
                }
                break;
            case R.id.ffd_ll_click_cast_surely:
                if (mFofDetailsBean != null) {
                    if (FundApplication.isLogin()) {
                        // Only an aip_status of NORMAL continues; any other status gives no
                        // visible response, though the tracking call below still runs.
                        if ("NORMAL".equals(mFofDetailsBean.aip_status)) {
                            isAIP = true;
                            getAccountMe();
                        }
                    } else {
                        msg = "未登录";
                        PersonUtil.reTradeLogin();
                    }
                    // true marks the regular-investment path in the tracking event.
                    SensorsAPIWrapper.fundApply(mFofDetailsBean.name, mFofDetailsBean.fof_code, true, msg);
                }
                break;
            case R.id.ffd_rl_rate_description:
                if (mFofDetailsBean != null) {
                    // Opens the fee page URL from the details; nothing happens before they load.
                    DispatchUtils.open(this, mFofDetailsBean.fee_url, false, false);
                }
                break;
            case R.id.policy_details_container:
                // Builds the link from code rather than from the bean, so it works before the
                // details load as long as the Intent carried a code.
                toWebFoF(getString(R.string.message_fof_policy_details), "/m/strategies/" + code);
                break;
            case R.id.title_item_right_ibt:
                // isClick stays false until the screenshot fails or the popup reports it clickable
                // again, so a second press in the meantime is ignored.
                if (isClick) {
                    isClick = false;
                    // The dispatcher requests storage permissions if needed and calls sharePopup
                    // once they are granted; the user's answer comes back through
                    // onRequestPermissionsResult.
                    FoFDetailsActivityPermissionsDispatcher.sharePopupWithPermissionCheck(this, v);
                }
                break;
        }
        // Runs for every click, including those whose branch did nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void toWebFoF(String title, String link) {
        // link begins with a slash, so the URL is HOST followed by that path; it and the title go
        // to PushWebActivity under weburl and title_name.
        String url = Constants.HOST + link;
        Bundle args = new Bundle();
        args.putString("weburl", url);
        args.putString("title_name", title);
        toIntent(PushWebActivity.class, args);
    }

    private void showExplain(String msg, String title) {
        // Single-button dialog with title on top and msg as the body; the listener does nothing
        // extra when the button is pressed.
        DialogUtils.OnSinglDialogTitle(this, title, msg, "知道了", new DialogUtils.OnSingleButtonClickListener() {
            @Override
            public void onButtonClick() {

            }
        }).show();
    }

    private void showDialog() {
        // Shown when the user has no open fund account; the right button starts RealNameActivity
        // with the value 9, and the left listener does nothing extra.
        DialogUtils.OnTradeTwoButtonTwoMsgDialog(this,"尚未开通基金账户","无法使用基金钱包", "取消", "立即开户", new DialogUtils.OnCommonTwoButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                RealNameActivity.invoke(FoFDetailsActivity.this, 9);
            }

            @Override
            public void onLeftButtonClick() {

            }
        }).show();
    }

    private void fundDetails(String fof_code) {
        // The dialog opened here is dismissed in onFinish.
        showLoading();
        // The screen width is sent as a string, for example "1080", along with the code.
        FOFService.fof_details(fof_code, width + "", new DefaultHttpResponseHandler<GetFofDetailsBean>() {
            @Override
            public void onSuccess(int statusCode, GetFofDetailsBean getFofDetailsBean) {
                // A reply marked unsuccessful, or one with null data, leaves the screen unchanged
                // and shows nothing.
                if (getFofDetailsBean.success) {
                    mFofDetailsBean = getFofDetailsBean.data;
                    if (mFofDetailsBean != null) {
                        setData(mFofDetailsBean);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo info) {
                if (info != null && !info.success) {
                    // Each non-empty message list becomes one showMessage call: entries are joined
                    // with newlines and the trailing newline is cut, so ["a", "b"] shows as
                    // "a\nb". Several keys produce several calls, in the map's iteration order.
                    for (Map.Entry<String, ArrayList<String>> entry : info.messages.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            String str = "";
                            for (String s : entry.getValue()) {
                                str += s + "\n";
                            }
                            if (str.length() > 0) showMessage(str.substring(0, str.length() - 1));
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened at the start of fundDetails.
                dismissLoading();
            }
        });
    }

    private void setData(FofDetailsBean mFundDetails) {
        // Replaces the Intent code with the code the server returned, which the policy link, ad
        // config and tracking then use.
        code = mFundDetails.fof_code;

        SensorsAPIWrapper.track("FundView", "code", code,
                "name", mFundDetails.name);

        mProfitItemTv.setText(mFundDetails.yield_type);
        StringUtils.setYieldStr(this, mFundDetails.yield_rate, mProfitTv, true);
        mFollowNumTv.setText(StringUtils.getFormatShares(mFundDetails.follow_num + "", "<font color=\"#DA5162\">%.0f</font> 人已买"));
        ffd_tv_msg.setText(mFundDetails.description);
        mStartAmountTv.setText(NumberUtil.numberRounding(String.valueOf(mFundDetails.start_amount)) + "元起投(费率1折起)");
        mCastSurelyStartAmountTv.setText(NumberUtil.numberRounding(String.valueOf(mFundDetails.aip_start_amount)) + "元起投(费率1折起)");
        mTitleTv.setText(mFundDetails.name);
        // max_loss is a fraction: 0.1234 becomes "12.34%", with %% producing the literal percent
        // sign; a null value clears the text.
        mMaxLossTv.setText(mFundDetails.max_loss == null ? "" : String.format(Locale.SIMPLIFIED_CHINESE, "%.2f%%", mFundDetails.max_loss.doubleValue() * 100.0));
        // The profit help icon is hidden when explain is null or empty.
        mExplainProfitIv.setVisibility(mFundDetails.explain != null && mFundDetails.explain.length() > 0 ? View.VISIBLE : View.GONE);
        setFlag(mFundDetails.tags);
        // Any status other than NORMAL, including null, gets the paused look.
        setPurchaseBtnStatus(mFundDetails.status, mFundDetails.aip_status);
        // The image loads without a target view, so the callbacks set mBannerIv themselves: the
        // default banner while loading and after a failure, the bitmap on success.
        ImageLoader.getInstance().loadImage(mFundDetails.img_url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                mBannerIv.setImageResource(R.drawable.fof_details_banner_default);
                super.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mBannerIv.setImageBitmap(loadedImage);
                super.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                mBannerIv.setImageResource(R.drawable.fof_details_banner_default);
                super.onLoadingFailed(imageUri, view, failReason);
            }
        });
        // The list and the pie chart are set only when data is present; a null or empty list
        // leaves whatever those views showed before.
        if (mFundDetails.invest_fund != null && mFundDetails.invest_fund.size() > 0) {
            FofDetailAdapter fofDetailAdapter = new FofDetailAdapter(this, mFundDetails.invest_fund);
            mListView.setAdapter(fofDetailAdapter);
        }
        if (mFundDetails.pie_chart != null && mFundDetails.pie_chart.size() > 0) {
            ArrayList<PieDataBean> list = new ArrayList<>();
            for (int i = 0; i < mFundDetails.pie_chart.size(); i++) {
                PieChartBean pieChartBean = mFundDetails.pie_chart.get(i);
                // Slices with a percent of zero or less are dropped. Color.parseColor throws
                // IllegalArgumentException for a colour string it cannot parse, which would stop
                // setData at this point.
                if (pieChartBean.fund_percent > 0) {
                    int color = Color.parseColor(pieChartBean.color);
                    PieDataBean pieData = new PieDataBean(pieChartBean.form_type, pieChartBean.fund_percent, color);
                    list.add(pieData);
                }
            }
            mPieChart.setDataList(list);
        }
        // Returns to the top after the content, whose height may have changed, has been filled.
        mScrollView.smoothScrollTo(0, 0);

    }

    /**
     * 设置申购和定投按钮的颜色状态
     */
    private void setPurchaseBtnStatus(String status, String aipStatus) {
        // The trade bar becomes visible only once details arrive. Purchase and regular investment
        // are styled independently: setStatus 0 or 1 sets the purchase label, 2 or 3 the
        // investment label and colour.
        mTradeItemLl.setVisibility(View.VISIBLE);
        if ("NORMAL".equals(status)) {
            setStatus(0);
            mPurchaseItemLl.setBackgroundResource(R.drawable.trade_fund_details_button_background);
        } else {
            mPurchaseItemLl.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_d1d0d0, null));
            setStatus(1);
        }
        if ("NORMAL".equals(aipStatus)) {
            setStatus(2);
            mCastSurelyItemLl.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_fafafa, null));
        } else {
            mCastSurelyItemLl.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_ebebeb, null));
            setStatus(3);
        }
    }

    private void setFlag(List<String> tags) {
        // All four tags are hidden first so a later call does not leave old tags showing;
        // INVISIBLE keeps their space in the layout.
        ffd_tv_flag_01.setVisibility(View.INVISIBLE);
        ffd_tv_flag_02.setVisibility(View.INVISIBLE);
        ffd_tv_flag_03.setVisibility(View.INVISIBLE);
        ffd_tv_flag_04.setVisibility(View.INVISIBLE);
        if (tags == null || tags.size() <= 0) return;
        // Tags fill the slots from the first onward. A list longer than four matches no case, so
        // every slot stays hidden; five tags, for example, show none.
        switch (tags.size()) {
            case 1:
                ffd_tv_flag_01.setText(tags.get(0));
                ffd_tv_flag_01.setVisibility(View.VISIBLE);
                break;
            case 2:
                ffd_tv_flag_01.setText(tags.get(0));
                ffd_tv_flag_02.setText(tags.get(1));
                ffd_tv_flag_01.setVisibility(View.VISIBLE);
                ffd_tv_flag_02.setVisibility(View.VISIBLE);
                break;
            case 3:
                ffd_tv_flag_01.setText(tags.get(0));
                ffd_tv_flag_02.setText(tags.get(1));
                ffd_tv_flag_03.setText(tags.get(2));
                ffd_tv_flag_01.setVisibility(View.VISIBLE);
                ffd_tv_flag_02.setVisibility(View.VISIBLE);
                ffd_tv_flag_03.setVisibility(View.VISIBLE);
                break;
            case 4:
                ffd_tv_flag_01.setText(tags.get(0));
                ffd_tv_flag_02.setText(tags.get(1));
                ffd_tv_flag_03.setText(tags.get(2));
                ffd_tv_flag_04.setText(tags.get(3));
                ffd_tv_flag_01.setVisibility(View.VISIBLE);
                ffd_tv_flag_02.setVisibility(View.VISIBLE);
                ffd_tv_flag_03.setVisibility(View.VISIBLE);
                ffd_tv_flag_04.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showLoading() {
        // One dialog instance is reused; the method returns if it is already added or the activity
        // is finishing, so the same fragment is not shown twice.
        if (fragment == null) fragment = LoadingDialogFragment.newInstance();
        if (fragment.isAdded() || isFinishing()) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment.show(fragmentManager, FoFDetailsActivity.class.getName());
    }

    public void dismissLoading() {
        // dismissAllowingStateLoss still works after the activity state has been saved, as can
        // happen when this runs from onPause or from a late network callback.
        if (fragment != null) fragment.dismissAllowingStateLoss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A request still in flight does not reopen the dialog when the screen returns, since only
        // fundDetails shows it.
        dismissLoading();
    }

    /**
     * Callers check mFofDetailsBean first, because both URLs are read from it. With an open
     * account, the URL chosen by isAIP is opened if it is non-empty, otherwise nothing happens;
     * without one, msg records the reason and the account-opening dialog appears.
     */
    private void getAccountMe() {
        if (AccountService.getOpenAccount()) {
            String url = "";
            if (isAIP) {
                url = mFofDetailsBean.aip_url;
            } else {
                url = mFofDetailsBean.buy_h5_url;
            }
            if (url != null && url.length() > 0) DispatchUtils.open(this, url, false, false);
        } else {
            msg = "未开户";
            showDialog();
        }
    }

    /**
     * 设置定投和申购的状态
     */
    private void setStatus(int type) {
        // 0 means purchase available and 1 purchase paused; 2 means investment available with the
        // highlight colour and 3 investment paused in grey. Other values change nothing.
        switch (type) {
            case 0:
                mPurchaseTv.setText("申购");
                break;
            case 1:
                mPurchaseTv.setText("暂停申购");
                break;
            case 2:
                mCastSurelyTv.setTextColor(getResources().getColor(R.color.color_da5162));
                mCastSurelyTv.setText("定投");
                break;
            case 3:
                mCastSurelyTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                mCastSurelyTv.setText("暂停定投");
                break;
        }
    }


    /**
     * Runs only while storage permissions are held. Screenshots the whole scroll view and, on
     * success, opens the share popup anchored at view with the saved image path.
     */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void sharePopup(final View view){
        ScreenShotUtils.shootScrollView(FoFDetailsActivity.this, mScrollView,0, new ScreenShotUtils.ScreenShotListener() {
            @Override
            public void onSuccess(final String path) {
                SharePopupUtil.shareImgPopup(FoFDetailsActivity.this, view, width, path, new SharePopupUtil.OnCallBackListenr() {
                    @Override
                    public void qqClick() {
                        // Each share target sends the same image path and then records which
                        // platform was used.
                        SocialKit.shareImage2QQ(path);
                        sensorsDots(QQ.NAME);
                    }

                    @Override
                    public void isClickable(boolean aBoolean) {
                        // The popup reports when the share button may be pressed again.
                        isClick = aBoolean;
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
                // Re-enables the share button so the user can try again.
                isClick = true;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void sensorsDots(String name){
        // Tracks nothing if the details never loaded; SocialKit converts the platform name into
        // the reported string.
        if (mFofDetailsBean != null) SensorsAPIWrapper.track("Share", "type_share", "产品详情页", "title_share",
                mFofDetailsBean.name, "platform_share", SocialKit.getPlatformStr(name), "target_id", mFofDetailsBean.fof_code);
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Reports the current code as product_code, including null if the Intent had none and no
        // details have loaded.
        return  SensorsAPIWrapper.getJSONObject(new Object[]{"product_code", code});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to the dispatcher, which then calls sharePopup or, after a permanent
        // denial, showNeverAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FoFDetailsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void showNeverAskAgain(){
        PermissionDialogUtils.showNeverAskAgainDialog(this, "读写手机存储");
    }
}
