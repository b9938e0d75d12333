/*
 * Checked exception with the fixed message "No internet" and no other data.
 */
package fr.rallato.scfinder.search.usecase.model;

public final class NoInternetException extends Exception {

  public NoInternetException() {
    super("No internet");
  }

}
