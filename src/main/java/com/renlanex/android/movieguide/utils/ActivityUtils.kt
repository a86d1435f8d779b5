/*
 * Shared helpers for the UI layer: settings kept in the default SharedPreferences, night mode,
 * deleting history through the content provider, and small wrappers for views, dialogs, intents
 * and analytics events. Most methods keep no state and act only on the Context or views passed in.
 * Image colouring is a chain: loadImage takes the Callback from defineCallback, which feeds the
 * loaded bitmap to Palette with the listener from definePaletteAsyncListener, which then colours
 * the title and rating views. Numeric settings are stored as strings and parsed on every read.
 */
package com.renlanex.android.movieguide.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.palette.graphics.Palette
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.data.MovieGuideContract
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Collection of utility methods shared by the activity, fragments and adapters.
 * Settings live in the default preferences; saveStringToPreferences writes the app's own file.
 */
object ActivityUtils {

    /**
     * The ordinal of each value is what gets stored, so reordering or inserting entries changes
     * the meaning of statuses already saved.
     */
    enum class AdvertisingStatus { UNDEFINED, PERSONALIZED, NON_PERSONALIZED, DISABLED }

    enum class ScreenSide { WIDTH, HEIGHT }

    /**
     * Name of the private preferences file used only by saveStringToPreferences; the getters in
     * this object never read it.
     */
    private const val PREFERENCES_FILE = "com.renlanex.android.movieguide"

    private fun preferences(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    /** Applies the dark theme preference. */
    fun initializeDarkTheme(context: Context) {
        // A missing preference falls back to "system", which maps to following the system setting.
        val value = preferences(context).getString(context.getString(R.string.pref_dark_theme), "system")
        setDarkThemeMode(getDarkThemeModeValue(context, value))
    }

    /** Night mode for a pref_dark_theme value: "light", "dark", anything else follows the system. */
    @Suppress("UNUSED_PARAMETER")
    fun getDarkThemeModeValue(context: Context, value: String?): Int = when (value) {
        "light" -> AppCompatDelegate.MODE_NIGHT_NO
        "dark" -> AppCompatDelegate.MODE_NIGHT_YES
        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }

    fun setDarkThemeMode(mode: Int) {
        // AppCompat applies the default night mode to all its activities and recreates those
        // already started when the mode changes.
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun savePreferenceIsGeographyEEA(context: Context, isEEA: Boolean) {
        preferences(context).edit().putBoolean("pref_geography_eea", isEEA).apply()
    }

    /**
     * Defaults to false, so a region that was never saved counts as outside the EEA.
     */
    fun getPreferenceIsGeographyEEA(context: Context): Boolean =
        preferences(context).getBoolean("pref_geography_eea", false)

    fun savePreferenceAdvertisingStatus(context: Context, status: AdvertisingStatus) {
        // Stored as an Int through mapAdvertisingStatusValueToInt; NON_PERSONALIZED, for example,
        // is written as 2.
        preferences(context).edit().putInt(context.getString(R.string.pref_advertising_status),
            mapAdvertisingStatusValueToInt(status)).apply()
    }

    /**
     * A missing key reads as 0, which maps to UNDEFINED; a stored 3 reads back as DISABLED.
     */
    fun getPreferenceAdvertisingStatus(context: Context): AdvertisingStatus =
        mapIntToAdvertisingStatusValue(preferences(context).getInt(
            context.getString(R.string.pref_advertising_status), 0))

    /** 0..3 in declaration order; any other value is UNDEFINED. */
    fun mapIntToAdvertisingStatusValue(value: Int): AdvertisingStatus =
        AdvertisingStatus.entries.getOrElse(value) { AdvertisingStatus.UNDEFINED }

    fun mapAdvertisingStatusValueToInt(status: AdvertisingStatus): Int = status.ordinal

    /** TMDb query language ("en-US"); the device locale when none is chosen. */
    fun getPreferenceQueryLanguage(context: Context): String =
        StringUtils.getFormatLocale(preferences(context).getString("pref_query_language", "")!!)

    /**
     * Stored as text with "16" as the default and parsed with toFloat on every call, so a
     * non-numeric value throws NumberFormatException.
     */
    fun getPreferenceFontSize(context: Context): Float =
        preferences(context).getString("pref_font_size", "16")!!.toFloat()

    fun getPreferenceEnableHistory(context: Context): Boolean =
        preferences(context).getBoolean("pref_enable_history", true)

    /**
     * Parsed from text with toInt, default "20"; the cast limit below is read the same way.
     */
    fun getPreferenceHistoryItems(context: Context): Int =
        preferences(context).getString("pref_history_items", "20")!!.toInt()

    /** -1 shows every cast member. */
    fun getPreferenceMaxCastItems(context: Context): Int =
        preferences(context).getString("pref_max_cast_items", "12")!!.toInt()

    fun saveStringToPreferences(context: Context, key: String, value: String) {
        // apply() writes to disk asynchronously, but reads in the same process see the new value
        // at once through the in-memory copy.
        context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE).edit()
            .putString(key, value).apply()
    }

    /** Deletes every history row: movies, TV shows and people. */
    fun clearHistory(context: Context) {
        // Each delete passes no selection, so every row under that URI is removed; the three calls
        // are separate and do not form one transaction.
        val resolver = context.contentResolver
        resolver.delete(MovieGuideContract.MovieGuideColumns.uriHisMovie, null, null)
        resolver.delete(MovieGuideContract.MovieGuideColumns.uriHisTVShow, null, null)
        resolver.delete(MovieGuideContract.MovieGuideColumns.uriHisPerson, null, null)
    }

    fun navigate(navController: NavController, directions: NavDirections, navOptions: NavOptions?) {
        // With null navOptions, NavController uses the options declared on the action in the
        // navigation graph.
        navController.navigate(directions, navOptions)
    }

    fun hideKeyboardFrom(view: View) {
        // The token comes from the view, so the view must be attached to the window whose keyboard
        // should close.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun setImage(context: Context, imageView: ImageView, @DrawableRes imageId: Int) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, imageId))
    }

    fun showMessage(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /** Shows an HTML text (links clickable) in a dialog 90% as wide as the window. */
    fun showDialog(context: Context, window: Window, text: String) {
        // show() runs before the view lookups because the dialog's message view exists only once
        // the dialog has been created.
        val dialog = AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
            .setMessage(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setPositiveButton(android.R.string.ok, null)
            .show()
        // Without LinkMovementMethod the links rendered from the HTML would be displayed but would
        // not respond to taps.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod =
            LinkMovementMethod.getInstance()
        // decorView.width is 0 before the window is laid out, and the check then keeps the
        // dialog's default width; a 1080 px window gives 972.
        val width = (window.decorView.width * 0.9f).toInt()
        if (width > 0) dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun getVersion(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    fun showVersion(context: Context) {
        AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
            .setTitle(R.string.app_name)
            .setMessage(getVersion(context))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Opens the app's store page, where feedback is given. */
    fun giveFeedback(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        // createChooser with a null title lets the user pick which app opens the store details
        // page.
        context.startActivity(Intent.createChooser(intent, null))
    }

    /** Starts an e-mail about a problem, with the app and version as subject. */
    fun reportProblem(context: Context) {
        // ACTION_SENDTO with a bare mailto: limits the choices to e-mail apps, and the user fills
        // in the recipient.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + getVersion(context))
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * An empty list gives an empty string; ["A", "B"] gives "A, B".
     */
    fun createListItems(items: List<String>): String = items.joinToString(", ")

    /** Loads url into imageView; fit scales it to the view's size. */
    fun loadImage(url: String, fit: Boolean, @DrawableRes placeholder: Int, imageView: ImageView,
                  callback: Callback?) {
        // The same drawable is shown while loading and when loading fails.
        val request = Picasso.get().load(url).placeholder(placeholder).error(placeholder)
        // fit() waits until the view has been measured and resizes to its bounds; centerCrop then
        // fills those bounds, cropping the excess.
        if (fit) request.fit().centerCrop()
        request.into(imageView, callback)
    }

    /** Colours the title and rating bar with the vibrant (or dominant) colour of the image. */
    @Suppress("UNUSED_PARAMETER")
    fun definePaletteAsyncListener(context: Context, title: TextView, textRating: TextView,
                                   rating: LinearLayout, starRating: ImageView
    ): Palette.PaletteAsyncListener = Palette.PaletteAsyncListener { palette ->
        val swatch = palette?.vibrantSwatch ?: palette?.dominantSwatch ?: return@PaletteAsyncListener
        // Only reached when a swatch exists; a null palette, or one with neither swatch, leaves
        // the views unchanged. Title and body text colours come from the same swatch, so they
        // contrast with its rgb background.
        title.setBackgroundColor(swatch.rgb)
        title.setTextColor(swatch.titleTextColor)
        rating.setBackgroundColor(swatch.rgb)
        textRating.setTextColor(swatch.bodyTextColor)
        starRating.setColorFilter(swatch.bodyTextColor)
    }

    /** Runs the palette on the background image, or on the poster when the background fails. */
    fun defineCallback(listener: Palette.PaletteAsyncListener, backgroundPoster: ImageView,
                       moviePoster: ImageView): Callback = object : Callback {
        // Picasso calls these when the load ends, so the ImageView already holds either the loaded
        // bitmap or the error placeholder.
        override fun onSuccess() = generatePalette(backgroundPoster, listener)

        // On error the background view holds the placeholder, so the colours are taken from the
        // poster instead, provided the poster already shows a bitmap.
        override fun onError(e: Exception?) = generatePalette(moviePoster, listener)
    }

    private fun generatePalette(imageView: ImageView, listener: Palette.PaletteAsyncListener) {
        // A placeholder or any other drawable that isn't a BitmapDrawable gives no palette, and
        // the listener is then never called.
        val bitmap = (imageView.drawable as? BitmapDrawable)?.bitmap ?: return
        // generate runs the analysis off the main thread and calls the listener when it is done.
        Palette.from(bitmap).generate(listener)
    }

    /** Size in pixels of the activity's window along side. */
    fun getScreenSize(activity: Activity, side: ScreenSide): Float {
        val width: Int
        val height: Int
        // From API 30 the window metrics' bounds are used, which include the system bars; older
        // getMetrics reports only the area available to the app, so the same device can give
        // different values on different versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = activity.windowManager.currentWindowMetrics.bounds
            width = bounds.width()
            height = bounds.height()
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            width = metrics.widthPixels
            height = metrics.heightPixels
        }
        return (if (side == ScreenSide.WIDTH) width else height).toFloat()
    }

    /**
     * Each of the four loggers below builds a Bundle of Firebase's predefined parameters and logs
     * one predefined event; only the event and its parameters differ.
     */
    fun firebaseAnalyticsLogEventSelectContent(analytics: FirebaseAnalytics, id: String,
                                               name: String, contentType: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    fun firebaseAnalyticsLogEventViewItem(analytics: FirebaseAnalytics, id: String, name: String,
                                          category: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
    }

    fun firebaseAnalyticsLogEventSearch(analytics: FirebaseAnalytics, term: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, term)
        analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    }

    fun firebaseAnalyticsLogEventViewSearchResults(analytics: FirebaseAnalytics, term: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, term)
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundle)
    }
}
