/*
 * Definition producing a GetMeUseCase. Its k method casts its arguments and calls create, which
 * looks up three dependencies by class token and passes them, in constructor order, to
 * DiModules.provideGetMeUseCase.
 */
package app.di;

import app.me.MeRepository;

import app.session.GetMeUseCase;
import app.session.LoginStateChecker;

import app.soundcloud.SoundCloudRepository;

import ya.p_2;

import za.l_2;
import za.m_2;
import za.w_2;

final class GetMeUseCaseDefinition extends m_2 implements p_2 {
  public static final GetMeUseCaseDefinition INSTANCE = new GetMeUseCaseDefinition();

  GetMeUseCaseDefinition() {
    super(2);
  }

  public final GetMeUseCase create(tc.a_2 scope, qc.a_2 params) {
    l_2.f(scope, "$this$factory");
    l_2.f(params, "it");
    // The lookups run left to right and each result is cast, so an object of the wrong type fails
    // here with ClassCastException.
    return DiModules.provideGetMeUseCase(
        (LoginStateChecker) scope.f(w_2.b(LoginStateChecker.class), null, null),
        (SoundCloudRepository) scope.f(w_2.b(SoundCloudRepository.class), null, null),
        (MeRepository) scope.f(w_2.b(MeRepository.class), null, null));
  }

  @Override
  public Object k(Object p1, Object p2) {
    return create((tc.a_2) p1, (qc.a_2) p2);
  }
}
