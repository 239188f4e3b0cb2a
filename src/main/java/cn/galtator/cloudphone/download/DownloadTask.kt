package cn.galtator.cloudphone.download

/**
 * One row of the download list; progress is 0..100.
 */
data class DownloadTask(
    val id: String,
    val url: String,
    val name: String,
    val path: String,
    val iconPath: String?,
    val status: DownloadStatus,
    val progress: Int,
    val downloadedBytes: Long,
    val totalBytes: Long,
)
