/*
 * Calls source.a with a block that takes strategy.c(), passes it to the caller's block and then
 * returns that same value.
 */
package app.flow

import h0.e_2
import app.flow.a_2

object FlowCollector {
    suspend fun collectWithState(source: e_2, block: suspend (a_2) -> Any): Any {
        return source.a { strategy ->
            val result = strategy.c()
            block(result)
            result
        }
    }
}
