package net.galnolix.plexrtc

import org.webrtc.EglBase

/** The one EGL context the Plex renderers share, made on first use. */
object EglProvider {
    val eglBase: EglBase by lazy { EglBase.create() }
}
