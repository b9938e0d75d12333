/*
 * Definition producing a LogoutUseCase, which ModuleDefinitions registers under that type. Its k
 * method casts its arguments and calls create, which looks up four dependencies from the scope and
 * passes them to DiModules.provideSessionRepository.
 */
package app.di;

import android.webkit.CookieManager;

import analytics.wrapper.AnalyticsWrapper;

import app.di2.TokenUseCase;

import app.session.GetMeUseCase;
import app.session.LogoutUseCase;

import ya.p_2;

import za.l_2;
import za.m_2;
import za.w_2;

final class SessionRepositoryDefinition extends m_2 implements p_2 {
  public static final SessionRepositoryDefinition INSTANCE = new SessionRepositoryDefinition();

  SessionRepositoryDefinition() {
    super(2);
  }

  public final LogoutUseCase create(tc.a_2 scope, qc.a_2 params) {
    l_2.f(scope, "$this$factory");
    l_2.f(params, "it");
    // The CookieManager requested here uses the same class token that CookieManagerDefinition is
    // registered under.
    return DiModules.provideSessionRepository(
        (TokenUseCase) scope.f(w_2.b(TokenUseCase.class), null, null),
        (GetMeUseCase) scope.f(w_2.b(GetMeUseCase.class), null, null),
        (CookieManager) scope.f(w_2.b(CookieManager.class), null, null),
        (AnalyticsWrapper) scope.f(w_2.b(AnalyticsWrapper.class), null, null));
  }

  @Override
  public Object k(Object p1, Object p2) {
    return create((tc.a_2) p1, (qc.a_2) p2);
  }
}
