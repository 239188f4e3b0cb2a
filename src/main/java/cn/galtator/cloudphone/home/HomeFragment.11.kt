package cn.galtator.cloudphone.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.cloudspace.CloudSpaceActivity
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.dialog.SortPopup
import cn.galtator.cloudphone.helper.ResourceHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.strategy.DisplayStrategy
import cn.galtator.cloudphone.home.strategy.HomeTracker
import cn.galtator.cloudphone.home.strategy.PenetrateNumberAdapter
import cn.galtator.cloudphone.mine.adapter.ImageAdapter
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetActivityBannerResp
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.armdevice_k
import com.chad.library.adapter.base.listener.armdevice_h
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.LayoutHomeFragmentBinding
import com.britenia.ability.foundation.message.eventbus.EventObserver
import com.britenia.ability.foundation.message.eventbus.EventSubscription
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageAlertDialog
import com.youth.banner.listener.OnBannerListener
import java.util.ArrayList
import kotlinx.coroutines.launch

class HomeFragment : BaseCompatFragment<LayoutHomeFragmentBinding>(), HomeCVMAdapter.ItemListener, EventObserver, armdevice_h {
    private var eventSubscription: EventSubscription? = null
    private var backHandled = false
    private var homeAdapter: HomeCVMAdapter? = null

    private var currentCloudVM: CloudVM? = null
    private var cloudVMList: ArrayList<CloudVM>? = null
    private var penetrateNumberAdapter: PenetrateNumberAdapter? = null
    private var strategy: DisplayStrategy? = null
    private var needsRefresh = false

    private val tracker = HomeTracker()
    val treasureFloatController: TreasureFloatController by lazy {
        TreasureFloatController(requireContext())
    }
    private val groupOrders = mutableMapOf<Int, List<Int>>()
    private lateinit var currentOrder: List<Int>
    private lateinit var sortType: SortPopup.SortType
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    private var pendingRefresh = false

    fun initBanner() {
        // In PENETRATE mode the app bar collapses, with animation, before the banner request
        // starts.
        if (homeViewModel.displayMode.value == HomeCVMAdapter.DisplayMode.PENETRATE) {
            mBinding.appBarLayout.setExpanded(false, true)
        }
        // Tied to the view lifecycle, so the request is cancelled once the view is destroyed and
        // mBinding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            val bannerResponses = requestApi {

            } as BaseResponseV2<List<GetActivityBannerResp?>>
            if (bannerResponses.isOk() && bannerResponses.data != null && bannerResponses.data!!.isNotEmpty()) {
                // Null entries and entries with a blank bannerUrl are dropped, so the banner only
                // gets items it can render.
                val validBanners = bannerResponses.data!!.filter { !it?.bannerUrl.isNullOrBlank() }
                val adapter = ImageAdapter(validBanners, resources.getDimensionPixelSize(R.dimen.banner_corner_radius))
                mBinding.tabContainer.addBannerLifecycleObserver(viewLifecycleOwner).setAdapter(adapter)
                    .setIndicator(createBannerIndicator(mBinding))
                adapter.setOnBannerListener(OnBannerListener { data: GetActivityBannerResp, position: Int ->
                    handleBannerClick(
                        this@HomeFragment,
                        data,
                        position
                    )
                })
            } else {
                // With a failed response, null data or an empty list, the banner area is hidden
                // and the content is padded down from the top instead.
                mBinding.tabContainer.visibility = View.GONE
                mBinding.coordinatorLayout.setPadding(0, armdevice_k.armdevice_l(), 0, 0)
            }
        }
    }

    fun showConfirmDialog(confirmAction: Runnable) {
        if (isAdded) {
            MessageAlertDialog(requireContext()).setTitle(R.string.confirm_dialog_title).setMessage(R.string.confirm_dialog_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { dialog, view -> onConfirmDialog(confirmAction, dialog, view) }.show()
        }
    }

    /**
     * Raises the touched item by scaling it to 1.07, flags a refresh and records the current order
     * as equipmentIds; non-CloudVM items are left out of that order.
     */
    override fun o(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        if (isAdded) {
            viewHolder?.itemView?.scaleX = 1.07f
            viewHolder?.itemView?.scaleY = 1.07f
            needsRefresh = true
            currentOrder = adapterItems.filterIsInstance<CloudVM>().map { it.equipmentId }
        }
    }

    /**
     * Supplier type "6" always gets the monthly dialog with its own report event; other devices
     * get it only when signExpirationTime is set, otherwise nothing is shown.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setupViews runs after the base class inflates the binding.
        return super.onCreateView(inflater, container, savedInstanceState).also { setupViews() }
    }

    /**
     * Accessing the lazy treasureFloatController here creates it if it was never used, which needs
     * requireContext, hence the isAdded check.
     */
    override fun onDestroy() {
        if (isAdded) {
            tracker.release()
            treasureFloatController.destroy()
            ResourceHelper.release()
        }
        super.onDestroy()
    }

    /**
     * Stops the strategy and drops view-bound references and the event subscription before the
     * view goes away, so a recreated view starts clean.
     */
    override fun onDestroyView() {
        strategy?.stop()
        strategy = null
        penetrateNumberAdapter = null
        eventSubscription?.unsubscribe()
        eventSubscription = null
        super.onDestroyView()
    }

    override fun onFragmentBackPressed() {
        super.onFragmentBackPressed()
        // Back always leaves batch mode after the base handling.
        setBatchMode(false)
    }

    /**
     * The strategy is stopped before the isAdded check, so it stops even when the fragment is
     * detached; batch mode and the keyboard are only reset while added.
     */
    override fun onPause() {
        strategy?.stop()
        super.onPause()
        if (!isAdded) {
            return
        }
        homeViewModel.batchModeLiveData.value = false
        activity?.let { KeyboardUtils.armdevice_k(it) }
    }

    companion object {
        const val TAG = "CloudPhone-HomeFragment2"

        // targetPage "2"/"4" open the banner's URL; "3" opens an in-app page chosen by selectPage
        private fun handleBannerClick(fragment: HomeFragment, itemData: GetActivityBannerResp, position: Int) {
            Log.d(TAG, "initBanner: itemData.targetPage = " + itemData.targetPage)
            Log.d(TAG, "initBanner: itemData.selectPage = " + itemData.selectPage)
            Reporter.fireV2(REvent.banner_click(itemData.bannerName))
            // Unknown targetPage or selectPage values do nothing.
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
                    // requireActivity throws once the fragment is detached.
                    4 -> if (fragment.isAdded) {
                        WebViewFragment.start(fragment.requireActivity(), url = "https://cloud.example/share")
                    }
                    5 -> {
                        // Batch mode is turned off before switching MainActivity to index 4.
                        fragment.setBatchMode(false)
                        MainActivity.start(fragment.requireActivity(), 4, childIndex = -1)
                    }
                    6 -> BuyIpActivity.start(fragment.requireContext(), 0)
                    7 -> BuyIpActivity.start(fragment.requireContext(), 1)
                }
            }
        }
    }
}
