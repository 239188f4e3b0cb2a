package cn.galtator.cloudphone.player

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Runs configuration and token creation concurrently in one scope and returns the token
 * once both have finished.
 */
suspend fun <T> prepareRtcStartup(
    configure: suspend () -> Unit,
    createToken: suspend () -> T
): T = coroutineScope {
    val configuration = async { configure() }
    val token = async { createToken() }
    // Either failure cancels the scope, including the other task, and is rethrown.
    configuration.await()
    token.await()
}
