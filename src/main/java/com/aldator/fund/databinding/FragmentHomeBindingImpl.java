/*
 * Binds the home screen layout to a HomeViewModel and a HomeFragment.ProxyClick handler, and keeps
 * the views in step with the view model's observable fields. Setting either variable, or a change
 * notice from one of the 16 registered view model observables or the footer include, ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits,
 * re-reads only the observables whose bit is set, and writes the results into visibility, text and
 * image adapters. Two included layouts are held as child bindings; they share the lifecycle owner,
 * are invalidated with this binding and are flushed at the end of each pass. Eight click
 * listeners, built once in the constructor, route back into _internalCallbackOnClick with a source
 * id, which reads the current view model and calls the matching ProxyClick method.
 */
package com.aldator.fund.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;

/**
 * Implements the click-callback listener interface so that every view listener created in the
 * constructor reports back here with its numeric source id. It also owns mDirtyFlags, the single
 * bit set that all setters and change handlers feed and executeBindings drains.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.aldator.fund.generated.callback.OnClickListener.Listener {

    /**
     * For each parent slot, this lists the layouts brought in with include tags: the layout name,
     * the slot its child binding takes in the bindings array, and its layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 29 to 35 for views found by id rather than by binding tag. No slot in
     * this range is touched in executeBindings; those views are only handed to the base class
     * fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 36 is the size of the bindings array, slots 0 to 35, and must match the count passed to
        // mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        // The footer layout included inside the LinearLayout at slot 1 becomes the child binding
        // at slot 28, which the super constructor receives as the include field.
        sIncludes.setIncludes(1, 
            new String[] {"item_footer_intro"},
            new int[] {28},
            new int[] {R.layout.item_footer_intro});
        // The big product layout included inside slot 4 (the llProducts container) becomes the
        // child binding at slot 27, which is kept here as mboundView4.
        sIncludes.setIncludes(4, 
            new String[] {"item_home_product_big"},
            new int[] {27},
            new int[] {R.layout.item_home_product_big});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 29);
        sViewsWithIds.put(R.id.nScrollView, 30);
        sViewsWithIds.put(R.id.tv_st, 31);
        sViewsWithIds.put(R.id.iv_icon, 32);
        sViewsWithIds.put(R.id.rv_harvest_times, 33);
        sViewsWithIds.put(R.id.tv_title, 34);
        sViewsWithIds.put(R.id.rv_article, 35);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * These views have no id and are reached only by slot; the number in each field name is its
     * slot in the bindings array, e.g. mboundView20 is slot 20, the container of the second
     * button.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.ImageView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    /**
     * This is a child binding, not a view. It receives vm and click from this binding and runs its
     * own bindings at the end of executeBindings.
     */
    @NonNull
    private final com.aldator.fund.databinding.ItemHomeProductBigBinding mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener wraps this binding with a source id equal to the number in its field name
     * minus 20, so mCallback23 reports id 3. They are final and are attached to views only when
     * the full-invalidate bit is set.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback22;

    /**
     * Inflation entry point. mapBindings walks the root view once and uses sIncludes and
     * sViewsWithIds to fill a 36-slot array; the private constructor then takes each view out of
     * that array by slot.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * 17 is the number of local field ids this binding can register observables under, the same 0
     * to 16 range that onFieldChange handles. The slot numbers chosen below decide which view each
     * base class field refers to.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 17
            , (com.youth.banner.Banner) bindings[3]
            , (com.youth.banner.Banner) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.aldator.fund.weight.FloatingActionBtn) bindings[26]
            , (com.aldator.fund.databinding.ItemFooterIntroBinding) bindings[28]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[30]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[34]
            , (com.aldator.fund.weight.MarqueeTextView) bindings[2]
            );
        // The binding tags are only needed while mapBindings locates bound views, so each bound
        // view's tag is reset to null once the view is held by a field.
        this.banner.setTag(null);
        this.bannerMiddle.setTag(null);
        this.clArticle.setTag(null);
        this.fab.setTag(null);
        // Registers the footer include as a child of this binding so that it takes part in
        // invalidation and pending-binding checks; mboundView4 gets the same treatment below.
        setContainedBinding(this.include);
        this.llHarvestTimes.setTag(null);
        this.llProducts.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        // Slot 27 holds the included product binding. It is distinct from llProducts at slot 4,
        // which is the layout that contains it.
        this.mboundView4 = (com.aldator.fund.databinding.ItemHomeProductBigBinding) bindings[27];
        setContainedBinding(this.mboundView4);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.rlSt.setTag(null);
        this.rvActivityArea.setTag(null);
        this.rvProducts.setTag(null);
        this.tvStDesc.setTag(null);
        this.tvStTitle.setTag(null);
        this.tvTopNotice.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the root view
        // later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.aldator.fund.generated.callback.OnClickListener(this, 7);
        // The listeners must exist before invalidateAll runs, because the first pass attaches them
        // under the full-invalidate bit.
        mCallback23 = new com.aldator.fund.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.aldator.fund.generated.callback.OnClickListener(this, 8);
        mCallback24 = new com.aldator.fund.generated.callback.OnClickListener(this, 4);
        mCallback25 = new com.aldator.fund.generated.callback.OnClickListener(this, 5);
        mCallback21 = new com.aldator.fund.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.aldator.fund.generated.callback.OnClickListener(this, 6);
        mCallback22 = new com.aldator.fund.generated.callback.OnClickListener(this, 2);
        // Starts from a full invalidate, so the first executeBindings pass reads every value and
        // wires every listener even before vm or click is set.
        invalidateAll();
    }

    /**
     * Assigns the bit rather than ORing it. Every mask tested in executeBindings includes 0x80000,
     * so that bit alone selects every section and any other pending bits add nothing. Both child
     * bindings are invalidated before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        mboundView4.invalidateAll();
        include.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or either child still has bits to apply. Its own flags are read
     * under the lock, and then each child is asked in turn.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a variable by numeric id: 2 selects the view model and 1 selects the click handler. Any
     * other id changes nothing and returns false, so the caller can tell that this layout does not
     * use it.
     */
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
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x20000, which every view model section in
     * executeBindings tests. Replacing the view model therefore re-reads all 16 observables and
     * moves their registrations to the new ones.
     */
    @Override
    public void setVm(@Nullable com.aldator.fund.viewmodel.state.HomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Notifies observers of this binding that property id 2 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Sets bit 0x40000, which only the 0xc0000 test matches, so that pass hands the handler to the
     * product child and reads no view model values. The listeners need no rebinding because they
     * read mClick at click time.
     */
    @Override
    public void setClick(@Nullable com.aldator.fund.ui.home.HomeFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Forwarded to both children so the included layouts observe with the same lifecycle owner as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot it was
     * registered under by updateRegistration, and each slot maps to one dirty bit equal to 1
     * shifted left by the slot number; for example, slot 6 (noticeVisible) sets 0x40. Returning
     * true asks the framework to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmButton2Data((androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean>) object, fieldId);
            case 1 :
                return onChangeVmHarvestTimesVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmNoticeData((androidx.databinding.ObservableField<com.aldator.fund.entity.MessageBean.MessageInfo>) object, fieldId);
            case 3 :
                return onChangeVmBottomButtonData((androidx.databinding.ObservableField<java.util.List<com.aldator.fund.entity.TagBean>>) object, fieldId);
            case 4 :
                return onChangeVmButton3Data((androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean>) object, fieldId);
            case 5 :
                return onChangeVmZoneVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmNoticeVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeInclude((com.aldator.fund.databinding.ItemFooterIntroBinding) object, fieldId);
            case 8 :
                return onChangeVmFabVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeVmProduct1Visible((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeVmStCoverBoardVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeVmBannerMiddleVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeVmArticleVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeVmButton1Data((androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean>) object, fieldId);
            case 14 :
                return onChangeVmStCoverBoard((androidx.databinding.ObservableField<com.aldator.fund.entity.HomeProductBean.STCoverBoard>) object, fieldId);
            case 15 :
                return onChangeVmBannerVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeVmProductsVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An unknown slot returns false, so no rebind follows.
        return false;
    }
    /**
     * Only a change notice with field id 0, the id sent when an ObservableField value is replaced,
     * sets the bit; any other id returns false. Bit 0x1 selects the second button section: its
     * visibility, icon and title.
     */
    private boolean onChangeVmButton2Data(androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean> VmButton2Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass re-read harvestTimesVisible and reapply it to llHarvestTimes.
     */
    private boolean onChangeVmHarvestTimesVisible(androidx.databinding.ObservableInt VmHarvestTimesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass re-read the notice message and reset the text of tvTopNotice.
     */
    private boolean onChangeVmNoticeData(androidx.databinding.ObservableField<com.aldator.fund.entity.MessageBean.MessageInfo> VmNoticeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes the next pass re-check the bottom button list and reset the visibility of
     * mboundView16.
     */
    private boolean onChangeVmBottomButtonData(androidx.databinding.ObservableField<java.util.List<com.aldator.fund.entity.TagBean>> VmBottomButtonData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 makes the next pass refresh the third button's visibility, icon and title.
     */
    private boolean onChangeVmButton3Data(androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean> VmButton3Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 makes the next pass reapply zoneVisible to rvActivityArea.
     */
    private boolean onChangeVmZoneVisible(androidx.databinding.ObservableInt VmZoneVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 makes the next pass reapply noticeVisible to tvTopNotice.
     */
    private boolean onChangeVmNoticeVisible(androidx.databinding.ObservableInt VmNoticeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is the only bit with no read section of its own. A pass triggered by it still ends
     * with executeBindingsOn(include), which applies the footer's own pending bindings.
     */
    private boolean onChangeInclude(com.aldator.fund.databinding.ItemFooterIntroBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 makes the next pass reapply fabVisible to the floating action button.
     */
    private boolean onChangeVmFabVisible(androidx.databinding.ObservableInt VmFabVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 makes the next pass reapply product1Visible to rvProducts.
     */
    private boolean onChangeVmProduct1Visible(androidx.databinding.ObservableInt VmProduct1Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 makes the next pass reapply stCoverBoardVisible to rlSt.
     */
    private boolean onChangeVmStCoverBoardVisible(androidx.databinding.ObservableInt VmStCoverBoardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 makes the next pass reapply bannerMiddleVisible to bannerMiddle.
     */
    private boolean onChangeVmBannerMiddleVisible(androidx.databinding.ObservableInt VmBannerMiddleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 makes the next pass reapply articleVisible to clArticle.
     */
    private boolean onChangeVmArticleVisible(androidx.databinding.ObservableInt VmArticleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 makes the next pass refresh the first button's visibility, icon and title.
     */
    private boolean onChangeVmButton1Data(androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean> VmButton1Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 makes the next pass reset the cover board title and description texts.
     */
    private boolean onChangeVmStCoverBoard(androidx.databinding.ObservableField<com.aldator.fund.entity.HomeProductBean.STCoverBoard> VmStCoverBoard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 makes the next pass reapply bannerVisible to the top banner.
     */
    private boolean onChangeVmBannerVisible(androidx.databinding.ObservableInt VmBannerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 makes the next pass reapply productsVisible to llProducts.
     */
    private boolean onChangeVmProductsVisible(androidx.databinding.ObservableInt VmProductsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First, under one combined test, it reads each
     * observable whose bit is set and re-registers it under its slot; then it writes each result
     * to its views under the same per-field mask. Each mask is the field bit plus 0x20000 (vm
     * replaced) plus 0x80000 (full invalidate), e.g. 0xa0040 for noticeVisible.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and is handled in the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables into locals once, so both phases work with the same view model and
        // handler.
        com.aldator.fund.viewmodel.state.HomeViewModel vm = mVm;
        com.aldator.fund.ui.home.HomeFragment.ProxyClick click = mClick;
        // True when the view model was replaced or everything was invalidated; it decides whether
        // the product child receives vm in this pass.
        boolean vmUpdate = (dirtyFlags & 0xa0000L) != 0;
        // These defaults are what a view receives when the view model, the observable or its value
        // is null: null text and icons, and visibility 0, which is View.VISIBLE.
        java.lang.String vmStCoverBoardTitle = null;
        int vmHarvestTimesVisibleGet = 0;
        int vmNoticeVisibleGet = 0;
        java.lang.String vmStCoverBoardBullet_content = null;
        java.lang.String vmNoticeDataBody = null;
        int vmProduct1VisibleGet = 0;
        int vmZoneVisibleGet = 0;
        java.lang.String vmButton2DataTitle = null;
        int vmFabVisibleGet = 0;
        int vmButton2DataIsNull1Vm = 0;
        java.lang.String vmButton3DataTitle = null;
        java.lang.String vmButton2DataIcon = null;
        int vmBottomButtonDataGetSize0Vm = 0;
        int vmStCoverBoardVisibleGet = 0;
        int vmBannerVisibleGet = 0;
        int vmArticleVisibleGet = 0;
        java.lang.String vmButton3DataIcon = null;
        int vmBannerMiddleVisibleGet = 0;
        int vmProductsVisibleGet = 0;
        java.lang.String vmButton1DataIcon = null;
        int vmButton3DataIsNull4Vm = 0;
        java.lang.String vmButton1DataTitle = null;
        int vmButton1DataIsNull3Vm = 0;

        // 0xbff7f covers slots 0 to 16 except the footer include bit 0x80, plus vm and full
        // invalidate. A pass triggered only by a click handler change or the footer include skips
        // every view model read.
        if ((dirtyFlags & 0xbff7fL) != 0) {


            // Example: button2Data.set(null) sets bit 0x1, and 0x1 & 0xa0001 is non-zero. The
            // value read is null, so icon and title stay null and the second button container
            // becomes GONE.
            if ((dirtyFlags & 0xa0001L) != 0) {
                // read vm.button2Data
                androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean> vmButton2Data = null;
                if (vm != null) {
                    vmButton2Data = vm.getButton2Data();
                }
                // Registers the current observable under slot 0 and replaces any earlier one. With
                // a null view model it passes null, which drops the old registration so the
                // previous field no longer triggers rebinds.
                updateRegistration(0, vmButton2Data);

                // read vm.button2Data.get()
                com.aldator.fund.entity.TagBean vmButton2DataGet = null;
                if (vmButton2Data != null) {
                    vmButton2DataGet = vmButton2Data.get();
                }

                if (vmButton2DataGet != null) {
                    // read vm.button2Data.icon
                    vmButton2DataIcon = vmButton2DataGet.getIcon();

                    // read vm.button2Data.title
                    vmButton2DataTitle = vmButton2DataGet.getTitle();
                }

                // A missing TagBean hides the whole second button. Any non-null bean shows it,
                // even if its title or icon is null.
                boolean vmButton2DataIsNull1 = vmButton2DataGet == null;
                dirtyFlags |= vmButton2DataIsNull1 ? 0x2000000L : 0x1000000L;
                vmButton2DataIsNull1Vm = vmButton2DataIsNull1 ? View.GONE : View.VISIBLE;
            }
            // The ObservableInt value goes straight to setVisibility, so it must hold a View
            // visibility constant; with a null view model it stays 0 and the view shows.
            if ((dirtyFlags & 0xa0002L) != 0) {
                // read vm.harvestTimesVisible
                androidx.databinding.ObservableInt vmHarvestTimesVisible = null;
                if (vm != null) {
                    vmHarvestTimesVisible = vm.getHarvestTimesVisible();
                }
                updateRegistration(1, vmHarvestTimesVisible);

                if (vmHarvestTimesVisible != null) {
                    // read vm.harvestTimesVisible.get()
                    vmHarvestTimesVisibleGet = vmHarvestTimesVisible.get();
                }
            }
            // The notice text is the body of the current MessageInfo, or null when either the
            // observable or its value is null.
            if ((dirtyFlags & 0xa0004L) != 0) {
                // read vm.noticeData
                androidx.databinding.ObservableField<com.aldator.fund.entity.MessageBean.MessageInfo> vmNoticeData = null;
                if (vm != null) {
                    vmNoticeData = vm.getNoticeData();
                }
                updateRegistration(2, vmNoticeData);

                // read vm.noticeData.get()
                com.aldator.fund.entity.MessageBean.MessageInfo vmNoticeDataGet = null;
                if (vmNoticeData != null) {
                    vmNoticeDataGet = vmNoticeData.get();
                }

                // read vm.noticeData.get().body
                vmNoticeDataBody = ((vmNoticeDataGet) == null) ? null : vmNoticeDataGet.getBody();
            }
            if ((dirtyFlags & 0xa0008L) != 0) {
                // read vm.bottomButtonData
                androidx.databinding.ObservableField<java.util.List<com.aldator.fund.entity.TagBean>> vmBottomButtonData = null;
                if (vm != null) {
                    vmBottomButtonData = vm.getBottomButtonData();
                }
                updateRegistration(3, vmBottomButtonData);

                // read vm.bottomButtonData.get()
                java.util.List<com.aldator.fund.entity.TagBean> vmBottomButtonDataGet = null;
                if (vmBottomButtonData != null) {
                    vmBottomButtonDataGet = vmBottomButtonData.get();
                }

                // The bottom button row is GONE for a null or empty list and VISIBLE otherwise.
                // For example, a list of 3 items gives size 3, which is not 0, so the row is
                // VISIBLE.
                boolean vmBottomButtonDataGetSize0 = (vmBottomButtonDataGet != null ? vmBottomButtonDataGet.size() : 0) == 0;
                dirtyFlags |= vmBottomButtonDataGetSize0 ? 0x200000L : 0x100000L;
                vmBottomButtonDataGetSize0Vm = vmBottomButtonDataGetSize0 ? View.GONE : View.VISIBLE;
            }
            // Third button: the same rules as the second, registered under slot 4 with bit 0x10.
            if ((dirtyFlags & 0xa0010L) != 0) {
                // read vm.button3Data
                androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean> vmButton3Data = null;
                if (vm != null) {
                    vmButton3Data = vm.getButton3Data();
                }
                updateRegistration(4, vmButton3Data);

                // read vm.button3Data.get()
                com.aldator.fund.entity.TagBean vmButton3DataGet = null;
                if (vmButton3Data != null) {
                    vmButton3DataGet = vmButton3Data.get();
                }

                if (vmButton3DataGet != null) {
                    // read vm.button3Data.title
                    vmButton3DataTitle = vmButton3DataGet.getTitle();

                    // read vm.button3Data.icon
                    vmButton3DataIcon = vmButton3DataGet.getIcon();
                }

                boolean vmButton3DataIsNull4 = vmButton3DataGet == null;
                dirtyFlags |= vmButton3DataIsNull4 ? 0x8000000L : 0x4000000L;
                vmButton3DataIsNull4Vm = vmButton3DataIsNull4 ? View.GONE : View.VISIBLE;
            }
            // zoneVisible is applied to rvActivityArea in the write phase.
            if ((dirtyFlags & 0xa0020L) != 0) {
                // read vm.zoneVisible
                androidx.databinding.ObservableInt vmZoneVisible = null;
                if (vm != null) {
                    vmZoneVisible = vm.getZoneVisible();
                }
                updateRegistration(5, vmZoneVisible);

                if (vmZoneVisible != null) {
                    // read vm.zoneVisible.get()
                    vmZoneVisibleGet = vmZoneVisible.get();
                }
            }
            // noticeVisible is tracked apart from noticeData, so showing or hiding the notice and
            // changing its text trigger separate sections.
            if ((dirtyFlags & 0xa0040L) != 0) {
                // read vm.noticeVisible
                androidx.databinding.ObservableInt vmNoticeVisible = null;
                if (vm != null) {
                    vmNoticeVisible = vm.getNoticeVisible();
                }
                updateRegistration(6, vmNoticeVisible);

                if (vmNoticeVisible != null) {
                    // read vm.noticeVisible.get()
                    vmNoticeVisibleGet = vmNoticeVisible.get();
                }
            }
            // fabVisible uses slot 8 and bit 0x100. Slot 7 belongs to the footer include, which
            // has no read here.
            if ((dirtyFlags & 0xa0100L) != 0) {
                // read vm.fabVisible
                androidx.databinding.ObservableInt vmFabVisible = null;
                if (vm != null) {
                    vmFabVisible = vm.getFabVisible();
                }
                updateRegistration(8, vmFabVisible);

                if (vmFabVisible != null) {
                    // read vm.fabVisible.get()
                    vmFabVisibleGet = vmFabVisible.get();
                }
            }
            // product1Visible is applied to rvProducts in the write phase.
            if ((dirtyFlags & 0xa0200L) != 0) {
                // read vm.product1Visible
                androidx.databinding.ObservableInt vmProduct1Visible = null;
                if (vm != null) {
                    vmProduct1Visible = vm.getProduct1Visible();
                }
                updateRegistration(9, vmProduct1Visible);

                if (vmProduct1Visible != null) {
                    // read vm.product1Visible.get()
                    vmProduct1VisibleGet = vmProduct1Visible.get();
                }
            }
            // stCoverBoardVisible is applied to rlSt, the row that also carries the cover board
            // texts.
            if ((dirtyFlags & 0xa0400L) != 0) {
                // read vm.stCoverBoardVisible
                androidx.databinding.ObservableInt vmStCoverBoardVisible = null;
                if (vm != null) {
                    vmStCoverBoardVisible = vm.getStCoverBoardVisible();
                }
                updateRegistration(10, vmStCoverBoardVisible);

                if (vmStCoverBoardVisible != null) {
                    // read vm.stCoverBoardVisible.get()
                    vmStCoverBoardVisibleGet = vmStCoverBoardVisible.get();
                }
            }
            // bannerMiddleVisible is applied to bannerMiddle in the write phase.
            if ((dirtyFlags & 0xa0800L) != 0) {
                // read vm.bannerMiddleVisible
                androidx.databinding.ObservableInt vmBannerMiddleVisible = null;
                if (vm != null) {
                    vmBannerMiddleVisible = vm.getBannerMiddleVisible();
                }
                updateRegistration(11, vmBannerMiddleVisible);

                if (vmBannerMiddleVisible != null) {
                    // read vm.bannerMiddleVisible.get()
                    vmBannerMiddleVisibleGet = vmBannerMiddleVisible.get();
                }
            }
            // articleVisible is applied to clArticle in the write phase.
            if ((dirtyFlags & 0xa1000L) != 0) {
                // read vm.articleVisible
                androidx.databinding.ObservableInt vmArticleVisible = null;
                if (vm != null) {
                    vmArticleVisible = vm.getArticleVisible();
                }
                updateRegistration(12, vmArticleVisible);

                if (vmArticleVisible != null) {
                    // read vm.articleVisible.get()
                    vmArticleVisibleGet = vmArticleVisible.get();
                }
            }
            // First button: here the null test comes before the title and icon reads, but the
            // result is the same as for the other buttons, GONE for a null bean and VISIBLE
            // otherwise.
            if ((dirtyFlags & 0xa2000L) != 0) {
                // read vm.button1Data
                androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean> vmButton1Data = null;
                if (vm != null) {
                    vmButton1Data = vm.getButton1Data();
                }
                updateRegistration(13, vmButton1Data);

                // read vm.button1Data.get()
                com.aldator.fund.entity.TagBean vmButton1DataGet = null;
                if (vmButton1Data != null) {
                    vmButton1DataGet = vmButton1Data.get();
                }

                boolean vmButton1DataIsNull3 = vmButton1DataGet == null;
                dirtyFlags |= vmButton1DataIsNull3 ? 0x800000L : 0x400000L;

                if (vmButton1DataGet != null) {
                    // read vm.button1Data.title
                    vmButton1DataTitle = vmButton1DataGet.getTitle();

                    // read vm.button1Data.icon
                    vmButton1DataIcon = vmButton1DataGet.getIcon();
                }

                vmButton1DataIsNull3Vm = vmButton1DataIsNull3 ? View.GONE : View.VISIBLE;
            }
            // Title and bullet_content come from the same STCoverBoard value and stay null
            // together when that value is absent.
            if ((dirtyFlags & 0xa4000L) != 0) {
                // read vm.stCoverBoard
                androidx.databinding.ObservableField<com.aldator.fund.entity.HomeProductBean.STCoverBoard> vmStCoverBoard = null;
                if (vm != null) {
                    vmStCoverBoard = vm.getStCoverBoard();
                }
                updateRegistration(14, vmStCoverBoard);

                // read vm.stCoverBoard.get()
                com.aldator.fund.entity.HomeProductBean.STCoverBoard vmStCoverBoardGet = null;
                if (vmStCoverBoard != null) {
                    vmStCoverBoardGet = vmStCoverBoard.get();
                }

                if (vmStCoverBoardGet != null) {
                    // read vm.stCoverBoard.get().title
                    vmStCoverBoardTitle = vmStCoverBoardGet.getTitle();

                    // read vm.stCoverBoard.get().bullet_content
                    vmStCoverBoardBullet_content = vmStCoverBoardGet.getBullet_content();
                }
            }
            // bannerVisible is applied to the top banner in the write phase.
            if ((dirtyFlags & 0xa8000L) != 0) {
                // read vm.bannerVisible
                androidx.databinding.ObservableInt vmBannerVisible = null;
                if (vm != null) {
                    vmBannerVisible = vm.getBannerVisible();
                }
                updateRegistration(15, vmBannerVisible);

                if (vmBannerVisible != null) {
                    // read vm.bannerVisible.get()
                    vmBannerVisibleGet = vmBannerVisible.get();
                }
            }
            // productsVisible is slot 16, the last one, so its mask 0xb0000 is 0x10000 + 0x20000 +
            // 0x80000, all within one hex digit.
            if ((dirtyFlags & 0xb0000L) != 0) {
                // read vm.productsVisible
                androidx.databinding.ObservableInt vmProductsVisible = null;
                if (vm != null) {
                    vmProductsVisible = vm.getProductsVisible();
                }
                updateRegistration(16, vmProductsVisible);

                if (vmProductsVisible != null) {
                    // read vm.productsVisible.get()
                    vmProductsVisibleGet = vmProductsVisible.get();
                }
            }
        }
        // Write phase: each view is updated only when its own mask matches, so values left at
        // their defaults by skipped sections are never applied.
        if ((dirtyFlags & 0xa8000L) != 0) {
            this.banner.setVisibility(vmBannerVisibleGet);
        }
        if ((dirtyFlags & 0xa0800L) != 0) {
            this.bannerMiddle.setVisibility(vmBannerMiddleVisibleGet);
        }
        if ((dirtyFlags & 0xa1000L) != 0) {
            this.clArticle.setVisibility(vmArticleVisibleGet);
        }
        // Listeners are attached only on a full invalidate, which the constructor guarantees for
        // the first pass. The mapping is fab to id 8, mboundView11 to 3, mboundView15 to 4,
        // mboundView17 to 5, mboundView20 to 6, mboundView23 to 7, mboundView7 to 2 and
        // tvTopNotice to 1.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.fab.setOnClickListener(mCallback28);
            this.mboundView11.setOnClickListener(mCallback23);
            this.mboundView15.setOnClickListener(mCallback24);
            this.mboundView17.setOnClickListener(mCallback25);
            this.mboundView20.setOnClickListener(mCallback26);
            this.mboundView23.setOnClickListener(mCallback27);
            this.mboundView7.setOnClickListener(mCallback22);
            this.tvTopNotice.setOnClickListener(mCallback21);
        }
        // The fab keeps its listener whatever its visibility; only its visibility is refreshed
        // here.
        if ((dirtyFlags & 0xa0100L) != 0) {
            this.fab.setVisibility(vmFabVisibleGet);
        }
        if ((dirtyFlags & 0xa0002L) != 0) {
            this.llHarvestTimes.setVisibility(vmHarvestTimesVisibleGet);
        }
        if ((dirtyFlags & 0xb0000L) != 0) {
            this.llProducts.setVisibility(vmProductsVisibleGet);
        }
        if ((dirtyFlags & 0xa0008L) != 0) {
            this.mboundView16.setVisibility(vmBottomButtonDataGetSize0Vm);
        }
        // The three first-button values are applied together because they come from one bean.
        // CustomBindAdapter.imageUrl receives the icon string, which is null when the bean is
        // missing.
        if ((dirtyFlags & 0xa2000L) != 0) {
            this.mboundView17.setVisibility(vmButton1DataIsNull3Vm);
            com.aldator.fund.bindadapter.CustomBindAdapter.imageUrl(this.mboundView18, vmButton1DataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, vmButton1DataTitle);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {
            this.mboundView20.setVisibility(vmButton2DataIsNull1Vm);
            com.aldator.fund.bindadapter.CustomBindAdapter.imageUrl(this.mboundView21, vmButton2DataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, vmButton2DataTitle);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {
            this.mboundView23.setVisibility(vmButton3DataIsNull4Vm);
            com.aldator.fund.bindadapter.CustomBindAdapter.imageUrl(this.mboundView24, vmButton3DataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, vmButton3DataTitle);
        }
        // Passes the click handler to the product child when the handler changed or on a full
        // invalidate. The child applies it in its own pass, which executeBindingsOn starts below.
        if ((dirtyFlags & 0xc0000L) != 0) {
            this.mboundView4.setClick(click);
        }
        // The child gets the view model under the same condition that makes this binding re-read
        // its own observables.
        if (vmUpdate) {
            this.mboundView4.setVm(vm);
        }
        if ((dirtyFlags & 0xa0400L) != 0) {
            this.rlSt.setVisibility(vmStCoverBoardVisibleGet);
        }
        if ((dirtyFlags & 0xa0020L) != 0) {
            this.rvActivityArea.setVisibility(vmZoneVisibleGet);
        }
        if ((dirtyFlags & 0xa0200L) != 0) {
            this.rvProducts.setVisibility(vmProduct1VisibleGet);
        }
        if ((dirtyFlags & 0xa4000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStDesc, vmStCoverBoardBullet_content);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStTitle, vmStCoverBoardTitle);
        }
        // The notice text is set before its visibility. Both go to tvTopNotice, which is also the
        // view that opens the notice on click.
        if ((dirtyFlags & 0xa0004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopNotice, vmNoticeDataBody);
        }
        if ((dirtyFlags & 0xa0040L) != 0) {
            this.tvTopNotice.setVisibility(vmNoticeVisibleGet);
        }
        // Children run their pending bindings last, after they have received vm and click in this
        // pass.
        executeBindingsOn(mboundView4);
        executeBindingsOn(include);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by the source id each listener was given in the constructor. Each
        // case first copies mVm and mClick, and does nothing when a required one, the observable
        // or its value is null.
        switch(sourceId) {
            // Id 1, the top notice: opens the URL of the current notice message through gotoPage.
            case 1: {
                // localize variables for thread safety
                // vm
                com.aldator.fund.viewmodel.state.HomeViewModel vm = mVm;
                // click
                com.aldator.fund.ui.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if ((clickJavaLangObjectNull) && (vmJavaLangObjectNull)) {
                    // vm.getNoticeData()
                    androidx.databinding.ObservableField<com.aldator.fund.entity.MessageBean.MessageInfo> vmGetNoticeData = vm.getNoticeData();
                    if (vmGetNoticeData != null) {
                        // vm.getNoticeData().get()
                        com.aldator.fund.entity.MessageBean.MessageInfo vmGetNoticeDataGet = vmGetNoticeData.get();
                        if (vmGetNoticeDataGet != null) {
                            click.gotoPage(vmGetNoticeDataGet.getUrl());
                        }
                    }
                }
                break;
            }
            // Id 2, the cover board row mboundView7: passes the cover board URL to coverBoard.
            case 2: {
                // localize variables for thread safety
                // vm
                com.aldator.fund.viewmodel.state.HomeViewModel vm = mVm;
                // click
                com.aldator.fund.ui.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if ((clickJavaLangObjectNull) && (vmJavaLangObjectNull)) {
                    // vm.getStCoverBoard()
                    androidx.databinding.ObservableField<com.aldator.fund.entity.HomeProductBean.STCoverBoard> vmGetStCoverBoard = vm.getStCoverBoard();
                    if (vmGetStCoverBoard != null) {
                        // vm.getStCoverBoard().get()
                        com.aldator.fund.entity.HomeProductBean.STCoverBoard vmGetStCoverBoardGet = vmGetStCoverBoard.get();
                        if (vmGetStCoverBoardGet != null) {
                            click.coverBoard(vmGetStCoverBoardGet.getUrl());
                        }
                    }
                }
                break;
            }
            // Id 3, mboundView11: passes the view model's product-more URL string to moreArticle.
            // The string may be null if the ObservableString holds none, because only the
            // observable itself is checked.
            case 3: {
                // localize variables for thread safety
                // vm
                com.aldator.fund.viewmodel.state.HomeViewModel vm = mVm;
                // click
                com.aldator.fund.ui.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if ((clickJavaLangObjectNull) && (vmJavaLangObjectNull)) {
                    // vm.getProductMoreUrlData()
                    com.lcgc.mvvm.callback.databinding.ObservableString vmGetProductMoreUrlData = vm.getProductMoreUrlData();
                    if (vmGetProductMoreUrlData != null) {
                        click.moreArticle(vmGetProductMoreUrlData.get());
                    }
                }
                break;
            }
            // Id 4, mboundView15: needs no view model and always passes the same literal argument
            // to moreArticle.
            case 4: {
                // localize variables for thread safety
                // click
                com.aldator.fund.ui.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.moreArticle("a");
                }
                break;
            }
            // Id 5, the first button container mboundView17, opens its TagBean URL. A button
            // hidden because its bean is null does nothing if clicked.
            case 5: {
                // localize variables for thread safety
                // vm
                com.aldator.fund.viewmodel.state.HomeViewModel vm = mVm;
                // click
                com.aldator.fund.ui.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if ((clickJavaLangObjectNull) && (vmJavaLangObjectNull)) {
                    // vm.getButton1Data()
                    androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean> vmGetButton1Data = vm.getButton1Data();
                    if (vmGetButton1Data != null) {
                        // vm.getButton1Data().get()
                        com.aldator.fund.entity.TagBean vmGetButton1DataGet = vmGetButton1Data.get();
                        if (vmGetButton1DataGet != null) {
                            click.gotoPage(vmGetButton1DataGet.getUrl());
                        }
                    }
                }
                break;
            }
            // Id 6, the second button container mboundView20, opens the URL of button2Data's bean
            // under the same null rules.
            case 6: {
                // localize variables for thread safety
                // vm
                com.aldator.fund.viewmodel.state.HomeViewModel vm = mVm;
                // click
                com.aldator.fund.ui.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if ((clickJavaLangObjectNull) && (vmJavaLangObjectNull)) {
                    // vm.getButton2Data()
                    androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean> vmGetButton2Data = vm.getButton2Data();
                    if (vmGetButton2Data != null) {
                        // vm.getButton2Data().get()
                        com.aldator.fund.entity.TagBean vmGetButton2DataGet = vmGetButton2Data.get();
                        if (vmGetButton2DataGet != null) {
                            click.gotoPage(vmGetButton2DataGet.getUrl());
                        }
                    }
                }
                break;
            }
            // Id 7, the third button container mboundView23, opens the URL of button3Data's bean
            // under the same null rules.
            case 7: {
                // localize variables for thread safety
                // vm
                com.aldator.fund.viewmodel.state.HomeViewModel vm = mVm;
                // click
                com.aldator.fund.ui.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);

                if ((clickJavaLangObjectNull) && (vmJavaLangObjectNull)) {
                    // vm.getButton3Data()
                    androidx.databinding.ObservableField<com.aldator.fund.entity.TagBean> vmGetButton3Data = vm.getButton3Data();
                    if (vmGetButton3Data != null) {
                        // vm.getButton3Data().get()
                        com.aldator.fund.entity.TagBean vmGetButton3DataGet = vmGetButton3Data.get();
                        if (vmGetButton3DataGet != null) {
                            click.gotoPage(vmGetButton3DataGet.getUrl());
                        }
                    }
                }
                break;
            }
            // Id 8, the floating action button: calls scollTop on the handler and reads no view
            // model.
            case 8: {
                // localize variables for thread safety
                // click
                com.aldator.fund.ui.home.HomeFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = (click) != (null);

                if (clickJavaLangObjectNull) {
                    click.scollTop();
                }
                break;
            }
        }
    }
}
