/*
 * Shows one category of cloud-space content as a single list of upload tasks, folders and files,
 * and lets the user send files to cloud VMs, upload to the file library, rename, move, delete,
 * sort and multi-select. onViewCreated reads the arguments, builds the adapter and popups in
 * initAdapter, and observes UploadViewModel so that upload tasks are merged into the list.
 * reloadHistory fetches files through reloadHistoryList, which keeps a 60-second cache under a
 * mutex, and fetches folders through getFolderList. It then rebuilds the list in the order tasks,
 * folders, files, restores selection and reapplies the chosen sort. originData, the last file list
 * fetched from the server, is shared by the cache, the default sort and removeAndNotify, and a
 * request counter makes sure only the newest reload finishes the refresh indicator.
 */
package cn.galtator.cloudphone.cloudspace

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.download.DownloadStarter
import cn.galtator.cloudphone.download.ui.CloudDownloadListPopup
import cn.galtator.cloudphone.helper.continueAfterPackageArchitectureCheck
import cn.galtator.cloudphone.helper.PackageArchiveSource
import cn.galtator.cloudphone.home.showRenameDialog
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import cn.galtator.cloudphone.service.vo.CreateFoldRequest
import cn.galtator.cloudphone.service.vo.PreReq
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.CloudFileInfoRequest
import com.britenia.baseview.message
import com.britenia.baseview.negativeButton
import com.britenia.baseview.positiveButton
import com.britenia.baseview.title
import cn.galtator.cloudphone.service.vo.FileListResponse
import cn.galtator.cloudphone.service.vo.FolderListResponse
import cn.galtator.cloudphone.upload.FileUploadTask
import cn.galtator.cloudphone.upload.UploadActivity
import cn.galtator.cloudphone.upload.UploadExtras
import cn.galtator.cloudphone.upload.UploadViewModel
import cn.galtator.cloudphone.upload.util.FileUploadManage
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.permissions.XXPermissions
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutUploadFileFragmentBinding
import com.galtator.user.UserManager
import com.galtator.utils.ex.buildIntent
import com.galtator.utils.ex.registerActivityResult
import com.galtator.utils.setVisible
import com.britenia.ability.foundation.message.eventbus.Event
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.BaseConfirmWarringDialog
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

@Keep
class UploadListFragment : BaseCompatFragment<LayoutUploadFileFragmentBinding>() {

    /**
     * File list from the last successful fetch in reloadHistoryList. The lazy cache returns it,
     * the default sort rebuilds from it, and removeAndNotify prunes deleted ids from it so they do
     * not come back on a re-sort.
     */
    private var originData: List<CloudFileEntity> = mutableListOf()
    /**
     * Created in initAdapter, so it is null until onViewCreated runs; the public getters below
     * then return null.
     */
    internal var uploadAdapter: UploadAdapter? = null
    /**
     * VM list from the arguments. When it is non-empty, doDownloadToVm uses it directly and skips
     * the group picker.
     */
    private var currentCvm: ArrayList<CloudVM>? = null
    /**
     * From "isAllPage". Only when it is true does getFolderList query folders; otherwise
     * reloadHistory keeps the folders already in the adapter.
     */
    internal var mCurrentPage = false
    /**
     * Category code from TYPE_KEY. It is sent to selectFilesByUserId and compared with each task's
     * fileType.value in getFilterList.
     */
    internal var mCurrentType = FILE_TYPE
    /**
     * File remembered before the group picker opens; the picker's result callback reads it to know
     * what to send.
     */
    private var mCurrentOperatorItem: CloudFileEntity? = null
    private var mCurrentOperatorType: Int? = null
    /**
     * Set in onViewCreated before initAdapter, which formats it into sizeText, so that order must
     * be kept.
     */
    private var mTitle: String = ""
    private var mTitles: ArrayList<String> = arrayListOf()

    /**
     * The mutex serializes reloadHistoryList so originData and getDataTimeStamp change together.
     * historyJob is the reload in flight and is cancelled by the next one. historyRequest is an
     * increasing id that decides which reload may end the refresh animation.
     */
    private val historyMutex = Mutex()
    private var historyJob: Job? = null
    private var historyRequest = 0

    /**
     * Set inside reloadHistoryList and read by reloadHistory right after the call, because the
     * returned list cannot show a failure: on failure it is the old originData.
     */
    private var lastFileLoadSucceeded = false
    /**
     * Zero means nothing has been fetched yet, which turns off the lazy cache for the first call.
     */
    private var getDataTimeStamp: Long = 0 // 上次获取文件数据的时间戳

    // 当前排序类型
    private var currentSortType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitles = arrayListOf<String>().apply {
            add(getString(R.string.vA))
            add(getString(R.string.armdevice_av))
            add(getString(R.string.Gg))
            add(getString(R.string.eg))
            add(getString(R.string.nc))
            add(getString(R.string.o))
            add(getString(R.string.JA))
        }
    }

    /**
     * Runs the package architecture check on the file first, and only in its continuation does the
     * install or download start. Both the picker path and the preset-VM path pass through this
     * check.
     */
    private fun applyCVMListResult(mySection: CloudFileEntity, targetCvmList: List<CloudVM>) {
        continueAfterPackageArchitectureCheck(listOf(mySection.toPackageArchiveSource())) {
            performCVMListResult(mySection, targetCvmList)
        }
    }

    // 分组结果回调
    private val downloadTargetLauncher: ActivityResultLauncher<Intent> =
        registerActivityResult(this) { cvmGroupList, cloudVMList ->
            mCurrentOperatorItem?.let { mySection ->
                applyCVMListResult(mySection, cloudVMList)
            }
        }

    /**
     * Sends one file to cloud VMs, either the preset list or a list the user picks in a group
     * screen opened with downloadTargetLauncher.
     */
    private fun doDownloadToVm(position: Int) {
        // Folders and upload tasks are not CloudFileEntity, so tapping them here does nothing.
        val cloudFileInfo = uploadAdapter?.getItem(position) as? CloudFileEntity ?: return
        val fileType = cloudFileInfo.fileType

        // With no preset VMs, the file is stored for the picker's callback. File types 1 and 2
        // open the picker with cloudMachineType "0" and their own title; every other type uses a
        // default picker with another title.
        if (currentCvm.isNullOrEmpty()) {
            mCurrentOperatorItem = cloudFileInfo
            if (fileType == 1 || fileType == 2) {
                mCurrentOperatorType = 7
                val params = GroupManageParams(
                    cloudMachineType = "0",
                    pageTitle = resources.getString(R.string.Fe)
                )
                // If buildIntent returns null, no picker opens and the stored item simply waits
                // for a later call.
                buildIntent(context, params)?.let { downloadTargetLauncher.launch(it) }
            } else {
                mCurrentOperatorType = 8
                val params = GroupManageParams(pageTitle = resources.getString(R.string.Ee))
                buildIntent(context, params)?.let { downloadTargetLauncher.launch(it) }
            }
        } else {
            // The non-empty check above guarantees currentCvm is not null here.
            applyCVMListResult(cloudFileInfo, currentCvm!!)
        }
    }

    // 上传文件到文件库
    private fun doUploadToFileLib(position: Int) {
        // Only CloudFileEntity rows proceed. After the architecture check, addPreinstall2 is
        // posted with the file id; the response is not read and the list is not reloaded.
        val cloudFileInfo = uploadAdapter?.getItem(position) as? CloudFileEntity ?: return

        continueAfterPackageArchitectureCheck(listOf(cloudFileInfo.toPackageArchiveSource())) {
            lifecycleScope.launch {
                vmosHttpRequest<BaseResponseV2<Unit>> {
                    request { addPreinstall2(PreReq(fileId = cloudFileInfo.fileId)) }
                }
            }
        }
    }

    /**
     * Waits 500 ms, shows the loading dialog and hands a single TaskContent built from the file,
     * together with the VM list, to installOrDownloadToRemote. On code 200 it calls
     * reloadHistoryList with its lazy default, which refreshes originData only if the cache is
     * older than 60 seconds and does not touch the adapter.
     */
    private fun performCVMListResult(item: CloudFileEntity, cvmList: List<CloudVM>) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(500L)
            showCommonLoading()
            val response = CloudFileInstallOrDownloadHelper.installOrDownloadToRemote(
                listOf(TaskContent(item.downloadUrl, item.fileName, item.fileType, item.fileId)),
                cvmList,
                10000,
                listOf(item)
            )
            dismissLoading()
            if (response != null && response.code == 200) {
                reloadHistoryList()
            }
        }
    }

    /**
     * Builds the adapter, its click handlers, the file, folder and sort popups, and the header
     * texts. It reads mCurrentType and mTitle, so onViewCreated sets both before calling it.
     */
    private fun initAdapter() {
        // The value is nullable because arguments may be null; later checks compare it with true,
        // so null behaves like false.
        val isPreInstallMode = arguments?.getBoolean("isPreInstallMode", false)
        uploadAdapter = UploadAdapter(mCurrentType, isPreInstallMode)
        // The adapter's own lifecycle is moved to STARTED here and to DESTROYED in onDestroy.
        uploadAdapter?.lifecycleRegister?.currentState = Lifecycle.State.STARTED
        mBinding.fileList.adapter = uploadAdapter
        // ALL_FILE inside CloudSpaceActivity gets one empty layout; every other combination gets
        // the other.
        uploadAdapter?.setEmptyView(
            if (mCurrentType == 0 && activity is CloudSpaceActivity) {
                R.layout.J6
            } else {
                R.layout.c0
            }
        )
        // 长按文件进入多选模式
        uploadAdapter?.setOnItemChildLongClickListener { _, itemView, position ->
            val item = uploadAdapter?.getItem(position)
            // A long press on the FL view of a file enters select mode with that file already
            // selected, the same state onBatchClick reaches without a pre-selected item.
            if (itemView.id == R.id.FL && item is CloudFileEntity) {
                EventBus.get().bus().post(Event("longClickUploadedItem"))
                item.isSelected = true
                uploadAdapter!!.setSelectModeFlag(true)
                mBinding.nameText.text = resources.getString(R.string.C1)
                uploadAdapter?.notifyDataSetChanged()
            }
            // Returning true marks the long press as handled.
            true
        }
        // Only views whose ids are registered here reach the click listener below; FL is also the
        // only long-click view.
        uploadAdapter?.addChildClickViewIds(R.id.R6, R.id.FL, R.id.GL, R.id.ws, R.id.Cc, R.id.FL)
        uploadAdapter?.addChildLongClickViewIds(R.id.FL)

        // Keys 1 to 4 must match the when branches in setPopListListener: save, rename, move,
        // delete. The first entry starts selected.
        val popItems = mapOf(
            1 to requireContext().resources.getString(R.string.ec),
            2 to requireContext().resources.getString(R.string.P5),
            3 to requireContext().resources.getString(R.string.Sj),
            4 to requireContext().resources.getString(R.string.j5)
        ).map { GeneralListItemDto(it.key, it.value, false) }.toMutableList()
        popItems.first().isSelect = true
        // A single popup is shared by file and folder menus, so each opening replaces both its
        // items and its click listener.
        val pop = GeneralCloudFileListFromTopPop(context, popItems)

        uploadAdapter?.setOnItemChildClickListener { _, itemView, position ->
            val id = itemView.id
            val item = uploadAdapter?.getItem(position)
            // FL opens the folder screen only for folders; for files the tap only matters as a
            // long press.
            if (itemView.id == R.id.FL) {
                if (item is CloudFileFolderEntity) {
                    CloudSpaceFolderActivity.newInstance(
                        requireContext(),
                        folderId = item.directoryId.toLong(),
                        folderName = item.directoryName.toString()
                    )
                }
            } else if (id == R.id.GL) {
                // GL toggles a file's selection and redraws just that row.
                if (item is CloudFileEntity) {
                    item.isSelected = !item.isSelected
                    uploadAdapter?.notifyItemChanged(position)
                }
            } else if (id == R.id.R6) {
                // R6 on a folder starts an upload into that folder. On a file it uploads to the
                // file library in pre-install mode, and otherwise sends the file to VMs.
                if (item is CloudFileFolderEntity) {
                    // Without MANAGE_EXTERNAL_STORAGE, an explanation dialog comes first. Its
                    // positive button requests the permission, and UploadActivity starts only if
                    // every requested permission is granted.
                    if (!XXPermissions.isGranted(
                            requireContext(),
                            "android.permission.MANAGE_EXTERNAL_STORAGE"
                        )
                    ) {
                        showPermissionExplanationDialog(
                            requireContext(),
                            permission = "android.permission.MANAGE_EXTERNAL_STORAGE"
                        ) {
                            XXPermissions.with(requireContext())
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                .request { _, allGranted ->
                                    if (allGranted) {
                                        UploadActivity.start(
                                            requireContext(),
                                            UploadExtras(0, folderId = item.directoryId.toString())
                                        )
                                    }
                                }
                        }
                    } else {
                        UploadActivity.start(
                            requireContext(),
                            UploadExtras(0, folderId = item.directoryId.toString())
                        )
                    }
                } else if (isPreInstallMode == true) {
                    doUploadToFileLib(position)
                } else {
                    doDownloadToVm(position)
                }
            } else if (id == R.id.Cc) {
                if (item is CloudFileEntity) {
                    // A folder menu shown earlier replaced the items; the file menu gets its own back.
                    pop.updateData(popItems)
                    setPopListListener(pop, item)
                    pop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, 48)
                    pop.showPopupWindow(itemView)
                } else if (item is CloudFileFolderEntity) {
                    // Folder menu keys 1 and 2 must match setFolderPopListListener: rename and
                    // delete.
                    pop.updateData(
                        mapOf(
                            1 to requireContext().resources.getString(R.string.P5),
                            2 to requireContext().resources.getString(R.string.j5)
                        ).map { GeneralListItemDto(it.key, it.value, false) }.toMutableList()
                    )
                    setFolderPopListListener(pop, item)
                    pop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, 48)
                    pop.showPopupWindow(itemView)
                }
            } else if (id == R.id.ws && item is FileUploadTask) {
                // Removing an upload task drops the row, removes it from UploadViewModel by MD5
                // and cancels the transfer. If the server already gave it a fileId, the uploaded
                // file is deleted remotely as well.
                uploadAdapter?.data?.removeAt(position)
                uploadAdapter?.notifyDataSetChanged()

                UploadViewModel.removeByMd5(item.fileMD5)
                FileUploadManage.cancelTask(item.fileMD5)
                if (item.fileId != null) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        vmosHttpRequest<BaseResponseV2<Any>> {
                            request { deleteFiles(listOfNotNull(item.fileId)) }
                        }
                    }
                }
            }
        }

        // Tapping the header name leaves select mode; onCancelSelect does nothing outside select
        // mode.
        mBinding.nameText.setOnClickListener {
            onCancelSelect()
        }
        mBinding.ivBatch.armdevice_ad { _ ->
            onBatchClick()
        }

        // Item types are the SortOption constants, which setSortPopListListener maps back to
        // sortDataList.
        val sortPop = GeneralCloudFileListFromTopPop(
            context,
            mapOf(
                SortOption.DEFAULT to getString(R.string.N8),
                SortOption.NAME to getString(R.string.Iv),
                SortOption.SIZE to getString(R.string.Hv),
                SortOption.TIME to getString(R.string.Fv)
            ).map { GeneralListItemDto(it.key, it.value, false) }.toMutableList()
        )
        setSortPopListListener(sortPop)
        mBinding.rlSort.armdevice_ad { view ->
            sortPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, 48)
            sortPop.showPopupWindow(view)
        }

        mBinding.ivDownList.armdevice_ad { _ ->
            onDownloadListClick()
        }
        mBinding.sizeText.text = resources.getString(R.string.Yz, mTitle)
        mBinding.nameText.text = if (uploadAdapter?.selectMode == true)
            requireContext().resources.getString(R.string.C1) else ""
        mBinding.rlSort.setVisible(uploadAdapter?.selectMode != true)
        // Counts every row in the adapter, that is tasks, folders and files together.
        mBinding.timeText.text = "(${uploadAdapter?.data?.size})"
    }

    /**
     * Works only in select mode. It posts "cancelSelect", turns the mode off, clears the header
     * name and shows the sort control again.
     */
    private fun onCancelSelect() {
        if (uploadAdapter?.selectMode == true) {
            EventBus.get().bus().post(Event("cancelSelect"))
            uploadAdapter!!.setSelectModeFlag(false)
            mBinding.nameText.text = ""
            mBinding.ivBatch.armdeviceInfo_d()
            mBinding.rlSort.setVisible(uploadAdapter?.selectMode != true)
            uploadAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Enters select mode with nothing selected, posting the same event as a long press.
     */
    private fun onBatchClick() {
        EventBus.get().bus().post(Event("longClickUploadedItem"))
        uploadAdapter!!.setSelectModeFlag(true)
        mBinding.nameText.text = resources.getString(R.string.C1)
        uploadAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens the download list popup tied to the view lifecycle.
     */
    private fun onDownloadListClick() {
        XPopup.Builder(activity)
            .armdevice_ai(false)
            .armdevice_s(CloudDownloadListPopup(requireActivity(), viewLifecycleOwner))
            .armdevice_as()
    }

    /**
     * Binds the shared menu to one file; every action works on the captured item, not on the
     * current selection.
     */
    private fun setPopListListener(
        generalListPop: GeneralCloudFileListFromTopPop,
        item: CloudFileEntity,
    ) {
        generalListPop.setItemClickListener(object : GeneralCloudFileListFromTopPop.ItemClickListener {
            override fun onItemClick(
                position: Int,
                listItemModel: GeneralListItemDto<Int>,
            ) {
                // requireContext throws once the fragment is detached, so clicks arriving after
                // that are dropped.
                if (!isAdded) return
                when (listItemModel.type) {
                    // 保存
                    1 -> {
                        // Saving happens only when the file has a download URL.
                        item.downloadUrl?.let {
                            DownloadStarter.download(requireContext(), it, item.fileName, null)
                        }
                    }
                    // 重命名
                    2 -> {
                        // The rename request runs on IO and the result is handled on Main. On code
                        // 200 the list is reloaded with false, which forces a fresh fetch.
                        requireContext().showRenameDialog(
                            itemName = item.fileName ?: "",
                            fileId = item.fileId
                        ) { newFileName, fileId ->
                            showCommonLoading()
                            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                val response = vmosHttpRequest<BaseResponse> {
                                    request { renameFile(CloudFileInfoRequest(fileId, newFileName)) }
                                }
                                withContext(Dispatchers.Main) {
                                    dismissLoading()
                                    if (response?.code == 200) {
                                        reloadHistory(false)
                                    }
                                }
                            }
                        }
                    }
                    // 移动
                    3 -> {
                        // Move only posts an event; the file is not passed along here.
                        EventBus.get().bus().post(Event("BATCH_MOVE_FILE"))
                    }
                    // 删除
                    4 -> {
                        // Delete wraps the file in a one-item list. The button is disabled while
                        // the request runs, then re-enabled and the dialog closed whatever the
                        // result. On code 200 the file is removed locally through removeAndNotify
                        // instead of refetching.
                        val itemList = mutableListOf(item)
                        BaseConfirmWarringDialog(requireContext())
                            .title(R.string.Y8)
                            .message(R.string.U8)
                            .positiveButton(R.string.j5) { dialog, view ->
                                view.isEnabled = false
                                lifecycleScope.launch {
                                    val response = withContext(Dispatchers.IO) {
                                        vmosHttpRequest<BaseResponseV2<Any>> {
                                            request { deleteFiles(itemList.map { it.fileId }) }
                                        }
                                    }
                                    view.isEnabled = true
                                    dialog.dismissDialog()
                                    if (response?.code == 200) {
                                        removeAndNotify(itemList)
                                    }
                                }
                            }
                            .showDialog()
                    }
                }
            }
        })
    }

    private fun setSortPopListListener(
        generalListPop: GeneralCloudFileListFromTopPop,
    ) {
        // Types that are not a SortOption constant are ignored.
        generalListPop.setItemClickListener(object : GeneralCloudFileListFromTopPop.ItemClickListener {
            override fun onItemClick(
                position: Int,
                listItemModel: GeneralListItemDto<Int>,
            ) {
                if (!isAdded) return
                when (listItemModel.type) {
                    SortOption.DEFAULT -> sortDataList(SortOption.DEFAULT)
                    SortOption.NAME -> sortDataList(SortOption.NAME)
                    SortOption.SIZE -> sortDataList(SortOption.SIZE)
                    SortOption.TIME -> sortDataList(SortOption.TIME)
                }
            }
        })
    }

    private fun setFolderPopListListener(
        generalListPop: GeneralCloudFileListFromTopPop,
        item: CloudFileFolderEntity,
    ) {
        generalListPop.setItemClickListener(object : GeneralCloudFileListFromTopPop.ItemClickListener {
            override fun onItemClick(
                position: Int,
                listItemModel: GeneralListItemDto<Int>,
            ) {
                if (!isAdded) return
                // Rename is offered only when the folder name text is not empty. Delete asks for
                // confirmation, deletes on IO and then forces a full reload on code 200.
                when (listItemModel.type) {
                    // 重命名
                    1 -> {
                        if (item.directoryName.toString().isNotEmpty()) {
                            requireContext().showRenameDialog(
                                itemName = item.directoryName ?: "",
                                fileId = item.directoryId
                            ) { newFileName, folderId ->
                                showCommonLoading()
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    val response = vmosHttpRequest<BaseResponseV2<Any>> {
                                        // The folder id comes from the dialog callback, which
                                        // received directoryId as its fileId.
                                        request { renameFolder(folderId, newFileName) }
                                    }
                                    withContext(Dispatchers.Main) {
                                        dismissLoading()
                                        if (response?.code == 200) {
                                            reloadHistory(false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // 删除
                    2 -> {
                        MessageAlertDialog(requireContext())
                            .title(R.string.c9)
                            .message(R.string.O6)
                            .negativeButton(R.string.z1) { dialog, _ ->
                                dialog.dismissDialog()
                            }
                            .positiveButton(R.string.G6) { _, _ ->
                                showCommonLoading()
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    val response = vmosHttpRequest<BaseResponseV2<Any>> {
                                        request { deleteFolder(item.directoryId) }
                                    }
                                    withContext(Dispatchers.Main) {
                                        dismissLoading()
                                        if (response?.code == 200) {
                                            reloadHistory(false)
                                        }
                                    }
                                }
                            }
                            .showDialog()
                    }
                }
            }
        })
    }


    /**
     * 对文件列表进行排序
     */
    private fun sortDataList(type: Int) {
        // 保存当前选择的排序类型
        currentSortType = type
        // Works on a copy of the adapter data; setList below swaps the result in.
        val list = uploadAdapter?.data?.toMutableList() ?: ArrayList()

        when (type) {
            // 默认排序：上传任务在前，其后为原始顺序的文件
            SortOption.DEFAULT -> {
                // The default order is built from upload tasks, then the folders shown, then
                // originData, the file list as last fetched from the server.
                val uploadTasks = uploadAdapter?.data?.filterIsInstance<FileUploadTask>()
                // Files currently in the adapter but not in originData do not survive this
                // rebuild.
                val sourceList = ArrayList<MultiItemEntity>()
                sourceList.addAll(uploadTasks?.toMutableList() ?: ArrayList())
                sourceList.addAll(uploadAdapter?.data?.filterIsInstance<CloudFileFolderEntity>() ?: emptyList())
                sourceList.addAll(originData)
                list.clear()
                list.addAll(sourceList)
                mBinding.sortText.setText(R.string.N8)
            }
            SortOption.NAME -> {
                // Rows that are not files sort by a null key, and null counts as smallest, so
                // descending order puts them last. For example, files b, a and one folder become
                // b, a, folder. The sort is stable.
                list.sortByDescending {
                    (it as? CloudFileEntity)?.fileName
                }
                mBinding.sortText.setText(R.string.Iv)
            }
            SortOption.SIZE -> {
                // Same null handling as the name sort: the largest files come first and tasks and
                // folders go to the end.
                list.sortByDescending {
                    (it as? CloudFileEntity)?.fileSize
                }
                mBinding.sortText.setText(R.string.Hv)
            }
            SortOption.TIME -> {
                // Ascending order puts null keys first, so tasks and folders lead and then files
                // go from oldest to newest.
                list.sortBy {
                    (it as? CloudFileEntity)?.getCreateTimeLong()
                }
                mBinding.sortText.setText(R.string.Fv)
            }
        }
        // Logs the total row count, not only the tasks.
        Log.d(TAG, "sortDataList: uploadTasks = ${list.size}")
        // 更新适配器
        uploadAdapter?.setList(list.toMutableList())
        mBinding.nameText.text = if (uploadAdapter?.selectMode == true)
            resources.getString(R.string.C1) else ""
        mBinding.rlSort.setVisible(uploadAdapter?.selectMode != true)
        mBinding.timeText.text = "(${uploadAdapter?.data?.size})"
    }

    /**
     * File types 1 and 2 force archive handling in the architecture check, the same two types that
     * get cloudMachineType "0" in doDownloadToVm.
     */
    private fun CloudFileEntity.toPackageArchiveSource(): PackageArchiveSource =
        PackageArchiveSource(
            this.fileName,
            downloadUrl = this.downloadUrl,
            forcePackageArchive = this.fileType == 1 || this.fileType == 2
        )

    /**
     * 显示权限说明对话框
     */
    private fun showPermissionExplanationDialog(
        context: Context,
        permission: String,
        onPositiveButtonClick: () -> Unit,
    ) {
        // The positive button runs the callback, which is the permission request; the negative
        // button only dismisses the dialog.
        AlertDialog.Builder(context).apply {
            setTitle(resources.getString(R.string.cn))
            setMessage(R.string.Do)
            setPositiveButton(
                resources.getString(R.string.G6)
            ) { _, _ ->
                onPositiveButtonClick()
            }
            setNegativeButton(resources.getString(R.string.z1)) { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()

    }


    /**
     * These values serve both as popup item types and as currentSortType. DEFAULT (0) is the value
     * reloadHistory treats as needing no re-sort.
     */
    object SortOption {
        const val DEFAULT = 0
        const val NAME = 1
        const val SIZE = 2
        const val TIME = 3
    }

    /**
     * Returns null when not on the all page, which tells reloadHistory to keep the folders it
     * already shows. A failed request returns an empty list, which clears the folders if the file
     * load in the same reload succeeded.
     */
    suspend fun getFolderList(): List<CloudFileFolderEntity>? {
        if (!mCurrentPage) {
            return null
        }
        val response = vmosHttpRequest<FolderListResponse> {
            request { getFileFolders() }
        }
        return response?.data ?: emptyList()
    }

    /**
     * A copy of the folder rows, or null before the adapter exists.
     */
    fun getFileFolderList() = uploadAdapter?.data?.filterIsInstance<CloudFileFolderEntity>()?.toMutableList()

    // 按状态和当前文件类型过滤上传任务
    fun getFilterList(list: ArrayList<FileUploadTask>): List<FileUploadTask> {
        // Keeps pending, uploading and succeeded tasks whose type value equals mCurrentType. For
        // FILE_TYPE (4), a pending task with type value 3 is dropped. For ALL_FILE (0), only tasks
        // whose type value is 0 pass.
        val filterTaskList = arrayListOf<FileUploadTask>()
        list.forEach {
            if (
                (it.status == FileUploadTask.UPLOAD_STATUS_PENDING ||
                        it.status == FileUploadTask.UPLOAD_STATUS_SUCCESS ||
                        it.status == FileUploadTask.UPLOAD_STATUS_UPLOADING) &&
                it.fileType.value == mCurrentType
            ) {
                filterTaskList.add(it)
            }
        }
        return filterTaskList
    }

    /**
     * A copy of the file rows, or null before the adapter exists.
     */
    fun getUploadedList(): List<CloudFileEntity>? =
        uploadAdapter?.data?.filterIsInstance<CloudFileEntity>()?.toMutableList()

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
        // Ends the adapter lifecycle that initAdapter moved to STARTED.
        uploadAdapter?.lifecycleRegister?.currentState = Lifecycle.State.DESTROYED
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads without the cache once the adapter has been built.
        uploadAdapter?.run {
            view?.run {
                reloadHistory(false)
            }
        }
    }

    /**
     * Arguments are read and mTitle is chosen before initAdapter, because initAdapter reads
     * mCurrentType and mTitle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mCurrentType = requireArguments().getInt(TYPE_KEY)
        mCurrentPage = requireArguments().getBoolean("isAllPage")
        if (mCurrentType == 0) {
            mBinding.ivAddFolder.armdeviceInfo_d()
        }
        currentCvm = requireArguments().getParcelableArrayList<CloudVM>("EXTRA_CLOUD_VM_LIST")
        // ALL_FILE and any unlisted code fall to the else branch and share the FILE_TYPE title.
        mTitle = when (mCurrentType) {
            1 -> getString(R.string.V4)
            2 -> getString(R.string.U4)
            3 -> getString(R.string.I5)
            4 -> getString(R.string.w5)
            else -> {
                getString(R.string.w5)
            }
        }
        mBinding.ivAddFolder.setOnClickListener {
            onAddFolderClick()
        }
        initAdapter()
        // Each task update is filtered for this page and applied 200 ms later. An empty result
        // removes every task row; otherwise onTasksChanged merges the tasks.
        UploadViewModel.tasksLiveData.observe(viewLifecycleOwner) {
            val filterTaskList = getFilterList(it)
            if (filterTaskList.isEmpty()) {
                // 没有需要显示的任务时，移除列表中的上传任务
                mBinding.root.postDelayed({
                    // filterIsInstance returns a new list, so rows can be removed from the adapter
                    // while looping.
                    uploadAdapter?.data?.filterIsInstance<FileUploadTask>()?.forEach { task ->
                        uploadAdapter?.remove(task)
                    }
                }, 200L)
            } else {
                mBinding.root.postDelayed({
                    onTasksChanged(filterTaskList)
                }, 200L)
            }
        }
        // Paging is off; pull-to-refresh forces a full reload.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            reloadHistory(false)
        }
    }

    private fun onTasksChanged(filterTaskList: List<FileUploadTask>) {
        // The call arrives 200 ms after posting, by which time the fragment may be detached.
        if (!isAdded) return
        // 已在列表中的任务就地替换，其余插入到列表开头
        val newTasks = ArrayList<FileUploadTask>()
        for (task in filterTaskList) {
            var replaced = false
            // A task already shown is replaced in place, matched by MD5. Every row with that MD5
            // is replaced, and unmatched tasks are collected.
            uploadAdapter?.data?.forEachIndexed { index, entity ->
                if (entity is FileUploadTask && entity.fileMD5 == task.fileMD5) {
                    uploadAdapter?.setData(index, task)
                    replaced = true
                }
            }
            if (!replaced) {
                newTasks.add(task)
            }
        }
        if (newTasks.isNotEmpty()) {
            // New tasks go to the top in the order the filter produced them.
            uploadAdapter?.addData(0, newTasks)
        }
        // Succeeded tasks leave the list at once; their files come back through the reloads below.
        uploadAdapter?.data
            ?.filterIsInstance<FileUploadTask>()
            ?.filter { it.status == FileUploadTask.UPLOAD_STATUS_SUCCESS }
            ?.forEach { uploadAdapter?.remove(it) }
        for (task in filterTaskList) {
            if (task.status == FileUploadTask.UPLOAD_STATUS_SUCCESS) {
                com.tencent.mars.xlog.Log.i(TAG, "onViewCreated: $task")
                // When isExist is set, the history is refreshed and the finished tasks leave the
                // queue (else each post would report them again), without a separate forced reload.
                if (task.isExist) {
                    reloadHistory(false)
                    UploadViewModel.removeSucceededTasks()
                    continue
                }
                // Without isExist, reloadHistoryList(false) refreshes originData and its
                // timestamp, then reloadHistory(false) fetches again and rebuilds the list. The
                // mutex makes the two fetches run one after the other.
                viewLifecycleOwner.lifecycleScope.launch {
                    reloadHistoryList(false)
                    reloadHistory(false)
                }
            }
        }
    }

    /**
     * The showLoading argument is passed on as reloadHistoryList's isLazy. So false forces a
     * server fetch, while the default true may reuse a file list younger than 60 seconds.
     */
    fun reloadHistory(showLoading: Boolean = true) {
        // The binding belongs to the view, so no reload is possible without it.
        if (view == null) return
        // The binding is captured so the finally block finishes the same refresh layout the reload
        // started on.
        val binding = mBinding
        // Each call takes a new id and cancels the previous job. If call A gets id 1 and call B
        // gets id 2, the cancelled A sees 1 ≠ 2 in its finally and leaves the spinner for B to
        // end.
        val checkId = ++historyRequest
        historyJob?.cancel()
        historyJob = viewLifecycleOwner.lifecycleScope.launch {
            var success = false
            try {
                // Files are fetched first and then folders, one after the other on IO, as the Pair
                // arguments are evaluated.
                val (fileList, folderList) = withContext(Dispatchers.IO) {
                    Pair<List<CloudFileEntity>?, List<CloudFileFolderEntity>?>(
                        reloadHistoryList(showLoading),
                        getFolderList()
                    )
                }
                // On failure the list stays unchanged, and the finally block still ends the
                // refresh with false.
                success = lastFileLoadSucceeded
                if (!success) return@launch

                // 保留刷新前的选中状态
                val selectedIds = uploadAdapter?.data
                    ?.filterIsInstance<CloudFileEntity>()
                    ?.filter { it.isSelected }
                    ?.map { it.fileId }
                    ?.toSet() ?: emptySet()
                // Selection survives by fileId: if the file with id 5 was selected before, its new
                // copy with id 5 comes back selected.
                fileList?.forEach {
                    it.isSelected = selectedIds.contains(it.fileId)
                }

                // Rows are rebuilt as current upload tasks, then folders, then files, the same
                // order the default sort uses.
                val newList = ArrayList<MultiItemEntity>()
                newList.addAll(uploadAdapter?.data?.filterIsInstance<FileUploadTask>() ?: emptyList())
                val folders = folderList
                    ?: uploadAdapter?.data?.filterIsInstance<CloudFileFolderEntity>()
                    ?: emptyList()
                newList.addAll(folders)
                newList.addAll(fileList ?: emptyList())

                // 按目录归集文件名
                isFolderFiles.clear()
                fileList?.filter { it.directoryId != null }?.forEach {
                    isFolderFiles.getOrPut(it.directoryId!!) { ArrayList() }.add(it.fileName.toString())
                }
                uploadAdapter?.replaceFolderFiles(isFolderFiles)
                uploadAdapter?.setList(newList)
                // setList installs the default order, so any other chosen sort is applied again.
                if (currentSortType != 0) {
                    sortDataList(currentSortType)
                }
                binding.nameText.text = if (uploadAdapter?.selectMode == true)
                    resources.getString(R.string.C1) else ""
                binding.rlSort.setVisible(uploadAdapter?.selectMode != true)
                binding.timeText.text = "(${uploadAdapter?.data?.size})"
            } finally {
                // The finally block also runs when the job is cancelled, which is why only the
                // newest id may end the refresh and the loading dialog.
                if (checkId == historyRequest) {
                    binding.refreshLayout.finishRefresh(success)
                    dismissLoading()
                }
            }
        }
        // Triggered on every call that has a view, without waiting for the list reload.
        UserManager.userInfoLoader()?.refresh()
    }

    /**
     * Asks for a name, creates the folder on IO, and on code 200 forces a full reload; the
     * dialog's second callback value is ignored.
     */
    private fun onAddFolderClick() {
        requireContext().showRenameDialog(
            title = requireContext().resources.getString(R.string.T7),
            hint = requireContext().resources.getString(R.string.Kc),
            confirmText = requireContext().resources.getString(R.string.gb)
        ) { name, _ ->
            showCommonLoading()
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val response = vmosHttpRequest<BaseResponseV2<Unit>> {
                    request { createFolder(CreateFoldRequest(name)) }
                }
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    if (response?.code == 200) {
                        reloadHistory(false)
                    }
                }
            }
        }
    }

    /**
     * With isLazy, a list fetched within the last 60 seconds is returned without a request:
     * fetched at 100000 ms, a call at 150000 ms reuses it, while one at 170001 ms fetches. A
     * failed fetch keeps the old originData and timestamp and sets the flag to false.
     */
    suspend fun reloadHistoryList(isLazy: Boolean = true): List<CloudFileEntity> = historyMutex.withLock {
        val now = System.currentTimeMillis()
        if (isLazy && getDataTimeStamp != 0L && now - getDataTimeStamp <= 60 * 1000) {
            lastFileLoadSucceeded = true
            return originData
        }

        val response = vmosHttpRequest<FileListResponse> {
            request { selectFilesByUserId(2, mCurrentType) }
        }
        lastFileLoadSucceeded = response != null && response.isOk
        if (lastFileLoadSucceeded) {
            originData = response?.data ?: emptyList()
            getDataTimeStamp = now
        }
        return originData
    }

    /**
     * Null or empty input does nothing. Rows are removed from the adapter, then originData is
     * filtered by fileId, so a cached reload or the default sort does not bring the deleted files
     * back.
     */
    fun removeAndNotify(cloudFileList: List<CloudFileEntity>?) {
        if (cloudFileList.isNullOrEmpty()) return
        cloudFileList.forEach { cloudFile ->
            uploadAdapter?.remove(cloudFile)
        }
        originData = originData.filterNot { origin -> cloudFileList.any { it.fileId == origin.fileId } }
    }

    /**
     * Called from outside to switch select mode. The adapter is redrawn only when the mode
     * actually changes, and the header name is always cleared.
     */
    fun isSelectMode(isSelect: Boolean) {
        mBinding.ivBatch.armdeviceInfo_e(!isSelect)
        mBinding.rlSort.setVisible(isSelect == false)
        if (uploadAdapter?.selectMode != isSelect) {
            uploadAdapter?.setSelectModeFlag(isSelect)
            uploadAdapter?.notifyDataSetChanged()
        }
        mBinding.nameText.text = ""
    }

    /**
     * The view is inflated without attaching it; the fragment framework attaches it.
     */
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): LayoutUploadFileFragmentBinding =
        LayoutUploadFileFragmentBinding.inflate(inflater, container, false)

    companion object {
        private const val TAG = "UploadItemFragment"
        private const val TYPE_KEY = "TYPE_KEY"
        // Shared by every instance of this fragment and rebuilt by each reloadHistory.
        private var isFolderFiles = mutableMapOf<String, ArrayList<String>>()
        private const val OPER_TYPE_UPLOAD = 2

        // Category codes used as TYPE_KEY, as mCurrentType and for comparing with upload task type
        // values.
        const val ALL_FILE = 0
        const val APP_TYPE = 1
        const val PACKAGE_TYPE = 2
        const val IMAGE_TYPE = 3
        const val FILE_TYPE = 4
        const val FILE_TYPE_BACKUP_PACKAGE = 5
        const val FILE_TYPE_VIDEO = 6
        const val FILE_TYPE_CLOUD_BACKUP_PACKAGE = 7

        // A null isPreInstallMode is stored as false; a null VM list comes back as null in
        // onViewCreated, which then means no preset VMs.
        fun newInstance(
            fileType: Int,
            currentCvm: ArrayList<CloudVM>?,
            isAllPage: Boolean = false,
            isPreInstallMode: Boolean? = false,
        ) =
            UploadListFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE_KEY, fileType)
                    putParcelableArrayList("EXTRA_CLOUD_VM_LIST", currentCvm)
                    putBoolean("isPreInstallMode", isPreInstallMode == true)
                    putBoolean("isAllPage", isAllPage)
                }
            }
    }

}

// The page's header views under the names this fragment gives them.
private val LayoutUploadFileFragmentBinding.ivAddFolder get() = addIcon
private val LayoutUploadFileFragmentBinding.ivBatch get() = moreIcon
private val LayoutUploadFileFragmentBinding.ivDownList get() = backIcon
private val LayoutUploadFileFragmentBinding.rlSort get() = emptyLayout
private val LayoutUploadFileFragmentBinding.sortText get() = uploadText
