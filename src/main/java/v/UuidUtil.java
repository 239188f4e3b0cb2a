/*
 * Formats a UUID as 32 lowercase hex digits without hyphens by joining fixed-width hex pieces.
 */
package v;

import java.util.UUID;

/**
 * UUID 工具类
 */
public final class UuidUtil {
    public static String toPaddedHex(long value, int digits) {
        // Sets the bit just above the wanted digits so the hex string has a leading 1 to cut off;
        // value 0xAB with 4 digits gives 0x100AB, "100ab", then "00ab"; digits must be at most 15.
        final long highBit = 1L << 4 * digits;
        final long fullValue;
        fullValue = (value & (highBit - 1L)) | highBit;
        return Long.toHexString(fullValue).substring(1);
    }

    /**
     * 返回不含连字符的UUID字符串
     *
     * @param uuid UUID
     * @return UUID字符串
     */
    public static String formatUuid(UUID uuid) {
        // The pieces take 8, 4 and 4 digits from the high 64 bits and 4 and 12 from the low 64
        // bits; the builder grows past its 16-character start capacity.
        return (new StringBuilder(16))
                .append(toPaddedHex(uuid.getMostSignificantBits() >> 32, 8))
                .append(toPaddedHex(uuid.getMostSignificantBits() >> 16, 4))
                .append(toPaddedHex(uuid.getMostSignificantBits(), 4))
                .append(toPaddedHex(uuid.getLeastSignificantBits() >> 48, 4))
                .append(toPaddedHex(uuid.getLeastSignificantBits(), 12))
                .toString();
    }


}
