/*
 * Shows a paged list of cloud backups and lets the user rename, delete or restore each one through
 * a per-item menu, dialogs and network requests. Clicking an item's more button stores
 * `selectedPosition`, and the same position is later read when the device-picker activity returns
 * its result. The restore path runs in this order: `openGroupManage` launches the picker,
 * `activityLauncher` hands the chosen devices to `onVmSelectionResult`, an optional warning dialog
 * is shown, and then `startOperation` sends the requests. `currentPage` starts at 1 in
 * `onViewCreated` and advances with each load-more.
 */
package cn.galtator.cloudphone.cloudspace

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.activity.GroupManageActivity
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.adapter.CloudBackupListAdapter
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ServiceLocator
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BackupRecoverHistoryResponse
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BootRequest
import cn.galtator.cloudphone.service.vo.DeleteBackUpRequest
import cn.galtator.cloudphone.service.vo.RecoveryRequest
import cn.galtator.cloudphone.service.vo.UpdateBackupFileRequest
import com.blankj.utilcode.util.ToastUtils
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.ability.utils.ActivityStackManager
import com.britenia.ability.utils.ResUtils
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.BaseConfirmWarringDialog
import com.britenia.baseview.FragmentContainerActivity
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.SingleLineInputDialog
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.FragmentCloudDataBinding
import com.galtator.utils.ex.createGroupManageIntent
import com.galtator.utils.ex.registerGroupManageResult
import com.galtator.utils.function.OnSafeClickListener
import com.galtator.utils.popBackOrFinish
import com.galtator.utils.text.SpanTextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 云空间备份恢复页面
 */
class CloudDateFragment : BaseCompatFragment<FragmentCloudDataBinding>(), OnSafeClickListener {
    companion object {
        const val TAG = "CloudDateFragment"

        const val STATE_INITIAL = 0

        const val STATE_LOADING = 1

        const val STATE_LOADED = 2
    }

    /**
     * 当前操作的列表项位置
     */
    private var selectedPosition = 0

    /**
     * 云备份列表数据适配器
     */
    private val adapter = CloudBackupListAdapter()

    /**
     * 当前页码
     */
    private var currentPage = 1

    /**
     * 选择要恢复的云机后的回调
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerGroupManageResult { _, cloudVMList ->
        onVmSelectionResult(cloudVMList)
    }

    /**
     * Inflates without attaching to the container, since the fragment framework adds the returned
     * root view itself.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCloudDataBinding {
        return FragmentCloudDataBinding.inflate(inflater, container, false)
    }

    /**
     * Wires the title bar, history link, list, item menu and paging, then requests the first page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.titleBar.setBackClickListener { popBackOrFinish() }
        mBinding.tvHistory.setOnClickListener(this)
        mBinding.rvBackup.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)// 设置RecyclerView的布局管理器，这里使用的是线性布局
        mBinding.rvBackup.adapter = adapter// 为RecyclerView设置适配器
        // Only child views whose ids are registered here reach the item child click listener, so
        // the more icon needs this call before `onItemChildClick` can fire.
        adapter.addChildClickViewIds(R.id.iv_more)
        adapter.setOnItemChildClickListener { _, v, position ->
            onItemChildClick(v, position)
        }
        // Each load-more request goes through `onLoadMore`, which advances `currentPage` before
        // loading.
        adapter.loadMoreModule.setOnLoadMoreListener {// 设置加载更多的监听器
            onLoadMore()
        }
        // The empty layout appears when the adapter holds no items, for example after page 1
        // returns nothing.
        adapter.setEmptyView(R.layout.layout_empty)
        // 加载初始数据
        currentPage = 1
        // `currentPage` is set to 1 just above so that the first load-more asks for page 2.
        loadPage(1)
    }

    /**
     * 加载指定页的数据
     * @param page 要加载的页码
     */
    private fun loadPage(page: Int) {
        // Runs in the view lifecycle scope, so the request is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Requests 10 backups per page; the response may be null, which `orEmpty` below turns
            // into an empty list.
            val response: BackupRecoverHistoryResponse? = vmosHttpRequest {
                api { getBackupDataList(page, 10) }
            }
            // Example: a null response on page 1 gives an empty list, clears the adapter so the
            // empty view shows, and ends load-more.
            val list = response?.data.orEmpty()
            // Page 1 replaces the whole list; any later page is appended to it.
            if (page == 1) {
                adapter.setList(list)
            } else {
                adapter.addData(list)
            }
            // Paging ends only when a page comes back empty. A short page such as 7 items on page
            // 2 still completes normally, so the next scroll requests page 3, and only an empty
            // page 3 calls `loadMoreEnd`.
            if (list.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * 处理云机选择结果：运行中的云机与关机的云机需要先提示，再执行恢复
     */
    private fun onVmSelectionResult(cloudVMList: List<CloudVM>) {
        // Uses the position stored by the last menu click, since this result arrives after another
        // activity closes; it returns silently if that item no longer exists.
        val listItem = adapter.getItemOrNull(selectedPosition) ?: return
        // Devices with status 1 go to `bootList` and those with status 2 or 5 go to
        // `shutDownList`. A device with any other status is in neither list and gets no request.
        val bootList = cloudVMList.filter { it.status == 1 }
        val shutDownList = cloudVMList.filter { it.status == 2 || it.status == 5 }
        // With a warning the user must confirm in a non-cancelable dialog first; without one the
        // operation starts at once.
        val warning = getOperationWarning(bootList, shutDownList)
        if (!warning.isNullOrEmpty()) {
            MessageAlertDialog(requireContext()).setMessage(warning)
                .setTitle(getString(R.string.tips))
                .setConfirmClickListener(R.string.confirm) { dialog, _ ->
                    startOperation(bootList, shutDownList, listItem.fileId)
                    dialog.dismiss()
                }
                .setCancelClickListener(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .cancelable(false)
                .show()
        } else {
            startOperation(bootList, shutDownList, listItem.fileId)
        }
    }

    /**
     * 根据选中云机的状态返回恢复前的提示文字，无需提示时返回null
     */
    private fun getOperationWarning(bootList: List<CloudVM>, shutDownList: List<CloudVM>): String? {
        // The checks run in priority order. Both lists non-empty gives the combined tip; otherwise
        // the size of the single non-empty list picks the single or multiple tip, e.g. 1 device
        // gives the single tip and 3 give the multiple tip.
        if (bootList.isNotEmpty() && shutDownList.isNotEmpty()) {
            return getString(R.string.restore_boot_and_shutdown_tip)
        }
        if (bootList.isNotEmpty()) {
            return if (bootList.size == 1) getString(R.string.restore_boot_single_tip)
            else getString(R.string.restore_boot_multiple_tip)
        }
        if (shutDownList.isNotEmpty()) {
            return if (shutDownList.size == 1) getString(R.string.restore_shutdown_single_tip)
            else getString(R.string.restore_shutdown_multiple_tip)
        }
        // Null when both lists are empty; `startOperation` then only closes the picker and shows
        // and hides the loading indicator.
        return null
    }

    private fun onLoadMore() {
        // Pre-increment, so `currentPage` always equals the last page requested.
        loadPage(++currentPage)
    }

    /**
     * 处理列表项的点击事件，弹出重命名、恢复、删除等操作菜单
     * @param view 被点击的视图
     * @param position 被点击项的位置索引
     */
    private fun onItemChildClick(view: View, position: Int) {
        // Stored before the menu opens because restore reads it later in `onVmSelectionResult`.
        selectedPosition = position
        if (view.id == R.id.iv_more) {
            Reporter.fire(REvent.ON_CLICK_SPACE_CENTER_MENU())
            val item = adapter.getItem(position)
            val dialog = ListOptionDialog(requireContext())
            // Items with `supplierType` "1" get three entries (rename, restore, delete); every
            // other item gets two (rename, delete). Index 1 therefore means restore here but
            // delete in the else branch.
            if (item.supplierType == "1") {
                val renameText = SpanTextUtils.getTextOfTextColor(
                    resources.getString(R.string.rename),
                    ResUtils.getColor(R.color.text_primary)
                )
                // Each `addItem` is called on the result of the previous one, so entries appear in
                // the order rename, restore, delete, matching indexes 0, 1 and 2 below.
                val restoreDialog = dialog.addItem(renameText)
                val restoreText = SpanTextUtils.getTextOfTextColor(
                    resources.getString(R.string.restore),
                    ResUtils.getColor(R.color.text_primary)
                )
                val deleteDialog = restoreDialog.addItem(restoreText)
                val deleteText = SpanTextUtils.getTextOfTextColor(
                    resources.getString(R.string.delete),
                    ResUtils.getColor(R.color.text_red)
                )
                deleteDialog.addItem(deleteText)
                dialog.onItemClick { _, which ->
                    when (which) {
                        0 -> {
                            // Reads `adapter.data` at the moment of the menu click, using the
                            // position captured when the menu opened.
                            showRenameDialog(adapter.data[position].padName, adapter.data[position].fileId, position)
                            Reporter.fire(REvent.ON_CLICK_SPACE_CENTER_RENAME())
                        }

                        1 -> {
                            openGroupManage(adapter.data[position])
                            Reporter.fire(REvent.ON_CLICK_SPACE_CENTER_RESTORE())
                        }

                        2 -> {
                            showDeleteConfirm(adapter.data[position], position)
                            Reporter.fire(REvent.ON_CLICK_SPACE_CENTER_DELETE())
                        }
                    }
                    false
                }.show()
            } else {
                val renameText = SpanTextUtils.getTextOfTextColor(
                    resources.getString(R.string.rename),
                    ResUtils.getColor(R.color.text_primary)
                )
                // Two entries, rename then delete, matching indexes 0 and 1 below.
                val deleteDialog = dialog.addItem(renameText)
                val deleteText = SpanTextUtils.getTextOfTextColor(
                    resources.getString(R.string.delete),
                    ResUtils.getColor(R.color.text_red)
                )
                deleteDialog.addItem(deleteText)
                dialog.onItemClick { _, which ->
                    when (which) {
                        0 -> {
                            showRenameDialog(adapter.data[position].padName, adapter.data[position].fileId, position)
                            Reporter.fire(REvent.ON_CLICK_SPACE_CENTER_RENAME())
                        }

                        1 -> {
                            showDeleteConfirm(adapter.data[position], position)
                            Reporter.fire(REvent.ON_CLICK_SPACE_CENTER_DELETE())
                        }
                    }
                    false
                }.show()
            }
        }
    }

    /**
     * 打开分组管理页面，选择要操作的云机
     */
    private fun openGroupManage(listItem: BackupRecoverHistoryResponse.BackupRecoverHistory) {
        // Asks the picker to show backup tips, passes this backup's `supplierType`, and sets the
        // restore-device title.
        val params = GroupManageParams(
            needShowBackupTips = true,
            supplierType = listItem.supplierType,
            false,
            pageTitle = resources.getString(R.string.select_restore_device),
        )
        // When no intent is returned, nothing is launched and the restore flow stops here.
        val groupIntent = createGroupManageIntent(context, params)
        if (groupIntent != null) {
            // The picker's result comes back through `activityLauncher`, which calls
            // `onVmSelectionResult`.
            activityLauncher.launch(groupIntent)
        }
    }

    /**
     * 关闭分组管理页面后，对选中的云机执行恢复
     */
    private fun startOperation(
        bootList: List<CloudVM>,
        shutDownList: List<CloudVM>,
        fileId: String
    ) {
        // Closes the device picker through the activity stack before the requests start.
        ActivityStackManager.getInstance().finishActivity(GroupManageActivity::class.java.name)
        // Runs the requests one after another: recovery for `bootList` finishes before boot for
        // `shutDownList` starts.
        lifecycleScope.launch(Dispatchers.Main) {
            showCommonLoading()
            if (bootList.isNotEmpty()) {
                doRecovery(bootList, fileId)
            }
            if (shutDownList.isNotEmpty()) {
                doBoot(shutDownList, fileId)
            }
            dismissLoading()
        }
    }

    /**
     * 发送云机创建成功的事件通知
     */
    private fun postCreateSuccess() {
        // Posts the "createCvmSuccess" message on the shared event bus for any subscribers.
        val message = MessageEvent("createCvmSuccess")
        EventBusManager.getInstance().getBus().post(message)
        dismissLoading()
    }

    private fun showDeleteConfirm(listItem: BackupRecoverHistoryResponse.BackupRecoverHistory, position: Int) {
        // Confirming starts the delete and then closes the dialog; cancelling only closes it.
        val dialog = BaseConfirmWarringDialog(requireContext())
        dialog.setTitle(getString(R.string.delete_backup_title))
        dialog.setMessage(resources.getString(R.string.delete_backup_message))
        dialog.setConfirmClickListener(getString(R.string.confirm)) { alertDialog, _ ->
            onDeleteOption(listItem, position)
            alertDialog.dismiss()
        }.setCancelClickListener(getString(R.string.cancel)) { alertDialog, _ ->
            alertDialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 执行删除备份操作，成功后移除列表项
     */
    private fun onDeleteOption(listItem: BackupRecoverHistoryResponse.BackupRecoverHistory, position: Int) {
        // The request carries a single entry made of this backup's `equipmentId` and `fileId`.
        val request = DeleteBackUpRequest()
        request.vcUserEquipments = arrayListOf(
            DeleteBackUpRequest.DataBean(listItem.equipmentId, listItem.fileId)
        )
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // The row is removed only when a non-null response returns. `position` is the one
            // captured when the menu opened, and rows after it shift up by one.
            vmosHttpRequest<BaseResponse> {
                api { deleteEquipmentBackFile(request) }
            }?.let {
                    // 删除成功后移除列表项
                    adapter.removeAt(position)
            }
            // Loading is dismissed whether or not the delete succeeded.
            dismissLoading()
        }
    }

    /**
     * 显示修改云备份备注名的对话框，供重命名时使用
     */
    private fun showRenameDialog(renameText: String?, fileId: String, position: Int) {
        val dialog = SingleLineInputDialog(requireContext())
        dialog.setTitle(resources.getString(R.string.rename))
        dialog.setMaxLength(15)
        // The current name is shown only as a hint, so the field starts empty and the user must
        // type the full new name.
        dialog.getEditText().hint = renameText

        dialog.setConfirmClickListener(getString(R.string.confirm)) { alertDialog, _ ->
            val name = dialog.getEditText().text.toString()
            if (name.isEmpty()) {
                ToastUtils.showShort(getString(R.string.name_empty_tip))
                // Returning from the listener without dismissing keeps the dialog open so the name
                // can be corrected.
                return@setConfirmClickListener
            }
            // Matches the 15-character limit set on the input above.
            if (name.length > 15) {
                ToastUtils.showShort(resources.getString(R.string.name_too_long_tip))
                return@setConfirmClickListener
            }
            showCommonLoading()
            lifecycleScope.launch(Dispatchers.Main) {
                vmosHttpRequest<BaseResponse> {
                    api { updateBackupName(UpdateBackupFileRequest().apply { this.fileId = fileId; backupName = name }) }
                }?.let {
                        // The local row changes only after the server accepts the new name.
                        adapter.data[position].padName = name
                        adapter.notifyItemChanged(position)
                }
                dismissLoading()
            }
            // The dialog closes right away, before the rename request completes.
            alertDialog.dismiss()
        }.setCancelClickListener(getString(R.string.cancel)) { alertDialog, _ ->
            alertDialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Builds a `BootRequest` from the backup file id and the selected devices' equipment ids, then
     * sends it through `newBatchStartEquipment`. It returns the response, or null, and calls
     * `postCreateSuccess` only on a non-null result.
     */
    private suspend fun doBoot(bootList: List<CloudVM>, fileId: String): BaseResponse? {
        return vmosHttpRequest {
            val request = BootRequest()
            request.backUpFileId = fileId
            val equipmentIdList = ArrayList<Int>()
            bootList.forEach { equipmentIdList.add(it.equipmentId) }
            request.equipmentIdList = equipmentIdList
            api { newBatchStartEquipment(request) }
        }?.also { postCreateSuccess() }
    }

    /**
     * Same shape as `doBoot`, but sends a `RecoveryRequest` through `batchAddRecoveryTask`.
     */
    private suspend fun doRecovery(bootList: List<CloudVM>, fileId: String): BaseResponse? {
        return vmosHttpRequest {
            val request = RecoveryRequest()
            request.backUpFileId = fileId
            val equipmentIdList = ArrayList<Int>()
            bootList.forEach { equipmentIdList.add(it.equipmentId) }
            request.equipmentIdList = equipmentIdList
            api { batchAddRecoveryTask(request) }
        }?.also { postCreateSuccess() }
    }

    /**
     * Only `tv_history` is registered with this listener; clicking it opens
     * `CloudHistoryDateFragment` in a container activity.
     */
    override fun onSafeClick(v: View) {
        if (v.id == R.id.tv_history) {
            FragmentContainerActivity.start(requireContext(), CloudHistoryDateFragment::class.java)
            Reporter.fire(REvent.ON_CLICK_SPACE_CENTER_HISTORT())
        }
    }

    /**
     * Loads a page and shows a toast on failure, returning early on a null result. Page 1 or lower
     * replaces the list. A page with fewer than 10 items ends paging, e.g. 9 items calls
     * `loadMoreEnd(false)` while exactly 10 keeps load-more open.
     */
    private suspend fun fetchData(page: Int, fragment: CloudDateFragment) {
        val response = vmosHttpRequest<BackupRecoverHistoryResponse> {
            request {
                getBackupDataList(page, 10)
            }
            onFailure {
                ToastUtils.showShort(it.toString())
            }
        } ?: return

        if (page <= 1) {
            fragment.adapter.setList(response.data)
            fragment.adapter.loadMoreModule.loadMoreComplete()
        } else {
            fragment.adapter.addData(response.data)
        }
        if (response.data.size < 10) {
            fragment.adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            fragment.adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Runs recovery and then boot for whichever lists are non-empty, passing `action` as the file
     * id. It then posts the success event even if both lists were empty, and finishes the host
     * activity with no transition animation.
     */
    private suspend fun realOperate(
        recoverList: List<CloudVM>,
        fragment: CloudDateFragment,
        action: String,
        bootList: List<CloudVM>,
    ) {
        if (recoverList.isNotEmpty()) {
            fragment.showCommonLoading()
            fragment.doRecovery(recoverList, action)
        }

        if (bootList.isNotEmpty()) {
            fragment.showCommonLoading()
            fragment.doBoot(bootList, action)
        }
        fragment.postCreateSuccess()
        fragment.requireActivity().finish()
        fragment.requireActivity().overridePendingTransition(0, 0)
    }

    /**
     * Renames a backup through `ServiceLocator.cloudService`. Server errors 1034, 1035 and 1065
     * show the `device_busy` toast; every other failure shows `error_unknown`, and loading is
     * dismissed on all failures.
     */
    private suspend fun renameBackupData(fragment: CloudDateFragment, position: Int, backupName: String, fileId: String) {
        vmosHttpRequest<BaseResponse> {
            request {
                ServiceLocator.cloudService.updateBackupName(UpdateBackupFileRequest().apply {
                    this.fileId = fileId
                    this.backupName = backupName
                })
            }
            onFailure {
                fragment.dismissLoading()
                when (it) {
                    is ApiResult.Failure.ServerError -> {
                        when (it.code) {
                            1034, 1035, 1065 -> {
                                ToastUtils.showLong(fragment.getString(R.string.device_busy))
                            }

                            else -> {
                                ToastUtils.showShort(R.string.error_unknown)
                            }
                        }
                    }

                    else -> {
                        ToastUtils.showShort(R.string.error_unknown)
                    }
                }
            }
        } ?: return
        fragment.adapter.data.getOrNull(position)?.apply {
            this.padName = backupName
        }
        fragment.adapter.notifyItemChanged(position)
        fragment.dismissLoading()
        ToastUtils.showShort(R.string.rename_success)
    }
}
