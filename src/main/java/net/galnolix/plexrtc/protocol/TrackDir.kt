package net.galnolix.plexrtc.protocol

/**
 * A track's direction on the wire.
 */
enum class TrackDir(val wire: String) {
    SEND("send"),

    RECV("recv"),
    ;

    override fun toString(): String = wire

    /**
     * Because toString returns the wire form, templates print "send" or "recv".
     */
    companion object {
        /** Exact match after trimming, case-sensitive ("recv" is NOT "receive"). Null / unknown -> null. */
        @JvmStatic
        fun parse(s: String?): TrackDir? = s?.trim()?.let { t -> entries.firstOrNull { it.wire == t } }
    }
}
