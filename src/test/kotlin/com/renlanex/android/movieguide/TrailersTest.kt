/*
 * Robolectric tests of the trailers screen, reached from a Home card and its trailers button,
 * against the local TMDb server and a YouTube player fragment whose view is a text line of video
 * id and state. The first test checks the trailer list, that the first video is cued and a tapped
 * one plays, that a rebuilt view keeps one player, and that the banner hides only on this screen.
 * The second checks that leaving stops playback, that a TV show lists its own trailers, and that a
 * title without videos gets no trailers button.
 */
package com.renlanex.android.movieguide

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import com.renlanex.android.movieguide.ui.HomeFragmentDirections
import com.renlanex.android.movieguide.ui.MainActivity
import com.renlanex.android.movieguide.ui.TrailersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrailersTest {

    private lateinit var activity: MainActivity

    /**
     * The destination now shown, which is the nav host's primary navigation fragment, or null
     * while none is attached.
     */
    private fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.nav_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    private fun banner(): View = activity.findViewById<ViewGroup>(R.id.ad_view_container).getChildAt(0)

    /** Taps the Home card with this title, then its trailers button; returns the trailers screen. */
    private fun openTrailers(recyclerId: Int, title: String): TrailersFragment {
        // Each pass searches only the rows the RecyclerView has laid out as children and clicks
        // the first whose visible texts include the title; returning false keeps the loop going.
        assertTrue(AppHost.waitUntil {
            val rv = screen()?.view?.findViewById<RecyclerView>(recyclerId) ?: return@waitUntil false
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { title in AppHost.texts(it) }?.performClick() == true
        })
        assertTrue(AppHost.waitUntil { screen()?.view?.findViewById<View>(R.id.play_trailers)?.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, banner().visibility)
        screen()!!.requireView().findViewById<View>(R.id.play_trailers).performClick()
        // Done only when the trailers screen is current and the player's text line is filled,
        // meaning a player was delivered and has cued a video.
        assertTrue(AppHost.waitUntil { screen() is TrailersFragment && (playerScreen(screen()!!)?.text?.isNotEmpty() == true) })
        return screen() as TrailersFragment
    }

    private fun rows(f: Fragment): List<View> =
        f.requireView().findViewById<LinearLayout>(R.id.movie_trailers).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    /**
     * The TextView the player fragment uses as its view; null while the trailers view is gone.
     */
    private fun playerScreen(f: Fragment): TextView? =
        f.view?.findViewById<ViewGroup>(R.id.youtube_fragment)?.getChildAt(0) as TextView?

    private fun player(f: TrailersFragment): YouTubePlayer =
        TrailersFragment::class.java.getDeclaredField("youTubePlayer").apply { isAccessible = true }.get(f) as YouTubePlayer

    @Test
    fun movieTrailersListTapPlaysItAndTheBannerHidesOnlyThere() {
        AppHost.startServer()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val trailers = openTrailers(R.id.recycler_movies, "Iron Meridian")

        assertEquals(listOf("Official Trailer", "Teaser"), rows(trailers).flatMap { AppHost.texts(it) })
        assertEquals("Iron Meridian", activity.supportActionBar!!.title)
        // the first trailer is cued, not played
        assertEquals("imTrailer01 cued", playerScreen(trailers)!!.text.toString())
        assertFalse(player(trailers).isPlaying)
        assertEquals(View.GONE, banner().visibility)

        // Tapping the second row plays it at once, where the first trailer was only cued.
        rows(trailers)[1].performClick()
        assertEquals("imTeaser002 playing", playerScreen(trailers)!!.text.toString())
        assertTrue(player(trailers).isPlaying)

        // back from the search, the rebuilt view holds one player, which cues the first trailer again
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        assertTrue(AppHost.waitUntil { screen() != null && screen() !is TrailersFragment })
        Navigation.findNavController(activity, R.id.nav_fragment).popBackStack()
        // Reads the same fragment object, so the pop must restore that instance with a new view,
        // not create a new fragment.
        assertTrue(AppHost.waitUntil { screen() is TrailersFragment && playerScreen(trailers)?.text?.isNotEmpty() == true })
        // The player fragment extends the platform android.app.Fragment, so it sits in the
        // framework fragmentManager. Exactly one entry means the rebuilt view did not add a second
        // player.
        assertEquals(listOf("imTrailer01 cued"), activity.fragmentManager.fragments.filterIsInstance<YouTubePlayerFragment>().map { (it.view as TextView).text.toString() })

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.waitUntil { screen() != null && screen() !is TrailersFragment })
        assertEquals(View.VISIBLE, banner().visibility)
    }

    @Test
    fun aTVShowsTrailersReplaceTheMoviesAndATitleWithoutVideosOffersNone() {
        AppHost.startServer()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val first = openTrailers(R.id.recycler_movies, "Iron Meridian")
        rows(first)[0].performClick()
        val firstPlayer = player(first)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.waitUntil { screen() != null && screen() !is TrailersFragment })
        // leaving the screen stops playback
        assertFalse(firstPlayer.isPlaying)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHost.waitUntil { screen()?.javaClass?.simpleName == "HomeFragment" })
        val show = openTrailers(R.id.recycler_tv_shows, "Harbor Lights")
        assertEquals(listOf("Season 3 Trailer"), rows(show).flatMap { AppHost.texts(it) })
        assertEquals("hlTrailer01 cued", playerScreen(show)!!.text.toString())
        assertEquals("Harbor Lights", activity.supportActionBar!!.title)
        assertEquals(View.GONE, banner().visibility)

        // "Songs for Nobody" has no videos: its details show, the trailers button does not
        Navigation.findNavController(activity, R.id.nav_fragment)
            .navigate(HomeFragmentDirections.actionGlobalMovieFragment(1008))
        assertTrue(AppHost.waitUntil { screen()?.view?.let { "Songs for Nobody" in AppHost.texts(it) } == true })
        // The condition is never true, so this keeps the main looper running for a full second.
        // That gives a late videos answer time to arrive, so the GONE check below does not pass
        // merely because nothing has loaded yet.
        AppHost.waitUntil(1000) { false }
        assertEquals(View.GONE, screen()!!.requireView().findViewById<View>(R.id.play_trailers).visibility)
        assertEquals(View.VISIBLE, banner().visibility)
    }
}
