/*
 * Gson model of one user that maps snake_case JSON keys, such as followers_count, onto camelCase
 * properties. Every field is nullable, so readers must handle absent values.
 */
package fr.rallato.scfinder.soundcloud.repository.model

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("followings_count")
    val followingsCount: Int?,
    @SerializedName("followers_count")
    val followersCount: Int?,
    @SerializedName("permalink_url")
    val permalinkUrl: String?,
    @SerializedName("track_count")
    val trackCount: Int?,
    @SerializedName("avatar_url")
    val avatarUrl: String?
)
