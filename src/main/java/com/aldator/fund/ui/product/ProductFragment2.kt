/*
 * Shows a product tab made of an ad banner and one tab per product category, each tab backed by a
 * ProductChildFragment. Data comes from RequestProductViewModel: a local product load, and banner
 * plus product requests over the network. The observers registered in createObserver pass results
 * to setBanner and setData. setData rebuilds the tab lists and reuses child fragments cached per
 * category_id. Successful network results are also stored with SPUtils; a failure shows a full
 * error page only while no tabs are displayed.
 */
package com.aldator.fund.ui.product

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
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
import com.aldator.fund.entity.ProductBean
import com.aldator.fund.ext.init
import com.aldator.fund.ext.loadServiceInit
import com.aldator.fund.ext.showError
import com.aldator.fund.ext.showLoading
import com.aldator.fund.ext.showMsg
import com.aldator.fund.ui.base.BaseFragment
import com.aldator.fund.ui.search.SearchFundActivity
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.SPUtils
import com.aldator.fund.utils.wrapper.SensorsAPIWrapper
import com.aldator.fund.viewmodel.request.RequestProductViewModel
import com.aldator.fund.viewmodel.state.ProductViewModel
import com.aldator.oldpage.domain.CommenAdConfig
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import org.json.JSONObject

class ProductFragment2 : BaseFragment<ProductViewModel, FragmentProductBinding>() {


    private var currentItem = 0
    private val requestProductViewModel: RequestProductViewModel by viewModels()

    /**
     * Filled together with fragments in setData, so index i in each list refers to the same
     * category.
     */
    var tabTitles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    /**
     * Keyed by category_id. Entries are never removed here, so a category missing from a later
     * response keeps its fragment in the map.
     */
    private val cacheFragments: MutableMap<Int, Fragment> = mutableMapOf()
    override fun loadDataFromLocal(isRefresh: Boolean) {
        requestProductViewModel.getProductsLocalData()
    }

    /**
     * Both requests report back through the observers in createObserver rather than through return
     * values.
     */
    override fun loadDataFromNetwork(isRefresh: Boolean) {
        requestProductViewModel.getBannerData()
        requestProductViewModel.getProducts()
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.vm = mViewModel
        // The retry action from the load-service page switches to the loading view before
        // refetching, while the swipe refresh below refetches without it.
        loadsir = mDatabind.swipeRefresh.loadServiceInit({
            loadsir.showLoading()
            loadDataFromNetwork(true)
        })

        mDatabind.swipeRefresh.init {
            loadDataFromNetwork(true)
        }
        mDatabind.toolbar.run {
            inflateMenu(R.menu.search_menu)
            setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.search -> {
                        val hostActivity: Activity = requireActivity()
                        hostActivity.startActivity(
                            Intent(hostActivity, SearchFundActivity::class.java).putExtras()
                        )
                    }

                }
                // Returning true marks every menu click as handled, including ids other than
                // search.
                true
            }
        }
        mDatabind.banner
            // indicator centered
            .setIndicatorGravity(1)
            .setIndicator(RectangleIndicator(context))
            .addBannerLifecycleObserver(this) //添加观察者
            .setAdapter(object : BannerImageAdapter<CommenAdBean?>(null) {
                override fun onBindView(holder: BannerImageHolder, data: CommenAdBean?, position: Int, size: Int) {
                    // The image is center-cropped first and then given corners of radius 20, so
                    // the rounding applies to the final cropped frame.
                    Glide.with(holder.itemView)
                        .load(data!!.img_url)
                        .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(20))))
                        .into(holder.imageView)

                }


            })

        mDatabind.banner.setOnBannerListener(object : OnBannerListener<CommenAdBean> {
            override fun OnBannerClick(data: CommenAdBean, position: Int) {
                // Opens the ad's url and then records an AdvClick event with the ad's title and
                // link.
                DispatchUtils.open(activity, data.url, false, false)
                SensorsAPIWrapper.track("AdvClick",
                    "page_name", "产品页",
                    "adv_name", data.title,
                    "adv_link", data.url,
                    "adv_type", "banner")
            }
        })

    }

    override fun createObserver() {
        requestProductViewModel.bannerDataState.observe(viewLifecycleOwner) {
            setBanner(it)
        }
        // A null local result is ignored, so an empty cache leaves the page as it is.
        requestProductViewModel.productLocalResult.observe(viewLifecycleOwner, {
            it?.run {
                setData(it)
            }
        })
        requestProductViewModel.productResult.observe(viewLifecycleOwner) {
            // On success the bean is both rendered and saved under "tab_product_products", and on
            // failure the refresh spinner is stopped first.
            parseState(it, {
                setData(it)
                SPUtils.setKeyValue("tab_product_products",it)
            }, {
                mDatabind.swipeRefresh.isRefreshing = false
                // If no tabs are shown, the whole page switches to the error view; otherwise the
                // existing tabs stay and only a message appears.
                if (tabTitles.isEmpty()) {

                    loadsir.showError(it.errorMsg)
                } else {
                    showMsg(it.errorMsg)
                }
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(it: ProductBean) {
        tabTitles.clear()
        fragments.clear()
        it.category_list.forEach { category ->
            tabTitles.add(category.name)
            // For example, a first response with categories 3 and 7 creates two fragments. A later
            // one with 7 and 9 reuses fragment 7 with its item updated and creates fragment 9.
            if (cacheFragments[category.category_id]==null){
                cacheFragments[category.category_id] = ProductChildFragment(category)
            }else{
                (cacheFragments[category.category_id] as ProductChildFragment).item = category
            }
            fragments.add(cacheFragments[category.category_id]!!)
        }
        mDatabind.swipeRefresh.isRefreshing = false
        // The navigator is told to redraw only after both lists are refilled, and the event flag
        // then signals that products were refreshed.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        eventViewModel.refreshTabProduct.value = true

        loadsir.showSuccess()


    }

    private fun setBanner(urls: List<CommenAdBean>?) {
        // The observable field is set even for a null or empty list, but the early return keeps
        // the banner's previous images in that case.
        mViewModel.bannerData.set(urls)
        if (urls.isNullOrEmpty()) return
        mDatabind.banner.setDatas(urls)
    }

    override fun getPageAdConfig(): CommenAdConfig {
        return CommenAdConfig("p_tab_product", null)
    }

    override fun getTrackProperties(): JSONObject {
        return SensorsAPIWrapper.getJSONObject(
            "\$title", "产品页",
            "\$screen_name", javaClass.name,
        )
    }

    override fun getScreenUrl(): String {
        // The deep-link style address reported for this screen.
        return "jijindou://tab_product"
    }
}
