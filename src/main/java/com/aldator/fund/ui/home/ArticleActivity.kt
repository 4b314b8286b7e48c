/*
 * Shows a list of articles of one type, taken from the launching intent, and opens an article's
 * url when its row is tapped. initView sets up the toolbar, the retry callback, the list, paging
 * and clicks. Every load goes through loadDataFromNetwork, which hands the refresh flag and type
 * to RequestArticleViewModel.getArticle. createObserver passes each articlesDataState value to
 * loadListData together with the adapter and loadsir. Retry asks for a refresh (true), and
 * scrolling to the end asks for the next page (false).
 */
package com.aldator.fund.ui.home

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldator.fund.R
import com.aldator.fund.databinding.ActivityArticleBinding
import com.aldator.fund.entity.ArticleBean
import com.aldator.fund.ext.init
import com.aldator.fund.ext.initClose
import com.aldator.fund.ext.loadListData
import com.aldator.fund.ext.loadServiceInit
import com.aldator.fund.ext.showLoading
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.ui.home.adapter.ArticleAdapter
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.viewmodel.request.RequestArticleViewModel
import com.aldator.fund.viewmodel.state.ArticleViewModel
import com.aldator.fund.weight.divider.HorizontalDividerItemDecoration

class ArticleActivity : BaseActivity<ArticleViewModel, ActivityArticleBinding>() {

    private val requestArticleViewModel: RequestArticleViewModel by viewModels()

    private var type: String? = null

    private val articleAdapter: ArticleAdapter by lazy { ArticleAdapter(ArrayList()) }

    override fun initView(savedInstanceState: Bundle?) {
        // May be null when the extra is absent; it is passed unchanged to getArticle.
        type = intent.getStringExtra("type")
        // Falls back to an empty title when the extra is missing.
        val title = intent.getStringExtra("title") ?: ""
        mDatabind.toolbar.toolbar.initClose(title) {
            finish()
        }
        // On retry the loading state is shown first, then a full refresh is requested.
        loadsir = mDatabind.rvArticle.loadServiceInit {
            //点击重试时触发的操作
            loadsir.showLoading()
            loadDataFromNetwork(true)
        }
        //recyclerView的初始化
        mDatabind.rvArticle.init(LinearLayoutManager(activity), articleAdapter)
            .addItemDecoration(
                HorizontalDividerItemDecoration.Builder(activity)
                    .colorResId(R.color.color_ECECEC).sizeResId(R.dimen.item_divider_height_1dp)
                    .build()
            )
        // Passing false makes the request continue the current list instead of reloading it.
        articleAdapter.loadMoreModule.setOnLoadMoreListener {
            loadDataFromNetwork(false)
        }
        articleAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as ArticleBean
            // The cast holds because the adapter only ever holds ArticleBean items.
            DispatchUtils.open(activity, bean.url, false, false)
        }
    }

    override fun loadDataFromNetwork(isRefresh: Boolean) {
        requestArticleViewModel.getArticle(isRefresh, type)
    }

    override fun createObserver() {
        // Each state emitted by the request view model, whether from a refresh or a next page, is
        // rendered through the same adapter and load service.
        requestArticleViewModel.articlesDataState.observe(this@ArticleActivity) { state ->
            state.loadListData(articleAdapter, null, loadsir)
        }
    }
}
