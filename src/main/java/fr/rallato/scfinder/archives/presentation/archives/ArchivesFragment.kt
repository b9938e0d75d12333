/*
 * Shows archived searches as tabs over a pager, with one tab per archive labelled by its date,
 * plus an empty state whose button sends the user to the search screen. Each list the view model
 * delivers fills the adapter, attaches a new tab mediator and shows either the tab strip or the
 * empty view.
 */
package fr.rallato.scfinder.archives.presentation.archives

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import fr.rallato.scfinder.R
import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.core.extensions.observeNotNull
import fr.rallato.scfinder.home.ui.HomeActivity
import fr.rallato.scfinder.home.ui.HomeBottomMenuItem

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArchivesFragment : Fragment(R.layout.fragment_archives) {

    private val viewModel: ArchivesViewModel by viewModel()

    private val analyticsWrapper: AnalyticsWrapper by inject()

    companion object {
        fun newInstance(): ArchivesFragment {
            return ArchivesFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reports the screen only on first creation, not when the fragment is recreated from saved
        // state.
        if (savedInstanceState == null) {
            analyticsWrapper.setScreen(requireActivity(), "archives")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        val pager = requireView().findViewById<ViewPager2>(R.id.pager)

        val adapter = ArchivesAdapter(this)

        viewModel.archives.observeNotNull(viewLifecycleOwner) {
            adapter.submitArchives(it)

            // Labels come from the same list given to the adapter, so tab index and page index
            // match.
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = it[position].formattedDate
            }.attach()

            tabLayout.isVisible = it.isNotEmpty()

            val emptyArchiveView = requireView().findViewById<View>(R.id.empyyArchiveView)

            emptyArchiveView.isVisible = it.isEmpty()
        }

        // This is set after the observer is registered, and attach() in the observer needs this
        // adapter to be in place by the time it runs.
        pager.adapter = adapter

        val emptyArchiveButton = requireView().findViewById<Button>(R.id.emptyArchiveButton)
        // The cast throws ClassCastException if the hosting activity is not a HomeActivity.
        emptyArchiveButton.setOnClickListener {
            (requireActivity() as HomeActivity).goTo(HomeBottomMenuItem.Search(true))
        }
    }
}
