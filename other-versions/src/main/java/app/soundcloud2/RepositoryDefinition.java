/*
 * Factory that ModuleDefinition registers for SoundCloudRepository. k casts its scope and
 * parameters and calls create, which fetches a SoundCloudApiService from the scope and hands it to
 * ApiModule.provideRepository. It relies on the API service being resolvable in that scope.
 */
package app.soundcloud2;

import api.SoundCloudApiService;

import app.soundcloud.SoundCloudRepository;

import ya.p_2;

import za.l_2;
import za.m_2;
import za.w_2;

final class RepositoryDefinition extends m_2 implements p_2 {
   public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

   RepositoryDefinition() {
      super(2);
   }

   public final SoundCloudRepository create(tc.a_2 $this$single, qc.a_2 it) {
      l_2.f($this$single, "$this$single");
      l_2.f(it, "it");
      return ApiModule.provideRepository((SoundCloudApiService)$this$single.f(w_2.b(SoundCloudApiService.class), null, null));
   }

   @Override
   public Object k(Object scope, Object parameters) {
      return this.create((tc.a_2)scope, (qc.a_2)parameters);
   }
}
