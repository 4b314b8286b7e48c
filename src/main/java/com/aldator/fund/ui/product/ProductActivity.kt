/*
 * Shows a single list of every product loaded from the network, with a footer intro and
 * pull-to-refresh. initView hooks the load-state wrapper's retry and the swipe refresh to
 * loadDataFromNetwork, which asks RequestProductViewModel for all products. createObserver watches
 * productResult: a success goes to setData, which wraps each product in a MultiProductBean row and
 * picks the empty or success state, while a failure stops the spinner and shows the error message.
 * Tapping a row opens its url through DispatchUtils and records a ProductClick event.
 */
package com.aldator.fund.ui.product

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.lcgc.mvvm.ext.parseState
import com.aldator.fund.R
import com.aldator.fund.databinding.ActivityProductBinding
import com.aldator.fund.entity.MultiProductBean
import com.aldator.fund.entity.ProductBean
import com.aldator.fund.ext.init
import com.aldator.fund.ext.initClose
import com.aldator.fund.ext.loadServiceInit
import com.aldator.fund.ext.showEmpty
import com.aldator.fund.ext.showLoading
import com.aldator.fund.ext.stripUnderlines
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ui.base.BaseActivity
import com.aldator.fund.ui.product.adapter.ProductAdapter
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.wrapper.SensorsAPIWrapper
import com.aldator.fund.viewmodel.request.RequestProductViewModel
import com.aldator.fund.viewmodel.state.ProductViewModel

import org.json.JSONException
import org.json.JSONObject

class ProductActivity : BaseActivity<ProductViewModel, ActivityProductBinding>() {

    /**
     * A separate view model from mViewModel; it makes the request and owns the productResult data
     * that createObserver watches.
     */
    private val requestProductViewModel: RequestProductViewModel by viewModels()

    /**
     * Starts empty; each successful load replaces its whole list in setData.
     */
    private val productAdapter by lazy { ProductAdapter(arrayListOf()) }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.toolbar.toolbar.initClose("全部产品"){
            finish()
        }

        // loadsir is assigned here and used by setData and the error branch, so initView has to
        // run before any result arrives; a retry shows loading before it reloads.
        loadsir = mDatabind.swipeRefresh.loadServiceInit {
            loadsir.showLoading()
            loadDataFromNetwork(true)
        }

        mDatabind.swipeRefresh.init {
            loadDataFromNetwork(true)
        }

        mDatabind.rvProducts.init(LinearLayoutManager(getActivity()),productAdapter)
        // footerIntro is read once, when the footer is inflated.
        productAdapter.addFooterView(layoutInflater.inflate(R.layout.item_footer_intro, null).apply {
            findViewById<TextView>(R.id.tv_footer_intro)?.stripUnderlines(mViewModel.footerIntro.get())
        })

        productAdapter.setOnItemClickListener { adapter, view, position ->
            val item : MultiProductBean = adapter.getItem(position) as MultiProductBean
            // Rows whose product is null ignore the tap: nothing opens and nothing is tracked.
            item.product?.let {
                DispatchUtils.open(getActivity() as Activity,it!!.url, false, false)
                SensorsAPIWrapper.track(
                        "ProductClick",
                        "title", "全部产品",
                        "page_name", "全部产品",
                        "content",it!!.product_name,
                        "url", it!!.url,
                )
            }
        }
    }

    /**
     * isRefresh is ignored, so every call reloads the full list.
     */
    override fun loadDataFromNetwork(isRefresh: Boolean) {
        requestProductViewModel.getAllProducts()
    }

    override fun createObserver() {
        requestProductViewModel.productResult.observe(this){ data ->
            parseState(data, {
                // A null success payload leaves the rows, the spinner and the load state as they
                // were.
                if (it != null) {
                    setData(it)
                }
                // This flat reply is not cached: the product tab's key "tab_product_products" holds categories.
            },{
                // A failure shows the success state instead of an error page, so rows from an
                // earlier load stay visible under the message.
                mDatabind.swipeRefresh.isRefreshing = false
                loadsir.showSuccess()
                showMsg(it.errorMsg)
            })
        }
    }


    /**
     * For example, a product_list of three products gives three rows, each MultiProductBean(null,
     * product); a null or empty list clears the rows and shows the empty state.
     */
    fun setData(data: ProductBean) {
        var products = ArrayList<MultiProductBean>()
        data.product_list?.forEach {
            products.add(MultiProductBean(null, it))
        }
        mDatabind.swipeRefresh.isRefreshing = false
        productAdapter.setList(products)
        if (products.isEmpty()) {
            loadsir.showEmpty()
        } else {
            loadsir.showSuccess()
        }
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsAPIWrapper.getJSONObject(
            "\$title", "全部产品",
            "\$screen_name", javaClass.name
        )
    }

    override fun getScreenUrl(): String {
        return "jijindou://all_product"
    }
}
