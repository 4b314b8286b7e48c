/*
 * Binds the seven view fields of FishPlanFragment to views found in a source by resource id, and
 * clears them again. bind returns an InnerUnbinder whose constructor does every lookup at once;
 * the fragment keeps that unbinder and calls unbind when its view is destroyed, after which a
 * second call throws.
 */
package com.aldator.fund.main.aip;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.aldator.fund.R;

public class FishPlanFragment$$ViewBinder<T extends FishPlanFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FishPlanFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when no view with the id exists or it has another type,
            // and the quoted string names the field in that failure.
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
            target.mSwipyRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'", SwipyRefreshLayout.class);
            target.rlMainTitle = finder.findRequiredViewAsType(source, R.id.rl_main_title, "field 'rlMainTitle'", RelativeLayout.class);
            target.tv_main_title = finder.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tv_main_title'", TextView.class);
            target.rlNotify = finder.findRequiredViewAsType(source, R.id.rl_notify, "field 'rlNotify'", RelativeLayout.class);
            target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
            target.tvMessageBtn = finder.findRequiredViewAsType(source, R.id.tv_message_btn, "field 'tvMessageBtn'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks an unbinder already used, so a second unbind throws instead of
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mRecyclerView = null;
            target.mSwipyRefreshLayout = null;
            target.rlMainTitle = null;
            target.tv_main_title = null;
            target.rlNotify = null;
            target.tvMessage = null;
            target.tvMessageBtn = null;

            // Dropping the reference frees the fragment and arms the check above.
            this.target = null;
        }
    }
}
