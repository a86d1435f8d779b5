/*
 * Typed holder for the TV show details layout. It keeps twenty-three final, non-null view
 * references, covering posters, the rating row, air dates, season and episode counts, the cast
 * grid, the trailer row and text fields, and the constructor sets each of them once. Instances are
 * created through the static inflate and bind factories, which hand the fragment_tv_show layout id
 * and a data-binding component to ViewDataBinding. Overloads without a component use
 * DataBindingUtil's default. Because the class is abstract with a protected constructor, it needs
 * a subclass to map inflated views to the parameters.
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
public abstract class FragmentTvShowBinding extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final android.widget.ImageView backgroundPoster;
    /**
     * Typed as the app's own grid class, so its members are reachable without a cast.
     */
    @NonNull
    public final com.renlanex.android.movieguide.utils.ExpandableHeightGridView castData;
    @NonNull
    public final android.widget.TextView castTitle;
    @NonNull
    public final android.widget.TextView countries;
    @NonNull
    public final android.widget.TextView firstAirDate;
    @NonNull
    public final android.widget.TextView genre;
    @NonNull
    public final android.widget.TextView homepage;
    @NonNull
    public final android.widget.TextView lastAirDate;
    @NonNull
    public final android.widget.TextView movieDate;
    @NonNull
    public final android.widget.TextView numEpisodes;
    @NonNull
    public final android.widget.TextView numSeasons;
    @NonNull
    public final android.widget.TextView overview;
    /**
     * A LinearLayout rather than a button; this class attaches no click handling to it.
     */
    @NonNull
    public final android.widget.LinearLayout playTrailers;
    @NonNull
    public final android.widget.TextView prodCompanies;
    @NonNull
    public final android.widget.LinearLayout rating;

    /**
     * Held as a NestedScrollView, so scroll-specific methods need no cast.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scroll;
    @NonNull
    public final android.widget.ImageView starRating;
    @NonNull
    public final android.widget.TextView status;
    @NonNull
    public final android.widget.TextView textLanguage;
    @NonNull
    public final android.widget.TextView textRating;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView trailersTitle;
    @NonNull
    public final android.widget.ImageView tvshowPoster;


    /**
     * Parameters are assigned in order and are alphabetical by field name. A subclass that passes
     * views in another order would store a mismatched view in any field of the same type, such as
     * the many TextViews here.
     */
    protected FragmentTvShowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backgroundPoster
        , com.renlanex.android.movieguide.utils.ExpandableHeightGridView castData
        , android.widget.TextView castTitle
        , android.widget.TextView countries
        , android.widget.TextView firstAirDate
        , android.widget.TextView genre
        , android.widget.TextView homepage
        , android.widget.TextView lastAirDate
        , android.widget.TextView movieDate
        , android.widget.TextView numEpisodes
        , android.widget.TextView numSeasons
        , android.widget.TextView overview
        , android.widget.LinearLayout playTrailers
        , android.widget.TextView prodCompanies
        , android.widget.LinearLayout rating
        , androidx.core.widget.NestedScrollView scroll
        , android.widget.ImageView starRating
        , android.widget.TextView status
        , android.widget.TextView textLanguage
        , android.widget.TextView textRating
        , android.widget.TextView title
        , android.widget.TextView trailersTitle
        , android.widget.ImageView tvshowPoster
        ) {
        // The view references are stored only after the base class has been set up with the root
        // and field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundPoster = backgroundPoster;
        this.castData = castData;
        this.castTitle = castTitle;
        this.countries = countries;
        this.firstAirDate = firstAirDate;
        this.genre = genre;
        this.homepage = homepage;
        this.lastAirDate = lastAirDate;
        this.movieDate = movieDate;
        this.numEpisodes = numEpisodes;
        this.numSeasons = numSeasons;
        this.overview = overview;
        this.playTrailers = playTrailers;
        this.prodCompanies = prodCompanies;
        this.rating = rating;
        this.scroll = scroll;
        this.starRating = starRating;
        this.status = status;
        this.textLanguage = textLanguage;
        this.textRating = textRating;
        this.title = title;
        this.trailersTitle = trailersTitle;
        this.tvshowPoster = tvshowPoster;
    }

        /**
         * With attachToRoot false, root only lends layout parameters and the view is not added to
         * it.
         */
        @NonNull
    public static FragmentTvShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This deprecated form passes an explicit, possibly null component straight to
     * inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FragmentTvShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentTvShowBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_tv_show, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view.
     */
    @NonNull
    public static FragmentTvShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This deprecated overload fixes a null root and false attachToRoot while passing the
     * component through.
     */
    @Deprecated
    @NonNull
    public static FragmentTvShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentTvShowBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_tv_show, null, false, bindingComponent);
    }
    /**
     * Binds a view tree already inflated from fragment_tv_show instead of creating a new one.
     */
    @NonNull
    public static FragmentTvShowBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id tells the library which binding type to build for the given view.
     */
    @Deprecated
    @NonNull
    public static FragmentTvShowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentTvShowBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.fragment_tv_show);
    }
}
