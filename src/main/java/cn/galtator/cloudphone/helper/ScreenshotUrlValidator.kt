/*
 * Decides whether a screenshot URL is still usable by reading its expireAt query parameter and
 * comparing it, in seconds, with the current time plus a tolerance.
 */
package cn.galtator.cloudphone.helper

object ScreenshotUrlValidator {

    private const val EXPIRE_KEY = "expireAt"
    private const val MILLIS_THRESHOLD = 100_000_000_000L
    private const val DEFAULT_TOLERANCE_SECONDS = 60L

    fun isUrlValid(
        url: String?,
        nowSeconds: Long = System.currentTimeMillis() / 1000,
        toleranceSeconds: Long = DEFAULT_TOLERANCE_SECONDS,
    ): Boolean {
        if (url.isNullOrBlank()) return false

        // The fragment is cut off first. A URL with no query has no expiry and counts as valid.
        val raw = url.substringAfter('?', "")
            .substringBefore('#')
        if (raw.isEmpty()) return true

        // The first expireAt pair wins, and its value is everything after its first '='. A URL
        // without expireAt is valid.
        val expireText = raw.split('&')
            .asSequence()
            .map { it.split('=', limit = 2) }
            .firstOrNull { it.firstOrNull() == EXPIRE_KEY }
            ?.getOrNull(1)
            ?: return true
        val expireValue = expireText.toLongOrNull() ?: return false

        // Values at or above the threshold are taken as milliseconds
        val expireAtSeconds = if (expireValue >= MILLIS_THRESHOLD) expireValue / 1000 else expireValue
        // For example, expireAt=1700000000500 becomes 1700000000. With now 1699999900 and
        // tolerance 60 it is valid, since 1700000000 > 1699999960. A negative tolerance counts as
        // 0.
        return expireAtSeconds > nowSeconds + toleranceSeconds.coerceAtLeast(0)
    }
}
