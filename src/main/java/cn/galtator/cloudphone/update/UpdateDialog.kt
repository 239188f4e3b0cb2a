/*
 * Checks the server for an app update, shows a dialog about it, and downloads and installs the APK
 * it offers. showUpdateDialogIfNeed asks for update info, builds the dialog through setters that
 * each return the dialog, and suspends until the dialog is dismissed or no dialog is needed.
 * Pressing update hides the action row and starts a download into the external cache directory,
 * keyed by version name and code. DownloadListener turns each download event into a numeric status
 * on the progress button, and the button's click handler reads that status to retry or install.
 * setUpdateInfo supplies the version and URL the download uses.
 */
package cn.galtator.cloudphone.update

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.helper.ForwardingDownloadListener
import cn.galtator.cloudphone.helper.RomDownloadManager
import cn.galtator.cloudphone.service.request
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.utils.FormatUtils
import com.galtator.utils.gone
import com.galtator.utils.loadImage
import com.galtator.utils.visibleOrGone
import com.galtator.widget.DownloadProgressButton
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class UpdateDialog : BaseAlertDialogKt {

    /**
     * These three fields are set by setUpdateInfo and read by setupDownload to build the task key,
     * the file name and the URL.
     */
    private var versionName: String? = null
    private var versionCode: Int? = null
    private var downloadUrl: String? = null
    private var bgImage: ImageView? = null

    /**
     * Each constructor inflates the same layout and wires the same three buttons; close and cancel
     * only dismiss, while update passes the views found here to setupDownload.
     */
    constructor(context: Context) : super(context) {
        setDialogStyle(R.layout.dialogUpdate)
        setOutsideCancelable(false)
        // Views are looked up once; if rootView() returns null they stay null and later safe calls
        // skip them.
        bgImage = rootView()?.findViewById(R.id.updateBackground)
        val actionLayout = rootView()?.findViewById<View>(R.id.actionLayout)
        val button = rootView()?.findViewById<DownloadProgressButton>(R.id.downloadButton)
        this.setClickListener(R.id.closeButton) {
            dismissDialog()
        }
        this.setClickListener(R.id.cancelButton) {
            dismissDialog()
        }
        this.setClickListener(R.id.updateButton) { v ->
            setupDownload(this@UpdateDialog, actionLayout, button, this, v)
        }
    }

    /**
     * Repeats the first constructor's setup, so a change to one constructor must be copied to the
     * other two.
     */
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setDialogStyle(R.layout.dialogUpdate)
        setOutsideCancelable(false)
        bgImage = rootView()?.findViewById(R.id.updateBackground)
        val actionLayout = rootView()?.findViewById<View>(R.id.actionLayout)
        val button = rootView()?.findViewById<DownloadProgressButton>(R.id.downloadButton)
        this.setClickListener(R.id.closeButton) {
            dismissDialog()
        }
        this.setClickListener(R.id.cancelButton) {
            dismissDialog()
        }
        this.setClickListener(R.id.updateButton) { v ->
            setupDownload(this@UpdateDialog, actionLayout, button, this, v)
        }
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        setDialogStyle(R.layout.dialogUpdate)
        setOutsideCancelable(false)
        bgImage = rootView()?.findViewById(R.id.updateBackground)
        val actionLayout = rootView()?.findViewById<View>(R.id.actionLayout)
        val button = rootView()?.findViewById<DownloadProgressButton>(R.id.downloadButton)
        this.setClickListener(R.id.closeButton) {
            dismissDialog()
        }
        this.setClickListener(R.id.cancelButton) {
            dismissDialog()
        }
        this.setClickListener(R.id.updateButton) { v ->
            setupDownload(this@UpdateDialog, actionLayout, button, this, v)
        }
    }

    fun setUpdateInfo(
        updateBg: String?,
        versionName: String?,
        versionCode: Int?,
        downloadUrl: String?
    ) = this.apply {
        // A null or empty URL keeps whatever image the layout already shows.
        if (!updateBg.isNullOrEmpty()) {
            bgImage?.loadImage(updateBg)
        }
        this.versionName = versionName
        this.versionCode = versionCode
        this.downloadUrl = downloadUrl
    }

    fun setForceUpdate(forceUpdate: Boolean) =
        this.apply {
            // A forced update turns off cancelling and hides the cancel button;
            // showUpdateDialogIfNeed also hides the close button, leaving update as the only
            // action shown.
            setDialogCancelable(!forceUpdate)
            findViewById<View>(R.id.cancelButton).visibleOrGone(!forceUpdate)
        }


    fun showUpdateContent(updateContent: String?) = this.apply {
        rootView()?.findViewById<TextView>(R.id.updateContent)?.text = updateContent
    }

    fun showVersionName(versionName: String?) = this.apply {
        rootView()?.findViewById<TextView>(R.id.versionName)?.text =
            context.getString(R.string.versionNameFormat, versionName)
    }

    fun showVersionSize(versionSize: Long?) = this.apply {
        // A null size is formatted as zero.
        rootView()?.findViewById<TextView>(R.id.versionSize)?.text =
            FormatUtils.formatSize(versionSize ?: 0L)
    }

    fun setCloseButtonVisible(visible: Boolean) = this.apply {
        findViewById<View>(R.id.closeButton).visibleOrGone(visible)
    }

    // Status codes: 1 finished, 2 paused, 3 downloading, 4 pending, 5 failed
    class DownloadListener(
        private val button: DownloadProgressButton?,
        private val outFile: File,
    ) : ForwardingDownloadListener.Callback {

        /**
         * Each UI change is posted to the button so it runs on the UI thread; a null button makes
         * every callback do nothing.
         */
        override fun onPending(task: BaseDownloadTask?, soFar: Int, total: Int, extra: String?) {
            button?.post {
                button.setStatus(4)
            }
        }

        override fun onProgress(task: BaseDownloadTask?, soFar: Int, total: Int, extra: String?) {
            button?.post {
                button.setStatus(3)
                // For example, 2,500,000 of 10,000,000 bytes gives 25.0; a total of zero or less
                // shows 0 rather than dividing by it.
                val progress = if (total > 0) soFar.toFloat() / total * 100.0f else 0f
                button.setProgress(progress)
                // toInt truncates, so 99.9 is shown as 99%.
                button.setText("${(progress).toInt()}%")
            }
        }

        /**
         * Connection and warning events leave the button unchanged.
         */
        override fun onConnected(task: BaseDownloadTask?, soFar: Int, total: Int, extra: String?) {

        }

        override fun onPaused(task: BaseDownloadTask?, soFar: Int, total: Int, extra: String?) {

            button?.post {
                button.setStatus(2)
            }
        }

        override fun onError(task: BaseDownloadTask?, throwable: Throwable?, extra: String?) {
            button?.post {
                button.setStatus(5)
            }
        }

        override fun onWarn(task: BaseDownloadTask?, extra: String?) {

        }

        override fun onStarted(task: BaseDownloadTask?, extra: String?) {
            button?.post {
                button.setStatus(3)
            }
        }

        override fun onCompleted(task: BaseDownloadTask?, extra: String?) {
            button?.post {
                button.setStatus(1)
                // Installs right away; status 1 also lets a later tap install again through
                // setupDownload's click handler.
                AppUtils.installApp(outFile)
            }
        }
    }

    companion object {
        suspend fun showUpdateDialogIfNeed(context: Context) {
            Log.d("ChannelName", MainApplication.getChannelName())
            val response = request(false) {
                checkAppUpdate(MainApplication.getChannelName(), AppUtils.getAppVersionCode())
            }
            // Suspends the caller until the dialog is dismissed, or resumes at once when the
            // request is bad or no update is offered.
            suspendCancellableCoroutine<Unit> { cont ->
                if (response.isBad) {
                    cont.resume(Unit)
                    return@suspendCancellableCoroutine
                }
                val responseData = response.data

                // Either flag shows the dialog; null data falls to the else branch, and a renewal
                // that is not forced keeps the cancel button.
                if (responseData?.forceUpdate == true || responseData?.isRenew == true) {
                    UpdateDialog(context)
                        .showVersionName(responseData.versionName)
                        .showVersionSize(responseData.versionSize)
                        .showUpdateContent(responseData.updateContent)
                        .setForceUpdate(responseData.forceUpdate ?: false)
                        .setCloseButtonVisible(false)
                        .setUpdateInfo(
                            responseData.backgroundUrl,
                            responseData.versionName,
                            responseData.versionCode,
                            responseData.downloadUrl
                        )
                        .also {
                            // Resuming here ties the end of the suspension to the dialog closing,
                            // whichever button closed it.
                            it.setOnDismissListener {
                                cont.resume(Unit)
                            }
                            it.showDialog()
                        }
                } else {
                    cont.resume(Unit)
                }
            }
        }

        private fun isInsideDir(base: File?, file: File): Boolean {
            // Canonical paths resolve ".." and symlinks. For example, with cache /a/cache and
            // version name "../x" with code 3, the file /a/cache/../x_3.apk resolves to /a/x_3.apk
            // and is rejected; adding the separator keeps /a/cache2 from passing as inside
            // /a/cache.
            val root = (base ?: File("")).canonicalFile
            return file.canonicalPath.startsWith(root.path + File.separator)
        }

        private fun setupDownload(
            dialog: UpdateDialog,
            actionLayout: View?,
            button: DownloadProgressButton?,
            t: BaseAlertDialogKt,
            v: View
        ) {
            // For example, version "2.1.0" with code 21 gives key "2.1.0_21" and file
            // "2.1.0_21.apk"; a null name or code shows up as "null" in both.
            val taskKey = "${dialog.versionName}_${dialog.versionCode}"
            val cacheDir = dialog.context.externalCacheDir
            val file = File(
                cacheDir,
                "$taskKey.apk"
            )
            // A file name that escapes the cache directory stops here with no download, and the
            // action row stays visible.
            if (!isInsideDir(cacheDir, file)) {
                return
            }
            // One listener serves the first attempt and every retry, so each attempt drives the
            // same button and installs the same file.
            val listener = DownloadListener(button, file)
            RomDownloadManager.startDownload(
                taskKey,
                dialog.downloadUrl!!,
                file,
                listener
            )
            // Hiding the action row leaves the progress button as the only control for the rest of
            // the flow.
            actionLayout?.gone()
            button?.resetButton()
            // This handler replaces the button's click behaviour: status 5 restarts the download
            // with the same key, file and listener; status 1 asks for install permission.
            // Downloading, pending and paused taps do nothing.
            button?.setOnClickListener {
                if (button.currentStatus == 5) {
                    // Download failed: retry
                    RomDownloadManager.startDownload(
                        taskKey,
                        dialog.downloadUrl!!,
                        file,
                        listener
                    )
                } else if (button.currentStatus == 1) {
                    // Download finished: install once the permission is granted
                    PermissionUtils.permission("android.permission.REQUEST_INSTALL_PACKAGES")
                        .callback { allGranted, _, _, _ ->
                            if (allGranted) {
                                // If the permission is denied, nothing is installed and the button
                                // stays at status 1, so another tap asks again.
                                AppUtils.installApp(file)
                            }
                        }
                        .request()
                }
            }
        }
    }
}
