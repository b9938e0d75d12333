/*
 * Converts rate-app answers between the use-case enum and the Gson-annotated stored form, in both
 * directions. The session token is copied unchanged each way, and each enum constant maps to the
 * constant of the same name. Each when is an exhaustive expression, so adding a constant to a
 * source enum fails compilation until its branch is added.
 */
package fr.rallato.scfinder.rateapp.usecase.mapper

import fr.rallato.scfinder.rateapp.repository.model.RateAppAnswerEntity
import fr.rallato.scfinder.rateapp.repository.model.SessionRateAppAnswerEntity
import fr.rallato.scfinder.rateapp.usecase.model.RateAppAnswer
import fr.rallato.scfinder.rateapp.usecase.model.SessionRateAppAnswer

/**
 * Used when saving; the caller supplies the current session's token.
 */
fun RateAppAnswer.mapToSessionRateAppEntity(sessionToken: String): SessionRateAppAnswerEntity {
    return SessionRateAppAnswerEntity(
        rateAppAnswerEntity = this.mapToRateAppEntity(),
        sessionToken = sessionToken
    )
}

fun SessionRateAppAnswerEntity.mapToSessionRateApp(): SessionRateAppAnswer {
    return SessionRateAppAnswer(
        rateAppAnswerEntity = this.rateAppAnswerEntity.mapToRateApp(),
        sessionToken = sessionToken
    )
}

fun RateAppAnswerEntity.mapToRateApp(): RateAppAnswer {
    return when (this) {
        RateAppAnswerEntity.YES -> RateAppAnswer.YES
        RateAppAnswerEntity.NOT_NOW -> RateAppAnswer.NOT_NOW
        RateAppAnswerEntity.NEVER -> RateAppAnswer.NEVER
    }
}

fun RateAppAnswer.mapToRateAppEntity(): RateAppAnswerEntity {
    return when (this) {
        RateAppAnswer.YES -> RateAppAnswerEntity.YES
        RateAppAnswer.NOT_NOW -> RateAppAnswerEntity.NOT_NOW
        RateAppAnswer.NEVER -> RateAppAnswerEntity.NEVER
    }
}
