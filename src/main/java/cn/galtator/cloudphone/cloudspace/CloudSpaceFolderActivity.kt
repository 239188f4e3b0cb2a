/*
 * Shows one cloud-storage folder as a single list that holds in-progress upload tasks and the
 * server's files, and sends file actions on to installation or download on cloud VMs. initView
 * reads the folder id, name and VM list from the intent, builds the adapter, then subscribes to
 * upload-task LiveData. onResume and pull-to-refresh reload the folder through getFolderFileList,
 * which keeps upload rows on top, carries over earlier selections and reapplies the chosen sort.
 * Task changes are merged into the same adapter 200 ms later, and a successful task with isExist
 * set triggers a reload. Install taps either confirm against the passed VM list or first open a
 * group picker, whose result is matched to pendingEntity.
 */
package cn.galtator.cloudphone.cloudspace

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.download.ui.CloudDownloadListPopup
import cn.galtator.cloudphone.helper.InstallFileItem
import cn.galtator.cloudphone.helper.confirmInstallFiles
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import cn.galtator.cloudphone.service.vo.FileListResponse
import cn.galtator.cloudphone.service.vo.FolderListResponse
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.UploadActivity
import cn.galtator.cloudphone.upload.UploadExtras
import cn.galtator.cloudphone.upload.UploadViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.permissions.XXPermissions
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ActivityCloudSpaceFolderBinding
import com.galtator.utils.ex.createGroupManageIntent
import com.galtator.utils.ex.registerGroupManageLauncher
import com.galtator.utils.visibleOrGone
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.ability.utils.ActivityLauncher
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow
import java.util.Comparator

class CloudSpaceFolderActivity : FullScreenCompatActivity<ActivityCloudSpaceFolderBinding>() {
    // Orders list items by file size, largest first; other item types count as size 0.
    private class FileSizeDescComparator<T> : Comparator<MultiItemEntity> {
        /**
         * The arguments are compared in reverse to get descending order: for o1 of size 10 and o2
         * of size 5, compareValues(5, 10) is negative, so the 10 item sorts first; rows of other
         * types count as 0 and sink to the end.
         */
        override fun compare(o1: MultiItemEntity?, o2: MultiItemEntity?): Int {
            val fileSize2 = when (o2) {
                is CloudFileEntity -> {
                    o2.fileSize
                }

                is FileUploadTask -> {
                    o2.fileSize
                }

                else -> {
                    0L
                }
            }
            val fileSize1 = when (o1) {
                is CloudFileEntity -> {
                    o1.fileSize
                }

                is FileUploadTask -> {
                    o1.fileSize
                }

                else -> {
                    0L
                }
            }
            return compareValues(fileSize2, fileSize1)
        }
    }

    /**
     * Created in initAdapterAndViews; onResume loads the folder only once this is non-null.
     */
    private var adapter: UploadAdapter? = null
    /**
     * Set to 8 for non-video files and to 7 for file types 1 and 2 just before the group picker is
     * launched.
     */
    private var requestType: Int? = null
    /**
     * Holds the file waiting for the group picker; groupManageLauncher's callback reads it when a
     * VM list comes back.
     */
    private var pendingEntity: CloudFileEntity? = null
    /**
     * Comes from the intent; when it is null or empty, an install tap asks the user to pick target
     * VMs first.
     */
    private var cvmList: ArrayList<CloudVM>? = null
    /**
     * The running folder load; each new load cancels it so only the latest response fills the
     * list.
     */
    private var loadJob: Job? = null
    /**
     * Raised by every load; a cancelled load still runs its finally block, and this number stops
     * it from ending a newer refresh.
     */
    private var requestSerial = 0
    /**
     * Takes the same 0..3 keys as the sort popup; 0 keeps the server's order.
     */
    private var sortType = 0
    /**
     * The last file list from the server, kept so that sort type 0 can restore the server's order
     * after A-Z or Z-A.
     */
    private var fileList: List<CloudFileEntity> = ArrayList()
    /**
     * With no extra passed, loads and uploads send the folder id as the string "-1".
     */
    private var directoryId: Long = -1L  //当前目录id，默认为 -1

    override fun createBinding(inflater: LayoutInflater): ActivityCloudSpaceFolderBinding {
        return ActivityCloudSpaceFolderBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * directoryId must be read before anything loads, and the adapter must exist before task
     * updates arrive, so the order of these steps matters; load-more is off because one request
     * returns the whole folder.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val directoryName = intent.getStringExtra(DIRECTORY_NAME_KEY) ?: ""
        directoryId = intent.getLongExtra(DIRECTORY_ID_KEY, -1L)
        cvmList = intent.getParcelableArrayListExtra<CloudVM>("EXTRA_CLOUD_VM_LIST")
        binding.toolbar.setTitle(directoryName)
        binding.toolbar.setBackClickListener { onBackClick(it) }
        initAdapterAndViews()
        observeUploadTasks()
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
    }

    /** 初始化 Adapter、RecyclerView 以及所有视图点击事件 */
    private fun initAdapterAndViews() {
        // Nullable because of the safe call on intent; only a true value sends install taps to
        // preInstall instead of VM selection.
        val isPreInstallMode = intent?.getBooleanExtra("isPreInstallMode", false)
        adapter = UploadAdapter(0, false)
        adapter?.lifecycleRegister?.currentState = Lifecycle.State.STARTED
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.empty_view)
        // The handler returns true, so every long press on these child views counts as handled.
        adapter?.setOnItemChildLongClickListener { _, view, position -> handleItemChildClick(view, position) }
        // Only child views with these ids reach the click and long-click listeners.
        adapter?.addChildClickViewIds(
            R.id.tv_install,                 // 安装
            R.id.iv_check,                   // 选择框
            R.id.container,                  // 条目容器
            R.id.btn_retry,                  // 重试
            R.id.iv_more,                    // 更多
        )
        binding.firstImage.armdevice_ad { onBatchClick(it) }           // 批量
        binding.secondImage.armdevice_ad { onDownloadListClick(it) }     // 下载列表
        binding.titleText.setOnClickListener { onCancelSelectClick(it) }     // 取消选择
        binding.shapeLayout.armdevice_ad { onChooseUploadClick(it) }      // 选择上传
        // The keys 0..3 become each row's item.type, which bindSortPopup maps to applySortType.
        val sortText = mapOf(
            0 to getString(R.string.sort_default),
            1 to getString(R.string.sort_a_to_z),
            2 to getString(R.string.sort_z_to_a),
            3 to getString(R.string.sort_type)
        ).map { GeneralListItemDto(it.key, it.value, false) }.toMutableList()
        val generalSortListPop = GeneralCloudFileListFromTopPop(this, sortText).also { bindSortPopup(it) }
        binding.headerLayout.armdevice_ad { onSortClick(generalSortListPop, it) }  // 调出排序弹窗
        val contextText = mapOf(
            1 to resources.getString(R.string.default_cloud_space_op_copy),
            2 to resources.getString(R.string.default_cloud_space_op_move),
            3 to resources.getString(R.string.default_cloud_space_op_rename),
            4 to resources.getString(R.string.default_cloud_space_op_delete)
        ).map { GeneralListItemDto(it.key, it.value, false) }.toMutableList()
        // The first entry of the file menu starts out marked as selected.
        contextText.first().isSelect = true
        val generalListPop = GeneralCloudFileListFromTopPop(this, contextText)
        // Every row shares one generalListPop; bindEntityPopupAction points its listener at the
        // tapped file before each show.
        adapter?.setOnItemChildClickListener { _, view, position ->
            onAdapterItemClick(view, position, isPreInstallMode, generalListPop)
        }
    }

    /** 处理子项长按事件：长按选择框进入选择模式 */
    private fun handleItemChildClick(view: View, position: Int): Boolean {
        // Only a long press on the check box of a file row enters select mode and marks that row;
        // upload rows and other views do nothing.
        val video = adapter?.getItem(position)
        if (view.id == R.id.iv_check && video is CloudFileEntity) {
            video.isSelected = true
            this.adapter!!.setSelectModeFlag(true)
            binding.titleText.text = resources.getString(R.string.n_selected)
            this.adapter?.notifyDataSetChanged()
        }
        return true
    }

    /** 批量按钮点击处理 */
    private fun onBatchClick(v: View) {
        // Enters select mode without marking any row; the user then taps rows to mark them.
        adapter!!.setSelectModeFlag(true)
        binding.titleText.text = resources.getString(R.string.n_selected)
        adapter?.notifyDataSetChanged()
    }

    /** 下载列表按钮点击处理 */
    private fun onDownloadListClick(v: View) {
        XPopup.Builder(this)
            .armdevice_ai(false)
            .asCustom(CloudDownloadListPopup(this, this@CloudSpaceFolderActivity))
            .armdevice_as()
    }

    /** 取消选择按钮点击处理 */
    internal fun onCancelSelectClick(view: View) {
        // Acts only in select mode: it posts a "cancelSelect" event for other listeners and shows
        // the header again, because selectMode is now false.
        if (adapter?.selectMode == true) {
            EventBusManager.getInstance().sender()
                .post(MessageEvent("cancelSelect"))
            adapter!!.setSelectModeFlag(false)
            binding.titleText.text = ""
            binding.firstImage.armdeviceInfo_d()
            binding.headerLayout.visibleOrGone(adapter?.selectMode != true)
            adapter?.notifyDataSetChanged()
        }
    }

    /** 选择上传文件按钮点击处理 */
    private fun onChooseUploadClick(v: View) {
        // Without MANAGE_EXTERNAL_STORAGE, a dialog explains first and its positive button starts
        // the request; otherwise the upload page opens for this folder id.
        if (!XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            showPermissionDialog(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE) { requestManageStoragePermission() }
        } else {
            UploadActivity.start(
                this@CloudSpaceFolderActivity,
                UploadExtras(0, folderId = "$directoryId")
            )
        }
    }

    private fun requestManageStoragePermission() {
        // The upload page opens only when every requested permission is granted; a denial does
        // nothing.
        XXPermissions.with(this).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request { _, allGranted ->
                if (allGranted) {
                    UploadActivity.start(
                        this@CloudSpaceFolderActivity,
                        UploadExtras(0, folderId = "$directoryId")
                    )
                }
            }
    }

    /** 排序按钮点击处理 */
    private fun onSortClick(generalSortListPop: GeneralCloudFileListFromTopPop, anchor: View) {
        // Gravity is set again before each show so the popup opens below the header it is anchored
        // to.
        generalSortListPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
        generalSortListPop.showPopupWindow(anchor)
    }

    /** 子项点击事件：选择、安装、更多菜单 */
    private fun onAdapterItemClick(
        view: View,
        position: Int,
        isPreInstallMode: Boolean?,
        generalListPop: GeneralCloudFileListFromTopPop,
    ) {
        val video = this.adapter?.getItem(position)
        when (view.id) {
            // Tapping a row or its check box flips that file's selection even outside select mode,
            // and only that row is redrawn.
            R.id.container, R.id.iv_check -> {
                if (video is CloudFileEntity) {
                    video.isSelected = !video.isSelected
                    this.adapter?.notifyItemChanged(position)
                }
            }
            R.id.tv_install -> {
                if (isPreInstallMode == true) launchEntityAction(position) else launchSingleCvmEntity(position)
            }
            R.id.btn_retry -> {
                if (video is FileUploadTask) {
                    // Runs the upload task again on the IO dispatcher inside lifecycleScope, so it
                    // stops when the activity is destroyed.
                    lifecycleScope.launch { withContext(Dispatchers.IO) { video.start() } }
                }
            }
            R.id.iv_more -> {
                if (video is CloudFileEntity) {
                    bindEntityPopupAction(generalListPop, video)
                    generalListPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                    generalListPop.showPopupWindow(view)
                }
            }
        }
    }

    /** 订阅上传任务变化 */
    private fun observeUploadTasks() {
        // Each emission is filtered; an empty result clears every upload row, otherwise the tasks
        // are merged, and both happen 200 ms later on the root view.
        UploadViewModel.tasksLiveData.observe(this) { taskList ->
            val shownTasks = filterShownTasks(taskList!!)
            if (shownTasks.isEmpty()) {
                binding.root.postDelayed({ removeAllUploadTasks() }, 200)
            } else {
                binding.root.postDelayed({ mergeUploadTasks(shownTasks) }, 200)
            }
        }
    }

    /** 过滤出状态为 40010、10010 或 30010 的任务 */
    fun filterShownTasks(taskList: ArrayList<FileUploadTask>): List<FileUploadTask> {
        // Tasks in any other status are neither added to nor updated in the list by
        // mergeUploadTasks.
        return taskList.filter { it.status == FileUploadTask.UPLOAD_STATUS_PENDING || it.status == FileUploadTask.UPLOAD_STATUS_SUCCESS || it.status == FileUploadTask.UPLOAD_STATUS_UPLOADING }
    }

    /** 移除所有上传进度项 */
    private fun removeAllUploadTasks() {
        // filterIsInstance makes a separate list, so removing rows doesn't change the list being
        // walked.
        val uploadItems = adapter?.data?.filterIsInstance<FileUploadTask>().orEmpty()
        uploadItems.forEach { adapter?.remove(it) }
    }

    /** 合并上传任务，若已存在则更新，否则添加新任务；并处理状态为 10010 的任务 */
    private fun mergeUploadTasks(filterList: List<FileUploadTask>) {
        // Tasks are matched to rows by fileMD5; a match is replaced in place, and tasks without a
        // row are gathered and inserted together at index 0 in their original order.
        val tempList = mutableListOf<FileUploadTask>()
        filterList.forEach { task ->
            var found = false
            // If two rows share an MD5, both are replaced by the same task.
            adapter?.data?.forEachIndexed { index, item ->
                if (item is FileUploadTask && item.fileMD5 == task.fileMD5) {
                    adapter?.setData(index, task)
                    found = true
                }
            }
            if (!found) {
                tempList.add(task)
            }
        }
        if (tempList.isNotEmpty()) adapter?.addData(0, tempList)
        // Successful tasks leave the list right after being set or added, so a finished upload
        // never stays as a row.
        adapter?.data?.filterIsInstance<FileUploadTask>()?.filter { it.status == FileUploadTask.UPLOAD_STATUS_SUCCESS }?.forEach { adapter?.remove(it) }
        // For a 10010 task whose isExist is set, the folder is reloaded and finished tasks leave the
        // queue. Otherwise its upload starts on the IO dispatcher, tied to this activity's
        // lifecycle.
        filterList.forEach { item ->
            if (item.status == FileUploadTask.UPLOAD_STATUS_SUCCESS) {
                if (item.isExist) {
                    getFolderFileList("$directoryId")
                    UploadViewModel.removeSucceededTasks()
                } else lifecycleScope.launch { withContext(Dispatchers.IO) { item.start() } }
            }
        }
    }

    /**
     * Registered while the activity is being constructed, as the Activity Result API needs; if no
     * file is pending, the result is ignored.
     */
    private val groupManageLauncher: ActivityResultLauncher<Intent> = registerGroupManageLauncher(this) { _, cloudVMList ->
        pendingEntity?.let { confirmCvmTargets(it, cloudVMList) }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the activity comes back to the front, for example after returning
        // from the upload page.
        if (null != adapter) {
            getFolderFileList("$directoryId")
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        getFolderFileList("$directoryId")
    }

    /**
     * The positive button runs the given callback; the negative button only dismisses the dialog.
     */
    private fun showPermissionDialog(context: Context, permission: String, onPositiveButtonClick: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(resources.getString(R.string.cloud_dg_helper))
            .setMessage(R.string.details_operation_tips)
            .setPositiveButton(resources.getString(R.string.authorize)) { _, _ -> onPositiveButtonClick.invoke() }
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * When VMs were passed in, the file goes straight to confirmation; otherwise it is stored as
     * pending, and the picker opens with cloudMachineType "0" and the folder title for types 1 and
     * 2, or with the file title for any other type.
     */
    private fun launchSingleCvmEntity(position: Int) {
        val video = adapter?.getItem(position)
        if (video is CloudFileEntity) {
            val fileType = video.fileType
            val list = cvmList
            if (list.isNullOrEmpty()) {
                pendingEntity = video
                if (fileType != 1 && fileType != 2) {
                    requestType = 8
                    createGroupManageIntent(this, GroupManageParams(pageTitle = resources.getString(R.string.download_file_text)))?.let {
                        groupManageLauncher.launch(it)
                    }
                } else {
                    requestType = 7
                    createGroupManageIntent(this, GroupManageParams(cloudMachineType = "0", pageTitle = resources.getString(R.string.download_folder_text)))?.let {
                        groupManageLauncher.launch(it)
                    }
                }
            } else {
                confirmCvmTargets(video, list)
            }
        }
    }

    /**
     * In pre-install mode no VMs are chosen: after confirmation the file goes to preInstall in
     * lifecycleScope.
     */
    private fun launchEntityAction(position: Int) {
        val video = adapter?.getItem(position)
        if (video is CloudFileEntity) {
            confirmInstallFiles(listOf(buildDownloadRequest(video))) {
                lifecycleScope.launch { CloudFileInstallOrDownloadHelper.preInstall(video) }
            }
        }
    }

    /**
     * Points the shared popup's listener at this file; it switches on the row position 0..3, not
     * on the item keys 1..4.
     */
    private fun bindEntityPopupAction(generalListPop: GeneralCloudFileListFromTopPop, video: CloudFileEntity) {
        generalListPop.setItemClickListener(object : GeneralCloudFileListFromTopPop.ItemClickListener {
            override fun onItemClick(position: Int, item: GeneralListItemDto<Int>) {
                when (position) {
                    0 -> { }  // 复制
                    1 -> { }  // 移动
                    2 -> { }  // 重命名
                    3 -> { }  // 删除
                }
            }
        })
    }

    /**
     * Wraps the one file in a single-item list for confirmation; nothing is sent unless the user
     * confirms.
     */
    private fun confirmCvmTargets(video: CloudFileEntity, cvmList: List<CloudVM>) {
        val requests = mutableListOf<InstallFileItem>().apply {
            add(buildDownloadRequest(video))
        }
        confirmInstallFiles(requests) {
            performCvmListResult(video, cvmList)
        }
    }

    /**
     * Waits 500 ms on the main thread, then shows loading and sends one task for this file to all
     * target VMs with the value 10000; hideLoading runs once that call returns.
     */
    private fun performCvmListResult(video: CloudFileEntity, targetCvmList: List<CloudVM>) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            showLoading()
            val taskContentList = mutableListOf<TaskContent>().apply {
                add(
                    TaskContent(
                        video.downloadUrl,
                        video.fileName,
                        video.fileType,
                        video.fileId
                    )
                )
            }

            val selectedFiles = mutableListOf<CloudFileEntity>().apply {
                add(video)
            }
            val baseResponseV2: BaseResponseV2<*>? = CloudFileInstallOrDownloadHelper.installOrDownloadToRemote(
                taskContentList,
                targetCvmList,
                10000,
                selectedFiles
            )
            hideLoading()
            baseResponseV2?.code
        }
    }

    /**
     * isVideo is true for file types 1 and 2, the same types that choose the folder picker in
     * launchSingleCvmEntity.
     */
    private fun buildDownloadRequest(video: CloudFileEntity) = InstallFileItem(
        video.fileName,
        itemUrl = video.downloadUrl,
        isVideo = video.fileType == 1 || video.fileType == 2
    )

    /** 从列表中移除给定的云文件 */
    fun addUploadTasks(cloudFileList: List<CloudFileEntity>?) {
        if (cloudFileList.isNullOrEmpty()) return
        cloudFileList.forEach { adapter?.remove(it) }
    }

    /** 获取文件列表，并更新选中状态和排序 */
    private fun getFolderFileList(folderId: String) {
        // Two quick refreshes give serials 1 and 2; load 1 is cancelled, and its finally block
        // sees 1 != 2, so it does not end the refresh that load 2 still owns.
        val currentSerial = ++requestSerial
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            var isOk = false
            try {
                // The request runs on IO; if the job is cancelled, withContext throws and the list
                // update is skipped, but finally still runs.
                val response: FileListResponse? = withContext(Dispatchers.IO) {
                    vmosHttpRequest { request { selectFilesByDir(folderId) } }
                }
                isOk = response?.isOk == true
                if (isOk) {
                    // Selected ids are read from the old rows before they are replaced, so
                    // selections survive a reload; files the server no longer returns simply drop
                    // out.
                    val selectedIds = adapter?.data?.filterIsInstance<CloudFileEntity>()?.filter { it.isSelected }?.map { it.fileId }?.toSet() ?: emptySet()
                    fileList = response?.data ?: emptyList()
                    fileList.forEach { it.isSelected = selectedIds.contains(it.fileId) }
                    val combinedList = mutableListOf<MultiItemEntity>()
                    // Upload rows come before the files, as in applySortType's default order.
                    val uploadTasks = adapter?.data?.filterIsInstance<FileUploadTask>() ?: emptyList()
                    combinedList.addAll(uploadTasks)
                    combinedList.addAll(fileList)
                    adapter?.setList(combinedList)
                    // The list is re-sorted after it is refreshed; type 0 is skipped because the
                    // server's order already is the default.
                    if (sortType != 0) applySortType(sortType)
                    binding.titleText.text = if (adapter?.selectMode == true) resources.getString(R.string.n_selected) else ""
                    binding.headerLayout.visibleOrGone(adapter?.selectMode != true)
                }
            } finally {
                // 只有最新一次请求才结束刷新状态
                if (currentSerial == requestSerial) binding.refreshLayout.finishRefresh(isOk)
            }
        }
    }

    /**
     * Sorts a copy of the adapter data and then sets it back. Upload rows have a null key, and
     * null counts as smallest, so they come first for A-Z and for type but last for Z-A. Ties keep
     * their order, since sortWith is stable.
     */
    private fun applySortType(type: Int) {
        sortType = type
        val items = adapter?.data?.toMutableList() ?: mutableListOf()
        when (type) {
            // Instead of sorting, the list is rebuilt from upload rows plus fileList, which brings
            // back the server's order.
            0 -> {
                val uploadTasks = adapter?.data?.filterIsInstance<FileUploadTask>() ?: emptyList()
                val combinedList = mutableListOf<MultiItemEntity>()
                combinedList.addAll(uploadTasks)
                combinedList.addAll(fileList)
                items.clear()
                items.addAll(combinedList)
                binding.hintText.setText(R.string.sort_default)
            }
            1 -> {
                // Names are compared as plain strings, so the order depends on case: "Zeta" comes
                // before "alpha".
                if (items.size > 1) items.sortWith(compareBy { (it as? CloudFileEntity)?.fileName })
                binding.hintText.setText(R.string.sort_a_to_z)
            }
            2 -> {
                if (items.size > 1) items.sortWith(compareByDescending { (it as? CloudFileEntity)?.fileName })
                binding.hintText.setText(R.string.sort_z_to_a)
            }
            3 -> {
                if (items.size > 1) items.sortWith(compareBy { (it as? CloudFileEntity)?.fileType })
                binding.hintText.setText(R.string.sort_type)
            }
        }
        adapter?.setList(items.toMutableList())
        binding.titleText.text = if (adapter?.selectMode == true) resources.getString(R.string.n_selected) else ""
        binding.headerLayout.visibleOrGone(adapter?.selectMode != true)
    }

    private fun bindSortPopup(generalListPop: GeneralCloudFileListFromTopPop) {
        generalListPop.setItemClickListener(object : GeneralCloudFileListFromTopPop.ItemClickListener {
            override fun onItemClick(position: Int, item: GeneralListItemDto<Int>) {
                // This matches on item.type, the 0..3 keys built for sortText, and not on the row
                // position.
                when (item.type) {
                    0 -> applySortType(0)
                    1 -> applySortType(1)
                    2 -> applySortType(2)
                    3 -> applySortType(3)
                }
            }
        })
    }

    /**
     * Runs on the caller's dispatcher; a null response gives an empty list.
     */
    internal suspend fun getFolderList(): List<CloudFileFolderEntity> {
        val response: FolderListResponse? = vmosHttpRequest { request { queryFolderList() } }
        return response?.data ?: emptyList()
    }

    companion object {
        const val DIRECTORY_ID_KEY = "directoryId"
        const val DIRECTORY_NAME_KEY = "directoryName"
        @JvmOverloads
        fun start(context: Context, index: Int = 0, list: ArrayList<CloudVM>? = null, isPreInstallMode: Boolean? = false, currentCvmId: String = "",
                  directoryId: Long = -1L, directoryName: String? = "",
        ) {
            val intent = Intent(context, CloudSpaceFolderActivity::class.java)
            intent.putExtra("selectedIndex", index)
            intent.putExtra("EXTRA_CLOUD_VM_LIST_POOL_ID", currentCvmId)
            // Stored under the key that initView reads; a null list leaves cvmList null, so
            // install taps ask the user to pick targets.
            intent.putParcelableArrayListExtra("EXTRA_CLOUD_VM_LIST", list)
            intent.putExtra("isPreInstallMode", isPreInstallMode)
            intent.putExtra(DIRECTORY_ID_KEY, directoryId)
            intent.putExtra(DIRECTORY_NAME_KEY, directoryName)
            ActivityLauncher.startActivity(context, intent)
        }

        /** Opens the folder's file list (from the cloud-space folder row). */
        fun newInstance(context: Context, folderId: Long, folderName: String) =
            start(context, directoryId = folderId, directoryName = folderName)
    }
}
