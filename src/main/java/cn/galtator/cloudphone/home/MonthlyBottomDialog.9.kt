package cn.galtator.cloudphone.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.ReMarkEquipment
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutDialogMothlySubscriptBinding
import com.galtator.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MonthlyBottomDialog : BaseBottomDialog() {
    private lateinit var binding: LayoutDialogMothlySubscriptBinding
    private lateinit var mCurShowCVM: CloudVM
    private var dialog: DeviceNameDialog? = null
    private var job: Job? = null
    private var savedArguments: Bundle? = null
    private var equipmentId: Int? = null
    private var imageVersionList: ImageVersionListResp? = null
    private var imageUpdateJob: Job? = null
    private var closeJob: Job? = null

    fun openNameEditor(cloudVm: CloudVM, data: Bundle?) {
        if (!isBindingReady()) return
        // Skip while a fetch is still running or an editor is already showing, so repeated taps
        // never stack editors.
        if (job?.isActive == true || dialog?.isShowing == true) {
            return
        }
        val userId = UserManager.getUserInfo()?.userId ?: return
        val cvmId = cloudVm.equipmentId
        // Prefer the caller's state, then state saved from an earlier attempt, else start fresh
        // with only the device and account.
        val bundle = data ?: savedArguments ?: Bundle().apply {
            putInt("equipmentId", cvmId)
            putString("accountId", userId)
        }
        // Kept until the editor actually appears, so a failed fetch or a device switch leaves it
        // for loadVmStatus to retry.
        savedArguments = bundle
        job = viewLifecycleOwner.lifecycleScope.launch {
            val dictListResp = withContext(Dispatchers.IO){
                fetchDictList()
            }
            val dictList = dictListResp.data ?: emptyList()
            if (isBindingReady() && dictListResp.isOk() && dictList.isNotEmpty()) {
                val curCvm = getPendingCVM()
                // The device or account may have changed during the fetch; opening the editor then
                // would edit the wrong device.
                if (curCvm?.equipmentId == cvmId && UserManager.getUserInfo()?.userId == userId) {
                    val defaultDict = dictList.firstOrNull { it.isDefault() == "Y" } ?: dictList.first()
                    // A saved color is used only if the fetched list still offers it. Otherwise
                    // use the device's color, then the default entry.
                    val selectedColor = bundle.getString("color")?.takeIf { color ->
                        dictList.any { it.dictValue == color }
                    } ?: cloudVm.markColor ?: defaultDict.dictValue
                    val editorDialog = DeviceNameDialog(
                        requireContext(),
                        bundle.getString("name") ?: cloudVm.padName ?: "",
                        bundle.getString("remark") ?: cloudVm.markRemark ?: "",
                        selectedColor,
                        dictList
                    ) { remark, marker, color ->
                        if (UserManager.getUserInfo()?.userId == userId && getPendingCVM()?.equipmentId == cvmId) {
                            applyRemarkEquipment(ReMarkEquipment(cvmId, remark, color, marker))
                        }
                    }.apply {
                        this@MonthlyBottomDialog.selectedPadCode = userId
                        this@MonthlyBottomDialog.equipmentId = cvmId
                        dialog = this
                        setOnDismissListener {
                            // Identity check so a stale editor's dismissal never clears a newer
                            // one.
                            if (dialog === this) {
                                dialog = null
                                if (isBindingReady()) {
                                    getDialog()?.show()
                                }
                            }
                        }
                    }
                    getDialog()?.hide()
                    editorDialog.show()
                    // Cleared only after showing, so loadVmStatus won't reopen an editor already
                    // shown.
                    savedArguments = null
                    editorDialog.restoreState(bundle)
                }
            }
        }
    }

    private fun getPendingCVM(): CloudVM? {
        return if (isOpInfoTarget()) mCurShowCVM else null
    }

    // Reopens the name editor from saved state when the same device and account are still shown
    fun loadVmStatus() {
        val data = savedArguments ?: return
        if (!isOpInfoTarget()) return
        val dataId = data.getInt("equipmentId")
        if (dataId != mCurShowCVM.equipmentId) return
        val accountId = data.getString("accountId")
        val userId = UserManager.getUserInfo()?.userId
        if (accountId != userId) return
        openNameEditor(mCurShowCVM, data)
    }

    fun updateButtons(leftTime: Long) {
        if (!isBindingReady()) return
        // Status 106 disables only o and q; h and i keep their current state.
        if (mCurShowCVM.cvmStatus == 106) {
            binding.o.isEnabled = false
            binding.q.isEnabled = false
            return
        }
        // Supplier type "6" enables every button regardless of leftTime.
        if (mCurShowCVM.supplierType == "6") {
            binding.o.isEnabled = true
            binding.q.isEnabled = true
            binding.h.isEnabled = true
            binding.i.isEnabled = true
            return
        }
        val hasRemainingTime = leftTime > 0L
        binding.o.isEnabled = hasRemainingTime
        binding.q.isEnabled = hasRemainingTime
        binding.h.isEnabled = hasRemainingTime
        binding.i.isEnabled = hasRemainingTime
    }

    companion object {
        fun newInstance(equipmentId: Int): MonthlyBottomDialog {
            val fragment = MonthlyBottomDialog()
            fragment.arguments = Bundle().apply {
                putInt("equipmentId", equipmentId)
                // Stored as null when no user is signed in.
                putString("accountId", UserManager.getUserInfo()?.userId)
            }
            return fragment
        }
    }
}
