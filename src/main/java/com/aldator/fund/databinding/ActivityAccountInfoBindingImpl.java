/*
 * Binds the account-info screen's views to an AccountInfoModel and a ProxyClick handler, using the
 * 64-bit mask mDirtyFlags to record what must be redrawn. Setters and observable-change callbacks
 * set bits in the mask and request a rebind. executeBindings then takes and clears the mask under
 * the lock, re-reads only the model values whose bit is set (or whose section is forced by the vm
 * bit 0x20 or the full-refresh bit 0x80), re-registers observers on them, and writes text, images,
 * visibility and click listeners into the views. Eleven click listeners, tagged with source ids 1
 * to 11, route into _internalCallbackOnClick, which forwards to the current ProxyClick. The
 * included toolbar binding is invalidated, rebound and given the lifecycle owner together with
 * this binding.
 */
package com.aldator.fund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class ActivityAccountInfoBindingImpl extends ActivityAccountInfoBinding implements com.aldator.fund.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Reserves 30 binding slots and records that the root view (index 0) contains an
        // include_toolbar layout whose binding goes into slot 21; the constructor casts
        // bindings[21] to IncludeToolbarBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {21},
            new int[] {com.aldator.fund.R.layout.include_toolbar});
        // Views that have an id but no binding expression are given slots 22 to 29 so mapBindings
        // still captures them; for example, sb_push ends up in bindings[28] and is passed to the
        // superclass as a FundSwitchButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldator.fund.R.id.account_tv_nickname_item, 22);
        sViewsWithIds.put(com.aldator.fund.R.id.personal_rl_fund_transaction_account, 23);
        sViewsWithIds.put(com.aldator.fund.R.id.account_rl_gesture_password, 24);
        sViewsWithIds.put(com.aldator.fund.R.id.account_iv_gesture_password, 25);
        sViewsWithIds.put(com.aldator.fund.R.id.account_rl_fingerprint_password, 26);
        sViewsWithIds.put(com.aldator.fund.R.id.account_bt_fingerprint_password, 27);
        sViewsWithIds.put(com.aldator.fund.R.id.sb_push, 28);
        sViewsWithIds.put(com.aldator.fund.R.id.personal_rl_logout, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView20;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * The number in a listener field's name does not match its source id: mCallback15 carries id 8
     * and mCallback8 carries id 1. The id passed in the constructor, not the field name, decides
     * which case runs in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated view tree and fills a 30-element array indexed by the slots
     * declared in sIncludes and sViewsWithIds.
     */
    public ActivityAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches localFieldIds 0 to 4 handled in onFieldChange: four
        // model observables plus the toolbar.
        super(bindingComponent, root, 5
            , (com.aldator.fund.weight.FundSwitchButton) bindings[27]
            , (com.aldator.fund.weight.FundSwitchButton) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.aldator.fund.weight.FundSwitchButton) bindings[28]
            , (com.aldator.fund.databinding.IncludeToolbarBinding) bindings[21]
            , (android.widget.TextView) bindings[7]
            );
        // Each bound view's tag is set to null once the view has been captured from the bindings
        // array.
        this.accountRlModify.setTag(null);
        this.accountRlModifyGesturePassword.setTag(null);
        this.accountRlNickname.setTag(null);
        this.accountRlPhoneNumber.setTag(null);
        this.accountTvNickname.setTag(null);
        this.accountTvNumber.setTag(null);
        this.ivHeadPortrait.setTag(null);
        this.line1.setTag(null);
        this.line2.setTag(null);
        this.line3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.personalRlAbout.setTag(null);
        this.personalRlHelp.setTag(null);
        this.personalRlWelfare.setTag(null);
        this.recyclerViewPlace.setTag(null);
        this.rlCloseAccount.setTag(null);
        this.rlDoubiCenter.setTag(null);
        this.rvItems.setTag(null);
        // Registers the included toolbar binding as a child of this binding, so the toolbar is
        // tied to this one's binding cycle.
        setContainedBinding(this.toolbar);
        this.tvOpenAccountStatus.setTag(null);
        // Associates this binding object with the root view, so later lookups of a binding for
        // that view find this instance.
        setRootTag(root);
        // listeners
        mCallback15 = new com.aldator.fund.generated.callback.OnClickListener(this, 8);
        mCallback11 = new com.aldator.fund.generated.callback.OnClickListener(this, 4);
        mCallback16 = new com.aldator.fund.generated.callback.OnClickListener(this, 9);
        mCallback12 = new com.aldator.fund.generated.callback.OnClickListener(this, 5);
        mCallback9 = new com.aldator.fund.generated.callback.OnClickListener(this, 2);
        mCallback17 = new com.aldator.fund.generated.callback.OnClickListener(this, 10);
        mCallback13 = new com.aldator.fund.generated.callback.OnClickListener(this, 6);
        mCallback8 = new com.aldator.fund.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.aldator.fund.generated.callback.OnClickListener(this, 7);
        mCallback10 = new com.aldator.fund.generated.callback.OnClickListener(this, 3);
        mCallback18 = new com.aldator.fund.generated.callback.OnClickListener(this, 11);
        // Marks everything dirty at the end of construction, so the first rebind attaches all
        // listeners and reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed. Every section mask in executeBindings
                // (0xa1, 0xa2, 0xa4, 0xa8, 0x80) contains 0x80, so all sections run on the next
                // pass.
                mDirtyFlags = 0x80L;
        }
        // The toolbar keeps its own dirty state, so it has to be invalidated separately.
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
        // Bindings are pending if either this binding's mask or the toolbar's has work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the model and id 1 is the click handler. Any other id returns false,
        // which tells the caller that this layout does not declare that variable.
        if (2 == variableId) {
            setVm((com.aldator.fund.viewmodel.state.AccountInfoModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.aldator.fund.ui.mine.AccountInfoActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.aldator.fund.viewmodel.state.AccountInfoModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is included in all four model masks (for example, 0x20 & 0xa4 = 0x20), so
            // replacing the model re-reads all four observables and moves the observer
            // registrations to the new model's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.aldator.fund.ui.mine.AccountInfoActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x40 is tested by no section of executeBindings, so setting a new handler
            // redraws nothing; the click callbacks read mClick at click time instead.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar receives the same lifecycle owner, so its observations follow the same
        // lifecycle as this binding's.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used when the observable was registered: 0 to 3 are the model
        // observables registered in executeBindings, and 4 is the toolbar binding.
        switch (localFieldId) {
            case 0 :
                return onChangeVmItemsVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmAccountOpenStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmUserInfo((androidx.databinding.ObservableField<com.aldator.fund.entity.UserInfo>) object, fieldId);
            case 3 :
                return onChangeVmReviewingVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeToolbar((com.aldator.fund.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole observable changed. That sets this observable's dirty bit and
     * returns true, so a rebind is scheduled; any other fieldId is ignored and returns false. The
     * four handlers below follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeVmItemsVisible(androidx.databinding.ObservableInt VmItemsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountOpenStatus(androidx.databinding.ObservableField<java.lang.String> VmAccountOpenStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUserInfo(androidx.databinding.ObservableField<com.aldator.fund.entity.UserInfo> VmUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmReviewingVisible(androidx.databinding.ObservableInt VmReviewingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.aldator.fund.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives while views are
        // being updated sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place whenever the model or a nested value is null. For example,
        // with no model vmItemsVisibleGet stays 0, which equals View.VISIBLE, so the two item
        // lists are shown.
        java.lang.String vmUserInfoAvatar = null;
        int vmItemsVisibleGet = 0;
        java.lang.String vmAccountOpenStatusGet = null;
        java.lang.String vmUserInfoMobile = null;
        java.lang.String vmUserInfoName = null;
        com.aldator.fund.viewmodel.state.AccountInfoModel vm = mVm;
        androidx.databinding.ObservableInt vmItemsVisible = null;
        int vmReviewingVisibleGet = 0;
        androidx.databinding.ObservableField<java.lang.String> vmAccountOpenStatus = null;
        androidx.databinding.ObservableField<com.aldator.fund.entity.UserInfo> vmUserInfo = null;
        androidx.databinding.ObservableInt vmReviewingVisible = null;
        com.aldator.fund.entity.UserInfo vmUserInfoGet = null;
        com.aldator.fund.ui.mine.AccountInfoActivity.ProxyClick click = mClick;

        // The mask 0xa1 combines full refresh (0x80), model replaced (0x20) and itemsVisible
        // changed (0x01).
        if ((dirtyFlags & 0xa1L) != 0) {

                if (vm != null) {
                    // read vm.itemsVisible
                    vmItemsVisible = vm.getItemsVisible();
                }
                // Registration runs even when the value is null, which drops the observer left on
                // a previous model's observable in slot 0.
                updateRegistration(0, vmItemsVisible);


                if (vmItemsVisible != null) {
                    // read vm.itemsVisible.get()
                    vmItemsVisibleGet = vmItemsVisible.get();
                }
        }
        // The mask 0xa2 reacts to full refresh, model replaced, or an accountOpenStatus change
        // (0x02).
        if ((dirtyFlags & 0xa2L) != 0) {

                if (vm != null) {
                    // read vm.accountOpenStatus
                    vmAccountOpenStatus = vm.getAccountOpenStatus();
                }
                updateRegistration(1, vmAccountOpenStatus);


                if (vmAccountOpenStatus != null) {
                    // read vm.accountOpenStatus.get()
                    vmAccountOpenStatusGet = vmAccountOpenStatus.get();
                }
        }
        // The mask 0xa4 covers userInfo. A null model, observable or UserInfo leaves the name,
        // mobile and avatar values null, and they are still written to the views below.
        if ((dirtyFlags & 0xa4L) != 0) {

                if (vm != null) {
                    // read vm.userInfo
                    vmUserInfo = vm.getUserInfo();
                }
                updateRegistration(2, vmUserInfo);


                if (vmUserInfo != null) {
                    // read vm.userInfo.get()
                    vmUserInfoGet = vmUserInfo.get();
                }


                if (vmUserInfoGet != null) {
                    // read vm.userInfo.get().avatar
                    vmUserInfoAvatar = vmUserInfoGet.getAvatar();
                    // read vm.userInfo.get().mobile
                    vmUserInfoMobile = vmUserInfoGet.getMobile();
                    // read vm.userInfo.get().name
                    vmUserInfoName = vmUserInfoGet.getName();
                }
        }
        // The mask 0xa8 covers reviewingVisible (0x08), in addition to the model and full-refresh
        // bits.
        if ((dirtyFlags & 0xa8L) != 0) {

                if (vm != null) {
                    // read vm.reviewingVisible
                    vmReviewingVisible = vm.getReviewingVisible();
                }
                updateRegistration(3, vmReviewingVisible);


                if (vmReviewingVisible != null) {
                    // read vm.reviewingVisible.get()
                    vmReviewingVisibleGet = vmReviewingVisible.get();
                }
        }
        // The listener objects are final and never change, so they are attached only on a full
        // refresh.
        if ((dirtyFlags & 0x80L) != 0) {

            this.accountRlModify.setOnClickListener(mCallback11);
            this.accountRlModifyGesturePassword.setOnClickListener(mCallback12);
            this.accountRlNickname.setOnClickListener(mCallback9);
            this.accountRlPhoneNumber.setOnClickListener(mCallback10);
            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView20.setOnClickListener(mCallback18);
            this.personalRlAbout.setOnClickListener(mCallback17);
            this.personalRlHelp.setOnClickListener(mCallback15);
            this.personalRlWelfare.setOnClickListener(mCallback13);
            this.rlCloseAccount.setOnClickListener(mCallback16);
            this.rlDoubiCenter.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // Name and mobile go to the two text views, and the avatar URL goes to the
            // head-portrait image through the project's circleImageUrl adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountTvNickname, vmUserInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountTvNumber, vmUserInfoMobile);
            com.aldator.fund.bindadapter.CustomBindAdapter.circleImageUrl(this.ivHeadPortrait, vmUserInfoAvatar);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // The observable's int is used directly as a View visibility value, so the model must
            // hold View.VISIBLE, INVISIBLE or GONE. One value drives the three divider lines and
            // the help row together.
            this.line1.setVisibility(vmReviewingVisibleGet);
            this.line2.setVisibility(vmReviewingVisibleGet);
            this.line3.setVisibility(vmReviewingVisibleGet);
            this.personalRlHelp.setVisibility(vmReviewingVisibleGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // One itemsVisible value shows or hides both the placeholder list and the item list
            // together.
            this.recyclerViewPlace.setVisibility(vmItemsVisibleGet);
            this.rvItems.setVisibility(vmItemsVisibleGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpenAccountStatus, vmAccountOpenStatusGet);
        }
        // Runs the toolbar's pending bindings after this binding's own views are updated.
        executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aldator.fund.ui.mine.AccountInfoActivity.ProxyClick click = mClick;
        com.aldator.fund.viewmodel.state.AccountInfoModel vm = mVm;

        // sourceId is the id assigned to each listener in the constructor. When no handler is set,
        // every case does nothing.
        switch(sourceId) {
            case 8: {
                if (click != null) {
                    click.help();
                }
                break;
            }
            case 4: {
                if (click != null) {
                    click.modifyPassword();
                }
                break;
            }
            case 9: {
                if (click != null) {
                    click.unsubscribe();
                }
                break;
            }
            case 5: {
                if (click != null) {
                    click.modifyFingerprint();
                }
                break;
            }
            // Id 2 (the nickname row) needs both the handler and a non-null UserInfo. It passes
            // the name as read when the row is clicked, not the value shown at the last rebind.
            case 2: {
                if (click != null && vm != null) {
                    androidx.databinding.ObservableField<com.aldator.fund.entity.UserInfo> vmUserInfo = vm.getUserInfo();
                    if (vmUserInfo != null) {
                        com.aldator.fund.entity.UserInfo vmUserInfoGet = vmUserInfo.get();
                        if (vmUserInfoGet != null) {
                            click.modifyNickname(vmUserInfoGet.getName());
                        }
                    }
                }
                break;
            }
            case 6: {
                if (click != null) {
                    click.welfare();
                }
                break;
            }
            // Id 3 (the phone-number row) follows the same null chain as id 2 and passes the
            // current mobile number.
            case 3: {
                if (click != null && vm != null) {
                    androidx.databinding.ObservableField<com.aldator.fund.entity.UserInfo> vmUserInfo = vm.getUserInfo();
                    if (vmUserInfo != null) {
                        com.aldator.fund.entity.UserInfo vmUserInfoGet = vmUserInfo.get();
                        if (vmUserInfoGet != null) {
                            click.modifyPhoneNum(vmUserInfoGet.getMobile());
                        }
                    }
                }
                break;
            }
            case 10: {
                if (click != null) {
                    click.about();
                }
                break;
            }
            case 7: {
                if (click != null) {
                    click.doubi();
                }
                break;
            }
            case 11: {
                if (click != null) {
                    click.logout();
                }
                break;
            }
            // Id 1 comes from mboundView1, the container around the head portrait.
            case 1: {
                if (click != null) {
                    click.modifyAvatar();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): vm.itemsVisible
        flag 1 (0x2L): vm.accountOpenStatus
        flag 2 (0x4L): vm.userInfo
        flag 3 (0x8L): vm.reviewingVisible
        flag 4 (0x10L): toolbar
        flag 5 (0x20L): vm
        flag 6 (0x40L): click
        flag 7 (0x80L): null
    flag mapping end*/
}
