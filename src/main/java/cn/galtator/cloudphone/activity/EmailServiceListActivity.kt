/*
 * Shows the user's email service orders as a paged list that can be filtered by service, status
 * and search keyword. The selected filters and pageNumber are shared by every reload path.
 * Refresh, resume, the refresh icon, the search button and the detail sheet closing all fetch page
 * 1 as type 1. Load-more fetches the next page as type 2. queryEmailList passes each page to
 * recordPager and writes the formatted total; on failure onQueryFailed rolls pageNumber back and
 * ends the refresh or load-more as failed. The service dropdown needs serviceList, which is
 * fetched at start and fetched again on a tap if it is still null.
 */
package cn.galtator.cloudphone.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.ServiceMenuOption
import cn.galtator.cloudphone.dialog.showServiceOptions
import cn.galtator.cloudphone.dialog.adapter.EmailOrderItemAdapter
import cn.galtator.cloudphone.home.PagedDataLoader
import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.EmailService
import cn.galtator.cloudphone.service.vo.EmailServiceInfo
import cn.galtator.cloudphone.service.vo.EmailServiceRecord
import cn.galtator.cloudphone.service.vo.EmailStatus
import cn.galtator.cloudphone.service.vo.getEmailStatusString
import com.galtator.utils.ex.setupTitleBar
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.androidktx.core.click
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.ActivityEmailServiceListBinding
import com.britenia.baseview.FullScreenCompatActivity
import java.text.NumberFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 邮箱服务列表页。
 */
class EmailServiceListActivity : FullScreenCompatActivity<ActivityEmailServiceListBinding>(),
    OnItemClickListener {

    override fun isFullScreen(): Boolean = true
    /**
     * This adapter backs the RecyclerView and is also handed to recordPager, which fills it. It
     * shows an empty view when the first page comes back empty.
     */
    private var orderAdapter = EmailOrderItemAdapter()
    /**
     * Stays null until getEmailServiceList gets non-null data. While it is null, a tap on the
     * service dropdown fetches the list instead of opening it.
     */
    private var serviceList: List<EmailService>? = null
    /**
     * A null filter means no limit. Each of these three values is passed as-is into every query.
     */
    private var selectedServiceId: Int? = null
    private var selectedStatusCode: Int? = null
    /**
     * Set only when the search button runs, so text typed without searching does not affect
     * refreshes or load-more.
     */
    private var searchKeyword: String? = null

    companion object {
        const val TAG = "VerificationServiceActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, EmailServiceListActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.clToolbar.setupTitleBar()

        // The listener is bound to this activity's lifecycle, so the detail sheet's close result
        // arrives only while the activity is at least started.
        supportFragmentManager.setFragmentResultListener(
            "email_order_detail_closed",
            this
        ) { requestKey, result ->
            onEmailOrderDetailClosed(requestKey, result)
        }

        binding.clToolbar.iconImage.setOnClickListener { finish() }

        binding.clToolbar.subtitleText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        binding.clToolbar.subtitleText.text = resources.getString(R.string.zA)

        binding.tvCreateNow.click {
            onCreateNowClicked(it)
        }

        binding.btnClear.click {
            onClearClicked(it)
        }

        binding.helpTip.click {
            onHelpClicked(it)
        }

        binding.btnSearch.click {
            onSearchClicked(it)
        }

        binding.searchEdit.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        binding.ivRefresh.click {
            onRefreshClicked(it)
        }

        // Fetching here means the first tap on the service dropdown can usually open the menu at
        // once instead of starting a fetch.
        getEmailServiceList()

        binding.llServiceDropdown.click {
            onServiceDropdownClicked(it)
        }

        binding.llStatusDropdown.click {
            onStatusDropdownClicked(it)
        }

        binding.emailList.layoutManager = LinearLayoutManager(this)
        binding.emailList.adapter = orderAdapter
        // Gives the adapter an empty mutable list before any page arrives.
        orderAdapter.setNewInstance(ArrayList())
        orderAdapter.setOnItemClickListener(this)

        // queryEmailList reaches the pager through a safe call, so it must be set here, before
        // onResume sends the first query.
        recordPager = PagedDataLoader(binding.refreshLayout, orderAdapter)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Every first-page reload resets the page counter and requests page 1 at size 10,
                // the same size that load-more uses.
                pageNumber = 1
                queryEmailList(
                    1,
                    pageNumber,
                    10,
                    selectedServiceId,
                    searchKeyword,
                    selectedStatusCode
                )
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter advances before the request, so after a refresh the first load-more
                // asks for page 2. A failed request steps it back.
                queryEmailList(
                    2,
                    ++pageNumber,
                    10,
                    selectedServiceId,
                    searchKeyword,
                    selectedStatusCode
                )
            }
        })
    }

    /**
     * Only EmailServiceRecord items open the detail sheet; any other item type is ignored.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is EmailServiceRecord) {
            EmailOrderDetailSheet.show(supportFragmentManager, item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skip the automatic reload while the detail sheet is open. Closing the sheet posts
        // "email_order_detail_closed", and that result triggers its own reload. This reload
        // fetches the first page with the filters that the dropdowns and search keyword hold.
        if (supportFragmentManager.findFragmentByTag("email_order_detail") == null) {
            // onResume runs after initView on first launch, so this also makes the first load of
            // the list.
            pageNumber = 1
            queryEmailList(
                1,
                1,
                10,
                selectedServiceId,
                searchKeyword,
                selectedStatusCode
            )
        }
    }

    private var recordPager: PagedDataLoader<EmailServiceRecord>? = null
    /**
     * Guards only getEmailServiceList against overlapping fetches; list queries are not gated by
     * it.
     */
    private var loading = false
    /**
     * The page most recently requested. Load-more increments it, and onQueryFailed decrements it.
     */
    private var pageNumber = 1

    /**
     * Has the same effect as a pull-to-refresh, but does not go through the refresh layout's
     * listener.
     */
    private fun onRefreshClicked(view: View) {
        pageNumber = 1
        queryEmailList(
            1,
            1,
            10,
            selectedServiceId,
            searchKeyword,
            selectedStatusCode
        )
    }

    // 下拉列表首项为“不限”，因此选中序号需减一
    private fun onServicePicked(list: List<EmailService>, which: Int) {
        // Example: which 0 is the no-limit row, and getOrNull(-1) returns null, which clears the
        // filter and blanks the label. which 2 selects list[1].
        val serviceInfo = list.getOrNull(which - 1)
        selectedServiceId = serviceInfo?.serviceId
        binding.textView2.text = (serviceInfo?.serviceName ?: "").toString()
    }

    /**
     * Uses the same one-row offset as the service picker, because row 0 is again the no-limit
     * entry.
     */
    private fun onStatusPicked(list: List<EmailStatus>, which: Int) {
        val status = list.getOrNull(which - 1)
        selectedStatusCode = status?.statusCode
        binding.textView3.text = (status?.statusName ?: "").toString()
    }

    /**
     * If the service list is not loaded yet, this tap only starts a fetch and no menu appears, so
     * the user has to tap again.
     */
    private fun onServiceDropdownClicked(anchor: View) {
        val list = serviceList
        if (list == null) {
            getEmailServiceList()
        } else {
            val noLimitString = getString(R.string.OB)
            val isNoLimitSelected = selectedServiceId == null
            // A row is marked selected when its serviceId matches the filter. The no-limit row is
            // selected when the filter is null.
            val items = list.map { service ->
                ServiceMenuOption(
                    label = (service.serviceName ?: "").toString(),
                    selected = selectedServiceId == service.serviceId
                )
            }
            val pickerItems = listOf(
                ServiceMenuOption(
                    label = noLimitString,
                    selected = isNoLimitSelected
                )
            ) + items
            anchor.showServiceOptions(
                pickerItems,
                maxRows = 7
            ) { which ->
                onServicePicked(list, which)
            }
        }
    }

    private fun onStatusDropdownClicked(anchor: View) {
        // The four status codes, 0 through 3, are built here on every tap, so the menu has five
        // rows including no limit.
        val list = (0..3).map {
            EmailStatus(
                statusCode = it,
                statusName = getEmailStatusString(this, it)
            )
        }
        val noLimitString = getString(R.string.PB)
        val isNoLimitSelected = selectedStatusCode == null
        val items = list.map { status ->
            ServiceMenuOption(
                label = status.statusName,
                selected = status.statusCode == selectedStatusCode
            )
        }
        val pickerItems = listOf(
            ServiceMenuOption(
                label = noLimitString,
                selected = isNoLimitSelected
            )
        ) + items
        anchor.showServiceOptions(
            pickerItems
        ) { which ->
            onStatusPicked(list, which)
        }
    }

    /**
     * @param type 1 为刷新，2 为加载更多
     */
    private fun queryEmailList(
        type: Int,
        pageNum: Int?,
        pageSize: Int?,
        serviceId: Int?,
        email: String?,
        status: Int?,
    ) {
        // Every outcome below hides this indicator again: success, error response and exception.
        showLoading()
        lifecycleScope.launch {
            try {
                // Toasts from the helper are turned off, so this method shows its own failure
                // messages.
                val result =
                    RequestHelper.request<BaseResponseV2<EmailServiceInfo>>(showToast = false) {
                        getEmailOrder(pageNum, pageSize, serviceId, email, status)
                    }
                if (result.isOk()) {
                    val info = result.data
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        // When a successful response carries no data, only the loading indicator
                        // is hidden; the list and the total stay as they were.
                        if (info != null) {
                            // The empty view is set only for an empty first page; an empty
                            // load-more page leaves the list unchanged.
                            if (info.records.isEmpty() && type == 1) {
                                orderAdapter.setEmptyView(R.layout.Y6)
                            }
                            // type tells the pager whether these records come from a refresh (1)
                            // or a load-more (2).
                            recordPager?.applyData(type, info.records)
                            // Uses the default locale's grouping, for example 12345 becomes
                            // "12,345" in an English locale.
                            val totalFormatStr =
                                NumberFormat.getIntegerInstance().format(info.total)
                            val text = getString(R.string.eC, totalFormatStr)
                            val spannable = SpannableString(text)
                            // 数字以外的文字缩小显示
                            val start = text.indexOf(totalFormatStr)
                            // If the formatted number is not found in the text, indexOf gives -1
                            // and no span is applied.
                            if (start >= 0) {
                                val end = start + totalFormatStr.length
                                // These checks skip empty ranges when the number sits at the very
                                // start or end of the text.
                                if (start > 0) {
                                    spannable.setSpan(
                                        RelativeSizeSpan(0.6f),
                                        0,
                                        start,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                if (end < spannable.length) {
                                    spannable.setSpan(
                                        RelativeSizeSpan(0.6f),
                                        end,
                                        spannable.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                            binding.textView1.text = spannable
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        com.luck.picture.lib.utils.ToastUtils.showToast(
                            this@EmailServiceListActivity,
                            getString(R.string.D5)
                        )
                        hideLoading()
                        onQueryFailed(type, pageNum)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    com.luck.picture.lib.utils.ToastUtils.showToast(
                        this@EmailServiceListActivity,
                        e.message.toString()
                    )
                    hideLoading()
                    onQueryFailed(type, pageNum)
                }
            }
        }
    }

    /**
     * Example: a load-more for page 3 fails while pageNumber is 3, so it drops to 2 and the next
     * load-more retries page 3. If a refresh has reset the counter to 1 in the meantime, 3 does
     * not match and the counter is left alone.
     */
    private fun onQueryFailed(type: Int, pageNum: Int?) {
        if (type == 2) {
            if (pageNum == pageNumber) {
                pageNumber--
            }
            binding.refreshLayout.finishLoadMore(false)
        } else {
            binding.refreshLayout.finishRefresh(false)
        }
    }

    private fun onHelpClicked(view: View) {
        val fm = supportFragmentManager
        // Showing a dialog after state is saved would throw, and the tag check stops repeated taps
        // from stacking dialogs.
        if (!fm.isStateSaved && fm.findFragmentByTag("VerificationUsageDialog") == null) {
            VerificationUsageDialog().showNow(fm, "VerificationUsageDialog")
        }
    }

    /**
     * Resets the filters and their labels without reloading; the next search or refresh uses the
     * cleared values.
     */
    private fun onClearClicked(view: View) {
        binding.searchEdit.text.clear()
        binding.textView2.text = ""
        binding.textView3.text = ""
        selectedServiceId = null
        searchKeyword = null
        selectedStatusCode = null
    }

    private fun onSearchClicked(view: View) {
        // Taken from the field only here. An empty field gives an empty string, not null, so it is
        // sent as an empty keyword.
        searchKeyword = binding.searchEdit.text?.toString()
        pageNumber = 1
        queryEmailList(
            1,
            1,
            10,
            selectedServiceId,
            searchKeyword,
            selectedStatusCode
        )
    }

    private fun onCreateNowClicked(view: View) {
        VerificationServiceActivity.start(this)
    }

    private fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // The keyboard search action hides the keyboard and reuses the search button's handler.
        // Other actions return false, so default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(binding.searchEdit)
            binding.btnSearch.performClick()
            return true
        }
        return false
    }

    /**
     * Called from initView and from service dropdown taps; the loading flag drops calls made while
     * a fetch is running.
     */
    private fun getEmailServiceList() {
        if (loading) {
            return
        }
        loading = true
        showLoading()
        lifecycleScope.launch {
            try {
                val result =
                    RequestHelper.request<BaseResponseV2<List<EmailService>>>(showToast = false) {
                        getEmailServices()
                    }
                // The response's ok flag is not checked here; only null data is treated as a
                // failure, and it leaves serviceList null so a later tap retries.
                val list = result.data
                serviceList = list
                if (list == null) {
                    ToastUtils.showShort(R.string.D5)
                }
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                ToastUtils.showShort(e.message)
            } finally {
                // Cleared on every outcome so later fetches are not blocked. The isDestroyed check
                // keeps UI calls away from a finished activity.
                loading = false
                if (!isDestroyed) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * The request key and bundle are not read; any close result reloads page 1 with the current
     * filters.
     */
    private fun onEmailOrderDetailClosed(requestKey: String, result: Bundle) {
        pageNumber = 1
        queryEmailList(
            1,
            1,
            10,
            serviceId = selectedServiceId,
            email = searchKeyword,
            status = selectedStatusCode
        )
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityEmailServiceListBinding {
        return ActivityEmailServiceListBinding.inflate(inflater)
    }
}
