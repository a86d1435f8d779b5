/*
 * Declares the typed handle for the item_summary_person layout, with the poster and title views as
 * public fields and a click listener and PersonPopular that a subclass applies to them. The static
 * inflate and bind methods all delegate to ViewDataBinding, which creates the concrete subclass
 * for this layout. The shorter overloads just fill in DataBindingUtil's default component.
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
public abstract class ItemSummaryPersonBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView itemHomePoster;
    @NonNull
    public final android.widget.TextView itemHomeTitle;

    /**
     * Kept here so the getters can return them. Only the abstract setters write them, and either
     * may be null.
     */
    protected android.view.View.OnClickListener mClickListener;
    protected com.renlanex.android.movieguide.model.PersonPopular mPerson;

    /**
     * The subclass passes the views already cast from its bindings array. _localFieldCount is the
     * number of observable fields the parent tracks.
     */
    protected ItemSummaryPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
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

    public abstract void setPerson(@Nullable com.renlanex.android.movieguide.model.PersonPopular person);

    @Nullable
    public com.renlanex.android.movieguide.model.PersonPopular getPerson() {
        return mPerson;
    }

        @NonNull
    public static ItemSummaryPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With attachToRoot false the new view is not added
        // to root, which only lends layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSummaryPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ItemSummaryPersonBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.item_summary_person, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSummaryPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSummaryPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller has to place the root view
        // in a hierarchy.
        return androidx.databinding.ViewDataBinding.<ItemSummaryPersonBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.item_summary_person, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSummaryPersonBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSummaryPersonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view, and the cast assumes it was inflated from
        // item_summary_person.
        return (ItemSummaryPersonBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.item_summary_person);
    }
}
