package cn.galtator.cloudphone.home

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.dialog.ConfirmPopup
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.changezone.ChangeRegionActivity
import cn.galtator.cloudphone.home.changezone.ZoneExtras1
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutDialogMothlySubscriptBinding
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.user.UserManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.armdeviceCollect_a
import kotlinx.coroutines.launch

class MonthlyBottomDialog : BaseBottomDialog() {

    companion object {
        const val TAG = "MonthlyBottomDialog"

        fun newInstance(equipmentId: Int): MonthlyBottomDialog {
            val dialog = MonthlyBottomDialog()
            val bundle = Bundle()
            bundle.putInt("equipmentId", equipmentId)
            // accountId is taken from the user signed in when the dialog is created; it is null
            // when there is no user info.
            val bean: UserInfoResponse.DataBean? = UserManager.getUserInfo()
            bundle.putString("accountId", bean?.userId)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var imageUpdateJob: Job? = null

    private lateinit var binding: LayoutDialogMothlySubscriptBinding

    private lateinit var mCurShowCVM: CloudVM

    var closeJob: Job? = null
    var refreshJob: Job? = null

    private var imageVersionList: ImageVersionListResp? = null
    private var operateInfo: EquipmentOperateInfo? = null
    private var equipmentId: Int? = null
    private var accountId: String? = null

    private var savedArguments: Bundle? = null


    private var job: Job? = null

    private var bindLocked = false


    private var dialog: DeviceNameDialog? = null

    /**
     * The alert closes first, then the device update is requested, and the bottom dialog is
     * dismissed last.
     */
    private fun onAlertConfirmClick(dialog: BaseAlertDialogKt, view: View) {
        dialog.close()
        getViewModel().updateDevice(mCurShowCVM, true)
        dismiss()
    }


    fun onResetClick() {
        // Every action returns silently unless the binding is ready and the operate info targets
        // this device.
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        // Captured once so the dialog callbacks below compare against this device, not whatever
        // getPendingCVM() returns when they fire.
        val vm = getPendingCVM() ?: return
        Reporter.fireV2(REvent.phone_action_click("reset", "menu"))
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(getPendingCVM()?.padCode,"reset"))
        if (imageVersionList?.hasNewVersion == true) {
            context?.let {
                BaseBottomDialog.showImageResetDialog(
                    it,
                    this@MonthlyBottomDialog,
                    lifecycleScope,
                    vm,
                    imageVersionList?.latestImg?.imageId,
                    getString(R.string.Lz),
                    getString(R.string.ea),
                ) { status ->
                    if (status == 2) {
                        // Refresh only when the callback reports status 2 and the pending device
                        // is still the one captured as vm; if the user has moved to another device
                        // meanwhile, nothing is refreshed.
                        getPendingCVM()?.takeIf { it.equipmentId == vm.equipmentId }
                            ?.let { getViewModel().refreshDevices(mutableListOf(it)) }
                    }
                }
            }
        } else {
            // Only treat the reset as relevant while the same device is still shown
            showResetDialog(vm) { getPendingCVM()?.equipmentId == vm.equipmentId }
        }
    }


    fun onCloudBackupClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        if (mCurShowCVM.padCode.isNullOrBlank())
            return
        // Backup opens only when supplierType equals 5; any other value, including null, shows a
        // toast instead.
        if (mCurShowCVM.supplierType?.toInt() == 5) {
            val equipmentIds = ArrayList<String>()
            equipmentIds.add(mCurShowCVM.equipmentId.toString())
            // The dialog is dismissed before the activity starts; if context is null at that
            // point, nothing is started but the dialog is still gone.
            dismiss()
            context?.let {
                CloudBackUpActivity.start(it, ZoneExtras1(equipmentIds))
            }
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().resources.getString(R.string.l),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun onCloneClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        if (mCurShowCVM.padCode.isNullOrBlank())
            return
        val equipmentIds = ArrayList<String>()
        equipmentIds.add(mCurShowCVM.equipmentId.toString())
        dismiss()
        context?.let {
            CloudCloneActivity.start(it, ZoneExtras1(equipmentIds))
        }

    }

    fun onGrantPermissionClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        if (mCurShowCVM.padCode.isNullOrBlank())
            return
        if (mCurShowCVM.authorizedUserId.isNullOrBlank()) {
            context?.let {
                ToastUtils.armdevice_ax(it.resources.getString(R.string.cu))
            }
        } else {
            val equipmentIds =
                ArrayList<String>()
            equipmentIds.add(mCurShowCVM.equipmentId.toString())
            context?.let {
                GrantPermissionActivity.start(it, equipmentIds)
            }
        }
        // Dismissed in both branches, including when only the toast is shown.
        dismiss()
    }


    fun onChangeRegionClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        if (mCurShowCVM.padCode.isNullOrBlank()) return
        val sichuan =
            ArrayList<String>()
        sichuan.add(mCurShowCVM.equipmentId.toString())
        Reporter.fireV2(REvent.phone_action_click("changeRegion", "menu"))
        Reporter.fireV2(REvent.single_phone_operations("one_region_change"))
        // Unlike clone and backup, this action leaves the bottom dialog open.
        context?.let {
            ChangeRegionActivity.start(it, ZoneExtras1(sichuan))
        }
    }


    fun onChangeLanguageClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        if (mCurShowCVM.padCode.isNullOrBlank()) return
        val padCodeList = ArrayList<String>()
        // The null-or-blank check just above means padCode is non-null here, unless mCurShowCVM is
        // reassigned in between.
        padCodeList.add(mCurShowCVM.padCode!!)
        Reporter.fireV2(REvent.phone_action_click("changeLangTimeZone", "menu"))
        context?.let {
            ChangeLanguageActivity.start(it, padCodeList)
        }
    }


    fun onDeleteDeviceClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        // The non-blank padCode is captured here and passed into the popup, so the confirm action
        // uses this value even if mCurShowCVM changes later.
        val padCode = mCurShowCVM.padCode?.takeIf { it.isNotBlank() } ?: return

        Reporter.fireV2(REvent.phone_action_click("deleteDevice", "menu"))

        context?.let {
            DialogPacks.showConfirmPopup(
                it,
                resources.getString(R.string.a9),
                resources.getString(R.string.b9),
            ) { popup -> bindDeleteConfirmPopup(padCode, popup) }
        }
    }

    private fun bindDeleteConfirmPopup(padCode: String, popup: ConfirmPopup) {
        popup.binding.dialogConfirm.armdevice_ad {
            onDeleteConfirmClick(
                popup,
                padCode
            )
        }
    }

    private fun onDeleteConfirmClick(popup: ConfirmPopup, padCode: String) {
        // Disabled before the coroutine starts so repeated taps cannot launch a second delete for
        // the same padCode.
        popup.binding.dialogConfirm.isEnabled = false
        popup.showLoading()
        lifecycleScope.launch(armdeviceCollect_a.armdevice_d()) {
            deletePadSuspend(padCode, this@MonthlyBottomDialog)
        }
    }

    fun onPadCodeConfirmClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        val padCode = mCurShowCVM.padCode?.takeIf { it.isNotBlank() } ?: return

        context?.let {
            val content = resources.getString(R.string.QA)
            DialogPacks.showConfirmPopup(
                it,
                content = content,
            ) { popup -> bindConfirmPopup(padCode, popup) }
        }

    }

    private fun bindConfirmPopup(padCode: String, popup: ConfirmPopup) {
        popup.binding.dialogConfirm.armdevice_ad {
            onPopupConfirmClick(
                popup,
                padCode
            )
        }
    }

    private fun onPopupConfirmClick(popup: ConfirmPopup, padCode: String) {
        // Disabled before launching so a second tap cannot start another reset while the first is
        // still running.
        popup.binding.dialogConfirm.isEnabled = false
        popup.showLoading()
        lifecycleScope.launch(armdeviceCollect_a.armdevice_d()) {
            resetPadSuspend(padCode, this@MonthlyBottomDialog)
        }
    }
}
