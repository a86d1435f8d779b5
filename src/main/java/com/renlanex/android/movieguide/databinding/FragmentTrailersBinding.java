/*
 * Typed holder for the trailers layout, keeping three non-null views: a LinearLayout, a title
 * TextView and a FrameLayout. The static inflate and bind factories all resolve to ViewDataBinding
 * calls with fragment_trailers, filling in DataBindingUtil's default component when the caller
 * gives none. FragmentTrailersBindingImpl decides which inflated view fills each constructor
 * parameter.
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
public abstract class FragmentTrailersBinding extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final android.widget.LinearLayout movieTrailers;
    @NonNull
    public final android.widget.TextView trailersTitle;
    /**
     * Exposed as a plain FrameLayout; this class places nothing inside it.
     */
    @NonNull
    public final android.widget.FrameLayout youtubeFragment;


    /**
     * Parameter order is fixed, and FragmentTrailersBindingImpl passes slots 3, 1 and 2 in that
     * order.
     */
    protected FragmentTrailersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout movieTrailers
        , android.widget.TextView trailersTitle
        , android.widget.FrameLayout youtubeFragment
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.movieTrailers = movieTrailers;
        this.trailersTitle = trailersTitle;
        this.youtubeFragment = youtubeFragment;
    }

        /**
         * With attachToRoot false, root only lends layout parameters and the view is not added to
         * it.
         */
        @NonNull
    public static FragmentTrailersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTrailersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentTrailersBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_trailers, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the caller adds the returned root view.
     */
    @NonNull
    public static FragmentTrailersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This deprecated overload fixes a null root and false attachToRoot and passes the given
     * component through.
     */
    @Deprecated
    @NonNull
    public static FragmentTrailersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentTrailersBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_trailers, null, false, bindingComponent);
    }
    /**
     * Binds an existing fragment_trailers view hierarchy rather than inflating one.
     */
    @NonNull
    public static FragmentTrailersBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTrailersBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentTrailersBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.fragment_trailers);
    }
}
