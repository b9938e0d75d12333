/*
 * Adapts a Function1 to the lifecycle Observer interface by invoking the function with each
 * changed value. Equality and hashing delegate to the wrapped function, so two adapters around the
 * same function compare equal.
 */
package app.extensions;

import androidx.lifecycle.Observer;

import base.Function;

import functions.Function1;

import internal.FunctionBase;
import internal.Intrinsics;

final class ObserverFunctionAdapter implements Observer, FunctionBase {
    private final Function1 function;

    ObserverFunctionAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override  // internal.FunctionBase
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(Object argument) {
        this.function.invoke(argument);
    }

    /**
     * Equal only to an object that is both an Observer and a FunctionBase with an equal delegate;
     * this matches hashCode, which also uses the delegate.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof Observer && other instanceof FunctionBase ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionBase) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
