/*
 * Use-case answer choices, mapped one-to-one to the stored enum.
 */
package fr.rallato.scfinder.rateapp.usecase.model

enum class RateAppAnswer {
    YES, NOT_NOW, NEVER
}
