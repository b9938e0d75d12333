/*
 * Reacts to the end of a connect attempt on a ClientSession: a cancellation is reported as
 * CANCELLED, and an error either marks the session with a flag for retry or is reported and passed
 * to notifyFailed.
 */
package app.client;

import android.os.Bundle;

import connection.ConnectError;

public final class ConnectCallback extends BaseConnectCallback {
   final ClientSession session;

   public ConnectCallback(ClientSession session, int code, Bundle bundle) {
      super(session, code, null);
      this.session = session;
   }

   @Override
   protected final boolean onCancelled() {
      this.session.errorReporter.report(ConnectError.CANCELLED);
      return true;
   }

   @Override
   protected final void onError(ConnectError error) {
      ClientSession client = this.session;
      // Both checks must pass to take the retry path; otherwise the error is reported before the
      // session is told it failed.
      if (client.isActive() && ClientSession.canRetry(client)) {
         ClientSession.setFlag(client, 16);
      } else {
         client.errorReporter.report(error);
         client.notifyFailed(error);
      }
   }
}
