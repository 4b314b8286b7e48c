/*
 * The header view comes from OnHeaderUpdateListener and is never added as a child, so it is
 * measured and laid out by hand and drawn after the rows. On every scroll, refreshHeader finds the
 * group of the first visible row and lets the listener fill the header for that group. It also
 * moves the header up when the next group's row nears the top.
 */
package com.aldator.fund.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that draws a header (from the listener) over its top, filled for the
 * first visible group and pushed up by the next group's row.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private OnHeaderUpdateListener mHeaderUpdateListener;
    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // The view is its own scroll listener. Another setOnScrollListener call replaces it, and
        // the header then stops following scrolls.
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        if (listener == null) {
            mHeaderView = null;
            mHeaderWidth = mHeaderHeight = 0;
            return;
        }
        // requestLayout lets onMeasure size the new header; refreshHeader then fills it for the
        // current first group.
        mHeaderView = listener.getPinnedHeader();
        requestLayout();
        refreshHeader();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
            // A positive layout height is used exactly; otherwise the header takes its natural
            // height. The width always matches the list.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), heightSpec);
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // Keeping the header's current top preserves, across layouts, the push-up offset set
            // by refreshHeader.
            int top = mHeaderView.getTop();
            mHeaderView.layout(0, top, mHeaderWidth, top + mHeaderHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null && getExpandableListAdapter() != null && getExpandableListAdapter().getGroupCount() > 0) {
            // The header is drawn after the rows, so it covers them. An adapter with no groups
            // shows no header.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    private void refreshHeader() {
        if (mHeaderView == null || getExpandableListAdapter() == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        int groupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        // groupPos is negative when the first visible row is neither a group nor a child, such as
        // a list header. The pinned header is then left as it was.
        if (groupPos < 0) {
            return;
        }
        mHeaderUpdateListener.updatePinnedHeader(mHeaderView, groupPos);
        // the next group's row pushes the header up as it reaches the top
        int nextGroupFlatPos = getFlatListPosition(getPackedPositionForGroup(groupPos + 1));
        int offset = 0;
        View next = getChildAt(nextGroupFlatPos - firstVisiblePos);
        if (next != null && nextGroupFlatPos > firstVisiblePos && next.getTop() < mHeaderHeight) {
            // With a header 60 px tall and the next group's row at top 40, offset is -20. The
            // header then spans -20 to 40 and sits just above that row.
            offset = next.getTop() - mHeaderHeight;
        }
        mHeaderView.layout(0, offset, mHeaderWidth, offset + mHeaderHeight);
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0) {
            refreshHeader();
        }
    }
}
