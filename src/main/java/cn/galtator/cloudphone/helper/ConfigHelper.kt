package cn.galtator.cloudphone.helper

import cn.galtator.cloudphone.service.vo.CommonConfig
import cn.galtator.cloudphone.service.vo.FreeTrialRenewGoodsDetailResp
import cn.galtator.cloudphone.service.vo.GetSystemConfigResp
import com.tencent.mmkv.MMKV

/**
 * The configuration the home screen reads: the cached common and system config (kept by
 * [VmosHelper]), the free-trial data fetched for the trial prompt, and the "shown once" flags of
 * the appointment and partner-app prompts.
 */
object ConfigHelper {

    /** The common config last fetched from the server, or null before the first fetch. */
    @get:JvmName("commonConfigValue")
    val commonConfig: CommonConfig? get() = VmosHelper.getCommonConfig()

    fun getCommonConfig(): CommonConfig? = VmosHelper.getCommonConfig()

    /** The trial offer of the signed-in user, fetched once per process. */
    var trialInfo: Any? = null

    /** The pad products a trial can be renewed with, fetched once per process. */
    var padInfo: List<*>? = null

    fun saveSystemConfig(config: GetSystemConfigResp?) {
        VmosHelper.systemConfig = config
    }

    fun saveFreeTrialGoods(goods: FreeTrialRenewGoodsDetailResp?) {
        VmosHelper.freeTrialRenewGoodsDetail = goods
    }

    /** Keeps the products that can be bought (drops empty entries). */
    fun filterPadProductList(list: List<*>?): List<*>? = list?.filterNotNull()

    /** True until the appointment prompt of this pad has been shown once. */
    fun isCampAppointmentShowFirst(padCode: String): Boolean =
        MMKV.defaultMMKV().decodeBool(CAMP_APPOINTMENT_KEY + padCode, true)

    fun setCampAppointmentFirstShow(padCode: String, first: Boolean) {
        MMKV.defaultMMKV().encode(CAMP_APPOINTMENT_KEY + padCode, first)
    }

    /** True when the user asked not to see the partner-app popup with this id again. */
    fun isIgnorePurchaseVip(id: Int): Boolean =
        MMKV.defaultMMKV().decodeBool(IGNORE_PURCHASE_VIP_KEY + id, false)

    private const val CAMP_APPOINTMENT_KEY = "camp_appointment_first_show_"
    private const val IGNORE_PURCHASE_VIP_KEY = "ignore_purchase_vip_"
}
