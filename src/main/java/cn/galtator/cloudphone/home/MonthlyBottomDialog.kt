/*
 * Shows one cloud device's details and the actions on it (reboot, reset, rename, renew, delete,
 * change config, region or proxy, backup, clone and others) as a bottom sheet, and keeps the
 * display in step with the home view model. Its arguments hold the equipment id and the account id
 * the sheet was opened for. Observers on the view model's group list and single-device updates
 * pass a matching device to bindDevice, which may load operate info and fills the views through
 * bindCloudVmInfo. Many handlers check isBindingReady and isOpInfoTarget first, and network
 * results are dropped if the shown device or the signed-in account changed while the request ran.
 * A rename draft survives recreation through savedArguments and the saved instance state.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.ball.LiveStreamingDialog
import cn.galtator.cloudphone.cloudspace.CloudSpaceActivity
import cn.galtator.cloudphone.dialog.MultiChooseDialog
import cn.galtator.cloudphone.dialog.showMultiChooseDialog
import cn.galtator.cloudphone.helper.ConfigHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.changeconfig.ChangeConfigActivity
import cn.galtator.cloudphone.home.changezone.ChangeDcZoneActivity
import cn.galtator.cloudphone.home.changezone.ChangeRegionActivity
import cn.galtator.cloudphone.home.changezone.ZoneExtras
import cn.galtator.cloudphone.home.changezone.EquipmentIdsExtras
import cn.galtator.cloudphone.home.repalcedevice.ReplaceDeviceActivity
import cn.galtator.cloudphone.home.rom.ImageUpdateActivity
import cn.galtator.cloudphone.home.rom.UpdateInExtra
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel
import cn.galtator.cloudphone.mine.DataRestoreActivity
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BaseSingleCVMOperRequest
import cn.galtator.cloudphone.service.vo.DeletePadRequest
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.EquipmentOperateInfo
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.OpType
import cn.galtator.cloudphone.service.vo.ReMarkEquipment
import cn.galtator.cloudphone.service.vo.TimingPadBackupSpace
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.message
import com.britenia.baseview.negativeButton
import com.britenia.baseview.negativeButtonText
import com.britenia.baseview.positiveButton
import com.britenia.baseview.setMessage
import com.britenia.baseview.setMessageText
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.setTitleText
import com.britenia.baseview.title
import com.bumptech.glide.Glide
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutDialogMothlySubscriptBinding
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.user.UserManager
import com.galtator.utils.FormatUtils
import com.galtator.utils.ex.isPaidPod
import com.galtator.utils.ex.isPodMarked
import com.galtator.utils.ex.parseColorOrNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.armdeviceInfo_g
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ah
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdevice_au
import com.lxj.androidktx.core.armdevice_b
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext



/**
 * A bottom sheet built on BaseBottomDialog; its viewModel is the home view model, which
 * getViewModel also exposes under the JVM name homeViewModel.
 */
class MonthlyBottomDialog : BaseBottomDialog() {

    /**
     * Assigned twice: onCreateView inflates the layout, then initView binds the same view again
     * through requireView, so both point at one view tree.
     */
    internal lateinit var binding: LayoutDialogMothlySubscriptBinding

    /**
     * The device currently on screen. It is assigned only in bindDevice, and because it is
     * lateinit, isOpInfoTarget checks isInitialized before any caller reads it.
     */
    private lateinit var mCurShowCVM: CloudVM

    /**
     * The name-editor launch from openNameEditor; while it is active a second open is refused, and
     * release and dismiss cancel it.
     */
    private var job: Job? = null
    /**
     * The one-second ticker for a timed device's used duration; bindDevice cancels the old one on
     * every bind, and dismiss and onDestroyView cancel it too.
     */
    var closeJob: Job? = null
    /**
     * The operate-info fetch from fetchOpInfo, which will not start another while this one is
     * active; dismiss cancels it.
     */
    var refreshJob: Job? = null
    /**
     * The image version fetch; setImageUpdateBtn starts a new one only when none is active.
     */
    private var imageUpdateJob: Job? = null
    private var pendingJob: Job? = null

    /**
     * The latest image version answer for the shown device. Reset and reboot read hasNewVersion to
     * decide whether to offer an image update first; while it is null no update prompt appears.
     */
    private var imageVersionList: ImageVersionListResp? = null
    /**
     * Per-operation show and click rules from the server. Nothing here clears it, so once set,
     * fetchOpInfo returns early and later binds reuse the same rules.
     */
    private var operateInfo: EquipmentOperateInfo? = null
    /**
     * Device and account of the open name editor, set in openNameEditor; onSaveInstanceState
     * writes both into the saved draft so loadVmStatus can check them later.
     */
    private var equipmentId: Int? = null
    private var accountId: String? = null
    private var selectedIndex: Int? = null

    /** The rename draft kept across recreation, until the name editor shows it again. */
    private var savedArguments: Bundle? = null

    /**
     * When true, bindDevice ignores every update and isOpInfoTarget reports false, which makes
     * most handlers do nothing; onViewCreated sets it back to false.
     */
    private var bindLocked = false
    private var isClosed = false

    /**
     * The rename editor while it exists. Callers clear this field before dismissing the editor,
     * because its dismiss listener reshows the sheet only when the field still points at that same
     * editor.
     */
    private var deviceNameDialog: DeviceNameDialog? = null

    /**
     * Ends a timed device's session. turnOff false deletes its timing entry through timingPadDel;
     * turnOff true calls timingPadOff with type 1 and isFinishNow true. Both branches reduce the
     * reply to isOk and msg, so the main-thread tail below handles them alike.
     */
    private suspend fun submitTimingPadShutdown(turnOff: Boolean, equipmentId: String) {
        val isOk: Boolean
        val msg: String?
        if (!turnOff) {
            val response = vmosHttpRequest<BaseResponseV2<String>> {
                request { ServiceManager.service.timingPadDel(TimingPadOnOrOffReq(listOf(equipmentId))) }
            }
            // A null response (request failed) counts as not ok, with a null message.
            isOk = response?.isOk() == true
            msg = response?.msg
        } else {
            val response = vmosHttpRequest<BaseResponseV2<TimingPadBackupSpace>> {
                request { ServiceManager.service.timingPadOff(TimingPadOnOrOffReq(listOf(equipmentId), type = 1, isFinishNow = true)) }
            }
            isOk = response?.isOk() == true
            msg = response?.msg
        }
        // stopTiming launches this on the IO dispatcher, so the toast, the bus post and the
        // dismiss are moved to the main thread.
        withContext(Dispatchers.Main) {
            // With no context (detached meanwhile) the toast is skipped, but the refresh event and
            // the dismiss still run.
            context?.let {
                ToastUtils.showShort(if (isOk) it.getString(R.string.zl) else msg)
            }
            if (isOk) {
                // Only a success broadcasts REFRESH_NEW_USER_UI so listeners elsewhere reload; a
                // failure just shows the server message.
                MessageBus.getInstance().bus.post(EventMessage("REFRESH_NEW_USER_UI"))
            }
            // The reply can arrive after the host saved its state, where a plain dismiss would
            // throw; this variant closes the sheet anyway.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Sends the name, remark and colour change; any non-blank server message is shown, whether the
     * call succeeded or not.
     */
    private suspend fun updateUserEquipment(equipment: ReMarkEquipment) {
        val response = vmosHttpRequest<BaseResponse> { request { ServiceManager.service.updateUserEquipment(equipment) } }
        withContext(Dispatchers.Main) {
            if (response != null && !response.msg.isNullOrBlank()) {
                ToastUtils.showShort(response.msg)
            }
        }
    }

    /**
     * Confirm button of the replace alert from onReplaceClicked: closes that alert, asks the view
     * model's autoNewDevice2 to act on the shown device with the flag true, then closes the sheet.
     */
    private fun onAlertConfirmClick(dialog: BaseAlertDialogKt, view: View) {
        dialog.dismiss()
        getViewModel().autoNewDevice2(mCurShowCVM, true, null)
        dismiss()
    }

    /**
     * Two paths: if a newer image is known, the image-reset dialog is offered with the latest
     * image id; otherwise the plain reset dialog. Both re-check that the same device is still
     * shown before acting on the result.
     */
    fun onResetClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        // Captured now so the later callbacks compare against the device the user tapped, not
        // whatever the sheet shows when the dialog returns.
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
                        // A status of 2 refetches this device by its pad code so the list shows
                        // its new state; if another device is shown by then, nothing is fetched.
                        getPendingCVM()?.takeIf { it.equipmentId == vm.equipmentId }
                            ?.let { getViewModel().fetchCVMsByPadCodes(listOfNotNull(it.padCode)) }
                    }
                }
            }
        } else {
            // Only treat the reset as relevant while the same device is still shown
            showResetDialog(vm) { getPendingCVM()?.equipmentId == vm.equipmentId }
        }
    }

    /**
     * Cloud backup is offered only to devices whose supplierType is 5; any other type gets the
     * toast instead and the sheet stays open.
     */
    fun onCloudBackupClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        if (mCurShowCVM.padCode.isNullOrBlank())
            return
        if (mCurShowCVM.supplierType?.toInt() == 5) {
            // The backup screen takes a list of equipment ids; here it holds just the shown
            // device.
            val equipmentIds = ArrayList<String>()
            equipmentIds.add(mCurShowCVM.equipmentId.toString())
            dismiss()
            context?.let {
                CloudBackUpActivity.start(it, EquipmentIdsExtras(equipmentIds))
            }
        } else {
            Toast.makeText(
                requireContext(),
                requireContext().resources.getString(R.string.l),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Opens the clone screen for the shown device alone, closing the sheet first; a blank pad code
     * makes the tap do nothing.
     */
    fun onCloneClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        if (mCurShowCVM.padCode.isNullOrBlank())
            return
        val equipmentIds = ArrayList<String>()
        equipmentIds.add(mCurShowCVM.equipmentId.toString())
        dismiss()
        context?.let {
            CloudCloneActivity.start(it, EquipmentIdsExtras(equipmentIds))
        }

    }

    /**
     * A device without an authorized user id only gets a toast; otherwise the grant screen opens
     * with its id. The sheet closes in both cases.
     */
    fun onGrantPermissionClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        if (mCurShowCVM.padCode.isNullOrBlank())
            return
        if (mCurShowCVM.authorizedUserId.isNullOrBlank()) {
            context?.let {
                ToastUtils.showShort(it.resources.getString(R.string.cu))
            }
        } else {
            val equipmentIds =
                ArrayList<String>()
            equipmentIds.add(mCurShowCVM.equipmentId.toString())
            context?.let {
                GrantPermissionActivity.start(it, equipmentIds)
            }
        }
        dismiss()
    }

    /**
     * Opens the region change screen for the shown device and fires two report events; unlike
     * clone or backup, the sheet stays open.
     */
    fun onChangeRegionClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        if (mCurShowCVM.padCode.isNullOrBlank()) return
        val equipmentIds =
            ArrayList<String>()
        equipmentIds.add(mCurShowCVM.equipmentId.toString())
        Reporter.fireV2(REvent.phone_action_click("changeRegion", "menu"))
        Reporter.fireV2(REvent.single_phone_operations("one_region_change"))
        context?.let {
            ChangeRegionActivity.start(it, EquipmentIdsExtras(equipmentIds))
        }
    }

    /**
     * The region screen takes equipment ids, but the language screen takes pad codes; the blank
     * check above guarantees the padCode for the !! is non-null.
     */
    fun onChangeLanguageClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        if (mCurShowCVM.padCode.isNullOrBlank()) return
        val padCodeList = ArrayList<String>()
        padCodeList.add(mCurShowCVM.padCode!!)
        Reporter.fireV2(REvent.phone_action_click("changeLangTimeZone", "menu"))
        context?.let {
            ChangeLanguageActivity.start(it, padCodeList)
        }
    }

    /**
     * The pad code is captured before the confirm dialog so deletePadSuspend can refuse if the
     * sheet has moved on to another device by the time the user confirms.
     */
    fun onDeleteDeviceClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        val padCode = mCurShowCVM.padCode?.takeIf { it.isNotBlank() } ?: return

        Reporter.fireV2(REvent.phone_action_click("deleteDevice", "menu"))

        context?.let {
            showConfirm(it, resources.getString(R.string.a9), resources.getString(R.string.b9)) {
                // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when the
                // fragment is destroyed, not merely when its view is.
                lifecycleScope.launch { deletePadSuspend(padCode, this@MonthlyBottomDialog) }
            }
        }
    }

    /**
     * A confirm dialog whose confirm button runs [onConfirm] once; the dialog closes after it.
     * A null title shows none.
     */
    private fun showConfirm(ctx: Context, title: String?, content: String, onConfirm: () -> Unit) {
        // Title is set only when given; the message, both buttons and show are chained on the same
        // dialog.
        val dialog = MessageAlertDialog(ctx)
        if (title != null) dialog.setTitleText(title)
        dialog.setMessage(content)
            .setNegativeButton(R.string.button_cancel, null)
            .setPositiveButton(R.string.button_confirm) { _, view ->
                // Disabled first so a second tap cannot start the action twice.
                view.isEnabled = false
                onConfirm()
            }
            .show()
    }

    /** Deletes the shown device through the home view model, then closes the popup and the sheet. */
    private suspend fun deletePadSuspend(padCode: String, sheet: MonthlyBottomDialog) {
        withContext(Dispatchers.Main) {
            // If the sheet now shows a different device or none (isOpInfoTarget false), nothing is
            // deleted and the sheet just closes; matching by pad code keeps a late confirm from
            // deleting the wrong device.
            val vm = sheet.getPendingCVM()?.takeIf { it.padCode == padCode } ?: return@withContext sheet.dismiss()
            sheet.viewModel.deletePad(DeletePadRequest(vm.equipmentId), vm)
            sheet.dismiss()
        }
    }

    /** Resets the shown device (clears its data) through the home view model, then closes the sheet. */
    private suspend fun resetPadSuspend(padCode: String, sheet: MonthlyBottomDialog) {
        // resetPad calls this from the IO dispatcher, so the view model call and the dismiss are
        // moved to the main thread.
        withContext(Dispatchers.Main) {
            // Same guard as deletePadSuspend: the reset only goes ahead while the device with this
            // pad code is still the one shown.
            val vm = sheet.getPendingCVM()?.takeIf { it.padCode == padCode } ?: return@withContext sheet.dismiss()
            sheet.viewModel.resetCVMs(listOf(vm))
            sheet.dismiss()
        }
    }

    /**
     * Asks for confirmation with a message and no title, then resets the shown device through
     * resetPadSuspend.
     */
    fun onPadCodeConfirmClick() {
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return
        val padCode = mCurShowCVM.padCode?.takeIf { it.isNotBlank() } ?: return

        context?.let {
            showConfirm(it, null, resources.getString(R.string.QA)) {
                lifecycleScope.launch { resetPadSuspend(padCode, this@MonthlyBottomDialog) }
            }
        }
    }

    /**
     * On recreation the saved state replaces the arguments. This works because onSaveInstanceState
     * copies every argument key into outState, so equipmentId and accountId are still there, next
     * to the deviceNameDraft entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            arguments = savedInstanceState
        }
    }

    fun layoutId(): Int {
        return R.layout.layout_dialog_mothly_subscript
    }

    /**
     * The home view model shared with the home page (see [BaseBottomDialog.viewModel]).
     */
    @JvmName("homeViewModel")
    fun getViewModel(): HomeViewModel {
        return viewModel
    }

    fun initView() {
        // Rebinds to the view already created by onCreateView, so the listeners below attach to
        // the views on screen.
        binding = LayoutDialogMothlySubscriptBinding.bind(requireView())
        arguments?.let { bundle ->
            val equipmentId = bundle.getInt("equipmentId")
            // getInt yields 0 when the key is missing, so a sheet without an id asks the view
            // model to update device 0.
            viewModel.updateCloudVm(equipmentId)
        }

        // The close button also waits for a ready binding and a matching account, so a sheet for a
        // stale account cannot be closed through it.
        binding.imgDismiss.setOnClickListener {
            if (!isBindingReady() || !isOpInfoTarget()) return@setOnClickListener
            dismiss()
        }
        // Backup row: opens the backup screen with the shown pad code; the takeIf guarantees the
        // padCode is non-null for the !! inside.
        binding.rlPinJun.setOnClickListener {
            if (!isBindingReady() || !isOpInfoTarget()) return@setOnClickListener
            mCurShowCVM.padCode?.takeIf { it.isNotBlank() }?.let {
                context?.let {
                    BackUpActivity.start(it, ArrayList<String>().apply {
                        add(mCurShowCVM.padCode!!)
                    })
                }
            }
        }
        // Restore row: same pattern as the backup row, opening the data restore screen instead.
        binding.rlReSetApp.setOnClickListener {
            if (!isBindingReady() || !isOpInfoTarget()) return@setOnClickListener
            mCurShowCVM.padCode?.takeIf { it.isNotBlank() }?.let {
                context?.let {
                    DataRestoreActivity.start(it, ArrayList<String>().apply {
                        add(mCurShowCVM.padCode!!)
                    })
                }
            }
        }

        // Live row: closes the sheet, fires the report, then shows the live streaming popup on the
        // activity with three builder options set to false.
        binding.rlSafeLive.setOnClickListener {
            if (!isBindingReady() || !isOpInfoTarget()) return@setOnClickListener
            dismiss()
            Reporter.fireV2(REvent.phone_action_click("live", "menu"))
            XPopup.Builder(requireActivity())
                .armdevice_au(false)
                .armdevice_as(false)
                .armdevice_an(false)
                .asCustom(
                    LiveStreamingDialog(requireActivity(), 0)
                )
                .show()
        }
        // An empty listener makes the root clickable, so taps on blank parts of the sheet are
        // consumed by it rather than reaching views beneath.
        binding.root.setOnClickListener { }

    }

    /**
     * Wires the click listeners, then two observers that decide which device the sheet shows or
     * whether it should close.
     */
    fun init() {
        initClickListeners()

        viewModel.groupList.observe(viewLifecycleOwner) {
            // Without arguments there is no device id to look for, so group list updates are
            // ignored.
            val bundle = this.arguments ?: return@observe
            val currentAccountId = bundle.getString("accountId")
            // If the signed-in user changed since the sheet opened, it closes instead of showing
            // another account's device.
            if (currentAccountId != UserManager.getUserInfo()?.userId) {
                release()
                return@observe
            }
            val equipmentId = bundle.getInt("equipmentId")
            // Flattens every group's pads and takes the first whose equipment id matches; if the
            // device is no longer listed (for example after deletion), the sheet releases itself.
            val cloudVm = it.asSequence().flatMap { group ->
                group.userPads.asSequence()
            }.firstOrNull { cvm -> cvm.equipmentId == equipmentId }
            if (cloudVm == null) {
                //当前的设备不在列表中，释放弹窗
                release()
            } else {
                bindDevice(cloudVm)
            }
        }

        // Single-device updates: the account check runs only when arguments exist, a null value is
        // ignored, and an update for another equipment id is skipped so it cannot replace the
        // shown device.
        viewModel.updateCloudVm.observe(viewLifecycleOwner) {
            val bundle = this.arguments
            if (bundle != null) {
                val currentAccountId = bundle.getString("accountId")
                if (currentAccountId != UserManager.getUserInfo()?.userId) {
                    release()
                    return@observe
                }
            }
            if (it == null) return@observe
            if (bundle != null && bundle.getInt("equipmentId") != it.equipmentId) return@observe
            bindDevice(it)
        }

    }

    /**
     * A null info is let through; only an info that says it cannot be clicked stops here with its
     * toast. upOrDownConfig opens the change-config screen, changeConfig opens the replace screen,
     * and any other type opens the url in the web view; the sheet closes in every branch.
     */
    private fun onOperateItemClick(info: EquipmentOperateInfo.OperateInfo?, opType: OpType, url: String?) {
        if (info != null && info.canClick == false) {
            ToastUtils.showShort(info.clickToast)
            return
        }
        Reporter.fireV2(REvent.phone_action_click("updownGrade", "menu"))
        if (opType is OpType.upOrDownConfig) {
            if (imageVersionList?.hasNewVersion == true) {
                context?.let { context ->
                    val extras = ChangeConfigActivity.Extras(opType.equipmentId)
                    val intent = Intent(context, ChangeConfigActivity::class.java)
                    intent.putExtra("_extra_", extras)
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                dismiss()
            } else {
                context?.let { context ->
                    val extras = ChangeConfigActivity.Extras(opType.equipmentId)
                    val intent = Intent(context, ChangeConfigActivity::class.java)
                    intent.putExtra("_extra_", extras)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
                dismiss()
            }
        } else if (opType is OpType.changeConfig) {
            context?.let { context ->
                val extras = ReplaceDeviceActivity.Extras(opType.equipmentId)
                val intent = Intent(context, ReplaceDeviceActivity::class.java)
                intent.putExtra("_extra_", extras)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            dismiss()
        } else {
            context?.let {
                WebViewFragment.start(it, url = url)
            }
            dismiss()
        }
    }

    /**
     * Opens the image update screen for the given device with no preselected image, then closes
     * the sheet.
     */
    private fun onUpdateRomClick(curShowCVM: CloudVM) {
        Reporter.fireV2(REvent.phone_action_click("upgradeRomImage", "menu"))
        context?.let { context ->
            val extra = UpdateInExtra(curShowCVM, null)
            val intent = Intent(context, ImageUpdateActivity::class.java)
            intent.putExtra("_extra_", extra)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        dismiss()
    }

    /**
     * Called by the multi-choose dialog; checked is the dialog's choice, passed to batchChangeIp
     * for this single device. Both the chooser and the sheet close afterwards.
     */
    private fun onChangeIpChosen(cloudVm: CloudVM, pop: MultiChooseDialog, checked: Boolean) {
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(getPendingCVM()?.padCode, "changeIp"))
        getViewModel().batchChangeIp(mutableListOf(cloudVm), checked)
        pop.dismiss()
        dismiss()
    }

    private fun onTipDialogConfirm(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun onTipDialogCancel(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun onResetChosen(padCode: String, retainEnvironment: Boolean) {
        resetPad(padCode, retainEnvironment)
    }

    /**
     * The proxy screen is keyed by the device's sub code, not by equipment id or pad code.
     */
    private fun onChangeProxyClick() {
        Reporter.fireV2(REvent.phone_action_click("changeProxy", "menu"))
        ChangeIpActivity.start(requireActivity(), mCurShowCVM.getSubCode())
    }

    private fun onTipClick() {
        context?.let {
            showTipDialog(it)
        }
    }

    /**
     * With both config and user info present, the remaining free replacements text appears only
     * when some are left, e.g. replacementCount 1 and replacementFreecount 3 fill the string with
     * 1 and 3; at 3 of 3 the text is left as it was. If either is missing, both change entries get
     * armdevice_ah.
     */
    private fun onUserInfoChanged(bean: UserInfoResponse.DataBean?) {
        val config = ConfigHelper.getCommonConfig()
        if (config != null && bean != null) {
            // 剩余免费更换次数提示
            if (bean.replacementCount < (config.replacementFreecount ?: 0) && isBindingReady()) {
                binding.tvVmChangeCount.text = resources.getString(
                    R.string.w7, bean.replacementCount, config.replacementFreecount
                )
            }
        } else if (isBindingReady()) {
            binding.clVmChange.armdevice_ah()
            binding.clVmChange2.armdevice_ah()
        }
    }

    /**
     * Opens the phone info screen by pad code and, unlike most actions, leaves the sheet open.
     */
    private fun onPhoneInfoClick() {
        if (!isBindingReady()) return
        val padCode = mCurShowCVM.padCode?.takeIf { it.isNotBlank() } ?: return
        context?.let {
            PhoneInfoActivity.start(it, padCode)
        }
    }

    /**
     * A two-button confirm; cancel closes only the alert, confirm closes the alert and the sheet.
     */
    private fun showConfirmDialog(cloudVm: CloudVM) {
        val messageDialog = context?.let { MessageAlertDialog(it) }
        messageDialog
            ?.setTitle(resources.getString(R.string.B1))
            ?.setMessage(resources.getString(R.string.B1))
            ?.setNegativeButton(resources.getString(R.string.Y4)) { alertDialog, _ ->
                alertDialog.dismiss()
            }
            ?.setPositiveButton(resources.getString(R.string.b5)) { alertDialog, _ ->
                alertDialog.dismiss()
                dismiss()
            }
        messageDialog?.show()
    }

    /**
     * After closing, cancels the rename fetch, the operate-info fetch and the usage ticker so none
     * of them touches views of a sheet that is going away.
     */
    override fun dismiss() {
        super.dismiss()
        if (job?.isActive == true) {
            job?.cancel()
        }
        if (refreshJob?.isActive == true) {
            refreshJob?.cancel()
        }
        closeJob?.cancel()
    }

    /**
     * 点击【一键新机】，传入cloudVM的padCode list
     */
    private fun onOneClickNewPhoneClick(view: View) {

        if (!isBindingReady() || !isOpInfoTarget()) return
        // The return inside the list builder leaves the method when the pad code is blank, so
        // newDevices always gets one non-blank code.
        val padCodes = arrayListOf(mCurShowCVM.padCode?.takeIf { it.isNotBlank() } ?: return)
        Reporter.fireV2(REvent.phone_action_click("oneClickNewPhone", "menu"))
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(getPendingCVM()?.padCode, "change"))
        // newDevices later calls requireContext, so it is only started while a context exists.
        if (context != null) {
            newDevices(padCodes)
        }
    }

    private fun onInstallAppClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return

        Reporter.fireV2(REvent.phone_action_click("installApp", "menu"))
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(getPendingCVM()?.padCode, "upload"))
        // Opens the cloud space screen with the shown device as the only entry, then closes the
        // sheet.
        CloudSpaceActivity.start(requireActivity(), 0, arrayListOf(mCurShowCVM), true)
        dismiss()
    }

    /**
     * Three device kinds: isKyyPod reboots through kyyReboot and leaves the sheet open; isElfPod
     * reboots, after an image update offer when a newer image exists; every other kind ends in the
     * IP change chooser instead of an immediate reboot.
     */
    private fun onRebootClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return

        // Captured so the callbacks below reboot the device that was tapped even if the sheet
        // rebinds meanwhile.
        val vm = mCurShowCVM
        when {
            vm.isKyyPod -> {
                viewModel.kyyReboot(vm)
            }

            vm.isElfPod -> {
                Reporter.fireV2(REvent.phone_action_click("reboot", "menu"))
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
                                Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(getPendingCVM()?.padCode, "reboot_image_update_dialog"))
                                viewModel.rebootCVMs(arrayListOf(vm), false)
                                dismiss()
                            }
                        }
                    }
                } else {
                    Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(getPendingCVM()?.padCode, "reboot"))
                    viewModel.rebootCVMs(arrayListOf(vm), false)
                    dismiss()
                }
            }

            else -> {
                run {
                    // Whatever the update dialog returns, both results lead to the same chooser
                    // for this device.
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
                    } else {
                        //不做升级提示
                        showChooseDialog(cloudVm)
                    }
                }

            }
        }

    }

    /**
     * Asks the parent HomeFragment to refresh if this device is its current one; under another
     * parent the tap only closes the sheet.
     */
    private fun onEnterClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return
        (parentFragment as? HomeFragment)?.refreshIfCurrent(mCurShowCVM)
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(getPendingCVM()?.padCode, "enter"))
        dismiss()
    }

    private fun onChangeZoneClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return
        // The zone entry is found by matching the server's opType string against the simple class
        // name of zoneChangeOpType; with no such entry, or one not clickable, the tap does nothing
        // and shows no toast.
        val operation =
            operateInfo?.operateInfos?.firstOrNull { it?.opType == OpType.zoneChangeOpType::class.java.simpleName } ?: return
        if (operation.canClick != true) return

        context?.let {
            ChangeDcZoneActivity.start(it, ZoneExtras(mCurShowCVM.equipmentId))
        }
        dismiss()
    }

    private fun onCopyPadCodeClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return

        Reporter.fireV2(REvent.phone_action_click("copyPadCode", "menu"))
        // Copies the sub code, not the pad code, then confirms with a toast.
        ClipboardUtils.copyText(mCurShowCVM.getSubCode())
        ToastUtils.showShort(R.string.v7)
    }

    private fun onRenewClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return

        Reporter.fireV2(REvent.phone_action_click("renew", "menu"))
        val vm = mCurShowCVM
        // Collects the renew screen's inputs from the shown device, including its current expiry
        // timestamp, and passes the device itself as the last argument.
        val renewParameters = RenewParameters(
            vm.goodId,
            vm.configId,
            vm.equipmentId.toString(),
            vm.padName,
            vm.getSubCode(),
            vm.signExpirationTimeTamp,
            vm,
        )
        context?.let { RenewDeviceNewActivity.start(it, renewParameters) }
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(getPendingCVM()?.padCode, "renew"))
        dismiss()
    }

    /**
     * Opens the rename dialog for the shown device; the sheet stays open here.
     */
    private fun onRenameClick(view: View) {
        if (!isBindingReady() || !isOpInfoTarget()) return

        Reporter.fireV2(REvent.phone_action_click("changePadName", "menu"))
        showRenameDialog(mCurShowCVM)
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(getPendingCVM()?.padCode, "rename"))
    }

    /**
     * Confirm button of the cancel-grant alert: cancels the grant through the view model, then
     * closes the alert and the sheet.
     */
    private fun onCancelAuthorizedClick(cloudVm: CloudVM, alertDialog: BaseAlertDialogKt, view: View) {
        Reporter.fireV2(REvent.phone_action_click("padCancelAuthorized", "menu"))
        viewModel.cancelGrant(cloudVm)
        alertDialog.dismiss()
        dismiss()
    }

    private fun closeAlertDialog(alertDialog: BaseAlertDialogKt, view: View) {
        alertDialog.dismiss()
    }

    /**
     * 点击按钮
     * 替换机型
     */
    private fun onReplaceClicked(view: View) {
        // Replace flow: the alert's title comes from buildDescription and its confirm runs
        // onAlertConfirmClick. The sheet itself closes right after the alert is shown, while the
        // alert stays on screen.
        if (!isBindingReady()) return
        if (!isOpInfoTarget()) return

        Reporter.fireV2(
            REvent.phone_action_click("replace", "menu")
        )

        Reporter.fire(
            REvent.ON_CLICK_HOME_ITEM_OP(getPendingCVM()?.padCode, "replace")
        )

        val alertDialog = context?.let { ctx ->
            MessageAlertDialog(ctx)
                .title(buildDescription())
                .message(getString(R.string.k2))
                .negativeButton(R.string.Y4, null)
                .positiveButton(getString(R.string.armdevice_z)) { alert, clickedView ->
                    onAlertConfirmClick(alert, clickedView)
                }
        }
        alertDialog?.showDialog()
        dismiss()
    }

    /**
     * The zone label gets the V0 background only when the zone operation may be shown and the
     * device is not isKyyPod; the trailing N2 icon depends on canShow alone. Passing 0 for a
     * resource removes it.
     */
    private fun updateZoneChangeView() {
        if (!isBindingReady()) return

        val zoneChangeOperate = operateInfo
            ?.operateInfos
            ?.firstOrNull { item ->
                item?.opType == OpType.zoneChangeOpType::class.java.simpleName
            }

        binding.tvChangeZone.setBackgroundResource(
            if (zoneChangeOperate?.canShow == true &&
                !mCurShowCVM.isKyyPod
            ) {
                R.drawable.V0
            } else {
                0
            }
        )
        binding.tvChangeZone.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.i2,
            0,
            if (zoneChangeOperate?.canShow == true) {
                R.drawable.N2
            } else {
                0
            },
            0
        )
    }

    /**
     * 按操作类型的配置刷新对应操作项的提示、显示和点击
     */
    private fun bindOpenView(
        opType: OpType,         //操作类型
        tvTip: TextView,
        cl: ConstraintLayout,   //对应不同操作的布局
        iv: ImageView,
        url: String
    ) {
        if (!isBindingReady()) return

        // Operation rules are matched by the OpType's simple class name against the server's
        // opType string; with no match, opInfo is null, which dims the icon and empties the tip.
        val opInfo = operateInfo
            ?.operateInfos
            ?.firstOrNull { item ->
                item?.opType == opType.javaClass.simpleName
            }

        // A clickable operation shows its tip text; a blocked one shows the reason it is blocked,
        // the same text onOperateItemClick toasts on tap.
        val tipText = if (opInfo?.canClick == true) {
            opInfo.opTip
        } else {
            opInfo?.clickToast
        }
        tvTip.text = tipText

        //布局是否显示
        cl.armdeviceInfo_e(opInfo?.canShow == true)

        //是否可以点击
        iv.alpha = if (opInfo?.canClick == true) {
            1f
        } else {
            0.8f
        }

        //点击事件
        cl.armdevice_ad { view ->
            onOperateItemClick(opInfo, opType, url)
        }
    }

    /**
     * 绑定当前设备的配置问题
     */
    private fun bindDevice(cloudVm: CloudVM) {
        // While locked, updates from either observer are dropped and the current device stays as
        // it is.
        if (bindLocked) return
        // Read before mCurShowCVM is assigned: on the first bind the field is uninitialized, so
        // this is true and the operate info and any saved rename draft load once.
        val needLoadOperateInfo = !isOpInfoTarget()
        mCurShowCVM = cloudVm
        if (needLoadOperateInfo) {
            fetchOpInfo()
            loadVmStatus()
        }
        // The view updates run in a coroutine on the view lifecycle, so they are dropped if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            bindCloudVmInfo(cloudVm)
            // Cancels the ticker from the previous bind so only one ever updates the duration
            // text.
            closeJob?.cancel()
            binding.tvDeviceName.text = mCurShowCVM.padName
            // The mark colour is parsed safely against bad values: a null or unparsable colour
            // falls back to the n2 colour, since runCatching catches the parse exception.
            binding.tvDeviceName.setTextColor(
                cloudVm.markColor?.let { color -> runCatching { Color.parseColor(color) }.getOrNull() }
                    ?: requireContext().getColor(R.color.n2)
            )
            //剩余时间
            val leftTime = (mCurShowCVM.signExpirationTimeTamp - System.currentTimeMillis())
            updateButtons(leftTime)

            // Only supplierType 6 devices are timed. Status 1 with a known startupTime shows the
            // ticker and the stop button; status 3 keeps the duration's space (INVISIBLE) but
            // shows stop; anything else hides both.
            if (mCurShowCVM.supplierType == "6") {
                if (context != null) {
                    if (mCurShowCVM.status == 1) {
                        val startupTime = cloudVm.startupTime
                        if (startupTime != null) {
                            binding.tvTimingDeviceUseDuration.armdeviceInfo_d()
                            binding.tvStopTiming.armdeviceInfo_d()
                            closeJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                //每秒刷新已使用时长
                                while (isActive) {
                                    // Whole seconds since startup. For 3725 seconds: 3725 / 3600 =
                                    // 1 hour, 3725 % 3600 = 125 and 125 / 60 = 2 minutes, 3725 %
                                    // 60 = 5 seconds, shown as 01:02:05.
                                    val usedSeconds = (System.currentTimeMillis() - startupTime) / 1000
                                    binding.tvTimingDeviceUseDuration.text = "%02d:%02d:%02d".format(
                                        usedSeconds / 3600,
                                        usedSeconds % 3600 / 60,
                                        usedSeconds % 60
                                    )
                                    delay(1000)
                                }
                            }
                            binding.tvStopTiming.armdevice_ad {
                                stopTiming()
                            }
                        } else {
                            binding.tvTimingDeviceUseDuration.visibility = View.GONE
                            binding.tvStopTiming.visibility = View.GONE
                        }
                    } else if (mCurShowCVM.status == 3) {
                        binding.tvTimingDeviceUseDuration.visibility = View.INVISIBLE
                        binding.tvStopTiming.visibility = View.VISIBLE
                        binding.tvStopTiming.armdevice_ad {
                            stopTiming()
                        }
                    } else {
                        binding.tvTimingDeviceUseDuration.visibility = View.GONE
                        binding.tvStopTiming.visibility = View.GONE
                    }
                } else {
                    binding.tvTimingDeviceUseDuration.visibility = View.GONE
                    binding.tvStopTiming.visibility = View.GONE
                }
            } else {
                binding.tvTimingDeviceUseDuration.visibility = View.GONE
                binding.tvStopTiming.visibility = View.GONE
            }
        }
    }

    /**
     * The image version fetch starts only when clUpdateImage.armdevice_au() returns true and no
     * fetch is running. The account is recorded first so a reply that arrives after a user switch
     * is thrown away. The click handler is set either way.
     */
    fun setImageUpdateBtn(cloudVm: CloudVM) {
        if (!isBindingReady()) return
        if (binding.clUpdateImage.armdevice_au() && imageUpdateJob?.isActive != true) {
            val accountId = UserManager.currentUser()?.userId
            imageUpdateJob = viewLifecycleOwner.lifecycleScope.launch {
                val response = withContext(Dispatchers.IO) {
                    vmosHttpRequest<BaseResponseV2<ImageVersionListResp>> {
                        request { ServiceManager.service.fetchImageVersions(cloudVm) }
                    }
                }
                // The view may be gone by the time the reply arrives.
                if (!isBindingReady()) return@launch
                // Drop the result if the shown device or the signed-in account changed meanwhile
                val currentCVM = getPendingCVM()
                if (currentCVM == null || currentCVM.equipmentId != cloudVm.equipmentId) return@launch
                if (UserManager.currentUser()?.userId != accountId || response == null || !response.isOk()) return@launch
                imageVersionList = response.data
                // The hint view reflects the fetched hasNewVersion; reboot and reset read the
                // stored imageVersionList later.
                binding.tvUpdateImageTip.armdeviceInfo_g(response.data?.hasNewVersion == true)
            }
        }
        binding.clUpdateImage.clickWithTrigger {
            onUpdateRomClick(cloudVm)
        }
    }

    fun closeNewDeviceSheet() {
        // Dismissal goes through runWhenResumed inside the fragment's lifecycleScope instead of
        // calling dismiss directly.
        lifecycleScope.launch {
            runWhenResumed { dismiss() }
        }
    }

    /**
     * Closes the sheet for good: drops the pending rename draft, cancels the name-editor fetch and
     * dismisses the editor. The field is cleared first so the editor's dismiss listener does not
     * reshow the sheet; the sheet then closes without throwing even if state was already saved.
     */
    fun release() {
        isClosed = true
        savedArguments = null
        job?.cancel()
        val dialog = deviceNameDialog
        deviceNameDialog = null
        dialog?.dismiss()
        dismissAllowingStateLoss()
    }

    fun showChooseDialog(cloudVm: CloudVM) {
        if (!isBindingReady()) return
        // The chooser is shown on the top activity, so it does not depend on this sheet's own
        // window.
        showMultiChooseDialog(ActivityUtils.getTopActivity()) { chooseDialog, isForceTimeSyncNew ->
            onChangeIpChosen(cloudVm, chooseDialog, isForceTimeSyncNew)
        }
    }

    /**
     * Loads the operate rules at most once per sheet: it skips when they are loaded, when a fetch
     * is running, or when the pending device is not the shown one. bindDevice calls it on the
     * first bind and onResume calls it again, so a failed fetch is retried on the next resume.
     */
    fun fetchOpInfo() {
        if (!isBindingReady() || operateInfo != null || refreshJob?.isActive == true) return
        val cvm = getPendingCVM() ?: return
        if (!isOpInfoTarget() || cvm.equipmentId != mCurShowCVM.equipmentId) return
        val targetKey = cvm.equipmentId
        // Device key and account are captured before the request so the reply can be checked
        // against both afterwards.
        val accountId = UserManager.currentUser()?.userId
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                vmosHttpRequest<BaseResponseV2<EquipmentOperateInfo>> {
                    request { ServiceManager.service.getEquipmentOperateInfo(cvm.equipmentId) }
                }
            }
            if (response == null || !response.isOk() || !isBindingReady() || !isOpInfoTarget()) return@launch
            if (UserManager.currentUser()?.userId != accountId) return@launch
            val currentCVM = getPendingCVM()
            if (currentCVM == null || currentCVM.equipmentId != targetKey) return@launch
            // Once stored, the views are rebound so bindOpenView and updateZoneChangeView pick up
            // the new rules.
            operateInfo = response.data
            bindCloudVmInfo(mCurShowCVM)
        }
    }

    /**
     * The tip depends on the device kind: isBaiduPod devices get one of two texts by isPaidPod,
     * local storage or isElfPod devices get a two-line text, others a single text. Before the
     * binding is ready the two-line text is returned.
     */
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
        // A plain Dialog with no title bar and a transparent window background, so only the
        // inflated layout is visible; a tap outside closes it.
        val mDialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val dialogView = LayoutInflater.from(context).inflate(R.layout.S, null)
        mDialog.setContentView(dialogView)
        // requireViewById throws if the layout lacks the id, so a layout change surfaces here at
        // once.
        val titleText: AppCompatTextView = ViewCompat.requireViewById(dialogView, R.id.lB)
        val messageText: AppCompatTextView = ViewCompat.requireViewById(dialogView, R.id.Tx)
        val ivClose: AppCompatImageView = ViewCompat.requireViewById(dialogView, R.id.Zb)
        val cancelButton: AppCompatTextView = ViewCompat.requireViewById(dialogView, R.id.Sx)

        titleText.text = resources.getString(R.string.yn)
        messageText.text = resources.getString(R.string.sv)

        // Cancel and the close icon do the same thing: dismiss the dialog.
        cancelButton.clickWithTrigger { button ->
            mDialog.dismiss()
        }

        ivClose.clickWithTrigger { button ->
            mDialog.dismiss()
        }
        mDialog.show()
    }

    fun isBindingReady(): Boolean {
        // True only while the fragment is attached, not being removed, has not saved its state and
        // still has a context and an activity; isStateSaved keeps UI changes and fragment
        // transactions from running after onSaveInstanceState.
        return isAdded && !isDetached && !isRemoving && !isStateSaved && context != null && activity != null
    }

    // True while a device is shown, binding is not locked and the dialog was opened for the signed-in account
    fun isOpInfoTarget(): Boolean {
        // With no arguments the account check passes; with arguments the stored account must equal
        // the current user's id, so a sheet created with no signed-in user matches only while
        // nobody is signed in.
        return if (!::mCurShowCVM.isInitialized || bindLocked) false
        else arguments == null || arguments?.getString("accountId") == UserManager.currentUser()?.userId
    }

    fun buildDescription(): String {
        // Title text of the replace alert; it picks its string by device kind the same way
        // getTipText does, with isPodMarked choosing between the two isBaiduPod texts.
        return if (isBindingReady()) {
            if (mCurShowCVM.isBaiduPod) {
                if (mCurShowCVM.isPodMarked())
                    resources.getString(R.string.pod_desc_marked_baidu) else resources.getString(R.string.pod_desc_baidu)
            } else if (mCurShowCVM.isLocalStorage || mCurShowCVM.isElfPod) {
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
        val cvm = getPendingCVM() ?: return
        val padCode = cvm.padCode ?: return
        // The confirm dialog's forever flag is handed to resetPad as its second argument.
        ConfirmDialogs.showConfirmDialog(requireContext()) { forever ->
            resetPad(padCode, forever)
        }
    }

    // New device logic
    fun newDevices(d: java.util.ArrayList<String>) {
        // Fetches the brand list and drops empty names. With an ok reply, the brand picker opens
        // for the given pad codes. A brand equal to the text "null" only refreshes the groups; any
        // other brand starts autoNewDevice, which refreshes the groups through its callback.
        Reporter.fireV2(REvent.batch_management("batch_new_device"))
        lifecycleScope.launch {
            val resp = vmosHttpRequest<BaseResponseV2<java.util.ArrayList<String>>> { request { ServiceManager.service.getBrandList() } }
            withContext(Dispatchers.Main) {
                val data = resp?.data
                val list = data?.filter { it.isNotEmpty() }

                if (resp != null && resp.isOk() && list != null) {
                    requireContext().showBrandSelectDialog(list, d) { brandName, setProxyFlag ->
                        if (brandName != "null")
                            viewModel.autoNewDevice(d, false, { viewModel.fetchCVMGroupData(deviceNo = null) }, brandName, setProxyFlag)
                        else
                            viewModel.fetchCVMGroupData(deviceNo = null)
                    }
                } else {
                    // On failure, the server message, or a generic failure text when that is
                    // blank, goes to armdevice_b, and the sheet closes.
                    this.armdevice_b(resp?.msg.takeIf { !it.isNullOrBlank() } ?: getString(R.string.request_failed_hint))
                    dismiss()
                }
            }
        }
    }

    fun resetPad(padCode: String, retainEnvironment: Boolean) {
        // Started on the IO dispatcher; resetPadSuspend moves to the main thread itself and checks
        // that the device with this pad code is still shown.
        lifecycleScope.launch(Dispatchers.IO) {
            resetPadSuspend(padCode, this@MonthlyBottomDialog)
        }
    }

    /**
     * 绑定云机信息
     */
    fun bindCloudVmInfo(cloudVm: CloudVM) {
        // Fills every section from the given device. Many visibility rules below overwrite earlier
        // ones, so the order of the blocks decides the final state.
        if (!isBindingReady()) return
        Glide.with(binding.androidLogo).load(cloudVm.androidVersionAvatar).into(binding.androidLogo)

        // Remaining grant time, from the grant expiry minus now, formatted with day, hour and
        // minute units.
        cloudVm.authorizedExpirationTimeTamp?.let {
            val  remainTime= it.toLong() - System.currentTimeMillis()
            val  timeStr= FormatUtils.formatDuration(remainTime, getString(R.string.time_unit_day), getString(R.string.time_unit_hour), getString(R.string.time_unit_minute))
            binding.tvGrantRemain.text = getString(R.string.grant_remain_time, timeStr)
        }

        // A timed device (supplier 6) that is not running shows only the stopped entry; the renew
        // button becomes INVISIBLE (keeps its space) and the other entries GONE.
        if (cloudVm.supplierType == "6" && cloudVm.status != 1) {
            binding.renewBtn.visibility = View.INVISIBLE
            binding.clChangeIp.visibility = View.GONE
            binding.clUpdateImage.visibility = View.GONE
            binding.vmResetEntry.visibility = View.GONE
            binding.vmRunningEntry.visibility = View.GONE
            binding.vmStoppedEntry.visibility = View.VISIBLE
        } else {
            // Outside that case, renew is offered only to users without premium.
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
        // Supplier 9 and trial devices never show renew, whatever the blocks above decided.
        if (cloudVm.supplierType == "9") {
            binding.renewBtn.visibility = View.INVISIBLE
        }

        if (cloudVm.isTrialEquipment == true) {
            binding.renewBtn.visibility = View.INVISIBLE
        }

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

        // Enter and reboot are offered only for devices that can render a stream.
        binding.clVmEnter.armdeviceInfo_e(cloudVm.canRenderStream())
        binding.clVmReboot.armdeviceInfo_e(cloudVm.canRenderStream())
        binding.tvGrantRemain.armdeviceInfo_e(cloudVm.isGrantedToOther || cloudVm.isGrantedToMe)
        // The one-click new device entry needs a running device (status 1), not isKyyPod, and the
        // cloud_phone_new_device feature; the switch entry below uses the same rule with
        // cloud_phone_change.
        binding.clVmChange.armdeviceInfo_e(cloudVm.status == 1 && !cloudVm.isKyyPod && UserManager.isFeatureEnabled(
            "cloud_phone_new_device"))
        binding.clVmChange2.armdeviceInfo_e(cloudVm.status == 1 && !cloudVm.isKyyPod && UserManager.isFeatureEnabled(
            "cloud_phone_change"))

        // Replace, up/down config and video customize entries follow the server's operate rules;
        // supplier 9 devices never get the up/down config entry.
        bindOpenView(
            OpType.changeConfig(cloudVm.equipmentId.toString()),
            binding.tvVmReplaceTip,
            binding.clVmReplace,
            binding.ivVmReplace,
            "https://api.cloudphone.example/pages/Device/replace?equipmentId=${mCurShowCVM.equipmentId}"
        )
        if (cloudVm.supplierType != "9") {
            bindOpenView(
                OpType.upOrDownConfig(cloudVm.equipmentId.toString()),
                binding.tvVmUpOrDownConfigTip,
                binding.clVmUpOrDownConfig,
                binding.ivVmUpOrDownConfig,
                ""
            )
        } else {
            binding.clVmUpOrDownConfig.armdeviceInfo_e(false)
        }
        bindOpenView(
            OpType.videoChangeOpType,
            binding.tvVideoCustomizeTip,
            binding.clVideoCustomize,
            binding.ivVideoCustomize,
            "https://api.cloudphone.example/pages/Device/videoChangeOpType?equipmentId=${mCurShowCVM.equipmentId}",
        )
        // The zone label and the image update button depend on state that bindCloudVmInfo
        // refreshes, so both are rebuilt on every bind.
        updateZoneChangeView()
        setImageUpdateBtn(cloudVm)

        binding.tvCancelGrant.armdeviceInfo_e(cloudVm.isGrantedToOther || cloudVm.isGrantedToMe)

        if (cloudVm.isGrantedToOther) {
            binding.clCloudGrantPermission.armdeviceInfo_d()
        } else binding.clCloudGrantPermission.armdevice_ap()

        binding.tvExtraTip.visibility = View.INVISIBLE

        // Cancelling a grant always asks first; only the positive button cancels it and closes the
        // sheet.
        binding.tvCancelGrant.armdevice_ad {
            MessageAlertDialog(requireContext())
                .setMessage(getString(R.string.cu))
                .setNegativeButton(getString(R.string.Y4)) { alertDialog, view -> closeAlertDialog(alertDialog, view) }
                .setPositiveButton(getString(R.string.b5)) { alertDialog, view -> onCancelAuthorizedClick(cloudVm, alertDialog, view) }
                .show()
        }
        binding.clChangeIp.armdevice_ad { onChangeProxyClick() }

        binding.clSmartIp.armdevice_ad{ showSmartIpDialog(requireContext()) }

        binding.tvSubCode.text = getString(R.string.sub_code_format, mCurShowCVM.getSubCode()) //编号

        // The server room line is set only when a name exists; otherwise the view keeps whatever
        // it showed.
        if (!mCurShowCVM.dcName.isNullOrBlank()) {
            binding.tvServerRoom.text = mCurShowCVM.dcName  //xx区域
            binding.tvServerRoom.armdeviceInfo_d()
        }

        // Refreshes the user info and, in the callback, updates the free replacement count or
        // hides the change entries.
        UserManager.userInfoHelper()?.updateUserInfo { bean->
            onUserInfoChanged(bean)
        }

        if (UserManager.isFeatureEnabled("cloud_disk_manage")) {
            binding.clVmUpload.armdeviceInfo_d()
        } else binding.clVmUpload.armdevice_ap()

        // A device granted to this user hides renew, the status countdown and both change entries,
        // and shows the granted-to-me status text instead.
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
            // Timed devices (supplier 6) show no countdown or upload entry.
            if (mCurShowCVM.supplierType == "6") {
                binding.vmStatus.armdevice_ap()
                binding.clVmUpload.armdevice_ap()
            } else {
                // The time left, in the alert colour once it is under a day.
                val remain = mCurShowCVM.signExpirationTimeTamp - System.currentTimeMillis()
                // Negative remainders are clamped to 0 for the text. Example: 20 hours left is
                // 72,000,000 ms, below 86,400,000 ms (24 hours), so the alert colour is used; 30
                // hours left uses the normal colour.
                binding.vmStatus.text = FormatUtils.formatDuration(remain.coerceAtLeast(0), getString(R.string.time_unit_day), getString(R.string.time_unit_hour), getString(R.string.time_unit_minute))
                binding.vmStatus.setTextColor(ContextCompat.getColor(requireContext(),
                    if (remain < 24 * 60 * 60 * 1000L) R.color.countdown_text_alert else R.color.countdown_text_normal))
            }
        }

        binding.clVmClear.armdeviceInfo_e(false)

        // Status 2 shows the boot-failed text. Status 1 or 3 shows the status config's
        // copywriting, and for cvmStatus above 107 the bottom options get armdevice_ap when the
        // config says the device cannot be operated.
        when (mCurShowCVM.status) {
            2 -> {
                binding.tvStatusCopywriting.text = getString(R.string.boot_failed)
            }
            1, 3 -> {
                binding.tvStatusCopywriting.text=mCurShowCVM.getStatusConfig()?.copywriting
                if (mCurShowCVM.cvmStatus>107) {
                    if (mCurShowCVM.getStatusConfig()?.canOp()==false) {
                        binding.llBottomOptions.armdevice_ap()
                    }
                }

                // For cvmStatus 100 to 103, 106 and 107 the buttons are re-evaluated against the
                // current remaining time; other values keep what bindDevice set.
                when (mCurShowCVM.cvmStatus) {
                    100,
                    101-> {
                        val remain=mCurShowCVM.signExpirationTimeTamp-System.currentTimeMillis()
                        updateButtons(remain)
                    }
                    102,
                    103,
                    106,
                    107-> {
                        val remain=mCurShowCVM.signExpirationTimeTamp-System.currentTimeMillis()
                        updateButtons(remain)
                    }
                }
            }
        }

        binding.llPhoneInfo.armdevice_ad { onPhoneInfoClick() }
    }

    /**
     * Opens the rename editor once the colour list has loaded. The draft comes from the given
     * data, else the pending savedArguments, else a fresh bundle holding just the device and
     * account. It refuses while a load is running or an editor is showing.
     */
    fun openNameEditor(cloudVm: CloudVM, data: Bundle?) {
        if (!isBindingReady()) return
        if (job?.isActive == true || deviceNameDialog?.isShowing == true) {
            return
        }
        val userId = UserManager.getUserInfo()?.userId ?: return
        val cvmId = cloudVm.equipmentId
        val bundle = data ?: savedArguments ?: Bundle().apply {
            putInt("equipmentId", cvmId)
            putString("accountId", userId)
        }
        // Stored before the request so a recreation during the load still carries the draft.
        savedArguments = bundle
        job = viewLifecycleOwner.lifecycleScope.launch {
            val dictListResp = withContext(Dispatchers.IO){
                vmosHttpRequest<BaseResponseV2<List<DictItem>>> {
                    request { ServiceManager.service.getDictList("equipment_mark_color") }
                }
            }
            val dictList = dictListResp?.data ?: emptyList()
            // The editor opens only with a ready view, an ok non-empty colour list, and the same
            // device and user as when the load started; otherwise the draft stays in
            // savedArguments for the next attempt.
            if (isBindingReady() && dictListResp?.isOk() == true && dictList.isNotEmpty()) {
                val curCvm = getPendingCVM()
                if (curCvm?.equipmentId == cvmId && UserManager.getUserInfo()?.userId == userId) {
                    // The default colour is the entry marked "Y", else the first entry. The draft
                    // colour wins only if it is still in the list, then the device's own mark
                    // colour, then that default.
                    val defaultDict = dictList.firstOrNull { it.isDefault == "Y" } ?: dictList.first()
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
                            remarkEquipment(ReMarkEquipment(cvmId, remark, color, marker))
                        }
                    }.apply {
                        this@MonthlyBottomDialog.accountId = userId
                        this@MonthlyBottomDialog.equipmentId = cvmId
                        deviceNameDialog = this
                        // When this editor closes (and it is still the current one), the field is
                        // cleared and the hidden sheet is shown again.
                        setOnDismissListener {
                            if (deviceNameDialog === this) {
                                deviceNameDialog = null
                                if (isBindingReady()) {
                                    dialog?.show()
                                }
                            }
                        }
                    }
                    // The sheet's own dialog is hidden while the editor is open, then the pending
                    // draft is cleared and its text is restored into the editor.
                    dialog?.hide()
                    editorDialog.show()
                    savedArguments = null
                    editorDialog.restoreDraft(bundle)
                }
            }
        }
    }

    private fun getPendingCVM(): CloudVM? {
        // Null whenever isOpInfoTarget fails, so network callbacks use it to ask whether their
        // device is still the one on screen.
        return if (isOpInfoTarget()) mCurShowCVM else null
    }

    // Reopens the name editor from saved state when the same device and account are still shown
    fun loadVmStatus() {
        // Nothing to reopen unless a draft was saved, it matches the shown device, and the
        // signed-in user is the one it was saved for.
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
        // cvmStatus 106 disables o and q and returns early, leaving h and i as they were.
        if (mCurShowCVM.cvmStatus == 106) {
            binding.o.isEnabled = false
            binding.q.isEnabled = false
            return
        }
        // Timed devices (supplier 6) enable all four, whatever the remaining time.
        if (mCurShowCVM.supplierType == "6") {
            binding.o.isEnabled = true
            binding.q.isEnabled = true
            binding.h.isEnabled = true
            binding.i.isEnabled = true
            return
        }
        // Otherwise all four follow the remaining time: a leftTime of 0 or less, as for an expired
        // device, disables them.
        val hasRemainingTime = leftTime > 0L
        binding.o.isEnabled = hasRemainingTime
        binding.q.isEnabled = hasRemainingTime
        binding.h.isEnabled = hasRemainingTime
        binding.i.isEnabled = hasRemainingTime
    }

    /**
     * The live, backup and restore entries forward to the rlSafeLive, rlPinJun and rlReSetApp
     * handlers from initView by performClick, so each pair shares one handler and its guards.
     */
    private fun initClickListeners() {
        binding.renameIcon.clickWithTrigger { onRenameClick(it) }
        binding.renewBtn.clickWithTrigger { onRenewClick(it) }
        binding.copyId.clickWithTrigger { onCopyPadCodeClick(it) }
        binding.tvServerRoom.clickWithTrigger { onChangeZoneClick(it) }
        binding.clVmEnter.clickWithTrigger { onEnterClick(it) }
        binding.clVmReboot.clickWithTrigger { onRebootClick(it) }
        binding.clVmUpload.clickWithTrigger { onInstallAppClick(it) }
        binding.clVmChange.clickWithTrigger { onOneClickNewPhoneClick(it) }
        binding.clVmChange2.clickWithTrigger { onReplaceClicked(it) }
        binding.clVmReset.clickWithTrigger { onResetClick() }
        binding.clVmClear.clickWithTrigger { onPadCodeConfirmClick() }
        binding.clVmLanguage.clickWithTrigger { onChangeLanguageClick() }
        binding.clChangeRegion.clickWithTrigger { onChangeRegionClick() }
        binding.clCloudBackup.clickWithTrigger { onCloudBackupClick() }
        binding.clCloudClone.clickWithTrigger { onCloneClick() }
        binding.clCloudGrantPermission.clickWithTrigger { onGrantPermissionClick() }
        binding.clVmDel.clickWithTrigger { onDeleteDeviceClick() }
        binding.clVmLive.clickWithTrigger { binding.rlSafeLive.performClick() }
        binding.clVmBackup.clickWithTrigger { binding.rlPinJun.performClick() }
        binding.clVmRestore.clickWithTrigger { binding.rlReSetApp.performClick() }
    }

    fun remarkEquipment(reMarkEquipment: ReMarkEquipment) {
        if (!isBindingReady()) return
        // Runs in the fragment's lifecycleScope; updateUserEquipment shows any server message on
        // the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            updateUserEquipment(reMarkEquipment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is created here so the view exists before onViewCreated, where initView and
        // init use it.
        binding = LayoutDialogMothlySubscriptBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The field is cleared before dismissing the editor, so its dismiss listener does not try
        // to reshow the sheet while the view is torn down.
        val nameDialog = deviceNameDialog
        deviceNameDialog = null
        nameDialog?.dismiss()
        closeJob?.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // onResume can run without a view; both calls below need one.
        if (view == null) return
        if (!isOpInfoTarget()) return
        // Retries the operate-info load (it returns at once if already loaded) and reopens a saved
        // rename draft if one is pending.
        fetchOpInfo()
        loadVmStatus()
    }

    // Keeps the rename dialog's unsaved input across recreation
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Every argument key is saved too, so onCreate can restore the arguments from it.
        outState.putAll(arguments)
        val nameDialog = deviceNameDialog
        // With no editor open, a draft that is still pending in savedArguments is saved as it is
        // under deviceNameDraft.
        if (nameDialog == null) {
            savedArguments?.let { outState.putBundle("deviceNameDraft", it) }
            return
        }
        // With an editor open and showing, its current input is saved together with the device and
        // account it belongs to, so loadVmStatus can check them after recreation.
        val currentEquipmentId = equipmentId ?: return
        if (!nameDialog.isShowing) return
        val dialogState = nameDialog.saveDraft().apply {
            putInt("equipmentId", currentEquipmentId)
            putString("accountId", accountId)
        }
        outState.putBundle("deviceNameDraft", dialogState)
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rename draft from before recreation, if any; loadVmStatus reopens the editor from it
        // once the same device is bound.
        savedArguments = savedInstanceState?.getBundle("deviceNameDraft")
        bindLocked = false
        if (!isBindingReady()) return
        // initView wires the rows and requests the device update; init registers the observers
        // that bind it.
        initView()
        init()
        (binding.root.parent as? FrameLayout)?.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.z0)
        )
        // A third observer of the same device updates the header: enter button state for the right
        // account, screenshot, title (sub code when unnamed) and the bought and expiry lines.
        viewModel.updateCloudVm.observe(viewLifecycleOwner) { vmData ->
            if (!isBindingReady()) return@observe
            vmData ?: return@observe
            if (isOpInfoTarget()) {
                binding.clVmEnter.isEnabled = vmData.canRenderStream()
            }
            Glide.with(binding.vmIv).load(vmData.screenshotLink).into(binding.vmIv)
            binding.vmTitle.text = vmData.padName ?: vmData.getSubCode()
            vmData.signExpirationTime?.let {
                // The creation time is formatted by TimeUtils and left empty when missing; the
                // expiry text below turns spaces into line breaks, so a date and time separated by
                // a space show on two lines.
                binding.expFrom.text = "${getText(R.string.vmos_common_buy_at)}${vmData.createTime?.let { time -> TimeUtils.millis2String(time) }.orEmpty()}"
                binding.expTime.text =
                    "${getText(R.string.vmos_common_expire_at)}${getString(R.string.to)}\n${it.replace(" ","\n")}"
            }
        }
    }

    /** Explains what the shown device is (the text depends on the kind of device). */
    private fun showTipDialog(context: Context) {
        MessageAlertDialog(context)
            .setMessage(getTipText())
            .setPositiveButton(getString(R.string.b5)) { alertDialog, _ -> alertDialog.dismiss() }
            .show()
    }

    /**
     * Ends the timed use of a timed device: a running device is switched off at once, one still
     * starting has its timing entry deleted.
     */
    private fun stopTiming() {
        // A running device (status 1) is switched off at once; in any other status its timing
        // entry is deleted.
        if (!isBindingReady() || !isOpInfoTarget()) return
        // Captured so the request targets the device shown at tap time.
        val vm = mCurShowCVM
        lifecycleScope.launch(Dispatchers.IO) {
            submitTimingPadShutdown(vm.status == 1, vm.equipmentId.toString())
        }
    }

    companion object {
        /**
         * Tag string for this sheet.
         */
        const val TAG = "MonthlyBottomDialog"

        /**
         * 创建实例
         * @param equipmentId 设备id
         */
        fun newInstance(equipmentId: Int): MonthlyBottomDialog {
            val dialog = MonthlyBottomDialog()
            val bundle = Bundle()
            bundle.putInt("equipmentId", equipmentId)
            // Records the signed-in user at creation time; the observers and isOpInfoTarget close
            // or disable the sheet once the current user no longer matches it.
            val bean: UserInfoResponse.DataBean? = UserManager.getUserInfo()
            bundle.putString("accountId", bean?.userId)
            dialog.arguments = bundle
            return dialog
        }
    }
}
