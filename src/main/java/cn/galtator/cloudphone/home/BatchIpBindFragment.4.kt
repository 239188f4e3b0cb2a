/*
 * Lets the user pick cloud phones and entries from a paged IP or proxy list, then binds them in
 * one batch request. Phones chosen in the group-manage activity land in
 * transferViewModel.cloudVms, which observe() collects to fill the device grid and its hint.
 * loadData picks one of three loaders by selectIndex. Each loader fetches on the IO dispatcher and
 * passes the converted page to showData on the main thread, which feeds PagedDataLoader and
 * redraws the selected-count label and select-all icon. On confirm, batchPadConfigProxy sends the
 * selected records, the phones' pad codes and the chosen number, and on code 200 posts a fragment
 * result and pops the back stack.
 */
package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.adapter.BatchBindIpAdapter
import cn.galtator.cloudphone.mine.granttransfer.grant.GrantAdapter
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchBindIpVO
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import cn.galtator.cloudphone.service.vo.ProxyListReq
import com.blankj.utilcode.util.SizeUtils
import com.lxj.androidktx.core.armdevice_ad
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.FragmentBatchBindIpBinding
import com.galtator.databinding.ItemRenewEmptyBinding
import com.galtator.utils.ToastUtils
import com.galtator.utils.ex.getGroupManageIntent
import com.galtator.utils.ex.registerGroupManageLauncher
import com.britenia.baseview.BaseAppCompatActivity
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.BaseConfirmAlertDialog
import com.britenia.baseview.CloudLanguageTipsDialog
import com.britenia.baseview.GridSpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BatchIpBindFragment : BaseCompatFragment<FragmentBatchBindIpBinding>() {

    companion object {
        /**
         * Bundle key that newInstance writes and onCreateView reads back into selectIndex.
         */
        const val KEY_SELECT_INDEX = "select_index"

        /**
         * With the default of 0 the fragment uses the static list, static endpoint and static
         * report events.
         */
        fun newInstance(selectIndex: Int = 0): BatchIpBindFragment {
            return BatchIpBindFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_SELECT_INDEX, selectIndex)
                }
            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBatchBindIpBinding {
        return FragmentBatchBindIpBinding.inflate(inflater, container, false)
    }

    /**
     * Values the code acts on: 0 selects the static list and endpoint, 4 the mobile-proxy ones,
     * and any other value the dynamic ones. The confirm report events only split 0 from everything
     * else, so 4 fires the dynamic event.
     */
    private var selectIndex = 0       // 主要用于区分静态还是动态
    /**
     * 1-based page of the IP list. It is reset on refresh and incremented on load more. showData
     * steps it back when a load more fails, so the same page is requested again.
     */
    private var page = 1
    /**
     * Used as the prefix of the "title(selected/total)" label, e.g. "title(2/10)".
     */
    var title = ""
    var subtitle = ""
    private lateinit var transferAdapter: GrantAdapter
    private val adapter = BatchBindIpAdapter()
    private var pageLoader: PagedDataLoader<BatchBindIpVO>? = null

    val transferViewModel: TransferViewModel by viewModels()
    /**
     * This is registered in a field initializer, so it exists before the fragment is started, as
     * the activity-result API requires. The phones returned by the picker replace cloudVms, and
     * observe() then redraws the grid and hint.
     */
    private val groupManageLauncher: ActivityResultLauncher<Intent> = registerGroupManageLauncher(this) { cvmGroupList, vmList ->
        transferViewModel.cloudVms.value = vmList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // resources needs an attached context. Without this guard title and subtitle stay empty
        // strings, so the label shows only "(n/m)".
        if (context != null) {
            // 标题和副标题
            title = resources.getString(R.string.batch_bind_title)
            subtitle = resources.getString(R.string.batch_bind_subtitle)
        }
        // 初始索引，是指静态还是动态
        arguments?.let { bundle ->
            selectIndex = bundle.getInt(KEY_SELECT_INDEX)
        }
        // initViews uses mBinding, so it runs after super.onCreateView has built the view.
        initViews()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view starts again from page 1. The list is loaded as a refresh (type 1) with 10
        // rows per page.
        page = 1
        // 拉取数据
        loadData(1, page, 10)
        // 绑定监听事件
        bindListeners()
    }

    private fun initViews() {
        // 选择设备
        mBinding.clSelectDevice.armdevice_ad {
            // The current cloudVms ids go in as selectedCVMIdList, so the picker opens with the
            // phones already chosen.
            groupManageLauncher.launch(
                requireContext().getGroupManageIntent(
                    GroupManageParams(pageTitle = getString(R.string.batch_select_device_title), selectedCVMIdList = transferViewModel.cloudVms.value.map { it.equipmentId })
                )
            )
        }
        // 设备列表
        transferAdapter = GrantAdapter(R.layout.item_transfer_device)
        val emptyBinding = ItemRenewEmptyBinding.inflate(LayoutInflater.from(requireContext()))
        emptyBinding.textView.text = getString(R.string.empty_transfer_hint)
        val emptyRoot = emptyBinding.root
        transferAdapter.setEmptyView(emptyRoot)
        mBinding.rvGroup.adapter = transferAdapter
        mBinding.rvGroup.addItemDecoration(GridSpaceItemDecoration(2, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f)))
        // With nested scrolling off, the device grid does not scroll on its own inside its parent.
        mBinding.rvGroup.isNestedScrollingEnabled = false
        // IP列表
        mBinding.rvList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvList.adapter = adapter
        adapter.setEmptyView(R.layout.empty_view)
        // 初始化 PagedDataLoader
        pageLoader = PagedDataLoader(mBinding.refreshLayout, adapter)
        // 监听已选设备
        observe()
    }

    private fun observe() {
        // Collection is paused while the lifecycle is below STARTED, so views are only updated
        // while the fragment is visible.
        lifecycleScope.launchWhenStarted {
            transferViewModel.cloudVms.collect {
                // 更新设备列表
                transferAdapter.setList(transferViewModel.cloudVms.value)
                // 更新选择设备提示
                mBinding.tvSelectDevice.text = if (it.isNotEmpty()) {
                    // With 3 phones chosen, the hint is batch_select_device_subtitle formatted
                    // with 3. With none it falls back to rebuild_select_device.
                    getString(R.string.batch_select_device_subtitle, it.size)
                } else {
                    getString(R.string.rebuild_select_device)
                }
            }
        }
    }

    /**
     * type 1 means refresh and type 2 means load more; showData uses it to choose how the page is
     * applied. The page parameter shadows the field.
     */
    private fun loadData(type: Int, page: Int, pageSize: Int) {
        when (selectIndex) {
            0 -> loadStaticIpData(type, page, pageSize)
            4 -> loadProxyData(type, page, pageSize)
            else -> loadDynamicIpData(type, page, pageSize)
        }
    }

    private fun bindListeners() {
        // 确定按钮
        mBinding.btnConfirm.setOnClickListener {
            if (selectIndex == 0) {
                Reporter.fireV2(REvent.vmos_static_ip("static_ip_bind_proxy_confirm"))
            } else {
                Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_bind_proxy_confirm"))
            }

            // The list is taken from every loaded page in the adapter, not only the visible one.
            val selectIp = BatchBindIpVO.getSelectedRecordData(adapter.data ?: arrayListOf())
            // Phones without a padCode are left out of the request.
            val selectPadCodes = transferViewModel.cloudVms.value.mapNotNull { it.padCode }
            val bindingNum = mBinding.numberEdit.currentNumber
            var updateLanguage = false
            // A cloudProxySelect of 3 means no choice has been stored yet. Ticking the dialog
            // checkbox stores 2 (keep) or 1 (switch), so later confirms skip the dialog.
            if (KVPool.cloudProxySelect == 3) {
                val dialog: BaseConfirmAlertDialog = CloudLanguageTipsDialog(requireContext())
                    .setCheckBoxListener { updateLanguage = it }
                dialog.setTitle(R.string.batch_proxy_tips)
                dialog.setCancelClickListener(R.string.batch_keep_proxy) { dialog, _ ->
                    if (updateLanguage) {
                        KVPool.cloudProxySelect = 2
                    }
                    batchPadConfigProxy(BatchBindingStaticIpRequest(selectPadCodes, selectIp, bindingNum, false))
                    dialog.dismiss()
                }.setConfirmClickListener(R.string.batch_switch_proxy) { dialog, _ ->
                    if (updateLanguage) {
                        KVPool.cloudProxySelect = 1
                    }
                    batchPadConfigProxy(BatchBindingStaticIpRequest(selectPadCodes, selectIp, bindingNum, true))
                    dialog.dismiss()
                }.show()
            } else {
                // 1 gives true, and 2 or any other value except 3 gives false.
                val isSwitchBack = if (KVPool.cloudProxySelect == 2) {
                    false
                } else KVPool.cloudProxySelect == 1
                batchPadConfigProxy(BatchBindingStaticIpRequest(selectPadCodes, selectIp, bindingNum, isSwitchBack))
            }
        }

        // 选择全部
        mBinding.llSelectAll.setOnClickListener {
            var count = 0
            // Toggles every loaded row, then counts again. For example, selecting all of 5 loaded
            // rows gives "title(5/5)".
            if (mBinding.ivSelectAll.getTag(-1) == true) {
                mBinding.ivSelectAll.setTag(-1, false)
                mBinding.ivSelectAll.setBackgroundResource(R.drawable.icon_checkbox_off)
                adapter.data.forEach { it.isSelected = false }
            } else {
                mBinding.ivSelectAll.setTag(-1, true)
                mBinding.ivSelectAll.setBackgroundResource(R.drawable.icon_checkbox_on)
                adapter.data.forEach { it.isSelected = true }
            }
            // A full redraw is needed because every row's checkbox may have changed.
            adapter.notifyDataSetChanged()
            adapter.data.forEach {
                if (it.isSelected) {
                    count++
                }
            }
            mBinding.textTertiary.text = "$title($count/${adapter.data.size})"
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data ?: return@setOnItemClickListener
            val pad = adapter.getItem(position) as? BatchBindIpVO ?: return@setOnItemClickListener
            if (position < 0 || position >= data.size) return@setOnItemClickListener
            // 选择状态
            if (!pad.isSelected) {
                pad.isSelected = true
                view.findViewById<ImageView>(R.id.ivSelect).setBackgroundResource(R.drawable.icon_checkbox_on)
            } else {
                pad.isSelected = false
                view.findViewById<ImageView>(R.id.ivSelect).setBackgroundResource(R.drawable.icon_checkbox_off)
            }
            var count = 0
            this@BatchIpBindFragment.adapter.data.forEach {
                if (it.isSelected) {
                    count++
                }
            }
            mBinding.textTertiary.text = "$title($count/${this@BatchIpBindFragment.adapter.data.size})"
            // The select-all icon is turned on only when every loaded row is selected, so a single
            // deselect turns it off.
            if (count == this@BatchIpBindFragment.adapter.data.size) {
                mBinding.ivSelectAll.setTag(-1, true)
                mBinding.ivSelectAll.setBackgroundResource(R.drawable.icon_checkbox_on)
            } else {
                mBinding.ivSelectAll.setTag(-1, false)
                mBinding.ivSelectAll.setBackgroundResource(R.drawable.icon_checkbox_off)
            }
        }
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // 下拉刷新
                loadData(1, page, 10)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request. showData rolls it back if this page
                // comes back null.
                page++
                loadData(2, page, 10)
            }
        })
    }

    fun loadStaticIpData(type: Int, page: Int, pageSize: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = request(false) {
                // A null response is turned into an exception here.
                queryProxyList(ProxyListReq(current = page, size = pageSize)) ?: throw IllegalStateException()
            }
            // A failed page reaches showData as null: the loader only stops refreshing.
            val list = result.data?.records?.let { BatchBindIpVO.convertRecordsToBatchBindIpVOs(it) }
            withContext(Dispatchers.Main) {
                showData(type, list)
            }
        }
    }

    fun loadProxyData(type: Int, page: Int, pageSize: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = request(false) { listMobileProxy(page, pageSize) }
            // The mobile-proxy converter also receives subtitle. The static one does not.
            val list = result.data?.records?.let { BatchBindIpVO.convertProxyRecordsToBatchBindIpVOs(it, subtitle) }
            withContext(Dispatchers.Main) {
                showData(type, list)
            }
        }
    }

    fun loadDynamicIpData(type: Int, page: Int, pageSize: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = request(false) { dynamicProxyPage(page, pageSize) }
            val list = result.data?.records?.let { BatchBindIpVO.convertProxyRecordsToBatchBindIpVOs(it, subtitle) }
            withContext(Dispatchers.Main) {
                showData(type, list)
            }
        }
    }

    fun showData(type: Int, data: List<BatchBindIpVO>?) {
        pageLoader?.applyData(type, data)
        // Example: a load more of page 3 fails and page drops to 2, so the next onLoadMore asks
        // for page 3 again. A failed refresh leaves page at 1.
        if (type == 2 && data == null) page--

        var count = 0
        adapter.data.forEach {
            if (it.isSelected) {
                count++
            }
        }
        // Counting runs over all rows now in the adapter, so rows from newly appended pages start
        // unselected and the select-all icon turns off.
        mBinding.textTertiary.text = "$title($count/${adapter.data.size})"
        if (count == adapter.data.size) {
            mBinding.ivSelectAll.setTag(-1, true)
            mBinding.ivSelectAll.setBackgroundResource(R.drawable.icon_checkbox_on)
        } else {
            mBinding.ivSelectAll.setTag(-1, false)
            mBinding.ivSelectAll.setBackgroundResource(R.drawable.icon_checkbox_off)
        }
    }

    private fun onRefreshState() {
    }

    fun batchPadConfigProxy(request: BatchBindingStaticIpRequest) {
        // The matching dismissLoading runs on the main thread after the response is back.
        showCommonLoading(false)
        lifecycleScope.launch(Dispatchers.IO) {
            // A null result ends the call. onError hides the loading shown above.
            // Static, mobile and dynamic proxies each have their own batch endpoint.
            val result = request(false) {
                when (selectIndex) {
                    0 -> batchPadConfigProxy(request)
                    4 -> batchPadConfigProxyMobile(request)
                    else -> configProxyBatch(request) as BaseResponseV2<Unit>
                }
            }
            withContext(Dispatchers.Main) {
                dismissLoading()
                when (result.code) {
                    200 -> {
                        ToastUtils.showToast(R.string.rebuild_success)
                        // Any listener registered under this class name gets an empty bundle as a
                        // signal that the binding succeeded. The fragment then closes itself.
                        setFragmentResult(BatchIpBindFragment::class.java.name, bundleOf())
                        parentFragmentManager.popBackStack()
                    }
                    // Any other code (too few proxies for the phones, a phone that cannot take one)
                    // shows the server's message. A null message shows an empty toast.
                    else -> {
                        ToastUtils.showToast(result.msg?: "")
                    }
                }
            }
        }
    }
}
