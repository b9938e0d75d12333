/*
 * Reports whether a package is installed: getPackageInfo returns for installed packages and throws
 * NameNotFoundException otherwise.
 */
@file:JvmName("PackageManagerKt")

package fr.rallato.scfinder.core.extensions

import android.content.pm.PackageManager

fun PackageManager.isPackageInstalled(packageName: String): Boolean {
    return try {
        getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
