package net.galnolix.plexrtc.protocol

/**
 * Thrown when a track manifest is invalid or exceeds the caps.
 *
 * @param message diagnostic text.
 */
class TrackManifestException(message: String) : IllegalArgumentException(message)
