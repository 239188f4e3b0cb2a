/*
 * Drives a plan-selection screen and its purchase confirmation. updateConfigInfo fills the
 * adapters and pager from a config list, picks the selected config through a chain of fallbacks,
 * then builds a country list with sold-out rows moved to the end and fires the country adapter's
 * click listener for the chosen row. showComboDialog builds a dialog whose checkbox text carries a
 * clickable terms link and whose buttons route to handler methods. startCarousel and stopCarousel
 * share handler, carouselTask and carouselIndex, so stopCarousel should run before a new start or
 * two self-reposting tasks keep running.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.create.cvm.CloudGroupManager
import cn.galtator.cloudphone.create.cvm.BillingState
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.OrderItem
import cn.galtator.cloudphone.service.vo.expandToRedundantList
import cn.galtator.cloudphone.service.vo.isSellOut
import cn.galtator.cloudphone.service.vo.isTimingSellOut
import cn.galtator.cloudphone.widget.selector.PhoneModel
import com.blankj.utilcode.util.ColorUtils
import com.lxj.androidktx.core.click
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.galtator.utils.TextSpanUtils
import com.britenia.baseview.BaseCompatFragment

class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>() {
    companion object {
        const val DEFAULT_SELECTION = 1
    }

    var phoneModel: PhoneModel? = null
    val cloudGroupManager = CloudGroupManager()
    var handler: Handler? = null
    var carouselTask: Runnable? = null
    /**
     * Starts at 0 and the first tick shows item 1; stopCarousel puts it back to 0.
     */
    var carouselIndex = 0
    var autoRenewEnabled = false
    var goodTime: Int? = null
    var bundle: Bundle? = null
    private val configAdapter2 by lazy { GoodConfigAdapter() }
    var isLoaded: Boolean = false
    var billingState: BillingState? = null


    /** 展示二次确认弹窗（自定义弹窗） */
    fun showComboDialog(context: Context?) {
        // With a null context or a fragment that is not ready, no dialog is built.
        context ?: return
        if (!isFragmentReady()) return
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_combo, null)
        dialog.setContentView(view)
        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tvTitle)
        val tvContent = view.findViewById<AppCompatTextView>(R.id.tvContent)
        val cbAgree = view.findViewById<AppCompatCheckBox>(R.id.cbAgree)
        val ivClose = view.findViewById<AppCompatImageView>(R.id.ivClose)
        val tvConfirm = view.findViewById<AppCompatTextView>(R.id.tvConfirm)
        tvConfirm.text = resources.getString(R.string.combo_confirm)
        tvTitle.text = resources.getString(R.string.combo_title)
        tvContent.text = resources.getString(R.string.combo_content)
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.combo_agree_prefix))
        TextSpanUtils.appendClickable(
            builder,
            getString(R.string.combo_agree_link),
            ColorUtils.getColor(R.color.link_color)
        ) { v -> openPurchaseTerms(v) }
        cbAgree.text = SpannedString(builder)
        cbAgree.setOnCheckedChangeListener { v, isSell ->
            onAgreeChanged(
                tvConfirm,
                cbAgree,
                v,
                isSell
            )
        }
        // Without LinkMovementMethod the clickable span in the checkbox text gets no touch events,
        // so the terms link would not open.
        cbAgree.movementMethod = LinkMovementMethod.getInstance()
        tvConfirm.click { v -> onPurchaseConfirm(dialog, v) }
        ivClose.click { v -> onDismissClick(dialog, v) }
        dialog.show()
    }

    /**
     * Expects a non-empty list, since the index is taken modulo its size; with 3 items the shown
     * index goes 1, 2, 0, 1 every 3000 ms.
     */
    fun startCarousel(items: List<OrderItem>, firstView: TextView, secondView: TextView) {
        handler = Handler(Looper.getMainLooper())
        val task = object : Runnable {
            override fun run() {
                // 每 3 秒切换到下一条订单信息
                carouselIndex = (carouselIndex + 1) % items.size
                bindOrderItemView(items[carouselIndex], firstView, secondView)
                // Reposts through the handler field, so once stopCarousel nulls it the chain ends
                // even if a run was already in progress.
                handler?.postDelayed(this, 3000)
            }
        }
        carouselTask = task
        handler?.postDelayed(task, 3000)
    }

    fun stopCarousel() {
        // Removing the pending callback stops the next tick; clearing the fields lets a later
        // startCarousel begin cleanly.
        carouselTask?.let { handler?.removeCallbacks(it) }
        handler = null
        carouselTask = null
        carouselIndex = 0
    }

    /** 更新售罄状态 */
    fun updateSellOutState(isSellOut: Boolean, time: Int) {
        // post defers applyRenewVisibility to the main-thread queue instead of running it inline.
        mBinding.clTowBtn.post {
            applyRenewVisibility(isSellOut, this, time)
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutComboFragmentBinding {
        return LayoutComboFragmentBinding.inflate(inflater, container, false)
    }

    /** 更新套餐信息 */
    fun updateConfigInfo(mConfigsTemp: List<Config>?, selectedConfigName: String? = null) {
        // A null list changes nothing, while an empty list hides every section and clears the
        // intro pager and adapter.
        if (!isAdded || mConfigsTemp == null) return
        if (mConfigsTemp.isEmpty()) {
            setupIntroPager(null)
            getGoodConfigAdapter().setData(null)
            mBinding.tvCreateNow.gone()
            mBinding.clTowBtn.gone()
            mBinding.deviceParameters.root.gone()
            mBinding.shoppingLayout.gone()
            mBinding.llExpandMore.gone()
            return
        }

        setupIntroPager(mConfigsTemp)

        getGoodConfigAdapter().setData(mConfigsTemp)

        restoreConfigSelection(mConfigsTemp)

        // Ends as -1 when no name is passed or no config has that name.
        val targetIdx = selectedConfigName?.let { name ->
            mConfigsTemp.indexOfFirst { it.configName == name }
        } ?: -1

        // Fallback order is the requested name, then a config named after the region code that
        // passes the availability test, then the default config. For example, with no match,
        // defaultSelection on index 2, and index 2 failing the test, the first passing index such
        // as 0 is chosen; if none passes, index 2 stays.
        val defaultOrAvailableIdx = targetIdx.takeIf { it != -1 } ?: run {
            val regionCode = getRegionCode()
            mConfigsTemp.indexOfFirst {
                regionCode != null && it.configName == regionCode && (!it.isSellOut || !it.isTimingSellOut)
            }.takeIf { it >= 0 } ?: run {
                val defaultIdx = mConfigsTemp.indexOfFirst { it.defaultSelection == true }.takeIf { it >= 0 } ?: 0
                val sellOutIdx = mConfigsTemp.indexOfFirst { !it.isSellOut || !it.isTimingSellOut }
                val defaultConfig = mConfigsTemp[defaultIdx]

                when {
                    !defaultConfig.isSellOut || !defaultConfig.isTimingSellOut -> defaultIdx
                    sellOutIdx >= 0 -> sellOutIdx
                    else -> defaultIdx
                }
            }
        }
        getGoodConfigAdapter().setSelected(defaultOrAvailableIdx)

        // The pager scrolls with animation to the same index the adapter marks as selected.
        mBinding.pager.setCurrentItem(defaultOrAvailableIdx, true)
        val selectedConfig = mConfigsTemp[defaultOrAvailableIdx]

        val refreshedRedundantList = expandToRedundantList(selectedConfig).toMutableList()

        // 售罄的国家/地区排到末尾
        val (soldOutList, availableList) = refreshedRedundantList.partition { it.isSellOut && it.isTimingSellOut }
        val sortedList = availableList.toMutableList()
        sortedList.addAll(soldOutList)

        getCountryAdapter().setData(sortedList)

        val currentProduct = getSelectedProduct()
        // Prefers the row matching the selected product's armCountryCode that is still sellable,
        // then the first sellable row, then index 0, so the result is never negative.
        val countryIndex = (currentProduct?.let {
            sortedList.indexOfFirst { item -> item.armCountryCode == it && (!item.isSellOut || (!item.isTimingSellOut && item.soutienTime)) }
                .takeIf { idx -> idx >= 0 }
        } ?: sortedList.indexOfFirst { !it.isSellOut || (!it.isTimingSellOut && it.soutienTime) })
            .takeIf { it >= 0 } ?: 0

        val countryAdapter = getCountryAdapter()
        countryAdapter.getOnItemClickListener()?.let {
            if (countryIndex != -1) {
                Log.d("ComboFragment", "updateConfigInfo mBinding.goodCountryAdapter : countryIndex = $countryIndex")
                // Calling the listener directly runs the same selection path a user tap on that
                // row would.
                it.onItemClick(countryAdapter, mBinding.recyclerFirst, countryIndex)
            }
        }
        // 滚动到选中的国家/地区
        mBinding.recyclerFirst.scrollToPosition(countryIndex)

        mBinding.deviceParameters.root.visible()
        mBinding.shoppingLayout.visible()


        val device = getDeviceAdapter().getCvmDevice()
        // The expand-more section is filled only when the current device id is 1 and hidden
        // otherwise.
        if (device?.cvmDeviceId == 1) {
            updateExpandMore(mConfigsTemp)
        } else {
            mBinding.llExpandMore.gone()
        }
    }

    fun resetPopupState() {
        // Clears the loaded flag and the billing state so the popup can be built again from
        // scratch.
        isLoaded = false
        billingState?.clear(null)
    }

}
