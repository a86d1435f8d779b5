/*
 * Binds the item_poster_list layout, which has a single poster ImageView, and holds two values: a
 * click listener and an ImageItem. Instances come from the static inflate and bind methods, which
 * reach ViewDataBinding with R.layout.item_poster_list. The abstract setters are implemented by
 * the concrete class, which stores the value in the protected field and schedules a rebind. The
 * getters below return whatever was last stored, or null before the first set.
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
public abstract class ItemPosterListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView poster;

    /**
     * Protected so the subclass setters can write it directly. getClickListener only reads it
     * back.
     */
    protected android.view.View.OnClickListener mClickListener;
    protected com.renlanex.android.movieguide.data.ImageItem mItem;

    /**
     * Sets only the poster view. The two values start null and are filled in later by the setters.
     */
    protected ItemPosterListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView poster
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.poster = poster;
    }

    /**
     * Implementations record the listener and mark the binding for rebind. A null argument clears
     * the listener that a later rebind applies.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Implementations store item in mItem. getItem returns it unchanged, including null.
     */
    public abstract void setItem(@Nullable com.renlanex.android.movieguide.data.ImageItem item);

    @Nullable
    public com.renlanex.android.movieguide.data.ImageItem getItem() {
        return mItem;
    }

        @NonNull
    public static ItemPosterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemPosterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root gives layout parameters. attachToRoot decides whether the view is also
        // added to root.
        return androidx.databinding.ViewDataBinding.<ItemPosterListBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.item_poster_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPosterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemPosterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment. The caller must place the returned view itself.
        return androidx.databinding.ViewDataBinding.<ItemPosterListBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.item_poster_list, null, false, bindingComponent);
    }
    @NonNull
    public static ItemPosterListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemPosterListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an item_poster_list layout for the cast to hold.
        return (ItemPosterListBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.item_poster_list);
    }
}
