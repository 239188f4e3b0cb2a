package cn.galtator.cloudphone.home

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.helper.CommonConfigHelper
import cn.galtator.cloudphone.helper.TreasureFloatController
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel
import cn.galtator.cloudphone.service.RetrofitArms
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.lxj.androidktx.core.isVisible
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.britenia.ability.foundation.message.eventbus.EventCollector
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageAlertDialog
import kotlinx.coroutines.launch
import java.util.Date

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(),
    HomeCVMAdapter.OnCVMItemClickListener,
    EventCollector,
    OnItemDragListener {

    companion object {
        const val TAG = "VMOS-HomeFragment2"
    }

    /** 首页云机列表 adapter（初始化一次） */
    private lateinit var mHomeCVMAdapter : HomeCVMAdapter

    // ==================== 云机操作状态 ====================
    /** 当前操作的云机 */
    private lateinit var currentCloudVM: CloudVM

    // ==================== 数据缓存 ====================
    /** 当前的云机数据列表 */
    private lateinit var cloudVMList: ArrayList<CloudVM>

    /** 当前的数据展示策略 */
    private var strategy: cn.galtator.cloudphone.home.strategy.DisplayStrategy? = null

    // ==================== 延迟初始化 ====================
    /** ViewModel */
    val homeViewModel: HomeViewModel by viewModels()

    /** 其它标志 */
    private var needsRefresh = false
    
    /** 首页（财宝浮窗）*/
    private val treasureFloatController by lazy { TreasureFloatController() }

    // 组ID -> 当前组内云机顺序（存储equipmentId列表，用于保存拖动后的顺序）
    private val groupOrders: MutableMap<Int, List<Int>> = mutableMapOf()
    // 当前组内云机顺序（用于拖动时的顺序保存）
    private var currentOrder: List<Int> = emptyList()
    // 当前排序方式
    private var sortType: SortPopup.SortType = SortPopup.SortType.CUSTOM
    private var pendingRefresh = false


    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        // Drag and click callbacks can arrive after the fragment is detached, and requireContext
        // and the ViewModel need an attached fragment.
        if (!isAdded) return
        viewHolder?.itemView?.scaleX = 1f
        viewHolder?.itemView?.scaleY = 1f
        // 拖动结束时，保存当前组的顺序
        val newOrder = getAdapterItems().filterIsInstance<CloudVM>().map { it.equipmentId }
        // If currentOrder is still empty, any non-empty list counts as changed. A real change
        // switches the sort to CUSTOM before saving and syncing, and the server receives the ids
        // as strings.
        if (newOrder != currentOrder) {
            setSortType(SortPopup.SortType.CUSTOM)
            homeViewModel.currentGroup().value?.let { group ->
                applyDraggedOrder(group.groupId, newOrder)
            }
            homeViewModel.sortPads(newOrder.map { it.toString() })
        }
        // Clears the captured order so the next drag is compared against a fresh snapshot.
        currentOrder = emptyList()
        needsRefresh = false
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
    }

    override fun onItemClick(data: Any, vh: RecyclerView.ViewHolder,
        pos: Int, v: View) {
        if (!isAdded) return
        // A gift item whose gift view is hidden opens the new-user dialog. Every other item that
        // is not a CloudVM starts cloud phone creation.
        if (data !is CloudVM) {
            if (data is HomeCVMAdapter.NewUserGiftItem) {
                val giftView = v.findViewById<View>(R.id.iv_new_user_gift)
                if (giftView != null && !giftView.isVisible()) {
                    Log.d(TAG, "onItemClick mBinding isVisible: " + v.findViewById<View>(R.id.iv_new_user_gift).isVisible())
                    if (activity != null) {
                        Reporter.fireV2(REvent.new_user_gift("clickItem"))
                        (activity as? MainActivity)?.showNewUserDialog()
                    }
                    return
                }
            }
            createCloudVm()
            return
        }
        (homeViewModel.selectedCloudVM() as MutableLiveData<CloudVM>).value = data
        when (v.id) {
            R.id.iv_renew_tip, R.id.tv_renew_tip -> {
                (homeViewModel.selectedCloudVM() as MutableLiveData<CloudVM>).value = data
                showRenewDialog(data)
            }
            R.id.btn_cvm_operations -> {
                showCVMOperations(data)
            }
            R.id.cl_cvm_item, R.id.iv_cvm_screen -> {// 进入操作
                // In batch mode a tap only toggles the selection and refreshes the selected/total
                // counter; it never enters the device.
                if (mHomeCVMAdapter.isBatchMode && vh is HomeCVMAdapter.VerticalVH<*>) {
                    // 批量模式下切换选中状态
                    data.isSelected = !data.isSelected
                    updateCloudVM(data)
                    val selectedCount = getAdapterItems().count { (it is CloudVM) && it.isSelected }
                    val totalCount = getAdapterItems().count { (it is CloudVM) }
                    mBinding.updateBatchSelectCount(selectedCount, totalCount)
                } else {
                    enterDevice(data, null)
                }
            }

            R.id.btn_boot -> { // 开机
                // With a scheduled startup time and the appointment switch on, boot waits for the
                // appointment dialog's answer and does not dispatch here.
                if (data.startupTime != null) {
                    val commonConfigInfo = CommonConfigHelper.getCommonConfig()
                    if (commonConfigInfo != null && commonConfigInfo.appointmentStartupSwitch == true) {
                        MessageAlertDialog(requireContext()).setMessageText(
                            getString(
                                R.string.appointment_startup_message,
                                TimeUtils.date2String(Date(data.startupTime!!), "yyyy-MM-dd HH:mm:ss")
                            )
                        ).setTitleText(getString(R.string.appointment_startup_title))
                            .setNegativeButton(R.string.cancel) { dialog, view ->
                                onDialogCancel(dialog, view)
                            }.setPositiveButton(getString(R.string.confirm)) { dialog, view ->
                                onDeleteCVMConfirm(this, data, dialog, view)
                            }.showDialog()
                        return
                    }
                }
                lifecycleScope.launch {
                    val res = RetrofitArms.requestV2(false) {
                        checkNewVersion(data)
                    }
                    // The version check never blocks booting; the device is dispatched whether the
                    // request succeeds or fails.
                    if (res.isOk()) {
                        val imageData: ImageVersionListResp? = res.data
                        if (imageData?.hasNewVersion == true) {
                            dispatchCloudVM(data)
                        } else {
                            dispatchCloudVM(data)
                        }
                    } else {
                        dispatchCloudVM(data)
                    }
                }
            }

            R.id.btn_power -> {
                // Only statuses 104 and 105 act here; every other status leaves the tap without
                // effect.
                if (data.cvmStatus == 104) {
                    // These pods are rebooted instead of stopped.
                    if (data.isKyyPod) {
                        homeViewModel.kyyReboot(data)
                    } else {
                        homeViewModel.stopCloudVMs(listOf(data))
                    }
                } else if (data.cvmStatus == 105) {
                    homeViewModel.startCloudVMs(listOf(data))
                }
            }

            R.id.btn_reload -> {
                if (!data.isByteDancePod) {
                    val arrayList = ArrayList<String>()
                    arrayList.add(data.padCode!!)
                    showConfirmDialog { reloadPadCodes(this, arrayList) }
                } else {
                    // Without a pad code there is nothing to refresh, so the tap is ignored.
                    if (data.padCode.isNullOrEmpty()) return
                    // 调用更新火山引擎云机状态
                    homeViewModel.updateVolcanoPodStatus(data.padCode!!)
                }
            }

            R.id.btn_renew -> {// 续费
                val goodId = data.goodId
                val configId = data.configId
                val equipmentId: String = data.equipmentId.toString()
                val padName = data.padName
                val subCode = data.subCode
                val signExpirationTimeTamp = data.signExpirationTimeTamp
                val parameters = RenewParameters(
                    goodId,
                    configId,
                    equipmentId,
                    padName,
                    subCode,
                    signExpirationTimeTamp,
                    data
                )
                RenewDeviceNewActivity.start(requireContext(), parameters)
                // 点击续费埋点
                Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(homeViewModel.selectedCloudVM().value?.padCode, "renew"))
            }
        }
    }

    /**
     * Merges the dragged order into the saved group order and saves it. Positions that held any
     * dragged id are refilled with the dragged ids in their new sequence; dragged ids the merge
     * lacks go at the end. Example: merged [1,2,3,4] and dragged [3,1] give [3,2,1,4]; merged
     * [2,4] and dragged [3,1] give [2,4,3,1].
     */
    private fun applyDraggedOrder(groupId: Int, draggedOrder: List<Int>) {
        val newOrder = mergeGroupOrder(groupId, draggedOrder)

        // 用拖动后的顺序依次替换合并结果中属于拖动列表的项
        val pinnedIds = draggedOrder.toSet()
        val draggedIterator = draggedOrder.iterator()
        // Each slot holding a dragged id takes the next dragged id, so those ids trade places
        // while all other ids keep their positions. Once the dragged ids run out, the remaining
        // slots keep their original id.
        val adjustedOrder = newOrder.map { id ->
            if (id in pinnedIds && draggedIterator.hasNext()) {
                draggedIterator.next()
            } else {
                id
            }
        }.toMutableList()

        // 将合并结果中缺少的拖动项追加到列表末尾
        val originalSet = adjustedOrder.toMutableSet()
        val pinnedList = mutableListOf<Int>()
        for (id in draggedOrder) {
            if (originalSet.add(id)) {
                pinnedList.add(id)
            }
        }
        adjustedOrder.addAll(pinnedList)

        saveGroupOrder(groupId, adjustedOrder)
    }

}
