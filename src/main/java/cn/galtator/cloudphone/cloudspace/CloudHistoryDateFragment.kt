/*
 * Shows a paged list of backup and recovery history tasks, filtered by a data type and a month,
 * and lets the user delete single entries. Tapping the type or date label opens a chooser that
 * updates the filter fields and reloads from page 1, while the adapter's load-more callback
 * requests the next page. loadPage sends the page, type and date to the service and merges the
 * result into the adapter. It tags each first-page load with loadVersion so that responses from a
 * superseded load are dropped. Deleting asks for confirmation, calls the removal service, posts a
 * bus event and removes that row locally.
 */
package cn.galtator.cloudphone.cloudspace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.adapter.CloudBackupRecoveryAdapter
import cn.galtator.cloudphone.dialog.MonthDateChooseDialog
import cn.galtator.cloudphone.service.CloudServiceHolder
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BackupRecoverHistoryResponse
import cn.galtator.cloudphone.service.vo.BaseResponse
import cn.galtator.cloudphone.service.vo.QueryBackupHistory
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.FragmentCloudHistoryDataBinding
import com.galtator.utils.FragmentNav
import com.galtator.utils.function.SafeClickListener
import com.galtator.utils.text.TextColorUtils
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.utils.ResUtils
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.BaseConfirmWarringDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.titleRes
import kotlinx.coroutines.launch

class CloudHistoryDateFragment : BaseCompatFragment<FragmentCloudHistoryDataBinding>(), SafeClickListener {
    /**
     * Null until a month is confirmed and sent as the date filter; the month is zero-padded, so
     * month 3 becomes "03" after the year.
     */
    private var selectedDate: String? = null
    /**
     * Stays 0 until a month is confirmed; handed to the month dialog as its preselection.
     */
    private var selectedYear = 0
    private var selectedMonth = 0
    /**
     * Null means no type filter is sent with the query.
     */
    private var dataType: Int? = null
    /**
     * Current page, raised by load-more and lowered again when that page fails.
     */
    private var page = 1
    /**
     * Bumped by each first-page load; a response whose captured version differs from this is
     * ignored.
     */
    private var loadVersion = 0
    private val adapter = CloudBackupRecoveryAdapter()

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCloudHistoryDataBinding =
        FragmentCloudHistoryDataBinding.inflate(inflater, container, false)

    override fun onSafeClick(v: View) {
        when (v.id) {
            R.id.cK -> {
                CloudDataTypeChooseDialog(requireContext()).setSelectedType(dataType)
                    .selectedListener {
                        // Map the chosen option to the type id used by the history query
                        when {
                            it == 1 -> {
                                mBinding.secondTextView.setText(R.string.i)
                                dataType = 4
                            }
                            it == 2 -> {
                                mBinding.secondTextView.setText(R.string.cs)
                                dataType = 3
                            }
                            else -> {
                                mBinding.secondTextView.setText(R.string.vA)
                                dataType = null
                            }
                        }
                        // Restarting at page 1 makes loadPage bump loadVersion and replace the
                        // list rather than append to it.
                        page = 1
                        loadPage(page)
                    }
                    .show()
            }
            R.id.XJ -> {
                MonthDateChooseDialog(requireContext()).setDate(selectedYear, selectedMonth)
                    .setOnConfirmListener { year: Int, month: Int ->
                        selectedYear = year
                        selectedMonth = month
                        // selectedMonth was just set from month, so the text matches the confirmed
                        // choice.
                        selectedDate = "%d-%02d".format(year, selectedMonth)
                        mBinding.dateTextView.text = selectedDate
                        page = 1
                        loadPage(page)
                        false
                    }
                    .show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.titleBar.setBackClickListener { FragmentNav.back(this@CloudHistoryDateFragment) }
        mBinding.secondTextView.setOnClickListener(this)
        mBinding.dateTextView.setOnClickListener(this)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = adapter
        // The child click listener below fires only for view ids registered here.
        adapter.addChildClickViewIds(R.id.tj)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tj) {
                // The row is read by position at tap time and kept for the whole
                // confirm-and-delete flow.
                val backupRecoverTask = adapter.data[position]
                ListOptionDialog(requireContext()).addItem(
                    TextColorUtils.getTextOfTextColor(
                        resources.getString(R.string.Z8),
                        ResUtils.getColor(R.color.S)
                    )
                ).onItemClick { _, which ->
                    if (which == 0) {
                        // The option dialog has a single item, so index 0 is the delete entry.
                        BaseConfirmWarringDialog(requireContext()).titleRes(R.string.d9)
                            .setMessage(R.string.U8)
                            .setConfirmClickListener(R.string.T8) { baseAlertDialogKt, _ ->
                                viewLifecycleOwner.lifecycleScope.launch {
                                    // The row was captured at tap time, before the user confirms.
                                    val response = vmosHttpRequest<BaseResponse> {
                                        request {
                                            CloudServiceHolder.service.removeBackupRecoveryTask(
                                                listOf(backupRecoverTask.taskId)
                                            )
                                        }
                                        onFailure { ToastUtils.showShort(it.toString()) }
                                    } ?: return@launch
                                    EventBusManager.getInstance().eventBus.post(EventMessage("createCvmSuccess"))
                                    ToastUtils.showShort(R.string.e9)
                                    // The row is removed by the captured item, not by position, so
                                    // rows that shifted since the tap do not change which row is
                                    // removed.
                                    adapter.remove(backupRecoverTask)
                                }
                                // The dialog closes at once while the request keeps running in the
                                // view lifecycle scope.
                                baseAlertDialogKt.dismiss()
                            }
                            .show()
                    }
                    false
                }.show()
            }
        }
        // page is raised before the request, and loadPage rolls it back if that page fails.
        adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            loadPage(page)
        }
        adapter.setEmptyView(R.layout.c0)
        mBinding.dateTextView.setText(R.string.Fx)
        // The first load runs with page 1, which bumps loadVersion from 0 to 1.
        page = 1
        loadPage(page)
    }

    private fun loadPage(page: Int) {
        // Only first-page loads start a new version, so a filter change also invalidates any
        // next-page request still in flight.
        if (page <= 1) loadVersion++
        val version = loadVersion
        viewLifecycleOwner.lifecycleScope.launch {
            val response = vmosHttpRequest<BackupRecoverHistoryResponse> {
                request {
                    CloudServiceHolder.service.backupRecoveryTasks(
                        QueryBackupHistory(page, dataType, selectedDate)
                    )
                }
                onFailure { ToastUtils.showShort(it.toString()) }
            } ?: run {
                // A failed next page of the current load lowers page so the retry asks for the
                // same page; a failed first page leaves the list untouched.
                if (page > 1 && version == loadVersion) {
                    // The parameter shadows the field, so the field is named through the fragment.
                    this@CloudHistoryDateFragment.page--
                    adapter.loadMoreModule.loadMoreFail()
                }
                return@launch
            }
            // Example: the filter changes and starts version 3 while version 2's response is still
            // pending, so that response is dropped here.
            if (version != loadVersion) return@launch
            // The first page replaces all rows and clears any earlier end or fail state of
            // load-more.
            if (page <= 1) {
                adapter.setList(response.data)
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                // Later pages are appended. Afterwards, 7 items ends load-more, while exactly 10
                // leaves it open, so one more request is made and it returns fewer rows.
                adapter.addData(response.data)
            }
            // Fewer than 10 items means the last page was reached
            adapter.takeIf { response.data.size < 10 }?.loadMoreModule?.loadMoreEnd() ?: adapter.loadMoreModule.loadMoreComplete()
        }
    }
}
