package net.galnolix.plexrtc.protocol

/**
 * A single media track identity.
 */
enum class TrackId(val wire: String) {
    AUDIO("audio"),
    BIG("big"),
    SMALL("small"),
    CAM("cam"),
    MIC("mic"),
    ;

    /** The stream group this track belongs to. */
    val group: StreamType
        get() = when (this) {
            // AUDIO resolves to BIG here even though StreamType.SMALL.tracks also lists AUDIO.
            BIG, AUDIO -> StreamType.BIG
            SMALL -> StreamType.SMALL
            CAM, MIC -> StreamType.INJECT
        }

    /** Media kind. */
    val kind: TrackKind
        get() = when (this) {
            BIG, SMALL, CAM -> TrackKind.VIDEO
            AUDIO, MIC -> TrackKind.AUDIO
        }

    /**
     * Manifest errors such as "duplicate track: $id" print this wire name.
     */
    override fun toString(): String = wire

    companion object {
        /** Exact match after trimming, case-sensitive. Unknown / blank / null -> null. */
        @JvmStatic
        fun parse(s: String?): TrackId? = s?.trim()?.let { t -> entries.firstOrNull { it.wire == t } }
    }
}
