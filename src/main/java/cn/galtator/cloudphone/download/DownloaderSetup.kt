package cn.galtator.cloudphone.download

import android.app.Application

/**
 * Called from the application's start: gives the download manager its context.
 */
object DownloaderSetup {
    @JvmStatic
    fun init(application: Application) {
        DownloadManagerProvider.initialize(application)
    }
}
