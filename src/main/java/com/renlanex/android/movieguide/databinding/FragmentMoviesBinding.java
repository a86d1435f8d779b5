/*
 * Gives typed access to the error view, progress bar and list in the fragment_movies layout. It
 * can inflate that layout or wrap a view that already shows it. Every inflate and bind overload
 * ends in a ViewDataBinding call that is given R.layout.fragment_movies. The subclass instance
 * that call returns fills the three final fields once, in the constructor. The shorter entry
 * points only add DataBindingUtil's default component and then delegate.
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
public abstract class FragmentMoviesBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.renlanex.android.movieguide.utils.CustomErrorView error;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * Stores the views a subclass passes in after mapping the layout. The fields never change
     * afterwards, so callers may keep references to them.
     */
    protected FragmentMoviesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renlanex.android.movieguide.utils.CustomErrorView error
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recycler
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.error = error;
        this.progressBar = progressBar;
        this.recycler = recycler;
    }

        @NonNull
    public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters, and a null root supplies none.
        return androidx.databinding.ViewDataBinding.<FragmentMoviesBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_movies, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the view is neither attached nor given parent layout
        // parameters. The caller must add it to a container.
        return androidx.databinding.ViewDataBinding.<FragmentMoviesBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_movies, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMoviesBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMoviesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only when view is the root of a fragment_movies layout. The base bind
        // picks the binding class from the layout the view came from.
        return (FragmentMoviesBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.fragment_movies);
    }
}
