/*
 * Factory definition shared through INSTANCE. Its k method casts its two untyped arguments and
 * calls create. create fetches a SoundCloudRepository by passing the class token from w_2.b to the
 * scope's f, then hands it to DiModules.provideFetchTokenUseCase.
 */
package app.di;

import app.session.FetchTokenUseCase;

import app.soundcloud.SoundCloudRepository;

import ya.p_2;

import za.l_2;
import za.m_2;
import za.w_2;

final class FetchTokenUseCaseDefinition extends m_2 implements p_2 {
  public static final FetchTokenUseCaseDefinition INSTANCE = new FetchTokenUseCaseDefinition();

  FetchTokenUseCaseDefinition() {
    super(2);
  }

  public final FetchTokenUseCase create(tc.a_2 scope, qc.a_2 params) {
    l_2.f(scope, "$this$factory");
    l_2.f(params, "it");
    return DiModules.provideFetchTokenUseCase(
        (SoundCloudRepository) scope.f(w_2.b(SoundCloudRepository.class), null, null));
  }

  @Override
  public Object k(Object p1, Object p2) {
    return create((tc.a_2) p1, (qc.a_2) p2);
  }
}
