/*
 * Retrofit interface for the SoundCloud HTTP API. Every call is a suspend function that returns a
 * parsed response or throws on failure. The calls read a user, read the follower and following
 * lists of the current user ("me") or of a given user, and follow or unfollow a user by id. Some
 * calls fetch one fixed user path and take no arguments.
 */
package fr.rallato.scfinder.soundcloud.api

import fr.rallato.scfinder.soundcloud.repository.model.UserCollectionResponse
import fr.rallato.scfinder.soundcloud.repository.model.UserResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SoundCloudApiService {

    @GET("users/286848705")
    suspend fun annabadgyalNoFollower(): UserResponse

    /**
     * This call returns Unit, so any response body is ignored.
     */
    @PUT("me/followings/{userId}")
    suspend fun follow(
        @Path("userId") userId: String,
    )

    @GET("users/{userId}/followers")
    suspend fun getFollowers(
        @Path("userId") userId: String,
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int? = null,
    ): UserCollectionResponse

    @GET("users/{userId}/followings")
    suspend fun getFollowings(
        @Path("userId") userId: String,
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int? = null,
    ): UserCollectionResponse

    @GET("users/57047996")
    suspend fun kurt(): UserResponse

    @GET("me")
    suspend fun me(): UserResponse

    @GET("me/followers")
    suspend fun myFollowers(
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int? = null,
    ): UserCollectionResponse

    @GET("me/followings")
    suspend fun myFollowings(
        @Query("cursor") cursor: String? = null,
        @Query("page_size") pageSize: Int? = null,
    ): UserCollectionResponse

    @GET("users/53716337")
    suspend fun partyraiserNoFollowing(): UserResponse

    @GET("users/54074988")
    suspend fun rallato(): UserResponse

    /**
     * This is the reverse of follow: it uses the same path with DELETE.
     */
    @DELETE("me/followings/{userId}")
    suspend fun unfollow(@Path("userId") userId: String)
}
