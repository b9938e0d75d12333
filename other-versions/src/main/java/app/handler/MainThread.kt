/*
 * Builds a coroutine dispatcher on the main looper using an asynchronous Handler, and exposes the
 * handler factory it uses. mainContext is created once, when the object initializes. Any exception
 * from creating the handler or dispatcher is swallowed, leaving mainContext null instead of
 * failing.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher
import java.lang.reflect.Constructor

object MainThread {
    @Volatile
    private var choreographer: Choreographer? = null

    val mainContext: HandlerDispatcher? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    }.getOrElse { null }

    // Asynchronous handlers come from Handler.createAsync on API 28+, otherwise from the
    // (Looper, Callback, boolean) constructor looked up by reflection, with a plain handler as fallback.
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // If the createAsync lookup or invoke throws, createHandler does not catch it; it
            // reaches the runCatching around mainContext.
            val result = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
            result as Handler
        } else {
            val constructor: Constructor<Handler>
            try {
                constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // Passes no callback and true as the async flag; any exception from newInstance
            // propagates to the caller.
            constructor.newInstance(looper, null, true)
        }
    }
}
