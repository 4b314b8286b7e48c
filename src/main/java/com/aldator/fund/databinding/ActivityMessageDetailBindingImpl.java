/*
 * Concrete binding for the message detail screen: it maps the inflated views into fields, then
 * copies the title, create_time and HTML body of the MessageInfo held in vm.message into three
 * TextViews. Changes arrive as bits in mDirtyFlags: setVm sets 0x4, a change in the observed
 * vm.message sets 0x2, a toolbar change sets 0x1 and invalidateAll sets 0x8. executeBindings takes
 * and clears those bits under the lock and re-reads the view model chain when any bit of 0xe is
 * set. It forwards to the toolbar binding on every pass, and the constructor ends with
 * invalidateAll so the first pass fills every view.
 */
package com.aldator.fund.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldator.fund.R;
import com.aldator.fund.viewmodel.state.MessageDetailViewModel;

public class ActivityMessageDetailBindingImpl extends ActivityMessageDetailBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in the bindings array: 0 to 3 are the root and the three TextViews, 4 is the
        // included toolbar and 5 is the container found by id.
        sIncludes = new IncludedLayouts(6);
        // The include_toolbar layout sits under the root view (index 0), and its binding lands at
        // index 4.
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {4},
            new int[] {R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityMessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the six-slot array, which the private
        // constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: id 0 is the toolbar binding and id 1 is vm.message, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (com.aldator.fund.databinding.IncludeToolbarBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Registers the toolbar as a contained binding so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-all bit and lies inside the 0xe mask, so the next
                // executeBindings re-reads every value.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is either a local dirty bit or unbound work inside the toolbar binding.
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
            setVm((com.aldator.fund.viewmodel.state.MessageDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable MessageDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is inside the 0xe mask, so a new vm forces the message chain to be re-read and
            // re-registered.
            mDirtyFlags |= 0x4L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.aldator.fund.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeVmMessage((androidx.databinding.ObservableField<com.aldator.fund.entity.MessageBean.MessageInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.aldator.fund.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0 marks the toolbar dirty; returning true makes the base class request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMessage(androidx.databinding.ObservableField<com.aldator.fund.entity.MessageBean.MessageInfo> VmMessage, int fieldId) {
        // A change to the value held in vm.message sets 0x2, which falls inside the 0xe mask in
        // executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made while this pass runs sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMessageBody = null;
        com.aldator.fund.viewmodel.state.MessageDetailViewModel vm = mVm;
        java.lang.String vmMessageCreate_time = null;
        java.lang.String vmMessageTitle = null;
        android.text.Spanned vmMessageBodyEmptyMboundView3AndroidStringVmMessageBodyApostropheMboundView3BuildText = null;
        com.aldator.fund.entity.MessageBean.MessageInfo vmMessageGet = null;
        boolean vmMessageBodyNull = false;
        androidx.databinding.ObservableField<com.aldator.fund.entity.MessageBean.MessageInfo> vmMessage = null;

        // 0xe = 0x2 | 0x4 | 0x8, meaning a changed vm.message, a new vm or rebind all; a
        // toolbar-only change (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.message
                    vmMessage = vm.getMessage();
                }
                // Called even when vmMessage is null, so any previously observed field is dropped
                // and the current one is watched at slot 1.
                updateRegistration(1, vmMessage);


                if (vmMessage != null) {
                    // read vm.message.get()
                    vmMessageGet = vmMessage.get();
                }


                // A null message leaves title, time and body null, which clears all three
                // TextViews.
                if (vmMessageGet != null) {
                    // read vm.message.get().body
                    vmMessageBody = vmMessageGet.getBody();
                    // read vm.message.get().create_time
                    vmMessageCreate_time = vmMessageGet.getCreate_time();
                    // read vm.message.get().title
                    vmMessageTitle = vmMessageGet.getTitle();
                }


                // read vm.message.get().body == null
                vmMessageBodyNull = vmMessageBody == null;
        }
        // Sets 0x20 when the body is null and 0x10 otherwise, as the flag mapping lists.
        if ((dirtyFlags & 0xeL) != 0) {
            if(vmMessageBodyNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


        // Uses the same mask as the reads above, so the views are rewritten only when their values
        // were just re-read.
        if ((dirtyFlags & 0xeL) != 0) {
            // a missing body is shown as empty text
            vmMessageBodyEmptyMboundView3AndroidStringVmMessageBodyApostropheMboundView3BuildText = android.text.Html.fromHtml(vmMessageBodyNull ? "" : vmMessageBody);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmMessageTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmMessageCreate_time);
            // The body is set as a Spanned, so styling parsed from its HTML markup is kept in the
            // TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmMessageBodyEmptyMboundView3AndroidStringVmMessageBodyApostropheMboundView3BuildText);
        }
        // Runs the toolbar's own pending bindings on every pass, including passes caused only by a
        // toolbar change.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: toolbar
        0x2L: vm.message
        0x4L: vm
        0x8L: rebind all
        0x10L: vm.message.get().body != null
        0x20L: vm.message.get().body == null
    */
}
