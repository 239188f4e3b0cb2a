/*
 * Hosts a WebView activity that shows either a URL or inline HTML, both taken from intent extras.
 * setUp reads the extras, configures the WebView and its chrome client, and builds a PluginChain
 * from plugin class names. It then installs PageClient and loads the content only once
 * CookieUtils.navigateWithCookies calls back. A page's file chooser request is stored in
 * filePathCallback and routed through openFileLauncher, registered in onCreate, to the upload
 * screen. onFileResult then reports the chosen file to the page's JavaScript and completes that
 * callback.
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
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.WebItemInfo
import cn.galtator.cloudphone.upload.UploadExtras
import cn.galtator.cloudphone.webview.plugins.ChatPlugin
import cn.galtator.cloudphone.webview.plugins.DeviceInfoPlugin
import cn.galtator.cloudphone.webview.plugins.FileChooserPlugin
import cn.galtator.cloudphone.webview.plugins.WebPlugin
import com.blankj.utilcode.util.GsonUtils
import com.lxj.androidktx.core.clickWithThrottle
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.ActivityWebViewBinding
import com.galtator.pro.view.Toolbar
import com.galtator.utils.CookieUtils
import com.britenia.ability.foundation.message.eventbus.Event
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.utils.pool.PluginPool
import com.britenia.baseview.BaseCompatActivity
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl

class WebViewChatFragment : BaseCompatActivity<ActivityWebViewBinding>() {

    /**
     * Hooks the page client consults on navigation and load completion; PageClient always passes a
     * null toolbar.
     */
    interface ToolbarPlugin {

        fun shouldOverride(toolbar: Toolbar?, webView: WebView, url: String?): Boolean

        fun onPageFinished(toolbar: Toolbar?, webView: WebView, url: String?)
    }

    /**
     * Fans one call out to the registered plugins in insertion order: shouldOverride stops at the
     * first plugin that returns true, while onPageFinished reaches every plugin. An empty chain
     * never overrides.
     */
    class PluginChain : ToolbarPlugin {

        private val plugins = mutableListOf<ToolbarPlugin>()

        override fun shouldOverride(toolbar: Toolbar?, webView: WebView, url: String?): Boolean {
            return plugins.any { it.shouldOverride(toolbar, webView, url) }
        }

        override fun onPageFinished(toolbar: Toolbar?, webView: WebView, url: String?) {
            plugins.forEach { it.onPageFinished(toolbar, webView, url) }
        }

        fun addAll(plugins: List<ToolbarPlugin>) {
            this.plugins.addAll(plugins)
        }
    }

    /**
     * pageUrl is the resolved, timestamped URL from setUp, or null for inline HTML, and is the
     * reference for deciding which links leave the WebView.
     */
    private class PageClient(
        private val title: String?,
        private val fragment: WebViewChatFragment,
        private val plugins: PluginChain,
        private val pageUrl: String?
    ) : WebViewClient() {

        /**
         * The header text is replaced by the page title only when no title extra was given;
         * otherwise the caller's title stays.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // Update title
            if (title.isNullOrBlank()) {
                fragment.binding.urlText.text = view.title
            }

            // Notify plugins that the page has finished loading
            plugins.onPageFinished(null, fragment.binding.webView, url)

            // Display webView
            fragment.binding.webView.visibility = View.VISIBLE
        }

        /**
         * Order matters: plugins may claim a URL first, then off-site links are handed out, and
         * anything left loads in this same view. Returning true in every non-empty case keeps the
         * WebView from handling it a second time.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url.isNullOrEmpty()) {
                return false
            }

            if (plugins.shouldOverride(null, fragment.binding.webView, url)) {
                return true
            }
            // Links to other sites open outside: only the chat page's site and the web host load here.
            if (ServiceManager.isOtherSite(url, pageUrl)) {
                open(fragment, url)
                return true
            }
            view?.loadUrl(url)
            return true
        }
    }

    /**
     * Plugins implementing this are excluded from the toolbar chain in setUp, even when they also
     * implement ToolbarPlugin.
     */
    interface PathHolder {
        fun path(): String
    }

    /**
     * Holds at most one pending file chooser request; a newer request replaces an unanswered one,
     * and it is cleared once answered.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var openFileLauncher: ActivityResultLauncher<UploadExtras>

    override fun inflateBinding(inflater: LayoutInflater): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(inflater)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        var url = intent?.getStringExtra(EXTRA_URL)
        val html = intent?.getStringExtra(EXTRA_HTML)
        val title = intent?.getStringExtra(EXTRA_TITLE)
        val pluginFileNames = intent?.getStringArrayListExtra(EXTRA_PLUGIN)

        binding.icClose.clickWithThrottle(onClick = ::onCloseClicked)
        binding.urlText.setText(title)
        // With neither a URL nor HTML there is nothing to show, so the screen closes. The close
        // button is already wired by this point.
        if (url.isNullOrEmpty() && html.isNullOrEmpty()) {
            return finish()
        }

        binding.icBack.clickWithThrottle(onClick = ::onBackClick)

        if (!url.isNullOrBlank() && !url.startsWith("weixin://")) {
            url = appendTimestamp(ServiceManager.webPageUrl(url))
        }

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
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccess = true
            allowContentAccess = true
        }
        binding.webView.setDownloadListener(::onDownloadStart)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Returns whatever the base class returns; a null message is simply not logged.
                return super.onConsoleMessage(consoleMessage).apply {
                    Log.d(TAG, consoleMessage?.message() ?: return@apply)
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // Once hidden at 100, the bar is not shown again by this client for later
                // navigations in the same view.
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?
            ): Boolean {
                filePathCallback = callback
                // Returning true tells the WebView the app owns this request and will answer the
                // stored callback later, in onFileResult.
                openFileLauncher.launch(UploadExtras(null, null, true))
                return true
            }
        }
        // Each class name is turned into an instance (cached in PluginPool). PathHolder instances
        // and non-ToolbarPlugin instances are dropped, and a missing extra gives an empty chain.
        val plugins = pluginFileNames
            ?.mapNotNull(::instantiatePlugin)
            ?.filter {
                if (it is PathHolder) {
                    return@filter false
                }
                it is ToolbarPlugin
            }
            ?.map { it as ToolbarPlugin } ?: emptyList()
        val plugin = PluginChain().apply { addAll(plugins) }

        // Pages reach this object under the JavaScript name of its simple class name,
        // "JSInterface".
        binding.webView.addJavascriptInterface(
            JSInterface(this, binding),
            JSInterface::class.java.simpleName
        )
        binding.webView.webViewClient = PageClient(title, this, plugin, url)
        binding.progressBar.visibility = View.VISIBLE

        // Loading waits for the cookie setup callback. The activity may already be closing when
        // the coroutine runs, so that is checked both here and in loadContent.
        lifecycleScope.launch {
            if (isFinishing || isDestroyed) {
                return@launch
            }
            CookieUtils.navigateWithCookies(this@WebViewChatFragment, CookieUtils.Mode.CHAT) {
                loadContent(url, html)
            }
        }
    }

    /**
     * A non-blank URL wins over HTML. HTML is loaded with a null base URL and null history URL.
     */
    private fun loadContent(url: String?, html: String?) {
        if (isFinishing || isDestroyed) {
            return
        }

        if (!url.isNullOrBlank()) {
            binding.webView.loadUrl(url)
        } else if (!html.isNullOrBlank()) {
            binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }

    private fun appendTimestamp(url: String): String {
        return url.toHttpUrl()
            .newBuilder()
            .addQueryParameter("timestamp", System.currentTimeMillis().toString())
            .build()
            .toString()
    }

    /**
     * Instances are cached in PluginPool by class name, so later screens reuse the same plugin
     * object. The class needs a public no-argument constructor, or Class.forName/newInstance
     * throws.
     */
    private fun instantiatePlugin(pluginsName: String): Any? {
        var plugin = PluginPool.instance.get<Any>(pluginsName)
        if (plugin == null) {
            plugin = Class.forName(pluginsName).newInstance()
            PluginPool.instance.put(pluginsName, plugin)
        }
        return plugin
    }

    /**
     * Runs on every upload result, including a cancelled one where itemInfo is null. The page's
     * onCallback receives the JSON first, then the pending chooser gets either a one-element file
     * URI array or null.
     */
    private fun onFileResult(itemInfo: WebItemInfo?) {
        val json = GsonUtils.toJson(itemInfo)
        binding.webView.evaluateJavascript(
            "onCallback(\"onAndroidFileInfo\", $json)",
            this::logCallback
        )

        filePathCallback?.run {
            val uri = itemInfo?.filePath?.let { Uri.fromFile(File(it)) }
            onReceiveValue(uri?.let { arrayOf(it) })
        }
        // Cleared after answering so the same callback is never invoked twice and a later chooser
        // starts fresh.
        filePathCallback = null
    }

    private fun logCallback(value: String) {
        Log.d(TAG, "onCallback: $value")
    }

    private fun onDownloadStart(
        url: String, userAgent: String, contentDisposition: String,
        mimetype: String, contentLength: Long
    ) {
        // Downloads are handed to open; when it reports false the user only sees a short toast.
        if (!open(this, url))
            Toast.makeText(this, R.string.na, Toast.LENGTH_SHORT).show()
    }

    /**
     * The toolbar back button matches the system back behaviour: it walks the WebView history
     * first and closes only at its start.
     */
    private fun onBackClick(view: View) {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Every exit path posts the refresh event, including the early finish in setUp.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().getBus().post(Event("REFRESH_PROXY_STATE"))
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
        // Registered in onCreate because Activity Result launchers must exist before the activity
        // is started.
        openFileLauncher = registerForActivityResult(
            UploadFileContract(),
            this::onFileResult
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed here and the pending chooser callback is dropped without being
        // answered.
        binding?.webView?.destroy()
        filePathCallback = null
    }

    companion object {
        private const val TAG = "WebViewFragment"

        private const val EXTRA_TITLE = "webViewTitle"

        private const val EXTRA_URL = "webViewUrl"

        private const val EXTRA_HTML = "WEB_VIEW_HTML"

        private const val EXTRA_PLUGIN = "webViewPlugin"

        /**
         * Plugins are passed as class names in an extra and instantiated by reflection on the
         * other side, so each must be loadable by name. The default list contains four plugin
         * classes.
         */
        @JvmStatic
        fun start(
            context: Context,
            title: String? = null,
            url: String?,
            html: String? = null,
            plugins: ArrayList<Class<*>> = arrayListOf(
                WebPlugin::class.java,
                ChatPlugin::class.java,
                FileChooserPlugin::class.java,
                DeviceInfoPlugin::class.java
            )
        ) {
            context.startActivity(
                Intent(context, WebViewChatFragment::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_HTML, html)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_PLUGIN, ArrayList(plugins.map { it.name }))
                    .apply {
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (context !is Activity) {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    }
            )
        }
    }
}
