/*
 * Shows a paged list of article items fetched from ServiceService.getTargetArticles and opens an
 * item's url on tap. setUpView reads the type extra, attaches an empty adapter and requests page
 * 1; the scroll listener calls load again whenever a downward scroll reaches the bottom. The
 * fields page, loading and hasMore are shared between load and its response callbacks. loading
 * blocks overlapping requests, hasMore stops paging after a short page, and page advances only
 * after a successful response.
 */
package com.aldator.fund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.R;
import com.aldator.fund.adapter.ArticleListAdapter;
import com.aldator.fund.base.BaseFragmentActivity;
import com.aldator.fund.domain.network.ErrorInfo;
import com.aldator.fund.domain.network.TargetArticleItemBean;
import com.aldator.fund.network.DefaultHttpResponseHandler;
import com.aldator.fund.network.service.ServiceService;
import com.aldator.fund.utils.DispatchUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * All articles of one slot (extra "type"; none = the target articles), 20 a page: scrolling to
 * the end loads the next page, a tap opens the article.
 */
public class ArticleListActivity extends BaseFragmentActivity {

    private static final String EXTRA_TYPE = "type";
    private static final int LIMIT = 20;

    private RecyclerView recyclerView;
    private ArticleListAdapter adapter;
    private String type;
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;

    public static void invoke(Context context) {
        invoke(context, "");
    }

    public static void invoke(Context context, String type) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_article_list_java);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findViewId() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    }

    @Override
    protected void setUpView() {
        type = getIntent().getStringExtra(EXTRA_TYPE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ArticleListAdapter(new ArrayList<TargetArticleItemBean>());
        recyclerView.setAdapter(adapter);
        load();
    }

    @Override
    protected void setListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter a, View view, int position) {
                TargetArticleItemBean item = (TargetArticleItemBean) a.getItem(position);
                if (item != null) {
                    DispatchUtils.open(ArticleListActivity.this, item.url, false, false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the list is at its bottom. Several such events during one request are
                // absorbed by the loading flag in load.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    load();
                }
            }
        });
    }

    private void load() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        ServiceService.getTargetArticles(type, "" + page, "" + LIMIT, new DefaultHttpResponseHandler<TargetArticleItemBean>() {
            @Override
            public void onSuccess(int statusCode, TargetArticleItemBean bean) {
                // A response that is null, unsuccessful or without data leaves page and hasMore
                // unchanged, so the next scroll to the bottom asks for the same page again.
                if (bean != null && bean.success && bean.data != null) {
                    adapter.addData(bean.data);
                    // A page shorter than LIMIT ends paging; e.g. 13 items set hasMore to false.
                    // Exactly 20 allows one more request, and if that returns an empty list, 0 >=
                    // 20 stops it.
                    hasMore = bean.data.size() >= LIMIT;
                    page++;
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo errorInfo) {
                showMessage(getString(R.string.network_error_java));
            }

            @Override
            public void onFinish() {
                // loading is cleared only here; until this runs, every load call returns early.
                loading = false;
            }
        });
    }
}
