/*
 * Shows the details of one person: name, popularity, profile and background images, dates and
 * places, biography and movie credits, with favourites toggled from the options menu. The person
 * id and poster path come from the navigation arguments and are read before the view model is
 * built, because its factory takes the id. The view model's LiveData drive the screen: detailsData
 * fills every view through populateDetails, biographyEN stands in for a blank biography whichever
 * of the two arrives first, and inFavorites switches the menu items. An optional ShowcaseView demo
 * moves over the sections one step per button click, with counter tracking the step.
 */
package com.renlanex.android.movieguide.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.palette.graphics.Palette
import com.github.amlcurran.showcaseview.ShowcaseView
import com.github.amlcurran.showcaseview.targets.ViewTarget
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.adapters.ImageAdapter
import com.renlanex.android.movieguide.adapters.MOVIE_IMAGE
import com.renlanex.android.movieguide.data.ImageItem
import com.renlanex.android.movieguide.data.PersonData
import com.renlanex.android.movieguide.databinding.FragmentPersonBinding
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.viewmodels.PersonViewModel
import com.renlanex.android.movieguide.viewmodels.PersonViewModelFactory
import org.apache.commons.lang3.StringUtils

class PersonFragment : Fragment() {

    //Components
    private lateinit var viewModel: PersonViewModel
    /**
     * Set in onCreateView and used by every analytics event, including those sent from the menu.
     */
    private lateinit var analytics: FirebaseAnalytics
    private lateinit var binding: FragmentPersonBinding

    /**
     * Read from the navigation arguments; stays 0 when there are none.
     */
    private var personID = 0
    /**
     * Path of the poster the person is known for, from the arguments; it is drawn as the
     * background and copied onto each loaded PersonData.
     */
    private var posterPath = ""
    /**
     * Taken from the loaded details and used as the label of the favourites events.
     */
    private var personName = ""
    /**
     * Preferred text size in sp, read in onCreateView and reused later for the credit rows.
     */
    private var fontSize = 0f

    //Data items
    private var detailsData: PersonData? = null
    /**
     * Mirrors the view model's inFavorites, and decides which favourites menu item is visible.
     */
    private var inFavorites = false

    //DEMO
    private var demo = false
    /**
     * Index of the next demo step; it only ever grows, so readArguments offers the demo again only
     * if no step has been clicked yet.
     */
    private var counter = 0
    /**
     * Built by defineDemoMode only when the demo is on; the other demo methods reach it only while
     * demo is true.
     */
    private lateinit var showcaseView: ShowcaseView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPersonBinding.inflate(inflater, container, false)

        // Without a context, only the bare binding is returned and nothing else is set up.
        val ctx = context ?: return binding.root

        // Must run before the factory below, which takes personID.
        readArguments(arguments)

        analytics = FirebaseAnalytics.getInstance(ctx)

        fontSize = ActivityUtils.getPreferenceFontSize(ctx)
        // Secondary texts get 85% of the preferred size, e.g. 20sp gives 17sp.
        val smallFontSize = 0.85f * fontSize
        binding.biography.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        for (text in arrayOf<TextView>(binding.textPopularity, binding.placeOfBirth,
            binding.birthday, binding.deathday, binding.homepage, binding.imdbId)) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallFontSize)
        }

        //create and subscribe to the main view model
        val isHistoryEnabled = ActivityUtils.getPreferenceEnableHistory(ctx)
        val historyItems = ActivityUtils.getPreferenceHistoryItems(ctx)
        val dbLanguage = ActivityUtils.getPreferenceQueryLanguage(ctx)
        val apiToken = getString(R.string.THE_MOVIE_DB_API_TOKEN)

        // The factory is only used when this fragment has no PersonViewModel yet, so personID
        // applies to the first creation.
        val viewModelFactory = PersonViewModelFactory(ctx.contentResolver, isHistoryEnabled,
            historyItems, apiToken, dbLanguage, personID)
        viewModel = ViewModelProvider(this, viewModelFactory)[PersonViewModel::class.java]
        subscribeToModel()

        ActivityUtils.firebaseAnalyticsLogEventSelectContent(
            analytics, "Person Details",
            "Person Details", "page"
        )

        //Demo mode
        defineDemoMode(demo)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defineMenuOptions()
    }

    private fun readArguments(args: Bundle?) {
        if (args == null) return
        val personArgs = PersonFragmentArgs.fromBundle(args)
        personID = personArgs.personId
        posterPath = personArgs.posterPath
        // A demo already run by this fragment is not shown again when its view is rebuilt.
        demo = personArgs.demoMode && counter == 0
    }

    private fun subscribeToModel() {
        // Null values are ignored, so the last details shown stay on screen.
        viewModel.detailsData.observe(viewLifecycleOwner) { personData: PersonData? ->
            if (personData != null) {
                // Stored with the person by favourites and history.
                personData.backgroundPath = posterPath
                detailsData = personData
                populateDetails(personData)
            }
        }
        // Fills in the biography only while the loaded one is blank, which includes the time
        // before any details arrive; populateDetails covers the case where the English text is
        // already there, so either order of the two loads ends with the same text.
        viewModel.biographyEN.observe(viewLifecycleOwner) { biography: String? ->
            if (StringUtils.isBlank(detailsData?.biography) && StringUtils.isNotBlank(biography)) {
                binding.biography.text = biography
            }
        }
        viewModel.inFavorites.observe(viewLifecycleOwner) { itemFound: Boolean ->
            inFavorites = itemFound
            // invalidateOptionsMenu makes onPrepareMenu run again with the new flag.
            activity?.invalidateOptionsMenu()
        }
    }

    private fun defineMenuOptions() {
        val menuHost: MenuHost = requireActivity()
        menuHost.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_movie, menu)
                }
                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    // A person has no watch list.
                    menu.findItem(R.id.action_add_favorites)?.isVisible = !inFavorites
                    menu.findItem(R.id.action_del_favorites)?.isVisible = inFavorites
                    menu.findItem(R.id.action_add_watch_list)?.isVisible = false
                    menu.findItem(R.id.action_del_watch_list)?.isVisible = false
                }
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        // Both favourites ids go to one handler, which uses inFavorites to decide
                        // between adding and removing.
                        R.id.action_add_favorites,
                        R.id.action_del_favorites -> addRemoveFavorites()
                    }
                    return true
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    private fun addRemoveFavorites() {
        // Clicks that come before the details have loaded do nothing.
        if (detailsData == null) return
        val view: View = view ?: return
        // inFavorites is not flipped here; it changes only through the observer in
        // subscribeToModel, which then refreshes the menu.
        if (!inFavorites) {
            ActivityUtils.showMessage(view, getString(R.string.favorites_add_message))
            viewModel.favoritesAddPerson()
            ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
                "person_id $personID", personName, "add to Favorites")
            return
        }
        ActivityUtils.showMessage(view, getString(R.string.favorites_del_message))
        viewModel.favoritesRemovePerson()
        ActivityUtils.firebaseAnalyticsLogEventSelectContent(analytics,
            "person_id $personID", personName, "remove from Favorites")
    }

    override fun onDestroy() {
        //Release Bitmaps on the grid view (no binding when the view was never created)
        if (::binding.isInitialized) (binding.creditMoviesData.adapter as ImageAdapter?)?.clearData()
        super.onDestroy()
    }

    private fun populateDetails(container: PersonData) {
        // Skipped when the fragment has no context, because the listener and the string lookups
        // below need it.
        val ctx: Context = context ?: return

        //Create image callback
        val listener: Palette.PaletteAsyncListener = ActivityUtils.definePaletteAsyncListener(
            ctx, binding.person, binding.textPopularity, binding.rating, binding.starRating)
        val callback = ActivityUtils.defineCallback(
            listener, binding.backgroundPoster, binding.personalImage)

        //Name
        personName = container.actorName ?: ""
        (activity as MainActivity).setActionBarTitle(personName)
        binding.person.text = personName
        binding.textPopularity.text = container.popularity.toString()

        //Images: the profile, and the poster it is known for as background
        ActivityUtils.loadImage("https://image.tmdb.org/t/p/w342" + (container.profileImagePath ?: ""),
            true, R.drawable.disk_reel, binding.personalImage, null)
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ActivityUtils.loadImage("https://image.tmdb.org/t/p/w500$posterPath", isLandscape,
            R.drawable.no_background_poster, binding.backgroundPoster, callback)

        // A blank value hides its row; otherwise the value is shown through its format string, as
        // with the dates.
        showText(binding.placeOfBirth, container.placeOfBirth, R.string.place_of_birth)
        showText(binding.birthday, container.birthday, R.string.birthday)
        showText(binding.deathday, container.deathday, R.string.deathday)
        showText(binding.homepage, container.homepage, null)
        // A null imdbId stays null, and showText then hides the view.
        showText(binding.imdbId,
            container.imdbId?.let { "http://www.imdb.com/name/$it" }, null)

        //Biography, or the English one when there is none in the query language
        val biography = container.biography
        if (StringUtils.isNotBlank(biography)) {
            binding.biography.text = biography
        } else {
            // Falls back to the English biography if it has already loaded, and otherwise to the
            // no-description text; an English biography that arrives later is filled in by the
            // observer in subscribeToModel.
            binding.biography.text = viewModel.biographyEN.value
                ?: getString(R.string.details_view_no_description)
        }

        // Null credit lists count as empty, which hides their sections.
        val cast = container.movieCreditCastList ?: ArrayList()
        val crew = container.movieCreditCrewList ?: ArrayList()
        // The image grid takes cast and crew together, cast first, while the text rows keep them
        // separate.
        populateCreditMovies(ctx, cast + crew)
        populateCreditRows(binding.creditCastTitle, binding.creditCastData, cast)
        populateCreditRows(binding.creditCrewTitle, binding.creditCrewData, crew)

        ActivityUtils.firebaseAnalyticsLogEventViewItem(analytics, "$personID",
            personName, "People")
    }

    /**
     * Shows the text (through the format string when given), or hides the view when it is blank.
     */
    private fun showText(view: TextView, text: String?, format: Int?) {
        if (StringUtils.isBlank(text)) {
            view.visibility = View.GONE
            return
        }
        view.text = if (format == null) text else getString(format, text)
        view.visibility = View.VISIBLE
    }

    private fun populateCreditMovies(ctx: Context, credits: List<ImageItem>) {
        if (credits.isEmpty()) {
            binding.creditMoviesData.visibility = View.GONE
            return
        }
        // Upper limit on the number of distinct movies placed in the grid.
        val maxItemsView = ActivityUtils.getPreferenceMaxCastItems(ctx)
        var imagesCount = 0
        val adapter = ImageAdapter(ctx, MOVIE_IMAGE, this, "Person")
        // A movie with several credits is shown once.
        for ((counter, credit) in credits.distinctBy { it.imageId }.withIndex()) {
            // This counter is the index in the de-duplicated list and hides the demo counter
            // field; e.g. cast A and B with crew A and C and a maximum of 2 give A and B.
            if (counter == maxItemsView) break
            imagesCount += adapter.add(credit)
        }
        // The adapter is only notified when the summed results of add are non-zero.
        if (imagesCount != 0) {
            adapter.notifyDataSetChanged()
        }
        // A new adapter replaces the old one on every details update.
        binding.creditMoviesData.adapter = adapter
        binding.creditMoviesData.visibility = View.VISIBLE
    }

    /**
     * One row per credit: the movie title and the character or job.
     */
    private fun populateCreditRows(title: TextView, rows: LinearLayout, credits: List<ImageItem>) {
        // Cleared first, so that a second details update does not add its rows twice.
        rows.removeAllViews()
        if (credits.isEmpty()) {
            title.visibility = View.GONE
            rows.visibility = View.GONE
            return
        }
        for (credit in credits) {
            val row = TextView(rows.context)
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
            // e.g. a credit titled Title with subtitle Role gives "Title (Role)", and a blank
            // subtitle gives just "Title".
            row.text = if (StringUtils.isBlank(credit.imageSubtitle)) credit.imageTitle
                else "${credit.imageTitle} (${credit.imageSubtitle})"
            rows.addView(row)
        }
        title.visibility = View.VISIBLE
        rows.visibility = View.VISIBLE
    }

    private fun defineDemoMode(isActive: Boolean) {
        // Called from onCreateView before any details load; the first step points at the place of
        // birth.
        if (!isActive) return

        val listener = View.OnClickListener {
            // Clicks are ignored once the fragment is detached or its activity is finishing.
            if (isAdded && !(context as Activity).isFinishing) {
                onClickDemo()
            }
        }

        showcaseView =
            ShowcaseView.Builder((activity as Activity))
                .withMaterialShowcase()
                .setTarget(ViewTarget(binding.placeOfBirth))
                .setContentTitle(getString(R.string.details))
                .setContentText(getString(R.string.title_place_of_birth))
                .setStyle(R.style.CustomShowcaseTheme)
                .replaceEndButton(R.layout.view_custom_button)
                .setOnClickListener(listener)
                .build()
        showcaseView.setButtonText(getString(R.string.next))
    }

    /**
     * Moves the showcase to the target, scrolled into sight, with the given title and text.
     */
    private fun showDemoStep(target: View, title: Int, text: Int) {
        // requestChildFocus scrolls the scroll view so the target is in sight before the showcase
        // moves to it.
        binding.scroll.requestChildFocus(target, target)
        showcaseView.setShowcase(ViewTarget(target), true)
        showcaseView.setContentTitle(getString(title))
        showcaseView.setContentText(getString(text))
    }

    private fun onClickDemo() {
        if (!demo)
            return
        // On the first click counter is 0, so the birthday follows the place of birth; steps 0 to
        // 6 move on, and the click at 7 hides the showcase and ends the demo, after which clicks
        // return early.
        when (counter) {
            0 -> showDemoStep(binding.birthday, R.string.details, R.string.title_birthday)
            1 -> showDemoStep(binding.homepage, R.string.details, R.string.homepage)
            2 -> showDemoStep(binding.biography, R.string.details, R.string.title_biography)
            3 -> showDemoStep(binding.creditMoviesData, R.string.cast, R.string.title_movie_credits)
            4 -> showDemoStep(binding.creditCastTitle, R.string.cast, R.string.credit_cast)
            5 -> showDemoStep(binding.creditCrewTitle, R.string.cast, R.string.credit_crew)
            6 -> {
                showDemoStep(binding.textPopularity, R.string.rating_title, R.string.title_popularity)
                // The last step relabels the button, so the next click closes the demo.
                showcaseView.setButtonText(getString(R.string.got_it))
            }
            7 -> {
                showcaseView.hide()
                demo = false
            }
        }
        // Incremented on every step, including the closing click, which leaves counter at 8.
        counter++
    }
}
