/*
 * Binds the message-center layout. It shows or hides one container from the view model's
 * ObservableInt and routes taps on two containers to the click proxy. The setters and the
 * observable callback OR bits into mDirtyFlags and request a rebind. executeBindings copies and
 * clears those bits, rereads the visibility value only when its mask matches, and then binds the
 * included toolbar. Click listeners are attached once, on a full invalidate, and read mClick only
 * when a tap arrives.
 */
package com.aldator.fund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.aldator.fund.R;

public class ActivityMessageCenterBindingImpl extends ActivityMessageCenterBinding implements com.aldator.fund.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root is 0, two bound containers are 1 and 2, the toolbar included under
        // the root is 3, and the id-only refresh layout and list are 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {3},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 4);
        sViewsWithIds.put(R.id.rv_message, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ActivityMessageCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMessageCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: notifyViewVisiable (0) and toolbar (1).
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.aldator.fund.databinding.IncludeToolbarBinding) bindings[3]
            );
        // These three views are kept privately here, since the base class exposes none of them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback36 = new com.aldator.fund.generated.callback.OnClickListener(this, 1);
        mCallback37 = new com.aldator.fund.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because both masks used in executeBindings, 0x15 and 0x10,
                // include it.
                mDirtyFlags = 0x10L;
        }
        // The toolbar has its own flags and is invalidated on its own.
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
        // Ids 2 and 1 match the notifyPropertyChanged ids in setVm and setClick; other ids return
        // false.
        if (2 == variableId) {
            setVm((com.aldator.fund.viewmodel.state.MessageCenterViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.aldator.fund.ui.mine.MessageCenterActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.aldator.fund.viewmodel.state.MessageCenterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 falls within mask 0x15, so a new view model makes executeBindings reread
            // notifyViewVisiable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setClick(@Nullable com.aldator.fund.ui.mine.MessageCenterActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x8 is in no mask of executeBindings; the tap handlers pick up the new proxy on the
            // next tap without a rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the visibility observable registered in executeBindings; slot 1 is the
        // included toolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNotifyViewVisiable((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeToolbar((com.aldator.fund.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmNotifyViewVisiable(androidx.databinding.ObservableInt VmNotifyViewVisiable, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled; other ids return false and leave the flags unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(com.aldator.fund.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so bits set during binding survive
            // to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmNotifyViewVisiableGet = 0;
        androidx.databinding.ObservableInt vmNotifyViewVisiable = null;
        com.aldator.fund.viewmodel.state.MessageCenterViewModel vm = mVm;
        com.aldator.fund.ui.mine.MessageCenterActivity.ProxyClick click = mClick;

        // 0x15 covers invalidateAll (0x10), a new vm (0x4) and a notifyViewVisiable change (0x1);
        // for example, after the observable fires the flags are 0x1, and 0x1 & 0x15 = 0x1, so the
        // value is reread.
        if ((dirtyFlags & 0x15L) != 0) {


                if (vm != null) {
                    // read vm.notifyViewVisiable
                    vmNotifyViewVisiable = vm.getNotifyViewVisiable();
                }
                // Moves observer slot 0 to the current ObservableInt, or removes it when the value
                // is null.
                updateRegistration(0, vmNotifyViewVisiable);


                if (vmNotifyViewVisiable != null) {
                    // read vm.notifyViewVisiable.get()
                    vmNotifyViewVisiableGet = vmNotifyViewVisiable.get();
                }
        }
        // Listeners are attached only on a full invalidate, since the wrapper objects never
        // change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback36);
            this.mboundView2.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The int goes straight to setVisibility. When vm or the observable is null it stays
            // 0, which is View.VISIBLE, so the container is shown.
            this.mboundView1.setVisibility(vmNotifyViewVisiableGet);
        }
        // The toolbar is bound after this layout's own views.
        executeBindingsOn(toolbar);
    }
    /**
     * Each case reads mClick into a local and skips the call when it is null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.aldator.fund.ui.mine.MessageCenterActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.openNotify();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.aldator.fund.ui.mine.MessageCenterActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.closeNotifyView();
                }
                break;
            }
        }
    }
    // callback impls
    private final View.OnClickListener mCallback36;
    /**
     * Final wrappers created once in the constructor.
     */
    private final View.OnClickListener mCallback37;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.notifyViewVisiable
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): vm
        flag 3 (0x8L): click
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
