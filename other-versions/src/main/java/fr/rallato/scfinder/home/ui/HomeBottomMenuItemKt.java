/*
 * Maps bottom-menu items to the Strategy navigation ids and back; the two directions are inverses
 * except that the library entry's expanded flag is not kept.
 */
package fr.rallato.scfinder.home.ui;

import res.Strategy;

import kotlin.NoWhenBranchMatchedException;

import runtime.Intrinsics;

public abstract class HomeBottomMenuItemKt {

    public static final int toMenuId(HomeBottomMenuItem homeBottomMenuItem) {
        int menuId;
        Intrinsics.checkNotNullParameter(homeBottomMenuItem, "homeBottomMenuItem");
        // The singletons are matched by equality with INSTANCE and the library entry by type, so a
        // LibraryItem maps to navigation_library whatever its expanded flag.
        if (!Intrinsics.areEqual(homeBottomMenuItem, HomeBottomMenuItem.ExploreItem.INSTANCE)) {
            if (homeBottomMenuItem instanceof HomeBottomMenuItem.LibraryItem) {
                menuId = Strategy.navigation_library;
            } else if (Intrinsics.areEqual(homeBottomMenuItem, HomeBottomMenuItem.SearchItem.INSTANCE)) {
                menuId = Strategy.navigation_search;
            } else {
                // Reached only by an item that is none of the three variants.
                throw new NoWhenBranchMatchedException();
            }
        } else {
            menuId = Strategy.navigation_explore;
        }
        return menuId;
    }

    public static final HomeBottomMenuItem toHomeBottomMenuItem(int menuId) {
        if (menuId == Strategy.navigation_explore) {
            return HomeBottomMenuItem.ExploreItem.INSTANCE;
        }
        if (menuId == Strategy.navigation_library) {
            // Always a fresh library entry with expanded false.
            return new HomeBottomMenuItem.LibraryItem(false, 1, null);
        }
        if (menuId == Strategy.navigation_search) {
            return HomeBottomMenuItem.SearchItem.INSTANCE;
        }
        // Any id other than the three navigation ids throws.
        throw new IllegalStateException("Unkown navigation item " + menuId);
    }
}
