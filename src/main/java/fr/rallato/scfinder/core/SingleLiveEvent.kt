package fr.rallato.scfinder.core

import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 *
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set on each setValue and cleared by the first delivery, so a value reaches at most one
     * observer.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Every wrapper shares one flag, so only the first observer to see a value receives it.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(
            owner,
            object : Observer<T> {
                override fun onChanged(o: T?) {
                    // Atomic check-and-clear makes delivery happen once even if several observers
                    // race.
                    if (pending.compareAndSet(true, false)) {
                        observer.onChanged(o)
                    }
                }
            }
        )
    }

    override fun setValue(t: T?) {
        // Must be set before super.setValue, because that call delivers synchronously to active
        // observers.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    fun call() {
        // Goes through setValue, so the pending flag is set and observers receive null.
        value = null
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
