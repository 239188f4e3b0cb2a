/*
 * Keeps at most one running write per key in the owner scope; start returns null while a key is
 * busy, and await suspends until that key's write ends.
 */
package cn.galtator.cloudphone.activity.ball

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class StreamWriteGate<K, V>(private val owner: CoroutineScope) {
    private val requests = mutableMapOf<K, Deferred<V>>()

    fun start(key: K, write: suspend () -> V): Deferred<V>? {
        if (requests.containsKey(key)) return null
        // The lazy start puts the entry in the map before the body runs, so the finally block
        // cannot remove the key first.
        val request = owner.async(start = CoroutineStart.LAZY) {
            try {
                write()
            } finally {
                requests.remove(key)
            }
        }
        requests[key] = request
        request.start()
        return request
    }

    suspend fun await(key: K) {
        requests[key]?.await()
    }
}
