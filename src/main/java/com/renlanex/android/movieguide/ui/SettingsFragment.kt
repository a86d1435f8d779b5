package com.renlanex.android.movieguide.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.utils.ActivityUtils

/**
 * This class initializes a Preferences fragment.
 */
class SettingsFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceChangeListener {

    /**
     * Called during [onCreate][.onCreate] to supply the preferences for this fragment.
     * rootKey parameter can be used to specify the preference subscreen to load.
     * Subscreens are declared by screen elements in the preference hierarchy.
     *
     * @param savedInstanceState Saved instance state bundle
     * @param rootKey If not null, this preference fragment should be rooted at the
     * [PreferenceScreen] with this key.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    /**
     * Setup runs here rather than in onCreate because the menu provider is bound to
     * viewLifecycleOwner, which exists only once the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        defineMenuOptions()
        listenForPreferenceChanges()
        allowDarkThemeSetting()
        defineClearHistory()
        initializePersonalizedAdvertising()
    }

    private fun listenForPreferenceChanges() {
        // Find preferences for changes on them.
        val advertisingPreference: Preference? = findPreference(
            getString(R.string.pref_advertising_status))
        // Only these two preferences get this listener, so onPreferenceChange only sees their
        // keys.
        advertisingPreference?.onPreferenceChangeListener = this

        val darkThemePreference: ListPreference? = findPreference(getString(R.string.pref_dark_theme))
        darkThemePreference?.onPreferenceChangeListener = this
    }

    /**
     * Called when the value of a Preference has been changed by the user. This is
     * called before the state of the Preference is about to be update and
     * before the state is persisted.
     *
     * @param preference Changed preference
     * @param newValue New value of the preference
     * @return True to update the state of the Preference with the new value.
     */
    override fun onPreferenceChange(
        preference: Preference, newValue: Any?): Boolean {
        val preferenceKey = preference.key
        if (preferenceKey == getString(R.string.pref_advertising_status)) {
            // Values reach here as Int through notifyAdvertisingStatusChanged; any other type
            // throws ClassCastException.
            val newStatus: ActivityUtils.AdvertisingStatus =
                ActivityUtils.mapIntToAdvertisingStatusValue(newValue as Int)
            processPreferenceChangeAdvertisingStatus(preference, newStatus)
        } else if (preferenceKey == getString(R.string.pref_dark_theme)) {
            val listPreference: ListPreference = preference as ListPreference
            // The listener runs before the new value is persisted, so this still holds the
            // previous value.
            val oldValue = listPreference.value?.toString()
            processPreferenceChangeDarkTheme(oldValue, newValue as String?)
        }
        // Always accepting lets every change persist, including keys not handled above.
        return true
    }

    /**
     * Process advertising status preference changes:
     * update summary.
     *
     * @param preference The preference
     * @param newValue The new value
     */
    private fun processPreferenceChangeAdvertisingStatus(
        preference: Preference?, newValue: ActivityUtils.AdvertisingStatus) {
        if (preference != null) {
            // UNDEFINED and DISABLED share the same summary text.
            preference.summary = when (newValue) {
                ActivityUtils.AdvertisingStatus.UNDEFINED -> getString(
                    R.string.advertising_disabled)
                ActivityUtils.AdvertisingStatus.PERSONALIZED -> getString(
                    R.string.advertising_personalized)
                ActivityUtils.AdvertisingStatus.NON_PERSONALIZED -> getString(
                    R.string.advertising_non_personalized)
                ActivityUtils.AdvertisingStatus.DISABLED -> getString(
                    R.string.advertising_disabled)
            }
        }
    }
    /**
     * Process dark theme mode preference changes:
     * run ActivityUtils.setDarkThemeMode.
     *
     * @param oldValue The old pref value
     * @param newValue The new pref value
     */
    private fun processPreferenceChangeDarkTheme(oldValue: String?, newValue: String?) {
        // With no activity attached, the theme change is skipped.
        activity?.applicationContext?.let { applicationContext ->
            if ((((oldValue != null) && (newValue?.contentEquals(oldValue) == false))
                        || ((oldValue == null) && (newValue != null)))) {
                val newTheme: Int =
                    ActivityUtils.getDarkThemeModeValue(applicationContext, newValue)
                ActivityUtils.setDarkThemeMode(newTheme)
            }
        }
    }

    /**
     * Show menu options.
     */
    private fun defineMenuOptions() {
        // The menu appears only while resumed and is removed with the view lifecycle, so it does
        // not stack up on recreation.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_help, menu)
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                handleMenuItemSelected(item.itemId)
                // Every item is reported as handled, even IDs not matched below.
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun handleMenuItemSelected(itemId: Int) {
        // If either the context or the activity is gone, the selection is ignored.
        context?.let { context: Context ->
            activity?.let { activity: Activity ->
                when (itemId) {
                    R.id.action_feedback -> ActivityUtils.giveFeedback(context)
                    R.id.action_license -> ActivityUtils.showDialog(context, activity.window,
                        getString(
                            R.string.eula_string))
                    R.id.action_privacy_policy -> ActivityUtils.showDialog(context,
                        activity.window,
                        getString(R.string.privacy_policy_string))
                    R.id.action_problem -> ActivityUtils.reportProblem(context)
                    R.id.action_version -> ActivityUtils.showVersion(context)
                }
            }
        }
    }

    /**
     * React when the privacy options form has finished updating.
     */
    fun notifyAdvertisingStatusChanged(newValue: ActivityUtils.AdvertisingStatus) {
        // The change is routed through the change listener so the summary updates exactly as for a
        // user change. callChangeListener only invokes the listener; it does not store the value.
        val preference: Preference? = findPreference<Preference>(
            getString(R.string.pref_advertising_status))
        val newValueInt: Int =
            ActivityUtils.mapAdvertisingStatusValueToInt(newValue)
        // Execute manually:
        preference?.callChangeListener(newValueInt)
    }

    /**
     * Define onPreferenceClickListener to clear search history.
     */
    private fun defineClearHistory() {
        val preference = findPreference<Preference>(getString(R.string.pref_clear_history))
        // Call clearHistory when pref_clear_history is clicked
        activity?.applicationContext?.let { applicationContext ->
            if (preference != null) preference.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // The application context is captured at setup, so the click works without the
                    // current activity reference.
                    ActivityUtils.clearHistory(applicationContext)
                    // Return true to indicate that the click was handled here
                    true
                }
        }
    }

    /**
     * Implement the ability to show personalized ads. Display the advertising status.
     * On clicking this preference, bring up the consent dialog.
     */
    private fun initializePersonalizedAdvertising() {
        val preference = findPreference<Preference>(getString(R.string.pref_advertising_status))

        // With no activity, the summary, click handler and visibility are all left at their XML
        // defaults.
        activity?.applicationContext?.let { applicationContext ->
            val preferenceAdvertisingState: ActivityUtils.AdvertisingStatus =
                ActivityUtils.getPreferenceAdvertisingStatus(applicationContext)
            if (preference != null) {
                preference.summary = when (preferenceAdvertisingState) {
                    ActivityUtils.AdvertisingStatus.UNDEFINED -> getString(
                        R.string.advertising_disabled)
                    ActivityUtils.AdvertisingStatus.PERSONALIZED -> getString(
                        R.string.advertising_personalized)
                    ActivityUtils.AdvertisingStatus.NON_PERSONALIZED -> getString(
                        R.string.advertising_non_personalized)
                    ActivityUtils.AdvertisingStatus.DISABLED -> getString(
                        R.string.advertising_disabled)
                }
            }

            preference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // This assumes the host is MainActivity, because the cast throws otherwise. The
                // callback feeds the dialog result back into the summary.
                if (activity != null) (activity as MainActivity)
                    .showUMPDialog(::notifyAdvertisingStatusChanged)
                true
            }

            // Geography EEA only settings:
            if (!ActivityUtils.getPreferenceIsGeographyEEA(applicationContext)) {
                preference?.isVisible = false
                val advertisingCategory = findPreference<PreferenceCategory>(getString(R.string.pref_advertising_category))
                advertisingCategory?.isVisible = false
            }
        }
    }

    /**
     * Dark theme preference is available from Build.VERSION_CODES.Q (Android SDK 29).
     */
    private fun allowDarkThemeSetting() {
        // Below API 29 the preference is hidden rather than removed, so its stored value is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val preference = findPreference<Preference>(getString(R.string.pref_dark_theme))
            preference?.isVisible = false
        }
    }
}
