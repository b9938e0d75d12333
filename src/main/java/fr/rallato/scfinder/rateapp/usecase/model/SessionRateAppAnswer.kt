/*
 * Use-case form of a stored answer, with its session token.
 */
package fr.rallato.scfinder.rateapp.usecase.model

data class SessionRateAppAnswer(
    val rateAppAnswerEntity: RateAppAnswer,
    val sessionToken: String
)
