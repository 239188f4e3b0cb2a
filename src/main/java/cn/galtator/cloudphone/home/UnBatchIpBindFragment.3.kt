/*
 * Lets the user pick cloud phones and clear their proxy in one batch, while listing the proxy
 * records of the kind chosen by selectIndex. The device picker writes its result into
 * transferViewModel.cloudVms. The confirm button reads pad codes from there, builds a
 * PadConfigProxyReq with setProxyFlag false and sends it through submitUnbind, which reloads page
 * 1 when the server reports success. Pages are fetched on Dispatchers.IO by one of three loaders
 * picked from selectIndex, then handed on the main thread to PagedDataLoader with a type of 1 for
 * refresh or 2 for load-more. Row selection lives in each BatchBindIpVO.isSelected, and the
 * counter text and select-all icon are recomputed from it after each change.
 */
package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.adapter.BatchBindIpAdapter
import cn.galtator.cloudphone.mine.granttransfer.grant.GrantAdapter
import cn.galtator.cloudphone.service.vo.BatchBindIpVO
import cn.galtator.cloudphone.service.vo.PadConfigProxyReq
import com.blankj.utilcode.util.SizeUtils
import com.lxj.androidktx.core.armdevice_ad
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.BatchMobileRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.withContext
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.FragmentBatchUnbindIpBinding
import com.galtator.databinding.ItemRenewEmptyBinding
import com.galtator.utils.ex.KtIntentUtils
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.CloudLanguageTipsDialog
import com.britenia.baseview.GridSpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnBatchIpBindFragment : BaseCompatFragment<FragmentBatchUnbindIpBinding>() {

    /**
     * Counter label prefix, filled from resources in onCreateView; with 2 of 10 rows ticked the
     * label reads title followed by "(2/10)".
     */
    var title = ""
    /**
     * Passed to the converters for mobile and dynamic records; it stays empty if context was null
     * when the view was created.
     */
    var subtitle = ""

    /**
     * Fragment-scoped holder of the chosen phones; cloudVms is written by onDeviceSelected and
     * read by the picker, the confirm button and observeVms.
     */
    private val transferViewModel by viewModels<TransferViewModel>()

    /**
     * Picks both the list endpoint and the unbind endpoint: 0 or 2 use the proxy-list pair, 5 the
     * mobile pair, and any other value the dynamic pair.
     */
    private var selectIndex: Int = 0
    private val adapter = BatchBindIpAdapter()
    private lateinit var transferAdapter: GrantAdapter
    /**
     * Null until initViews runs; updateList and observeVms reach it through ?., so a page arriving
     * before then is not applied.
     */
    private var pager: PagedDataLoader<BatchBindIpVO>? = null

    companion object {

        const val ARG_SELECT_INDEX = "select_index"

        /**
         * Puts the index in the arguments, and onCreateView reads it back; getInt yields 0 when
         * the key is absent.
         */
        fun newInstance(
            selectIndex: Int = 0,
        ): UnBatchIpBindFragment {
            val fragment = UnBatchIpBindFragment()
            val args = Bundle().apply {
                putInt(ARG_SELECT_INDEX, selectIndex)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentBatchUnbindIpBinding = FragmentBatchUnbindIpBinding.inflate(inflater, container, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class inflates the binding here, so mBinding is usable only after this call,
        // which is why initViews comes after it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        context?.let {
            title = resources.getString(R.string.batch_unbind_selected)
            subtitle = resources.getString(R.string.batch_unbind_subtitle)
        }
        arguments?.let {
            selectIndex = it.getInt(ARG_SELECT_INDEX)
        }
        initViews()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageIndex = 1
        requestPage(1, pageIndex, pageSize)
        bindListeners()
    }

    private fun initViews() {

        // Opens the device picker seeded with the phones already chosen and the list rows
        // currently ticked.
        mBinding.clSelectDevice.armdevice_ad { v ->
            val content = getString(R.string.select_device_content)
            val selectVMlist = transferViewModel.cloudVms.value
            val params = GroupManageParams(
                pageTitle = content,
                selectedCVMIdList = selectVMlist.map { vm -> vm.equipmentId }
            )
            // Copies the ticked rows into a new ArrayList for the intent; null adapter data falls
            // back to an empty list.
            val vmIpList = ArrayList(BatchBindIpVO.getSelectedRecordData(adapter.data ?: arrayListOf()))

            val intent = KtIntentUtils.createSelectDeviceIntent(requireContext(), params, vmIpList, 3, selectIndex)
            // When no intent is created, nothing is launched and the click has no effect.
            intent?.let {
                deviceSelectLauncher.launch(it)
            }

        }

        // Grid of the chosen phones; its empty view asks the user to select devices.
        transferAdapter = GrantAdapter(R.layout.item_grantidmanger)
        val emptyView = ItemRenewEmptyBinding.inflate(LayoutInflater.from(requireContext()))
        emptyView.textView.text = getString(R.string.select_device_empty)
        transferAdapter.setEmptyView(emptyView.root)
        mBinding.rvGroup.adapter = transferAdapter
        mBinding.rvGroup.addItemDecoration(
            GridSpaceItemDecoration(2, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f))
        )
        mBinding.rvGroup.isNestedScrollingEnabled = false

        mBinding.rvList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvList.adapter = adapter
        adapter.setEmptyView(R.layout.empty_ip)


        // Created after both adapters are attached, so from here on updateList can apply pages.
        pager = PagedDataLoader(mBinding.refreshLayout, adapter)

        observeVms()
    }

    private fun observeVms() {
        // Reacts to each value collected from cloudVms, but only once pager exists.
        lifecycleScope.launchWhenStarted {
            transferViewModel.cloudVms.collect {
                pager?.let { reloadList() }
            }
        }
    }


    /**
     * Last page requested: reset to 1 on refresh, raised before a load-more, and lowered again by
     * showPage when that load-more fails.
     */
    private var pageIndex = 1
    private val pageSize = 10

    /**
     * type is 1 for a fresh first page and 2 for an appended page; it travels unchanged to
     * showPage and PagedDataLoader.applyData.
     */
    private fun requestPage(type: Int, page: Int, size: Int) {
        if (selectIndex == 0 || selectIndex == 2) {
            requestProxyPage(type, page, size)
        } else {
            if (selectIndex == 5) {
                requestStaticPage(type, page, size)
            } else {
                requestDynamicPage(type, page, size)
            }
        }
    }

    private fun requestStaticPage(type: Int, page: Int, size: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            loadStaticPage(page, size, type)
        }
    }

    private fun requestDynamicPage(type: Int, page: Int, size: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            loadDynamicPage(page, size, type)
        }
    }

    private fun bindListeners() {

        mBinding.btnConfirm.setOnClickListener {
            if (selectIndex == 0 || selectIndex == 2) {
                Reporter.fireV2(REvent.vmos_static_ip("static_ip_unbind_batch_confirm"))
            } else {
                Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_unbind_proxy_confirm"))
            }
            // Pad codes come from the chosen phones, not from the ticked list rows; phones with a
            // null padCode are dropped, so the request can hold fewer codes than there are phones.
            val selectList = transferViewModel.cloudVms.value.mapNotNull { it.padCode }
            // Set by the dialog's check box listener and read when either dialog button is
            // pressed.
            var isCheckType: Boolean = false
            // A value of 3 asks every time. If the check box is ticked, the answer is stored so
            // later confirms skip the dialog: confirm stores 2 and sends updateLanguage false, and
            // cancel stores 1 and sends updateLanguage true.
            if (KVPool.cloudProxySelect == 3) {
                val tips = CloudLanguageTipsDialog(requireContext()).setCheckClickListener {
                    isCheckType = it
                }
                tips.setTitle(R.string.unbind_proxy_tips_title)
                tips.setMessageRes(R.string.unbind_proxy_tips_content)
                    .setConfirmClickListener(R.string.unbind_proxy_confirm) { dlg, which ->
                        if (isCheckType) {
                            KVPool.cloudProxySelect = 2
                        }
                        val req = PadConfigProxyReq(padCodes = selectList.toMutableList(), setProxyFlag = false, updateLanguage = false)
                        submitUnbind(req)
                        dlg.dismissDialog()
                    }.setCancelClickListener(R.string.unbind_proxy_disable) { dlg, which ->
                        if (isCheckType) {
                            KVPool.cloudProxySelect = 1
                        }
                        val req = PadConfigProxyReq(padCodes = selectList.toMutableList(), setProxyFlag = false, updateLanguage = true)
                        submitUnbind(req)
                        dlg.dismissDialog()
                    }.showDialog()
            } else {
                // Stored choice: updateLanguage is true only when cloudProxySelect is 1, so 2 or
                // any other value except 3 sends false.
                val req = PadConfigProxyReq(
                    padCodes = selectList.toMutableList(),
                    setProxyFlag = false,
                    updateLanguage = KVPool.cloudProxySelect == 1,
                )
                submitUnbind(req)
            }
        }

        mBinding.containerLinear.setOnClickListener {

            // tag -1 on imageLeft holds the select-all state
            if (mBinding.ivSelectAll.getTag(-1) == true) {

                // Flips every row to the opposite of the stored flag; a missing tag does not equal
                // true, so the first tap selects all.
                mBinding.ivSelectAll.setTag(-1, false)
                mBinding.ivSelectAll.setBackgroundResource(R.drawable.list_no_select)
                adapter.data.forEach { item -> item.isSelected = false }

            } else {
                mBinding.ivSelectAll.setTag(-1, true)
                mBinding.ivSelectAll.setBackgroundResource(R.drawable.list_select_ipm)
                adapter.data.forEach { item -> item.isSelected = true }

            }
            // A whole-list redraw is needed because the icon of every row may have changed.
            adapter.notifyDataSetChanged()
            mBinding.textTertiary.text =
                "${title}(${adapter.data.count { item -> item.isSelected }}/${adapter.data.size})"


        }

        adapter.setOnItemClickListener { quickAdapter, view, position ->
            val list = quickAdapter.data
            // Ignores positions outside the current data, such as a click arriving while the list
            // is being replaced.
            if (position < 0 || position >= list.size) return@setOnItemClickListener
            val item = list[position] as BatchBindIpVO
            // Updates only the tapped row's icon in place instead of notifying the adapter.
            if (item.isSelected == false) {
                item.isSelected = true
                view.findViewById<ImageView>(R.id.image_center)
                    .setBackgroundResource(R.drawable.list_select_ipm)
            } else {
                item.isSelected = false
                view.findViewById<ImageView>(R.id.image_center)
                    .setBackgroundResource(R.drawable.list_no_select)

            }
            mBinding.textTertiary.text =
                "${title}(${adapter.data.count { item -> item.isSelected }}/${adapter.data.size})"


            // Keeps the select-all flag and icon in step with the rows: ticking the last unticked
            // row of 10 gives 10 == 10 and turns select-all on. An empty list also counts as all
            // selected, because 0 == 0.
            if (adapter.data.count { item -> item.isSelected } == adapter.data.size) {

                mBinding.ivSelectAll.setTag(-1, true)
                mBinding.ivSelectAll.setBackgroundResource(R.drawable.list_select_ipm)
            } else {
                mBinding.ivSelectAll.setTag(-1, false)
                mBinding.ivSelectAll.setBackgroundResource(R.drawable.list_no_select)
            }

        }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh restarts at page 1 with type 1.
                pageIndex = 1
                requestPage(1, pageIndex, pageSize)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number advances before the request; showPage undoes this if the page
                // fails.
                pageIndex++
                requestPage(2, pageIndex, pageSize)
            }
        })

    }


    private fun updateList(type: Int, data: List<BatchBindIpVO>) {
        // Applies the page first so that the counts below include the new rows.
        pager?.applyData(type, data)
        mBinding.textTertiary.text = title + "(${adapter.data.count { item -> item.isSelected }}/${adapter.data.size})"
        if (adapter.data.count { item -> item.isSelected } == adapter.data.size) {
            mBinding.ivSelectAll.setBackgroundResource(R.drawable.list_select_ipm)
        } else {
            mBinding.ivSelectAll.setBackgroundResource(R.drawable.list_no_select)
        }
    }

    private fun reloadList() {
    }

    private fun requestProxyPage(type: Int, page: Int, size: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            loadProxyPage(page, size, type)
        }
    }

    private fun onDeviceSelected(
        cvmGroupList: ArrayList<*>,
        vmlist: ArrayList<CloudVM>,
    ) {
        transferViewModel.cloudVms.value = vmlist
    }

    private val deviceSelectLauncher: ActivityResultLauncher<Intent> =
        KtIntentUtils.registerSelectDeviceLauncher(this) { cvmGroupList, vmlist, _ ->
            onDeviceSelected(cvmGroupList, vmlist)
        }

    fun submitUnbind(req: PadConfigProxyReq) {
        // The loading indicator opened here is closed by unbindPads on the main thread once
        // request returns.
        showCommonLoading(false)
        lifecycleScope.launch(Dispatchers.IO) {
            unbindPads(req)
        }
    }

    /** Static proxies (indices 0 and 2) to unbind from the chosen phones. */
    private suspend fun loadProxyPage(page: Int, size: Int, type: Int) {
        // A null response from queryProxyList becomes an exception thrown inside request rather
        // than an empty page.
        val result = request(false) { queryProxyList(ProxyListReq(current = page, size = size)) ?: throw IllegalStateException() }
        showPage(type, result.data?.records?.let { BatchBindIpVO.convertRecordsToBatchBindIpVOs(it) })
    }

    /** Mobile proxies (index 5). */
    private suspend fun loadStaticPage(page: Int, size: Int, type: Int) {
        val result = request(false) { listMobileProxy(page, size) }
        // Mobile records are converted with subtitle, as dynamic records are below; proxy-list
        // records are not.
        showPage(type, result.data?.records?.let { BatchBindIpVO.convertProxyRecordsToBatchBindIpVOs(it, subtitle) })
    }

    /** Dynamic proxies (the other indices). */
    private suspend fun loadDynamicPage(page: Int, size: Int, type: Int) {
        val result = request(false) { dynamicProxyPage(page, size) }
        showPage(type, result.data?.records?.let { BatchBindIpVO.convertProxyRecordsToBatchBindIpVOs(it, subtitle) })
    }

    /** A failed page (null) only stops the refresh indicators. */
    private suspend fun showPage(type: Int, data: List<BatchBindIpVO>?) = withContext(Dispatchers.Main) {
        // Null covers both a response without data or records and a page that could not be
        // converted.
        if (data != null) {
            updateList(type, data)
        } else {
            // Only a failed load-more rolls back: if page 3 fails, pageIndex drops to 2 so the
            // next load-more asks for page 3 again, while a failed refresh keeps 1.
            if (type == 2 && pageIndex > 1) {
                pageIndex--
            }
            // Both indicators are stopped because the one that is running depends on type.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    /** Clears the proxy of the chosen phones through the endpoint of the proxy kind, then reloads the list. */
    private suspend fun unbindPads(req: PadConfigProxyReq) {
        val result = request(false) {
            // The same selectIndex split as requestPage, so the unbind goes to the endpoint that
            // matches the list shown.
            when (selectIndex) {
                0, 2 -> configPadProxy(req)
                // The mobile endpoint takes its own request, built from the pad codes, null, false
                // and updateLanguage; setProxyFlag from req is not forwarded.
                5 -> configMobileProxyForPads(BatchMobileRequest(req.padCodes, null, false, req.updateLanguage)) as BaseResponseV2<Unit>
                else -> configDynamicGoodProxy(req) as BaseResponseV2<Unit>
            }
        }
        // The UI work that follows must run on Main, because request ran on the IO dispatcher.
        withContext(Dispatchers.Main) {
            dismissLoading()
            if (!result.isOk()) {
                // On failure the list is left as it is, and the server message is shown in the
                // failure sheet.
                ProxyFailureSheet.show(activity?.supportFragmentManager, ProxyFailureType.UNBIND, result.msg)
                return@withContext
            }
            ToastUtils.showShort(result.msg)
            // On success the list restarts from page 1, so it shows the server state after the
            // unbind.
            pageIndex = 1
            requestPage(1, pageIndex, pageSize)
        }
    }
}
