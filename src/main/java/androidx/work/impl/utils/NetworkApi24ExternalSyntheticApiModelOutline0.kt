/*
 * Wraps single Android platform calls in static methods, each passing its arguments unchanged to
 * one constructor or field write; the methods keep no shared state and may be called in any order.
 */
package androidx.work.impl.utils

import android.app.job.JobInfo
import android.net.Uri
import android.view.WindowManager
import dalvik.system.DelegateLastClassLoader
import dalvik.system.InMemoryDexClassLoader
import java.nio.ByteBuffer

object NetworkApi24ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(uri: Uri, i: Int): JobInfo.TriggerContentUri {
        // The int is handed through as the trigger flags with no check here.
        return JobInfo.TriggerContentUri(uri, i)
    }

    @JvmStatic
    fun m(s: String?, loader: ClassLoader?): DelegateLastClassLoader {
        // The string is passed through as the loader's path and loader as its parent.
        return DelegateLastClassLoader(s, loader)
    }

    @JvmStatic
    fun m(buffer: ByteBuffer?, loader: ClassLoader?): InMemoryDexClassLoader {
        return InMemoryDexClassLoader(buffer, loader)
    }

    // Empty stub with no body.
    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun m(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
        // Changes the caller's params object in place and returns nothing.
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
    }

    // Empty stub with no body.
    @JvmStatic
    fun `m$1`() {
    }

    // Empty stub with no body.
    @JvmStatic
    fun `m$2`() {
    }

    // Empty stub with no body.
    @JvmStatic
    fun `m$3`() {
    }
}
