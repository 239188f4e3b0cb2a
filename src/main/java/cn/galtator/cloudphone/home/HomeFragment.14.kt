package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.view.View
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.dialog.ViewingPopup
import cn.galtator.cloudphone.helper.SpHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.strategy.HomeStrategy
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.armdevice_h
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.utils.ex.isSignedVm
import com.britenia.ability.base.SafeClickListener
import com.britenia.ability.foundation.message.eventbus.EventReceiver
import com.britenia.baseview.BaseCompatFragment

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(), HomeCVMAdapter.OnScaleListener, EventReceiver,
    armdevice_h {

    private var backHandled = false

    private var strategy: HomeStrategy? = null

    private var emptyNotified = false
    private var needsRefresh = false

    private lateinit var sortType: SortPopup.SortType

    inner class ViewOnClickListener : SafeClickListener() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onSafeClick(view: View?) {
            if (view == null) return
            // resources and childFragmentManager need the fragment to be attached.
            if (!isAdded) return
            when (view.id) {
                bindingView.penetrateRefreshButton.id -> refreshPenetrateList()
                bindingView.hintText.id -> refreshDevices()
                bindingView.settingsButton.id -> loadHomeData()
                bindingView.closeButton.id -> {
                    setBatchMode(true)

                    Reporter.fire(REvent.ON_CLICK_HOME_BATCH())
                }

                bindingView.retryButton.id -> setBatchMode(false)
                bindingView.durationText.id -> setSelectMode(false)
                bindingView.statusText.id -> {
                    val hasSelected = adapterItems.any { it is CloudVM && it.isSelected }
                    if (hasSelected) {
                        // Snapshot of the selected pads, kept after the dialog is built.
                        syncModeDataList = ArrayList(adapterItems.filterIsInstance<CloudVM>().filter { it.isSelected })
                        // Showing after the state is saved would throw, and the tag lookup stops
                        // repeated taps from stacking a second dialog.
                        if (!childFragmentManager.isStateSaved && childFragmentManager.findFragmentByTag("BatchOperateBottomDialog") == null) {
                            val equipmentIds = syncModeDataList.map { it.equipmentId }
                            val batchDialog = BatchOperateBottomDialog.newInstance(equipmentIds)
                            batchDialog.show(childFragmentManager, "BatchOperateBottomDialog")
                        }
                    } else {
                        ToastUtils.armdevice_ax(resources.getString(R.string.batch_no_device_selected))
                    }
                }

                bindingView.bottomLayout.id -> {
                    val selected = adapterItems.filterIsInstance<CloudVM>().filter { it.isSelected }
                    if (selected.isEmpty()) {
                        ToastUtils.armdevice_ax(resources.getString(R.string.sync_no_device_selected))
                    } else if (selected.size == 1) {
                        val cvm = selected.single()
                        setBatchMode(false)
                        dispatchSyncMode(cvm, syncModeDataList)
                        Reporter.fireV2(
                            REvent.phone_action_click("StartGroupPlay", "batch")
                        )
                    } else {
                        ToastUtils.armdevice_ax(resources.getString(R.string.sync_multiple_devices_selected))
                    }
                }

                bindingView.nameText.id -> refreshGroup(false)
                bindingView.coverImage.id -> {
                    homeViewModel.currentCVMLiveData.value?.let { updateCurrentCVM(it) }
                }
            }
        }
    }

    inner class ViewingPopupCallback : ViewingPopup.Callback {
        override fun onTypeChanged(index: Int, type: HomeCVMAdapter.ViewSlotType) {
            if (!isAdded) return
            // Fired before the penetrate check, so a choice that is then rejected is still
            // reported.
            Reporter.fireV2(REvent.home_style("list", "vertical", type.name))
            if (type == HomeCVMAdapter.ViewSlotType.SINGLE) {
                (this@HomeFragment.requireActivity() as? MainActivity)?.resetHomeTabIcon()
            }
            if (type == HomeCVMAdapter.ViewSlotType.PENETRATE) {
                // 只保留可渲染画面、且签名未过期或未签名的设备
                val userPads = homeViewModel.cvmGroupLiveData.value?.currUserPads?.filter {
                    // && binds tighter than ||, so a pad passes if it can render and is either
                    // unsigned or signed with an expiry still after the current time in
                    // milliseconds.
                    it.canRenderStream() &&
                        (it.isSignedVm() && it.signExpirationTimeTamp > System.currentTimeMillis() || !it.isSignedVm())
                }

                // Returning here leaves the display type, adapter slot and list unchanged when no
                // pad qualifies for penetrate view.
                if (userPads.isNullOrEmpty()) {
                    ToastUtils.armdevice_ax(this@HomeFragment.getString(R.string.no_device_can_penetrate))
                    return
                }
            }

            homeViewModel.displayTypeLiveData.value = type
            mHomeCVMAdapter.setCurrentSlot(homeViewModel.displayTypeLiveData.value!!)
            reloadCVMs()
        }

        override fun onBootPodOnlyChanged(onlyBootPod: Boolean) {
            if (!isAdded) return

            val userPads = if (onlyBootPod) {
                // Keeps only pads whose status equals 1.
                homeViewModel.cvmGroupLiveData.value?.currUserPads?.filter { it.status == 1 }
            } else {
                homeViewModel.cvmGroupLiveData.value?.currUserPads
            }
            // The ADD tile always goes last. If there is no group data, items is null and the
            // adapter gets an empty list with no ADD tile.
            val items = userPads?.plus(HomeCVMAdapter.ViewSlotType.ADD)
            mHomeCVMAdapter.updateList(items?.toMutableList() ?: ArrayList())
            // The flag is saved only after the list is updated, so it matches what is on screen.
            SpHelper.sp.putBoolean("only_show_boot_pod", onlyBootPod)
        }
    }

    companion object
}
