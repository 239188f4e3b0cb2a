/*
 * Lets the user pick a cloud phone package: country, device, config, Android version and icon
 * lists are each bound to their own RecyclerView, with clicks and newCvmModel LiveData passed to
 * handler functions. setupViews must run once the view exists, because it observes with
 * viewLifecycleOwner; when lists arrive, the restore methods reapply a remembered good or config
 * id to the matching adapter and then clear it. bindOrderInfo fills a recent-orders strip from
 * orderListData, and animateOrderItem swaps each order in with a slide-and-fade. Most methods
 * first check isAdded so they do nothing once the fragment is detached.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.create.adapter.create.GoodCountryAdapter
import cn.galtator.cloudphone.create.cvm.CloudGroupManager
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.OrderItem
import cn.galtator.cloudphone.service.vo.OrderListData
import cn.galtator.cloudphone.widget.selector.PhoneModel
import com.blankj.utilcode.util.armdevice_aa
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdeviceInfo_d
import com.galtator.R
import com.galtator.utils.DialogUtils
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.GridSpaceItemDecoration
import com.galtator.databinding.LayoutComboFragmentBinding
import kotlinx.coroutines.armdeviceCollect_a
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>() {

    private var cloudGoodIndex = 0
    private var carouselIndex = 0
    /**
     * Good id to reselect; restoreGoodSelection reads it and sets it back to null, and null makes
     * that method leave the selection unchanged.
     */
    private var pendingGoodId: Int? = null
    private lateinit var hintPopup: HintPopup
    private var autoRenew: Boolean = false
    private var draftBundle: Bundle? = null
    private var goodTime: Int? = null
    /**
     * Source for bindOrderInfo; when it is null or its list is empty, the order strip is hidden.
     */
    private var orderListData: OrderListData? = null
    var configMap: Map<String, List<Config>>? = null
    private var configGroupMap: Map<String, List<Config>>? = null
    private var countryCodes: List<String>? = null
    private var phoneModel: PhoneModel? = null
    /**
     * Config id to reselect; restoreConfigSelection sets it to -1 after use, so later calls find
     * no match and select position 0.
     */
    private var pendingConfigId: Int? = null
    private val cloudGroupManager = CloudGroupManager()
    var autoRenewEnabled: Boolean = false

    companion object

    /**
     * The loading indicator is shown only while the fragment is attached; the coroutine checks
     * isAdded again because the fragment can detach before the launch body runs.
     */
    fun vcPadStockNotify(goodId: Int) {
        if (isAdded) {
            showCommonLoading()
        }
        lifecycleScope.launch {
            if (!isAdded) return@launch
            // Without a country adapter the notification is registered with an empty country code
            val armCountryCode = (mBinding.recyclerFirst.adapter as? GoodCountryAdapter)?.let { adapter ->
                val selectedData = adapter.getItem(adapter.selectedPosition)
                selectedData?.armCountryCode ?: ""
            } ?: ""
            newCvmModel.vcPadStockNotify(goodId, armCountryCode)
            // refreshStockUi runs in the context given by armdeviceCollect_a.armdevice_f() and
            // starts only after the vcPadStockNotify call returns.
            withContext(armdeviceCollect_a.armdevice_f()) {
                refreshStockUi()
            }
        }
    }

    /**
     * Always selects something. For config ids [10, 20, 30] with pendingConfigId 20, position 1 is
     * selected; a null or unmatched id selects position 0.
     */
    fun restoreConfigSelection(configs: List<Config>) {
        if (!isAdded) return

        val pendingId = pendingConfigId
        val position = configs.indexOfFirst { it.configId == pendingId }
        if (position >= 0) {
            goodConfigAdapter.selectPosition(position)
        } else {
            goodConfigAdapter.selectPosition(0)
        }
        pendingConfigId = -1
    }

    fun showHintDialog() {
        if (context == null) return

        DialogUtils.showTipDialog(
            requireContext(),
            resources.getString(R.string.Lw),
            resources.getString(R.string.am)
        )
    }
    /**
     * Unlike restoreConfigSelection, a null pending id returns early, so the current selection
     * stays. A set but unmatched id selects position 0.
     */
    fun restoreGoodSelection(goods: List<CloudGood>) {
        if (!isAdded) return

        val targetId = pendingGoodId ?: return

        val position = goods.indexOfFirst { it.goodId == targetId }
        if (position >= 0) {
            goodMonthAdapter.selectPosition(position)
        } else {
            goodMonthAdapter.selectPosition(0)
        }
        pendingGoodId =null
    }

    /**
     * Shows iconAdapter as a 4-column grid, with spacing values computed by
     * armdevice_aa.armdevice_x from 4 and 8.
     */
    fun setupIconList() {
        if (!isAdded) return

        mBinding.recyclerThird.addItemDecoration(
            GridSpaceItemDecoration(4, armdevice_aa.armdevice_x(4), armdevice_aa.armdevice_x(8))
        )
        mBinding.recyclerThird.layoutManager = GridLayoutManager(requireActivity(), 4)
        mBinding.recyclerThird.adapter = iconAdapter
    }

    /**
     * Adapters and layout managers are set on recyclerFirst, Second, Fourth and Eighth, and each
     * click or LiveData change goes to a handler that receives this fragment.
     */
    fun setupViews() {
        if (!isAdded) return
        // 预充购买按钮
        mBinding.btnPrepaidPurchase.armdevice_ad {
            onPrepaidPurchaseClick(this, it)
        }
        mBinding.tvCreateNow.armdevice_ad {
            onCreateNowClick(this, it)
        }

        mBinding.recyclerFourth.adapter = goodConfigAdapter
        mBinding.footerText.setOnClickListener {
            onFooterTextClick(this, it)
        }
        mBinding.recyclerFirst.adapter = goodCountryAdapter
        mBinding.recyclerSecond.adapter = deviceAdapter
        deviceAdapter.setOnItemClickListener { adapter, view, position ->
            onDeviceItemClick(this, adapter, view, position)
        }
        mBinding.recyclerFourth.layoutManager = GridLayoutManager(context, 4)
        mBinding.recyclerSecond.layoutManager = GridLayoutManager(context, 2)
        mBinding.recyclerFirst.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerEighth.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.recyclerEighth.adapter = sysAdapter
        sysAdapter.setOnItemClickListener { adapter, view, position ->
            onSysItemClick(this, adapter, view, position)
        }
        // The Android version list starts empty and is filled only by onAndroidVersionsChanged
        // when androidVersions emits.
        val list = ArrayList<AndroidVersion>()
        sysAdapter.setData(list)
        newCvmModel.androidVersions.observe(viewLifecycleOwner) {
            onAndroidVersionsChanged(this, it)
        }
        newCvmModel.modelState.observe(viewLifecycleOwner) {
            onModelStateChanged(this, it)
        }
        newCvmModel.configsTemp.observe(viewLifecycleOwner) {
            onConfigsTempChanged(this, it)
        }
        newCvmModel.countryStatus.observe(viewLifecycleOwner) {
            onCountryStatusChanged(this, it)
        }
    }

    /**
     * The first branch runs only for seven or more configs, refreshing the list and binding the
     * click to this same list; six or fewer, or an empty list, take the other llExpandMore call. A
     * null list returns before either.
     */
    fun updateExpandMore(mConfigsTemp: List<Config>?){
        if (!isAdded || mConfigsTemp == null) return
        if (mConfigsTemp.size > 6) {
            mBinding.llExpandMore.armdeviceInfo_d()
            refreshConfigList(mConfigsTemp)
            mBinding.llExpandMore.armdevice_ad {
                onExpandMoreClick(this, mConfigsTemp, it)
            }
        } else {
            mBinding.llExpandMore.armdevice_ap()
        }
    }

    /**
     * The first order is bound right away. The carousel starts only with two or more orders; a
     * single order stays static.
     */
    fun bindOrderInfo(container: LinearLayout, tvOrderInfo: TextView, tvDeliveryCount: TextView, tvDeliveredCount24h: TextView) {
        val orders = orderListData?.list?.takeIf { it.isNotEmpty() }
        if (orders != null) {
            container.visibility = View.VISIBLE
            // A null shipmentsSize is shown as 0 in the 24-hour delivered text.
            val currentSetSize = orderListData?.shipmentsSize?: 0
            tvDeliveredCount24h.text = getString(R.string.f9,currentSetSize.toString())
            bindOrderInfo(orders[0], tvOrderInfo, tvDeliveryCount)
            if (orders.size <= 1) return
            startCarousel(orders, tvOrderInfo, tvDeliveryCount)
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * Animates the parent of tvOrderInfo, not the text view itself, so the whole row moves: up 50
     * and fade out over 200 ms, then in from 50 below over another 200 ms.
     */
    fun animateOrderItem(orderItem: OrderItem, tvOrderInfo: TextView, tvDeliveryCount: TextView) {
        val fadeOutTranslateAnim = ObjectAnimator.ofFloat(tvOrderInfo.parent as View, "translationY", 0f, -50f)
        val fadeOutAlphaAnim = ObjectAnimator.ofFloat(tvOrderInfo.parent as View, "alpha", 1f, 0f)
        val fadeOutSet = AnimatorSet().apply {
            playTogether(fadeOutTranslateAnim, fadeOutAlphaAnim)
            duration = 200
        }

        val fadeInTranslateAnim = ObjectAnimator.ofFloat(tvOrderInfo.parent as View, "translationY", 50f, 0f)
        val fadeInAlphaAnim = ObjectAnimator.ofFloat(tvOrderInfo.parent as View, "alpha", 0f, 1f)
        val fadeInSet = AnimatorSet().apply {
            playTogether(fadeInTranslateAnim, fadeInAlphaAnim)
            duration = 200
        }

        // The new order is bound only when the fade-out ends, so the text changes while the row is
        // invisible; the fade-in starts right after, so one swap takes about 400 ms.
        fadeOutSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                showOrderItem(orderItem, tvOrderInfo, tvDeliveryCount)
                fadeInSet.start()
            }
        })
        fadeOutSet.start()
    }

}
