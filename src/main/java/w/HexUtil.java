/*
 * Builds fixed-width lowercase hex strings, so value 5 with 3 digits gives "005"; digits must be
 * at most 15.
 */
package w;

/**
 * 定长十六进制字符串工具类
 */
public final class HexUtil {
    public static String toPaddedHex(long value, int digits) {
        final long highBit = 1L << (4 * digits);
        final long fullValue;
        fullValue = (value & (highBit - 1L)) | highBit;
        return Long.toHexString(fullValue).substring(1);
    }
}
