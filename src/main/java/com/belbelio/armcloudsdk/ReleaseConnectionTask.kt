/*
 * Releases this attempt's connection, then finishes and clears the engine's active startup trace.
 * If the release throws, the trace is finished and cleared first, and then the exception is
 * rethrown.
 */
package com.belbelio.armcloudsdk

class ReleaseConnectionTask(val attemptId: Long) : () -> Unit {
    override fun invoke() {
        try {
            GalnoLixEngine.connections.release(attemptId)
        } catch (e: Throwable) {
            GalnoLixEngine.activeStartupTrace?.let { trace ->
                synchronized(trace) {
                    trace.finish()
                }
            }
            GalnoLixEngine.activeStartupTrace = null
            // The release error is rethrown after the cleanup, so callers still see it.
            throw e
        }
        GalnoLixEngine.activeStartupTrace?.finish()
        GalnoLixEngine.activeStartupTrace = null
    }
}
