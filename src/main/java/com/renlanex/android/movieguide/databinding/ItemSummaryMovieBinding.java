/*
 * Declares the typed handle for the item_summary_movie layout, with the poster and title views as
 * public fields and a click listener and Movie that a subclass applies to them. All static inflate
 * and bind methods route to ViewDataBinding, which builds the concrete subclass for this layout.
 * The overloads without a component just supply DataBindingUtil's default component.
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
public abstract class ItemSummaryMovieBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView itemHomePoster;
    @NonNull
    public final android.widget.TextView itemHomeTitle;

    /**
     * These are stored here so the getters can return them. Only the abstract setters assign them,
     * and either may stay null.
     */
    protected android.view.View.OnClickListener mClickListener;
    protected com.renlanex.android.movieguide.model.Movie mMovie;

    /**
     * The view arguments arrive already cast from the subclass's bindings array. _localFieldCount
     * sets how many observable fields the parent tracks.
     */
    protected ItemSummaryMovieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView itemHomePoster
        , android.widget.TextView itemHomeTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemHomePoster = itemHomePoster;
        this.itemHomeTitle = itemHomeTitle;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setMovie(@Nullable com.renlanex.android.movieguide.model.Movie movie);

    @Nullable
    public com.renlanex.android.movieguide.model.Movie getMovie() {
        return mMovie;
    }

        @NonNull
    public static ItemSummaryMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false the root view is not added to root,
        // which then only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSummaryMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ItemSummaryMovieBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.item_summary_movie, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSummaryMovieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSummaryMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the binding's
        // root view to a hierarchy itself.
        return androidx.databinding.ViewDataBinding.<ItemSummaryMovieBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.item_summary_movie, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSummaryMovieBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSummaryMovieBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view, and the cast assumes that view came from
        // item_summary_movie.
        return (ItemSummaryMovieBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.item_summary_movie);
    }
}
