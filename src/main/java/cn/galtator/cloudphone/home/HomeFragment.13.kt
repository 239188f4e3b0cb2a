package cn.galtator.cloudphone.home

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.adapter.HomeCVMAdapter.ViewSlotType
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.dialog.ViewingPopup
import cn.galtator.cloudphone.helper.PrefsHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.strategy.HomeStrategy
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.listener.armdevice_h
import com.lxj.androidktx.core.armdevice_as
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.utils.ex.getGroupManageIntent
import com.galtator.utils.ex.isExpiredPod
import com.galtator.utils.ex.isMonthlyPay
import com.britenia.ability.foundation.message.eventbus.BusEvent
import com.britenia.ability.foundation.message.eventbus.EventBusHelper
import com.britenia.ability.foundation.message.eventbus.EventSubscriber
import com.britenia.baseview.BaseCompatFragment

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(), HomeCVMAdapter.OnActionListener,
    EventSubscriber, armdevice_h {

    private var fromBgToFg = false

    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    private lateinit var mHomeCVMAdapter: HomeCVMAdapter
    private var backHandled: Boolean = false
    private lateinit var sortType: SortPopup.SortOption

    fun openGroupManage() {
        // Every public entry point returns early when the fragment is detached, because it needs
        // resources, the binding or the context.
        if (!isAdded) return
        // Null groups count as having no assigned pads.
        val hasAssignedPads = homeViewModel.cvmGroups.value?.any { it.currUserPads.isNotEmpty() } ?: false
        val title = resources.getString(R.string.group_manage_title)
        val params = GroupManageParams(
            showReportsAll = false,
            hasSetGroupPadData = hasAssignedPads,
            title = title
        )
        // If no intent can be built, nothing is launched.
        val intent = context.getGroupManageIntent(params) ?: return
        activityLauncher.launch(intent)
    }

    fun showViewingPopup() {
        if (!isAdded) return
        val onlyShowBootPod = PrefsHelper.sp().getBoolean("only_show_boot_pod", false)
        PopupHelper.createBuilder(
            mBinding.clBatchOperate,
            mBinding.clHeader
        ).asCustom(ViewingPopup(requireContext(), onlyShowBootPod, homeViewModel.viewMode.value).apply {
            callback = ViewingPopupCallback()
        }).armdevice_as()
        Reporter.fire(REvent.ON_CLICK_HOME_VIEWSLOT_POPUP())
    }

    /**
     * 付费方式筛选
     * @param isPayMonthly true为包月模式，false为按时模式
     */
    fun applyPayModeFilter(isPayMonthly: Boolean) {
        if (!isAdded) return
        // Holds the selected pay mode: true for monthly, false for hourly.
        fromBgToFg = isPayMonthly

        mBinding.titleText.setText(if (isPayMonthly) R.string.pay_monthly_title else R.string.pay_hourly_title)
        mBinding.headerText.setText(if (isPayMonthly) R.string.pay_monthly_title else R.string.pay_hourly_title)

        // 根据付费方式筛选
        val payModeFiltered = homeViewModel.cloudVMs
            .filter { cloudVM ->
                val cvmIsMonthly = cloudVM.isMonthlyPay
                // Expired pods are dropped only in monthly mode; hourly mode keeps them. Kyy pods
                // are excluded in both modes.
                if (isPayMonthly) {
                    // 包月模式：筛选包月的非过期、非云游云机
                    cvmIsMonthly && !cloudVM.isExpiredPod && !cloudVM.isKyyPod
                } else {
                    // 按时模式：筛选非包月的、非云游云机
                    !cvmIsMonthly && !cloudVM.isKyyPod
                }
            }

        // Search text counts only while the action bar is shown, so text left in a hidden field
        // never filters the list.
        val currQuery = if (mBinding.actionBar.isShown) {
            mBinding.searchInput.text.toString().trim()
        } else {
            ""
        }
        // Apply additional search query if present
        val finalList = if (currQuery.isEmpty()) {
            payModeFiltered
        } else {
            // Matches name or sub code, ignoring case. A null field is treated as empty, so it
            // matches nothing.
            payModeFiltered.filter { cloudVM ->
                (cloudVM.padName ?: "").contains(currQuery, ignoreCase = true)
                    || (cloudVM.subCode ?: "").contains(currQuery, ignoreCase = true)
            }
        }
        mHomeCVMAdapter.updateList(finalList.toMutableList())

        // This checks the pay-mode result, not the searched list, so a search with no hits never
        // triggers it. The flag is set first so the fetch runs once until something clears it.
        if (!autoRefreshPodList && payModeFiltered.isEmpty()) {
            autoRefreshPodList = true
            fetchAndShowNewUserDiscountInfo()
        }
        // Counts selected items in the visible list only, not across all pods.
        val count = finalList.count { it.isSelected }
        // 更新计数
        updateSearchCount(mBinding, count, finalList.size)
    }

    fun updateCloudVM(newCloudVM: CloudVM) {
        if (isAdded) {
            // 更新Adapter中的数据
            mHomeCVMAdapter.findPosition(newCloudVM)?.let { position ->
                mHomeCVMAdapter.E(position, newCloudVM)
            }

            // 更新穿透云机名称
            if (homeViewModel.viewMode.value == ViewSlotType.PENETRATE) {
                mBinding.linkText.text = newCloudVM.padName
            }
        }
    }

    private var strategy: HomeStrategy? = null
    private var snapHelper: ViewPagerSnapHelper? = null
    private var autoRefreshPodList = false
    private var stateFlag = false

    fun setBatchMode(enable: Boolean) {
        if (!isAdded) return
        setSearchEnabled(mBinding, enable)
        // Back presses are taken over exactly while batch mode is on.
        backHandled = enable
        // 批量模式下停用该模块
        mHomeCVMAdapter.armdeviceInfo_a().armdevice_ae(!enable)

        if (enable) {
            // 进入批量操作模式
            mHomeCVMAdapter.setBatchModeAndRefresh(true)

            // The pager snap helper is detached before switching to a two-column grid, because
            // snapping to pages does not fit a grid.
            snapHelper?.detachFromRecyclerView(mBinding.deviceList)
            snapHelper = null
            mBinding.deviceList.layoutManager = GridLayoutManager(requireContext(), 2)
            // 显示提示文案
            armdevice_as.armdeviceInfo_d(mBinding.tvHomeGroupTitleBatch)
            mBinding.appBarLayout.setExpanded(false, true)

            // Cancels the running job before pull-to-refresh is disabled.
            homeViewModel.currentJob()?.cancel()
            mBinding.clHeader.visibility = View.GONE
            mBinding.actionBar.visibility = View.VISIBLE
            mBinding.cardLayout.visibility = View.VISIBLE
            mBinding.refreshLayout.isRefreshEnabled = false

            // These checks use the same rules as the pay-mode filter, so the header acts as a tab
            // only when both lists would be non-empty.
            val hasMonthly = homeViewModel.cloudVMs.any {
                it.isMonthlyPay && !it.isExpiredPod && !it.isKyyPod
            }
            val hasHourly = homeViewModel.cloudVMs.any { !it.isMonthlyPay && !it.isKyyPod }
            // 如果两种付费模式都存在，启用Header作为tab
            mBinding.headerText.isEnabled = hasMonthly && hasHourly

            // 默认显示包月模式
            applyPayModeFilter(hasMonthly)

            EventBusHelper.getInstance().getEventBus().post(BusEvent().apply {
                action = "toggle_home_bottom_tab_visibility"
                putBoolean("toggle_home_bottom_show_tab_extra", !enable)
            })
        } else {
            mBinding.clHeader.visibility = View.VISIBLE
            mBinding.actionBar.visibility = View.GONE
            mBinding.batchPanel.visibility = View.GONE

            // Clearing the query and draft makes the next batch session start unfiltered.
            mBinding.searchInput.text?.clear()
            batchQueryDraft.reset()
            KeyboardUtils.armdevice_l(mBinding.searchInput)

            mBinding.countText.visibility = View.GONE
            mBinding.cardLayout.visibility = View.GONE

            setSelectMode(false)
        }
    }

    companion object

}
