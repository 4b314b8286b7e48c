/*
 * Builds the home tab: a top and a middle image carousel, a product list, a harvest list, a
 * three-column zone grid and a paged article list, all inside one NestedScrollView.
 * loadDataFromNetwork fires requests on RequestHomeViewModel and RequestArticleViewModel, and
 * createObserver sends each LiveData result into HomeViewModel's observable fields or into the
 * adapters. Both carousels share the bannerUrls set, so each ad id is reported as shown at most
 * once per fragment instance. Article paging starts either from the adapter's load-more or from
 * the scroll view reaching the bottom, and both routes go through loadArticles(false).
 */
package com.aldator.fund.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.lcgc.mvvm.ext.util.dp2px
import com.lcgc.mvvm.ext.util.widthPixels
import com.aldator.fund.R
import com.aldator.fund.databinding.FragmentHomeBinding
import com.aldator.fund.entity.ArticleBean
import com.aldator.fund.entity.CommenAdBean
import com.aldator.fund.entity.HomeProductBean
import com.aldator.fund.entity.ZoneResponse
import com.aldator.fund.ext.init
import com.aldator.fund.ext.loadListData
import com.aldator.fund.ext.loadServiceInit
import com.aldator.fund.ext.showLoading
import com.aldator.fund.ext.stripUnderlines
import com.aldator.fund.ui.base.BaseFragment
import com.aldator.fund.ui.home.adapter.ActivityAreaAdapter
import com.aldator.fund.ui.home.adapter.ArticleAdapter
import com.aldator.fund.ui.home.adapter.HarvestTimesAdapter
import com.aldator.fund.ui.home.adapter.HomeProductAdapter
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.utils.wrapper.SensorsAPIWrapper
import com.aldator.fund.viewmodel.request.RequestArticleViewModel
import com.aldator.fund.viewmodel.request.RequestHomeViewModel
import com.aldator.fund.viewmodel.state.HomeViewModel
import com.aldator.fund.weight.divider.FlexibleDividerDecoration
import com.aldator.fund.weight.divider.GridItemDecoration
import com.aldator.fund.weight.divider.HorizontalDividerItemDecoration
import com.aldator.oldpage.domain.CommenAdConfig
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import org.json.JSONException
import org.json.JSONObject

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {

    /**
     * Both request view models are scoped to this fragment by viewModels(). Their results are read
     * only through the LiveData observers registered in createObserver.
     */
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()
    private val requestArticleViewModel: RequestArticleViewModel by viewModels()

    //滚动距离小于 dy 的时候 回到顶部按钮隐藏  否则显示
    private var dy = 0
    /**
     * Each adapter starts with an empty list and is filled later by setList in the observers, so
     * its item click listeners can be attached in initView before any data arrives.
     */
    private val homeProductAdapter: HomeProductAdapter by lazy { HomeProductAdapter(arrayListOf()) }
    private val harvestTimesAdapter: HarvestTimesAdapter by lazy { HarvestTimesAdapter(arrayListOf()) }
    private val activityAreaAdapter: ActivityAreaAdapter by lazy { ActivityAreaAdapter(arrayListOf()) }
    private val articleAdapter: ArticleAdapter by lazy { ArticleAdapter(arrayListOf()) }
    /**
     * Holds ad ids, not URLs, that have already been sent as AdvShow. Both carousels share the
     * set, and a refresh does not clear it, so an id seen earlier in this fragment instance is not
     * reported again.
     */
    private val bannerUrls = mutableSetOf<Int>()

    override fun initView(savedInstanceState: Bundle?) {
        // Converts 350dp to pixels; the scroll listener registered later compares scrollY against
        // this threshold to decide whether the back-to-top button shows.
        dy = requireContext().dp2px(350)
        //初始化
        mDatabind.vm = mViewModel
        // The layout's data binding expressions call the ProxyClick handlers, so they need this
        // instance before any click.
        mDatabind.click = ProxyClick()


        //初始化页面状态管理类
        loadsir = loadServiceInit(mDatabind.swipeRefresh) {
            //点击重试调用的方法
            loadsir.showLoading()
            // The retry button and swipe-to-refresh both reload every section with isRefresh =
            // true, which restarts article paging from the beginning.
            loadDataFromNetwork(true)
        }
        //初始化刷新控件
        mDatabind.swipeRefresh.init {
            //刷新事件
            loadDataFromNetwork(true)
        }

        // The top carousel keeps a 90:325 height-to-width ratio based on screen width minus 50dp.
        // For example, a 1080px screen at density 3 gives (1080 - 150) * 90 / 325 = 257px.
        // Multiplying before the integer division keeps precision.
        val bannerHeight = 90
        var bannerWidth = 325
        val params = mDatabind.banner.layoutParams
        params.height =
            (requireContext().widthPixels - requireContext().dp2px(50)) * bannerHeight / bannerWidth
        // The carousel's adapter starts with null data; setBanner supplies the items once
        // bannerDataState delivers.
        mDatabind.banner.setIndicatorGravity(1)
            .setIndicator(RectangleIndicator(context))
            .addBannerLifecycleObserver(this)
            .setAdapter(object : BannerImageAdapter<CommenAdBean>(null) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: CommenAdBean?,
                    position: Int,
                    size: Int
                ) {
                    // data!! assumes the carousel never binds a null item. The top carousel crops
                    // only, with no rounded corners.
                    Glide.with(holder.itemView)
                        .load(data!!.img_url)
                        .apply(
                            RequestOptions.bitmapTransform(
                                MultiTransformation(CenterCrop())
                            )
                        ).into(holder.imageView)
                }
            }).setOnBannerListener(object : OnBannerListener<CommenAdBean> {
                // A click opens the ad's url through DispatchUtils and records an AdvClick event
                // with the top-banner type.
                override fun OnBannerClick(data: CommenAdBean, position: Int) {
                    DispatchUtils.open(activity, data.url, false, false)
                    SensorsAPIWrapper.track(
                        "AdvClick",
                        "page_name", "首页tab",
                        "adv_id", data.id_,
                        "adv_name", data.title,
                        "adv_link", data.url,
                        "adv_type", "顶部banner",
                    )
                }
            }).addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Runs each time a page is selected. adShow drops ids it has already reported, so
                // an auto-looping carousel sends AdvShow once per ad, not once per cycle.
                override fun onPageSelected(position: Int) {
                    // getData returns an untyped item, so the cast restores CommenAdBean for
                    // adShow.
                    val data = mDatabind.banner.adapter.getData(position) as CommenAdBean
                    adShow(data, "顶部banner")
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        mDatabind.bannerMiddle.setIndicatorGravity(1)
            .setIndicator(RectangleIndicator(context))
            .addBannerLifecycleObserver(this)
            .setAdapter(object : BannerImageAdapter<CommenAdBean>(null) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: CommenAdBean?,
                    position: Int,
                    size: Int
                ) {
                    // Same binding as the top carousel, plus RoundedCorners(20), whose radius
                    // Glide takes in pixels.
                    Glide.with(holder.itemView)
                        .load(data!!.img_url)
                        .apply(
                            RequestOptions.bitmapTransform(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCorners(20)
                                )
                            )
                        ).into(holder.imageView)
                }
            }).setOnBannerListener(object : OnBannerListener<CommenAdBean> {
                override fun OnBannerClick(data: CommenAdBean, position: Int) {
                    DispatchUtils.open(activity, data.url, false, false)
                    SensorsAPIWrapper.track(
                        "AdvClick",
                        "page_name", "首页tab",
                        "adv_id", data.id_,
                        "adv_name", data.title,
                        "adv_link", data.url,
                        "adv_type", "banner",
                    )
                }
            }).addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // Reports exposure with the middle-banner type, through the same id
                    // deduplication as the top carousel.
                    val data = mDatabind.bannerMiddle.adapter.getData(position) as CommenAdBean
                    adShow(data, "中部banner")
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })

        //重点推荐
        mDatabind.rvProducts.init(LinearLayoutManager(context), homeProductAdapter, false).apply {

            // Products get a thin divider inset by 8dp on both sides.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext()).colorResId(R.color.color_F4F4F4)
                    .marginResId(
                        R.dimen.dp_8,
                        R.dimen.dp_8
                    ).sizeResId(R.dimen.item_default_divider_height).build()
            )
        }

        //收获日
        mDatabind.rvHarvestTimes.init(LinearLayoutManager(context), harvestTimesAdapter, false)
            .apply {
                addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireContext())
                        .colorResId(R.color.color_F4F4F4)
                        .sizeResId(R.dimen.item_default_divider_height).colorProvider(
                            object : FlexibleDividerDecoration.ColorProvider {
                                override fun dividerColor(
                                    position: Int,
                                    parent: RecyclerView?
                                ): Int {
                                    // The divider under an item of the adapter's BIG view type is
                                    // white; every other position gets color_F4F4F4. context!!
                                    // fails if the fragment is detached when the divider is drawn.
                                    return if (harvestTimesAdapter.getItemViewType(position) == harvestTimesAdapter.BIG) Color.WHITE else ContextCompat.getColor(
                                        context!!,
                                        R.color.color_F4F4F4
                                    )
                                }
                            }
                        )
                        .build()
                )
            }

        //热点活动专区
        mDatabind.rvActivityArea.init(GridLayoutManager(context, 3), activityAreaAdapter, false)
            .apply {
                // 10dp converted to pixels sets the gap between cells of the three-column grid.
                val itemSpace = requireContext().dp2px(10)
                addItemDecoration(
                    GridItemDecoration(itemSpace, 3, false)
                )
            }

        //近期关注
        mDatabind.rvArticle.init(
            LinearLayoutManager(context), articleAdapter, false
        ).apply {
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .colorResId(R.color.color_ECECEC)
                    .sizeResId(R.dimen.item_divider_height_1dp)
                    .build()
            )
        }

        // Passes the footer text from the view model through the stripUnderlines extension once,
        // at view creation.
        mDatabind.include.tvFooterIntro.stripUnderlines(mViewModel.footerIntro.get())

        // "Bottom" means scrollY exactly equals the child's height minus the viewport height. For
        // example, content 3000px in a 1800px viewport triggers at scrollY 1200. The status check
        // avoids a second page request while one is loading.
        mDatabind.nScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                //滚动到底部且未在加载时加载更多文章
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight
                    && articleAdapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.Loading
                ) {
                    loadArticles(false)
                }
                // The back-to-top button is hidden until the user scrolls at least dy pixels and
                // is shown after that.
                mViewModel.fabVisible.set(if (scrollY < dy) View.GONE else View.VISIBLE)
            }
        )

        //购买按钮点击
        homeProductAdapter.setOnItemClickListener { adapter, view, position ->
            val product = adapter.getItem(position) as HomeProductBean.Product
            // The first product is removed from this list and shown separately, where purchase
            // reports position 1. So list position 0 is reported as 2, and in general position +
            // 2.
            DispatchUtils.open(activity, product.url, false, false)
            SensorsAPIWrapper.track(
                "\$AppClick",
                "title", "首页",
                "page_name", "首页tab",
                "\$element_content", product.product_name,
                "postion", position + 2
            )
        }

        //点击收获日
        harvestTimesAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as HomeProductBean.HarvestTime
            // Opens the harvest item's url and reports its title and url.
            DispatchUtils.open(activity, item.url, false, false)
            SensorsAPIWrapper.track(
                "HarvestTimesClick",
                "title", "首页",
                "page_name", "首页tab",
                "content", item.title,
                "url", item.url
            )
        }

        //点击活动专区
        activityAreaAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ZoneResponse.ActivityZone
            // Zone clicks only navigate; no tracking event is sent.
            DispatchUtils.open(activity, item.url, false, false)
        }

        //加载更多文章
        articleAdapter.loadMoreModule.setOnLoadMoreListener { loadArticles(false) }

        //点击文章
        articleAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ArticleBean
            // Opens the article and records a RecentFocusClick event with its title and url.
            DispatchUtils.open(activity, item.url, false, false)
            SensorsAPIWrapper.track(
                "RecentFocusClick",
                "title", "首页",
                "page_name", "首页tab",
                "content", item.title,
                "url", item.url
            )
        }

    }

    /**
     * Deduplicates exposure events by id_ across both carousels for the life of this fragment
     * instance. A duplicate returns before anything is tracked.
     */
    fun adShow(data: CommenAdBean, advType: String) {
        //保证轮播图只记录一次曝光
        if (bannerUrls.contains(data.id_)) return
        // Marks the id before tracking, so later page selections of the same ad return early.
        bannerUrls.add(data.id_)
        SensorsAPIWrapper.track(
            "AdvShow",
            "page_name", "首页tab",
            "adv_id", data.id_,
            "adv_name", data.title,
            "adv_link", data.url,
            "adv_type", advType,
        )
    }


    /**
     * The local path requests only the product data; the other sections have no local load here.
     */
    override fun loadDataFromLocal(isRefresh: Boolean) {
        requestHomeViewModel.getProductsLocalData()
    }

    /**
     * All five home requests are issued together, and their results arrive independently through
     * separate observers. isRefresh only affects the article request.
     */
    override fun loadDataFromNetwork(isRefresh: Boolean) {
        requestHomeViewModel.getNotice()
        requestHomeViewModel.getBannerData()
        requestHomeViewModel.getBannerMiddleData()
        requestHomeViewModel.getProductsData()
        requestHomeViewModel.getActivityZone()
        loadArticles(isRefresh)
    }


    private fun loadArticles(isRefresh: Boolean) {
        // Every article page uses the "recent_focus" key. false asks for the next page, true
        // starts again from the first page.
        requestArticleViewModel.getArticle(isRefresh, "recent_focus")
    }


    /**
     * 观察请求结果并更新界面
     */
    override fun createObserver() {
        // The notice result goes straight into the view model field that the layout binds.
        requestHomeViewModel.noticeDataState.observe(viewLifecycleOwner, {
            mViewModel.noticeData.set(it)
        })
        // Top carousel results go through setBanner with isMiddle false.
        requestHomeViewModel.bannerDataState.observe(viewLifecycleOwner, {
            setBanner(it)

        })

        requestHomeViewModel.bannerMiddleDataState.observe(viewLifecycleOwner, {
            setBanner(it, true)
        })

        // The page leaves its loading or error state and stops the refresh spinner only when
        // products arrive, not when the other requests finish.
        requestHomeViewModel.productDataState.observe(viewLifecycleOwner, {
            loadsir.showSuccess()
            //隐藏刷新动画
            mDatabind.swipeRefresh.isRefreshing = false
            mViewModel.productsData.set(it.products)
            mViewModel.bottomButtonData.set(it.bottom_entrances)
            mViewModel.productMoreUrlData.set(it.product_news_url)
            mViewModel.harvestTimesVisible.set(
                if (it.harvest_times.isNullOrEmpty()) View.GONE else View.VISIBLE
            )
            //第一个产品单独展示，列表中去掉
            var products = it.products
            // toMutableList makes a copy, so removing the first item leaves it.products, which is
            // also stored in productsData, unchanged. For example, 4 products give 3 list rows.
            if (!products.isNullOrEmpty()) {
                products = products.toMutableList().apply { removeAt(0) }
            }
            homeProductAdapter.setList(products)
            harvestTimesAdapter.setList(it.harvest_times)

            //封面板
            mViewModel.stCoverBoard.set(it.st_cover_board)
        })

        requestHomeViewModel.zoneResponseDataState.observe(viewLifecycleOwner, {
            // The zone section is hidden when zones is null or empty; setList then receives that
            // same null or empty value.
            mViewModel.zoneVisible.set(if (it.zones.isNullOrEmpty()) View.GONE else View.VISIBLE)
            activityAreaAdapter.setList(it.zones)
        })

        requestArticleViewModel.articlesDataState.observe(viewLifecycleOwner, {
            // The article section hides only when a refresh returns no items; an empty later page
            // leaves it visible.
            mViewModel.articleVisible.set(if (it.isRefresh && it.listData.isNullOrEmpty()) View.GONE else View.VISIBLE)
            // Passes the result, the adapter and the refresh layout to the shared loadListData
            // extension.
            loadListData(it, articleAdapter, mDatabind.swipeRefresh, null)
            if (!it.isRefresh) {
                // After a page is appended, the RecyclerView is asked to lay out again, because it
                // sits inside the scroll view and must re-measure its height.
                mDatabind.rvArticle.requestLayout()
            }
        })
    }


    /**
     * The view model field is always set, even to null or an empty list. The carousel's items are
     * replaced only when the list is non-empty, so an empty response leaves the previous images in
     * the carousel.
     */
    private fun setBanner(urls: List<CommenAdBean>?, isMiddle: Boolean = false) {
        if (isMiddle) {
            mViewModel.bannerMiddleData.set(urls)
        } else {
            mViewModel.bannerData.set(urls)
        }
        if (urls.isNullOrEmpty()) return
        if (isMiddle) {
            mDatabind.bannerMiddle.setDatas(urls)
        } else {
            mDatabind.banner.setDatas(urls)
        }
        // A single-item carousel may never fire onPageSelected, so its exposure is reported here.
        // Duplicates are still dropped by adShow.
        if (urls.size == 1) {
            adShow(urls[0], if (isMiddle) "中部banner" else "顶部banner")
        }
    }

    /**
     * 首页点击处理
     */
    inner class ProxyClick {


        /**
         * 购买产品
         */
        fun purchase(url: String, name: String) {
            // Opens the separately shown first product and tracks it at position 1, matching the
            // +2 offset used for list rows.
            DispatchUtils.open(activity, url, false, false)
            SensorsAPIWrapper.track(
                "\$AppClick",
                "title", "首页",
                "page_name", "首页tab",
                "\$element_content", name,
                "postion", 1
            )
        }

        /**
         * 跳转更多文章
         */
        fun moreArticle(url: String?) {
            // Opens the given url directly; url may be null here.
            DispatchUtils.open(activity, url, false, false)
        }

        /**
         * 跳转页面
         */
        fun gotoPage(url: String) {
            DispatchUtils.open(activity, url, false, false)
        }

        /**
         * 封面板点击
         */
        fun coverBoard(url: String) {
            // Navigates first, then records CoverBoardClick, which carries no url or title.
            gotoPage(url)
            SensorsAPIWrapper.track(
                "CoverBoardClick",
                "title", "首页",
                "page_name", "首页tab"
            )
        }

        /**
         * 回到顶部
         */
        fun scollTop() {
            // Animates the scroll view back to its top. After scrolling back below dy, the
            // listener hides this button again.
            mDatabind.nScrollView.smoothScrollTo(0, 0)
        }
    }

    override fun getPageAdConfig(): CommenAdConfig {
        // Supplies this page's ad configuration under the "p_tab_middle_home" key with a null
        // second value.
        return CommenAdConfig("p_tab_middle_home", null)
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // The screen name is this class's runtime name, so a subclass would report its own name.
        return SensorsAPIWrapper.getJSONObject("\$title", "首页", "\$screen_name", javaClass.name)
    }

    override fun getScreenUrl(): String {
        // Returns a fixed screen URL that identifies the home tab.
        return "jijindou://tab_home"
    }


}
