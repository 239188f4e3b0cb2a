/*
 * Picks a video resolution that every AVC and HEVC decoder on the device supports. The first
 * public call scans the codec list, intersects all such decoders' supported width and height
 * ranges, and caches the result in two static fields. When no matching decoder exists, a dimension
 * falls back to 128 to 1920. The recommended size is then fitted into those ranges at its own
 * aspect ratio, or null is returned when no size fits.
 */
package com.tencent.tcr.sdk.api.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Pair;
import android.util.Range;

import com.tencent.tcr.sdk.hide.IntRange2;

public class VideoCapabilityUtil {
    /**
     * Cached intersection; both fields are set together on the first call and not recomputed
     * afterwards.
     */
    private static IntRange2 sIntersectWidthRange;
    private static IntRange2 sIntersectHeightRange;

    /**
     * 获取宽和高的交集对应的支持的range
     *
     * @return range
     */
    private static Pair<Range<Integer>, Range<Integer>> getIntersectSupportedRange() {
        // 宽取所有hevc和avc解码器支持范围的交集，高同理
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] sMediaCodecInfoArray = mediaCodecList.getCodecInfos();
        Range<Integer> intersectWidthRange = null;
        Range<Integer> intersectHeightRange = null;
        for (MediaCodecInfo mediaCodecInfo : sMediaCodecInfoArray) {
            // Encoders are skipped because only decoding limits matter here.
            if (mediaCodecInfo.isEncoder()) continue;
            for (String mime : mediaCodecInfo.getSupportedTypes()) {
                if (mime.equals(MediaFormat.MIMETYPE_VIDEO_HEVC) || mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    MediaCodecInfo.CodecCapabilities codecCapabilities = mediaCodecInfo.getCapabilitiesForType(mime);
                    Range<Integer> widthRange = codecCapabilities.getVideoCapabilities().getSupportedWidths();
                    Range<Integer> heightRange = codecCapabilities.getVideoCapabilities().getSupportedHeights();
                    // Both ranges are null until the first AVC or HEVC match, which seeds them;
                    // each later match narrows them, e.g. widths 96 to 4096 and 64 to 1920 give 96
                    // to 1920. Range.intersect throws if two ranges do not overlap.
                    if (intersectWidthRange != null && intersectHeightRange != null) {
                        intersectWidthRange = intersectWidthRange.intersect(widthRange);
                        intersectHeightRange = intersectHeightRange.intersect(heightRange);
                    } else {
                        intersectWidthRange = widthRange;
                        intersectHeightRange = heightRange;
                    }
                }
            }
        }

        return new Pair<>(intersectWidthRange, intersectHeightRange);
    }

    /**
     * 根据推荐的分辨率，结合设备解码器支持的范围，获取实际能使用的分辨率
     *
     * @param recommendedWidth  推荐宽
     * @param recommendedHeight 推荐高
     * @return 实际使用宽高，可能为null（按照类型推荐的范围和设备支持范围不重叠）
     */
    public static Pair<Integer, Integer> getRecommendedResolution(int recommendedWidth, int recommendedHeight) {
        IntRange2 defaultWidthRange = new IntRange2(128, 1920);
        IntRange2 defaultHeightRange = new IntRange2(128, 1920);
        if (sIntersectWidthRange == null || sIntersectHeightRange == null) {
            Pair<Range<Integer>, Range<Integer>> pair = getIntersectSupportedRange();
            sIntersectWidthRange = pair.first != null ? new IntRange2(pair.first.getLower(), pair.first.getUpper()) : defaultWidthRange;
            sIntersectHeightRange = pair.second != null ? new IntRange2(pair.second.getLower(), pair.second.getUpper()) : defaultHeightRange;
        }
        return getRecommendedResolution(sIntersectWidthRange, sIntersectHeightRange, recommendedWidth, recommendedHeight);
    }

    private static Pair<Integer, Integer> getRecommendedResolution(IntRange2 intersectWidthRange, IntRange2 intersectHeightRange,
                                                                   int recommendedWidth, int recommendedHeight) {
        // Aspect ratio as height per width; width is fitted first and height is derived from it.
        float fitHeight = (float) (recommendedHeight * 1.0 / recommendedWidth);
        int fitWidth = recommendedWidth;
        fitWidth = intersectWidthRange.clamp(fitWidth);

        // Height is truncated to a whole number but kept in a float for the checks below.
        fitHeight = (int) (fitHeight * fitWidth);
        boolean checkHeight = intersectHeightRange.lower <= fitHeight && fitHeight <= intersectHeightRange.upper;
        // If the derived height is outside the height range, height is fitted instead and width
        // recomputed from the ratio. For 1080x2340 the ratio is about 2.1667, and a height of 2160
        // gives width (int)(2160 / 2.1667) = 996, which must lie in the width range or the result
        // is null.
        if (!checkHeight) {
            fitHeight = intersectHeightRange.clamp((int) fitHeight);

            fitWidth = (int) (fitHeight / (float) (recommendedHeight * 1.0 / recommendedWidth));
            boolean checkWidth = intersectWidthRange.lower <= fitWidth && fitWidth <= intersectWidthRange.upper;
            if (!checkWidth) return null;
        }

        return new Pair<>(fitWidth, (int) fitHeight);
    }
}
