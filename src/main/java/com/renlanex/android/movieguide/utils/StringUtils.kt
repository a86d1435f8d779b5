/*
 * Builds "yyyy-MM-dd" strings by shifting the current date, for use as bounds of TMDb date ranges,
 * and normalizes locale tags. Calendar.add handles month lengths, so going back a month from the
 * 31st lands on the last day of a shorter month.
 */
package com.renlanex.android.movieguide.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Collection of String utility methods: TMDb date windows ("yyyy-MM-dd", from today) and locales.
 */
object StringUtils {

    private fun getDate(field: Int, amount: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(field, amount)
        // Locale.US keeps the digits and separators ASCII whatever the device locale is; the
        // calendar uses the device's default time zone.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
    }

    /** In theaters, upper bound of the release date: today. */
    fun inTheatersLte(): String = getDate(Calendar.DAY_OF_MONTH, 0)

    /** In theaters, lower bound of the release date: one month ago. */
    fun inTheatersGte(): String = getDate(Calendar.MONTH, -1)

    /** On the air, upper bound of the air date: one week from today. */
    fun getDateOnTheAir(): String = getDate(Calendar.DAY_OF_MONTH, 7)

    /** Today. */
    fun getDateToday(): String = getDate(Calendar.DAY_OF_MONTH, 0)

    /**
     * TMDb language ("en-US") from a language preference value; blank means the device locale.
     */
    fun getFormatLocale(language: String): String =
        if (language.isBlank()) Locale.getDefault().toLanguageTag() else language.replace('_', '-')

    /**
     * Year of a "yyyy-MM-dd" date, or "" when there is none.
     */
    fun getYear(date: String?): String =
        if (date != null && date.length >= 4) date.substring(0, 4) else ""
}
