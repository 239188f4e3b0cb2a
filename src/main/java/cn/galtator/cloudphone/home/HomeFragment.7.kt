package cn.galtator.cloudphone.home

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.create.cvm.formatAmount
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.helper.MmkvHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.strategy.HomeStrategy
import cn.galtator.cloudphone.home.strategy.HomeStrategyHolder
import cn.galtator.cloudphone.player.PlayerCheckResult
import cn.galtator.cloudphone.player.PlayerCheckType
import cn.galtator.cloudphone.player.PlayerLauncher
import cn.galtator.cloudphone.service.ApiCaller
import cn.galtator.cloudphone.service.vo.GetSystemConfigResp
import com.chad.library.adapter.base.listener.armdevice_h
import com.lxj.androidktx.core.armdevice_ad
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.galtator.user.UserManager
import com.galtator.utils.ex.isExpired
import com.galtator.utils.ex.isPeriodExpired
import com.britenia.ability.foundation.message.eventbus.EventSubscriber
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(), armdevice_h, EventSubscriber, HomeCVMAdapter.OnCvmActionListener {

    companion object {
        const val TAG = "VMOS-HomeFragment2"
    }

    private var initialized: Boolean = false
    private lateinit var cvmAdapter: HomeCVMAdapter
    private lateinit var currentVm: CloudVM
    private lateinit var cvmList: ArrayList<CloudVM>
    private var strategy: HomeStrategy? = null
    private var snapHelper: ViewPagerSnapHelper? = null
    private var needRefresh: Boolean = false

    // 防止重复进入设备
    private var enterInProgress: Boolean = false
    private val homeStrategyHolder = HomeStrategyHolder()
    val homeViewModel: HomeViewModel by viewModels()
    private val groupOrders: MutableMap<Int, List<Int>> = mutableMapOf()
    private var customOrder: List<Int> = emptyList()
    private var sortType: SortPopup.SortType = SortPopup.SortType.DEFAULT
    val batchQueryDraft: BatchQueryDraft by activityViewModels()
    private val homeStateHolder = HomeStateHolder()
    private var resumed: Boolean = false

    /**
     * 进入设备。内部会检查设备状态，未必进入 Player。
     * 调用处不需要判断设备状态，传设备给进入即可。
     */
    fun enterDevice(data: CloudVM, syncModeDataList: ArrayList<CloudVM>?) {
        if (!isAdded) return

        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_ENTER())

        // Devices above status 107 that allow entry skip the pad code, stream and expiry checks
        // below. Only elf pods among them are entered.
        if (data.cvmStatus > 107 && data.statusConfig?.canGetIn() == true) {
            if (data.isElfPod) {
                enterElfVm(data, syncModeDataList)
            }
            return
        }
        if (TextUtils.isEmpty(data.padCode) || !data.canRenderStream()) {
            return
        }
        // 有效期判断
        if (data.isExpired() && data.isPeriodExpired()) {
            // Reached only when both expiry checks agree. A device expired by just one of them
            // continues.
            Log.w(TAG, "the(${data.equipmentId}) device has expired")
            return
        }
        // Non-elf devices that pass every check are not entered here.
        if (data.isElfPod) {
            enterElfVm(data, syncModeDataList)
        }
    }

    /**
     * 进入精灵设备。
     */
    fun enterElfVm(vm: CloudVM, list: ArrayList<CloudVM>?) {
        // The flag drops repeated taps while a launch is pending. It is cleared in finally, so an
        // exception or coroutine cancellation never leaves entry blocked.
        if (enterInProgress) return
        enterInProgress = true

        lifecycleScope.launch {
            try {
                // loadPlayerInfo gets at most 3000 ms. On timeout the result is null and the
                // player is still entered, with an IMAGE_VERSION check result carrying "Timeout".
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
                        onPlayerStart(vm, this@HomeFragment),
                        onPlayerEnd(this@HomeFragment, vm, list)
                    )
                } else {
                    PlayerLauncher.enter(
                        playerInitConfigDeferred.checkResult(),
                        onPlayerStart(vm, this@HomeFragment),
                        onPlayerEnd(this@HomeFragment, vm, list)
                    )
                }
            } finally {
                enterInProgress = false
            }
        }
    }

    fun refreshIfCurrent(device: CloudVM) {
        if (!isAdded)return
        val value  = homeViewModel.selectedDevice().value
        if (value==null)return
        // Re-enters only the currently selected device. A null selection or a different
        // equipmentId does nothing.
        if (value.equipmentId ==device.equipmentId) {
            enterDevice(device, null)
        }
    }

    fun fetchAndShowNewUserDiscountInfo() {
        viewLifecycleOwner.lifecycleScope.launch {

            val bean = ApiCaller.request(false, discountRequest())
            if (bean.isOk()) {
                // The request suspends, so attachment is checked again before views are touched.
                if (isAdded) {
                    val v1OrderQuoteResp = (bean.data as GetSystemConfigResp?)?.configValue
                    if( !v1OrderQuoteResp.isNullOrBlank())
                    {
                        val userInfo = UserManager.getUserInfo()
                        // Only userType 1 sees the discount banner. Missing user info or any other
                        // type hides it.
                        if (userInfo?.userType?.toLong() == 1L) {
                            mBinding.infoLayout.visibility = View.GONE
                            mBinding.statusLayout.visibility = View.VISIBLE
                            mBinding.sizeText.text =
                                getString(R.string.qk, v1OrderQuoteResp.formatAmount(resources.configuration.locales[0]))
                            mBinding.btnGetDiscount.armdevice_ad {
                                // Checked again because the click can arrive after the fragment
                                // detaches.
                                if (isAdded) CvmActivity.start(requireActivity())
                            }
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

    fun search() {
        if (!isAdded) return
        // Search is ignored while the action bar or footer is showing, or in PENETRATE list mode.
        if (mBinding.actionBar.visibility == View.VISIBLE) return
        if (mBinding.footerLayout.visibility == View.VISIBLE) return
        if (homeViewModel.listMode().value== HomeCVMAdapter.ListMode.PENETRATE) return
        homeViewModel.search(mBinding.keywordInput.text.toString())
    }

    fun goRenew() {
        val req = RenewParameters(null, null, null, null, null, tryFrom = true)
        RenewDeviceNewActivity.start(requireActivity(),req)
        Reporter.fireV2(REvent.renewal_home_guide("renewal_click_home_page"))
    }


    fun createCloudVm() {
        // Batch mode is left before creation starts. A null selected group passes no current
        // group.
        setBatchMode(false)
        CvmActivity.start(requireContext(), currentGroup = homeViewModel.selectedGroup().value?.groupId)
        Reporter.fire(REvent.ON_CLICK_HOME_ITEM_CREATE())
    }

    fun getHomeState(): LiveData<HomeState> = homeStateHolder.liveData()

    fun saveGroupOrder(groupId: Int, order: List<Int>) {
        // The order is copied so later changes to the caller's list do not alter the cached one.
        // It is persisted as a comma string, e.g. [3, 1, 2] becomes "3,1,2".
        val list = order.toList()
        groupOrders[groupId] = list
        MmkvHelper.mmkv().encode(
            getCustomSortKey(groupId),
            list.joinToString(",")
        )
    }

}
