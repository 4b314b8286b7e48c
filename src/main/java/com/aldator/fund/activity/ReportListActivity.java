/*
 * Shows a paged, pull-to-refresh list of news reports for one product, opened through invoke with
 * the product code and name as extras. setUpView builds the list and adapter and fetches the first
 * page. setListener maps a top pull to a fresh load and a bottom pull to the next page.
 * getArticlelist shares two pieces of state with those paths: since_id, the cursor from the last
 * response, and isUpdate, whether another page may exist. Tapping an item marks it read in the
 * local database, opens its detail screen and records an analytics event.
 */
package com.aldator.fund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.aldator.fund.R;
import com.aldator.fund.adapter.ReportListAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.db.dao.DBService;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.GetReportNewsBean;
import com.aldator.fund.domain.network.ReportNewsListBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.oldpage.utils.MathUtils;
import com.aldator.fund.utils.PopupUtils;
import com.aldator.fund.wrapper.SensorsAPIWrapper;

import java.util.ArrayList;

public class ReportListActivity extends BaseFragmentActivity {
    /**
     * Starts true so the first bottom pull requests a page; it is set false once a response brings
     * back a short or empty page.
     */
    public boolean isUpdate = true;
    /**
     * Paging cursor sent with each request; empty asks for the first page, and each successful
     * response replaces it with the cursor it returns.
     */
    String since_id = "";
    ReportListAdapter mAdapter;
    String productCode;
    String productName;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;

    @BindView(R.id.title_item_message)
    TextView titleItemMessage;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;



    /**
     * The extras are keyed productCode and productName, the same keys onCreate reads back.
     */
    public static void invoke(Context context,
                              String productCode,
                              String productName) {
        Intent intent = new Intent(context, ReportListActivity.class);
        intent.putExtra("productName", productName);
        intent.putExtra("productCode", productCode);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_report_list);
        // Views are bound and both extras read before super.onCreate, so they are already set
        // while that call runs; setUpView uses recyclerview and productCode.
        ButterKnife.bind(this);
        productCode = getIntent().getStringExtra("productCode");
        productName = getIntent().getStringExtra("productName");
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    @Override
    protected void findViewId() {

    }

    @Override
    protected void setUpView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and setUnReadList gives it this product's unread set
        // before the first page arrives.
        mAdapter = new ReportListAdapter(null);
        mAdapter.setUnReadList(productCode);
        recyclerview.setAdapter(mAdapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, int position) {
                // The item is read from the same adapter that reported the position; a null item
                // makes the tap do nothing.
                ReportNewsListBean articlelistBean = (ReportNewsListBean) mAdapter.getItem(position);
                if (articlelistBean != null) {
                    // The row is redrawn as read only when the database call returns true, but the
                    // detail screen opens either way.
                    if (DBService.setReadByNewsId(articlelistBean.news_id)) {
                        if (mAdapter != null) {
                            // 设置已读
                            mAdapter.unReadList.remove(articlelistBean.news_id);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    Bundle bundle = new Bundle();
                    // Concatenating with an empty string puts news_id into the bundle as a String,
                    // whatever its declared type.
                    bundle.putString("news_id", articlelistBean.news_id + "");
                    toIntent(InvestNewsDetailActivity.class,bundle);
                    trackTrendsClick(articlelistBean);
                }
            }
        });
        titleItemMessage.setText("持仓动态");
        // This loading popup is hidden in the request's onFinish.
        PopupUtils.showLoading(this);
        getArticlelist(true);
    }

    /**
     * 记录投资动态点击统计
     */
    private void trackTrendsClick(ReportNewsListBean articlelistBean) {
        // The type property joins the product name with a fixed suffix, so events from different
        // products are told apart.
        SensorsAPIWrapper.track("TrendsItemClick",
                "type", productName + "动态",
                "item_title", articlelistBean.title,
                "item_id",articlelistBean.news_id);
    }

    @Override
    protected void setListener() {
        // 下拉刷新
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
                switch (swipyRefreshLayoutDirection) {

                    case TOP://刷新
                        // Clearing the cursor makes a top pull fetch from the start, and isRefresh
                        // true makes the response replace the list rather than append to it.
                        since_id = "";
                        getArticlelist(true);
                        break;
                    case BOTTOM://加载
                        // With isUpdate false no request is made, so the spinner is stopped here
                        // because no callback will stop it.
                        if (isUpdate) {
                            getArticlelist(false);
                        } else {
                            showMessage("没有更多了");
                            if (mSwipyRefreshLayout != null && mSwipyRefreshLayout.isRefreshing()) {
                                mSwipyRefreshLayout.setRefreshing(false);
                            }
                        }
                        break;

                }
            }
        });
    }

    private void getArticlelist(final boolean isRefresh) {
        // Requests a page of 20 items after since_id; isRefresh decides in the callback whether
        // the page replaces or extends the adapter data.
        ServiceService.report_news_list(productCode, "20", since_id, new DefaultHttpResponseHandler<GetReportNewsBean>() {
            @Override
            public void onSuccess(int statusCode, GetReportNewsBean response) {
                // Stopped first so the spinner ends even when the response is null or reports
                // failure, in which case the list and cursor stay as they were.
                mSwipyRefreshLayout.setRefreshing(false);
                if (response == null || !response.success) {
                    return;
                }
                if (response.data != null) {
                    since_id = response.data.since_id;
                    ArrayList<ReportNewsListBean> articles = response.data.news;

                    // setUnReadList runs after the save, so it reads the unread set with this page
                    // already stored.
                    DBService.saveNewsList(articles, productCode);
                    mAdapter.setUnReadList(productCode);

                    if (articles != null && articles.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        // A full page keeps paging on: 20 items, remainder 0 against 20, leave
                        // isUpdate true; any other size turns it off.
                        if (MathUtils.getRemainder(articles.size(), 20) == 0) {
                            isUpdate = true;
                        } else {
                            isUpdate = false;
                        }
                        if (isRefresh) {
                            mAdapter.setNewData(articles);
                        } else {
                            mAdapter.addData(articles);
                        }
                    } else {
                        // An empty page shows the empty view only on a refresh; during a bottom
                        // load the existing rows stay and paging stops.
                        if (isRefresh) {
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                        isUpdate = false;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                mSwipyRefreshLayout.setRefreshing(false);
                // The empty view appears on failure only when nothing is listed, so a failed
                // load-more keeps the rows already shown.
                if (mAdapter.getData().isEmpty()) {
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Hides the popup shown in setUpView; later pulls reach this call too.
                PopupUtils.hideLoading();
            }
        });
    }


    @OnClick(R.id.title_item_back)
    public void onViewClicked() {
        finish();
    }


}
