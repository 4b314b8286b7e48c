/*
 * Holds references to the article screen's RecyclerView and its included toolbar binding, and
 * provides the inflate and bind entry points for activity_article. No binding variables are
 * declared, so the class holds no state beyond these two views. Overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.aldator.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldator.fund.R;

public abstract class ActivityArticleBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvArticle;

    @NonNull
    public final IncludeToolbarBinding toolbar;

    /**
     * The toolbar arrives as a child binding object rather than a view, so its own views are
     * reached through it.
     */
    protected ActivityArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvArticle, IncludeToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvArticle = rvArticle;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityArticleBinding>inflateInternal(inflater, R.layout.activity_article, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @NonNull
    @Deprecated
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the root view in
        // a container.
        return ViewDataBinding.<ActivityArticleBinding>inflateInternal(inflater, R.layout.activity_article, null, false, component);
    }

    @NonNull
    public static ActivityArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ActivityArticleBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_article; the layout id tells the binding
        // machinery which binding class to create.
        return (ActivityArticleBinding)bind(component, view, R.layout.activity_article);
    }
}
