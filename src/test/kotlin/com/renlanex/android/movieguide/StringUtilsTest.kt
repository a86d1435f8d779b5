/*
 * Checks the StringUtils date and locale helpers: ISO date windows around today under a non-Latin
 * device locale, year extraction and the format-locale tag. Tests that change the default Locale
 * rely on @After to put back the value captured when the test instance was built.
 */
package com.renlanex.android.movieguide

import com.renlanex.android.movieguide.utils.StringUtils
import java.time.LocalDate
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringUtilsTest {

    /**
     * Locale.setDefault is JVM-wide, so the starting locale is kept here and restored after each
     * test.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun dateWindowsAreIsoDatesAroundTodayInOrderWhateverTheDeviceLocale() {
        // ar-EG is a locale whose default formatting may use non-Latin digits, so the dates must
        // not depend on the device locale.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        val today = LocalDate.now().toString()
        assertEquals(today, StringUtils.getDateToday())
        assertEquals(today, StringUtils.inTheatersLte())
        val dates = listOf(StringUtils.inTheatersGte(), today, StringUtils.getDateOnTheAir())
        assertTrue(dates.toString(), dates.all { it.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) })
        // ISO yyyy-MM-dd strings sort like dates, so string comparison checks that the window
        // starts before today and ends after it.
        assertTrue(dates.toString(), dates[0] < dates[1] && dates[1] < dates[2])
    }

    @Test
    fun getYearTakesTheYearOfADateOrGivesEmpty() {
        assertEquals("2019", StringUtils.getYear("2019-05-03"))
        assertEquals("", StringUtils.getYear(null))
        // A string too short to hold a year, like "19", gives an empty string, as null does.
        assertEquals("", StringUtils.getYear("19"))
    }

    @Test
    fun formatLocaleIsTheDeviceLocaleWhenBlankElseTheChosenTagWithHyphens() {
        Locale.setDefault(Locale("es", "MX"))
        // A blank choice falls back to the device locale, written as language-country with a
        // hyphen.
        assertEquals("es-MX", StringUtils.getFormatLocale(""))
        // A chosen tag with an underscore comes back with a hyphen.
        assertEquals("pt-BR", StringUtils.getFormatLocale("pt_BR"))
    }
}
