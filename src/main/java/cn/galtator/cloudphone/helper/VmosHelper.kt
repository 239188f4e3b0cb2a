/*
 * Caches server configuration for the app and hands it to callers. The fetch functions send
 * requests through ServiceCaller. On success they write the result to MMKV as JSON, or into KVPool
 * flags. The getters read that JSON back and turn parse failures into an empty list or null.
 * getCommonConfig handles a missing or unreadable entry by clearing it and starting
 * refreshCommonConfig in the background, so a null read starts a reload for later reads. The other
 * functions show a gift dialog, report the device's build data and offer other names for the same
 * members.
 */
package cn.galtator.cloudphone.helper

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.service.ServiceCaller
import cn.galtator.cloudphone.service.vo.CommonConfig
import cn.galtator.cloudphone.service.vo.CvmStatusConfig
import cn.galtator.cloudphone.service.vo.FreeTrialRenewGoodsDetailResp
import cn.galtator.cloudphone.service.vo.GetSystemConfigResp
import cn.galtator.cloudphone.service.vo.NewUserPopupResp
import cn.galtator.cloudphone.service.vo.SaveEquipmentsReq
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.reflect.TypeToken
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.res.R
import com.galtator.utils.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VmosHelper {
    private val TAG = this::class.java.simpleName

    /**
     * 常量类型
     */
    const val REAL_NAME = "real_name"
    const val MOBILE_PHONE = "mobile_phone"
    const val USER_ID = "userId"
    const val ACCOUNT_BALANCE = "accountBalance"
    const val CUMULATIVE_TIME = "cumulativeTime"
    const val STORAGE_USED_AVAIL = "storageUsedAvail"
    const val STORAGE_CAPACITY_LIMIT = "storageCapacityLimit"
    const val KEY = "key"
    const val VALUE = "value"
    const val HIDDEN = "hidden"
    const val INDEX = "index"
    const val LABEL = "label"
    const val CHANNEL = "channel"
    const val EMAIL = "email"

    /**
     * 系统参数
     */
    var systemConfig: GetSystemConfigResp? = null

    /**
     * 新用户弹窗
     */
    var newUserPopup: NewUserPopupResp? = null

    /**
     * 续费商品
     */
    var freeTrialRenewGoodsDetail: FreeTrialRenewGoodsDetailResp? = null

    /**
     * Gson needs a TypeToken subclass to keep the generic List element type at runtime; both
     * tokens describe the same List<CvmStatusConfig> type.
     */
    private class BoxStatusConfigListType : TypeToken<List<CvmStatusConfig>>()
    private class CvmStatusConfigListType : TypeToken<List<CvmStatusConfig>>()

    /**
     * Overwrites the cached list only when the request succeeds with non-empty data, so a failed
     * or empty reply leaves the previous cache for getCachedBoxStatusConfig.
     */
    public suspend fun fetchBoxStatusConfig() {
        withContext(Dispatchers.IO) {
            val boxStatusConfigResp =
                ServiceCaller.request(false) { getBoxStatusConfigList() }
            if (boxStatusConfigResp.isOk && !boxStatusConfigResp.data.isNullOrEmpty()) {
                MmkvHelper.mmkv.encode("box_status_config_list", GsonUtils.toJson(boxStatusConfigResp.data))
            }
        }
    }

    /**
     * Same rule as fetchBoxStatusConfig, under its own key, which getCachedCvmStatusConfig reads.
     */
    public suspend fun fetchCvmStatusConfig() {
        withContext(Dispatchers.IO) {
            val cloudInstanceStatusConfigResp =
                ServiceCaller.request(false) { listCvmStatusConfig() }
            if (cloudInstanceStatusConfigResp.isOk && !cloudInstanceStatusConfigResp.data.isNullOrEmpty()) {
                MmkvHelper.mmkv.encode(
                    "cvm_status_config_list",
                    GsonUtils.toJson(cloudInstanceStatusConfigResp.data)
                )
            }
        }
    }

    /**
     * Unlike the other fetches, this one is not moved to Dispatchers.IO. Each flag is true only
     * when its field equals 1, so a null data object or field sets it false. A failed response
     * leaves all four flags unchanged.
     */
    public suspend fun fetchMsgCenterSwitch() {
        val response = ServiceCaller.request(false) { getSystemMessageSwitch() }
        if (response?.isOk == true) {
            KVPool.setMessageAffiche(response.data?.vcMessageAffiche == 1)
            KVPool.setMessageRepayment(response.data?.vcMessageRepayment == 1)
            KVPool.setMessageTransfer(response.data?.vcMessageTransfer == 1)
            KVPool.setMessageCreate(response.data?.vcMessageCreate == 1)
        }
    }

    /**
     * With nothing stored, the default "[]" gives an empty list; any parse error also falls back
     * to an empty list.
     */
    fun getCachedBoxStatusConfig(): List<CvmStatusConfig> {
        return runCatching {
            val json = MmkvHelper.mmkv.getString("box_status_config_list", "[]")
            GsonUtils.fromJson<List<CvmStatusConfig>>(json, BoxStatusConfigListType().type)
        }.getOrElse {
            arrayListOf<CvmStatusConfig>()
        }
    }


    private const val COMMON_CONFIG_KEY = "commonconfig_key"
    /**
     * Returns null when the entry is missing or cannot be parsed. In that case it also clears the
     * key and starts refreshCommonConfig, so every null read launches another background request.
     */
    fun getCommonConfig(): CommonConfig? {
        return runCatching {
            val json = MmkvHelper.mmkv.getString(COMMON_CONFIG_KEY, null)
            GsonUtils.fromJson(json, CommonConfig::class.java)
        }.getOrNull().apply {
            if (this == null) {
                MmkvHelper.mmkv.putString(COMMON_CONFIG_KEY, null)
                AppScope.launchTask {
                    refreshCommonConfig()
                }
            }
        }
    }

    fun getCachedCvmStatusConfig(): List<CvmStatusConfig> {
        return runCatching {
            val json = MmkvHelper.mmkv.getString("cvm_status_config_list", "[]")
            GsonUtils.fromJson<List<CvmStatusConfig>>(json, CvmStatusConfigListType().type)
        }.getOrElse {
            arrayListOf()
        }
    }


    /**
     * Falls back to false while no config is cached.
     */
    fun isExchangesEnabled(): Boolean {
        return getCommonConfig()?.isExchangesSwitch ?: false
    }

    fun getInvitationUrl(): String? {
        return getCommonConfig()?.invitationCourtesyUrl
    }

    /**
     * False when no config is cached, since null never equals 1.
     */
    fun isUserTypeOne(): Boolean {
        return getCommonConfig()?.userType == 1
    }

    /**
     * Stores and returns the fetched config only if it also serializes. An unsuccessful response,
     * null data or a serialization error returns null and keeps the old cache.
     */
    suspend fun refreshCommonConfig(): CommonConfig? = withContext(Dispatchers.IO) {
        val response = ServiceCaller.request(false) { getCommonConfig() }
        if (response.isOk && response.data != null) {
            return@withContext runCatching {
                GsonUtils.toJson(response.data)
            }.getOrNull()?.let {
                MmkvHelper.mmkv.putString(COMMON_CONFIG_KEY, it)
                response.data
            }
        }
        return@withContext null
    }

    /**
     * 显示礼包弹窗
     */
    fun showGiftDialog(context: Context, giftContent: String = "") {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        // Inflated with a null parent, so the root view's own layout params are not applied; the
        // window size is set after show() instead.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_gift, null)
        dialog.setContentView(view)

        val tvGiftText = view.findViewById<AppCompatTextView>(R.id.tv_gift_content)
        tvGiftText.text = giftContent
        val ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close)
        ivClose.clickWithTrigger {
            dialog.dismiss()
        }
        dialog.show()
        // 弹窗左右各留 30dp 边距
        val displayMetrics = context.resources.displayMetrics
        // Example: at density 3.0 the margin is 90 px, so on a 1080 px wide screen the dialog is
        // 900 px wide.
        val margin = (30 * displayMetrics.density).toInt()
        dialog.window?.setLayout(displayMetrics.widthPixels - margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Runs in AppScope and ignores the reply, so callers get no result or error from the report.
     */
    fun reportDeviceInfo() {
        AppScope.launchTask {
            ServiceCaller.request(false) {
                // Build.SOC_MODEL exists only from API 31 (VERSION_CODES.S); older systems send
                // Build.BOARD as the CPU model.
                saveEquipments(
                    SaveEquipmentsReq(
                        deviceId = DeviceUtils.getAndroidID(),
                        brand = Build.BRAND,
                        model = Build.MODEL,
                        product = Build.PRODUCT,
                        device = Build.DEVICE,
                        fingerprint = Build.FINGERPRINT,
                        deviceDisplayName = Build.ID,
                        sdkint = Build.VERSION.SDK_INT.toString(),
                        cpuModel = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) Build.SOC_MODEL  else Build.BOARD ,
                        productName = Build.PRODUCT,
                    )
                )
            }
        }
    }


    /**
     * Changes only an already cached config. When none is cached nothing is written, and the
     * getCommonConfig call starts a background refresh.
     */
    fun updateExchangesSwitch(switch: Boolean) {
        val config = getCommonConfig()
        if (config != null) {
            config.isExchangesSwitch = switch
            MmkvHelper.mmkv.putString(COMMON_CONFIG_KEY, JsonUtils.toJson(config))
        }
    }

    suspend fun noOpSuspend() {}


    fun noOp(){}


    // The names callers use for this helper's members (it is also KVLoader).
    fun commonConfig(): CommonConfig? = getCommonConfig()
    fun cvmStatusConfigs(): List<CvmStatusConfig> = getCachedCvmStatusConfig()
    /**
     * The systemConfig property already compiles to a JVM getter named getSystemConfig, so this
     * function gets another JVM name to avoid a clashing signature.
     */
    @JvmName("getSystemConfigValue") fun getSystemConfig(): GetSystemConfigResp? = systemConfig
    fun getRenewGoodsDetail(): FreeTrialRenewGoodsDetailResp? = freeTrialRenewGoodsDetail
    fun showPrize(context: Context, prize: String) = showGiftDialog(context, prize)
    fun getTargetUrl(): String? = getInvitationUrl()
    /**
     * An alias for fetchMsgCenterSwitch only; it does not load the status lists or the common
     * config.
     */
    suspend fun load() = fetchMsgCenterSwitch()

    /** Whether the invite-code entry is still offered on the invitation page. */
    var isPending: Boolean = true
    /**
     * Only assigns the flag; nothing in this object reads isPending.
     */
    fun setIsLoading(pending: Boolean) {
        isPending = pending
    }

    /** Loads the status configs, the message switches and the common config. */
    suspend fun fetchDeviceInfo() {
        // Runs the four loads one after another, each waiting for the previous one to finish; the
        // common config is refreshed last.
        fetchCvmStatusConfig()
        fetchBoxStatusConfig()
        fetchMsgCenterSwitch()
        refreshCommonConfig()
    }

    /** Reloads what belongs to the current user, in the background. */
    fun refresh() {
        // Launched on AppScope, so it returns at once without waiting for the loads.
        AppScope.launchTask { fetchDeviceInfo() }
    }
}

/**
 * An alias, not a new type: KVLoader's members are this same object and share its cached state.
 */
typealias KVLoader = VmosHelper
