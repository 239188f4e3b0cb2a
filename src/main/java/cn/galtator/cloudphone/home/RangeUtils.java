/*
 * Moves an index back by delta and keeps the result within 0..max; clamp(2, 5, 10) gives 0 and
 * clamp(20, 5, 10) gives 10.
 */
package cn.galtator.cloudphone.home;

import kotlin.ranges.RangesKt;

public final class RangeUtils {
    public static final int clamp(int index, int delta, int max) {
        return RangesKt.coerceIn(index - delta, 0, max);
    }
}
