/*
 * Decides whether a monthly-paid cloud VM needs an expiry reminder, then shows the dialog that
 * matches. shouldShowTip finds the VM's record in the Overduer cache and picks a stage from the
 * time left before signExpirationTimeTamp. It stores that stage in a field, so start must be
 * called after it, because start reads the field to build the dialog. Each stage before expiry is
 * shown once per device, tracked by a flag in SpHelper preferences. The expired stage is reported
 * on every check but shown only once per object. Both buttons of the expired dialog hand control
 * on to the attached callback's start.
 */
package cn.galtator.cloudphone.helper.overdue

import android.content.Context
import cn.galtator.cloudphone.helper.SpHelper
import cn.galtator.cloudphone.home.RenewDeviceNewActivity
import cn.galtator.cloudphone.home.RenewParameters
import com.lxj.androidktx.core.armdevice_am
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.utils.ex.isMonthlyPay
import okhttp3.internal.toHexString

/** 监听月租实例一天、5小时、1小时的提前到期提醒 */
class MonthlyOverdueVm(context: Context, cloudVM: CloudVM) : BaseOverdueVm(context, cloudVM) {

    /**
     * Null until some stage matches. A later check that returns false does not clear it, and while
     * it is null start shows nothing.
     */
    private var stage: Stage? = null
    private var overdueDialog: OverdueDialog? = null
    /**
     * Guards only the expired dialog, because shouldShowTip keeps returning true after expiry.
     */
    private var dialogShown = false

    /**
     * time is the upper bound of the remaining milliseconds for a stage, for example FIVE_HOUR is
     * 5*60*60*1000 = 18,000,000 ms.
     */
    enum class Stage(val time: Long) {
        ONE_DAY(24 * 60 * 60 * 1000L),
        FIVE_HOUR(5 * 60 * 60 * 1000L),
        ONE_HOUR(60 * 60 * 1000L),
        EXPIRED(0L),
    }

    override fun shouldShowTip(): Boolean {
        if (!cloudVM.isMonthlyPay) return false
        // Returns false when the cache is empty. The VM is found by equipmentId across the pad
        // lists of all entries.
        val userPadList = Overduer.getCache() ?: return false
        val equipment = userPadList.data
            ?.mapNotNull { it.currUserPads }
            ?.flatten()
            ?.firstOrNull { it.equipmentId == cloudVM.equipmentId }
        if (equipment == null) return false

        // This goes negative once the VM has expired. For example, 3 hours left is 10,800,000 ms,
        // which lies between ONE_HOUR and FIVE_HOUR, so the five-hour stage applies. Exact
        // boundary values such as 5 hours match no stage, because both comparisons are strict.
        val leftTime = equipment.signExpirationTimeTamp - System.currentTimeMillis()
        // 到期一天：距离到期时间小于一天且大于5小时
        if (leftTime < Stage.ONE_DAY.time && leftTime > Stage.FIVE_HOUR.time) {
            val tipKey = monthlyTipsKey(Stage.ONE_DAY)
            // If this stage was already shown, the checks below cannot match, since the ranges do
            // not overlap, so the method returns false.
            if (!isTipShown(tipKey)) {
                stage = Stage.ONE_DAY
                // The flag is written before any dialog appears, so the tip counts as shown even
                // if start is never called.
                setTipShown(tipKey, true)
                return true
            }
        }

        // 五小时：距离到期时间小于五小时且大于1小时
        if (leftTime < Stage.FIVE_HOUR.time && leftTime > Stage.ONE_HOUR.time) {
            val tipKey = monthlyTipsKey(Stage.FIVE_HOUR)
            if (!isTipShown(tipKey)) {
                stage = Stage.FIVE_HOUR
                setTipShown(tipKey, true)
                return true
            }
        }

        // 一小时：距离到期时间小于一小时且大于0（未到期）
        if (leftTime < Stage.ONE_HOUR.time && leftTime > Stage.EXPIRED.time) {
            val tipKey = monthlyTipsKey(Stage.ONE_HOUR)
            if (!isTipShown(tipKey)) {
                stage = Stage.ONE_HOUR
                setTipShown(tipKey, true)
                return true
            }
        }

        // No preference flag is kept here, so every check after expiry returns true.
        if (leftTime <= Stage.EXPIRED.time) {
            stage = Stage.EXPIRED
            return true
        }
        return false
    }

    override fun start() {
        // 供应商类型为 "9" 的实例不弹出提醒
        if (cloudVM.supplierType == "9") return
        armdevice_am {
            when (stage) {
                Stage.ONE_DAY -> {
                    // Closes any dialog still open from an earlier stage before the new one
                    // replaces it.
                    overdueDialog?.dismiss()
                    overdueDialog = OverdueDialog(context)
                        .setTitle(context.resources.getString(R.string.monthly_overdue_title))
                        .setMessage(context.resources.getString(R.string.monthly_overdue_one_day_tip))
                        .setConfirmButton(context.resources.getString(R.string.renew_now)) {
                            dismissDialog()
                            renew()
                        }
                        .setCancelButton(context.resources.getString(R.string.cancel)) {
                            dismissDialog()
                        }
                    overdueDialog?.setCancelable(false)
                    overdueDialog?.show()
                }

                Stage.FIVE_HOUR -> {
                    overdueDialog?.dismiss()
                    overdueDialog = OverdueDialog(context)
                        .setTitle(context.resources.getString(R.string.monthly_overdue_title))
                        .setMessage(context.resources.getString(R.string.monthly_overdue_five_hour_tip))
                        .setConfirmButton(context.resources.getString(R.string.renew_now)) {
                            dismissDialog()
                            renew()
                        }
                        .setCancelButton(context.resources.getString(R.string.cancel)) {
                            dismissDialog()
                        }
                    overdueDialog?.setCancelable(false)
                    overdueDialog?.show()
                }

                Stage.ONE_HOUR -> {
                    overdueDialog?.dismiss()
                    overdueDialog = OverdueDialog(context)
                        .setTitle(context.resources.getString(R.string.monthly_overdue_title))
                        .setMessage(context.resources.getString(R.string.monthly_overdue_one_hour_tip))
                        .setConfirmButton(context.resources.getString(R.string.renew_now)) {
                            dismissDialog()
                            renew()
                        }
                        .setCancelButton(context.resources.getString(R.string.cancel)) {
                            dismissDialog()
                        }
                    overdueDialog?.setCancelable(false)
                    overdueDialog?.show()
                }

                Stage.EXPIRED -> {
                    // return@armdevice_am leaves only the lambda, so the dialog is skipped once it
                    // has been shown.
                    if (dialogShown) return@armdevice_am
                    dialogShown = true
                    overdueDialog?.dismiss()
                    overdueDialog = OverdueDialog(context)
                        .setTitle(context.resources.getString(R.string.monthly_expired_title))
                        .setMessage(context.resources.getString(R.string.monthly_expired_tip))
                        .setConfirmButton(context.resources.getString(R.string.confirm)) {
                            dismissDialog()
                            // Hands control on to the attached callback once the user has
                            // acknowledged expiry.
                            callback?.start()
                        }
                        .setCancelButton(context.resources.getString(R.string.renew_now)) {
                            dismissDialog()
                            // In this dialog the cancel slot is labelled renew now: it resumes the
                            // callback first and then opens the renewal screen.
                            callback?.start()
                            renew()
                        }
                    overdueDialog?.setCancelable(false)
                    overdueDialog?.show()
                }

                else -> Unit
            }
        }
    }

    /**
     * Clearing the field means the next stage's dismiss call has no closed dialog to act on.
     */
    private fun dismissDialog() {
        overdueDialog?.dismiss()
        overdueDialog = null
    }

    /**
     * Opens the renewal screen with the VM's identifiers and its current expiry. equipmentId is
     * converted to a string for RenewParameters.
     */
    private fun renew() {
        RenewDeviceNewActivity.start(
            context,
            RenewParameters(
                goodId = cloudVM.goodId,
                configId = cloudVM.configId,
                equipmentId = cloudVM.equipmentId.toString(),
                padName = cloudVM.padName,
                subCode = cloudVM.getSubCode(),
                signExpirationTimeTamp = cloudVM.signExpirationTimeTamp,
                loader = cloudVM
            )
        )
    }

    /**
     * A missing key reads as false, so a device and stage not seen before count as not shown.
     */
    private fun isTipShown(key: String): Boolean =
        SpHelper.prefs().getBoolean(key, false)

    private fun setTipShown(key: String, shown: Boolean) {
        SpHelper.prefs().putBoolean(key, shown)
    }

    private fun monthlyTipsKey(stage: Stage): String {
        val raw = "monthly_tips_${cloudVM.equipmentId}_${stage.name}"
        // The preference key is the hex form of the hashCode of a string made from the equipment
        // id and stage name, giving each device its own flag per stage.
        return raw.hashCode().toHexString()
    }
}
