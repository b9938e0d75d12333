/*
 * Factory that ModuleDefinition registers for SoundCloudApiService. k casts its scope and
 * parameters and calls create, which looks up an f0_2 in the scope and passes it to
 * ApiModule.provideApiService.
 */
package app.soundcloud2;

import ad.f0_2;

import api.SoundCloudApiService;

import ya.p_2;

import za.l_2;
import za.m_2;
import za.w_2;

final class ApiServiceDefinition extends m_2 implements p_2 {
   public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

   ApiServiceDefinition() {
      super(2);
   }

   public final SoundCloudApiService create(tc.a_2 $this$single, qc.a_2 it) {
      l_2.f($this$single, "$this$single");
      l_2.f(it, "it");
      // Relies on an f0_2 being resolvable from this scope.
      return ApiModule.provideApiService((f0_2)$this$single.f(w_2.b(f0_2.class), null, null));
   }

   @Override
   public Object k(Object scope, Object parameters) {
      return this.create((tc.a_2)scope, (qc.a_2)parameters);
   }
}
