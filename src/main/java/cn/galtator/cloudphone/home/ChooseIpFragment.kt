/*
 * Lists proxy records page by page and lets the user apply the selected proxy to the phones named
 * by the "pad_code" argument, remove the proxy from those phones, delete a record, or open
 * AddAndModifyProxyActivity to add or edit one. onCreateView builds the list, loader and confirm
 * popup, and onViewCreated then loads the first page and attaches listeners. Every network call
 * runs in lifecycleScope on the IO dispatcher and switches to Main for UI work. The shared page
 * counter is reset to 1 for each reload, raised before a load-more and lowered again when that
 * load-more fails. A type code passed along with each request (0 first load, 1 reload, 2
 * load-more) reaches PagedDataLoader.applyData.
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
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.home.adapter.ChooseIpAdapter
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadConfigProxyReq
import cn.galtator.cloudphone.service.vo.PadRemoveProxyReq
import cn.galtator.cloudphone.service.vo.ProxyListReq
import cn.galtator.cloudphone.service.vo.ProxyListResponse
import cn.galtator.cloudphone.service.vo.Record
import cn.galtator.cloudphone.webview.WebViewFragment

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_b
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.FragmentChooseIpBinding
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.CloudLanguageTipsDialog
import com.britenia.baseview.message
import com.britenia.baseview.negativeButton
import com.britenia.baseview.positiveButton
import com.britenia.baseview.title

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseIpFragment : BaseCompatFragment<FragmentChooseIpBinding>() {

    /**
     * Created in initViews; configProxy reads its selectedPosition and selectedRecord to find the
     * proxy to apply.
     */
    internal var adapter: ChooseIpAdapter? = null
    /**
     * Receives each page of records together with the type code of the request that fetched them.
     */
    private var pagedLoader: PagedDataLoader<Record>? = null
    /**
     * One-based number of the last requested page, sent with a page size of 10.
     */
    private var page = 1
    private var confirmPopup: DoubleButtonHintPopup? = null
    private var listPopup: GeneralListPop<Int>? = null
    /**
     * Row whose delete button was tapped last, kept because the popup's confirm callback gets no
     * item.
     */
    private var curRecord: Record? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChooseIpBinding {
        return FragmentChooseIpBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Runs after the base call has returned the view and before onViewCreated, so the adapter
        // and popup exist when bindListeners attaches listeners through their nullable references.
        initViews()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type 0 marks the first load, page 1 with 10 rows.
        requestProxyList(0, page, 10)
        bindListeners()
    }

    private fun initViews() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.addItemDecoration(UniversalVerticalDecoration(8, 0, 8, 0, 0, 0))
        adapter = ChooseIpAdapter().apply {
            // Registers these child views so setOnItemChildClickListener receives their taps.
            addChildClickViewIds(R.id.tvModify, R.id.tvDelete)
        }
        mBinding.recyclerView.adapter = adapter
        adapter?.setEmptyView(R.layout.layout_choose_ip_empty)
        pagedLoader = PagedDataLoader(mBinding.refreshLayout, adapter)
        confirmPopup = DoubleButtonHintPopup(
            requireContext(),
            resources.getString(R.string.hint_delete_ip),
            resources.getString(R.string.hint_delete_ip_des),
            resources.getString(R.string.btn_cancel),
            resources.getString(R.string.btn_confirm)
        )
    }

    private fun bindListeners() {
        // Request code 9 makes onActivityResult reload the list when the activity returns
        // RESULT_OK.
        mBinding.llAddIp.armdevice_ad {
            AddAndModifyProxyActivity.startForEdit(
                this,
                requireActivity(),
                false,
                requestCode = 9
            )
        }

        mBinding.tvCancel.armdevice_ad {
            // 恢復用戶默認
            var isChecked = false;
            // Value 3 asks each time whether to update the language; if the box is checked, the
            // answer is stored as 2 (no update) or 1 (update), so later taps skip the dialog.
            if (KVPool.cloudProxySelect == 3) {
                CloudLanguageTipsDialog(requireContext())
                    .onCheckedChange { isChecked = it }
                    .message(R.string.proxy_tip_msg)
                    .title(R.string.proxy_tip_title)
                    .negativeButton(R.string.proxy_tip_cancel) { dialog, _ ->
                        if (isChecked) {
                            KVPool.cloudProxySelect = 2
                        }
                        removeProxy(updateLanguage = false)
                        dialog.dismissDialog()
                    }
                    .positiveButton(R.string.proxy_tip_update) { dialog, _ ->
                        if (isChecked) {
                            KVPool.cloudProxySelect = 1
                        }
                        removeProxy(updateLanguage = true)
                        dialog.dismissDialog()
                    }
                    .showDialog()
            } else {
                // Any stored value other than 3 decides without a dialog, e.g. 2 gives
                // removeProxy(false) and 1 gives removeProxy(true).
                removeProxy(KVPool.cloudProxySelect == 1)
            }
        }

        mBinding.tvSave.armdevice_ad {
            var isChecked = false;
            // Same decision as the cancel button, but the chosen proxy is applied instead of
            // removed.
            if (KVPool.cloudProxySelect == 3) {
                CloudLanguageTipsDialog(requireContext())
                    .onCheckedChange { isChecked = it }
                    .message(R.string.proxy_tip_msg)
                    .title(R.string.proxy_tip_title)
                    .negativeButton(R.string.proxy_tip_cancel) { dialog, _ ->
                        if (isChecked) {
                            KVPool.cloudProxySelect = 2
                        }
                        configProxy(setProxyFlag = true, updateLanguage = false)
                        dialog.dismissDialog()
                    }
                    .positiveButton(R.string.proxy_tip_update) { dialog, _ ->
                        if (isChecked) {
                            KVPool.cloudProxySelect = 1
                        }
                        configProxy(setProxyFlag = true, updateLanguage = true)
                        dialog.dismissDialog()
                    }
                    .showDialog()
            } else {
                configProxy(
                    setProxyFlag = true,
                    updateLanguage = KVPool.cloudProxySelect == 1
                )
            }
        }

        mBinding.llPayIp.armdevice_ad {
            val url = "https://proxy-shop.example/proxy/buy"
            LogUtils.d(TAG, "url ===> $url")
            WebViewFragment.start(requireContext(), url = url)
        }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-to-refresh always restarts at page 1 with type 1.
                page = 1
                requestProxyList(1, page, 10)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request; queryProxyList lowers it again if this type 2 request
                // fails.
                page++
                requestProxyList(2, page, 10)
            }
        })

        adapter?.setOnItemChildClickListener { baseAdapter, view, position ->
            val record = baseAdapter.getItem(position) as Record
            when (view.id) {
                R.id.tvModify -> {
                    AddAndModifyProxyActivity.startForRemark(
                        this,
                        requireActivity(),
                        true,
                        record,
                        9
                    )
                }

                R.id.tvDelete -> {
                    curRecord = record
                    confirmPopup?.showPopupWindow()
                }
            }
        }

        confirmPopup?.setOnConfirmClickListener(object : DoubleButtonHintPopup.OnConfirmClickListener {
            override fun onConfirm() {
                // The local copy shadows the field; with no row chosen the confirm does nothing.
                val curRecord = curRecord ?: return
                deleteProxy(curRecord.proxyId)
            }
        })
    }

    private fun requestProxyList(type: Int, page: Int, limit: Int) {
        queryProxyList(page, limit, type)
    }

    private fun configProxy(setProxyFlag: Boolean, updateLanguage: Boolean) {
        // selectId is null both when nothing is selected (position -1) and when there is no
        // selected record, and either case only shows a toast.
        val selectId: Int? = if (adapter?.selectedPosition == -1) {
            null
        } else adapter?.selectedRecord?.proxyId
        if (selectId == null) {
            ToastUtils.showShort(resources.getString(R.string.choose_ip))
            return
        }
        // The argument may hold several comma-separated codes, e.g. "A,B" becomes ["A", "B"]; a
        // null from getPadCode has already shown a toast.
        val padCodes = getPadCode()?.split(",")?.toMutableList() ?: return
        val request = PadConfigProxyReq(padCodes, selectId, setProxyFlag, updateLanguage)
        // configProxyRequest dismisses this loading on both its error and result paths.
        showCommonLoading()
        configProxyRequest(request)
    }

    private fun removeProxy(updateLanguage: Boolean) {
        val codeList = getPadCode()?.split(",")?.toMutableList() ?: return
        val request = PadRemoveProxyReq(codeList, false, updateLanguage)
        showCommonLoading()
        removeIp(request)
    }

    private fun deleteProxy(id: Int) {
        deleteProxyRequest(id)
    }

    private fun queryProxyList(pageNum: Int, pageSize: Int, position: Int) {
        // The request runs on IO; list and refresh-layout updates switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val req = ProxyListReq(pageNum, "", size = pageSize)
            val result = vmosHttpRequest<BaseResponseV2<ProxyListResponse>> {
                request {
                    // A null return is thrown as an exception instead of being passed on as a
                    // value.
                    queryProxyList(req) ?: throw IllegalStateException()
                }
                onError {
                    ToastUtils.showShort(it.message)
                    // Only a failed load-more gives back its page; both finish calls stop
                    // whichever indicator is running.
                    if (position == 2) page--
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                }
            }
            // A null result ends here without touching the list or the page counter.
            if (result == null) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                // Success needs both an ok status and non-null data; otherwise the message is
                // shown and the same rollback as onError is applied.
                if (result.isOk() && result.data != null) {
                    deliverProxyList(position, result.data!!)
                } else {
                    armdevice_b(result.msg)
                    if (position == 2) page--
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    /** Sets the chosen proxy on the phone(s) (/padManage/padConfigProxy). */
    private fun configProxyRequest(req: PadConfigProxyReq) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = vmosHttpRequest<BaseResponseV2<Unit>> {
                request { configPadProxy(req) }
                onError {
                    ToastUtils.showShort(it.message)
                    dismissLoading()
                }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                dismissLoading()
                if (result.isOk()) {
                    ToastUtils.showShort(R.string.proxy_set_success)
                    // Reports RESULT_OK to whoever started the host activity and closes it.
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                } else {
                    armdevice_b(result.msg)
                }
            }
        }
    }

    private fun removeIp(req: PadRemoveProxyReq) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = vmosHttpRequest<BaseResponseV2<Unit>> {
                request {
                    // The removal request is sent through padConfigProxy with a PadRemoveProxyReq.
                    padConfigProxy(req)
                }
                onError {
                    withContext(Dispatchers.Main) {
                        ToastUtils.showShort(it.message)
                        dismissLoading()
                    }
                }
            }
            if (result == null) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                dismissLoading()
                if (result.isOk()) {
                    // After a successful removal the list is reloaded from page 1 as a refresh.
                    page = 1
                    requestProxyList(1, page, 10)
                } else {
                    armdevice_b(result.msg)
                }
            }
        }
    }

    /** Deletes the proxy (/vcProxy/removeProxy) and reloads the list. */
    private fun deleteProxyRequest(id: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = vmosHttpRequest<BaseResponseV2<Unit>> {
                request { removeProxy(id) ?: throw IllegalStateException() }
                // Deleting shows no loading, so the error path only shows a toast.
                onError { ToastUtils.showShort(it.message) }
            } ?: return@launch
            withContext(Dispatchers.Main) {
                if (result.isOk()) {
                    page = 1
                    requestProxyList(1, page, 10)
                } else {
                    armdevice_b(result.msg)
                }
            }
        }
    }

    private fun deliverProxyList(type: Int, listResponse: ProxyListResponse) {
        pagedLoader?.applyData(type, listResponse.records)
    }

    fun getPadCode(): String? {
        // Same key that newInstance writes.
        val padCode = arguments?.getString("pad_code")
        if (padCode.isNullOrBlank()) {
            ToastUtils.showShort(R.string.please_try_again_later)
            return null
        }
        return padCode
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(TAG, "onActivityResult")
        if (resultCode == Activity.RESULT_OK) {
            // 9 is the request code used by both the add and the edit launches.
            if (requestCode == 9) {
                page = 1
                requestProxyList(1, page, 10)
            }
        }
    }

    companion object {
        const val TAG = "App-ChooseIpFragment"

        fun newInstance(padCode: String? = null): ChooseIpFragment {
            val fragment = ChooseIpFragment()
            val args = Bundle()
            // The bundle is attached only for a non-empty code; otherwise arguments stay null, and
            // getPadCode then shows a toast and returns null.
            if (!padCode.isNullOrEmpty()) {
                args.putString("pad_code", padCode)
                fragment.arguments = args
            }
            return fragment
        }
    }
}
