/*
 * Holds a user record that Gson serializes with JSON keys matching the property names; only
 * avatarUrl may be null.
 */
package fr.rallato.scfinder.login.repository

import com.google.gson.annotations.SerializedName

data class MeEntity(
    @SerializedName("soundCloudUserId")
    val soundCloudUserId: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("permalink")
    val permalink: String,
    @SerializedName("avatarUrl")
    val avatarUrl: String?
)
