/*
 * Marker interface that narrows Key without adding members.
 */
package app.service;

public interface Lookup extends Key {
}
