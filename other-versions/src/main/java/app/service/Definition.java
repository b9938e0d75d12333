/*
 * Marker interface that combines Key with c_2 and declares no members.
 */
package app.service;

import ma.c_2;

public interface Definition extends Key, c_2 {
}
