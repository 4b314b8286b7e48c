/*
 * Hosts the three main tabs in a ViewPager2 that only the tab bar drives: swiping is off, and taps
 * and link ids switch pages. The starting tab comes from the activity's id extra, and later
 * switches come from the changeTab event. Both go through tabOf, which maps link ids to pager
 * positions, and markTab repaints the bar on every page change.
 */
package com.aldator.fund.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.aldator.fund.R
import com.aldator.fund.app.eventViewModel
import com.aldator.fund.ui.home.HomeFragment
import com.aldator.fund.ui.mine.MineFragment
import com.aldator.fund.ui.product.ProductFragment

/**
 * Start destination of the main navigation graph: the Home, Product and Mine tabs under one tab bar.
 * All three stay created; only the tab shown is resumed (ViewPager2).
 */
class MainFragment : Fragment() {

    private lateinit var pager: ViewPager2
    private lateinit var tabs: List<TextView>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pager = ViewCompat.requireViewById(view, R.id.main_pager)
        tabs = listOf(R.id.main_tab_home, R.id.main_tab_product, R.id.main_tab_mine)
            .map { ViewCompat.requireViewById<TextView>(view, it) }
        pager.isUserInputEnabled = false
        // A limit equal to the tab count keeps all three pages attached once they are created.
        pager.offscreenPageLimit = tabs.size
        // Built on this fragment, the adapter uses its child fragment manager and lifecycle, so
        // the pages live and die with this fragment.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            // Position 2, and any higher one, yields the Mine page. This order must match the tabs
            // list and tabOf.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFragment()
                1 -> ProductFragment()
                else -> MineFragment()
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = markTab(position)
        })
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { pager.setCurrentItem(index, false) } }
        // The tab a link asked for when it started the activity (main?id=N), later ones come as changeTab.
        tabOf(requireActivity().intent?.getStringExtra("id")?.toIntOrNull())?.let { pager.setCurrentItem(it, false) }
        // Marks the bar directly once, so it is right from the start even when no page change is
        // reported for the starting page.
        markTab(pager.currentItem)
        // Links number the tabs 1 home, 2 targets and 3 selection (both the products tab), 4 mine.
        eventViewModel.changeTab.observeInFragment(this) { id -> tabOf(id)?.let { pager.setCurrentItem(it, false) } }
    }

    /**
     * Example: id 3 gives position 1 (products). An id of 0 or 5, or a missing or unparsable
     * extra, gives null and leaves the page unchanged.
     */
    private fun tabOf(id: Int?): Int? = when (id) {
        1 -> 0
        2, 3 -> 1
        4 -> 2
        else -> null
    }

    /**
     * Sets both isSelected, for state-based drawables, and the text colour. Every tab is visited,
     * so exactly one ends up marked.
     */
    private fun markTab(position: Int) {
        val selected = ContextCompat.getColor(requireContext(), R.color.color_da5162)
        val normal = ContextCompat.getColor(requireContext(), R.color.color_9b9b9b)
        tabs.forEachIndexed { index, tab ->
            tab.isSelected = index == position
            tab.setTextColor(if (index == position) selected else normal)
        }
    }
}
