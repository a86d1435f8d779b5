/*
 * Drives the settings screen from the navigation drawer: clearing history, the advertising-status
 * row and the dark theme list, plus the AdvertisingStatus mapping helpers in ActivityUtils.
 * openSettings waits until the nav host's primary fragment is a SettingsFragment with a view and
 * returns it. Whether the advertising row is shown depends on the test: it is visible inside
 * consentRequired and hidden in the plain test.
 */
package com.renlanex.android.movieguide

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.contentValuesOf
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import com.renlanex.android.movieguide.data.MovieGuideContract.MovieGuideColumns
import com.renlanex.android.movieguide.ui.MainActivity
import com.renlanex.android.movieguide.ui.SettingsFragment
import com.renlanex.android.movieguide.utils.ActivityUtils
import com.renlanex.android.movieguide.utils.ActivityUtils.AdvertisingStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun openSettings(activity: MainActivity): SettingsFragment {
        activity.findViewById<NavigationView>(R.id.navigation_view).menu
            .performIdentifierAction(R.id.settings_fragment, 0)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_fragment)!!
        // The drawer tap navigates asynchronously, so the fragment's view is polled for before
        // preferences are looked up.
        assertTrue(AppHost.waitUntil { (host.childFragmentManager.primaryNavigationFragment as? SettingsFragment)?.view != null })
        return host.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    @Test
    fun clearHistoryAdvertisingStatusAndDarkTheme() = consentRequired {
        AppHost.startServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val history = listOf(MovieGuideColumns.uriHisMovie to "movieid",
            MovieGuideColumns.uriHisTVShow to "tvshowid", MovieGuideColumns.uriHisPerson to "personid")
        // One history row per table, each for id 1001 with time_view 1.
        history.forEach { (uri, column) -> activity.contentResolver.insert(uri, contentValuesOf(column to 1001, "time_view" to 1L)) }
        fun counts() = history.map { activity.contentResolver.query(it.first, null, null, null, null)!!.use { c -> c.count } }
        assertEquals(listOf(1, 1, 1), counts())
        val settings = openSettings(activity)

        // A single click on the clear-history preference empties all three history tables.
        settings.findPreference<Preference>("pref_clear_history")!!.performClick()
        assertEquals(listOf(0, 0, 0), counts())

        val advertising = settings.findPreference<Preference>("pref_advertising_status")!!
        // Both the row and its parent category must be visible.
        assertTrue(advertising.isVisible && advertising.parent!!.isVisible)
        assertEquals(activity.getString(R.string.advertising_disabled), advertising.summary.toString())
        // the privacy options form: the user allows personalized ads
        storeConsent(activity, "1111111111", vendor = true)
        advertising.performClick()
        val personalized = activity.getString(R.string.advertising_personalized)
        // The waitUntil result is ignored, and the assertEquals below reports the actual summary
        // if it never changed.
        AppHost.waitUntil(2000) { advertising.summary.toString() == personalized }
        assertEquals(personalized, advertising.summary.toString())

        val dark = settings.findPreference<ListPreference>("pref_dark_theme")!!
        // The default night mode is process-wide in AppCompatDelegate, so finally resets it to
        // follow the system and keeps it from leaking into other tests.
        try {
            dark.performClick()
            assertTrue(AppHost.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
            AppHost.waitUntil(2000) { dark.value == "dark" }
            assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_dark_theme", null))
            // Choosing dark must both store "dark" in preferences and switch the default night
            // mode.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun advertisingStatusIsHiddenWhereConsentIsNotRequired() {
        AppHost.startServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val advertising = openSettings(activity).findPreference<Preference>("pref_advertising_status")!!
        // Without a consent requirement, the row and its category are both hidden.
        assertFalse(advertising.isVisible || advertising.parent!!.isVisible)
    }

    @Test
    fun advertisingStatusMapping() {
        val ints = AdvertisingStatus.entries.map(ActivityUtils::mapAdvertisingStatusValueToInt)
        // No two statuses may share an int, or the reverse mapping could not round-trip.
        assertEquals(ints.size, ints.toSet().size)
        assertEquals(AdvertisingStatus.entries, ints.map(ActivityUtils::mapIntToAdvertisingStatusValue))
        // Ints outside the mapped range, such as -1 and 4, map to UNDEFINED.
        assertEquals(listOf(AdvertisingStatus.UNDEFINED, AdvertisingStatus.UNDEFINED),
            listOf(-1, 4).map(ActivityUtils::mapIntToAdvertisingStatusValue))
    }
}
