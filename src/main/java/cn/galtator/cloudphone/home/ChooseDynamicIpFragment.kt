/*
 * Shows a paged list of dynamic proxy records and lets the user delete, add or buy proxies, then
 * apply the chosen proxy to the pad codes passed in, or remove the proxy from them. newInstance
 * stores the pad code in the arguments and setUp reads it back. onCreateView builds the list,
 * adapter, PagedDataLoader and delete popup, and onViewCreated then loads page 1 and binds the
 * buttons. Each load fetches one page on the IO dispatcher, switches to Main and hands the records
 * to PagedDataLoader with a load type. The page field is shared by refresh, load-more, delete and
 * add-result reloads, and a successful apply or remove finishes the host activity.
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
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DelDynamicIp
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import cn.galtator.cloudphone.service.vo.PadConfigProxyReq
import cn.galtator.cloudphone.service.vo.PadRemoveProxyReq
import cn.galtator.cloudphone.service.vo.ProxyRecord
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ad
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.FragmentChooseIpBinding
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.CloudLanguageTipsDialog
import com.britenia.baseview.setContent
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.title
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseDynamicIpFragment : BaseCompatFragment<FragmentChooseIpBinding>() {

    companion object {
        const val TAG = "App-ChooseIpFragment"

        /**
         * Arguments are attached only for a non-empty pad code, so with no code padCode stays
         * null; removeIp and setIp both require it to be set.
         */
        fun newInstance(padCode: String? = null): ChooseDynamicIpFragment {
            val fragment = ChooseDynamicIpFragment()
            val arg = Bundle()
            if (!padCode.isNullOrEmpty()) {
                arg.putSerializable("pad_code", padCode)
                fragment.arguments = arg
            }
            return fragment
        }
    }

    /**
     * May hold several pad codes joined by commas, which removeIp and setIp split into a list.
     */
    private var padCode: String? = null
    private var popup: DoubleButtonHintPopup? = null
    internal var adapter: DynamicIpAdapter? = null
    private var pagedDataLoader: PagedDataLoader<ProxyRecord>? = null
    /**
     * The record the delete popup acts on. It is set when a delete icon is tapped and read in
     * onConfirm, and is separate from adapter.selectedRecord, which setIp applies.
     */
    internal var selectedRecord: ProxyRecord? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChooseIpBinding {
        return FragmentChooseIpBinding.inflate(inflater, container, false)
    }

    override fun setUp(state: Bundle?) {
        super.setUp(state)
        arguments?.apply {
            padCode = getString("pad_code")
        }
    }

    /**
     * One-based page for the next request: reset to 1 on refresh, delete and add, raised by
     * load-more and lowered again when a load-more request returns no data.
     */
    private var page = 1
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        // The adapter and loader are wired here, before onViewCreated starts the first load that
        // fills them.
        initViews()

        return contentView

    }

    private fun initViews() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        mBinding.recyclerView.addItemDecoration(
            UniversalVerticalDecoration(8, 0, 8, 0, 0, 0)
        )
        adapter = DynamicIpAdapter().apply {
            // Registering these ids is what makes the child-click listener below fire for the
            // delete and more-info views.
            addChildClickViewIds(
                R.id.delete_proxy, R.id.proxy_more_info
            )
        }
        adapter?.clickable = true
        mBinding.recyclerView.adapter = adapter

        adapter?.setEmptyView(R.layout.layout_empty_proxy)

        // applyRecords forwards every page result to this loader, which updates the refresh layout
        // and the adapter.
        pagedDataLoader = PagedDataLoader(mBinding.refreshLayout, adapter)

        adapter?.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.delete_proxy -> {
                    // Stored before the popup opens because the confirm callback runs later and
                    // reads this field, not the position.
                    selectedRecord = adapter.getItem(position) as ProxyRecord
                    popup?.showPopupWindow()
                }

                R.id.proxy_more_info -> {
                    DynamicProxyMoreInfoActivity.start(
                        this,
                        activity,
                        adapter.getItem(position) as ProxyRecord
                    )
                }

                else -> {}
            }
        }

        // Built at the end of initViews, but it exists before any tap can reach the
        // popup?.showPopupWindow call above.
        popup = DoubleButtonHintPopup(
            requireContext(),
            resources.getString(R.string.delete_proxy_title),
            resources.getString(R.string.delete_proxy_content),
            resources.getString(R.string.cancel),
            resources.getString(R.string.confirm)
        ).apply {
            setOnConfirmClickListener(object : DoubleButtonHintPopup.OnConfirmClickListener {
                override fun onConfirm() {
                    // With no selected record or a null id, onConfirm returns without sending a
                    // request.
                    deleteProxy(selectedRecord?.id ?: return)
                }
            })
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(TAG, "onActivityResult")
        // Request code 9 matches the add launch in bindListeners, and a successful add reloads
        // from page 1 as a refresh (type 1).
        if (resultCode == Activity.RESULT_OK && requestCode == 9) {
            //新增代理成功
            page = 1
            loadProxies(type = 1, page = page, pageSize = 10)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type 0 is the first load and uses the page field's starting value of 1.
        loadProxies(type = 0, page = page, pageSize = 10)
        bindListeners()

    }

    private fun loadProxies(type: Int, page: Int, pageSize: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val response = vmosHttpRequest<BaseResponseV2<DynamicProxyData>> {
                request { getProxys(page, pageSize) }
                onFailure {
                    LogUtils.d(TAG, "get Proxy list onFailure !")
                }
            }
            // A failed call or missing data stops both refresh and load-more indicators. For
            // load-more the page is stepped back, so if page 3 fails, page returns to 2 and the
            // next load-more asks for 3 again.
            if (response?.data == null) {
                withContext(Dispatchers.Main) {
                    if (type == 2) this@ChooseDynamicIpFragment.page--
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // Only code 200 reaches applyRecords; any other code leaves the list as it was.
                when (response.code) {
                    200 -> {
                        if (response.data != null) {
                            response.data.let {
                                applyRecords(type, it)
                            }
                        }
                    }

                }
            }
        }
    }

    private fun bindListeners() {
        // Opens the add screen with request code 9, whose result onActivityResult handles.
        mBinding.llAddIp.armdevice_ad {
            AddAndModifyProxyActivity.startForEdit(this, requireActivity(), false, requestCode = 9)
        }
        mBinding.tvCancel.armdevice_ad {
            // 3: the user picks the mode in a dialog
            if (KVPool.cloudProxySelect == 3) {
                // Holds the dialog's checkbox. When checked, the chosen button's mode is saved in
                // cloudProxySelect (2 for positive, 1 for negative), so later taps skip the
                // dialog.
                var settingDefault = false
                CloudLanguageTipsDialog(requireContext()).setOnCheckedChange {
                    settingDefault = it
                }.title(R.string.proxy_mode_title).setContent(R.string.proxy_mode_content).setPositiveButton(R.string.proxy_mode_positive) { dia, _ ->
                    if (settingDefault) {
                        KVPool.cloudProxySelect = 2
                    }
                    removeIp(remind = false)
                    dia.dismiss()
                }.setNegativeButton(R.string.proxy_mode_negative) { dia, _ ->
                    if (settingDefault) {
                        KVPool.cloudProxySelect = 1
                    }
                    removeIp(remind = true)
                    dia.dismiss()
                }.show()
            } else {
                // Without the dialog, remind is true only when the saved mode is 1; any other
                // saved value sends false.
                removeIp(remind = KVPool.cloudProxySelect == 1 && KVPool.cloudProxySelect != 2)
            }
        }

        // Same mode dialog as the cancel button, but it applies the selected proxy with enable set
        // to true instead of removing it.
        mBinding.tvSave.armdevice_ad {
            // 3: the user picks the mode in a dialog
            if (KVPool.cloudProxySelect == 3) {
                var settingDefault = false
                CloudLanguageTipsDialog(requireContext()).setOnCheckedChange {
                    settingDefault = it
                }.title(R.string.proxy_mode_title).setContent(R.string.proxy_mode_content).setPositiveButton(R.string.proxy_mode_positive) { dia, _ ->
                    if (settingDefault) {
                        KVPool.cloudProxySelect = 2
                    }
                    setIp(enable = true, remind = false)
                    dia.dismiss()
                }.setNegativeButton(R.string.proxy_mode_negative) { dia, _ ->
                    if (settingDefault) {
                        KVPool.cloudProxySelect = 1
                    }
                    setIp(enable = true, remind = true)
                    dia.dismiss()
                }.show()
            } else {
                // As with cancel, remind is true only for saved mode 1.
                setIp(
                        enable = true,
                        remind = KVPool.cloudProxySelect == 1 && KVPool.cloudProxySelect != 2
                )
            }
        }

        mBinding.llPayIp.armdevice_ad {

            val url = "https://shop.example/proxy/buy"
            LogUtils.d(TAG, "url ===> $url")
            WebViewFragment.start(
                    context = requireContext(), url = url
            )
        }

        // Refresh reloads page 1 as type 1; load-more requests the next page as type 2, which
        // PagedDataLoader appends.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                loadProxies(1, page, 10)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                loadProxies(2, page, 10)
            }
        })
    }

    /**
     * Asks the server to drop the proxy from every pad code. Code 200 finishes the host activity
     * and any other code shows the server message; the loading view is closed by onFailure or
     * after that handling.
     */
    fun removeIp(remind: Boolean) {
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // A code string such as "A,B" becomes the list [A, B].
            val req = PadRemoveProxyReq(mutableListOf(*padCode!!.split(",").toTypedArray()), false, remind)
            val response = vmosHttpRequest<BaseResponseV2<Unit>> {
                request {
                    removeIpFromPad(req)
                }

                onFailure {
                    dismissLoading()
                    LogUtils.d(TAG, "set Proxy onFailure !")
                }
            }
            response ?: return@launch
            withContext(Dispatchers.Main) {
                when (response.code) {
                    200 -> {
                        requireActivity().finish()
                    }

                    else -> {
                        ToastUtils.showShort(response.msg)
                    }
                }
                dismissLoading()
            }
        }
    }

    /**
     * Applies the adapter's currently selected proxy to every pad code. An empty selection
     * (selectedPosition -1) only shows a toast, and on a response code other than 200 the loading
     * view closes with no message.
     */
    fun setIp(enable: Boolean, remind: Boolean) {
        if (adapter?.selectedPosition == -1) {
            ToastUtils.showShort(resources.getString(R.string.please_select_proxy))
            return
        }
        showCommonLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val req = PadConfigProxyReq(
                mutableListOf(*padCode!!.split(",").toTypedArray()),
                adapter?.selectedRecord?.id,
                enable,
                remind
            )
            val response = vmosHttpRequest<BaseResponseV2<Unit?>> {
                request {
                    configDynamicGoodProxy(req)
                }

                onFailure {
                    dismissLoading()
                    LogUtils.d(TAG, "set Proxy onFailure !")
                }
            }
            response ?: return@launch
            withContext(Dispatchers.Main) {
                when (response.code) {
                    200 -> {
                        requireActivity().finish()
                    }
                }
                dismissLoading()
            }
        }
    }


    /**
     * Deletes one proxy by id without a loading view, and on code 200 reloads the list from page 1
     * as a refresh.
     */
    fun deleteProxy(proxyId: Int?) {
        proxyId ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            val response = vmosHttpRequest<BaseResponseV2<Unit>> {
                request { delProxyByIds(DelDynamicIp(listOf(proxyId))) }
                onFailure {
                    LogUtils.d(TAG, "delete onFailure !")
                }
            }
            response ?: return@launch
            withContext(Dispatchers.Main) {
                when (response.code) {
                    200 -> {
                        LogUtils.d(TAG, "delete success ")
                        page = 1
                        loadProxies(1, page, 10)
                    }
                }
            }
        }
    }

    /**
     * 应用分页加载的结果到RecyclerView
     * @param type
     *
    0 - 初始化加载
    1 - 下拉刷新
    2 - 上拉加载更多

     * @param data 分页数据
     */
    fun applyRecords(type: Int, data: DynamicProxyData) {
        // Only the record list is passed on; other fields of the page data are not used here.
        pagedDataLoader?.applyData(type, data.records)
    }

}
