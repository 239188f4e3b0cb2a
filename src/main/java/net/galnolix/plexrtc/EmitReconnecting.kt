/*
 * Hands the attempt number, reason and delay in milliseconds to onReconnecting, unchanged.
 */
package net.galnolix.plexrtc

class EmitReconnecting(
    private val attempt: Int,
    private val reason: String,
    private val delayMs: Long,
) : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) {
        e.onReconnecting(attempt, reason, delayMs)
    }
}
