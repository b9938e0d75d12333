/*
 * Holds the app's dependency module and the constructor functions its definitions call.
 * ModuleDefinitions.INSTANCE builds the module once. Each definition class in this package fetches
 * its dependencies from a scope and passes them to one provide method here. Every provide method
 * except provideCookieManager builds a new object on each call, so nothing is shared between
 * calls.
 */
package app.di;

import android.content.SharedPreferences;
import android.webkit.CookieManager;

import analytics.wrapper.AnalyticsWrapper;

import app.di2.TokenUseCase;

import app.me.MeRepository;

import app.session.FetchTokenUseCase;
import app.session.GetMeUseCase;
import app.session.LoginStateChecker;
import app.session.LoginUseCase;
import app.session.LogoutUseCase;

import app.soundcloud.SoundCloudRepository;

import com.google.gson.Gson;

import fr.rallato.scfinder.login.ui.LoginViewModel;

import uc.b_2;

import za.l_2;

public abstract class DiModules {
  /**
   * Built once when the class initializes, by passing ModuleDefinitions.INSTANCE to b_2.b along
   * with false, 1 and null. getAppModule returns this same object on every call.
   */
  private static final pc.a_2 appModule = b_2.b(false, ModuleDefinitions.INSTANCE, 1, null);

  public static final pc.a_2 getAppModule() {
    return appModule;
  }

  /**
   * CookieManager.getInstance() returns the process-wide platform cookie store. Every call
   * therefore hands out the same object rather than a new one.
   */
  public static final CookieManager provideCookieManager() {
    CookieManager cookieManager = CookieManager.getInstance();
    l_2.e(cookieManager, "getInstance()");
    return cookieManager;
  }

  public static final FetchTokenUseCase provideFetchTokenUseCase(
          SoundCloudRepository soundCloudRepository) {
    l_2.f(soundCloudRepository, "soundCloudRepository");
    return new FetchTokenUseCase(soundCloudRepository);
  }

  /**
   * GetMeUseCase is itself an input to provideLoginUseCase and provideSessionRepository, so
   * changing its constructor affects both of those definitions.
   */
  public static final GetMeUseCase provideGetMeUseCase(
          LoginStateChecker isLoggedInUseCase,
          SoundCloudRepository soundCloudRepository,
          MeRepository meRepository) {
    l_2.f(isLoggedInUseCase, "isLoggedInUseCase");
    l_2.f(soundCloudRepository, "soundCloudRepository");
    l_2.f(meRepository, "meRepository");
    return new GetMeUseCase(isLoggedInUseCase, soundCloudRepository, meRepository);
  }

  public static final LoginStateChecker provideIsLoggedInUseCase(TokenUseCase tokenUseCase) {
    l_2.f(tokenUseCase, "tokenUseCase");
    return new LoginStateChecker(tokenUseCase);
  }

  public static final LoginViewModel provideLoginViewModel(
          LoginUseCase loginUseCase, AnalyticsWrapper analyticsWrapper) {
    l_2.f(loginUseCase, "loginUseCase");
    l_2.f(analyticsWrapper, "analyticsWrapper");
    return new LoginViewModel(loginUseCase, analyticsWrapper);
  }

  public static final LoginUseCase provideLoginUseCase(
          TokenUseCase tokenUseCase,
          GetMeUseCase getMeUseCase,
          AnalyticsWrapper analyticsWrapper,
          FetchTokenUseCase fetchTokenUseCase) {
    l_2.f(tokenUseCase, "tokenUseCase");
    l_2.f(getMeUseCase, "getMeUseCase");
    l_2.f(analyticsWrapper, "analyticsWrapper");
    l_2.f(fetchTokenUseCase, "fetchTokenUseCase");
    return new LoginUseCase(tokenUseCase, getMeUseCase, analyticsWrapper, fetchTokenUseCase);
  }

  /**
   * Builds a LogoutUseCase. SessionRepositoryDefinition calls it and ModuleDefinitions registers
   * the result under LogoutUseCase.class.
   */
  public static final LogoutUseCase provideSessionRepository(
          TokenUseCase tokenUseCase,
          GetMeUseCase getMeUseCase,
          CookieManager cookieManager,
          AnalyticsWrapper analyticsWrapper) {
    l_2.f(tokenUseCase, "tokenUseCase");
    l_2.f(getMeUseCase, "getMeUseCase");
    l_2.f(cookieManager, "cookieManager");
    l_2.f(analyticsWrapper, "analyticsWrapper");
    return new LogoutUseCase(tokenUseCase, getMeUseCase, cookieManager, analyticsWrapper);
  }

  public static final MeRepository provideMeRepository(
          SharedPreferences sharedPreferences, Gson gson) {
    l_2.f(sharedPreferences, "sharedPreferences");
    l_2.f(gson, "gson");
    return new MeRepository(sharedPreferences, gson);
  }
}
