/*
 * Turns a domain `WeightedUser` into the `WeightedUserUi` a result card binds. It copies the
 * user's fields and attaches the two click callbacks supplied by the caller. Follower and track
 * counts become plural resources: the raw count picks the plural form, while the argument is the
 * same number formatted for the locale.
 */
package fr.rallato.scfinder.archives.presentation.resultlist

import fr.rallato.scfinder.R
import fr.rallato.scfinder.core.FormattableText
import fr.rallato.scfinder.search.usecase.model.WeightedUser

import java.text.NumberFormat

import kotlinx.coroutines.Job

/**
 * Created once with the default locale when this file is first used, so a count of 12345 prints as
 * "12,345" in an English locale.
 */
private val NUMBER_FORMAT: NumberFormat = NumberFormat.getNumberInstance()

fun mapToWeightedUserUi(
  weightedUser: WeightedUser,
  onFollowClick: (WeightedUserUi) -> Job?,
  onProfileClick: (WeightedUserUi) -> Unit
): WeightedUserUi {
  val user = weightedUser.user
  return WeightedUserUi(
      soundCloudUserId = user.soundCloudUserId,
      username = user.username,
      permalink = user.permalink,
      followersCountString = user.followersCount
          .let {
            FormattableText.FormattablePlural(
                pluralsId = R.plurals.X_followers,
                quantity = it,
                args = NUMBER_FORMAT.format(user.followersCount)
            )
          },
      trackCount = user.trackCount
          .let {
            FormattableText.FormattablePlural(
                pluralsId = R.plurals.X_tracks,
                quantity = it,
                args = NUMBER_FORMAT.format(user.trackCount)
            )
          },
      avatarUrl = user.avatarUrl,
      hasBeenFollow = user.hasBeenFollow,
      onFollowClick = onFollowClick,
      onCardClick = onProfileClick
  )
}
