/*
 * Shows the user results for one archive id and turns view model events into UI: list updates,
 * opening a user's profile, follow and unfollow feedback, a login prompt and a rate-the-app
 * dialog. The archive id travels in the arguments bundle written by newInstance and read back in
 * onViewCreated. That method sets up the list, asks the view model to load, then observes four
 * view model streams for the life of the view. Dialog answers and snackbar actions are passed back
 * to the view model.
 */
package fr.rallato.scfinder.archives.presentation.resultlist

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import fr.rallato.scfinder.R
import fr.rallato.scfinder.core.extensions.observeNotNull
import fr.rallato.scfinder.core.extensions.soundCloudUser
import fr.rallato.scfinder.core.extensions.startPlayStore
import fr.rallato.scfinder.login.ui.LoginSoundCloudConnectActivity
import fr.rallato.scfinder.rateapp.usecase.model.RateAppAnswer
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserResultListFragment : Fragment(R.layout.fragment_user_result_list) {

    private val viewModel by viewModel<UserResultListViewModel>()

    /**
     * Each way of closing the dialog reports one answer. Yes first opens the store page for the
     * given package, then reports YES. Back or an outside tap cancels the dialog, which counts as
     * NOT_NOW, the same as the neutral button.
     */
    private fun handleRateApp(appPackageName: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.rate_app_ui_message, getString(R.string.app_name)))
            .setTitle(R.string.rate_app_ui_title)
            .setPositiveButton(getString(R.string.rate_app_ui_yes)) { _, _ ->
                requireContext().startPlayStore(appPackageName)
                viewModel.onRateAppAnswer(RateAppAnswer.YES)
            }
            .setNegativeButton(getString(R.string.rate_app_ui_never)) { _, _ ->
                viewModel.onRateAppAnswer(RateAppAnswer.NEVER)
            }
            .setNeutralButton(getString(R.string.rate_app_ui_not_now)) { _, _ ->
                viewModel.onRateAppAnswer(RateAppAnswer.NOT_NOW)
            }
            .setOnCancelListener {
                viewModel.onRateAppAnswer(RateAppAnswer.NOT_NOW)
            }
            .show()
    }

    /**
     * A success shows a snackbar whose Cancel action hands the same user back to
     * onCancelFollowClicked. A failure shows a generic error. A missing login opens a dialog
     * offering to sign in.
     */
    private fun handleFollowResponse(followResponse: UserResultListViewModel.FollowResponse) {
        when (followResponse) {
            is UserResultListViewModel.FollowResponse.FollowSucceed -> {
                // The message follows the new state: hasBeenFollow true gives the following text,
                // false gives the no-longer-followed text, and both take the username.
                snack(
                    getString(
                        if (followResponse.weightedUserUi.hasBeenFollow) R.string.you_are_following_X else R.string.X_is_not_followed_anymore,
                        followResponse.weightedUserUi.username
                    ),
                    getString(R.string.cancel),
                    { viewModel.onCancelFollowClicked(followResponse.weightedUserUi) })
            }
            is UserResultListViewModel.FollowResponse.FollowFailed -> snack(getString(R.string.an_error_occured))
            // OK starts the login activity for a result tagged with
            // SOUND_CLOUD_LOGIN_SCREEN_REQUEST_CODE, while Cancel only closes the dialog.
            UserResultListViewModel.FollowResponse.LoginRequire -> {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.follow_artist_login_require_title)
                    .setMessage(R.string.follow_artist_login_require_message)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        startActivityForResult(
                            LoginSoundCloudConnectActivity.newIntent(requireContext()),
                            SOUND_CLOUD_LOGIN_SCREEN_REQUEST_CODE
                        )
                    }
                    .setNegativeButton(R.string.cancel) { di, _ ->
                        di.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Both action arguments default to null, so a call with only a message shows a plain snackbar.
     */
    private fun snack(
        message: String,
        actionMessage: String? = null,
        onAction: ((View) -> Unit)? = null
    ) {
        val navigationBar = activity?.findViewById<View>(R.id.navigationBar)
        val snack = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)
            .setAction(actionMessage) { onAction?.invoke(it) }

        // The cast needs the snackbar's parent to be a CoordinatorLayout; any other parent throws
        // ClassCastException.
        val layoutParams = snack.view.layoutParams as CoordinatorLayout.LayoutParams

        // Show the snackbar above the navigation bar when there is one
        navigationBar?.let { layoutParams.anchorId = it.id }
        // Top gravity is set whether or not a navigation bar was found to anchor to.
        layoutParams.anchorGravity = Gravity.TOP
        layoutParams.gravity = Gravity.TOP
        snack.show()
    }

    private fun handleNavigation(navigationEvent: UserResultListViewModel.NavigationEvent) {
        when (navigationEvent) {
            is UserResultListViewModel.NavigationEvent.SoundCloudUserProfile -> requireContext()
                .soundCloudUser(navigationEvent.weightedUserUi)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments throw IllegalArgumentException, so the fragment must be built with
        // newInstance.
        val archiveId = requireNotNull(arguments?.getLong(ARCHIVE_ID_ARG_KEY))
        val adapter = UserResultAdapter()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // The spacing comes from a dimension resource in pixels, so it scales with screen density.
        recyclerView.addItemDecoration(
            SpacesItemDecoration(
                requireContext().resources.getDimensionPixelOffset(R.dimen.cell_user_result_space_decoration)
            )
        )

        viewModel.loadUserResultList(archiveId)

        // Every observer is bound to viewLifecycleOwner, so its updates stop when the view is
        // destroyed while the fragment itself lives on.
        viewModel.userResultList.observeNotNull(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.navigationEvent.observeNotNull(viewLifecycleOwner) { handleNavigation(it) }
        viewModel.followResponse.observeNotNull(viewLifecycleOwner) { handleFollowResponse(it) }
        viewModel.displayRateApp.observeNotNull(viewLifecycleOwner) { handleRateApp(it) }
    }

    companion object {
        private const val ARCHIVE_ID_ARG_KEY = "ARCHIVE_ID_ARG_KEY"
        /**
         * This code is public and tags the login activity result started from the login dialog.
         */
        const val SOUND_CLOUD_LOGIN_SCREEN_REQUEST_CODE = 3242

        fun newInstance(archiveId: Long): UserResultListFragment {
            return UserResultListFragment().apply {
                arguments = bundleOf(ARCHIVE_ID_ARG_KEY to archiveId)
            }
        }
    }
}
