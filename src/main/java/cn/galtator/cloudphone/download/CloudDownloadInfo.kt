/*
 * Immutable snapshot of one download: source URL, local target, status, percent progress, byte
 * counts and any failure.
 */
package cn.galtator.cloudphone.download

data class CloudDownloadInfo(
    val id: String,
    val url: String,
    val iconUrl: String? = null,
    val localPath: String,
    val fileName: String,
    val status: DownloadStatus,
    val progress: Int,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val error: Throwable? = null
)
