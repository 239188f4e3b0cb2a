/*
 * Shows a paged list of the user's mobile proxy records and lets the user apply the selected proxy
 * to the pads named in the comma-separated "pad_code" argument, or remove a proxy from them.
 * Records load ten at a time through loadProxies. It fetches on the IO dispatcher and hands each
 * page to PagedDataLoader with a type code: 0 for the first load, 1 for a refresh from page 1, and
 * 2 for the next page. The shared page counter moves forward before a load-more and is rolled back
 * if that load fails. Deleting a record, pulling to refresh and returning OK from the add screen
 * all reset to page 1 and reload. Apply and remove ask a yes/no question unless an answer is
 * stored, pass that answer into the request, and show the common loading indicator while it runs.
 */
package cn.galtator.cloudphone.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.DoubleButtonHintPopup
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.home.adapter.DynamicIpAdapter
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DelDynamicIp
import cn.galtator.cloudphone.service.vo.BatchMobileRequest
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import cn.galtator.cloudphone.service.vo.PadRemoveProxyReq
import cn.galtator.cloudphone.service.vo.ProxyRecord
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.lxj.androidktx.core.armdevice_ad
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.FragmentChooseIpBinding
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.CloudLanguageTipsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class ChooseMobileIpFragment :
    BaseCompatFragment<FragmentChooseIpBinding>() {
    /**
     * Current 1-based page. It is incremented before a load-more, decremented again when that load
     * returns no data, and reset to 1 on refresh, after a delete and on return from the add
     * screen.
     */
    private var page = 1
    private var adapter: DynamicIpAdapter? = null

    /**
     * Comma-separated pad codes from the arguments. It is null when newInstance got none, and then
     * removeIp and setIp return without sending anything.
     */
    private var padCode: String? = null

    /**
     * Created in initViews from the refresh layout and the adapter; it receives each page of
     * records together with its load type.
     */
    private var pagedDataLoader: PagedDataLoader<ProxyRecord>? = null

    /**
     * Record whose delete button was tapped, kept until the confirmation popup's confirm handler
     * reads it.
     */
    private var selectedRecord: ProxyRecord? = null

    private var popup: DoubleButtonHintPopup? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentChooseIpBinding {
        return FragmentChooseIpBinding.inflate(inflater, container, false)
    }

    override fun setUp(bundle: Bundle?) {
        super.setUp(bundle)
        arguments?.let {
            padCode = it.getString("pad_code")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        //---------------------UI BIND START---------------------
        initViews()
        //---------------------UI BIND END---------------------
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load uses type 0 and page 1, with ten records per page.
        loadProxies(0, page, 10)
        initListeners()
    }

    /** 加载代理列表数据 */
    private fun loadProxies(type: Int, page: Int, pageSize: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            // When the response carries no data, the coroutine switches to the main thread, stops
            // both the refresh and load-more indicators, and ends without touching the list.
            val data = request(false) { listMobileProxy(page, pageSize) }.data ?: run {
                withContext(Dispatchers.Main) {
                    // A failed load-more gives back the page it claimed. If page 3 fails, page
                    // returns to 2, so the next pull asks for page 3 again.
                    if (type == 2) this@ChooseMobileIpFragment.page--
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // The records reach the adapter through the loader, so this runs on the main
                // thread.
                applyRecords(type, data)
            }
        }
    }

    /** 初始化 recyclerView/adapter/下拉刷新 */
    private fun initViews() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.addItemDecoration(
            UniversalVerticalDecoration(8, 0, 8, 0, 0, 0)
        )
        adapter = DynamicIpAdapter(R.layout.item_dynamic_ip).apply {
            // Registers the delete button and the row container so the child-click listener below
            // fires for both.
            addChildClickViewIds(R.id.btn_delete, R.id.cl_container)
        }
        mBinding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.layout_mobile_proxy_empty)
        pagedDataLoader = PagedDataLoader(mBinding.refreshLayout, adapter)
        // The handler reads popup only at click time, after the popup below has been created, so
        // the null-safe call finds it set.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val record = adapter.getItem(position) as ProxyRecord
            when (view.id) {
                R.id.cl_container -> MoveProxyMoreInfoActivity.start(
                    this@ChooseMobileIpFragment,
                    activity,
                    record
                )

                R.id.btn_delete -> {
                    // Remember the row so the confirm handler knows which proxy to delete.
                    selectedRecord = record
                    popup?.showPopupWindow()
                }
            }
        }

        // --- 在这里初始化弹窗 ---
        popup = DoubleButtonHintPopup(
            context = requireContext(),
            title = resources.getString(R.string.mobile_proxy_delete_popup_title),
            content = resources.getString(R.string.mobile_proxy_delete_popup_tips),
            cancelStr = resources.getString(R.string.common_cancel),
            confirmStr = resources.getString(R.string.common_confirm)
        )

        // 绑定弹窗的确认点击事件
        popup?.setOnConfirmClickListener(object : DoubleButtonHintPopup.OnConfirmClickListener {
            override fun onConfirm() {
                // Confirm does nothing when no row was chosen.
                selectedRecord ?: return
                val proxyId = selectedRecord?.id
                deleteProxy(proxyId)
            }

        })
    }

    /** 删除代理服务器 */
    private fun deleteProxy(proxyId: Int?) {
        // Nothing is sent for a record without an id.
        proxyId ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            // Only a response whose isOk() is true counts; any other result leaves the list
            // unchanged.
            val result = request { deleteDynamicIp(DelDynamicIp(listOf(proxyId))) }.takeIf { it.isOk() }
            withContext(Dispatchers.Main) {
                result?.let {
                    // After a successful delete, the list restarts at page 1 as a refresh (type
                    // 1).
                    page = 1
                    loadProxies(1, page, 10)
                }
            }

        }
    }

    private fun initListeners() {
        mBinding.llAddIp.armdevice_ad {
            // Opens the add screen with request code 9, which onActivityResult watches so it can
            // reload the list.
            AddAndModifyProxyActivity.startForEdit(this, requireActivity(), false, requestCode = 9)
        }
        mBinding.tvCancel.armdevice_ad {
            // Removing needs a selected row; selectedPosition -1 means none is selected.
            if (adapter?.selectedPosition == -1) {
                ToastUtils.showShort(resources.getString(R.string.mobile_proxy_need_to_choose_toast))
                return@armdevice_ad
            }
            var isChecked = false
            //是否记住过选择
            if (KVPool.cloudProxySelect == 3) {
                val tips = CloudLanguageTipsDialog(requireContext())
                    .setCheckBoxChangeListener { checked -> isChecked = checked }
                tips.setTitle(R.string.common_tips)
                tips.setMessageRes(R.string.mobile_reset_proxy_retain_tips)
                    .setCancelClickListener(R.string.common_no) { dialog, _ ->
                        if (isChecked) {
                            KVPool.cloudProxySelect = 2
                        }
                        removeIp(false)
                        dialog.dismiss()
                    }
                    .setConfirmClickListener(R.string.common_yes) { dialog, _ ->
                        if (isChecked) {
                            KVPool.cloudProxySelect = 1
                        }
                        removeIp(true)
                        dialog.dismiss()
                    }.show()
            } else {
                // For a remembered answer, a stored 1 passes true and any other stored value
                // passes false.
                removeIp(KVPool.cloudProxySelect == 1)
            }
        }
        mBinding.tvSave.armdevice_ad {
            if (adapter?.selectedPosition == -1) {
                ToastUtils.showShort(resources.getString(R.string.mobile_proxy_need_to_choose_toast))
                return@armdevice_ad
            }
            var isChecked = false
            //是否记住过选择
            if (KVPool.cloudProxySelect == 3) {
                val tips = CloudLanguageTipsDialog(requireContext())
                    .setCheckBoxChangeListener { checked -> isChecked = checked }
                tips.setTitle(R.string.common_tips)
                tips.setMessageRes(R.string.mobile_reset_proxy_retain_tips)
                    .setCancelClickListener(R.string.common_no) { dialog, _ ->
                        if (isChecked) {
                            KVPool.cloudProxySelect = 2
                        }
                        // Saving always passes true as the first argument; only the second follows
                        // the user's answer.
                        setIp(true, false)
                        dialog.dismiss()
                    }
                    .setConfirmClickListener(R.string.common_yes) { dialog, _ ->
                        if (isChecked) {
                            KVPool.cloudProxySelect = 1
                        }
                        setIp(true, true)
                        dialog.dismiss()
                    }.show()
            } else {
                // Same mapping as for removal: a stored 1 gives true, and any other stored value
                // gives false.
                setIp(true, KVPool.cloudProxySelect == 1)
            }

        }
        mBinding.llPayIp.armdevice_ad {
            val url = "https://portal.example/proxy/buy"
            LogUtils.d(TAG, "url ===> $url")
            WebViewFragment.launch(requireContext(), url = url)
        }
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // Pull-to-refresh restarts at page 1 with type 1.
                loadProxies(1, page, 10)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before loading, and loadProxies undoes this if the load
                // returns no data.
                page++
                loadProxies(2, page, 10)
            }

        })
    }

    private fun removeIp(isRetainIp: Boolean) {
        // Without pad codes the method returns before the loading indicator is shown.
        val code = padCode ?: return
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // Pad codes are split on commas, so "p1,p2" becomes two entries. The second field is
            // fixed at false, and the third carries the user's answer.
            val requestParam = PadRemoveProxyReq(
                code.split(","),
                false,
                isRetainIp,
            )
            val result = vmosHttpRequest<BaseResponseV2<Unit>> {
                request { padConfigProxy(requestParam) }
                // On error the indicator is dismissed here, because a null result ends the
                // coroutine before the dismiss below runs.
                onError { withContext(Dispatchers.Main) { dismissLoading() } }
            }
            result ?: return@launch

            withContext(Dispatchers.Main) {
                dismissLoading()

            }
        }
    }

    private fun setIp(isRetainIp: Boolean, isSaveServer: Boolean) {
        // Checked again because this method is also reached from the dialog callbacks, not only
        // from the button.
        if (adapter?.selectedPosition == -1) {
            ToastUtils.showShort(resources.getString(R.string.mobile_proxy_need_to_choose_toast))
            return
        }
        val code = padCode ?: return
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // proxyId comes from the adapter's own selected record, setProxyFlag from isRetainIp
            // and updateLanguage from isSaveServer.
            val requestParam = BatchMobileRequest(
                padCodes = code.split(","),
                proxyId = adapter?.selectedRecord?.id,
                setProxyFlag = isRetainIp,
                updateLanguage = isSaveServer
            )
            val result = vmosHttpRequest<BaseResponseV2<Unit?>> {
                request { configMobileProxyForPads(requestParam) }
                onError { withContext(Dispatchers.Main) { dismissLoading() } }
            }
            result ?: return@launch

            withContext(Dispatchers.Main) {
                dismissLoading()
            }
        }

    }

    private fun applyRecords(type: Int, data: DynamicProxyData) {
        // Only the records list of the response is passed on, together with the unchanged load
        // type.
        pagedDataLoader?.applyData(type, data.records)
    }


    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(TAG, "onActivityResult")
        // Only request code 9 (the add screen opened from llAddIp) with RESULT_OK reloads the list
        // from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 9) {
            page = 1
            loadProxies(1, 1, 10)
        }
    }

    companion object {
        fun newInstance(padCode: String? = null) =
            ChooseMobileIpFragment().also { fragment ->
                val args = Bundle()
                // Arguments are attached only for a non-empty code. Otherwise setUp finds no
                // arguments and padCode stays null.
                if (!padCode.isNullOrEmpty()) {
                    args.putSerializable("pad_code", padCode)
                    fragment.arguments = args
                }
            }

        const val TAG = "App-ChooseIpFragment"
    }
}
