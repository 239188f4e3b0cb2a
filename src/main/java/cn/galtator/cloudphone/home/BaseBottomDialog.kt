/*
 * Bottom sheets for the home screen that act on one cloud pad: rename it, reset it, or update its
 * image. The companion functions show the image prompts and need a Context, a CoroutineScope and
 * optionally the sheet that opened them. The upgrade call runs in that scope, and the sheet is
 * dismissed only when the call succeeds. The instance methods use a HomeViewModel that onCreate
 * fetches, so they must not run before onCreate.
 */
package cn.galtator.cloudphone.home

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.dialog.UpgradeRestartPopup
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.UpdatePadNameRequest
import cn.galtator.cloudphone.service.vo.UpdateRomRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventMessage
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
import com.britenia.baseview.SingleLineInputDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base for home bottom sheets; subclasses inherit the shared view model and the rename, reset and
 * dismiss helpers.
 */
abstract class BaseBottomDialog : VmosModalBottomSheet() {
    
    companion object {
        /**
         * Codes passed to block: STATE_IN_USE when the prompt is skipped, STATE_READY when "later"
         * was chosen. STATE_IDLE is never sent from this file.
         */
        const val STATE_IDLE = 1
        const val STATE_READY = 2
        const val STATE_IN_USE = 3

        /**
         * Shows the image update prompt for vm's pad. block is called only on the skip or "later"
         * paths, never after a confirmed update or a plain dismiss.
         */
        fun showImageUpdateDialog(
            context: Context,
            dialog: BaseBottomDialog? = null,
            coroutineScope: CoroutineScope,
            vm: CloudVM?,
            imageVersion: String?,
            imageUrl: String? = null,
            imageReleaseDate: String? = null,
            block: (Int) -> Unit
        ) {
            // A null vm or a blank padCode returns without calling block or showing anything.
            val padCode = vm?.padCode?.takeIf { it.isNotBlank() } ?: return
            // No dialog is shown when the helper reports this pad and version as restricted
            if (PadRestartHelper.isRestricted(vm.padCode, imageVersion)) {
                block(STATE_IN_USE)
                return
            }
            val title = context.resources.getString(R.string.image_update_title)
            // The prompt shows the new version and, when known, its release date.
            val content = listOfNotNull(imageVersion, imageReleaseDate).joinToString("\n")
            // Choosing "later" (default label, since laterText is null) only reports STATE_READY
            // and does no reset.
            offerImageUpdate(context, dialog, coroutineScope, vm, padCode, imageVersion, title, content, null) {
                block(STATE_READY)
            }
        }

        /**
         * Reset of a pad for which a newer image exists: [content] offers the update first. The update button updates
         * the image as [showImageUpdateDialog] does; the other button ([resetText]) resets on the current image through
         * the sheet's reset confirmation, as does a pad whose prompt was turned off. block gets STATE_IN_USE when the
         * prompt is off and STATE_READY after the reset was asked for.
         */
        fun showImageResetDialog(
            context: Context,
            dialog: BaseBottomDialog? = null,
            coroutineScope: CoroutineScope,
            vm: CloudVM?,
            imageVersion: String?,
            content: String,
            resetText: String?,
            block: (Int) -> Unit
        ) {
            val padCode = vm?.padCode?.takeIf { it.isNotBlank() } ?: return
            if (PadRestartHelper.isRestricted(padCode, imageVersion)) {
                // With no sheet passed in, nothing is reset here, yet block still gets
                // STATE_IN_USE.
                dialog?.showResetDialog(vm)
                block(STATE_IN_USE)
                return
            }
            offerImageUpdate(context, dialog, coroutineScope, vm, padCode, imageVersion,
                context.resources.getString(R.string.image_update_title),
                listOfNotNull(imageVersion, content).joinToString("\n"), resetText) {
                dialog?.showResetDialog(vm)
                block(STATE_READY)
            }
        }

        /** The update prompt both dialogs show: update updates the image; the other button ([laterText]) runs [onLater]. */
        private fun offerImageUpdate(
            context: Context,
            dialog: BaseBottomDialog?,
            coroutineScope: CoroutineScope,
            vm: CloudVM,
            padCode: String,
            imageVersion: String?,
            title: String,
            content: String,
            laterText: String?,
            onLater: () -> Unit
        ) {
            // Both buttons store the checkbox state for this pad and version before acting, so the
            // restriction check can skip later prompts. Closing the popup another way stores
            // nothing and calls no callback.
            DialogPacks.showUpgradeRestart(
                context = context,
                title = title,
                content = content,
                laterText = laterText,
                onConfirm = { d, isCheck ->
                    PadRestartHelper.saveRestart(padCode, imageVersion, isCheck)
                    updateImage(d, dialog, coroutineScope, vm, padCode, imageVersion)
                },
                onCancel = { d, isCheck ->
                    PadRestartHelper.saveRestart(padCode, imageVersion, isCheck)
                    d.dismiss()
                    onLater()
                },
                onDismiss = { d, _ ->
                    d.dismiss()
                }
            )
        }

        /**
         * Sends the upgrade for one pad and, on success, closes the prompt and the sheet.
         */
        private fun updateImage(
            d: UpgradeRestartPopup,
            dialog: BaseBottomDialog?,
            coroutineScope: CoroutineScope,
            vm: CloudVM,
            padCode: String,
            imageVersion: String?
        ) {
            coroutineScope.launch {
                val req = UpdateRomRequest(podList = listOf(padCode), imageId = imageVersion)
                // Local-storage pads upgrade through the volcano call, the others through
                // the pod-image call.
                val result: BaseResponse = if (vm.isLocalStorage) {
                    RequestHelper.request { upgradeLocalPodImage(req) }
                } else {
                    RequestHelper.request { upgradePodImg(req) }
                }
                // On failure nothing is shown here and both dialogs stay open.
                if (result.isOk()) {
                    ToastUtils.showShort(R.string.image_update_success)
                    // Tells listeners that the pad list changed.
                    EventBusManager.getInstance().eventBus.post(EventMessage("createCvmSuccess"))
                    d.dismiss()
                    dialog?.dismissSafely()
                }
            }
        }
    }


    /**
     * Set in onCreate. Any method that reads it earlier, including showResetDialog's default
     * argument, throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        // Scoped to the parent fragment when nested, else to the activity, so the sheet shares
        // that owner's HomeViewModel and its selection.
        viewModel = ViewModelProvider(parentFragment ?: requireActivity()).get(HomeViewModel::class.java)
    }

    fun showRenameDialog(cloudVM: CloudVM) {
        // Pre-fills the current name so it can be edited rather than retyped.
        val input = SingleLineInputDialog(requireActivity()).setInputText(cloudVM.padName).setMaxLength(15)
        val message = resources.getString(R.string.rename_message)
        input.setTitle(message)
            .setPositiveButton(resources.getString(R.string.confirm)) { d, v ->
                val inputDialog = d as SingleLineInputDialog
                val name = inputDialog.editText.text.toString()
                // On an empty or over-15-character name, the toast shows and the input dialog
                // stays open for another try.
                if (name.isEmpty()) {
                    ToastUtils.showShort(resources.getString(R.string.pad_name_empty))
                } else if (name.length>15){
                    ToastUtils.showLong(resources.getString(R.string.pad_name_too_long))
                }else {
                    inputDialog.dismiss()
                    // The request is keyed by equipmentId, not padCode; cloudVM is also passed to
                    // the view model.
                    val req = UpdatePadNameRequest(cloudVM.equipmentId, name)
                    viewModel.updatePadName(req, cloudVM)
                }
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { d, _ ->
                d.dismiss()
            }
            .show()
    }

    /**
     * Asks to confirm a reset of one pad. The default target is the view model's selection at call
     * time. isTargetValid is checked only when confirm is pressed.
     */
    fun showResetDialog(
        showForTarget: CloudVM? = viewModel.selectedCloudVm.value,
        isTargetValid: () -> Boolean = { true }
    ) {
        // Captured on open, so a later change of selection does not change which pad is reset; a
        // null target shows nothing.
        val selectedAtStart = showForTarget ?: return
        val dialog = MessageAlertDialog(requireContext())
        dialog.setTitleText(getString(R.string.reset_title))
            .setMessage(getString(R.string.reset_message))
            .setNegativeButton(resources.getString(R.string.cancel)) { d, _ ->
                d.dismiss()
                // Cancel closes the alert and the whole sheet.
                this@BaseBottomDialog.dismiss()
            }
            .setPositiveButton(R.string.reset_confirm) { d, _ ->
                if (!isTargetValid()) {
                    d.dismiss()
                    return@setPositiveButton
                }
                viewModel.resetCVMs(listOf(selectedAtStart))
                d.dismiss()
                this@BaseBottomDialog.dismiss()
            }
        dialog.rootView()?.setBackgroundResource(R.drawable.dialog_background)
        dialog.show()
        // Reported when the alert opens, whether or not the reset is later confirmed.
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(selectedAtStart.padCode, "reset"))
    }

    /**
     * Uses dismissAllowingStateLoss when the fragment is detached or its state is saved, because a
     * plain dismiss after onSaveInstanceState throws IllegalStateException. This matters for the
     * coroutine path above, which may finish after the screen has gone to the background.
     */
    fun dismissSafely() {
        if (isAdded && (!isStateSaved)) dismiss()
        else dismissAllowingStateLoss()
    }
}
