/*
 * Shows the "大鱼计划" tab: a list with a header, a footer, one plan card and article rows, plus a
 * notice bar and a floating title bar that appears once the header scrolls away. setUpView shows a
 * loading dialog and starts a refresh load, which fetches the plan detail and then always chains
 * into loadArticles; that request's onSuccess builds the rows in setData and its onFinish ends the
 * loading state. Non-refresh loads, from an adapter timer ending or the tab being shown again,
 * fetch only the plan and rebuild with the cached articles. mFishPlanBean and mArticleItemBeans
 * hold the last results between loads.
 */
package com.aldator.fund.main.aip;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.fund.activity.ArticleListActivity;
import com.aldator.fund.base.BaseFragment;
import com.aldator.fund.domain.FishTabInfo;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.FishNotifyBean;
import com.aldator.fund.domain.network.FishPlanBean;
import com.aldator.fund.domain.network.ReceiveHeader;
import com.aldator.fund.domain.network.TargetArticleItemBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers with the adapter's timers so that a finished timer triggers a plan-only reload.
 */
public class FishPlanFragment extends BaseFragment implements FishPlanTabAdapter.OnTimerListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are null outside
     * that window.
     */
    Unbinder unbinder;
    public FishPlanTabAdapter mAdapter;
    /**
     * Loading dialog created once on first use and reused by every later showLoading call.
     */
    private LoadingDialogFragment fragment;

    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.rl_main_title)
    RelativeLayout rlMainTitle;
    @BindView(R.id.tv_main_title)
    TextView tv_main_title;
    /**
     * Remembers that the title bar was last made visible, so scrolling sets it VISIBLE only on the
     * change and not on every scroll event.
     */
    private boolean isTitleVisible;
    @BindView(R.id.rl_notify)
    RelativeLayout rlNotify;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_message_btn)
    TextView tvMessageBtn;

    /**
     * Latest plan payload, kept so a later article load can rebuild the list with it.
     */
    private FishPlanBean mFishPlanBean;
    public ArrayList<FishTabInfo> dataList;
    /**
     * Articles from the last successful fetch; an unsuccessful or failed fetch leaves the old rows
     * in place.
     */
    public List<TargetArticleItemBean> mArticleItemBeans;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fish_plan_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void findViewId() {
    }

    @Override
    protected void setUpView() {
        // Starts without data; setData later supplies the rows through setNewData.
        mAdapter = new FishPlanTabAdapter(null);
        mAdapter.setOnTimerListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        View header = View.inflate(getActivity(), R.layout.layout_tab_header, null);
        View footer = View.inflate(getActivity(), R.layout.layout_fish_plan_tab_footer, null);
        setTitleText((TextView) header.findViewById(R.id.tv_title));

        mAdapter.addHeaderView(header);
        mAdapter.addFooterView(footer);
        mRecyclerView.setAdapter(mAdapter);

        // Reads back the manager set above, so the cast holds, for findFirstVisibleItemPosition in
        // the scroll listener.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the visible tab drives the title bar; position 0 is the header, so while it
                // shows the floating title stays hidden.
                if (getUserVisibleHint()) {
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        isTitleVisible = false;
                        rlMainTitle.setVisibility(View.GONE);
                    } else if (!isTitleVisible) {
                        isTitleVisible = true;
                        rlMainTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The child-click listener is passed as an item touch listener, so clicks on child views
        // of rows arrive through the RecyclerView.
        mRecyclerView.addOnItemTouchListener(getListener());

        // The dialog shown here is dismissed in loadArticles' onFinish, which the refresh load
        // reaches whether the plan request succeeds or fails.
        showLoading();
        loadDatas();
    }

    public OnItemChildClickListener getListener() {
        return new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to FishTabInfo; plan buttons read fishPlan.bf and article rows
                // read article, and any exception thrown here is caught, so the click then has no
                // effect.
                FishTabInfo info = (FishTabInfo) adapter.getItem(position);
                try {
                    switch (view.getId()) {
                        case R.id.tv_about:  //了解大鱼
                            DispatchUtils.open(getActivity(), info.fishPlan.bf.intro_url, false, false);
                            trackAppClick("了解大鱼");
                            break;
                        case R.id.tv_strategy:
                            DispatchUtils.open(getActivity(), info.fishPlan.bf.strategy_url, false, false);
                            trackAppClick("投资理念");
                            break;
                        case R.id.tv_team:
                            DispatchUtils.open(getActivity(), info.fishPlan.bf.team_url, false, false);
                            trackAppClick("团队介绍");
                            break;
                        case R.id.tv_more:
                            // Opens the full list for the same article category that loadArticles
                            // fetches.
                            ArticleListActivity.invoke(getContext(), "bf_invest_news");
                            break;
                        case R.id.rl_item_article:
                            DispatchUtils.open(getActivity(), info.article.url, false, false);
                            trackTrendsClick(info.article);
                            break;
                        // The follow button and the signal row both open the plan's detail page.
                        case R.id.btn_plan_follow:
                            DispatchUtils.open(getActivity(), info.fishPlan.bf.detail_url, false, false);
                            break;
                        case R.id.ll_plan_signal:
                            DispatchUtils.open(getActivity(), info.fishPlan.bf.detail_url, false, false);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        };
    }

    public void setTitleText(TextView title) {
        title.setText("大鱼计划");
    }

    //新闻文章点击
    public void trackTrendsClick(TargetArticleItemBean bean) {
        // Properties are passed as alternating key and value arguments; the article's title and id
        // identify the clicked item.
        SensorsAPIWrapper.track("TrendsItemClick", "type", "大鱼计划文章", "item_title", bean.title, "item_id", bean.id);
    }

    private void trackAppClick(String element_id) {
        // The same label is sent as both element id and element content.
        SensorsAPIWrapper.track("$AppClick", "$title", "大鱼计划", "$screen_name", "大鱼计划Tab", "$element_id", element_id, "$element_type","button","$element_content",element_id);
    }

    public void loadDatas() {
        // Always a refresh load, so articles are fetched as well.
        loadData(true);
    }

    /**
     * isRefresh picks the chain: true goes on to loadArticles even after a failed plan request, so
     * the list and the loading dialog are still settled; false rebuilds at once from the new plan
     * and cached articles, and on failure does nothing.
     */
    public void loadData(final boolean isRefresh) {
        FundTradeService.fishPlanDetail(new DefaultHttpResponseHandler<FishPlanBean>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                if (isRefresh) {
                    loadArticles();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, FishPlanBean mPlanBean) {
                // Keeps only the payload; a null payload replaces the previous plan, and setData
                // then leaves out the plan card.
                mFishPlanBean = mPlanBean.data;
                if (isRefresh) {
                    loadArticles();
                } else {
                    setData();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads; the bottom direction does nothing.
                switch (direction) {
                    case TOP:
                        loadData(true);
                        break;
                    case BOTTOM:
                        break;
                }
            }
        });
    }

    public void loadArticles() {
        ServiceService.getTargetArticles("bf_invest_news", "1", "2",
                new DefaultHttpResponseHandler<TargetArticleItemBean>() {
                    @Override
                    public void onFailure(int statusCode, ErrorInfo errorInfo) {
                    }

                    @Override
                    public void onFinish() {
                        // Ending the loading state here rather than in onSuccess ties it to the
                        // end of the request instead of to a good response.
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(int statusCode, TargetArticleItemBean articleItemBean) {
                        if (articleItemBean != null && articleItemBean.success) {
                            mArticleItemBeans = articleItemBean.data;
                        }
                        // Runs even for a null or unsuccessful response, so the plan card still
                        // appears with whatever articles were cached.
                        setData();
                    }
                });
    }

    private void setData() {
        // A new list on each call, so rows never pile up across reloads.
        dataList = new ArrayList<>();
        if (mFishPlanBean != null) {
            initNotify(mFishPlanBean.notify);
            // Type 2 marks the plan card, which always comes before the articles.
            FishTabInfo planInfo = new FishTabInfo(2);
            planInfo.fishPlan = mFishPlanBean;
            dataList.add(planInfo);
        }
        if (mArticleItemBeans != null && mArticleItemBeans.size() > 0) {
            for (int i = 0; i < mArticleItemBeans.size(); i++) {
                // Type 1 marks an article row and only the first shows the section title; two
                // articles give rows plan, article with title, article.
                FishTabInfo articleInfo = new FishTabInfo(1);
                articleInfo.isShowTitle = (i == 0) ? true : false;
                articleInfo.article = mArticleItemBeans.get(i);
                dataList.add(articleInfo);
            }
        }
        mAdapter.setNewData(dataList);
    }


    private void initNotify(final FishNotifyBean notify) {
        // rlNotify is null once the view is unbound, so a response arriving after onDestroyView
        // skips the bar.
        if (notify != null && rlNotify != null) {
            rlNotify.setVisibility(View.VISIBLE);
            tvMessage.setText(notify.content);
            // Only type 1 makes the button clickable; types 0 and 2 only label it, and any other
            // type hides it.
            tvMessageBtn.setClickable(false);
            if (notify.type == 0) {
                tvMessageBtn.setText("去付费");
            } else if (notify.type == 2) {
                tvMessageBtn.setText("去补交");
            } else if (notify.type == 1) {
                tvMessageBtn.setText("知道了");
                tvMessageBtn.setClickable(true);
                tvMessageBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hides the bar at once and reports the notice as read; the result of that
                        // request is ignored.
                        rlNotify.setVisibility(View.GONE);
                        setNotifyRead(notify);
                    }
                });
            } else {
                tvMessageBtn.setVisibility(View.GONE);
            }

            // Tapping the bar opens the notice's url whatever its type.
            rlNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DispatchUtils.open(getActivity(), notify.url, false, false);
                }
            });
        } else {
            if (rlNotify != null) {
                rlNotify.setVisibility(View.GONE);
            }
        }

    }

    private void setNotifyRead(FishNotifyBean notify) {
        FundTradeService.setFishPlanNotifyRead(notify.notify_id, new DefaultHttpResponseHandler<ReceiveHeader>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, ReceiveHeader receiveHeader) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why initNotify and dismissLoading check them before use.
        unbinder.unbind();
    }

    public void showLoading() {
        if (fragment == null) {
            fragment = LoadingDialogFragment.newInstance();
        }
        // The cast assumes the host is MainActivity.
        MainActivity activity = (MainActivity) getActivity();

        // The isAdded check keeps the reused dialog from being added twice, and
        // commitAllowingStateLoss lets it show even after the host has saved its state.
        if (activity != null && !fragment.isAdded() && !activity.isFinishing()) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(fragment, getClass().getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    public void dismissLoading() {
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
        // The layout is null after unbinding, and only a running refresh spinner is stopped.
        if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the adapter's timers so onTimerFinish does not start loads after the fragment is
        // gone.
        mAdapter.cancelAllTimers();
        super.onDestroy();
    }

    @Override
    public void onTimerFinish() {
        // A plan-only reload: cached articles are reused and no loading dialog appears.
        loadData(false);
    }

    /**
     * 重新显示时上报页面浏览并刷新数据
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            SensorsAPIWrapper.trackViewScreenFragment(this);
            // Without a network the last shown data stays as it is.
            if (isNetworkAvaiable()) {
                loadData(false);
            }
        }
    }
}
