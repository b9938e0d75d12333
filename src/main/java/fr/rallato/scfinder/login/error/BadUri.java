/*
 * Checked exception whose message is the rejected URI; a null URI is refused.
 */
package fr.rallato.scfinder.login.error;

import kotlin.jvm.internal.Intrinsics;

public final class BadUri extends Exception {

    public BadUri(String uri) {
        super(uri);
        Intrinsics.checkNotNullParameter(uri, "uri");
    }
}
