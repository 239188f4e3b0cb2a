/*
 * Shows the user's invoice orders in two tabs, filtered by search text and a date range, and lets
 * them pick orders and open a dialog to issue an invoice for them. setUp starts two requests in a
 * coroutine: one fetches the last email into titleInfo and the other fetches the "trade_type"
 * dictionary into tradeTypes, which the adapter shares. Changing tab, searching or refreshing
 * resets pageNum and calls loadOrderList, which replaces the list; load-more calls loadPageList,
 * which appends. After every load the filters and select-all state are cleared, so a search or
 * date range is applied to only one request.
 */
package cn.galtator.cloudphone.activity.wallet

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.InvoiceOrderRequest
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galtator.R
import com.galtator.databinding.ActivityInvoiceManagementBinding
import com.britenia.baseview.FullScreenCompatActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvoiceManagementActivity : FullScreenCompatActivity<ActivityInvoiceManagementBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, InvoiceManagementActivity::class.java))
        }
    }

    private lateinit var invoiceOrderAdapter: InvoiceOrderAdapter
    /**
     * Mirrors ivAllSelect.isSelected; it is set back to false on every tab change and after every
     * load.
     */
    private var allSelected = false
    /**
     * The request sends only whether this is non-zero, and the bottom actions are visible only at
     * 0; a null tab gives -1, which counts as non-zero.
     */
    private var tabIndex = 0
    /**
     * One-based page counter: search, refresh and tab change reset it to 1, and load-more
     * increments it before fetching.
     */
    private var pageNum = 1
    /**
     * Holds the "yyyy-MM-dd HH:mm:ss" string chosen in the picker; it is empty when no bound is
     * set and is cleared after every load, as is endTime.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Set from the getLastEmail response and passed to InvoiceIssueDialog; it stays empty if that
     * request fails or has not finished.
     */
    private var titleInfo: String = ""
    /**
     * The adapter receives this same list instance in setUpRecycler, so items added later in setUp
     * reach the adapter without passing the list again.
     */
    val tradeTypes = mutableListOf<DictItem>()

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityInvoiceManagementBinding.inflate(inflater)

    override fun setUp(savedInstanceState: Bundle?) {
        setFullScreenContentView(binding.root)

        binding.tabs.getTabAt(0)?.select()
        binding.titleBar.iconImage.setOnClickListener(::onBackClick)
        binding.titleBar.titleText.setText(getString(R.string.invoice_management_title))

        // The two requests run one after the other on the IO dispatcher, and results are applied
        // on Main; a failed first request only shows a toast, and the dictionary is still fetched.
        // loadOrderList at the end of setUp runs alongside this coroutine, so orders can arrive
        // before tradeTypes is filled.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                requestApi { getLastEmail() }
            }
            if (response.isOk()) {
                titleInfo = response.data.toString()
            } else {
                ToastUtils.showShort(response.msg)
            }

            val disctResponse = withContext(Dispatchers.IO) {
                requestApi { getDictList("trade_type") }
            }
            if (disctResponse.isOk()) {
                // Null or empty data leaves tradeTypes unchanged.
                if (disctResponse.data != null && disctResponse.data!!.isNotEmpty())
                    tradeTypes.addAll(disctResponse.data!!)
            } else {
                ToastUtils.showShort(disctResponse.msg)
            }
        }

        setUpRecycler()

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabIndex = tab?.position ?: -1
                if (tabIndex == 0) binding.layoutBottomActions.visible() else binding.layoutBottomActions.gone()
                invoiceOrderAdapter.setTabPosition(tab?.position ?: 0)
                // The old tab's rows are cleared before the reload so they don't show while the
                // new request is in flight.
                invoiceOrderAdapter.replaceOrders(mutableListOf())
                binding.listEmptyView.gone()
                allSelected = false
                binding.ivAllSelect.isSelected = allSelected
                pageNum = 1
                loadOrderList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        binding.btnSearch.clickWithTrigger {
            onSearchClick(it)
        }

        binding.layoutBottomActions.clickWithTrigger {
            onIgnoreClick(it)
        }

        binding.ivAllSelect.clickWithTrigger {
            onAllSelectClick(it)
        }

        binding.allSelectLayout.clickWithTrigger {
            onAllSelectLayoutClick(it)
        }

        binding.btnIssueInvoice.clickWithTrigger {
            onIssueInvoiceClick(it)
        }

        binding.btnStartDate.clickWithTrigger {
            onStartDateClick(it)
        }

        binding.btnEndDate.clickWithTrigger {
            onEndDateClick(it)
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Refresh ends the pull animation at once and reloads page 1 by replacement; load-more
            // advances the page and lets loadPageList append and end the load-more state.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                binding.refreshLayout.finishRefresh()
                loadOrderList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                loadPageList(pageNum)
            }

        })


        // Initial load for the first tab, which was selected above before its listener was
        // registered.
        loadOrderList()
    }

    private fun setUpRecycler() {
        invoiceOrderAdapter = InvoiceOrderAdapter(this, tradeTypes)
        binding.recyclerList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerList.adapter = invoiceOrderAdapter
        invoiceOrderAdapter.setListener(object : InvoiceOrderAdapter.OrderActionListener {
            override fun onItemSelected(position: Int, selected: Boolean) {
                // The selected argument is ignored and the adapter flips the row itself; the issue
                // button is then enabled only while at least one order is selected.
                invoiceOrderAdapter.toggleSelect(position)
                if (invoiceOrderAdapter.selectedOrders().isEmpty()) {
                    binding.btnIssueInvoice.isEnabled = false
                    binding.btnIssueInvoice.setBackgroundResource(R.drawable.bg_issue_invoice_disabled)
                } else {
                    binding.btnIssueInvoice.isEnabled = true
                    binding.btnIssueInvoice.setBackgroundResource(R.drawable.bg_issue_invoice_enabled)
                }

            }

            override fun onItemClick(position: Int) {

            }

        })
    }

    fun onBackClick(view: View) {
        finish()
    }


    /**
     * Requests the first page without a page argument and replaces the adapter contents with it.
     * An empty result shows the empty view, and a failed result shows a toast and keeps the
     * current rows; either way the coroutine then resets filters and the UI.
     */
    fun loadOrderList() {
        showLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                requestApi {
                    getInvoiceOrders(
                        InvoiceOrderRequest(
                            tabIndex != 0,
                            binding.searchInput.text.toString(),
                            beginTime = startTime,
                            endTime = endTime
                        )
                    )
                }
            }
            if (response.isOk()) {
                val list = response.data?.records ?: mutableListOf()
                if (list.isNotEmpty()) {
                    binding.listEmptyView.gone()
                    // 替换数据
                    invoiceOrderAdapter.replaceOrders(list)
                } else {
                    binding.listEmptyView.visible()
                    invoiceOrderAdapter.replaceOrders(mutableListOf())
                }
            } else {
                ToastUtils.showShort(response.msg)
            }

            // The reset also runs after a failure, so the next refresh or page fetch is sent
            // without the search text or dates.
            startTime = ""
            endTime = ""
            allSelected = false
            binding.ivAllSelect.isSelected = allSelected
            binding.searchInput.text.clear()
            binding.btnStartDate.text = resources.getString(R.string.start_date)
            binding.btnEndDate.text = resources.getString(R.string.end_date)
            hideLoading()
        }

    }

    /**
     * The pageNum parameter shadows the field. Page 1 replaces the list and shows the empty view
     * if nothing came back, and later pages append. An empty later page, for example page 3,
     * leaves the list as it is and marks the footer as having no more data; a failed request marks
     * it the same way.
     */
    fun loadPageList(pageNum: Int = 1) {
        showLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                requestApi {
                    getInvoiceOrders(
                        InvoiceOrderRequest(
                            tabIndex != 0,
                            binding.searchInput.text.toString(),
                            page = pageNum,
                            beginTime = startTime,
                            endTime = endTime
                        )
                    )
                }
            }
            if (response.isOk()) {
                val list = response.data?.records ?: emptyList()
                if (pageNum == 1) {
                    if (list.isEmpty()) {
                        binding.listEmptyView.visible()
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        invoiceOrderAdapter.replaceOrders(mutableListOf())
                    } else {
                        binding.listEmptyView.gone()
                        // 替换数据
                        binding.refreshLayout.finishLoadMore()
                        invoiceOrderAdapter.replaceOrders(list.toMutableList())
                    }
                } else {
                    if (list.isNotEmpty()) {
                        // 追加数据
                        invoiceOrderAdapter.appendOrders(list.toMutableList())
                        binding.refreshLayout.finishLoadMore()
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                ToastUtils.showShort(response.msg)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            startTime = ""
            endTime = ""
            allSelected = false
            binding.ivAllSelect.isSelected = allSelected
            binding.searchInput.text.clear()
            binding.btnStartDate.text = resources.getString(R.string.start_date)
            binding.btnEndDate.text = resources.getString(R.string.end_date)
            hideLoading()
        }

    }

    /**
     * Sends the current search text and dates once, because loadOrderList clears them after the
     * response.
     */
    fun onSearchClick(view: View) {
        pageNum = 1
        loadOrderList()
    }

    fun onIgnoreClick(view: View) {

    }

    /**
     * Flips the icon's selected state first and then pushes that value to every adapter row, so
     * the icon and the rows stay in step; onAllSelectClick does the same.
     */
    private fun toggleSelectAll() {
        binding.ivAllSelect.isSelected = !binding.ivAllSelect.isSelected
        allSelected = binding.ivAllSelect.isSelected
        // 更新所有订单项的选中状态
        invoiceOrderAdapter.selectAll(allSelected)
    }

    fun onAllSelectClick(view: View) {
        binding.ivAllSelect.isSelected = !binding.ivAllSelect.isSelected
        allSelected = binding.ivAllSelect.isSelected
        // 更新所有订单项的选中状态
        invoiceOrderAdapter.selectAll(allSelected)
    }


    fun onAllSelectLayoutClick(view: View) {
        toggleSelectAll()
    }

    fun onIssueInvoiceClick(view: View) {
        // Only the ids of the currently selected orders are passed, together with the email
        // fetched in setUp.
        val invoiceDialog = InvoiceIssueDialog(
            this,
            invoiceOrderAdapter.selectedOrders().map { it.orderId },
            titleInfo,
            this
        )
        invoiceDialog.show()
    }


    // 开始日期
    fun onStartDateClick(view: View) {
        // The start picker uses the default isStartDate = true, so the time is set to the start of
        // the day.
        showDatePicker(this) { date, time ->
            // 处理用户选择的日期
            onStartDateSelected(date, time)
        }
    }

    fun onEndDateClick(view: View) {
        showDatePicker(this, false) { date, time ->
            // 处理用户选择的日期
            onEndDateSelected(date, time)
        }
    }

    /**
     * The full timestamp is sent in requests, and only the day is shown on the button.
     */
    private fun onStartDateSelected(date: String, time: String) {
        startTime = time
        binding.btnStartDate.text = date
    }

    private fun onEndDateSelected(date: String, time: String) {
        endTime = time
        binding.btnEndDate.text = date
    }

    /**
     * 使用 SimpleDateFormat 和 Calendar 创建日期选择器
     * 不使用 MaterialDatePicker
     */
    fun showDatePicker(
        context: Context,
        isStartDate: Boolean = true,
        onDateSelected: (String, String) -> Unit
    ) {
        // The dialog opens on today's date.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)


        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        val datePickerDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                // 创建新的Calendar实例来处理选中的日期
                val selectedCalendar = Calendar.getInstance()
                selectedCalendar.set(Calendar.YEAR, year)
                // DatePickerDialog and Calendar.MONTH are both zero-based, so the month is passed
                // through unchanged.
                selectedCalendar.set(Calendar.MONTH, month)
                selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                if (isStartDate) {
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    selectedCalendar.set(Calendar.MINUTE, 0)
                    selectedCalendar.set(Calendar.SECOND, 0)
                } else {
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, 23)
                    selectedCalendar.set(Calendar.MINUTE, 59)
                    selectedCalendar.set(Calendar.SECOND, 59)
                }

                val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                    selectedCalendar.time
                )
                val shownDate = dateFormat.format(selectedCalendar.time)
                // The callback receives the display date first and the request timestamp second.
                onDateSelected(shownDate, timestamp)
            },
            year, month, day
        )

        datePickerDialog.show()
    }

}
