/*
 * Binds activity_search_fund to a SearchFundViewModel. It keeps the visibility of the results
 * list, rvSearchFunds, equal to the int held in vm.searchResultVisible. mapBindings puts the root
 * in slot 0, the results list in slot 1 and six views found by id in slots 2 to 7, and the private
 * constructor casts them into the base. setVm and the observable's change callback both set bits
 * in mDirtyFlags. executeBindings then re-reads vm, re-registers the observable and applies
 * setVisibility. The search fields, close texts and hot list are stored but never written.
 */
package com.aldator.fund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;

/**
 * Binding for activity_search_fund: the result list is shown or hidden by
 * vm.searchResultVisible.
 */
public class ActivitySearchFundBindingImpl extends ActivitySearchFundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the bindings[] index cast in the private constructor; for example,
        // et_search goes to slot 3, which becomes the first EditText argument, and tv_close1 goes
        // to slot 7, the last TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_search, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.tv_close, 4);
        sViewsWithIds.put(R.id.rv_hot_funds, 5);
        sViewsWithIds.put(R.id.et_search1, 6);
        sViewsWithIds.put(R.id.tv_close1, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySearchFundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root, the results list and the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySearchFundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: vm.searchResultVisible, at index 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.rvSearchFunds.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit; it falls inside the 0x7 mask, so the next pass
                // re-reads vm even if vm never changed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; setVariable(2, model) returns true, and any
        // other id returns false.
        if (2 == variableId) {
            setVm((com.aldator.fund.viewmodel.state.SearchFundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.aldator.fund.viewmodel.state.SearchFundViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks vm as replaced, so the next pass fetches searchResultVisible from the
            // new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearchResultVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearchResultVisible(androidx.databinding.ObservableInt VmSearchResultVisible, int fieldId) {
        // Field id 0 signals a new value in the ObservableInt; bit 0x1 then forces the next pass
        // to call get() again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when vm or its observable is null: the int stays 0 and
        // setVisibility(0) is called, which equals View.VISIBLE.
        androidx.databinding.ObservableInt vmSearchResultVisible = null;
        int vmSearchResultVisibleGet = 0;
        com.aldator.fund.viewmodel.state.SearchFundViewModel vm = mVm;

        // The mask 0x7 joins the observable bit 0x1, the vm bit 0x2 and the catch-all bit 0x4;
        // after setVm alone, dirtyFlags is 0x2, and 0x2 & 0x7 is 2, so the value is read.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.searchResultVisible
                    vmSearchResultVisible = vm.getSearchResultVisible();
                }
                // This replaces whatever was watched at slot 0 with the current observable, or
                // with nothing if it is null, so a previous model's ObservableInt stops triggering
                // rebinds.
                updateRegistration(0, vmSearchResultVisible);


                if (vmSearchResultVisible != null) {
                    // read vm.searchResultVisible.get()
                    vmSearchResultVisibleGet = vmSearchResultVisible.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.rvSearchFunds.setVisibility(vmSearchResultVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmSearchResultVisible
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
