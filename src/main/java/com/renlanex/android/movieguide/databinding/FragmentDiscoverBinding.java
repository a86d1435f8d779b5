/*
 * Holds typed, non-null references to nine views of the fragment_discover layout: two radio
 * buttons, a LinearLayout and text views, a Spinner, a SwitchCompat and a seek bar. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_discover. Those without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 * FragmentDiscoverBindingImpl locates each view and passes it to the protected constructor.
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
public abstract class FragmentDiscoverBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat descendingSwitch;
    @NonNull
    public final android.widget.TextView discoverDiscover;
    @NonNull
    public final android.widget.TextView discoverGenres;
    @NonNull
    public final android.widget.TextView discoverRating;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar discoverRatingBar;
    @NonNull
    public final android.widget.Spinner discoverSort;
    @NonNull
    public final android.widget.LinearLayout genresRoot;
    @NonNull
    public final android.widget.RadioButton radioMovies;
    @NonNull
    public final android.widget.RadioButton radioTv;

    /**
     * Parameters follow field-name order, not slot order, so the Impl must pick the right slot for
     * each. For example, descendingSwitch comes from slot 6 and discoverDiscover from slot 9.
     */
    protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat descendingSwitch
        , android.widget.TextView discoverDiscover
        , android.widget.TextView discoverGenres
        , android.widget.TextView discoverRating
        , androidx.appcompat.widget.AppCompatSeekBar discoverRatingBar
        , android.widget.Spinner discoverSort
        , android.widget.LinearLayout genresRoot
        , android.widget.RadioButton radioMovies
        , android.widget.RadioButton radioTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descendingSwitch = descendingSwitch;
        this.discoverDiscover = discoverDiscover;
        this.discoverGenres = discoverGenres;
        this.discoverRating = discoverRating;
        this.discoverRatingBar = discoverRatingBar;
        this.discoverSort = discoverSort;
        this.genresRoot = genresRoot;
        this.radioMovies = radioMovies;
        this.radioTv = radioTv;
    }

        @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated tree is added to root. With false, root only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_discover, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and no attach, so the returned root is in no view tree until the caller
        // adds it.
        return androidx.databinding.ViewDataBinding.<FragmentDiscoverBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_discover, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves through the mapper, which throws IllegalArgumentException if view is tagged for
        // another layout. Otherwise it builds FragmentDiscoverBindingImpl for this cast.
        return (FragmentDiscoverBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.fragment_discover);
    }
}
