package com.aldator.fund.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.R;
import com.aldator.fund.generated.callback.OnClickListener;

public class ItemHomeProductBigBindingImpl extends ItemHomeProductBigBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means this layout includes no sub-layouts to bind.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no binding expression are located by id; iv_divide goes into slot 8
        // of the mapped views.
        sViewsWithIds.put(R.id.iv_divide, 8);
    }
    // views
    @NonNull
    private final ConstraintLayoutHolder.Type mboundView0Placeholder = null;
}
