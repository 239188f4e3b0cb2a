package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.ReMarkEquipment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutDialogMothlySubscriptBinding
import com.galtator.user.UserManager
import com.britenia.ability.utils.ColorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MonthlyBottomDialog : BaseBottomDialog() {
    private lateinit var binding: LayoutDialogMothlySubscriptBinding
    private lateinit var curCloudVm: CloudVM
    private var deviceNameDialog: DeviceNameDialog? = null
    private var savedArguments: Bundle? = null
    private var bindLocked = false
    private var imageUpdateJob: Job? = null
    private var equipmentId: Int? = null
    private var accountId: String? = null
    private var operateInfo: EquipmentOperateInfo? = null
    private var imageVersionList: ImageVersionListResp? = null
    private var refreshJob: Job? = null
    private var closeJob: Job? = null

    private fun initClickListeners() {
        binding.renameIcon.clickWithTrigger { onRenameClick() }
        binding.renewBtn.clickWithTrigger { onRenewClick() }
        binding.copyId.clickWithTrigger { onCopyIdClick() }
        binding.tvServerRoom.clickWithTrigger { onServerRoomClick() }
        binding.clVmEnter.clickWithTrigger { onEnterClick() }
        binding.clVmReboot.clickWithTrigger { onRebootClick() }
        binding.clVmUpload.clickWithTrigger { onUploadClick() }
        binding.clVmChange.clickWithTrigger { onChangeClick() }
        binding.clVmChange2.clickWithTrigger { onChange2Click() }
        binding.clVmReset.clickWithTrigger { onResetClick() }
        binding.clVmClear.clickWithTrigger { onClearClick() }
        binding.clVmLanguage.clickWithTrigger { onLanguageClick() }
        binding.clChangeRegion.clickWithTrigger { onChangeRegionClick() }
        binding.clCloudBackup.clickWithTrigger { onCloudBackupClick() }
        binding.clCloudClone.clickWithTrigger { onCloudCloneClick() }
        binding.clCloudGrantPermission.clickWithTrigger { onGrantPermissionClick() }
        binding.clVmDel.clickWithTrigger { onDeleteClick() }
        binding.clVmLive.clickWithTrigger { onLiveClick() }
        binding.clVmBackup.clickWithTrigger { onBackupClick() }
        binding.clVmRestore.clickWithTrigger { onRestoreClick() }
    }

    fun remarkEquipment(reMarkEquipment: ReMarkEquipment) {
        if (!isBindingReady()) return
        // Tied to the fragment's lifecycleScope, so the request is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            requestRemark(reMarkEquipment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LayoutDialogMothlySubscriptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The field is cleared before dismissing, so onSaveInstanceState and later calls no longer
        // see a dialog that is going away.
        val nameDialog = deviceNameDialog
        deviceNameDialog = null
        nameDialog?.dismiss()
        closeJob?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Skips refreshing when there is no view to show the result.
        if (view == null) return
        if (!isOpInfoTarget()) return
        fetchOpInfo()
        loadVmStatus()
    }

    // Keeps the rename dialog's unsaved input across recreation
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val nameDialog = deviceNameDialog
        // With no rename dialog open, the draft restored in onViewCreated is written back, so it
        // survives more than one recreation before the dialog reopens.
        if (nameDialog == null) {
            savedArguments?.let { outState.putBundle("deviceNameDraft", it) }
            return
        }
        // Nothing is saved when equipmentId is unset or the dialog is hidden, and in that case any
        // earlier draft is dropped.
        val currentEquipmentId = equipmentId ?: return
        if (!nameDialog.isShowing) return
        // The device and account ids are stored with the dialog state, so the restored draft
        // records who it belongs to.
        val dialogState = nameDialog.saveState().apply {
            putInt("equipmentId", currentEquipmentId)
            putString("accountId", accountId)
        }
        outState.putBundle("deviceNameDraft", dialogState)
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            l(true)
            // Opens fully expanded instead of at the peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one written in onSaveInstanceState. This is null on a fresh
        // start.
        savedArguments = savedInstanceState?.getBundle("deviceNameDraft")
        // Reset on every view creation, so a lock does not carry over from a destroyed view.
        bindLocked = false
        if (!isBindingReady()) return
        initClickListeners()
        (binding.root.parent as? FrameLayout)?.setBackgroundColor(
            ColorHelper.getColor(R.color.z0)
        )
        // Observing with viewLifecycleOwner stops updates at onDestroyView and avoids duplicate
        // observers after the view is recreated.
        viewModel.cloudVmLiveData.observe(viewLifecycleOwner) { vmData ->
            if (!isBindingReady()) return@observe
            vmData ?: return@observe
            if (isOpInfoTarget()) {
                enterVmBtn(vmData)
            }
            binding.vmIv.loadMiddleware(vmData.middleware)
            // The adapter is created once and reused on later emissions, which only replace its
            // data.
            if (binding.rvTag.adapter == null) {
                binding.rvTag.adapter = TagAdapter()
            }
            (binding.rvTag.adapter as? TagAdapter)?.setData(
                vmData.tagList
            )
            binding.vmTitle.text = vmData.alias
            VmStateHelper.getState(vmData.raw)
                .setStateUI(binding)
            vmData.expireTime?.let {
                // Spaces become line breaks, so a date and time separated by a space show on two
                // lines.
                binding.expFrom.text = "${getText(R.string.vmos_common_buy_at)}${it.replace(" ","\n")}"
                binding.expTime.text =
                    "${getText(R.string.vmos_common_expire_at)}${getString(R.string.to)}\n${getString(
                        R.string.vmos_device_monthly_subscription_end_time
                    )}"
            }
        }
        viewModel.vmListLiveData.observe(viewLifecycleOwner) { cloudVms ->
            if (!isBindingReady()) return@observe
            cloudVms ?: return@observe
            if (isOpInfoTarget()) {
                // Only the first VM is used. An empty list passes null.
                enterVmBtn(cloudVms.firstOrNull())
            }
        }
    }

    companion object {
        fun newInstance(equipmentId: Int): MonthlyBottomDialog {
            val args = Bundle()
            args.putInt("equipmentId", equipmentId)
            val userInfo = UserManager.getCurrentUser()
            // This is null when no user is signed in.
            args.putString("accountId", userInfo?.userId)
            val fragment = MonthlyBottomDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
