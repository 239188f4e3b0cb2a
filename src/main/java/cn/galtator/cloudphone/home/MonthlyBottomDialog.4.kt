package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.cloudspace.CloudSpaceActivity
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.changezone.ChangeDcZoneActivity
import cn.galtator.cloudphone.home.changezone.ZoneExtras
import cn.galtator.cloudphone.service.vo.BaseSingleCVMOperRequest
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.OpType
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.user.UserManager
import kotlinx.coroutines.r_2

/**
 * Bottom sheet of actions for one cloud phone. Every click handler first passes the
 * isBindingReady()/isOpInfoTarget() guard and returns silently if either fails.
 */
class MonthlyBottomDialog : BaseBottomDialog() {

    companion object {
        const val TAG = "MonthlyBottomDialog"

        /**
         * accountId is stored as null when no user is signed in, because currentUser() can return
         * null.
         */
        fun newInstance(equipmentId: Int): MonthlyBottomDialog {
            val dialog = MonthlyBottomDialog()
            val args = Bundle().apply {
                putInt("equipmentId", equipmentId)
                val currentUser = UserManager.currentUser()
                putString("accountId", currentUser?.userId)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Read only after the click guard passes. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCurShowCVM: CloudVM
    private var job: r_2? = null
    private var bindLocked: Boolean = false

    private var equipmentId: Int? = null
    private var operateInfo: EquipmentOperateInfo? = null
    private var imageVersionList: ImageVersionListResp? = null

    /**
     * 点击【一键新机】，传入cloudVM的padCode list
     */
    private fun onOneClickNewPhoneClick(view: View) {

        if (!isBindingReady() || !isOpInfoTarget()) return
        // A null or blank padCode ends the click here, before any report event fires.
        val padCodes = arrayListOf(mCurShowCVM.padCode?.takeIf { it.isNotBlank() } ?: return)
        Reporter.fireV2(REvent.phone_action_click("oneClickNewPhone", "menu"))
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(pendingCVM?.padCode, "change"))
        // newDevices runs only while the fragment is attached. Unlike the other actions, the sheet
        // is not dismissed here.
        if (context != null) {
            newDevices(padCodes)
        }
    }


    private fun onInstallAppClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return

        Reporter.fireV2(REvent.phone_action_click("installApp", "menu"))
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(pendingCVM?.padCode, "upload"))
        // Opens cloud space with only this device in the list, then closes the sheet.
        CloudSpaceActivity.start(requireActivity(), 0, arrayListOf(mCurShowCVM), true)
        dismiss()
    }

    private fun onRebootClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return

        val vm = mCurShowCVM
        when {
            // Kyy pods reboot through their own call, with no report event and no dismiss here.
            vm.isKyyPod -> {
                viewModel.kyyReboot(vm)
            }

            vm.isElfPod -> {
                Reporter.fireV2(REvent.phone_action_click("reboot", "menu"))
                // When a newer image exists, the reboot waits on the update dialog. Only result 2
                // reboots and closes the sheet; any other result leaves it open.
                if (imageVersionList != null && imageVersionList!!.hasNewVersion == true) {
                    context?.let { ctx ->
                        showImageUpdateDialog(
                            ctx,
                            this@MonthlyBottomDialog,
                            lifecycleScope,
                            vm,
                            imageVersionList?.latestImg?.imageId,
                        ) { result ->
                            if (result == 2) {//重启
                                Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(pendingCVM?.padCode, "reboot_image_update_dialog"))
                                viewModel.reboot(arrayListOf(vm), false)
                                dismiss()
                            }
                        }
                    }
                } else {
                    Reporter.fireV2(REvent.phone_action_click("reboot", "menu"))
                    Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(pendingCVM?.padCode, "reboot"))
                    viewModel.reboot(arrayListOf(vm), false)
                    dismiss()
                }
            }

            else -> {
                // Other pod types send an operate request keyed by equipmentId, and the choice
                // dialog opens from its callback.
                viewModel.operate(BaseSingleCVMOperRequest(arrayListOf(vm.equipmentId))) {
                    val cloudVm = mCurShowCVM
                    //有新版本提示升级
                    if (imageVersionList != null && imageVersionList!!.hasNewVersion == true) {
                        context?.let { ctx ->
                            showImageUpdateDialog(
                                ctx,
                                this@MonthlyBottomDialog,
                                lifecycleScope,
                                mCurShowCVM,
                                imageVersionList?.latestImg?.imageId,
                            ) { result ->
                                if (result == 2) {
                                    showChooseDialog(cloudVm)
                                } else {
                                    showChooseDialog(cloudVm)
                                }
                            }
                        }
                        showChooseDialog(cloudVm)
                    } else {
                        //不做升级提示
                        showChooseDialog(cloudVm)
                    }
                }

            }
        }


    }

    private fun onEnterClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return
        (parentFragment as? HomeFragment)?.refreshIfCurrent(mCurShowCVM)
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(pendingCVM?.padCode, "enter"))
        dismiss()
    }

    private fun onChangeZoneClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return
        // The zone-change entry is matched by comparing opType with the simple class name of
        // zoneChangeOpType.
        val operation =
            operateInfo?.operateInfos?.firstOrNull { it?.opType == OpType.zoneChangeOpType::class.java.simpleName } ?: return
        // canClick set to false or null blocks the action the same as a missing entry.
        if (operation.canClick != true) return

        context?.let {
            ChangeDcZoneActivity.start(it, ZoneExtras(mCurShowCVM.equipmentId))
        }
        dismiss()
    }


    private fun onCopyPadCodeClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return

        Reporter.fireV2(REvent.phone_action_click("copyPadCode", "menu"))
        // The copied value is subCode.
        ClipboardUtils.copyText(mCurShowCVM.subCode)
        ToastUtils.armdevice_au(R.string.v7)
    }

    private fun onRenewClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return

        Reporter.fireV2(REvent.phone_action_click("renew", "menu"))
        val vm = mCurShowCVM
        val renewParameters = RenewParameters(
            vm.goodId,
            vm.configId,
            vm.equipmentId.toString(),
            vm.padName,
            vm.subCode,
            vm.signExpirationTimeTamp,
            vm,
        )
        // The sheet is dismissed even when no context is available to start the renew screen.
        context?.let { RenewDeviceNewActivity.start(it, renewParameters) }
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(pendingCVM?.padCode, "renew"))
        dismiss()
    }

    private fun onRenameClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return

        Reporter.fireV2(REvent.phone_action_click("changePadName", "menu"))
        // Rename leaves this sheet open behind the rename dialog.
        showRenameDialog(mCurShowCVM)
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(pendingCVM?.padCode, "rename"))
    }

    private fun onCancelAuthorizedClick(cloudVm: CloudVM, alertDialog: BaseAlertDialogKt, view: View) {
        Reporter.fireV2(REvent.phone_action_click("padCancelAuthorized", "menu"))
        viewModel.cancelAuthorized(cloudVm)
        // Both the confirmation alert and this sheet close after the cancel request is issued.
        alertDialog.dismiss()
        dismiss()
    }

    private fun closeAlertDialog(alertDialog: BaseAlertDialogKt, view: View) {
        alertDialog.dismiss()
    }

}
