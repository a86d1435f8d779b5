/*
 * Exposes the twenty-five views of fragment_movie as public final fields. These include TextViews
 * for the title, dates, money figures, language, status, genre, countries, companies, plot and
 * section titles; ImageViews for the two posters and the star; LinearLayouts for rating, trailers
 * and reviews; an ExpandableHeightGridView for the cast; and the NestedScrollView scroll. Static
 * factories return a binding: inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.fragment_movie, bind overloads reach ViewDataBinding.bind, and the short forms use
 * DataBindingUtil.getDefaultComponent(). Unlike the other fragment bindings here, the layout's
 * root view is itself one of the public fields.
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
public abstract class FragmentMovieBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backgroundPoster;
    @NonNull
    public final android.widget.TextView budget;
    /**
     * This is the one field whose type is a grid view from the app's utils package rather than a
     * platform widget.
     */
    @NonNull
    public final com.renlanex.android.movieguide.utils.ExpandableHeightGridView castData;
    @NonNull
    public final android.widget.TextView castTitle;
    @NonNull
    public final android.widget.TextView countries;
    @NonNull
    public final android.widget.TextView genre;
    @NonNull
    public final android.widget.TextView homepage;
    @NonNull
    public final android.widget.TextView imdbId;
    @NonNull
    public final android.widget.TextView movieDate;
    @NonNull
    public final android.widget.TextView movieDuration;
    @NonNull
    public final android.widget.TextView moviePlot;
    @NonNull
    public final android.widget.ImageView moviePoster;
    @NonNull
    public final android.widget.LinearLayout movieReviews;
    @NonNull
    public final android.widget.LinearLayout playTrailers;
    @NonNull
    public final android.widget.TextView prodCompanies;
    @NonNull
    public final android.widget.LinearLayout rating;
    @NonNull
    public final android.widget.TextView revenue;
    /**
     * The concrete subclass fills this field from slot 0 of the mapped bindings, so it is the
     * layout's root view rather than a nested child.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scroll;
    @NonNull
    public final android.widget.ImageView starRating;
    @NonNull
    public final android.widget.TextView status;
    @NonNull
    public final android.widget.TextView tagline;
    @NonNull
    public final android.widget.TextView textLanguage;
    @NonNull
    public final android.widget.TextView textRating;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView trailersTitle;

    /**
     * ViewDataBinding records the component, the root and the observed-field count, then all 25
     * views are stored. The parameters follow alphabetical field order, so scroll, the root,
     * arrives eighteenth, between revenue and starRating.
     */
    protected FragmentMovieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backgroundPoster
        , android.widget.TextView budget
        , com.renlanex.android.movieguide.utils.ExpandableHeightGridView castData
        , android.widget.TextView castTitle
        , android.widget.TextView countries
        , android.widget.TextView genre
        , android.widget.TextView homepage
        , android.widget.TextView imdbId
        , android.widget.TextView movieDate
        , android.widget.TextView movieDuration
        , android.widget.TextView moviePlot
        , android.widget.ImageView moviePoster
        , android.widget.LinearLayout movieReviews
        , android.widget.LinearLayout playTrailers
        , android.widget.TextView prodCompanies
        , android.widget.LinearLayout rating
        , android.widget.TextView revenue
        , androidx.core.widget.NestedScrollView scroll
        , android.widget.ImageView starRating
        , android.widget.TextView status
        , android.widget.TextView tagline
        , android.widget.TextView textLanguage
        , android.widget.TextView textRating
        , android.widget.TextView title
        , android.widget.TextView trailersTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundPoster = backgroundPoster;
        this.budget = budget;
        this.castData = castData;
        this.castTitle = castTitle;
        this.countries = countries;
        this.genre = genre;
        this.homepage = homepage;
        this.imdbId = imdbId;
        this.movieDate = movieDate;
        this.movieDuration = movieDuration;
        this.moviePlot = moviePlot;
        this.moviePoster = moviePoster;
        this.movieReviews = movieReviews;
        this.playTrailers = playTrailers;
        this.prodCompanies = prodCompanies;
        this.rating = rating;
        this.revenue = revenue;
        this.scroll = scroll;
        this.starRating = starRating;
        this.status = status;
        this.tagline = tagline;
        this.textLanguage = textLanguage;
        this.textRating = textRating;
        this.title = title;
        this.trailersTitle = trailersTitle;
    }

        /**
         * Inflates fragment_movie and attaches it to root only when attachToRoot is true, using
         * the default component.
         */
        @NonNull
    public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes the component as an Object. inflateInternal inflates
     * fragment_movie and returns the binding typed for it.
     */
    @Deprecated
    @NonNull
    public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentMovieBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_movie, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller is responsible for adding the
     * root view.
     */
    @NonNull
    public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false for attaching straight to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentMovieBinding>inflateInternal(inflater, com.renlanex.android.movieguide.R.layout.fragment_movie, null, false, bindingComponent);
    }
    /**
     * Returns the binding for a view already inflated from fragment_movie, using the default
     * component.
     */
    @NonNull
    public static FragmentMovieBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks the binding up by the fragment_movie layout id and casts the result to this type.
     */
    @Deprecated
    @NonNull
    public static FragmentMovieBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentMovieBinding)bind(bindingComponent, view, com.renlanex.android.movieguide.R.layout.fragment_movie);
    }
}
