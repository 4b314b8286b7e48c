/*
 * Fills TradeFundRankActivity's three view fields by their ids and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType looks up
 * each id in that source and casts it to the given type, with the quoted field name used in its
 * error text.
 */
package com.aldator.oldpage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.oldpage.R;

public class TradeFundRankActivity_ViewBinding implements Unbinder {
    private TradeFundRankActivity target;

    public TradeFundRankActivity_ViewBinding(TradeFundRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TradeFundRankActivity_ViewBinding(TradeFundRankActivity target, View source) {
        this.target = target;

        target.mBackTv = Utils.findRequiredViewAsType(source, R.id.title_item_back, "field 'mBackTv'", TextView.class);
        target.mMessageTv = Utils.findRequiredViewAsType(source, R.id.title_item_message, "field 'mMessageTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TradeFundRankActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views.
        target.mBackTv = null;
        target.mMessageTv = null;
        target.mRecyclerView = null;
    }
}
