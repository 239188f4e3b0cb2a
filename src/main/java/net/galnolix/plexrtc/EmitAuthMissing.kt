/*
 * Reports a 401 with no refresh token as an AuthFailed error, packaged as a function object so the
 * call can be built now and run later on any emitter.
 */
package net.galnolix.plexrtc

object EmitAuthMissing : (SessionEmitter) -> Unit {
    override fun invoke(e: SessionEmitter) {
        e.onError(EngineError.AuthFailed("401 and no refresh token"))
    }
}
