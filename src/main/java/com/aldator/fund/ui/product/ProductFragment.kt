/*
 * Shows a product screen with an ad banner on top, a tab indicator of product categories, and a
 * list that mixes category header rows with product rows. Requests go out through
 * RequestProductViewModel, and createObserver routes banner results to setBanner and product
 * results to setData. setData rebuilds tabTitles and the flattened row list. The indicator and the
 * list are kept in step both ways: a tab click scrolls the list, and list scrolling moves the
 * indicator through changeIndex. tabTitles, lastTab and the adapter's data are shared by the tab
 * click handler, the scroll listener and setData, so setData must refill tabTitles before the
 * navigator is notified.
 */
package com.aldator.fund.ui.product

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lcgc.mvvm.ext.parseState
import com.lcgc.mvvm.util.putExtras
import com.aldator.fund.R
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.databinding.FragmentProductBinding
import com.aldator.fund.entity.CommenAdBean
import com.aldator.fund.entity.MultiProductBean
import com.aldator.fund.entity.ProductBean
import com.aldator.fund.ext.bindRecyclerView
import com.aldator.fund.ext.init
import com.aldator.fund.ext.loadServiceInit
import com.aldator.fund.ext.showEmpty
import com.aldator.fund.ext.showError
import com.aldator.fund.ext.showLoading
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ext.smoothSnapToPosition
import com.aldator.fund.ext.stripUnderlines
import com.aldator.fund.ui.base.BaseFragment
import com.aldator.fund.ui.product.adapter.ProductAdapter
import com.aldator.fund.ui.search.SearchFundActivity
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.wrapper.SensorsAPIWrapper
import com.aldator.fund.viewmodel.request.RequestProductViewModel
import com.aldator.fund.viewmodel.state.ProductViewModel
import com.aldator.oldpage.domain.CommenAdConfig
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import org.json.JSONObject

class ProductFragment : BaseFragment<ProductViewModel, FragmentProductBinding>() {

    private var currentItem: Int = 0
    /**
     * Tab index last taken from a product row's tabIndex in the scroll listener. It starts at 0,
     * and changeIndex calls made elsewhere do not update it.
     */
    var lastTab :Int = 0
    private val requestProductViewModel: RequestProductViewModel by viewModels()

    /**
     * One adapter instance serves for the fragment's life; setData swaps its rows through setList
     * and keeps the footers added in initView.
     */
    internal val productAdapter by lazy { ProductAdapter(arrayListOf()) }

    /**
     * The same list object is handed to the indicator binding in initView and is cleared and
     * refilled in place by setData, never reassigned.
     */
    var tabTitles = arrayListOf<String>()

    /**
     * The cached result arrives through productLocalResult and goes through setData the same way a
     * network result does, but it is not written back to the cache.
     */
    override fun loadDataFromLocal(isRefresh: Boolean) {
        requestProductViewModel.getProductsLocalData()
    }

    /**
     * Both requests run independently, and each result reaches its own observer in createObserver.
     * isRefresh is not used.
     */
    override fun loadDataFromNetwork(isRefresh: Boolean) {
        requestProductViewModel.getBannerData()
        requestProductViewModel.getProducts()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // On retry from the error or empty state, the loading state is shown again and the full
        // network load is repeated.
        loadsir = mDatabind.swipeRefresh.loadServiceInit {
            loadsir.showLoading()
            loadDataFromNetwork(true)
        }
        mDatabind.swipeRefresh.init {
            loadDataFromNetwork(true)
        }

        mDatabind.llSearch.setOnClickListener {
            requireActivity().apply {
                startActivity(Intent(this, SearchFundActivity::class.java).putExtras())
            }
        }

        // A tab click scrolls to the first header row whose category name equals that tab's title.
        // For example, with tabs [A, B] and rows [hA, a1, a2, hB, b1], tab 1 snaps to position 3.
        // first throws if no row matches.
        mDatabind.magicIndicator.bindRecyclerView(mDatabind.rvProducts, tabTitles) { i ->
            val index = productAdapter.data.withIndex().first { it.value.category?.name == tabTitles[i] }.index
            mDatabind.rvProducts.smoothSnapToPosition(index)
            SensorsAPIWrapper.track("TypeTabClick","title", "产品页",
                    "page_name", "产品tab",
                    "content", tabTitles[i])
        }
        mDatabind.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)

        mDatabind.banner.setIndicator(RectangleIndicator(context))
                .addBannerLifecycleObserver(this)
                .setAdapter(object : BannerImageAdapter<CommenAdBean>(null) {
                    override fun onBindView(holder: BannerImageHolder, data: CommenAdBean?, position: Int, size: Int) {
                        // The image is center-cropped and then given 20 px rounded corners. The
                        // options are rebuilt on every bind.
                        val options = RequestOptions.bitmapTransform(MultiTransformation<Bitmap>(CenterCrop(), RoundedCorners(20)))
                        Glide.with(holder.itemView)
                                .load(data!!.img_url)
                                .apply(options)
                                .into(holder.imageView)
                    }
                }).setOnBannerListener(object : OnBannerListener<CommenAdBean> {
                    // Opens the ad's url through DispatchUtils and logs the ad's id, title and
                    // link.
                    override fun OnBannerClick(data: CommenAdBean, position: Int) {
                        DispatchUtils.open(this@ProductFragment.activity, data.url, false, false)
                        SensorsAPIWrapper.track("AdvClick","page_name", "产品tab",
                        "adv_id", data.id_,
                        "adv_name", data.title,
                        "adv_link", data.url,
                        "adv_type", "顶部banner")
                    }
                })
        // 监听产品列表的滚动来滚动tab栏展示
        val view = mDatabind.rvProducts.init(LinearLayoutManager(context), productAdapter)
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Syncing runs only when the list settles or comes to rest, not while the user
                // drags it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||newState == RecyclerView.SCROLL_STATE_SETTLING ) {
                    // Both positions are -1 when nothing is visible.
                    var position = (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    var position2 = (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Header rows have no product, so tabIndex is null there. Product rows carry
                    // the index that setData stamped on them.
                    // No row (empty list) or a footer row has no tab.
                    val tabIndex = productAdapter.data.getOrNull(position)?.product?.tabIndex
                    // Nothing changes if the row has the same tab as last time, which avoids
                    // repeating indicator updates for rows of one category.
                    if(tabIndex != null && lastTab != tabIndex) {
                        changeIndex(tabIndex)
                        lastTab = tabIndex
                    }
                    // The checks below run after the tabIndex check in the same callback and can
                    // override it, and they leave lastTab unchanged.
                    if(productAdapter.getItemViewType(position) == 1){
                        // 要记一下哪个在上面


                        val current = tabTitles.indexOf(productAdapter.getItem(position).category!!.name)
                        changeIndex(current)
                    }else{
                        if (productAdapter.getItemViewType(position2) ==1){

                            // A type-1 row at the bottom of the screen means the rows above it
                            // belong to the category before it. For example, if the header for tab
                            // 2 is the last visible row, tab 1 is selected.
                            val current = tabTitles.indexOf(productAdapter.getItem(position2).category!!.name) - 1
                            changeIndex(current)
                        }else{
                            // Once the end of the adapter, footers included, is in view, the last
                            // tab is selected. For example, with 4 tabs this is index 3.
                            if (position2 == productAdapter.itemCount - 1){
                                changeIndex(tabTitles.size  - 1)
                            }
                        }
                    }
                }
            }
        })
        // 添加footer - 所有产品
        productAdapter.apply {
            // Inflating with a null parent means the root's layout params in the XML are not
            // applied.
            val v = layoutInflater.inflate(R.layout.item_footer_intro, null)
            // The footer text is read from footerIntro once, at setup. Later changes to it do not
            // reach this view.
            v.findViewById<TextView>(R.id.tv_footer_intro)?.stripUnderlines(mViewModel.footerIntro.get())
            val v2 = layoutInflater.inflate(R.layout.item_footer_all_product, null).apply {

                findViewById<TextView>(R.id.tv_all)?.setOnClickListener {
                    allProducts(it)
                }
            }
            // The all-products footer is added before the intro footer, so it appears above it.
            addFooterView(v2)
            addFooterView(v)
            // Clicks on header rows do nothing; only rows that carry a product open its url and
            // log the click.
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as MultiProductBean
                if (item.product != null) {
                    //点击产品页情况
                    DispatchUtils.open(this@ProductFragment.activity, item.product?.url, false, false)
                    SensorsAPIWrapper.track("ProductClick", "title", "产品页", "page_name", "产品tab",
                            "content", item.product?.product_name,
                            "url", item.product?.url)
                }
            }
        }

    }

    /**
     * Selects the tab, then reports a scroll with zero offset so the indicator settles fully on
     * that tab.
     */
    fun changeIndex(index: Int) {
        mDatabind.magicIndicator.onPageSelected(index)
        mDatabind.magicIndicator.onPageScrolled(index, 0f, 0)
    }

    override fun createObserver() {
        requestProductViewModel.bannerDataState.observe(viewLifecycleOwner, { setBanner(it) })

        // A null cached result is skipped.
        requestProductViewModel.productLocalResult.observe(viewLifecycleOwner, Observer {
            it?.let {
                setData(it)
            }
        })

        requestProductViewModel.productResult.observe(viewLifecycleOwner, {
            parseState(it, {
                setData(it)
                // The product data is cached only after a network load succeeds.
                SPUtils.setKeyValue("tab_product_products", it)
            }, { appException ->
                mDatabind.swipeRefresh.isRefreshing = false
                // The full-page error is shown only when no tabs have been loaded yet. Otherwise
                // the content already shown stays, and a message is shown instead.
                if (tabTitles.isEmpty())
                    loadsir.showError(appException.errorMsg)
                else
                    showMsg(appException.errorMsg)
            })
        })
    }

    /**
     * Flattens the categories into rows: each category becomes one header row followed by one row
     * per product. For example, A with 2 products and B with 1 give rows hA, a1, a2, hB, b1,
     * tabTitles [A, B], and product tabIndex values 0, 0, 1. If several categories are marked
     * default, the last one wins; if none is, tab 0 is selected. A null category_list leads to the
     * empty state.
     */
    fun setData(productBean: ProductBean) {
        tabTitles.clear()
        var defaultIndex = 0
        var defaultName = ""
        val multiProductList = arrayListOf<MultiProductBean>()
        productBean.category_list?.forEachIndexed { index, category ->
            tabTitles.add(category.name)
            if (category.is_default) {
                defaultName = category.name
                defaultIndex = index
            }
            val categoryBean = category.copy()
            // Only the copy loses its product list. The original category still holds its products
            // for the loop that follows.
            categoryBean.product_list = null
            multiProductList.add(MultiProductBean(categoryBean, null))
            category.product_list?.forEach {
                // This stamps the index on the product objects that came in with productBean. The
                // scroll listener reads it back to choose a tab.
                it.tabIndex = index
                multiProductList.add(MultiProductBean(null, it))
            }
        }
        mDatabind.swipeRefresh.isRefreshing = false
        // This must come after tabTitles is rebuilt so the indicator picks up the new titles.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        productAdapter.setList(multiProductList)
        eventViewModel.refreshTabProduct.value = true

        // lastTab is not updated here.
        changeIndex(defaultIndex)
        if (!productAdapter.data.isNullOrEmpty()) {
            // No category marked default: no snap.
            val i = productAdapter.data.indexOfFirst { it.category?.name == defaultName }
            mDatabind.rvProducts.smoothSnapToPosition(i)
        }

        if (multiProductList.isEmpty()) {
            loadsir.showEmpty()
        } else {
            loadsir.showSuccess()
        }

    }

    private fun setBanner(urls: List<CommenAdBean>?) {
        // The bound value is set even when the list is null or empty. The banner itself keeps its
        // previous images in that case.
        mViewModel.bannerData.set(urls)
        if (urls.isNullOrEmpty()) {
            return
        }
        mDatabind.banner.setDatas(urls)
    }

    /**
     * Supplies the ad config for this page under a fixed key, with no further setting.
     */
    override fun getPageAdConfig(): CommenAdConfig {
        return CommenAdConfig("p_tab_product", null)
    }

    /**
     * Tracking properties for this screen: a fixed title and the fragment's class name as the
     * screen name.
     */
    override fun getTrackProperties(): JSONObject?{
        return SensorsAPIWrapper.getJSONObject("\$title",  "产品页",
                "\$screen_name", javaClass.getName())
    }

    fun allProducts(view: View) {
        requireActivity().apply {
            startActivity(Intent(this, ProductActivity::class.java).putExtras())
        }
    }

    /**
     * Fixed identifier reported as this screen's address.
     */
    override fun getScreenUrl(): String {
        return "jijindou://tab_product"
    }

}
