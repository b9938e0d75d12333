/*
 * Answer choices as stored, with the JSON names Gson reads and writes.
 */
package fr.rallato.scfinder.rateapp.repository.model

import com.google.gson.annotations.SerializedName

enum class RateAppAnswerEntity {
    @SerializedName("yes") YES,
    @SerializedName("not_now") NOT_NOW,
    @SerializedName("never") NEVER,
}
