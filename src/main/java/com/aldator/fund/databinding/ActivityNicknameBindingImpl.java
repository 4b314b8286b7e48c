/*
 * Binds activity_nickname to a NicknameViewModel and a NicknameActivity.ProxyClick. The EditText
 * is two-way bound: executeBindings pushes vm.nickname into it, and the inverse listener writes
 * typed text back into the same observable. The clear ImageView takes its visibility from
 * vm.clearIconVisible, and its click goes through mCallback1 to _internalCallbackOnClick, which
 * calls click.clear(). Setters, observable changes and invalidateAll each set bits in mDirtyFlags;
 * executeBindings clears the mask and updates only the views whose bits are set.
 */
package com.aldator.fund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;

/**
 * Binding for activity_nickname: the nickname field is two-way bound to vm.nickname;
 * the clear icon shows while it has text and calls click.clear().
 */
public class ActivityNicknameBindingImpl extends ActivityNicknameBinding  implements com.aldator.fund.generated.callback.OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 the root LinearLayout, 1 the nickname EditText, 2 the clear ImageView, 3
        // the toolbar include.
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
    private final android.widget.ImageView mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etNicknameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.nickname.get(): the edited text goes back into the view model.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etNickname);
            // localize variables for thread safety
            com.aldator.fund.viewmodel.state.NicknameViewModel vm = mVm;
            // A missing view model or nickname observable drops the edit; nothing else stores it.
            if (vm != null) {
                com.lcgc.mvvm.callback.databinding.ObservableString observable = vm.getNickname();
                if (observable != null) {
                    observable.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityNicknameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNicknameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 vm.nickname, 1 the toolbar, 2 vm.clearIconVisible, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (com.aldator.fund.databinding.IncludeToolbarBinding) bindings[3]
            );
        this.etNickname.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback1 = new com.aldator.fund.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 marks a full rebind: it is part of both value masks and alone guards
                // attaching the text watcher and click listener.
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
        // Variable ids 2 and 1 map to vm and click; any other id returns false.
        if (2 == variableId) {
            setVm((com.aldator.fund.viewmodel.state.NicknameViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.aldator.fund.ui.mine.NicknameActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.aldator.fund.viewmodel.state.NicknameViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 3 sits in both masks 0x29 and 0x2c, so a new view model rereads both the
            // nickname and the icon visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setClick(@Nullable com.aldator.fund.ui.mine.NicknameActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 4 is in no mask executeBindings tests; the click callback reads mClick when
            // tapped, so no view needs updating.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets its bit only for fieldId 0 and returns false otherwise, so other
        // notifications trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNickname((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
            case 1 :
                return onChangeToolbar((com.aldator.fund.databinding.IncludeToolbarBinding) object, fieldId);
            case 2 :
                return onChangeVmClearIconVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmNickname(com.lcgc.mvvm.callback.databinding.ObservableString VmNickname, int fieldId) {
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmClearIconVisible(androidx.databinding.ObservableInt VmClearIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // The field shows vm.nickname, edits go back to it and the clear icon gets its click.
        java.lang.String vmNicknameGet = null;
        com.lcgc.mvvm.callback.databinding.ObservableString vmNickname = null;
        int vmClearIconVisibleGet = 0;
        androidx.databinding.ObservableInt vmClearIconVisible = null;
        com.aldator.fund.viewmodel.state.NicknameViewModel vm = mVm;

        // 0x29 is flags 0, 3 and 5: the nickname changed, vm was replaced, or a full rebind. For
        // example, setVm leaves 0x8, and 0x8 & 0x29 is nonzero, so the text is reread.
        if ((dirtyFlags & 0x29L) != 0) {
                if (vm != null) {
                    // read vm.nickname
                    vmNickname = vm.getNickname();
                }
                // Re-registers slot 0 on the current observable, dropping the old one; with a null
                // vm it is registered with null and the text becomes null.
                updateRegistration(0, vmNickname);
                if (vmNickname != null) {
                    // read vm.nickname.get()
                    vmNicknameGet = vmNickname.get();
                }
        }
        // 0x2c is flags 2, 3 and 5: visibility changed, vm replaced, or a full rebind.
        if ((dirtyFlags & 0x2cL) != 0) {
                if (vm != null) {
                    // read vm.clearIconVisible
                    vmClearIconVisible = vm.getClearIconVisible();
                }
                updateRegistration(2, vmClearIconVisible);
                if (vmClearIconVisible != null) {
                    // read vm.clearIconVisible.get()
                    vmClearIconVisibleGet = vmClearIconVisible.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {
            // Sets the text through the library adapter, which leaves the field alone when the
            // text already matches, so text written back by the inverse listener does not reset
            // the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNickname, vmNicknameGet);
        }
        // Listener wiring runs only on a full rebind; it needs no values from vm, because both
        // listeners read mVm or mClick when they fire.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNickname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNicknameandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The ObservableInt is passed straight to setVisibility, so it must hold View
            // visibility constants; with a null vm the value stays 0, which is View.VISIBLE, and
            // the icon shows.
            this.mboundView2.setVisibility(vmClearIconVisibleGet);
        }
        // The toolbar binding runs after this layout's own views.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.aldator.fund.ui.mine.NicknameActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                // A click with no handler set does nothing.
                if (clickJavaLangObjectNull) {
                    click.clear();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmNickname
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): vmClearIconVisible
        flag 3 (0x8L): vm
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
