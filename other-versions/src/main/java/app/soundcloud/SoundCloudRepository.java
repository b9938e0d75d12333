/*
 * Wraps SoundCloudApiService calls for token exchange and revocation, sign-out, the current user's
 * data, and paged tracks and favorites. Each method forwards its d_2 to the service;
 * exchangeAuthCode adds the fixed grant type and client settings from SoundCloudConfig.
 */
package app.soundcloud;

import api.SoundCloudApiService;
import app.config.SoundCloudConfig;

import ma.s_2;

import qa.d_2;

import ra.b_2;

import za.g_2;
import za.l_2;

public final class SoundCloudRepository {
   public static final Companion Companion = new Companion(null);
   private final SoundCloudApiService apiService;

   public SoundCloudRepository(SoundCloudApiService soundCloudApiService) {
      l_2.f(soundCloudApiService, "soundCloudApiService");
      this.apiService = soundCloudApiService;
   }

   public final Object exchangeAuthCode(String code, d_2 $completion) {
      SoundCloudApiService service = this.apiService;
      String authCode = code;
      // Only authorization-code exchange is built here; client id, secret and redirect URI are
      // read from SoundCloudConfig on every call rather than held.
      String grantType = "authorization_code";
      String clientId = SoundCloudConfig.clientId();
      String clientSecret = SoundCloudConfig.clientSecret();
      String redirectUri = SoundCloudConfig.redirectUri();
      return service.exchangeAuthCode(authCode, grantType, clientId, clientSecret, redirectUri, $completion);
   }

   public final Object revokeToken(String token, d_2 $completion) {
      Object result = this.apiService.revokeToken(token, $completion);
      // A result equal to b_2.d() passes through; any other service result is discarded and s_2.a
      // returned, so callers get no response body.
      return result == b_2.d()?result:s_2.a;
   }

   public final Object signOut(String token, d_2 $completion) {
      Object result = this.apiService.signOut(token, $completion);
      // Same rule as revokeToken: only the b_2.d() marker passes through unchanged.
      return result == b_2.d()?result:s_2.a;
   }

   public final Object fetchCurrentUser(d_2 $completion) {
      return this.apiService.fetchCurrentUser($completion);
   }

   public final Object fetchUserInfo(d_2 $completion) {
      return this.apiService.fetchUserInfo($completion);
   }

   public final Object getUserTracks(String userId, String cursor, int limit, d_2 $completion) {
      // limit goes through sa.b_2.b before reaching the service; userId and cursor are passed
      // unchanged.
      return this.apiService.getUserTracks(userId, cursor, sa.b_2.b(limit), $completion);
   }

   // Applies the default page size of 20 when the limit argument was omitted.
   public static Object getUserTracks$default(SoundCloudRepository repository, String userId, String cursor, int limit, d_2 completion, int mask, Object marker) {
      // Only bit 4 of mask is checked; when it is set, any passed limit, even 0, is replaced, and
      // marker is never read.
      if((mask & 4) != 0) {
         limit = 20;
      }

      return repository.getUserTracks(userId, cursor, limit, completion);
   }

   public final Object getUserFavorites(String userId, String cursor, int limit, d_2 $completion) {
      return this.apiService.getUserFavorites(userId, cursor, sa.b_2.b(limit), $completion);
   }

   // Applies the default page size of 20 when the limit argument was omitted.
   public static Object getUserFavorites$default(SoundCloudRepository repository, String userId, String cursor, int limit, d_2 completion, int mask, Object marker) {
      // Same mask rule as getUserTracks$default.
      if((mask & 4) != 0) {
         limit = 20;
      }

      return repository.getUserFavorites(userId, cursor, limit, completion);
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The g_2 argument is ignored; this only delegates to the private constructor.
       */
      public Companion(g_2 marker) {
         this();
      }
   }
}
