package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.player.PlayerManager
import kotlinx.coroutines.delay

/** Suspends, polling every 150 ms, until [PlayerManager] reports the engine ready. */
suspend fun awaitGalnoLixEngineReady(): Boolean {
    // Always true; there is no timeout, so this keeps polling for as long as the engine stays
    // unready.
    while (!PlayerManager.INSTANCE.isReady()) {
        delay(150)
    }
    return true
}
