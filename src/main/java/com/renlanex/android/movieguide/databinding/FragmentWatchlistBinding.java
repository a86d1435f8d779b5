/*
 * Gives typed access to the views of the fragment_watchlist layout. That layout has three sections
 * (movies, TV and people), each with a LinearLayout, a ProgressBar and a RecyclerView, plus one
 * shared error view. Instances come from the static inflate and bind methods. These all reach
 * ViewDataBinding with R.layout.fragment_watchlist and receive the concrete subclass, whose
 * constructor has already set every final field. The overloads without a component argument only
 * add DataBindingUtil's default component before delegating.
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
public abstract class FragmentWatchlistBinding extends androidx.databinding.ViewDataBinding {

    /**
     * A single error view serves the whole layout, unlike the per-section progress bars and lists
     * below.
     */
    @NonNull
    public final com.renlanex.android.movieguide.utils.CustomErrorView error;
    @NonNull
    public final android.widget.LinearLayout homeInTheaters;
    @NonNull
    public final android.widget.LinearLayout homeOnTv;
    @NonNull
    public final android.widget.LinearLayout homePeople;
    @NonNull
    public final android.widget.ProgressBar progressBarMovies;
    @NonNull
    public final android.widget.ProgressBar progressBarPeople;
    @NonNull
    public final android.widget.ProgressBar progressBarTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerMovies;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerPeople;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerTvShows;

    /**
     * Parameters are in alphabetical order of field name, not layout order. Several share a type,
     * so a subclass that passes two of them swapped still compiles but wires the wrong view to the
     * field.
     */
    protected FragmentWatchlistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renlanex.android.movieguide.utils.CustomErrorView error
        , android.widget.LinearLayout homeInTheaters
        , android.widget.LinearLayout homeOnTv
        , android.widget.LinearLayout homePeople
        , android.widget.ProgressBar progressBarMovies
        , android.widget.ProgressBar progressBarPeople
        , android.widget.ProgressBar progressBarTv
        , androidx.recyclerview.widget.RecyclerView recyclerMovies
        , androidx.recyclerview.widget.RecyclerView recyclerPeople
        , androidx.recyclerview.widget.RecyclerView recyclerTvShows
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.error = error;
        this.homeInTheaters = homeInTheaters;
        this.homeOnTv = homeOnTv;
        this.homePeople = homePeople;
        this.progressBarMovies = progressBarMovies;
        this.progressBarPeople = progressBarPeople;
        this.progressBarTv = progressBarTv;
        this.recyclerMovies = recyclerMovies;
        this.recyclerPeople = recyclerPeople;
        this.recyclerTvShows = recyclerTvShows;
    }

        @NonNull
    public static FragmentWatchlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Matches the four-argument overload called with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentWatchlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root gives the view layout parameters. attachToRoot true also adds the view
        // to root.
        return androidx.databinding.ViewDataBinding.<FragmentWatchlistBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_watchlist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentWatchlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment. The caller must add the returned root to a
        // container.
        return androidx.databinding.ViewDataBinding.<FragmentWatchlistBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_watchlist, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentWatchlistBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentWatchlistBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Succeeds only when view is the root of a fragment_watchlist layout, because the base
        // bind chooses the binding class from the view's layout.
        return (FragmentWatchlistBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.fragment_watchlist);
    }
}
