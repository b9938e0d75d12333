/*
 * Gson model that maps a JSON collection of users and its next_href value, and either field may be
 * null.
 */
package fr.rallato.scfinder.soundcloud.repository.model

import com.google.gson.annotations.SerializedName

data class UserCollectionResponse constructor(
    @SerializedName("collection")
    val users: List<UserResponse>?,
    @SerializedName("next_href")
    val nextPage: String?
)
