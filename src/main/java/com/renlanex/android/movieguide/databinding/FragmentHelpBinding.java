/*
 * Exposes the six views of the fragment_help layout as public final fields: three TextView
 * descriptions and three LinearLayout headers. It also offers static factories that return a
 * binding for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_help, and every bind overload ends in ViewDataBinding.bind with the same
 * layout id. The short forms pass DataBindingUtil.getDefaultComponent() as the component. The
 * constructor is protected, so callers get a concrete subclass from the factories, and the view
 * fields are set once and never reassigned.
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
public abstract class FragmentHelpBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView descriptionMovies;
    @NonNull
    public final android.widget.TextView descriptionPeople;
    @NonNull
    public final android.widget.TextView descriptionTvshows;
    @NonNull
    public final android.widget.LinearLayout headerMovies;
    @NonNull
    public final android.widget.LinearLayout headerPeople;
    @NonNull
    public final android.widget.LinearLayout headerTvShows;

    /**
     * ViewDataBinding first records the component, the root and the number of observed local
     * fields, then each view is stored. The views must already be found in the inflated tree, and
     * the parameters follow alphabetical field order, not the order of the views in the layout.
     */
    protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView descriptionMovies
        , android.widget.TextView descriptionPeople
        , android.widget.TextView descriptionTvshows
        , android.widget.LinearLayout headerMovies
        , android.widget.LinearLayout headerPeople
        , android.widget.LinearLayout headerTvShows
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionMovies = descriptionMovies;
        this.descriptionPeople = descriptionPeople;
        this.descriptionTvshows = descriptionTvshows;
        this.headerMovies = headerMovies;
        this.headerPeople = headerPeople;
        this.headerTvShows = headerTvShows;
    }

        /**
         * Inflates fragment_help and attaches it to root only when attachToRoot is true, using the
         * default component.
         */
        @NonNull
    public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated form that takes the component as a plain Object and passes it straight to
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_help, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_help, null, false, bindingComponent);
    }
    /**
     * Returns the binding for a view that was already inflated from fragment_help, using the
     * default component.
     */
    @NonNull
    public static FragmentHelpBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentHelpBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.fragment_help);
    }
}
