package cn.galtator.cloudphone.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.helper.InstallChecker
import cn.galtator.cloudphone.helper.PackageArchiveSource
import cn.galtator.cloudphone.helper.SpHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.adapter.MyAppListAdapter
import cn.galtator.cloudphone.service.CloudFileService
import cn.galtator.cloudphone.service.vo.BatchInstallListReq
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.TaskReq
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.appmarket.ui.search.AppSearcher
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.FragmentAppListBinding
import com.galtator.utils.JsonUtils
import com.galtator.utils.ex.ActivityExt
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.BaseConfirmWarringDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyAppListFragment : BaseCompatFragment<FragmentAppListBinding>(), MyAppListAdapter.Listener {

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAppListBinding {
        return FragmentAppListBinding.inflate(inflater, container, false)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAppListBinding

    private val tag = "MyAppListFragment"

    private var selectedItem: CloudFileEntity? = null

    /**
     * The picker callbacks read selectedItem, which onItemAction sets before launching; if it is
     * null when a result comes back, the result is dropped. The field is a plain property and is
     * not saved in arguments or instance state.
     */
    private val installLauncher = ActivityExt.registerCvmPicker(this) { _, selection ->
        val item = selectedItem ?: return@registerCvmPicker
        // The number passed here picks the branch in dispatchAction and must match the code
        // onItemAction used to open this picker.
        dispatchAction(item, selection, 1)
    }

    private val uninstallLauncher = ActivityExt.registerCvmPicker(this) { _, selection ->
        val item = selectedItem ?: return@registerCvmPicker
        dispatchAction(item, selection, 2)
    }

    private val preinstallLauncher = ActivityExt.registerCvmPicker(this) { _, selection ->
        val item = selectedItem ?: return@registerCvmPicker
        dispatchAction(item, selection, 3)
    }

    private val batchLauncher = ActivityExt.registerCvmPicker(this) { _, selection ->
        val item = selectedItem ?: return@registerCvmPicker
        dispatchAction(item, selection, 4)
    }

    /**
     * Created on first use, which is setupViews, after the view exists.
     */
    private val adapter by lazy {
        createAdapter()
    }

    /**
     * Reset to 1 on every keyword change and pull-to-refresh, and bumped only after a non-empty
     * load.
     */
    @Volatile
    private var page = 1

    /**
     * Read lazily from arguments; a missing or differently typed value yields null.
     */
    private val mainTab by lazy {
        readMainTabArg()
    }

    private val subTab by lazy {
        readSubTabArg()
    }

    private fun createAdapter() : MyAppListAdapter{
        val adapter = MyAppListAdapter(R.layout.item_my_app)
        return adapter
    }

    private fun readMainTabArg(): AppCategory? {
        return arguments?.getSerializable(KEY_MAIN_TAB) as? AppCategory
    }

    private fun readSubTabArg(): RecommendCategory? {
        return arguments?.getSerializable(KEY_SUB_TAB) as? RecommendCategory
    }

    private fun doSearch() {
        lifecycleScope.launch {
            var appList = if (mainTab != null) {
                AppSearcher.searchApps()
            } else {
                AppSearcher.searchApps()
            }

            // A null or blank keyword leaves the list unfiltered.
            val query = AppSearcher.searchKeyword().value
            if (!query.isNullOrBlank()) {
                appList = filterAppsByName(appList, query)
            }
            adapter.loadMoreModule.loadMoreEnd()

            // Duplicates by fileId are dropped and the first occurrence is kept; the whole list is
            // replaced, not appended.
            adapter.setList(appList.distinctBy { it.fileId }.toMutableList())

            adapter.data.distinctBy { it.appId }
            // page still holds the value it had before this load, so a value of at most 1 means
            // this was a refresh; the increment comes after this check.
            if (page <= FIRST_PAGE) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }

            // An empty result leaves page unchanged, so the next load asks for the same page.
            if (appList.isNotEmpty()) {
                page++
            }
        }
    }

    /**
     * Matching is a case-sensitive substring test on appName. Items with a null appName never
     * match, and a null keyName gives an empty list.
     */
    fun filterAppsByName(appList: List<CloudFileEntity>, keyName: String?): List<CloudFileEntity> {
        return appList.filter {
            keyName?.let { q -> it.appName?.contains(q) } == true
        }.toMutableList()
    }

    /**
     * Codes 1 to 4 open the VM picker, and its result goes to dispatchAction with the same code. 5
     * asks to delete, 0 toggles preinstall, and any other value is ignored.
     */
    override fun onItemAction(item: CloudFileEntity, action: Int) {
        when (action) {
            1 -> {
                selectedItem = item
                val params = GroupManageParams(
                    action = "0",
                    topTitle = resources.getString(R.string.select_install_vm)
                )
                val intent = ActivityExt.groupManageIntent(context, params)
                // If no intent is built, nothing opens, but selectedItem has already been
                // replaced.
                if (intent != null) {
                    installLauncher.launch(intent)
                }
            }

            2 -> {
                selectedItem = item
                val params = GroupManageParams(
                    action = "0",
                    topTitle = resources.getString(R.string.select_uninstall_vm)
                )
                val intent = ActivityExt.groupManageIntent(context, params)
                if (intent != null) {
                    uninstallLauncher.launch(intent)
                }
            }

            3 -> {
                selectedItem = item
                val params = GroupManageParams(
                    action = "0",
                    topTitle = resources.getString(R.string.select_preinstall_vm)
                )
                val intent = ActivityExt.groupManageIntent(context, params)
                if (intent != null) {
                    preinstallLauncher.launch(intent)
                }
            }

            4 -> {
                selectedItem = item
                val params = GroupManageParams(
                    action = "0",
                    topTitle = resources.getString(R.string.select_batch_vm)
                )
                val intent = ActivityExt.groupManageIntent(context, params)
                if (intent != null) {
                    batchLauncher.launch(intent)
                }
            }

            5 -> {
                showDeleteConfirmDialog(item)
            }

            0 -> {
                // Only a status of 0 offers preinstall; any other value offers to cancel it.
                if (item.preinstallStatus == 0) {
                    Reporter.fireV2(REvent.appstore("preinstall_show", item.packageName, item.appName,"cloud-file"))
                    showPreinstallDialog(item)
                } else {
                    Reporter.fireV2(REvent.appstore("cancel_preinstall_show", item.packageName, item.appName,"cloud-file"))
                    showCancelPreinstallDialog(item)
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentAppListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // A new keyword resets paging and asks the layout to refresh; the refresh listener below
        // then reloads from page 1.
        AppSearcher.searchKeyword().observe(viewLifecycleOwner, Observer {
            page = 1
            binding.refreshLayout.autoRefresh()
        })
        binding.refreshLayout.setOnRefreshListener { _ ->
            page = 1
            doSearch()
        }
        adapter.setListener(this)
        // Paging by scroll is off, so each search replaces the whole list in one go.
        adapter.loadMoreModule.isEnableLoadMore = false
        binding.recyclerView.adapter = adapter
        val emptyView = layoutInflater.inflate(R.layout.view_empty, null, false)
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The empty view fills the list area whenever the adapter has no items.
        adapter.setEmptyView(emptyView)
    }

    fun dispatchAction(mySection: CloudFileEntity, targetCvmList: List<CloudVM>, action: Int) {
        when (action) {
            // Install runs only if InstallChecker calls back; otherwise nothing is sent and no
            // loading is shown.
            1 -> InstallChecker.check(this, listOf(mySection.toPackageArchiveSource())) { preInstallApp(mySection, targetCvmList) }
            2 -> uninstallFromSelectedVms(mySection, targetCvmList)
            3 -> uninstallFromGroupVms(mySection, targetCvmList)
            4 -> uninstallFromAllVms(mySection, targetCvmList)
        }
    }

    fun preInstallApp(mySection: CloudFileEntity, targetCvmList: List<CloudVM>) {
        // On failure this logs and returns before showCommonLoading, so no spinner is left open.
        val appId = try {
            mySection.fileId
        } catch (e: Exception) {
            Log.e(tag, "preInstall: appId error")
            return
        }
        // One request is built per selected VM, all sharing the same TaskReq content for this
        // file.
        val batchInstallListReqList = targetCvmList.map {
            BatchInstallListReq().apply {
                padCode = it.padCode
                equipmentId = it.equipmentId.toString()
                taskType = 10000
                taskContent = JsonUtils.toJson(TaskReq(mySection.downloadUrl, mySection.appName, 2, appId))
            }
        }
        showCommonLoading()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            sendInstallRequests(batchInstallListReqList)
        }
    }

    fun uninstallFromSelectedVms(mySection: CloudFileEntity, targetCvmList: List<CloudVM>) {
        val packageName = mySection.packageName
        // A null or blank package name returns before loading is shown, so the call silently does
        // nothing.
        if (packageName.isNullOrBlank()) {
            return
        }
        showCommonLoading()
        val request = BatchUnInstallReq(
            arrayListOf(packageName),
            ArrayList(targetCvmList.map { it.padCode!! })
        )
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            sendSelectedUninstall(request)
        }
    }

    fun uninstallFromGroupVms(mySection: CloudFileEntity, targetCvmList: List<CloudVM>) {
        val packageName = mySection.packageName
        if (packageName.isNullOrBlank()) {
            return
        }
        showCommonLoading()
        val request = BatchUnInstallReq(
            arrayListOf(packageName),
            ArrayList(targetCvmList.map { it.padCode!! })
        )
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            sendGroupUninstall(request)
        }
    }

    fun uninstallFromAllVms(mySection: CloudFileEntity, targetCvmList: List<CloudVM>) {
        val packageName = mySection.packageName
        if (packageName.isNullOrBlank()) {
            return
        }
        showCommonLoading()
        val request = BatchUnInstallReq(
            arrayListOf(packageName),
            ArrayList(targetCvmList.map { it.padCode!! })
        )
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            sendAllUninstall(request)
        }
    }

    fun cancelPreinstall(item: CloudFileEntity) {
        showCommonLoading()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            sendCancelPreinstall(item)
        }
    }

    fun deleteApp(item: CloudFileEntity) {
        val packageName = item.packageName
        if (packageName.isNullOrBlank()) {
            return
        }
        showCommonLoading()
        // If deleteCloudFile returns null, loading is dismissed and nothing else runs. Otherwise
        // the response is handled on the IO dispatcher.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val resp = CloudFileService.deleteCloudFile {
                onSuccess { deleteSuccess(item) }
                onFailure { deleteFailure() }
            } ?: run {
                dismissLoading()
                return@launch
            }
            withContext(Dispatchers.IO) {
                handleDeleteResponse(resp)
            }
        }
    }

    fun startPreinstall(item: CloudFileEntity) {
        showCommonLoading()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            sendPreinstall(item)
        }
    }

    fun confirmPreinstall(item: CloudFileEntity) {
        // Preinstall starts only after InstallChecker passes; the dialog has already closed by
        // then.
        InstallChecker.check(this, listOf(item.toPackageArchiveSource())) { startPreinstall(item) }
    }

    private fun CloudFileEntity.toPackageArchiveSource(): PackageArchiveSource {
        return PackageArchiveSource(
            name = fileName ?: appName,
            url = downloadUrl,
            isInsideCloud = true
        )
    }

    @SuppressLint("MissingInflatedId")
    private fun showPreinstallDialog(item: CloudFileEntity) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_preinstall, null)
        dialogView.findViewById<TextView>(R.id.tv_title)

        val tvAppName = dialogView.findViewById<TextView>(R.id.tv_app_name)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tv_confirm)
        val tvSize = dialogView.findViewById<TextView>(R.id.tv_size)

        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)

        tvAppName.text = item.appName
        // The size shown comes from the "preInstallSize" preference, or "3" when that key is
        // unset.
        tvSize.text = resources.getString(R.string.preinstall_size_hint, SpHelper.prefs().getString("preInstallSize","3"))

        val dialog = builder.setView(dialogView).create()

        ivClose.armdevice_ad {
            dialog.dismiss()
        }

        tvCancel.armdevice_ad {
            dialog.dismiss()
        }

        tvConfirm.armdevice_ad {
             confirmPreinstall(item)
            dialog.dismiss()
        }

        dialog.show()

        // Sizing is applied after show() so the dialog's own layout does not replace it. Width is
        // 80% of the screen, e.g. 1080 px gives 864 px.
        val displayMetrics = resources.displayMetrics
        val dialogWidth = (displayMetrics.widthPixels * 0.8).toInt()
        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        // A transparent window background lets only the inflated view draw.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    @SuppressLint("MissingInflatedId")
    private fun showCancelPreinstallDialog(item: CloudFileEntity) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_cancel_preinstall, null)
        dialogView.findViewById<TextView>(R.id.tv_title)

        val tvAppName = dialogView.findViewById<TextView>(R.id.tv_app_name)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tv_confirm)

        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)

        tvAppName.text = item.appName

        val dialog = builder.setView(dialogView).create()

        ivClose.armdevice_ad {
            dialog.dismiss()
        }

        tvCancel.armdevice_ad {
            dialog.dismiss()
        }

        tvConfirm.armdevice_ad {
            // The cancel request is started first, then the dialog closes; the request does not
            // wait for the dialog.
            cancelPreinstall(item)
            dialog.dismiss()
        }

        dialog.show()

        val displayMetrics = resources.displayMetrics
        val dialogWidth = (displayMetrics.widthPixels * 0.8).toInt()
        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    @SuppressLint("MissingInflatedId")
    private fun showDeleteConfirmDialog(item: CloudFileEntity) {
        val builder = BaseConfirmWarringDialog(requireContext())
        builder.setTitle(R.string.delete_app_title)
            .setMessage(R.string.delete_app_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(getString(R.string.confirm)) { dia, view ->
                deleteApp(item)
            }.show()
    }

    companion object {
        private const val KEY_MAIN_TAB = "KEY_MAIN_TAB"
        private const val KEY_SUB_TAB = "KEY_SUB_TAB"
        const val PAGE_SIZE = 20
        const val FIRST_PAGE = 1

        /**
         * Both tabs may be null and are stored as Serializable; they are read back through safe
         * casts.
         */
        fun newInstance(mainTab: AppCategory?, subTab: RecommendCategory? = null): MyAppListFragment {
            val fragment = MyAppListFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_MAIN_TAB, mainTab)
                putSerializable(KEY_SUB_TAB, subTab)
            }
            return fragment
        }
    }
}
