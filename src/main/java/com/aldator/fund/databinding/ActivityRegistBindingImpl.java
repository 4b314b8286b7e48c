/*
 * Binds the registration screen's views to a LoginViewModel (vm) and a RegisterActivity.ProxyClick
 * handler (click), and keeps the included toolbar binding in step. Setting either variable, or a
 * change in an observable it has registered, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the observables
 * whose bits are set, re-registers them and writes their values into the views. Edits to the code,
 * password and phone fields flow back into the model through three InverseBindingListener objects,
 * while clicks on four views arrive through numbered OnClickListener callbacks at
 * _internalCallbackOnClick, which forwards them to the handler.
 */
package com.aldator.fund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;

/**
 * Implements the callback Listener so that each numbered OnClickListener created in the
 * constructor reports back to _internalCallbackOnClick with its source id.
 */
public class ActivityRegistBindingImpl extends ActivityRegistBinding implements com.aldator.fund.generated.callback.OnClickListener.Listener {

    /**
     * Layout slots run from 0 to 13; the root LinearLayout in slot 0 includes include_toolbar,
     * whose binding is placed in slot 11 and read by the constructor from bindings[11].
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {11},
            new int[] {R.layout.include_toolbar});
        // Views that have ids but no bound expressions still get slots, 12 for cb_agree and 13 for
        // tv_agreement, so mapBindings puts them in the array handed to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cb_agree, 12);
        sViewsWithIds.put(R.id.tv_agreement, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Each callback carries a fixed source id set in the constructor: mCallback32 is 1,
     * mCallback33 is 2, mCallback34 is 3 and mCallback35 is 4, and _internalCallbackOnClick
     * switches on that id.
     */
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback34;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etCode's text changes, through the watcher installed in executeBindings, and
        // copies the text into vm.code; if vm or its code observable is null, the edit is not
        // stored anywhere.
        @Override
        public void onChange() {
            // Inverse of vm.code.get()
            //         is vm.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // vm
            com.aldator.fund.viewmodel.state.LoginViewModel vm = mVm;
            // vm.code
            com.lcgc.mvvm.callback.databinding.ObservableString vmCode = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmCode = vm.getCode();

                vmJavaLangObjectNull = (vmCode) != (null);
                if (vmJavaLangObjectNull) {

                    vmCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the code listener, but it writes etPassword's text into vm.password.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.password.get()
            //         is vm.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // vm
            com.aldator.fund.viewmodel.state.LoginViewModel vm = mVm;
            // vm.password
            com.lcgc.mvvm.callback.databinding.ObservableString vmPassword = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPassword = vm.getPassword();

                vmJavaLangObjectNull = (vmPassword) != (null);
                if (vmJavaLangObjectNull) {

                    vmPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path for etPhone into vm.phoneNum, using a separate flag for the inner null check.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.phoneNum.get()
            //         is vm.phoneNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // vm.phoneNum != null
            boolean vmPhoneNumJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.aldator.fund.viewmodel.state.LoginViewModel vm = mVm;
            // vm.phoneNum
            com.lcgc.mvvm.callback.databinding.ObservableString vmPhoneNum = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmPhoneNum = vm.getPhoneNum();

                vmPhoneNumJavaLangObjectNull = (vmPhoneNum) != (null);
                if (vmPhoneNumJavaLangObjectNull) {

                    vmPhoneNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Main constructor
    private ActivityRegistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots this binding can register, matching cases 0 to 10
        // of onFieldChange; each view argument is cast from its layout slot, for example
        // bindings[2] is the SplitPhoneEditText etPhone and bindings[11] is the toolbar binding.
        super(bindingComponent, root, 11
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (com.aldator.fund.weight.SplitPhoneEditText) bindings[2]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[7]
            , (com.aldator.fund.databinding.IncludeToolbarBinding) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.aldator.fund.weight.TimerButton) bindings[3]
            );
        // Tags are cleared on the bound views and on the root layout; cbAgree and tvAgreement,
        // mapped only through sViewsWithIds, keep theirs.
        this.etCode.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.ibEyes.setTag(null);
        this.llAgree.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.registerBtRegister.setTag(null);
        // The toolbar is not tagged here; setContainedBinding links its binding to this one
        // instead.
        setContainedBinding(this.toolbar);
        this.tvCurrentPhone.setTag(null);
        this.tvLogin.setTag(null);
        this.tvUnbindPhone.setTag(null);
        this.tvVcode.setTag(null);
        // setRootTag associates root with this binding, so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // listeners
        mCallback35 = new com.aldator.fund.generated.callback.OnClickListener(this, 4);
        mCallback32 = new com.aldator.fund.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.aldator.fund.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.aldator.fund.generated.callback.OnClickListener(this, 3);
        // The constructor ends with a full invalidation, so the first executeBindings pass reads
        // every model field and installs the text watchers and click listeners.
        invalidateAll();
    }

    /**
     * mapBindings walks root and fills a 14-entry array, indexed by the slots from sIncludes and
     * sViewsWithIds, which the private constructor then unpacks.
     */
    public ActivityRegistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        // Assigns 0x2000 instead of ORing it in, since every mask tested in executeBindings
        // contains that bit and it alone forces a complete pass; the toolbar is invalidated
        // separately because its flags live in its own binding.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending while any local dirty bit is set, or while the included toolbar
        // still has pending bindings of its own.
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
        // Variable id 2 is vm and id 1 is click; any other id returns false and changes nothing,
        // and a value of the wrong type makes the cast throw ClassCastException.
        if (2 == variableId) {
            setVm((com.aldator.fund.viewmodel.state.LoginViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.aldator.fund.ui.login.RegisterActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x800 is part of every model mask (0x2801 through 0x2c00), so a new model, or null,
     * makes the next pass re-read and re-register all ten model observables;
     * notifyPropertyChanged(2) tells observers of this binding that the vm property changed.
     */
    public void setVm(@Nullable com.aldator.fund.viewmodel.state.LoginViewModel Vm) {
        mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 appears only in mask 0x3000, so a new handler re-fetches just the ibEyes
     * checked-change listener; the click listeners need no rebind because _internalCallbackOnClick
     * reads mClick at click time.
     */
    public void setClick(@Nullable com.aldator.fund.ui.login.RegisterActivity.ProxyClick Click) {
        mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar is given the same lifecycle owner, so both bindings observe with one owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, with slot 7 used for the toolbar;
        // slot n sets dirty bit 1 << n, so slot 6 (vm.phoneNum) sets 0x40. A true result means a
        // rebind is needed, and an id outside 0 to 10 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLoginDescVisiable((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmCode((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
            case 2 :
                return onChangeVmIsShowPwd((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmModifyPhoneViewVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmHasLoginAccountDesc((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 5 :
                return onChangeVmAgreementVisiable((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmPhoneNum((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
            case 7 :
                return onChangeToolbar((com.aldator.fund.databinding.IncludeToolbarBinding) object, fieldId);
            case 8 :
                return onChangeVmPassword((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
            case 9 :
                return onChangeVmCurrentPhoneNum((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
            case 10 :
                return onChangeVmReigsterBtnText((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to fieldId 0 by setting its own bit; a change reported
     * with any other property id returns false and leaves the flags unchanged.
     */
    private boolean onChangeVmLoginDescVisiable(androidx.databinding.ObservableInt VmLoginDescVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCode(com.lcgc.mvvm.callback.databinding.ObservableString VmCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowPwd(androidx.databinding.ObservableBoolean VmIsShowPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmModifyPhoneViewVisible(androidx.databinding.ObservableInt VmModifyPhoneViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasLoginAccountDesc(androidx.databinding.ObservableField<android.text.Spanned> VmHasLoginAccountDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAgreementVisiable(androidx.databinding.ObservableInt VmAgreementVisiable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhoneNum(com.lcgc.mvvm.callback.databinding.ObservableString VmPhoneNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings includes 0x80, so this bit only makes a rebind pending; the
     * toolbar itself is refreshed by executeBindingsOn at the end of every pass.
     */
    private boolean onChangeToolbar(com.aldator.fund.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(com.lcgc.mvvm.callback.databinding.ObservableString VmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentPhoneNum(com.lcgc.mvvm.callback.databinding.ObservableString VmCurrentPhoneNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmReigsterBtnText(com.lcgc.mvvm.callback.databinding.ObservableString VmReigsterBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed inside the lock, so a change arriving while the views are
        // being updated sets fresh bits for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String vmCodeGet = null;
        int vmAgreementVisiableGet = 0;
        java.lang.String vmPasswordGet = null;
        java.lang.String vmReigsterBtnTextGet = null;
        com.lcgc.mvvm.callback.databinding.ObservableString vmCode = null;
        android.text.Spanned vmHasLoginAccountDescGet = null;
        com.lcgc.mvvm.callback.databinding.ObservableString vmReigsterBtnText = null;
        com.lcgc.mvvm.callback.databinding.ObservableString vmCurrentPhoneNum = null;
        // vm and click are read once into locals, so a single pass works with one model and one
        // handler even if a setter runs in the meantime.
        com.aldator.fund.viewmodel.state.LoginViewModel vm = mVm;
        com.aldator.fund.ui.login.RegisterActivity.ProxyClick click = mClick;
        int vmModifyPhoneViewVisibleGet = 0;
        int vmLoginDescVisiableGet = 0;
        boolean isShowPwdGet = false;
        androidx.databinding.ObservableBoolean vmIsShowPwd = null;
        androidx.databinding.ObservableInt vmModifyPhoneViewVisible = null;
        androidx.databinding.ObservableInt vmLoginDescVisiable = null;
        com.lcgc.mvvm.callback.databinding.ObservableString vmPassword = null;
        java.lang.String vmPhoneNumGet = null;
        androidx.databinding.ObservableField<android.text.Spanned> vmHasLoginAccountDesc = null;
        androidx.databinding.ObservableInt vmAgreementVisiable = null;
        java.lang.String vmCurrentPhoneNumGetJavaLangStringV = null;
        com.lcgc.mvvm.callback.databinding.ObservableString vmPhoneNum = null;
        java.lang.String vmCurrentPhoneNumGet = null;
        android.widget.CompoundButton.OnCheckedChangeListener clickCheckChangeEtcOnCheckedChangeListener = null;

        // 0x2f7f is the union of the model masks, covering bits 0 to 6, 8 to 11 and 13; it leaves
        // out 0x80 (toolbar) and 0x1000 (click).
        if ((dirtyFlags & 0x2f7fL) != 0) {

            // Each block's mask is its field bit plus 0x800 (vm) and 0x2000 (all); for example
            // 0x2801 = 0x1 + 0x800 + 0x2000, so loginDescVisiable is re-read when it changes, when
            // vm is replaced, or on a full invalidation.
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (vm != null) {
                        // read vm.loginDescVisiable
                        vmLoginDescVisiable = vm.getLoginDescVisiable();
                    }
                    // Registration happens even when vm is null, and passing null drops the
                    // listener previously held in slot 0, so an observable from a discarded model
                    // no longer marks this binding dirty.
                    updateRegistration(0, vmLoginDescVisiable);

                    // When the observable is missing, the local keeps its default of 0, which
                    // setVisibility treats as View.VISIBLE.
                    if (vmLoginDescVisiable != null) {
                        // read vm.loginDescVisiable.get()
                        vmLoginDescVisiableGet = vmLoginDescVisiable.get();
                    }
            }
            if ((dirtyFlags & 0x2802L) != 0) {

                    if (vm != null) {
                        // read vm.code
                        vmCode = vm.getCode();
                    }
                    updateRegistration(1, vmCode);

                    if (vmCode != null) {
                        // read vm.code.get()
                        vmCodeGet = vmCode.get();
                    }
            }
            if ((dirtyFlags & 0x2804L) != 0) {

                    if (vm != null) {
                        // read vm.isShowPwd
                        vmIsShowPwd = vm.isShowPwd();
                    }
                    updateRegistration(2, vmIsShowPwd);

                    if (vmIsShowPwd != null) {
                        // read vm.isShowPwd.get()
                        isShowPwdGet = vmIsShowPwd.get();
                    }
            }
            if ((dirtyFlags & 0x2808L) != 0) {

                    if (vm != null) {
                        // read vm.modifyPhoneViewVisible
                        vmModifyPhoneViewVisible = vm.getModifyPhoneViewVisible();
                    }
                    updateRegistration(3, vmModifyPhoneViewVisible);

                    if (vmModifyPhoneViewVisible != null) {
                        // read vm.modifyPhoneViewVisible.get()
                        vmModifyPhoneViewVisibleGet = vmModifyPhoneViewVisible.get();
                    }
            }
            if ((dirtyFlags & 0x2810L) != 0) {

                    if (vm != null) {
                        // read vm.hasLoginAccountDesc
                        vmHasLoginAccountDesc = vm.getHasLoginAccountDesc();
                    }
                    updateRegistration(4, vmHasLoginAccountDesc);

                    if (vmHasLoginAccountDesc != null) {
                        // read vm.hasLoginAccountDesc.get()
                        vmHasLoginAccountDescGet = vmHasLoginAccountDesc.get();
                    }
            }
            if ((dirtyFlags & 0x2820L) != 0) {

                    if (vm != null) {
                        // read vm.agreementVisiable
                        vmAgreementVisiable = vm.getAgreementVisiable();
                    }
                    updateRegistration(5, vmAgreementVisiable);

                    if (vmAgreementVisiable != null) {
                        // read vm.agreementVisiable.get()
                        vmAgreementVisiableGet = vmAgreementVisiable.get();
                    }
            }
            if ((dirtyFlags & 0x2840L) != 0) {

                    if (vm != null) {
                        // read vm.phoneNum
                        vmPhoneNum = vm.getPhoneNum();
                    }
                    updateRegistration(6, vmPhoneNum);

                    if (vmPhoneNum != null) {
                        // read vm.phoneNum.get()
                        vmPhoneNumGet = vmPhoneNum.get();
                    }
            }
            // Password is slot 8 (0x100), so its mask is 0x100 + 0x800 + 0x2000 = 0x2900.
            if ((dirtyFlags & 0x2900L) != 0) {

                    if (vm != null) {
                        // read vm.password
                        vmPassword = vm.getPassword();
                    }
                    updateRegistration(8, vmPassword);

                    if (vmPassword != null) {
                        // read vm.password.get()
                        vmPasswordGet = vmPassword.get();
                    }
            }
            // The label is the fixed prefix joined to vm.currentPhoneNum; when vm or the
            // observable is null, Java string concatenation appends the text "null" to the prefix.
            if ((dirtyFlags & 0x2a00L) != 0) {

                    if (vm != null) {
                        // read vm.currentPhoneNum
                        vmCurrentPhoneNum = vm.getCurrentPhoneNum();
                    }
                    updateRegistration(9, vmCurrentPhoneNum);

                    if (vmCurrentPhoneNum != null) {
                        // read vm.currentPhoneNum.get()
                        vmCurrentPhoneNumGet = vmCurrentPhoneNum.get();
                    }

                    // read ("当前手机号：") + (vm.currentPhoneNum.get())
                    vmCurrentPhoneNumGetJavaLangStringV = ("当前手机号：") + (vmCurrentPhoneNumGet);
            }
            if ((dirtyFlags & 0x2c00L) != 0) {

                    if (vm != null) {
                        // read vm.reigsterBtnText
                        vmReigsterBtnText = vm.getReigsterBtnText();
                    }
                    updateRegistration(10, vmReigsterBtnText);

                    if (vmReigsterBtnText != null) {
                        // read vm.reigsterBtnText.get()
                        vmReigsterBtnTextGet = vmReigsterBtnText.get();
                    }
            }
        }
        // 0x3000 = 0x1000 (click) + 0x2000; with a null click the listener stays null and is still
        // passed to checkChange.
        if ((dirtyFlags & 0x3000L) != 0) {

                if (click != null) {
                    // read click.getOnCheckedChangeListener()
                    clickCheckChangeEtcOnCheckedChangeListener = click.getOnCheckedChangeListener();
                }
        }

        // The view writes below use the same masks as the reads above, so each view is touched
        // only when its source was re-read in this pass.
        if ((dirtyFlags & 0x2802L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, vmCodeGet);
        }
        // Only a full invalidation (0x2000) installs the text watchers and click listeners; the
        // watchers feed the inverse listeners above, and replacing vm or click leaves them in
        // place because they read mVm and mClick when they fire.
        if ((dirtyFlags & 0x2000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            // Click mapping: registerBtRegister goes to id 2 (register), tvLogin to 3 (login),
            // tvUnbindPhone to 4 (unbindPhone) and tvVcode to 1 (getCode).
            this.registerBtRegister.setOnClickListener(mCallback33);
            this.tvLogin.setOnClickListener(mCallback34);
            this.tvUnbindPhone.setOnClickListener(mCallback35);
            this.tvVcode.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x2900L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vmPasswordGet);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            com.aldator.fund.bindadapter.CustomBindAdapter.showPwd(this.etPassword, isShowPwdGet);
        }
        if ((dirtyFlags & 0x2840L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, vmPhoneNumGet);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // ibEyes is the CheckBox from slot 6, and CustomBindAdapter.checkChange receives the
            // handler's listener, or null when no handler is set.
            com.aldator.fund.bindadapter.CustomBindAdapter.checkChange(this.ibEyes, (android.widget.CompoundButton.OnCheckedChangeListener) clickCheckChangeEtcOnCheckedChangeListener);
        }
        if ((dirtyFlags & 0x2820L) != 0) {
            // The model's int goes straight to setVisibility, so it has to be one of View.VISIBLE,
            // INVISIBLE or GONE.
            this.llAgree.setVisibility(vmAgreementVisiableGet);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerBtRegister, vmReigsterBtnTextGet);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentPhone, vmCurrentPhoneNumGetJavaLangStringV);
        }
        // One value drives both the current-phone label and the unbind link, so within this
        // binding the two are shown or hidden together.
        if ((dirtyFlags & 0x2808L) != 0) {
            this.tvCurrentPhone.setVisibility(vmModifyPhoneViewVisibleGet);
            this.tvUnbindPhone.setVisibility(vmModifyPhoneViewVisibleGet);
        }
        if ((dirtyFlags & 0x2810L) != 0) {
            // tvLogin takes a Spanned, so any styling in vm.hasLoginAccountDesc is kept; its
            // visibility comes from a separate field under mask 0x2801.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, vmHasLoginAccountDescGet);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            this.tvLogin.setVisibility(vmLoginDescVisiableGet);
        }
        // Runs on every pass whatever the flags are, so the toolbar's own pending bindings are
        // executed together with this one.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.aldator.fund.ui.login.RegisterActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        // Each case calls the handler only if mClick is non-null when the click happens, so clicks
        // before setClick are dropped; an id outside 1 to 4 does nothing, and the clicked View is
        // not used.
        switch (sourceId) {
            case 1: {

                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.getCode();
                }
                break;
            }
            case 2: {

                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.register();
                }
                break;
            }
            case 3: {

                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.login();
                }
                break;
            }
            case 4: {

                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.unbindPhone();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.loginDescVisiable
        flag 1 (0x2L): vm.code
        flag 2 (0x4L): vm.isShowPwd
        flag 3 (0x8L): vm.modifyPhoneViewVisible
        flag 4 (0x10L): vm.hasLoginAccountDesc
        flag 5 (0x20L): vm.agreementVisiable
        flag 6 (0x40L): vm.phoneNum
        flag 7 (0x80L): toolbar
        flag 8 (0x100L): vm.password
        flag 9 (0x200L): vm.currentPhoneNum
        flag 10 (0x400L): vm.reigsterBtnText
        flag 11 (0x800L): vm
        flag 12 (0x1000L): click
        flag 13 (0x2000L): invalidate all
    flag mapping end*/
}
