/*
 * Definition producing a LoginUseCase. Its k method casts its two untyped arguments and delegates
 * to create, which looks up four dependencies from the scope and passes them to
 * DiModules.provideLoginUseCase.
 */
package app.di;

import analytics.wrapper.AnalyticsWrapper;

import app.di2.TokenUseCase;

import app.session.FetchTokenUseCase;
import app.session.GetMeUseCase;
import app.session.LoginUseCase;

import ya.p_2;

import za.l_2;
import za.m_2;
import za.w_2;

final class LoginUseCaseDefinition extends m_2 implements p_2 {
  public static final LoginUseCaseDefinition INSTANCE = new LoginUseCaseDefinition();

  LoginUseCaseDefinition() {
    super(2);
  }

  public final LoginUseCase create(tc.a_2 scope, qc.a_2 params) {
    l_2.f(scope, "$this$factory");
    l_2.f(params, "it");
    // The lookup order matches the provider's parameters: token use case, GetMeUseCase, analytics,
    // fetch-token use case. Each result is cast to its type, so a lookup returning the wrong type
    // fails at runtime.
    return DiModules.provideLoginUseCase(
        (TokenUseCase) scope.f(w_2.b(TokenUseCase.class), null, null),
        (GetMeUseCase) scope.f(w_2.b(GetMeUseCase.class), null, null),
        (AnalyticsWrapper) scope.f(w_2.b(AnalyticsWrapper.class), null, null),
        (FetchTokenUseCase) scope.f(w_2.b(FetchTokenUseCase.class), null, null));
  }

  @Override
  public Object k(Object p1, Object p2) {
    return create((tc.a_2) p1, (qc.a_2) p2);
  }
}
