package fr.rallato.scfinder.search.usecase.model;

import v8.FollowType;

import za.Intrinsics;

/**
 * Keeps the follow type given for the first user; getFirstUserFollowType returns it unchanged.
 */
public final class NoFirstStepUserException extends Exception {

  private final FollowType firstUserFollowType;

  public NoFirstStepUserException(FollowType followType) {
    super("No first step user");
    Intrinsics.f(followType, "firstUserFollowType");
    this.firstUserFollowType = followType;
  }

  public final FollowType getFirstUserFollowType() {
    return this.firstUserFollowType;
  }
}
