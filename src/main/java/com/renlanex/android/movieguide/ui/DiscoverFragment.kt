/*
 * Collects discover filters from the widgets into string fields: content type, genres, sort field
 * and direction, and minimum rating. When the discover button is clicked it saves them through
 * ActivityUtils under the keys DiscoverResultFragment reads, then navigates to the results screen.
 * The radio button, spinner, switch, seek bar and genres dialog each update their own fields as
 * the user changes them, and onClick only reads those fields. The chosen genres live in
 * checkedGenres and in two sets; the sets are cleared when the view is destroyed and after a
 * discover, and refilled from checkedGenres whenever the dialog opens.
 */
package com.renlanex.android.movieguide.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.databinding.FragmentDiscoverBinding
import com.renlanex.android.movieguide.utils.ActivityUtils

/**
 * Fragment for Discover screen
 */
class DiscoverFragment : Fragment(), SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private val TAG = "DiscoverFragment"

    private lateinit var tvRadioButton: RadioButton
    private lateinit var moviesRadioButton: RadioButton
    private lateinit var genresView: TextView
    private lateinit var ratingView: TextView

    /**
     * Defaults used if the user never touches a control; the sort field and direction are joined
     * as "popularity.desc" when saved.
     */
    private var mType = "Movies"
    private var mSortValue = "popularity"
    private var mDescending = "desc"
    private var mGenresValues = ""
    private var mMinRating = "0"
    private var mGenres: String? = null
    /**
     * Sets, so selecting a genre that is already held adds no duplicate; their iteration order is
     * undefined, so the joined strings need not follow the array order.
     */
    private val mGenresList = HashSet<String>()
    private val mGenresValuesList = HashSet<String>()
    /**
     * Checked state per genre, indexed in step with R.array.genres and R.array.genresValues, so
     * its size must not be less than theirs; it survives releaseMemory and is the source used to
     * rebuild the sets.
     */
    private val checkedGenres = BooleanArray(19)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val fragmentDiscoverBinding = FragmentDiscoverBinding.inflate(inflater, container, false)

        // Without an attached context the root is returned with no listeners wired.
        val context = context ?: return fragmentDiscoverBinding.root

        tvRadioButton = fragmentDiscoverBinding.root.findViewById(R.id.radio_tv)
        moviesRadioButton = fragmentDiscoverBinding.root.findViewById(R.id.radio_movies)
        // Only the movies button has a listener, so mType becomes "TV Shows" whenever movies is
        // unchecked. The sort value is looked up again in the new type's array.
        moviesRadioButton.setOnCheckedChangeListener{ _: CompoundButton, isChecked: Boolean ->
            mType = if (isChecked) "Movies" else "TV Shows"
            // The spinner position indexes the sort array of the newly chosen type, so both sort
            // value arrays need at least as many entries as R.array.sort.
            mSortValue = resources.getStringArray(if (isChecked) R.array.sortValuesMovie else R.array.sortValuesTV)[fragmentDiscoverBinding.discoverSort.selectedItemPosition]
            val colorWhite = ContextCompat.getColor(context, R.color.colorWhite)
            val colorGray = ContextCompat.getColor(context, R.color.colorGray)
            moviesRadioButton.setTextColor(if (isChecked) colorWhite else colorGray)
            tvRadioButton.setTextColor(if (isChecked) colorGray else colorWhite)
        }

        val discoverButton = fragmentDiscoverBinding.root.findViewById<TextView>(R.id.discover_discover)
        discoverButton.setOnClickListener(this)

        val genresRootContainer = fragmentDiscoverBinding.root.findViewById<LinearLayout>(R.id.genres_root)
        genresRootContainer.setOnClickListener(this)

        genresView = fragmentDiscoverBinding.root.findViewById(R.id.discover_genres)
        // When the view is rebuilt while the fragment keeps its fields, this restores the last
        // confirmed genre label; with no genres confirmed the layout's own text stays.
        if (mGenresValues.isNotEmpty()) genresView.text = mGenres
        val sortSpinner = fragmentDiscoverBinding.root.findViewById<Spinner>(R.id.discover_sort)

        ratingView = fragmentDiscoverBinding.root.findViewById(R.id.discover_rating)

        val ratingBar = fragmentDiscoverBinding.root.findViewById<AppCompatSeekBar>(R.id.discover_rating_bar)

        val descendingSwitch = fragmentDiscoverBinding.root.findViewById<SwitchCompat>(R.id.descending_switch)
        // Only sets the "desc" or "asc" suffix that onClick appends to the sort field.
        descendingSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
            mDescending = if (isChecked) "desc" else "asc"
        }

        ratingBar.setOnSeekBarChangeListener(this)

        val sortsList = resources.getStringArray(R.array.sort).toList()
        val dataAdapter = ArrayAdapter(context, R.layout.spinner_item, sortsList)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        sortSpinner.adapter = dataAdapter

        sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Picks the value array from the current type, so "Movies" and "TV Shows" map the
                // same spinner position to their own API sort value.
                val sortValues = if (mType == "Movies") resources.getStringArray(R.array.sortValuesMovie) else resources.getStringArray(R.array.sortValuesTV)
                if (adapterView != null) {
                    mSortValue = sortValues[adapterView.selectedItemPosition]
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // Obtain the FirebaseAnalytics instance.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        ActivityUtils.firebaseAnalyticsLogEventSelectContent(firebaseAnalytics, "Discover", "Discover", "page")

        return fragmentDiscoverBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        defineMenuOptions()
    }

    /**
     * Clears the sets but keeps checkedGenres, so the next dialog can rebuild them.
     */
    override fun onDestroyView() {
        releaseMemory()
        super.onDestroyView()
    }

    private fun releaseMemory() {
        mGenresList.clear()
        mGenresValuesList.clear()
    }

    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
        // The progress value is stored as text, e.g. progress 7 becomes "7" and is saved as the
        // minimum rating.
        mMinRating = i.toString()
        ratingView.text = i.toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * Adds the menu options for this fragment
     */
    private fun defineMenuOptions() {
        val activity = requireActivity()
        val menuHost: MenuHost = activity
        // Tied to the view lifecycle and RESUMED, so the search item is only present while this
        // view is resumed and is removed with the view.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_main, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                handleMenuItemSelected(menuItem.itemId)
                // Every item is reported handled, including ids other than search.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun handleMenuItemSelected(itemId: Int) {
        if (itemId == R.id.action_search) {
            launchSearch()
        }
    }

    /**
     * Launches the search screen
     */
    private fun launchSearch() {
        val navController = NavHostFragment.findNavController(this)
        val navDirections = SearchFragmentDirections.actionGlobalSearchFragment()
        ActivityUtils.navigate(navController, navDirections, null)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.discover_discover -> {
                //Save data in shared preferences of current data
                val context = context ?: return
                ActivityUtils.saveStringToPreferences(context, "discover_type", mType)
                ActivityUtils.saveStringToPreferences(context, "discover_genres", mGenresValues)
                // Saved as field and direction joined by a dot, e.g. "vote_average" with the
                // switch off gives "vote_average.asc".
                ActivityUtils.saveStringToPreferences(context, "discover_sort_type", "$mSortValue.$mDescending")
                ActivityUtils.saveStringToPreferences(context, "discover_min_rating", mMinRating)
                // Only the sets are cleared; the confirmed values and checkedGenres remain for
                // when the user comes back.
                releaseMemory()
                val navDirections = DiscoverFragmentDirections.actionDiscoverFragmentToDiscoverResultFragment()
                val navController = NavHostFragment.findNavController(this)
                ActivityUtils.navigate(navController, navDirections, null)
            }
            R.id.genres_root -> getGenres()
        }
    }

    /**
     * Gets the list of genres to perform discovery query
     */
    private fun getGenres() {
        // Display names and API values are parallel arrays: index i in one is the same genre as
        // index i in the other.
        val genresValuesStringList = resources.getStringArray(R.array.genresValues).toList()
        val genresStringList = resources.getStringArray(R.array.genres)

        val context = context ?: return
        // The sets may have been cleared since the last OK; the boxes still checked fill them again.
        checkedGenres.forEachIndexed { index, checked ->
            if (checked) { mGenresValuesList.add(genresValuesStringList[index]); mGenresList.add(genresStringList[index]) }
        }

        val builder = AlertDialog.Builder(context)
        // Not cancelable, so the dialog closes only through OK or Cancel.
        builder.setCancelable(false)
        builder.setTitle(R.string.discover_genres)
        // The boxes start from checkedGenres, and each tick updates that array and both sets
        // together.
        builder.setMultiChoiceItems(genresStringList, checkedGenres) { _: DialogInterface, index: Int, checked: Boolean ->
            checkedGenres[index] = checked
            if (checked) {
                mGenresValuesList.add(genresValuesStringList[index])
                mGenresList.add(genresStringList[index])
            } else {
                mGenresValuesList.remove(genresValuesStringList[index])
                mGenresList.remove(genresStringList[index])
            }
        }

        builder.setPositiveButton(android.R.string.ok
        ) { _: DialogInterface, _: Int ->
            if (mGenresList.isEmpty()) {
                // An empty selection sends no genre filter; mGenres is left as it was, but
                // onCreateView only shows it when mGenresValues is non-empty.
                mGenresValues = ""
                genresView.setText(R.string.discover_any_genres)
            } else {
                // For example, two genres with values 28 and 12 are saved as "28,12" and shown as
                // their names joined by ", ".
                mGenresValues = TextUtils.join(",", mGenresValuesList)
                mGenres = TextUtils.join(", ", mGenresList)
                genresView.text = mGenres
            }
        }

        // Cancel only dismisses, leaving mGenresValues and the label unchanged.
        builder.setNegativeButton(android.R.string.cancel, null)

        /* Creating the alert dialog */
        val alertDialog = builder.create()
        alertDialog.show()
    }
}
