/*
 * Runs the fund search screen: it loads a list of hot funds and live-searches funds as the user
 * types. Typed text goes through a debounced flow into RequestSearchViewModel, whose LiveData
 * results are observed in createObserver and pushed into two adapters. The screen's own state,
 * such as whether results are visible, lives in mViewModel, which is bound to the layout. Tapping
 * an item in either list opens that fund's ym_url through DispatchUtils.
 */
package com.aldator.fund.ui.search

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lcgc.mvvm.ext.parseState
import com.aldator.fund.R
import com.aldator.fund.databinding.ActivitySearchFundBinding
import com.aldator.fund.entity.HotFundBean
import com.aldator.fund.ext.init
import com.aldator.fund.ext.onTextChangedFlow
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.ui.search.adapter.HotFundAdapter
import com.aldator.fund.ui.search.adapter.SearchFundAdapter
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.viewmodel.request.RequestSearchViewModel
import com.aldator.fund.viewmodel.state.SearchFundViewModel
import com.aldator.fund.weight.divider.HorizontalDividerItemDecoration
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * 搜索基金Activity
 */
class SearchFundActivity : BaseActivity<SearchFundViewModel, ActivitySearchFundBinding>() {
    /**
     * Issues the hot-fund and search requests; its results are observed in createObserver, apart
     * from the page state held in mViewModel.
     */
    private val requestSearchViewModel: RequestSearchViewModel by viewModels()

    /**
     * Both adapters start empty and are filled only by setList calls in createObserver.
     */
    private val hotFundAdapter: HotFundAdapter by lazy { HotFundAdapter(arrayListOf()) }
    private val searchFundAdapter: SearchFundAdapter by lazy { SearchFundAdapter(arrayListOf()) }

    override fun getPageTitle(): String {
        return "搜索页"
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // Runs in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            // Typing "abc" quickly sends a single search for "abc" once typing pauses for 200 ms;
            // empty text and a repeat of the last query are dropped.
            mDatabind.etSearch.onTextChangedFlow()
                .debounce(200)
                .filter {
                    it.isNotEmpty()
                }
                .distinctUntilChanged()
                .catch { exception ->
                    showMsg(exception.message)
                }
                .collect {
                    requestSearchViewModel.searchFunds(it)
                }
        }

        // Row direction with start justification lays hot funds out as wrapping, left-aligned
        // tags.
        val flexboxLayoutManager = FlexboxLayoutManager(activity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        mDatabind.rvHotFunds.init(flexboxLayoutManager, hotFundAdapter, false)

        mDatabind.rvSearchFunds.init(
            LinearLayoutManager(activity),
            searchFundAdapter
        ).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(
                mDatabind.rvSearchFunds.context
            )
                .colorResId(R.color.color_F4F4F4)
                .sizeResId(R.dimen.item_default_divider_height)
                .build()
        )

        hotFundAdapter.setOnItemClickListener { adapter, view, position ->
            val hotFundBean = adapter.getItem(position) as HotFundBean
            DispatchUtils.open(activity, hotFundBean.ym_url, false, false)
        }

        // Search results are also read as HotFundBean, so both lists open a fund the same way.
        searchFundAdapter.setOnItemClickListener { adapter, view, position ->
            val hotFundBean = adapter.getItem(position) as HotFundBean
            DispatchUtils.open(activity, hotFundBean.ym_url, false, false)
        }
    }

    override fun loadDataFromNetwork(isRefresh: Boolean) {
        requestSearchViewModel.getHotFunds()
    }

    override fun createObserver() {
        requestSearchViewModel.hotFundResultState.observe(this) {
            // parseState routes the result to the success block or to the error block that shows
            // errorMsg.
            parseState(it, {
                hotFundAdapter.setList(it)
            }, {
                showMsg(it.errorMsg)
            })
        }
        requestSearchViewModel.searchResultState.observe(this) {
            parseState(it, {
                // A null or empty result hides the result area, for example an empty list sets it
                // to GONE.
                mViewModel.searchResultVisible.set(if (it.isNullOrEmpty()) View.GONE else View.VISIBLE)
                searchFundAdapter.setList(it)
            }, {
                showMsg(it.errorMsg)
            })
        }
    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    fun closePage(view: View) {
        finish()
    }
}
