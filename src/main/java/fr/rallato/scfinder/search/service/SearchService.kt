/*
 * Runs a search in a background IntentService. Each intent launches the injected use case's
 * safeSearch with the injected strategy on the service's own IO coroutine scope. The worker thread
 * then waits for that job to finish. Destroying the service cancels the scope, and removing the
 * app's task is forwarded to the use case.
 */
package fr.rallato.scfinder.search.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import fr.rallato.scfinder.core.SearchStrategy
import fr.rallato.scfinder.search.usecase.SearchUseCase
import org.koin.android.ext.android.inject

class SearchService : IntentService("SearchService"), CoroutineScope {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SearchService::class.java)
        }
    }

    private val searchUseCase: SearchUseCase by inject()
    private val searchStrategy: SearchStrategy by inject()
    /**
     * Parent job of every coroutine launched here, so cancel() in onDestroy also stops a running
     * search.
     */
    private val scope = Job()

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.IO

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        val job = launch { searchUseCase.safeSearch(searchStrategy) }
        // IntentService stops itself once onHandleIntent returns, so the worker thread blocks here
        // until the search job completes.
        runBlocking { job.join() }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        searchUseCase.onTaskRemoved()
        super.onTaskRemoved(rootIntent)
    }
}
