/*
 * Supplies the SoundCloud API service and repository to a module registry. provideApiService
 * creates the service interface from the given f0_2 instance, and provideRepository wraps a
 * service in a new SoundCloudRepository. The definition classes call these methods.
 */
package app.soundcloud2;

import ad.f0_2;

import api.SoundCloudApiService;

import app.soundcloud.SoundCloudRepository;

import uc.b_2;

import za.l_2;

public abstract class ApiModule {
   /**
    * Built once when the class initializes, so every getModule call returns the same object.
    */
   private static final pc.a_2 MODULE = b_2.b(false, ModuleDefinition.INSTANCE, 1, null);

   private static final SoundCloudApiService createApiService(f0_2 retrofit) {
      Object service = retrofit.b(SoundCloudApiService.class);
      l_2.e(service, "retrofit.create(SoundCloudApiService::class.java)");
      return (SoundCloudApiService)service;
   }

   private static final SoundCloudRepository createRepository(SoundCloudApiService apiService) {
      return new SoundCloudRepository(apiService);
   }

   public static final SoundCloudApiService provideApiService(f0_2 retrofit) {
      return createApiService(retrofit);
   }

   public static final SoundCloudRepository provideRepository(SoundCloudApiService apiService) {
      return createRepository(apiService);
   }

   public static final pc.a_2 getModule() {
      return MODULE;
   }
}
