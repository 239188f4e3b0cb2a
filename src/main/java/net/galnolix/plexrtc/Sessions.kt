/*
 * Builds a SessionMedia from any number of specs, kept in call order; calling it with no specs
 * gives an empty list.
 */
package net.galnolix.plexrtc

import net.galnolix.plexrtc.protocol.SessionSpec

fun sessionMediaOf(vararg specs: SessionSpec): SessionMedia = SessionMedia(specs.toList())
