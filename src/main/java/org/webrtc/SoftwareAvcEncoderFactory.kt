/*
 * Offers H.264 encoding through a platform codec whose name marks it as a software implementation,
 * driving that codec with HardwareVideoEncoder. Both getSupportedCodecs and createEncoder call
 * findSoftwareAvcEncoder, which rescans the platform codec list on each call with no cached
 * result. createEncoder returns null at the first failing step: a non-H264 request, no matching
 * codec, unreadable capabilities or no usable color format.
 */
package org.webrtc

import android.media.MediaCodecInfo
import android.media.MediaCodecList

/**
 * Creates **software** H.264 (AVC) encoders. [getSupportedCodecs] reports `H264` only when the
 * platform codec list contains an encoder whose name starts with one of
 * [MediaCodecUtils.SOFTWARE_IMPLEMENTATION_PREFIXES] and which supports H.264.
 */
class SoftwareAvcEncoderFactory : VideoEncoderFactory {
    private companion object {
        const val TAG = "SoftwareAvcEncoderFactory"

        const val KEY_FRAME_INTERVAL_SEC = 3600
    }

    private fun findSoftwareAvcEncoder(): MediaCodecInfo? {
        // An exception while listing codecs is treated the same as finding no encoder.
        val codecs = runCatching { MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos }.getOrNull()
            ?: return null
        // The first match in list order wins, and any later software H.264 encoders are ignored.
        return codecs.firstOrNull { info ->
            info.isEncoder &&
                info.name.isSoftwareName() &&
                runCatching { MediaCodecUtils.codecSupportsType(info, VideoCodecMimeType.H264) }.getOrDefault(false)
        }
    }

    private fun String.isSoftwareName(): Boolean =
        MediaCodecUtils.SOFTWARE_IMPLEMENTATION_PREFIXES.any { startsWith(it) }

    override fun createEncoder(input: VideoCodecInfo): VideoEncoder? {
        // The match ignores case, so "h264" is accepted, and the input's other fields are not
        // checked.
        if (!input.name.equals("H264", ignoreCase = true)) return null
        val codec = findSoftwareAvcEncoder() ?: return null
        val capabilities = runCatching {
            codec.getCapabilitiesForType(VideoCodecMimeType.H264.mimeType())
        }.getOrNull() ?: return null
        // A null result means that no format in ENCODER_COLOR_FORMATS fits this codec.
        val colorFormat = MediaCodecUtils.selectColorFormat(
            MediaCodecUtils.ENCODER_COLOR_FORMATS,
            capabilities,
        ) ?: return null
        Logging.w(
            TAG,
            "using SOFTWARE H264 encoder ${codec.name} — expect high CPU and latency",
        )
        return HardwareVideoEncoder(
            MediaCodecWrapperFactoryImpl(),
            codec.name,
            VideoCodecMimeType.H264,
            null,
            colorFormat,
            MediaCodecUtils.getCodecProperties(VideoCodecMimeType.H264, false),
            KEY_FRAME_INTERVAL_SEC,
            0,
            BaseBitrateAdjuster(),
            null,
        )
    }

    override fun getSupportedCodecs(): Array<VideoCodecInfo> {
        return if (findSoftwareAvcEncoder() != null) {
            arrayOf(
                VideoCodecInfo(
                    "H264",
                    MediaCodecUtils.getCodecProperties(VideoCodecMimeType.H264, false),
                ),
            )
        } else {
            emptyArray()
        }
    }
}
