/*
 * Process-wide in-memory store backed by concurrent maps, holding screenshot access URLs and
 * last-request times per padCode, boolean flags per device, and payloads that can be taken once.
 * Callers ask codesToRequest which codes need a URL, call markRequested for those codes, and pass
 * the results to cacheScreenshots or a replace method; retainOnly drops codes that are no longer
 * listed.
 */
package cn.galtator.cloudphone.helper

import cn.galtator.cloudphone.service.vo.ScreenshotData
import java.util.concurrent.ConcurrentHashMap

object DataPool {
    private const val CACHE_TTL_MS = 60_000L
    private val payloads = ConcurrentHashMap<String, Any>()
    private val requestedAt = ConcurrentHashMap<String, Long>()
    private val deviceFlags = ConcurrentHashMap<String, Boolean>()
    private val accessUrls = ConcurrentHashMap<String, String>() // key=padCode

    fun newId(): String = System.currentTimeMillis().toString()

    fun cacheScreenshots(screenshotList: List<ScreenshotData>) {
        screenshotList.forEach {
            if (it.padCode.isNotBlank() && ScreenshotUrlValidator.isUrlValid(it.accessUrl)) {
                accessUrls[it.padCode] = it.accessUrl
            }
        }
    }

    fun cachedAccessUrl(padCode: String?): String? {
        if (padCode.isNullOrBlank()) return null
        val url = accessUrls[padCode] ?: return null
        if (ScreenshotUrlValidator.isUrlValid(url)) {
            return url
        }
        // The two-argument remove drops the stale URL only if it is still mapped, so a newer URL
        // stored in the meantime survives.
        accessUrls.remove(padCode, url)
        return null
    }

    fun replaceScreenshotUrls(screenshotList: List<ScreenshotData>) {
        accessUrls.clear()
        cacheScreenshots(screenshotList)
    }

    fun codesToRequest(padCodes: Collection<String>, now: Long = System.currentTimeMillis()): List<String> {
        // Codes never requested always qualify. A code requested at 1000 is skipped at 50000,
        // because 49000 is under 60000, and is requested again at 61000.
        return padCodes.filter { code -> cachedAccessUrl(code) == null && (requestedAt[code]?.let { now - it >= CACHE_TTL_MS } ?: true) }
    }

    fun markRequested(padCodes: Collection<String>, now: Long = System.currentTimeMillis()) {
        padCodes.forEach { code ->
            if (code.isNotBlank()) {
                requestedAt[code] = now
            }
        }
    }

    fun retainOnly(padCodes: Collection<String>) {
        val retained = padCodes.toHashSet()
        // Device flags and payloads are not pruned here.
        accessUrls.keys.removeAll { it !in retained }
        requestedAt.keys.removeAll { it !in retained }
    }

    fun replaceScreenshots(screenshotList: List<ScreenshotData>) {
        accessUrls.clear()
        cacheScreenshots(screenshotList)
    }

    fun setDeviceFlag(deviceId: String, enabled: Boolean) {
        deviceFlags[deviceId] = enabled
    }

    fun clearFlag(deviceId: String) {
        deviceFlags.remove(deviceId)
    }

    fun isFlagged(deviceId: String): Boolean {
        return deviceFlags[deviceId] ?: false
    }

    fun store(data: Any): String {
        val base = newId()
        var id = base
        var n = 0
        // Ids made in the same millisecond collide, so the suffixes -1, -2 and so on are tried
        // until putIfAbsent succeeds.
        while (payloads.putIfAbsent(id, data) != null) id = "$base-${++n}"
        return id
    }

    /**
     * Removal means each payload can be taken only once.
     */
    fun take(id: String): Any? = payloads.remove(id)
}
