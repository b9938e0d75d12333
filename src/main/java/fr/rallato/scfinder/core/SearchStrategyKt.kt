/*
 * Gives each FollowType a localized label by resolving a matching string resource through the
 * caller's Context.
 */
@file:JvmName("SearchStrategyKt")

package fr.rallato.scfinder.core

import android.content.Context

import fr.rallato.scfinder.R
import fr.rallato.scfinder.core.FollowType.FOLLOWERS
import fr.rallato.scfinder.core.FollowType.FOLLOWINGS

fun FollowType.getString(context: Context): String {
    // Exhaustive when over the enum: adding a FollowType breaks compilation until it is mapped
    // here.
    val id = when (this) {
        FOLLOWINGS -> R.string.following
        FOLLOWERS -> R.string.follower
    }
    return context.getString(id)
}
