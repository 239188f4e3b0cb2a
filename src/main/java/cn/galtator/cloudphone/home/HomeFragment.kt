/*
 * Shows the user's cloud phones for the currently chosen group and lets the user enter, boot,
 * power, renew, reorder and batch-select them. Changes to the view model's currentGroup reach
 * onCvmGroupLoaded, which carries over batch selections and hands the group to bindGroupHeader.
 * bindGroupHeader filters the pads, sorts them with sortDevices (custom orders come from MMKV
 * through mergeGroupOrder) and appends the ADD tile before updating the adapter. Two more LiveData
 * values drive the screen: cvmAdapterLiveData holds the view mode (NINE, SINGLE or PENETRATE) and
 * selectedCloudVm holds the current device, which feeds the penetrate carousel and its number
 * strip. Setup has a fixed order: onCreateView builds the adapter and the carousel in setupViews,
 * onViewCreated subscribes to the message bus and registers the observers, and onDestroyView
 * releases them again. Most entry points return early when the fragment is not added, because they
 * touch mBinding.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.buildSpannedString
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.MainViewModel
import cn.galtator.cloudphone.activity.GroupManageParams
import cn.galtator.cloudphone.activity.MoveGroupFragment
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.adapter.HomeCVMAdapter.ViewSlotType
import cn.galtator.cloudphone.adapter.isPenetrateAvailable
import cn.galtator.cloudphone.cloudspace.BuyStorageActivity
import cn.galtator.cloudphone.cloudspace.CloudSpaceActivity
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.dialog.FreeTrialDialog
import cn.galtator.cloudphone.dialog.GroupPopup
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.dialog.ViewingPopup
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.PriceFormatter
import cn.galtator.cloudphone.helper.TreasureFloatController
import cn.galtator.cloudphone.helper.TreasureManager
import cn.galtator.cloudphone.helper.VmosHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.changeconfig.UpgradeOrderActivity
import cn.galtator.cloudphone.home.strategy.HomeLayoutStrategyManager
import cn.galtator.cloudphone.home.strategy.PenetrateCarouselController
import cn.galtator.cloudphone.home.strategy.PenetrateNumberAdapter
import cn.galtator.cloudphone.home.viewmodel.HomeViewModel
import cn.galtator.cloudphone.mine.adapter.ImageAdapter
import cn.galtator.cloudphone.player.PlayerCheckResult
import cn.galtator.cloudphone.player.PlayerCheckType
import cn.galtator.cloudphone.player.PlayerInitConfig
import cn.galtator.cloudphone.player.PlayerLauncher
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vo.BaseCVMOperRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.BaseSingleCVMOperRequest
import cn.galtator.cloudphone.service.vo.BootRequest
import cn.galtator.cloudphone.service.vo.DeletePadRequest
import cn.galtator.cloudphone.service.vo.GetActivityBannerResp
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.UserInfoResponse
import cn.galtator.cloudphone.webview.WebViewFragment
import com.galtator.pro.view.NumberEditView
import cn.galtator.cloudphone.widget.PaymentSuccessDialog
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.britenia.ability.base.SafeClickListener
import com.britenia.ability.foundation.message.eventbus.EventListener
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventSubscription
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.FragmentContainerActivity
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.message
import com.britenia.baseview.negativeButton
import com.britenia.baseview.negativeButtonText
import com.britenia.baseview.positiveButton
import com.britenia.baseview.setMessage
import com.britenia.baseview.setMessageText
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.setTitleText
import com.britenia.baseview.setTitleRes
import com.britenia.baseview.title
import com.britenia.baseview.TipDialogBuilder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.galtator.R
import com.galtator.bean.cvm.CVMGroup
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.databinding.RvItemPenetrateNumberBinding
import com.galtator.func.CloudVmGuard
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.user.UserManager
import com.galtator.utils.FormatUtils
import com.galtator.utils.dpToPxInt
import com.galtator.utils.ex.formatPrice
import com.galtator.utils.ex.createGroupManageIntent
import com.galtator.utils.ex.handlePriceFormatShow
import com.galtator.utils.ex.isSignExpired
import com.galtator.utils.ex.isMonthlyPay
import com.galtator.utils.ex.isPadDevice
import com.galtator.utils.ex.isPeriodExpired
import com.galtator.utils.ex.isRenewable
import com.galtator.utils.ex.isSignedVm
import com.galtator.utils.ex.isUnavailable
import com.galtator.utils.ex.registerGroupResultsWithParam
import com.galtator.utils.clickableText
import com.galtator.utils.gone
import com.galtator.utils.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.mars.xlog.Log
import com.tencent.mmkv.MMKV
import com.youth.banner.listener.OnBannerListener
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.HttpException

// Members used here that other parts of the class declare:
// val homeViewModel: HomeViewModel
// val adapterItems: List<Any>
// fun applyPayModeFilter(isPayMonthly: Boolean)
// fun setBatchMode(enable: Boolean)
// fun showPreOrderDialog(context: Context, data: PreOrderInfoData?)
// suspend fun loadPenetrateNumbers(fragment: HomeFragment, mode: ViewSlotType?)


class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(), HomeCVMAdapter.OnCVMItemClickListener,
    EventListener, OnItemDragListener {

    /** 首页云机列表 adapter（初始化一次） */
    lateinit var mHomeCVMAdapter: HomeCVMAdapter

    /** 当前操作的云机 */
    private var currentCloudVM: CloudVM? = null

    /** 当前的云机数据列表 */
    var cloudVMList: ArrayList<CloudVM> = ArrayList()

    /** The devices picked in batch mode, kept for the batch sheet and group play. */
    var syncModeDataList: ArrayList<CloudVM> = ArrayList()

    /**
     * Fragment-scoped view model. It holds the groups, the current group, the view mode and the
     * selected device; this fragment both observes these values and writes them back.
     */
    val homeViewModel: HomeViewModel by viewModels()

    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * True while batch or select mode is on. shouldHandleBackPressed returns it, so a back press
     * in those modes reaches onFragmentBackPressed, which leaves batch mode.
     */
    var backHandled: Boolean = false

    /**
     * At most one payment-success dialog is kept. A PaymentSuccess event replaces it, and a
     * PaymentStatus event with any code other than 119 dismisses and clears it.
     */
    private var paymentSuccessDialog: PaymentSuccessDialog? = null

    /**
     * Created the first time penetrate mode is entered and attached to the secondary list.
     * onDestroyView clears it, so a new view gets a fresh adapter.
     */
    var penetrateNumberAdapter: PenetrateNumberAdapter? = null

    /** The penetrate carousel (live preview of the current device); null outside a view. */
    var strategy: PenetrateCarouselController? = null

    /**
     * Supplies the per-mode layout binding that updateViewModeLayout looks up for the current view
     * mode.
     */
    private val layoutStrategies = HomeLayoutStrategyManager()

    /**
     * Present only in SINGLE and PENETRATE modes, so that the list pages one item at a time. It is
     * detached whenever the layout is rebuilt or batch mode starts.
     */
    private var snapHelper: ViewPagerSnapHelper? = null

    /** 透传模式下是否已对空列表提示过 */
    var emptyNotified: Boolean = false
    /**
     * Set when a drag starts and reset when it ends.
     */
    private var needsRefresh: Boolean = false
    /**
     * While true, bindGroupHeader returns at once and renders nothing.
     */
    var pendingRefresh = false

    // 防止重复进入设备
    var enterInProgress: Boolean = false

    /**
     * Created in onViewCreated and cancelled in onDestroyView, so bus events reach the fragment
     * only while it has a view.
     */
    private var eventSubscription: EventSubscription? = null

    /**
     * Built from the host activity on first use, so it must not be read before the fragment is
     * attached.
     */
    private val treasureFloatController by lazy { createTreasureFloatController(this) }

    /**
     * One shared listener for the header and batch buttons; it dispatches by the clicked view's
     * id.
     */
    private val clickListener = ViewOnClickListener()

    // 组ID -> 当前组内云机顺序（存储equipmentId列表，用于保存拖动后的顺序）
    private val groupOrders: MutableMap<Int, List<Int>> = LinkedHashMap()

    // 当前组内云机顺序（用于拖动时的顺序保存）
    private var currentOrder: List<Int> = emptyList()

    // Persisted sort order; an unknown or missing value falls back to newest first.
    var sortType: SortPopup.SortType = runCatching {
        // A missing key or a name that is not in the enum makes valueOf throw, and runCatching
        // maps that to newest first. For example, a stored "NAME_ASC" restores that sort type.
        SortPopup.SortType.valueOf(MMKV.defaultMMKV().decodeString("home_cvm_sort_type") ?: "")
    }.getOrDefault(SortPopup.SortType.CREATE_TIME_DESC)

    /**
     * Activity-result launchers have to be registered before the fragment is created, which is why
     * this is a field initializer. The group-manage screen returns the groups and the chosen
     * phones, and both go to openMoveGroup.
     */
    private val cvmSelectLauncher: ActivityResultLauncher<Intent> =
        registerGroupResultsWithParam { cvmGroupList, cloudVMList, _ -> openMoveGroup(cvmGroupList, cloudVMList) }

    /**
     * Activity-scoped, so the batch search text outlives this fragment's view. It is updated on
     * every keystroke and cleared when batch mode ends.
     */
    internal val batchQueryDraft: BatchQueryDraft by activityViewModels()

    /**
     * Brings back a saved batch selection after recreation. It is started in onViewCreated and
     * consulted whenever a group arrives.
     */
    val batchSelectionHelper = BatchSelectionRestorer()

    /**
     * Passed to saveBatchSelection together with the live selection in onSaveInstanceState.
     */
    private var isSelectAll = false

    private fun onGiftBallClick(view: View) {
        Reporter.fireV2(REvent.new_user_gift("click_ball"))
        (activity as? MainActivity)?.showNewUserDialog()
    }

    /**
     * Opens the storage purchase screen only while the fragment is added; the context check above
     * is what lets context!! be used here.
     */
    private fun onBuyStorageConfirm(dialog: BaseAlertDialogKt, view: View) {
        if (isAdded && context != null) {
            BuyStorageActivity.start(context!!)
        }
    }

    /**
     * Handler for the second button of the backup-failure alert. It launches the timed power-off
     * for the listed pad codes in the fragment's scope and closes the dialog without waiting for
     * the call to finish.
     */
    private fun onPadCodesConfirm(padCodes: Array<String>, dialog: BaseAlertDialogKt, view: View) {
        lifecycleScope.launch {
            timingPadOffAndNotify(padCodes, this@HomeFragment)
        }
        dialog.dismiss()
    }

    /**
     * Tapping a number in the strip asks the carousel to select that device. The carousel was
     * built with a callback that writes its pick to selectedCloudVm.
     */
    private fun bindPenetrateNumberItem(binding: RvItemPenetrateNumberBinding, vm: CloudVM) {
        binding.root.setOnClickListener {
            onPenetrateItemClick(vm)
        }
    }

    /**
     * Asks the view model to refresh only this device. The cover-image click uses it.
     */
    private fun updateCVM(vm: CloudVM) {
        homeViewModel.updateCVMs(arrayListOf(vm))
    }

    /**
     * A null carousel (no view) makes this a no-op.
     */
    private fun onPenetrateItemClick(coolPhone: CloudVM) {
        strategy?.select(coolPhone)
    }

    private fun dismissDialog(dialog: BaseAlertDialogKt, view: View) {
        dialog.dismiss()
    }

    /**
     * Positive button of the scheduled-start dialog: hands the device to the view model's confirm
     * handler, then closes the dialog. The cast holds because the boot branch passes the CloudVM
     * itself.
     */
    private fun onCVMActionConfirm(data: Any, dialog: BaseAlertDialogKt, view: View) {
        homeViewModel.handleCVMConfirm(data as CloudVM)
        dialog.dismiss()
    }

    private fun refreshPadCodes(padCodes: ArrayList<String>) {
        homeViewModel.fetchCVMsByPadCodes(padCodes)
    }

    /**
     * Assigning the same value again still notifies the observers, which re-renders the group. A
     * null group is skipped so the current one is never cleared here.
     */
    private fun reloadCurrentGroup() {
        val value = homeViewModel.currentGroup.value
        if (value != null) {
            homeViewModel.currentGroup.value = value
        }
    }

    private fun updateCvmStatus(status: Int, device: CloudVM) {
        device.cvmStatus = status
    }

    // An expired device leads to buying a new one; otherwise the device is renewed when known
    private fun handleRenewEvent(event: HomeViewModel.HomeEvent, fragment: HomeFragment) {
        val renewEvent = event as HomeViewModel.HomeEvent.RenewDevice
        val cloudVM = renewEvent.cloudVM
        // Only the literal reason "expired" leads to buying. Any other reason renews the event's
        // device, and an event without a device falls back to buying.
        if (renewEvent.reason == "expired") {
            CvmActivity.start(fragment.requireActivity())
        } else if (cloudVM != null) {
            // Same field order as the renew button in onItemClick; the whole device travels along
            // as the last argument.
            val parameters = RenewParameters(
                cloudVM.goodId,
                cloudVM.configId,
                cloudVM.equipmentId.toString(),
                cloudVM.padName,
                cloudVM.getSubCode(),
                cloudVM.signExpirationTimeTamp,
                cloudVM
            )
            RenewDeviceNewActivity.start(fragment.requireContext(), parameters)
        } else {
            CvmActivity.start(fragment.requireActivity())
        }
    }

    /**
     * Observer of currentGroup. A null emission is ignored. When batchSelectionHelper.findGroup
     * maps the emission to a group in groupList, that group becomes current instead and this call
     * returns; the assignment re-runs this observer with that group.
     */
    private fun onCvmGroupLoaded(
        fragment: HomeFragment,
        renderedGroup: Ref.ObjectRef<CVMGroup?>,
        cvmGroup: CVMGroup?
    ) {
        if (cvmGroup == null) return

        batchSelectionHelper.findGroup(
            cvmGroup,
            fragment.homeViewModel.groupList.value
        )?.let { group ->
            fragment.homeViewModel.currentGroup.value = group
            return
        }

        // In batch mode, a new object with the same groupId (for example a refetched group)
        // inherits the selection: ids that were selected in the old object are marked in the new
        // one. The identity check skips the copy when the same object comes back, since its flags
        // are already right.
        val oldGroup = renderedGroup.element
        if (
            fragment.mHomeCVMAdapter.isBatchMode &&
            oldGroup != null &&
            oldGroup !== cvmGroup &&
            oldGroup.groupId == cvmGroup.groupId
        ) {
            val selectedIds = oldGroup.currUserPads
                .filter { it.isSelected }
                .mapTo(HashSet()) { it.equipmentId }
            cvmGroup.currUserPads.forEach { cvm ->
                cvm.isSelected = selectedIds.contains(cvm.equipmentId)
            }
        }

        // Remembered before rendering, so the next emission is compared with this group.
        renderedGroup.element = cvmGroup
        // Rendering runs in a view-lifecycle coroutine, so it is dropped if the view is destroyed
        // first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            renderCvmGroup(fragment, cvmGroup)
        }
    }

    private suspend fun renderCvmGroup(fragment: HomeFragment, cvmGroup: CVMGroup) {
        // headerText is enabled only by setBatchMode and setSelectMode, and only when both pay
        // kinds are present; in that case the monthly filter replaces the plain group list.
        if (fragment.mBinding.headerText.isEnabled) {//筛选包月云机器
            fragment.applyPayModeFilter(true)
        } else {
            // Sorted, filtered and followed by the add tile.
            fragment.bindGroupHeader(cvmGroup)
        }
    }

    /**
     * Widened to Long as the tiebreaker when names tie in the ascending name sort; the next
     * function is the Int tiebreaker for the descending sort.
     */
    private fun equipmentIdKey(cvm: CloudVM): Long {
        return cvm.equipmentId.toLong()
    }

    private fun selectedEquipmentId(vm: CloudVM) = vm.equipmentId

    // 加速道具提示
    private fun updateAccelerationTip(fragment: HomeFragment, data: PreOrderInfoData?) {
        if (!fragment.isAdded) return
        // Once the user closes the tip, onAccelerationTipClosed clears this flag for good.
        if (!KVPool.isShowAccelerationPackTip) return

        if (data == null) {
            fragment.mBinding.infoLayout.isVisible = false
            return
        }

        // A response with no orders hides the tip in the same way as a null one.
        if (data.orderSize == 0) {
            fragment.mBinding.infoLayout.isVisible = false
            return
        }

        fragment.mBinding.infoLayout.isVisible = true

        // More than 24 hours is shown as days and hours: hoursNumber 50 gives 2 days and 2 hours,
        // while exactly 24 still uses the hours string.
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
        // The tip text is followed by a tappable link to the pre-order dialog and, when showUp is
        // set, by a second link to the upgrade screen.
        fragment.mBinding.versionText.text = buildSpannedString {
            append(text + " ")
            clickableText(
                sequence = fragment.getString(R.string.view_pre_order),
                color = ColorUtils.getColor(R.color.pre_order_link)
            ) {
                showAccelerationDetail(fragment, data, it)
            }
            if (data.showUp) {
                append(" ")
                clickableText(
                    sequence = fragment.getString(R.string.upgrade_order),
                    color = ColorUtils.getColor(R.color.upgrade_order_link)
                ) {
                    openUpgradeOrder(fragment, it)
                }
            }
        }
        // Clickable spans only receive taps when the TextView has LinkMovementMethod set.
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

    /**
     * The flag is written to KVPool, so the tip stays hidden on later resumes; onResume only
     * fetches orders while the flag is set.
     */
    private fun onAccelerationTipClosed(fragment: HomeFragment, view: View) {
        if (!fragment.isAdded) return
        KVPool.isShowAccelerationPackTip = false
        fragment.mBinding.infoLayout.isVisible = false
    }

    /**
     * Callback handed to the restorer in showGroupInfo. It turns batch mode on and reapplies the
     * pay filter with the restored flag when both pay kinds exist. It then keeps the adapter's
     * selected devices in cloudVMList.
     */
    private fun onSwipeRefresh(fragment: HomeFragment, isPayMonthly: Boolean) {
        fragment.setBatchMode(true)
        if (fragment.mBinding.headerText.isEnabled)
            fragment.applyPayModeFilter(isPayMonthly)
        fragment.cloudVMList = ArrayList(fragment.adapterItems.mapNotNull { item: Any ->
            (item as? CloudVM)?.takeIf { it.isSelected }
        })
    }

    /**
     * A success shows its message and a failure shows its exception's message; nothing is shown
     * once the fragment has lost its context.
     */
    private fun showResultToast(fragment: HomeFragment, info: Result<String?>) {
        if (info.isSuccess) {
            val successMsg = info.getOrNull()
            if (fragment.context != null) {
                ToastUtils.showShort(successMsg)
            }

        }
        info.exceptionOrNull()?.let { error ->
            if (fragment.context != null) {
                ToastUtils.showShort(error.message)
            }
        }
    }

    private fun createTreasureFloatController(fragment: HomeFragment): TreasureFloatController {
        return TreasureFloatController(fragment.requireActivity())
    }

    /**
     * Only penetrate mode reacts. The carousel is shown for the device, even for null; for a
     * non-null device, the Android version icon, the name and the number-strip selection are
     * updated too.
     */
    private fun onCurrentVmChanged(fragment: HomeFragment, cloudVM: CloudVM?) {
        Log.d("VMOS-HomeFragment2", "mCurShowCVM: status=${cloudVM?.cvmStatus}")
        val slotType = fragment.homeViewModel.cvmAdapterLiveData.value
        if (slotType == ViewSlotType.PENETRATE) {
            fragment.strategy?.show(cloudVM)
            cloudVM ?: return
            Glide.with(fragment.mBinding.ivAndroidLogo).load(cloudVM.androidVersionAvatar).into(fragment.mBinding.ivAndroidLogo)
            fragment.mBinding.linkText.text = cloudVM.padName
            fragment.penetrateNumberAdapter?.selectVm(cloudVM)
        }
    }

    /**
     * The carousel edges are visible only in penetrate mode. Entering that mode loads the number
     * strip in a view-scoped coroutine, so the load stops with the view.
     */
    private fun onModeChanged(fragment: HomeFragment, mode: ViewSlotType?) {
        val isPenetrate = (mode == ViewSlotType.PENETRATE)
        fragment.strategy?.setEdgesVisible(isPenetrate)
        if (isPenetrate) {
            fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.loadPenetrateNumbers(fragment, mode) }
        }
    }

    /** Fills the number strip of penetrate mode from the current group. */
    private fun loadPenetrateNumbers(fragment: HomeFragment, mode: ViewSlotType?) {
        if (mode != ViewSlotType.PENETRATE) return
        // The current group is passed so that setPenetrateMode rebuilds the list from its pads.
        fragment.setPenetrateMode(true, fragment.homeViewModel.currentGroup.value)
    }

    private fun noOp() = Unit

    /**
     * Called from onCreateView right after the binding exists, so it runs before onViewCreated
     * registers the observers. It builds the adapter and carousel, wires every listener, and
     * starts the first group fetch and the banner load.
     */
    private fun setupViews() {
        if (!isAdded) {
            return
        }
        mBinding.bindBannerSurface(BarUtils.getStatusBarHeight())

        mHomeCVMAdapter = HomeCVMAdapter(this, viewLifecycleOwner)
        // The carousel reads the mode and the current device through lambdas, so it always sees
        // the current values. It reports a picked device by writing selectedCloudVm.
        strategy = PenetrateCarouselController(
            mBinding,
            mHomeCVMAdapter,
            viewLifecycleOwner.lifecycleScope,
            { isPenetrateMode },
            { getCurrentCloudVM() }
        ) { cloudVm -> homeViewModel.selectedCloudVm.value = cloudVm }
        mBinding.timeText.setOnClickListener(clickListener)
        mBinding.hintText.setOnClickListener(clickListener)
        mBinding.settingsButton.setOnClickListener(clickListener)
        mBinding.moreButton.setOnClickListener {
            onBuyButtonClick(this, it)
        }
        mBinding.closeButton.setOnClickListener(clickListener)
        mBinding.coverImage.setOnClickListener(clickListener)
        mBinding.penetrateRefreshButton.setOnClickListener(clickListener)
        // Cancel leaves penetrate mode directly and restores the grid for the current group.
        mBinding.btnPenetrateCancel.setOnClickListener { setPenetrateMode(false, homeViewModel.currentGroup.value) }
        mBinding.agreeCheckBox.setOnClickListener {
            toggleSelectAll(this, it)
        }
        mBinding.retryButton.setOnClickListener(clickListener)

        // 设置搜索框
        mBinding.batchQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                batchQueryDraft.edited(s ?: "")
                if (mBinding.actionBar.isShown) applyPayMode(this@HomeFragment, fromBgToFg)
            }
        })
        // The keyboard's search key only hides the keyboard; the filtering already happened as the
        // text changed.
        mBinding.batchQuery.setOnEditorActionListener(::hideKeyboardOnDone)
        mBinding.durationText.setOnClickListener(clickListener)
        mBinding.statusText.setOnClickListener(clickListener)
        mBinding.bottomLayout.setOnClickListener(clickListener)
        mBinding.nameText.setOnClickListener(clickListener)

        (mBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The decoration is added only when the list has none yet.
        if (mBinding.recyclerView.itemDecorationCount <= 0) {
            mBinding.recyclerView.addItemDecoration(CVMItemDecoration(mBinding))
        }
        // Keeps up to 50 off-screen holders, so scrolling back does not rebind them.
        mBinding.recyclerView.setItemViewCacheSize(50)
        mBinding.recyclerView.adapter = mHomeCVMAdapter
        // Pull-to-refresh passes no search text: the list stays filtered by the typed one.
        mBinding.refreshLayout.setOnRefreshListener { homeViewModel.fetchCVMGroupData(false, false, null) }
        // First fetch, using whatever text the search field holds at this point.
        homeViewModel.fetchCVMGroupData(true, true, mBinding.searchInput.text.toString())
        mBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The keyword is stored in the view model, and filterNameOrId is applied to every
                // group with the same text.
                homeViewModel.searchKeyword = s.toString()
                homeViewModel.cvmGroups.value?.forEach { it.filterNameOrId(s.toString()) }
                // Post the same groups object again so observers re-run after the filter is
                // applied; the list itself is drawn from the current group, which is set again.
                homeViewModel.cvmGroups.postValue(homeViewModel.cvmGroups.value)
                refreshCurrentGroup()

                (requireActivity() as? MainActivity)?.focusedEditText = mBinding.searchInput
            }
        })
        mBinding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            // Focusing the search shows the list from its first device.
            if (!hasFocus || homeViewModel.selectedCloudVm.value == null) return@setOnFocusChangeListener
            mBinding.recyclerView.scrollToPosition(0)
        }

        // The lambdas are evaluated on demand: whether group -99 has no pads, whether the new-user
        // popup should show, and whether the current group has pads.
        bindHomeSearch(
            mBinding, viewLifecycleOwner, requireActivity().onBackPressedDispatcher,
            { homeViewModel.cvmGroups.value?.firstOrNull { it.groupId == -99 }?.userPads.isNullOrEmpty() },
            { shouldShowNewUserPopup },
            { homeViewModel.getCurrentGroupPads().isNotEmpty() }
        )

        mBinding.welcomeBinding.welcomeBuy.setOnClickListener {
            onCreateCloudVmClick(this, it)
        }
        mBinding.welcomeBinding.welcomeOffer.setOnClickListener {
            onNewUserGiftClick(this, it)
        }
        // When the adapter asks for a refresh, the carousel is shown again for the selected
        // device.
        mHomeCVMAdapter.setOnRefreshAction {
            strategy?.show(getCurrentCloudVM())
        }
        // Lays out the list for the stored view mode before the first data arrives.
        updateViewModeLayout()
        // 设备类型菜单
        mBinding.bindBatchDeviceTypeMenu(viewLifecycleOwner) { isMonthly -> applyPayModeFilter(isMonthly) }

        // When scrolling stops on a grid, the last fully visible position is sent to MainActivity
        // to update the bottom tab icon. Other layout managers are ignored.
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = mBinding.recyclerView.layoutManager
                val grid = (layoutManager as? GridLayoutManager)
                if (newState != RecyclerView.SCROLL_STATE_IDLE || grid == null) return
                val lastVisibleItem = grid.findLastCompletelyVisibleItemPosition()
                Log.i("VMOS-HomeFragment2", "lastVisibleItem: $lastVisibleItem")
                activity?.apply {
                    (this as MainActivity).updateBottomTabIcon(lastVisibleItem)
                }
            }
        })
        // Loaded last, once the list and its listeners are wired.
        initBanner()
    }

    /**
     * Builds a cancelable, untitled dialog with a transparent window for buying acceleration. The
     * number editor starts at, and is capped by, totalBuyNumber; each change recomputes the total,
     * and confirm validates the count and buys.
     */
    private fun showPreOrderDialog(context: Context?, preOrderInfoData: PreOrderInfoData?) {
        if (context == null) return
        if (preOrderInfoData == null) return
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //设置透明背景
        val dialogView = LayoutInflater.from(context).inflate(R.layout.l5, null)
        dialog.setContentView(dialogView)
        val ivClose: AppCompatImageView = ViewCompat.requireViewById(dialogView, R.id.Zb)
        val tvDesc: TextView = ViewCompat.requireViewById(dialogView, R.id.aF)
        val tvTip: TextView = ViewCompat.requireViewById(dialogView, R.id.cF)
        val tvDownFeeInfo: TextView = ViewCompat.requireViewById(dialogView, R.id.nF)
        val tvCouponPriceInfo: TextView = ViewCompat.requireViewById(dialogView, R.id.oF)
        val tvCouponDurationInfo: TextView = ViewCompat.requireViewById(dialogView, R.id.pF)
        val tvPrice: TextView = ViewCompat.requireViewById(dialogView, R.id.mF)
        val btnConfirm: Button = ViewCompat.requireViewById(dialogView, R.id.x)
        val numberEditor: NumberEditView = ViewCompat.requireViewById(dialogView, R.id.Vj)
        val tvTotalPrice: TextView = ViewCompat.requireViewById(dialogView, R.id.lJ)
        // Same day and hour split as the tip: 30 hours reads as 1 day and 6 hours, while 24 or
        // fewer is shown as hours with a unit string.
        val amount = if (preOrderInfoData.hoursNumber > 24) {
            getString(
                R.string.H8,
                (preOrderInfoData.hoursNumber / 24).toString(),
                (preOrderInfoData.hoursNumber % 24).toString()
            )
        } else {
            "${preOrderInfoData.hoursNumber}${getString(R.string.Uf)}"
        }
        tvDesc.text =
            Html.fromHtml(String.format(getString(R.string.rx), amount), Html.FROM_HTML_MODE_LEGACY)

        tvDownFeeInfo.text = Html.fromHtml(
            getString(R.string.vx),
            Html.FROM_HTML_MODE_LEGACY
        )
        tvCouponPriceInfo.text = Html.fromHtml(
            getString(R.string.wx),
            Html.FROM_HTML_MODE_LEGACY
        )
        tvCouponDurationInfo.text = Html.fromHtml(
            getString(R.string.xx),
            Html.FROM_HTML_MODE_LEGACY
        )
        // The dollar prefix is prepended to the formatted prePrice, which is wrapped in BigDecimal
        // before handlePriceFormatShow formats it.
        tvPrice.text = "US$" + String.format(
            getString(R.string.sz),
            handlePriceFormatShow(BigDecimal(preOrderInfoData.prePrice))
        )
        tvTip.text = Html.fromHtml(
            getString(R.string.tx),
            Html.FROM_HTML_MODE_LEGACY
        )
        // The editor opens at the full available count, and setMax below keeps the user from going
        // above it.
        numberEditor.setNumber(preOrderInfoData.totalBuyNumber)
        numberEditor.setNumberChangeListener {
            // Every change of the count recomputes the total price shown in the dialog.
            updateTotalPrice(preOrderInfoData, context, this, tvTotalPrice, it.toString())
        }
        numberEditor.setMax(preOrderInfoData.totalBuyNumber)
        btnConfirm.setOnClickListener {
            confirmPurchaseNumber(
                numberEditor,
                preOrderInfoData,
                context,
                this,
                dialog,
                it
            )
        }
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * True only while the fragment is resumed, so the carousel treats a paused fragment as outside
     * penetrate mode even when the stored mode is PENETRATE.
     */
    val isPenetrateMode: Boolean
        get() = isResumed && homeViewModel.cvmAdapterLiveData.value == HomeCVMAdapter.ViewSlotType.PENETRATE

    private fun addEquipmentId(list: ArrayList<Int>, vm: CloudVM) {
        list.add(vm.equipmentId)
    }

    private val hasCloudVMs: Boolean
        get() = mHomeCVMAdapter.data.any { it is CloudVM }

    private var isLoadedOf = false

    /**
     * True only for users with the buy permission and when group -99 exists with an empty pad
     * list. A missing list or a missing group gives false.
     */
    private val hasEmptyBuyGroup: Boolean
        get() {
            if (!UserManager.hasPermission("cloud_phone_buy")) return false
            val groups = homeViewModel.mutableGroupListLiveData.value ?: return false
            return groups.firstOrNull { it.groupId == -99 }?.userPads?.isEmpty() == true
        }

    /** 新客弹窗是否应显示 */
    private val shouldShowNewUserPopup: Boolean
        get() = VmosHelper.newUserPopup?.showFloatBall == true
                || VmosHelper.newUserPopup?.showNewUserPop == true

    fun getCurrentCloudVM(): CloudVM? {
        return homeViewModel.selectedCloudVm.value
    }

    // ====== Treasure Float ======

    private fun observeTreasureFloat() {
        // Started again on each resume with the view's lifecycle owner; the float shows whenever
        // the manager calls back.
        TreasureManager.start(viewLifecycleOwner) {
            showTreasureFloat()
        }
    }

    private fun showTreasureFloat() {
        // A tap on the float first marks the treasure as not ready, then runs search on the main
        // thread.
        treasureFloatController.showFloat(R.drawable.ic_treasure_float) {
            TreasureManager.markNotReady()
            lifecycleScope.launch(Dispatchers.Main) {
                search()
            }
        }
    }

    /**
     * Result of the group-manage screen. It passes every group and the equipment ids of the chosen
     * phones to the move-group screen; nothing opens once the fragment is detached.
     */
    private fun openMoveGroup(cvmGroupList: ArrayList<CVMGroup>, cloudVMList: ArrayList<CloudVM>) {
        if (!isDetached) {
            val bundle = Bundle().apply {
                putParcelableArrayList("GROUP_INFO", cvmGroupList)
                val selectedDeviceIdList = arrayListOf<Int>()
                cloudVMList.forEach { addEquipmentId(selectedDeviceIdList, it) }
                putIntegerArrayList("TO_BE_MOVED_GROUP_LIST", selectedDeviceIdList)
            }
            FragmentContainerActivity.launch(requireContext(), MoveGroupFragment::class.java, bundle = bundle)
        }
    }

    /**
     * Entering penetrate mode keeps only the devices that isPenetrateAvailable accepts right now,
     * numbers them from 1, marks one as selected and publishes it. Leaving the mode restores the
     * grid and the views that penetrate mode hid.
     */
    fun setPenetrateMode(enable: Boolean, cvmGroup: CVMGroup?) {
        if (!isAdded) return
        if (enable) {
            // One timestamp for the whole list, so every device is judged at the same instant.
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
                emptyNotified = true
                fetchAndShowNewUserDiscountInfo()
            }
            // 创建透传列表适配器
            if (penetrateNumberAdapter == null) {
                penetrateNumberAdapter = PenetrateNumberAdapter().apply {
                    // 绑定设置
                    onItemBound = { binding, vm ->
                        bindPenetrateNumberItem(binding, vm)
                    }
                }
                mBinding.secondaryRecyclerView.adapter = penetrateNumberAdapter
            }
            // The previous selection survives when it is still in the list, matched on both
            // equipmentId and padCode; otherwise the first device is taken. For example, [A, B, C]
            // with B selected before keeps B, while a previous selection outside the list picks A.
            val currentSelected = homeViewModel.selectedCloudVm.value
            val selectedDevice =
                penetrateList.firstOrNull {
                    currentSelected != null &&
                            it.equipmentId == currentSelected.equipmentId &&
                            it.padCode == currentSelected.padCode
                }
                    ?: penetrateList.firstOrNull()
            // The index is 1-based for display, and the identity check marks exactly the chosen
            // object and clears all the others.
            penetrateList.forEachIndexed { index, device ->
                device.index = index + 1
                device.isSelected = (device === selectedDevice)
            }
            penetrateNumberAdapter?.setList(penetrateList.toMutableList())
            selectedDevice?.let {
                // index - 1 turns the 1-based number back into a list position.
                mBinding.secondaryRecyclerView.scrollToPosition(it.index - 1)
            }
            // Writing selectedCloudVm runs onCurrentVmChanged, which shows the carousel for this
            // device; an empty list publishes null.
            homeViewModel.selectedCloudVm.value = selectedDevice
            return
        }

        // 退出透传模式时清除相关资源
        strategy?.setEdgesVisible(false)

        // The bottom tabs come back when penetrate mode ends.
        MessageBus.getInstance().getBus().post(EventMessage().apply {
            action = "toggle_home_bottom_tab_visibility"
            putExtra("toggle_home_bottom_show_tab_extra", true)
        })
        mBinding.clPenetrateTitle.gone()
        mBinding.tvHomeGroupTitle.visible()
        mBinding.ivHomeViewing.visible()
        mBinding.clPenetrateBottom.gone()
        mBinding.btnPenetrateCancel.gone()
        // === 退出透传：先重置数据源标记到九宫格，再恢复列表 ===
        homeViewModel.cvmAdapterLiveData.value = HomeCVMAdapter.ViewSlotType.NINE
        // Selection flags are cleared so the grid shows no leftover picks.
        homeViewModel.currentGroup.value?.clearAllSelected()
        // The !! holds because NINE was written just above.
        mHomeCVMAdapter.setCurrentSlot(homeViewModel.cvmAdapterLiveData.value!!)
        mHomeCVMAdapter.updateList(homeViewModel.getCurrentGroupPads().toMutableList())
        updateViewModeLayout()
        bindGroupHeader(homeViewModel.currentGroup.value)
        // 恢复输入框数据
        mBinding.searchInput.text.toString().let {
            if (it.isNotEmpty()) {
                mBinding.searchInput.setText(it)
                mBinding.searchInput.setSelection(it.length)
            }
        }
    }

    /**
     * Select mode for picking devices. Entering it disables load-more and pull-to-refresh, cancels
     * the view model's running job and swaps the scrolling panels for the footer and the bottom
     * bar. Leaving it restores those, switches the adapter's batch mode off and re-emits the
     * current group.
     */
    fun setSelectMode(enable: Boolean) {
        if (!isAdded) return
        backHandled = enable
        // 禁止刷新和拉到底加载
        mHomeCVMAdapter.loadMoreModule.isEnableLoadMore = !enable // 进入多选模式后, 不允许拉到底加载
        mBinding.refreshLayout.setEnableRefresh(!enable)
        if (enable) {
            // 立即收起 AppBarLayout
            mBinding.appBarLayout.setExpanded(false, true)
            // 取消加载任务
            homeViewModel.job?.cancel()
            // 多选模式下隐藏滚动布局
            mBinding.actionBar.visibility = View.GONE
            mBinding.cardLayout.visibility = View.GONE
            mBinding.deviceLayout.visibility = View.GONE
            mBinding.footerLayout.visibility = View.VISIBLE
            mBinding.bottomLayout.visibility = View.VISIBLE
            // 禁用下拉刷新
            mBinding.refreshLayout.setEnableRefresh(false)

            // 检查是否包含付费设备和免费设备
            val hasPaidDevices = homeViewModel.getCurrentGroupPads().any { isPadDevice(it) && !isUnavailable(it) && !it.isKyyPod }
            val hasFreeDevices = homeViewModel.getCurrentGroupPads().any { !isPadDevice(it) && !it.isKyyPod }

            // 两类设备都存在时才启用
            mBinding.headerText.isEnabled = hasPaidDevices && hasFreeDevices

            // Opens on the monthly tab when any paid device is available, otherwise on the hourly
            // tab.
            applyPayModeFilter(hasPaidDevices)

            // 恢复到初始展示
            mHomeCVMAdapter.updateList(syncModeDataList.toMutableList())
            // 批量模式下的所有选中项重置为未选中
            homeViewModel.getCurrentGroupPads().forEach { device -> device.isSelected = false }
        } else {
            // 退出多选模式后显示滚动布局
            mBinding.deviceLayout.visibility = View.VISIBLE
            mBinding.footerLayout.visibility = View.GONE
            mBinding.bottomLayout.visibility = View.GONE
            // 批量模式下的所有选中项重置为未选中
            homeViewModel.getCurrentGroupPads().forEach { device -> device.isSelected = false }

            // 关闭批量模式
            val isBatch = mHomeCVMAdapter.isBatchMode
            mHomeCVMAdapter.setBatchModeAndRefresh(false)
            if (isBatch) updateViewModeLayout()
            // 重新赋值 cvmGroup，触发观察者更新
            homeViewModel.currentGroup.value = homeViewModel.currentGroup.value
        }
        // Hides the bottom tabs while select mode is on and shows them again when it ends.
        MessageBus.getInstance().getBus().post(EventMessage().apply {
            action = "toggle_home_bottom_tab_visibility"
            putExtra("toggle_home_bottom_show_tab_extra", !enable)
        })
    }

    /**
     * The JvmName keeps this function from clashing with the setter generated for the sortType
     * property, which has the same JVM name and parameter. The chosen type is also written to MMKV
     * so the next instance restores it.
     */
    @JvmName("applySortType")
    fun setSortType(sortType: SortPopup.SortType) {
        this.sortType = sortType
        // 持久化：记录首页当前排序模式（分组内部排序使用）
        MMKV.defaultMMKV().encode("home_cvm_sort_type", sortType.name)
    }

    /**
     * Changes the status of the adapter item with this id only; the adapter looks it up and
     * applies the lambda.
     */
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
        var devices: List<CloudVM> = list.filterIsInstance<CloudVM>()
        val others = list.filter { it !is CloudVM }
        // Time and remaining-time sorts keep ties in their original order, because Kotlin's sorts
        // are stable.
        devices = when (sortType) {
            // mergeGroupOrder appends every id that has not been saved yet, so each device gets a
            // position. For example, a saved [5, 3] with devices 3, 7 and 5 gives [5, 3, 7].
            // Without a groupId the devices stay as they are.
            SortPopup.SortType.CUSTOM -> {
                // 自定义顺序：equipmentId -> 位置
                val orderMap = groupId?.let { id ->
                    mergeGroupOrder(id, devices.map { it.equipmentId })
                        .withIndex()
                        .associate { it.value to it.index }
                }
                if (orderMap != null && orderMap.isNotEmpty()) {
                    devices.sortedBy { orderMap[it.equipmentId] }
                } else {
                    devices
                }
            }
            // Descending name is the ascending sort with an id tiebreak, reversed, so equal names
            // also come out in descending id order.
            SortPopup.SortType.NAME_DESC ->
                devices.sortedWith(compareBy({ it.padName }, { selectedEquipmentId(it) })).reversed()
            SortPopup.SortType.NAME_ASC ->
                devices.sortedWith(compareBy({ it.padName }, { equipmentIdKey(it) }))
            SortPopup.SortType.CREATE_TIME_DESC -> devices.sortedByDescending { it.createTime }
            SortPopup.SortType.CREATE_TIME_ASC -> devices.sortedBy { it.createTime }
            SortPopup.SortType.REMAIN_TIME_DESC -> devices.sortedByDescending { it.signExpirationTimeTamp }
            SortPopup.SortType.REMAIN_TIME_ASC -> devices.sortedBy { it.signExpirationTimeTamp }
        }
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
        return "home_cvm_custom_sort_order_${userId}_$groupId"
    }

    /**
     * 启动设备（内部调用）
     */
    fun bootDevice(data: CloudVM) {
        if (!isAdded) return
        val request = BootRequest()
        request.equipmentIdList = mutableListOf(data.equipmentId)
        if (data.fileId > 0) {
            request.backUpFileId = data.fileId.toString()
        }
        updateDeviceStatus(data.equipmentId, 99)
        homeViewModel.boot(request)
    }

    /**
     * 进入设备。内部会检查设备状态，未必进入 Player。
     * 调用处不需要判断设备状态，传设备给进入即可。
     */
    fun enterDevice(data: CloudVM, syncModeDataList: ArrayList<CloudVM>?) {
        if (!isAdded) return

        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_ENTER())

        // A device with a status above 107 whose status config allows entry takes this branch and
        // returns either way; only elf pods are entered from it.
        if (data.cvmStatus > 107 && data.getStatusConfig()?.canGetIn() == true) {
            if (data.isElfPod) {
                enterElfVm(data, syncModeDataList)
            }
            return
        }
        // A device without a pad code or a renderable stream is not entered.
        if (TextUtils.isEmpty(data.padCode) || !data.canRenderStream()) {
            return
        }
        // 有效期判断
        if (data.isSignExpired() && data.isPeriodExpired()) {
            Log.w(TAG, "the(${data.equipmentId}) device has expired")
            return
        }
        // Devices that are not elf pods are not entered by this method.
        if (data.isElfPod) {
            enterElfVm(data, syncModeDataList)
        }
    }

    /**
     * 进入精灵设备。
     */
    fun enterElfVm(vm: CloudVM, list: ArrayList<CloudVM>?) {
        // Blocks a second entry while a lookup is running; the finally block clears the flag even
        // on error or cancellation.
        if (enterInProgress) return
        enterInProgress = true

        lifecycleScope.launch {
            try {
                // The image-version lookup may take at most 3 seconds. On timeout,
                // withTimeoutOrNull yields null and a synthetic IMAGE_VERSION result carrying
                // "Timeout" goes to the launcher instead.
                val playerInitConfigDeferred = withTimeoutOrNull(3000L) {
                    loadPlayerInfo(vm)
                }
                if (playerInitConfigDeferred == null) {
                    PlayerLauncher.enter(
                        PlayerCheckResult(
                            PlayerCheckType.IMAGE_VERSION,
                            bizId = getString(R.string.D5),
                            errMsg = "Timeout",
                        ),
                        onPlayerStart(vm, this@HomeFragment, list),
                        onPlayerEnd(this@HomeFragment, vm, list)
                    )
                } else {
                    PlayerLauncher.enter(
                        playerInitConfigDeferred.checkResult(),
                        onPlayerStart(vm, this@HomeFragment, list),
                        onPlayerEnd(this@HomeFragment, vm, list)
                    )
                }
            } finally {
                enterInProgress = false
            }
        }
    }

    /**
     * Looks up the device's image versions before the player opens. A failed lookup becomes the
     * IMAGE_VERSION check result; the player still opens unless it tells of an expired session.
     */
    private suspend fun loadPlayerInfo(vm: CloudVM): PlayerInitConfig {
        val response = runCatching {
            ServiceManager.service.getImageVersionList(vm.padCode, null)
        }
        // Cancellation is rethrown, so the timeout and lifecycle cancellation still stop the
        // coroutine instead of being reported as a failed check.
        val failure = response.fold(
            onSuccess = { res ->
                if (res.isOk()) null else PlayerCheckResult(
                    PlayerCheckType.IMAGE_VERSION, bizId = vm.padCode, code = res.code, errMsg = res.msg.orEmpty()
                )
            },
            onFailure = { error ->
                if (error is CancellationException) throw error
                PlayerCheckResult(
                    PlayerCheckType.IMAGE_VERSION,
                    bizId = vm.padCode,
                    httpStatus = (error as? HttpException)?.code(),
                    errMsg = error.message.orEmpty(),
                )
            },
        )
        // A null failure means the lookup succeeded.
        return PlayerInitConfig(failure)
    }

    private fun onPlayerStart(vm: CloudVM, fragment: HomeFragment, list: ArrayList<CloudVM>?): () -> Unit = {
        // No list means single play: the player's ball then works on the phones saved in ElfVmCache.
        openElfPlayer(fragment, vm, list)
    }

    /**
     * The end callback reports the check result as an entry error for this device.
     */
    private fun onPlayerEnd(fragment: HomeFragment, vm: CloudVM, list: ArrayList<CloudVM>?): (PlayerCheckResult) -> Unit = { result ->
        showElfEntryError(fragment, vm, result)
    }

    /**
     * Re-enters the device only when it is the selected one, matched by equipmentId; with no
     * selection nothing happens.
     */
    fun refreshIfCurrent(device: CloudVM) {
        if (!isAdded)return
        val value  = homeViewModel.selectedCloudVm.value
        if (value==null)return
        if (value.equipmentId ==device.equipmentId) {
            enterDevice(device, null)
        }
    }

    /**
     * Fetches the new-user discount config in a view-scoped coroutine; a thrown call becomes null
     * and hides the banner. Only users with userType 1 see the amount, which is configValue parsed
     * as an Int (0 when it is not a number); the acceleration tip is hidden to make room.
     */
    fun fetchAndShowNewUserDiscountInfo() {
        viewLifecycleOwner.lifecycleScope.launch {

            val bean = runCatching { fetchNewUserDiscountConfig(ServiceManager.service) }.getOrNull()
            if (bean != null && bean.isOk()) {
                if (isAdded) {
                    val discountValue = bean.data?.configValue
                    if( !discountValue.isNullOrBlank())
                    {
                        val userInfo = UserManager.getUserInfo()
                        if (userInfo?.userType?.toLong() == 1L) {
                            mBinding.infoLayout.visibility = View.GONE
                            mBinding.statusLayout.visibility = View.VISIBLE
                            mBinding.sizeText.text =
                                getString(R.string.qk, PriceFormatter.formatAmount(discountValue.toIntOrNull() ?: 0))
                            mBinding.btnGetDiscount.setOnClickListener {
                                if (isAdded) CvmActivity.start(requireActivity())
                            }
                            // Tapping the avatar closes the discount banner for this view.
                            mBinding.avatarImage.setOnClickListener {
                                mBinding.statusLayout.visibility = View.GONE
                            }
                        } else {
                            mBinding.statusLayout.visibility = View.GONE
                        }
                    }
                    else{
                        mBinding.statusLayout.visibility = View.GONE
                    }
                }
            }else{
                if (isAdded) {
                    mBinding.statusLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Refetches with the search text, but only when neither the batch bar nor the select footer is
     * shown and the mode is not penetrate, so a list being worked on is not replaced.
     */
    fun search() {
        if (!isAdded) return
        if (mBinding.actionBar.visibility == View.VISIBLE) return
        if (mBinding.footerLayout.visibility == View.VISIBLE) return
        if (homeViewModel.cvmAdapterLiveData.value== HomeCVMAdapter.ViewSlotType.PENETRATE) return
        homeViewModel.fetchCVMGroupData(true, false, mBinding.searchInput.text.toString())
    }

    fun goRenew() {
        // Opens renewal with no device fields and only isShowRenew set.
        val req = RenewParameters(null, null, null, null, null, isShowRenew = true)
        RenewDeviceNewActivity.start(requireActivity(),req)
        Reporter.fireV2(REvent.renewal_home_guide("renewal_click_home_page"))
    }

    fun createCloudVm() {
        // Leaves batch mode first, then passes the current group's id, or null when there is no
        // group, to the purchase screen.
        setBatchMode(false)
        CvmActivity.start(requireContext(), groupId = homeViewModel.currentGroup.value?.groupId?.toLong())
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_CREATE())
    }

    /**
     * Updates the in-memory cache and MMKV together, storing the ids comma-joined: [5, 3, 7] is
     * stored as "5,3,7", which mergeGroupOrder parses back.
     */
    fun saveGroupOrder(groupId: Int, order: List<Int>) {
        val list = order.toList()
        groupOrders[groupId] = list
        MMKV.defaultMMKV().encode(
            getCustomSortKey(groupId),
            list.joinToString(",")
        )
    }

    /**
     * Handles the actions subscribed in registerEvents. Most branches return early when the
     * fragment is detached, because they touch views or view-model state.
     */
    override fun onEventMessage(eventMessage: EventMessage) {
        when (eventMessage.action) {
            "BUY_CLOUD_VM_SUCCESS" -> {
                if (!isAdded) return
                homeViewModel.fetchCVMGroupData(true, false, mBinding.searchInput.text.toString())
                // Scrolls to the last item the adapter holds at this moment.
                mBinding.recyclerView.scrollToPosition(mHomeCVMAdapter.data.size - 1)
            }

            "delete_cvm_action" -> {
                if (!isAdded) return
                val cloudVM = eventMessage.getParcelable<CloudVM>("cvm_data_extra")
                if (cloudVM != null) {
                    homeViewModel.deletePad(DeletePadRequest(cloudVM.equipmentId), cloudVM)
                }
            }

            "reset_cvm_action" -> {
                if (!isAdded) return
                val cloudVM = eventMessage.getParcelable<CloudVM>("cvm_data_extra")
                // CloudVmGuard.checkStart gates each device operation here; a false result skips
                // the action.
                if (cloudVM != null && CloudVmGuard.checkStart(cloudVM, true)) {
                    homeViewModel.resetCVMs(list = arrayListOf(cloudVM))
                }
            }

            "reboot_cvm_action" -> {
                if (!isAdded) return
                val cloudVM = eventMessage.getParcelable<CloudVM>("cvm_data_extra")
                // The change-IP flag defaults to false when the extra is missing.
                val isChangeIp = eventMessage.getBoolean(KEY_REBOOT_CHANGE_IP, false)
                if (cloudVM != null && CloudVmGuard.checkStart(cloudVM, true)) {
                    homeViewModel.rebootCVMs(list = arrayListOf(cloudVM), changeIp = isChangeIp)
                }
            }

            "shutdown_cvm_action" -> {
                if (!isAdded) return
                val cloudVM = eventMessage.getParcelable<CloudVM>("cvm_data_extra")

                if (cloudVM != null && CloudVmGuard.checkStart(cloudVM, true)) {
                    homeViewModel.shutdownCVM(request = BaseCVMOperRequest(mutableListOf(cloudVM.equipmentId)))
                }
            }

            "sync_reboot_cvm_action" -> {
                if (!isAdded) return
                // Each device is checked on its own and gets its own reboot request.
                val cloudVMs = eventMessage.bundle.getParcelableArrayList<CloudVM>("cvm_data_extra")
                if (cloudVMs != null) {
                    cloudVMs.forEach { cloudVM ->
                        if (CloudVmGuard.checkStart(cloudVM, true)) {
                            homeViewModel.rebootCVMs(list = arrayListOf(cloudVM))
                        }
                    }
                }
            }

            "createCvmSuccess" -> {
                if (!isAdded) return
                homeViewModel.fetchCVMGroupData(true, false, mBinding.searchInput.text.toString())
            }

            "shutdown_backup_cvm_action" ->{
                if (!isAdded) return
                val cloudVM = eventMessage.getParcelable<CloudVM>("cvm_data_extra")
                if (cloudVM != null && CloudVmGuard.checkStart(cloudVM, true)) {
                    val equipmentIds = arrayListOf(cloudVM.equipmentId)
                    homeViewModel.batchBackup(BaseCVMOperRequest(equipmentIds))
                }
            }

            "shutdown_backup_cvm_fail"->{
                if (!isAdded) return
                //pad code 列表
                val stringArray =
                    eventMessage.getStringArray("pad_code_list_extra")
                // Defaults to -1 when the extra is missing, which selects the general message.
                val padCodeSpace = eventMessage.getLong("pad_code_space_extra", -1)
                //padCodeSpace 为 -1 时显示通用提示，否则显示按 GB 向上取整的空间大小
                val message = if (padCodeSpace == -1L) {
                    resources.getString(R.string.backup_fail_message)
                } else {
                    // Floating-point division, rounded up to whole GiB: 1610612736 bytes is 1.5
                    // GiB and shows 2, while exactly 1073741824 bytes shows 1.
                    val gigabytes = ceil(padCodeSpace / (1.0 * 1024 * 1024 * 1024))
                    resources.getString(R.string.backup_fail_space_message, gigabytes.toInt().toString())
                }

                // The positive button opens storage purchase; the negative one runs the power-off
                // for the pad codes, using an empty array when none were sent.
                MessageAlertDialog(requireContext()).setMessage(message).setTitleRes(R.string.backup_fail_title)
                    .setPositiveButton(R.string.backup_fail_positive) { dialog, view ->
                        onBuyStorageConfirm(dialog, view)

                    }.setNegativeButton(getString(R.string.backup_fail_negative)) { dialog, view ->
                        onPadCodesConfirm(stringArray ?: emptyArray(), dialog, view)
                    }.show()
            }

            "BACKUP_EXPANSION_SUCCESS"->{
                if (!isAdded) return
                //扩容备份成功后
                if (homeViewModel.selectedCloudVm.value == null) {
                    //若没有选择云机不做处理
                    return
                }
                // Backs up only the selected device after the storage expansion.
                homeViewModel.batchBackup(
                    BaseCVMOperRequest(
                        arrayListOf(
                            homeViewModel.selectedCloudVm.value!!.equipmentId
                        )
                    )
                )
            }

            "REFRESH_NEW_USER_UI"->{
                // Locales equal to "zh" or containing "zh_CN", "zh_TW" or "HK" get the Chinese
                // float image; every other locale gets the default image.
                val response = VmosHelper.newUserPopup
                if (response != null && response.showFloatBall == true) {
                    if (getActivity() != null) {
                        Glide.with(requireActivity()).load(
                            if (requireActivity().resources.configuration.locale.toString()
                                    .equals("zh") || requireActivity().resources.configuration.locale.toString()
                                    .contains("zh_CN") || requireActivity().resources.configuration.locale.toString()
                                    .contains("zh_TW") || requireActivity().resources.configuration.locale.toString()
                                    .contains("HK")
                            ) VmosHelper.newUserPopup?.floatBallUrlZh else VmosHelper.newUserPopup?.floatBallUrl
                        ).into(mBinding.bannerImage)
                        // 上报新用户礼包上报
                        Reporter.fireV2(REvent.new_user_gift("showBall"))
                        mBinding.flNewUserGuild.isVisible = true
                        mBinding.bannerImage.setOnClickListener { onNewUserGiftClick(this, it) }
                    }
                } else {
                    mBinding.flNewUserGuild.isVisible = false
                }
                //刷新
                mHomeCVMAdapter.notifyDataSetChanged()
                //重新拉取云机列表
                if (isAdded) {
                    homeViewModel.fetchCVMGroupData(
                        true,
                        false,
                        mBinding.searchInput.text.toString()
                    )
                }
            }

            "BATCH_START_APP" -> {
                if (!isAdded) return
                // The four batch app actions each only show an informational confirm with their
                // own tip text.
                DialogPacks.showConfirm(
                    requireContext(), "", resources.getString(R.string.batch_start_app_tip),
                    resources.getString(R.string.batch_dialog_button), null
                )
            }

            "BATCH_ONE_CLICK_PROCESS" -> {
                if (!isAdded) return
                DialogPacks.showConfirm(
                    requireContext(), "", resources.getString(R.string.batch_one_click_process_tip),
                    resources.getString(R.string.batch_dialog_button), null
                )
            }

            "BATCH_STOP_APP" -> {
                if (!isAdded) return
                DialogPacks.showConfirm(
                    requireContext(), "", resources.getString(R.string.batch_stop_app_tip),
                    resources.getString(R.string.batch_dialog_button), null
                )
            }

            "BATCH_UNINSTALL_APP" -> {
                if (!isAdded) return
                DialogPacks.showConfirm(
                    requireContext(), "", resources.getString(R.string.batch_uninstall_app_tip),
                    resources.getString(R.string.batch_dialog_button), null
                )
            }

            "BYTEDANCE_REBOOT_CVM_ACTION" -> {
                if (!isAdded) return
                // This action carries the device under its own key and does not pass through the
                // CloudVmGuard check.
                val cloudVM =
                    eventMessage.getParcelable<CloudVM>("BYTEDANCE_REBOOT_POD_ID_KEY")
                val isChangeIp = eventMessage.getBoolean(KEY_REBOOT_CHANGE_IP, false)
                if (cloudVM != null) {
                    homeViewModel.rebootCVMs(list = arrayListOf(cloudVM), changeIp = isChangeIp)
                }
            }

            "reboot_cvm_by_restore_action" -> {
                if (!isAdded) return
                val cloudVM = eventMessage.getParcelable<CloudVM>("cvm_data_extra")

                if (cloudVM != null && CloudVmGuard.checkStart(cloudVM, true)) {
                    //还原后进行云机的重启
                    homeViewModel.cleanDevice(
                        BaseSingleCVMOperRequest(
                            arrayListOf(
                                cloudVM.equipmentId
                            )
                        )
                    ) {
                        homeViewModel.refreshCloudVm(cloudVM)
                    }
                }
            }
        }
    }

    // ==================== 云机操作状态 ====================

    // ==================== 数据缓存 ====================

    // ==================== 延迟初始化 ====================

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        if (!isAdded) return
        viewHolder?.itemView?.scaleX = 1f
        viewHolder?.itemView?.scaleY = 1f
        // 拖动结束时，保存当前组的顺序
        val newOrder = adapterItems.filterIsInstance<CloudVM>().map { it.equipmentId }
        if (newOrder != currentOrder) {
            setSortType(SortPopup.SortType.CUSTOM)
            homeViewModel.currentGroup.value?.let { group ->
                applyDraggedOrder(group.groupId, newOrder)
            }
            homeViewModel.sortPads(newOrder.map { it.toString() })
        }
        currentOrder = emptyList()
        needsRefresh = false
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
    }

    /**
     * Handles taps on list items. The new-user gift tile opens the gift dialog only when its gift
     * icon exists but is hidden; any other non-device item, such as the ADD tile, starts a
     * purchase. For devices, the device is selected first and the action then depends on the
     * clicked view.
     */
    override fun onItemClick(data: Any, vh: RecyclerView.ViewHolder,
        pos: Int, v: View) {
        if (!isAdded) return
        if (data !is CloudVM) {
            if (data is HomeCVMAdapter.NewUserGiftItem) {
                val giftView = v.findViewById<View>(R.id.iv_new_user_gift)
                if (giftView != null && !giftView.isVisible) {
                    Log.d(TAG, "onItemClick mBinding isVisible: " + giftView.isVisible)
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
        homeViewModel.selectedCloudVm.value = data
        when (v.id) {
            R.id.iv_renew_tip, R.id.tv_renew_tip -> {
                homeViewModel.selectedCloudVm.value = data
                showRenewDialog(data)
            }
            R.id.btn_cvm_operations -> {
                showCVMOperations(data)
            }
            R.id.cl_cvm_item, R.id.iv_cvm_screen -> {// 进入操作
                // In batch mode a tap on a vertical holder toggles the selection and refreshes the
                // counter: with 2 of 5 selected, tapping an unselected device shows 3 of 5.
                if (mHomeCVMAdapter.isBatchMode && vh is HomeCVMAdapter.VerticalVH) {
                    // 批量模式下切换选中状态
                    data.isSelected = !data.isSelected
                    updateCloudVM(data)
                    val selectedCount = adapterItems.count { (it is CloudVM) && it.isSelected }
                    val totalCount = adapterItems.count { (it is CloudVM) }
                    mBinding.bindCount(selectedCount, totalCount)
                } else {
                    enterDevice(data, null)
                }
            }

            R.id.btn_boot -> { // 开机
                // A device with a scheduled startup time, while the appointment switch is on, asks
                // for confirmation first and shows the time as yyyy-MM-dd HH:mm:ss. Confirming
                // goes to the view model's handler instead of booting here.
                if (data.startupTime != null) {
                    val commonConfigInfo = VmosHelper.getCommonConfig()
                    if (commonConfigInfo != null && commonConfigInfo.appointmentStartupSwitch == true) {
                        MessageAlertDialog(requireContext()).setMessageText(
                            getString(
                                R.string.appointment_startup_message,
                                TimeUtils.date2String(Date(data.startupTime!!), "yyyy-MM-dd HH:mm:ss")
                            )
                        ).setTitleText(getString(R.string.appointment_startup_title))
                            .setNegativeButton(R.string.cancel) { dialog, view ->
                                dismissDialog(dialog, view)
                            }.setPositiveButton(getString(R.string.confirm)) { dialog, view ->
                                onCVMActionConfirm(data, dialog, view)
                            }.showDialog()
                        return
                    }
                }
                // The image-version lookup runs before booting, but every outcome boots the
                // device: a new version, no new version, or a failed call.
                lifecycleScope.launch {
                    val res = runCatching {
                        ServiceManager.service.getImageVersionList(data.padCode, null)
                    }.getOrNull()
                    if (res != null && res.isOk()) {
                        val imageData: ImageVersionListResp? = res.data
                        if (imageData?.hasNewVersion == true) {
                            bootDevice(data)
                        } else {
                            bootDevice(data)
                        }
                    } else {
                        bootDevice(data)
                    }
                }
            }

            R.id.btn_power -> {
                // Status 104 reboots kyy pods through kyyReboot and stops the others, status 105
                // starts the device, and any other status does nothing.
                if (data.cvmStatus == 104) {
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
                // Pods that isByteDancePod does not flag get a confirm dialog before they are
                // refetched by pad code. Flagged pods update their status by pad code directly. A
                // missing pad code does nothing in both cases.
                if (!data.isByteDancePod) {
                    val padCodes = ArrayList<String>()
                    if (data.padCode.isNullOrEmpty()) return
                    padCodes.add(data.padCode!!)
                    showConfirmDialog { refreshPadCodes(padCodes) }
                } else {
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
                val subCode = data.getSubCode()
                val signExpirationTimeTamp = data.signExpirationTimeTamp
                // Same parameter order as the one handleRenewEvent builds.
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
                Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(homeViewModel.selectedCloudVm.value?.padCode, "renew"))
            }
        }
    }

    /**
     * Merges the dragged order into the group's full saved order. Saved slots that hold dragged
     * ids are refilled in dragged order, so devices that are not shown keep their places. For
     * example, saved [1, 2, 3, 4] and dragged [3, 1] gives [3, 2, 1, 4]. Any dragged id still
     * missing is appended.
     */
    private fun applyDraggedOrder(groupId: Int, draggedOrder: List<Int>) {
        val newOrder = mergeGroupOrder(groupId, draggedOrder)

        // 用拖动后的顺序依次替换合并结果中属于拖动列表的项
        val pinnedIds = draggedOrder.toSet()
        val draggedIterator = draggedOrder.iterator()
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

    /**
     * Renders a group for the grid modes. The header texts are always set (and are all that
     * penetrate mode gets). Then the pads, only those with status 1 when only_show_boot_pod is on,
     * are sorted and followed by the ADD tile.
     */
    fun bindGroupHeader(group: CVMGroup?) {
        if (pendingRefresh) return
        if (!isAdded) return
        mBinding.timeText.text = group?.let { getString(R.string.groupInfoFormat, it.groupName ?: "", it.userPads.size) }
        mBinding.hintText.text = group?.groupName
        if (homeViewModel.cvmAdapterLiveData.value == ViewSlotType.PENETRATE) return

        var devices: List<Any> = group?.currUserPads?.toMutableList() ?: ArrayList()
        if (MMKV.defaultMMKV().getBoolean("only_show_boot_pod", false)) {
            devices = devices.filter { it is CloudVM && it.status == 1 }.toMutableList()
        }
        val sortedList = sortDevices(devices, group?.groupId).toMutableList()
        sortedList.add(ViewSlotType.ADD)
        // The !! relies on the mode LiveData already holding a value.
        mHomeCVMAdapter.setCurrentSlot(homeViewModel.cvmAdapterLiveData.value!!)
        mHomeCVMAdapter.updateList(sortedList)
        // A list that holds only the ADD tile means the group is empty. emptyNotified, shared with
        // penetrate mode, limits the discount fetch to once.
        if (!emptyNotified && sortedList.size == 1 && sortedList[0] is ViewSlotType) {
            emptyNotified = true
            fetchAndShowNewUserDiscountInfo()
        }
    }

    /**
     * The adapter's own data list rather than a copy; edits through it, as in RemoveDevice, must
     * notify the adapter themselves.
     */
    val adapterItems: MutableList<Any> get() = mHomeCVMAdapter.data

    /**
     * Applies the mode's layout binding and drops the old snap helper. Dragging is enabled only
     * outside SINGLE and PENETRATE, and those two modes get a new pager snap helper.
     */
    fun updateViewModeLayout() {
        if (!isAdded) return
        layoutStrategies.strategyFor(homeViewModel.cvmAdapterLiveData.value!!)?.bind(mBinding)
        if (snapHelper != null) {
            snapHelper?.detachFromRecyclerView(mBinding.recyclerView)
            snapHelper = null
        }
        if (homeViewModel.cvmAdapterLiveData.value != ViewSlotType.SINGLE && homeViewModel.cvmAdapterLiveData.value != ViewSlotType.PENETRATE) {
            // Single mode and penetration mode disable dragging
            mHomeCVMAdapter.draggableModule.isDragEnabled = true
            mHomeCVMAdapter.draggableModule.setOnItemDragListener(this)
        } else {
            mHomeCVMAdapter.draggableModule.isDragEnabled = false
        }
        when (homeViewModel.cvmAdapterLiveData.value) {
            ViewSlotType.SINGLE -> {
                snapHelper = ViewPagerSnapHelper().also { it.attachToRecyclerView(mBinding.recyclerView) }
            }

            ViewSlotType.PENETRATE -> {
                // Penetrate mode collapses the app bar so the carousel gets the space.
                mBinding.appBarLayout.setExpanded(false, true)
                snapHelper = ViewPagerSnapHelper().also { it.attachToRecyclerView(mBinding.recyclerView) }
            }

            else -> {
                snapHelper?.attachToRecyclerView(null)
            }
        }
    }

    /**
     * Subscribes to the action names that onEventMessage handles. The returned subscription must
     * be kept so that onDestroyView can cancel it.
     */
    fun registerEvents(): EventSubscription {
        val registration = MessageBus.getInstance()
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
        // Filled from MMKV the first time each group is used; entries that do not parse as an Int
        // are dropped, as are duplicates. For example, "5,3,x,5" gives [5, 3].
        val saved = groupOrders.getOrPut(groupId) {
            val stored = MMKV.defaultMMKV().decodeString(getCustomSortKey(groupId))
            (stored ?: "").split(',').mapNotNull { it.toIntOrNull() }.distinct()
        }
        val seen = saved.toMutableSet()
        // seen keeps repeats out: a saved [5, 3] with the current [3, 7, 7, 9] gives [5, 3, 7, 9],
        // which is then saved.
        val merged = saved + currentOrder.filter { seen.add(it) }
        if (merged != saved) {
            saveGroupOrder(groupId, merged)
        }
        return merged
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutHomeFragmentBinding {
        return LayoutHomeFragmentBinding.inflate(inflater, container, false)
    }

    fun showGroupInfo(group: CVMGroup?) {
        // Ignored unless the group is the current one by identity; a null group returns before
        // restore is called.
        if (homeViewModel.currentGroup.value !== group) return
        batchSelectionHelper.restore(mBinding, group ?: return) { onSwipeRefresh(this, it) }
    }

    /**
     * Collapses the app bar in penetrate mode. A failed or empty banner response hides the banner
     * and pads the layout by the status bar height instead.
     */
    fun initBanner() {
        if (homeViewModel.cvmAdapterLiveData.value == HomeCVMAdapter.ViewSlotType.PENETRATE) {
            mBinding.appBarLayout.setExpanded(false, true)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val bannerResponses = runCatching {
                ServiceManager.service.getUserActiveBanner()
            }.getOrNull() as BaseResponseV2<List<GetActivityBannerResp?>>?
            if (bannerResponses != null && bannerResponses.isOk() && bannerResponses.data != null && bannerResponses.data!!.isNotEmpty()) {
                // Null entries and entries without an image URL are dropped before the adapter
                // gets them.
                val validBanners = bannerResponses.data!!.filterNotNull().filter { !it.bannerUrl.isNullOrBlank() }
                val adapter = ImageAdapter(validBanners, resources.getDimensionPixelSize(R.dimen.banner_corner_radius))
                mBinding.banner.addBannerLifecycleObserver(viewLifecycleOwner).setAdapter(adapter)
                    .setIndicator(mBinding.createBannerIndicator())
                adapter.setOnBannerListener(OnBannerListener { data: GetActivityBannerResp, position: Int ->
                    handleBannerClick(
                        this@HomeFragment,
                        data,
                        position
                    )
                })
            } else {
                mBinding.banner.visibility = View.GONE
                mBinding.coordinatorLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
            }
        }
    }

    fun showConfirmDialog(confirmAction: Runnable) {
        if (isAdded) {
            // The confirm button dismisses the dialog first and then runs the action.
            MessageAlertDialog(requireContext()).setTitleRes(R.string.confirm_dialog_title).setMessage(R.string.confirm_dialog_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { dialog, view -> onConfirmDialog(dialog, view, confirmAction) }.show()
        }
    }

    /**
     * Enlarges the held item by 7% and records the id order at drag start, which onItemDragEnd
     * compares against.
     */
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        if (isAdded) {
            viewHolder?.itemView?.scaleX = 1.07f
            viewHolder?.itemView?.scaleY = 1.07f
            needsRefresh = true
            currentOrder = adapterItems.filterIsInstance<CloudVM>().map { it.equipmentId }
        }
    }

    /**
     * supplierType "6" and devices with a sign expiry time both open the same monthly sheet and
     * differ only in the reported event; any other device gets nothing.
     */
    fun showRenewDialog(mCurShowCVM: CloudVM) {
        if (isAdded) {
            if (mCurShowCVM.supplierType == "6") {
                val reportMonth = REvent.phone_action_click("phoneSettings_timing", "menu")
                Reporter.fireV2(reportMonth)
                MonthlyBottomDialog.newInstance(mCurShowCVM.equipmentId)
                    .show(childFragmentManager, "MonthlyBottomDialog")
                return
            }
            if (!mCurShowCVM.signExpirationTime.isNullOrEmpty()) {
                val reportRenew = REvent.phone_action_click("phoneSettings", "menu")
                Reporter.fireV2(reportRenew)
                MonthlyBottomDialog.newInstance(mCurShowCVM.equipmentId)
                    .show(childFragmentManager, "MonthlyBottomDialog")
                return
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Views are wired right after the base class inflates the binding.
        return super.onCreateView(inflater, container, savedInstanceState).also { setupViews() }
    }

    override fun onDestroy() {
        if (isAdded) {
            // The float is removed only while the fragment is still added.
            treasureFloatController.removeFloat()
        }
        super.onDestroy()
    }

    /**
     * Hides and releases the carousel, drops the strip adapter and cancels the bus subscription
     * before the view goes, so no callback is left holding the old binding.
     */
    override fun onDestroyView() {
        strategy?.hide()
        strategy = null
        penetrateNumberAdapter = null
        eventSubscription?.unsubscribe()
        eventSubscription = null
        super.onDestroyView()
    }

    override fun onFragmentBackPressed() {
        super.onFragmentBackPressed()
        // A back press while backHandled is set leaves batch mode.
        setBatchMode(false)
    }

    /**
     * The carousel is hidden before super.onPause. Then the view model's batch flag is reset and
     * the keyboard is hidden.
     */
    override fun onPause() {
        strategy?.hide()
        super.onPause()
        if (!isAdded) {
            return
        }
        homeViewModel.batchModeLiveData.value = false
        activity?.let { KeyboardUtils.hideSoftInput(it) }
    }

    override fun onResume() {
        super.onResume()
        if (!isAdded) return

        observeTreasureFloat()
        homeViewModel.mForeground.value = true
        if (homeViewModel.cvmAdapterLiveData.value == HomeCVMAdapter.ViewSlotType.PENETRATE) {
            strategy?.show(homeViewModel.selectedCloudVm.value)
        }
        val recyclerView = mBinding.recyclerView
        // True when the list cannot scroll up any further, that is, when it is at the top.
        val isScrollingUp = !recyclerView.canScrollVertically(-1)

        // At the top, outside batch or select mode and outside penetrate mode, the app bar
        // expands; otherwise it stays collapsed.
        if (!backHandled && homeViewModel.cvmAdapterLiveData.value != HomeCVMAdapter.ViewSlotType.PENETRATE) {
            if (isScrollingUp) {
                mBinding.appBarLayout.setExpanded(true, false)
            }
        } else {
            mBinding.appBarLayout.setExpanded(false, false)
        }
        // The order fetch runs on IO only while the tip flag is set; its result arrives through
        // preOrderLiveData.
        lifecycleScope.launch(Dispatchers.IO) {
            if (KVPool.isShowAccelerationPackTip) {
                homeViewModel.getProOrderByUser()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val currentGroup = homeViewModel.currentGroup.value
        // While the batch action bar is shown the live selection is saved, else the pending snapshot
        val selectionState =
            if (view != null && mBinding.actionBar.visibility == View.VISIBLE && currentGroup != null) {
                mBinding.saveBatchSelection(currentGroup, isSelectAll, batchQueryDraft)
            } else {
                batchSelectionHelper.pendingBundle
            }
        selectionState?.let {
            outState.putBundle("home.batchSelection", it)
        }
    }

    /**
     * Order matters here: the bus subscription comes first, then the restorer starts with the
     * saved bundle, then the observers. The restorer's callback re-emits the current group once
     * the selection is ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventSubscription = registerEvents()
        batchSelectionHelper.begin(
            savedInstanceState?.getBundle("home.batchSelection"),
            viewLifecycleOwner,
            batchQueryDraft,
        ) {
            if (isAdded) {
                refreshCurrentGroup()
            }
        }
        if (!isAdded) return
        homeViewModel.eventLiveData.observe(viewLifecycleOwner) {
            handleUiEvent(this, it)
        }
        // Holds the last rendered group so onCvmGroupLoaded receives both the old and new values.
        // It is null on the first emission; onCvmGroupLoaded moves it on to the group it renders.
        val renderedGroup = Ref.ObjectRef<CVMGroup?>()
        homeViewModel.currentGroup.observe(viewLifecycleOwner) {
            onCvmGroupLoaded(this, renderedGroup, it)
        }
        homeViewModel.cvmAdapterLiveData.observe(viewLifecycleOwner) { mode ->
            onModeChanged(this, mode)
        }
        homeViewModel.selectedCloudVm.observe(viewLifecycleOwner) { vm ->
            onCurrentVmChanged(this, vm)
        }
        mBinding.ivClose.setOnClickListener {
            onAccelerationTipClosed(this, it)
        }
        homeViewModel.preOrderLiveData.observe(viewLifecycleOwner) { data ->
            updateAccelerationTip(this, data)
        }
        homeViewModel.message.observe(viewLifecycleOwner) { result ->
            showResultToast(this, result)
        }
        // The trial prompt: renew the trial phone, or buy one once the new user's trial has ended.
        homeViewModel.trialStateLiveData.observe(viewLifecycleOwner) { state ->
            if (state !is HomeViewModel.HomeState.TrialCountdown) return@observe
            FreeTrialDialog.show(requireContext(), state.cloudVM, state.type, state.remainTime, {
                state.cloudVM?.let { showRenewDialog(it) } ?: createCloudVm()
            })
        }
        homeViewModel.viewState.observe(viewLifecycleOwner) { state ->
            // The list request ended: stop the pull-to-refresh indicator and the loading dialog.
            if (state is HomeViewModel.ViewState.Idle) {
                mBinding.refreshLayout.finishRefresh()
                dismissLoading()
            }
        }
    }

    /**
     * Marks the group saved under GROUP_ID as selected. Picking a group flags the adapter, makes
     * the group current and saves its id. Confirm opens group management, and guests get no add
     * action.
     */
    fun showGroupPopup() {
        if (isAdded) {
            val groupId = MMKV.defaultMMKV().decodeInt("GROUP_ID", 0)
            val groups = homeViewModel.groupList.value
            if (groups != null) {
                for (group in groups) {
                    group.isSelected = group.groupId == groupId
                }
            }
            val context = requireContext()
            val list = homeViewModel.groupList.value ?: ArrayList()
            val listener = object : GroupPopup.Callback {
                override fun onConfirm() {
                    onResumeSync(this@HomeFragment)
                }

                override fun onSelect(group: CVMGroup, position: Int) {
                    mHomeCVMAdapter.setGroupChanged(true)
                    homeViewModel.currentGroup.value = group
                    MMKV.defaultMMKV().encode("GROUP_ID", group.groupId)
                }

                override fun onCancel() {}
            }
            val addGroupAction = if (UserManager.isGuest()) null else ::openGroupManage
            val popup = GroupPopup(context, list, listener, addGroupAction)
            val titleView = mBinding.tvHomeGroupTitle
            val header = mBinding.clHeader
            anchoredPopupBuilder(titleView, header).asCustom(popup).show()
        }
    }

    /** A popup builder that drops its popup under [anchor], inside the [header] area. */
    private fun anchoredPopupBuilder(anchor: View, header: View, offsetDp: Int = 0): XPopup.Builder {
        // The popup is anchored to the view, shifted down by offsetDp (7 dp from showSortPopup),
        // capped at the header's width and shown without a shadow.
        return XPopup.Builder(requireContext())
            .atView(anchor)
            .offsetY(dpToPxInt(offsetDp))
            .maxWidth(header.width)
            .hasShadowBg(false)
    }

    /** Whether a saved batch selection is still being restored (see [BatchSelectionRestorer]). */
    fun pageState(): LiveData<LoadState> = batchSelectionHelper.state

    private fun refreshCurrentGroup() {
        // Setting the same group again re-runs the observers, which render it and apply a saved
        // batch selection.
        homeViewModel.currentGroup.value?.let { homeViewModel.currentGroup.value = it }
    }

    private fun showCVMOperations(data: CloudVM) {
        // Skipped once state is saved, since showing a dialog fragment after that throws.
        if (isAdded && !childFragmentManager.isStateSaved) {
            Reporter.fire(REvent.ON_CLICK_HOME_ITEM_OP(data.padCode, "operations"))
            MonthlyBottomDialog.newInstance(data.equipmentId)
                .show(childFragmentManager, "MonthlyBottomDialog")
        }
    }

    /**
     * Same selection marking and callbacks as showGroupPopup, but anchored to the search group
     * title, without an add action and with the popup's extra flag set to true.
     */
    fun showSearchGroupPopup() {
        if (isAdded) {
            val groupId = MMKV.defaultMMKV().decodeInt("GROUP_ID", 0)
            val groups = homeViewModel.groupList.value
            if (groups != null) {
                for (group in groups) {
                    group.isSelected = group.groupId == groupId
                }
            }
            val context = requireContext()
            val list = homeViewModel.groupList.value ?: ArrayList()
            val listener = object : GroupPopup.Callback {
                override fun onConfirm() {
                    onResumeSync(this@HomeFragment)
                }

                override fun onSelect(group: CVMGroup, position: Int) {
                    mHomeCVMAdapter.setGroupChanged(true)
                    homeViewModel.currentGroup.value = group
                    MMKV.defaultMMKV().encode("GROUP_ID", group.groupId)
                }

                override fun onCancel() {}
            }
            val popup = GroupPopup(context, list, listener, null, true)
            val builder = XPopup.Builder(requireContext())
                .atView(mBinding.tvSearchGroupTitle)
            builder.applyPopupStyle(requireContext())
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop).asCustom(popup)
                .show()
        }
    }

    /**
     * Choosing an order persists it through applySort and re-renders the current group with it.
     */
    fun showSortPopup() {
        if (isAdded) {
            val batchOperate = mBinding.clBatchOperate
            val header = mBinding.clHeader
            val builder = anchoredPopupBuilder(batchOperate, header, 7)
            val context = requireContext()
            val popup = SortPopup(context, sortType)
            popup.callback = object : SortPopup.OnSortSelectedListener {
                override fun onSortSelected(sortType: SortPopup.SortType) {
                    applySort(this@HomeFragment, sortType)
                    bindGroupHeader(homeViewModel.currentGroup.value)
                }
            }
            builder.asCustom(popup).show()
        }
    }

    fun showTimingDialog(mCurShowCVM: CloudVM) {
        if (!isAdded) return
        Reporter.fireV2(REvent.phone_action_click("TimingDeviceBottomDialog", "menu"))
        TimingDeviceBottomDialog.newInstance(listOf(mCurShowCVM))
            .show(childFragmentManager, "TimingDeviceBottomDialog")
    }

    override fun shouldHandleBackPressed(): Boolean = backHandled

    /**
     * The last monthly flag passed to applyPayModeFilter; the batch search watcher reuses it.
     */
    private var fromBgToFg = false

    fun openGroupManage() {
        if (!isAdded) return
        // New groups can be made once any group holds pads (null groups count as having none).
        val hasAssignedPads = homeViewModel.groupList.value?.any { it.currUserPads.isNotEmpty() } ?: false
        val params = GroupManageParams(isNewGroupFuncEnabled = hasAssignedPads)
        // If no intent can be built, nothing is launched. The phones chosen there are moved to a group.
        val intent = createGroupManageIntent(requireContext(), params) ?: return
        cvmSelectLauncher.launch(intent)
    }

    fun showViewingPopup() {
        if (!isAdded) return
        // The popup opens with the stored boot-only flag and the current mode, and its callback
        // applies the choice.
        val onlyShowBootPod = MMKV.defaultMMKV().getBoolean("only_show_boot_pod", false)
        anchoredPopupBuilder(
            mBinding.clBatchOperate,
            mBinding.clHeader
        ).asCustom(ViewingPopup(requireContext(), onlyShowBootPod, homeViewModel.cvmAdapterLiveData.value).apply {
            callback = ViewingPopupCallback()
        }).show()
        Reporter.fire(REvent.ON_CLICK_HOME_VIEWSLOT_POPUP())
    }

    /**
     * 付费方式筛选
     * @param isPayMonthly true为包月模式，false为按时模式
     */
    fun applyPayModeFilter(isPayMonthly: Boolean) {
        if (!isAdded) return
        fromBgToFg = isPayMonthly

        mBinding.titleText.setText(if (isPayMonthly) R.string.pay_monthly_title else R.string.pay_hourly_title)
        mBinding.headerText.setText(if (isPayMonthly) R.string.pay_monthly_title else R.string.pay_hourly_title)

        // 根据付费方式筛选
        val payModeFiltered = homeViewModel.getCurrentGroupPads()
            .filter { cloudVM ->
                val cvmIsMonthly = cloudVM.isMonthlyPay
                // The monthly tab drops sign-expired devices, the hourly tab keeps every
                // non-monthly device, and both drop kyy pods.
                if (isPayMonthly) {
                    // 包月模式：筛选包月的非过期、非云游云机
                    cvmIsMonthly && !cloudVM.isSignExpired() && !cloudVM.isKyyPod
                } else {
                    // 按时模式：筛选非包月的、非云游云机
                    !cvmIsMonthly && !cloudVM.isKyyPod
                }
            }

        // The batch search applies only while the batch bar is shown. It matches the name or the
        // sub code case-insensitively, so "ab" matches "Lab-1".
        val currQuery = if (mBinding.actionBar.isShown) {
            mBinding.batchQuery.text.toString().trim()
        } else {
            ""
        }
        // Apply additional search query if present
        val finalList = if (currQuery.isEmpty()) {
            payModeFiltered
        } else {
            payModeFiltered.filter { cloudVM ->
                (cloudVM.padName ?: "").contains(currQuery, ignoreCase = true)
                    || (cloudVM.getSubCode() ?: "").contains(currQuery, ignoreCase = true)
            }
        }
        mHomeCVMAdapter.updateList(finalList.toMutableList())

        // The discount fetch runs once per instance, when the pay tab is empty even before search
        // filtering.
        if (!autoRefreshPodList && payModeFiltered.isEmpty()) {
            autoRefreshPodList = true
            fetchAndShowNewUserDiscountInfo()
        }
        // The counter counts over the searched list, so the total is the number of visible
        // devices.
        val count = finalList.count { it.isSelected }
        // 更新计数
        mBinding.bindCount(count, finalList.size)
    }

    /**
     * Replaces the adapter item at the matched position with the new object; when no position is
     * found, the list is left alone.
     */
    fun updateCloudVM(newCloudVM: CloudVM) {
        if (isAdded) {
            // 更新Adapter中的数据
            mHomeCVMAdapter.findPosition(newCloudVM)?.let { position ->
                mHomeCVMAdapter.setData(position, newCloudVM)
            }

            // 更新穿透云机名称
            if (homeViewModel.cvmAdapterLiveData.value == ViewSlotType.PENETRATE) {
                mBinding.linkText.text = newCloudVM.padName
            }
        }
    }

    /**
     * Keeps applyPayModeFilter's discount fetch to a single call.
     */
    private var autoRefreshPodList = false
    private var stateFlag = false

    /**
     * Entering batch mode switches the adapter to batch, moves to a two-column grid, hides the
     * header, shows the batch bar, cancels the job and hides the tabs. Leaving it restores the
     * header, clears the search and the draft, and hides the keyboard. It then calls
     * setSelectMode(false), which resets the selection and re-emits the group.
     */
    fun setBatchMode(enable: Boolean) {
        if (!isAdded) return
        mBinding.setSearchEnabled(enable)
        backHandled = enable
        // 批量模式下停用该模块
        mHomeCVMAdapter.draggableModule.isDragEnabled = !enable

        if (enable) {
            // 进入批量操作模式
            mHomeCVMAdapter.setBatchModeAndRefresh(true)

            snapHelper?.detachFromRecyclerView(mBinding.recyclerView)
            snapHelper = null
            // A fixed two-column grid replaces the mode's layout manager. When the adapter was in
            // batch mode, setSelectMode(false) calls updateViewModeLayout to rebuild it.
            mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            // 显示提示文案
            mBinding.tvHomeGroupTitleBatch.visible()
            mBinding.appBarLayout.setExpanded(false, true)

            homeViewModel.job?.cancel()
            mBinding.clHeader.visibility = View.GONE
            mBinding.actionBar.visibility = View.VISIBLE
            mBinding.cardLayout.visibility = View.VISIBLE
            mBinding.refreshLayout.setEnableRefresh(false)

            val hasMonthly = homeViewModel.getCurrentGroupPads().any {
                it.isMonthlyPay && !it.isSignExpired() && !it.isKyyPod
            }
            // The header only works as a tab when both pay kinds exist; the list opens on the
            // monthly tab whenever any monthly device does.
            val hasHourly = homeViewModel.getCurrentGroupPads().any { !it.isMonthlyPay && !it.isKyyPod }
            // 如果两种付费模式都存在，启用Header作为tab
            mBinding.headerText.isEnabled = hasMonthly && hasHourly

            // 默认显示包月模式
            applyPayModeFilter(hasMonthly)

            MessageBus.getInstance().getEventBus().post(EventMessage().apply {
                action = "toggle_home_bottom_tab_visibility"
                putBoolean("toggle_home_bottom_show_tab_extra", !enable)
            })
        } else {
            mBinding.clHeader.visibility = View.VISIBLE
            mBinding.actionBar.visibility = View.GONE
            mBinding.batchPanel.visibility = View.GONE

            mBinding.batchQuery.text?.clear()
            batchQueryDraft.clear()
            KeyboardUtils.hideSoftInput(mBinding.batchQuery)

            mBinding.countText.visibility = View.GONE
            mBinding.cardLayout.visibility = View.GONE

            setSelectMode(false)
        }
    }

    /**
     * SafeClickListener delivers the clicks through onSafeClick, and each branch is chosen by the
     * id of the clicked binding view.
     */
    inner class ViewOnClickListener : SafeClickListener() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onSafeClick(view: View?) {
            if (view == null) return
            if (!isAdded) return
            when (view.id) {
                mBinding.penetrateRefreshButton.id -> setPenetrateMode(true, homeViewModel.currentGroup.value)
                mBinding.hintText.id -> refreshDevices(this@HomeFragment)
                mBinding.timeText.id -> showGroupPopup()
                mBinding.settingsButton.id -> loadHomeData(this@HomeFragment)
                mBinding.closeButton.id -> {
                    setBatchMode(true)

                    Reporter.fire(REvent.ON_CLICK_HOME_BATCH())
                }

                mBinding.retryButton.id -> setBatchMode(false)
                mBinding.durationText.id -> setSelectMode(false)
                mBinding.statusText.id -> {
                    val hasSelected = adapterItems.any { it is CloudVM && it.isSelected }
                    if (hasSelected) {
                        // A snapshot of the selected devices, so the batch sheet and a later group
                        // play work on the same set.
                        syncModeDataList = ArrayList(adapterItems.filterIsInstance<CloudVM>().filter { it.isSelected })
                        // Never shown twice, and not after state has been saved.
                        if (!childFragmentManager.isStateSaved && childFragmentManager.findFragmentByTag("BatchOperateBottomDialog") == null) {
                            val equipmentIds = syncModeDataList.map { it.equipmentId }
                            val batchDialog = BatchOperateBottomDialog.newInstance(equipmentIds.toIntArray())
                            batchDialog.show(childFragmentManager, "BatchOperateBottomDialog")
                        }
                    } else {
                        ToastUtils.showShort(resources.getString(R.string.batch_no_device_selected))
                    }
                }

                mBinding.bottomLayout.id -> {
                    val selected = adapterItems.filterIsInstance<CloudVM>().filter { it.isSelected }
                    if (selected.isEmpty()) {
                        ToastUtils.showShort(resources.getString(R.string.sync_no_device_selected))
                    } else if (selected.size == 1) {
                        val cvm = selected.single()
                        setBatchMode(false)
                        enterDevice(cvm, syncModeDataList)
                        Reporter.fireV2(
                            REvent.phone_action_click("StartGroupPlay", "batch")
                        )
                    } else {
                        ToastUtils.showShort(resources.getString(R.string.sync_multiple_devices_selected))
                    }
                }

                mBinding.nameText.id -> homeViewModel.fetchCVMGroupData(false, false, null)
                mBinding.coverImage.id -> {
                    homeViewModel.selectedCloudVm.value?.let { updateCVM(it) }
                }
            }
        }
    }

    inner class ViewingPopupCallback : ViewingPopup.Callback {
        /**
         * Choosing penetrate requires at least one device that renders a stream and is either
         * unsigned or signed with a future expiry; otherwise a toast is shown and the mode stays
         * unchanged.
         */
        override fun onSlotSelected(index: Int, type: HomeCVMAdapter.ViewSlotType) {
            if (!isAdded) return
            Reporter.fireV2(REvent.home_style("list", "vertical", type.name))
            if (type == HomeCVMAdapter.ViewSlotType.SINGLE) {
                (this@HomeFragment.requireActivity() as? MainActivity)?.resetHomeTabIcon()
            }
            if (type == HomeCVMAdapter.ViewSlotType.PENETRATE) {
                // 只保留可渲染画面、且签名未过期或未签名的设备
                val userPads = homeViewModel.currentGroup.value?.currUserPads?.filter {
                    it.canRenderStream() &&
                        (it.isSignedVm() && it.signExpirationTimeTamp > System.currentTimeMillis() || !it.isSignedVm())
                }

                if (userPads.isNullOrEmpty()) {
                    ToastUtils.showShort(this@HomeFragment.getString(R.string.no_device_can_penetrate))
                    return
                }
            }

            // Leaving penetrate mode for another mode first undoes what penetrate mode hid and
            // showed, as its exit button does.
            if (homeViewModel.cvmAdapterLiveData.value == HomeCVMAdapter.ViewSlotType.PENETRATE && type != HomeCVMAdapter.ViewSlotType.PENETRATE) {
                setPenetrateMode(false, homeViewModel.currentGroup.value)
            }
            // The mode is written before reloading, so the layout and the render both read the new
            // value.
            homeViewModel.cvmAdapterLiveData.value = type
            mHomeCVMAdapter.setCurrentSlot(homeViewModel.cvmAdapterLiveData.value!!)
            reloadCVMs()
        }

        /**
         * Shows either the pads with status 1 or all pads, plus the ADD tile, without sorting. The
         * flag is persisted for bindGroupHeader to read.
         */
        override fun onBootChanged(onlyBootPod: Boolean) {
            if (!isAdded) return

            val userPads = if (onlyBootPod) {
                homeViewModel.currentGroup.value?.currUserPads?.filter { it.status == 1 }
            } else {
                homeViewModel.currentGroup.value?.currUserPads
            }
            val items = userPads?.plus(HomeCVMAdapter.ViewSlotType.ADD)
            mHomeCVMAdapter.updateList(items?.toMutableList() ?: ArrayList())
            MMKV.defaultMMKV().encode("only_show_boot_pod", onlyBootPod)
        }
    }

    /** Lays the list out for the current view mode and shows the current group in it. */
    private fun reloadCVMs() {
        updateViewModeLayout()
        bindGroupHeader(homeViewModel.currentGroup.value)
    }

    companion object {
        const val TAG: String = "VMOS-HomeFragment2"

        /**
         * Callback given to the adapter's markOffline; it sets status 2 on the device.
         */
        private fun markDeviceOffline(device: CloudVM) {
            device.status = 2
        }

        private fun loadHomeData(fragment: HomeFragment) {
            fragment.showViewingPopup()
        }

        private fun onResumeSync(fragment: HomeFragment) {
            fragment.openGroupManage()
        }

        private fun applySort(fragment: HomeFragment, sortType: SortPopup.SortType) {
            fragment.setSortType(sortType)
        }

        private fun refreshDevices(fragment: HomeFragment) {
            fragment.homeViewModel.fetchCVMGroupData(true, false, fragment.mBinding.searchInput.text.toString())
        }

        private fun applyPayMode(fragment: HomeFragment, isPayMonthly: Boolean) {
            fragment.applyPayModeFilter(isPayMonthly)
        }

        private fun dismissAlertDialog(dialog: BaseAlertDialogKt, view: View) {
            dialog.dismiss()
        }

        private fun dismissPaymentAlert(dialog: BaseAlertDialogKt, view: View) {
            dialog.dismiss()
        }

        private fun setGroupEnabled(fragment: HomeFragment, enable: Boolean, group: CVMGroup) {
            fragment.setPenetrateMode(enable, group)
        }

        private fun reinstallDevice(fragment: HomeFragment, event: HomeViewModel.UiEvent) {
            fragment.homeViewModel.stopEquipmentOperation((event as HomeViewModel.UiEvent.ConfirmStop).devices)
        }

        private fun restartDevices(fragment: HomeFragment, event: HomeViewModel.UiEvent) {
            fragment.homeViewModel.startEquipmentOperation(
                mutableListOf((event as HomeViewModel.UiEvent.ConfirmRestart).device.equipmentId)
            )
        }

        // Reacts to the UI events emitted by the home view model.
        private fun handleUiEvent(fragment: HomeFragment, event: HomeViewModel.UiEvent) {
            when (event) {
                is HomeViewModel.UiEvent.DeviceStatus -> {
                    fragment.updateDeviceStatus(event.equipmentId, 100)
                }
                is HomeViewModel.UiEvent.ShowRefresh -> if (!event.showRefresh) fragment.mBinding.refreshLayout.finishRefresh()
                is HomeViewModel.UiEvent.HideRefresh -> {
                    if (fragment.mBinding.refreshLayout.isRefreshing) {
                        fragment.mBinding.refreshLayout.finishRefresh()
                    }
                }
                is HomeViewModel.UiEvent.ErrorTip -> {
                    // Code -1 is only logged. 1080 toasts a non-empty message, 10012 and 1019 show
                    // tip dialogs, 1072 refetches, 1015 shows a warning, and 100010 shows a tip
                    // and refetches. Any other code is ignored.
                    when (event.code) {
                        -1 -> {
                            Log.e(
                                "VMOS-HomeFragment2",
                                "homeUIState: FAILED_IGNORE(-1)"
                            )
                        }
                        1080 -> {
                            Log.w(
                                "VMOS-HomeFragment2",
                                "homeUIState: SHOW_ERROR_TIPS=" + event.message
                            )
                            if (event.message.isNotEmpty()) ToastUtils.showShort(event.message)
                        }
                        10012 -> {
                            TipDialogBuilder(fragment.requireContext())
                                .setIcon(R.drawable.ic_tip)
                                .setTitle(R.string.tips)
                                .setMessage(event.message)
                                .show()
                        }
                        1072 -> {
                            fragment.homeViewModel.fetchCVMGroupData(
                                true,
                                deviceNo = fragment.mBinding.searchInput.text.toString()
                            )
                        }
                        1015 -> {
                            MessageAlertDialog(fragment.requireContext())
                                .setTitleRes(R.string.title_warning)
                                .setMessage(R.string.tips)
                                .setNegativeButton(R.string.button_cancel, null)
                                .setPositiveButton(R.string.button_confirm, { dialog, view -> dismissAlertDialog(dialog, view) })
                                .show()
                        }
                        1019 -> {
                            TipDialogBuilder(fragment.requireContext())
                                .setIcon(R.drawable.ic_tip)
                                .setTitle(R.string.tips)
                                .setMessage(R.string.message_busy)
                                .show()
                        }
                        100010 -> {
                            TipDialogBuilder(fragment.requireContext())
                                .setIcon(R.drawable.ic_tip)
                                .setTitle(R.string.message_sync)
                                .setMessage(event.message)
                                .show()
                            fragment.homeViewModel.fetchCVMGroupData(false, false, fragment.mBinding.searchInput.text.toString())
                        }
                    }
                }
                is HomeViewModel.UiEvent.ConfirmStop -> {
                    // When requireConfirm is set, a warning whose confirm stops the devices is
                    // shown; otherwise a pay-required alert appears whose button only dismisses
                    // it.
                    if (event.requireConfirm) {
                        DialogPacks.showWarning(
                            fragment.requireContext(),
                            { reinstallDevice(fragment, event) }
                        )
                    } else {
                        MessageAlertDialog(fragment.requireContext())
                            .setTitleRes(R.string.title_pay_required)
                            .setMessage(R.string.tips)
                            .setNegativeButton(R.string.button_cancel, null)
                            .setPositiveButton(R.string.button_pay, { dialog, view -> dismissPaymentAlert(dialog, view) })
                            .show()
                    }
                }
                is HomeViewModel.UiEvent.ConfirmRestart -> {
                    if (event.requireConfirm) {
                        DialogPacks.showWarning(
                            fragment.requireContext(),
                            { restartDevices(fragment, event) }
                        )
                    }
                }
                is HomeViewModel.UiEvent.Loading -> {
                    if (event.showLoading) {
                        // A message resource selects the overload that shows it; without one the
                        // default loading text is shown.
                        if (event.res > 0) {
                            fragment.showCommonLoading(event.res, event.cancelable, null)
                        } else {
                            fragment.showCommonLoading(event.cancelable)
                        }
                    } else {
                        fragment.dismissLoading()
                    }
                }
                is HomeViewModel.UiEvent.DeviceOffline -> {
                    fragment.mHomeCVMAdapter.markOffline(event.device, Companion::markDeviceOffline)
                }
                is HomeViewModel.UiEvent.ErrorDialog -> {
                    MessageAlertDialog(fragment.requireContext())
                        .setTitleRes(R.string.title_error_detail)
                        .setMessage(event.detail?.message ?: fragment.getString(R.string.message_default))
                        .show()
                }
                is HomeViewModel.UiEvent.RestoreFailed -> {
                    MessageAlertDialog(fragment.requireContext())
                        .setTitleRes(R.string.message_restore)
                        .setMessage(R.string.message_default)
                        .show()
                }
                is HomeViewModel.UiEvent.RemoveDevice -> {
                    // The device is found by equality first and by equipmentId when another object
                    // stands for it; the adapter is notified at that position. An empty list gets
                    // the ADD tile back. The device is also removed from cloudVmMap, which is
                    // keyed by padCode.
                    var removeIndex = fragment.adapterItems.indexOf(event.device)
                    var item: Any = event.device
                    if (removeIndex < 0) {
                        fragment.adapterItems.forEachIndexed { index, any ->
                            if (any is CloudVM && any.equipmentId == event.device.equipmentId) {
                                removeIndex = index
                                item = any
                                return@forEachIndexed
                            }
                        }
                    }
                    if (removeIndex >= 0) {
                        fragment.adapterItems.remove(item)
                        fragment.mHomeCVMAdapter.notifyItemRemoved(removeIndex)
                    }
                    if (fragment.adapterItems.isEmpty()) {
                        fragment.adapterItems.add(HomeCVMAdapter.ViewSlotType.ADD)
                        fragment.updateViewModeLayout()
                        fragment.mHomeCVMAdapter.notifyItemInserted(0)
                    }
                    val map = fragment.homeViewModel.cloudVmMap.value
                    if (map != null) {
                        (map as MutableMap<String, CloudVM>).remove(event.device.padCode)
                    }
                }
                is HomeViewModel.UiEvent.UpdateCvm -> {
                    fragment.updateCloudVM(event.device)
                }
                is HomeViewModel.UiEvent.ShowToast -> {
                    MessageAlertDialog(fragment.requireContext())
                        .setTitleRes(R.string.message_fail)
                        .setMessage(event.message)
                        .show()
                }
                is HomeViewModel.UiEvent.RenewPrompt -> {
                    MessageAlertDialog(fragment.requireContext())
                        .setTitleText(event.deviceName)
                        .setMessageText(event.promoText ?: FormatUtils.formatDuration(event.remainingTime, "d", "h", "m"))
                        .setNegativeButton(R.string.button_cancel, null)
                        .setPositiveButton(R.string.home_cvm_renew) { dialog, view ->
                            dismissAlertDialog(dialog, view)
                            fragment.showRenewDialog(event.device)
                        }
                        .show()
                }
                is HomeViewModel.UiEvent.PaymentSuccess -> {
                    if (!fragment.isAdded) return
                    android.util.Log.d(
                        "VMOS-HomeFragment2",
                        "onViewCreated: paymentSuccessDialog = " + fragment.paymentSuccessDialog
                    )
                    fragment.paymentSuccessDialog = PaymentSuccessDialog(
                        fragment.requireActivity(),
                        event.orderInfo
                    ).apply { setListener(HomeFragmentPaymentListener(fragment)) }
                    fragment.paymentSuccessDialog?.show()
                }
                is HomeViewModel.UiEvent.PaymentStatus -> {
                    // Code 119 leaves the dialog open; any other status closes it.
                    if (fragment.paymentSuccessDialog != null && event.code != 119) {
                        fragment.paymentSuccessDialog?.dismiss()
                        fragment.paymentSuccessDialog = null
                    }
                }
                // The other events are for the sheets and the player.
                else -> Unit
            }
        }

        /**
         * The total is count × prePrice, formatted with formatPrice: 3 × 2.50 shows 7.50. A count
         * above totalBuyNumber shows a toast, and text that is not a number is ignored.
         */
        @SuppressLint("SetTextI18n")
        private fun updateTotalPrice(
            data: PreOrderInfoData,
            context: Context,
            fragment: HomeFragment,
            tvTotalPrice: TextView,
            text: String,
        ) {
            try {
                val newBuyNum = BigDecimal(text)
                val totalBuyNum = BigDecimal(data.totalBuyNumber)
                if (newBuyNum > totalBuyNum) {
                    ToastUtils.showShort(fragment.getString(R.string.ri))
                } else tvTotalPrice.text = newBuyNum.multiply(BigDecimal(data.prePrice)).formatPrice().toString()
            } catch (_: NumberFormatException) {
                // 不处理非法输入
            }
        }

        private fun onBuyButtonClick(fragment: HomeFragment, v: View) {
            fragment.createCloudVm()
        }

        /**
         * A count of 0 shows a toast and leaves the dialog open. Too many shows a toast and closes
         * it. Otherwise the purchase is launched in the fragment's scope and the dialog closes.
         */
        private fun confirmPurchaseNumber(
            numberEditor: NumberEditView,
            data: PreOrderInfoData,
            context: Context,
            fragment: HomeFragment,
            dialog: Dialog,
            v: View,
        ) {
            // 获取用户输入
            val selectedNum = BigDecimal(numberEditor.currentNumber)
            // 可购买数量
            val totalBuyNum = BigDecimal(data.totalBuyNumber)

            if (numberEditor.currentNumber == 0) {
                ToastUtils.showShort(fragment.getString(R.string.ri))
                return
            }
            if (selectedNum > totalBuyNum) {
                ToastUtils.showShort(fragment.getString(R.string.ri))
            } else {
                // 输入数量合法，进行提交
                fragment.lifecycleScope.launch {
                    buyAcceleration(fragment, numberEditor)
                }
            }
            dialog.dismiss()
        }

        /**
         * If any device is unselected, all become selected; otherwise all are cleared. So 2 of 5
         * selected becomes 5 of 5, and 5 of 5 becomes 0 of 5.
         */
        private fun toggleSelectAll(fragment: HomeFragment, view: View) {
            val cloudVMs = fragment.adapterItems.filterIsInstance<CloudVM>()
            val checkAllSelected = cloudVMs.any { !it.isSelected }
            cloudVMs.forEach { it.isSelected = checkAllSelected }
            fragment.mHomeCVMAdapter.updateList(fragment.adapterItems)
            fragment.mBinding.bindCount(if (checkAllSelected) cloudVMs.size else 0, cloudVMs.size)
        }

        private fun onRefresh(fragment: HomeFragment, refreshLayout: RefreshLayout) {
            fragment.homeViewModel.fetchCVMGroupData(false, false, fragment.mBinding.searchInput.text.toString())
        }

        private fun onSearchFocusChanged(fragment: HomeFragment, v: View, hasFocus: Boolean) {
            if (hasFocus) {
                val activity = fragment.requireActivity()
                if (activity is MainActivity) {
                    activity.focusedEditText = fragment.mBinding.searchInput
                }
            }
        }

        private fun onConfirmDialog(dialog: BaseAlertDialogKt, view: View, confirmAction: Runnable) {
            dialog.dismiss()
            confirmAction.run()
        }

        /**
         * Returning true consumes the search action; every other action returns false and is left
         * to the default handling.
         */
        private fun hideKeyboardOnDone(textView: TextView, actionId: Int, event: KeyEvent?): Boolean = if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(textView)
            true
        } else false

        private fun dismissDialog(dialog: Dialog, view: View) = dialog.dismiss()

        private fun onCreateCloudVmClick(fragment: HomeFragment, view: View) {
            fragment.createCloudVm()
        }

        private fun onNewUserGiftClick(fragment: HomeFragment, view: View) {
            Reporter.fireV2(REvent.new_user_gift("clickItem"))
            (fragment.activity as? MainActivity)?.showNewUserDialog()
        }

        private fun renewCurrentCloudVM(fragment: HomeFragment) {
            fragment.homeViewModel.selectedCloudVm.value?.let { fragment.showRenewDialog(it) }
        }

        const val KEY_REBOOT_CHANGE_IP = "BYTEDANCE_REBOOT_CHANGE_IP_KEY"

        // targetPage "2"/"4" open the banner's URL; "3" opens an in-app page chosen by selectPage
        private fun handleBannerClick(fragment: HomeFragment, itemData: GetActivityBannerResp, position: Int) {
            Log.d(TAG, "initBanner: itemData.targetPage = " + itemData.targetPage)
            Log.d(TAG, "initBanner: itemData.selectPage = " + itemData.selectPage)
            Reporter.fireV2(REvent.banner_click(itemData.bannerName))
            when (itemData.targetPage) {
                "2", "4" -> {
                    val targetUrl = itemData.targetUrl
                    if (!targetUrl.isNullOrBlank()) {
                        WebViewFragment.start(fragment.requireContext(), url = itemData.targetUrl)
                    }
                }
                "3" -> when (itemData.selectPage) {
                    2 -> CvmActivity.start(fragment.requireContext())
                    3 -> CloudSpaceActivity.start(fragment.requireContext())
                    4 -> if (fragment.isAdded) {
                        WebViewFragment.start(fragment.requireActivity(), url = "https://cloud.example/share")
                    }
                    5 -> {
                        fragment.setBatchMode(false)
                        MainActivity.start(fragment.requireActivity(), 4)
                    }
                    6 -> BuyIpActivity.start(fragment.requireContext(), 0)
                    7 -> BuyIpActivity.start(fragment.requireContext(), BuyAllProxyFragment.SELECT_INDEX_DYNAMIC)
                }
            }
        }

    }
}
