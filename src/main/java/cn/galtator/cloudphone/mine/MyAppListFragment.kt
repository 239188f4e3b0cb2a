/*
 * Shows the user's cloud files as an app list and turns each item's actions into server requests
 * against cloud phones the user picks. doSearch loads the list, filters it locally by
 * AppSearcher's keyword and fills the adapter; the refresh layout and changes to that keyword
 * drive it. Item actions 1 to 4 first store selectedItem and then open a cloud-phone picker, and
 * each picker's result reaches dispatchAction with the same action code. Request methods show the
 * common loading state first, send on the IO dispatcher after a short wait, and dismiss loading on
 * the main thread once the response arrives. Delete, preinstall and cancel-preinstall each go
 * through a confirmation dialog first.
 */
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
import cn.galtator.cloudphone.helper.PackageArchiveSource
import cn.galtator.cloudphone.helper.SpHelper
import cn.galtator.cloudphone.helper.continueAfterPackageArchitectureCheck
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.adapter.MyAppListAdapter
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchInstallListReq
import cn.galtator.cloudphone.service.vo.BatchInstallReq
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.PreReq
import cn.galtator.cloudphone.service.vo.TaskReq
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.BaseConfirmWarringDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.title
import com.galtator.R
import com.galtator.appmarket.ui.search.AppSearcher
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.FragmentAppListBinding
import com.galtator.utils.JsonUtils
import com.galtator.utils.ex.createGroupManageIntent
import com.galtator.utils.ex.registerCvmPicker
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_b
import com.lxj.androidktx.core.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the adapter's OnAppActionListener, so each action chosen on a list row arrives in
 * onAppAction with its numeric code.
 */
class MyAppListFragment : BaseCompatFragment<FragmentAppListBinding>(), MyAppListAdapter.OnAppActionListener {

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAppListBinding {
        return FragmentAppListBinding.inflate(inflater, container, false)
    }


    private val tag = "MyAppListFragment"

    /**
     * Holds the item whose action opened a picker, between onAppAction and the picker callback.
     * Each new action overwrites it. A callback that finds it null does nothing.
     */
    private var selectedItem: CloudFileEntity? = null

    /**
     * Each of the four pickers is created in a property initializer, so it exists from
     * construction. Its callback forwards the picked cloud phones to dispatchAction with a fixed
     * code. This one uses code 1, which installs on the picked phones.
     */
    private val installLauncher = registerCvmPicker(this) { _, selection ->
        val item = selectedItem ?: return@registerCvmPicker
        dispatchAction(item, selection, 1)
    }

    private val uninstallLauncher = registerCvmPicker(this) { _, selection ->
        val item = selectedItem ?: return@registerCvmPicker
        dispatchAction(item, selection, 2)
    }

    private val preinstallLauncher = registerCvmPicker(this) { _, selection ->
        val item = selectedItem ?: return@registerCvmPicker
        dispatchAction(item, selection, 3)
    }

    private val batchLauncher = registerCvmPicker(this) { _, selection ->
        val item = selectedItem ?: return@registerCvmPicker
        dispatchAction(item, selection, 4)
    }

    /**
     * Created on first use. setupViews wires it to this fragment and to the recycler view before
     * any search runs.
     */
    private val adapter by lazy {
        createAdapter()
    }

    /**
     * Reset to 1 by a keyword change or a pull-to-refresh, and raised by doSearch after a
     * non-empty result. doSearch reads it only to decide whether to finish a refresh or a
     * load-more.
     */
    @Volatile
    private var page = 1

    /**
     * Read lazily from the arguments that newInstance writes, so it must not be accessed before
     * the arguments are set.
     */
    private val mainTab by lazy {
        readMainTabArg()
    }

    private val subTab by lazy {
        readSubTabArg()
    }

    private fun createAdapter() : MyAppListAdapter{
        return MyAppListAdapter(R.layout.item_my_app)
    }

    private fun readMainTabArg(): AppCategory? {
        // The safe cast yields null both when the key is missing and when it holds another type.
        return arguments?.getSerializable(KEY_MAIN_TAB) as? AppCategory
    }

    private fun readSubTabArg(): RecommendCategory? {
        return arguments?.getSerializable(KEY_SUB_TAB) as? RecommendCategory
    }

    /**
     * Runs in the fragment's lifecycle scope, so it is cancelled with the fragment. It fetches the
     * apps, keeps only names that contain the current keyword, and removes duplicate fileIds. It
     * then ends the refresh animation on the layout.
     */
    private fun doSearch() {
        lifecycleScope.launch {
            var appList = if (mainTab != null) {
                AppSearcher.fetchMyApps()
            } else {
                AppSearcher.fetchMyApps()
            }

            // A null or blank keyword skips filtering and shows the whole fetched list.
            val query = AppSearcher.keyword.value
            if (!query.isNullOrBlank()) {
                appList = filterAppsByName(appList, query).toMutableList()
            }
            // Load-more is already disabled in setupViews, and this also marks the list as having
            // no further pages.
            adapter.loadMoreModule.loadMoreEnd()

            // distinctBy keeps the first entry for each fileId. For example, fileIds [7, 9, 7]
            // become [7, 9].
            adapter.setList(appList.distinctBy { it.fileId }.toMutableList())

            adapter.data.distinctBy { it.appId }
            // The refresh listener resets page to 1 before calling here, so a pull-to-refresh
            // always takes the finishRefresh branch.
            if (page <= FIRST_PAGE) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }

            if (appList.isNotEmpty()) {
                page++
            }
        }
    }

    /**
     * Matching is case-sensitive and uses substring matching. For example, query "Map" keeps
     * "Maps" but drops "map". Entries with a null appName are dropped, and a null keyName drops
     * every entry.
     */
    fun filterAppsByName(appList: List<CloudFileEntity>, keyName: String?): List<CloudFileEntity> {
        return appList.filter {
            keyName?.let { q -> it.appName?.contains(q) } == true
        }.toMutableList()
    }

    /**
     * Codes 1 to 4 need target phones, so they store the item and launch their own picker, whose
     * result comes back through dispatchAction. Code 5 asks before deleting. Code 0 offers
     * preinstall when preinstallStatus is 0 and offers cancellation otherwise. Any other code is
     * ignored.
     */
    override fun onAppAction(item: CloudFileEntity, action: Int) {
        when (action) {
            1 -> {
                selectedItem = item
                val params = GroupManageParams()
                val intent = createGroupManageIntent(context, params)
                // No picker opens when createGroupManageIntent returns null. selectedItem still
                // keeps this item until the next action replaces it.
                if (intent != null) {
                    installLauncher.launch(intent)
                }
            }

            2 -> {
                selectedItem = item
                val params = GroupManageParams()
                val intent = createGroupManageIntent(context, params)
                if (intent != null) {
                    uninstallLauncher.launch(intent)
                }
            }

            3 -> {
                selectedItem = item
                val params = GroupManageParams()
                val intent = createGroupManageIntent(context, params)
                if (intent != null) {
                    preinstallLauncher.launch(intent)
                }
            }

            4 -> {
                selectedItem = item
                val params = GroupManageParams()
                val intent = createGroupManageIntent(context, params)
                if (intent != null) {
                    batchLauncher.launch(intent)
                }
            }

            5 -> {
                showDeleteConfirmDialog(item)
            }

            0 -> {
                // Each branch reports which dialog is shown before showing it, with the package,
                // the app name and the "cloud-file" source.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // A keyword change resets paging and starts the layout's refresh, which in turn calls the
        // refresh listener and therefore doSearch.
        AppSearcher.keyword.observe(viewLifecycleOwner, Observer {
            page = 1
            binding.refreshLayout.autoRefresh()
        })
        binding.refreshLayout.setOnRefreshListener { _ ->
            page = 1
            doSearch()
        }
        adapter.setListener(this)
        adapter.loadMoreModule.isEnableLoadMore = false
        binding.recyclerView.adapter = adapter
        // The empty view is sized to fill the list, and the adapter shows it whenever the data set
        // is empty.
        val emptyView = layoutInflater.inflate(R.layout.view_empty, null, false)
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        adapter.setEmptyView(emptyView)
    }

    /**
     * Receives the item stored before the picker opened, together with the picked phones. Code 1
     * first runs the package architecture check and installs only if that check lets the flow
     * continue.
     */
    fun dispatchAction(mySection: CloudFileEntity, targetCvmList: List<CloudVM>, action: Int) {
        when (action) {
            1 -> continueAfterPackageArchitectureCheck(listOf(mySection.toPackageArchiveSource())) { preInstallApp(mySection, targetCvmList) }
            2 -> uninstallFromSelectedVms(mySection, targetCvmList)
            3 -> uninstallFromGroupVms(mySection, targetCvmList)
            4 -> uninstallFromAllVms(mySection, targetCvmList)
        }
    }

    fun preInstallApp(mySection: CloudFileEntity, targetCvmList: List<CloudVM>) {
        // If reading fileId throws, the method logs the error and sends nothing. No loading state
        // has been shown at that point.
        val appId = try {
            mySection.fileId
        } catch (e: Exception) {
            Log.e(tag, "preInstall: appId error")
            return
        }
        // Builds one install task per picked phone. The task content is a JSON-serialised TaskReq
        // that carries the download URL, the app name and the file id.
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
            batchInstall(batchInstallListReqList)
        }
    }

    /**
     * Sends an uninstallApps request to every picked phone, with this package as the only entry. A
     * null or blank package name returns before any loading state appears.
     */
    fun uninstallFromSelectedVms(mySection: CloudFileEntity, targetCvmList: List<CloudVM>) {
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
            unInstall(request, this@MyAppListFragment)
        }
    }

    /**
     * Builds the same package-and-padCode request as the uninstall path, but batchStop sends it
     * through forceStopApps.
     */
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
            batchStop(request)
        }
    }

    /**
     * Builds the same package-and-padCode request, which batchStart sends through restartApps.
     */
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
            batchStart(request)
        }
    }

    fun cancelPreinstall(item: CloudFileEntity) {
        showCommonLoading()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            sendCancelPreinstall(item)
        }
    }

    /**
     * Deletes the item's cloud file by fileId. The blank-package check runs first, so a file
     * without a package name cannot be deleted here.
     */
    fun deleteApp(item: CloudFileEntity) {
        val packageName = item.packageName
        if (packageName.isNullOrBlank()) {
            return
        }
        showCommonLoading()
        // If the request fails outright, loading is dismissed and nothing else runs.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val resp = vmosHttpRequest<BaseResponseV2<Any>> {
                request { deleteFiles(listOf(item.fileId)) }
            } ?: run {
                dismissLoading()
                return@launch
            }
            dismissLoading()
            // After a successful delete the list reloads from the first page, so the deleted row
            // disappears.
            if (resp.isOk) {
                toast(resources.getString(R.string.N7))
                refresh()
            } else {
                toast(resp.msg)
            }
        }
    }

    fun startPreinstall(item: CloudFileEntity) {
        showCommonLoading()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            preInstall(item, this@MyAppListFragment)
        }
    }

    /**
     * Runs the architecture check on the file's download before starting the preinstall. The
     * preinstall starts only if the check continues to the callback.
     */
    fun confirmPreinstall(item: CloudFileEntity) {
        continueAfterPackageArchitectureCheck(listOf(item.toPackageArchiveSource())) { startPreinstall(item) }
    }

    /**
     * The display name falls back to appName when fileName is null.
     */
    private fun CloudFileEntity.toPackageArchiveSource(): PackageArchiveSource {
        return PackageArchiveSource(
            displayName = fileName ?: appName,
            downloadUrl = downloadUrl,
            forcePackageArchive = true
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
        // The size hint is filled from the preInstallSize preference, and "3" is used when the
        // preference has no value.
        tvSize.text = resources.getString(R.string.preinstall_size_hint, SpHelper.prefs().getString("preInstallSize","3"))

        val dialog = builder.setView(dialogView).create()

        ivClose.armdevice_ad {
            dialog.dismiss()
        }

        tvCancel.armdevice_ad {
            dialog.dismiss()
        }

        // The dialog is dismissed after confirmPreinstall returns, and confirmPreinstall may open
        // its own architecture-check flow first.
        tvConfirm.armdevice_ad {
             confirmPreinstall(item)
            dialog.dismiss()
        }

        dialog.show()

        val displayMetrics = resources.displayMetrics
        // The dialog is sized to 80% of the screen width, truncated to whole pixels. For example,
        // a screen 1080 px wide gives a dialog 864 px wide.
        val dialogWidth = (displayMetrics.widthPixels * 0.8).toInt()
        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        // A transparent window background lets only the inflated layout's own background show.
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

        // Confirming starts the cancel request first and closes the dialog afterwards. The request
        // reports its result through its own loading state and message.
        tvConfirm.armdevice_ad {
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
        // Only the positive button acts, by starting deleteApp. The negative button has no
        // listener.
        val builder = BaseConfirmWarringDialog(requireContext())
        builder.title(R.string.delete_app_title)
            .setMessage(R.string.delete_app_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(getString(R.string.confirm)) { dia, view ->
                deleteApp(item)
            }.show()
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        page = FIRST_PAGE
        binding.refreshLayout.autoRefresh()
    }

    /** Cancels the preinstall of a cloud file; the outcome goes to the success or failure handler. */
    private suspend fun CoroutineScope.sendCancelPreinstall(item: CloudFileEntity) {
        // Runs on the IO dispatcher and waits 500 ms before reporting the submit and sending the
        // request. The outcome handlers then run on the main thread.
        delay(500)
        Reporter.fireV2(REvent.appstore("cancle_preinstall_submit", item.packageName, item.appName, "cloud-file"))
        val response = request { cancelCloudFilePreinstall(PreReq(fileId = item.fileId)) }
        withContext(Dispatchers.Main) {
            if (response.isOk) cancelPreInstallSuccess(item, response) else cancelPreInstallFailure(item, response)
        }
    }

    private suspend fun CoroutineScope.requestBatchUninstall(req: BatchUnInstallReq): BaseResponseV2<Unit> {
        return request {
            uninstallApps(req)
        }
    }

    private fun CoroutineScope.showBatchStartSuccess() {
        dismissLoading()
        toast(resources.getString(R.string.N7))
    }

    private fun CoroutineScope.showBatchStartFailure(resp: BaseResponseV2<Unit>) {
        dismissLoading()
        toast(resp.msg)
    }

    /**
     * Sends every phone's install task in one addPadTaskByJiGuang request after a 500 ms wait. The
     * result is shown on the main thread as the N7 string or the server message. The list is not
     * reloaded afterwards.
     */
    private suspend fun CoroutineScope.batchInstall(installList: List<BatchInstallListReq>) {
        delay(500)
        // Not an app-market source: the apps come from the user's cloud files.
        val imageVersion = BatchInstallReq(isAppMarketSource = false, taskList = installList)
        request {
            addPadTaskByJiGuang(imageVersion)
        }.also {
            withContext(Dispatchers.Main) {
                if (it.isOk()) {
                    dismissLoading()
                    toast(resources.getString(R.string.N7))
                } else {
                    dismissLoading()
                    toast(it.msg)
                }
            }
        }
    }

    /**
     * 取消预装安装
     */
    private suspend fun CoroutineScope.cancelPreInstallSuccess(entity: CloudFileEntity, response: BaseResponseV2<Unit>) {
        // Reports success, dismisses loading and shows the server message. It then reloads the
        // list, so the row's preinstall status reflects the change.
        Reporter.fireV2(
            REvent.appstore(
                "cancle_preinstall_submit_success",
                entity.packageName,
                entity.appName,
                "cloud-file"
            )
        )

        dismissLoading()
        armdevice_b(response.msg)
        refresh()
    }

    /**
     * Same report-and-message path as success, except that the list is not reloaded.
     */
    private suspend fun CoroutineScope.cancelPreInstallFailure(entity: CloudFileEntity, response: BaseResponseV2<Unit>) {
        Reporter.fireV2(
            REvent.appstore(
                "cancle_preinstall_submit_fail",
                entity.packageName,
                entity.appName,
                "cloud-file"
            )
        )

        dismissLoading()
        armdevice_b(response.msg)
    }

    /**
     * Called on the IO dispatcher. It waits 500 ms and sends forceStopApps, then on the main
     * thread passes the N7 string on success, or the server message on failure, to armdevice_b.
     */
    private suspend fun batchStop(requested: BatchUnInstallReq) {
        delay(500)
        val result = request { forceStopApps(requested) }
        if (result.isOk()) {
            withContext(Dispatchers.Main) {
                dismissLoading()
                armdevice_b(resources.getString(R.string.N7))
            }
        } else {
            withContext(Dispatchers.Main) {
                dismissLoading()
                armdevice_b(result.msg)
            }
        }
    }

    /**
     * Mirrors batchStop but sends restartApps. In both branches it switches to the main thread
     * before touching the loading state.
     */
    private suspend fun batchStart(requested: BatchUnInstallReq) {
        delay(500)
        val response = request { restartApps(requested) }
        if (response.isOk()) {
            withContext(Dispatchers.Main) {
                dismissLoading()
                armdevice_b(resources.getString(R.string.N7))
            }
        } else {
            withContext(Dispatchers.Main) {
                dismissLoading()
                armdevice_b(response.msg)
            }
        }
    }

    companion object {
        private const val KEY_MAIN_TAB = "KEY_MAIN_TAB"
        private const val KEY_SUB_TAB = "KEY_SUB_TAB"
        const val PAGE_SIZE = 20
        const val FIRST_PAGE = 1

        /**
         * Both tabs are stored even when null. The lazy readers then return null for them, and
         * doSearch fetches the same list either way.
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
