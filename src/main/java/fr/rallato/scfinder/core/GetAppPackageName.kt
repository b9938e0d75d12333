/*
 * Callable use case that returns the application's package name from the injected Context.
 */
package fr.rallato.scfinder.core

import android.content.Context

class GetAppPackageName(private val context: Context) {
    operator fun invoke(): String = context.packageName
}
