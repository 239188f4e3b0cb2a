/*
 * Loads screenshot access URLs for a list of codes, with every DataPool step guarded by one shared
 * mutex while the fetches themselves run outside it on the IO dispatcher. Codes that DataPool
 * selects for request are marked and fetched, and any still uncached are fetched once more. The
 * result maps each code to its cached URL.
 */
package cn.galtator.cloudphone.helper

import cn.galtator.cloudphone.service.vo.ScreenshotData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object HomeScreenshotLoader {
    private val mutex = Mutex()

    suspend fun load(
        codes: List<String>,
        fetch: suspend (List<String>) -> List<ScreenshotData>,
        onProgress: (loaded: Int, total: Int) -> Unit,
    ): Map<String, String> = withContext(Dispatchers.IO) {
        val missing = mutex.withLock {
            DataPool.retainOnly(codes)
            DataPool.codesToRequest(codes).also { DataPool.markRequested(it) }
        }
        if (missing.isNotEmpty()) {
            val first = fetch(missing)
            // Codes that are still not cached after the first fetch get one more attempt.
            val retry = mutex.withLock {
                DataPool.cacheScreenshots(first)
                missing.filter { DataPool.cachedAccessUrl(it) == null }
            }
            if (retry.isNotEmpty()) {
                // Reports how many of the missing codes need the second fetch, for example 2 of 5.
                onProgress(retry.size, missing.size)
                val second = fetch(retry)
                mutex.withLock { DataPool.cacheScreenshots(second) }
            }
        }
        mutex.withLock {
            buildMap {
                for (code in codes) {
                    val url = DataPool.cachedAccessUrl(code)
                    if (url != null) {
                        put(code, url)
                    }
                }
            }
        }
    }
}
