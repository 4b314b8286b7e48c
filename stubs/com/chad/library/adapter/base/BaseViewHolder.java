// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH 2.x API, not served): the 2.x row holder used by
// the Java adapters. Note the 2.x meaning of setGone(id, visible): true shows the view.
// addOnClickListener registers child ids that listener.OnItemChildClickListener reports.
package com.chad.library.adapter.base;

import android.view.View;

import java.util.LinkedHashSet;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    /**
     * In this stub registering an id only records it and marks the view clickable, so child taps
     * arrive only through listener.SimpleClickListener; BRVAH 2.x also puts its own click listener
     * on the view that calls the adapter's child-click listener.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        childClickViewIds.add(viewId);
        View view = getView(viewId);
        view.setClickable(true);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /** 2.x meaning: visible == true shows the view, false makes it GONE. */
    @Override
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    @Override
    public BaseViewHolder setTextColor(int viewId, int color) {
        super.setTextColor(viewId, color);
        return this;
    }

    @Override
    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        super.setImageResource(viewId, imageResId);
        return this;
    }

    @Override
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        super.setVisible(viewId, visible);
        return this;
    }
}
