package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.dialog.GroupPopup
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.KVStore
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.strategy.DeviceStrategy
import cn.galtator.cloudphone.home.strategy.SelectionStrategy
import com.chad.library.adapter.base.listener.armdevice_h
import com.lxj.androidktx.core.click
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.user.UserManager
import com.britenia.ability.foundation.message.eventbus.EventMessageListener
import com.britenia.ability.foundation.message.eventbus.EventRegistration
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(),
    HomeCVMAdapter.Listener, EventMessageListener, armdevice_h {

    private var eventRegistration: EventRegistration? = null
    private var backHandled = false
    lateinit var _cloudVMList: ArrayList<CloudVM>
    private var strategy: DeviceStrategy? = null
    private var needsRefresh = false
    private val selectionStrategy = SelectionStrategy()
    /**
     * TreasureFloatViewModel is created only on first access.
     */
    private val treasureFloatLazy = lazy { TreasureFloatViewModel(this) }
    private val groupOrders: MutableMap<Int, List<Int>> = mutableMapOf()
    private var currentOrder: MutableList<Int> = mutableListOf()
    private lateinit var sortType: SortPopup.SortType
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    private val batchSelectionHelper = BatchSelectionHelper()
    private var isSelectAll = false

    override fun onResume() {
        super.onResume()
        if (!isAdded) return

        observeTreasureFloat()
        homeViewModel.resumeLiveData.value = true
        if (homeViewModel.modeLiveData.value == HomeCVMAdapter.ViewSlotType.PENETRATE) {
            strategy?.onResume(homeViewModel.selectedCloudVMLiveData.value)
        }
        val recyclerView = mBinding.deviceList
        // True when the list cannot scroll further up, meaning it is already at the top.
        val isScrollingUp = !recyclerView.canScrollVertically(-1)

        // The app bar expands only outside PENETRATE mode, when back is not being handled and the
        // list is at the top. Every other case collapses it. Neither change is animated.
        if (!backHandled && homeViewModel.modeLiveData.value != HomeCVMAdapter.ViewSlotType.PENETRATE) {
            if (isScrollingUp) {
                mBinding.appBarLayout.setExpanded(true, false)
            }
        } else {
            mBinding.appBarLayout.setExpanded(false, false)
        }
        // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle. The order is
        // fetched only while the tip flag is set.
        lifecycleScope.launch(Dispatchers.armdevice_d()) {
            if (KVPool.isShowAccelerationPackTip()) {
                homeViewModel.getProOrderByUser()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val currentGroup = homeViewModel.getCurrentGroup().value
        // While the batch action bar is shown the live selection is saved, else the pending snapshot
        val selectionState =
            if (view != null && mBinding.actionBar.visibility == View.VISIBLE && currentGroup != null) {
                mBinding.saveBatchSelection(currentGroup, isSelectAll, batchQueryDraft)
            } else {
                batchSelectionHelper.snapshot()
            }
        selectionState?.let {
            // This key must match the one read in onViewCreated. When there is no selection state,
            // nothing is stored.
            outState.putBundle("home.batchSelection", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventRegistration = registerEvents()
        // The restore callback can fire later, so it refreshes only while the fragment is still
        // added.
        batchSelectionHelper.restore(
            savedInstanceState?.getBundle("home.batchSelection"),
            viewLifecycleOwner,
            batchQueryDraft,
        ) {
            if (isAdded) {
                refreshCurrentGroup()
            }
        }
        // Event registration and selection restore still run when the fragment is not added. The
        // observers below do not.
        if (!isAdded) return
        homeViewModel.eventLiveData.observe(viewLifecycleOwner) {
            handleUiEvent(it)
        }
        // Holds the last rendered group so onCvmGroupLoaded receives both the old and new values.
        // It is null on the first emission and is updated only after the call.
        var renderedGroup: CVMGroup? = null
        homeViewModel.getCurrentGroup().observe(viewLifecycleOwner) {
            onCvmGroupLoaded(renderedGroup, it)
            renderedGroup = it
        }
        homeViewModel.modeLiveData.observe(viewLifecycleOwner) { mode ->
            onModeChanged(mode)
        }
        homeViewModel.selectedCloudVMLiveData.observe(viewLifecycleOwner) { vm ->
            onCurrentVmChanged(vm)
        }
        mBinding.ivClose.click {
            onAccelerationTipClosed(it)
        }
        homeViewModel.accelerationLiveData.observe(viewLifecycleOwner) { data ->
            updateAccelerationTip(data)
        }
        homeViewModel.infoLiveData.observe(viewLifecycleOwner) { infoD ->
            showResultToast(infoD)
        }
    }

    fun showGroupPopup() {
        if (isAdded) {
            // A missing GROUP_ID reads as 0. Every group whose id matches is marked selected
            // before the popup opens.
            val groupId = KVStore.instance().getInt("GROUP_ID", 0)
            val groups = homeViewModel.groupListLiveData.value
            if (groups != null) {
                for (group in groups) {
                    group.isSelected = group.groupId == groupId
                }
            }
            val context = requireContext()
            // With no loaded group list, the popup opens with an empty list.
            val list = homeViewModel.groupListLiveData.value ?: ArrayList()
            val listener = object : GroupPopup.OnGroupActionListener {
                override fun onManageClick() {
                    onResumeSync()
                }

                override fun onGroupSelected(group: CVMGroup, position: Int) {
                    // The adapter is flagged before the group is set, because setValue notifies
                    // active observers synchronously and onCvmGroupLoaded would otherwise run
                    // first.
                    mHomeCVMAdapter.setGroupChanged(true)
                    homeViewModel.getCurrentGroup().value = group
                    // Persisting the id lets the next popup mark this group as selected.
                    KVStore.instance().putInt("GROUP_ID", group.groupId)
                }

                override fun onDismiss() {}
            }
            // Guests get no add-group action.
            val addGroupAction = if (UserManager.isGuest()) null else ::onAddGroup
            val popup = GroupPopup(context, list, listener, addGroupAction)
            val titleView = mBinding.tvHomeGroupTitle
            val header = mBinding.clHeader
            anchoredPopupBuilder(titleView, header).asCustom(popup).show()
        }
    }

    fun showSearchGroupPopup() {
        if (isAdded) {
            val groupId = KVStore.instance().getInt("GROUP_ID", 0)
            val groups = homeViewModel.groupListLiveData.value
            if (groups != null) {
                for (group in groups) {
                    group.isSelected = group.groupId == groupId
                }
            }
            val context = requireContext()
            val list = homeViewModel.groupListLiveData.value ?: ArrayList()
            val listener = object : GroupPopup.OnGroupActionListener {
                override fun onManageClick() {
                    onResumeSync()
                }

                override fun onGroupSelected(group: CVMGroup, position: Int) {
                    mHomeCVMAdapter.setGroupChanged(true)
                    homeViewModel.getCurrentGroup().value = group
                    KVStore.instance().putInt("GROUP_ID", group.groupId)
                }

                override fun onDismiss() {}
            }
            val popup = GroupPopup(context, list, listener, null, true)
            val builder = XPopup.Builder(requireContext())
                .atView(mBinding.tvSearchGroupTitle)
            builder.applySearchPopupStyle(requireContext())
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop).asCustom(popup)
                .show()
        }
    }

    fun showSortPopup() {
        if (isAdded) {
            val batchOperate = mBinding.clBatchOperate
            val header = mBinding.clHeader
            val builder = anchoredPopupBuilder(batchOperate, header, 7)
            val context = requireContext()
            // sortType must be initialized before this call, or reading it throws.
            val popup = SortPopup(context, sortType)
            popup.setCallback(object : SortPopup.Callback {
                override fun onSortSelected(sortType: SortPopup.SortType) {
                    applySort(sortType)
                    // The current group is reapplied so the list is rendered in the new order.
                    applyCVMGroup(homeViewModel.getCurrentGroup().value)
                }
            })
            builder.asCustom(popup).show()
        }
    }

    fun showTimingDialog(mCurShowCVM: CloudVM) {
        if (!isAdded) return
        Reporter.fireV2(REvent.phone_action_click("TimingDeviceBottomDialog", "menu"))
        TimingDeviceBottomDialog.newInstance(listOf(mCurShowCVM))
            .show(childFragmentManager, "TimingDeviceBottomDialog")
    }

    /**
     * The same flag also keeps the app bar collapsed in onResume.
     */
    override fun shouldHandleBackPressed(): Boolean = backHandled

    companion object
}
