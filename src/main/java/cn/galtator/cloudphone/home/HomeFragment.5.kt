package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.activity.MoveGroupFragment
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.helper.NewUserPopupManager
import cn.galtator.cloudphone.helper.TreasureFloatManager
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.strategy.HomeStrategy
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.widget.NumberEditView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.listener.armdevice_h
import com.luck.picture.lib.utils.armdevice_t
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.user.UserManager
import com.galtator.utils.ex.formatPrice
import com.britenia.ability.foundation.message.eventbus.EventBusListener
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.FragmentContainerActivity
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(), HomeCVMAdapter.OnItemActionListener, EventBusListener, armdevice_h {

    /**
     * Only true while the fragment is resumed, whatever the slot type.
     */
    val isPenetrateMode: Boolean
        get() = isResumed && homeViewModel.slotTypeLiveData.value == HomeCVMAdapter.ViewSlotType.PENETRATE

    private fun addEquipmentId(list: ArrayList<Int>, it: CloudVM) {
        list.add(it.equipmentId)
    }

    /**
     * Scans the adapter data on every read, because it can hold items that are not CloudVM.
     */
    private val hasCloudVMs: Boolean
        get() = mHomeCVMAdapter.data.any { it is CloudVM }

    private var isLoadedOf = false

    private val hasEmptyBuyGroup: Boolean
        get() {
            // Without the buy permission this is always false, and the group list is never read.
            if (!UserManager.hasPermission("cloud_phone_buy")) return false
            val groups = homeViewModel.mutableGroupListLiveData.value ?: return false
            // True only when the group with id -99 exists and its userPads list is non-null and
            // empty. A missing group or null userPads gives false.
            return groups.firstOrNull { it.groupId == -99 }?.userPads?.isEmpty() == true
        }

    /** 新客弹窗是否应显示 */
    private val shouldShowNewUserPopup: Boolean
        get() = NewUserPopupManager.popupResp?.showFloatBall == true
                || NewUserPopupManager.popupResp?.showNewUserPop == true

    private lateinit var mHomeCVMAdapter: HomeCVMAdapter
    private var currentCloudVM: CloudVM? = null
    private val strategy = HomeStrategy()

    var sortType: SortPopup.SortType? = null

    fun getCurrentCloudVM(): CloudVM? {
        return homeViewModel.currentCloudVmLiveData.value
    }

    // ====== Treasure Float ======

    private fun observeTreasureFloat() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed.
        TreasureFloatManager.observe(viewLifecycleOwner) {
            showTreasureFloat()
        }
    }

    private fun showTreasureFloat() {
        treasureFloatController.show(R.drawable.ic_treasure_float) {
            TreasureFloatManager.confirm()
            // Launched in lifecycleScope, so the search is cancelled when the fragment's lifecycle
            // ends.
            lifecycleScope.launch(Dispatchers.armdevice_f()) {
                search()
            }
        }
    }

    private fun openMoveGroup(cvmGroupList: ArrayList<CVMGroup>, cloudVMList: ArrayList<CloudVM>) {
        if (!isDetached) {
            val bundle = Bundle().apply {
                putParcelableArrayList("GROUP_INFO", cvmGroupList)
                val selectedDeviceIdList = arrayListOf<Int>()
                // Only equipment ids are passed on, not the CloudVM objects.
                cloudVMList.forEach { addEquipmentId(selectedDeviceIdList, it) }
                putIntegerArrayList("TO_BE_MOVED_GROUP_LIST", selectedDeviceIdList)
            }
            FragmentContainerActivity.launch(context, MoveGroupFragment::class.java, bundle = bundle)
        }
    }

    companion object {
        @SuppressLint("SetTextI18n")
        private fun updateTotalPrice(
            data: PreOrderInfoData,
            it: Context,
            fragment: HomeFragment,
            tvTotalPrice: TextView,
            text: String,
        ) {
            try {
                // Empty or non-numeric text throws NumberFormatException, which is caught below,
                // so the shown price keeps its last value. For example, input 3 at a unit price of
                // 9.90 gives 29.70 before formatPrice.
                val newBuyNum = BigDecimal(text)
                val totalBuyNum = BigDecimal(data.totalBuyNumber)
                if (newBuyNum > totalBuyNum) {
                    armdevice_t.armdevice_d(it, fragment.getString(R.string.ri))
                } else tvTotalPrice.text = newBuyNum.multiply(BigDecimal(data.prePrice)).formatPrice().toString()
            } catch (_: NumberFormatException) {
                // 不处理非法输入
            }
        }

        private fun onBuyButtonClick(fragment: HomeFragment, v: View) {
            fragment.showBuyDialog()
        }

        private fun confirmPurchaseNumber(
            numberEditor: NumberEditView,
            data: PreOrderInfoData,
            it: Context,
            fragment: HomeFragment,
            dialog: Dialog,
            v: View,
        ) {
            // 获取用户输入
            val selectedNum = BigDecimal(numberEditor.currentNumber)
            // 可购买数量
            val totalBuyNum = BigDecimal(data.totalBuyNumber)

            // Zero is rejected first because it would pass the upper-bound check below. This
            // return also skips dismiss, so the dialog stays open.
            if (numberEditor.currentNumber == 0) {
                armdevice_t.armdevice_d(it, fragment.getString(R.string.ri))
                return
            }
            // Over the limit, the message is shown and the dialog is still dismissed below without
            // submitting.
            if (selectedNum > totalBuyNum) {
                armdevice_t.armdevice_d(it, fragment.getString(R.string.ri))
            } else {
                // 输入数量合法，进行提交
                fragment.lifecycleScope.launch {
                    purchaseNumber(fragment, numberEditor)
                }
            }
            dialog.dismiss()
        }

        private fun toggleSelectAll(fragment: HomeFragment, it: View) {
            val cloudVMs = fragment.adapterItems.filterIsInstance<CloudVM>()
            // If any item is unselected, all become selected; if all are already selected, all are
            // cleared. An empty list clears nothing and reports 0 of 0.
            val checkAllSelected = cloudVMs.any { !it.isSelected }
            cloudVMs.forEach { it.isSelected = checkAllSelected }
            // The flags are changed in place, so the list is pushed again to redraw.
            fragment.mHomeCVMAdapter.updateList(fragment.adapterItems)
            updateSelectedCount(fragment.mBinding, if (checkAllSelected) cloudVMs.size else 0, cloudVMs.size)
        }

        private fun onRefresh(fragment: HomeFragment, it: RefreshLayout) {
            // Refresh reuses the typed keyword so results stay filtered.
            fragment.homeViewModel.loadCloudVMs(keyword = fragment.mBinding.keywordInput.text.toString())
        }

        private fun onSearchFocusChanged(fragment: HomeFragment, v: View, hasFocus: Boolean) {
            if (hasFocus) {
                val activity = fragment.requireActivity()
                if (activity is MainActivity) {
                    activity.setFocusedEditText(fragment.mBinding.keywordInput)
                }
            }
        }

        fun onConfirmDialog(fragment: BaseAlertDialogKt, it: View, confirmAction: Runnable) {
            // The dialog is dismissed before the action runs.
            fragment.dismiss()
            confirmAction.run()
        }

        /**
         * Only the search action is consumed. Other actions return false so default handling goes
         * on.
         */
        private fun hideKeyboardOnDone(it: TextView, actionId: Int, event: KeyEvent?): Boolean = if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(it)
            true
        } else false

        private fun dismissDialog(dialog: Dialog, it: View) = dialog.dismiss()

        private fun onCreateCloudVmClick(fragment: HomeFragment, it: View) {
            fragment.createCloudVm()
        }

        private fun onNewUserGiftClick(fragment: HomeFragment, it: View) {
            Reporter.fireV2(REvent.new_user_gift("clickItem"))
            (fragment.activity as? MainActivity)?.showNewUserGift()
        }

        private fun renewCurrentCloudVM(fragment: HomeFragment) {
            // Does nothing when there is no current cloud VM.
            fragment.homeViewModel.currentCloudVmLiveData.value?.let { fragment.showRenewDialog(it) }
        }
    }
}
