/*
 * Shows a paged list of proxy records and lets the user add, edit, copy and delete them. initView
 * sets up the adapter, a PagedDataLoader over the refresh layout and the listeners, then requests
 * the first page. Pull-to-refresh, a RefreshProxyDataEvent from EventBus and a RESULT_OK return
 * for request code 9 all reset page to 1 and reload with type 1. Load-more increments page and
 * requests with type 2. queryProxyList calls the API on the IO dispatcher, then switches to Main
 * to hand records to the pager or to roll back the page counter and stop the refresh indicators.
 */
package cn.galtator.cloudphone.mine

import com.blankj.utilcode.util.LogUtils
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.DoubleButtonHintPopup
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dtos.RefreshProxyDataEvent
import cn.galtator.cloudphone.home.AddAndModifyProxyActivity
import cn.galtator.cloudphone.home.PagedDataLoader
import cn.galtator.cloudphone.home.UniversalVerticalDecoration
import cn.galtator.cloudphone.home.adapter.IpAdapter
import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.safeRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.ProxyListResponse
import cn.galtator.cloudphone.service.vo.Record
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_b
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.FragmentIpBinding
import com.galtator.utils.ProxyUtils
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IpActivity : BaseCompatActivity<FragmentIpBinding>() {
    companion object {
        const val TAG = "App-IpFragment"
    }

    private var adapter: IpAdapter? = null
    private var pager: PagedDataLoader<Record>? = null
    private var hintPopup: DoubleButtonHintPopup? = null
    /**
     * Record chosen for deletion. It is set when the delete icon is tapped, read by the confirm
     * listener, and read again when the delete response arrives so the same record can be removed
     * from the adapter.
     */
    private var selectedRecord: Record? = null
    /**
     * Page number of the list, starting at 1. It is raised before a load-more request and lowered
     * again if that request fails, so after a failure it points back at the last page that loaded.
     */
    private var page = 1

    override fun inflateBinding(inflater: LayoutInflater): FragmentIpBinding =
        FragmentIpBinding.inflate(LayoutInflater.from(this))

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        bindListeners()
        // Type codes used here are 0 for the first load, 1 for a refresh and 2 for load-more. The
        // code is passed through to the pager, and this class checks only 2, to roll back the page
        // counter.
        queryProxyList(0, page, 10)
    }

    private fun initAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(
            UniversalVerticalDecoration(8, 0, 8, 0, 0, 0)
        )
        adapter = IpAdapter().apply {
            addChildClickViewIds(R.id.Uz, R.id.Ux, R.id.fz)
        }
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.B5)
        // renderList later hands each page of records to this loader together with the type code
        // of the request.
        pager = PagedDataLoader(binding.refreshLayout, adapter)
        hintPopup = DoubleButtonHintPopup(
            this,
            getString(R.string.Lp),
            getString(R.string.Kp),
            getString(R.string.Y4),
            getString(R.string.b5)
        )
    }


    private var listPopup: GeneralListPop<Int>? = null

    private fun bindListeners() {
        binding.llAddIp.visibility = View.VISIBLE
        binding.llAddIp.armdevice_ad {
            // Request code 9 matches the check in onActivityResult, so a successful add reloads
            // the list from page 1.
            AddAndModifyProxyActivity.start(this, false, requestCode = 9)

        }

        binding.llPayIp.armdevice_ad {
            val url = "https://shop.example/proxy/buy"
            LogUtils.dTag(TAG, "url ===> $url")
            WebViewFragment.start(this, url = url)
        }

        // 下拉刷新
        binding.header.headerTitle.visibility = View.GONE

        binding.header.ipRefresh.armdevice_ad {
            binding.refreshLayout.autoRefresh()
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                onRefreshProxyDataEvent()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter is raised before the request. If the call fails or returns no data,
                // queryProxyList lowers it again because type is 2.
                page += 1
                queryProxyList(2, page, 10)
            }
        })

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as Record;
            when (view.id) {
                // 编辑
                R.id.Uz -> AddAndModifyProxyActivity.start(
                    this@IpActivity,
                    true,
                    info.proxyId,
                    info.proxyBuyStatusId,
                    info.proxyType,
                    info.proxyName,
                    info.proxyHost,
                    info.proxyPort,
                    info.account,
                    info.password,
                    requestCode = 9,
                    item = info
                )
                // 复制
                R.id.Ux -> {
                    ClipboardUtils.copyText(
                        "${ProxyUtils.getScheme(info.proxyType)}://${
                            info.proxyHost
                        }:${info.proxyPort}:${info.account}:${info.password}"
                    )
                    ToastUtils.showShort(R.string.v7)
                }
                // 删除
                R.id.fz -> {
                    // The popup's confirm callback takes no argument, so the tapped record is kept
                    // in this field until the user confirms.
                    selectedRecord = info
                    hintPopup?.showPopupWindow()
                }
            }
        }
        hintPopup?.setOnConfirmClickListener(object : DoubleButtonHintPopup.OnConfirmClickListener {
            override fun onConfirm() {
                selectedRecord?.let {
                    removeProxy(it.proxyId)
                }
            }
        })
    }

    private fun queryProxyList(type: Int, page: Int, pageSize: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            // When safeRequest yields null, the elvis branch runs. It switches to Main, undoes a
            // load-more page increment and stops both indicators, because the pager never receives
            // this result.
            val baseResponse = safeRequest<BaseResponseV2<ProxyListResponse>> {
                request {
                    ApiManager.api.queryProxyList(
                        ProxyListReq(
                            current = page,
                            proxyName = "",
                            size = pageSize
                        )
                    )!!
                }
                onFailure {
                    ToastUtils.showShort(it.message)
                }
            } ?: run {
                withContext(Dispatchers.Main) {
                    // The qualified name is needed because the parameter named page shadows the
                    // field.
                    if (type == 2) this@IpActivity.page -= 1
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // A non-OK response or null data shows the message and does the same rollback as a
                // failed call, so the indicators never stay spinning.
                if (baseResponse.isOk() && baseResponse.data != null) {
                    renderList(type, baseResponse.data!!)
                } else {
                    armdevice_b(baseResponse.msg)
                    if (type == 2) this@IpActivity.page -= 1

                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshProxyDataEvent(refreshProxyDataEvent: RefreshProxyDataEvent? = null) {
        page = 1
        queryProxyList(1, page, 10)
    }

    /**
     * On success the record is removed from the adapter locally, and the list is not reloaded from
     * the server.
     */
    private fun removeProxy(proxyId: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val response = safeRequest<BaseResponseV2<Unit>> {
                request { ApiManager.api.removeProxy(proxyId)!! }
                onFailure {
                    ToastUtils.showShort(it.message)
                    withContext(Dispatchers.Main) {
                        hideLoading()
                    }
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                hideLoading()
                // The removed item is looked up again through selectedRecord, since the coroutine
                // receives only the id.
                if (response.isOk() && selectedRecord != null) {
                    adapter?.remove(selectedRecord!!)
                    armdevice_b(getString(R.string.e9))
                } else {
                    armdevice_b(response.msg)
                }
            }
        }
    }


    /**
     * The type code decides how the pager applies the records. Only the records list of the
     * response is passed on.
     */
    private fun renderList(type: Int, data: cn.galtator.cloudphone.service.vo.ProxyListResponse) {
        pager?.applyData(type, data.records)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.dTag(TAG, "onActivityResult")
        // Only RESULT_OK with request code 9, set by both the add and edit launches, triggers a
        // reload from page 1.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                9 -> {
                    onRefreshProxyDataEvent(null)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy ties the EventBus subscription to
        // the activity's lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
