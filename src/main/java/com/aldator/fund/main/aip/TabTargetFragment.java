/*
 * Builds a scrolling page whose list adapter holds a header with a notice banner, the latest
 * target fund with a list of articles, and a footer with an intro image and link text. Loading is
 * chained: loadTargets fetches the target, then loadTargetRanks fetches articles and setData
 * pushes both into the adapter, while loadHomeMenu later writes the menu into the same
 * TargetFundBean and notifies the adapter. The fields mTargetFundBeans, mTargetRankItemBeans and
 * isBuyTarget are shared by these callbacks and by the click handlers. setUpView needs findViewId
 * to have run first, and reloads are triggered by pull-down, posted EventBus integers, resume,
 * unhide and the adapter.
 */
package com.aldator.fund.main.aip;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.CommonBean;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetNoticeBean;
import com.aldator.fund.domain.network.MessageBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.domain.network.STHistoryBean;
import com.aldator.fund.domain.network.STUserStateBean;
import com.aldator.fund.domain.network.TargetArticleItemBean;
import com.aldator.fund.domain.network.TargetFundBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.main.activity.MessageDetailActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ActivityService;
import com.aldator.fund.network.service.CommService;
import com.aldator.fund.network.service.ProductCommonService;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.fund.utils.CollectionsUtil;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.view.NoUnderlineSpan;
import com.aldator.fund.wrapper.ImageLoaderOptions;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener for the header and footer views and as the adapter's target listener, so
 * taps on list items and on the fixed views both come back here.
 */
public class TabTargetFragment extends BaseFragment implements View.OnClickListener, TabTargetFragmentAdapter.OnClickTargetListener {

    /**
     * Last notice whose body was non-empty; read by the notice click in onClick and left unchanged
     * when a later response has no body, so an old notice stays clickable only while its container
     * is visible.
     */
    private MessageBean mNoticeBean;
    private RecyclerView mRecyclerView;
    private TabTargetFragmentAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private ImageView mActivityIconIv;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private RelativeLayout rlContainer;
    private View rlMainTitle;//主标题，滚动后才显示
    boolean isTitleVisible;//主标题是否显示
    /**
     * Articles from the last rank response with success true; setData copies them, and a failed
     * request leaves the previous list in place.
     */
    private List<TargetArticleItemBean> mTargetRankItemBeans;
    /**
     * Latest target data; loadHomeMenu and loadTargetHistory write menu and top3 into this object,
     * so those values only show when it is non-null as their responses arrive.
     */
    private TargetFundBean mTargetFundBeans;
    /**
     * Loading dialog, created once in showLoading and reused; dismissLoading only acts when it
     * exists.
     */
    private LoadingDialogFragment fragment;
    private FragmentActivity activity;
    private View view;

    /**
     * Whether the user has invested, taken from has_invested in loadTargets or st_bought in
     * loadTargetUserState; passed to the adapter and used for the footer box visibility.
     */
    private boolean isBuyTarget = false;

    private TextView tvNotice;
    private View mNoticeContainerView;
    /**
     * Shown in place of the notice container, so after each successful notice response exactly one
     * of the two is visible.
     */
    private View v_placeholder;

    private LinearLayout ll_foot_box;
    private ImageView iv_intro_bottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fund_target_tab, container, false);
        // Paired with the unregister in onDestroy; onEventMainThread receives posted Integer
        // events in between.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * EventBus delivers each posted Integer here on the main thread; only the four listed values
     * reload the notice and the targets, any other value is ignored.
     */
    public void onEventMainThread(Integer i) {
        if (i == 23
                || i == 2
                || i == 38
                || i == 39) {
            initNotice();
            loadTargets();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // view and activity are set before the super call, so they are already available if the
        // base class reaches findViewId from there, which reads view.
        view = getView();
        activity = getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter's refresh flag is read and then cleared, so one request leads to one reload;
        // the null check covers a resume before setUpView built the adapter.
        if (adapter != null && adapter.isNeedRefreshPage()) {
            loadTargets();
            adapter.setNeedRefreshPage(false);
        }
    }

    @Override
    protected void findViewId() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.support_bank_listview);
        mActivityIconIv = (ImageView) view.findViewById(R.id.iv_activity_icon);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        rlContainer = (RelativeLayout) view.findViewById(R.id.rl_container);
        rlMainTitle = view.findViewById(R.id.rl_main_title);
    }

    @Override
    protected CommenAdConfig getPageAdConfig() {
        // Ad placement key for this page, passed with no second value.
        return new CommenAdConfig("p_tab_target", null);
    }

    @Override
    protected ViewGroup getContentView() {
        // Root container found in findViewId, so this is null until that has run.
        return rlContainer;
    }

    @Override
    protected void setUpView() {
        // The adapter must exist before initHeaderView and initFooterView, which hand their views
        // to it.
        adapter = new TabTargetFragmentAdapter((BaseFragmentActivity) getActivity());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnClickTargetListener(this);
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Shows the title bar once the first visible item is past position 0 and hides it again at
        // position 0; isTitleVisible stops repeated VISIBLE calls, and nothing changes while the
        // fragment is not user visible.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (getUserVisibleHint()) {
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        isTitleVisible = false;
                        rlMainTitle.setVisibility(View.GONE);
                    } else {
                        if (!isTitleVisible) {
                            isTitleVisible = true;
                            rlMainTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // The dialog shown here is dismissed in the onFinish of loadTargetRanks, which every
        // outcome of loadTargets reaches.
        showLoading();
        loadTargets();
        initHeaderView();
        initFooterView();
    }

    private void initHeaderView() {
        // The RecyclerView is given for layout params only (attach false); the adapter holds the
        // header after setHeaderView.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.layout_tab_target_header, mRecyclerView, false);
        mNoticeContainerView = header.findViewById(R.id.ll_notice_container);
        v_placeholder = header.findViewById(R.id.v_placeholder);
        mNoticeContainerView.setOnClickListener(this);
        tvNotice = (TextView) header.findViewById(R.id.tv_notice);
        adapter.setHeaderView(header);
        // Must come after tvNotice, mNoticeContainerView and v_placeholder are found, since the
        // notice callback writes to them.
        initNotice();
    }

    private void initFooterView() {
        View footer = LayoutInflater.from(mActivity).inflate(R.layout.layout_tab_target_footer, mRecyclerView, false);
        ll_foot_box = (LinearLayout) footer.findViewById(R.id.ll_foot_box);
        iv_intro_bottom = (ImageView) footer.findViewById(R.id.iv_intro_bottom);
        iv_intro_bottom.setOnClickListener(this);
        TextView tv_ym_intro = (TextView) footer.findViewById(R.id.tv_ym_intro);

        // Parses the HTML string resource and lays a NoUnderlineSpan with the same URL over each
        // URLSpan range; LinkMovementMethod below makes those links respond to taps.
        Spannable html = (Spannable) Html.fromHtml(getString(R.string.ym_desc));
        for (URLSpan span:html.getSpans(0, html.length(), URLSpan.class)) {
            html.setSpan(new NoUnderlineSpan(span.getURL()), html.getSpanStart(span), html.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv_ym_intro.setText(html);
        tv_ym_intro.setMovementMethod(LinkMovementMethod.getInstance());
        // Hidden whenever FundApplication.isReviewing() returns true.
        tv_ym_intro.setVisibility(FundApplication.isReviewing()? View.GONE : View.VISIBLE);
        adapter.setFooterView(footer);
    }

    @Override
    protected void setListener() {
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads targets and notice; a bottom pull does nothing.
                switch (direction) {
                    case TOP:
                        loadTargets();
                        initNotice();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initNotice() {
        CommService.getNotice(new DefaultHttpResponseHandler<GetNoticeBean>() {
            @Override
            public void onSuccess(int statusCode, GetNoticeBean response) {
                // The notice shows only when success is true and the body is non-empty, e.g.
                // success true with an empty body hides the container and shows the placeholder;
                // on request failure nothing changes and the previous notice stays.
                if ((response.success) && !TextUtils.isEmpty(response.data.body)) {
                    mNoticeBean = response.data;
                    mNoticeContainerView.setVisibility(View.VISIBLE);
                    v_placeholder.setVisibility(View.GONE);
                    tvNotice.setText(response.data.body);
                }else{
                    mNoticeContainerView.setVisibility(View.GONE);
                    v_placeholder.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) { //切换到本页面
            SensorsAPIWrapper.trackViewScreenFragment(this);
            // Same flag handling as onResume, but also requires isNetworkAvaiable() and reports
            // the screen view each time the fragment is shown.
            if (isNetworkAvaiable() && adapter != null && adapter.isNeedRefreshPage()) {
                loadTargets();
                adapter.setNeedRefreshPage(false);
            }
        }
    }

    /**
     * Requests the latest "SMALL" target; success, success false and failure all end in
     * loadTargetRanks, which renders the list and dismisses the loading state.
     */
    private void loadTargets() {
        ProductCommonService.getLatestTarget("SMALL", new DefaultHttpResponseHandler<TargetFundBean>() {

            @Override
            public void onSuccess(int statusCode, TargetFundBean response) {
                // When success is false, the ranks are still requested but the menu is not.
                if (response.success) {
                    mTargetFundBeans = response.data;
                    if (mTargetFundBeans != null) {
                        isBuyTarget = mTargetFundBeans.has_invested;
                        if (adapter != null) {
                            adapter.setBuyTarget(isBuyTarget);
                        }
                        // The footer box shows only when the user invested and an intro image URL
                        // exists, e.g. has_invested true with an empty URL gives GONE; the image
                        // load is started either way.
                        ll_foot_box.setVisibility(isBuyTarget && !TextUtils.isEmpty(mTargetFundBeans.intro_img_url) ? View.VISIBLE : View.GONE);
                        ImageLoader.getInstance().displayImage(mTargetFundBeans.intro_img_url, iv_intro_bottom, ImageLoaderOptions.options_radius);
                    }
                    // Ranks are requested before the menu; the menu is merged into the same bean
                    // when it arrives and the adapter is notified then.
                    loadTargetRanks();
                    loadHomeMenu();
                } else {
                    loadTargetRanks();
                }

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                loadTargetRanks();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void loadHomeMenu() {
        ProductCommonService.homeMenu(new DefaultHttpResponseHandler<CommonBean>() {

            @Override
            public void onSuccess(int statusCode, CommonBean response) {
                // With no target data the menu is dropped, but the adapter is still refreshed.
                if (mTargetFundBeans != null) {
                    mTargetFundBeans.menu = response.data;
                }
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) { }

            @Override
            public void onFinish() { }
        });
    }

    private void loadTargetHistory() {
        ActivityService.getStHistory(new DefaultHttpResponseHandler<STHistoryBean>() {

            @Override
            public void onSuccess(int statusCode, STHistoryBean response) {
                // Copies only top3 into the current target data and refreshes the adapter.
                if (mTargetFundBeans != null && response != null) {
                    mTargetFundBeans.top3 = response.data.top3;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void loadTargetRanks() {
        // Empty first argument with "1" and "2"; on success true the list is replaced and
        // rendered, on success false nothing is rendered, and on failure setData renders the
        // previous state.
        ServiceService.getTargetArticles("", "1", "2", new DefaultHttpResponseHandler<TargetArticleItemBean>() {

            @Override
            public void onSuccess(int statusCode, TargetArticleItemBean response) {
                if (response != null) {
                    if (response.success) {
                        mTargetRankItemBeans = response.data;
                        setData();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                setData();
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the dialog and the pull spinner are cleared
                // once per rank request.
                dismissLoading();
            }
        });
    }

    private void loadTargetUserState() {
        ActivityService.getStUserState(new DefaultHttpResponseHandler<STUserStateBean>() {

            @Override
            public void onSuccess(int statusCode, STUserStateBean response) {
                // Updates the flag only when data is present; a failed request resets it to false.
                if (response != null && response.data != null) {
                    isBuyTarget = response.data.st_bought;
                    if (adapter != null) {
                        adapter.setBuyTarget(isBuyTarget);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                isBuyTarget = false;
                adapter.setBuyTarget(false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void setData() {
        if (adapter != null) {
            // Copies into a new ArrayList for the adapter; a null or empty source gives an empty
            // list, while mTargetFundBeans is passed as is, possibly null.
            ArrayList<TargetArticleItemBean> mTargetRankBeans = new ArrayList<>();
            if (!CollectionsUtil.isEmpty(mTargetRankItemBeans)) {
                for (TargetArticleItemBean bean : mTargetRankItemBeans) {
                    mTargetRankBeans.add(bean);
                }
            }
            adapter.setData(mTargetFundBeans, mTargetRankBeans, isBuyTarget);
        }
    }

    public void showLoading() {
        // Created once; the isAdded check stops the same dialog being added twice when loads
        // overlap, and commitAllowingStateLoss allows the add after state is saved.
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            if (!fragment.isAdded() && !activity.isFinishing()) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(fragment, getClass().getSimpleName());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            // The allowing-state-loss variant avoids an exception when state has already been
            // saved.
            fragment.dismissAllowingStateLoss();
        }
        if (mSwipyRefreshLayout != null) {
            if (mSwipyRefreshLayout.isRefreshing()) {
                mSwipyRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onClickTarget(TargetFundBean item) {
        if (adapter != null) {
            // Opens the tapped target's hold_url.
            DispatchUtils.open(mActivity, item.hold_url, false, false);
        }
    }

    @Override
    public void onRefresh() {
        // Triggered through the adapter's listener; reloads targets only, not the notice.
        loadTargets();
    }

    /**
     * Sends open_notify for the ticket; on success it shows a confirmation message and reloads
     * targets so the list reflects the change, while failure shows nothing.
     */
    private void openNotyify(String ticket) {
        ProductCommonService.open_notify(ticket, new DefaultHttpResponseHandler<ReceiveHeader>() {

            @Override
            public void onSuccess(int statusCode, ReceiveHeader response) {
                if (response.success) {
                    showMessage("设置成功，开售时您将收到短信提醒");
                    loadTargets();
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery and asks the adapter to cancel its timers.
        EventBus.getDefault().unregister(this);
        if (adapter != null){
            adapter.cancelAllTimers();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_intro_bottom:
                // Opens intro_img_click_url from the current target data; does nothing before any
                // target has loaded.
                if (mTargetFundBeans != null) {
                    DispatchUtils.open(getActivity(), mTargetFundBeans.intro_img_click_url, false, false);
                }
                break;
            case R.id.ll_notice_container:
                if (mNoticeBean != null) {
                    // Without a URL the notice is saved locally with is_read set to 1 first,
                    // marked read by message_id, then opened in MessageDetailActivity; with a URL
                    // it is dispatched directly.
                    if (TextUtils.isEmpty(mNoticeBean.url)) {
                        List<MessageBean> messages = new ArrayList<>();
                        messages.add(mNoticeBean);
                        mNoticeBean.is_read = 1;
                        DBService.saveMessages(messages);
                        DBService.setReadByMessageId(mNoticeBean.message_id);
                        MessageDetailActivity.invoke(getActivity(), String.valueOf(mNoticeBean.message_id));
                    } else {
                        DispatchUtils.open(getActivity(), mNoticeBean.url, false, false);
                    }
                    // Reports the notice click with title, url and message_id for either path.
                    SensorsAPIWrapper.track("MessageClick", "postion", "小目标Tab", "title", mNoticeBean.title, "url", mNoticeBean.url, "message_id", mNoticeBean.message_id);
                }
                break;
        }
        // Every click, handled or not, is passed to the analytics helper after the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Analytics properties: fixed title plus this class's full name as screen name.
        return SensorsAPIWrapper.getJSONObject(new Object[]{"$title","小目标",
                "$screen_name",this.getClass().getName()});
    }

    @Override
    public String getScreenUrl() {
        return "jijindou://target_recruit_list";
    }

    private void trackAppClick(String elementContent) {
        SensorsAPIWrapper.track("$AppClick",
                "$title", "小目标",
                "$screen_name", "小目标Tab",
                "$element_id", elementContent,
                "$element_type", "button",
                "$element_content", elementContent);
    }
}
