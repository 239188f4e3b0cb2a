package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.helper.UserInfoHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.strategy.HomeStrategy
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseSingleCVMOperRequest
import cn.galtator.cloudphone.service.vo.DeletePadRequest
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.armdevice_h
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.func.CvmFuncs
import com.galtator.utils.ViewUtils
import com.britenia.ability.foundation.message.eventbus.EventBusListener
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageAlertDialog
import kotlin.math.ceil

/**
 * Home screen holding the cloud VM list. It reacts to event-bus messages by reloading the list,
 * running VM operations or showing dialogs.
 */
class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(), HomeCVMAdapter.ClickListener,
    EventBusListener, armdevice_h {
    companion object {

        /**
         * The extra key for the change-IP flag, read by both reboot events.
         */
        const val KEY_REBOOT_CHANGE_IP = "BYTEDANCE_REBOOT_CHANGE_IP_KEY"
    }

    private lateinit var mHomeCVMAdapter: HomeCVMAdapter

    private var strategy: HomeStrategy? = null

    /**
     * Most branches return early when the fragment is not added, because they use mBinding,
     * resources or requireContext.
     */
    override fun onEventMessage(eventMessage: EventMessage) {
        when (eventMessage.messageName) {
            "BUY_CLOUD_VM_SUCCESS" -> {
                if (!isAdded) return
                getHomeViewModel().loadCVMs(resetPage = true, needLoader = true, mBinding.keywordInput.text.toString())
                // Scroll to the last item of the adapter data as it stands when this line runs.
                mBinding.deviceList.scrollToPosition(mHomeCVMAdapter.data.size - 1)
            }

            "delete_cvm_action" -> {
                if (!isAdded) return
                val cloudVM = eventMessage.extras.getParcelable<CloudVM>("cvm_data_extra")
                if (cloudVM != null) {
                    // Delete is issued without the CvmFuncs.check gate that the reset, reboot and
                    // shutdown branches apply.
                    getHomeViewModel().deleteCVM(DeletePadRequest(cloudVM.equipmentId), cloudVM)
                }
            }

            "reset_cvm_action" -> {
                if (!isAdded) return
                val cloudVM = eventMessage.extras.getParcelable<CloudVM>("cvm_data_extra")
                if (cloudVM != null && CvmFuncs.check(cloudVM, true)) {
                    getHomeViewModel().resetCVMs(list = arrayListOf(cloudVM))
                }
            }

            "reboot_cvm_action" -> {
                if (!isAdded) return
                val cloudVM = eventMessage.extras.getParcelable<CloudVM>("cvm_data_extra")
                // Bundle.getBoolean returns false when the key is absent, so a reboot without the
                // flag keeps the current IP.
                val isChangeIp = eventMessage.extras.getBoolean(KEY_REBOOT_CHANGE_IP)
                if (cloudVM != null && CvmFuncs.check(cloudVM, true)) {
                    getHomeViewModel().rebootCVMs(list = arrayListOf(cloudVM), changeIp = isChangeIp)
                }
            }

            "shutdown_cvm_action" -> {
                if (!isAdded) return
                val cloudVM = eventMessage.extras.getParcelable<CloudVM>("cvm_data_extra")

                if (cloudVM != null && CvmFuncs.check(cloudVM, true)) {
                    getHomeViewModel().shutdownCVM(request = BaseCVMOperRequest(mutableListOf(cloudVM.equipmentId)))
                }
            }

            "sync_reboot_cvm_action" -> {
                if (!isAdded) return
                val tempList = eventMessage.extras.getParcelableArrayList<CloudVM>("cvm_data_extra")
                if (tempList != null) {
                    tempList.forEach { cloudVM ->
                        if (CvmFuncs.check(cloudVM, true)) {
                            // Each cloud VM that passes the check is rebooted with its own call
                            // and the default changeIp. VMs that fail the check are skipped
                            // without stopping the rest.
                            getHomeViewModel().rebootCVMs(list = arrayListOf(cloudVM))
                        }
                    }
                }
            }

            "createCvmSuccess" -> {
                if (!isAdded) return
                getHomeViewModel().loadCVMs(resetPage = true, needLoader = true, mBinding.keywordInput.text.toString())
            }

            "shutdown_backup_cvm_action" ->{
                if (!isAdded) return
                val cloudVM = eventMessage.extras.getParcelable<CloudVM>("cvm_data_extra")
                if (cloudVM != null && CvmFuncs.check(cloudVM, true)) {
                    val arrayList = arrayListOf(cloudVM.equipmentId)
                    getHomeViewModel().backupCVM(BaseCVMOperRequest(arrayList))
                }
            }

            "shutdown_backup_cvm_fail"->{
                if (!isAdded) return
                //pad code 列表
                val stringArray =
                    eventMessage.getStringArray("pad_code_list_extra")
                // The value is -1 when the event carries no space figure, which selects the
                // generic message below.
                val padCodeSpace = eventMessage.getLong("pad_code_space_extra", -1)
                //padCodeSpace 为 -1 时显示通用提示，否则显示按 GB 向上取整的空间大小
                val tempMessage = if (padCodeSpace == -1L) {
                    resources.getString(R.string.backup_fail_message)
                } else {
                    // Convert bytes to whole GB, always rounding up so any shortfall shows as at
                    // least 1: 1610612736 bytes (1.5 GB) gives 2, 1 byte gives 1, 0 gives 0.
                    val tempValue = ceil(padCodeSpace / (1.0 * 1024 * 1024 * 1024))
                    val tempResult = tempValue.toInt()
                    resources.getString(R.string.backup_fail_space_message, tempResult.toString())
                }

                // The positive button goes to buying storage; the negative one runs the batch
                // action on the pad codes carried by the event.
                MessageAlertDialog(requireContext()).setMessage(tempMessage).setTitle(R.string.backup_fail_title)
                    .setPositiveButton(R.string.backup_fail_positive) { dialog, _ ->
                        onBuyStorageConfirm(dialog)

                    }.setNegativeButton(getString(R.string.backup_fail_negative)) { dialog, _ ->
                        onBatchActionConfirm(stringArray, dialog)
                    }.show()
            }


            "BACKUP_EXPANSION_SUCCESS"->{
                if (!isAdded) return
                //扩容备份成功后
                if (getHomeViewModel().selectedCvmLiveData.value == null) {
                    //若没有选择云机不做处理
                    return
                }
                // Retry the backup for the currently selected cloud VM once storage expansion
                // succeeds.
                getHomeViewModel().backupCVM(
                    BaseCVMOperRequest(
                        arrayListOf(
                            getHomeViewModel().selectedCvmLiveData.value!!.equipmentId
                        )
                    )
                )
            }

            "REFRESH_NEW_USER_UI"->{
                // Unlike the other branches, the banner update here is not gated on isAdded. It
                // relies on the activity check instead, and only the list reload below checks
                // isAdded.
                val response = UserInfoHelper.getNewUserPopup()
                if (response != null && response.showFloatBall == true) {
                    if (getActivity() != null) {
                        // The Chinese image is used when the locale is exactly "zh" or contains
                        // "zh_CN", "zh_TW" or "HK". Every other locale gets floatBallUrl.
                        Glide.with(requireActivity()).load(
                            if (requireActivity().resources.configuration.locale.toString()
                                    .equals("zh") || requireActivity().resources.configuration.locale.toString()
                                    .contains("zh_CN") || requireActivity().resources.configuration.locale.toString()
                                    .contains("zh_TW") || requireActivity().resources.configuration.locale.toString()
                                    .contains("HK")
                            ) UserInfoHelper.getNewUserPopup()?.floatBallUrlZh else UserInfoHelper.getNewUserPopup()?.floatBallUrl
                        ).into(mBinding.bannerImage)
                        // 上报新用户礼包上报
                        Reporter.fireV2(REvent.new_user_gift("showBall"))
                        ViewUtils.setVisible(mBinding.flNewUserGuild, true)
                        mBinding.bannerImage.setOnClickListener { onNewUserGiftClick(it) }
                    }
                } else {
                    // Hide the new-user entry whenever there is no popup data or showFloatBall is
                    // not true.
                    ViewUtils.setVisible(mBinding.flNewUserGuild, false)
                }
                //刷新
                mHomeCVMAdapter.notifyDataSetChanged()
                //重新拉取云机列表
                if (isAdded) {
                    getHomeViewModel().loadCVMs(
                        resetPage = true,
                        needLoader = true,
                        mBinding.keywordInput.text.toString()
                    )
                }
            }

            "BATCH_START_APP" -> {
                if (!isAdded) return
                DialogPacks.show(
                    requireContext(), "", resources.getString(R.string.batch_start_app_tip), null,
                    resources.getString(R.string.batch_dialog_button), R.color.batch_dialog_button_color
                )
            }

            "BATCH_ONE_CLICK_PROCESS" -> {
                if (!isAdded) return
                DialogPacks.show(
                    requireContext(), "", resources.getString(R.string.batch_one_click_process_tip), null,
                    resources.getString(R.string.batch_dialog_button), R.color.batch_dialog_button_color
                )
            }

            "BATCH_STOP_APP" -> {
                if (!isAdded) return
                DialogPacks.show(
                    requireContext(), "", resources.getString(R.string.batch_stop_app_tip), null,
                    resources.getString(R.string.batch_dialog_button), R.color.batch_dialog_button_color
                )
            }

            "BATCH_UNINSTALL_APP" -> {
                if (!isAdded) return
                DialogPacks.show(
                    requireContext(), "", resources.getString(R.string.batch_uninstall_app_tip), null,
                    resources.getString(R.string.batch_dialog_button), R.color.batch_dialog_button_color
                )
            }

            "BYTEDANCE_REBOOT_CVM_ACTION" -> {
                if (!isAdded) return
                val cloudVM =
                    eventMessage.extras.getParcelable<CloudVM>("BYTEDANCE_REBOOT_POD_ID_KEY")
                val isChangeIp = eventMessage.extras.getBoolean(KEY_REBOOT_CHANGE_IP)
                if (cloudVM != null) {
                    getHomeViewModel().rebootCVMs(list = arrayListOf(cloudVM), changeIp = isChangeIp)
                }
            }

            "reboot_cvm_by_restore_action" -> {
                if (!isAdded) return
                val cloudVM = eventMessage.extras.getParcelable<CloudVM>("cvm_data_extra")

                if (cloudVM != null && CvmFuncs.check(cloudVM, true)) {
                    //还原后进行云机的重启
                    getHomeViewModel().restoreSingleCVM(
                        BaseSingleCVMOperRequest(
                            arrayListOf(
                                cloudVM.equipmentId
                            )
                        )
                    ) {
                        // Refresh only this cloud VM's entry after the restore request completes
                        // its callback.
                        refreshSingleCVM(cloudVM)
                    }
                }
            }
        }
    }
}
