/*
 * Computes per-item vertical shifts: each item is pulled to the smallest top in its row of
 * spanCount items, plus a running sum of how far fraction exceeds each row's height. Non-positive
 * spanCount or fraction gives all zeros.
 */
package com.galtator.widget

internal fun fractionalOffsets(starts: List<Int>, fraction: Float): FloatArray {
    val offsets = FloatArray(starts.size)
    if (fraction <= 0f) return offsets
    for (i in 1 until starts.size) {
        val rowHeight = starts[i] - starts[i - 1]
        // Example: starts [0, 10, 30], fraction 15 gives [0, 5, 5].
        offsets[i] = offsets[i - 1] + (fraction - rowHeight).coerceAtLeast(0f)
    }
    return offsets
}

internal fun rowOffsets(tops: List<Int>, spanCount: Int, fraction: Float): FloatArray {
    if (spanCount <= 0 || fraction <= 0f) {
        return FloatArray(tops.size)
    }
    val rowStarts = tops
        .chunked(spanCount)
        .map { row -> row.minOrNull()!! }
    val rowOffsets = fractionalOffsets(rowStarts, fraction)

    return FloatArray(tops.size) { index ->
        val row = index / spanCount
        rowStarts[row] - tops[index] + rowOffsets[row]
    }
}
