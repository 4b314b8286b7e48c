/*
 * Runs the recommended-portfolio tab. It shows a RecyclerView of mixed rows built by
 * FOFTabListAdapter, a title bar that appears once the list scrolls past its first position,
 * pull-to-refresh from the top, and a link footer that is added only when the application is not
 * reviewing. loadRecommendedFunds fetches the data and flattens the response into rows: type 2 for
 * tools, type 1 for the banner from cached page ads, then a type 4 title and type 3 portfolio rows
 * for each group. It runs the first time the fragment is shown with a network, on a top pull, and
 * on a refresh_reviewing event. EventBus registration in onCreateView is paired with unregistering
 * in onDestroy.
 */
package com.aldator.fund.main.fof;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.EventType;
import com.aldator.fund.domain.FOFTabListInfo;
import com.aldator.oldpage.domain.CommenAdBean;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetRecommendFofBean;
import com.aldator.fund.domain.network.RecommendFofBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.AdvertisementService;
import com.aldator.oldpage.network.service.ADService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.view.NoUnderlineSpan;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FOF 页
 */
public class FOFFragment extends BaseFragment {
    private BaseFragmentActivity activity;
    private View view;
    private SwipyRefreshLayout mSwipyRefreshLayout;
    private RecyclerView recyclerview;
    private FOFTabListAdapter mAdapter;

    private View rlMainTitle;
    private ViewGroup rlRootContainer;
    /**
     * Remembers that the title bar was already made visible, so scrolling sets VISIBLE only on the
     * change from hidden.
     */
    boolean isTitleVisible;
    private LinearLayoutManager mLayoutManager;
    private LoadingDialogFragment fragment;
    /**
     * Stays 0 until onHiddenChanged triggers the first load, then becomes 1, so later shows don't
     * reload.
     */
    private int isUpdate = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_fof, container, false);
        // Registering here lets onEventMainThread receive EventType posts until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // view and activity are assigned before the base class runs, and findViewId looks up every
        // child view through view.
        view = getView();
        activity = (BaseFragmentActivity) getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void findViewId() {
        rlRootContainer = (ViewGroup) view.findViewById(R.id.rl_root_container);
        rlMainTitle = view.findViewById(R.id.rl_main_title);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same LinearLayoutManager is read back so the scroll listener can ask for the first
        // visible position.
        mLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The title bar is toggled only while the fragment is visible to the user.
                if (getUserVisibleHint()) {
                    int first = mLayoutManager.findFirstVisibleItemPosition();
                    // Position 0 is the header view added below. While any part of it is on screen
                    // the title is hidden, and it is hidden again on every scroll at the top.
                    if (first == 0) {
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
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are acted on only for type 3 portfolio rows, which open their url. Every
                // other row type ignores the tap.
                FOFTabListInfo tabListInfo = (FOFTabListInfo) adapter.getItem(position);
                if(tabListInfo.getItemType() == 3){
                    DispatchUtils.open(getActivity(), tabListInfo.recommendFofBean.url, false, false);
                }
            }
        });
        // The adapter starts with no data. Rows arrive only through setNewData in
        // loadRecommendedFunds.
        mAdapter = new FOFTabListAdapter(getActivity(), null);
        View headerView = View.inflate(getActivity(), R.layout.layout_tab_header, null);
        mAdapter.addHeaderView(headerView);
        // The footer is added only outside reviewing mode.
        if(!FundApplication.isReviewing()){
            View footer = View.inflate(getActivity(), R.layout.fragment_fund_trade_footer, null);
            TextView textView = (TextView) footer.findViewById(R.id.tv_ym_intro);
            Spannable spannable = (Spannable) Html.fromHtml(getString(R.string.ym_desc));
            int end = spannable.length();
            Object[] spans = spannable.getSpans(0, end, URLSpan.class);
            // Each URLSpan gets a NoUnderlineSpan over the same start and end with the same URL.
            // The URLSpan itself stays in place.
            for (Object span : spans) {
                URLSpan spanReplace = (URLSpan) span;
                NoUnderlineSpan noUnderLineSpan = new NoUnderlineSpan(spanReplace.getURL());
                int spanStart = spannable.getSpanStart(span);
                int spanEnd = spannable.getSpanEnd(span);
                spannable.setSpan(noUnderLineSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannable);
            // LinkMovementMethod makes the spans in the footer text respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            mAdapter.setFooterView(footer);
        }
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a top pull reloads. A bottom pull does nothing here.
                switch (direction) {
                    case TOP: {
                        loadRecommendedFunds();
                    }
                    break;
                    case BOTTOM: {
                    }
                    break;
                }
            }
        });
    }


    @Override
    protected CommenAdConfig getPageAdConfig() {
        // The same page key is used to look up banner ads when rows are built.
        return new CommenAdConfig("p_tab_prefer_new", null);
    }

    @Override
    protected ViewGroup getContentView() {
        return rlRootContainer;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every show sends a screen-view event. The data loads only on the first show that finds
        // the network available.
        if (!hidden) {
            SensorsAPIWrapper.trackViewScreenFragment(this);
            if ((isUpdate == 0) && isNetworkAvaiable()) {
                loadRecommendedFunds();
                isUpdate = 1;
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each EventType posted. Only refresh_reviewing
     * reloads the list.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.refresh_reviewing) {
            loadRecommendedFunds();
        }
    }

    private void loadRecommendedFunds() {
        // The loading dialog is shown before the request starts and closed again in onFinish.
        showLoading();
        AdvertisementService.getRecommendedFofs(new DefaultHttpResponseHandler<GetRecommendFofBean>() {
            @Override
            public void onSuccess(int statusCode, GetRecommendFofBean bean) {
                // When success is false, the list is left as it was.
                if (bean.success) {
                    List<FOFTabListInfo> list = new ArrayList<>();
                    GetRecommendFofBean fofListBean = bean.data;
                    //toolBean
                    FOFTabListInfo tlodInfo = new FOFTabListInfo(2);
                    // The tools row is always the first row, even if tool_list is empty.
                    tlodInfo.tool_list = fofListBean.tool_list;
                    list.add(tlodInfo);
                    //banner
                    List<CommenAdBean> pageAdvertiseByType = ADService.getPageAdvertiseByType("p_tab_prefer_new", ADService.Type.BANNER);
                    // A banner row is added only if ads for the page key are cached. They are
                    // sorted by their own ordering first.
                    if (pageAdvertiseByType != null && pageAdvertiseByType.size() > 0) {
                        Collections.sort(pageAdvertiseByType);
                        FOFTabListInfo bannerInfo = new FOFTabListInfo(1);
                        bannerInfo.banner_list = pageAdvertiseByType;
                        list.add(bannerInfo);
                    }
                    List<RecommendFofBean> recommendFofBeans = fofListBean.ad_list;
                    // Example: two groups with 2 and 1 portfolios give the rows tools, [banner],
                    // title, p, p, title, p. The second p and the last p get hasNext = false,
                    // which marks the last row of each group.
                    for (RecommendFofBean recommendFofBean : recommendFofBeans) {
                        FOFTabListInfo titleInfo = new FOFTabListInfo(4);
                        titleInfo.titleBen = recommendFofBean;
                        list.add(titleInfo);
                        for (int i = 0; i < recommendFofBean.fof_list.size(); i++) {
                            FOFTabListInfo recommendInfo = new FOFTabListInfo(3);
                            recommendInfo.recommendFofBean = recommendFofBean.fof_list.get(i);
                            if (i == recommendFofBean.fof_list.size() - 1) recommendInfo.hasNext = false;
                            list.add(recommendInfo);
                        }

                    }
                    // The whole data set is replaced, so a refresh never appends rows.
                    mAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
            }


            @Override
            public void onFinish() {
                // dismissLoading also stops the refresh spinner, so the check below covers the
                // same state again.
                dismissLoading();
                if(mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()){
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The dialog is created once and reused. It is added only when it is not already added and the
     * host activity is alive. commitAllowingStateLoss keeps the add from throwing after state is
     * saved. The host must be a MainActivity, or the cast fails.
     */
    public void showLoading() {
        if (null == fragment) {
            fragment = LoadingDialogFragment.newInstance();
        }
        MainActivity activity = (MainActivity) getActivity();
        if (null != activity && !fragment.isAdded() && !activity.isFinishing()) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(fragment, this.getClass().getSimpleName());
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * dismissAllowingStateLoss avoids an exception if state has already been saved.
     */
    public void dismissLoading() {
        if (null != fragment) {
            fragment.dismissAllowingStateLoss();
        }
        if(mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()){
            mSwipyRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Supplies the screen title and the class name as tracking properties.
        return SensorsAPIWrapper.getJSONObject(
                new Object[]{"$title", "优选组合", "$screen_name", this.getClass().getName()});
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getScreenUrl() {
        // The deep-link address that identifies this screen.
        return "jijindou://preferred";
    }
}
