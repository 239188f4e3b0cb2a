/*
 * Runs the About screen: it shows fixed version and channel text, checks for an app update on a
 * button press, and hides two features behind five quick taps. Tapping the logo five times zips
 * the xlog files and opens a share chooser, and tapping the title five times opens a URL prompt
 * that launches a web view. The event receiver listens for download complete and error actions. On
 * completion it installs downloadedFile, sending the user to the unknown-sources settings screen
 * first when needed, and retries when that screen returns in onActivityResult.
 */
package cn.galtator.cloudphone.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.log.LogDir
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.update.UpdateDialog
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.lxj.xpopup.XPopup
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.databinding.ActivityAboutUsBinding
import com.galtator.user.UserManager
import com.galtator.utils.ex.applyStatusBarPadding
import com.galtator.utils.ex.setupTitleBar
import com.galtator.utils.function.SafeClickListener
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventMessageListener
import com.britenia.ability.foundation.message.eventbus.EventReceiver
import com.britenia.baseview.FullScreenCompatActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutUsActivity : FullScreenCompatActivity<ActivityAboutUsBinding>(), SafeClickListener, EventMessageListener {

    companion object {
        private const val TAG = "AboutUsActivity"
        fun start(context: Context) {
            val intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Keeps a second share from starting while one is running. The check and the set both run on
     * the main thread before the first suspension, so two quick triggers cannot both pass.
     */
    private var uploadingLogs = false
    /**
     * Built and registered while the activity is constructed, for exactly the two download actions
     * handled in onEventMessageReceive. onDestroy unregisters it.
     */
    private val eventReceiver = EventReceiver.builder().register(this)
        .addAction("DOWNLOAD_COMPLETE_ACTION")
        .addAction("DOWNLOAD_ERROR_ACTION")
        .build()
    /**
     * Each lazy listener has its own tap history, so taps on the logo never count toward the
     * title's five taps, or the other way round.
     */
    private val installClickListener: ContinuousClickListener by lazy {
        ContinuousClickListener(::onInstallClick)
    }
    private val urlClickListener: ContinuousClickListener by lazy {
        ContinuousClickListener(::onUrlInputClick)
    }
    private var downloadedFile: File? = null

    private fun onInstallClick(v: View?) {
        // The permission result, granted or not, goes to onStoragePermissionResult.
        PermissionUtils.permission(android.Manifest.permission.READ_EXTERNAL_STORAGE).callback(::onStoragePermissionResult).request()
    }

    private fun onStoragePermissionResult(
        isAllGranted: Boolean, granted: MutableList<String>, deniedForever: MutableList<String>, denied: MutableList<String>
    ) {
        lifecycleScope.launch {
            if(uploadingLogs){
                Log.w(TAG, "not repeat calling")
                return@launch
            }
            uploadingLogs = true
            if (isAllGranted) {
                withContext(Dispatchers.IO) {
                    // Flushes buffered log entries synchronously so the newest lines are in the
                    // files before they are listed and zipped.
                    Log.appenderFlushSync(true)
                    // Lists the log directory recursively and keeps only paths ending in .xlog.
                    val logFiles = FileUtils.listFilesInDir(LogDir.buildLogDir(), true).filter {
                        it.absolutePath.endsWith(".xlog")
                    }
                    val userInfo = UserManager.getUserInfo()
                    // The name is the current time string followed by the user id. Kotlin's
                    // String.plus appends the text "null" when there is no user info.
                    val zip = File(PathUtils.getExternalAppCachePath(), TimeUtils.getNowString() + userInfo?.userId + ".zip")
                    ZipUtils.zipFiles(logFiles, zip)
                    // 分享文件
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        type = "*/*"
                        // The authority must match a FileProvider declared for this package with
                        // the .fileprovider suffix, or getUriForFile throws.
                        val uri = FileProvider.getUriForFile(this@AboutUsActivity, "${AppUtils.getAppPackageName()}.fileprovider", zip)
                        putExtra(Intent.EXTRA_STREAM, uri)
                    }
                    ActivityUtils.startActivity(Intent.createChooser(shareIntent, "分享日志文件到"))
                }
            } else {
                ToastUtils.showShort(resources.getString(R.string.storage_permission_denied))
            }
            // Cleared after both the granted and the denied branch so that a later five-tap
            // sequence can share again.
            uploadingLogs = false
        }
    }

    private fun onUrlInputClick(v: View?) {
        // The popup closes only through its own buttons, not by an outside touch or Back. On
        // confirm, the text is passed to WebViewFragment as the URL without any checks.
        XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).hasShadowBg(false).autoOpenSoftInput(true).isDestroyOnDismiss(true).asInputConfirm("请输入URL", null) {
            KeyboardUtils.hideSoftInput(this)
            WebViewFragment.start(this, url = it.toString())
        }.show()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onEventMessageReceive(em: EventMessage?) {
        // Switches to the main dispatcher because the handlers show toasts and dialogs and touch
        // the loading view.
        lifecycleScope.launch(Dispatchers.Main) {
            when (em?.action) {
                "DOWNLOAD_COMPLETE_ACTION" -> {
                    // Starts the install before hiding the loading indicator. When downloadedFile
                    // is null, only the indicator is hidden.
                    installDownloadedApk()
                    hideLoading()
                }

                "DOWNLOAD_ERROR_ACTION" -> {
                    hideLoading()
                    // Dropping the file reference means a later retry from onActivityResult does
                    // nothing.
                    downloadedFile = null
                    ToastUtils.showLong(R.string.download_failed)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置状态栏内边距
        binding.root.applyStatusBarPadding()
        binding.titleBar.setupTitleBar()
        binding.titleBar.iconImage.setOnClickListener(::onBackClick)
        binding.titleBar.subtitleText.text = getString(R.string.about_us)
        binding.descriptionText.text = "1.0.99.2.37"
        // The update button goes through onSafeClick, which dispatches on the view id.
        binding.checkUpdate.setOnClickListener(this)
        initListeners()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAboutUsBinding {
        // Inflates from this activity's own inflater. The inflater parameter is not used.
        return ActivityAboutUsBinding.inflate(LayoutInflater.from(this))
    }

    private fun installDownloadedApk() {
        // 先判断是否有安装未知来源应用的权限
        downloadedFile?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, installing needs the per-app unknown-sources permission.
                // Without it, the settings screen opens under request code 10010, which
                // onActivityResult matches to retry.
                if (packageManager.canRequestPackageInstalls()) {
                    AppUtils.installApp(downloadedFile)
                } else {
                    val packageUri = Uri.parse("package:$packageName")
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri)
                    startActivityForResult(intent, 10010)
                }
            } else {
                AppUtils.installApp(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retries when the settings screen returns and install permission is now granted,
        // whatever result code it reports. Otherwise the install is dropped.
        if (requestCode == 10010 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.canRequestPackageInstalls()) {
            installDownloadedApk()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        eventReceiver.unregister()
    }

    override fun onSafeClick(v: View) {
        when (v.id) {
            R.id.check_update -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    showLoading()
                    // The loading indicator stays up until the request wrapper returns a response,
                    // then it is hidden before the result is examined.
                    val resp = request {
                        checkAppUpdate(MainApplication.getChannelName(), AppUtils.getAppVersionCode())
                    }
                    hideLoading()
                    // A missing isRenew counts as an update being available. Only an explicit
                    // false (or an ok reply without data) shows the no-update toast; a failed check
                    // keeps the request's own error toast.
                    if (resp.data != null && resp.data.isRenew != false) {
                        // A null forceUpdate is treated as an optional update.
                        UpdateDialog(this@AboutUsActivity).showVersionName(resp.data.versionName).showVersionSize(resp.data.versionSize).setForceUpdate(resp.data.forceUpdate ?: false).showUpdateContent(resp.data.updateContent).setUpdateInfo(resp.data.backgroundUrl, resp.data.versionName, resp.data.versionCode, resp.data.downloadUrl).show()
                    } else if (resp.isOk) {
                        ToastUtils.showShort(getString(R.string.no_update_available))
                    }
                }
            }
        }
    }

    private fun initListeners() {
        binding.logoImage.setOnClickListener(installClickListener)
        binding.titleBar.titleText.setOnClickListener(urlClickListener)
        // The channel name is appended in parentheses after the fixed number.
        binding.nameText.text = "11242132(${MainApplication.getChannelName()})"
    }

    /**
     * Calls block only when CLICK_COUNT taps fall within CLICK_INTERVAL_MS, using a sliding window
     * of the most recent tap times.
     */
    class ContinuousClickListener(private val block: (v: View?) -> Unit) : View.OnClickListener {
        companion object {
            val CLICK_COUNT = 5
            val CLICK_INTERVAL_MS = 2000 // 连续点击的最大间隔时间，毫秒
        }

        /**
         * Starts as zeros, so before five taps are recorded the oldest slot holds 0. That fails
         * the time check once uptime is past 2000 ms.
         */
        private val clickTimes = LongArray(CLICK_COUNT)

        override fun onClick(v: View?) {
            // Shifts the window left by one, dropping the oldest tap, before the newest time goes
            // into the last slot.
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
            clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()
            // Example: with taps at 10000, 10400, 10800, 11200 and 11600 ms, slot 0 holds 10000,
            // which is at least 11600 − 2000 = 9600, so the block fires. If the first tap had been
            // at 9000 instead, nothing fires until the window slides forward.
            if (clickTimes[0] >= SystemClock.uptimeMillis() - CLICK_INTERVAL_MS) {
                // 重置数组
                clickTimes.fill(0L)
                block.invoke(v)
            }
        }
    }
}
