/*
 * Shows a paged list of app-market entries, queried by the main tab's appType or, without a tab,
 * by the shared AppSearcher keyword, and turns row actions into cloud requests. Action codes from
 * AppListAdapter arrive in onCollect: some open dialogs directly, others store the entry in
 * selectedItem and open a device picker whose result returns through a launcher into
 * dispatchAction. Each request path shows the common loading view, runs its suspend call on
 * Dispatchers.IO in the view lifecycle scope, then switches to Main to dismiss loading and show a
 * toast, refresh the list or redraw it.
 */
package cn.galtator.cloudphone.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.helper.PackageArchiveSource
import cn.galtator.cloudphone.helper.SpHelper
import cn.galtator.cloudphone.helper.continueAfterPackageArchitectureCheck
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.adapter.AppListAdapter
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.requestCloud
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchInstallListReq
import cn.galtator.cloudphone.service.vo.BatchInstallReq
import cn.galtator.cloudphone.service.vo.BatchUnInstallReq
import cn.galtator.cloudphone.service.vo.ListMarketResp
import cn.galtator.cloudphone.service.vo.MarketRootReq
import cn.galtator.cloudphone.service.vo.PreReq
import cn.galtator.cloudphone.service.vo.TaskReq
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.BaseConfirmWarringDialog
import com.britenia.baseview.setCancelButton
import com.britenia.baseview.setConfirmButton
import com.britenia.baseview.setMessage
import com.galtator.R
import com.galtator.appmarket.ui.search.AppSearcher
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.FragmentAppListBinding
import com.galtator.utils.JsonUtils
import com.galtator.utils.ex.createGroupManageIntent
import com.galtator.utils.ex.registerCvmResult
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * App list Fragment that loads apps by category, or by the search keyword when no category is given.
 */
class AppListFragment : BaseCompatFragment<FragmentAppListBinding>(),AppListAdapter.OnActionListener {
    companion object {
        private const val ARG_MAIN_TAB_KEY = "KEY_MAIN_TAB"
        private const val ARG_SUB_TAB_KEY = "KEY_SUB_TAB"
        /**
         * A fetched page shorter than this is treated as the last one: 7 items end loading more,
         * while 20 allow another request.
         */
        const val PAGE_SIZE = 20
        const val FIRST_PAGE = 1

        /**
         * Both tabs may be null; a null mainTab makes the fragment search by AppSearcher.keyword
         * instead of by category. Values are stored as Serializable and read back lazily by
         * mainTab and subTab.
         */
        fun newInstance(
            mainTab: AppCategory?,
            subTab: RecommendCategory? = null
        ): AppListFragment = AppListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_MAIN_TAB_KEY, mainTab)
                putSerializable(ARG_SUB_TAB_KEY, subTab)
            }
        }
    }

    /**
     * Each launcher opens the device picker and, on result, forwards the chosen CloudVM list with
     * a fixed action code (1 for install, 2, 3 or 4 for the removal paths) to dispatchAction. The
     * entry comes from selectedItem, which onCollect sets just before launching; if it is null the
     * result is dropped.
     */
    private val installLauncher = registerCvmResult { _, list ->
        selectedItem?.let { dispatchAction(it, list, 1) }
    }
    private val uninstallFromCvmsLauncher = registerCvmResult { _, list ->
        selectedItem?.let { dispatchAction(it, list, 2) }
    }
    private val uninstallFromGroupLauncher = registerCvmResult { _, list ->
        selectedItem?.let { dispatchAction(it, list, 3) }
    }
    private val uninstallFromSelectionLauncher = registerCvmResult { _, list ->
        selectedItem?.let { dispatchAction(it, list, 4) }
    }
    /**
     * Created on first use; setupViews attaches it to the RecyclerView and registers this fragment
     * as its action listener.
     */
    private val adapter: AppListAdapter by lazy {
        AppListAdapter(
            R.layout.item_app_list
        )
    }
    /**
     * Entry the current picker acts on, shared between onCollect and the launcher callbacks.
     */
    private var selectedItem: ListMarketResp? = null

    /**
     * Next page number to request. doSearch advances it only after a non-empty result, while the
     * keyword observer, the refresh listener and refresh() set it back to FIRST_PAGE.
     */
    @Volatile private var page = FIRST_PAGE
    /**
     * Read lazily from arguments; the safe cast yields null when the argument is missing or of
     * another type.
     */
    private val mainTab: AppCategory? by lazy {
        arguments?.getSerializable(ARG_MAIN_TAB_KEY) as? AppCategory
    }
    private val subTab: RecommendCategory? by lazy {
        arguments?.getSerializable(ARG_SUB_TAB_KEY) as? RecommendCategory
    }

    /**
     * Routes an adapter action by code. Code 0 reports a show event and opens the preinstall
     * dialog when preinstallStatus is 0, otherwise the cancel dialog; codes 1 to 4 remember the
     * item and start the matching picker launcher, which does nothing if createGroupManageIntent
     * returns null; code 5 opens the root confirmation. Other codes are ignored.
     */
    override fun onCollect(
        item: ListMarketResp,
        type: Int
    ) {
        when (type) {
            0 -> {
                if (item.preinstallStatus == 0) {
                    Reporter.fireV2(
                        REvent.appstore(
                            "preinstall_show",
                            item.appPkg,
                            item.appName,
                            "appstore"
                        )
                    )
                    showPreinstallDialog(item)
                } else {
                    Reporter.fireV2(
                        REvent.appstore(
                            "cancel_preinstall_show",
                            item.appPkg,
                            item.appName,
                            "appstore"
                        )
                    )
                    showCancelPreinstallDialog(item)
                }
            }

            1 -> {
                // 下载添加
                selectedItem = item
                createGroupManageIntent(context, GroupManageParams())?.let(installLauncher::launch)
            }

            2 -> {
                selectedItem = item
                createGroupManageIntent(context, GroupManageParams())?.let(uninstallFromCvmsLauncher::launch)
            }

            3 -> {
                selectedItem = item
                createGroupManageIntent(context, GroupManageParams())?.let(uninstallFromGroupLauncher::launch)
            }

            4 -> {
                selectedItem = item
                createGroupManageIntent(context, GroupManageParams())?.let(uninstallFromSelectionLauncher::launch)
            }

            5 -> {
                selectedItem = item
                showConfirmDialog(item)
            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAppListBinding {
        return FragmentAppListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * A keyword change resets page and triggers autoRefresh, whose refresh listener resets page
     * again and calls doSearch; load-more calls doSearch with the current page. The empty view is
     * sized to fill the list.
     */
    private fun setupViews() {
        AppSearcher.keyword.observe(viewLifecycleOwner) {
            page = FIRST_PAGE
            binding.refreshLayout.autoRefresh()
        }
        binding.refreshLayout.setOnRefreshListener {
            page = FIRST_PAGE
            doSearch()
        }
        adapter.listener = this
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener { doSearch() }
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(
            layoutInflater.inflate(
                R.layout.layout_empty_app_list, null, false
            ).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            })
    }

    /**
     * Fetches one page and merges it into the adapter. Launching through
     * viewLifecycleOwnerLiveData means nothing runs when no view exists. Trace: page 1 returns 20
     * items, so loading more stays possible, the data is replaced and page becomes 2; page 2
     * returns 7 items, so load-more ends, the items are appended and page becomes 3.
     */
    private fun doSearch() {
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            // Without a main tab the keyword drives the query; armdeviceInfo_e receives whether a
            // keyword is set.
            val list = if (mainTab == null) {
                binding.refreshLayout.armdeviceInfo_e(
                    AppSearcher.keyword.value != null
                )
                AppSearcher.fetchApps(
                    appName = AppSearcher.keyword.value,
                    pageNo = page,
                    pageSize = PAGE_SIZE,
                    isRecommend = false
                )
            } else AppSearcher.fetchApps(
                appType = mainTab?.appType,
                pageNo = page,
                pageSize = PAGE_SIZE,
                isRecommend = false
            )
            // A short page, including an empty one, marks the end of the list.
            if (list.size < PAGE_SIZE) {
                adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
            // The first page replaces the adapter data and any later page is appended; entries
            // sharing an appId inside the fetched page keep only their first occurrence.
            if (page <= FIRST_PAGE) {
                adapter.setNewInstance(list.distinctBy { it.appId }.toMutableList())
                adapter.data.distinctBy { it.appId }
            } else {
                adapter.addData(list.distinctBy { it.appId })
                adapter.data.distinctBy { it.appId }
            }
            // Ends whichever indicator started this fetch.
            if (page <= FIRST_PAGE) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            // An empty page leaves page unchanged, so a later load-more asks for the same page
            // again.
            if (list.isNotEmpty()) {
                page++
            }
        }
    }

    /**
     * Chooses the open or close wording from the entry's current root state; confirming passes the
     * opposite state to setRootState, so an unrooted entry sends true and a rooted one sends
     * false.
     */
    private fun showConfirmDialog(
        mySection: ListMarketResp
    ) {
        with(
            BaseConfirmWarringDialog(requireContext())
        ) {
            if (!mySection.isRoot()) {
                this.setTitle(getString(R.string.root_open_title)).setMessage(R.string.root_open_message)
                    .setCancelButton(R.string.cancel, null)
                    .setConfirmButton(getString(R.string.confirm)) { _, _ ->
                        setRootState(mySection, !mySection.isRoot())
                    }.show()
            } else {
                this.setTitle(getString(R.string.root_close_title)).setMessage(R.string.root_close_message)
                    .setCancelButton(R.string.cancel, null)
                    .setConfirmButton(getString(R.string.confirm)) { _, _ ->
                        setRootState(mySection, !mySection.isRoot())
                    }.show()
            }
        }
    }

    /**
     * The package-architecture check inspects this entry as an archive. downloadUrl is null when
     * the channel list is absent or empty.
     */
    private fun ListMarketResp.toInstallInfo() = PackageArchiveSource(
        displayName = appName,
        downloadUrl = appMarketChannelList?.firstOrNull()?.apkUrl,
        forcePackageArchive = true,
    )

    /**
     * The boolean is the requested target state: true enables root, false cancels it. Loading is
     * shown here and dismissed by appRoot on both outcomes.
     */
    fun setRootState(
        mySection: ListMarketResp,
        isNotRoot: Boolean
    ) {
        showCommonLoading()
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            appRoot(mySection, isNotRoot)
        }
    }

    /**
     * Receives the picker result. Code 1 runs the package-architecture check and installs only
     * inside its continuation; codes 2, 3 and 4 go straight to the paths that build a
     * BatchUnInstallReq. Other codes are ignored.
     */
    private fun dispatchAction(
        listMarketResp: ListMarketResp,
        targetCvmList: List<CloudVM>,
        actionType: Int
    ) {
        when (actionType) {
            1 -> {
                // 下载添加
                continueAfterPackageArchitectureCheck(listOf(listMarketResp.toInstallInfo())) {
                    installOnCvms(listMarketResp, targetCvmList)
                }
            }

            2 -> {
                uninstallFromCvms(listMarketResp, targetCvmList)
            }

            3 -> {
                uninstallFromGroup(listMarketResp, targetCvmList)
            }

            4 -> {
                uninstallFromSelection(listMarketResp, targetCvmList)
            }
        }
    }

    /**
     * Builds one BatchInstallListReq per selected CloudVM, each carrying the same JSON TaskReq
     * with the first channel's apkUrl, app name, type and id, then hands the whole list to
     * batchInstallTask on Dispatchers.IO. An empty selection still sends an empty list.
     */
    fun installOnCvms(
        mySection: ListMarketResp, targetCvmList: List<CloudVM>
    ) {
        val installListReq = ArrayList<BatchInstallListReq>()
        for (cloudVM in targetCvmList) {
            val batchInstallListReq = BatchInstallListReq()
            batchInstallListReq.padCode = cloudVM.padCode
            // equipmentId is sent in its string form.
            batchInstallListReq.equipmentId = cloudVM.equipmentId.toString()
            batchInstallListReq.taskType = 10000L
            batchInstallListReq.taskContent = JsonUtils.toJson(
                TaskReq(
                    downloadUrl = mySection.appMarketChannelList?.firstOrNull()?.apkUrl,
                    fileName = mySection.appName,
                    fileType = mySection.appType?.toLong(),
                    fileId = mySection.appId,
                )
            )
            installListReq.add(batchInstallListReq)
        }
        showCommonLoading()
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            batchInstallTask(installListReq)
        }
    }

    /**
     * Requires a non-null appPkg and a non-null padCode for every selected device; the !!
     * operators throw otherwise. The single package and all pad codes go into one request passed
     * to unInstallFlow.
     */
    private fun uninstallFromCvms(
        mySection: ListMarketResp, cvmList: List<CloudVM>
    ) {
        showCommonLoading()
        val req = BatchUnInstallReq(
            apkPackageList = arrayListOf(mySection.appPkg!!),
            padCodeList = cvmList.map { it.padCode!! }
        )
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            unInstallFlow(req, this@AppListFragment)
        }
    }

    /**
     * Builds the same request as uninstallFromCvms but sends it through batchStop, which calls
     * forceStopApps and reloads the list on success.
     */
    private fun uninstallFromGroup(
        mySection: ListMarketResp,
        cvmList: List<CloudVM>
    ) {
        showCommonLoading()
        val req = BatchUnInstallReq(
            apkPackageList = arrayListOf(mySection.appPkg!!),
            padCodeList = cvmList.map { it.padCode!! }
        )
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            batchStop(req, this@AppListFragment)
        }
    }

    /**
     * Same request shape and non-null requirements, passed to batchStartTask.
     */
    private fun uninstallFromSelection(
        mySection: ListMarketResp,
        cvmList: List<CloudVM>
    ) {
        showCommonLoading()
        val req = BatchUnInstallReq(
            apkPackageList = arrayListOf(mySection.appPkg!!),
            padCodeList = cvmList.map { it.padCode!! }
        )
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            batchStartTask(req)
        }
    }

    /**
     * Cancels the preinstall through cancelPreInstall, which reports submit, success or failure
     * events and reloads the list on success.
     */
    fun removeApp(item: ListMarketResp) {
        showCommonLoading()
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            cancelPreInstall(item, this@AppListFragment)
        }
    }

    private fun installSingle(mySection: ListMarketResp) {
        showCommonLoading()
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
            preInstallFlow(mySection, this@AppListFragment)
        }
    }

    /**
     * installSingle runs only from the continuation of the architecture check, with the entry
     * converted by toInstallInfo.
     */
    fun checkAndInstall(item: ListMarketResp) {
        continueAfterPackageArchitectureCheck(listOf(item.toInstallInfo())) {
            installSingle(item)
        }
    }

    @SuppressLint("MissingInflatedId")
    private fun showPreinstallDialog(mySection: ListMarketResp) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(requireContext())
        val dialogView = inflater.inflate(R.layout.dialog_preinstall, null)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val tvAppName = dialogView.findViewById<TextView>(R.id.tv_app_name)
        val btnInstall = dialogView.findViewById<TextView>(R.id.tv_confirm)
        val tvPreInstallSize = dialogView.findViewById<TextView>(R.id.tv_preinstall_size)
        val btnCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val btnClose = dialogView.findViewById<ImageView>(R.id.iv_close)
        tvAppName.text = mySection.appName
        tvPreInstallSize.text = getResources().getString(
            R.string.preinstall_size_tip, SpHelper.getSp().getString("preInstallSize", "3")
        )
        val dialog = dialogBuilder.setView(dialogView).create()
        btnClose.clickWithTrigger {
            dialog.dismiss()
        }
        btnCancel.clickWithTrigger {
            dialog.dismiss()
        }
        btnInstall.clickWithTrigger {
            checkAndInstall(mySection)
            dialog.dismiss()
        }
        dialog.show()
        // Width is 80 percent of the screen, so 1080 px gives 864; the transparent window
        // background leaves only the inflated layout's own background visible.
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.8).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Same layout handling as showPreinstallDialog with the cancel layout; its confirm button
     * calls removeApp.
     */
    @SuppressLint("MissingInflatedId")
    private fun showCancelPreinstallDialog(mySection: ListMarketResp) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(requireContext())
        val dialogView = inflater.inflate(R.layout.dialog_cancel_preinstall, null)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val tvAppName = dialogView.findViewById<TextView>(R.id.tv_app_name)
        val btnUninstall = dialogView.findViewById<TextView>(R.id.tv_confirm)
        val btnCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val btnClose = dialogView.findViewById<ImageView>(R.id.iv_close)
        tvAppName.text = mySection.appName
        val dialog = dialogBuilder.setView(dialogView).create()
        btnClose.clickWithTrigger {
            dialog.dismiss()
        }
        btnCancel.clickWithTrigger {
            dialog.dismiss()
        }
        btnUninstall.clickWithTrigger {
            removeApp(mySection)
            dialog.dismiss()
        }
        dialog.show()
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.8).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        page = FIRST_PAGE
        // autoRefresh fires the refresh listener set in setupViews, which calls doSearch.
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Waits 500 ms, then calls enableMarketRoot when root is true or cancelMarketRoot otherwise.
     * On success it flips the root flag on the same entry object the adapter holds and redraws all
     * rows, toasting the server message or a fallback string resource when the message is blank;
     * on failure it only dismisses loading and toasts the message.
     */
    private suspend fun appRoot(resp: ListMarketResp, root: Boolean) {
        delay(500)
        val marketRootReq = MarketRootReq(resp.appId)
        val result = requestCloud {
            if (root) {
                enableMarketRoot(marketRootReq)!!
            } else {
                cancelMarketRoot(marketRootReq)
            }
        }
        if (result.isOk()) {
            withContext(Dispatchers.Main) {
                if (root) {
                    resp.setRoot()
                } else {
                    resp.setNotRoot()
                }
                adapter.notifyDataSetChanged()
                dismissLoading()
                if (result.msg.isNullOrBlank()) {
                    toast(resources.getString(R.string.Mw))
                } else {
                    toast(result.msg)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                dismissLoading()
                toast(result.msg)
            }
        }
    }

    /**
     * Sends req through addPadTaskByJiGuang without requestCloud's own toast, then on Main
     * dismisses loading and toasts a fixed string resource on success or the response message on
     * failure.
     */
    private suspend fun batchInstall(req: BatchInstallReq) {
        val resp = requestCloud(showToast = false) {
            addPadTaskByJiGuang(req)
        }
        if (resp.isOk()) {
            withContext(Dispatchers.Main) {
                dismissLoading()
                toast(resources.getString(R.string.N7))
            }
        } else {
            withContext(Dispatchers.Main) {
                dismissLoading()
                toast(resp.msg)
            }
        }
    }

    /**
     * After a 500 ms delay it sends forceStopApps through request; success dismisses loading and
     * reloads the list from page one, while failure dismisses loading and toasts the message. The
     * fragment is passed in explicitly and used for the UI calls.
     */
    private suspend fun CoroutineScope.batchStop(req: BatchUnInstallReq, fragment: AppListFragment) {
        delay(500)
        val result: BaseResponseV2<Unit> = request {
            forceStopApps(req)
        }
        if (result.isOk) {
            withContext(Dispatchers.Main) {
                fragment.dismissLoading()
                fragment.refresh()
            }
        } else {
            withContext(Dispatchers.Main) {
                fragment.dismissLoading()
                toast(result.msg)
            }
        }
    }

    /**
     * Reports the submit event before the request and a success or fail event afterwards; success
     * also toasts the server message and reloads the list, while failure only toasts.
     */
    private suspend fun CoroutineScope.cancelPreInstall(
        resp: ListMarketResp,
        fragment: AppListFragment,
    ) {
        delay(500)
        val req = PreReq(resp.appId)
        Reporter.fireV2(REvent.appstore("cancle_preinstall_submit", resp.appPkg, resp.appName, "appstore"))
        val result: BaseResponseV2<Unit> = request {
            cancelAppMarketPreinstall(req)
        }
        if (result.isOk) {
            withContext(Dispatchers.Main) {
                Reporter.fireV2(
                    REvent.appstore("cancle_preinstall_submit_success", resp.appPkg, resp.appName, "appstore")
                )
                fragment.dismissLoading()
                toast(result.msg)
                fragment.refresh()
            }
        } else {
            withContext(Dispatchers.Main) {
                Reporter.fireV2(
                    REvent.appstore("cancle_preinstall_submit_fail", resp.appPkg, resp.appName, "appstore")
                )
                fragment.dismissLoading()
                toast(result.msg)
            }
        }
    }
}
