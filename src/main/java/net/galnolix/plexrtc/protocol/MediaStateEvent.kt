package net.galnolix.plexrtc.protocol

/** Media state change announced by a room member; [wire] is its JSON form. */
enum class MediaStateEvent(val wire: String) {
    CAMERA_ON("cameraOn"), CAMERA_OFF("cameraOff"),
    MIC_ON("micOn"), MIC_OFF("micOff"),
    VIDEO_ON("videoOn"), VIDEO_OFF("videoOff"),
    AUDIO_ON("audioOn"), AUDIO_OFF("audioOff");

    override fun toString(): String = wire

    companion object {
        @JvmStatic
        fun parse(s: String?): MediaStateEvent? {
            // Surrounding whitespace is ignored, but case must match exactly. Null or unknown
            // input gives null.
            val t = s?.trim()
            return values().firstOrNull { it.wire == t }
        }
    }
}
