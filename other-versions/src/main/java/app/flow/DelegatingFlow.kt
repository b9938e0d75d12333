/*
 * Wraps another e_2, forwarding b unchanged. In a, the caller's block is wrapped so each result is
 * cast to d_2 and a_2 and has f called before being returned. A result of another type throws
 * ClassCastException.
 */
package app.flow

import h0.e_2
import app.flow.a_2
import app.flow.d_2
import kotlinx.coroutines.flow.Flow

class DelegatingFlow(private val delegate: e_2) : e_2 {
    override suspend fun a(block: suspend (d_2) -> Any): Any {
        return delegate.a(DelegatingFlowBlock(block)::invokeTyped)
    }

    override fun b(): Flow<*> {
        return delegate.b()
    }

    class DelegatingFlowBlock(private val block: suspend (d_2) -> Any) {
        suspend fun invokeTyped(value: d_2): d_2 {
            val result = block(value) as d_2
            (result as a_2).f()
            return result
        }
    }
}
