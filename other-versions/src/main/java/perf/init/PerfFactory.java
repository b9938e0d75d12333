/*
 * Provider of e_2 instances built from seven other providers. Either the constructor or the static
 * create stores the seven providers. Each get call asks every provider for a value, casts it to
 * its Firebase type, and passes the values to createPerfInstance, which calls the e_2 constructor.
 * Nothing is cached, so each get builds a new e_2.
 */
package perf.init;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import perf.init.e_2;

public final class PerfFactory implements la.a_2 {
  private final la.a_2 appProvider;

  private final la.a_2 logProvider;

  private final la.a_2 transportProvider;

  private final la.a_2 remoteProvider;

  private final la.a_2 perfConfigProvider;

  private final la.a_2 configManagerProvider;

  private final la.a_2 sessionManagerProvider;

  public PerfFactory(
      la.a_2 appProvider,
      la.a_2 transportProvider,
      la.a_2 remoteProvider,
      la.a_2 logProvider,
      la.a_2 configManagerProvider,
      la.a_2 perfConfigProvider,
      la.a_2 sessionManagerProvider) {
    // The parameters run app, transport, remote, log, config manager, perf config, session
    // manager, which differs from the field order. Callers must follow the parameter list.
    // Transport and log both become x6.b_2, so swapping them is not caught by the casts in get.
    this.appProvider = appProvider;
    this.transportProvider = transportProvider;
    this.remoteProvider = remoteProvider;
    this.logProvider = logProvider;
    this.configManagerProvider = configManagerProvider;
    this.perfConfigProvider = perfConfigProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static PerfFactory create(
      la.a_2 appProvider,
      la.a_2 transportProvider,
      la.a_2 remoteProvider,
      la.a_2 logProvider,
      la.a_2 configManagerProvider,
      la.a_2 perfConfigProvider,
      la.a_2 sessionManagerProvider) {
    return new PerfFactory(
        appProvider,
        transportProvider,
        remoteProvider,
        logProvider,
        configManagerProvider,
        perfConfigProvider,
        sessionManagerProvider);
  }

  public static e_2 createPerfInstance(
      com.google.firebase.e_2 firebaseApp,
      x6.b_2 transportFactoryProvider,
      y6.e_2 remoteConfigManager,
      x6.b_2 logTransportFactory,
      RemoteConfigManager configManager,
      com.google.firebase.perf.config.a_2 perfConfig,
      SessionManager sessionManager) {
    return new e_2(
        firebaseApp,
        transportFactoryProvider,
        remoteConfigManager,
        logTransportFactory,
        configManager,
        perfConfig,
        sessionManager);
  }

  @Override
  public e_2 get() {
    // Arguments are evaluated left to right, so providers are queried in parameter order. A
    // provider yielding the wrong type throws ClassCastException before e_2 is built.
    return createPerfInstance(
        (com.google.firebase.e_2) appProvider.get(),
        (x6.b_2) transportProvider.get(),
        (y6.e_2) remoteProvider.get(),
        (x6.b_2) logProvider.get(),
        (RemoteConfigManager) configManagerProvider.get(),
        (com.google.firebase.perf.config.a_2) perfConfigProvider.get(),
        (SessionManager) sessionManagerProvider.get());
  }
}
