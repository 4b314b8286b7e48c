/*
 * Binds one product card to the product in the view model's product0Data observable field and
 * sends taps to a click handler. The vm and click setters, and changes to the watched field
 * through onFieldChange, set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears that mask under the lock, reads the product once and writes seven text views. It attaches
 * the two click listeners only after a full invalidate. Both listeners lead to
 * _internalCallbackOnClick, which reads the product again at tap time.
 */
package com.aldator.fund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;

/**
 * Binding for item_home_product_big: shows vm.product0Data (name, status, the two
 * figure pairs and the button text); a tap on the card or the button calls
 * click.purchase(url, product_name).
 */
public class ItemHomeProductBigBindingImpl extends ItemHomeProductBigBinding  implements com.aldator.fund.generated.callback.OnClickListener.Listener{

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_divide is the only view located by id, into slot 8; mapBindings fills slots 0 to 7
        // from the layout's binding tags.
        sViewsWithIds.put(R.id.iv_divide, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * From mboundView1 to mboundView7, these show product_name, status, left_up, left_down,
     * right_up, right_down and button, in that order, as written in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 serves the whole card (mboundView0) and this one the button text mboundView7;
     * their ids 1 and 2 choose the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemHomeProductBigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers slots 0 to 8: the root, seven text views and the divider
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemHomeProductBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is how many observable fields this binding can watch; local field id 0 is
        // product0Data.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag only served to locate the view during mapping, so it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.aldator.fund.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.aldator.fund.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x8 so the first executeBindings attaches the listeners and fills every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x8 lies inside both masks
                // tested in executeBindings, 0xb and 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value before the constructor runs
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.aldator.fund.viewmodel.state.HomeViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.aldator.fund.ui.home.HomeFragment.ProxyClick) variable);
        }
        else {
            // Returning false lets the caller know this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.aldator.fund.viewmodel.state.HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0xb, so a new vm makes the texts be read again and the
            // field registration be redone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setClick(@Nullable com.aldator.fund.ui.home.HomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 lies in neither mask 0xb nor 0x8, so a new click handler changes nothing on
            // screen; it is only read when a tap happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot that executeBindings registers product0Data under.
                return onChangeVmProduct0Data((androidx.databinding.ObservableField<com.aldator.fund.entity.HomeProductBean.Product>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmProduct0Data(androidx.databinding.ObservableField<com.aldator.fund.entity.HomeProductBean.Product> VmProduct0Data, int fieldId) {
        // Field id 0 is what ObservableField reports when its whole value is set; other ids are
        // ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that arrives while binding runs sets a bit in
            // the fresh mask and causes another pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.aldator.fund.entity.HomeProductBean.Product> vmProduct0Data = null;
        com.aldator.fund.entity.HomeProductBean.Product vmProduct0DataGet = null;
        java.lang.String vmProduct0DataProductName = null;
        java.lang.String vmProduct0DataStatus = null;
        java.lang.String vmProduct0DataLeftUp = null;
        java.lang.String vmProduct0DataLeftDown = null;
        java.lang.String vmProduct0DataRightUp = null;
        java.lang.String vmProduct0DataRightDown = null;
        java.lang.String vmProduct0DataButton = null;
        com.aldator.fund.viewmodel.state.HomeViewModel vm = mVm;

        // 0xb covers product0Data, vm and a full invalidate. For example, after only setClick the
        // mask is 0x4, and 0x4 & 0xb = 0, so nothing is read.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.product0Data
                    vmProduct0Data = vm.getProduct0Data();
                }
                // Runs even when the field is null, so a listener on a previous vm's field is
                // dropped.
                updateRegistration(0, vmProduct0Data);


                if (vmProduct0Data != null) {
                    // read vm.product0Data.get()
                    vmProduct0DataGet = vmProduct0Data.get();
                }


                // With no product, all seven strings stay null and the texts are set to null.
                if (vmProduct0DataGet != null) {
                    // read vm.product0Data.get().product_name ... button
                    vmProduct0DataProductName = vmProduct0DataGet.getProduct_name();
                    vmProduct0DataStatus = vmProduct0DataGet.getStatus();
                    vmProduct0DataLeftUp = vmProduct0DataGet.getLeft_up();
                    vmProduct0DataLeftDown = vmProduct0DataGet.getLeft_down();
                    vmProduct0DataRightUp = vmProduct0DataGet.getRight_up();
                    vmProduct0DataRightDown = vmProduct0DataGet.getRight_down();
                    vmProduct0DataButton = vmProduct0DataGet.getButton();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
            // The listeners depend on no variable, so they are set only when bit 0x8 is present,
            // as after invalidateAll.
            this.mboundView7.setOnClickListener(mCallback2);
        }
        // Uses the same mask as the read block, so the strings written are always those just read.
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmProduct0DataProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmProduct0DataStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmProduct0DataLeftUp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmProduct0DataLeftDown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmProduct0DataRightUp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmProduct0DataRightDown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmProduct0DataButton);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener got in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.aldator.fund.viewmodel.state.HomeViewModel vm = mVm;
                // click
                com.aldator.fund.ui.home.HomeFragment.ProxyClick click = mClick;
                // click != null && vm != null
                boolean callbackVarclickNullVmNull = (click != null) && (vm != null);
                // Needs vm to find the product and click to act on it; if either is null, the tap
                // does nothing.
                if (callbackVarclickNullVmNull) {
                    // vm.getProduct0Data()
                    androidx.databinding.ObservableField<com.aldator.fund.entity.HomeProductBean.Product> vmProduct0Data = vm.getProduct0Data();
                    if (vmProduct0Data != null) {
                        // vm.getProduct0Data().get()
                        com.aldator.fund.entity.HomeProductBean.Product vmProduct0DataGet = vmProduct0Data.get();
                        // No product yet: the tap does nothing.
                        if (vmProduct0DataGet != null) {
                            // The url and name are read at tap time, so a product set but not yet
                            // rebound is the one purchased.
                            click.purchase(vmProduct0DataGet.getUrl(), vmProduct0DataGet.getProduct_name());
                        }
                    }
                }
                break;
            }
            // A tap on the button text behaves exactly like a tap on the whole card.
            case 2: {
                // localize variables for thread safety
                // vm
                com.aldator.fund.viewmodel.state.HomeViewModel vm = mVm;
                // click
                com.aldator.fund.ui.home.HomeFragment.ProxyClick click = mClick;
                // click != null && vm != null
                boolean callbackVarclickNullVmNull = (click != null) && (vm != null);
                if (callbackVarclickNullVmNull) {
                    // vm.getProduct0Data()
                    androidx.databinding.ObservableField<com.aldator.fund.entity.HomeProductBean.Product> vmProduct0Data = vm.getProduct0Data();
                    if (vmProduct0Data != null) {
                        // vm.getProduct0Data().get()
                        com.aldator.fund.entity.HomeProductBean.Product vmProduct0DataGet = vmProduct0Data.get();
                        // No product yet: the tap does nothing.
                        if (vmProduct0DataGet != null) {
                            // As in case 1, the values come from the current product, not from the
                            // text last shown.
                            click.purchase(vmProduct0DataGet.getUrl(), vmProduct0DataGet.getProduct_name());
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmProduct0Data
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
