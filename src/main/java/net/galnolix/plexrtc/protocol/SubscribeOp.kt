package net.galnolix.plexrtc.protocol

/**
 * A subscribe operation carried in room messages. Exact-match, case-sensitive.
 */
enum class SubscribeOp(val wire: String) {
    VIDEO_ON("videoOn"),
    VIDEO_OFF("videoOff"),
    AUDIO_ON("audioOn"),
    AUDIO_OFF("audioOff"),
    ON("on"),
    OFF("off"),
    REQUEST_KEYFRAME("requestKeyframe"),
    ;

    override fun toString(): String = wire

    /**
     * A null input is compared against each non-null wire value and never matches, so null still
     * yields null.
     */
    companion object {
        /** Exact match after trimming, case-sensitive. Null / unknown -> null. */
        @JvmStatic
        fun parse(s: String?): SubscribeOp? = entries.firstOrNull { it.wire == s?.trim() }
    }
}
