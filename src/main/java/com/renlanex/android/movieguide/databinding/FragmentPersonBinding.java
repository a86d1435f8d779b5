/*
 * Declares the typed holder for the person-details layout. It keeps eighteen final, non-null view
 * references, from poster images and date, biography and credit text fields to the scroll
 * container, and the constructor stores each of them once. Callers get an instance through the
 * static inflate and bind factories, which all go through ViewDataBinding with the fragment_person
 * layout id. The overloads without a component argument fill in DataBindingUtil's default
 * component. Because the class is abstract with a protected constructor, a subclass decides which
 * inflated view reaches which parameter.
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
public abstract class FragmentPersonBinding extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final android.widget.ImageView backgroundPoster;
    @NonNull
    public final android.widget.TextView biography;
    @NonNull
    public final android.widget.TextView birthday;
    @NonNull
    public final android.widget.LinearLayout creditCastData;
    @NonNull
    public final android.widget.TextView creditCastTitle;
    @NonNull
    public final android.widget.LinearLayout creditCrewData;
    @NonNull
    public final android.widget.TextView creditCrewTitle;
    /**
     * Typed as the app's own grid class, so callers reach that class's members without a cast.
     */
    @NonNull
    public final com.renlanex.android.movieguide.utils.ExpandableHeightGridView creditMoviesData;
    @NonNull
    public final android.widget.TextView deathday;
    @NonNull
    public final android.widget.TextView homepage;
    @NonNull
    public final android.widget.TextView imdbId;
    @NonNull
    public final android.widget.TextView person;
    @NonNull
    public final android.widget.ImageView personalImage;
    @NonNull
    public final android.widget.TextView placeOfBirth;
    @NonNull
    public final android.widget.LinearLayout rating;

    /**
     * In FragmentPersonBindingImpl this comes from slot 0 of the mapped array, the layout's root
     * view.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scroll;
    @NonNull
    public final android.widget.ImageView starRating;
    @NonNull
    public final android.widget.TextView textPopularity;


    /**
     * _localFieldCount is the number of observed fields the subclass tracks;
     * FragmentPersonBindingImpl passes 0. Views are assigned in parameter order, which is
     * alphabetical by field and not slot order, so a subclass must pass them in exactly this
     * sequence or a field of the same type gets the wrong view.
     */
    protected FragmentPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backgroundPoster
        , android.widget.TextView biography
        , android.widget.TextView birthday
        , android.widget.LinearLayout creditCastData
        , android.widget.TextView creditCastTitle
        , android.widget.LinearLayout creditCrewData
        , android.widget.TextView creditCrewTitle
        , com.renlanex.android.movieguide.utils.ExpandableHeightGridView creditMoviesData
        , android.widget.TextView deathday
        , android.widget.TextView homepage
        , android.widget.TextView imdbId
        , android.widget.TextView person
        , android.widget.ImageView personalImage
        , android.widget.TextView placeOfBirth
        , android.widget.LinearLayout rating
        , androidx.core.widget.NestedScrollView scroll
        , android.widget.ImageView starRating
        , android.widget.TextView textPopularity
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundPoster = backgroundPoster;
        this.biography = biography;
        this.birthday = birthday;
        this.creditCastData = creditCastData;
        this.creditCastTitle = creditCastTitle;
        this.creditCrewData = creditCrewData;
        this.creditCrewTitle = creditCrewTitle;
        this.creditMoviesData = creditMoviesData;
        this.deathday = deathday;
        this.homepage = homepage;
        this.imdbId = imdbId;
        this.person = person;
        this.personalImage = personalImage;
        this.placeOfBirth = placeOfBirth;
        this.rating = rating;
        this.scroll = scroll;
        this.starRating = starRating;
        this.textPopularity = textPopularity;
    }

        /**
         * Inflates fragment_person under root. With attachToRoot false, root only supplies layout
         * parameters and the new view is not added to it, as with LayoutInflater.
         */
        @NonNull
    public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This deprecated form takes an explicit component and passes it straight to inflateInternal;
     * null is allowed by its annotation.
     */
    @Deprecated
    @NonNull
    public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentPersonBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_person, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the returned root view is not attached anywhere and the caller
     * must add it.
     */
    @NonNull
    public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is fixed to null and attachToRoot to false; only the component varies.
        return androidx.databinding.ViewDataBinding.<FragmentPersonBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_person, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated instead of creating a new one. The view should be the
     * root of a fragment_person hierarchy, because that layout id drives the lookup.
     */
    @NonNull
    public static FragmentPersonBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding type to build for this view.
        return (FragmentPersonBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.fragment_person);
    }
}
