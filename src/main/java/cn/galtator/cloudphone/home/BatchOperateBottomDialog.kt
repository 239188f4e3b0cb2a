/*
 * Shows a bottom sheet of batch actions for the cloud phones selected in the parent HomeFragment.
 * Each tapped action goes to a confirmation dialog, a view-model call or another screen. The
 * device ids passed to newInstance are kept in the arguments. hasValidSelection compares them with
 * the fragment's current selection before the menu is bound and again before any action runs, and
 * a mismatch dismisses the sheet. onViewCreated waits on the fragment's page state and current
 * group; showBatchMenu then builds the item list, strips items by config, device traits and user
 * permissions, and binds it. Most actions re-read the selected CloudVM items from
 * homeFragment.adapterItems, filter them by status and finish by dismissing the sheet and turning
 * batch mode off.
 */
package cn.galtator.cloudphone.home

import com.blankj.utilcode.util.ActivityUtils
import com.galtator.func.CloudVmGuard
import com.galtator.user.UserManager
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.GroupManageActivity
import cn.galtator.cloudphone.batch.BatchActionActivity
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.helper.ConfigHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.changezone.ChangeRegionActivity
import cn.galtator.cloudphone.home.changezone.EquipmentIdsExtras
import cn.galtator.cloudphone.home.rom.ImageUpdateActivity
import cn.galtator.cloudphone.home.rom.UpdateInExtra
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel
import cn.galtator.cloudphone.mine.DataRestoreActivity
import cn.galtator.cloudphone.service.apiCall
import cn.galtator.cloudphone.service.vo.BaseSingleCVMOperRequest
import cn.galtator.cloudphone.service.vo.OperateBean
import cn.galtator.cloudphone.service.vo.TimingPadOnOrOffReq
import cn.galtator.cloudphone.upload.UploadActivity
import cn.galtator.cloudphone.upload.UploadExtras
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.XXPermissions
import com.tencent.bugly.crashreport.CrashReport
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.DialogHomeBatchOperateBinding
import com.galtator.utils.ex.isLimitedDevice
import com.britenia.baseview.BaseConfirmWarringDialog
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
import com.britenia.baseview.titleRes
import com.britenia.baseview.messageRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be shown as a child of HomeFragment: selection, adapter items and the view model are all
 * read through the parent fragment set in onAttach.
 */
class BatchOperateBottomDialog : VmosModalBottomSheet() {
    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException, so
     * every method that uses it has to run after attach.
     */
    internal lateinit var homeFragment: HomeFragment
    /**
     * Inflated in onCreateView; showBatchMenu writes the title, click handler and list into it, so
     * that method only works once the view exists.
     */
    private lateinit var binding: DialogHomeBatchOperateBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireParentFragment throws if the sheet was not added through a fragment's child
        // manager, and the cast fails if that parent is not a HomeFragment.
        homeFragment = requireParentFragment() as HomeFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 关闭 Bugly 开发设备模式
        CrashReport.setIsDevelopmentDevice(requireContext(), false)
        // setStyle has to run before the dialog is built in onCreateDialog, which is why it sits
        // in onCreate and not in a later callback.
        setStyle(STYLE_NORMAL, R.style.armdeviceUtil_c)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogHomeBatchOperateBinding.inflate(inflater, container, false)
        // The action text closes the sheet even before the menu is bound, so the user can leave
        // while the page is still loading.
        binding.actionText.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * The bottom sheet is configured on each start, once the dialog exists; a dialog that is not a
     * BottomSheetDialog is left unchanged.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            bottomSheetDialog.configureBottomSheet(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared by both observers below. Each observer removes any pending copy before posting,
        // so a page-state change and a group change in the same frame lead to a single check.
        val retryBind = Runnable {
            // A runnable left over from an earlier view, or one that fires after the sheet began
            // closing or its state was saved, does nothing.
            if (view !== getView() || !isDialogReady()) return@Runnable

            // READY shows the menu only once a current group exists. INVALID shows it only on a
            // fresh start with a matching selection and otherwise closes the sheet. Every other
            // state waits for the next change.
            when (homeFragment.pageState().value) {

                LoadState.READY -> if (homeViewModel.currentGroup.value != null) {
                    showBatchMenu()
                }

                // savedInstanceState == null means the sheet was not restored, so after a
                // recreation in the INVALID state the sheet is dismissed instead of being shown
                // again.
                LoadState.INVALID -> if (savedInstanceState == null && hasValidSelection()) {
                    showBatchMenu()
                } else {
                    dismissAllowingStateLoss()
                }

                else -> {}
            }
        }
        // LiveData delivers its current value on observe, so each observer posts retryBind once
        // right away and again on every later change while the view is alive.
        homeFragment.pageState().observe(viewLifecycleOwner) {
            view.removeCallbacks(retryBind)
            // Posting defers the check to the view's message queue, so it runs after the current
            // observer callback has returned rather than inside it.
            view.post(retryBind)
        }
        // A group change retriggers the same check, which is how the READY branch catches a
        // current group that arrives after the page is already ready.
        homeViewModel.currentGroup.observe(viewLifecycleOwner) {
            view.removeCallbacks(retryBind)
            view.post(retryBind)
        }
    }

    companion object {
        const val TAG = "BatchOperateBottomDialog"
        const val DEVICE_IDS_KEY = "batch.deviceIds"

        /**
         * The ids go into the arguments bundle, which the fragment manager restores after
         * recreation, so hasValidSelection can still compare against them later.
         */
        fun newInstance(ids: IntArray): BatchOperateBottomDialog =
            BatchOperateBottomDialog().apply {
                arguments = Bundle().apply {
                    putIntArray(DEVICE_IDS_KEY, ids)
                }
            }
    }

    /**
     * Read through homeFragment on every access, so it follows the parent's view model and throws
     * if used before onAttach.
     */
    internal val homeViewModel: HomeViewModel get() = homeFragment.homeViewModel

    /**
     * Each call builds a new BatchActionMenu from a freshly filtered list. Items are only removed
     * from the built list and never reordered.
     */
    private fun showBatchMenu() {
        if (!isDialogReady()) return
        if (!hasValidSelection()) {
            dismissAllowingStateLoss()
            return
        }
        // A missing common config counts as batch root being turned off.
        val batchRoot = ConfigHelper.getCommonConfig()?.batchRoot ?: false
        val itemList = buildOperateItems()
        // 未开启批量 root 时移除 root / unroot 项
        itemList.removeAll { bean -> (!batchRoot && bean.itemId == 6) || (!batchRoot && bean.itemId == 5) }
        if (!isDialogReady()) return
        // These checks scan every CloudVM in the adapter, not only the selected ones. One limited
        // device anywhere in the list drops ids 3, 4 and 7, and one device with isGrantedToMe
        // drops ids 5, 6 and 25.
        homeFragment.adapterItems.filterIsInstance<CloudVM>().apply {
            any { it.isLimitedDevice() }.takeIf { it }?.let {
                itemList.removeAll { bean -> bean.itemId == 3 || bean.itemId == 4 || bean.itemId == 7 }
            }
            any { it.isGrantedToMe }.takeIf { it }?.let {
                itemList.removeAll { bean -> bean.itemId == 6 || bean.itemId == 5 || bean.itemId == 25 }
            }
        }
        // Each missing user permission drops the matching item id. For example, without
        // cloud_phone_upgrade_config the item with id 2 is not offered.
        if (!UserManager.hasPermission("cloud_phone_upgrade_config")) {
            itemList.removeAll { bean -> bean.itemId == 2 }
        }
        if (!UserManager.hasPermission("cloud_disk_manage")) {
            itemList.removeAll { bean -> bean.itemId == 8 }
        }
        if (!UserManager.hasPermission("cloud_disk_manage")) {
            itemList.removeAll { bean -> bean.itemId == 8 }
        }
        if (!UserManager.hasPermission("cloud_phone_modify_os")) {
            itemList.removeAll { bean -> bean.itemId == 14 }
        }
        if (!UserManager.hasPermission("cloud_phone_new_device")) {
            itemList.removeAll { bean -> bean.itemId == 15 }
        }
        if (!UserManager.hasPermission("cloud_phone_batch_change_region")) {
            itemList.removeAll { bean -> bean.itemId == 21 }
        }
        if (!UserManager.hasPermission("proxy_ip_edit")) {
            itemList.removeAll { bean -> bean.itemId == 13 }
        }

        // The title counts the selected CloudVM items at bind time. For example, three selected
        // devices format R.string.home_selected_count with "3".
        binding.titleText.text = getString(
            R.string.home_selected_count,
            homeFragment.adapterItems.filterIsInstance<CloudVM>().count { it.isSelected }.toString()
        )
        binding.actionText.setOnClickListener { dismiss() }
        // Taps go to handleMenuItem, which checks the selection again before doing anything.
        BatchActionMenu(itemList) { handleMenuItem(it) }.attachTo(binding.recyclerView)
    }

    /**
     * Dispatches on OperateBean.itemId, and ids with no branch do nothing. The selection check
     * runs first, so a selection changed while the menu was open closes the sheet instead of
     * acting on different devices. Many branches send a fireV2 click event before the action and a
     * fire event after it; ids 24 and 25 send only the fireV2 event.
     */
    fun handleMenuItem(item: OperateBean) {
        if (!hasValidSelection()) {
            dismissAllowingStateLoss()
            return
        }
        // Readiness is checked after the selection. A mismatched selection therefore still
        // dismisses, allowing state loss, even when the state is already saved.
        if (!isDialogReady()) return
        when (item.itemId) {
            1 -> {
                Reporter.fireV2(
                    REvent.phone_action_click("reboot", "batch")
                )
                // The fire event is sent once this call returns. For actions that only open a
                // confirmation dialog, the tap is recorded even if the user then cancels.
                rebootSelected()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("REBOOT"))
            }

            2 -> {
                // 重置
                Reporter.fireV2(
                    REvent.phone_action_click("reset", "batch")
                )
                resetSelected()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("RESET"))
            }

            3 -> {
                if (isDialogReady()) {
                    bootSelected()
                    Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("BOOT"))
                }
            }

            4 -> {
                shutdownSelected()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("SHUTDOWN"))
            }

            5 -> {
                // root
                rootSelected()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("ROOT"))
            }

            6 -> {
                // unroot
                unrootSelected()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("UNROOT"))
            }

            7 -> {
                deleteSelected()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("DELETE"))
            }

            8 -> {
                // 安装应用
                Reporter.fireV2(
                    REvent.phone_action_click("installApp", "batch")
                )
                uploadApp()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("UPLOAD"))
            }

            9 -> {
                // 同步
                syncSelected()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("SYNC"))
            }

            10 -> {
                // 开机
                Reporter.fireV2(
                    REvent.phone_action_click("start", "batch")
                )
                // The menu id is passed on unchanged as the batch type, here 10; ids 11, 12, 19
                // and 20 follow the same path with their own number.
                startBatchAction(10)
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("START"))
            }

            11 -> {
                // 关机
                Reporter.fireV2(
                    REvent.phone_action_click("stop", "batch")
                )
                startBatchAction(11)
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("STOP"))
            }

            12 -> {
                // 一键卸载
                Reporter.fireV2(
                    REvent.phone_action_click("uninstall", "batch")
                )
                startBatchAction(12)
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("UNINSTALL"))
            }

            13 -> {
                // 切换代理
                Reporter.fireV2(
                    REvent.phone_action_click("changeProxy", "batch")
                )
                changeIp()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("CHANGE_IP"))
            }

            14 -> {
                // 升级系统镜像
                Reporter.fireV2(
                    REvent.phone_action_click("upgradeRomImage", "batch")
                )
                upgradeImage()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("SYS_VERSION"))
            }

            15 -> {
                // 一键新机
                Reporter.fireV2(
                    REvent.phone_action_click("oneClickNewPhone", "batch")
                )
                newDevice()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("NEW_DEVICE"))
            }

            16 -> {
                // 云备份
                Reporter.fireV2(
                    REvent.phone_action_click("cloudBackUp", "batch")
                )
                cloudBackUp()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("CLOUD_BACK_UP"))
            }

            17 -> {
                // 备份还原
                dataRestoreSelected()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("DATA_RESTORE"))
            }

            18 -> {
                // 更改语言时区
                Reporter.fireV2(
                    REvent.phone_action_click("changeLangTimeZone", "batch")
                )
                changeLanguage()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("CHANGE_LANGUAGE"))
            }

            19 -> {
                // 授权root
                Reporter.fireV2(
                    REvent.phone_action_click("root", "batch")
                )
                startBatchAction(19)
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("BATCH_ROOT"))
            }

            20 -> {
                // 批量取消授权root
                Reporter.fireV2(
                    REvent.phone_action_click("cancel_root", "batch")
                )
                startBatchAction(20)
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("CANCEL_ROOT"))
            }

            21 -> {
                // 更改地区
                Reporter.fireV2(
                    REvent.phone_action_click("changeRegion", "batch")
                )
                changeRegion()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("CANCEL_REGION"))
            }

            22 -> {
                // 修改分辨率
                Reporter.fireV2(
                    REvent.phone_action_click("changeResolution", "batch")
                )
                changeResolution()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("CHANGE_RESOLUTION"))
            }

            23 -> {
                // 机型建号
                Reporter.fireV2(
                    REvent.phone_action_click("cloudClone", "batch")
                )
                cloudClone()
                Reporter.fire(REvent.ON_CLICK_HOME_BATCH_OP("CLOUD_CLONE"))
            }

            24 -> {
                // 进程保活
                Reporter.fireV2(
                    REvent.phone_action_click("process_keep_alive", "batch")
                )
                processKeepAlive()
            }

            25 -> {
                // 批量授权
                Reporter.fireV2(
                    REvent.phone_action_click("grant_permission", "batch")
                )
                grantPermission()
            }
        }
    }

    // 改语言
    fun changeLanguage() {
        // Sends the padCodes of every selected device regardless of status, then closes the sheet
        // and leaves batch mode.
        if (!isDialogReady()) return
        val list = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
        // Every selected device must carry a padCode; !! throws NullPointerException otherwise.
        val padCodes = ArrayList(list.map { it.padCode!! })
        if (getContext() != null) {
            ChangeLanguageActivity.start(requireContext(), padCodes)
        }
        dismiss()
        homeFragment.setBatchMode(false)
    }

    // 批量修改地区
    fun changeRegion() {
        // Unlike changeLanguage, this sends equipmentId values as strings wrapped in
        // EquipmentIdsExtras; for example, ids 12 and 40 become "12" and "40".
        if (!isDialogReady()) return
        Reporter.fireV2(
            REvent.batch_management("batch_region_change")
        )
        val list = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
        val equipmentIds = ArrayList(list.map { it.equipmentId.toString() })
        if (getContext() != null) {

            ChangeRegionActivity.start(
                requireActivity(),
                EquipmentIdsExtras(equipmentIds)
            )
        }
        dismiss()
        homeFragment.setBatchMode(false)
    }

    //切换代理
    fun changeIp() {
        if (!isDialogReady()) return
        // Only selected devices that canRenderStream are sent. If none qualify, the A9 toast is
        // shown and the sheet stays open with batch mode unchanged.
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected && it.canRenderStream() }
        if (canOperateVm.isEmpty()) {
            ToastUtils.showShort(getString(R.string.A9))
            return
        }
        val padCodeArrayList = ArrayList(canOperateVm.map { it.padCode })
        //批量操作用逗号分隔padCode
        val padCodeStr = padCodeArrayList.joinToString(",")
        if (getActivity() != null) {
            // ChangeIpActivity gets the single joined string, for example "AC1,AC2" for two
            // devices. This path neither dismisses the sheet nor leaves batch mode.
            ChangeIpActivity.start(
                requireActivity(),
                padCodeStr
            )
        }
    }


    fun changeResolution() {
        if (!isDialogReady()) return
        // Both lists are built from the same single R.string.bo entry, so the chooser offers one
        // row.
        val resolutionKeys = mutableListOf(
            getContext()?.resources?.getString(R.string.bo) ?: ""
        )
        val resolutionNames = mutableListOf(
            getContext()?.resources?.getString(R.string.bo) ?: ""
        )
        // Runs in the HomeFragment view's lifecycle scope, so it is cancelled if that view is
        // destroyed. Readiness is checked again inside the coroutine before requireContext is
        // used.
        homeFragment.viewLifecycleOwner.lifecycleScope.launch {
            if (!isDialogReady()) return@launch
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.i3)
                .setSingleChoiceItems(resolutionNames.toTypedArray(), resolutionKeys.indexOf("")) { dialog, which ->
                    val canRenderVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
                        .filter { it.isSelected && it.canRenderStream() }
                    //过滤需要renderStream的设备列表
                    if (canRenderVm.isEmpty()) {
                        dialog.dismiss()
                        ToastUtils.showShort(getString(R.string.A9))
                        return@setSingleChoiceItems
                    }
                    // The size and density options are loaded, then the resolution dialog sends the choice.
                    dialog.dismiss()
                    // LoadResolutionOptions is started with empty option lists in the HomeFragment
                    // view scope, which ties it to that view rather than to this sheet.
                    homeFragment.viewLifecycleOwner.lifecycleScope.launch {
                        LoadResolutionOptions(this@BatchOperateBottomDialog, mutableListOf(), mutableListOf()).run()
                    }
                }
                .setCancelable(true).show()
        }

    }

    /**
     * 批量一键备份已选设备
     */
    fun cloudBackUp() {
        if (!isDialogReady()) return
        Reporter.fireV2(
            REvent.batch_management("batch_cloud_backup")
        )
        // Only the selection is filtered here; supplierType is checked below.
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
        if (canOperateVm.isNotEmpty()) {
            // Every selected device must have supplierType 5, and a null supplierType also fails.
            // Example: types 5 and 5 open CloudBackUpActivity with both equipment ids, while 5 and
            // 3 only show the R.string.l toast. In every case the sheet is then dismissed and
            // batch mode ends.
            if (canOperateVm.any { it.supplierType?.toInt() != 5 }) {
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.l),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val equipmentIdArray = ArrayList(canOperateVm.map { it.equipmentId.toString() })
                if (getContext() != null) {
                    CloudBackUpActivity.start(
                        requireActivity(),
                        EquipmentIdsExtras(equipmentIdArray)
                    )
                }
            }

        } else {
            // With nothing selected the activity still opens, with an empty id list.
            val equipmentIdArray = ArrayList(canOperateVm.map { it.equipmentId.toString() })
            if (getContext() != null) {
                CloudBackUpActivity.start(
                    requireActivity(),
                    EquipmentIdsExtras(equipmentIdArray)
                )
            }
        }
        dismiss()
        homeFragment.setBatchMode(false)
    }

    /**
     * 批量机型建号
     */
    fun cloudClone() {
        if (!isDialogReady()) return
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
        // Uses the same supplierType 5 rule as cloudBackUp. Here a failing selection returns early
        // after closing the sheet and leaving batch mode. An empty selection skips the check and
        // opens CloudCloneActivity with no ids.
        if (canOperateVm.isNotEmpty()) {
            if (canOperateVm.any { it.supplierType?.toInt() != 5 }) {
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.l),
                    Toast.LENGTH_SHORT
                ).show()
                dismiss()
                homeFragment.setBatchMode(false)
                return
            }
        }
        val equipmentIdArray = ArrayList(canOperateVm.map { it.equipmentId.toString() })
        if (getContext() != null) {
            CloudCloneActivity.start(
                requireActivity(),
                EquipmentIdsExtras(equipmentIdArray)
            )
        }
        dismiss()
        homeFragment.setBatchMode(false)
    }

    /**
     * 批量授权
     */
    fun grantPermission() {
        if (!isDialogReady()) return
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }

        if (canOperateVm.isNotEmpty()) {
            // Every selected device needs a non-null authorizedUserId. One missing id shows the cu
            // toast and returns with the sheet still open. An empty selection skips this check.
            val canGrant = canOperateVm.all { it.authorizedUserId != null }
            if (!canGrant) {
                getContext()?.let {
                    ToastUtils.showShort(it.resources.getString(R.string.cu))
                }
                return
            }
        }

        val equipmentIdArray = ArrayList(canOperateVm.map { it.equipmentId.toString() })

        // The start hops to IO and straight back to Main, so isAdded and the context are checked
        // again in case the sheet was removed in between. The coroutine uses this sheet's
        // lifecycleScope and is cancelled if the sheet is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                if (!isAdded || getContext() == null) {
                    return@withContext
                }
                GrantPermissionActivity.start(requireContext(), equipmentIdArray)
                dismiss()
                homeFragment.setBatchMode(false)
            }
        }
    }

    fun syncCvmEquipment(cvmList: List<CloudVM>) {
        if (!isDialogReady()) return
        // The ids are gathered only to decide whether the toast is shown; an empty list shows
        // nothing.
        val equipmentIds = ArrayList<Int>()
        for (vm in cvmList) {
            equipmentIds.add(vm.equipmentId)
        }
        // The service has no stream-sync call yet; nothing is sent for these devices.
        if (equipmentIds.isNotEmpty()) ToastUtils.showShort(getString(R.string.home_op_unavailable))
    }

    /**
     * 启动批量操作页面的通用方法
     * @param type 操作类型
     */
    fun startBatchAction(type: Int) {
        // Only selected devices that canRenderStream reach BatchActionActivity, as an ArrayList
        // together with the type. If none qualify, the A9 toast is shown and the sheet stays open.
        if (!isDialogReady()) return
        val availableDevices = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected && it.canRenderStream() }

        if (availableDevices.isEmpty()) {
            ToastUtils.showShort(getString(R.string.A9))
            return
        }

        // 传递 CloudVM 列表到 BatchActionActivity
        val deviceList = ArrayList(availableDevices)
        BatchActionActivity.start(requireContext(), type, deviceList)
        dismiss()
        homeFragment.setBatchMode(false)
    }

    fun showTimingChooser(canOperateVm: List<CloudVM>) {
        if (!isDialogReady()) return
        // Devices without a padCode are silently dropped from both requests below.
        val padCodeList = canOperateVm.mapNotNull { it.padCode }
        // Scheduled power-on, or a timed shutdown, of the picked devices.
        val choose = { isTimingOpenEnabled: Boolean ->
            if (isTimingOpenEnabled) {
                // The positive button sends timingPadOnOrOff with cmd 1 and enableOnline true for
                // the padCodes.
                homeViewModel.timingPadOnOrOff(
                    TimingPadOnOrOffReq(
                        padCodeList,
                        null,
                        cmd = 1,
                        enableOnline = true,
                    )
                )
            } else {
                // The negative button sends operateTimingPad with only the padCode list filled;
                // every other field is null.
                homeViewModel.operateTimingPad(
                    null,
                    TimingPadOnOrOffReq(
                        padCodeList,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                )
            }
            dismiss()
            homeFragment.setBatchMode(false)
        }
        // Each button closes this alert first and then calls choose. choose sends the request
        // through homeViewModel, then dismisses the sheet and leaves batch mode.
        MessageAlertDialog(requireContext())
            .setMessage(getString(R.string.home_timing_choose))
            .setNegativeButton(getString(R.string.home_timing_off)) { dialog, _ ->
                dialog.dismiss()
                choose(false)
            }
            .setPositiveButton(getString(R.string.home_timing_on)) { dialog, _ ->
                dialog.dismiss()
                choose(true)
            }
            .show()
    }

    /**
     * 同步操作，至少需要选中两台设备
     */
    fun syncSelected() {
        // At least two selected devices are required; with one or none, the bz toast is shown.
        // With two or more the fragment enters select mode. The sheet closes in both cases, and
        // batch mode is not reset here.
        if (!isDialogReady()) return
        val selected = ArrayList(
            homeFragment.adapterItems.filterIsInstance<CloudVM>()
                .filter { it.isSelected }
        )
        if (selected.size <= 1) {
            ToastUtils.showShort(resources.getString(R.string.bz))
        } else {
            homeFragment.setSelectMode(true)
        }
        dismiss()
    }

    /**
     * 批量进程保活设置
     */
    fun processKeepAlive() {
        if (!isDialogReady()) return
        // Despite the variable name, the list holds each selected device's padCode converted to a
        // string.
        val equipmentIdArray = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
            .map { it.padCode.toString() }

        if (getContext() != null) {
            ProcessKeepAliveActivity.start(
                requireActivity(),
                ArrayList(equipmentIdArray)
            )
        }

        dismiss()
        homeFragment.setBatchMode(false)
    }

    /**
     * 批量备份
     */
    fun backUpSelected() {
        // Passes the padCodes of all selected devices to BackUpActivity; as in changeLanguage,
        // each one must be non-null.
        if (!isDialogReady()) return
        val selected = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
        val padCodeList = ArrayList(selected.map { it.padCode!! })
        getContext()?.let {
            BackUpActivity.start(it, padCodeList)
        }
        dismiss()
        homeFragment.setBatchMode(false)
    }

    /**
     * 批量升级系统镜像
     */
    fun upgradeImage() {
        // The Intent is built by hand. UpdateInExtra, with a null first field and the selected
        // padCodes, goes under the "_extra_" key.
        if (!isDialogReady()) return
        val selected = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
        val ctx = getContext()
        if (ctx != null) {
            val padCodeList = ArrayList(selected.map { it.padCode!! })
            val extra = UpdateInExtra(null, padCodeList)
            val intent = Intent(ctx, ImageUpdateActivity::class.java)
            intent.putExtra("_extra_", extra)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; without it Android throws.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }
        dismiss()
        homeFragment.setBatchMode(false)
    }

    /**
     * 安装apk
     */
    fun uploadApp() {
        if (!isDialogReady()) return
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected && it.canRenderStream() }
        if (canOperateVm.isEmpty()) {
            ToastUtils.showShort(getString(R.string.A9))
            return
        }
        // The permission callback captures this list, so the devices uploaded to are those that
        // qualified when the item was tapped.
        val selectedVms = ArrayList(canOperateVm)
        //没有存储权限时先显示说明弹窗，再申请权限
        if (!XXPermissions.isGranted(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            showPermissionExplanationDialog(
                requireContext(),
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            ) {
                // If the request is not fully granted, nothing happens and the sheet stays open.
                // The UploadActivity start, dismiss and batch-mode reset run only when allGranted
                // is true.
                XXPermissions.with(this)
                    .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    .request { permissions, allGranted ->
                        if (allGranted) {
                            Log.d(TAG, "doOperateBatchUpload: List1 = ${selectedVms.size}")
                            UploadActivity.start(
                                requireContext(), UploadExtras(cvmList = ArrayList(selectedVms))
                            )
                            dismiss()
                            homeFragment.setBatchMode(false)
                        }
                    }
            }
        } else {
            Log.d(TAG, "doOperateBatchUpload: List2 = ${selectedVms.size}")
            UploadActivity.start(
                requireContext(), UploadExtras(cvmList = ArrayList(selectedVms))
            )
            dismiss()
            homeFragment.setBatchMode(false)
        }

    }

    /**
     * Only the positive button runs the callback; the negative one just closes the alert, so
     * cancelling never starts a permission request.
     */
    private fun showPermissionExplanationDialog(
        context: Context, permission: String, onPositiveButtonClick: () -> Unit
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(resources.getString(R.string.cn))

        builder.setMessage(R.string.Do)

        builder.setPositiveButton(resources.getString(R.string.G6)) { _, _ ->
            onPositiveButtonClick()
        }

        builder.setNegativeButton(resources.getString(R.string.z1)) { dialog, _ ->
            dialog.dismiss()
        }

        builder.create().show()
    }

    /**
     * 批量删除
     */
    fun deleteSelected() {
        // A device qualifies when it is selected, its cvmStatus is neither 103 nor 102, and its
        // status is 1 or 2. Example: status 2 with cvmStatus 100 qualifies; status 3, or cvmStatus
        // 102, does not.
        if (!isDialogReady()) return
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>().filter {
            it.isSelected && it.cvmStatus != 103 && it.cvmStatus != 102 && (it.status == 2 || it.status == 1)
        }
        if (canOperateVm.isEmpty()) {
            ToastUtils.showShort(getString(R.string.A9))
            return
        }
        // Nothing is deleted until the positive button is pressed. The request carries the
        // qualifying padCodes, with nulls skipped, and no other field, taken from the list
        // captured when the dialog opened.
        BaseConfirmWarringDialog(requireContext()).titleRes(R.string.b9)
            .messageRes(R.string.a9)
            .negativeButton(R.string.Y4, null)
            .positiveButton(R.string.T8) { it, _ ->
                homeViewModel.batchDeletePadV1(
                    TimingPadOnOrOffReq(
                        canOperateVm.mapNotNull { it.padCode },
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                )
                it.dismissDialog()
                dismiss()
                homeFragment.setBatchMode(false)
            }.showDialog()
    }

    /**
     * Qualifying devices need a non-blank padCode and must pass CloudVmGuard.checkStart(it,
     * false). When none qualify, showBatchRestartUnavailable receives the whole selection.
     */
    fun rebootSelected() {
        if (!isDialogReady()) return
        val allSelected = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
        val canOperateVm = allSelected
            .filter { it.padCode.isNullOrBlank().not() && CloudVmGuard.checkStart(it, false) }
        if (canOperateVm.isEmpty()) {
            showBatchRestartUnavailable(allSelected)
            return
        }

        MessageAlertDialog(requireContext())
            .setTitleText(getString(R.string.K5))
            .setMessage(getString(R.string.jB, canOperateVm.size))
            .setNegativeButton(R.string.Y4, null)
            .setPositiveButton(R.string.button_confirm) { _, view ->
                view.isEnabled = false
                // The confirm button is disabled first so that a second tap cannot send the reboot
                // twice; it stays disabled when the checks below abort.
                if (!isDialogReady()) return@setPositiveButton
                val allSelected = homeFragment.adapterItems.filterIsInstance<CloudVM>()
                val latestCanOperate = allSelected
                    .filter {
                        it.isSelected &&
                                !it.padCode.isNullOrBlank() &&
                                CloudVmGuard.checkStart(it, false)
                    }
                // The qualifying set is recomputed at confirm time and compared by equipmentId
                // with the snapshot taken when the dialog opened. Example: with a snapshot of {4,
                // 9}, if device 9 stopped qualifying or device 11 was added, the sets differ, the
                // A9 toast is shown and nothing is rebooted.
                val latestIds = latestCanOperate.map { it.equipmentId }.toSet()
                val snapshotIds = canOperateVm.map { it.equipmentId }.toSet()
                if (latestIds != snapshotIds) {
                    ToastUtils.showShort(getString(R.string.A9))
                    return@setPositiveButton
                }
                // The report uses the view model's single selected device, which may be null, not
                // the batch list.
                Reporter.fire(
                    REvent.ON_CLICK_HOME_ITEM_OP(
                        homeViewModel.selectedCloudVm.value?.padCode, "reboot"
                    )
                )
                // After the check, the steps run in this order: reboot the fresh list, close the
                // sheet, send cleanDevice for the same equipment ids, then leave batch mode.
                homeViewModel.rebootCVMs(latestCanOperate, false)
                dismiss()
                homeViewModel.cleanDevice(
                    BaseSingleCVMOperRequest(latestCanOperate.map { it.equipmentId }.toMutableList()), null
                )
                homeFragment.setBatchMode(false)
            }
            .show()
    }

    /**
     * Only devices that pass CloudVmGuard.checkStart(it, false) are reset. Unlike reboot, nothing
     * is rechecked at confirm time, so resetCVMs receives the list captured when the dialog
     * opened.
     */
    fun resetSelected() {
        if (!isDialogReady()) return
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
            .filter {
                CloudVmGuard.checkStart(it, false)
            }
        if (canOperateVm.isEmpty()) {
            ToastUtils.showShort(getString(R.string.A9))
            return
        }
        val messageDialog = MessageAlertDialog(requireContext())
        messageDialog
            .title(getString(R.string.et))
            .message(
                getString(R.string.gt)
            )
            .negativeButtonText(resources.getString(R.string.Y4)) { compatDialog, _ ->
                compatDialog.dismissDialog()
            }
            .positiveButton(R.string.R5) { compatDialog, _ ->
                homeViewModel.resetCVMs(canOperateVm.toMutableList())
                compatDialog.dismissDialog()
                dismiss()
                homeFragment.setBatchMode(false)
            }
        // The background is set on the dialog's root view before showDialog; when rootView()
        // returns null, the default background stays.
        messageDialog.rootView()?.setBackgroundResource(R.drawable.Jb)
        messageDialog.showDialog()
    }

    /**
     * Filters with CloudVmGuard.checkAction(it, false, false) and hands a copy of the result to
     * showRootPermissionDialog with "ROOT". unrootSelected below follows the same steps with
     * "UNROOT".
     */
    fun rootSelected() {
        if (!isDialogReady()) return
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
            .filter { CloudVmGuard.checkAction(it, false, false) }
        if (canOperateVm.isEmpty()) {
            ToastUtils.showShort(getString(R.string.A9))
            return
        }
        showRootPermissionDialog(ArrayList(canOperateVm), "ROOT")
    }

    fun unrootSelected() {
        if (!isDialogReady()) return
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
            .filter { CloudVmGuard.checkAction(it, false, false) }
        if (canOperateVm.isEmpty()) {
            ToastUtils.showShort(getString(R.string.A9))
            return
        }
        showRootPermissionDialog(ArrayList(canOperateVm), "UNROOT")
    }

    fun bootSelected() {
        if (!isDialogReady()) return
        // Requires status 2, a cvmStatus other than 103, and CloudVmGuard.checkAction(it, true, false).
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected && it.status == 2 && it.cvmStatus != 103 }
            .filter { CloudVmGuard.checkAction(it, true, false) }
        if (canOperateVm.isEmpty()) {
            ToastUtils.showShort(getString(R.string.A9))
            return
        }
        // Qualifying devices go to showRootAlert, which asks for confirmation before it opens the
        // timing dialog.
        showRootAlert(canOperateVm)
    }

    fun shutdownSelected() {
        if (!isDialogReady()) return
        // Selected devices qualify with status 1 or 3 and a cvmStatus other than 103 and 102. They
        // go to showTimingChooser rather than straight to a shutdown request.
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>().filter {
            it.isSelected && (it.status == 1 || it.status == 3) && it.cvmStatus != 103 && it.cvmStatus != 102
        }
        if (canOperateVm.isEmpty()) {
            ToastUtils.showShort(getString(R.string.A9))
            return
        }
        showTimingChooser(canOperateVm.toMutableList())
    }

    /**
     * 定时设备开关机页面
     */
    fun showTimingDevice(mCurShowCVM: List<CloudVM>) {
        // Shown through childFragmentManager, so TimingDeviceBottomDialog is a child of this sheet
        // and is removed along with it.
        if (isAdded) {
            Reporter.fireV2(
                REvent.phone_action_click(
                    "TimingDeviceBottomDialog",
                    "menu"
                )
            )
            TimingDeviceBottomDialog.newInstance(mCurShowCVM).show(
                this@BatchOperateBottomDialog.childFragmentManager, "TimingDeviceBottomDialog"
            )
        }
    }

    /**
     * Devices with a null or empty padCode are left out, so the list sent can be shorter than
     * cloudVMList. Any rootPermission other than "ROOT" selects the a4 and c4 texts, and the
     * string itself is passed unchanged to batchRoot.
     */
    fun showRootPermissionDialog(cloudVMList: ArrayList<CloudVM>, rootPermission: String) {
        if (!isDialogReady()) return
        val equipmentIds = ArrayList<String>()
        cloudVMList.forEach { vm ->
            if (!vm.padCode.isNullOrEmpty()) {
                equipmentIds.add(vm.padCode!!)
            }
        }
        val title = getString(if (rootPermission == "ROOT") R.string.yt else R.string.a4)
        val message = getString(if (rootPermission == "ROOT") R.string.M else R.string.c4)
        MessageAlertDialog(requireContext())
            .title(title)
            .message(message)
            .negativeButton(R.string.Y4) { compatDialog, _ ->
                compatDialog.dismissDialog()
            }
            .positiveButton(R.string.b5) { compatDialog, _ ->
                homeViewModel.batchRoot(equipmentIds, rootPermission)
                compatDialog.dismissDialog()
                dismiss()
                homeFragment.setBatchMode(false)
            }
            .showDialog()
    }

    // 批量备份还原
    fun dataRestoreSelected() {
        if (!isDialogReady()) return
        // 获取已选择的云机列表
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
        // No status filter applies here, and every selected device must have a non-null padCode.
        val padCodeList = ArrayList(canOperateVm.map { it.padCode!! })

        // 将已选择云机的 padCode 列表传递给数据恢复界面
        getContext()?.let {
            DataRestoreActivity.start(it, padCodeList)
        }
        dismiss()
        homeFragment.setBatchMode(false)
    }

    // 新机
    fun newDevice() {
        // The padCode list is built, but this call only reports the event and shows the
        // home_op_unavailable toast. The sheet stays open and batch mode is unchanged.
        if (!isDialogReady()) return
        val canOperateVm = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
            .map { it.padCode!! }
        //批量
        val equipmentIdArray = ArrayList(canOperateVm)

        Reporter.fireV2(
            REvent.batch_management("batch_new_device")
        )
        // The service has no new-device (one-click replacement) config call yet.
        ToastUtils.showShort(getString(R.string.home_op_unavailable))
    }

    // 已选设备须与打开弹窗时传入的设备一致
    fun hasValidSelection(): Boolean {
        // Duplicate ids collapse in the sets. Example: arguments [3, 7] match a selection of 3 and
        // 7, while also selecting 9, or dropping 7, returns false. Missing or empty arguments
        // always return false, so a sheet created without ids dismisses instead of binding its
        // menu.
        val expectedIds = arguments?.getIntArray(DEVICE_IDS_KEY)?.toSet().orEmpty()
        val selectedIds = homeFragment.adapterItems.filterIsInstance<CloudVM>()
            .filter { it.isSelected }
            .map { it.equipmentId }
            .toSet()
        return expectedIds.isNotEmpty() && selectedIds == expectedIds
    }

    fun buildOperateItems(): MutableList<OperateBean> {
        // Returns an empty list when the fragment is not ready, because reading resources from a
        // detached fragment would throw.
        if (!isDialogReady()) return arrayListOf()
        // The order of the adds below is the order the items appear in. Each third argument is the
        // id that handleMenuItem switches on and that showBatchMenu filters by.
        val listBean: ArrayList<OperateBean> = arrayListOf()

        //重启
        listBean.add(OperateBean(resources.getString(R.string.K5), R.drawable.v5, 1))
        //重置
        listBean.add(OperateBean(resources.getString(R.string.Q5), R.drawable.x5, 2))
        //开机
        listBean.add(OperateBean(resources.getString(R.string.X4), R.drawable.a3, 3))
        //关机
        listBean.add(OperateBean(resources.getString(R.string.X5), R.drawable.b3, 4))
        //删除云机
        listBean.add(OperateBean(resources.getString(R.string.vf), R.drawable.d1, 7))
        //安装应用
        listBean.add(OperateBean(resources.getString(R.string.f6), R.drawable.A5, 8))
        //代理IP
        listBean.add(OperateBean(resources.getString(R.string.Z4), R.drawable.Y7, 13))
        //同步
        listBean.add(OperateBean(resources.getString(R.string.b6), R.drawable.h1, 9))
        //批量开机
        listBean.add(OperateBean(resources.getString(R.string.Y5), R.drawable.f1, 10))
        //批量关机
        listBean.add(OperateBean(resources.getString(R.string.a6), R.drawable.g1, 11))
        //一键卸载
        listBean.add(OperateBean(resources.getString(R.string.c6), R.drawable.i1, 12))
        // 授权root
        listBean.add(OperateBean(resources.getString(R.string.pw), R.drawable.yd, 19))
        // 取消授权root
        listBean.add(OperateBean(resources.getString(R.string.Z3), R.drawable.j0, 20))
        // 升级系统镜像
        listBean.add(OperateBean(resources.getString(R.string.Bz), R.drawable.Z4, 14))
        // 一键新机
        listBean.add(OperateBean(resources.getString(R.string.ql), R.drawable.s5, 15))
        // 更改语言时区
        listBean.add(OperateBean(resources.getString(R.string.m2), R.drawable.I1, 18))
        // 更改地区
        listBean.add(OperateBean(resources.getString(R.string.s2), R.drawable.J1, 21))
        // 修改分辨率
        listBean.add(OperateBean(resources.getString(R.string.i3), R.drawable.K1, 22))
        //云备份
        listBean.add(OperateBean(resources.getString(R.string.d4), R.drawable.s6, 16))
        //机型建号
        listBean.add(OperateBean(resources.getString(R.string.f4), R.drawable.t6, 23))
        // 进程保活
        listBean.add(OperateBean(resources.getString(R.string.ip), R.drawable.u6, 24))
        // 授权
        listBean.add(OperateBean(resources.getString(R.string.me), R.drawable.f6, 25))

        return listBean
    }

    fun showRootAlert(canOperateVm: List<CloudVM>) {
        if (!isDialogReady()) return
        // The alert is built on ActivityUtils.getTopActivity() rather than on this sheet's
        // context.
        val activity = ActivityUtils.getTopActivity()
        // Confirming finishes GroupManageActivity through ActivityUtils, opens the timing dialog
        // for the given devices, then closes this alert. The sheet itself stays open.
        MessageAlertDialog(activity)
            .title(getString(R.string.G))
            .message(getString(R.string.H))
            .negativeButton(R.string.Y4) { dialog, _ ->
                dialog.dismissDialog()
            }
            .positiveButton(R.string.b5) { dialog, _ ->
                ActivityUtils.finishActivity(
                    GroupManageActivity::class.java
                )
                showTimingDevice(canOperateVm.toMutableList())
                dialog.dismissDialog()
            }.showDialog()
    }

    fun dismissAndRefresh() {
        // dismissAllowingStateLoss does not throw when called after the state was saved.
        dismissAllowingStateLoss()
        homeFragment.setBatchMode(false)
    }

    /**
     * Gate used before most UI work: the fragment must be attached, not being removed and not past
     * onSaveInstanceState. A plain dismiss() commits a fragment transaction, which would throw
     * IllegalStateException after the state is saved.
     */
    fun isDialogReady(): Boolean =
        isAdded && !isDetached && !isRemoving && !isStateSaved && context != null && activity != null
}
