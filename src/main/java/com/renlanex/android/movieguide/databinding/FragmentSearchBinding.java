/*
 * Holds the search screen's single view, a RecyclerView, for the fragment_search layout. Instances
 * come from the static inflate and bind factories. These pass the layout id and a data-binding
 * component to ViewDataBinding, using DataBindingUtil's default component when none is given.
 * FragmentSearchBindingImpl supplies the concrete view.
 */
package com.renlanex.android.movieguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Can be used to bind layout elements.
 */
public abstract class FragmentSearchBinding extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchRecyclerView;


    /**
     * FragmentSearchBindingImpl passes 0 for _localFieldCount and the view from slot 1.
     */
    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView searchRecyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchRecyclerView = searchRecyclerView;
    }

        /**
         * With attachToRoot false, root only provides layout parameters and the view is not added
         * to it.
         */
        @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }
    /**
     * There is no parent and no attachment, so the caller must add the returned root view itself.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This deprecated overload fixes a null root and false attachToRoot and passes the given
     * component through.
     */
    @Deprecated
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_search, null, false, bindingComponent);
    }
    /**
     * Binds to an existing view whose hierarchy came from fragment_search instead of inflating a
     * new one.
     */
    @NonNull
    public static FragmentSearchBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentSearchBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.fragment_search);
    }
}
