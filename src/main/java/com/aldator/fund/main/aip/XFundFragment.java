/*
 * Shows an X fund card followed by its news articles, reusing the list, adapter and refresh views
 * of FishPlanFragment. loadData fetches the fund into xFundBean; on refresh it then calls
 * loadArticles, which fetches "x_fund_news" articles and renders, so card and articles appear
 * together. Without refresh the card is rendered at once with whatever articles were stored
 * before. Each render rebuilds dataList from scratch, and item child clicks are routed by view id.
 */
package com.aldator.fund.main.aip;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.fund.activity.ArticleListActivity;
import com.aldator.oldpage.base.FundApplication;
import com.aldator.fund.domain.FishTabInfo;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetXFundBean;
import com.aldator.fund.domain.network.LoginRouter;
import com.aldator.fund.domain.network.TargetArticleItemBean;
import com.aldator.fund.domain.network.XFundBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.FundTradeService;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.fund.utils.DispatchUtils;

import java.util.ArrayList;

public class XFundFragment extends FishPlanFragment {


    /**
     * Fund from the last get_xfund_info response, kept so the render after the articles arrive can
     * use it.
     */
    XFundBean xFundBean;


    @Override
    public void setTitleText(TextView text) {
        text.setText("X基金");
        // Sets both the passed view and the base class's tv_main_title.
        tv_main_title.setText("X基金");
    }

    @Override
    public void loadDatas() {
        loadData(true);
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // response.data is stored even if null, and then rendering is skipped; a failed request
        // only dismisses loading and leaves the list unchanged.
        FundTradeService.get_xfund_info(new DefaultHttpResponseHandler<GetXFundBean>() {
            @Override
            public void onSuccess(int statusCode, GetXFundBean response) {
                xFundBean = response.data;
                if (isRefresh) {
                    loadArticles();
                } else {
                    setXfundData(xFundBean);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                dismissLoading();
            }

            @Override
            public void onFinish() {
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
                        loadDatas();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void loadArticles() {
        // Renders even when success is false, keeping the old articles; on failure nothing is
        // rendered, and onFinish clears loading in every case.
        ServiceService.getTargetArticles("x_fund_news", "1", "2", new DefaultHttpResponseHandler<TargetArticleItemBean>() {

            @Override
            public void onSuccess(int statusCode, TargetArticleItemBean response) {
                if (response != null) {
                    if (response.success) {
                        mArticleItemBeans = response.data;
                    }
                }
                setXfundData(xFundBean);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }


    /**
     * Appends one FishTabInfo(1) per article; only the first has isShowTitle, e.g. three articles
     * give true, false, false, so the section title shows once.
     */
    private void setArticleData() {
        if (mArticleItemBeans != null && mArticleItemBeans.size() > 0) {
            for (int i = 0; i < mArticleItemBeans.size(); i++) {
                FishTabInfo info = new FishTabInfo(1);
                info.isShowTitle = i == 0 ? true : false;
                info.article = mArticleItemBeans.get(i);
                dataList.add(info);
            }
        }
    }


    private void setXfundData(XFundBean xfund) {
        // A new list each time prevents entries piling up on repeated renders; the fund entry,
        // when present, always comes first.
        dataList = new ArrayList<>();
        if (xfund != null) {
            FishTabInfo info = new FishTabInfo(3);
            info.xfund = xfund;
            dataList.add(info);
        }

        setArticleData();
        mAdapter.setData(dataList);
    }


    @Override
    public OnItemChildClickListener getListener() {
        return new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Exceptions thrown by any branch below are caught and ignored, so a tap on an
                // item lacking the needed data does nothing.
                FishTabInfo item = (FishTabInfo) adapter.getItem(position);
                try {
                    switch (view.getId()) {
                        case R.id.btn_purchase:
                            // Purchase requires login, sending logged-out users to login with
                            // ROUTER_PRE and ROUTER_DEFAULT; tapping the item container opens the
                            // same link without this check.
                            if (!FundApplication.isLogin()) {
                                toLogin(LoginRouter.ROUTER_PRE.getValue(), LoginRouter.ROUTER_DEFAULT.getValue());
                                return;
                            }
                            DispatchUtils.open(getActivity(), item.xfund.getCenter().getLink(), false, false);
                            break;
                        case R.id.ll_item_container:
                            DispatchUtils.open(getActivity(), item.xfund.getCenter().getLink(), false, false);
                            break;
                        case R.id.tv_more:
                            ArticleListActivity.invoke(getContext(), "x_fund_news");
                            break;
                        case R.id.rl_item_article:
                            DispatchUtils.open(getActivity(), item.article.url, false, false);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        };
    }
}
