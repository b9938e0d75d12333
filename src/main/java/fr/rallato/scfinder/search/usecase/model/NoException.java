/*
 * Checked exception with the fixed message "No exception" and no other data.
 */
package fr.rallato.scfinder.search.usecase.model;

public final class NoException extends Exception {

  public NoException() {
    super("No exception");
  }

}
