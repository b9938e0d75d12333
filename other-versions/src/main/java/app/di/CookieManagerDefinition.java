/*
 * A two-argument definition shared as INSTANCE. Its k method casts its arguments and calls create,
 * which returns DiModules.provideCookieManager() and otherwise never uses the scope or params.
 */
package app.di;

import android.webkit.CookieManager;

import ya.p_2;

import za.l_2;
import za.m_2;

final class CookieManagerDefinition extends m_2 implements p_2 {
  public static final CookieManagerDefinition INSTANCE = new CookieManagerDefinition();

  CookieManagerDefinition() {
    super(2);
  }

  public final CookieManager create(tc.a_2 scope, qc.a_2 params) {
    l_2.f(scope, "$this$factory");
    l_2.f(params, "it");
    return DiModules.provideCookieManager();
  }

  @Override
  public Object k(Object p1, Object p2) {
    return create((tc.a_2) p1, (qc.a_2) p2);
  }
}
