/*
 * Pairs a search strategy with whether it is checked, as one immutable value.
 */
package fr.rallato.scfinder.settings.ui

import fr.rallato.scfinder.core.SearchStrategy

data class SearchStrategyCheck(val searchStrategy: SearchStrategy, val isChecked: Boolean)
