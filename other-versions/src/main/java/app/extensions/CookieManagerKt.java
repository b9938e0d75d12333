/*
 * Clears all WebView cookies and can report the outcome through a Function1. With no callback,
 * null is passed to removeAllCookies; otherwise the Boolean result is forwarded unchanged to the
 * function.
 */
package app.extensions;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import functions.Function1;

import internal.Intrinsics;

public abstract class CookieManagerKt {
    public static final void removeAllCookiesWithCallback(CookieManager $this$removeAllCookiesWithCallback, Function1 function1) {
        Intrinsics.checkNotNullParameter($this$removeAllCookiesWithCallback, "<this>");
        ValueCallback<Boolean> valueCallback = function1 != null ? (v1) -> removeAllCookiesWithCallback$lambda$0(function1, v1) : null;
        $this$removeAllCookiesWithCallback.removeAllCookies(valueCallback);
    }


    private static final void removeAllCookiesWithCallback$lambda$0(Function1  $tmp0, Boolean p1) {
        $tmp0.invoke(p1);
    }
}
