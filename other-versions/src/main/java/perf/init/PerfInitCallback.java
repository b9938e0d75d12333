/*
 * Callback whose a method only invokes the static e_2.c().
 */
package perf.init;

import perf.init.e_2;

public final class PerfInitCallback implements e7.a_2.a_3 {
  @Override
  public void a() {
    e_2.c();
  }
}
