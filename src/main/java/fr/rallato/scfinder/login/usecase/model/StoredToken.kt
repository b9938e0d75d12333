/*
 * Gson-serialized token; SerializedName pins the JSON keys and the scope value regardless of
 * Kotlin member names.
 */
package fr.rallato.scfinder.login.usecase.model

import com.google.gson.annotations.SerializedName

data class StoredToken(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("scope")
    val scope: Scope?,
) {

    enum class Scope {
        @SerializedName("NON_EXPIRING")
        NON_EXPIRING,
    }
}
