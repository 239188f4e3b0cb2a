package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.player.GalnoLixEngine
import kotlinx.coroutines.delay

/** Suspends, polling every 150 ms, until [GalnoLixEngine] reports ready. */
suspend fun awaitGalnoLixEngineReady(): Boolean {
    // Always true; there is no timeout, so this keeps polling for as long as the engine stays
    // unready.
    while (!GalnoLixEngine.isReady()) {
        delay(150)
    }
    return true
}
