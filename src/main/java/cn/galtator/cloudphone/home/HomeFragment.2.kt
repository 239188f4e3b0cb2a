package cn.galtator.cloudphone.home

import android.view.View
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.dialog.RenewDialog
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.home.strategy.HomeStrategy
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel
import cn.galtator.cloudphone.widget.PaymentSuccessDialog
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.armdevice_h
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.ability.foundation.message.eventbus.EventBusReceiver
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.TipDialogBuilder

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(), HomeCVMAdapter.ItemActionListener,
    EventBusReceiver, armdevice_h {

    /**
     * lateinit: reading before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var currentCloudVM: CloudVM
    private lateinit var cloudVMList: ArrayList<CloudVM>
    private var paymentSuccessDialog: PaymentSuccessDialog? = null
    private var strategy: HomeStrategy? = null
    private var enterInProgress = false
    private lateinit var sortType: SortPopup.SortType
    private lateinit var mHomeCVMAdapter: HomeCVMAdapter
    private var pendingRefresh = false
    /**
     * Helpers take the fragment as a parameter so they can be passed as function references and
     * lambdas, such as Companion::markDeviceOffline.
     */
    companion object {
        private fun markDeviceOffline(device: CloudVM) {
            device.status = 2
        }

        private fun loadHomeData(fragment: HomeFragment) {
            fragment.showViewingPopup()
        }

        private fun onResumeSync(fragment: HomeFragment) {
            fragment.openGroupManage()
        }

        private fun applySort(fragment: HomeFragment, sortType: SortPopup.SortType) {
            fragment.setSortType(sortType)
        }

        private fun refreshDevices(fragment: HomeFragment) {
            fragment.reloadDevices()
        }

        private fun applyPayMode(fragment: HomeFragment, isPayMonthly: Boolean) {
            fragment.applyPayModeFilter(isPayMonthly)
        }

        /**
         * The clicked view is not used; only the dialog is dismissed.
         */
        private fun dismissAlertDialog(dialog: BaseAlertDialogKt, view: View) {
            dialog.dismiss()
        }

        private fun dismissPaymentAlert(dialog: BaseAlertDialogKt, view: View) {
            dialog.dismiss()
        }

        private fun setGroupEnabled(fragment: HomeFragment, enable: Boolean, group: CVMGroup) {
            fragment.setPenetrateMode(enable, group)
        }

        private fun reinstallDevice(fragment: HomeFragment, event: HomeViewModel.UiEvent) {
            // Casts to ConfirmStop and passes on every device it lists. Called only from the
            // ConfirmStop branch, so the cast holds there.
            fragment.homeViewModel.stopEquipmentOperation((event as HomeViewModel.UiEvent.ConfirmStop).devices)
        }

        private fun restartDevices(fragment: HomeFragment, event: HomeViewModel.UiEvent) {
            // Wraps the single device's equipmentId in a one-element list.
            fragment.homeViewModel.startEquipmentOperation(
                mutableListOf((event as HomeViewModel.UiEvent.ConfirmRestart).device.equipmentId)
            )
        }

        // Reacts to the UI events emitted by the home view model.
        private fun handleUiEvent(fragment: HomeFragment, event: HomeViewModel.UiEvent) {
            when (event) {
                is HomeViewModel.UiEvent.DeviceStatus -> {
                    // The status value passed is always 100, whatever the event holds.
                    fragment.updateDeviceStatus(event.equipmentId, 100)
                }
                is HomeViewModel.UiEvent.ShowRefresh -> fragment.mHomeCVMAdapter.setShowRefresh(event.enabled)
                is HomeViewModel.UiEvent.HideRefresh -> {
                    // HideRefresh arriving when no refresh is running is a no-op.
                    if (fragment.mBinding.refreshLayout.isRefreshing) {
                        fragment.mBinding.refreshLayout.finishRefresh()
                    }
                }
                is HomeViewModel.UiEvent.ErrorTip -> {
                    // Codes not listed below are ignored without a log or message.
                    when (event.code) {
                        -1 -> {
                            Log.e(
                                "VMOS-HomeFragment2",
                                "homeUIState: FAILED_IGNORE(-1)"
                            )
                        }
                        1080 -> {
                            Log.w(
                                "VMOS-HomeFragment2",
                                "homeUIState: SHOW_ERROR_TIPS=" + event.message
                            )
                            // An empty message is only logged, with no toast.
                            if (event.message.isNotEmpty()) ToastUtils.armdevice_at(event.message)
                        }
                        10012 -> {
                            TipDialogBuilder(fragment.requireContext())
                                .setIcon(R.drawable.ic_tip)
                                .setTitle(R.string.tips)
                                .setMessage(event.message)
                                .show()
                        }
                        // Runs the search again with whatever keyword is currently typed.
                        1072 -> {
                            fragment.homeViewModel.searchDevices(
                                true,
                                keyword = fragment.mBinding.keywordInput.text.toString()
                            )
                        }
                        1015 -> {
                            MessageAlertDialog(fragment.requireContext())
                                .setTitle(R.string.title_warning)
                                .setMessage(R.string.tips)
                                .setNegativeButton(R.string.button_cancel, null)
                                .setPositiveButton(R.string.button_confirm, { dialog, view -> dismissAlertDialog(dialog, view) })
                                .show()
                        }
                        1019 -> {
                            TipDialogBuilder(fragment.requireContext())
                                .setIcon(R.drawable.ic_tip)
                                .setTitle(R.string.tips)
                                .setMessage(R.string.message_busy)
                                .show()
                        }
                        100010 -> {
                            TipDialogBuilder(fragment.requireContext())
                                .setIcon(R.drawable.ic_tip)
                                .setTitle(R.string.message_sync)
                                .setMessage(event.message)
                                .show()
                            // Shows the dialog, then refreshes the search with the current
                            // keyword.
                            fragment.homeViewModel.searchDevices(false, false, fragment.mBinding.keywordInput.text.toString())
                        }
                    }
                }
                is HomeViewModel.UiEvent.ConfirmStop -> {
                    // Only a confirmed stop reaches stopEquipmentOperation. Without
                    // requireConfirm, an alert is shown instead, and its positive button only
                    // dismisses it.
                    if (event.requireConfirm) {
                        DialogPacks.showStopConfirm(
                            fragment.requireContext(),
                            { reinstallDevice(fragment, event) }
                        )
                    } else {
                        MessageAlertDialog(fragment.requireContext())
                            .setTitle(R.string.title_pay_required)
                            .setMessage(R.string.tips)
                            .setNegativeButton(R.string.button_cancel, null)
                            .setPositiveButton(R.string.button_pay, { dialog, view -> dismissPaymentAlert(dialog, view) })
                            .show()
                    }
                }
                is HomeViewModel.UiEvent.ConfirmRestart -> {
                    // A restart that does not require confirmation produces no dialog and no
                    // action here.
                    if (event.requireConfirm) {
                        DialogPacks.showRestartConfirm(
                            fragment.requireContext(),
                            { restartDevices(fragment, event) }
                        )
                    }
                }
                is HomeViewModel.UiEvent.Loading -> {
                    if (event.show) {
                        // A positive progress selects the overload that takes a progress value.
                        // Zero or a negative value shows the message alone.
                        if (event.progress > 0) {
                            fragment.showCommonLoading(event.progress, event.message, null)
                        } else {
                            fragment.showCommonLoading(event.message)
                        }
                    } else {
                        fragment.dismissLoading()
                    }
                }
                is HomeViewModel.UiEvent.DeviceOffline -> {
                    // The adapter is handed markDeviceOffline, which sets the device status to 2.
                    fragment.mHomeCVMAdapter.markOffline(event.device, Companion::markDeviceOffline)
                }
                is HomeViewModel.UiEvent.ErrorDialog -> {
                    // Falls back to the default message when detail is null or its message is
                    // null.
                    TipDialogBuilder(fragment.requireContext())
                        .setIcon(R.drawable.ic_tip)
                        .setTitle(R.string.title_error_detail)
                        .setMessage(event.detail?.message ?: fragment.getString(R.string.message_default))
                        .show()
                }
                is HomeViewModel.UiEvent.RestoreFailed -> {
                    TipDialogBuilder(fragment.requireContext())
                        .setIcon(R.drawable.ic_tip)
                        .setTitle(R.string.message_restore)
                        .setMessage(R.string.message_default)
                        .show()
                }
                is HomeViewModel.UiEvent.RemoveDevice -> {
                    // Lookup by equality first. If the event carries a different instance, the
                    // fallback below matches on equipmentId, and item is switched to the list's
                    // own instance so that remove() finds it.
                    var removeIndex = fragment.adapterItems.indexOf(event.device)
                    var item: Any = event.device
                    if (removeIndex < 0) {
                        fragment.adapterItems.forEachIndexed { index, any ->
                            if (any is CloudVM && any.equipmentId == event.device.equipmentId) {
                                removeIndex = index
                                item = any
                                return@forEachIndexed
                            }
                        }
                    }
                    // The index is taken before the removal, so notifyItemRemoved reports the
                    // position the entry held. A device not found at all changes nothing here.
                    if (removeIndex >= 0) {
                        fragment.adapterItems.remove(item)
                        fragment.mHomeCVMAdapter.notifyItemRemoved(removeIndex)
                    }
                    // An emptied list always gets the ADD slot at position 0, so the list is never
                    // left with no items. The layout is updated before the insert is announced.
                    if (fragment.adapterItems.isEmpty()) {
                        fragment.adapterItems.add(HomeCVMAdapter.ViewSlotType.ADD)
                        fragment.updateViewModeLayout()
                        fragment.mHomeCVMAdapter.notifyItemInserted(0)
                    }
                    // The view model's map is keyed by padCode, not equipmentId. It is only
                    // touched when its value is non-null.
                    val map = fragment.homeViewModel.cloudVmMap.value
                    if (map != null) {
                        (map as MutableMap<String, CloudVM>).remove(event.device.padCode)
                    }
                }
                is HomeViewModel.UiEvent.UpdateCvm -> {
                    fragment.updateCloudVM(event.device)
                }
                is HomeViewModel.UiEvent.ShowToast -> {
                    TipDialogBuilder(fragment.requireContext())
                        .setIcon(R.drawable.ic_tip_error)
                        .setTitle(R.string.message_fail)
                        .setMessage(event.message)
                        .show()
                }
                is HomeViewModel.UiEvent.RenewPrompt -> {
                    RenewDialog.show(
                        fragment.requireContext(),
                        event.deviceName,
                        event.remainingTime,
                        event.promoText,
                        { onRenewConfirmed(event, fragment) },
                        { onRenewDismissed() }
                    )
                }
                is HomeViewModel.UiEvent.PaymentSuccess -> {
                    // requireActivity() throws when the fragment is not attached, so the event is
                    // dropped in that case.
                    if (!fragment.isAdded) return
                    android.util.Log.d(
                        "VMOS-HomeFragment2",
                        "onViewCreated: paymentSuccessDialog = " + fragment.paymentSuccessDialog
                    )
                    fragment.paymentSuccessDialog = PaymentSuccessDialog(
                        fragment.requireActivity(),
                        event.orderInfo
                    ).apply { setListener(fragment.PaymentListener()) }
                    fragment.paymentSuccessDialog?.show()
                }
                is HomeViewModel.UiEvent.PaymentStatus -> {
                    // Every status code except 119 closes and forgets the open dialog. Code 119
                    // leaves it showing. With no dialog open, nothing happens.
                    if (fragment.paymentSuccessDialog != null && event.code != 119) {
                        fragment.paymentSuccessDialog?.close()
                        fragment.paymentSuccessDialog = null
                    }
                }
            }
        }
    }
}
