/*
 * Definition producing a LoginStateChecker. Its k method casts its arguments and calls create,
 * which fetches a TokenUseCase from the scope by class token and passes it to
 * DiModules.provideIsLoggedInUseCase.
 */
package app.di;

import app.di2.TokenUseCase;

import app.session.LoginStateChecker;

import ya.p_2;

import za.l_2;
import za.m_2;
import za.w_2;

final class IsLoggedInUseCaseDefinition extends m_2 implements p_2 {
  public static final IsLoggedInUseCaseDefinition INSTANCE = new IsLoggedInUseCaseDefinition();

  IsLoggedInUseCaseDefinition() {
    super(2);
  }

  public final LoginStateChecker create(tc.a_2 scope, qc.a_2 params) {
    l_2.f(scope, "$this$factory");
    l_2.f(params, "it");
    return DiModules.provideIsLoggedInUseCase(
        (TokenUseCase) scope.f(w_2.b(TokenUseCase.class), null, null));
  }

  @Override
  public Object k(Object p1, Object p2) {
    return create((tc.a_2) p1, (qc.a_2) p2);
  }
}
