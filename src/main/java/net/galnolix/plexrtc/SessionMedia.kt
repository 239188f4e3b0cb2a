/*
 * Describes a session as a non-empty list of tracks, each pairing a MediaKind with a Direction and
 * a flag. Factories build that list for a viewer or a message-only session, or rebuild it from a
 * received manifest, and manifest() serializes it back through ManifestCodec. The queries scan the
 * list on every call.
 */
package net.galnolix.plexrtc

import net.galnolix.plexrtc.protocol.Direction
import net.galnolix.plexrtc.protocol.ManifestCodec
import net.galnolix.plexrtc.protocol.MediaKind
import net.galnolix.plexrtc.protocol.TrackInfo

/**
 * Что несёт сессия: явный «паспорт» из семантических ролей с направлением.
 * Сценарий задаётся список[tracks] целиком.
 */
data class SessionMedia(val tracks: List<TrackInfo>) {
    init {
        // An empty list throws IllegalArgumentException, including when parse yields no tracks.
        require(tracks.isNotEmpty()) { "SessionMedia needs at least one track" }
    }

    /**
     * Returns the direction of the first matching track, or null if that kind is absent.
     */
    fun dirOf(track: MediaKind): Direction? = tracks.find { it.track == track }?.dir
    val recvs: Boolean get() = tracks.any { it.dir == Direction.RECV }
    val sends: Boolean get() = tracks.any { it.dir == Direction.SEND }

    /** Сигнальное описание сессии. */
    fun manifest(): String = ManifestCodec.toWire(tracks)

    companion object {
        /**
         * Входящее: [withAudio] audio + ровно один видео-тир ([tier] big|small).
         * Исходящее: [withSend] mic + cam.
         */
        @JvmStatic
        @JvmOverloads
        fun cloudPhoneViewer(
            withAudio: Boolean = true,
            withSend: Boolean = true,
            tier: MediaKind = MediaKind.BIG,
        ): SessionMedia {
            // Any other kind throws before the list is built.
            require(tier == MediaKind.BIG || tier == MediaKind.SMALL) { "tier must be big or small" }
            // The capacity of 5 covers the most tracks this method can add.
            val t = ArrayList<TrackInfo>(5)
            if (withAudio) t.add(TrackInfo(MediaKind.AUDIO, Direction.RECV, true))
            // Both video tiers are always listed as RECV, and only the chosen tier gets true; for
            // example, tier=SMALL gives BIG false and SMALL true.
            t.add(TrackInfo(MediaKind.BIG, Direction.RECV, tier == MediaKind.BIG))
            t.add(TrackInfo(MediaKind.SMALL, Direction.RECV, tier == MediaKind.SMALL))
            if (withSend) {
                t.add(TrackInfo(MediaKind.MIC, Direction.SEND, false))
                t.add(TrackInfo(MediaKind.CAM, Direction.SEND, false))
            }
            // There are always at least two video tracks, so the init check passes.
            return SessionMedia(t)
        }

        /** Только сообщения/управление. */
        @JvmStatic
        fun messageOnly(): SessionMedia =
            SessionMedia(listOf(TrackInfo(MediaKind.AUDIO, Direction.RECV, false)))

        /** Из полученной сигналки. */
        @JvmStatic
        fun parse(manifest: String): SessionMedia = SessionMedia(ManifestCodec.parseDirected(manifest))
    }
}
