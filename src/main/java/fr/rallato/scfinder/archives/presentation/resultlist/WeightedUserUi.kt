/*
 * Holds what one result card shows, with counts already formatted, plus its callbacks.
 * `onFollowClick` returns the follow request's `Job`, or null, and the card uses it to disable its
 * button.
 */
package fr.rallato.scfinder.archives.presentation.resultlist

import fr.rallato.scfinder.core.FormattableText

import kotlinx.coroutines.Job

data class WeightedUserUi(
  val soundCloudUserId: String,
  val username: String,
  val permalink: String,
  val followersCountString: FormattableText.FormattablePlural,
  val trackCount: FormattableText.FormattablePlural,
  val avatarUrl: String?,
  val hasBeenFollow: Boolean,
  val onFollowClick: (WeightedUserUi) -> Job?,
  val onCardClick: (WeightedUserUi) -> Unit,
)
