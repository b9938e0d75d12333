/*
 * Definition producing a LoginViewModel. Its k method casts its arguments and calls create, which
 * looks up a LoginUseCase and an AnalyticsWrapper by class token and passes both to
 * DiModules.provideLoginViewModel.
 */
package app.di;

import analytics.wrapper.AnalyticsWrapper;

import app.session.LoginUseCase;

import fr.rallato.scfinder.login.ui.LoginViewModel;

import ya.p_2;

import za.l_2;
import za.m_2;
import za.w_2;

final class LoginViewModelDefinition extends m_2 implements p_2 {
  public static final LoginViewModelDefinition INSTANCE = new LoginViewModelDefinition();

  LoginViewModelDefinition() {
    super(2);
  }

  public final LoginViewModel create(tc.a_2 viewModel, qc.a_2 params) {
    // The scope here is labelled "$this$viewModel" rather than "$this$factory". Even so,
    // ModuleDefinitions registers this definition with the same d_2.Factory kind as the rest.
    l_2.f(viewModel, "$this$viewModel");
    l_2.f(params, "it");
    return DiModules.provideLoginViewModel(
        (LoginUseCase) viewModel.f(w_2.b(LoginUseCase.class), null, null),
        (AnalyticsWrapper) viewModel.f(w_2.b(AnalyticsWrapper.class), null, null));
  }

  @Override
  public Object k(Object p1, Object p2) {
    return create((tc.a_2) p1, (qc.a_2) p2);
  }
}
