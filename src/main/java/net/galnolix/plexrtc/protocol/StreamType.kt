package net.galnolix.plexrtc.protocol

/**
 * A stream group; each group carries a fixed pair of tracks.
 */
enum class StreamType(val wire: String) {
    BIG("big"),
    SMALL("small"),
    INJECT("inject"),
    ;

    /** The tracks in this group. */
    val tracks: List<TrackId>
        get() = when (this) {
            // AUDIO appears in both BIG and SMALL, but TrackId.group maps AUDIO only to BIG.
            BIG -> listOf(TrackId.AUDIO, TrackId.BIG)
            SMALL -> listOf(TrackId.AUDIO, TrackId.SMALL)
            INJECT -> listOf(TrackId.MIC, TrackId.CAM)
        }

    /**
     * Returns the wire name, so string templates and the manifest error messages print "big"
     * rather than the enum constant name.
     */
    override fun toString(): String = wire

    companion object {
        /** Exact match after trimming, case-sensitive. Null / unknown -> null. */
        @JvmStatic
        fun parse(s: String?): StreamType? = s?.trim()?.let { t -> entries.firstOrNull { it.wire == t } }
    }
}
