// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH, not served): an adapter that implements this
// marker gets a load-more row through BaseQuickAdapter.getLoadMoreModule().
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
