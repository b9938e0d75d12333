/*
 * Disables the view on click and re-enables it once the returned job finishes, fails or is
 * cancelled.
 */
package fr.rallato.scfinder.core.extensions

import android.view.View

import kotlinx.coroutines.Job

fun View.setJobClickListener(singleClickBlock: () -> Job) {
    setOnClickListener {
        isEnabled = false
        singleClickBlock.invoke()
            .invokeOnCompletion { isEnabled = true }
    }
}
