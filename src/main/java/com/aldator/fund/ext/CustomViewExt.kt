/*
 * Gathers view helpers shared by screens: list and refresh setup, a toolbar with a back arrow,
 * LoadSir page states, feeding paged results into quick adapters, link text without underlines,
 * keyboard control, snapping scroll, a text-change flow and a tab bar driven without a ViewPager.
 * loadServiceInit creates the LoadService that loadListData then switches between success, empty
 * and error as pages arrive. Where a top-level function and an extension take the same parameters,
 * one of them carries @JvmName, since both would otherwise compile to the same static method.
 */
package com.aldator.fund.ext

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.SpannableString
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.aldator.fund.R
import com.aldator.fund.entity.ListDataUiState
import com.aldator.fund.weight.NoUnderlineUrlSpan
import com.aldator.fund.weight.load.EmptyCallback
import com.aldator.fund.weight.load.ErrorCallback
import com.aldator.fund.weight.load.LoadingCallback
import kotlinx.coroutines.channels.awaitClose
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Pull-to-refresh calls onRefresh. */
fun SwipeRefreshLayout.init(onRefresh: () -> Unit) {
    setOnRefreshListener { onRefresh() }
}

/** Sets the layout manager and adapter; isScroll false lets an enclosing scroll view scroll the rows. */
fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    // Tells the list that its own size does not change with adapter updates, so content changes
    // skip a layout pass of the list itself; this suits lists sized by their parent rather than by
    // their rows.
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}

/** Title and a back arrow that calls onBack; the toolbar is its activity's action bar, which shows the activity's options menu. */
fun Toolbar.initClose(titleStr: String = "", onBack: (toolbar: Toolbar) -> Unit): Toolbar {
    title = titleStr
    // The icon is AppCompat's back arrow. The toolbar becomes the action bar only when its context
    // is an AppCompatActivity; otherwise that step is skipped, and the title and the arrow still
    // work.
    setNavigationIcon(R.drawable.abc_ic_ab_back_material)
    (context as? AppCompatActivity)?.setSupportActionBar(this)
    setNavigationOnClickListener { onBack(this) }
    return this
}

/** Puts the page states (loading, error, empty) over view; a tap on error or empty calls callback. */
fun loadServiceInit(view: View, callback: () -> Unit): LoadService<Any> {
    val loadsir = LoadSir.getDefault().register<Any>(view) { callback() }
    loadsir.showSuccess()
    return loadsir
}

/**
 * Both this function and loadServiceInit(view, callback) would compile to a static
 * loadServiceInit(View, Function0), so this one takes another JVM name.
 */
@JvmName("loadServiceInitOn")
fun View.loadServiceInit(callback: () -> Unit): LoadService<Any> = loadServiceInit(this, callback)

fun LoadService<*>.showLoading() {
    showCallback(LoadingCallback::class.java)
}

fun LoadService<*>.showError(message: String = "") {
    // Only a non-empty message rewrites the error page's text; an empty one leaves whatever that
    // page already shows.
    if (message.isNotEmpty()) {
        setCallBack(ErrorCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.error_text)?.text = message
        }
    }
    showCallback(ErrorCallback::class.java)
}

fun LoadService<*>.showEmpty() {
    showCallback(EmptyCallback::class.java)
}

/** Puts a page of list data into a BRVAH adapter: refresh replaces, a later page appends. */
fun <T> loadListData(
    data: ListDataUiState<T>,
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    swipeRefresh: SwipeRefreshLayout?,
    loadService: LoadService<*>?
) {
    swipeRefresh?.isRefreshing = false
    // Null when the adapter does not implement LoadMoreModule, and every load-more step below is
    // then skipped.
    val loadMore = (baseQuickAdapter as? LoadMoreModule)?.let { baseQuickAdapter.loadMoreModule }
    loadMore?.isEnableLoadMore = true
    if (data.isSuccess) {
        when {
            // Checked before isRefresh, so an empty first page shows the empty state and neither
            // replaces nor appends rows; the adapter keeps any rows it had.
            data.isFirstEmpty -> loadService?.showEmpty()
            data.isRefresh -> {
                baseQuickAdapter.setList(data.listData)
                loadService?.showSuccess()
            }
            else -> {
                baseQuickAdapter.addData(data.listData)
                loadService?.showSuccess()
            }
        }
        // A page with no rows ends paging, and any rows mean more may follow. For example, a later
        // page of 0 rows shows the footer's end state, while 20 rows let the next scroll load
        // again.
        if (data.listData.isEmpty()) loadMore?.loadMoreEnd() else loadMore?.loadMoreComplete()
    } else {
        // A failed refresh covers the list with the error page and its message. A failed later
        // page keeps the rows and only marks the load-more footer as failed.
        if (data.isRefresh) loadService?.showError(data.errMessage) else loadMore?.loadMoreFail()
    }
}

/**
 * The same JVM clash as above applies here: this extension and the top-level loadListData both
 * take (ListDataUiState, adapter, SwipeRefreshLayout, LoadService).
 */
@JvmName("loadListDataOf")
fun <T> ListDataUiState<T>.loadListData(
    baseQuickAdapter: BaseQuickAdapter<T, *>,
    swipeRefresh: SwipeRefreshLayout?,
    loadService: LoadService<*>?
) = loadListData(this, baseQuickAdapter, swipeRefresh, loadService)

/** Shows the html text with its links tappable and not underlined. */
fun TextView.stripUnderlines(text: Spanned?) {
    // Null text becomes empty, and the mutable copy lets the spans be swapped in place with the
    // same range and URL.
    val s = SpannableString(text ?: "")
    for (span in s.getSpans(0, s.length, URLSpan::class.java)) {
        val start = s.getSpanStart(span)
        val end = s.getSpanEnd(span)
        s.removeSpan(span)
        s.setSpan(NoUnderlineUrlSpan(span.url), start, end, 0)
    }
    setText(s)
    // Without LinkMovementMethod the link spans would draw, but taps would not open them.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Renamed on the JVM, since TextView.stripUnderlines(Spanned) compiles to the same static
 * (TextView, Spanned) method.
 */
@JvmName("stripUnderlinesOf")
fun stripUnderlines(textView: TextView?, text: Spanned?) {
    textView?.stripUnderlines(text)
}

fun Activity.hideSoftKeyboard() {
    // With nothing focused, the decor view still supplies the window token that the keyboard call
    // needs.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Focus and keyboard on this field. */
fun EditText.requestFocus2() {
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    setSelection(text?.length ?: 0)
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Scrolls so that position ends up at the top. */
fun RecyclerView.smoothSnapToPosition(position: Int) {
    if (position < 0) return
    val scroller = object : LinearSmoothScroller(context) {
        // SNAP_TO_START aligns the item's start with the list's start on both axes, instead of
        // scrolling only until the item is visible.
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
    }
    scroller.targetPosition = position
    layoutManager?.startSmoothScroll(scroller)
}

/** The text of this field, each time it changes. */
fun EditText.onTextChangedFlow(): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // trySend does not suspend inside the listener, and null text is sent as an empty
            // string.
            trySend(s?.toString() ?: "")
        }
    }
    addTextChangedListener(watcher)
    // Keeps the flow open until the collector cancels, then detaches the watcher; each collection
    // adds its own watcher.
    awaitClose { removeTextChangedListener(watcher) }
}

/**
 * Tabs named by titles (the same list instance: after changing it, call navigator.notifyDataSetChanged()).
 * A tap selects the tab and calls onTab; the caller scrolls recyclerView and keeps the tab in step with it.
 */
fun MagicIndicator.bindRecyclerView(recyclerView: RecyclerView, titles: List<String>, onTab: (Int) -> Unit) {
    val indicator = this
    val selected = ContextCompat.getColor(context, R.color.color_da5162)
    val normal = ContextCompat.getColor(context, R.color.color_9b9b9b)
    navigator = CommonNavigator(recyclerView.context).apply {
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                SimplePagerTitleView(context).apply {
                    text = titles[index]
                    normalColor = normal
                    selectedColor = selected
                    setOnClickListener {
                        // With no ViewPager attached, the indicator is told of the selection and
                        // of a settled scroll at that index, so the title colors and the line move
                        // to the tapped tab.
                        indicator.onPageSelected(index)
                        indicator.onPageScrolled(index, 0f, 0)
                        onTab(index)
                    }
                }

            override fun getIndicator(context: Context): IPagerIndicator =
                LinePagerIndicator(context).apply {
                    // Makes the line as wide as the title text, not the whole tab.
                    setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
                    setColors(selected)
                }
        }
    }
}
