/*
 * Runs the search screen, which shows either a launch view or a progress view depending on whether
 * a search is running. The state comes from LiveData in SearchViewModel, observed for the life of
 * the view. Taps on the launch view, and the optional launch-time flag, go to
 * viewModel.onSearchRequired. The view model answers with navigation events that either open the
 * login activity or start SearchService. A successful login result is passed back through
 * onLoginResult, and errors appear as dialogs.
 */
package fr.rallato.scfinder.search.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import fr.rallato.scfinder.R
import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.core.extensions.exhaustive
import fr.rallato.scfinder.core.extensions.observeNotNull
import fr.rallato.scfinder.login.ui.LoginSoundCloudConnectActivity
import fr.rallato.scfinder.search.service.SearchService
import fr.rallato.scfinder.search.ui.mapper.mapThrowableToText
import fr.rallato.scfinder.search.ui.model.SearchProgressUi
import fr.rallato.scfinder.search.usecase.model.SearchError
import fr.rallato.scfinder.search.view.LaunchSearchView
import fr.rallato.scfinder.search.view.SearchProgressView
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SearchFragment : Fragment(R.layout.framgent_search) {

    /**
     * Built on first access, which happens on the main thread in onViewCreated, so the fragment is
     * already attached when the view model is fetched.
     */
    private val viewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    /**
     * Resolved from Koin the first time the screen name is reported.
     */
    private val analyticsWrapper: AnalyticsWrapper by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<AnalyticsWrapper>()
    }

    companion object {
        private val SEARCH_ON_LAUNCH_KEY = "SEARCH_ON_LAUNCH_KEY"
        const val SOUND_CLOUD_LOGIN_SCREEN_REQUEST_CODE: Int = 344

        /**
         * The flag is stored in arguments rather than in a constructor parameter because the
         * system recreates fragments through the no-argument constructor and restores only their
         * arguments.
         */
        fun newInstance(searchOnLaunch: Boolean): SearchFragment {
            return SearchFragment().apply {
                arguments = bundleOf(SEARCH_ON_LAUNCH_KEY to searchOnLaunch)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click only notifies the view model, and what follows arrives through
        // navigationEvent.
        requireView().findViewById<LaunchSearchView>(R.id.launchSearchView)
            .setOnLaunchClick { viewModel.onSearchRequired() }

        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and
        // registered again when it is recreated. LiveData then delivers the latest values again,
        // which restores the visibility and the strategy text.
        viewModel.searchProgress.observeNotNull(viewLifecycleOwner, ::bindProgress)
        viewModel.navigationEvent.observeNotNull(viewLifecycleOwner, ::onNavigationEvent)
        viewModel.errorEvent.observeNotNull(viewLifecycleOwner, ::handleError)
        viewModel.selectedStrategy.observeNotNull(viewLifecycleOwner, ::handleSelectedStrategy)
        viewModel.isSearchRunning.observeNotNull(viewLifecycleOwner, ::handleIsSearchRunning)

        // Asked for once: a recreated fragment keeps its arguments but must not search again.
        if (savedInstanceState == null && arguments?.getBoolean(SEARCH_ON_LAUNCH_KEY) == true) {
            viewModel.onSearchRequired()
        }
    }

    private fun handleSelectedStrategy(selectedStrategy: SearchStrategy) {
        requireView().findViewById<LaunchSearchView>(R.id.launchSearchView)
            .bind(LaunchSearchView.LaunchSearchParam(mapToText(selectedStrategy)))
    }

    /**
     * The two views are mutually exclusive: true hides the launch view and shows the progress
     * view. Every change also reports a screen name, so tracking follows what is visible.
     */
    private fun handleIsSearchRunning(isSearchRunning: Boolean) {
        requireView().findViewById<LaunchSearchView>(R.id.launchSearchView)
            .isVisible = !isSearchRunning

        requireView().findViewById<SearchProgressView>(R.id.searchProgressView)
            .isVisible = isSearchRunning

        analyticsWrapper.setScreen(requireActivity(), getCurrentScreenForTracking(isSearchRunning))
    }

    /**
     * Each error event opens its own dialog, and the OK button only dismisses it.
     */
    private fun handleError(searchError: SearchError) {
        AlertDialog.Builder(requireContext())
            .setMessage(mapThrowableToText(requireContext(), searchError))
            .setPositiveButton(R.string.ok) { _, _ ->
            }
            .show()
    }

    private fun bindProgress(progressUi: SearchProgressUi) {
        requireView().findViewById<SearchProgressView>(R.id.searchProgressView).bindProgress(progressUi)
    }

    private fun onNavigationEvent(navigationEvent: SearchViewModel.NavigationEvent) {
        // The when is used as an expression, so it must cover every NavigationEvent subtype, and a
        // new subtype fails to compile until it is handled here.
        when (navigationEvent) {
            is SearchViewModel.NavigationEvent.SoundCloudLoginScreen -> {
                // The login result returns in onActivityResult, matched by this request code.
                startActivityForResult(
                    LoginSoundCloudConnectActivity.newIntent(requireContext()),
                    SOUND_CLOUD_LOGIN_SCREEN_REQUEST_CODE
                )
            }
            is SearchViewModel.NavigationEvent.LaunchSearchScreen -> {
                // The search runs in SearchService, and StopSearchClickListener stops it with an
                // intent from the same createIntent.
                requireContext().startService(Intent(SearchService.createIntent(requireContext())))
            }
        }.exhaustive
    }

    /**
     * Silences the warning for the deprecated Fragment result API, which this fragment also uses
     * through startActivityForResult.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes, and a cancelled or failed login, are ignored.
        if (requestCode == SOUND_CLOUD_LOGIN_SCREEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            viewModel.onLoginResult()
        }
    }

    /**
     * The when has no else branch, so a new SearchStrategy value needs its own question string
     * here.
     */
    private fun mapToText(searchStrategy: SearchStrategy): String {
        return getString(
            when (searchStrategy) {
                SearchStrategy.FOLLOWING_FOLLOWING -> R.string.followings_followings_question
                SearchStrategy.FOLLOWER_FOLLOWING -> R.string.followers_followings_question
            }
        )
    }

    /**
     * The result is sent by handleIsSearchRunning each time the running state changes.
     */
    private fun getCurrentScreenForTracking(isSearchRunning: Boolean): String {
        return if (isSearchRunning) "search_running" else "search_init"
    }

}
