/*
 * KVPool keeps the app's settings in the default MMKV store, with each property reading and
 * writing one key through MmkvPreference, given a key and a default value. The generic get and set
 * work on the same store by key, so they can reach values the properties also hold. The camera and
 * microphone flags each pair with a "decision made" flag: set marks the decision when it writes
 * either permission key, and shouldEnableCloudCamera and shouldEnableCloudMicrophone read both
 * flags. Clipboard history is held as one JSON string that addClipboard parses, changes and writes
 * back.
 */
package cn.galtator.cloudphone.helper

import androidx.annotation.Keep
import cn.galtator.cloudphone.activity.ball.DefinitionList
import cn.galtator.cloudphone.activity.ball.VideoDefinition
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import unnamed.MmkvPreference

@Keep
object KVPool {

    private const val CAMERA_PERMISSION_KEY = "cameraPermission"
    private const val MICROPHONE_PERMISSION_KEY = "microPhonePermission"
    /**
     * The single store that every delegate and the generic get and set use, so a key written by
     * set(key, value) is the same entry a property with that key reads.
     */
    val mmkv: MMKV = MMKV.defaultMMKV()
    var isFirst by MmkvPreference(mmkv, "isFirst", true)
    var isAgreePrivacyPolicy by MmkvPreference(mmkv, "agreePrivacyPolicy", false)

    // new
    var isAgreeNewPrivacyPolicy by MmkvPreference(mmkv, "agreeNewPrivacyPolicy", false)


    var isGrantGroupGuideShown by MmkvPreference(mmkv, "isGrantGroupGuideShown", false)

    var isTransferGroupGuideShown by MmkvPreference(mmkv, "isTransferGroupGuideShown", false)

    var isShowPayFilterTip by MmkvPreference(mmkv, "isShowPayFilterTip", true)
    var isShowAccelerationPackTip by MmkvPreference(mmkv, "isShowAccelerationPackTip", true)

    // 无操作等待时长（秒）
    var vmNoOpWaitTimeSecond by MmkvPreference(mmkv, "vmNoOpWaitTimeSecond", 3600 * 2)

    // 剪切板同步
    var isPodClipboardToRealPhone by MmkvPreference(mmkv, "isClipboardToRealPhone", true)

    // 关闭容器时是否备份数据
    var isBackupWhenShutdownNoticeChecked by MmkvPreference(mmkv, "isBackupWhenShutdownNoticeChecked", false)

    // 消息通知设置
    var messageAffiche by MmkvPreference(mmkv, "vcMessageAffiche", true)
    var messageRepayment by MmkvPreference(mmkv, "vcMessageRepayment", true)
    var messageTransfer by MmkvPreference(mmkv, "vcMessageTransfer", true)
    var messageCreate by MmkvPreference(mmkv, "vcMessageCreate", true)


    var isUpdatedJPushRid by MmkvPreference(mmkv, "isUpdatedJPushRid", false)

    /**
     * A JSON array of strings with the newest entry first; the default "[]" parses to an empty
     * list.
     */
    var globalClipboard by MmkvPreference(mmkv, "globalClipboard", "[]")


    /**
     * Moves newText to the front and keeps at most ten entries; an empty string is ignored.
     * Example: stored ["a","b"] plus "b" gives ["b","a"], because remove drops the earlier copy
     * before the insert at index 0.
     */
    fun addClipboard(newText: String) {
        if (newText.isEmpty()) {
            return
        }
        val currentList =
            GsonUtils.fromJson<MutableList<String>>(globalClipboard, ClipboardListType().type)
        currentList.remove(newText)
        currentList.add(0, newText)
        // take(10) drops the oldest entries once the list exceeds ten, then the trimmed list is
        // serialized back.
        globalClipboard = GsonUtils.toJson(currentList.take(10))
    }


    // pod 全屏
    var podFullScreen by MmkvPreference(mmkv, "podFullScreen", false)

    var podProMode by MmkvPreference(mmkv, "podProMode", false)

    var podAudioEnable by MmkvPreference(mmkv, "podAudioEnable", true)

    var lastCreateTabIndex by MmkvPreference(mmkv, "lastCreateTabIndex", 0)


    /**
     * Each permission flag below pairs with a DecisionMade flag; set() turns the DecisionMade flag
     * on when it writes the camera or microphone key.
     */
    var microPhonePermission by MmkvPreference(mmkv, MICROPHONE_PERMISSION_KEY, false)
    var microphonePermissionDecisionMade by MmkvPreference(mmkv, "microphonePermissionDecisionMade", false)
    var cameraPermission by MmkvPreference(mmkv, CAMERA_PERMISSION_KEY, false)
    var cameraPermissionDecisionMade by MmkvPreference(mmkv, "cameraPermissionDecisionMade", false)
    var sensorPermission by MmkvPreference(mmkv, "sensorPermission", false)
    var locationPermission by MmkvPreference(mmkv, "locationPermission", false)
    var vibratorPermission by MmkvPreference(mmkv, "vibratorPermission", false)

    var localInput by MmkvPreference(mmkv, "localInput", false)

    var cloudInput by MmkvPreference(mmkv, "cloudInput", true)

    var isRealPhoneClipboardToPod by MmkvPreference(mmkv, "isRealPhoneClipboardToCloud", true)

    /**
     * True until a decision is recorded, then it follows the stored permission. With no decision
     * yet it returns true; after a decision with the permission off, it returns false.
     */
    fun shouldEnableCloudCamera(): Boolean {
        return cameraPermission || !cameraPermissionDecisionMade
    }

    fun shouldEnableCloudMicrophone(): Boolean {
        return microPhonePermission || !microphonePermissionDecisionMade
    }

    /**
     * Looks up the entry at videoDefinitionIndex in DefinitionList.definitions(), so the stored
     * index must stay within that list's bounds.
     */
    val elfVideoDefinition: VideoDefinition
        get() {
            return DefinitionList.definitions()[videoDefinitionIndex]
        }


    /**
     * The default 2 selects the third definition.
     */
    var videoDefinitionIndex by MmkvPreference(mmkv, "videoDefinitionIndex", 2)


    //隐藏底导航
    var navbarStyle by MmkvPreference(mmkv, "navbarStyle", true)

    var isShowNavbar by MmkvPreference(mmkv, "isShowNavbar", true)

    //play应用商店安装参数
    var playInstallReferrer by MmkvPreference(mmkv, "PlayInstallReferrer", "")
    var allPlayInstallReferrer by MmkvPreference(mmkv, "AllPlayInstallReferrer", "")

    //云端代理选择
    var cloudProxySelect by MmkvPreference(mmkv, "CloudProxySelect", 3)

    //是否提示查看邮箱地址
    var emailUseTip by MmkvPreference(mmkv, "emailUseTip", true)

    // Java-style accessors that callers use on the properties above.
    @JvmName("isFirstValue") fun isFirst() = isFirst
    @JvmName("setFirstValue") fun setFirst(value: Boolean) { isFirst = value }
    @JvmName("isAgreePrivacyPolicyValue") fun isAgreePrivacyPolicy() = isAgreePrivacyPolicy
    @JvmName("setAgreePrivacyPolicyValue") fun setAgreePrivacyPolicy(value: Boolean) { isAgreePrivacyPolicy = value }
    @JvmName("isAgreeNewPrivacyPolicyValue") fun isAgreeNewPrivacyPolicy() = isAgreeNewPrivacyPolicy
    @JvmName("setAgreeNewPrivacyPolicyValue") fun setAgreeNewPrivacyPolicy(value: Boolean) { isAgreeNewPrivacyPolicy = value }
    @JvmName("isGrantGroupGuideShownValue") fun isGrantGroupGuideShown() = isGrantGroupGuideShown
    @JvmName("setGrantGroupGuideShownValue") fun setGrantGroupGuideShown(value: Boolean) { isGrantGroupGuideShown = value }
    @JvmName("isTransferGroupGuideShownValue") fun isTransferGroupGuideShown() = isTransferGroupGuideShown
    @JvmName("setTransferGroupGuideShownValue") fun setTransferGroupGuideShown(value: Boolean) { isTransferGroupGuideShown = value }
    @JvmName("isShowPayFilterTipValue") fun isShowPayFilterTip() = isShowPayFilterTip
    @JvmName("setShowPayFilterTipValue") fun setShowPayFilterTip(value: Boolean) { isShowPayFilterTip = value }
    @JvmName("isShowAccelerationPackTipValue") fun isShowAccelerationPackTip() = isShowAccelerationPackTip
    @JvmName("setShowAccelerationPackTipValue") fun setShowAccelerationPackTip(value: Boolean) { isShowAccelerationPackTip = value }
    @JvmName("isBackupWhenShutdownNoticeCheckedValue") fun isBackupWhenShutdownNoticeChecked() = isBackupWhenShutdownNoticeChecked
    @JvmName("setMessageAfficheValue") fun setMessageAffiche(value: Boolean) { messageAffiche = value }
    @JvmName("setMessageRepaymentValue") fun setMessageRepayment(value: Boolean) { messageRepayment = value }
    @JvmName("setMessageTransferValue") fun setMessageTransfer(value: Boolean) { messageTransfer = value }
    @JvmName("setMessageCreateValue") fun setMessageCreate(value: Boolean) { messageCreate = value }
    @JvmName("getPlayInstallReferrerValue") fun getPlayInstallReferrer() = playInstallReferrer

    /**
     * This subclass captures MutableList<String> as a full generic type, so Gson can build a list
     * of strings from the JSON.
     */
    class ClipboardListType : TypeToken<MutableList<String>>()

    /**
     * The runtime type of defaultValue picks the MMKV getter, so get("k", 0) reads an Int and
     * get("k", 0L) reads a Long. A null or unsupported default reaches the else branch and throws
     * IllegalStateException.
     */
    fun <T> get(key: String, defaultValue: T): T {
        return when (defaultValue) {
            is Int -> mmkv.getInt(key, defaultValue)
            is Long -> mmkv.getLong(key, defaultValue)
            is Float -> mmkv.getFloat(key, defaultValue)
            is Boolean -> mmkv.getBoolean(key, defaultValue)
            is String -> mmkv.getString(key, defaultValue)
            is Set<*> -> mmkv.getStringSet(key, defaultValue as? Set<String>)
            else -> throw IllegalStateException("Unsupported type")
        } as T
    }

    /**
     * Picks the MMKV putter from the runtime type of value, in the same way as get. Any
     * unsupported type, including null, throws IllegalStateException.
     */
    fun <T> set(key: String, value: T) {
        when (value) {
            is Int -> mmkv.putInt(key, value)
            is Long -> mmkv.putLong(key, value)
            is Float -> mmkv.putFloat(key, value)
            is Boolean -> {
                mmkv.putBoolean(key, value)
                // Writing either permission key here records that a decision was made, so the
                // matching shouldEnable method stops returning true by default.
                if (key == CAMERA_PERMISSION_KEY) {
                    cameraPermissionDecisionMade = true
                }
                if (key == MICROPHONE_PERMISSION_KEY) {
                    microphonePermissionDecisionMade = true
                }
            }

            is String -> mmkv.putString(key, value)
            is Set<*> -> mmkv.putStringSet(key, value.map { "$it" }.toSet())
            else -> throw IllegalStateException("Unsupported type")
        }
    }
}
