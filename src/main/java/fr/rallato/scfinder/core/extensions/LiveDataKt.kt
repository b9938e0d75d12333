/*
 * LiveData adapters: one forwards only non-null values to a lambda, the other re-emits a source
 * through LiveEvent so that values are not redelivered when an observer resubscribes.
 */
@file:JvmName("LiveDataKt")

package fr.rallato.scfinder.core.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.hadilq.liveevent.LiveEvent

fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, Observer {
        if (it != null) {
            observer(it)
        }
    })
}

fun <T> LiveData<T>.toSingleEvent(): LiveData<T> {
    val result = LiveEvent<T>()

    // As with MediatorLiveData, the source is observed only while the returned LiveData has active
    // observers.
    result.addSource(this, Observer<T> {
        result.value = it
    })

    return result
}
