/*
 * Lookup that yields an object from get with no arguments and exposes its Scoped definition.
 */
package app.service;

import ya.a_2;

public interface Provider extends Lookup, a_2 {
   app.service.Provider.Scoped getScoped();

   Object get();

   public interface Scoped extends Definition, a_2 {
   }
}
