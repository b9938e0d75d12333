/*
 * Fills a module with two singleton entries, SoundCloudRepository first and then
 * SoundCloudApiService. Each entry is built from its class, its definition object and the
 * Singleton kind, then wrapped in a factory. l is the entry point called with the module; it casts
 * the module, runs define and returns s_2.a.
 */
package app.soundcloud2;

import api.SoundCloudApiService;

import app.soundcloud.SoundCloudRepository;

import ma.s_2;

import mc.d_2;

import na.n_2;

import nc.e_2;

import sc.c_2;

import ya.l_2;

import za.m_2;
import za.w_2;

final class ModuleDefinition extends m_2 implements l_2 {
   public static final ModuleDefinition INSTANCE = new ModuleDefinition();

   ModuleDefinition() {
      super(1);
   }

   public final void define(pc.a_2 $this$module) {
      za.l_2.f($this$module, "$this$module");
      RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
      rc.c_2 qualifier = c_2.e.a();
      d_2 kind = d_2.Singleton;
      // Both beans use the kind Singleton, and each takes its qualifier from c_2.e.a().
      mc.a_2 repositoryBean = new mc.a_2(qualifier, w_2.b(SoundCloudRepository.class), null, repositoryDefinition, kind, n_2.h());
      e_2 repositoryFactory = new e_2(repositoryBean);
      $this$module.f(repositoryFactory);
      // The same e() guard comes before g for the API service factory below, so the two
      // registrations follow the same steps.
      if ($this$module.e()) {
         $this$module.g(repositoryFactory);
      }

      new mc.e_2($this$module, repositoryFactory);

      ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
      qualifier = c_2.e.a();
      mc.a_2 apiServiceBean = new mc.a_2(qualifier, w_2.b(SoundCloudApiService.class), null, apiServiceDefinition, kind, n_2.h());
      e_2 apiServiceFactory = new e_2(apiServiceBean);
      $this$module.f(apiServiceFactory);
      if ($this$module.e()) {
         $this$module.g(apiServiceFactory);
      }

      // Made in the same way as the repository registration above, with ApiServiceDefinition in
      // place of RepositoryDefinition.
      new mc.e_2($this$module, apiServiceFactory);
   }

   @Override
   public Object l(Object module) {
      this.define((pc.a_2)module);
      return s_2.a;
   }
}
