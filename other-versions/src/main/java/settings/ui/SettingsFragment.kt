/*
 * A settings screen built from a preference XML resource whose clicks are forwarded to
 * SettingsViewModel, which pushes state back through observed data. onCreatePreferences tags each
 * strategy checkbox with a Strategy ordinal and attaches click listeners; onViewCreated then
 * observes the strategy list, navigation events and the authentication flag, all tied to the view
 * lifecycle. Strategy state flows out through strategyListener and back in through
 * getStrategyPreference, which maps each Strategy to its checkbox. Navigation events are turned
 * into the screen's effects: opening a link, the logout dialog, an app restart or the privacy
 * policy.
 */
package settings.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import analytics.wrapper.AnalyticsWrapper
import app.ScFinderApplication
import extensions.exhaustive
import extensions.observeData
import extensions.openUrl
import extensions.restart
import fr.rallato.scfinder.R
import fr.rallato.scfinder.privacy.PrivacyPolicyActivity
import links.ExternalLinks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.ui.SettingsViewModel.NavigationEvent
import strategy.Strategy

class SettingsFragment : PreferenceFragmentCompat() {
    private val viewModel by viewModel<SettingsViewModel>()
    private val authService by inject<AnalyticsWrapper>()

    // Each strategy preference carries its Strategy ordinal in its extras.
    // A click forwards that Strategy to the view model; the checkboxes are
    // then updated from the view model in "onViewCreated".
    private val strategyListener: (preference: Preference) -> Boolean = {
        val key = requireNotNull(it.extras?.getInt("STRATEGY_KEY"))
        val strategy = Strategy.values()[key]
        viewModel.onStrategyClick(strategy)
        false
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }

    /**
     * Only the positive button reaches the view model; the negative button just closes the dialog
     * and leaves state untouched.
     */
    private fun showLogoutDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_dialog_title)
            .setMessage(R.string.settings_dialog_question)
            .setPositiveButton(R.string.app_yes) { _, _ ->
                viewModel.logout()
            }
            .setNegativeButton(R.string.app_no) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen is tracked only when savedInstanceState is null, so a recreated fragment,
        // such as after rotation, does not report a second screen view.
        savedInstanceState ?: authService.trackScreen(
            requireActivity(),
            "settings"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Keep the strategy checkboxes in sync with the view model
            strategies.observeData(viewLifecycleOwner) { list: List<StrategyUI> ->
                list.forEach { item ->
                    val preference: CheckBoxPreference = getStrategyPreference(item.strategy) ?: return@forEach
                    preference.isChecked = item.isSelected
                }
            }

            navigationEvent.observeData(viewLifecycleOwner, this@SettingsFragment::onNavigationEvent)

            isAuthenticationVisible.observeData(viewLifecycleOwner) {
                // Hiding the category hides every preference nested inside it, so no per-item
                // visibility is needed.
                val category = findPreference<Preference>("authentication_category")
                category?.isVisible = it
            }
        }

        // Leave room for the activity's bottom view
        view.setPadding(0, 0, 0, requireActivity().findViewById<View>(R.id.bottom_navigation).height)
    }

    /**
     * Applying exhaustive makes the when an expression, so the compiler rejects it if a
     * NavigationEvent case has no branch.
     */
    private fun onNavigationEvent(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            NavigationEvent.OpenUrl -> {
                requireContext().openUrl(ExternalLinks.websiteUrl())
            }

            NavigationEvent.OpenAdminSettings -> {
                TODO()
            }

            NavigationEvent.ShowLogout -> {
                showLogoutDialog()
            }

            // The cast assumes the application class is ScFinderApplication and throws
            // ClassCastException otherwise.
            NavigationEvent.Restart -> {
                (requireActivity().applicationContext as ScFinderApplication).restart()
            }

            NavigationEvent.OpenPrivacyPolicy -> {
                startActivity(PrivacyPolicyActivity.newIntent(requireContext()))
            }
        }.exhaustive
    }

    /**
     * The when has no else branch, so adding a Strategy constant requires a matching case here. A
     * key missing from the XML yields null, which the observer skips.
     */
    private fun getStrategyPreference(strategy: Strategy): CheckBoxPreference? {
        return when (strategy) {
            Strategy.FOLLOWING_FOLLOWING -> findPreference("key_strat1") as CheckBoxPreference?
            Strategy.FOLLOWER_FOLLOWING -> findPreference("key_strat2") as CheckBoxPreference?
        }
    }

    /**
     * This runs before onViewCreated, so the preferences already exist when the observers look
     * them up.
     */
    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
        addPreferencesFromResource(R.xml.settings_preferences)

        // Strat1
        findPreference<CheckBoxPreference>("key_strat1")?.apply {
            // Strategy.values()[ordinal] returns the same constant whose ordinal was stored, so
            // the round trip in strategyListener holds even if the enum is reordered.
            extras?.putInt("STRATEGY_KEY", Strategy.FOLLOWING_FOLLOWING.ordinal)
            // The listener returns false, so the click is not treated as consumed and default
            // preference click handling still runs after it.
            setOnPreferenceClickListener(strategyListener)
        }

        // Strat2
        findPreference<CheckBoxPreference>("key_strat2")?.apply {
            extras?.putInt("STRATEGY_KEY", Strategy.FOLLOWER_FOLLOWING.ordinal)
            setOnPreferenceClickListener(strategyListener)
        }

        findPreference<Preference>("key_author")?.apply {
            setOnPreferenceClickListener {
                viewModel.onAuthorClick()
                false
            }
        }

        findPreference<Preference>("key_contributor")?.apply {
            setOnPreferenceClickListener {
                viewModel.onContributorClick()
                false
            }
        }

        // Privacy
        findPreference<Preference>("key_privacy_policy")?.apply {
            setOnPreferenceClickListener {
                viewModel.onPrivacyPolicyClick()
                false
            }
        }

        // Logout
        findPreference<Preference>("key_logout")?.apply {
            setOnPreferenceClickListener {
                viewModel.onLogoutClick()
                false
            }
        }

        // This entry is always hidden
        findPreference<Preference>("key_contributor")?.apply {
            isVisible = false
        }
    }
}
