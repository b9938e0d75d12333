/*
 * Performs setup entirely in its constructor, in sequence. It prepares the config resolver and the
 * e7.a_2 object with the app context and registers PerfInitCallback on the latter. It optionally
 * schedules app-start work and subscribes to app state changes. Finally, it starts gauge
 * collection.
 */
package perf.init;

import android.content.Context;

import com.google.firebase.l_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

import q7.k_2;

public class PerfInitializer {
  public PerfInitializer(
      com.google.firebase.e_2 app, k_2 appStateMonitor, l_2 startupProvider, Executor executor) {
    Context context = app.j();
    com.google.firebase.perf.config.a_2 configResolver = com.google.firebase.perf.config.a_2.g();
    configResolver.O(context);
    e7.a_2 gaugeManager = e7.a_2.b();
    gaugeManager.h(context);
    e7.a_2.a_3 callback = new PerfInitCallback();
    gaugeManager.i(callback);
    // With a non-null startupProvider, the AppStartTrace gets the context and its c_2 task runs on
    // the executor. With a null provider, this step is skipped and the executor is never used.
    if (startupProvider != null) {
      AppStartTrace firstInstance = AppStartTrace.n();
      firstInstance.x(context);
      executor.execute(new AppStartTrace.c_2(firstInstance));
    }
    appStateMonitor.c(
        new r7.b_2() {
          @Override
          public r7.b_2.a_2 a() {
            return r7.b_2.a_2.PERFORMANCE;
          }

          @Override
          public boolean b() {
            return false;
          }

          @Override
          public void c(r7.b_2.b_3 appState) {
            // On each state change, an l7.a_2 built from the state's a() value replaces the
            // SessionManager's perf session.
            l7.a_2 perfSession = l7.a_2.c(appState.a());
            SessionManager.getInstance().updatePerfSession(perfSession);
          }
        });
    SessionManager.getInstance().initializeGaugeCollection();
  }
}
