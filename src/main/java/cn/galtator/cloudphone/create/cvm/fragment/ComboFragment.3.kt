/*
 * Drives a combo-selection screen: category clicks pick a country's config list, hint taps open
 * popups, time-item taps record a chosen duration, and proxy checks show a status banner. The
 * category handlers share countryCodes and configMap, reading them by fixed positions 0 to 2. The
 * hint and list handlers use mHintPopup and mGeneralListPop, which must be assigned before any of
 * them runs. A proxy check shows a loading indicator when it starts, and applyProxyStatus
 * dismisses it. Result handlers turn success or failure outcomes into toasts, and one of them also
 * closes the activity.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cn.galtator.cloudphone.create.adapter.TimingGoodTimeAdapter
import cn.galtator.cloudphone.create.adapter.create.GoodConfigAdapter
import cn.galtator.cloudphone.create.cvm.BillingState
import cn.galtator.cloudphone.create.cvm.CloudGroupManager
import cn.galtator.cloudphone.create.cvm.IconAdapter
import cn.galtator.cloudphone.create.cvm.showHint
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.service.vo.CheckProxyConfigResponse
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.OrderListData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.core.BasePopupView
import com.luck.picture.lib.utils.ToastUtils
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ComboFragment :
    BaseCompatFragment<LayoutComboFragmentBinding>(){

    private val cloudGroupManager = CloudGroupManager()
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Lateinit, so any hint handler called before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHintPopup: HintPopup
    var autoRenewEnabled = false
    /**
     * The adapter is built on first access to the lazy value, not when the fragment is
     * constructed.
     */
    private val configAdapterLazy = lazy {
        GoodConfigAdapter()
    }

    private var autoRenewCloud = false
    private var draftPremium = false

    private var orderListData: OrderListData? = null

    private var billingState: BillingState? = null
    private var popupView: BasePopupView? = null
    private var goodTime: Int? = null
    private lateinit var mGeneralListPop: GeneralListPop<Int>
    private var handler: Handler? = null
    private var carouselIndex = 0


    /**
     * Maps a country code to its config list; the category click handlers look countries up here.
     */
    private var configMap: Map<String, List<Config>>? = null
    private var configGroupMap: Map<String, List<Config>>? = null


    /**
     * Ordered country codes, where index 0, 1 and 2 feed the first, second and third category
     * clicks.
     */
    private var countryCodes: List<String>? = null

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_COUNT = 0x0000000000000000L.toInt()
    }

    /**
     * Hides the brands menu, then loads the configs for countryCodes[0]; with no countries, or no
     * list yet, only the menu is hidden.
     */
    private fun onFirstCategoryClick(v: View) {
        mBinding.brandsMenu.root.hide()
        val countries = countryCodes ?: mutableListOf()
        val map = configMap ?: mutableMapOf()
        val currentCountry = if (countries.size > 0) countries[0] else null

        if (currentCountry != null) {
            // A country missing from configMap gives null, and that null is still passed on to
            // updateConfigInfo.
            val configList = map[currentCountry]
            showBrandPicker(0)
            updateConfigInfo(configList)
        }
    }

    /**
     * Same flow as the first category at index 1, so a single known country leaves this click with
     * no effect beyond hiding the menu.
     */
    private fun onSecondCategoryClick(v: View) {
        mBinding.brandsMenu.root.hide()
        val countries = countryCodes ?: mutableListOf()
        val map = configMap ?: mutableMapOf()
        val currentCountry = if (countries.size > 1) countries[1] else null

        if (currentCountry != null) {
            val configList = map[currentCountry]
            showBrandPicker(1)
            updateConfigInfo(configList)
        }
    }

    /**
     * Needs at least three countries; for example, with a size of 2 the index check fails and
     * nothing is shown.
     */
    private fun onThirdCategoryClick(v: View) {
        mBinding.brandsMenu.root.hide()
        val countries = countryCodes ?: mutableListOf()
        val map = configMap ?: mutableMapOf()
        val currentCountry = if (countries.size > 2) countries[2] else null
        if (currentCountry != null) {
            val configList = map[currentCountry]
            showBrandPicker(2)
            updateConfigInfo(configList)
        }
    }

    private fun showHintForFee(v: View) {
        showHint(mHintPopup, v, R.string.fee)
    }

    private fun showGeneralListPop(v: View) {
        mGeneralListPop.show(viewLifecycleOwner, R.string.general_list_title)
    }

    private fun showComboTip(v: View) {
        showHint(mHintPopup, v, R.string.combo_tip)
    }

    private fun showComboHint(v: View) {
        showHint(mHintPopup, v, R.string.combo_hint)
    }
    private fun submitCheckProxyConfig(view: View) {
        // A null request ends the call before any loading indicator appears, so there is nothing
        // to dismiss later.
        val reqBody = getProxyConfigReq() ?: return

        if (isAdded) showCommonLoading()

        // 调用检查代理方法！
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher inside the view lifecycle scope, so the call is cancelled
            // when the fragment's view is destroyed.
            getCvmModel().checkProxyConfig(reqBody)
        }
    }

    /**
     * A null result, or a proxyWorking of false or null, takes the failed branch; only an explicit
     * true shows the working state.
     */
    private fun applyProxyStatus(result: CheckProxyConfigResponse?) {
        if (!isAdded) return

        if (result?.proxyWorking == true) {
            mBinding.deviceParameters.statusBackground.apply {
                setBackgroundResource(R.drawable.bg_proxy_working)
            }

            mBinding.deviceParameters.statusIcon.apply {
                setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_proxy_working))
            }

            mBinding.deviceParameters.statusText.apply {
                // 显示公网IP和国家
                text = "${getString(R.string.proxy_public_ip)}${result.publicIp}  ${getString(R.string.proxy_location)}${result.proxyLocation}"
                setTextColor(ContextCompat.getColor(requireContext(), R.color.proxy_working_text))
            }
        } else {
            mBinding.deviceParameters.statusBackground.apply {
                setBackgroundResource(R.drawable.bg_proxy_failed)
            }
            mBinding.deviceParameters.statusIcon.apply {
                setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_proxy_failed))
            }
            mBinding.deviceParameters.statusText.apply {
                text = getString(R.string.proxy_not_working)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.proxy_failed_text))
            }
        }
        // The banner is made visible and loading is dismissed in both branches, which closes the
        // indicator opened by submitCheckProxyConfig.
        mBinding.deviceParameters.statusBackground.visibility = View.VISIBLE
        dismissLoading()
    }
    /**
     * Each call returns a new adapter with its own diff callback, so two lists never share one
     * instance.
     */
    private fun createIconAdapter(): IconAdapter {
        return IconAdapter(R.layout.item_icon).apply {
            setDiffCallback(IconAdapter.IconDiffCallback())
        }
    }
    private fun createSecondIconAdapter(): IconAdapter {
        return IconAdapter(R.layout.item_icon).apply{
            setDiffCallback(IconAdapter.IconDiffCallback())
        }
    }
    private fun createTimingTimeAdapter(): TimingGoodTimeAdapter {
        val adapter = TimingGoodTimeAdapter()
        // The listener passes the adapter built here, typed as TimingGoodTimeAdapter, together
        // with the generic adapter from the callback.
        adapter.setOnItemClickListener { adapter1, view, position ->
            onTimeItemClick(adapter, adapter1, view, position)
        }
        return adapter
    }

    private fun refreshWhenVisible(it: String) {
        // The discount price is refreshed only while recyclerNinth is on screen.
        if (mBinding.recyclerNinth.visibility == View.VISIBLE){
            refreshDiscountPrice()
        }
    }

    /**
     * A success result opens the hint dialog, while a failure toasts the exception message when a
     * context is still attached.
     */
    private fun handleInfoError(result: Result<*>) {
        when {
            result.isSuccess -> {
                showHintDialog()
            }
            result.getExceptionOrNull() != null -> {
                val error = result.getExceptionOrNull()!!
                if (context != null) {
                    ToastUtils.showToast(context,error.message)
                }
            }
        }
    }

    private fun onOrderListLoaded(k: OrderListData?) {
        // Data arriving after the fragment has detached is dropped, not stored.
        if (isAdded) {
            orderListData = k
        }
    }

    /**
     * Non-VIP leaves linearItemB and textItem1 unchanged, and VIP always shows linearItemB.
     */
    private fun applyRenewVisibility(isVipType: Boolean, realGoodTime: Int) {
        if (isVipType) {
            mBinding.constraintLayout.visibility = View.VISIBLE
            mBinding.labelThird.visibility = View.GONE
            // For example, 43200 shows textItem1 and 43199 hides it.
            if (realGoodTime >= 43200) {
                mBinding.linearItemB.visibility = View.VISIBLE
                mBinding.textItem1.visibility = View.VISIBLE
            } else {
                mBinding.linearItemB.visibility = View.VISIBLE
                mBinding.textItem1.visibility = View.GONE
            }
        } else {
            mBinding.constraintLayout.visibility = View.GONE
            mBinding.labelThird.visibility = View.VISIBLE
        }
    }

    private fun onTimeItemClick(
        adapter: TimingGoodTimeAdapter,
        adapter1: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // 标记当前选中的位置
        adapter.selectPosition(position)
        // getItem can return null, and in that case a null goodTime is passed on.
        val selectVersion = adapter.getItem(position)
        setSelectedVersionId(selectVersion?.goodTime)
        cloudGroupManager.selectTime(adapter.getItem(position))
        val rlAutoRenew = mBinding.relativeLayout
        rlAutoRenew.visible()
        // The price is refreshed last, after the selection has been stored in both the adapter and
        // cloudGroupManager.
        refreshDiscountPrice()
    }

    private fun onRefreshResult(result: Result<*>?) {
        // 统一处理不同类型的Result
        if (result == null){
            // A null result returns before resetState, so the model state is left as it was.
            return
        }
        // The state is reset before either branch runs, so it is cleared on success and on failure
        // alike.
        getCvmModel().resetState()
        when {
            result.isSuccess -> {
                val data = result.getOrNull()
                // 处理数据
                data as String
                if (context != null) {
                    ToastUtils.showToast(requireContext(), data)
                    // Broadcasts REFRESH_NEW_USER_UI and then finishes the host activity, so this
                    // screen closes after a successful refresh.
                    EventBus.get().channel().post(EventMessage("REFRESH_NEW_USER_UI"))
                    activity?.finish()
                }

            }
            result.getExceptionOrNull() != null -> {
                val error = result.getExceptionOrNull()!!
                if (context != null) {
                    ToastUtils.showToast(requireContext(),error.message)
                }
            }
        }
    }

    /**
     * Same toast handling as onRefreshResult, but with no state reset, no event and no activity
     * finish.
     */
    private fun onResultToastOnly(result: Result<*>) {
        // 统一处理不同类型的Result
        when {
            result.isSuccess -> {
                val data = result.getOrNull()
                // 处理数据
                data as String
                if (context != null) {
                    ToastUtils.showToast(requireContext(), data)
                }

            }
            result.getExceptionOrNull() != null -> {
                val error = result.getExceptionOrNull()!!
                if (context != null) {
                    ToastUtils.showToast(requireContext(),error.message)
                }
            }
        }
    }
}
