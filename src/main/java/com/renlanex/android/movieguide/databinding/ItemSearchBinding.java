/*
 * Gives typed access to the seven views of the item_search layout (name, original name, poster,
 * type icon, vote average, vote count and year) and holds a click listener and a MultiSearchItem.
 * The static inflate and bind methods all reach ViewDataBinding with R.layout.item_search and
 * return the concrete subclass, whose constructor has already set the final view fields. The
 * abstract setters are left to that subclass, and the getters simply return the protected fields,
 * which stay null until a setter stores a value.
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
public abstract class ItemSearchBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView searchName;
    @NonNull
    public final android.widget.TextView searchOriginalName;
    @NonNull
    public final android.widget.ImageView searchPoster;
    @NonNull
    public final android.widget.ImageView searchType;
    @NonNull
    public final android.widget.TextView searchVoteAverage;
    @NonNull
    public final android.widget.TextView searchVoteCount;
    @NonNull
    public final android.widget.TextView searchYear;

    /**
     * Protected so the subclass setter can assign it. Read back unchanged by getClickListener.
     */
    protected android.view.View.OnClickListener mClickListener;
    protected com.renlanex.android.movieguide.model.MultiSearch.MultiSearchItem mItem;

    /**
     * Parameters are in alphabetical order of field name. Five are TextViews and two are
     * ImageViews, so a subclass that swaps two of the same type still compiles but shows data in
     * the wrong view.
     */
    protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView searchName
        , android.widget.TextView searchOriginalName
        , android.widget.ImageView searchPoster
        , android.widget.ImageView searchType
        , android.widget.TextView searchVoteAverage
        , android.widget.TextView searchVoteCount
        , android.widget.TextView searchYear
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchName = searchName;
        this.searchOriginalName = searchOriginalName;
        this.searchPoster = searchPoster;
        this.searchType = searchType;
        this.searchVoteAverage = searchVoteAverage;
        this.searchVoteCount = searchVoteCount;
        this.searchYear = searchYear;
    }

    /**
     * Implementations take the listener to use for the item. Passing null clears the stored
     * listener.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Implementations store item in mItem, where getItem reads it. null is allowed.
     */
    public abstract void setItem(@Nullable com.renlanex.android.movieguide.model.MultiSearch.MultiSearchItem item);

    @Nullable
    public com.renlanex.android.movieguide.model.MultiSearch.MultiSearchItem getItem() {
        return mItem;
    }

        @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same result as the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout parameters. attachToRoot decides whether the new view is
        // also added to it.
        return androidx.databinding.ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.item_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, leaving placement to the caller.
        return androidx.databinding.ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.item_search, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSearchBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an item_search layout, because the base bind picks the binding
        // class from the layout the view came from.
        return (ItemSearchBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.item_search);
    }
}
