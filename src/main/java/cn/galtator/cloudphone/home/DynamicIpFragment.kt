/*
 * Shows the account's proxy traffic in gigabytes and a pull-to-refresh, paged list of dynamic
 * proxies. Each row can open its details, be deleted, or be bound to cloud phones picked on the
 * group screen. List loads go through loadProxyList into PagedDataLoader and share the page
 * counter: onViewCreated, pull-to-refresh and reloads reset it to 1, and load-more advances it.
 * The traffic balance is fetched on every resume and every pull-to-refresh. Delete and bind each
 * show a loading dialog and dismiss it when their request ends; a successful bind reloads the
 * list, while a successful delete only removes that row from the adapter.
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
import cn.galtator.cloudphone.home.adapter.DynamicIpAdapter
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BatchBindingStaticIpRequest
import cn.galtator.cloudphone.service.vo.DelDynamicIp
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import cn.galtator.cloudphone.service.vo.ProxyRecord
import cn.galtator.cloudphone.service.vo.TrafficData
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.FragmentDynamicIpBinding
import com.galtator.user.UserPermissionManager
import com.galtator.utils.ex.createGroupManageIntentWithExtras
import com.galtator.utils.ex.registerGroupChooseLauncher
import com.britenia.baseview.BaseCompatFragment
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dynamic-proxy tab of the proxy list: the traffic balance, the paged list of dynamic proxies
 * (/vcDynamicGood/getProxys), and per row remark, delete, details and bind to cloud phones.
 */
class DynamicIpFragment : BaseCompatFragment<FragmentDynamicIpBinding>() {

    companion object {
        const val TAG = "VMOS-DynamicIpFragment"

        fun newInstance(): DynamicIpFragment = DynamicIpFragment()
    }

    /**
     * Page number of the latest list request; a failed load-more steps it back so the same page is
     * asked for again.
     */
    private var page = 1
    var adapter: DynamicIpAdapter? = null
    private var pagedLoader: PagedDataLoader<ProxyRecord>? = null

    /** The cloud phones picked on the group screen are bound to the proxy passed through it. */
    private val bindLauncher: ActivityResultLauncher<Intent> = registerGroupChooseLauncher { _, vmList, serializable ->
        val proxyId = serializable as? Int ?: return@registerGroupChooseLauncher
        // The proxy id comes back as the launcher's extra and must be an Int; with no phone
        // picked, no request is made and no loading dialog is shown.
        if (vmList.isEmpty()) return@registerGroupChooseLauncher
        // Phones with no padCode are dropped, and the count sent is the size of this filtered
        // list, so it matches the codes sent.
        val padCodes = vmList.mapNotNull { it.padCode }
        // batchPadConfigProxy dismisses this dialog on both its error and its response path.
        showCommonLoading(false)
        lifecycleScope.launch {
            batchPadConfigProxy(BatchBindingStaticIpRequest(padCodes, listOf(proxyId), padCodes.size))
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDynamicIpBinding =
        FragmentDynamicIpBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        setupViews()
        // The fragment object can outlive its view, so page is reset here to match the first-page
        // load below.
        page = 1
        lifecycleScope.launch { loadProxyList(page, PagedDataLoader.PAGE_SIZE, false, PagedDataLoader.LoadType.INITIAL) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen, such as the purchase one,
        // reads the balance again.
        queryTrafficBalance()
    }

    private fun setupRecycler() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.addItemDecoration(UniversalVerticalDecoration(0, 0, 10, 0, 0, 8))
        adapter = DynamicIpAdapter()
        // Only child views with these registered ids reach the child click listener set in
        // setupViews.
        adapter?.addChildClickViewIds(R.id.cD, R.id.fz, R.id.iw, R.id.zJ)
        mBinding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.view_empty_layout)
        // Built after the adapter exists, since the loader is given both the adapter and the
        // refresh layout.
        pagedLoader = PagedDataLoader(mBinding.refreshLayout, adapter)
    }

    private fun setupViews() {
        mBinding.headerBinding.ipRefresh.setOnClickListener { mBinding.refreshLayout.autoRefresh() }
        mBinding.headerBinding.ivMenu.setOnClickListener {
            context?.let { BatchIpBindActivity.launch(it, 1) }
        }
        mBinding.llPayIp.visibility =
            if (UserPermissionManager.hasPermission("proxy_ip_buy")) View.VISIBLE else View.GONE
        mBinding.llPayIp.setOnClickListener { BuyIpActivity.start(requireContext(), BuyAllProxyFragment.SELECT_INDEX_DYNAMIC) }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // Pull-to-refresh passes fromRefresh true, so a failure appears in a
                // ProxyFailureSheet rather than a toast.
                lifecycleScope.launch { loadProxyList(page, PagedDataLoader.PAGE_SIZE, true, PagedDataLoader.LoadType.REFRESH) }
                queryTrafficBalance()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is advanced before the request is sent; loadProxyList steps it back if that
                // request fails.
                page++
                lifecycleScope.launch { loadProxyList(page, PagedDataLoader.PAGE_SIZE, false, PagedDataLoader.LoadType.LOAD_MORE) }
            }
        })

        // A stale position or an item that is not a ProxyRecord ends the handler without any
        // action.
        adapter?.setOnItemChildClickListener { quickAdapter, view, position ->
            val item = quickAdapter.getItemOrNull(position) as? ProxyRecord ?: return@setOnItemChildClickListener
            when (view.id) {
                // 修改备注 and 详情: the details screen shows the proxy's settings and checks it
                R.id.cD, R.id.iw -> DynamicProxyMoreInfoActivity.start(this, activity, item)
                // 删除
                R.id.fz -> {
                    showCommonLoading(false)
                    // The delete request is sent straight away; delProxy removes the row only
                    // after the server accepts it.
                    lifecycleScope.launch { delProxy(item.id) }
                }
                // 绑定设备
                R.id.zJ -> {
                    val params = GroupManageParams(
                        null, null, false, false, getString(R.string.proxy_bind_title), false, null, null,
                        false, getString(R.string.confirm), arrayListOf(), null
                    )
                    // The proxy id is passed both in the list and as the last argument; a null
                    // intent launches nothing.
                    createGroupManageIntentWithExtras(requireContext(), params, arrayListOf(item.id), 0, item.id)
                        ?.let { bindLauncher.launch(it) }
                }
            }
        }
    }

    /** Reloads the list from the first page (after a delete or a saved remark). */
    fun updateByDelProxyResultData() {
        page = 1
        // Uses REFRESH as the load type but fromRefresh false, so a failure shows as a toast, not
        // as the failure sheet.
        lifecycleScope.launch { loadProxyList(page, PagedDataLoader.PAGE_SIZE, false, PagedDataLoader.LoadType.REFRESH) }
    }

    private fun applyProxyData(pageIndex: Int, data: DynamicProxyData) {
        pagedLoader?.applyData(pageIndex, data.records)
    }

    private fun showTraffic(traffic: TrafficData) {
        // Each amount is bytes divided by 2^30 and rounded half-up to two places: 1000000000 bytes
        // shows as 0.93GB.
        mBinding.trafficText.text = "${gigabytes(traffic.remainingTraffic)}GB"
        mBinding.usedTrafficText.text = "${gigabytes(traffic.useTraffic)}GB"
        mBinding.totalTrafficText.text = "${gigabytes(traffic.accumulatedTraffic)}GB"
    }

    /** Bytes as gigabytes with two decimals: 4294967296 gives 4.00. */
    private fun gigabytes(bytes: Long): String =
        BigDecimal(bytes).divide(BigDecimal(1L shl 30), 2, RoundingMode.HALF_UP).toString()

    private fun queryTrafficBalance() {
        // Scoped to the view lifecycle, so the coroutine is cancelled when the view is destroyed;
        // the view check below still guards the bindings.
        viewLifecycleOwner.lifecycleScope.launch {
            val response = vmosHttpRequest<BaseResponseV2<TrafficData>> {
                request { queryCurrentTrafficBalance() }
                // The error handler is empty, so a failed query changes nothing on screen and the
                // last figures stay.
                onError { }
            } ?: return@launch
            if (view == null) return@launch
            response.data?.let { showTraffic(it) }
        }
    }

	/**
	 * pageIndex carries a PagedDataLoader.LoadType constant, not a page number; it is handed to
	 * applyData and decides whether a failure rolls page back. A request failure and a non-ok or
	 * record-less response are handled alike: report, roll back, then stop both spinners.
	 */
	private suspend fun loadProxyList(page: Int, pageSize: Int, fromRefresh: Boolean, pageIndex: Int) {
		val result = vmosHttpRequest<BaseResponseV2<DynamicProxyData>> {
			request {
				getProxys(page, pageSize)
			}
			onFailure {
				if (fromRefresh) {
					ProxyFailureSheet.show(
						activity?.supportFragmentManager,
						ProxyFailureType.REFRESH,
						it.message,
					)
				} else {
					ToastUtils.showShort(it.message)
				}
				// Roll back only if no other load has moved page since: a failed load-more of page
				// 3 sets page back to 2, but if a refresh has already reset it to 1, page stays 1.
				if (pageIndex == PagedDataLoader.LoadType.LOAD_MORE && this@DynamicIpFragment.page == page) {
					this@DynamicIpFragment.page = page - 1
				}
				// Both indicators are stopped, since this path does not track which of them is
				// running.
				mBinding.refreshLayout.finishRefresh()
				mBinding.refreshLayout.finishLoadMore()
			}
		} ?: return
		withContext(Dispatchers.Main) {
			// A response is used only if isOk and records is non-null; an empty records list still
			// goes to applyData.
			if (result.isOk && result.data?.records != null) {
				applyProxyData(pageIndex, result.data!!)
			} else {
				if (fromRefresh) {
					ProxyFailureSheet.show(
						activity?.supportFragmentManager,
						ProxyFailureType.REFRESH,
						result.msg,
					)
				} else {
					// Missing or blank messages are not toasted here, while the refresh path opens
					// the sheet with whatever msg holds.
					result.msg?.let { message ->
						if (message.isNotBlank()) {
							ToastUtils.showShort(message)
						}
					}
				}
				if (pageIndex == PagedDataLoader.LoadType.LOAD_MORE && this@DynamicIpFragment.page == page) {
					this@DynamicIpFragment.page = page - 1
				}
				mBinding.refreshLayout.finishRefresh()
				mBinding.refreshLayout.finishLoadMore()
			}
		}
	}

    private suspend fun batchPadConfigProxy(request: BatchBindingStaticIpRequest) {
        val response = vmosHttpRequest<BaseResponseV2<Unit>> {
            onRequest { batchConfigPadProxy(request) }
            onError { error ->
                if (context != null) {
                    ToastUtils.showShort(error.message)
                }
                dismissLoading()
            }
        }
        if (response != null) {
            withContext(Dispatchers.Main) {
                dismissLoading()
                if (response.isOk) {
                    if (!response.msg.isNullOrBlank()) {
                        if (context != null) {
                            ToastUtils.showShort(response.msg)
                        }
                    }
                    // After a successful bind the list is fetched again from page 1.
                    updateByDelProxyResultData()
                } else {
                    if (context != null) {
                        ToastUtils.showShort(response.msg)
                    }
                }
            }
        }
    }

    private suspend fun delProxy(id: Int) {
        val response = vmosHttpRequest<BaseResponseV2<Unit>> {
            onRequest { delProxyByIds(DelDynamicIp(listOf(id))) }
            onError {
                // dismissLoading is run on the main dispatcher here.
                withContext(Dispatchers.Main) {
                    dismissLoading()
                }
            }
        } ?: return
        withContext(Dispatchers.Main) {
            dismissLoading()
            if (response.isOk) {
                adapter?.let {
                    // Removes the matching row locally instead of reloading; if no row has that
                    // id, nothing is removed.
                    it.data.firstOrNull { item -> item.id == id }?.let { record -> it.remove(record) }
                }
                ToastUtils.showShort(resources.getString(R.string.proxy_delete_success))
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
    }
}
