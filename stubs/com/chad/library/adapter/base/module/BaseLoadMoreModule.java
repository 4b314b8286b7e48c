// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH 3.x, not served): the load-more row of an adapter
// that implements LoadMoreModule. The row is shown (after data and footers) while a listener is set,
// loading is enabled and there is data; when it is bound in Complete state it switches to Loading and
// calls the listener. The caller reports the outcome with loadMoreComplete / loadMoreEnd / loadMoreFail;
// tapping the row after a failure retries.
package com.chad.library.adapter.base.module;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

public class BaseLoadMoreModule {
    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    private boolean enableLoadMore = true;
    private boolean loadEndMoreGone = false;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        boolean had = hasLoadMoreView();
        this.listener = listener;
        changed(had);
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public boolean isLoading() {
        return loadMoreStatus == LoadMoreStatus.Loading;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        this.enableLoadMore = enable;
        changed(had);
    }

    public void loadMoreComplete() {
        setStatus(LoadMoreStatus.Complete, false);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; with gone == true the row disappears instead of saying so. */
    public void loadMoreEnd(boolean gone) {
        setStatus(LoadMoreStatus.End, gone);
    }

    public void loadMoreFail() {
        setStatus(LoadMoreStatus.Fail, false);
    }

    /** Back to Complete after the list was replaced. */
    public void reset() {
        loadMoreStatus = LoadMoreStatus.Complete;
        loadEndMoreGone = false;
    }

    public boolean hasLoadMoreView() {
        return listener != null && enableLoadMore && !adapter.getData().isEmpty()
                && !(loadMoreStatus == LoadMoreStatus.End && loadEndMoreGone);
    }

    private void setStatus(LoadMoreStatus status, boolean gone) {
        boolean had = hasLoadMoreView();
        loadMoreStatus = status;
        loadEndMoreGone = gone;
        changed(had);
    }

    private void changed(boolean had) {
        boolean has = hasLoadMoreView();
        int position = adapter.getLoadMoreViewPosition();
        if (had && has) {
            adapter.notifyItemChanged(position);
        } else if (had) {
            adapter.notifyItemRemoved(position);
        } else if (has) {
            adapter.notifyItemInserted(position);
        }
    }

    /** Row view: one centred line of text. */
    public View createView(ViewGroup parent) {
        // A single TextView stands in for the library's configurable, layout-based load-more view,
        // which has separate loading, fail and end views.
        TextView view = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(13);
        return view;
    }

    public void bindView(View view) {
        TextView text = (TextView) view;
        switch (loadMoreStatus) {
            case Loading:
                text.setText("正在加载…");
                break;
            case Fail:
                text.setText("加载失败，点击重试");
                break;
            case End:
                text.setText("没有更多了");
                break;
            default:
                text.setText("");
                break;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreStatus == LoadMoreStatus.Fail) {
                    startLoading();
                }
            }
        });
    }

    /** Called when the row is bound: a Complete row starts the next page. */
    public void autoLoadMore() {
        // Here loading starts only when the load-more row itself is bound; BRVAH 3.x's
        // autoLoadMore takes the bound position and also starts early, when that position is
        // within its pre-load count of the end.
        if (loadMoreStatus == LoadMoreStatus.Complete && hasLoadMoreView()) {
            startLoading();
        }
    }

    private void startLoading() {
        loadMoreStatus = LoadMoreStatus.Loading;
        final RecyclerView rv = adapter.getRecyclerView();
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (hasLoadMoreView()) {
                    adapter.notifyItemChanged(adapter.getLoadMoreViewPosition());
                }
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        };
        // Not during the layout pass that bound the row.
        if (rv != null) {
            rv.post(run);
        } else {
            run.run();
        }
    }
}
