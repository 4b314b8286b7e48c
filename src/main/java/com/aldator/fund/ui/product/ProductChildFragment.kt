/*
 * Shows one product category: a header with its name, introduction and a horizontal tag list, then
 * its products, then a footer intro. The category is read from the arguments through the item
 * property. When the app-wide refreshTabProduct event fires with true, setData reads item again
 * and refreshes the header and the product list in place. Tapping a product opens its url.
 */
package com.aldator.fund.ui.product

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aldator.fund.R
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.databinding.FragmentProductChildBinding
import com.aldator.fund.entity.ProductBean.Category
import com.aldator.fund.ext.init
import com.aldator.fund.ext.stripUnderlines
import com.aldator.fund.ui.base.BaseFragment
import com.aldator.fund.ui.product.adapter.ProductAdapter2
import com.aldator.fund.ui.product.adapter.TagAdapter
import com.aldator.fund.utils.DispatchUtils
import com.aldator.fund.viewmodel.state.ProductViewModel

/**
 * The category is passed in the constructor and kept in the arguments, so a fragment the system
 * recreates shows it again. The adapter casts product_list to ArrayList, so it holds that same list.
 */
class ProductChildFragment() : BaseFragment<ProductViewModel, FragmentProductChildBinding>() {
    /**
     * The empty primary constructor is what the system uses to recreate the fragment; this one
     * only stores the category in the arguments.
     */
    constructor(item: Category) : this() {
        arguments = bundleOf("item" to item)
    }

    /**
     * Each read goes to the arguments bundle, so a set changes what setData shows next; the getter
     * throws if the arguments or the key are missing.
     */
    var item: Category
        get() = requireArguments().getParcelable("item")!!
        set(value) = requireArguments().putParcelable("item", value)
    private val productAdapter by lazy { ProductAdapter2(item.product_list as ArrayList<Category.Product>) }
    /**
     * Assigned in initView; the refresh observer uses it, so it has to be set before a true event
     * arrives.
     */
    private lateinit var header: View

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvProducts.init(LinearLayoutManager(context),productAdapter)
        header = layoutInflater.inflate(R.layout.item_product_header, null).apply {
            findViewById<TextView>(R.id.tv_category)?.text=item.name
            findViewById<TextView>(R.id.tv_desc)?.text = item.introduction
            findViewById<RecyclerView>(R.id.rv_tags)?.init(LinearLayoutManager(context,RecyclerView.HORIZONTAL,false),TagAdapter(item.tags))
        }
        productAdapter.addHeaderView(header)

        productAdapter.addFooterView(layoutInflater.inflate(R.layout.item_footer_intro, null).apply {
            findViewById<TextView>(R.id.tv_footer_intro)?.stripUnderlines(mViewModel.footerIntro.get())
        })

        productAdapter.setOnItemClickListener { adapter, view, position ->
            val item : Category.Product = adapter.getItem(position) as Category.Product
            DispatchUtils.open(activity,item.url, false, false)
        }
    }

    private fun setData(header : View) {
        header.findViewById<TextView>(R.id.tv_category)?.text=item.name
        header.findViewById<TextView>(R.id.tv_desc)?.text = item.introduction
        (header.findViewById<RecyclerView>(R.id.rv_tags)?.adapter as TagAdapter).setList(item.tags)
        // Swaps in the current category's products, for example after item has been set to a new
        // category.
        productAdapter.setList(item.product_list)
    }

    override fun createObserver() {
        eventViewModel.refreshTabProduct.observeInFragment(this){
            // false events are ignored.
            if (it){
                setData(header)
            }
        }
    }
}
