/*
 * Shows an investment tab as a paged list: a header, one tools row at the top and article cards
 * below, with pull-down to reload and pull-up to load more. The first reveal of the fragment calls
 * loadData, which fetches the tools, starts a new dataList with the tools item at index 0, then
 * calls loadArticle(true) to append the first article page and hand the list to the adapter. Later
 * pages append to the same dataList, tracked by page and hasMore. A loading dialog is shown when
 * loadData starts and dismissed when the article request finishes or the tools request fails;
 * liking an article toggles it on the server and then updates the card locally.
 */
package com.aldator.fund.main.invest;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.aldator.fund.domain.InvestTabListInfo;
import com.aldator.fund.domain.network.CommenAdConfig;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.InvestArticleItemBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.ToolsBean;
import com.aldator.fund.fragment.LoadingDialogFragment;
import com.aldator.fund.main.activity.MainActivity;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.HomeService;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestFragment extends BaseFragment {

    private InvestTabListAdapter mAdapter;

    private SwipyRefreshLayout mSwipyRefreshLayout;
    private RecyclerView recyclerview;

    private View rlMainTitle;
    private BaseFragmentActivity activity;

    private LoadingDialogFragment fragment;
    private View view;
    private ViewGroup rlRootContainer;
    /**
     * Backing list shared by loadData, loadArticle and the adapter; it stays null until the tools
     * request first succeeds, which the bottom-refresh handler uses to choose a full load.
     */
    private List<InvestTabListInfo> dataList;
    /**
     * Stays 0 until onHiddenChanged starts the first automatic load, then becomes 1 so that later
     * reveals don't reload.
     */
    private int isUpdate = 0;
    /**
     * Page of articles last requested, starting at 1; reset on refresh and incremented before each
     * load-more request.
     */
    private int page= 1;
    /**
     * Page size sent with each request, and also the test for hasMore: a full page of 20 means
     * more may follow.
     */
    private int limit = 20;
    private boolean hasMore = true;
    private LinearLayoutManager mLayoutManager;
    /**
     * Tracks whether the floating title bar is currently shown, so that scrolling doesn't set it
     * visible over and over.
     */
    boolean isTitleVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_invest, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // findViewId reads view, so it must be stored before that method runs.
        view = getView();
        activity = (BaseFragmentActivity) getActivity();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        rlRootContainer = (ViewGroup) view.findViewById(R.id.rl_root_container);
        rlMainTitle = view.findViewById(R.id.rl_main_title);
        mSwipyRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipyrefreshlayout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll events are ignored unless the fragment is visible to the user.
                if(!getUserVisibleHint())return;
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                // Position 0 is the header added below, which carries its own title, so the
                // floating title bar is hidden there; any later position shows it, but only on the
                // first step after leaving the top.
                if(firstVisibleItemPosition == 0 ){
                    isTitleVisible = false;
                    rlMainTitle.setVisibility(View.GONE);
                }else{
                    if(!isTitleVisible) {
                        isTitleVisible = true;
                        rlMainTitle.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                InvestTabListInfo info = (InvestTabListInfo) adapter.getItem(position);
                // type 2: article item
                if(info.getItemType() == 2){
                    // Tapping an article opens its url through DispatchUtils; taps on the tools
                    // row (type 1) do nothing here.
                    String url = info.investArticle.url;
                    DispatchUtils.open(getActivity(), url, false, false);

                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final InvestTabListInfo item = (InvestTabListInfo) adapter.getItem(position);
                int id = view.getId();

                switch (id){
                    case R.id.ll_favor:
                        // Liking needs a login; otherwise the login flow starts with the default
                        // routes and no request is sent.
                        if(FundApplication.isLogin()){
                            favorIt(item);
                        }else{
                            toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                        }
                        break;

                }
            }
        });
        // Created with no data; the list arrives later through setNewData in loadArticle.
        mAdapter = new InvestTabListAdapter(getActivity(), null);
        View headerView = View.inflate(getActivity(), R.layout.layout_tab_header, null);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        tvTitle.setText("投资服务");
        mAdapter.addHeaderView(headerView);
        recyclerview.setAdapter(mAdapter);
    }

    private void favorIt(final InvestTabListInfo item) {
        // The requested state is the opposite of the current liked flag, so each tap toggles it.
        ServiceService.articleLike(item.investArticle.id, !item.investArticle.liked, new DefaultHttpResponseHandler<InvestArticleItemBean>() {
            @Override
            public void onSuccess(int statusCode, InvestArticleItemBean response) {

                // The count is adjusted before liked is flipped because the branch reads the old
                // state: liked false with like_no 7 becomes liked true with 8. A failed request
                // leaves the card as it was.
                if(!item.investArticle.liked){
                    item.investArticle.like_no = item.investArticle.like_no + 1;
                }else{
                    item.investArticle.like_no = item.investArticle.like_no - 1;
                }
                item.investArticle.liked = !item.investArticle.liked;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });
    }

    @Override
    protected void setListener() {
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
//                        refresh
                        loadData();
                        break;
                    case BOTTOM:
                        // dataList is still null if no load has succeeded yet, so pull-up then
                        // does a full load instead of paging.
                        if(dataList == null){
                            loadData();
                        }else{
                            loadArticle(false);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected CommenAdConfig getPageAdConfig() {
        CommenAdConfig commenAdConfig = new CommenAdConfig("p_tab_prefer_new", null);
        return commenAdConfig;
    }

    @Override
    protected ViewGroup getContentView() {
        // Root view handed to the base class as this page's content container.
        return rlRootContainer;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            SensorsAPIWrapper.trackViewScreenFragment(InvestFragment.this);
            // Loads only on the first reveal while the network is up; if offline, isUpdate stays 0
            // and the next reveal tries again.
            if(isUpdate == 0 && isNetworkAvaiable()){
                isUpdate = 1;
                loadData();
            }
        }
    }

    private void loadData() {
        showLoading();
            HomeService.getHomeTools(new DefaultHttpResponseHandler<ToolsBean>() {
                @Override
                public void onSuccess(int statusCode, ToolsBean response) {
                    // A fresh list replaces any old one, so a pull-down refresh drops earlier
                    // pages instead of appending to them.
                    dataList = new ArrayList<>();
                    // type 1: tools item
                    InvestTabListInfo info = new InvestTabListInfo(1);
                    info.tool_list = response.data;
                    dataList.add(0, info);
                    // Articles are requested only after the tools arrive, so the tools item always
                    // comes first; the dialog stays up until that request finishes.
                    loadArticle(true);
                }

                @Override
                public void onFinish() {



                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {
                    dismissLoading();

                }
            });
    }

    private void loadArticle(final boolean isRefresh) {
        // A refresh restarts at page 1; a load-more bumps page first, or stops with a message and
        // turns off the spinner when the last response was short.
        if(isRefresh){
            page = 1;
            hasMore = true;
        }else{
            if(!hasMore){
                showMessage("没有更多了");
                if(mSwipyRefreshLayout!=null && mSwipyRefreshLayout.isRefreshing()){
                    mSwipyRefreshLayout.setRefreshing(false);
                }
                return ;
            }else{
                page ++;
            }
        }
        String slot = "inv_service";
        ServiceService.getHomeArticles(slot, "" + page, "" + limit, new DefaultHttpResponseHandler<InvestArticleItemBean>() {
            @Override
            public void onSuccess(int statusCode, InvestArticleItemBean response) {
                if(response.success && response.data != null){
                    // A page shorter than limit ends paging: 20 items keeps hasMore true, while 13
                    // sets it false.
                    hasMore = response.data.size() == limit;
                    for (InvestArticleItemBean item : response.data) {
                        InvestTabListInfo info = new InvestTabListInfo(2);
                        info.investArticle = item;
                        dataList.add(info);
                    }
                    // On refresh the list is set on the adapter; on load-more only a change notice
                    // follows the append.
                    if(isRefresh){
                        mAdapter.setNewData(dataList);
                    }else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {

                // Runs after both success and failure, so the dialog and the refresh spinner are
                // cleared either way.
                dismissLoading();
                if(mSwipyRefreshLayout!=null && mSwipyRefreshLayout.isRefreshing()){
                    mSwipyRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });
    }

    public void showLoading(){
        // One dialog instance is reused; it is added only if it is not already added and the host
        // activity is alive, and commitAllowingStateLoss lets the add go through even after the
        // activity has saved its state.
        if(fragment==null){
            fragment= LoadingDialogFragment.newInstance();
        }
        MainActivity mainActivity = (MainActivity) getActivity();
        if(mainActivity!=null && !fragment.isAdded() && !mainActivity.isFinishing()){
            FragmentTransaction ft= getFragmentManager().beginTransaction();
            ft.add(fragment, this.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }

    public void dismissLoading(){
        // Also stops the pull-refresh spinner, so a failed tools request doesn't leave it
        // spinning.
        if(fragment!=null){
            fragment.dismissAllowingStateLoss();
        }
        if(mSwipyRefreshLayout!=null && mSwipyRefreshLayout.isRefreshing()){
            mSwipyRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Tracking properties: the page title and this class's full name.
        return SensorsAPIWrapper.getJSONObject(new Object[]{"$title", "投资服务", "$screen_name", this.getClass().getName()});
    }

    @Override
    public String getScreenUrl() {
        return "jijindou://invest";
    }
}
