/*
 * Hosts a tabbed cloud-storage browser: seven UploadListFragment pages sit in a ViewPager2 driven
 * by a tab bar, and the batch actions (delete, move, rename, install or import to cloud phones,
 * upload) act on whichever page is current and the entries selected in it. Target cloud phones
 * come from the launching intent, through a CloudVMListPool id or a parcelable list; when none are
 * known, a phone picker is launched and its result resumes the install held in taskContents or
 * appItem. Message-bus actions switch tabs, toggle batch mode or reload storage info, while
 * network work runs in lifecycleScope through CloudSpaceViewModel or
 * CloudFileInstallOrDownloadHelper, after which the acting page is reloaded and batch mode
 * cleared. Click and message handlers read the fragments list and binding that initView fills.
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
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.adapter.ViewPager2Adapter
import cn.galtator.cloudphone.helper.CloudVMListPool
import cn.galtator.cloudphone.helper.InstallFileItem
import cn.galtator.cloudphone.helper.confirmInstallFiles
import cn.galtator.cloudphone.home.CloudeSpaceRenewDialog
import cn.galtator.cloudphone.home.showMoveToFolderDialog
import cn.galtator.cloudphone.home.showRenameDialog
import cn.galtator.cloudphone.service.vo.AppItem
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import cn.galtator.cloudphone.service.vo.StorageOrder
import cn.galtator.cloudphone.upload.UploadActivity
import cn.galtator.cloudphone.upload.UploadExtras
import cn.galtator.cloudphone.upload.util.UploadTaskManager
import cn.galtator.cloudphone.service.ApiResult
import cn.galtator.cloudphone.service.ServiceHolder
import cn.galtator.cloudphone.service.vo.BaseResponse
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hjq.permissions.XXPermissions
import com.galtator.R
import com.galtator.TabEntity
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ActivityCloudSpaceBinding
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.baseview.setConfirmButton
import com.britenia.baseview.setMessageRes
import com.britenia.baseview.setTitleRes
import com.galtator.user.UserCenter
import com.galtator.utils.ex.registerSelectCloudVMResult
import com.galtator.utils.ex.toCloudSpaceSelectCloudVM
import com.galtator.utils.function.OnSafeClickListener
import com.galtator.utils.setVisible
import com.britenia.ability.foundation.message.eventbus.BusMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.foundation.message.eventbus.MessageListener
import com.britenia.ability.utils.ActivityStarter
import com.britenia.baseview.BaseCompatActivity
import com.britenia.baseview.BaseConfirmWarringDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Two input paths meet here: view clicks arrive in onSafeClick and bus events in onMessage, and
 * both end in setBatchMode and reloads of the current page.
 */
class CloudSpaceActivity : BaseCompatActivity<ActivityCloudSpaceBinding>(),
    OnSafeClickListener, MessageListener {
    /**
     * Built once in initView over the fragments list, so pager positions and list indices match.
     */
    private var adapter: ViewPager2Adapter? = null

    /**
     * Phones chosen by the caller; while null or empty, every install first goes through the phone
     * picker instead of running at once.
     */
    private var cloudVMList: ArrayList<CloudVM>? = null

    /**
     * File tasks parked for the picker; installLauncher's callback reads this after selection, so
     * it must be assigned before the picker is launched.
     */
    private var taskContents: List<TaskContent>? = null

    /**
     * App parked for the picker; moveLauncher's callback reads it once phones are chosen.
     */
    private var appItem: AppItem? = null

    /**
     * Built in the property initializer with this activity as owner, so it is live from
     * construction; onMessage receives exactly these seven actions and onDestroy unregisters it.
     */
    private val eventSubscription = MessageBus.get().observe(this)
        .action("recovery_cvm_action")
        .action("select_upload_type")
        .action("SEND_NEED_UPLOAD_LIST")
        .action("longClickUploadedItem")
        .action("CLOUD_SPACE_EXPAND_SUCCESS")
        .action("cancelSelect")
        .action("BATCH_MOVE_FILE")
        .register()

    /**
     * tabTitles, tabEntities and fragments are filled in the same order, so tab position i, pager
     * item i and fragments[i] always name the same page.
     */
    private var tabTitles: Array<String> = arrayOf()
    private val tabEntities = ArrayList<CustomTabEntity>()
    private val fragments = mutableListOf<Fragment>()
    /**
     * Read from the intent in initView, defaulting to true; it decides whether the upload button
     * starts out visible.
     */
    private var showUpload: Boolean = true

    /**
     * Keeps tab bar, pager and footer label in step; smooth scrolling is off so the page jumps
     * directly. Positions 0 and 1 get the app footer text and the rest the file text, e.g. index 3
     * shows the file text. Unlike onTabSelect it leaves batch mode alone.
     */
    private fun selectTab(index: Int) {
        binding.tabLayout.currentTab = index
        binding.viewPager.setCurrentItem(index, false)
        binding.valueText.setText(if (index <= 1) R.string.cloud_space_footer_app_tabs else R.string.cloud_space_footer_file_tabs)
    }

    private fun hideProgressView() {
        binding.labelText.visibility = View.GONE
    }

    /**
     * Hides the expansion details first, then mirrors every expandState change: Expanded shows
     * renewal, size and expiry, any other state hides them again. The final load is what pushes a
     * fresh state into the observer.
     */
    private fun observeCloudSpaceState() {
        binding.usageView.setCloudSpaceExInfoUI(false)
        cloudSpaceViewModel.expandState.observe(this) { state ->
            if (state is CloudSpaceViewModel.ExpandState.Expanded) {
                binding.usageView.setRenewalOnClickListener { showRenewDialog(state) }
                binding.usageView.setCloudSpaceExInfoUI(true)
                binding.usageView.setIncludeSpace(
                    ConvertUtils.byte2FitMemorySize(state.storageData?.storageSize ?: 0L, 0)
                )
                // A missing expiry time is shown as an empty string rather than hiding the field.
                binding.usageView.setLimitTime(state.storageData?.signExpirationTime ?: "")
            } else {
                binding.usageView.setCloudSpaceExInfoUI(false)
            }
        }
        loadCloudSpaceInfo()
    }

    /**
     * With no storage data in the state no dialog opens; otherwise the data goes to the renew
     * dialog along with an order built from two zeros and an empty string.
     */
    private fun showRenewDialog(state: CloudSpaceViewModel.ExpandState.Expanded) {
        val fragmentManager = supportFragmentManager
        val storageData = state.storageData ?: return
        val order = StorageOrder(0, 0, "")
        CloudeSpaceRenewDialog(true).setStorageInfo(storageData, order)
            .show(fragmentManager, "CloudeSpaceRenewDialog_CloudeSpaceBuy")
    }

    /**
     * Stores the tasks first so the picker callback can find them. With no known phones the picker
     * opens only when toCloudSpaceSelectCloudVM returns an intent, and a null return does nothing.
     * With known phones the install runs here and batch mode is left afterwards; the picker path
     * does not reset batch mode.
     */
    private fun startSelectedFileOperation(task: List<TaskContent>) {
        taskContents = task
        if (cloudVMList.isNullOrEmpty()) {
            toCloudSpaceSelectCloudVM(
                GroupManageParams(pageTitle = resources.getString(R.string.select_cloud_phone_title))
            )?.also {
                installLauncher.launch(it)
            }
        } else {
            lifecycleScope.launch {
                doInstallTasks(task, cloudVMList ?: arrayListOf())
                setBatchMode(isSelected = false, isMove = false)
            }
        }
    }

    /**
     * A null message is ignored; unknown actions fall through the when without effect.
     */
    override fun onMessage(message: BusMessage?) {
        message ?: return
        when (message.action()) {
            "SEND_NEED_UPLOAD_LIST" -> {
                UploadTaskManager.syncUploadList()
            }

            "select_upload_type" -> {
                // Out-of-range indices are dropped: with seven tabs, 6 selects the last tab while
                // 7 or the default -1 do nothing.
                message.getInt("upload_type_index", -1)
                    .takeIf { index -> index >= 0 && index < tabEntities.size }
                    ?.let { index ->
                        selectTab(index)
                    }
            }

            "CLOUD_SPACE_EXPAND_SUCCESS" -> {
                loadCloudSpaceInfo()
                // Storage expansion can change the account data, so the user info is refreshed too
                // when a loader exists.
                UserCenter.userInfoLoader()?.let { userInfo ->
                    userInfo.refresh()
                }
            }

            "longClickUploadedItem" -> {
                setBatchMode(true, false)
            }

            "cancelSelect" -> {
                setBatchMode(false, false)
            }

            "BATCH_MOVE_FILE" -> {
                // Upload button is hidden first; setBatchMode then shows the move button in place
                // of rename.
                binding.chooseUpload.setVisible(false)
                setBatchMode(true, true)
            }

            "recovery_cvm_action" -> {
                // The let runs on the activity itself, and its return leaves onMessage, so a
                // missing or empty array toasts and keeps the screen open, while any non-empty
                // array closes it.
                message.getStringArray("group_manage_pad_array_extra")?.takeIf { it.isNotEmpty() } ?: let {
                    ToastUtils.showShort(R.string.no_cloud_phone_selected)
                    return
                }
                finish()
            }
        }
    }

    override fun isImmersive(): Boolean = true

    /**
     * Order matters here: the phone list must be resolved before the fragments are built with it,
     * and the tab data must be set before selectTab moves to the requested tab.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.usageView.adjustLayoutForScreen()

        showUpload = intent?.getBooleanExtra(EXTRA_SHOW_UPLOAD, true) ?: true

        // A non-blank pool id wins; its list is copied into a new ArrayList, and an id the pool
        // does not know leaves cloudVMList null.
        intent?.getStringExtra("EXTRA_CLOUD_VM_LIST_POOL_ID")
            ?.takeIf { poolId -> !poolId.isBlank() }
            ?.let { poolId ->
                cloudVMList = CloudVMListPool.get(poolId)?.let { ArrayList(it) }
            }

        // The parcelable extra is consulted only when the pool produced no list.
        cloudVMList ?: let {
            cloudVMList = intent?.getParcelableArrayListExtra("EXTRA_CLOUD_VM_LIST")
        }

        // Stays nullable because the intent itself may be null, and is handed to every page as is.
        val isPreInstallMode: Boolean? = intent?.getBooleanExtra(EXTRA_IS_PRE_INSTALL_MODE, false)
        val uploadType = intent?.getIntExtra(EXTRA_SELECTED_INDEX, 0) ?: 0

        lifecycleScope.launch(Dispatchers.IO) {

        }

        // Seven titles; the page types given to the fragments below run 0, 1, 2, 3, 4, 7, 6 in the
        // same order, so tab position 5 holds type 7 and position 6 holds type 6.
        tabTitles = arrayOf(
            getString(R.string.cloud_space_tab_type_0),
            getString(R.string.cloud_space_tab_type_1),
            getString(R.string.cloud_space_tab_type_2),
            getString(R.string.cloud_space_tab_type_3),
            getString(R.string.cloud_space_tab_type_4),
            getString(R.string.cloud_space_tab_type_7),
            getString(R.string.cloud_space_tab_type_6),
        )
        fragments.clear()

        // Only the first page gets true as its third argument; all pages share the same phone list
        // and mode flag.
        fragments.add(UploadListFragment.newInstance(0, cloudVMList, true, isPreInstallMode))
        fragments.add(UploadListFragment.newInstance(1, cloudVMList, false, isPreInstallMode))
        fragments.add(UploadListFragment.newInstance(2, cloudVMList, false, isPreInstallMode))
        fragments.add(UploadListFragment.newInstance(3, cloudVMList, false, isPreInstallMode))
        fragments.add(UploadListFragment.newInstance(4, cloudVMList, false, isPreInstallMode))
        fragments.add(UploadListFragment.newInstance(7, cloudVMList, false, isPreInstallMode))
        fragments.add(UploadListFragment.newInstance(6, cloudVMList, false, isPreInstallMode))

        binding.titleLayout.root.setBackgroundColor(getColor(R.color.cloud_space_title_background))
        binding.titleLayout.titleText.setText(R.string.cloud_space_title)
        binding.titleLayout.titleText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        binding.titleLayout.iconImage.setOnClickListener { finish() }
        // These views all report to onSafeClick, which branches on the view id.
        binding.chooseUpload.setOnClickListener(this)
        binding.footerText.setOnClickListener(this)
        binding.valueText.setOnClickListener(this)
        binding.batchRename.setOnClickListener(this)
        binding.batchMoveFile.setOnClickListener(this)
        binding.countText.setOnClickListener(this)

        tabTitles.forEach { title ->
            tabEntities.add(TabEntity(title))
        }
        binding.chooseUpload.visibility = if (showUpload) View.VISIBLE else View.GONE
        adapter = ViewPager2Adapter(this, fragments)
        binding.viewPager.adapter = adapter

        // Swiping is off, so the page changes only through the tab bar or selectTab, both of which
        // also update the footer text.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.isSaveEnabled = false

        // Keeping all seven pages alive lets each keep its list and selection while hidden, and
        // lets onResume reload the current one without recreating it.
        binding.viewPager.offscreenPageLimit = fragments.size

        binding.tabLayout.setTabData(tabEntities)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            // currentUploadFragment is read before setCurrentItem, so fragment is the page being
            // left: its selection is cleared if it is at least STARTED, and setBatchMode then
            // reads the newly current page and leaves batch mode there.
            override fun onTabSelect(position: Int) {
                currentUploadFragment.let { fragment ->
                    binding.tabLayout.currentTab = position
                    binding.viewPager.setCurrentItem(position, false)
                    fragment.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }?.isSelectMode(false)
                    setBatchMode(false, false)
                }

                // Same footer rule as selectTab: positions 0 and 1 use the app text.
                if (position <= 1)
                    binding.valueText.text = getString(R.string.cloud_space_footer_app_tabs)
                else
                    binding.valueText.text = getString(R.string.cloud_space_footer_file_tabs)
            }

        })
        selectTab(uploadType)

        // The upload list is synced only when the caller supplied at least one phone.
        cloudVMList?.takeIf(List<*>::isNotEmpty)?.let {
            UploadTaskManager.syncUploadList()
        }

        observeCloudSpaceState()

        hideProgressView()

        // Runs on first creation only, so recreation after a configuration change does not start
        // the purchase again.
        if (savedInstanceState == null) {
            binding.setupOnFirstCreate()
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity is started, as the
     * Activity Result API requires. The picked phones replace cloudVMList for this one install;
     * with no parked tasks the callback does nothing.
     */
    private val installLauncher: ActivityResultLauncher<Intent> =
        registerSelectCloudVMResult { _, selectedCloudVMs ->
            lifecycleScope.launch(Dispatchers.IO) {
                taskContents?.let { doInstallTasks(it, selectedCloudVMs) }
            }
        }

    /**
     * Entry point for installing an app; the item is parked in appItem before the picker launches
     * so moveLauncher can finish the job.
     */
    fun onInstallApp(item: AppItem) {
        appItem = item
        if (cloudVMList.isNullOrEmpty()) {
            toCloudSpaceSelectCloudVM(
                GroupManageParams(pageTitle = resources.getString(R.string.select_cloud_phone_title))
            )?.also {
                moveLauncher.launch(it)
            }
        } else {
            installAppToCvms(item, cloudVMList!!)
        }
    }

    /**
     * The callback hops back to Main because installAppToCvms opens a confirmation dialog; with no
     * parked app nothing happens.
     */
    private val moveLauncher: ActivityResultLauncher<Intent> =
        registerSelectCloudVMResult { _, selectedCloudVMs ->
            lifecycleScope.launch(Dispatchers.IO) {
                appItem?.let { item ->
                    withContext(Dispatchers.Main) {
                        installAppToCvms(item, selectedCloudVMs)
                    }
                }
            }
        }

    /**
     * Called from both the main thread and IO. The page is captured once, so the selection and the
     * later reload both refer to the page current at the start, even if the tab changes meanwhile.
     */
    private suspend fun doInstallTasks(task: List<TaskContent>, cloudVMList: ArrayList<CloudVM>) {
        val fragment = currentUploadFragment
        val selectedCloudFileEntities = fragment.getUploadedList()?.filter { it.isSelected }

        val response: BaseResponseV2<*>? =
            CloudFileInstallOrDownloadHelper.installOrDownloadToRemote(task, cloudVMList, taskCode(), selectedCloudFileEntities)

        // A null response or any code other than 200 ends silently, without reload or message.
        if (response == null || response.code != 200) return
        withContext(Dispatchers.Main) {
            fragment.reloadHistory(false)
        }
    }

    /**
     * Appends a 1-based counter and keeps the original extension: base "photo", index 0, "a.jpg"
     * gives "photo(1).jpg". A dot at position 0 or no dot drops the extension: ".env" or "notes"
     * gives "photo(1)".
     */
    fun buildUniqueFileName(baseName: String, index: Int, originalName: String): String = originalName.lastIndexOf('.')
            .takeIf { it > 0 }
            ?.run { "$baseName(${index + 1})${originalName.substring(this)}" }
        ?: run { "$baseName(${index + 1})" }

    /**
     * Casts the entry at the pager's current item; all seven entries are UploadListFragment, but
     * reading this before initView fills fragments throws.
     */
    private val currentUploadFragment
        get() = fragments[binding.viewPager.currentItem] as UploadListFragment

    /**
     * Scoped to the activity, so state such as expandState survives recreation.
     */
    private val cloudSpaceViewModel: CloudSpaceViewModel by viewModels()

    // The request code does not depend on the current tab.
    private fun taskCode(): Int {
        binding.viewPager.currentItem
        return 10000
    }

    /**
     * Every branch acts on currentUploadFragment and only its selected entries.
     */
    override fun onSafeClick(v: View) {
        when (v.id) {
            R.id.txv_right -> {
                val fragment = currentUploadFragment
                val selectedFiles = fragment.getUploadedList()?.filter { it.isSelected }
                // No selection shows a toast; otherwise deletion waits for confirmation in the
                // dialog.
                if (selectedFiles.isNullOrEmpty()) {
                    ToastUtils.showShort(getString(R.string.select_file_to_delete))
                } else {
                    BaseConfirmWarringDialog(this)
                        .setTitleRes(R.string.delete_file_dialog_title)
                        .setMessageRes(R.string.delete_file_dialog_message)
                        .setConfirmButton(R.string.delete_file_dialog_confirm) { dialog, view ->
                            batchDelete(fragment, selectedFiles, dialog, view)
                        }
                        .showDialog()
                }
            }

            R.id.iv_search -> {
                // The phone list is passed on as is and may be null.
                Intent(this, CloudSpaceSearchActivity::class.java).apply {
                    putParcelableArrayListExtra("EXTRA_CLOUD_VM_LIST", cloudVMList)
                }.also { startActivity(it) }
            }

            R.id.txv_move -> {
                val fragment = currentUploadFragment
                // No selection or no folders ends the action silently, without any message.
                val selectedTasks = fragment.getUploadedList()
                    ?.filter { it.isSelected }
                    ?.takeIf { it.isNotEmpty() }
                    ?: return
                val fileIds = selectedTasks.map { it.fileId.toInt() }
                val folderNames = fragment.getFileFolderList()?.takeIf { it.isNotEmpty() } ?: return
                showMoveToFolderDialog(folderNames.toMutableList()) { folder ->
                    moveFilesToFolder(fileIds, fragment, folder)
                }
            }

            R.id.txv_rename -> {
                val fragment = currentUploadFragment
                val selectedFiles = fragment.getUploadedList()?.filter { it.isSelected }
                if (selectedFiles.isNullOrEmpty()) {
                    ToastUtils.showShort(getString(R.string.select_file_first))
                } else {
                    // The suggested name comes from the first selected file with its last
                    // extension stripped only when the dot is past index 0: "report.final.pdf"
                    // gives "report.final", ".env" stays as it is.
                    var baseName = selectedFiles.first().fileName ?: ""
                    val dotIndex = baseName.lastIndexOf('.')
                    if (dotIndex > 0) {
                        baseName = baseName.substring(0, dotIndex)
                    }
                    showRenameDialog(baseName, 0L) { newName, _ ->
                        renameFiles(selectedFiles, fragment, newName)
                    }
                }
            }

            R.id.txv_import -> {
                // Tab position 5 is refused for import; the upload button applies the same check.
                if (binding.tabLayout.currentTab == 5) {
                    ToastUtils.showShort(getString(R.string.cloud_space_tab_unsupported))
                    return
                }
                val fragment = currentUploadFragment
                val tasks = fragment.getUploadedList()?.filter { it.isSelected }
                if (tasks.isNullOrEmpty()) {
                    ToastUtils.showShort(getString(R.string.select_file_first))
                } else {
                    // This local list shadows the field; startSelectedFileOperation stores it into
                    // the field before the picker can need it.
                    val taskContents = tasks.map { entity ->
                        TaskContent(
                            entity.downloadUrl,
                            entity.fileName,
                            entity.fileType,
                            entity.fileId,
                        )
                    }.toList()
                    val items = tasks.map { entity ->
                        InstallFileItem(
                            entity.fileName,
                            itemUrl = entity.downloadUrl,
                            isVideo = entity.fileType == 1 || entity.fileType == 2,
                        )
                    }.toList()

                    confirmInstallFiles(items) {
                        startSelectedFileOperation(taskContents)
                    }
                }
            }

            R.id.btn_upload -> {
                // Permission comes first: without it a dialog asks the user, and the tab-5 check
                // and upload only happen once it is granted.
                if (!XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    showPermissionDialog(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE) {
                        requestAllFilesPermission()
                    }
                } else if (binding.tabLayout.currentTab == 5) {
                    ToastUtils.showShort(R.string.cloud_space_tab_unsupported)
                } else {
                    UploadActivity.start(
                        this,
                        UploadExtras(
                            tabIndex = binding.tabLayout.currentTab,
                        )
                    )
                }
            }
        }
    }

    /**
     * The confirm button is disabled while deleting so it cannot be tapped again; it is re-enabled
     * and the dialog dismissed once deleteFiles returns, and then the page reloads and batch mode
     * ends.
     */
    private fun batchDelete(
        fragment: UploadListFragment,
        files: List<CloudFileEntity>,
        dialog: BaseAlertDialogKt,
        view: View
    ) {
        view.isEnabled = false
        lifecycleScope.launch {
            cloudSpaceViewModel.deleteFiles(files)
            view.isEnabled = true
            dialog.dismiss()
            fragment.reloadHistory(false)
            setBatchMode(false, false)
        }
    }

    /**
     * Loading shows on the main thread, the move runs on IO, and the UI steps return to Main; the
     * captured fragment means the page where the move began is the one reloaded.
     */
    private fun moveFilesToFolder(
        fileIds: List<Int>,
        fragment: UploadListFragment,
        folder: CloudFileFolderEntity
    ) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            cloudSpaceViewModel.moveFiles(fileIds, folder)
            withContext(Dispatchers.Main) {
                dismissLoading()
                fragment.reloadHistory(false)
                setBatchMode(false, false)
            }
        }
    }

    /**
     * Same thread pattern as moveFilesToFolder: loading on main, rename on IO, then dismiss,
     * reload and leave batch mode on Main.
     */
    private fun renameFiles(files: List<CloudFileEntity>, fragment: UploadListFragment, name: String) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            cloudSpaceViewModel.renameFiles(files, name)
            withContext(Dispatchers.Main) {
                dismissLoading()
                fragment.reloadHistory(false)
                setBatchMode(false, false)
            }
        }
    }

    /**
     * After the grant it repeats the upload button's checks; a refusal ends without any message.
     */
    private fun requestAllFilesPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request { _, allGranted ->
                if (allGranted && binding.tabLayout.currentTab == 5) {
                    ToastUtils.showShort(R.string.cloud_space_tab_unsupported)
                } else if (allGranted) {
                    UploadActivity.start(
                        this,
                        UploadExtras(
                            tabIndex = binding.tabLayout.currentTab,
                        )
                    )
                }
            }
    }

    /**
     * The positive button runs the given callback, and the negative one only closes the dialog.
     */
    private fun showPermissionDialog(context: Context, permission: String, onPositiveButtonClick: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(resources.getString(R.string.permission_dialog_title))
            .setMessage(R.string.permission_dialog_message)
            .setPositiveButton(resources.getString(R.string.permission_dialog_confirm)) { _, _ ->
                onPositiveButtonClick()
            }
            .setNegativeButton(resources.getString(R.string.permission_dialog_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Wraps the app in a single confirmation entry flagged as video; installation starts only
     * after the user confirms.
     */
    private fun installAppToCvms(item: AppItem, currentCvm: ArrayList<CloudVM>) {
        confirmInstallFiles(
            listOf(InstallFileItem(item.appName, itemUrl = item.downloadUrl, isVideo = true))
        ) {
            installAppToPads(item, currentCvm)
        }
    }

    fun installAppToPads(item: AppItem, currentCvm: ArrayList<CloudVM>) {
        // Every phone must carry a padCode; a null one throws here, before loading is shown.
        val padCodes = currentCvm.map { it.padCode!! }
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            cloudSpaceViewModel.installApp(item, padCodes)
            withContext(Dispatchers.Main) {
                dismissLoading()
            }
        }
    }

    /**
     * Visibility follows the two flags: (true, true) hides upload and rename and shows move and
     * the option bar, while (false, false) shows upload and rename and hides move and the option
     * bar.
     */
    private fun setBatchMode(isSelected: Boolean, isMove: Boolean = false) {
        val fragment = currentUploadFragment
        fragment.isSelectMode(isSelected)
        binding.chooseUpload.setVisible(!isSelected)
        binding.batchMoveFile.setVisible(isMove)
        binding.batchRename.setVisible(!isMove)
        binding.deleteOptionLayout.setVisible(isSelected)
    }

    /**
     * The finally block dismisses loading even when the load fails or the coroutine is cancelled,
     * but only if the activity is alive and the loader is still showing. On first launch both
     * initView and onResume start a load.
     */
    private fun loadCloudSpaceInfo() {
        lifecycleScope.launch {
            try {
                showLoading()
                cloudSpaceViewModel.loadCloudSpaceInfo()
            } finally {
                if (isAlive() && isLoadingShown()) {
                    dismissLoading()
                }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCloudSpaceBinding {
        return ActivityCloudSpaceBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Each return to the screen refreshes storage info, user info and the current page, picking up
     * changes made by upload, purchase or search screens.
     */
    override fun onResume() {
        super.onResume()

        loadCloudSpaceInfo()

        UserCenter.userInfoLoader()?.let { userInfo ->
            userInfo.refresh()
        }
        currentUploadFragment.reloadHistory(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the bus keeps delivering the seven actions to a destroyed activity.
        eventSubscription.unregister()
    }

    /**
     * Opened with an expand type, the storage purchase starts at once; a bought expansion comes
     * back as CLOUD_SPACE_EXPAND_SUCCESS.
     */
    private fun ActivityCloudSpaceBinding.setupOnFirstCreate() {
        // Elvis binds tighter than the comparison, so a missing extra reads as -1 and nothing
        // starts, while type 0 or higher opens the purchase screen.
        if (intent?.getIntExtra(EXTRA_SHOW_EXPAND_DIALOG_TYPE, -1) ?: -1 >= 0) {
            BuyStorageActivity.start(root.context)
        }
    }

    /**
     * Reloads the page list first and then shows a toast.
     */
    private suspend fun reloadAfterDelete(fragment: UploadListFragment) {
        fragment.reloadHistoryList()
        ToastUtils.showShort(resources.getString(R.string.N7))
    }

    private suspend fun installPendingTasks(deviceList: ArrayList<CloudVM>) {
        // When taskContents is null, nothing is installed and the function returns without
        // notice.
        doInstallTasks(taskContents ?: return, deviceList)
    }

    private fun showInstallForAppItem(deviceList: ArrayList<CloudVM>) {
        // Does nothing when no app is parked.
        installAppToCvms(appItem ?: return, deviceList)
    }

    /**
     * Lets other code in the module re-request storage info, with the same loading handling as
     * loadCloudSpaceInfo.
     */
    internal fun refreshCloudSpaceAfterClick() {
        loadCloudSpaceInfo()
    }

    /**
     * Collects the fileId of every entity in order and sends them to the service in a single call.
     */
    private suspend fun deleteUploadFilesResponse(files: List<CloudFileEntity>): BaseResponse {
        val cachedUuids = ArrayList<Long>()
        for (fileEntity in files) {
            cachedUuids.add(fileEntity.fileId)
        }
        return ServiceHolder.service.deleteUploadFiles(cachedUuids)
    }

    private fun onDeleteResult(deleteBtn: View, result: ApiResult.Failure) {
        // Re-enables the delete button and toasts the failure's string form.
        deleteBtn.isEnabled = true
        ToastUtils.showShort(result.toString())
    }

    companion object {
        const val LOG_TAG = "CloudSpaceActivity_TAG"

        /**
         * Intent keys read back in initView and setupOnFirstCreate.
         */
        const val EXTRA_SHOW_UPLOAD = "showUpload"
        const val EXTRA_SELECTED_INDEX = "selectedIndex"
        const val EXTRA_JSON_DATA = "JSON_DATA"
        const val EXTRA_SHOW_EXPAND_DIALOG_TYPE = "showExpandDialogType"
        const val EXTRA_IS_PRE_INSTALL_MODE = "isPreInstallMode"

        /**
         * JvmOverloads generates the shorter overloads for Java callers. currentCvmId goes under
         * the pool-id key; its default empty string makes initView skip the pool and fall back to
         * cloudVMList.
         */
        @JvmOverloads
        fun start(
            context: Context,
            selectedIndex: Int = 0,
            cloudVMList: ArrayList<CloudVM>? = null,
            showUpload: Boolean = true,
            jsonData: String? = null,
            showExpandDialogType: Int? = null,
            isPreInstallMode: Boolean? = false,
            currentCvmId: String = "",
        ) {
            val intent = Intent(context, CloudSpaceActivity::class.java)
            intent.putExtra(EXTRA_SHOW_UPLOAD, showUpload)
            intent.putExtra(EXTRA_SELECTED_INDEX, selectedIndex)
            intent.putExtra(EXTRA_JSON_DATA, jsonData)
            intent.putExtra("EXTRA_CLOUD_VM_LIST_POOL_ID", currentCvmId)
            intent.putParcelableArrayListExtra("EXTRA_CLOUD_VM_LIST", cloudVMList)
            // A null type is stored without an int value, so setupOnFirstCreate reads -1 and
            // starts no purchase.
            intent.putExtra(EXTRA_SHOW_EXPAND_DIALOG_TYPE, showExpandDialogType)
            intent.putExtra(EXTRA_IS_PRE_INSTALL_MODE, isPreInstallMode)
            ActivityStarter.start(context, intent)
        }
    }

}
