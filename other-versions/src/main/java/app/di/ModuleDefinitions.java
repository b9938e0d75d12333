/*
 * Fills a module declaration with eight bean registrations, one for each definition class in this
 * package. Every registration repeats the same steps: take the definition's INSTANCE, get a
 * qualifier from the registry, build a bean with the class token and the kind d_2.Factory, wrap
 * it, and add it to the declaration. DiModules passes INSTANCE to b_2.b, and the entry point l
 * runs defineModules.
 */
package app.di;

import android.webkit.CookieManager;

import app.me.MeRepository;

import app.session.FetchTokenUseCase;
import app.session.GetMeUseCase;
import app.session.LoginStateChecker;
import app.session.LoginUseCase;
import app.session.LogoutUseCase;

import fr.rallato.scfinder.login.ui.LoginViewModel;

import java.util.List;

import ma.s_2;

import mc.d_2;
import mc.e_2;

import na.n_2;

import sc.c_2;

import ya.l_2;

import za.m_2;
import za.w_2;

final class ModuleDefinitions extends m_2 implements l_2 {
  public static final ModuleDefinitions INSTANCE = new ModuleDefinitions();

  ModuleDefinitions() {
    super(1);
  }

  // Registers every definition as a factory in the module.
  public final void defineModules(pc.a_2 moduleDeclaration) {
    za.l_2.f(moduleDeclaration, "$this$module");
    CookieManagerDefinition cookieManagerDefinition = CookieManagerDefinition.INSTANCE;
    // The registry is read once from c_2.e, and its a() is called again before each bean.
    c_2.a_2 registry = c_2.e;
    rc.c_2 cookieManagerQualifier = registry.a();
    // All eight beans reuse this same kind value.
    d_2 kind = d_2.Factory;
    List cookieManagerSecondaryTypes = n_2.h();
    // mc.a_2 takes its arguments in this order: qualifier, registered class token, null,
    // definition, kind, list. The token uses the same w_2.b(...) form that definitions pass to
    // scope.f; for example, CookieManager.class is used both here and in
    // SessionRepositoryDefinition.
    mc.a_2 cookieManagerBean =
        new mc.a_2(cookieManagerQualifier, w_2.b(CookieManager.class), null,
            cookieManagerDefinition, kind, cookieManagerSecondaryTypes);
    // Each bean is wrapped in nc.a_2 and handed to the declaration's f. It is then paired with the
    // declaration in an e_2 whose reference is dropped. These three steps recur for every bean.
    nc.a_2 cookieManagerFactory = new nc.a_2(cookieManagerBean);
    moduleDeclaration.f(cookieManagerFactory);
    new e_2(moduleDeclaration, cookieManagerFactory);
    FetchTokenUseCaseDefinition fetchTokenDefinition = FetchTokenUseCaseDefinition.INSTANCE;
    rc.c_2 fetchTokenQualifier = registry.a();
    List fetchTokenSecondaryTypes = n_2.h();
    mc.a_2 fetchTokenBean =
        new mc.a_2(fetchTokenQualifier, w_2.b(FetchTokenUseCase.class), null,
            fetchTokenDefinition, kind, fetchTokenSecondaryTypes);
    nc.a_2 fetchTokenFactory = new nc.a_2(fetchTokenBean);
    moduleDeclaration.f(fetchTokenFactory);
    new e_2(moduleDeclaration, fetchTokenFactory);
    LoginUseCaseDefinition loginDefinition = LoginUseCaseDefinition.INSTANCE;
    rc.c_2 loginQualifier = registry.a();
    List loginSecondaryTypes = n_2.h();
    mc.a_2 loginBean =
        new mc.a_2(loginQualifier, w_2.b(LoginUseCase.class), null,
            loginDefinition, kind, loginSecondaryTypes);
    nc.a_2 loginFactory = new nc.a_2(loginBean);
    moduleDeclaration.f(loginFactory);
    new e_2(moduleDeclaration, loginFactory);
    // Built from SessionRepositoryDefinition but registered under LogoutUseCase.class, the type
    // that definition's create returns.
    SessionRepositoryDefinition logoutDefinition = SessionRepositoryDefinition.INSTANCE;
    rc.c_2 logoutQualifier = registry.a();
    List logoutSecondaryTypes = n_2.h();
    mc.a_2 logoutBean =
        new mc.a_2(logoutQualifier, w_2.b(LogoutUseCase.class), null,
            logoutDefinition, kind, logoutSecondaryTypes);
    nc.a_2 logoutFactory = new nc.a_2(logoutBean);
    moduleDeclaration.f(logoutFactory);
    new e_2(moduleDeclaration, logoutFactory);
    GetMeUseCaseDefinition getMeDefinition = GetMeUseCaseDefinition.INSTANCE;
    rc.c_2 getMeQualifier = registry.a();
    List getMeSecondaryTypes = n_2.h();
    mc.a_2 getMeBean =
        new mc.a_2(getMeQualifier, w_2.b(GetMeUseCase.class), null,
            getMeDefinition, kind, getMeSecondaryTypes);
    nc.a_2 getMeFactory = new nc.a_2(getMeBean);
    moduleDeclaration.f(getMeFactory);
    new e_2(moduleDeclaration, getMeFactory);
    MeRepositoryDefinition meRepositoryDefinition = MeRepositoryDefinition.INSTANCE;
    rc.c_2 meRepositoryQualifier = registry.a();
    List meRepositorySecondaryTypes = n_2.h();
    mc.a_2 meRepositoryBean =
        new mc.a_2(meRepositoryQualifier, w_2.b(MeRepository.class), null,
            meRepositoryDefinition, kind, meRepositorySecondaryTypes);
    nc.a_2 meRepositoryFactory = new nc.a_2(meRepositoryBean);
    moduleDeclaration.f(meRepositoryFactory);
    new e_2(moduleDeclaration, meRepositoryFactory);
    // Registered under LoginStateChecker.class, which is the type GetMeUseCaseDefinition requests.
    IsLoggedInUseCaseDefinition isLoggedInDefinition = IsLoggedInUseCaseDefinition.INSTANCE;
    rc.c_2 isLoggedInQualifier = registry.a();
    List isLoggedInSecondaryTypes = n_2.h();
    mc.a_2 isLoggedInBean =
        new mc.a_2(isLoggedInQualifier, w_2.b(LoginStateChecker.class), null,
            isLoggedInDefinition, kind, isLoggedInSecondaryTypes);
    nc.a_2 isLoggedInFactory = new nc.a_2(isLoggedInBean);
    moduleDeclaration.f(isLoggedInFactory);
    new e_2(moduleDeclaration, isLoggedInFactory);
    LoginViewModelDefinition viewModelDefinition = LoginViewModelDefinition.INSTANCE;
    rc.c_2 viewModelQualifier = registry.a();
    List viewModelSecondaryTypes = n_2.h();
    mc.a_2 viewModelBean =
        new mc.a_2(viewModelQualifier, w_2.b(LoginViewModel.class), null,
            viewModelDefinition, kind, viewModelSecondaryTypes);
    nc.a_2 viewModelFactory = new nc.a_2(viewModelBean);
    moduleDeclaration.f(viewModelFactory);
    new e_2(moduleDeclaration, viewModelFactory);
  }

  @Override
  public Object l(Object p1) {
    // An argument of any other type fails with ClassCastException before any bean is added. s_2.a
    // is returned as the result.
    defineModules((pc.a_2) p1);
    return s_2.a;
  }
}
