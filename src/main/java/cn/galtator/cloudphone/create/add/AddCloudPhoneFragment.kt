/*
 * Shows a vertical list of cloud goods that the fragment's own view model supplies, opens the
 * create screen when a good is tapped, and merges a seckill entry into that list. setUp wires the
 * RecyclerView, collects items, observes the seckill result and the load state, and then starts
 * both loads. Each new item list replaces the adapter data, reapplies the latest seckill response
 * and checks for a pending intent. The activity-scoped MainViewModel holds that intent, which is
 * handled once the items are non-empty, either when a list is collected or in onResume. Two system
 * config values fill the subtitle and second title when they are not blank.
 */
package cn.galtator.cloudphone.create.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.MainViewModel
import cn.galtator.cloudphone.constant.SystemConfigEnum
import cn.galtator.cloudphone.create.adapter.CvmAdapter
import cn.galtator.cloudphone.create.adapter.CvmItem
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.create.ui.CvmItemCloudPhoneView
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.fetchResponse
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.SeckillResponse
import com.lxj.androidktx.core.show
import com.tencent.mars.xlog.Log
import com.galtator.databinding.FragmentAddCloudPhoneBinding
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.launch

class AddCloudPhoneFragment : BaseCompatFragment<FragmentAddCloudPhoneBinding>() {

    /**
     * Scoped to the host activity, so a pendingIntent stored there is visible to this fragment.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val cloudPhoneViewModel by viewModels<AddCloudPhoneViewModel>()

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddCloudPhoneBinding {
        return FragmentAddCloudPhoneBinding.inflate(inflater, container, false)
    }

    /**
     * A tap opens CvmActivity with the tapped good's id and charge type, then reports a click
     * event that carries the good's name.
     */
    private val adapter: CvmAdapter by lazy {
        CvmAdapter().apply {
            callback = object : CvmItemCloudPhoneView.Callback {
                override fun onClick(cloudGood: CloudGood) {
                    Log.d(TAG, "onClickCreate")
                    CvmActivity.start(
                        requireContext(),
                        cloudGood.goodId,
                        chargeType = cloudGood.chargeType,
                    )
                    Reporter.fire(REvent.ON_CLICK_CREATE_CREATE(cloudGood.goodName))
                }
            }
        }
    }

    private val layoutManager by lazy {
        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    companion object {
        const val TAG = "AddCloudPhoneFragment"
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the pending intent against the current items on each resume; the collector in
        // setUp handles lists that arrive later.
        launchFromIntent(cloudPhoneViewModel.items.value)
    }

    private fun launchFromIntent(cvmItemData: List<CvmItem>) {
        // Returning here leaves pendingIntent set, so it can still be handled once items load.
        if (cvmItemData.isEmpty()) {
            return
        }
        mainViewModel.pendingIntent?.apply {
            // Only an intent whose component names this class is handled; any other intent stays
            // pending for other screens.
            if (component?.className == AddCloudPhoneFragment::class.java.name) {
                // for AddCloudPhoneFragmentDialog
                when (action) {
                    "AddCloudPhoneFragment#AddCloudPhoneFragmentDialog" -> {
                        val cloudGood =
                            getSerializableExtra(CloudGood::class.java.simpleName) as? CloudGood
                        // The extra's goodId must be positive and must match the loader goodId of
                        // a MarCloudPhone item. For example, goodId 12 opens CvmActivity only if a
                        // loaded MarCloudPhone has loader.goodId 12, and then the extra's configId
                        // and goodTimeId are passed along with it.
                        if (cloudGood != null && cloudGood.goodId > 0) {
                            val theGood =
                                cvmItemData.filterIsInstance<CvmItem.MarCloudPhone>().firstOrNull {
                                    it.loader.goodId == cloudGood.goodId
                                }
                            if (theGood != null) {
                                CvmActivity.start(
                                    requireContext(),
                                    theGood.loader.goodId,
                                    cloudGood.configId,
                                    cloudGood.goodTimeId,
                                    chargeType = cloudGood.chargeType,
                                )
                            }
                        }
                    }
                }
                // Cleared even when the action differs or no good matched, so each matching intent
                // is acted on at most once.
                mainViewModel.pendingIntent = null
            }
        }
    }

    private fun isSeckillItem(item: CvmItem): Boolean = item is CvmItem.SecKillItem

    /**
     * Handles three cases. A null response or null data removes every seckill row. If there is no
     * seckill row yet, one is inserted at position 0. Otherwise each existing seckill row takes
     * the new response and is redrawn in place.
     */
    private fun updateSeckillItems(response: BaseResponseV2<SeckillResponse>?) {
        if (response?.data == null) {
            // A full redraw is used because the removed positions are not tracked.
            adapter.data.removeIf { isSeckillItem(it) }
            adapter.notifyDataSetChanged()
            return
        }
        if (!adapter.data.any { it is CvmItem.SecKillItem }) {
            adapter.addData(0, CvmItem.SecKillItem(response = response))
            return
        }
        adapter.data.forEachIndexed { index, item ->
            if (item is CvmItem.SecKillItem) {
                item.response = response
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun setUp(bundle: Bundle?) {
        super.setUp(bundle)
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            cloudPhoneViewModel.run {
                items.collect {
                    // setList replaces all rows, including any seckill row, so the last seckill
                    // result is applied again right after.
                    adapter.setList(it)
                    updateSeckillItems(secKillResult.value)
                    launchFromIntent(it)
                }
            }
        }
        cloudPhoneViewModel.secKillResult.observe(viewLifecycleOwner) {
            updateSeckillItems(it)
        }
        mBinding.refreshLayout.apply {
            setOnRefreshListener {
                // Pull-to-refresh reloads both the goods list and the seckill data.
                refresh()
                cloudPhoneViewModel.fetchSecKill()
            }
            setReboundDuration(600)
        }
        cloudPhoneViewModel.loadState.observe(viewLifecycleOwner) {
            onLoadState(it)
        }
        cloudPhoneViewModel.loadCloudPhones()
        cloudPhoneViewModel.fetchSecKill()
        // Both config values are fetched one after the other in one coroutine. A missing or blank
        // value leaves that view unchanged, and title2 is only shown when its value is present.
        lifecycleScope.launch {
            fetchResponse(false) {
                getSystemConfig(SystemConfigEnum.create_cvm_tab_text_1::class.java.simpleName)
            }?.data?.configValue?.takeIf {
                it.isNotBlank()
            }?.apply {
                mBinding.subtitle.text = this
            }
            fetchResponse(false) {
                getSystemConfig(SystemConfigEnum.create_cvm_tab_text_2::class.java.simpleName)
            }?.data?.configValue?.takeIf {
                it.isNotBlank()
            }?.apply {
                mBinding.title2.text = this
                mBinding.title2.show()
            }
        }
    }

    /**
     * Each load state drives the refresh header and passes along its own delay; Error finishes the
     * refresh with the failure flag set to false.
     */
    private fun onLoadState(loadState: CloudPhoneState) {
        when (loadState) {
            is CloudPhoneState.Loading -> {
                mBinding.refreshLayout.autoRefresh(loadState.delay, 300, 1f, true)
            }

            is CloudPhoneState.Success -> {
                mBinding.refreshLayout.finishRefresh(loadState.delay)
            }

            is CloudPhoneState.Error -> {
                mBinding.refreshLayout.finishRefresh(loadState.delay, false, null)
            }
        }
    }

    private fun refresh() {
        // The log lines bracket the loadCloudPhones call inside a coroutine on the fragment's
        // lifecycle scope.
        lifecycleScope.launch {
            Log.d(TAG, "begin refresh ---------------------->")
            cloudPhoneViewModel.loadCloudPhones()
            Log.d(TAG, "<---------------------- finish refresh.")
        }
    }
}
