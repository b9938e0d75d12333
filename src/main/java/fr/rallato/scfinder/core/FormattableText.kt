/*
 * Describes text by resource id, either a plain string or a quantity-dependent plural, which
 * Context.getFormattable resolves later.
 */
package fr.rallato.scfinder.core

sealed class FormattableText {

    data class FormattableString(val stringId: Int, val args: String)
        : FormattableText()

    data class FormattablePlural(
        val pluralsId: Int, val quantity: Int, val args: String
    ) : FormattableText()
}
