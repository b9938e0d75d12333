/*
 * Checked exception that carries the login URL as its message; the URL must not be null.
 */
package fr.rallato.scfinder.login.error;

import kotlin.jvm.internal.Intrinsics;

public final class NoAccessTokenOnLoginException extends Exception {

    public NoAccessTokenOnLoginException(String url) {
        super(url);
        Intrinsics.checkNotNullParameter(url, "url");
    }
}
