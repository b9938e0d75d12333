/*
 * Checked exception with the fixed message "No first step user" that also carries the follow type
 * of the first user.
 */
package fr.rallato.scfinder.search.usecase.model;

import fr.rallato.scfinder.core.FollowType;

import kotlin.jvm.internal.Intrinsics;

public final class NoFirstStepUserException extends Exception {

  private final FollowType firstUserFollowType;

  public NoFirstStepUserException(FollowType followType) {
    super("No first step user");
    // The check runs after super, so a null follow type fails here and no instance is returned.
    Intrinsics.checkNotNullParameter(followType, "firstUserFollowType");
    this.firstUserFollowType = followType;
  }

  public final FollowType getFirstUserFollowType() {
    return this.firstUserFollowType;
  }
}
