/*
 * Routes every tab change through HomeActivityViewModel: both the bottom navigation's listener and
 * goTo call onNavigationItemSelected. The activity redraws only from the view model's
 * bottomMenuItem, toolbarTitle and redirectToArchive streams. A bottomMenuItem emission checks the
 * menu entry, clears the archives badge when Archive is chosen and replaces the fragment in
 * homeContainer. redirectToArchive either switches to Archive or only adds that badge.
 */
package fr.rallato.scfinder.home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView

import fr.rallato.scfinder.R
import fr.rallato.scfinder.archives.presentation.archives.ArchivesFragment
import fr.rallato.scfinder.core.extensions.exhaustive
import fr.rallato.scfinder.core.extensions.observeNotNull
import fr.rallato.scfinder.search.ui.SearchFragment
import fr.rallato.scfinder.settings.ui.SettingsFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the Search, Archives and Settings tabs above a bottom navigation. Koin builds the view
 * model with this activity's SavedStateHandle, so the chosen tab survives recreation.
 */
class HomeActivity : AppCompatActivity(R.layout.activity_home) {

    private val viewModel: HomeActivityViewModel by viewModel()

    /**
     * Lazy, so the lookup waits until onCreate has inflated activity_home.
     */
    private val bottomNavigationView by lazy { findViewById<BottomNavigationView>(R.id.bottomNavigationView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity already holds its tab's fragment: the first tab emitted keeps it.
        var isRestoring = savedInstanceState != null

        // Returning true lets the bar show the tapped item as selected; the fragment itself
        // changes only when the view model emits.
        bottomNavigationView.setOnItemSelectedListener {
            goTo(mapToHomeNavigationItem(it.itemId))
            true
        }
        // For example, after recreation on Settings, the first emission is Settings: the menu
        // entry is checked but the restored SettingsFragment is kept. A later Archive emission
        // replaces it.
        viewModel.bottomMenuItem.observeNotNull(this) { item ->
            bottomNavigationView.menu.findItem(mapToHomeMenuItem(item)).isChecked = true
            if (item == HomeBottomMenuItem.Archive) bottomNavigationView.removeBadge(R.id.navigationItemArchives)
            if (!isRestoring) {
                supportFragmentManager.beginTransaction().replace(R.id.homeContainer, createFragment(item)).commit()
            }
            // Cleared after the first emission, so every later tab change swaps the fragment.
            isRestoring = false
        }
        viewModel.toolbarTitle.observeNotNull(this) { toolbarTitle ->
            supportActionBar?.title = when (toolbarTitle) {
                is HomeActivityViewModel.ToolbarTitle.Username -> toolbarTitle.username
                is HomeActivityViewModel.ToolbarTitle.BottomItem -> getString(titleOf(toolbarTitle.homeBottomMenuItem))
            }
        }
        viewModel.redirectToArchive.observeNotNull(this) { event ->
            when (event) {
                HomeActivityViewModel.ArchiveNavigationEvent.GoToArchives -> goTo(HomeBottomMenuItem.Archive)
                // The badge stays until Archive is next chosen, when the bottomMenuItem observer
                // removes it.
                HomeActivityViewModel.ArchiveNavigationEvent.AlertBeforeArchives ->
                    bottomNavigationView.getOrCreateBadge(R.id.navigationItemArchives)
            }.exhaustive
        }
    }

    /**
     * Switches tabs the same way a tap does, so the view model stays the one source of the current
     * tab.
     */
    fun goTo(homeBottomMenuItem: HomeBottomMenuItem) {
        viewModel.onNavigationItemSelected(homeBottomMenuItem)
    }

    /**
     * Search carries its startSearch flag into SearchFragment.newInstance.
     */
    private fun createFragment(item: HomeBottomMenuItem): Fragment = when (item) {
        is HomeBottomMenuItem.Search -> SearchFragment.newInstance(item.startSearch)
        HomeBottomMenuItem.Archive -> ArchivesFragment.newInstance()
        HomeBottomMenuItem.Settings -> SettingsFragment.newInstance()
    }

    private fun titleOf(item: HomeBottomMenuItem): Int = when (item) {
        is HomeBottomMenuItem.Search -> R.string.home_search
        HomeBottomMenuItem.Archive -> R.string.home_archives
        HomeBottomMenuItem.Settings -> R.string.home_settings
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, HomeActivity::class.java)
    }
}
