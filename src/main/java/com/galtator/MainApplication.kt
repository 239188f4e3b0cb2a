/*
 * Prepares each app process at start-up. Construction loads two native libraries; onCreate then
 * forces light mode, stores the instance for the companion accessors, starts MMKV before KVPool is
 * read, opens the xlog appender, and hands off to SdkInitializer, the download setup and
 * device-info collection. Every companion accessor returns either the stored instance or the
 * result of getChannel, so none can be used before onCreate assigns application. A process other
 * than the main one writes its logs to its own subdirectory under its own file name, both taken
 * from getCoreName.
 */
package com.galtator

import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.multidex.MultiDexApplication

import cn.galtator.cloudphone.download.DownloaderSetup
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.CrashHandler
import cn.galtator.cloudphone.helper.RomDownloadManager
import cn.galtator.cloudphone.helper.log.LogDir

import com.galnolix.reportinfo.DeviceInfoEngine
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ProcessUtils
import com.meituan.android.walle.WalleChannelReader
import com.sdk.sun.salesmartyplugin.index.SalesmartyPlugin
import com.tencent.mars.xlog.Log
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.galtator.utils.UsageReporter
import com.galtator.utils.ChunkedXlog
import com.britenia.ability.utils.AbilityInitializer
import com.britenia.ability.utils.AbilityManager

import java.io.File
import java.util.Locale

class MainApplication : MultiDexApplication() {
    companion object {
        const val TAG = "MainApplication"
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var application: MainApplication

        fun getChannel(): String {
            // The package "cn.galtator.cloudphonehw" always reports "huawei" without reading
            // Walle; any other package falls back to "seo" when Walle returns null or an empty
            // string.
            if (application.getPackageName() == "cn.galtator.cloudphonehw") {
                return "huawei"
            }
            val channel: String? =
                WalleChannelReader.getChannel(application)
            return if (!channel.isNullOrEmpty()) channel else "seo"
        }

        // Other names callers use for the application and its channel.
        @get:JvmName("instanceValue")
        val instance: MainApplication get() = application
        val app: MainApplication get() = application
        val context: Context get() = application
        fun getInstance(): MainApplication = application
        fun instance(): MainApplication = application
        fun get(): MainApplication = application
        fun appContext(): Context = application

        /**
         * Renamed for the same reason: the default getter name getChannel() is already taken by
         * the function above.
         */
        @get:JvmName("channelValue")
        val channel: String get() = getChannel()
        fun channel(): String = getChannel()
        fun appChannel(): String = getChannel()
        fun getChannelName(): String = getChannel()

        val versionName: String get() = BuildConfig.VERSION_NAME

        /** The client type the cloud-phone SDK and the API headers name this app by. */
        fun getClientType(): String = "app"

        fun getClientId(): String = DeviceUtils.getUniqueDeviceId()
    }

    /**
     * Runs at construction, before onCreate, so the xlog native library is loaded before initLog
     * calls Log.appenderOpen.
     */
    init {
        System.loadLibrary("c++_shared")
        System.loadLibrary("marsxlog")
    }

    fun appContext(): Context = applicationContext

    fun onDeviceInfoConfig(config: DeviceInfoEngine.DeviceInfoConfig?) {
        // 外部配置不做处理
    }

    /**
     * In the main process this returns the full process name. In any other process it returns the
     * part after the first colon, so "a:b:c" gives "b".
     */
    fun getCoreName(): String {
        return if (!ProcessUtils.isMainProcess()) {
            try {
                // A process named "com.galtator:remote" gives "remote". A name with no colon throws
                // and falls back to the full name.
                ProcessUtils.getCurrentProcessName().split(":")[1]
            } catch (e: java.lang.Exception) {
                Log.e(TAG, "getCoreName error: " + e.message)
                ProcessUtils.getCurrentProcessName()
            }
        } else {
            ProcessUtils.getCurrentProcessName()
        }
    }

    fun updateLocale(context: Context, languageCode: String) {
        // Any code containing "TW" maps to zh-TW; everything else is passed unchanged, so "en"
        // becomes Locale("en").
        val locale = when{
            languageCode.contains("TW") -> Locale("zh","TW")
            else -> Locale(languageCode)
        }
        // The JVM default locale, the context's resources and AppCompat's per-app locales are all
        // set, so all three agree.
        Locale.setDefault(locale)

        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(locale.toLanguageTag()));
    }

    fun setLanguage(languageCode: String){
        updateLocale(this,languageCode)
    }

    fun initLog() {
        // The main process logs into the LogDir root. A process whose core name is "remote" logs
        // into <logDir>/remote as "VMOS_LOG_FILE_REMOTE".
        val path = if (ProcessUtils.isMainProcess()) {
            LogDir.INSTANCE.logDir
        } else {
            File(LogDir.INSTANCE.logDir, getCoreName()).absolutePath
        }

        val logName = if (ProcessUtils.isMainProcess()) {
            "VMOS_LOG_FILE"
        } else {
            "VMOS_LOG_FILE_${getCoreName()}".uppercase()
        }
        // Set before appenderOpen so that the appender is opened through ChunkedXlog.
        Log.setLogImp(ChunkedXlog())
        Log.appenderOpen(
            0,
            0,
            path,
            path,
            logName,
            7
        )
        Log.setConsoleLogOpen(false)
        // Installed only after the appender is open.
        CrashHandler.install()
    }
    override fun onCreate() {
        super.onCreate()
        applyNightMode()
        // Assigned before any call below that could reach the companion accessors.
        application = this
        AbilityInitializer.init(this)
        // Initialised before the KVPool calls that follow.
        MMKV.initialize(this, MMKVLogLevel.LevelNone)
        initLog()
        AbilityManager.getInstance().init()
        // The stored upload list is cleared on every start of every process.
        KVPool.mmkv.remove("MMKV_STRING_KEY_UPLOAD_LIST")

        // Returns early when privacy consent is missing; the calls after it still run.
        SdkInitializer.setup(this)

        UsageReporter.report()

        SalesmartyPlugin.init(application, "")

        RomDownloadManager.setup(this)
        DownloaderSetup.init(this)
        // The device-info callback goes to onDeviceInfoConfig, whose body does nothing.
        DeviceInfoEngine.get()
            .init(this) { onDeviceInfoConfig(this) }
    }
}
