/*
 * Wraps single JDK calls in static methods, each passing its arguments to one constructor or
 * getter; the methods share no state and need no call order.
 */
package okhttp3

import java.io.IOException
import java.io.UncheckedIOException
import java.util.concurrent.CompletableFuture
import java.util.function.Supplier
import java.util.stream.Stream
import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

object HeadersBuilderExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(e: IOException?): UncheckedIOException {
        return UncheckedIOException(e)
    }

    @JvmStatic
    fun m(supplier: Supplier<*>): Any? {
        // Calls get on the supplier and returns its value untyped.
        return supplier.get()
    }

    @JvmStatic
    fun m(o: `ClassValueCtorCache$cache$1`, c: Class<*>): Any? {
        return o.get(c)
    }

    @JvmStatic
    fun m(): CompletableFuture<Any?> {
        return CompletableFuture()
    }

    @JvmStatic
    fun m(os: Array<out Any?>): Stream<Any?> {
        // Spreads the array into varargs, so each array element becomes one stream element.
        return Stream.of(*os)
    }

    // Empty stub with no body.
    @JvmStatic
    fun m_2() {
    }
}
