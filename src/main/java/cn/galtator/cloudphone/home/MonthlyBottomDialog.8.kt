package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.View
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.OpType
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutDialogMothlySubscriptBinding
import com.galtator.user.UserManager
import com.galtator.utils.CountdownUtils
import com.galtator.utils.ImageLoader
import com.galtator.utils.TimeUtils
import com.galtator.utils.ex.CloudVmUtils
import com.britenia.ability.utils.ResUtils
import kotlinx.coroutines.r_2

class MonthlyBottomDialog : BaseBottomDialog() {

    lateinit var binding: LayoutDialogMothlySubscriptBinding
    lateinit var mCurShowCVM: CloudVM
    var dialogDelegate: MonthlyDialogDelegate? = null
    var refreshTask: r_2? = null
    var argsBundle: Bundle? = null
    var countdownTask: r_2? = null
    var equipmentId: Int? = null
    var accountId: String? = null
    var operateInfo: EquipmentOperateInfo? = null
    var imageVersionList: ImageVersionListResp? = null
    var requestTask: r_2? = null

    companion object {
        const val TAG = "MonthlyBottomDialog"

        /**
         * accountId is stored as null when there is no user info.
         */
        fun newInstance(equipmentId: Int): MonthlyBottomDialog {
            val dialog = MonthlyBottomDialog()
            val bundle = Bundle()
            bundle.putInt("equipmentId", equipmentId)
            val bean = UserManager.getUserInfo()
            bundle.putString("accountId", bean?.userId)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * 绑定云机信息
     */
    fun bindCloudVmInfo(cloudVm: CloudVM) {
        // Returns before touching any view while the binding is not ready, so nothing below runs
        // and the previous state stays on screen.
        if (!isBindingReady()) return
        ImageLoader.loadImage(binding.androidLogo, cloudVm.androidVersionAvatar)

        // A null timestamp leaves tvGrantRemain unchanged. An expired grant gives a negative
        // remainTime, which is passed on as is.
        cloudVm.authorizedExpirationTimeTamp?.let {
            val  remainTime= it.toLong() - System.currentTimeMillis()
            val  timeStr= TimeUtils.formatRemainTime(remainTime, getString(R.string.time_unit_day), getString(R.string.time_unit_hour), getString(R.string.time_unit_minute))
            binding.tvGrantRemain.text = getString(R.string.grant_remain_time, timeStr)
        }

        // Supplier "6" with status other than 1 gets the stopped layout. Every other device gets
        // the running layout.
        if (cloudVm.supplierType == "6" && cloudVm.status != 1) {
            binding.renewBtn.visibility = View.INVISIBLE
            binding.clChangeIp.visibility = View.GONE
            binding.clUpdateImage.visibility = View.GONE
            binding.vmResetEntry.visibility = View.GONE
            binding.vmRunningEntry.visibility = View.GONE
            binding.vmStoppedEntry.visibility = View.VISIBLE
        } else {
            if (!UserManager.hasPremium()) {
                binding.renewBtn.visibility = View.VISIBLE
            } else {
                binding.renewBtn.visibility = View.INVISIBLE
            }
            //代理ip设置
            binding.clChangeIp.visibility = View.VISIBLE
            //升级
            if (!UserManager.isFeatureEnabled("cloud_phone_upgrade_config")) {
                binding.clUpdateImage.visibility = View.VISIBLE
            } else binding.clUpdateImage.visibility = View.GONE
            //清除数据
            if (UserManager.isFeatureEnabled("cloud_phone_reset")) {
                binding.vmResetEntry.visibility = View.VISIBLE
            } else binding.vmResetEntry.visibility = View.GONE

            binding.vmRunningEntry.visibility = View.VISIBLE
            binding.vmStoppedEntry.visibility = View.GONE
        }
        // These renewBtn checks run after the branch above, so they override the premium check for
        // supplier "9" and special devices.
        if (cloudVm.supplierType == "9") {
            binding.renewBtn.visibility = View.INVISIBLE
        }

        if (CloudVmUtils.isSpecialVm(cloudVm)) {
            binding.renewBtn.visibility = View.INVISIBLE
        }

        // clVmUpOrDownConfig gets armdeviceInfo_d either way. The per-supplier call at 157 runs
        // later on the same view.
        if (UserManager.isFeatureEnabled("cloud_phone_upgrade_config")) {
            binding.clVmReplace.armdeviceInfo_d()
            binding.clVmUpOrDownConfig.armdeviceInfo_d()
        } else {
            binding.clVmReplace.armdevice_ap()
            binding.clVmUpOrDownConfig.armdeviceInfo_d()
        }

        // 一键新机权限
        if (UserManager.isFeatureEnabled("cloud_phone_new_device")) {
            binding.clVmChange.armdeviceInfo_d()
        } else {
            binding.clVmChange.armdevice_ap()
        }

        if (UserManager.isFeatureEnabled("cloud_phone_upgrade_config")) {
            binding.clUpdateImage.armdeviceInfo_d()
        } else {
            binding.clUpdateImage.armdevice_ap()
        }

        // 切换云机权限
        if (UserManager.isFeatureEnabled("cloud_phone_change")) {
            binding.clVmChange2.armdeviceInfo_d()
        } else {
            binding.clVmChange2.armdevice_ap()
        }

        // 批量切换地区权限
        if (UserManager.isFeatureEnabled("cloud_phone_batch_change_region")) {
            binding.clChangeRegion.armdeviceInfo_d()
        } else {
            binding.clChangeRegion.armdevice_ap()
        }

        // 修改代理权限
        if (UserManager.isFeatureEnabled("proxy_ip_edit")) {
            binding.clChangeIp.armdeviceInfo_d()
        } else {
            binding.clChangeIp.armdevice_ap()
        }

        binding.clVmEnter.armdeviceInfo_e(cloudVm.canRenderStream())
        binding.clVmReboot.armdeviceInfo_e(cloudVm.canRenderStream())
        binding.tvGrantRemain.armdeviceInfo_e(cloudVm.isGrantedToOther || cloudVm.isGrantedToMe)
        // These calls come after the flag checks at 110 and 123 on the same views. The
        // granted-to-me block at 206 comes later still.
        binding.clVmChange.armdeviceInfo_e(cloudVm.status == 1 && !cloudVm.isKyyPod && UserManager.isFeatureEnabled(
            "cloud_phone_new_device"))
        binding.clVmChange2.armdeviceInfo_e(cloudVm.status == 1 && !cloudVm.isKyyPod && UserManager.isFeatureEnabled(
            "cloud_phone_change"))

        // The URL reads mCurShowCVM, not the cloudVm argument, as do the sub code, region,
        // countdown and status steps below, so mCurShowCVM must be set before this call or the
        // lateinit read throws.
        bindOperateItem(
            OpType.changeConfig(cloudVm.equipmentId.toString()),
            binding.tvVmReplaceTip,
            binding.clVmReplace,
            binding.ivVmReplace,
            "https://api.cloudphone.example/pages/Device/replace?equipmentId=${mCurShowCVM.equipmentId}"
        )
        if (cloudVm.supplierType != "9") {
            bindOperateItem(
                OpType.upOrDownConfig(cloudVm.equipmentId.toString()),
                binding.tvVmUpOrDownConfigTip,
                binding.clVmUpOrDownConfig,
                binding.ivVmUpOrDownConfig,
                null
            )
        } else {
            binding.clVmUpOrDownConfig.armdeviceInfo_e(false)
        }
        bindOperateItem(
            OpType.videoChangeOpType,
            binding.tvVideoCustomizeTip,
            binding.clVideoCustomize,
            binding.ivVideoCustomize,
            url = "https://api.cloudphone.example/pages/Device/videoChangeOpType?equipmentId=${mCurShowCVM.equipmentId}",
        )
        updateZoneChangeView()
        bindImageUpdateButton(cloudVm)

        binding.tvCancelGrant.armdeviceInfo_e(cloudVm.isGrantedToOther || cloudVm.isGrantedToMe)

        if (cloudVm.isGrantedToOther) {
            binding.clCloudGrantPermission.armdeviceInfo_d()
        } else binding.clCloudGrantPermission.armdevice_ap()

        binding.tvExtraTip.visibility = View.INVISIBLE

        binding.tvCancelGrant.armdevice_ad { onResetDeviceClick(this,cloudVm,it) }
        binding.clChangeIp.armdevice_ad { onChangeProxyClick(this,it) }

        binding.clSmartIp.armdevice_ad{ onSettingsClick(this,it) }

        binding.tvSubCode.text = getString(R.string.sub_code_format, mCurShowCVM.subCode) //编号

        if (!mCurShowCVM.dcName.isNullOrBlank()) {
            binding.tvServerRoom.text = mCurShowCVM.dcName  //xx区域
            binding.tvServerRoom.armdeviceInfo_d()
        }

        // When userInfoHelper() returns null, the request and its callback are skipped.
        UserManager.userInfoHelper()?.requestUserInfo { bean->
            onReplacementCountLoaded(this,bean)
        }

        if (UserManager.isFeatureEnabled("cloud_disk_manage")) {
            binding.clVmUpload.armdeviceInfo_d()
        } else binding.clVmUpload.armdevice_ap()

        // A device granted to me takes armdevice_ap on renewBtn, vmStatus and both change entries,
        // after all earlier calls on them. clVmUpload repeats the flag check from 202.
        if (cloudVm.isGrantedToMe) {
            binding.renewBtn.armdevice_ap()

            binding.vmStatus.armdevice_ap()
            binding.clVmChange.armdevice_ap()
            binding.clVmChange2.armdevice_ap()
            binding.tvStatusCopywriting.text = getString(R.string.granted_to_me_status)
            if (UserManager.isFeatureEnabled("cloud_disk_manage")) {
                binding.clVmUpload.armdeviceInfo_d()
            } else binding.clVmUpload.armdevice_ap()
        }

        else {
            // Supplier "6" gets no countdown, and its status view and upload entry take
            // armdevice_ap.
            if (mCurShowCVM.supplierType == "6") {
                binding.vmStatus.armdevice_ap()
                binding.clVmUpload.armdevice_ap()
            } else {
                CountdownUtils.bindCountdown(mCurShowCVM.signExpirationTimeTamp, binding.vmStatus,
                    ResUtils.getColor(R.color.countdown_text_normal),ResUtils.getColor(R.color.countdown_text_alert)
                )
            }
        }

        // clVmClear gets armdeviceInfo_e(false) on every bind.
        binding.clVmClear.armdeviceInfo_e(false)

        // Statuses other than 1, 2 and 3 keep whatever tvStatusCopywriting text was set earlier,
        // such as the granted-to-me text.
        when (mCurShowCVM.status) {
            2 -> {
                binding.tvStatusCopywriting.text = getString(R.string.boot_failed)
            }
            1, 3 -> {
                binding.tvStatusCopywriting.text=mCurShowCVM.statusConfig?.copywriting
                if (mCurShowCVM.cvmStatus>107) {
                    // A null statusConfig gives null, not false, so the bottom options are left
                    // alone in that case.
                    if (mCurShowCVM.statusConfig?.canOp()==false) {
                        binding.llBottomOptions.armdevice_ap()
                    }
                }

                // Both groups compute the same remaining time. cvmStatus values outside them skip
                // updateLeftTime. With signExpirationTimeTamp 1,000 ms before now, remain is
                // -1000.
                when (mCurShowCVM.cvmStatus) {
                    100,
                    101-> {
                        val remain=mCurShowCVM.signExpirationTimeTamp-System.currentTimeMillis()
                        updateLeftTime(remain)
                    }
                    102,
                    103,
                    106,
                    107-> {
                        val remain=mCurShowCVM.signExpirationTimeTamp-System.currentTimeMillis()
                        updateLeftTime(remain)
                    }
                }
            }
        }

        binding.llPhoneInfo.armdevice_ad { onPhoneInfoClick(this, it) }
    }
}
