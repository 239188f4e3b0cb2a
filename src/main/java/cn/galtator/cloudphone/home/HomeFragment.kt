package cn.galtator.cloudphone.home

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.MainViewModel
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.cloudspace.BuyStorageActivity
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.helper.KvHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.strategy.PenetrateNumberAdapter
import cn.galtator.cloudphone.home.strategy.PenetrateCache
import cn.galtator.cloudphone.home.strategy.PenetrateStrategy
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel
import cn.galtator.cloudphone.widget.PaymentSuccessDialog
import com.chad.library.adapter.base.listener.armdevice_h
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.databinding.RvItemPenetrateNumberBinding
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.utils.ex.registerCVMSelectLauncher
import com.britenia.ability.foundation.message.eventbus.EventBusSubscriber
import com.britenia.ability.foundation.message.eventbus.EventBusRegistry
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(), HomeCVMAdapter.CVMActionListener, EventBusSubscriber, armdevice_h {


    lateinit var homeAdapter: HomeCVMAdapter

    private lateinit var currentCloudVM: CloudVM

    private val homeViewModel by viewModels<HomeViewModel>()
    /**
     * Shared with the host activity, unlike homeViewModel, which belongs to this fragment.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    private var backHandled: Boolean = false

    private var paymentSuccessDialog: PaymentSuccessDialog? = null

    private lateinit var cloudVMList: ArrayList<CloudVM>

    private var penetrateNumberAdapter: PenetrateNumberAdapter? = null
    private var strategy: PenetrateStrategy? = null
    private var snapHelper: ViewPagerSnapHelper? = null
    private var emptyNotified: Boolean = false
    private var needsRefresh: Boolean = false
    private var enterInProgress: Boolean = false
    private var eventDispatcher: EventBusRegistry? = null

    val penetrateCache: PenetrateCache = PenetrateCache()

    /**
     * Created on first access, not when the fragment is constructed.
     */
    private val treasureFloatController by lazy { createTreasureFloatController() }

    private val clickListener = ChildActionClickListener()

    /**
     * LinkedHashMap keeps group keys in insertion order when iterated.
     */
    private val groupSelections: MutableMap<Int, List<Int>> = LinkedHashMap()

    private var selectedPositions: List<Int> = emptyList()

    // Persisted sort order; an unknown or missing value falls back to newest first.
    private var sortType: SortPopup.SortType = runCatching {
        SortPopup.SortType.valueOf(KvHelper.mmkv().decodeString("home_cvm_sort_type") ?: "")
    }.getOrDefault(SortPopup.SortType.CREATE_TIME_DESC)

    /**
     * Built as a property initializer, so the launcher exists before any lifecycle callback runs.
     * The callback forwards both returned lists unchanged.
     */
    private val cvmSelectLauncher: ActivityResultLauncher<Intent> =
        registerCVMSelectLauncher { cvmGroupList, cloudVMList -> onCVMSelectResult(cvmGroupList, cloudVMList) }

    private val batchQueryDraft by viewModels<BatchQueryDraft>()

    private val homeCallback = HomeCallback()

    private var isFirstShow: Boolean = true

    companion object {
        const val TAG: String = "VMOS-HomeFragment2"
    }

    private fun onGiftBallClick(view: View) {
        Reporter.fireV2(REvent.new_user_gift("click_ball"))
        (activity as? MainActivity)?.showNewUserGift()
    }

    private fun onBuyStorageConfirm(dialog: BaseAlertDialogKt, view: View) {
        // The context!! below relies on this check; a detached fragment does nothing.
        if (isAdded && context != null) {
            BuyStorageActivity.start(context!!)
        }
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
     * destroyed. The dialog closes at once without waiting for handlePadCodes to finish.
     */
    private fun onPadCodesConfirm(padCodes: Array<String>, dialog: BaseAlertDialogKt, view: View) {
        lifecycleScope.launch {
            handlePadCodes(padCodes)
        }
        dialog.dismiss()
    }

    private fun bindPenetrateNumberItem(binding: RvItemPenetrateNumberBinding, vm: CloudVM) {
        binding.root.setOnClickListener {
            onPenetrateItemClick(vm)
        }
    }

    private fun updateCVM(vm: CloudVM) {
        // Wrapped in a one-item list to use the batch update.
        homeViewModel.updateCVMs(arrayListOf(vm))
    }

    private fun onPenetrateItemClick(coolPhone: CloudVM) {
        // Does nothing while no strategy is set.
        strategy?.select(coolPhone)
    }

    private fun dismissDialog(dialog: BaseAlertDialogKt, view: View) {
        dialog.dismiss()
    }

    private fun onCVMActionConfirm(data: Any, dialog: BaseAlertDialogKt, view: View) {
        // Throws ClassCastException if the dialog was given anything other than a CloudVM.
        homeViewModel.handleCVMConfirm(data as CloudVM)
        dialog.dismiss()
    }

    private fun refreshPadCodes(padCodes: ArrayList<String>) {
        homeViewModel.fetchCVMsByPadCodes(padCodes)
    }

    private fun reloadCurrentGroup() {
        // Does nothing when no group has been chosen yet.
        val value = homeViewModel.currentGroup.value
        if (value != null) {
            switchGroup(value)
        }
    }

    private fun updateCvmStatus(status: Int, device: CloudVM) {
        // Changes the passed object in place, so every holder of this reference sees the new
        // status. Nothing here redraws the list.
        device.cvmStatus = status
    }
}
