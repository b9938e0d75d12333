/*
 * Shows the archives as tabbed pages. The fragment attaches an adapter to the ViewPager2 and
 * observes the view model's archive list for as long as the view lives. Each list it receives goes
 * to the adapter, links the tabs to the pager using each archive's title, and shows either the tab
 * row or the empty-state view. The search button switches the hosting HomeActivity to its library
 * bottom-menu item.
 */
package app.archives

import analytics.wrapper.AnalyticsWrapper
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.extensions.observeOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import fr.rallato.scfinder.home.ui.HomeActivity
import fr.rallato.scfinder.home.ui.HomeBottomMenuItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArchiveFragment : Fragment(R.layout.fragment_archive) {

    companion object {
        fun create() = ArchiveFragment()
    }

    private val viewModel by viewModel<ArchivesViewModel>()
    private val analytics by inject<AnalyticsWrapper>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracks the screen only on first creation; after recreation savedInstanceState is
        // non-null, so a rotation does not log the screen again.
        if (savedInstanceState == null) analytics.trackScreen(requireActivity(), "archives")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val archivesAdapter = ArchivesAdapter(this)

        viewModel.archives.observeOnLifecycle(viewLifecycleOwner) { archives ->
            archivesAdapter.submit(archives)

            TabLayoutMediator(requireView().findViewById(R.id.tabLayout), requireView().findViewById(R.id.viewPager)) { tab, position ->
                tab.text = archives[position].title
            }.attach()

            // Exactly one of these two views is visible: an empty list hides the tabs and shows
            // the empty view.
            requireView().findViewById<View>(R.id.tabLayout).isVisible = archives.isNotEmpty()
            requireView().findViewById<View>(R.id.empyyArchiveView).isVisible = archives.isEmpty()
        }

        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = archivesAdapter
        requireView().findViewById<Button>(R.id.searchButton).setOnClickListener { onSearchClick(it) }
    }

    /**
     * The cast requires the host to be a HomeActivity; any other activity throws
     * ClassCastException.
     */
    private fun onSearchClick(view: View) {
        (requireActivity() as HomeActivity).selectBottomMenuItem(HomeBottomMenuItem.LibraryItem(true))
    }
}
