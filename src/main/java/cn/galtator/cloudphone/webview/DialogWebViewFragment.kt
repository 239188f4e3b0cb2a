/*
 * Runs as an Activity whose window is 400dp high and hosts a WebView showing either a URL or
 * inline HTML passed in Intent extras by start. setUp reads those extras, sets up the WebView, and
 * instantiates the named plugin classes through loadPlugin into a PluginChain. It then loads the
 * page inside a CookieUtils.navigateWithCookies callback. Each link is offered to the plugin chain
 * first, then opened externally or loaded in place depending on ServiceManager.isOtherSite. Page
 * file-chooser requests go through the upload screen via openFileLauncher, and the result reaches
 * both the page script and the stored WebView callback.
 */
package cn.galtator.cloudphone.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.lxj.androidktx.core.clickWithDelay
import com.tencent.mars.xlog.Log
import com.galtator.databinding.ActivityWebViewBinding
import com.galtator.pro.view.Toolbar
import com.galtator.utils.DimensUtils
import com.galtator.utils.CookieUtils
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.utils.pool.PluginPool
import com.britenia.baseview.BaseCompatActivity
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.WebItemInfo
import cn.galtator.cloudphone.upload.UploadActivity
import cn.galtator.cloudphone.upload.UploadExtras
import cn.galtator.cloudphone.webview.plugins.DeviceInfoPlugin
import cn.galtator.cloudphone.webview.plugins.DownloadPlugin
import cn.galtator.cloudphone.webview.plugins.FileChooserPlugin
import cn.galtator.cloudphone.webview.plugins.JsBridgePlugin
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File

class DialogWebViewFragment : BaseCompatActivity<ActivityWebViewBinding>() {
    /**
     * Registered in onCreate, so it exists before onShowFileChooser can launch it.
     */
    private lateinit var openFileLauncher: ActivityResultLauncher<UploadExtras>
    /**
     * Set by onShowFileChooser, answered in onFileInfoReceived and dropped in onDestroy.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    companion object {
        const val TAG = "WebViewFragment"

        //页面标题
        const val EXTRA_TITLE = "webViewTitle"

        //页面地址
        const val EXTRA_URL = "webViewUrl"

        //网页内容
        const val EXTRA_HTML = "WEB_VIEW_HTML"

        //插件类型列表
        const val EXTRA_PLUGIN = "webViewPlugin"
        /**
         * 启动网页弹窗。
         *
         * 将标题、页面地址、网页内容以及要启用的插件类名放入 Intent 后启动页面，
         * 非 Activity 的 context 会添加 FLAG_ACTIVITY_NEW_TASK。
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            title: String? = null,
            url: String?,
            html: String? = null,
            plugins: ArrayList<Class<*>> = arrayListOf(DeviceInfoPlugin::class.java, JsBridgePlugin::class.java, FileChooserPlugin::class.java, DownloadPlugin::class.java)
        ) {
            // Plugin classes travel as fully qualified names so they fit a String list extra;
            // setUp turns them back into instances with loadPlugin.
            val intent = Intent(context, DialogWebViewFragment::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_HTML, html)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_PLUGIN, ArrayList<String?>(plugins.map { it.name }))
            // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Uses the default plugin list and passes no HTML.
         */
        @JvmStatic
        fun show(context: Context, title: String? = null, url: String?) = start(context, title, url)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(inflater)
    }

    /**
     * Steps back through WebView history first and closes the window only when no history is left.
     */
    private fun onBackClicked(view: View) = if (binding.webView.canGoBack()) {
        binding.webView.goBack()
    } else {
        finish()
    }

    private fun onCloseClicked(view: View) = finish()

    private fun onFileInfoReceived(info: WebItemInfo?) {
        // Calls the page's onCallback function with "onAndroidFileInfo" as the first argument and
        // the picked item serialized to JSON as the second.
        binding.webView.evaluateJavascript("onCallback(\"onAndroidFileInfo\", ${GsonUtils.toJson(info)})") {
            //DEBUG: log
            logCallback(it)
        }

        filePathCallback?.let {
            // A missing path, including a cancelled pick (parseResult gives null), hands null to
            // the WebView callback; otherwise the path becomes a single file Uri.
            it.onReceiveValue(if (info?.filePath == null) null else arrayOf(Uri.fromFile(File(info.filePath))))
        }
    }

    private fun logCallback(value: String?) {
        Log.d(TAG, "onCallback: $value")
    }

    private fun onDownloadStart(
        downloadUrl: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long
    ) {
        // Only the URL is used; it goes to whichever app handles ACTION_VIEW for it.
        val uri = Uri.parse(downloadUrl)
        val downloadIntent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(downloadIntent)
    }

    /**
     * Reuses the instance cached under the class name; otherwise it builds one through the no-arg
     * constructor and caches it. An unknown class name throws from Class.forName and aborts setUp.
     */
    fun loadPlugin(pluginsName: String) = PluginPool.cache().get<Any>(pluginsName) ?: Class.forName(pluginsName).newInstance().apply {
        PluginPool.cache().put(pluginsName, this)
    }

    fun appendTimestamp(url: String): String {
        val urlBuilder = url.toHttpUrl().newBuilder()
        urlBuilder.addQueryParameter("timestamp", System.currentTimeMillis().toString())
        return urlBuilder.build().toString()
    }

    /**
     * 加载网页
     * */
    private fun loadContent(url: String?, html: String?) {
        // Loading runs from a coroutine callback and may arrive after the window has already
        // closed.
        if (isFinishing || isDestroyed) {
            return
        }
        //URL，HTML 二选一
        if (!url.isNullOrBlank()) {//网页地址
            // A non-blank URL wins when both URL and HTML are given.
            binding.webView.loadUrl(url)
        } else if (!html.isNullOrBlank()) {//网页内容
            // A null base URL and a null history URL are passed, so the inline HTML has no origin
            // to resolve relative links against.
            binding.webView.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "utf-8",
                null
            )
        }
    }

    override fun setUp(savedInstanceState: Bundle?) {
        // Declared var because it is replaced below by the timestamped, ServiceManager-mapped
        // address.
        var url = intent?.getStringExtra(EXTRA_URL)
        val html = intent?.getStringExtra(EXTRA_HTML)
        val title = intent?.getStringExtra(EXTRA_TITLE)
        val pluginNames = intent?.getStringArrayListExtra(EXTRA_PLUGIN)
        binding.icClose.clickWithDelay { onCloseClicked(it) }
        binding.urlText.text = title
        // url和html 为空，关闭
        if (url.isNullOrEmpty() && html.isNullOrEmpty()) {
            // Only the case where both are null or empty closes here; blank but non-empty values
            // pass, and loadContent then loads nothing.
            finish()
            return
        }
        binding.icBack.clickWithDelay { onBackClicked(it) }
        // 添加时间戳
        url = url.takeIf { !it.isNullOrBlank() }?.let { appendTimestamp(ServiceManager.webPageUrl(it)) }
        // 清理数据
        binding.webView.run {
            // Each start wipes cache, history and form data; together with LOAD_NO_CACHE and the
            // timestamp, the page is always fetched fresh.
            clearCache(true)
            clearHistory()
            clearFormData()
        }
        // 设置webview
        binding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            loadWithOverviewMode = true
            saveFormData = true
            domStorageEnabled = true
            setSupportZoom(false)
            displayZoomControls = false
            javaScriptCanOpenWindowsAutomatically = false
            loadsImagesAutomatically = true
            defaultTextEncodingName = Charsets.UTF_8.name()
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = true
            allowContentAccess = true
        }
        binding.webView.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimeType, contentLength ->
            onDownloadStart(downloadUrl, userAgent, contentDisposition, mimeType, contentLength)
        }
        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Keeps the default handling result and only adds logging of the message text.
                val onConsoleMessage = super.onConsoleMessage(consoleMessage)
                consoleMessage?.message()?.let { Log.d(TAG, it) }
                return onConsoleMessage
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                //更新加载进度
                binding.progressBar.progress = newProgress
                // The bar is shown only once in setUp, so after the first full load it stays
                // hidden for later navigations.
                if (newProgress == 100) {
                    //隐藏进度条
                    binding.progressBar.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is stored for onFileInfoReceived; returning true tells the WebView
                // the app will answer it. fileChooserParams is not consulted, and the upload
                // screen always opens in web mode.
                this@DialogWebViewFragment.filePathCallback = filePathCallback
                openFileLauncher.launch(UploadExtras(isWebMode = true))
                return true
            }

        }
        // 插件程序
        val plugins =
            pluginNames?.mapNotNull { loadPlugin(it) }?.filterNot { it is NamedPlugin }?.filterIsInstance<WebPlugin>()?.toMutableList() ?: mutableListOf()
        // Instances that implement NamedPlugin are dropped, and only WebPlugin instances are kept,
        // in the order their names were given.
        val pluginChain = PluginChain().apply {
            addPlugins(plugins)
        }
        //JS
        binding.webView.addJavascriptInterface(JSInterface(this, binding), JSInterface::class.java.simpleName)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // title is the extra captured in setUp, so the page title is shown only when no
                // title was passed.
                if (title.isNullOrBlank()) {
                    //传入的标题为空白时，显示网页标题
                    binding.urlText.text = view.title
                }
                // No toolbar exists in this window, so plugins always receive null for it.
                pluginChain.onPageFinished(null, binding.webView, url)
                binding.webView.visibility = View.VISIBLE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val newUrl = request?.url?.toString()
                // Returning false lets the WebView handle a request with no usable URL itself.
                if (newUrl.isNullOrEmpty()) {
                    return false
                }
                // H5 插件 可以拦截URL加载
                if (pluginChain.shouldOverrideUrl(null, binding.webView, newUrl)) {
                    return true
                }
                // 其他网站的链接交给外部应用，所开页面的站点和网页主机的链接在当前 WebView 内加载
                if (ServiceManager.isOtherSite(newUrl, url)) {
                    // url is the timestamped start address captured in setUp, not the page
                    // currently shown, and it is null when inline HTML was loaded.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)))
                    return true
                }
                // Loads the link explicitly and returns true instead of returning false to let the
                // WebView do it.
                view?.loadUrl(newUrl)
                return true
            }
        }
        //开始加载
        binding.progressBar.visibility = View.VISIBLE
        //确保显示弹窗
        lifecycleScope.launch {
            // Checked again because the coroutine may start after finish was already called.
            if (isFinishing || isDestroyed) {
                return@launch
            }
            // Loading is deferred to the callback given to navigateWithCookies in DIALOG mode.
            CookieUtils.navigateWithCookies(this@DialogWebViewFragment, CookieUtils.Mode.DIALOG) {
                loadContent(url, html)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs on every close path, including the early exit for empty content, the close button
        // and back navigation.
        EventBusManager.getInstance().bus().post(EventMessage("REFRESH_PROXY_STATE"))
    }

    /**
     * Mirrors onBackClicked so the system back key and the toolbar back button behave the same.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the Activity is started, which is why
        // this happens in onCreate and not on demand.
        openFileLauncher = registerForActivityResult(object :
            ActivityResultContract<UploadExtras, WebItemInfo?>() {
            override fun createIntent(context: Context, input: UploadExtras): Intent {
                return UploadActivity.createIntent(context, input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): WebItemInfo? {
                return if (resultCode == Activity.RESULT_OK) {
                    // The picked item is read from the "_extra_" extra; any result other than
                    // RESULT_OK maps to null.
                    intent?.getParcelableExtra("_extra_")
                } else {
                    null
                }
            }

        }) {
            onFileInfoReceived(it)
        }
        // Only the height is changed, to 400dp converted to pixels, and width and other attributes
        // keep their existing values.
        window.run {
            attributes = attributes.apply {
                height = DimensUtils.dp(400).toInt()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the base cleanup, and the pending file callback is
        // released without being answered.
        binding?.webView?.destroy()
        filePathCallback = null
    }

    /**
     * 带名称的插件，不加入插件调用链
     *
     */
    open interface NamedPlugin {
        /**
         * 插件名称
         * */
        fun pluginName(): String
    }

    /**
     * The toolbar argument may be null; PluginChain always passes null from this Activity.
     */
    interface WebPlugin {
        //H5拦截
        fun shouldOverrideUrl(toolbar: Toolbar?, webView: WebView, url: String?): Boolean

        /**
         * 页面加载完成
         * */
        fun onPageFinished(toolbar: Toolbar?, webView: WebView, url: String?)
    }

    /**
     * 插件调用链
     * */
    class PluginChain : WebPlugin {
        /**
         * Plugins are called in insertion order.
         */
        private val plugins = arrayListOf<WebPlugin>()
        override fun shouldOverrideUrl(toolbar: Toolbar?, webView: WebView, url: String?): Boolean {
            // any stops at the first plugin returning true, so later plugins never see that URL;
            // an empty chain never intercepts.
            return plugins.any { it.shouldOverrideUrl(toolbar, webView, url) }
        }

        override fun onPageFinished(toolbar: Toolbar?, webView: WebView, url: String?) {
            // Unlike shouldOverrideUrl, every plugin is notified regardless of the others.
            plugins.forEach { it.onPageFinished(toolbar, webView, url) }
        }

        /**
         * 添加插件
         * */
        fun addPlugins(list: List<WebPlugin>) {
            plugins.addAll(list)
        }
    }
}
