package cn.galtator.cloudphone.download

/**
 * Hands the download list the manager, with the tasks saved by earlier runs loaded back.
 */
object DownloadRecovery {
    suspend fun recover(): DownloadRepository = (DownloadManagerProvider.awaitManager() as DownloadManagerImpl).repository
}
