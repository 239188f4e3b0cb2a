/*
 * Exposes methods that page script in the web view can call: reading the current user's token and
 * id, the app version code and SHA-256 signing digests, and turning calls into activity launches,
 * event-bus posts, clipboard writes, downloads and toolbar changes. Most navigation starts from
 * the topmost activity given by ActivityUtils, while the calls that close the page finish the
 * hosting activity passed in. Methods that touch views post their work to binding.root so it runs
 * on the main thread, because script-bridge calls arrive on a background thread. Results go back
 * to the page by evaluating script in binding.webView, as in setToolbar's menu click and
 * downloadFile's callback.
 */
package cn.galtator.cloudphone.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.cloudspace.BuyStorageActivity
import cn.galtator.cloudphone.cloudspace.CloudSpaceActivity
import cn.galtator.cloudphone.create.add.AddCloudPhoneFragment
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.dtos.ProxyEvent
import cn.galtator.cloudphone.dtos.RefreshProxyDataEvent
import cn.galtator.cloudphone.helper.AppScope
import cn.galtator.cloudphone.home.RenewDeviceNewActivity
import cn.galtator.cloudphone.home.RenewParameters
import cn.galtator.cloudphone.mine.dialog.SharePopup
import cn.galtator.cloudphone.mine.dialog.ShareVo
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.update.download.DownloadManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_c
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.androidktx.core.visibleOrGone
import com.lxj.xpopup.XPopup
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.databinding.ActivityWebViewBinding
import com.galtator.user.UserManager
import com.britenia.ability.foundation.message.eventbus.MessageCenter
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.Serializable

@Keep
class JSInterface(val activity: FragmentActivity, val binding: ActivityWebViewBinding) {

    private val TAG = JSInterface::class.java.simpleName

    @Keep
    @JavascriptInterface
    fun getAppToken(): String? {
        // Returns null when no user is signed in, so the page sees a null value rather than a
        // token.
        return UserManager.currentUser?.token
    }

    @Keep
    @JavascriptInterface
    fun getUserId(): String? {
        return UserManager.currentUser?.userId
    }

    @Keep
    @JavascriptInterface
    fun getAppVersionCode(): Int {
        return AppUtils.getAppVersionCode()
    }

    @Keep
    @JavascriptInterface
    fun getAppSignature(): List<String> {
        return AppUtils.getAppSignaturesSHA256()
    }

    @Keep
    @JavascriptInterface
    fun goBuyPage() {
        CvmActivity.start(activity)
    }

    @Keep
    @JavascriptInterface
    fun goRenewPage() {
        // All fields are null except the last positional argument, which is true.
        val parameters = RenewParameters(null, null, null, null, null, null, null, true)
        RenewDeviceNewActivity.start(activity, parameters)
    }

    @Keep
    @JavascriptInterface
    fun setCaptchaVerifyParam(captchaVerifyParam: String) {
        // Posts the captcha result as a "webVerify" action and then closes this page; listeners
        // get the raw string unchanged.
        val event = MessageEvent().apply {
            action = "webVerify"
            putExtra("captchaVerifyParam", captchaVerifyParam)
        }
        MessageCenter.instance.eventBus.post(event)
        activity.finish()
    }

    @Keep
    @JavascriptInterface
    fun showSharePopup(shareVo: String?) {
        // Parses the JSON into ShareVo and builds the popup inside the posted block, so the view
        // work runs on the main thread.
        binding.root.post {
            XPopup.Builder(binding.root.context)
                .asCustom(SharePopup(binding.root.context, GsonUtils.fromJson(shareVo, ShareVo::class.java)))
                .show()
        }
    }

    @Keep
    @JavascriptInterface
    fun goSharePage() {
        MessageCenter.instance.eventBus.post(MessageEvent("JUMP_PRIZE_PAGE"))
    }

    @Keep
    @JavascriptInterface
    fun goHome() {
        Log.d(TAG, "webView js call goHome")
        MessageCenter.instance.eventBus.post(MessageEvent("createCvmSuccess"))
        // Posts createCvmSuccess before opening MainActivity at index 0, so subscribers see the
        // event before the switch.
        MainActivity.start(ActivityUtils.getTopActivity(), 0)
    }

    @Keep
    @JavascriptInterface
    fun refreshData() {
        EventBus.getDefault().post(RefreshProxyDataEvent())
    }

    /**
     * 关闭 H5 页面。
     * [refreshCvmData] 为 true 时通过 MessageCenter 发送 createCvmSuccess 事件。
     */
    @Keep
    @JavascriptInterface
    fun finishWebView(refreshCvmData: Boolean? = false) {
        // Both the finish and the event post wait on the main thread; only an explicit true sends
        // createCvmSuccess, and null or false just closes.
        binding.root.post {
            activity.finish()
            if (refreshCvmData == true) {
                MessageCenter.instance.eventBus.post(MessageEvent("createCvmSuccess"))
            }
        }
    }

    @Keep
    @JavascriptInterface
    fun showCreateCVMDialog(goodId: String, configId: String?, goodTimeId: String?) {
        // A goodId that is not an integer, such as "abc", shows a toast and opens nothing, while
        // "12" becomes goodId 12.
        if (goodId.toIntOrNull() == null) {
            ToastUtils.showShort(R.string.Vd)
            return
        }
        val intent = Intent()
        // The component and action strings pick which fragment dialog MainActivity opens at index
        // 2, and the CloudGood travels as a Serializable extra keyed by its simple class name.
        intent.component = ComponentName(ActivityUtils.getTopActivity(), AddCloudPhoneFragment::class.java)
        intent.action = "AddCloudPhoneFragment#AddCloudPhoneFragmentDialog"
        val cloudGood = CloudGood(
            goodMonthId = null, goodMonthName = null, configName = null, defaultSelection = null, goodBlurb = null,
            goodGameIconId = null, goodGameIconList = null, goodGroupId = null, goodName = null, goodSpecifics = null,
            goodTimeList = null, iconGroupId = null, iconList = emptyList(), recommendContent = null, reorder = null, sellOutFlag = null,
            goodId = goodId.toInt(),
            configId = configId?.toIntOrNull(),
            goodTimeId = goodTimeId?.toIntOrNull()
        )
        intent.putExtra(CloudGood::class.java.simpleName, cloudGood as Serializable)
        MainActivity.start(ActivityUtils.getTopActivity(), 2, intent)
    }

    @Keep
    @JavascriptInterface
    fun redirectCreate() {
        Log.d(TAG, "webView js call redirectCreate")
        MainActivity.start(ActivityUtils.getTopActivity(), 2)
    }

    @Keep
    @JavascriptInterface
    fun copyText(text: String) {
        Log.d(TAG, "webView js call copy")
        val clipboardManager = MainApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Copied Text", text)
        clipboardManager.setPrimaryClip(clipData)
        ToastUtils.showShort(R.string.v7)
    }

    @Keep
    @JavascriptInterface
    fun naviCloudSpace() {
        Log.d(TAG, "webView js call redirectCloudSpace")
        CloudSpaceActivity.start(ActivityUtils.getTopActivity())
    }

    @Keep
    @JavascriptInterface
    fun naviCloudSpaceBuy() {
        Log.d(TAG, "webView js call redirectCloudSpaceBuy")
        BuyStorageActivity.start(ActivityUtils.getTopActivity())
    }

    @Keep
    @JavascriptInterface
    fun setToolbar(title: String?, rightMenuText: String?, rightClickScript: String?) {
        // Resets the right button to hidden with no listener before applying the new values, so a
        // menu from an earlier call never stays. A blank rightMenuText leaves it hidden; text with
        // a blank script shows a button that does nothing when clicked.
        binding.root.post {
            binding.urlText.setText(title)
            binding.tvRight.gone()
            binding.tvRight.setOnClickListener(null)
            if (!rightMenuText.isNullOrBlank()) {
                binding.tvRight.visible()
                binding.tvRight.setText(rightMenuText)
                if (!rightClickScript.isNullOrBlank()) {
                    binding.tvRight.clickWithTrigger {
                        // The script is captured when setToolbar is called and runs in the page
                        // each time the button is clicked.
                        binding.webView.evaluateJavascript(rightClickScript) { result ->
                            Log.d(TAG, "evaluateJavascript: $rightClickScript, result=$result")
                        }
                    }
                }
            }
        }
    }

    @Keep
    @JavascriptInterface
    fun saveImg(text: String) {
    }

    @Keep
    @JavascriptInterface
    fun toggleToolbar(show: Boolean) {
        binding.root.post {
            binding.toolbar.visibleOrGone(show)
        }
    }

    @Keep
    @JavascriptInterface
    fun naviAnywhere(activityFullName: String, params: String?) {
        Log.d(TAG, "webView js call naviAnywhere, activityName: $activityFullName, params: $params")
        // Only class names under the two app package prefixes go on to reflection; any other name
        // is logged and ignored.
        if (!activityFullName.startsWith("cn.galtator.") && !activityFullName.startsWith("com.galtator.")) {
            Log.w(TAG, "naviAnywhere blocked: $activityFullName is not in allowed package")
            return
        }
        val clazz = Class.forName(activityFullName)
        val context = ActivityUtils.getTopActivity()
        val intent = Intent(context, clazz)
        // When params.armdevice_c() holds, each top-level JSON value becomes a typed extra. For
        // example, {"id":5,"name":"a"} gives Int extra id=5 and String extra name="a". Nested
        // objects, arrays and JSON null reach the else branch and throw.
        if (params.armdevice_c()) {
            val jsonObject = JSONObject(params!!)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject[key]
                when (value) {
                    is Boolean -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    else -> throw JSONException("Unsupported data type: $value")
                }
            }
        }
        context.startActivity(intent)
    }

    @Keep
    @JavascriptInterface
    fun downloadFile(url: String, callback: String? = null) {
        AppScope.launch {
            val task = DownloadManager.DownloadTask(url, File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                File(Uri.parse(url).lastPathSegment ?: "noname").name.takeUnless { it == ".." || it == "." } ?: "noname").path)
            // The listener is attached before startTask so it is in place for the task's first
            // updates.
            DownloadManager.addListener(task, object : DownloadManager.DownloadListener {
                override fun onTaskUpdated(task: DownloadManager.DownloadTask) {
                    // Status 4 calls the page function with true and the JSON-quoted output path,
                    // status 5 calls it with false, and any other status is ignored.
                    if (task.status == 4) {
                        binding.webView.evaluateJavascript("$callback(true, ${JSONObject.quote(task.outputFile)})") { result ->
                            Log.d(TAG, "downloadFile: success: $task, $result")
                        }
                    } else if (task.status == 5) {
                        binding.webView.evaluateJavascript("$callback(false)") { result ->
                            Log.d(TAG, "downloadFile: failed: $task, $result")
                        }
                    }
                }
            })
            DownloadManager.startTask(task)
        }
    }

    /**
     * 打开续费页面；goodId 为空或空白时仅提示。
     */
    @Keep
    @JavascriptInterface
    fun renewDevice(goodId: String?, renewConfigId: String?) {
        // Any non-blank goodId opens the renew page; a non-numeric one such as "abc" is passed as
        // a null goodId.
        if (!goodId.isNullOrBlank()) {
            val parameters = RenewParameters(
                goodId = goodId.toIntOrNull(),
                configId = renewConfigId?.toIntOrNull(),
                equipmentId = null, padName = null, subCode = null
            )
            RenewDeviceNewActivity.start(ActivityUtils.getTopActivity(), parameters)
            return
        }
        ToastUtils.showShort(R.string.Vd)
    }

    @Keep
    @JavascriptInterface
    fun selectProxy(proxy: String) {
        // A blank proxy posts nothing and leaves the page open; otherwise the event is posted
        // before the page closes.
        if (proxy.isBlank()) return
        EventBus.getDefault().post(ProxyEvent(proxy))
        activity.finish()
    }
}
