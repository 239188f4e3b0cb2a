/*
 * Shows the user's static proxy IPs in a pull-to-refresh list and runs the actions on them: add,
 * edit, copy, delete, batch bind or unbind, renew, authorize, purchase and filter. An unfiltered
 * list is fetched page by page through getProxyList and handed to PagedDataLoader with a type of 1
 * to replace or 2 to append. A filtered list is matched from a ProxyResourceCatalog and set whole,
 * with load-more turned off. loadJob holds whichever load is running and is cancelled before the
 * next one starts, and page tracks the last page asked for. Child sheets report back through the
 * "proxy_resource_action" fragment result, and group choices come back through resultLauncher and
 * end in a batch bind request.
 */
package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.TextBtnListPop
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.adapter.IpAdapter
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.ProxyListResponse
import cn.galtator.cloudphone.service.vo.Record
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdevice_b
import com.lxj.androidktx.core.armdeviceInfo_d
import com.galtator.bean.cvm.CloudVM
import com.britenia.baseview.CloudLanguageTipsDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.title
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.FragmentIpBinding
import com.galtator.user.UserPermission
import com.galtator.utils.ProxyUtils
import com.galtator.utils.ex.createGroupManageIntent
import com.galtator.utils.ex.createProxyBindIntent
import com.galtator.utils.ex.registerGroupChooseLauncher
import com.britenia.baseview.BaseCompatFragment
import java.io.Serializable
import java.util.ArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IpFragment : BaseCompatFragment<FragmentIpBinding>() {

    companion object {
        const val TAG = "VMOS-IpFragment"

        fun newInstance(): IpFragment {
            return IpFragment()
        }
    }

    /**
     * Last page requested; load-more raises it before the request and loadDataCoroutine lowers it
     * again if that request fails.
     */
    private var page = 1
    /**
     * Active filter; when isFiltered is true every load goes through the catalog path and page is
     * not used.
     */
    private var filter = ProxyResourceFilter()
    private var adapter: IpAdapter? = null
    private var dataLoader: PagedDataLoader<Record>? = null
    /**
     * Ids whose delete request is still running, so a second tap on the same record sends no
     * second request.
     */
    private val removingIds = mutableSetOf<Int>()

    /**
     * The running list load, unfiltered or filtered; cancelling it stops a stale response from
     * overwriting a newer list.
     */
    private var loadJob: Job? = null

    var actionMenu: TextBtnListPop? = null


    private var integerPopup: GeneralListPop<Int>? = null

    /**
     * type 1 replaces the list and type 2 appends to it; the filtered branch ignores page and
     * pageSize and reloads the whole matching set instead.
     */
    private fun loadData(type: Int, page: Int, pageSize: Int, userRefresh: Boolean = false) {
        loadJob?.cancel()
        if (filter.isFiltered) {
            loadRecords(filter, userRefresh = userRefresh)
        } else {
            loadJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                loadDataCoroutine(page, pageSize, userRefresh, type)
            }
        }
    }

    /**
     * Fetches on IO and applies the result on Main. On a failed append, page goes back by one, so
     * after a failed request for page 3 the next load-more asks for page 3 again.
     */
    private suspend fun loadDataCoroutine(page: Int, pageSize: Int, userRefresh: Boolean, type: Int) {
        val response = getProxyList(page, pageSize, userRefresh)
        withContext(Dispatchers.Main) {
            if (response != null) {
                applyRecords(type, response)
            } else if (type == 2) {
                this@IpFragment.page = page - 1
            }
        }
    }

    /**
     * add returns false when the id is already present, which is what makes a repeated delete a
     * no-op until the first one finishes.
     */
    private fun removeProxy(id: Int) {
        if (!removingIds.add(id)) return
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    removeProxyResult(id)
                }
                // The coroutine runs in the fragment's scope rather than the view's, so the view
                // can be gone when the response arrives; nothing is shown or removed in that case.
                if (response == null || view == null) return@launch
                if (response.isOk) {
                    // Only the deleted record leaves the adapter; the list is not reloaded.
                    adapter?.data?.firstOrNull { it.proxyId == id }?.let { record ->
                        adapter?.remove(record)
                    }
                    armdevice_b(getString(R.string.proxy_delete_success))
                } else {
                    armdevice_b(response.msg)
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation is not reported to the user as a failed request.
                throw e
            } catch (e: Exception) {
                if (view != null) {
                    armdevice_b(e.message?.takeUnless { it.isBlank() } ?: getString(R.string.request_failed))
                }
            } finally {
                // Runs on success, failure and cancellation alike, so the id can be deleted again
                // later.
                removingIds.remove(id)
            }
        }
    }

    /**
     * Loading stays visible until batchPadConfigProxy dismisses it on either the error path or the
     * response path.
     */
    private fun batchBindStaticIp(request: BatchBindingStaticIpRequest) {
        showCommonLoading(false)
        batchPadConfigProxy(request)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(TAG, "onActivityResult")
        // 9 is the request code used when opening the add/edit proxy screen
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 9) {
            page = 1
            loadData(1, page, 10)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding exists only after super returns, and the adapter has to be in place here
        // because setupViews in onViewCreated attaches its click listeners.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupRecycler()
        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onViewCreated.
        outState.putString("proxy_filter_country", filter.country)
        outState.putString("proxy_filter_binding", filter.binding.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An unknown or missing binding name falls back to BindFilter.ALL and a missing country to
        // an empty string, so a restore never fails.
        savedInstanceState?.let { saved ->
            val binding = BindFilter.values().firstOrNull {
                it.name == saved.getString("proxy_filter_binding")
            }
            filter = ProxyResourceFilter(
                saved.getString("proxy_filter_country").orEmpty(),
                binding ?: BindFilter.ALL
            )
        }
        // The filter has to be restored before this first load, because loadData picks the
        // filtered or paged path from it.
        page = 1
        loadData(1, page, 10)
        setupViews()
    }

    private fun setupViews() {
        if (context != null) {
            // The numeric ids, not list positions, pick the action in onItemClick, so removing
            // items for missing permissions does not shift the actions. Id 5, the filter, has no
            // permission check and is always offered.
            val items = mutableListOf(
                TextBtnListPop.TextBtnVO(getString(R.string.ip_add), 0), TextBtnListPop.TextBtnVO(getString(
                    R.string.ip_bind_batch), 1), TextBtnListPop.TextBtnVO(getString(R.string.ip_renew), 2), TextBtnListPop.TextBtnVO(getString(
                    R.string.ip_unbind_batch), 3), TextBtnListPop.TextBtnVO(getString(
                    R.string.ip_authorize), 4), TextBtnListPop.TextBtnVO(getString(
                    R.string.ip_filter), 5))
            val permissions = UserPermission.instance
            if (!permissions.hasPermission("proxy_ip_add")) {
                items.removeAll { it.id == 0 }
            }
            if (!permissions.hasPermission("proxy_ip_batch_bind")) {
                items.removeAll { it.id == 1 }
            }
            if (!permissions.hasPermission("proxy_ip_renewal")) {
                items.removeAll { it.id == 2 }
            }
            if (!permissions.hasPermission("proxy_ip_batch_unbind")) {
                items.removeAll { it.id == 3 }
            }
            if (!permissions.hasPermission("proxy_ip_authorize")) {
                items.removeAll { it.id == 4 }
            }
            actionMenu = TextBtnListPop(items)
            actionMenu!!.setOnItemClickListener(object : TextBtnListPop.OnItemClickListener {
                override fun onItemClick(position: Int, item: TextBtnListPop.TextBtnVO?) {
                    when (item?.id) {
                        0 -> {
                            Reporter.fireV2(REvent.vmos_static_ip("static_ip_add"))
                            // The add screen starts only while the fragment is attached; request
                            // code 9 is what onActivityResult checks before reloading.
                            val customActivity = activity ?: return
                            AddAndModifyProxyActivity.startForEdit(
                                this@IpFragment,
                                customActivity,
                                false,
                                requestCode = 9
                            )
                        }

                        1 -> {
                            // 绑定IP
                            Reporter.fireV2(REvent.vmos_static_ip("static_ip_bind_batch"))
                            context?.let { BatchIpBindActivity.launch(it, 0) }
                        }

                        // 续费
                        2 -> {
                            Reporter.fireV2(REvent.vmos_static_ip("static_ip_renew"))
                            context?.let { RenewIpActivity.start(it) }
                        }

                        3 -> {
                            // 解绑IP
                            Reporter.fireV2(REvent.vmos_static_ip("static_ip_unbind_batch"))
                            context?.let { BatchIpBindActivity.launch(it, 2) }
                        }

                        4 -> {
                            // 授权
                            Reporter.fireV2(REvent.vmos_static_ip("static_ip_authorize_proxy"))
                            context?.let { GrantProxyActivity.start(it, 0) }
                        }

                        5 -> {
                            val fm = childFragmentManager
                            // showNow after the state is saved would throw, and the tag lookup
                            // stops a double tap from opening two filter sheets.
                            if (!fm.isStateSaved && fm.findFragmentByTag("proxy_filter") == null) {
                                ProxyFilterSheet.newInstance(filter)
                                    .showNow(fm, "proxy_filter")
                            }
                        }
                    }
                }
            })
        }

        mBinding.header.ipRefresh.armdevice_ad {
            mBinding.refreshLayout.autoRefresh()
        }

        mBinding.header.ivMenu.armdevice_ad {
            actionMenu?.showMenu(it)
        }

        // apply returns the view itself, so the purchase click handler is attached whether or not
        // the user has the buy permission.
        mBinding.llPayIp.apply {
            if (UserPermission.instance.hasPermission("proxy_ip_buy")) {
                armdeviceInfo_d()
            } else {
                armdevice_ap()
            }
        }.armdevice_ad {
            Reporter.fireV2(REvent.vmos_static_ip("static_ip_click_purchase"))
            BuyIpActivity.start(requireContext())
        }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull refresh passes userRefresh, so a failure opens the failure sheet instead
                // of a toast.
                page = 1
                loadData(1, page, 10, userRefresh = true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request; a failed append rolls it back in loadDataCoroutine.
                page++
                loadData(2, page, 10, userRefresh = false)
            }
        })

        // Sheets send a "proxy" Record, an "action" of edit, copy or delete, and an optional
        // "remark". Anything else, or a missing record, is ignored. Permissions and purchase
        // status are checked again here, so a sheet cannot bypass them.
        childFragmentManager.setFragmentResultListener(
            "proxy_resource_action", viewLifecycleOwner
        ) { _, result ->
            val record = result.getSerializable("proxy") as? Record ?: return@setFragmentResultListener
            // Editing and deleting are only allowed for some purchase states
            when (result.getString("action")) {
                "edit" -> {
                    // A proxyBuyStatusId of 2 blocks editing; copy has no such check.
                    if (UserPermission.instance.hasPermission("proxy_ip_edit") && record.proxyBuyStatusId != 2) {
                        openEditProxy(record, result.getString("remark"))
                    }
                }

                "copy" -> copyProxy(record)

                "delete" -> {
                    // Deletion is refused for proxyBuyStatusId 1 or 3 even when the user has the
                    // permission.
                    if (UserPermission.instance.hasPermission("proxy_ip_delete")
                        && record.proxyBuyStatusId != 1 && record.proxyBuyStatusId != 3
                    ) {
                        removeProxy(record.proxyId)
                    }
                }
            }
        }

        // A plain row tap opens the resource sheet in its view mode; the child-click handler below
        // opens it in delete mode for the copy and delete buttons.
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.getItemOrNull(position)?.let { record ->
                showResourceSheet(record, false)
            }
        }
        adapter?.setOnItemChildClickListener { quickAdapter, view, position ->
            val record = quickAdapter.getItem(position) as Record
            when (view.id) {

                R.id.ip_start_end, R.id.edit -> openEditProxy(record)

                R.id.ip_proxy_type -> copyProxy(record)

                R.id.ip_renew, R.id.batch_unbind -> {
                    val title = getString(R.string.proxy_group_title)
                    val confirmText = getString(R.string.confirm)
                    val params = GroupManageParams(
                        null, null, false, false, title, false, null, null,
                        false, confirmText, null, null
                    )
                    // A one-item id list for the tapped proxy, passed with a mode of 1 to the
                    // group management screen.
                    val ids = ArrayList<Int>()
                    ids.add(record.proxyId)
                    val intent = requireContext().createGroupManageIntent(params, ids, 1)
                    if (isAdded && intent != null) {
                        startActivity(intent)
                    }
                }

                // Deletion is confirmed through the sheet, which sends "delete" back through the
                // fragment result listener above.
                R.id.ip_copy, R.id.delete -> showResourceSheet(record, true)

                R.id.open_detail, R.id.batch_bind -> {
                    val title = getString(R.string.proxy_bind_title)
                    val confirmText = getString(R.string.confirm)
                    val params = GroupManageParams(
                        null, null, false, false, title, false, null, null,
                        false, confirmText, arrayListOf(), null
                    )
                    // The result comes back through resultLauncher, which passes the chosen VMs to
                    // waitGroupResults.
                    val intent = requireContext().createProxyBindIntent(params, record.proxyId)
                    if (intent != null) {
                        resultLauncher.launch(intent)
                    }
                }
            }
        }
    }

    /**
     * The same state-saved and tag checks as the filter sheet prevent a crash and duplicate
     * sheets.
     */
    fun showResourceSheet(record: Record, deleting: Boolean) {
        val fm = childFragmentManager
        if (!fm.isStateSaved && fm.findFragmentByTag("proxy_resource_sheet") == null) {
            ProxyResourceSheet.newInstance(record, deleting)
                .showNow(fm, "proxy_resource_sheet")
        }
    }

    private fun setupRecycler() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.addItemDecoration(
            UniversalVerticalDecoration(0, 0, 10, 0, 0, 8)
        )
        adapter = IpAdapter()
        // Child click ids must be registered here, or the when in the child-click listener never
        // receives them.
        adapter?.animationEnable = true
        adapter?.addChildClickViewIds(R.id.ip_start_end, R.id.ip_proxy_type, R.id.ip_renew, R.id.ip_copy, R.id.open_detail,
            R.id.edit, R.id.delete, R.id.batch_bind, R.id.batch_unbind)
        mBinding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.view_empty_layout)
        // The loader drives the refresh layout's indicators and adapter contents for paged
        // results; filtered results bypass it and go to the adapter directly.
        dataLoader = PagedDataLoader(mBinding.refreshLayout, adapter)
    }

    private fun applyRecords(type: Int, data: ProxyListResponse) {
        dataLoader?.applyData(type, data.records)
    }

    /**
     * Called with the catalog the filter sheet already holds, so applying a filter needs no new
     * fetch. Clearing the filter turns load-more back on, which loadRecords turned off, and
     * reloads page 1.
     */
    fun applyFilter(filter: ProxyResourceFilter, snapshot: ProxyResourceCatalog) {
        loadJob?.cancel()
        this.filter = filter
        page = 1
        if (filter.isFiltered) {
            loadRecords(filter, snapshot)
        } else {
            mBinding.refreshLayout.setEnableLoadMore(true)
            loadData(1, 1, 10)
        }
    }

    /**
     * Everything matching is shown at once, so load-more stays off until an unfiltered load turns
     * it back on. This method does not cancel loadJob itself; its callers cancel it first.
     */
    fun loadRecords(filter: ProxyResourceFilter, snapshot: ProxyResourceCatalog? = null, userRefresh: Boolean = false) {
        mBinding.refreshLayout.setEnableLoadMore(false)
        loadJob = displayFilteredResources(snapshot, filter, userRefresh)
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerGroupChooseLauncher { _, vmList, serializable ->
        lifecycleScope.launch(Dispatchers.Main) {
            waitGroupResults(vmList, serializable)
        }
    }

    fun openEditProxy(record: Record, confirmedRemark: String? = null) {
        // Request code 9 makes onActivityResult reload page 1 after a successful save.
        AddAndModifyProxyActivity.startForRemark(this, requireActivity(), true, record, 9, confirmedRemark = confirmedRemark)
    }

    fun copyProxy(record: Record) {
        ClipboardUtils.copyText(
            "${ProxyUtils.protocolName(record.proxyType)}://${record.proxyHost}:${record.proxyPort}:${record.account}:${record.password}"
        )
        ToastUtils.showShort(R.string.toast_copy_proxy_success)
    }

    /**
     * One page of static proxies (/vcProxy/queryList). A failure shows the failure sheet on a
     * refresh and a toast otherwise, stops both indicators and gives null.
     */
    private suspend fun getProxyList(pageNum: Int, pageSize: Int, isRefresh: Boolean): ProxyListResponse? {
        val req = ProxyListReq(pageNum, "", size = pageSize)
        val response = RequestHelper.request(showToast = false) { it.queryProxyList(req) }
        return withContext(Dispatchers.Main) {
            // The request counts as successful only when the response is present, isOk is true and
            // data is non-null; anything else takes the failure branch.
            if (response != null && response.isOk && response.data != null) {
                response.data
            } else {
                if (isRefresh) {
                    ProxyFailureSheet.show(activity?.supportFragmentManager, ProxyFailureType.REFRESH, response?.msg)
                } else {
                    armdevice_b(response?.msg)
                }
                // Both are finished because a failure can follow either a pull refresh or a
                // load-more.
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                null
            }
        }
    }

    /**
     * Called from removeProxy inside an IO context; any exception it throws is caught there.
     */
    private suspend fun removeProxyResult(id: Int): BaseResponseV2<Unit>? {
        val apiService = RequestHelper.service
        return apiService.removeProxy(id)  // 调用解绑接口
    }

    private fun displayFilteredResources(
        source: ProxyResourceCatalog?,
        filter: ProxyResourceFilter,
        showFailureSheet: Boolean
    ): Job = viewLifecycleOwner.lifecycleScope.launch {
        try {
            // Load a repository only when the caller did not supply one
            val repository = source ?: loadProxyResourceCatalog()
            // setList replaces the whole list with the matches, whatever page had been loaded
            // before.
            adapter?.setList(repository.matching(filter))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = e.message?.takeUnless { it.isBlank() }
                ?: getString(R.string.request_failed)
            // showFailureSheet carries the caller's userRefresh, so only a pull refresh gets the
            // sheet.
            if (showFailureSheet) {
                ProxyFailureSheet.show(
                    activity?.supportFragmentManager,
                    ProxyFailureType.REFRESH,
                    message
                )
            } else {
                armdevice_b(message)
            }
        } finally {
            // Runs on cancellation too, so a refresh indicator never stays spinning after a newer
            // load has replaced this one.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun batchPadConfigProxy(req: BatchBindingStaticIpRequest) {
        lifecycleScope.launch {
            val response = vmosHttpRequest<BaseResponseV2<Unit>> {
                request {
                    // A null result is turned into an exception so the request fails instead of
                    // returning an empty success.
                    batchPadConfigProxy(req) ?: throw IllegalStateException()
                }
                // The error path dismisses loading itself, because the Main block below is skipped
                // when no response comes back.
                onError { error ->
                    this@IpFragment.context?.let { ToastUtils.showShort(error.message) }
                    dismissLoading()
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                dismissLoading()
                if (response.isOk()) {
                    // A success toast appears only when the server sent a non-blank message;
                    // either way page 1 is reloaded so the new bindings show.
                    if (!response.msg.isNullOrBlank()) {
                        this@IpFragment.context?.let { ToastUtils.showShort(response.msg) }
                    }
                    page = 1
                    loadData(1, page, 10)
                } else {
                    this@IpFragment.context?.let { ToastUtils.showShort(response.msg) }
                }
            }
        }
    }

    private fun waitGroupResults(vms: ArrayList<CloudVM>, serializable: Serializable?) {

        // VMs with a null padCode are dropped. For example, padCodes A, null and B give ids [A, B]
        // and a bindingNum of 2.
        val ids: List<String> = vms.mapNotNull { it.padCode }

        // Only an Int payload becomes a single proxy id; null or any other type sends an empty list.
        val vmIds: List<Int> = serializable.takeIf { it is Int }?.let { listOf(it as Int) } ?: emptyList()

        // A stored mode of 3 asks the user each time. Choosing fixed stores 2 and sends
        // updateLanguage false; choosing changeable stores 1 and sends true. The choice is stored
        // only when the checkbox is ticked.
        if (KVPool.cloudProxySelect == 3) {
            // Remembers the checkbox state so the chosen mode can be stored as the default
            var isSave = false

            CloudLanguageTipsDialog(requireContext())
                .setCheckBoxListener { isChecked -> isSave = isChecked }
                .title(R.string.proxy_select_title)
                .setMessage(R.string.proxy_select_message)
                .setPositiveButton(R.string.proxy_select_fixed) { d, _ ->
                    if (isSave) {
                        KVPool.cloudProxySelect = 2
                    }
                    val request = BatchBindingStaticIpRequest(
                        padCodes = ids, proxyIds = vmIds, bindingNum = ids.size, updateLanguage = false
                    )
                    batchBindStaticIp(request)
                    d.dismiss()
                }
                .setNegativeButton(R.string.proxy_select_changeable) { d, _ ->
                    if (isSave) {
                        KVPool.cloudProxySelect = 1
                    }
                    val request = BatchBindingStaticIpRequest(
                        padCodes = ids, proxyIds = vmIds, bindingNum = ids.size, updateLanguage = true
                    )
                    batchBindStaticIp(request)
                    d.dismiss()
                }
                .show()

        } else {
            // Only a stored 1 updates the language; every other value keeps it.
            val request = BatchBindingStaticIpRequest(
                padCodes = ids,
                proxyIds = vmIds,
                bindingNum = ids.size,
                updateLanguage = KVPool.cloudProxySelect == 1
            )
            batchBindStaticIp(request)
        }

    }

    /**
     * attachToParent is false because the fragment adds the returned view to its container itself.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentIpBinding =
        FragmentIpBinding.inflate(inflater, container, false)
}
