package net.galnolix.plexrtc

/** Конфигурация захвата и публикации исходящей камеры. */
data class CameraConfig(
    val width: Int = 960,
    val height: Int = 540,
    val fps: Int = 30,
    val maxBitrateKbps: Int = 1000,
    val front: Boolean = true,
)
