package cn.galtator.cloudphone.helper

import android.content.Context
import com.tencent.mars.xlog.Log
import com.galtator.pro.R
import com.britenia.baseview.MessageAlertDialog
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
    private val architectureCache = ConcurrentHashMap<String, Architecture>()

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Stops at the first source found to be 32-bit only. An UNKNOWN result never counts, so a
     * failed check lets the flow continue.
     */
    suspend fun has32BitOnlyPackage(sources: List<PackageSource>): Boolean = withContext(Dispatchers.IO) {
        sources.any { source ->
            val meanSApk = source.allowDefaultName ||
                ArchitectureDetector.isPackageFileName(source.packageName) ||
                source.localFiles.any(ArchitectureDetector::isPackageFileName) ||
                ArchitectureDetector.isPackageFileName(source.url)
            // Sources with no package-like name and no allowDefaultName are skipped without any
            // file or network access.
            if (!meanSApk) return@any false

            // Local files take priority over the URL. Paths that are not existing files are
            // dropped, and if none remain the URL is checked instead.
            val localFiles = source.localFiles.map(::File).filter { it.isFile }
            val architecture = if (localFiles.isNotEmpty()) {
                checkLocal(localFiles)
            } else {
                if (source.url.isNullOrBlank()) Architecture.UNKNOWN else checkRemote(source)
            }
            architecture == Architecture.THIRTY_TWO_BIT_ONLY
        }
    }

    private fun checkLocal(files: List<File>): Architecture {
        return runCatching { ArchitectureDetector.detect(files) }
            .onFailure { Log.w(TAG, "Local package architecture check failed: ${it.message}") }
            .getOrDefault(Architecture.UNKNOWN)
    }

    private fun checkRemote(source: PackageSource): Architecture {
        val url = source.url ?: return Architecture.UNKNOWN
        // Only definite results are cached, so a failed or inconclusive download is retried on the
        // next call.
        architectureCache[url]?.let { return it }
        // packageName is tried before the URL. The generic name is used only when allowDefaultName
        // is set.
        val fileName = listOf(source.packageName, url).firstOrNull(ArchitectureDetector::isPackageFileName)
            ?: if (source.allowDefaultName) "package.apk" else return Architecture.UNKNOWN
        val architecture = runCatching {
            val request = Request.Builder()
                .url(url)
                .header("Accept-Encoding", "identity")
                .get()
                .build()
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IllegalStateException("HTTP ${response.code}")
                }
                val body = response.body ?: throw IllegalStateException("Empty response body")
                ArchitectureDetector.detectFromStream(body.byteStream(), fileName)
            }
        }.onFailure {
            Log.w(TAG, "Remote package architecture check failed: ${it.message}")
        }.getOrDefault(Architecture.UNKNOWN)
        if (architecture != Architecture.UNKNOWN) {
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
                // Only the negative button continues. The positive button just closes the dialog.
                onContinue()
            }
            .show()
    }
}
