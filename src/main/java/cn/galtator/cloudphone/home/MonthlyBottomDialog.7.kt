package cn.galtator.cloudphone.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.requestNewDevice
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutDialogMothlySubscriptBinding
import com.galtator.user.UserManager
import com.galtator.utils.ex.isPodMarked
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MonthlyBottomDialog : BaseBottomDialog() {
    lateinit var binding: LayoutDialogMothlySubscriptBinding
    var savedArguments: Bundle? = null
    var bindLocked: Boolean = false

    var closeJob: Job? = null
    var imageUpdateJob: Job? = null

    lateinit var mCurShowCVM: CloudVM

    var imageVersionList: ImageVersionListResp? = null
    var equipmentId: Int? = null
    var deviceNameDialog: DeviceNameDialog? = null

    companion object {
        fun newInstance(equipmentId: Int): MonthlyBottomDialog {
            val fragment = MonthlyBottomDialog()
            val bundle = Bundle()
            bundle.putInt("equipmentId", equipmentId)
            // Stores the signed-in account so isOpInfoTarget can tell whether the user has
            // switched accounts since the dialog was created. This is null when nobody is signed
            // in.
            bundle.putString("accountId", UserManager.currentUser()?.userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun isBindingReady(): Boolean {
        // Besides attachment, this rejects dialogs whose state is already saved, so no dialog or
        // fragment transaction is started after onSaveInstanceState.
        return isAdded && !isDetached && !isRemoving && !isStateSaved && context != null && activity != null
    }

    // True while a device is shown, binding is not locked and the dialog was opened for the signed-in account
    fun isOpInfoTarget(): Boolean {
        return if (!::mCurShowCVM.isInitialized || bindLocked) false
        else arguments == null || arguments?.getString("accountId") == UserManager.currentUser()?.userId
    }

    fun buildDescription(): String {
        return if (isBindingReady()) {
            if (mCurShowCVM.isBaiduPod()) {
                // Marked Baidu pods get their own text. Local-storage and Elf pods fall back to
                // the default description.
                if (mCurShowCVM.isPodMarked())
                    resources.getString(R.string.pod_desc_marked_baidu) else resources.getString(R.string.pod_desc_baidu)
            } else if (mCurShowCVM.isLocalStorage() || mCurShowCVM.isElfPod()) {
                resources.getString(R.string.pod_desc_default)
            } else {
                resources.getString(R.string.pod_desc_standard)
            }
        } else {
            resources.getString(R.string.pod_desc_default)
        }
    }

    fun requestPadRenewal() {
        if (!isBindingReady()) return
        // Returns quietly, with no message, when there is no current device or it has no pad code.
        val cvm = findCurrentCVM() ?: return
        val padCode = cvm.getPadCode() ?: return
        ConfirmDialogs.showResetDialog(requireContext()) { forever ->
            resetPad(padCode, forever)
        }
    }

    // New device logic
    fun newDevices(d: java.util.ArrayList<String>) {
        Reporter.fireV2(REvent.batch_management("batch_new_device"))
        lifecycleScope.launch {
            val resp = requestNewDevice(isInput = false) { getNewDeviceBrands() }
            runOnMain {
                val data = resp.data as java.util.ArrayList<String>?
                val list = data?.filter { it.isNotEmpty() }

                if (resp.isOk() && list != null) {
                    showBrandSelect(requireContext(), list, d) { itcode, isname ->
                        if (itcode != "null")
                            viewModel.pullPads(d, callback = { refreshData() }, exclusive = itcode, isName = isname)
                        else
                            refreshData()
                    }
                } else {
                    // Uses the server message when it has text, and the generic failure hint
                    // otherwise.
                    this.armdevice_b(resp.msg.takeIf { !it.isNullOrBlank() } ?: getString(R.string.request_failed_hint))
                    dismiss()
                }
            }
        }
    }

    fun resetPad(padCode: String, retainEnvironment: Boolean) {
        // The reset work runs on the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            ResetPadWork(retainEnvironment, padCode, this@MonthlyBottomDialog).run()
        }
    }
}
