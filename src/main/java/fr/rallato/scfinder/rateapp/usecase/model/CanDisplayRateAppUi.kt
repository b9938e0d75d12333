/*
 * Result of a rate-app display check; only Yes carries the app package name.
 */
package fr.rallato.scfinder.rateapp.usecase.model

sealed class CanDisplayRateAppUi {
    class Yes(val packageName: String): CanDisplayRateAppUi()
    object No: CanDisplayRateAppUi()
}
