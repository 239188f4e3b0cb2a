/*
 * Decides on the IO dispatcher whether any source in a list is 32-bit only, and shows a dialog
 * that lets the user proceed anyway. A source that looks like a package archive is inspected from
 * its existing local files if it has any; otherwise its download URL is streamed through a lazily
 * built shared OkHttp client. Any inspection failure becomes CpuAbi.UNKNOWN, which never triggers
 * the warning. Remote results other than UNKNOWN are cached per URL in a process-wide map.
 */
package cn.galtator.cloudphone.helper

import android.content.Context
import com.tencent.mars.xlog.Log
import com.galtator.pro.R
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Checks whether packages are 32-bit only and warns the user before continuing.
 */
object PackageArchitectureGuard {
    private const val TAG = "PackageArchitecture"
    /**
     * Keyed by download URL. UNKNOWN is never stored here, so a failed remote check is retried on
     * the next call.
     */
    private val architectureCache = ConcurrentHashMap<String, CpuAbi>()

    /**
     * Built on the first remote check. The read timeout applies to each read while the body is
     * streamed into the inspector.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .build()
    }

    suspend fun has32BitOnlyPackage(sources: List<PackageArchiveSource>): Boolean = withContext(Dispatchers.IO) {
        // any stops at the first 32-bit-only source, so sources after a match are neither read nor
        // downloaded.
        sources.any { source ->
            val meanSApk = source.forcePackageArchive ||
                PackageArchitectureInspector.isPackageFileName(source.displayName) ||
                source.localPaths.any(PackageArchitectureInspector::isPackageFileName) ||
                PackageArchitectureInspector.isPackageFileName(source.downloadUrl)
            // Sources with no package-like name and no forcePackageArchive are skipped without any
            // file or network access.
            if (!meanSApk) return@any false

            // Missing paths and directories are dropped. If none remain, the download URL is used
            // instead, even when local paths were given.
            val localFiles = source.localPaths.map(::File).filter { it.isFile }
            val architecture = if (localFiles.isNotEmpty()) {
                checkLocal(localFiles)
            } else {
                if (source.downloadUrl.isNullOrBlank()) CpuAbi.UNKNOWN else checkRemote(source)
            }
            architecture == CpuAbi.THIRTY_TWO_BIT_ONLY
        }
    }

    private fun checkLocal(files: List<File>): CpuAbi {
        // An exception from the inspector is logged and treated as UNKNOWN, so a local failure
        // does not by itself cause the warning.
        return runCatching { PackageArchitectureInspector.inspect(files) }
            .onFailure { Log.w(TAG, "Local package architecture check failed: ${it.message}") }
            .getOrDefault(CpuAbi.UNKNOWN)
    }

    private fun checkRemote(source: PackageArchiveSource): CpuAbi {
        val url = source.downloadUrl ?: return CpuAbi.UNKNOWN
        // A cached result returns before any filename check or request.
        architectureCache[url]?.let { return it }
        // displayName is tried before the URL. The generic name is used only when
        // forcePackageArchive is set.
        val fileName = listOf(source.displayName, url).firstOrNull(PackageArchitectureInspector::isPackageFileName)
            ?: if (source.forcePackageArchive) "package.apk" else return CpuAbi.UNKNOWN
        val architecture = runCatching {
            val request = Request.Builder()
                .url(url)
                .header("Accept-Encoding", "identity")
                .get()
                .build()
            // use closes the response after inspection. A non-success status or a missing body
            // throws inside runCatching and ends as UNKNOWN.
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IllegalStateException("HTTP ${response.code}")
                }
                val body = response.body ?: throw IllegalStateException("Empty response body")
                // fileName is passed with the stream, so a URL without a package-like name still
                // gets a usable name from displayName or the generic fallback.
                PackageArchitectureInspector.inspect(body.byteStream(), fileName)
            }
        }.onFailure {
            Log.w(TAG, "Remote package architecture check failed: ${it.message}")
        }.getOrDefault(CpuAbi.UNKNOWN)
        if (architecture != CpuAbi.UNKNOWN) {
            architectureCache[url] = architecture
        }
        return architecture
    }

    fun showArchitectureWarning(context: Context, onContinue: () -> Unit) {
        MessageAlertDialog(context)
            .setTitle(context.getString(R.string.Vl))
            .setMessage(context.getString(R.string.Wl))
            .setPositiveButton(context.getString(R.string.Y4)) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(context.getString(R.string.Iw)) { dialog, _ ->
                dialog.dismiss()
                // Only the negative button continues. The positive button just dismisses, and
                // onContinue is never called.
                onContinue()
            }
            .show()
    }
}
