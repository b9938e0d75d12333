/*
 * LiveData helpers: observeWithLifecycle attaches a lifecycle-bound observer that drops null
 * values. mirrorLiveData returns an EventLiveData that copies each value a source emits. The
 * mirror forwards through a local Function1 wrapped in ObserverFunctionAdapter, which gives
 * addSource the Observer it takes.
 */
package app.extensions;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import base.Unit;

import functions.Function1;

import livedata.EventLiveData;

import internal.Intrinsics;
import internal.Lambda;

public abstract class LiveDataKt {
    public static final void observeWithLifecycle(LiveData $this$observeWithLifecycle, LifecycleOwner owner, Function1 function1) {
        Intrinsics.checkNotNullParameter($this$observeWithLifecycle, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(function1, "observer");
        $this$observeWithLifecycle.observe(owner, (v1) -> observeWithLifecycle$lambda$0(function1, v1));
    }

    private static final void observeWithLifecycle$lambda$0(Function1 observer, Object data) {
        Intrinsics.checkNotNullParameter(observer, "$observer");
        // Null emissions are skipped, so the observer only ever receives non-null values.
        if (data != null) {
            observer.invoke(data);
        }
    }

    public static final LiveData mirrorLiveData(LiveData $this$mirrorLiveData) {
        EventLiveData mirror;
        Intrinsics.checkNotNullParameter($this$mirrorLiveData, "<this>");
        mirror = new EventLiveData();
        final class Forwarder extends Lambda implements Function1 {
            Forwarder() {
                super(1);
            }

            /**
             * Copies the value into the mirror as is, nulls included, unlike observeWithLifecycle.
             */
            public final void forward(Object value) {
                mirror.setValue(value);
            }

            @Override  // functions.Function1
            public Object invoke(Object t) {
                forward(t);
                return Unit.INSTANCE;
            }
        };
        Forwarder forwarder = new Forwarder();
        mirror.addSource($this$mirrorLiveData, new ObserverFunctionAdapter(forwarder));
        return mirror;
    }
}
