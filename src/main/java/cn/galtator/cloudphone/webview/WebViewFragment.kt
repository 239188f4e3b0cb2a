/*
 * Shows a web page or an HTML string in a WebView and wires it to a chain of URL-handling plugins,
 * a JavaScript bridge, a file picker and a download listener. Callers build the intent through
 * start or one of its three aliases, which put the URL, HTML, title and plugin class names into
 * extras. setUp reads those extras, rewrites the URL, configures the WebView and its clients, and
 * loads the content after CookieUtils has run. A navigation request goes to the PluginChain first;
 * if no plugin claims it, a link to another site opens in an external app, and any other link
 * loads in place. A file chooser request keeps the page's callback in filePathCallback and
 * launches the upload screen through openFileLauncher; onFileInfo then answers both the page
 * script and that callback.
 */
package cn.galtator.cloudphone.webview

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope

import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.WebItemInfo
import cn.galtator.cloudphone.upload.UploadActivity
import cn.galtator.cloudphone.upload.UploadExtras
import cn.galtator.cloudphone.webview.plugins.AlipayUrlHandler
import cn.galtator.cloudphone.webview.plugins.ClipboardPlugin
import cn.galtator.cloudphone.webview.plugins.DeviceInfoPlugin
import cn.galtator.cloudphone.webview.plugins.FileChooserPlugin
import cn.galtator.cloudphone.webview.plugins.InviteCodeUrlHandler
import cn.galtator.cloudphone.webview.plugins.NetworkPlugin
import cn.galtator.cloudphone.webview.plugins.SystemPlugin
import cn.galtator.cloudphone.webview.plugins.WeixinUrlHandler

import com.blankj.utilcode.util.GsonUtils
import com.lxj.androidktx.core.onClick
import com.lxj.androidktx.core.toast
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.databinding.ActivityWebViewBinding
import com.galtator.pro.view.Toolbar
import com.galtator.utils.CookieUtils
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.utils.pool.PluginPool
import com.britenia.baseview.BaseCompatActivity

import java.io.File
import java.io.IOException
import java.io.OutputStream

import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Although it is named like a fragment, it is an activity. Its view binding supplies webView,
 * progressBar, urlText, icBack and icClose.
 */
class WebViewFragment : BaseCompatActivity<ActivityWebViewBinding>() {

    companion object {
        const val TAG = "WebViewFragment"
        const val EXTRA_URL = "webViewUrl"
        const val EXTRA_HTML = "WEB_VIEW_HTML"
        const val EXTRA_TITLE = "webViewTitle"
        const val EXTRA_PLUGIN = "webViewPlugin"

        /**
         * title and html default to null, and the plugin list defaults to eight classes. Only the
         * class names travel in the intent, and setUp turns them back into objects through
         * createPlugin.
         */
        @JvmStatic
        fun start(
            context: Context,
            title: String? = null,
            url: String?,
            html: String? = null,
            plugins: ArrayList<Class<*>> = arrayListOf(
                DeviceInfoPlugin::class.java,
                FileChooserPlugin::class.java,
                NetworkPlugin::class.java,
                ClipboardPlugin::class.java,
                SystemPlugin::class.java,
                AlipayUrlHandler::class.java,
                WeixinUrlHandler::class.java,
                InviteCodeUrlHandler::class.java
            )
        ) {
            // Each plugin class is reduced to its fully qualified name and sent as a String
            // ArrayList, because Class objects cannot go into intent extras. Class.forName later
            // needs exactly this name.
            val intent =
                Intent(context, WebViewFragment::class.java).putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_HTML, html).putExtra(EXTRA_TITLE, title).putExtra(
                        EXTRA_PLUGIN,
                        ArrayList(plugins.map { it.name })
                    )
            // A context that is not an activity, such as the application context, can only start
            // an activity into a new task. An activity caller keeps its own task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * open, launch and openUrl all forward to start with no HTML and the default plugin list.
         */
        @JvmStatic
        fun open(context: Context, title: String? = null, url: String?) = start(context, title, url)

        @JvmStatic
        fun launch(context: Context, title: String? = null, url: String?) = start(context, title, url)

        @JvmStatic
        fun openUrl(context: Context, title: String? = null, url: String?) = start(context, title, url)
    }

    /**
     * A handler returns true from shouldOverrideUrl to claim a navigation. onPageFinished is
     * called for every finished load. This class always passes null for toolbar.
     */
    interface UrlHandler {
        fun shouldOverrideUrl(toolbar: Toolbar?, webView: WebView, url: String?): Boolean
        fun onPageFinished(toolbar: Toolbar?, webView: WebView, url: String?)
    }

    /**
     * Any plugin that implements PluginTitle is left out of the URL chain in setUp, even when it
     * also implements UrlHandler.
     */
    interface PluginTitle {
        fun title(): String
    }

    /**
     * Handlers are asked in the order they were added. The first one that returns true claims the
     * URL, and the handlers after it are not consulted. onPageFinished, by contrast, is sent to
     * every handler.
     */
    private class PluginChain : UrlHandler {
        private val plugins = mutableListOf<UrlHandler>()

        fun addPlugins(plugins: List<UrlHandler>) {
            this.plugins.addAll(plugins)
        }

        override fun shouldOverrideUrl(toolbar: Toolbar?, webView: WebView, url: String?): Boolean {
            for (plugin in plugins) {
                if (plugin.shouldOverrideUrl(toolbar, webView, url)) {
                    return true
                }
            }
            return false
        }

        override fun onPageFinished(toolbar: Toolbar?, webView: WebView, url: String?) {
            for (plugin in plugins) {
                plugin.onPageFinished(toolbar, webView, url)
            }
        }
    }

    /**
     * An activity result launcher has to be registered before the activity reaches STARTED. For
     * that reason it is lateinit and assigned in onCreate.
     */
    private lateinit var openFileLauncher: ActivityResultLauncher<UploadExtras>
    /**
     * Holds the page's pending chooser callback from onShowFileChooser until onFileInfo answers
     * it. A new chooser request replaces it, and onDestroy clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private fun logCallback(value: String) {
        Log.d(TAG, "onCallback: $value")
    }

    /**
     * Instances are cached in PluginPool under their class name, so once a plugin is created the
     * same object is reused by later screens. Each class needs a public no-argument constructor,
     * because newInstance throws otherwise and the exception is not caught here.
     */
    private fun createPlugin(pluginName: String): Any? {
        var plugin = PluginPool.getCache().get<Any>(pluginName)
        if (plugin == null) {
            plugin = Class.forName(pluginName).newInstance()
            PluginPool.getCache().put(pluginName, plugin)
        }
        return plugin
    }

    /**
     * 为URL添加时间戳参数
     */
    private fun appendTimestamp(url: String): String {
        // For example, a URL whose query is x=1 gains &timestamp=<current milliseconds>. A string
        // that toHttpUrl rejects, such as one with a file or custom scheme, comes back unchanged
        // from the catch.
        return try {
            val httpUrl = url.toHttpUrl()
            val newUrl = httpUrl.newBuilder()
                .addQueryParameter("timestamp", System.currentTimeMillis().toString())
                .build()
            newUrl.toString()
        } catch (e: Exception) {
            // URL解析失败，返回原始URL
            url
        }
    }

    private fun onFileInfo(info: WebItemInfo?) {
        // Calls the page's global onCallback with the event name and the result as JSON; a
        // cancelled pick is serialized as null. It then hands the chooser a single file URI. If
        // there is no info or no filePath, it hands over null, which WebView takes as a cancelled
        // choice.
        binding.webView.evaluateJavascript("onCallback(\"onAndroidFileInfo\", ${GsonUtils.toJson(info)})") { value ->
            logCallback(value)
        }
        filePathCallback?.onReceiveValue(info?.filePath?.let { arrayOf(Uri.fromFile(File(it))) })
    }

    private fun onCloseClicked(view: View?) {
        finish()
    }

    private fun onBackClicked(view: View?) {
        // Steps back through the page history before closing the screen, the same way
        // onBackPressed does.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    private fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        android.util.Log.d("WebViewFragment", "setUp: setDownloadListener url = $url")
        // data:image URLs are decoded and saved to the gallery. blob: URLs are ignored. Every
        // other URL is handed to an external viewer through ACTION_VIEW.
        if (url.startsWith("data:image")) {

            try {
                // 从 data:image URL 中提取 Base64 数据部分
                val base64Data =
                    (url.substring(url.indexOf(",") + 1)) // 获取逗号后的 Base64 编码部分
                // The comma prefix has already been removed at this point, so saveBase64Image's
                // own search for a comma usually finds none. indexOf then returns -1, and
                // substring(0) keeps the whole payload.
                saveBase64Image(base64Data, this@WebViewFragment)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(
                    this@WebViewFragment,
                    resources.getString(R.string.na),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (!url.startsWith("blob:")) {
            // 处理常规的 HTTP/HTTPS 下载 URL
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(i)
        }
    }

    /**
     * Checks the locale string in a fixed order and returns the first match. For example, zh_TW
     * gives zh-hant before the zh_CN test runs, and en_US matches nothing and gives "". The tests
     * are case-sensitive substring matches; Indonesian also matches on the legacy language code
     * "in". The first five tests read the activity's configuration, and the rest read the
     * application's.
     */
    fun localeCode(): String {
        if (resources.configuration.locale.toString().contains("TW")) return "zh-hant"
        if (resources.configuration.locale.toString().contains("HK")) return "zh-hant"
        if (resources.configuration.locale.toString().contains("zh_CN")) return "zh"
        if (resources.configuration.locale.toString().equals("zh")) return "zh"
        if (resources.configuration.locale.toString().contains("ru")) return "ru"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("ko")) return "ko"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("ja")) return "ja"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("vi")) return "vi"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("th")) return "th"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("ms")) return "ms"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("ar")) return "ar"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("id") || MainApplication.instance.resources.configuration.locale.language == "in") return "id"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("ur")) return "ur"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("fil")) return "fil"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("pt")) return "pt"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("es")) return "es"
        if (MainApplication.instance.resources.configuration.locale.toString().contains("km")) return "km"
        return ""
    }

    /**
     * Turns a locale code into a path segment: ja becomes "ja/", and an empty code stays empty so
     * the URL path is left as it was.
     */
    fun localePathPrefix(): String {
        val code = localeCode()
        return if (code.isNotBlank()) "$code/" else code
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(inflater)
    }

    /**
     * Ends the screen right away when neither a URL nor HTML is given. Otherwise it rewrites the
     * URL, configures the WebView, installs its clients and the JavaScript bridge, and only then
     * starts loading.
     */
    override fun setUp(savedInstanceState: Bundle?) {
        var url = intent?.getStringExtra(EXTRA_URL)
        val html = intent?.getStringExtra(EXTRA_HTML)
        val title = intent?.getStringExtra(EXTRA_TITLE)
        val pluginNames = intent?.getStringArrayListExtra(EXTRA_PLUGIN)
        binding.icClose.onClick { onCloseClicked(it) }
        binding.urlText.text = title
        if (url.isNullOrEmpty() && html.isNullOrEmpty()) {
            finish()
        } else {
            // 检查是否为特殊标识符，不应该作为URL加载
            if ("AMOUNT..." == url) {
                Log.e(TAG, "Received special string AMOUNT..., not treating as URL")
                finish()
                return
            }
            binding.icBack.onClick {onBackClicked(it)}
            // Inserts the locale segment directly after the fixed site root. For example, page
            // path a becomes ja/a when the locale is Japanese.
            if (url?.startsWith("https://www.vendor.example/") == true) {
                val prefix = localePathPrefix()
                url = url.replace("https://www.vendor.example/", "https://www.vendor.example/$prefix")
            }
            // Blank URLs and the one custom scheme tested here are kept as they are. Every other
            // URL goes through ServiceManager.webPageUrl and then gets the timestamp parameter.
            url = if (url.isNullOrBlank() || url.startsWith("weixin://")) {
                url
            } else {
                appendTimestamp(ServiceManager.webPageUrl(url))
            }
            // Clearing the cache, history and form data, together with LOAD_NO_CACHE below and the
            // timestamp parameter, means each opening fetches the page fresh.
            binding.webView.clearCache(true)
            binding.webView.clearHistory()
            binding.webView.clearFormData()
            val webSettings = binding.webView.settings
            // The JSInterface bridge and the onCallback calls from onFileInfo both need JavaScript
            // turned on.
            webSettings.setJavaScriptEnabled(true)
            //设置自适应屏幕，两者合用
            webSettings.useWideViewPort = true;//将图片调整到适合webview的大小
            webSettings.mixedContentMode = 0x0;  // always allow
            webSettings.loadWithOverviewMode = true;

            // 设置表单数据的缓存
            webSettings.saveFormData = true

            webSettings.domStorageEnabled = true

            webSettings.setSupportZoom(false)
            // 设置不要显示缩放按钮
            webSettings.displayZoomControls = false
            webSettings.javaScriptCanOpenWindowsAutomatically = false;

            webSettings.loadsImagesAutomatically = true


            webSettings.defaultTextEncodingName = Charsets.UTF_8.name() //设置编码格式

            binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE


            // 设置可以访问文件
            webSettings.setAllowFileAccess(true);
            webSettings.allowContentAccess = true;

            // Every download the page starts is routed to onDownloadStart. userAgent,
            // contentDisposition, mimetype and contentLength are passed along but not used there.
            binding.webView.setDownloadListener { urL, userAgent, contentDisposition, mimetype, contentLength ->
                onDownloadStart(urL, userAgent, contentDisposition, mimetype, contentLength)
            }

            binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    val ret = super.onConsoleMessage(consoleMessage)
                    consoleMessage?.message()?.let { Log.d(TAG, it) }
                    return ret
                }

                // The bar is made visible only once, before the first load. After it hides at 100,
                // later navigations do not show it again.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    binding.progressBar.progress = newProgress
                    if (newProgress == 100) {
                         binding.progressBar.visibility = View.GONE
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                }

                // Returning true tells WebView that this activity now owns the callback. The
                // callback is answered later, in onFileInfo, once the upload screen returns.
                override fun onShowFileChooser(
                    webView: WebView?,
                    newFilePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    filePathCallback = newFilePathCallback
                    openFileLauncher.launch(UploadExtras(isWebMode = true))
                    return true
                }
            }
            val plugins = mutableListOf<UrlHandler>()
            // Plugin objects that are not UrlHandlers, or that are PluginTitles, are created and
            // cached but take no part in navigation.
            pluginNames?.mapNotNull { createPlugin(it) }?.forEach { plugin ->
                if (plugin !is PluginTitle && plugin is UrlHandler) {
                    plugins.add(plugin)
                }
            }
            val pluginChain = PluginChain().apply {
                addPlugins(plugins)
            }
            // Exposes the bridge to page scripts as a global object named after the class's simple
            // name.
            binding.webView.addJavascriptInterface(
                JSInterface(this, binding), JSInterface::class.java.simpleName
            )
            binding.webView.webViewClient = object : WebViewClient() {

                // The page's own title replaces the header only when the caller gave no title. The
                // WebView is made visible on every finished load.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    if (title.isNullOrBlank()) {
                        binding.urlText.text = view.title
                    }
                    pluginChain.onPageFinished(null, binding.webView, url)
                    binding.webView.visibility = View.VISIBLE

                }

                // This is the String overload. For a non-empty URL it always returns true, either
                // because a plugin or the external app took it or because it was loaded here by
                // hand. A null or empty URL returns false, which leaves WebView's default handling
                // in place.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: String?,
                ): Boolean {
                    return request != null && if (request.isNotEmpty()) {
                        if (pluginChain.shouldOverrideUrl(
                                null,
                                binding.webView,
                                request
                            )
                        ) {
                            true
                        } else if (ServiceManager.isOtherSite(request, url)) {
                            // Links to other sites open outside; only the opened page's site and the web host load here.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request)))
                            true
                        } else {
                            view?.loadUrl(request)
                            true
                        }
                    } else {
                        false
                    }
                }
            }
            binding.progressBar.visibility = View.VISIBLE

            // 使用lifecycleScope.launch{}确保生命周期感知
            val finalUrl = url
            lifecycleScope.launch {
                // The activity may already be closing when the coroutine runs; loadContent checks
                // this again because the cookie step calls it back later.
                if (!isFinishing && !isDestroyed) {
                    CookieUtils.navigateWithCookies(this@WebViewFragment, CookieUtils.Mode.STANDARD) {
                        loadContent(finalUrl, html)
                    }
                }
            }
        }
    }

    /**
     * 加载WebView内容（URL或HTML）
     */
    private fun loadContent(url: String?, html: String?) {
        if (isFinishing || isDestroyed) {
            return
        }
        // A URL takes precedence over HTML when both are present.
        if (!url.isNullOrBlank()) {
            binding.webView.loadUrl(url)
        } else if (!html.isNullOrBlank()) {
            // With no base URL, relative links inside the HTML have nothing to resolve against.
            binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }

    // 从 Base64 数据保存图片
    fun saveBase64Image(base64Image: String, context: Context) {
        try {
            // 获取指定前缀后的数据部分
            val imageData = base64Image.substring(base64Image.indexOf(",") + 1)

            val decodedBytes = Base64.decode(imageData, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)

            val resolver: ContentResolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "image_${System.currentTimeMillis()}.png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/YourAppName") // 设置相对路径
                // While IS_PENDING is 1, other apps cannot see the entry; it is set back to 0 only
                // after the bytes have been written.
                put(MediaStore.MediaColumns.IS_PENDING, 1) // 让媒体文件处于挂起状态
            }

            val uri: Uri? =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            uri?.let {
                var fos: OutputStream? = null
                try {
                    fos = resolver.openOutputStream(it)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos!!)
                } catch (e: IOException) {
                    e.printStackTrace()
                    toast(resources.getString(R.string.na))
                    // On a write error, the half-created entry is deleted before returning, so no
                    // empty picture is left behind.
                    resolver.delete(it, null, null)
                    return
                } finally {
                    fos?.close()
                }
                // 更新文件为非挂起状态，表示写入完成
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
                toast(
                    resources.getString(R.string.Gt) +
                            resources.getString(R.string.Mw)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            toast(resources.getString(R.string.na))
        }
    }

    /**
     * Posts the refresh event on every close, including the early finish calls in setUp when input
     * is missing.
     */
    override fun finish() {
        super.finish()
        EventBusManager.get().bus().post(EventMessage("REFRESH_PROXY_STATE"))
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The upload screen's result is read from the "_extra_" extra only when it returns
        // RESULT_OK. Any other result gives null, which onFileInfo treats as a cancelled choice.
        openFileLauncher = registerForActivityResult(object : ActivityResultContract<UploadExtras, WebItemInfo?>() {
            override fun createIntent(context: Context, input: UploadExtras): Intent {
                return UploadActivity.createIntent(context, input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): WebItemInfo? {
                return if (resultCode == Activity.RESULT_OK) {
                    intent?.getParcelableExtra("_extra_")
                } else {
                    null
                }
            }
        }) { info ->
            onFileInfo(info)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView after the base class's onDestroy has run. Any chooser callback
        // still waiting is dropped without being answered.
        binding?.webView?.destroy()
        filePathCallback = null
    }
}
