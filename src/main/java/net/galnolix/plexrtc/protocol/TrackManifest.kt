package net.galnolix.plexrtc.protocol

/**
 * Parsing and rendering of track manifests.
 */
object TrackManifest {
    /** Maximum number of entries in a manifest. */
    const val MAX_TRACKS: Int = 5

    /**
     * Lift a bare [TrackId] manifest to directed [TrackSpec]s that all share one
     * direction [dir] and are turned on.
     *
     * @param tracks bare track identities.
     * @param dir the shared direction.
     */
    @JvmStatic
    fun liftBare(tracks: List<TrackId>, dir: TrackDir): List<TrackSpec> = tracks.map { TrackSpec(it, dir, true) }

    /**
     * Parse a bare wire manifest CSV (e.g. "audio,big,mic"). Entries are trimmed,
     * blank entries are skipped, and the input order is kept.
     *
     * @param s comma-separated track names in caller order.
     * @return the parsed tracks, preserving input order.
     * @throws TrackManifestException on count > [MAX_TRACKS], unknown name, duplicate, or empty manifest.
     */
    @JvmStatic
    fun parseBare(s: String): List<TrackId> {
        val out = ArrayList<TrackId>(MAX_TRACKS)
        for (raw in s.split(',')) {
            val name = raw.trim()
            // Blank entries are skipped, so ",audio,,big," yields [AUDIO, BIG], while "" or ",,"
            // reaches the empty-manifest error.
            if (name.isEmpty()) continue
            // The cap is checked before the name is parsed, so a sixth entry fails as "too many
            // tracks (6, max 5)" even if it is unknown or a duplicate.
            if (out.size >= MAX_TRACKS) throw TrackManifestException("too many tracks (${out.size + 1}, max $MAX_TRACKS)")
            val id = TrackId.parse(name) ?: throw TrackManifestException("unknown track: $name")
            // A linear search is enough because the list never holds more than MAX_TRACKS entries.
            if (id in out) throw TrackManifestException("duplicate track: $id")
            out.add(id)
        }
        if (out.isEmpty()) throw TrackManifestException("empty track manifest")
        return out
    }

    /**
     * Parse a directed wire manifest CSV (e.g. "audio:recv,big:recv,mic:send").
     * Each entry must be `<id>:<dir>[:<initial>]`; parts are trimmed, then matched exactly.
     * Shares [parseBare]'s unknown/duplicate/cap/ordering rules; additionally requires a
     * valid dir per track and rejects a duplicate track. The initial state defaults to on.
     *
     * @param s comma-separated `<id>:<dir>[:<initial>]` entries.
     * @return the parsed specs, preserving input order.
     * @throws TrackManifestException on count > [MAX_TRACKS], unknown id/dir/state, missing dir,
     * duplicate track, or empty manifest.
     */
    @JvmStatic
    fun parseDirected(s: String): List<TrackSpec> {
        val out = ArrayList<TrackSpec>(MAX_TRACKS)
        for (raw in s.split(',')) {
            val entry = raw.trim()
            if (entry.isEmpty()) continue
            if (out.size >= MAX_TRACKS) throw TrackManifestException("too many tracks (${out.size + 1}, max $MAX_TRACKS)")
            // The split is unlimited, so "big:recv:on:x" gives four parts and is rejected below.
            val parts = entry.split(':')
            val name = (parts.getOrNull(0)?.trim()).orEmpty()
            val id = TrackId.parse(name) ?: throw TrackManifestException("unknown track: $name")
            // This part is not trimmed here because TrackDir.parse trims it. "big:" gives "" and
            // fails as an unknown direction.
            val dirRaw = parts.getOrNull(1)
                ?: throw TrackManifestException("track $id has no direction (expected $id:send or $id:recv)")
            val dir = TrackDir.parse(dirRaw) ?: throw TrackManifestException("unknown direction: ${dirRaw.trim()} (expected send or recv)")
            val stateRaw = parts.getOrNull(2)?.trim()
            // The state is matched case-sensitively after trimming. "big:recv:" gives "" and is
            // rejected.
            val on = when (stateRaw) {
                null, "on" -> true
                "off" -> false
                else -> throw TrackManifestException("unknown initial state: $stateRaw (expected on or off)")
            }
            // This runs after the state check, so "big:recv:bad:x" reports "bad" rather than "x".
            if (parts.size > 3) throw TrackManifestException("unknown initial state: ${parts[3].trim()} (expected on or off)")
            // Only the track is compared, so "big:recv,big:send" is a duplicate whatever the
            // direction.
            if (out.any { it.track == id }) throw TrackManifestException("duplicate track: $id")
            out.add(TrackSpec(id, dir, on))
        }
        if (out.isEmpty()) throw TrackManifestException("empty track manifest")
        return out
    }

    /**
     * Render specs to the directed wire manifest CSV ("audio:recv,big:recv,...").
     * @param specs the specs, rendered in the given order.
     * @return the directed manifest CSV.
     */
    @JvmStatic
    fun toWire(specs: List<TrackSpec>): String = specs.joinToString(",") { it.toWire() }
}
