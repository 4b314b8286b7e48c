/*
 * Two-way binding between the password screen's three EditTexts and the ObservableString fields
 * srcPassword, newPassword and confirmPassword on ModifyPasswordViewModel. In one direction,
 * executeBindings reads each observable and writes its text into the matching EditText. In the
 * other, a text watcher on each EditText calls an InverseBindingListener that writes the typed
 * text back into the observable. Each observable and the toolbar own a dirty bit in mDirtyFlags,
 * set by setVm, the onChange handlers or invalidateAll, and executeBindings uses those bits to
 * rebind only the affected fields. The watchers are attached only on a rebind-all pass.
 */
package com.aldator.fund.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lcgc.mvvm.callback.databinding.ObservableString;
import com.aldator.fund.R;
import com.aldator.fund.viewmodel.state.ModifyPasswordViewModel;

public class ActivityModifyPasswordBindingImpl extends ActivityModifyPasswordBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root LinearLayout, 1 to 3 are the original, new and confirm
        // EditTexts, 4 is the toolbar include and 5 is the Button found by id.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {4},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_modify, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etConfirmandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to vm.confirmPassword
            java.lang.String text = TextViewBindingAdapter.getTextString(etConfirm);
            // Reads mVm at the time of each edit, so it follows whichever view model setVm last
            // stored.
            ModifyPasswordViewModel vm = mVm;
            if (vm != null) {
                ObservableString vmConfirmPassword = vm.getConfirmPassword();
                if (vmConfirmPassword != null) {
                    // Setting the observable notifies this binding, which marks 0x4; the following
                    // setText on etConfirm is skipped by TextViewBindingAdapter when the text is
                    // unchanged, so typing does not loop.
                    vmConfirmPassword.set(text);
                }
            }
        }
    };
    /**
     * The same write-back for etNew into vm.newPassword; the resulting notification marks 0x2.
     */
    private InverseBindingListener etNewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to vm.newPassword
            java.lang.String text = TextViewBindingAdapter.getTextString(etNew);
            ModifyPasswordViewModel vm = mVm;
            if (vm != null) {
                ObservableString vmNewPassword = vm.getNewPassword();
                if (vmNewPassword != null) {
                    vmNewPassword.set(text);
                }
            }
        }
    };
    /**
     * The same write-back for etOriginal into vm.srcPassword; the resulting notification marks
     * 0x8.
     */
    private InverseBindingListener etOriginalandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back to vm.srcPassword
            java.lang.String text = TextViewBindingAdapter.getTextString(etOriginal);
            ModifyPasswordViewModel vm = mVm;
            if (vm != null) {
                ObservableString vmSrcPassword = vm.getSrcPassword();
                if (vmSrcPassword != null) {
                    vmSrcPassword.set(text);
                }
            }
        }
    };

    public ActivityModifyPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityModifyPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 is the toolbar, 1 newPassword, 2 confirmPassword and 3
        // srcPassword, matching the onFieldChange cases; the EditTexts come from indices 3, 2 and
        // 1 for confirm, new and original.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.aldator.fund.databinding.IncludeToolbarBinding) bindings[4]
            );
        this.etConfirm.setTag(null);
        this.etNew.setTag(null);
        this.etOriginal.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Sets the rebind-all bit so the first pass attaches the text watchers and fills all three
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is rebind all and is the only bit that attaches the text watchers in
                // executeBindings.
                mDirtyFlags = 0x20L;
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: vm
        if (2 == variableId) {
            setVm((com.aldator.fund.viewmodel.state.ModifyPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ModifyPasswordViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in every per-field mask (0x32, 0x34, 0x38), so a new vm re-reads and
            // re-registers all three observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.aldator.fund.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeVmNewPassword((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
            case 2 :
                return onChangeVmConfirmPassword((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
            case 3 :
                return onChangeVmSrcPassword((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.aldator.fund.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNewPassword(com.lcgc.mvvm.callback.databinding.ObservableString VmNewPassword, int fieldId) {
        // Only fieldId 0 counts as a change of the observable's value; returning true requests a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmConfirmPassword(com.lcgc.mvvm.callback.databinding.ObservableString VmConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSrcPassword(com.lcgc.mvvm.callback.databinding.ObservableString VmSrcPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableString vmNewPassword = null;
        ObservableString vmSrcPassword = null;
        ObservableString vmConfirmPassword = null;
        java.lang.String vmSrcPasswordGet = null;
        java.lang.String vmNewPasswordGet = null;
        java.lang.String vmConfirmPasswordGet = null;
        com.aldator.fund.viewmodel.state.ModifyPasswordViewModel vm = mVm;

        // 0x3e covers every bit except the toolbar's 0x1, so a toolbar-only change skips all view
        // model reads.
        if ((dirtyFlags & 0x3eL) != 0) {


                // 0x32 = newPassword (0x2) | vm (0x10) | rebind all (0x20); for example, typing in
                // etConfirm sets only 0x4, so this block and the 0x38 block are skipped and etNew
                // and etOriginal are left as they are.
                if ((dirtyFlags & 0x32L) != 0) {
                    if (vm != null) {
                        // read vm.newPassword
                        vmNewPassword = vm.getNewPassword();
                    }
                    // Registers slot 1 even when the observable is null, dropping the listener on
                    // any previous observable.
                    updateRegistration(1, vmNewPassword);


                    if (vmNewPassword != null) {
                        // read vm.newPassword.get()
                        vmNewPasswordGet = vmNewPassword.get();
                    }
                }
                // 0x34 = confirmPassword (0x4) | vm | rebind all.
                if ((dirtyFlags & 0x34L) != 0) {
                    if (vm != null) {
                        // read vm.confirmPassword
                        vmConfirmPassword = vm.getConfirmPassword();
                    }
                    updateRegistration(2, vmConfirmPassword);


                    if (vmConfirmPassword != null) {
                        // read vm.confirmPassword.get()
                        vmConfirmPasswordGet = vmConfirmPassword.get();
                    }
                }
                // 0x38 = srcPassword (0x8) | vm | rebind all.
                if ((dirtyFlags & 0x38L) != 0) {
                    if (vm != null) {
                        // read vm.srcPassword
                        vmSrcPassword = vm.getSrcPassword();
                    }
                    updateRegistration(3, vmSrcPassword);


                    if (vmSrcPassword != null) {
                        // read vm.srcPassword.get()
                        vmSrcPasswordGet = vmSrcPassword.get();
                    }
                }
        }
        // Written only when its own bits are set; a null vm or a null observable leaves the value
        // null, which clears the field.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etConfirm, vmConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the listener argument is given, so each watcher's job is to call the matching
            // InverseBindingListener after the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etConfirm, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etConfirmandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNew, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNewandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOriginal, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOriginalandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNew, vmNewPasswordGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOriginal, vmSrcPasswordGet);
        }
        // The toolbar binding runs its own pending work on every pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: toolbar
        0x2L: vm.newPassword
        0x4L: vm.confirmPassword
        0x8L: vm.srcPassword
        0x10L: vm
        0x20L: rebind all
    */
}
