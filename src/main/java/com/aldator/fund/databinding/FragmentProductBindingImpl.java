/*
 * Keeps the banner's visibility in step with the view model's observable bannerVisible, using
 * three dirty bits. setVm stores the model and sets 0x2, a change in the ObservableInt arrives
 * through onFieldChange and sets 0x1, and invalidateAll sets 0x4. Each path requests a rebind.
 * executeBindings then copies and clears the bits, moves the listener to the current bannerVisible
 * and writes its value to banner.setVisibility. There is only one observable slot, so replacing
 * the model also moves the listener off the old model's field.
 */
package com.aldator.fund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;

/**
 * Binding for fragment_product: the banner is shown or hidden by vm.bannerVisible.
 */
public class FragmentProductBindingImpl extends FragmentProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ll_search, 3);
        // Views with ids take slots 2 to 6. Slot 1 is the banner, which has no id entry here
        // because mapBindings finds it by its binding tag. Slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.swipeRefresh, 4);
        sViewsWithIds.put(R.id.magic_indicator, 5);
        sViewsWithIds.put(R.id.rv_products, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the banner and the five views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked, and it matches localFieldId 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Clears the tag that marked the banner for mapBindings. The root's tag is cleared the
        // same way below.
        this.banner.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to the flags. 0x4 alone is enough, because
                // executeBindings re-reads everything whenever any of the three bits is set.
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
        // Id 2 is the only variable this layout accepts. Any other id gives false, so the caller
        // knows nothing was applied.
        if (2 == variableId) {
            setVm((com.aldator.fund.viewmodel.state.ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.aldator.fund.viewmodel.state.ProductViewModel Vm) {
        // The model is stored before bit 0x2 is set. executeBindings reads mVm again itself, so
        // the pending pass binds the new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 2 changed, which is the same id that
        // setVariable routes to this method.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is filled by updateRegistration(0, ...) in executeBindings. No other slot exists,
        // so every other id gives false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBannerVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmBannerVisible(androidx.databinding.ObservableInt VmBannerVisible, int fieldId) {
        // ObservableInt reports a change of its value with field id 0. Only then is bit 0x1 set
        // and true returned, which makes the base schedule a rebind.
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
        androidx.databinding.ObservableInt vmBannerVisible = null;
        int vmBannerVisibleGet = 0;
        com.aldator.fund.viewmodel.state.ProductViewModel vm = mVm;

        // The mask 0x7 covers all three bits, so a new model, a visibility change or invalidateAll
        // each re-read the value. For example, after setVm alone dirtyFlags is 0x2, and 0x2 & 0x7
        // is not zero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.bannerVisible
                    vmBannerVisible = vm.getBannerVisible();
                }
                // Runs even when the value is null. That way, once the model or its field goes
                // away, the listener on the previous ObservableInt is removed and slot 0 is
                // emptied.
                updateRegistration(0, vmBannerVisible);


                // With a null vm or field the value stays 0, which is View.VISIBLE, so the banner
                // shows. If a model's field holds View.GONE (8), the banner is hidden on the next
                // pass.
                if (vmBannerVisible != null) {
                    // read vm.bannerVisible.get()
                    vmBannerVisibleGet = vmBannerVisible.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.banner.setVisibility(vmBannerVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmBannerVisible
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
