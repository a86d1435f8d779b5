/*
 * Builds MainActivity under Robolectric with native graphics, waits for its Home lists and dumps
 * what they show. It also holds AppHost, the helpers the tests share. startServer must run before
 * an activity is built, so that the providers and the server URL property already exist. waitUntil
 * and texts then let the tests poll the UI.
 */
package com.renlanex.android.movieguide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.renlanex.android.movieguide.data.MovieGuideProvider
import com.renlanex.android.movieguide.tmdbstub.TmdbStubServer
import com.renlanex.android.movieguide.ui.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): MainActivity under Robolectric, its TMDb setting pointed at the stand-in
 * server on 127.0.0.1. Prints the texts on the screen and writes target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        AppHost.startServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The result is ignored, so after ten seconds the texts and the picture come from whatever
        // has loaded.
        AppHost.waitUntil { listOf(R.id.recycler_movies, R.id.recycler_tv_shows, R.id.recycler_people)
            .all { (root.findViewById<RecyclerView>(it)?.adapter?.itemCount ?: 0) > 0 } }
        AppHost.texts(root).forEach(::println)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target folder must already exist, because outputStream creates no folders.
        File("target/start-screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start-screenshot.png")
    }
}

/** What the start and the tests share: the stand-in server, waiting for the app, its texts. */
object AppHost {

    /**
     * Starts the TMDb stand-in once per JVM and points the app's setting at it, and installs the
     * manifest's content providers, as the system does on a device.
     */
    fun startServer(): String {
        // These run on every call, before the early return, so the providers are installed even
        // when a server from an earlier call is reused.
        Robolectric.setupContentProvider(MovieGuideProvider::class.java, "com.renlanex.android.movieguide")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.renlanex.android.movieguide.com.squareup.picasso")
        // The property is the once-per-JVM guard: when it is set, its URL is returned and no
        // second server starts.
        System.getProperty("tmdb.base.url")?.let { return it }
        // The default data path is relative, so it resolves against the working directory.
        return TmdbStubServer().start().also { System.setProperty("tmdb.base.url", it) }
    }

    /** Runs the main looper until condition holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Idles the main looper before reading the condition, so posted work runs first. With
            // the defaults, that is at most about 500 passes, 20 ms apart.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The texts of the visible text views under view, in layout order. */
    fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE hides its whole subtree; blank texts are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
