/*
 * Shows the user's mobile proxy records as a paged, pull-to-refresh list, with a header for the
 * remaining traffic and a menu of proxy actions. loadPage fetches a page on the IO dispatcher and
 * hands the records to pagedLoader on the main thread; the type argument is 1 for a reload from
 * page 1 and 2 for appending the next page. The page field follows the page last asked for, and
 * every change that alters the list resets it to 1 and reloads: deleting a proxy, configuring
 * proxies for phones, or returning from the generate screen. initRecycler runs in onCreateView,
 * before setupViews in onViewCreated, because setupViews attaches its listeners to the adapter
 * that initRecycler creates.
 */
package cn.galtator.cloudphone.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.dialog.TextBtnListPop
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.adapter.MoveIpAdapter
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DelDynamicIp
import cn.galtator.cloudphone.service.vo.BatchMobileRequest
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import cn.galtator.cloudphone.service.vo.MobileTraffic
import cn.galtator.cloudphone.service.vo.ProxyRecord
import com.blankj.utilcode.util.LogUtils
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.FragmentMoveIpBinding
import com.galtator.user.FeatureFlags
import com.galtator.utils.ex.buildGroupManageIntent
import com.galtator.utils.ex.buildSingleManageIntent
import com.galtator.utils.ex.registerForSelect
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.CloudLanguageTipsDialog
import com.britenia.baseview.message
import com.britenia.baseview.negativeButton
import com.britenia.baseview.positiveButton
import com.britenia.baseview.title
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MoveIpFragment : BaseCompatFragment<FragmentMoveIpBinding>() {
    /**
     * Formats the traffic expiry in the device's default locale.
     */
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * 1-based page of the most recent list request; onLoadMore increases it before the request is
     * sent.
     */
    private var page = 1
    /**
     * Stays null until initRecycler runs from onCreateView.
     */
    private var adapter: MoveIpAdapter? = null
    private var pagedLoader: PagedDataLoader<ProxyRecord>? = null

    var popupMenu: TextBtnListPop? = null

    /**
     * Registered as a property initializer, so it exists before the fragment starts. The extra
     * value must be an Int proxy id; any other value ends the result without configuring anything.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForSelect(this) { _, vmList, serializable ->
        lifecycleScope.launch(Dispatchers.Main) {
            val proxyId = serializable as? Int ?: return@launch
            collectPadCodes(vmList, proxyId)
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMoveIpBinding =
        FragmentMoveIpBinding.inflate(inflater, container, false)

    /**
     * Date takes the expiry as milliseconds since the epoch. Traffic is divided by 1024 and
     * rounded half-up to two decimals before the GB suffix is added: for example, 1536 becomes
     * 1.50GB and 100 becomes 0.10GB.
     */
    fun showTraffic(trafficData: MobileTraffic) {
        mBinding.goodNameText.text = trafficData.goodName
        mBinding.expirationText.text =
            "${dateFormat.format(Date(trafficData.trafficExpirationTime))} ${resources.getString(R.string.traffic_expire)}"
        mBinding.trafficText.text = "${
            BigDecimal(trafficData.remainingTraffic)
                .divide(BigDecimal(1024), 2, RoundingMode.HALF_UP).toString()
        }GB"
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(TAG, "onActivityResult")
        // Request code 9 is the one the menu's generate item passes to GetMobileProxyActivity, so
        // a new proxy reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 9) {
            page = 1
            loadPage(1, 1, 10)
        }
    }

    private fun initRecycler() {
        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(UniversalVerticalDecoration(0, 0, 10, 0, 0, 8))
        }
        adapter = MoveIpAdapter().also { it.batchBind = true }
        adapter?.addChildClickViewIds(R.id.buyFlowButton, R.id.bindVmButton, R.id.viewProxyButton, R.id.del)
        mBinding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.refresh_empty_layout)
        // The loader shares the refresh layout and the adapter, and applyData uses it to fill the
        // list.
        pagedLoader = PagedDataLoader(mBinding.refreshLayout, adapter)
    }

    /**
     * Runs on every onResume, so the header updates whenever the fragment returns to view. If the
     * request fails, or the response has no data, the header keeps its earlier text.
     */
    private fun queryTrafficBalance() {
        lifecycleScope.launch(Dispatchers.IO) {
            val response = vmosHttpRequest<BaseResponseV2<MobileTraffic>> {
                request { getMobileProxyUserInfo() }
                onError { }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                response.data?.let { showTraffic(it) }
            }
        }
    }

    /**
     * Uses the view lifecycle scope, so the request is cancelled when the view is destroyed.
     * userRefresh only separates pull-to-refresh calls from other reloads at the call site.
     */
    private fun loadPage(type: Int, page: Int, pageSize: Int, userRefresh: Boolean = false) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val response = vmosHttpRequest {
                request { getMobileProxyList(page, pageSize) }
                onError { }
            }
            withContext(Dispatchers.Main) {
                val data = response?.data
                if (data != null) {
                    updateRecords(type, data)
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                    mBinding.refreshLayout.finishRefresh()
                    // Rolls back the increment made in onLoadMore so the same page is tried again
                    // later. For example, moving from page 2 to page 3 fails and page returns to
                    // 2. The parameter page is used here, not the field.
                    if (type == 2) this@MoveIpFragment.page = page - 1
                }
            }
        }
    }

    private fun updateRecords(type: Int, data: DynamicProxyData) {
        pagedLoader?.applyData(type, data.records)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initRecycler()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 监听代理删除结果回传，触发代理删除
        childFragmentManager.setFragmentResultListener(
            "remove_proxy",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.containsKey("proxy_id")
                && FeatureFlags.isEnabled("proxy_ip_delete")
            ) {
                val proxyId = bundle.getInt("proxy_id")
                deleteProxy(proxyId)
            }
        }
        page = 1
        loadPage(1, page, 10)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        queryTrafficBalance()
    }

    // ─── deleteProxy ─────────────────────────────────────────────────────────

    /** 删除代理 */
    private fun deleteProxy(proxyId: Int) {
        // Runs in the fragment's lifecycleScope, not the view's, so the request can finish after
        // the view is gone, which is why the view check below is needed.
        lifecycleScope.launch(Dispatchers.IO) {
            vmosHttpRequest<BaseResponseV2<Unit?>> {
                request { deleteDynamicIp(DelDynamicIp(listOf(proxyId))) }
                // Errors are swallowed; a null response ends the coroutine without touching the
                // list.
                onError { }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                // A view destroyed during the request has no list left to reload.
                if (view == null) return@withContext
                page = 1
                loadPage(1, page, 10)
            }
        }
    }

    private fun setupViews() {
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (adapter.data.isNotEmpty()) {
                val item = adapter.getItem(position) as? ProxyRecord ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.buyFlowButton -> {
                        MoveProxyMoreInfoActivity.start(this@MoveIpFragment, activity, item)
                    }
                    R.id.bindVmButton -> {
                        val params = GroupManageParams(
                            null, null, false, false, getString(R.string.bind_device_title), false, null, null,
                            false, getString(R.string.proxy_confirm), null, null
                        )
                        // Opens the group screen in mode 3 with this proxy's id; the activity
                        // starts only if the intent was built and the fragment is still attached.
                        val intent = buildGroupManageIntent(requireContext(), params, arrayListOf(item.id), 3)
                        if (isAdded && intent != null) startActivity(intent)
                    }
                    R.id.viewProxyButton -> {
                        // The sheet's label falls back to the proxy id when the country code is
                        // null or blank, for example null becomes "42" for id 42.
                        val code = item.countryCode.orEmpty()
                        ProxyResourceSheet.show(
                            childFragmentManager,
                            item.id,
                            code.ifBlank { item.id.toString() },
                        )
                    }
                    R.id.del -> {
                        val params = GroupManageParams(
                            null, null, false, false, getString(R.string.switch_device_title), false, null, null,
                            false, getString(R.string.proxy_confirm), arrayListOf(), null
                        )
                        // The single-manage screen reports its selection through launcher, which
                        // passes the chosen phones and this proxy id on to collectPadCodes.
                        val intent = buildSingleManageIntent(requireContext(), params, item.id)
                        intent?.let { launcher.launch(it) }
                    }
                }
            }
        }

        // Without a context popupMenu stays null, and the menu button's click does nothing through
        // the null-safe call.
        if (context != null) {
            // The ids 1, 2 and 3 are what onItemClick below switches on; turning off a feature
            // flag removes its entry by id.
            val menuItems = mutableListOf(
                TextBtnListPop.TextBtnVO(getString(R.string.proxy_generate), 1),
                TextBtnListPop.TextBtnVO(getString(R.string.proxy_batch_bind), 2),
                TextBtnListPop.TextBtnVO(getString(R.string.proxy_batch_unbind), 3),
            )
            if (!FeatureFlags.isEnabled("proxy_ip_batch_bind")) {
                menuItems.removeAll { it.id == 2 }
            }
            if (!FeatureFlags.isEnabled("proxy_ip_batch_unbind")) {
                menuItems.removeAll { it.id == 3 }
            }
            popupMenu = TextBtnListPop(menuItems).apply {
                setOnItemClickListener(object : TextBtnListPop.OnItemClickListener {
                    override fun onItemClick(position: Int, item: TextBtnListPop.TextBtnVO?) {
                        if (item?.id == 1) {
                            activity?.let {
                                Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_generate_proxy"))
                                // Request code 9 makes onActivityResult reload the list when the
                                // generate screen returns RESULT_OK.
                                GetMobileProxyActivity.start(this@MoveIpFragment, it, 9)
                            }
                        } else if (item?.id == 2) {
                            Reporter.fireV2(REvent.vmos_dynamic_ip("mobile_ip_bind_batch"))
                            // Batch bind and batch unbind open the same activity, told apart by
                            // mode 4 or 5.
                            context?.let { BatchIpBindActivity.launch(it, 4) }
                        } else if (item?.id == 3) {
                            Reporter.fireV2(REvent.vmos_dynamic_ip("mobile_ip_unbind_batch"))
                            context?.let { BatchIpBindActivity.launch(it, 5) }
                        }
                    }
                })
            }
        }

        mBinding.headerBinding.ipRefresh.armdevice_ad {
            // autoRefresh triggers the onRefresh listener set below, so this button reloads page 1
            // the same way pull-to-refresh does.
            mBinding.refreshLayout.autoRefresh()
        }

        mBinding.headerBinding.ivMenu.armdevice_ad {
            popupMenu?.showMenu(it)
        }

        // 购买按钮受功能开关控制
        if (FeatureFlags.isEnabled("proxy_ip_buy")) {
            mBinding.llPayIp.armdeviceInfo_d()
        } else {
            mBinding.llPayIp.armdevice_ap()
        }

        mBinding.llPayIp.armdevice_ad {
            Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_click_purchase"))
            BuyIpActivity.start(requireContext(), BuyAllProxyFragment.SELECT_INDEX_MOBILE)
        }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadPage(1, page, 10, true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Increments first, so loadPage asks for the next page; on failure loadPage sets
                // it back.
                page++
                loadPage(2, page, 10)
            }
        })
    }

    /**
     * The phones picked on the group screen get the mobile proxy. Mode 3 asks whether to change
     * the phone's language with the proxy; ticking the box stores the answer (2 keep, 1 change).
     */
    private fun collectPadCodes(currentSelectVmList: ArrayList<CloudVM>, proxyId: Int) {
        // Phones without a padCode are dropped from the request.
        val padCodes = currentSelectVmList.mapNotNull { it.padCode }
        var checkedBox = false

        // With the value 3 the user is asked every time. Ticking the box saves the choice, so
        // later calls take the else branch and repeat it: 2 sends false, as the positive button
        // does, and 1 sends true, as the negative button does.
        if (KVPool.cloudProxySelect == 3) {
            CloudLanguageTipsDialog(requireContext())
                .setCheckListener {
                    checkedBox = it
                }
                .title(R.string.move_ip_proxy_tips_title)
                .message(R.string.move_ip_proxy_tips_content)
                .positiveButton(R.string.move_ip_proxy_positive) { dialog, view ->
                    if (checkedBox) {
                        KVPool.cloudProxySelect = 2
                    }
                    requestBatchMobile(BatchMobileRequest(padCodes, proxyId, true, false))
                    dialog.dismiss()
                }
                .negativeButton(R.string.move_ip_proxy_negative) { dialog, view ->
                    if (checkedBox) {
                        KVPool.cloudProxySelect = 1
                    }
                    requestBatchMobile(BatchMobileRequest(padCodes, proxyId, true, true))
                    dialog.dismiss()
                }
                .show()
        } else {
            val selectedFirst = KVPool.cloudProxySelect == 1
            // Only the stored value 1 gives true; 2 and any value other than 1 or 3 give false.
            val enable = if (KVPool.cloudProxySelect != 2) selectedFirst else false
            requestBatchMobile(BatchMobileRequest(padCodes, proxyId, true, enable))
        }
    }

    fun requestBatchMobile(req: BatchMobileRequest) {
        // The loading view is dismissed on the main thread whether or not the request succeeded.
        showCommonLoading(false)
        lifecycleScope.launch(Dispatchers.IO) {
            val response = vmosHttpRequest {
                request { configMobileProxyForPads(req) }
                onError { }
            }
            withContext(Dispatchers.Main) {
                dismissLoading()
                // A failed request leaves the list as it is; success reloads from page 1 to show
                // the new configuration. This coroutine uses the fragment's lifecycleScope, so it
                // can outlive the view.
                if (response == null) return@withContext
                page = 1
                loadPage(1, page, 10)
            }
        }
    }

    companion object {
        /**
         * The tag onActivityResult logs with.
         */
        const val TAG = "VMOS-IpFragment"
        fun newInstance(): MoveIpFragment = MoveIpFragment()
    }
}
