package cn.galtator.cloudphone.home

import android.view.View
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.adapter.isPenetrateAvailable
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.helper.KvHelper
import cn.galtator.cloudphone.home.strategy.PenetrateNumberAdapter
import cn.galtator.cloudphone.home.strategy.PenetrateStrategy
import cn.galtator.cloudphone.service.vo.BootRequest
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.utils.SortUtils
import com.chad.library.adapter.base.listener.armdevice_h
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.user.UserManager
import com.galtator.utils.ex.isPadDevice
import com.galtator.utils.ex.isRenewable
import com.galtator.utils.ex.isUnavailable
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventListener
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.baseview.BaseCompatFragment

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(),
    HomeCVMAdapter.ClickListener, EventListener, armdevice_h {

    var backHandled = false

    lateinit var mHomeCVMAdapter: HomeCVMAdapter

    lateinit var syncModeDataList: ArrayList<CloudVM>

    var penetrateNumberAdapter: PenetrateNumberAdapter? = null

    var strategy: PenetrateStrategy? = null

    /** 透传模式下是否已对空列表提示过 */
    var emptyNotified = false

    var enterInProgress = false

    lateinit var sortType: SortPopup.SortType

    var pendingRefresh = false

    companion object {
    }

    fun setPenetrateMode(enable: Boolean, cvmGroup: CVMGroup?) {
        if (!isAdded) return
        if (enable) {
            // Captured once so every pad is checked against the same moment.
            val now = System.currentTimeMillis()
            val penetrateList = cvmGroup?.currUserPads
                ?.filter {
                    isPenetrateAvailable(
                        it.canRenderStream(),
                        isPadDevice(it),
                        isRenewable(it),
                        it.signExpirationTimeTamp,
                        now,
                    )
                }
                ?: emptyList()
            mHomeCVMAdapter.setCurrentSlot(HomeCVMAdapter.ViewSlotType.PENETRATE)
            mHomeCVMAdapter.updateDevices(penetrateList)
            // 首次遇到空列表时弹新用户折扣并标记已提示
            if (!emptyNotified && penetrateList.isEmpty()) {
                // Set once and never cleared here, so the discount prompt appears at most once per
                // fragment instance.
                emptyNotified = true
                fetchAndShowNewUserDiscountInfo()
            }
            // 创建透传列表适配器
            if (penetrateNumberAdapter == null) {
                penetrateNumberAdapter = PenetrateNumberAdapter().apply {
                    // 绑定设置
                    setOnItemBound { binding, vm ->
                        bindPenetrateItem(this@HomeFragment, binding, vm)
                    }
                }
                // Created and attached only on the first entry; later calls reuse it and only
                // replace its data.
                mBinding.appList.adapter = penetrateNumberAdapter
            }
            val currentSelected = getHomeViewModel().selectedVm.value
            val selectedDevice =
                penetrateList.firstOrNull {
                    // A match needs both equipmentId and padCode; otherwise the first pad is used,
                    // or null when the list is empty.
                    currentSelected != null &&
                            it.equipmentId == currentSelected.equipmentId &&
                            it.padCode == currentSelected.padCode
                }
                    ?: penetrateList.firstOrNull()
            penetrateList.forEachIndexed { index, device ->
                device.index = index + 1
                // Identity comparison is valid because selectedDevice was taken from this same
                // list.
                device.selected = (device === selectedDevice)
            }
            penetrateNumberAdapter?.setData(penetrateList.toMutableList())
            selectedDevice?.let {
                mBinding.appList.scrollToPosition(it.index - 1)
            }
            // Publishes null when no pad is available, clearing any previous selection.
            getHomeViewModel().selectedVm.value = selectedDevice
            return
        }

        // 退出透传模式时清除相关资源
        strategy?.setActive(false)

        EventBusManager.get().getBus().post(EventMessage().apply {
            action = "toggle_home_bottom_tab_visibility"
            putExtra("toggle_home_bottom_show_tab_extra", true)
        })
        mBinding.clPenetrateTitle.gone()
        mBinding.tvHomeGroupTitle.visible()
        mBinding.ivHomeViewing.visible()
        mBinding.clPenetrateBottom.gone()
        mBinding.btnPenetrateCancel.gone()
        // === 退出透传：先重置数据源标记到九宫格，再恢复列表 ===
        getHomeViewModel().slotType.value = HomeCVMAdapter.ViewSlotType.NINE
        getHomeViewModel().cvmGroup.value?.clearAllSelected()
        // Depends on slotType having been set to NINE just above; the !! assumes that value is
        // present.
        mHomeCVMAdapter.setCurrentSlot(getHomeViewModel().slotType.value!!)
        mHomeCVMAdapter.updateList(getHomeViewModel().cloudVMs.toMutableList())
        updateViewModeLayout()
        bindGroupHeader(getHomeViewModel().cvmGroup.value)
        // 恢复输入框数据
        mBinding.keywordInput.text.toString().let {
            if (it.isNotEmpty()) {
                // Re-setting the same text runs any attached text watchers again and puts the
                // caret at the end.
                mBinding.keywordInput.setText(it)
                mBinding.keywordInput.setSelection(it.length)
            }
        }
    }

    fun setSelectMode(enable: Boolean) {
        if (!isAdded) return
        // While select mode is active, back presses are reported as handled here.
        backHandled = enable
        // 禁止刷新和拉到底加载
        mHomeCVMAdapter.loadMoreModule.isEnableLoadMore = !enable // 进入多选模式后, 不允许拉到底加载
        mBinding.refreshLayout.setEnableRefresh(!enable)
        if (enable) {
            // 立即收起 AppBarLayout
            mBinding.appBarLayout.setExpanded(false, true)
            // 取消加载任务
            getHomeViewModel().getLoadJob()?.cancel()
            // 多选模式下隐藏滚动布局
            mBinding.actionBar.visibility = View.GONE
            mBinding.cardLayout.visibility = View.GONE
            mBinding.deviceLayout.visibility = View.GONE
            mBinding.footerLayout.visibility = View.VISIBLE
            mBinding.bottomLayout.visibility = View.VISIBLE
            // 禁用下拉刷新
            mBinding.refreshLayout.setEnableRefresh(false)

            // 检查是否包含付费设备和免费设备
            val hasPaidDevices = getHomeViewModel().cloudVMs.any { isPadDevice(it) && !isUnavailable(it) && !it.isKyyPod }
            val hasFreeDevices = getHomeViewModel().cloudVMs.any { !isPadDevice(it) && !it.isKyyPod }

            // 两类设备都存在时才启用
            mBinding.headerText.isEnabled = hasPaidDevices && hasFreeDevices

            applyPayModeFilter(hasPaidDevices)

            // 恢复到初始展示
            mHomeCVMAdapter.updateList(syncModeDataList.toMutableList())
            // 批量模式下的所有选中项重置为未选中
            getHomeViewModel().cloudVMs.forEach { device -> device.selected = false }
        } else {
            // 退出多选模式后显示滚动布局
            mBinding.deviceLayout.visibility = View.VISIBLE
            mBinding.footerLayout.visibility = View.GONE
            mBinding.bottomLayout.visibility = View.GONE
            // 批量模式下的所有选中项重置为未选中
            getHomeViewModel().cloudVMs.forEach { device -> device.selected = false }

            // 关闭批量模式
            val isBatch = mHomeCVMAdapter.isBatchMode()
            mHomeCVMAdapter.setBatchModeAndRefresh(false)
            // The layout is rebuilt only if batch mode was actually on.
            if (isBatch) updateViewModeLayout()
            // 重新赋值 cvmGroup，触发观察者更新
            getHomeViewModel().cvmGroup.value = getHomeViewModel().cvmGroup.value
        }
        EventBusManager.get().getBus().post(EventMessage().apply {
            action = "toggle_home_bottom_tab_visibility"
            // The bottom tab is hidden in select mode and shown again on exit.
            putExtra("toggle_home_bottom_show_tab_extra", !enable)
        })
    }

    fun setSortType(sortType: SortPopup.SortType) {
        this.sortType = sortType
        // 持久化：记录首页当前排序模式（分组内部排序使用）
        KvHelper.get().encode("home_cvm_sort_type", sortType.name)
    }

    fun updateDeviceStatus(equipmentId: Int, status: Int) {
        if (!isAdded) return
        mHomeCVMAdapter.updateStatusById(equipmentId) { item ->
            updateCvmStatus(status, item)
        }
    }

    // ==================== 列表排序扩展 ====================

    /**
     * 获取排序后的设备列表
     * @param list 原始列表（CloudVM 与其他项混合）
     * @param groupId 分组ID（用于自定义排序）
     * @return 排序后的列表，非 CloudVM 项追加在末尾
     */
    fun sortDevices(list: List<Any>, groupId: Int?): List<Any> {
        // Requires sortType to be set first; reading the lateinit property before setSortType
        // throws UninitializedPropertyAccessException.
        var devices: List<CloudVM> = list.filterIsInstance<CloudVM>()
        val others = list.filter { it !is CloudVM }
        devices = when (sortType) {
            SortPopup.SortType.CUSTOM -> {
                // 自定义顺序：equipmentId -> 位置
                val orderMap = groupId?.let { id ->
                    getCustomSortOrder(id, devices.map { it.equipmentId })
                        ?.withIndex()
                        ?.associate { it.value to it.index }
                }
                if (orderMap != null && orderMap.isNotEmpty()) {
                    // Devices missing from orderMap get a null key, and sortedBy puts nulls first,
                    // so unlisted devices lead in their original order. Example: stored order [7,
                    // 3] gives {7→0, 3→1}, so devices 3, 9, 7 become 9, 7, 3.
                    devices.sortedBy { orderMap[it.equipmentId] }
                } else {
                    devices
                }
            }
            SortPopup.SortType.NAME_DESC ->
                SortUtils.sortBy(devices, { it.padName }, { selectedEquipmentId(it) }).reversed()
            SortPopup.SortType.NAME_ASC ->
                SortUtils.sortBy(devices, { it.padName }, { equipmentIdKey(it) })
            SortPopup.SortType.CREATE_TIME_DESC -> devices.sortedByDescending { it.createTime }
            SortPopup.SortType.CREATE_TIME_ASC -> devices.sortedBy { it.createTime }
            SortPopup.SortType.REMAIN_TIME_DESC -> devices.sortedByDescending { it.signExpirationTimeTamp }
            SortPopup.SortType.REMAIN_TIME_ASC -> devices.sortedBy { it.signExpirationTimeTamp }
        }
        // Non-CloudVM items keep their relative order and always come after the devices.
        val result = devices.toMutableList<Any>()
        result.addAll(others)
        return result
    }

    /**
     * 自定义排序键
     */
    fun getCustomSortKey(groupId: Int): String {
        val userInfo: UserInfoResponse.DataBean? = UserManager.getUserInfo()
        val userId = userInfo?.userId ?: ""
        // The key includes the user id and the group id, so each account keeps a separate order
        // per group.
        return "home_cvm_custom_sort_order_${userId}_$groupId"
    }

    /**
     * 启动设备（内部调用）
     */
    fun bootDevice(data: CloudVM) {
        if (!isAdded) return
        val request = BootRequest()
        request.equipmentIdList = mutableListOf(data.equipmentId)
        // A backup file id is sent only when fileId is positive.
        if (data.fileId > 0) {
            request.backUpFileId = data.fileId.toString()
        }
        // The local status changes before the boot request is sent, so the list reflects it at
        // once.
        updateDeviceStatus(data.equipmentId, 99)
        getHomeViewModel().boot(request)
    }


}
