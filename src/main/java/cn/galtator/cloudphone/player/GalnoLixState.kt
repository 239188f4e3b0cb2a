package cn.galtator.cloudphone.player

/**
 * The SDK readiness GalnoLixInitialization waits on: ready once the preload has been requested and
 * answered with code 0 (the shared [PlayerManager] state), and the location-service flags the
 * player was set up with.
 */
class GalnoLixState {
    @Volatile
    var locationFlags: Int = 0
        private set

    fun isReady(): Boolean = PlayerManager.INSTANCE.isReady()

    fun setLocationFlags(flags: Int) {
        locationFlags = flags
    }

    fun reset() {
        locationFlags = 0
    }
}
