/*
 * Shows a home tab with a pull-to-refresh list of recommended funds. The list has a header holding
 * an ad banner, a scrolling notice, a featured target item with a subscription countdown, and
 * shortcut entries. initRecyclerView builds the header and footer, sets up the banner, and starts
 * the notice and fund requests. A successful fund load fills the adapter and passes the featured
 * item to setTargetData, which may start a Timer that ticks the countdown through handler.
 * EventBus integer events, pull-to-refresh and becoming visible again all re-run these loads or
 * the countdown. stopTimer is shared by hiding, destroying and restarting the countdown.
 */
package com.aldator.fund.main.preferred;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.licaigc.android.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.oldpage.activity.AccountingActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetNoticeBean;
import com.aldator.fund.domain.network.GetPreferredBean;
import com.aldator.fund.domain.network.PreferredBean;
import com.aldator.fund.domain.network.RecommendedFundInfo;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.AdvertisementService;
import com.aldator.fund.network.service.CommService;
import com.aldator.oldpage.network.service.ADService;
import com.aldator.fund.utils.CustomLog;
import com.aldator.fund.utils.DateUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.oldpage.utils.StringUtils;
import com.aldator.fund.utils.UserGuideContainer;
import com.aldator.fund.view.ConvenientBanner2;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PreferredFragment extends BaseFragment implements View.OnClickListener{

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private RecyclerView mRecyclerView;
    private PreferredAdapter mRecommendedFundsAdapter;
    private ConvenientBanner2 mConvenientBanner;
    private View view;
    private FragmentActivity activity;
    private RelativeLayout mBannerContainer;
    private TextView mNoticeView;

    private View mNoticeContainerView, mDoubiContainerView,mAccountingContainerView;
    private LinearLayout mTargetItemLl;

    /**Target**/
    private TextView mCountDownTv, mDescTv, mNameTv, mRateDescTv, mTargetDescTv, mRateTv;
    /**
     * Must match the value that handler checks, or timer ticks are ignored.
     */
    private int messageWhat = 1;
    private Timer timer;
    /**
     * Milliseconds left before the featured item's build time; each handler tick subtracts 10.
     */
    private long countdown;// 更新时间
    /**
     * Counts reloads triggered by the countdown reaching zero; the handler allows at most two,
     * which stops an endless reload cycle if the server keeps returning a past build time.
     */
    private int index=0;
    private String string,targetUrl,url;
    /**
     * Build time of the featured item; when null or empty, no countdown runs and the countdown
     * text is left as it was.
     */
    private String mBuildTime;
    /**
     * Loading dialog, created lazily by showLoading and reused on later loads.
     */
    private LoadingDialogFragment fragment;

    private ViewGroup  rlRootContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, as the fragment API requires; the view field is only filled
        // later from getView() in onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_fund_trade, container,false);
        // Registered here and unregistered in onDestroy, so events keep arriving while the
        // fragment is hidden.
        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * When shown again, remaining time is recomputed from mBuildTime and the countdown restarts if
     * it is under three days (259,200,000 ms); otherwise a static subscribing text is shown. When
     * hidden, the timer stops so ticks do not keep updating an off-screen view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            CustomLog.e("==hidden==" + hidden);
            if (mBuildTime!=null&&mBuildTime.length()>0) {
                countdown = DateUtil.countdown(mBuildTime);
                if (countdown < DateUtils.DAY_IN_MILLIS*3) {
                    countdown();
                } else {
                    mCountDownTv.setText("申购中……");
                }
            }
        } else {
            stopTimer();
            CustomLog.e("==hidden==" + hidden);
        }
    }

    @Override
    public void onDestroy() {
        // The timer must be cancelled here because its background thread would otherwise keep
        // posting messages to handler after the fragment is gone.
        EventBus.getDefault().unregister(this);
        stopTimer();
        super.onDestroy();
    }

    /**
     * EventBus delivers posted Integer events to this method on the main thread, so it can touch
     * views directly; the fund reload passes false so no loading dialog appears.
     */
    public void onEventMainThread(Integer action) {
        // event codes that require reloading the notice and recommended funds
        if (action == 2||action == 23||action == 39) {
            initNotice();
            loadRecommendedFunds(false);
        }
    }

    @Override
    protected void findViewId() {
        // Depends on the view field, which is set only in onActivityCreated; it also triggers the
        // first network loads through initRecyclerView.
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_fund_list);
        rlRootContainer = (ViewGroup) view.findViewById(R.id.rl_root_container);
        initRecyclerView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Assigned before the super call, so anything the base class runs from that call already
        // sees view and activity.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    private void initRecyclerView() {
        // The order matters: the adapter must exist before initHeader and initFooter attach views
        // to it, initBanner needs mConvenientBanner from the header, and initNotice needs the
        // notice container. Only this first fund load shows the loading dialog.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        mRecommendedFundsAdapter = new PreferredAdapter((BaseFragmentActivity) getActivity());
        mRecyclerView.setAdapter(mRecommendedFundsAdapter);

        initHeader();
        initFooter();
        initBanner();
        initNotice();
        loadRecommendedFunds(true);
    }

    private void initHeader(){
        // Inflated against the RecyclerView without attaching so its layout params resolve; the
        // adapter then owns it as a header.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_fund_trade_header, mRecyclerView, false);
        mBannerContainer = (RelativeLayout) headerView.findViewById(R.id.fund_trade_header_rl_banner);
        mConvenientBanner = (ConvenientBanner2) headerView.findViewById(R.id.convenientBanner);
        mNoticeView = (TextView) headerView.findViewById(R.id.tv_notice);

        mTargetItemLl = (LinearLayout) headerView.findViewById(R.id.home_target_item);
        mCountDownTv = (TextView) headerView.findViewById(R.id.home_target_tv_count_down);
        mDescTv = (TextView) headerView.findViewById(R.id.home_target_tv_desc);
        mNameTv = (TextView) headerView.findViewById(R.id.home_target_tv_name);
        mRateDescTv = (TextView) headerView.findViewById(R.id.home_target_tv_rate_desc);
        mTargetDescTv = (TextView) headerView.findViewById(R.id.home_target_tv_recommended_desc);
        mRateTv = (TextView) headerView.findViewById(R.id.home_target_tv_rate);
        mNoticeContainerView = headerView.findViewById(R.id.ll_notice_container);
        mDoubiContainerView = headerView.findViewById(R.id.ll_doubi_container);
        mAccountingContainerView = headerView.findViewById(R.id.ll_accounting_container);
        mDoubiContainerView.setOnClickListener(this);
        mAccountingContainerView.setOnClickListener(this);
        mTargetItemLl.setOnClickListener(this);
        // A TextView only runs a marquee when it is selected, so this keeps a long notice
        // scrolling.
        mNoticeView.setSelected(true);

        mRecommendedFundsAdapter.setHeader(headerView);
    }

    private void initFooter(){
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_fund_trade_footer, mRecyclerView, false);
        mRecommendedFundsAdapter.setFooter(footerView);
    }

    private void initBanner() {
        // The same default drawable is shown while loading, on failure and for an empty URI, and
        // images are cached in memory and on disk.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.icon_ad_default)
                .showImageOnLoading(R.drawable.icon_ad_default)
                .showImageForEmptyUri(R.drawable.icon_ad_default).cacheInMemory(true)
                .cacheOnDisc(true).build();

        mConvenientBanner.setIndicator(R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator);
        mConvenientBanner.setItemEventListener(new ConvenientBanner2.ItemEventListener<CommenAdBean>() {
            @Override
            public void onClick(CommenAdBean data) {
                DispatchUtils.open(mActivity, data.url, false, false);
            }
        });

        mConvenientBanner.setItemViewCreator(new ConvenientBanner2.ItemViewCreator<CommenAdBean>() {
            @Override
            public View onCreateView(CommenAdBean data) {
                // Each banner page is a full-size ImageView; when data is null, the view is
                // returned with no image.
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ViewPager.LayoutParams params = new ViewPager.LayoutParams();
                params.width = ViewPager.LayoutParams.MATCH_PARENT;
                params.height = ViewPager.LayoutParams.MATCH_PARENT;
                imageView.setLayoutParams(params);

                if (data != null) {
                    ImageLoader.getInstance().displayImage(data.img_url, imageView, options);
                }
                return imageView;
            }
        });
    }

    private void initNotice() {
        // The notice container is shown only when the request succeeds and the body is non-empty;
        // any other success response hides it, and a failure leaves its current visibility
        // unchanged.
        CommService.getNotice(new DefaultHttpResponseHandler<GetNoticeBean>(){
            @Override
            public void onSuccess(int statusCode, GetNoticeBean response) {
                if(response.success&&!TextUtils.isEmpty(response.data.body)){
                    mNoticeContainerView.setVisibility(View.VISIBLE);
                    mNoticeView.setText(response.data.body);
                }else{
                    mNoticeContainerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });
    }

    public void showUserGuide(Window window){
        // Runs only if the header exists and guide 4 has not been shown, then marks it shown so
        // the overlay appears once.
        if(mDoubiContainerView != null && !FundApplication.checkShownUserGuide(4)) {
            UserGuideContainer.getInstance(window).addGuideView(mDoubiContainerView, R.drawable.user_guide_assessment, new UserGuideContainer.AfterViewAddedListener() {
                @Override
                public void afterViewAdded(RelativeLayout root, View view) {
                    ImageView imageView = new ImageView(root.getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    imageView.setImageResource(R.drawable.user_guide_assessment_text);
                    root.addView(imageView);
                    // Read after addView because the RelativeLayout root supplies RelativeLayout
                    // params at that point, which the cast relies on; the hint image is then
                    // centred 5 dp below the highlighted view.
                    RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams)imageView.getLayoutParams();
                    params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    params.topMargin = DensityUtils.dp2px(5.0);
                    params.addRule(RelativeLayout.BELOW,view.getId());
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    imageView.setLayoutParams(params);

                }
            }).addClickButton(R.drawable.user_guide_zhunle);
            FundApplication.setShownUserGuide(4);
        }
    }

    @Override
    protected void setUpView(){
        loadAdvertisement();
        // Keeps the banner at a 375:104 aspect ratio of the width; for example, a width of 1080
        // gives 1080 * 104 / 375 = 299 by integer division.
        mBannerContainer.setLayoutParams(new LinearLayout.LayoutParams(width,width * 104 / 375));
    }

    @Override
    protected void setListener() {
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads the notice and the funds; other directions are
                // ignored.
                switch (direction) {
                    case TOP:
                        initNotice();
                        loadRecommendedFunds(false);
                        break;
                }
            }
        });
    }

    /**
     * isShow controls the loading dialog. It is true only for the first load, so refreshes and
     * event reloads rely on the swipe spinner or show nothing.
     */
    private void loadRecommendedFunds(final boolean isShow){
        if(isShow)
            showLoading();
        AdvertisementService.getRecommendedFunds("LOCATE_HOME", new DefaultHttpResponseHandler<GetPreferredBean>() {
            @Override
            public void onSuccess(int statusCode, GetPreferredBean response) {

                if (response.success) {
                    PreferredBean preferredBean = response.data;
                    if (preferredBean != null) {
                        // The list is replaced with home_data, and the featured item is shown or
                        // hidden depending on whether st_data is present.
                        mRecommendedFundsAdapter.setData(preferredBean.home_data);

                        if (preferredBean.st_data != null) {
                            mTargetItemLl.setVisibility(View.VISIBLE);
                            setTargetData(preferredBean.st_data);
                        }else {
                            mTargetItemLl.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                super.onFailure();
            }

            @Override
            public void onFinish() {
                // Clears both loading indicators: the dialog if this call showed it, and the swipe
                // spinner if a refresh is running.
                if(isShow)
                    dismissLoading();
                if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Stores the click URL and build time, then starts the countdown when less than three days
     * remain. A past build time gives a negative countdown, which starts the timer and triggers a
     * capped reload on the first tick.
     */
    private void setTargetData(RecommendedFundInfo targetData) {
        url=targetData.url;
        mBuildTime=targetData.build_time;
        if (mBuildTime!=null&&mBuildTime.length()>0) {
            countdown = DateUtil.countdown(mBuildTime);
            if (countdown < DateUtils.DAY_IN_MILLIS*3) {
                countdown();
            } else {
                mCountDownTv.setText("申购中……");
            }
        }

        targetUrl=targetData.url;
        mNameTv.setText(targetData.title);
        mDescTv.setText(targetData.slogan);
        mRateDescTv.setText(targetData.yield_title);
        mTargetDescTv.setText(targetData.description);

        // yield_rate is a fraction, so 0.0523 becomes 5.23 and is formatted as "+5.23%"; a null
        // rate is formatted as "+0.00%".
        double rate = targetData.yield_rate == null ? 0 : targetData.yield_rate * 100;
        String rateStr = String.format(Locale.SIMPLIFIED_CHINESE, "%+.2f%%", rate);
        if(rateStr!=null){
            if(rateStr.length()>1){
                // The span range covers only the trailing % sign, so it can be sized apart from
                // the digits.
                SpannableString spannableString = StringUtils.getSpannableStringForSize(activity, rateStr, 22, 15, rateStr.length() - 1, rateStr.length());
                mRateTv.setText(spannableString);
            }else {
                mRateTv.setText(rateStr);
            }
        }

        // Zero counts as non-negative and takes the same colour as gains.
        if (rate >= 0) {
            mRateTv.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.color_da5162, null));
        } else {
            mRateTv.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.color_417505, null));
        }
    }

    public void showLoading(){
        if(fragment == null){
            fragment = LoadingDialogFragment.newInstance();
        }
        // The host is cast to MainActivity, so this fragment must be hosted by it. The dialog is
        // added only while the host is alive, not finishing and the dialog is not already added,
        // and the commit tolerates an already saved state.
        MainActivity mainActivity = (MainActivity)getActivity();
        if (mainActivity != null && !fragment.isAdded() && !mainActivity.isFinishing()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(fragment, getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // Also called from onPause, so a pending dialog is removed whenever the fragment
            // pauses.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scrolling runs only between onResume and onPause.
        mConvenientBanner.startAutoRun();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        dismissLoading();
        super.onPause();
        mConvenientBanner.stopAutoRun();
    }

    @Override
    protected CommenAdConfig getPageAdConfig() {
        // Uses the same page key as loadAdvertisement.
        return new CommenAdConfig("p_tab_prefer", null);
    }

    @Override
    protected ViewGroup getContentView() {
        return rlRootContainer;
    }

    private void loadAdvertisement() {
        // Banners are sorted by CommenAdBean's natural order; a null or empty result leaves the
        // banner's current data in place.
        List<CommenAdBean> beans = ADService.getPageAdvertiseByType("p_tab_prefer", ADService.Type.BANNER);
        if(beans != null && beans.size() > 0) {
            Collections.sort(beans);
            for (CommenAdBean bean : beans) {
            }
            mConvenientBanner.setData(beans);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The target item opens the URL from the latest setTargetData call; every click is
        // reported to analytics after the switch.
        switch (v.getId()) {
            case R.id.home_target_item://点击主推项目
                DispatchUtils.open(activity, url, false, false);
                break;
            case R.id.ll_doubi_container:
                openUrl(DispatchUtils.HOST_ASSESSMENT);
                break;
            case R.id.ll_accounting_container:
                AccountingActivity.invoke(getActivity());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void countdown() {
        // Cancelling any running timer first ensures only one timer ticks at a time; ticks run on
        // the Timer's thread, so they post to handler instead of touching views.
        stopTimer();
        // 初始化TimerTask
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = messageWhat;
                handler.sendMessage(message);
            }
        };
        // 使用timer定时器提交task(延迟时间0ms,每10ms运行一次)
        timer.schedule(task, 0,10);
    }

    /**
     * With no Looper argument, the handler binds to the looper of the thread that constructs the
     * fragment, where view updates are made. For example, from countdown 25 the ticks give 15,
     * then 5, then -5; at -5 a reload runs and the timer stops.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // 1更新UI
            if (msg.what == 1) {
                countdown = countdown - 10;
                string = DateUtil.formatTime(countdown);
                mCountDownTv.setText("申购倒计时：" + string);
                if (countdown < 0) {
                    if (index<2) {
                        loadRecommendedFunds(false);
                        index++;
                    }
                    stopTimer();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Calling this when no timer is running does nothing; clearing the field lets countdown start
     * a fresh Timer, since a cancelled one cannot be rescheduled.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
