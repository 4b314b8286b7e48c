/*
 * Binds the login screen's views to a LoginViewModel and a click proxy, and keeps the phone and
 * password text in sync in both directions. The setters and the observable-field callbacks only OR
 * bits into mDirtyFlags and request a rebind. Later, executeBindings copies and clears those bits
 * under the lock, rereads only the values whose masks match, moves the observers to the current
 * fields, writes the results into the views and then binds the included toolbar. Typed text flows
 * back to the view model through the two inverse listeners, and clicks reach
 * _internalCallbackOnClick through numbered callback wrappers.
 */
package com.aldator.fund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.aldator.fund.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.aldator.fund.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots in all: the toolbar layout is included under the root (slot 0)
        // and its binding lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {7},
            new int[] {R.layout.include_toolbar});
        // Views with an id but no binding expression, mapped to slots 8 to 13 so that mapBindings
        // can hand them to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_delete_ibt, 8);
        sViewsWithIds.put(R.id.view_line_phone, 9);
        sViewsWithIds.put(R.id.view_line_password, 10);
        sViewsWithIds.put(R.id.ll_agree, 11);
        sViewsWithIds.put(R.id.cb_agree, 12);
        sViewsWithIds.put(R.id.tv_agreement, 13);
    }

    /**
     * Inverse half of the password's two-way binding: on a text change it copies etPassword's text
     * into vm.password, and does nothing when either the view model or its password field is null.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // etPassword's current text
            String etPasswordandroidTextVm = TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // loginActivity.vm
            com.aldator.fund.viewmodel.state.LoginViewModel loginActivityVm = mVm;
            // loginActivity.vm != null
            boolean loginActivityVmJavaLangObjectNull = false;
            // loginActivity.vm.password
            com.lcgc.mvvm.callback.databinding.ObservableString loginActivityVmPassword = null;
            // loginActivity.vm.password != null
            boolean loginActivityVmPasswordJavaLangObjectNull = false;

            loginActivityVmJavaLangObjectNull = (loginActivityVm) != (null);
            if (loginActivityVmJavaLangObjectNull) {

                loginActivityVmPassword = loginActivityVm.getPassword();

                loginActivityVmPasswordJavaLangObjectNull = (loginActivityVmPassword) != (null);
                if (loginActivityVmPasswordJavaLangObjectNull) {

                    loginActivityVmPassword.set(((java.lang.String) (etPasswordandroidTextVm)));
                }
            }
        }
    };
    /**
     * Same as the password listener, but for the phone field: it copies etPhone's text into
     * vm.phoneNum and does nothing when vm or phoneNum is null.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // etPhone's current text
            String etPhoneandroidTextVm = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // loginActivity.vm.phoneNum != null
            boolean loginActivityVmPhoneNumJavaLangObjectNull = false;
            // loginActivity.vm
            com.aldator.fund.viewmodel.state.LoginViewModel loginActivityVm = mVm;
            // loginActivity.vm != null
            boolean loginActivityVmJavaLangObjectNull = false;
            // loginActivity.vm.phoneNum
            com.lcgc.mvvm.callback.databinding.ObservableString loginActivityVmPhoneNum = null;

            loginActivityVmJavaLangObjectNull = (loginActivityVm) != (null);
            if (loginActivityVmJavaLangObjectNull) {

                loginActivityVmPhoneNum = loginActivityVm.getPhoneNum();

                loginActivityVmPhoneNumJavaLangObjectNull = (loginActivityVmPhoneNum) != (null);
                if (loginActivityVmPhoneNumJavaLangObjectNull) {

                    loginActivityVmPhoneNum.set(((java.lang.String) (etPhoneandroidTextVm)));
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 14-element array using the slot numbers
        // above and the layout's tags; the private constructor then takes each view out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, ids 0 to 3, matching the cases in
        // onFieldChange: phoneNum, toolbar, password and isShowPwd.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.ImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.aldator.fund.weight.SplitPhoneEditText) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.aldator.fund.databinding.IncludeToolbarBinding) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            );
        // Clears the tags the layout put on these views for mapping, once they have been picked
        // out of the bindings array.
        this.btLogin.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.ibEyes.setTag(null);
        this.llContainer.setTag(null);
        this.loginTvFindpassword.setTag(null);
        this.loginTvRegister.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback52 = new com.aldator.fund.generated.callback.OnClickListener(this, 3);
        mCallback50 = new com.aldator.fund.generated.callback.OnClickListener(this, 1);
        mCallback54 = new com.aldator.fund.generated.callback.OnClickListener(this, 5);
        mCallback53 = new com.aldator.fund.generated.callback.OnClickListener(this, 4);
        mCallback51 = new com.aldator.fund.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones start value of mDirtyFlags with 0x40 and schedules the first full
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment rather than an OR, because 0x40 alone is enough: every mask in
                // executeBindings (0x5d, 0x51, 0x54, 0x58, 0x40, 0x60) includes it, so all values
                // are reread and all listeners attached.
                mDirtyFlags = 0x40L;
        }
        // The toolbar binding keeps its own flags, so it has to be invalidated on its own.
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
        // A pending rebind in the included toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 1 are the same ids the setters pass to notifyPropertyChanged for vm and click;
        // any other id returns false, meaning the variable is not part of this layout.
        if (2 == variableId) {
            setVm((com.aldator.fund.viewmodel.state.LoginViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.aldator.fund.ui.login.LoginActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.aldator.fund.viewmodel.state.LoginViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is inside masks 0x51, 0x54 and 0x58, so a new view model makes executeBindings
            // reread phoneNum, password and isShowPwd from it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setClick(@Nullable com.aldator.fund.ui.login.LoginActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x20 matches only mask 0x60, so a new click proxy rebinds the eye button's
            // checked-change listener; the click callbacks need no rebind because they read mClick
            // when tapped.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included toolbar as well.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; each handler
        // sets its own dirty bit, and true tells the base class that the change affects this
        // binding.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPhoneNum((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
            case 1 :
                return onChangeToolbar((com.aldator.fund.databinding.IncludeToolbarBinding) object, fieldId);
            case 2 :
                return onChangeVmPassword((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
            case 3 :
                return onChangeVmIsShowPwd((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPhoneNum(com.lcgc.mvvm.callback.databinding.ObservableString VmPhoneNum, int fieldId) {
        // Only field id 0 is handled; any other id returns false and leaves the flags unchanged.
        switch (fieldId) {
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
        // Same pattern: the toolbar's change sets bit 0x2, which no mask in executeBindings tests.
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
    private boolean onChangeVmPassword(com.lcgc.mvvm.callback.databinding.ObservableString VmPassword, int fieldId) {
        // Sets 0x4, which masks 0x54 and 0x5d pick up to reread and rewrite the password text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmIsShowPwd(androidx.databinding.ObservableBoolean VmIsShowPwd, int fieldId) {
        // Sets 0x8, which mask 0x58 picks up to reapply the show-password state.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so bits set while this method runs are
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPhoneNumGet = null;
        // The defaults below (null text, false) are what the views receive when vm or one of its
        // fields is null.
        com.aldator.fund.viewmodel.state.LoginViewModel vm = mVm;
        boolean vmIsShowPwdGet = false;
        com.lcgc.mvvm.callback.databinding.ObservableString vmPassword = null;
        java.lang.String vmPasswordGet = null;
        com.lcgc.mvvm.callback.databinding.ObservableString vmPhoneNum = null;
        com.aldator.fund.ui.login.LoginActivity.ProxyClick click = mClick;
        androidx.databinding.ObservableBoolean vmIsShowPwd = null;

        // 0x5d is the union of the three read masks below (0x51, 0x54, 0x58), so the read section
        // is skipped when only click or the toolbar changed.
        if ((dirtyFlags & 0x5dL) != 0) {
            // Rereads phoneNum on invalidateAll (0x40), a new vm (0x10) or a phoneNum change
            // (0x1); for example, after setVm the flags are 0x10, and 0x10 & 0x51 = 0x10, so the
            // field is fetched from the new vm.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.phoneNum
                        vmPhoneNum = vm.getPhoneNum();
                    }
                    // Moves observer slot 0 to the current phoneNum object, or drops it when the
                    // value is null, so a replaced field no longer marks this binding dirty.
                    updateRegistration(0, vmPhoneNum);


                    if (vmPhoneNum != null) {
                        // read vm.phoneNum.get()
                        vmPhoneNumGet = vmPhoneNum.get();
                    }
            }
            // Same pattern for password, using bits 0x40, 0x10 and 0x4 and observer slot 2.
            if ((dirtyFlags & 0x54L) != 0) {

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
            // Same pattern for isShowPwd, using bits 0x40, 0x10 and 0x8 and observer slot 3.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (vm != null) {
                        // read vm.isShowPwd
                        vmIsShowPwd = vm.isShowPwd();
                    }
                    updateRegistration(3, vmIsShowPwd);


                    if (vmIsShowPwd != null) {
                        // read vm.isShowPwd.get()
                        vmIsShowPwdGet = vmIsShowPwd.get();
                    }
            }
        }
        // Listeners and text watchers are attached only on a full invalidate, since the listener
        // objects are final and never change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btLogin.setOnClickListener(mCallback52);
            // Each text change on these fields triggers its inverse listener, which writes the
            // typed text back to the view model.
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
            this.ibEyes.setOnClickListener(mCallback51);
            this.llContainer.setOnClickListener(mCallback50);
            this.loginTvFindpassword.setOnClickListener(mCallback53);
            this.loginTvRegister.setOnClickListener(mCallback54);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Writes vmPasswordGet, which stays null when vm or password is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, vmPasswordGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // Applies the show-password state to etPassword, false when vm or isShowPwd is null.
            com.aldator.fund.bindadapter.CustomBindAdapter.showPwd(this.etPassword, vmIsShowPwdGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, vmPhoneNumGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Runs on invalidateAll or a new click proxy (0x60), and passes null as the listener
            // when click is null.
            com.aldator.fund.bindadapter.CustomBindAdapter.checkChange(this.ibEyes, (((click) != (null))?click.getOnCheckedChangeListener():null));
        }
        // The included toolbar is bound last, after this layout's own views.
        executeBindingsOn(toolbar);
    }
    /**
     * The callback wrappers call this with their source id. Each case reads mClick once into a
     * local and does nothing when no proxy is set, so clicks made before setClick are dropped.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // loginActivity.click
                com.aldator.fund.ui.login.LoginActivity.ProxyClick loginActivityClick = mClick;
                // loginActivity.click != null
                boolean loginActivityClickJavaLangObjectNull = false;

                loginActivityClickJavaLangObjectNull = (loginActivityClick) != (null);
                if (loginActivityClickJavaLangObjectNull) {

                    loginActivityClick.login();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // loginActivity.click
                com.aldator.fund.ui.login.LoginActivity.ProxyClick loginActivityClick = mClick;
                // loginActivity.click != null
                boolean loginActivityClickJavaLangObjectNull = false;

                loginActivityClickJavaLangObjectNull = (loginActivityClick) != (null);
                if (loginActivityClickJavaLangObjectNull) {

                    loginActivityClick.hostChange();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // loginActivity.click
                com.aldator.fund.ui.login.LoginActivity.ProxyClick loginActivityClick = mClick;
                // loginActivity.click != null
                boolean loginActivityClickJavaLangObjectNull = false;

                loginActivityClickJavaLangObjectNull = (loginActivityClick) != (null);
                if (loginActivityClickJavaLangObjectNull) {

                    loginActivityClick.register();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // loginActivity.click != null
                boolean loginActivityClickJavaLangObjectNull = false;
                // loginActivity.click
                com.aldator.fund.ui.login.LoginActivity.ProxyClick loginActivityClick = mClick;

                loginActivityClickJavaLangObjectNull = (loginActivityClick) != (null);
                if (loginActivityClickJavaLangObjectNull) {

                    loginActivityClick.forgetPwd();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // loginActivity.click != null
                boolean loginActivityClickJavaLangObjectNull = false;
                // loginActivity.click
                com.aldator.fund.ui.login.LoginActivity.ProxyClick loginActivityClick = mClick;

                loginActivityClickJavaLangObjectNull = (loginActivityClick) != (null);
                if (loginActivityClickJavaLangObjectNull) {

                    loginActivityClick.changeEyes();
                }
                break;
            }
        }
    }
    // callback impls
    private final View.OnClickListener mCallback52;
    /**
     * Built once in the constructor and reattached on each full invalidate.
     */
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback53;
    private final View.OnClickListener mCallback51;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.phoneNum
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): vm.password
        flag 3 (0x8L): vm.isShowPwd
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
