/*
 * Logs the user out in a fixed order: it records an analytics event, drops the analytics user,
 * clears stored token and profile state, then clears cookies and waits for the callback.
 */
package app.session;

import android.webkit.CookieManager;

import analytics.wrapper.AnalyticsWrapper;

import app.di2.TokenUseCase;
import app.extensions.AnalyticsExtensions;
import app.extensions.CookieManagerExtensions;

import ma.s_2;

import qa.d_2;
import qa.i_2;

import ra.b_2;

import sa.h_2;

import za.l_2;

public final class LogoutUseCase {
   private final TokenUseCase tokenUseCase;
   private final GetMeUseCase meUseCase;
   private final CookieManager cookieManager;
   private final AnalyticsWrapper analyticsWrapper;

   public LogoutUseCase(TokenUseCase tokenUseCase, GetMeUseCase meUseCase, CookieManager cookieManager, AnalyticsWrapper analyticsWrapper) {
      l_2.f(tokenUseCase, "tokenUseCase");
      l_2.f(meUseCase, "meUseCase");
      l_2.f(cookieManager, "cookieManager");
      l_2.f(analyticsWrapper, "analyticsWrapper");
      this.tokenUseCase = tokenUseCase;
      this.meUseCase = meUseCase;
      this.cookieManager = cookieManager;
      this.analyticsWrapper = analyticsWrapper;
   }

   public final Object logout(d_2 $completion) {
      AnalyticsWrapper.logEvent$default(this.analyticsWrapper, "login_logout", null, 2, null);
      AnalyticsExtensions.setUser(this.analyticsWrapper, null);
      // Local state is cleared before the cookie step, so it is already gone even if the cookie
      // callback never fires.
      this.tokenUseCase.clear();
      this.meUseCase.clear();
      // Suspends until the cookie manager reports that the cookies were cleared.
      final i_2 continuation = new i_2(b_2.c($completion));
      CookieManagerExtensions.clearCookies(this.cookieManager, new CookieClearCallback(continuation));
      Object result = continuation.a();
      if(result == b_2.d()) {
         h_2.c($completion);
      }

      // A result equal to b_2.d() is returned as is; otherwise the callback's boolean is discarded
      // and s_2.a is returned.
      return result == b_2.d()?result:s_2.a;
   }
}
