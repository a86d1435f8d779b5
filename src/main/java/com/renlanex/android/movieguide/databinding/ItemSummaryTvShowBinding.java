/*
 * Declares the typed handle for the item_summary_tv_show layout, with the poster and title views
 * as public fields and a click listener and TVShow that a subclass applies to them. Every static
 * inflate and bind method ends in ViewDataBinding, which produces the concrete subclass for this
 * layout. The overloads without a component use DataBindingUtil's default one.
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
public abstract class ItemSummaryTvShowBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView itemHomePoster;
    @NonNull
    public final android.widget.TextView itemHomeTitle;

    /**
     * Stored so the getters can return them. Only the abstract setters assign them, and both may
     * be null.
     */
    protected android.view.View.OnClickListener mClickListener;
    protected com.renlanex.android.movieguide.model.TVShow mTvShow;

    /**
     * The views come in already cast from the subclass's bindings array. _localFieldCount tells
     * the parent how many observable fields to track.
     */
    protected ItemSummaryTvShowBinding(Object _bindingComponent, View _root, int _localFieldCount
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

    public abstract void setTvShow(@Nullable com.renlanex.android.movieguide.model.TVShow tvShow);

    @Nullable
    public com.renlanex.android.movieguide.model.TVShow getTvShow() {
        return mTvShow;
    }

        @NonNull
    public static ItemSummaryTvShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false the inflated view is not added to
        // root, which only provides layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSummaryTvShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ItemSummaryTvShowBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.item_summary_tv_show, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSummaryTvShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSummaryTvShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and with attachToRoot false, so the caller must attach the
        // root view itself.
        return androidx.databinding.ViewDataBinding.<ItemSummaryTvShowBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.item_summary_tv_show, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSummaryTvShowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSummaryTvShowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view, and the cast assumes it came from item_summary_tv_show.
        return (ItemSummaryTvShowBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.item_summary_tv_show);
    }
}
