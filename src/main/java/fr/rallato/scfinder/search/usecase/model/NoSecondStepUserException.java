/*
 * Checked exception with the fixed message "No second step user" and no other data.
 */
package fr.rallato.scfinder.search.usecase.model;

public final class NoSecondStepUserException extends Exception {

  public NoSecondStepUserException() {
    super("No second step user");
  }

}
