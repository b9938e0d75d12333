/*
 * Shows the app's settings screen, built from a preference XML resource, and forwards every
 * preference click to a Koin-provided SettingsViewModel. The fragment keeps no UI state of its
 * own: it observes the view model's strategy list, login flag and navigation events, and applies
 * them to the preferences or turns them into dialogs, activity launches or a process restart.
 * Click listeners must be attached in onCreatePreferences before the observers registered in
 * onViewCreated can find and update those preferences.
 */
package fr.rallato.scfinder.settings.ui

import androidx.appcompat.app.AlertDialog
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import android.os.Bundle
import android.view.View
import fr.rallato.scfinder.R
import fr.rallato.scfinder.analytics.AnalyticsWrapper
import fr.rallato.scfinder.app.ScFinderApplication
import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.core.extensions.exhaustive
import fr.rallato.scfinder.core.extensions.observeNotNull
import fr.rallato.scfinder.core.extensions.restartProcess
import fr.rallato.scfinder.core.extensions.soundCloudUser
import fr.rallato.scfinder.privacy.PrivacyPolicyActivity
import fr.rallato.scfinder.settings.ui.SettingsViewModel.NavigationEvent.Kurt
import fr.rallato.scfinder.settings.ui.SettingsViewModel.NavigationEvent.Logout
import fr.rallato.scfinder.settings.ui.SettingsViewModel.NavigationEvent.LogoutWarning
import fr.rallato.scfinder.settings.ui.SettingsViewModel.NavigationEvent.PrivacyPolicy
import fr.rallato.scfinder.settings.ui.SettingsViewModel.NavigationEvent.Rallato
import fr.rallato.scfinder.soundcloud.model.SoundCloudConst
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : PreferenceFragmentCompat() {

    private val viewModel: SettingsViewModel by viewModel()
    private val analyticsWrapper: AnalyticsWrapper by inject()

    /**
     * Shared by both strategy checkboxes: each checkbox carries its strategy's enum ordinal in its
     * extras, and the listener turns it back into the enum; for example FOLLOWER_FOLLOWING's
     * ordinal, stored on "key_strat2", maps back to FOLLOWER_FOLLOWING through values().
     */
    private val onStrategyChanged = Preference.OnPreferenceClickListener {  preference ->
        val searchStrategy = requireNotNull(preference.extras?.getInt(STRATEGY_KEY))
            .let { SearchStrategy.values()[it] }
        viewModel.onStrategyCheckedChanged(searchStrategy)
        // Returning false leaves the click unhandled here, so the preference's default click
        // dispatch still runs after the view model is told.
        return@OnPreferenceClickListener false
    }

    //region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state exists only when the fragment is recreated, for example after rotation, so
        // the screen is reported to analytics once per real visit.
        if (savedInstanceState == null) {
            analyticsWrapper.setScreen(requireActivity(), "settings")
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The checkboxes must already exist in the hierarchy before their extras and listeners can
        // be set below.
        addPreferencesFromResource(R.xml.prefs)

        findPreference<CheckBoxPreference>("key_strat1")?.let {
            it.extras?.putInt(STRATEGY_KEY, SearchStrategy.FOLLOWING_FOLLOWING.ordinal)
            it.onPreferenceClickListener = onStrategyChanged
        }

        findPreference<CheckBoxPreference>("key_strat2")?.let {
            it.extras?.putInt(STRATEGY_KEY, SearchStrategy.FOLLOWER_FOLLOWING.ordinal)
            it.onPreferenceClickListener = onStrategyChanged
        }

        findPreference<Preference>("key_rallato")?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            viewModel.onRallatoClicked()
            return@OnPreferenceClickListener false
        }

        findPreference<Preference>("key_kurt")?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            viewModel.onKurtClicked()
            return@OnPreferenceClickListener false
        }

        findPreference<Preference>("key_privacy_policy")?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            viewModel.onPrivacyPolicyClicked()
            return@OnPreferenceClickListener false
        }

        findPreference<Preference>("key_logout")?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            viewModel.onLogoutClicked()
            return@OnPreferenceClickListener false
        }

        // The listener above is attached, but the preference stays hidden from the user.
        findPreference<Preference>("key_kurt")?.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked states always come from the view model, so each checkbox mirrors the strategy
        // list it publishes rather than only its own click.
        viewModel.searchStrategies.observeNotNull(viewLifecycleOwner) { strategies ->
            strategies.forEach{ preference ->

                findCheckbox(preference.searchStrategy)?.isChecked = preference.isChecked
            }
        }

        viewModel.navigationEvent.observeNotNull(viewLifecycleOwner, ::onNavigationEvent)
        // The whole authentication category, logout included, shows only while the user is logged
        // in.
        viewModel.isLoggedIn.observeNotNull(viewLifecycleOwner) { isLogged ->
            findPreference<Preference>("authentication_category")?.isVisible = isLogged
        }

        // Bottom padding equal to the activity's bottom navigation height keeps the last
        // preferences from sitting under that bar; the activity must contain a view with this id.
        val bottomNavigationView: View = requireActivity().findViewById(R.id.bottomNavigationView)
        view.setPadding(0, 0, 0, bottomNavigationView.height)
    }
    //endregion

    //region Private
    private fun onNavigationEvent(navigationEvent: SettingsViewModel.NavigationEvent) {
        // exhaustive forces the when to be an expression, so a new event type fails to compile
        // until it is handled here.
        when (navigationEvent) {
            PrivacyPolicy -> startActivity(PrivacyPolicyActivity.LAUNCHER.createIntent(requireContext()))
            Rallato -> requireContext().soundCloudUser(SoundCloudConst.RALLATO_PERMALINK)
            Kurt -> TODO()
            LogoutWarning -> logoutWarning()
            Logout -> (requireActivity().applicationContext as ScFinderApplication).restartProcess()
        }.exhaustive
    }

    private fun logoutWarning() {
        // Logging out takes two steps: the view model first asks for this warning, and only the
        // positive button reports confirmation back to it.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.logout_warning_title)
            .setMessage(R.string.logout_warning_explanantion)
            .setPositiveButton(R.string.yes) { _, _ ->
                viewModel.onLogoutConfirmed()
            }
            .setNegativeButton(R.string.no) {
                    dialog, _ -> dialog.dismiss()
            }
            .show()
    }

    /**
     * The when covers every enum value, so adding a search strategy requires mapping it to a
     * checkbox key here.
     */
    private fun findCheckbox(searchStrategy: SearchStrategy) : CheckBoxPreference? {
        return when(searchStrategy) {
            SearchStrategy.FOLLOWING_FOLLOWING -> findPreference("key_strat1")
            SearchStrategy.FOLLOWER_FOLLOWING -> findPreference("key_strat2")
        }
    }
    //endregion

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }

        /**
         * Extras key shared by the checkbox setup in onCreatePreferences and the onStrategyChanged
         * listener.
         */
        private const val STRATEGY_KEY = "STRATEGY_KEY"
    }


}
