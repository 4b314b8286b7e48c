/*
 * Keeps the "mine" screen's views in step with a MineViewModel and forwards taps on them to a
 * MineFragment.ProxyClick. The constructor maps the inflated layout into view fields, builds one
 * click listener per tappable view, and then invalidates everything. Observable changes in the
 * view model each set one bit in mDirtyFlags through onFieldChange, and setVm and setClick set
 * their own bits. executeBindings later takes and clears those bits, recomputes only the values
 * whose bit is set, and pushes them into the views. Every click listener routes into
 * _internalCallbackOnClick, which reads mVm and mClick at tap time and calls the matching
 * ProxyClick method.
 */
package com.aldator.fund.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lcgc.mvvm.callback.databinding.ObservableString;
import com.aldator.fund.R;
import com.aldator.fund.bindadapter.CustomBindAdapter;
import com.aldator.fund.entity.STCardInfo;
import com.aldator.fund.generated.callback.OnClickListener;
import com.aldator.fund.ui.mine.MineFragment;
import com.aldator.fund.viewmodel.state.MineViewModel;
import com.aldator.fund.weight.NoticeViewFlipper;

/**
 * Dirty bits are 0x1 stCardVisible, 0x2 avatar, 0x4 bankAssetVisible, 0x8 userName, 0x10
 * stCardInfo, 0x20 msgNum, 0x40 bankWealthAmount, 0x80 ymAssetVisible, 0x100 msgNumVisible, 0x200
 * vm variable, 0x400 click variable and 0x800 full invalidation. Each mask in executeBindings ORs
 * one observable's bit with 0x200 and 0x800. For example, 0xa01 = 0x800|0x200|0x1, so swapping the
 * view model or invalidating everything also recomputes that value.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions still get fixed slots in the bindings
        // array: swipeRefresh in 15 and notice in 16. The private constructor casts them out of
        // those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 15);
        sViewsWithIds.put(R.id.notice, 16);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback39;
    @NonNull
    private final View.OnClickListener mCallback47;
    @NonNull
    private final View.OnClickListener mCallback43;
    @NonNull
    private final View.OnClickListener mCallback42;
    @NonNull
    private final View.OnClickListener mCallback48;
    @NonNull
    private final View.OnClickListener mCallback44;
    @NonNull
    private final View.OnClickListener mCallback45;
    @NonNull
    private final View.OnClickListener mCallback40;
    @NonNull
    private final View.OnClickListener mCallback38;
    @NonNull
    private final View.OnClickListener mCallback46;
    @NonNull
    private final View.OnClickListener mCallback41;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 17 slots (0 to 16), and the slot
        // indices used in the private constructor must match that layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching cases 0 to 8 in onFieldChange and the
        // ids passed to updateRegistration.
        super(bindingComponent, root, 9
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[3]
            , (NoticeViewFlipper) bindings[16]
            , (SwipeRefreshLayout) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        // Bound views carry marker tags only while they are being mapped. They are cleared here so
        // the views hold no leftover tag.
        this.ivUserHeader.setTag(null);
        this.llAccountSetting.setTag(null);
        this.llAipAssistant.setTag(null);
        this.llAssets.setTag(null);
        this.llBankAssets.setTag(null);
        this.llFundBook.setTag(null);
        this.llMineCard.setTag(null);
        this.llMineMessage.setTag(null);
        this.llMineService.setTag(null);
        this.llYmMine.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBankAssets.setTag(null);
        this.tvCardNum.setTag(null);
        this.tvMsgNum.setTag(null);
        this.tvUserName.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 2);
        // Each listener carries a source id from 1 to 11 that _internalCallbackOnClick switches
        // on; the field suffix is that id plus 37, e.g. mCallback38 has id 1 and mCallback48 has
        // id 11. The pairing with views happens in the 0x800 branch of executeBindings.
        mCallback47 = new OnClickListener(this, 10);
        mCallback43 = new OnClickListener(this, 6);
        mCallback42 = new OnClickListener(this, 5);
        mCallback48 = new OnClickListener(this, 11);
        mCallback44 = new OnClickListener(this, 7);
        mCallback45 = new OnClickListener(this, 8);
        mCallback40 = new OnClickListener(this, 3);
        mCallback38 = new OnClickListener(this, 1);
        mCallback46 = new OnClickListener(this, 9);
        mCallback41 = new OnClickListener(this, 4);
        // This must come after all listeners are built, because the first binding pass sees 0x800
        // and attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough here: 0x800 is part of every mask in
                // executeBindings, so every value is recomputed anyway.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the click bit 0x400, even though no view
            // value depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 1 are the same ids that setVm and setClick announce through
        // notifyPropertyChanged. Any other id returns false so the caller knows the variable does
        // not belong to this layout.
        if (2 == variableId) {
            setVm((MineViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((MineFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MineViewModel Vm) {
        // The field is stored before the bit is set, so the scheduled pass reads the new model.
        // Because 0x200 is in every mask, all nine observables are re-read and their listeners
        // re-registered on the new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable MineFragment.ProxyClick Click) {
        // Bit 0x400 appears in no mask in executeBindings, so a new handler changes no view. The
        // listeners pick up mClick when a tap happens.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks for a rebind,
        // and any slot outside 0 to 8 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmStCardVisible((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmAvatar((ObservableString) object, fieldId);
            case 2 :
                return onChangeVmBankAssetVisible((ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmUserName((ObservableString) object, fieldId);
            case 4 :
                return onChangeVmStCardInfo((ObservableField<STCardInfo>) object, fieldId);
            case 5 :
                return onChangeVmMsgNum((ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmBankWealthAmount((ObservableDouble) object, fieldId);
            case 7 :
                return onChangeVmYmAssetVisible((ObservableInt) object, fieldId);
            case 8 :
                return onChangeVmMsgNumVisible((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * All nine handlers follow this pattern: fieldId 0 sets the observable's own bit and returns
     * true, and any other field id returns false, leaving the views untouched.
     */
    private boolean onChangeVmStCardVisible(ObservableInt VmStCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAvatar(ObservableString VmAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBankAssetVisible(ObservableInt VmBankAssetVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUserName(ObservableString VmUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * stCardInfo drives four views at once, namely the card count text and the visibility of three
     * sections, so this one bit triggers the largest recompute.
     */
    private boolean onChangeVmStCardInfo(ObservableField<STCardInfo> VmStCardInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMsgNum(ObservableInt VmMsgNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBankWealthAmount(ObservableDouble VmBankWealthAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmYmAssetVisible(ObservableInt VmYmAssetVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMsgNumVisible(ObservableInt VmMsgNumVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated sets a fresh bit in mDirtyFlags and leads to another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once so the whole pass works against one model even if setVm runs meanwhile.
        MineViewModel vm = mVm;
        // These defaults are what the views get when the model or an observable is null: ints stay
        // 0 (View.VISIBLE), strings stay null and the amount stays 0.0.
        ObservableInt vmStCardVisible = null;
        int vmStCardVisibleGet = 0;
        ObservableString vmAvatar = null;
        String vmAvatarGet = null;
        ObservableInt vmBankAssetVisible = null;
        int vmBankAssetVisibleGet = 0;
        ObservableString vmUserName = null;
        String vmUserNameGet = null;
        ObservableField<STCardInfo> vmStCardInfo = null;
        STCardInfo vmStCardInfoGet = null;
        STCardInfo.FundBook vmStCardInfoFundBook = null;
        int vmStCardInfoStCardNum = 0;
        STCardInfo.AipAssist vmStCardInfoAipAssist = null;
        String vmStCardInfoMineListUrl = null;
        String vmStCardInfoFundBookUrl = null;
        String vmStCardInfoAipAssistUrl = null;
        boolean vmStCardInfoMineListUrlNull = false;
        boolean vmStCardInfoFundBookUrlNull = false;
        boolean vmStCardInfoAipAssistUrlNull = false;
        String tvCardNumText = null;
        int llAssetsVisibility = 0;
        int llFundBookVisibility = 0;
        int llAipAssistantVisibility = 0;
        ObservableInt vmMsgNum = null;
        String vmMsgNumText = null;
        ObservableDouble vmBankWealthAmount = null;
        double vmBankWealthAmountGet = 0.0;
        boolean vmBankWealthAmountZero = false;
        String vmBankWealthAmountFormatted = null;
        String tvBankAssetsText = null;
        ObservableInt vmYmAssetVisible = null;
        int vmYmAssetVisibleGet = 0;
        ObservableInt vmMsgNumVisible = null;
        int vmMsgNumVisibleGet = 0;

        // 0xbff covers bits 0x1 through 0x200 plus 0x800 and leaves out 0x400, so a pass caused
        // only by setClick reads nothing from the model.
        if ((dirtyFlags & 0xbffL) != 0) {


            if ((dirtyFlags & 0xa01L) != 0) {

                    if (vm != null) {
                        // read vm.stCardVisible
                        vmStCardVisible = vm.getStCardVisible();
                    }
                    // Moves the slot 0 listener onto the current observable, or drops it when vm
                    // or the getter gave null. The slot number must equal the matching
                    // onFieldChange case.
                    updateRegistration(0, vmStCardVisible);


                    // With no model, the value stays 0, and setVisibility(0) makes llMineCard
                    // visible rather than hidden.
                    if (vmStCardVisible != null) {
                        // read vm.stCardVisible.get()
                        vmStCardVisibleGet = vmStCardVisible.get();
                    }
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (vm != null) {
                        // read vm.avatar
                        vmAvatar = vm.getAvatar();
                    }
                    updateRegistration(1, vmAvatar);


                    if (vmAvatar != null) {
                        // read vm.avatar.get()
                        vmAvatarGet = vmAvatar.get();
                    }
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                    if (vm != null) {
                        // read vm.bankAssetVisible
                        vmBankAssetVisible = vm.getBankAssetVisible();
                    }
                    updateRegistration(2, vmBankAssetVisible);


                    if (vmBankAssetVisible != null) {
                        // read vm.bankAssetVisible.get()
                        vmBankAssetVisibleGet = vmBankAssetVisible.get();
                    }
            }
            if ((dirtyFlags & 0xa08L) != 0) {

                    if (vm != null) {
                        // read vm.userName
                        vmUserName = vm.getUserName();
                    }
                    updateRegistration(3, vmUserName);


                    if (vmUserName != null) {
                        // read vm.userName.get()
                        vmUserNameGet = vmUserName.get();
                    }
            }
            if ((dirtyFlags & 0xa10L) != 0) {

                    if (vm != null) {
                        // read vm.stCardInfo
                        vmStCardInfo = vm.getStCardInfo();
                    }
                    updateRegistration(4, vmStCardInfo);


                    if (vmStCardInfo != null) {
                        // read vm.stCardInfo.get()
                        vmStCardInfoGet = vmStCardInfo.get();
                    }


                    // A null STCardInfo leaves the count at 0 and all three URLs null. tvCardNum
                    // then shows the count 0, and the assets, fund book and assistant sections all
                    // become GONE.
                    if (vmStCardInfoGet != null) {
                        // read vm.stCardInfo.get().fund_book
                        vmStCardInfoFundBook = vmStCardInfoGet.getFund_book();
                        // read vm.stCardInfo.get().st_card_num
                        vmStCardInfoStCardNum = vmStCardInfoGet.getSt_card_num();
                        // read vm.stCardInfo.get().aip_assist
                        vmStCardInfoAipAssist = vmStCardInfoGet.getAip_assist();
                        // read vm.stCardInfo.get().mine_list_url
                        vmStCardInfoMineListUrl = vmStCardInfoGet.getMine_list_url();
                    }


                    // A missing fund_book object is treated like a null url. The count fills the
                    // %s of the card text through a boxed Integer, e.g. 3 gives "剩余3次".
                    if (vmStCardInfoFundBook != null) {
                        // read vm.stCardInfo.get().fund_book.url
                        vmStCardInfoFundBookUrl = vmStCardInfoFundBook.getUrl();
                    }
                    // read String.format("剩余%s次", vm.stCardInfo.get().st_card_num)
                    tvCardNumText = String.format("剩余%s次", Integer.valueOf(vmStCardInfoStCardNum));
                    // read vm.stCardInfo.get().mine_list_url == null
                    vmStCardInfoMineListUrlNull = (vmStCardInfoMineListUrl) == (null);
                if((dirtyFlags & 0xa10L) != 0) {
                    if(vmStCardInfoMineListUrlNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    if (vmStCardInfoAipAssist != null) {
                        // read vm.stCardInfo.get().aip_assist.url
                        vmStCardInfoAipAssistUrl = vmStCardInfoAipAssist.getUrl();
                    }
                    // read vm.stCardInfo.get().fund_book.url == null
                    vmStCardInfoFundBookUrlNull = (vmStCardInfoFundBookUrl) == (null);
                    // llAssets is shown only when mine_list_url is non-null. An empty string still
                    // counts as present and shows the section.
                    llAssetsVisibility = ((vmStCardInfoMineListUrlNull) ? (View.GONE) : (View.VISIBLE));
                    // read vm.stCardInfo.get().aip_assist.url == null
                    vmStCardInfoAipAssistUrlNull = (vmStCardInfoAipAssistUrl) == (null);
                if((dirtyFlags & 0xa10L) != 0) {
                    if(vmStCardInfoFundBookUrlNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0xa10L) != 0) {
                    if(vmStCardInfoAipAssistUrlNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // The same rule applies to both nested objects: a missing fund_book or
                    // aip_assist, or a null url inside one, hides the section. For example, a
                    // present fund_book whose url is null gives GONE.
                    llFundBookVisibility = ((vmStCardInfoFundBookUrlNull) ? (View.GONE) : (View.VISIBLE));
                    llAipAssistantVisibility = ((vmStCardInfoAipAssistUrlNull) ? (View.GONE) : (View.VISIBLE));
            }
            // Unlike the other values, the text falls back to "0" when msgNum is absent. A count
            // of 12 becomes "12".
            if ((dirtyFlags & 0xa20L) != 0) {

                    if (vm != null) {
                        // read vm.msgNum
                        vmMsgNum = vm.getMsgNum();
                    }
                    updateRegistration(5, vmMsgNum);


                    // read String.valueOf(vm.msgNum.get())
                    vmMsgNumText = String.valueOf(vmMsgNum != null ? vmMsgNum.get() : 0);
            }
            // With no model or a null amount observable, the amount stays 0.0 and later takes the
            // zero branch.
            if ((dirtyFlags & 0xa40L) != 0) {

                    if (vm != null) {
                        // read vm.bankWealthAmount
                        vmBankWealthAmount = vm.getBankWealthAmount();
                    }
                    updateRegistration(6, vmBankWealthAmount);


                    if (vmBankWealthAmount != null) {
                        // read vm.bankWealthAmount.get()
                        vmBankWealthAmountGet = vmBankWealthAmount.get();
                    }


                    // read (vm.bankWealthAmount.get()) == (0.0)
                    vmBankWealthAmountZero = (vmBankWealthAmountGet) == (0.0);
                // 0x8000 marks the zero branch and 0x4000 the non-zero branch. These bits sit
                // above 0x800, live only in the local copy, and are never stored back. Only 0x4000
                // is read below, so formatting is skipped when the fixed text will be shown.
                if((dirtyFlags & 0xa40L) != 0) {
                    if(vmBankWealthAmountZero) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0xa80L) != 0) {

                    if (vm != null) {
                        // read vm.ymAssetVisible
                        vmYmAssetVisible = vm.getYmAssetVisible();
                    }
                    updateRegistration(7, vmYmAssetVisible);


                    if (vmYmAssetVisible != null) {
                        // read vm.ymAssetVisible.get()
                        vmYmAssetVisibleGet = vmYmAssetVisible.get();
                    }
            }
            if ((dirtyFlags & 0xb00L) != 0) {

                    if (vm != null) {
                        // read vm.msgNumVisible
                        vmMsgNumVisible = vm.getMsgNumVisible();
                    }
                    updateRegistration(8, vmMsgNumVisible);


                    if (vmMsgNumVisible != null) {
                        // read vm.msgNumVisible.get()
                        vmMsgNumVisibleGet = vmMsgNumVisible.get();
                    }
            }
        }

        // Two decimals with half-up rounding in the default locale, e.g. 1234.5 gives "1234.50"
        // and 0.004 gives "0.00".
        if ((dirtyFlags & 0x4000L) != 0) {

                // read String.format("%.2f", vm.bankWealthAmount.get())
                vmBankWealthAmountFormatted = String.format("%.2f", Double.valueOf(vmBankWealthAmountGet));
        }

        if ((dirtyFlags & 0xa40L) != 0) {

                // Only an exact 0.0 (or -0.0, which compares equal) selects the fixed text "随时存取".
                // Any other value, however small, shows the formatted number, so 0.001 displays as
                // "0.00".
                tvBankAssetsText = ((vmBankWealthAmountZero) ? ("随时存取") : (vmBankWealthAmountFormatted));
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {

            // Listeners are attached only on a full invalidation. They read mClick and mVm when
            // tapped, so later variable changes need no reattaching. Source ids map as follows:
            // avatar 1, user name 2, ym 3, bank assets 4, messages 5, card 6, fund book 7,
            // assistant 8, service 9, account setting 10, assets 11.
            this.ivUserHeader.setOnClickListener(mCallback38);
            this.llAccountSetting.setOnClickListener(mCallback47);
            this.llAipAssistant.setOnClickListener(mCallback45);
            this.llAssets.setOnClickListener(mCallback48);
            this.llBankAssets.setOnClickListener(mCallback41);
            this.llFundBook.setOnClickListener(mCallback44);
            this.llMineCard.setOnClickListener(mCallback43);
            this.llMineMessage.setOnClickListener(mCallback42);
            this.llMineService.setOnClickListener(mCallback46);
            this.llYmMine.setOnClickListener(mCallback40);
            this.tvUserName.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            // The avatar string may be null here, either when the model or its avatar observable
            // is absent or when its value is unset.
            CustomBindAdapter.circleImageUrl(this.ivUserHeader, vmAvatarGet);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            // These four updates share the 0x10 bit because all of them derive from the same
            // STCardInfo value.
            this.llAipAssistant.setVisibility(llAipAssistantVisibility);
            this.llAssets.setVisibility(llAssetsVisibility);
            this.llFundBook.setVisibility(llFundBookVisibility);
            TextViewBindingAdapter.setText(this.tvCardNum, tvCardNumText);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            // The model's int goes straight to setVisibility, so the model must hold View.VISIBLE,
            // INVISIBLE or GONE. llMineCard and llYmMine below follow the same rule.
            this.llBankAssets.setVisibility(vmBankAssetVisibleGet);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.llMineCard.setVisibility(vmStCardVisibleGet);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            this.llYmMine.setVisibility(vmYmAssetVisibleGet);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            TextViewBindingAdapter.setText(this.tvBankAssets, tvBankAssetsText);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // tvMsgNum gets its text from msgNum and its visibility from msgNumVisible, each under
            // its own bit, so the two can update separately.
            TextViewBindingAdapter.setText(this.tvMsgNum, vmMsgNumText);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            this.tvMsgNum.setVisibility(vmMsgNumVisibleGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            // A null name, for example before the model is set, goes through to the text view as
            // is.
            TextViewBindingAdapter.setText(this.tvUserName, vmUserNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The model and handler are read at tap time rather than from the last bound values. When
        // any link in a chain is null the tap does nothing.
        switch(sourceId) {
            // Ids 1, 2 and 10 (avatar, user name and account setting) all lead to accountPage.
            case 1: {
                // localize variables for thread safety
                // click
                MineFragment.ProxyClick click = mClick;

                // The local copy ensures the null check and the call see the same handler even if
                // setClick runs on another thread.
                if (click != null) {
                    click.accountPage();
                }
            }
            break;
            case 2: {
                // localize variables for thread safety
                // click
                MineFragment.ProxyClick click = mClick;

                if (click != null) {
                    click.accountPage();
                }
            }
            break;
            case 3: {
                // localize variables for thread safety
                // vm
                MineViewModel vm = mVm;
                // click
                MineFragment.ProxyClick click = mClick;

                // The link is read from the STCardInfo current at tap time, which may differ from
                // the value last used for the views.
                if (click != null && vm != null) {
                    // vm.stCardInfo
                    ObservableField<STCardInfo> vmStCardInfo = vm.getStCardInfo();
                    if (vmStCardInfo != null) {
                        // vm.stCardInfo.get()
                        STCardInfo vmStCardInfoGet = vmStCardInfo.get();
                        if (vmStCardInfoGet != null) {
                            click.gotoPage(vmStCardInfoGet.getYm_mine_url());
                        }
                    }
                }
            }
            break;
            case 4: {
                // localize variables for thread safety
                // vm
                MineViewModel vm = mVm;
                // click
                MineFragment.ProxyClick click = mClick;

                if (click != null && vm != null) {
                    // vm.bankWealthUrl
                    ObservableString vmBankWealthUrl = vm.getBankWealthUrl();
                    if (vmBankWealthUrl != null) {
                        click.gotoPage(vmBankWealthUrl.get());
                    }
                }
            }
            break;
            case 5: {
                // localize variables for thread safety
                // click
                MineFragment.ProxyClick click = mClick;

                if (click != null) {
                    click.message();
                }
            }
            break;
            case 6: {
                // localize variables for thread safety
                // vm
                MineViewModel vm = mVm;
                // click
                MineFragment.ProxyClick click = mClick;

                if (click != null && vm != null) {
                    // vm.stCardInfo
                    ObservableField<STCardInfo> vmStCardInfo = vm.getStCardInfo();
                    if (vmStCardInfo != null) {
                        // vm.stCardInfo.get()
                        STCardInfo vmStCardInfoGet = vmStCardInfo.get();
                        if (vmStCardInfoGet != null) {
                            // The card section's tap opens the buy-card link, whereas the assets
                            // section (id 11) opens mine_list_url.
                            click.gotoPage(vmStCardInfoGet.getBuy_card_url());
                        }
                    }
                }
            }
            break;
            case 7: {
                // localize variables for thread safety
                // vm
                MineViewModel vm = mVm;
                // click
                MineFragment.ProxyClick click = mClick;

                if (click != null && vm != null) {
                    // vm.stCardInfo
                    ObservableField<STCardInfo> vmStCardInfo = vm.getStCardInfo();
                    if (vmStCardInfo != null) {
                        // vm.stCardInfo.get()
                        STCardInfo vmStCardInfoGet = vmStCardInfo.get();
                        if (vmStCardInfoGet != null) {
                            // vm.stCardInfo.get().fund_book
                            STCardInfo.FundBook vmStCardInfoFundBook = vmStCardInfoGet.getFund_book();
                            if (vmStCardInfoFundBook != null) {
                                // The same url that decided llFundBook's visibility is used here,
                                // re-read at tap time.
                                click.gotoPage(vmStCardInfoFundBook.getUrl());
                            }
                        }
                    }
                }
            }
            break;
            case 8: {
                // localize variables for thread safety
                // vm
                MineViewModel vm = mVm;
                // click
                MineFragment.ProxyClick click = mClick;

                if (click != null && vm != null) {
                    // vm.stCardInfo
                    ObservableField<STCardInfo> vmStCardInfo = vm.getStCardInfo();
                    if (vmStCardInfo != null) {
                        // vm.stCardInfo.get()
                        STCardInfo vmStCardInfoGet = vmStCardInfo.get();
                        if (vmStCardInfoGet != null) {
                            // vm.stCardInfo.get().aip_assist
                            STCardInfo.AipAssist vmStCardInfoAipAssist = vmStCardInfoGet.getAip_assist();
                            if (vmStCardInfoAipAssist != null) {
                                // This mirrors the fund-book case, using aip_assist's url instead.
                                click.gotoPage(vmStCardInfoAipAssist.getUrl());
                            }
                        }
                    }
                }
            }
            break;
            case 9: {
                // localize variables for thread safety
                // click
                MineFragment.ProxyClick click = mClick;

                if (click != null) {
                    // This case and message (id 5) take no model data, so they need only the
                    // handler to be set.
                    click.onlineService();
                }
            }
            break;
            case 10: {
                // localize variables for thread safety
                // click
                MineFragment.ProxyClick click = mClick;

                if (click != null) {
                    click.accountPage();
                }
            }
            break;
            case 11: {
                // localize variables for thread safety
                // vm
                MineViewModel vm = mVm;
                // click
                MineFragment.ProxyClick click = mClick;

                if (click != null && vm != null) {
                    // vm.stCardInfo
                    ObservableField<STCardInfo> vmStCardInfo = vm.getStCardInfo();
                    if (vmStCardInfo != null) {
                        // vm.stCardInfo.get()
                        STCardInfo vmStCardInfoGet = vmStCardInfo.get();
                        if (vmStCardInfoGet != null) {
                            click.gotoPage(vmStCardInfoGet.getMine_list_url());
                        }
                    }
                }
            }
            break;
            // Ids outside 1 to 11 are ignored, and no listener created in the constructor uses
            // one.
            default:
            break;
        }
    }
}
