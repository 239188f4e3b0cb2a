package net.galnolix.plexrtc.internal

import org.webrtc.EglBase
import org.webrtc.HardwareVideoEncoderFactory
import org.webrtc.Logging
import org.webrtc.SoftwareAvcEncoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.VideoCodecInfo
import org.webrtc.VideoEncoder
import org.webrtc.VideoEncoderFactory

/**
 * Encoder factory that keeps H264 available when there is no hardware H264 encoder.
 *
 * The codec list is the hardware codecs plus any software codecs whose names the
 * hardware does not already offer. If that list has no H264 entry,
 * [SoftwareAvcEncoderFactory]'s codecs are put in front of it. Hardware keeps
 * priority for codecs it has; [createEncoder] falls through
 * hardware → software → software AVC.
 */
class H264FallbackEncoderFactory(
    context: EglBase.Context?,
    hwVp8Enabled: Boolean = true,
    hwH264HighProfile: Boolean = true,
) : VideoEncoderFactory {
    private val hardware = HardwareVideoEncoderFactory(context, hwVp8Enabled, hwH264HighProfile)
    private val software = SoftwareVideoEncoderFactory()
    private val softwareAvc = SoftwareAvcEncoderFactory()

    /**
     * Each factory is tried in turn, and the next only when the previous returns null, so hardware
     * wins for any codec it can build.
     */
    override fun createEncoder(info: VideoCodecInfo): VideoEncoder? =
        hardware.createEncoder(info) ?: software.createEncoder(info) ?: softwareAvc.createEncoder(info)

    override fun getSupportedCodecs(): Array<VideoCodecInfo> {
        val hw = hardware.supportedCodecs.toList()
        // software may duplicate hardware entries — add only names not present
        val swExtra = software.supportedCodecs.toList()
            .filter { s -> hw.none { it.name.equals(s.name, ignoreCase = true) } }
        // Hardware entries come first, so they stay ahead of software-only codecs in the offer.
        val merged = hw + swExtra
        // no H264 among hardware and software codecs → offer software AVC
        val hasH264 = merged.any { it.name.equals("H264", ignoreCase = true) }
        if (!hasH264) {
            val sw = softwareAvc.supportedCodecs.toList()
            // If software AVC offers no codecs either, the list goes out without H264 after the
            // warning below.
            if (sw.isNotEmpty()) {
                Logging.w(TAG, "no hardware H264 encoder; falling back to software AVC")
                return (sw + merged).toTypedArray() // software AVC first in the offer
            }
            Logging.w(TAG, "no H264 encoder at all — this leg will negotiate a codec the cloud phone cannot decode")
        }
        return merged.toTypedArray()
    }

    private companion object {
        const val TAG = "H264FallbackEncoderFactory"
    }
}
