/*
 * Edits SDP text as plain strings: two methods delete fixed codec lines and rewrite fixed m-lines,
 * and preferCodec reorders one media line so that a named codec's payload types come first.
 * preferCodec splits on CRLF, locates the m-line, collects matching rtpmap payload types, rebuilds
 * the line through movePayloadTypesToFront and rejoins everything with joinString. Any failure
 * along that path is logged, and the input comes back unchanged.
 */
package com.galnolix.lib_rtc.utils

import java.util.ArrayList
import java.util.regex.Pattern

object SdpUtil {

    private const val TAG = "TAG"

    // Strips the opus, ISAC, G722 and ILBC payloads from the audio section.
    fun replace(data : String) : String{
        // Matching is exact, including port 57335 and each CRLF, so an SDP whose lines differ in
        // any character passes through unchanged.
        return data.replace(
            "a=rtpmap:111 opus/48000/2\r\n", ""
        )
            .replace(
                "m=audio 57335 UDP/TLS/RTP/SAVPF 111 103 104 9 102 0 8 106 105 13 110 112 113 126\r\n",
                "m=audio 57335 UDP/TLS/RTP/SAVPF 0 8 106 105 13 110 112 113 126\n"
            )
            .replace(
                "a=rtcp-fb:111 transport-cc\r\n", ""
            )
            .replace(
                "a=fmtp:111 minptime=10;useinbandfec=1\r\n", ""
            )
            .replace(
                "a=rtpmap:103 ISAC/16000\r\n", ""
            )
            .replace(
                "a=rtpmap:104 ISAC/32000\r\n", ""
            )
            .replace(
                "a=rtpmap:9 G722/8000\r\n", ""
            )
            .replace(
                "a=rtpmap:102 ILBC/8000\r\n", ""
            )
            
    }

    // Strips the H265 payload (96) and its rtx payload (97) from the video section.
    fun replaceSdp(data: String): String {
        // As with replace, only lines that match byte for byte are affected, and the m-line
        // rewrite needs port 9 and exactly this payload list.
        return data.replace(
            "a=rtpmap:96 H265/90000\r\n", ""
        )
            .replace(
                "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98 99 100 101 127 123 125 122 124\r\n",
                "m=video 9 UDP/TLS/RTP/SAVPF 98 99 100 101 127 123 125 122 124\n"
            )
            .replace(
                "a=rtpmap:97 rtx/90000\r\n", ""
            )
            .replace(
                "a=fmtp:97 apt=96\r\n", ""
            )
            .replace(
                "a=rtcp-fb:96 goog-remb\r\n", ""
            )
            .replace(
                "a=rtcp-fb:96 transport-cc\r\n", ""
            )
            .replace(
                "a=rtcp-fb:96 ccm fir\r\n", ""
            )
            .replace(
                "a=rtcp-fb:96 nack\r\n", ""
            )
            .replace(
                "a=rtcp-fb:96 nack pli\r\n", ""
            )
    }

    // Returns the line number containing "m=audio|video", or -1 if no such line exists.
    private fun findMediaDescriptionLine(isAudio: Boolean, sdpLines: Array<String>): Int {
        val mediaDescription = if (isAudio) "m=audio " else "m=video "
        for (i in sdpLines.indices) {
            if (sdpLines[i].startsWith(mediaDescription)) {
                return i
            }
        }
        return -1
    }

    private fun joinString(
        s: Iterable<CharSequence?>, delimiter: String?,
        delimiterAtEnd: Boolean
    ): String {
        val iter = s.iterator()
        // The delimiter goes between items, e.g. [a, b] with ", " gives "a, b", or "a, b, " when
        // delimiterAtEnd is set; an empty input gives an empty string even then.
        if (!iter.hasNext()) {
            return ""
        }
        val buffer = StringBuilder(iter.next())
        while (iter.hasNext()) {
            buffer.append(delimiter).append(iter.next())
        }
        if (delimiterAtEnd) {
            buffer.append(delimiter)
        }
        return buffer.toString()
    }

    private fun movePayloadTypesToFront(
        preferredPayloadTypes: List<String>,
        mLine: String
    ): String? {
        // The format of the media description line should be: m=<media> <port> <proto> <fmt> ...
        val origLineParts = mLine.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().toList()
        // Fewer than four fields means the line lists no payload types.
        if (origLineParts.size <= 3) {
            ArmLogUtils.wTag(TAG, "Wrong SDP media description format: $mLine")
            return null
        }
        val header = origLineParts.subList(0, 3)
        val unpreferredPayloadTypes: MutableList<String> =
            ArrayList(origLineParts.subList(3, origLineParts.size))
        // removeAll drops every occurrence of each preferred type, so "m=video 9 RTP/AVP 96 98
        // 100" with [100] becomes "m=video 9 RTP/AVP 100 96 98".
        unpreferredPayloadTypes.removeAll(preferredPayloadTypes)
        // Reconstruct the line with |preferredPayloadTypes| moved to the beginning of the payload
        // types.
        val newLineParts: MutableList<String> = ArrayList()
        newLineParts.addAll(header)
        newLineParts.addAll(preferredPayloadTypes)
        newLineParts.addAll(unpreferredPayloadTypes)
        return joinString(newLineParts, " ", false /* delimiterAtEnd */)
    }

    fun findVideoMediaDescriptionLine(sdp: String): Boolean {
        // Returns whether any CRLF-separated line starts with m=video, not that line's position.
        val lines = sdp.split("\r\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in lines.indices) {
            if (lines[i].startsWith("m=video")) {
                return true
            }
        }
        return false
    }

    fun preferCodec(
        sdp: String, codec: String,
        isAudio: Boolean
    ): String {
        val lines = sdp.split("\r\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Only the first m-line of the requested kind is rewritten.
        val mLineIndex = findMediaDescriptionLine(isAudio, lines)
        if (mLineIndex == -1) {
            ArmLogUtils.wTag(TAG, "No mediaDescription line, so can't prefer $codec")
            return sdp
        }

        // A list with all the payload types with name |codec|, stored as strings.
        val codecPayloadTypes: MutableList<String> = ArrayList()
        // a=rtpmap:<payload type> <encoding name>/<clock rate> [/<encoding parameters>]
        val pattern = Pattern.compile("^a=rtpmap:(\\d+) $codec(/\\d+)+[\r]?$")

        // Every rtpmap line in the SDP is checked, with the codec name compared case-sensitively,
        // e.g. a=rtpmap:100 VP8/90000 yields "100" for VP8; the optional CR also accepts a line
        // that still ends in a lone CR.
        for (line in lines) {
            val matcher = pattern.matcher(line)
            if (matcher.matches()) {
                codecPayloadTypes.add(matcher.group(1))
            }
        }
        if (codecPayloadTypes.isEmpty()) {
            ArmLogUtils.wTag(TAG, "No payload types with name $codec")
            return sdp
        }

        val newMLine = movePayloadTypesToFront(codecPayloadTypes, lines[mLineIndex])
        if (newMLine == null) return sdp
        ArmLogUtils.wTag(TAG, "Change media description from: " + lines[mLineIndex] + " to " + newMLine)
        lines[mLineIndex] = newMLine
        // The lines are rejoined with CRLF after each one, including the last.
        return joinString(listOf(*lines), "\r\n", true)
    }
}
