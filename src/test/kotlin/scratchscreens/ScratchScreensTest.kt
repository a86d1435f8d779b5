package scratchscreens

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.renlanex.android.movieguide.R
import com.renlanex.android.movieguide.tmdbstub.TmdbStubServer
import com.renlanex.android.movieguide.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScratchScreensTest {
    private fun pump(n: Int = 30) { repeat(n) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }

    private fun dump(a: MainActivity, ids: IntArray) {
        for (id in ids) {
            val v = a.findViewById<android.view.View>(id)
            val t = if (v is TextView) v.text.toString() else v?.javaClass?.simpleName
            println("  ${a.resources.getResourceEntryName(id)} vis=${v?.visibility} '$t'" +
                (if (v is android.widget.GridView) " count=${v.adapter?.count}" else "") +
                (if (v is android.widget.LinearLayout) " children=${v.childCount}" else ""))
        }
    }

    @Test
    fun screens() {
        val server = TmdbStubServer()
        System.setProperty("tmdb.base.url", server.start())
        try {
            com.squareup.picasso.Picasso.setSingletonInstance(com.squareup.picasso.Picasso.Builder(org.robolectric.RuntimeEnvironment.getApplication()).build())
            val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            pump()
            val nav = Navigation.findNavController(a, R.id.nav_fragment)
            nav.navigate(R.id.movies_fragment); pump()
            val r = a.findViewById<RecyclerView>(R.id.recycler)
            println("MOVIES count=${r.adapter?.itemCount}")
            nav.navigate(R.id.tv_show_fragment, Bundle().apply { putInt("tv_show_id", 2001) }); pump()
            println("TV")
            dump(a, intArrayOf(R.id.title, R.id.text_rating, R.id.movie_date, R.id.first_air_date, R.id.last_air_date,
                R.id.num_seasons, R.id.num_episodes, R.id.text_language, R.id.status, R.id.genre, R.id.countries,
                R.id.prod_companies, R.id.homepage, R.id.overview, R.id.cast_data, R.id.play_trailers))
            a.findViewById<android.view.View>(R.id.play_trailers).performClick(); pump(10)
            println("after trailers click: ${nav.currentDestination?.label} ${nav.currentDestination?.id == R.id.trailers_fragment}")
            nav.popBackStack(); pump(10)
            println("TV menu add fav: " + shadowOf(a).clickMenuItem(R.id.action_add_favorites)); pump(10)
            println("TV menu add watch: " + shadowOf(a).clickMenuItem(R.id.action_add_watch_list)); pump(10)
            nav.navigate(R.id.person_fragment, Bundle().apply { putInt("person_id", 3001); putString("poster_path", "/x.jpg"); putBoolean("demo_mode", true) }); pump()
            println("PERSON")
            dump(a, intArrayOf(R.id.person, R.id.text_popularity, R.id.placeOfBirth, R.id.birthday, R.id.deathday,
                R.id.homepage, R.id.imdb_id, R.id.biography, R.id.credit_movies_data, R.id.credit_cast_data, R.id.credit_crew_data))
            println("Person menu add fav: " + shadowOf(a).clickMenuItem(R.id.action_add_favorites)); pump(10)
            nav.navigate(R.id.favorites_fragment); pump()
            println("FAVORITES tv=${a.findViewById<RecyclerView>(R.id.recycler_tv_shows)?.adapter?.itemCount} people=${a.findViewById<RecyclerView>(R.id.recycler_people)?.adapter?.itemCount}")
            nav.navigate(R.id.watchlist_fragment); pump()
            println("WATCHLIST tv=${a.findViewById<RecyclerView>(R.id.recycler_tv_shows)?.adapter?.itemCount}")
            nav.navigate(R.id.tv_show_fragment, Bundle().apply { putInt("tv_show_id", 2002); putBoolean("demo_mode", true) }); pump()
            println("TV demo ok")
        } finally { server.stop() }
    }
}
