/*
 * Maps bottom navigation menu resource ids to HomeBottomMenuItem values and back; an unknown id
 * throws IllegalStateException.
 */
@file:JvmName("HomeBottomMenuItemKt")

package fr.rallato.scfinder.home.ui

import fr.rallato.scfinder.R

fun mapToHomeNavigationItem(menuItemId: Int): HomeBottomMenuItem {
    return when (menuItemId) {
        R.id.navigationItemArchives -> HomeBottomMenuItem.Archive
        // Search built from a menu id always has startSearch false, so that flag is lost in a
        // round trip.
        R.id.navigationItemSearch -> HomeBottomMenuItem.Search()
        R.id.navigationItemSettings -> HomeBottomMenuItem.Settings
        else -> throw IllegalStateException("Unkown navigation item $menuItemId")
    }
}

fun mapToHomeMenuItem(homeBottomMenuItem: HomeBottomMenuItem): Int {
    return when (homeBottomMenuItem) {
        HomeBottomMenuItem.Archive -> R.id.navigationItemArchives
        is HomeBottomMenuItem.Search -> R.id.navigationItemSearch
        HomeBottomMenuItem.Settings -> R.id.navigationItemSettings
    }
}
