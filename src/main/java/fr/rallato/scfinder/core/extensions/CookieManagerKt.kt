/*
 * Clears all WebView cookies across API levels, choosing the asynchronous or the deprecated
 * synchronous removal based on the SDK version.
 */
@file:JvmName("CookieManagerKt")

package fr.rallato.scfinder.core.extensions

import android.os.Build
import android.webkit.CookieManager
import android.webkit.ValueCallback

fun CookieManager.removeAllCookiesCompat(callback: ((Boolean) -> Unit)? = null) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // The optional Kotlin lambda is wrapped as a ValueCallback; null is passed through as
        // null.
        removeAllCookies(callback?.let { ValueCallback<Boolean> { value -> it(value) }})
    } else {
        // The callback is never invoked on this path.
        @Suppress("DEPRECATION")
        removeAllCookie()
    }
