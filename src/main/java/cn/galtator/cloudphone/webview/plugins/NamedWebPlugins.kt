package cn.galtator.cloudphone.webview.plugins

import cn.galtator.cloudphone.webview.DialogWebViewFragment
import cn.galtator.cloudphone.webview.WebViewChatFragment
import cn.galtator.cloudphone.webview.WebViewFragment

/**
 * The default plugins the web pages list. Each names a capability the web activity serves itself
 * (JSInterface: token, user id, version, signature, clipboard, navigation; the file chooser through
 * UploadActivity; downloads through the download listener; cookies before the page loads), so each
 * is a named plugin: created once, kept in PluginPool, and left out of the URL-handler chain.
 */
abstract class NamedWebPlugin(private val name: String) :
    WebViewFragment.PluginTitle, DialogWebViewFragment.NamedPlugin, WebViewChatFragment.PathHolder {
    override fun title(): String = name
    override fun pluginName(): String = name
    override fun path(): String = name
}

class DeviceInfoPlugin : NamedWebPlugin("deviceInfo")

class FileChooserPlugin : NamedWebPlugin("fileChooser")

class JsBridgePlugin : NamedWebPlugin("jsBridge")

class DownloadPlugin : NamedWebPlugin("download")

class NetworkPlugin : NamedWebPlugin("network")

class ClipboardPlugin : NamedWebPlugin("clipboard")

class SystemPlugin : NamedWebPlugin("system")

class ChatPlugin : NamedWebPlugin("chat")

class WebPlugin : NamedWebPlugin("web")
