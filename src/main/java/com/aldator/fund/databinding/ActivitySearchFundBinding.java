/*
 * Holds typed references to the seven views of the activity_search_fund layout and to the bound
 * SearchFundViewModel, and creates instances from a LayoutInflater or from an existing view. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which call ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_search_fund; setVm is left to a subclass.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.R;
import com.aldator.fund.viewmodel.state.SearchFundViewModel;

public abstract class ActivitySearchFundBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;
    @NonNull
    public final EditText etSearch1;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final RecyclerView rvHotFunds;
    @NonNull
    public final RecyclerView rvSearchFunds;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvClose1;
    /**
     * Written by the subclass's setVm; getVm returns null until a model has been set.
     */
    @Bindable
    protected SearchFundViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, and each view
     * field is final and assigned only here.
     */
    protected ActivitySearchFundBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etSearch,
            EditText etSearch1, LinearLayout llSearch, RecyclerView rvHotFunds, RecyclerView rvSearchFunds,
            TextView tvClose, TextView tvClose1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.etSearch1 = etSearch1;
        this.llSearch = llSearch;
        this.rvHotFunds = rvHotFunds;
        this.rvSearchFunds = rvSearchFunds;
        this.tvClose = tvClose;
        this.tvClose1 = tvClose1;
    }

    public abstract void setVm(@Nullable SearchFundViewModel vm);

    @Nullable
    public SearchFundViewModel getVm() {
        return mVm;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root, which may be null.
     */
    @NonNull
    public static ActivitySearchFundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchFundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchFundBinding>inflateInternal(inflater, R.layout.activity_search_fund, root,
                attachToRoot, component);
    }

    /**
     * Inflates without a parent: root is null and attachToRoot is false, so the returned root view
     * is detached and gets no layout params from a parent.
     */
    @NonNull
    public static ActivitySearchFundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchFundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchFundBinding>inflateInternal(inflater, R.layout.activity_search_fund, null, false, component);
    }

    public static ActivitySearchFundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base bind result for R.layout.activity_search_fund to this type.
     */
    @Deprecated
    public static ActivitySearchFundBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySearchFundBinding)bind(component, view, R.layout.activity_search_fund);
    }
}
