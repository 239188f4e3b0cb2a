package cn.galtator.cloudphone.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import cn.galtator.cloudphone.MainViewModel
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.adapter.HomeCVMAdapter.ViewSlotType
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.helper.KvHelper
import cn.galtator.cloudphone.home.strategy.ViewStrategy
import cn.galtator.cloudphone.home.strategy.ViewStrategyFactory
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.britenia.ability.foundation.message.eventbus.EventBusHelper
import com.britenia.ability.foundation.message.eventbus.EventBusRegistration
import com.britenia.ability.foundation.message.eventbus.EventBusSubscriber
import com.britenia.baseview.BaseCompatFragment

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(), HomeCVMAdapter.SlotChangeListener,
    EventBusSubscriber, OnItemDragListener {

    val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var mHomeCVMAdapter: HomeCVMAdapter
    private var sortType = SortPopup.SortOption.CUSTOM
    private val batchSelectionHelper = BatchSelectionRestorer()
    private var strategy: ViewStrategy? = null
    private val strategyFactory = ViewStrategyFactory()
    private var snapHelper: ViewPagerSnapHelper? = null
    private var pendingRefresh = false
    private var emptyNotified = false

    // Saved custom order of device ids, per group id
    private val groupOrders: MutableMap<Int, List<Int>> = LinkedHashMap()

    fun bindGroupHeader(group: CVMGroup?) {
        if (pendingRefresh) return
        if (!isAdded) return
        mBinding.timeText.text = group?.let { getString(R.string.groupInfoFormat, it.groupName ?: "", it.userPads.size) }
        mBinding.hintText.text = group?.groupName
        // Penetrate mode updates only the header texts and leaves the device list unchanged.
        if (getHomeViewModel().viewMode.value == ViewSlotType.PENETRATE) return

        var devices: List<Any> = group?.currUserPads?.toMutableList() ?: ArrayList()
        if (KvHelper.getMMKV().getBoolean("only_show_boot_pod", false)) {
            // Only CloudVM entries with status 1 remain; any other item type is dropped too.
            devices = devices.filter { it is CloudVM && it.status == 1 }.toMutableList()
        }
        val sortedList = sortDevices(devices, group?.groupId)
        // The trailing ADD slot means the list is never empty. A size of one therefore means there
        // are no devices.
        sortedList.add(ViewSlotType.ADD)
        mHomeCVMAdapter.setCurrentSlot(getHomeViewModel().viewMode.value!!)
        mHomeCVMAdapter.updateList(sortedList)
        // emptyNotified limits the new-user discount fetch to once per fragment instance, however
        // often an empty group is bound.
        if (!emptyNotified && sortedList.size == 1 && sortedList[0] is ViewSlotType) {
            emptyNotified = true
            fetchAndShowNewUserDiscountInfo()
        }
    }

    fun getAdapterItems(): List<Any> = mHomeCVMAdapter.data

    fun updateViewModeLayout() {
        if (!isAdded) return
        strategyFactory.getStrategy(getHomeViewModel().viewMode.value!!)?.bind(mBinding)
        // The old helper is detached first so the list never has two snap helpers attached.
        if (snapHelper != null) {
            snapHelper?.detachFrom(mBinding.deviceList)
            snapHelper = null
        }
        if (getHomeViewModel().viewMode.value != ViewSlotType.SINGLE && getHomeViewModel().viewMode.value != ViewSlotType.PENETRATE) {
            // Single mode and penetration mode disable dragging
            mHomeCVMAdapter.draggableModule.isDragEnabled = true
            mHomeCVMAdapter.draggableModule.setOnItemDragListener(this)
        } else {
            mHomeCVMAdapter.draggableModule.isDragEnabled = false
        }
        when (getHomeViewModel().viewMode.value) {
            ViewSlotType.SINGLE -> {
                snapHelper = ViewPagerSnapHelper().also { it.attachToRecyclerView(mBinding.deviceList) }
            }

            ViewSlotType.PENETRATE -> {
                mBinding.appBarLayout.setExpanded(false, true)
                snapHelper = ViewPagerSnapHelper().also { it.attachToRecyclerView(mBinding.deviceList) }
            }

            else -> {
                snapHelper?.attachToRecyclerView(null)
            }
        }
    }

    fun registerEvents(): EventBusRegistration {
        val registration = EventBusHelper.getDefault()
            .subscribe(this).addEvent("createCvmSuccess").addEvent("BUY_CLOUD_VM_SUCCESS")
            .addEvent("REFRESH_NEW_USER_UI").addEvent("reboot_cvm_action")
            .addEvent("sync_reboot_cvm_action").addEvent("BYTEDANCE_REBOOT_CVM_ACTION")
            .addEvent("shutdown_cvm_action").addEvent("shutdown_backup_cvm_action")
            .addEvent("shutdown_backup_cvm_fail").addEvent("delete_cvm_action")
            .addEvent("recovery_cvm_action").addEvent("reset_cvm_action")
            .addEvent("reboot_cvm_by_restore_action").addEvent("BATCH_UNINSTALL_APP")
            .addEvent("BATCH_STOP_APP").addEvent("BATCH_START_APP").addEvent("BACKUP_EXPANSION_SUCCESS")
            .addEvent("BATCH_ONE_CLICK_PROCESS").register()
        return registration
    }

    // Keeps the saved order and appends ids that are not in it yet; saves the result when it changed
    fun mergeGroupOrder(groupId: Int, currentOrder: List<Int>): List<Int> {
        // The parsed order is cached per group id, so stored text is read at most once per group
        // for this fragment. Missing or empty text gives an empty list, and entries that are not
        // integers are dropped.
        val saved = groupOrders.getOrPut(groupId) {
            val stored = KvHelper.getMMKV().decodeString(getCustomSortKey(groupId))
            (stored ?: "").split(',').mapNotNull { it.toIntOrNull() }.distinct()
        }
        val seen = saved.toMutableSet()
        // Saved ids keep their place, even ones absent from currentOrder. New ids are appended in
        // currentOrder order, each once. Example: saved [3, 1] and current [1, 2, 5, 2] give [3,
        // 1, 2, 5].
        val merged = saved + currentOrder.filter { seen.add(it) }
        // Merging only ever appends, so a difference means new ids were found and need saving.
        if (merged != saved) {
            saveGroupOrder(groupId, merged)
        }
        return merged
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutHomeFragmentBinding {
        val binding = LayoutHomeFragmentBinding.inflate(inflater, container, false)
        return binding
    }

    fun showGroupInfo(group: CVMGroup?) {
        // Reference identity, not equality, so an equal but replaced group object is ignored.
        if (getHomeViewModel().selectedGroup.value !== group) return
        batchSelectionHelper.restore(mBinding, group) { onSwipeRefresh(this, it) }
    }
}
