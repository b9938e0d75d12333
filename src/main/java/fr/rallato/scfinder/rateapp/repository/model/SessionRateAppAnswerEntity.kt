/*
 * Stored form of an answer, paired with the session token it was given in.
 */
package fr.rallato.scfinder.rateapp.repository.model

import com.google.gson.annotations.SerializedName

data class SessionRateAppAnswerEntity(
    @SerializedName("rateAppAnswer") val rateAppAnswerEntity: RateAppAnswerEntity,
    @SerializedName("sessionToken") val sessionToken: String
)
