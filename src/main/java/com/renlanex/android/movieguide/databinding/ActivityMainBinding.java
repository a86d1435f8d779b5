/*
 * Holds typed, non-null references to five views of the activity_main layout, along with static
 * factories that produce the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_main. Every bind overload ends in
 * ViewDataBinding.bind with the same id, which resolves through the mapper to
 * ActivityMainBindingImpl. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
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
public abstract class ActivityMainBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout adViewContainer;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final com.google.android.material.navigation.NavigationView navigationView;
    @NonNull
    public final android.widget.FrameLayout spaceToSoftwareNavigationButtons;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The final fields are set only here, after the base constructor. ActivityMainBindingImpl
     * passes 0 for _localFieldCount.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout adViewContainer
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , com.google.android.material.navigation.NavigationView navigationView
        , android.widget.FrameLayout spaceToSoftwareNavigationButtons
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.spaceToSoftwareNavigationButtons = spaceToSoftwareNavigationButtons;
        this.toolbar = toolbar;
    }

        @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. The deprecated four-argument overload below does the
        // inflating.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated root comes back unattached and the
        // caller must add it to a view tree.
        return androidx.databinding.ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.activity_main, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Goes through the mapper's getDataBinder. That call throws if view's tag maps to another
        // layout, and on a match it builds ActivityMainBindingImpl, which this cast accepts.
        return (ActivityMainBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.activity_main);
    }
}
