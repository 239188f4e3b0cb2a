package net.galnolix.plexrtc.internal

/**
 * SDP tweaks applied to the offer.
 *
 * `preferH264` moves the H264 payload types (and the RTX payload types that
 * reference them via `apt=`) to the front of the m=video line.
 * `stripVideoOrientation` removes the CVO header extension.
 */
internal object Sdp {

    /**
     * Move H.264 to the front of each m=video section.
     */
    fun preferH264(sdp: String): String {
        // Any CRLF in the input makes the whole output use CRLF, so mixed line endings come out
        // uniform.
        val crlf = sdp.contains("\r\n")
        val lines = sdp.split("\r\n", "\n").toMutableList()
        var mediaStart = -1
        var i = 0
        while (i < lines.size) {
            if (lines[i].startsWith("m=")) {
                // Reaching an m= line closes the previous section, so that one is rewritten before
                // the new section starts.
                rewriteIfVideo(lines, mediaStart, i); mediaStart = i
            }
            i++
        }
        // The last section has no following m= line and runs to the end.
        rewriteIfVideo(lines, mediaStart, lines.size)
        return lines.joinToString(if (crlf) "\r\n" else "\n")
    }

    private fun rewriteIfVideo(lines: MutableList<String>, start: Int, end: Int) {
        // Negative start is the session-level block before the first m= line.
        if (start < 0 || !lines[start].startsWith("m=video")) return
        // Only the m= line is rewritten; rtpmap and fmtp lines stay where they are.
        lines[start] = reorderVideo(lines[start], lines.subList(start, end))
    }

    private fun reorderVideo(mLine: String, sectionLines: List<String>): String {
        val parts = mLine.split(" ")
        // Tokens are "m=video", port and protocol, then payload types; with no payload types there
        // is nothing to reorder.
        if (parts.size <= 3) return mLine
        val header = parts.take(3)
        val payloads = parts.drop(3)

        // payload types that a=rtpmap maps to H264
        val h264Pts = HashSet<String>()
        for (l in sectionLines) {
            if (l.startsWith("a=rtpmap:")) {
                val body = l.removePrefix("a=rtpmap:")
                val pt = body.substringBefore(' ')
                // "a=rtpmap:96 H264/90000" gives pt "96" and codec "H264".
                if (body.substringAfter(' ').substringBefore('/').equals("H264", ignoreCase = true)) h264Pts.add(pt)
            }
        }
        if (h264Pts.isEmpty()) return mLine

        // payload types whose a=fmtp apt= references an H264 payload
        val rtxRefs = HashSet<String>()
        for (l in sectionLines) {
            if (l.startsWith("a=fmtp:")) {
                val body = l.removePrefix("a=fmtp:")
                val pt = body.substringBefore(' ')
                // "a=fmtp:97 apt=96" gives refPt "96"; fmtp lines without apt= yield "" and are
                // skipped.
                val refPt = body.substringAfter("apt=", "").substringBefore(';').trim()
                if (refPt.isNotEmpty() && h264Pts.contains(refPt)) rtxRefs.add(pt)
            }
        }

        // Keeps the m-line order. "m=video 9 UDP/TLS/RTP/SAVPF 100 96 97", with 96 H264 and 97
        // apt=96, becomes "... 96 97 100".
        val front = payloads.filter { pt ->
            h264Pts.contains(pt) || rtxRefs.contains(pt)
        }
        // Empty when the H264 types named by rtpmap are not listed on the m-line.
        if (front.isEmpty()) return mLine

        val rest = payloads.filter { it !in front }
        return (header + front + rest).joinToString(" ")
    }

    // ── Video orientation (CVO) ──────────────────────────────────────

    private const val CVO_URI = "urn:3gpp:video-orientation"

    /**
     * Remove the 3GPP Coordination-of-Video-Orientation header extension
     * (a=extmap line) from the SDP.
     */
    fun stripVideoOrientation(sdp: String): String {
        val crlf = sdp.contains("\r\n")
        val lines = sdp.split("\r\n", "\n")
        // Drops matching extmap lines in every section, session level included.
        val out = lines.filterNot { it.startsWith("a=extmap:") && it.contains(CVO_URI) }
        return out.joinToString(if (crlf) "\r\n" else "\n")
    }
}
