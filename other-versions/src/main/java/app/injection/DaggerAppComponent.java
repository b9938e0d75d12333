/*
 * Dependency component created through its Builder from an AppModule. Construction creates one
 * provider per module factory and feeds all seven into PerfFactory, whose result becomes the
 * engine provider that getEngine reads. setModule must be called before build, because build
 * constructs the component from the stored module.
 */
package app.injection;

import di.AppModule;
import di.CacheFactory;
import di.ClientFactory;
import di.ConfigFactory;
import di.ParamsFactory;
import di.RepoFactory;
import di.SessionFactory;
import di.StoreFactory;

import la.a_2;

import perf.init.PerfEngine;
import perf.init.PerfFactory;

public final class DaggerAppComponent implements ComponentProvider {
   private a_2 cacheProvider;
   private a_2 clientProvider;
   private a_2 configProvider;
   private a_2 engineProvider;
   private a_2 paramsProvider;
   private a_2 repoProvider;
   private a_2 sessionProvider;
   private a_2 storeProvider;

   public static DaggerAppComponent.Builder builder() {
      return new DaggerAppComponent.Builder();
   }

   /**
    * The seven module providers are assigned first because the engine provider is built from them;
    * creating it earlier would hand null providers to PerfFactory.
    */
   private void initialize(AppModule module) {
      this.clientProvider = ClientFactory.create(module);
      this.cacheProvider = CacheFactory.create(module);
      this.storeProvider = StoreFactory.create(module);
      this.configProvider = ConfigFactory.create(module);
      this.repoProvider = RepoFactory.create(module);
      this.sessionProvider = SessionFactory.create(module);
      this.paramsProvider = ParamsFactory.create(module);
      // paramsProvider is cast to ParamsFactory here, so ParamsFactory.create must return a
      // ParamsFactory.
      this.engineProvider = b8.a_2.a(PerfFactory.create(this.clientProvider, this.cacheProvider, this.storeProvider, this.configProvider, this.repoProvider, this.sessionProvider, (ParamsFactory)this.paramsProvider));
   }

   @Override
   public PerfEngine getEngine() {
      // The cast relies on the engine provider chain producing a PerfEngine.
      return (PerfEngine)this.engineProvider.get();
   }

   private DaggerAppComponent(AppModule module) {
      initialize(module);
   }

   public static final class Builder {
      private AppModule module;

      /**
       * Builds from whatever module setModule stored; the Builder can only be obtained through
       * DaggerAppComponent.builder().
       */
      public ComponentProvider build() {
         b8.c_2.a(this.module, AppModule.class);
         return new DaggerAppComponent(this.module);
      }

      public DaggerAppComponent.Builder setModule(AppModule module) {
         this.module = (AppModule)b8.c_2.b(module);
         return this;
      }

      private Builder() {
      }
   }
}
