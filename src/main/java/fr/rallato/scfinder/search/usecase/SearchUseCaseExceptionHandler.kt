/*
 * Handles uncaught coroutine exceptions by printing their stack trace, without rethrowing them.
 */
package fr.rallato.scfinder.search.usecase

import kotlinx.coroutines.CoroutineExceptionHandler

val searchUseCaseErrorHandler = CoroutineExceptionHandler { _, throwable ->
    throwable.printStackTrace()
}
