/*
 * Binds activity_unbind_mobile: a TextView shows vm.currentMobile, and the password EditText is
 * bound both ways to vm.password, with the toolbar as a nested binding. mapBindings puts the root
 * in slot 0, the mobile text in 1, the password field in 2 and the toolbar include in 3. Each
 * observed field and vm own a dirty bit. executeBindings reads only the groups whose mask matches,
 * writes text, installs the text watcher on a full invalidate, and finally runs the toolbar.
 * Typing goes through etPasswordandroidTextAttrChanged into vm.password, whose change then
 * schedules a rebind of the same field.
 */
package com.aldator.fund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;

/**
 * Binding for activity_unbind_mobile: shows vm.currentMobile; the password field is
 * two-way bound to vm.password.
 */
public class ActivityUnbindMobileBindingImpl extends ActivityUnbindMobileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view at index 0 includes include_toolbar, whose binding fills slot 3; no views are
        // registered by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {3},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.password.get(): the edited text goes back into the view model.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            com.aldator.fund.viewmodel.state.UnbindMobileViewModel vm = mVm;
            if (vm != null) {
                com.lcgc.mvvm.callback.databinding.ObservableString observable = vm.getPassword();
                if (observable != null) {
                    observable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityUnbindMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root, the mobile TextView, the password EditText and the toolbar
        // include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUnbindMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: index 0 is currentMobile, 1 is the toolbar and 2 is password,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            , (com.aldator.fund.databinding.IncludeToolbarBinding) bindings[3]
            );
        this.etPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit; both read masks, 0x19 and 0x1c, include it, and it
                // alone triggers the watcher install.
                mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar pass also counts, so this reports clean only when both bindings are
        // clean.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 reaches setVm; every other id returns false.
        if (2 == variableId) {
            setVm((com.aldator.fund.viewmodel.state.UnbindMobileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.aldator.fund.viewmodel.state.UnbindMobileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 marks vm as replaced, which falls inside both read masks, so the mobile text
            // and the password are both re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so its lifecycle-aware observers stop and
        // start with this screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 2 match the updateRegistration indexes in executeBindings; each
        // handler sets only its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentMobile((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
            case 1 :
                return onChangeToolbar((com.aldator.fund.databinding.IncludeToolbarBinding) object, fieldId);
            case 2 :
                return onChangeVmPassword((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrentMobile(com.lcgc.mvvm.callback.databinding.ObservableString VmCurrentMobile, int fieldId) {
        // Field id 0 is a whole-value change of the observable string; bit 0x1 makes the mobile
        // text be re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.aldator.fund.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A toolbar change sets bit 0x2, which neither read mask includes, so no text
                    // here is re-read for it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(com.lcgc.mvvm.callback.databinding.ObservableString VmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 marks the password as changed, including changes echoed back from
                    // the inverse listener.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so updates that arrive mid-pass set
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCurrentMobileGet = null;
        com.lcgc.mvvm.callback.databinding.ObservableString vmCurrentMobile = null;
        java.lang.String vmPasswordGet = null;
        com.lcgc.mvvm.callback.databinding.ObservableString vmPassword = null;
        com.aldator.fund.viewmodel.state.UnbindMobileViewModel vm = mVm;

        // 0x19 is 0x1 | 0x8 | 0x10; when only the password changes, dirtyFlags is 0x4, 0x4 & 0x19
        // is 0, and the mobile text is left alone.
        if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.currentMobile
                    vmCurrentMobile = vm.getCurrentMobile();
                }
                updateRegistration(0, vmCurrentMobile);


                if (vmCurrentMobile != null) {
                    // read vm.currentMobile.get()
                    vmCurrentMobileGet = vmCurrentMobile.get();
                }
        }
        // 0x1c is 0x4 | 0x8 | 0x10; a password change gives 0x4 & 0x1c = 4, so the text is read
        // again.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.password
                    vmPassword = vm.getPassword();
                }
                updateRegistration(2, vmPassword);


                if (vmPassword != null) {
                    // read vm.password.get()
                    vmPasswordGet = vmPassword.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vmPasswordGet);
        }
        // The watcher is attached only when bit 0x10 is set, which happens after invalidateAll
        // (including the constructor's call), not on each vm or text change.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
        }
        // The mobile TextView is written under the same mask used to read it, so it is updated
        // only when currentMobile, vm or the catch-all bit changed.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmCurrentMobileGet);
        }
        // The nested toolbar is flushed at the end of the same pass, so its pending changes apply
        // together with this binding's.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmCurrentMobile
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): vmPassword
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
