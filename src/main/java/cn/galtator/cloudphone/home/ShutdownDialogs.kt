/*
 * Before a batch shutdown, this asks the server to check the chosen devices, then shows a checkbox
 * dialog whose text and title depend on whether that check succeeded. The first action shuts down
 * the VMs through homeViewModel without the checkbox. The second action needs the checkbox, then
 * either sends a shutdown request or, after a failed check, opens the cloud space screen. Both
 * actions leave batch mode and close the dialog and this sheet.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.activity.GroupManageActivity
import cn.galtator.cloudphone.cloudspace.CloudSpaceActivity
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.service.safeRequest
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BatchPadTurnOffCheckResponse
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.func.VMStatusChecker
import com.britenia.ability.utils.ActivityStackManager

/**
 * 批量关机操作的弹窗封装
 */

/** 批量关机：先检测再展示弹窗 */
internal suspend fun BatchOperateBottomDialog.showShutdownDialogAfterCheck(
    deviceIds: List<Int>,
    vmList: List<CloudVM>,
) {
    val request = BaseCVMOperRequest(deviceIds)
    // A null result here and a response that is not ok both take the failure text and title below.
    val checkResponse = safeRequest<BatchPadTurnOffCheckResponse> {
        it.batchPadTurnOffCheck(request)
    }
    val content = buildString {
        append(
            when (checkResponse?.isOk()) {
                // If the response has no dataSizeUsed, "-" is shown in its place.
                true -> resources.getString(R.string.B8, checkResponse.data?.dataSizeUsed?.toString() ?: "-")
                else -> resources.getString(R.string.Fw, checkResponse?.data?.dataSizeUsed?.toString() ?: "-")
            }
        )
        // The newline keeps the check result apart from the note that both cases share.
        append('\n')
        append(resources.getString(R.string.Wj))
    }
    val title = resources.getString(if (checkResponse?.isOk() == true) R.string.wh else R.string.armdevice_v)
    // The request suspends, so the sheet may have gone away meanwhile, and requireContext would
    // then fail.
    if (!isDialogReady()) return
    DialogPacks.showCheckboxDialog(
        requireContext(),
        content,
        title,
        { dialog ->
            // 直接关机，无需勾选确认
            val selectedList = vmList.filter { VMStatusChecker.isCleared(it, false, false) }
            // If no VM passes isCleared, a toast is shown and the dialog stays open.
            if (selectedList.isEmpty()) {
                ToastUtils.armdevice_ax(getString(R.string.A9))
                return@showCheckboxDialog
            }
            if (!isDialogReady()) return@showCheckboxDialog
            ActivityStackManager.getInstance().finishActivity(GroupManageActivity::class.java.name)
            homeViewModel.batchShutdown(vmList)
            homeFragment.setBatchMode(false)
            dialog.dismiss()
            // dismissAllowingStateLoss does not throw if the state has already been saved.
            dismissAllowingStateLoss()
        },
        { dialog ->
            // 需勾选确认；检测失败时跳转云空间
            if (!dialog.binding.checkBox.isChecked) {
                // If the box is unchecked, nothing else runs and the dialog stays open.
                ToastUtils.armdevice_aq(R.string.s3)
                return@showCheckboxDialog
            }
            if (checkResponse?.isOk() == true) {
                val selectedList = vmList.filter { VMStatusChecker.isCleared(it, false, false) }
                if (selectedList.isEmpty()) {
                    ToastUtils.armdevice_au(R.string.A9)
                    return@showCheckboxDialog
                }
                if (isDialogReady()) {
                    ActivityStackManager.getInstance().finishActivity(GroupManageActivity::class.java.name)
                    // This request adds true as a second argument, which the check request above
                    // does not pass.
                    homeViewModel.executeShutdown(null, BaseCVMOperRequest(deviceIds, true))
                    homeFragment.setBatchMode(false)
                }
            } else if (isDialogReady()) {
                // A failed or missing check leads to cloud space instead of a shutdown.
                CloudSpaceActivity.showCloudSpace(requireContext())
            }
            // Both branches reach this point unless one of the early returns above was taken.
            dialog.dismiss()
            dismissAllowingStateLoss()
        }
    )
}
