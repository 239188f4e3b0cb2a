package cn.galtator.cloudphone.home

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.dialog.showMultiChooseDialog
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import com.blankj.utilcode.util.ActivityUtils
import com.lxj.androidktx.core.armdeviceInfo_g
import com.lxj.androidktx.core.armdevice_au
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutDialogMothlySubscriptBinding
import com.galtator.user.UserHolder
import com.galtator.utils.ex.isPaidPod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MonthlyBottomDialog : BaseBottomDialog() {

    private lateinit var binding: LayoutDialogMothlySubscriptBinding

    private lateinit var mCurShowCVM: CloudVM

    var pop: HomePopupDialog? = null
    private var job: Job? = null
    private var savedArguments: Bundle? = null
    private var isClosed = false
    var refreshJob = null as Job?
    private var equipmentId: Int? = null
    private var operateInfo: EquipmentOperateInfo? = null
    private var imageVersionList: ImageVersionListResp? = null
    private var imageUpdateJob = null as Job?
    private var pendingJob = null as Job?

    companion object {
        private const val KEY_EQUIPMENT_ID = "equipmentId"
        private const val KEY_ACCOUNT_ID = "accountId"

        fun newInstance(equipmentId: Int): MonthlyBottomDialog {
            return MonthlyBottomDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_EQUIPMENT_ID, equipmentId)
                    // May store null when no user is signed in.
                    putString(KEY_ACCOUNT_ID, UserHolder.currentUser()?.userId)
                }
            }
        }
    }

    fun setImageUpdateBtn(cloudVm: CloudVM) {
        if (!isBindingReady()) return
        // A new version-list request starts only when no earlier one is still active; the click
        // handler below is rebound on every call either way.
        if (binding.clUpdateImage.armdevice_au() && imageUpdateJob?.isActive != true) {
            // Captured before launching so the result check below can tell whether the signed-in
            // account changed during the request.
            val accountId = UserHolder.currentUser()?.userId
            imageUpdateJob = viewLifecycleOwner.lifecycleScope.launch {
                val response = withContext(Dispatchers.IO) {
                    VmApiService.obtain().getImageVersionList(cloudVm)
                }
                if (!isBindingReady()) return@launch
                // Drop the result if the shown device or the signed-in account changed meanwhile
                val currentCVM = getCurrentVm()
                if (currentCVM == null || currentCVM.equipmentId != cloudVm.equipmentId) return@launch
                if (UserHolder.currentUser()?.userId != accountId || !response.isOk) return@launch
                imageVersionList = response.data
                binding.tvUpdateImageTip.armdeviceInfo_g(response.data?.hasNewVersion == true)
            }
        }
        binding.clUpdateImage.clickWithTrigger {
            onUpgradeRomClick(cloudVm, it)
        }
    }

    fun closeNewDeviceSheet() {
        lifecycleScope.launch {
            hideSheet { dismiss() }
        }
    }

    fun release() {
        isClosed = true
        savedArguments = null
        job?.cancel()
        // The field is cleared before dismissing, so anything reached from dismiss() sees no popup
        // and cannot dismiss it twice.
        val dialog = pop
        pop = null
        dialog?.dismiss()
        dismissSheet()
    }

    fun showChooseDialog(cloudVm: CloudVM) {
        if (!isBindingReady()) return
        showMultiChooseDialog(ActivityUtils.getTopActivity()) { chooseDialog, isForceTimeSyncNew ->
            onChangeIpConfirm(cloudVm, chooseDialog, isForceTimeSyncNew)
        }
    }

    fun fetchOpInfo() {
        // Runs at most once per dialog: it stops when info is already held or a fetch is still
        // running, so repeated calls never start parallel requests.
        if (!isBindingReady() || operateInfo != null || refreshJob?.isActive == true) return
        val cvm = getPendingCVM() ?: return
        // Only fetches for the pending device when it is also the one being shown.
        if (!isOpInfoTarget() || cvm.equipmentId != mCurShowCVM.equipmentId) return
        val targetKey = cvm.equipmentId
        // Captured before the request so a reply that arrives after a sign-out or account switch
        // can be told apart and dropped.
        val accountId = UserHolder.currentUser()?.userId
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                VmApiService.obtain().getOpInfo(cvm)
            }
            if (!response.isOk || !isBindingReady() || !isOpInfoTarget()) return@launch
            if (UserHolder.currentUser()?.userId != accountId) return@launch
            val currentCVM = getCurrentVm()
            // Compared against the id taken before the request, so a reply for a device the user
            // has since left is discarded.
            if (currentCVM == null || currentCVM.equipmentId != targetKey) return@launch
            operateInfo = response.data
            // Re-renders with the new info; until then operateInfo stays null and the next call
            // can try again.
            updateCloudVm(mCurShowCVM)
        }
    }

    fun getTipText(): String {
        return if (isBindingReady()) {
            if (mCurShowCVM.isBaiduPod) {
                if (mCurShowCVM.isPaidPod()) {
                    resources.getString(R.string.r4)
                } else {
                    resources.getString(R.string.Yx)
                }
            } else if (mCurShowCVM.isLocalStorage || mCurShowCVM.isElfPod) {
                "${resources.getString(R.string.De, "1")}\n${resources.getString(R.string.r4)}"
            } else {
                resources.getString(R.string.u1)
            }
        } else {
            "${resources.getString(R.string.De, "1")}\n${resources.getString(R.string.r4)}"
        }
    }

    /**
     * Shows the smart IP dialog.
     */
    fun showSmartIpDialog(context: Context) {
        if (!isBindingReady()) return
        Reporter.fireV2(
            REvent.phone_action_click(
                "showSmartIp",
                "menu"
            )
        )
        val mDialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            // Transparent window background so only the inflated layout's own background shows.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // No parent is given because the dialog supplies the window the view is attached to.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.S, null)
        mDialog.setContentView(dialogView)
        val titleText: AppCompatTextView = dialogView.findViewById(R.id.lB)
        val messageText: AppCompatTextView = dialogView.findViewById(R.id.Tx)
        val ivClose: AppCompatImageView = dialogView.findViewById(R.id.Zb)
        val cancelButton: AppCompatTextView = dialogView.findViewById(R.id.Sx)

        titleText.text = resources.getString(R.string.yn)
        messageText.text = resources.getString(R.string.sv)

        cancelButton.clickWithTrigger { button ->
            onCancelClick(mDialog, button)
        }

        ivClose.clickWithTrigger { button ->
            onDismissClick(mDialog, button)
        }
        mDialog.show()
    }
}
