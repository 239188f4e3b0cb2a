/*
 * Shows the case details of one box in a selectable list, loaded from the cloud API for the box id
 * passed in the launch intent. initView sets up the list and listeners, then starts the load. The
 * adapter's selection callback, the select-all checkbox and a finished load each call
 * updateSummary and setRenewEnabled, which keeps the counter, the select-all box and the renew
 * button in step. caseDetails keeps the last successful result and is read by both select-all and
 * the summary total.
 */
package cn.galtator.cloudphone.box

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.requestWith
import cn.galtator.cloudphone.service.vo.CaseDetails
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.databinding.ActivityBoxCaseInfoBinding
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoxCaseInfoActivity : FullScreenCompatActivity<ActivityBoxCaseInfoBinding>() {
    companion object {
        const val EXTRA_BOX_ID = "boxId"

        fun start(context: Context, boxId: String) {
            val intent = Intent(context, BoxCaseInfoActivity::class.java).apply {
                putExtra(EXTRA_BOX_ID, boxId)
            }
            context.startActivity(intent)
        }
    }

    private var boxId: String? = null

    private val adapter by lazy { CaseDetailsAdapter() }

    private var caseDetails: List<CaseDetails> = emptyList()

    /**
     * Set only while updateSummary changes the checkbox itself, so the listener returns early.
     * Without it, unchecking one of five selected items would untick select-all, fire
     * selectAll(false) and clear the other four.
     */
    private var syncingSelectAll = false

    override fun initView(savedInstanceState: Bundle?) {
        setFullScreenContent(binding.root)
        // If the activity was started without start(), this is null and the request is sent with
        // an empty string.
        boxId = intent.getStringExtra(EXTRA_BOX_ID)
        binding.titleBar.titleText.text = getString(R.string.av)
        binding.titleBar.iconImage.setOnClickListener { finish() }
        setupRecyclerView()
        bindListeners()
        loadCaseDetails()
    }

    override fun createBinding(inflater: LayoutInflater): ActivityBoxCaseInfoBinding {
        return ActivityBoxCaseInfoBinding.inflate(inflater)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnSelectionChangedListener(object : CaseDetailsAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged(checkedItems: List<CaseDetails>) {
                updateSummary()
                setRenewEnabled(checkedItems.isNotEmpty())
            }
        })
    }

    fun bindListeners() {
        binding.selectAllCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (syncingSelectAll) return@setOnCheckedChangeListener
            adapter.selectAll(isChecked, caseDetails)
            updateSummary()
            setRenewEnabled(adapter.selectedItems.isNotEmpty())
        }
        binding.btnRenewInstance.clickWithTrigger {
            val selected = adapter.selectedItems
            if (selected.isEmpty()) {
                ToastUtils.showShort("请选择需要续费的实例")
                return@clickWithTrigger
            }
            val padCodes = selected.map { it.padCode }
            ToastUtils.showShort("续费实例：${padCodes.joinToString()}")
        }
    }

    fun loadCaseDetails() {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = requestWith {
                request { ApiClient.cloudApi.getBoardDetails(boxId ?: "") }
                onError { ToastUtils.showShort(it.message) }
            }
            // A null response ends the load after hiding the loading indicator, leaving the
            // current list and summary unchanged.
            if (response == null) {
                hideLoading()
                return@launch
            }
            withContext(Dispatchers.Main) {
                val data = response.data
                // The list is replaced only when the response is OK and carries data. Otherwise
                // the previous list stays and the server message is shown.
                if (response.isOk && data != null) {
                    caseDetails = data
                    adapter.setList(caseDetails)
                    updateSummary()
                    setRenewEnabled(adapter.selectedItems.isNotEmpty())
                } else {
                    ToastUtils.showShort(response.msg)
                }
                hideLoading()
            }
        }
    }

    private fun setRenewEnabled(enable: Boolean) {
        binding.btnRenewInstance.isEnabled = enable
        // A disabled button is drawn at half opacity.
        binding.btnRenewInstance.alpha = if (enable) 1f else 0.5f
    }

    // Items with spec status 3 or 4 are not selectable and are left out of the total
    private fun updateSummary() {
        val selected = adapter.selectedItems.size
        // For example, with 6 items of which 2 have status 3 or 4, total is 4, and select-all
        // shows checked only when exactly 4 are selected.
        val total = caseDetails.count { it.specStatus != 3 && it.specStatus != 4 }
        syncingSelectAll = true
        // The selected > 0 check keeps select-all unchecked when nothing is selectable, since 0 ==
        // 0 would otherwise tick it.
        binding.selectAllCheckBox.isChecked = selected > 0 && selected == total
        syncingSelectAll = false
        binding.countText.text = getString(R.string.bu, selected, total)
    }
}
