/*
 * Holds a string resource id together with a single argument string for formatting.
 */
package fr.rallato.scfinder.core

data class FormattableString(val stringId: Int, val args: String)
