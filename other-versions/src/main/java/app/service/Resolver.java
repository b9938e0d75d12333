/*
 * Lookup that computes a result from two arguments and exposes its Binding definition.
 */
package app.service;

import ya.p_2;

public interface Resolver extends Lookup, p_2 {
   app.service.Resolver.Binding getBinding();

   Object resolve(Object first, Object second);

   public interface Binding extends Definition, p_2 {
   }
}
