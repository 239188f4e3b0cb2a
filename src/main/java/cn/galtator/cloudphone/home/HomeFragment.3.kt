package cn.galtator.cloudphone.home

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.adapter.HomeCVMAdapter.OnCvmClickListener
import cn.galtator.cloudphone.adapter.HomeCVMAdapter.ViewSlotType
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.TreasureFloatController
import cn.galtator.cloudphone.home.changeconfig.UpgradeOrderActivity
import cn.galtator.cloudphone.home.strategy.HomeStrategy
import cn.galtator.cloudphone.home.strategy.PenetrateNumberAdapter
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.listener.armdevice_h
import com.luck.picture.lib.utils.ToastUtils
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.utils.ImageLoader
import com.galtator.utils.appendClickable
import com.britenia.ability.foundation.message.eventbus.EventReceiver
import com.britenia.baseview.BaseCompatFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// Members used here that other parts of the class declare:
// val homeViewModel: HomeViewModel
// val adapterItems: List<Any>
// fun applyPayModeFilter(isPayMonthly: Boolean)
// fun setBatchMode(enable: Boolean)
// fun showPreOrderDialog(context: Context, data: PreOrderInfoData?)
// suspend fun loadPenetrateNumbers(fragment: HomeFragment, mode: ViewSlotType?)
class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(), OnCvmClickListener,
    EventReceiver, armdevice_h {

    val groupOrders: MutableMap<Int, List<Int>> = mutableMapOf()

    lateinit var sortType: SortPopup.Callback

    lateinit var cloudVMList: ArrayList<CloudVM>

    val batchSelectionHelper: BatchSelectionRestorer = BatchSelectionRestorer()

    var penetrateNumberAdapter: PenetrateNumberAdapter? = null

    var pendingRefresh = false

    var strategy: HomeStrategy? = null

    var backHandled: Boolean = false

    lateinit var mHomeCVMAdapter: HomeCVMAdapter

    companion object

    // An expired device leads to buying a new one; otherwise the device is renewed when known
    private fun handleRenewEvent(event: HomeViewModel.HomeEvent, fragment: HomeFragment) {
        // The caller must pass a RenewDevice event; any other event throws ClassCastException
        // here.
        val renewEvent = event as HomeViewModel.HomeEvent.RenewDevice
        val cloudVM = renewEvent.cloudVM
        // An expired device always goes to purchase, even when cloudVM is known. A renew with no
        // device falls back to purchase as well.
        if (renewEvent.reason == "expired") {
            CvmActivity.start(fragment.requireActivity())
        } else if (cloudVM != null) {
            val parameters = RenewParameters(
                cloudVM.goodId,
                cloudVM.configId,
                cloudVM.equipmentId.toString(),
                cloudVM.padName,
                cloudVM.subCode,
                cloudVM.signExpirationTimeTamp,
                cloudVM
            )
            RenewDeviceNewActivity.start(fragment.requireContext(), parameters)
        } else {
            CvmActivity.start(fragment.requireActivity())
        }
    }

    private fun onCvmGroupLoaded(
        fragment: HomeFragment,
        renderedGroup: Ref.ObjectRef<CVMGroup?>,
        cvmGroup: CVMGroup?
    ) {
        if (cvmGroup == null) return

        // When the restorer returns a group, it becomes the current group and this call stops
        // here, so nothing is rendered and renderedGroup is left unchanged.
        batchSelectionHelper.restore(
            cvmGroup,
            fragment.homeViewModel.groupListLiveData.value
        )?.let { group ->
            fragment.homeViewModel.currentGroupLiveData.value = group
            return
        }

        val oldGroup = renderedGroup.element
        // A reload in batch mode can deliver a new instance of the same group, which would arrive
        // with no selections. The identity check skips copying when the instance is unchanged,
        // since it already holds its own flags.
        if (
            fragment.mHomeCVMAdapter.isBatchMode &&
            oldGroup != null &&
            oldGroup !== cvmGroup &&
            oldGroup.groupId == cvmGroup.groupId
        ) {
            // Selection is carried over by equipmentId, so devices added by the reload start
            // unselected and removed ones are simply dropped.
            val selectedIds = oldGroup.currUserPads
                .filter { it.isSelected }
                .mapTo(HashSet()) { it.equipmentId }
            cvmGroup.currUserPads.forEach { cvm ->
                cvm.isSelected = selectedIds.contains(cvm.equipmentId)
            }
        }

        // This is set before rendering starts, so the next load compares against the group being
        // shown.
        renderedGroup.element = cvmGroup
        // Tied to the view lifecycle, so rendering is cancelled once the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            renderCvmGroup(fragment, cvmGroup)
        }
    }

    private suspend fun renderCvmGroup(fragment: HomeFragment, cvmGroup: CVMGroup) {
        if (fragment.mBinding.headerText.isEnabled) {//筛选包月云机器
            fragment.applyPayModeFilter(true)
        } else {
            // Devices whose conversion returns null are left out of the list.
            val items = cvmGroup.currUserPads.mapNotNull {
                fragment.homeViewModel.convertCvmToArmDeviceItem(it, cvmGroup.locCode)
            }
            fragment.mHomeCVMAdapter.setItems(items)
        }
    }

    private fun equipmentIdKey(cvm: CloudVM): Long {
        return cvm.equipmentId
    }

    private fun selectedEquipmentId(it: CloudVM) = it.equipmentId

    // 加速道具提示
    private fun updateAccelerationTip(fragment: HomeFragment, data: PreOrderInfoData?) {
        if (!fragment.isAdded) return
        // Once the user closes the tip, this flag stays false and the tip is never shown again.
        if (!KVPool.isShowAccelerationPackTip) return

        // A missing pre-order, or one with zero orders, hides the tip.
        if (data == null) {
            fragment.mBinding.infoLayout.isVisible = false
            return
        }

        if (data.orderSize == 0) {
            fragment.mBinding.infoLayout.isVisible = false
            return
        }

        fragment.mBinding.infoLayout.isVisible = true

        // Above 24 hours the time is split into days and remaining hours, for example 50 gives 2
        // days and 2 hours. Exactly 24 still uses the hours text.
        val text = if (data.hoursNumber > 24) {
            fragment.context?.resources?.getString(
                R.string.acceleration_pack_tip_days,
                data.orderSize.toString(),
                (data.hoursNumber / 24).toString(),
                (data.hoursNumber % 24).toString(),
                data.orderNumber.toString()
            )
        } else {
            fragment.context?.resources?.getString(
                R.string.acceleration_pack_tip_hours,
                data.orderSize.toString(),
                data.hoursNumber.toString(),
                data.orderNumber.toString()
            )
        }
        fragment.mBinding.versionText.text = buildSpannedString {
            append(text + " ")
            appendClickable(
                spannableStr = fragment.getString(R.string.view_pre_order),
                color = ColorUtils.getColor(R.color.pre_order_link)
            ) {
                showAccelerationDetail(fragment, data, it)
            }
            if (data.showUp) {
                append(" ")
                appendClickable(
                    spannableStr = fragment.getString(R.string.upgrade_order),
                    color = ColorUtils.getColor(R.color.upgrade_order_link)
                ) {
                    openUpgradeOrder(fragment, it)
                }
            }
        }
        // Without a movement method, the clickable spans would not respond to taps.
        fragment.mBinding.versionText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showAccelerationDetail(
        fragment: HomeFragment,
        data: PreOrderInfoData?,
        view: View
    ) {
        fragment.showPreOrderDialog(fragment.requireContext(), data)
    }

    private fun openUpgradeOrder(fragment: HomeFragment, view: View) {
        fragment.startActivity(Intent(fragment.activity, UpgradeOrderActivity::class.java))
    }

    private fun onAccelerationTipClosed(fragment: HomeFragment, view: View) {
        if (!fragment.isAdded) return
        KVPool.isShowAccelerationPackTip = false
        fragment.mBinding.infoLayout.isVisible = false
    }

    private fun onSwipeRefresh(fragment: HomeFragment, isPayMonthly: Boolean) {
        // Batch mode is switched on before the filter is applied and before the selection is read
        // from adapterItems.
        fragment.setBatchMode(true)
        if (fragment.mBinding.headerText.isEnabled)
            fragment.applyPayModeFilter(isPayMonthly)
        // The list is replaced by the selected CloudVM items only, and other adapter item types
        // are skipped.
        fragment.cloudVMList = ArrayList(fragment.adapterItems.mapNotNull { item ->
            (item as? CloudVM)?.takeIf { it.isSelected }
        })
    }

    private fun showResultToast(fragment: HomeFragment, info: Result<String?>) {
        if (info.isSuccess) {
            val successMsg = info.getOrNull()
            // Context is null once the fragment is detached, and in that case no toast is shown.
            if (fragment.context != null) {
                ToastUtils.showToast(fragment.context, successMsg)
            }

        }
        info.exceptionOrNull()?.let { error ->
            if (fragment.context != null) {
                ToastUtils.showToast(fragment.context, error.message)
            }
        }
    }

    private fun createTreasureFloatController(fragment: HomeFragment): TreasureFloatController {
        return TreasureFloatController(fragment.requireActivity())
    }

    private fun onCurrentVmChanged(fragment: HomeFragment, cloudVM: CloudVM?) {
        Log.d("VMOS-HomeFragment2", "mCurShowCVM: status=${cloudVM?.cvmStatus}")
        val slotType = fragment.homeViewModel.slotTypeLiveData.value
        if (slotType == ViewSlotType.PENETRATE) {
            // The strategy is updated even when cloudVM is null, and only then does the method
            // return.
            fragment.strategy?.setCurrentVm(cloudVM)
            cloudVM ?: return
            ImageLoader.load(fragment.mBinding.ivAndroidLogo, cloudVM.androidVersionAvatar)
            fragment.mBinding.linkText.text = cloudVM.padName
            fragment.penetrateNumberAdapter?.selectVm(cloudVM)
        }
    }

    private fun onModeChanged(fragment: HomeFragment, mode: ViewSlotType?) {
        val isPenetrate = (mode == ViewSlotType.PENETRATE)
        fragment.strategy?.setPenetrateMode(isPenetrate)
        // Numbers are only loaded when entering penetrate mode. Leaving it just updates the
        // strategy.
        if (isPenetrate) {
            fragment.viewLifecycleOwner.lifecycleScope.launch { loadPenetrateNumbers(fragment, mode) }
        }
    }

    private fun noOp() = Unit

}
