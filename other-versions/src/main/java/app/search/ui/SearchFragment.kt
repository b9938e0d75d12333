/*
 * Connects a launch view and a progress view to the flows exposed by SearchViewModel. A launch
 * click goes to the view model, and the view model answers with navigation events: one starts
 * SearchService, the other opens the login screen for a result. A successful login comes back
 * through onActivityResult and calls onLoginChecked. Each observer is tied to viewLifecycleOwner,
 * so the handlers that call requireView() only run while the view exists.
 */
package app.search.ui

import analytics.wrapper.AnalyticsWrapper
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import core.SearchStrategy
import errors.SearchErrorMessages
import fr.rallato.scfinder.R
import fr.rallato.scfinder.login.ui.LoginSoundCloudConnectActivity
import fr.rallato.scfinder.search.service.SearchService
import fr.rallato.scfinder.search.view.LaunchSearchView
import fr.rallato.scfinder.search.view.SearchProgressView
import model.SearchProgressUi
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import usecase.SearchError
import utils.exhaustive
import utils.observeWith

/**
 * This fragment handle everything related to the main search.
 * Start the main search by clicking on the launch button.
 */
class SearchFragment : Fragment(R.layout.fragment_search) {

    /**
     * Resolved from Koin on first use and then reused for every screen-tracking call in
     * handleIsSearchRunning.
     */
    private val statusStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsWrapper>() }
    private val viewModel: SearchViewModel by viewModel()
    /**
     * AndroidX requires registration before the fragment reaches STARTED, which a property
     * initializer satisfies; the snackbar action launches it later.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onPermissionResult(granted)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LaunchSearchView>(R.id.launchSearchView).setOnLaunchClick {
            this.viewModel.onSearchClick()
        }

        viewModel.strategyResults.observeWith(viewLifecycleOwner) { bindProgress(it) }
        viewModel.navigation.observeWith(viewLifecycleOwner) { onNavigationEvent(it) }
        viewModel.effects.observeWith(viewLifecycleOwner) { handleSnackbarEvent(it) }
        viewModel.state.observeWith(viewLifecycleOwner) { handleError(it) }
        viewModel.strategy.observeWith(viewLifecycleOwner) { handleSelectedStrategy(it) }
        viewModel.searchResults.observeWith(viewLifecycleOwner) { handleIsSearchRunning(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 344 must match the request code passed in onNavigationEvent; a cancelled or failed login
        // does nothing, so the view model is not notified.
        if (requestCode == 344 && resultCode == Activity.RESULT_OK) {
            viewModel.onLoginChecked()
        }
    }

    private fun onPermissionResult(granted: Boolean) {}

    private fun bindProgress(progress: SearchProgressUi) {
        requireView().findViewById<SearchProgressView>(R.id.searchProgressView).render(progress)
    }

    /**
     * Maps the running flag to the analytics key, e.g. true gives "search_running" and false gives
     * "search_init".
     */
    private fun statusKeyFor(searchRunning: Boolean) =
        if (searchRunning) "search_running" else "search_init"

    private fun onNavigationEvent(navigation: SearchViewModel.NavigationEvent) {
        when (navigation) {
            SearchViewModel.NavigationEvent.NavigateToSearchScreen ->
                requireContext().startService(
                    Intent(SearchService.createIntent(requireContext()))
                )
            SearchViewModel.NavigationEvent.RequireLoginToUseService ->
                startActivityForResult(
                    LoginSoundCloudConnectActivity.createIntent(requireContext()),
                    344
                )
        }.exhaustive
    }

    private fun handleSelectedStrategy(strategy: SearchStrategy) {
        requireView().findViewById<LaunchSearchView>(R.id.launchSearchView)
            .bind(LaunchSearchView.LaunchSearchParam(getStrategyLabel(strategy)))
    }

    private fun getStrategyLabel(strategy: SearchStrategy): String {
        // The when has no else branch, so adding a SearchStrategy value will not compile until it
        // gets a label here.
        return getString(
            when (strategy) {
                SearchStrategy.FOLLOWER_FOLLOWING -> R.string.strategy_follower_following
                SearchStrategy.FOLLOWING_FOLLOWING -> R.string.strategy_following_following
            }
        )
    }

    private fun handleSnackbarEvent(effect: SearchViewModel.SnackbarEvent) {
        // Only the NoEffect event shows the notification snackbar; every other SnackbarEvent is
        // ignored here.
        if (effect == SearchViewModel.SnackbarEvent.NoEffect) {
            showNotificationSnackbar()
        }
    }

    private fun showNotificationSnackbar() {
        val message = R.string.notification_permission_message
        // An indefinite snackbar stays on screen until its action is pressed or it is dismissed.
        val length = Snackbar.LENGTH_INDEFINITE
        val snackBar = Snackbar.make(requireView(), message, length)
            .setAction(android.R.string.ok) { onNotificationActionClick(it) }

        // Show the snackbar at the top, above the anchor view when the activity has one.
        val anchor = activity?.findViewById<View?>(R.id.snackbarAnchor)
        // This cast requires the snackbar view's parent to be a CoordinatorLayout; any other
        // layout-params type throws ClassCastException.
        val layoutParams = snackBar.view.layoutParams as CoordinatorLayout.LayoutParams
        // The anchor is set only when the activity has a view with that id; otherwise the snackbar
        // relies on top gravity alone.
        anchor?.let { layoutParams.setAnchorId(anchor.id) }
        layoutParams.anchorGravity = Gravity.TOP
        layoutParams.gravity = Gravity.TOP
        snackBar.show()
    }

    private fun onNotificationActionClick(view: View) {
        // Opens the system permission request; its result arrives through permissionLauncher in
        // onPermissionResult.
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun handleIsSearchRunning(searchRunning: Boolean) {
        // Exactly one of the two views is visible: when running, launch is GONE and progress
        // VISIBLE, and the reverse when idle.
        requireView().findViewById<View>(R.id.launchSearchView).visibility =
            if (!searchRunning) VISIBLE else GONE
        requireView().findViewById<View>(R.id.searchProgressView).visibility =
            if (!searchRunning) GONE else VISIBLE

        // A screen view is recorded on every emission, so a repeated value is tracked again.
        statusStore.trackScreen(
            requireActivity(),
            statusKeyFor(searchRunning)
        )
    }

    private fun handleError(error: SearchError) {
        val context = requireContext()
        // Each emitted error builds and shows a new dialog; the positive button only dismisses it.
        AlertDialog.Builder(context)
            .setMessage(SearchErrorMessages.message(context, error))
            .setPositiveButton(R.string.error_dialog_button) { _, _ -> }
            .show()
    }

    companion object {
        fun newInstance(searchOnLaunch: Boolean) = SearchFragment().apply {
            // The flag is stored in the fragment arguments, which the framework keeps when it
            // recreates the fragment.
            arguments = bundleOf("SEARCH_ON_LAUNCH_KEY" to searchOnLaunch)
        }
    }
}
