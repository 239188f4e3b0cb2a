/*
 * Shows a paged bill history list with a month filter, a bill type filter and a multi-select
 * delete mode. Every full reload goes through fetchData, which resets paging and calls getHistory
 * with the current billType and endTime, while the adapter's load-more callback appends later
 * pages. Long-pressing a row turns on the adapter's editMode. Item taps, the select-all title and
 * updateSelectionUi then keep each row's isSelected flag, the counter text and the title in step.
 * The mode ends when nothing is selected or on back press, and after a delete the list is trimmed
 * locally and then reloaded from the first page.
 */
package cn.galtator.cloudphone.mine

import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setMessage
import com.britenia.baseview.title
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.dialog.MonthDateChooseDialog
import cn.galtator.cloudphone.mine.adapter.HistoryListAdapter
import cn.galtator.cloudphone.service.ApiManager
import cn.galtator.cloudphone.service.RequestUtils
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BillOrderTypeVo
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.galtator.R
import com.galtator.databinding.ActivityMyBeansHistoryBinding
import com.galtator.databinding.CommonEmptyViewBinding
import com.galtator.utils.function.SafeClickListener
import com.britenia.baseview.BaseCompatActivity
import com.britenia.baseview.BaseConfirmAlertDialog
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pers.pslilysm.sdk_library.util.DateUtils
import pers.pslilysm.sdk_library.util.ThreadPool
import unnamed.BillHistoryResponse
import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit

class MyBeansHistoryActivity : BaseCompatActivity<ActivityMyBeansHistoryBinding>(),
    SafeClickListener,
    OnItemClickListener,
    OnItemLongClickListener {
    /**
     * Null until initTypeFilterMenuWindow runs; it is passed straight to getBillList, and the
     * first filter entry built there also has a null type.
     */
    private var billType: Int? = null
    /**
     * year and month start at 0 and are only set from the month dialog; they feed daysInMonth and
     * the dialog's initial date.
     */
    private var year = 0
    private var month = 0
    /**
     * End of the selected month in epoch milliseconds, null until a month is chosen.
     */
    private var endTime: Long? = null
    private var typeFilterPopup: BasePopupView? = null
    private val adapter = HistoryListAdapter()
    /**
     * Page most recently requested; fetchData resets it to 1 and each load-more raises it before
     * requesting.
     */
    private var page = 1

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleLayout.subtitleText.text = getString(R.string.Y)
        binding.titleLayout.iconImage.setOnClickListener { finish() }

        adapter.loadMoreModule.setOnLoadMoreListener {
            // Incremented before the request, so after fetchData the first load-more asks for page
            // 2.
            page += 1
            lifecycleScope.launch(Dispatchers.IO) {
                val result = getHistory(page)
                withContext(Dispatchers.Main) {
                    // A null or empty page, such as from a failed request, ends paging instead of
                    // completing this load.
                    if (result?.isNotEmpty() == true) {
                        adapter.addData(result)
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
        }
        binding.recyclerHistory.adapter = adapter

        val emptyView = CommonEmptyViewBinding.inflate(LayoutInflater.from(this))
        adapter.setEmptyView(emptyView.root)
        adapter.setOnItemClickListener(this@MyBeansHistoryActivity)
        adapter.setOnItemLongClickListener(this@MyBeansHistoryActivity)

        binding.textBeansExpense.setOnClickListener(this)
        binding.textDate.setOnClickListener(this)
        binding.textBeansIncome.setOnClickListener(this)
        initTypeFilterMenuWindow()

        // 默认选中时间
        val yearMonthFormat = DateUtils.yearMonthFormat()
        // Formats today with the j6 pattern so the date label has a value before any scroll or
        // dialog sets it.
        yearMonthFormat.applyPattern(resources.getString(R.string.j6))
        val time = yearMonthFormat.format(Date())
        binding.textDate.text = time

        // Keeps the date label following the createTime of the topmost visible row, reformatted
        // with the same j6 pattern; a createTime that fails to parse leaves the label unchanged.
        binding.recyclerHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.getLayoutManager()
                if (layoutManager is LinearLayoutManager) { // 只针对 LinearLayoutManager 进行处理
                    val firstVisiblePosition: Int =
                        layoutManager.findFirstVisibleItemPosition() // 获取第一个可见位置
                    if (!adapter.data.isEmpty()) {
                        val firstBean: BillHistoryResponse.DataBean =
                            adapter.getItem(firstVisiblePosition) // 获取第一个可见项
                        val ft = DateUtils.dateTimeFormat()
                        try {
                            val date = ft.parse(firstBean.createTime)
                            ft.applyPattern(resources.getString(R.string.j6))
                            binding.textDate.text = ft.format(date)
                        } catch (_: ParseException) {
                        }
                    }
                }
            }
        })

        // Starts the first page load; the type filter request in initTypeFilterMenuWindow runs
        // separately and may set billType after this load has begun.
        fetchData()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityMyBeansHistoryBinding {
        return ActivityMyBeansHistoryBinding.inflate(LayoutInflater.from(this))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // Only the long press that enters edit mode toggles its row; later long presses are
        // consumed without change, and taps do the toggling.
        if (!this.adapter.editMode) {
            this.adapter.editMode = true
            val bean: BillHistoryResponse.DataBean = this.adapter.getItem(position)
            bean.isSelected = !bean.isSelected
            // A full refresh is needed because entering edit mode changes how every row is drawn,
            // not just the pressed one.
            this.adapter.notifyDataSetChanged()
            binding.titleLayout.titleText.text = resources.getString(R.string.V5)
            // The title now acts as the select-all toggle handled in onSafeClick.
            binding.titleLayout.titleText.setOnClickListener(this)
            updateSelectionUi()
        }
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (this.adapter.editMode) {
            val bean: BillHistoryResponse.DataBean = this.adapter.getItem(position)
            bean.isSelected = !bean.isSelected
            // Only the tapped row's nd view is updated, so a single toggle needs no full refresh.
            val imageButton: ImageView = view.findViewById(R.id.nd)
            imageButton.isSelected = bean.isSelected
            updateSelectionUi()
        }
    }

    private fun deleteSelectedBills() {
        showLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // Ids are gathered before the request so the same list decides both what the server
            // deletes and what is removed locally.
            val selectedIdList = mutableListOf<String>()
            adapter.data.forEach { if (it.isSelected) selectedIdList.add(it.billId) }
            val response = vmosHttpRequest<BaseResponse> {
                request { ApiManager.getService().deleteBills(selectedIdList) }
            }
            // On a null response the list and selection are left as they were.
            if (response == null) {
                hideLoading()
                return@launch
            }
            hideLoading()
            ToastUtils.showShort(response.msg)
            // Collected first and removed afterwards so adapter.data isn't changed while it is
            // being iterated.
            val deleteBeans: MutableMap<Int, BillHistoryResponse.DataBean> = HashMap()
            adapter.data.forEachIndexed { i, item ->
                if (selectedIdList.contains(item.billId)) {
                    deleteBeans[i] = item
                }
            }
            for (entry in deleteBeans.entries) {
                adapter.remove(entry.value)
            }

            // After 500 ms the first page is reloaded and edit mode cleared; the task runs on a
            // pool thread, but fetchData launches on the main dispatcher, and isAlive skips it
            // once the activity is gone.
            val exec = ThreadPool.scheduled()
            exec.schedule(
                {
                    if (isAlive()) {
                        fetchData(true)
                    }
                },
                500, TimeUnit.MILLISECONDS
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun exitSelectMode() {
        // editMode is cleared before updateSelectionUi, so that call takes the non-edit branch and
        // does not call back into this method.
        adapter.editMode = false
        adapter.data.forEach { it.isSelected = false }
        adapter.notifyDataSetChanged()
        binding.titleLayout.titleText.text = ""
        binding.titleLayout.titleText.setOnClickListener(null)
        updateSelectionUi()
    }

    private fun fetchData(exitSelectMode: Boolean = false) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Reset before the request so load-more continues from page 2 of the new result.
            page = 1
            showLoading()
            val result = getHistory()
            // setList replaces the whole list, dropping any pages added by load-more.
            adapter.setList(result)
            hideLoading()
            // Edit mode is cleared only after the new list is in place.
            if (exitSelectMode) {
                this@MyBeansHistoryActivity.exitSelectMode()
            }
        }
    }

    /**
     * Month length for the chosen month; for example month 4 gives 30, and month 2 of year 2024
     * gives 29 since 2024 % 4 is 0.
     */
    fun daysInMonth(): Int {
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            else -> if (year % 4 == 0) 29 else 28
        }
    }

    /**
     * Wraps getBillList with the current billType and endTime; returns null when vmosHttpRequest
     * yields no response.
     */
    suspend fun getHistory(
        page: Int = 1,
        pageSize: Int = 10,
    ): List<BillHistoryResponse.DataBean>? {
        return vmosHttpRequest<BillHistoryResponse> {
            request { ApiManager.getService().getBillList(page, pageSize, billType, 0, endTime)!! }
        }?.data
    }

    override fun onBackPressed() {
        // Back first leaves edit mode; only a second press closes the screen.
        if (adapter.editMode) {
            exitSelectMode()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSafeClick(v: View) {
        when (v.id) {
            R.id.Qn -> {
                // Every row is set to whether the title currently reads V5. updateSelectionUi then
                // shows e6 when all rows are selected, so a second click clears every row and the
                // zero count ends edit mode.
                adapter.data.forEach {
                    it.isSelected = TextUtils.equals(
                        binding.titleLayout.titleText.text,
                        resources.getString(R.string.V5)
                    )
                }
                adapter.notifyDataSetChanged()
                updateSelectionUi()
            }

            R.id.cK -> {
                typeFilterPopup?.show()
            }

            R.id.XJ -> {
                // The dialog opens at the current year and month, which are 0 before the first
                // choice.
                MonthDateChooseDialog(this)
                    .setDate(year, month)
                    .setOnConfirmListener { newYear, newMonth ->
                        year = newYear
                        month = newMonth
                        // Pads single-digit months before filling the i6 string, e.g. 3 becomes
                        // "03" while 11 stays "11".
                        val monthStr = if (newMonth < 10) "0${newMonth}" else "${newMonth}"
                        binding.textDate.text =
                            resources.getString(R.string.i6, newYear, monthStr)

                        val yearMonthFormat = DateUtils.yearMonthFormat()
                        yearMonthFormat.applyPattern(resources.getString(R.string.j6))
                        try {
                            // The label is parsed back with the j6 pattern to get the month's
                            // first instant, and a parse failure leaves endTime and the list
                            // unchanged. For April, 86,400,000 ms times 30 days minus 1 adds
                            // 2,591,999,999 ms to that instant.
                            val date = yearMonthFormat.parse(binding.textDate.text.toString())
                            // Last millisecond of the selected month
                            endTime = date.time + 24 * 60 * 60 * 1000 * daysInMonth().toLong() - 1
                            fetchData(true)
                        } catch (_: ParseException) {
                        }
                        false
                    }
                    .show()
            }

            R.id.bK -> {
                // Deletion only starts from the positive button, which dismisses the dialog first.
                val dialog: BaseConfirmAlertDialog = MessageAlertDialog(this)
                    .title(R.string.tA)
                    .setMessage(R.string.U8)
                    .setNegativeButton(R.string.Y4) { _, _ -> }
                    .setPositiveButton(R.string.T8) { dialog, _ ->
                        dialog.dismiss()
                        deleteSelectedBills()
                    }
                // The background is skipped when rootView() returns null.
                dialog.rootView()?.setBackgroundResource(R.drawable.Jb)
                dialog.show()
            }

            else -> {}
        }
    }

    private fun initTypeFilterMenuWindow() {
        lifecycleScope.launch {
            val result: BaseResponseV2<List<BillOrderTypeVo>> =
                RequestUtils.execute { getBillOrderTypes() }
            // The list always starts with a local entry whose billType is null, and that entry is
            // applied as the initial filter before the server's types are appended.
            val types = mutableListOf(BillOrderTypeVo(null, getString(R.string.vA)))
            val defaultType: BillOrderTypeVo? = types.firstOrNull()
            billType = defaultType?.billType
            binding.textBeansExpense.text = defaultType?.billTypeName
            // A failed or empty result leaves only that local entry in the menu.
            if (result.data?.isNotEmpty() == true) {
                types.addAll(result.data!!)
            }
            // The popup is built once, after the request returns; until then typeFilterPopup is
            // null and clicks on cK do nothing.
            typeFilterPopup = XPopup.Builder(this@MyBeansHistoryActivity)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        super.onDismiss(popupView)
                        // Each dismissal applies the first entry flagged selected and reloads,
                        // even if the choice did not change; with no flagged entry the filter
                        // becomes null and the label empty.
                        val selected = types.firstOrNull { it.selected }
                        billType = selected?.billType
                        binding.textBeansExpense.text = selected?.billTypeName
                        fetchData(true)
                    }
                })
                .atView(binding.textBeansExpense)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .asCustom(BillTypeDropDown(this@MyBeansHistoryActivity, types))
        }
    }

    /**
     * Keeps the counter, its visibility and the title in step with the selected rows.
     */
    private fun updateSelectionUi() {
        if (adapter.editMode) {
            binding.textBeansIncome.visibility = View.VISIBLE
            var selectionCount = 0
            adapter.data.forEach {
                if (it.isSelected) {
                    selectionCount += 1
                }
            }
            binding.textBeansIncome.text = resources.getString(R.string.uA, selectionCount)
            binding.titleLayout.titleText.text =
                resources.getString(if (selectionCount == adapter.data.size) R.string.e6 else R.string.V5)
            // Deselecting the last row leaves edit mode.
            if (selectionCount == 0) {
                exitSelectMode()
            }
        } else {
            binding.textBeansIncome.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "VMC-MyBeansHistoryActivity"

        /**
         * Opens this screen from any context with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyBeansHistoryActivity::class.java))
        }
    }
}
