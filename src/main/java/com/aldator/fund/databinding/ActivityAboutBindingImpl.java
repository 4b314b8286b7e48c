/*
 * Concrete binding for the about screen that keeps the version text, the new-version badge and
 * seven clickable rows in step with the view model and the click handler. Setters and observable
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under a lock and updates only the views whose masks match. Each clickable row gets a
 * listener with its own id, and all of them land in _internalCallbackOnClick, which reads the
 * current handler and view model at click time. The included toolbar binding is invalidated, given
 * the lifecycle owner and executed along with this one.
 */
package com.aldator.fund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding implements com.aldator.fund.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots make up the bindings array; the toolbar layout is included under the root
        // view (index 0) and lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {10},
            new int[] {R.layout.include_toolbar});
        // Views that have ids but no binding expressions still get slots, 11 and 12, so
        // mapBindings can place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_update, 11);
        sViewsWithIds.put(R.id.about_iv_icon, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Listener ids 1 to 7 match the cases in _internalCallbackOnClick; executeBindings attaches
     * each listener to exactly one row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 13-slot array that the private
        // constructor reads views from by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 covers the observable slots that onFieldChange handles: 0 for the toolbar, 1
        // for hasNewVersion and 2 for version.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.aldator.fund.databinding.IncludeToolbarBinding) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Tags that the layout used to locate these views are cleared once the views are mapped.
        this.aboutTvVersion.setTag(null);
        this.ivNewVersion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback7 = new com.aldator.fund.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.aldator.fund.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.aldator.fund.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.aldator.fund.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.aldator.fund.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.aldator.fund.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.aldator.fund.generated.callback.OnClickListener(this, 2);
        // Runs last so that the first binding pass sees every view and listener field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x20 is part of every mask tested in
                // executeBindings (0x2e, 0x2a, 0x2c, 0x20), so this single bit forces every view
                // to refresh and the listeners to be attached.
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
        // Pending work in the included toolbar also counts, so a caller waiting for bindings waits
        // for both.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 2 (view model) and 1 (click) are accepted; any other id stores nothing and
        // returns false so the caller can tell it was not taken.
        if (2 == variableId) {
            setVm((com.aldator.fund.viewmodel.state.AboutViewModel) variable);
        }
        else if (1 == variableId) {
            setClick((com.aldator.fund.ui.about.AboutActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.aldator.fund.viewmodel.state.AboutViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in both masks 0x2a and 0x2c, so a new view model re-reads both
            // hasNewVersion and version and re-registers their listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setClick(@Nullable com.aldator.fund.ui.about.AboutActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings includes 0x10. A new handler takes effect because
            // _internalCallbackOnClick reads mClick on every click.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included toolbar observes with the same lifecycle owner as this
        // binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, or the toolbar slot; an unknown id
        // returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.aldator.fund.databinding.IncludeToolbarBinding) object, fieldId);
            case 1 :
                return onChangeVmHasNewVersion((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmVersion((com.lcgc.mvvm.callback.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.aldator.fund.databinding.IncludeToolbarBinding Toolbar, int fieldId) {
        // Here and in the two handlers below, only fieldId 0 marks the slot dirty and returns
        // true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHasNewVersion(androidx.databinding.ObservableBoolean VmHasNewVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVersion(com.lcgc.mvvm.callback.databinding.ObservableString VmVersion, int fieldId) {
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
        // Copying and clearing the flags under the lock keeps any change flagged during this pass
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmHasNewVersionGoneIvNewVersionVISIBLE = 0;
        androidx.databinding.ObservableBoolean vmHasNewVersion = null;
        com.lcgc.mvvm.callback.databinding.ObservableString vmVersion = null;
        java.lang.String vmVersionGet = null;
        com.aldator.fund.viewmodel.state.AboutViewModel vm = mVm;
        com.aldator.fund.ui.about.AboutActivity.ProxyClick click = mClick;
        boolean vmHasNewVersionGet = false;

        // 0x2e joins bits 0x2, 0x4, 0x8 and 0x20; if any of them is set, at least one value has to
        // be read from the view model.
        if ((dirtyFlags & 0x2eL) != 0) {



                // 0x2a is bits 0x2, 0x8 and 0x20. For example, with vm null or hasNewVersion
                // false, vmHasNewVersionGet stays false and the badge gets View.GONE; only true
                // gives View.VISIBLE.
                if ((dirtyFlags & 0x2aL) != 0) {
                        if (vm != null) {
                            // read vm.hasNewVersion
                            vmHasNewVersion = vm.getHasNewVersion();
                        }
                        // Ties slot 1 to whichever observable the current view model holds, so a
                        // later change to it reaches onFieldChange as localFieldId 1.
                        updateRegistration(1, vmHasNewVersion);


                        if (vmHasNewVersion != null) {
                            // read vm.hasNewVersion.get()
                            vmHasNewVersionGet = vmHasNewVersion.get();
                        }
                    if((dirtyFlags & 0x2aL) != 0) {
                        if(vmHasNewVersionGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read !vm.hasNewVersion.get() ? View.GONE : View.VISIBLE
                        vmHasNewVersionGoneIvNewVersionVISIBLE = ((!vmHasNewVersionGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // 0x2c is bits 0x4, 0x8 and 0x20. A null view model or a null version observable
                // leaves vmVersionGet null, and that null is passed to setText.
                if ((dirtyFlags & 0x2cL) != 0) {



                        if (vm != null) {
                            // read vm.version
                            vmVersion = vm.getVersion();
                        }
                        // Ties slot 2 to the current version observable in the same way, so its
                        // changes arrive as localFieldId 2.
                        updateRegistration(2, vmVersion);


                        if (vmVersion != null) {
                            // read vm.version.get()
                            vmVersionGet = vmVersion.get();
                        }
                }
        }
        // Writes are kept apart from the reads so each view is touched only when its own mask
        // matches.
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutTvVersion, vmVersionGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.ivNewVersion.setVisibility(vmHasNewVersionGoneIvNewVersionVISIBLE);
        }
        // Only a full invalidation sets 0x20, so the listeners are attached in the first pass and
        // after each invalidateAll, not on every rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
            this.mboundView7.setOnClickListener(mCallback5);
            this.mboundView8.setOnClickListener(mCallback6);
            this.mboundView9.setOnClickListener(mCallback7);
        }
        // The toolbar's own pending bindings run after this layout's updates.
        executeBindingsOn(toolbar);
    }
    /**
     * sourceId picks the action: 1 (mboundView1) calls updateVersion, 5 (mboundView7) calls rate,
     * and 2, 3, 4, 6, 7 (mboundView4, 5, 6, 8, 9) call gotoPage with the string from
     * getCompanyUrl, getPrivacyUrl, getContactUsUrl, getUserProtocolUrl or getInternetNumberUrl
     * respectively.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.aldator.fund.viewmodel.state.AboutViewModel vm = mVm;
        // click
        com.aldator.fund.ui.about.AboutActivity.ProxyClick click = mClick;

        switch(sourceId) {
            // Each page case does nothing when click, vm or the url observable is null; a null
            // string from get() is still passed to gotoPage unchanged.
            case 7: {
                // null != click && null != vm
                boolean callbackVarclickNullVmNull = (click != null) && (vm != null);
                if (callbackVarclickNullVmNull) {




                    // vm.getInternetNumberUrl() != null
                    boolean vmInternetNumberUrlJavaLangObjectNull = false;
                    // vm.getInternetNumberUrl()
                    com.lcgc.mvvm.callback.databinding.ObservableString vmInternetNumberUrl = vm.getInternetNumberUrl();

                    vmInternetNumberUrlJavaLangObjectNull = (vmInternetNumberUrl) != (null);
                    if (vmInternetNumberUrlJavaLangObjectNull) {


                        // vm.getInternetNumberUrl().get()
                        java.lang.String vmInternetNumberUrlGet = vmInternetNumberUrl.get();

                        click.gotoPage(vmInternetNumberUrlGet);
                    }
                }
                break;
            }
            // Only click must be non-null here; vm is not read for rate or updateVersion.
            case 5: {
                // null != click
                boolean callbackVarclickNull = (click != null);
                if (callbackVarclickNull) {


                    click.rate();
                }
                break;
            }
            case 3: {
                // null != click && null != vm
                boolean callbackVarclickNullVmNull = (click != null) && (vm != null);
                if (callbackVarclickNullVmNull) {




                    // vm.getPrivacyUrl() != null
                    boolean vmPrivacyUrlJavaLangObjectNull = false;
                    // vm.getPrivacyUrl()
                    com.lcgc.mvvm.callback.databinding.ObservableString vmPrivacyUrl = vm.getPrivacyUrl();

                    vmPrivacyUrlJavaLangObjectNull = (vmPrivacyUrl) != (null);
                    if (vmPrivacyUrlJavaLangObjectNull) {


                        // vm.getPrivacyUrl().get()
                        java.lang.String vmPrivacyUrlGet = vmPrivacyUrl.get();

                        click.gotoPage(vmPrivacyUrlGet);
                    }
                }
                break;
            }
            case 6: {
                // null != click && null != vm
                boolean callbackVarclickNullVmNull = (click != null) && (vm != null);
                if (callbackVarclickNullVmNull) {




                    // vm.getUserProtocolUrl() != null
                    boolean vmUserProtocolUrlJavaLangObjectNull = false;
                    // vm.getUserProtocolUrl()
                    com.lcgc.mvvm.callback.databinding.ObservableString vmUserProtocolUrl = vm.getUserProtocolUrl();

                    vmUserProtocolUrlJavaLangObjectNull = (vmUserProtocolUrl) != (null);
                    if (vmUserProtocolUrlJavaLangObjectNull) {


                        // vm.getUserProtocolUrl().get()
                        java.lang.String vmUserProtocolUrlGet = vmUserProtocolUrl.get();

                        click.gotoPage(vmUserProtocolUrlGet);
                    }
                }
                break;
            }
            case 4: {
                // null != click && null != vm
                boolean callbackVarclickNullVmNull = (click != null) && (vm != null);
                if (callbackVarclickNullVmNull) {




                    // vm.getContactUsUrl() != null
                    boolean vmContactUsUrlJavaLangObjectNull = false;
                    // vm.getContactUsUrl()
                    com.lcgc.mvvm.callback.databinding.ObservableString vmContactUsUrl = vm.getContactUsUrl();

                    vmContactUsUrlJavaLangObjectNull = (vmContactUsUrl) != (null);
                    if (vmContactUsUrlJavaLangObjectNull) {


                        // vm.getContactUsUrl().get()
                        java.lang.String vmContactUsUrlGet = vmContactUsUrl.get();

                        click.gotoPage(vmContactUsUrlGet);
                    }
                }
                break;
            }
            case 1: {
                // null != click
                boolean callbackVarclickNull = (click != null);
                if (callbackVarclickNull) {


                    click.updateVersion();
                }
                break;
            }
            case 2: {
                // null != click && null != vm
                boolean callbackVarclickNullVmNull = (click != null) && (vm != null);
                if (callbackVarclickNullVmNull) {




                    // vm.getCompanyUrl() != null
                    boolean vmCompanyUrlJavaLangObjectNull = false;
                    // vm.getCompanyUrl()
                    com.lcgc.mvvm.callback.databinding.ObservableString vmCompanyUrl = vm.getCompanyUrl();

                    vmCompanyUrlJavaLangObjectNull = (vmCompanyUrl) != (null);
                    if (vmCompanyUrlJavaLangObjectNull) {


                        // vm.getCompanyUrl().get()
                        java.lang.String vmCompanyUrlGet = vmCompanyUrl.get();

                        click.gotoPage(vmCompanyUrlGet);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): vm.hasNewVersion
        flag 2 (0x4L): vm.version
        flag 3 (0x8L): vm
        flag 4 (0x10L): click
        flag 5 (0x20L): all bindings
        flag 6 (0x40L): !vm.hasNewVersion.get() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): !vm.hasNewVersion.get() ? View.GONE : View.VISIBLE
      flag mapping end*/
}
