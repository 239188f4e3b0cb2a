package cn.galtator.cloudphone.download

/**
 * Local download manager: takes a url and a file name, saves the file into the given folder (or the
 * app's download folder when path is null) and returns the id of the new task.
 */
interface DownloadManager {
    fun enqueue(url: String, name: String, path: String?): String
}
