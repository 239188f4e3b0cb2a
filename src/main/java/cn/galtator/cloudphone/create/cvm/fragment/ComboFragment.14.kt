/*
 * Drives the combo-selection screen for creating a cloud phone. Months, countries and configs each
 * have a lazily built adapter, and a CloudGroupManager collects choices such as the proxy.
 * setupIntroPager ties an intro ViewPager2 to the config list: swiping to a page selects and
 * scrolls the matching config and reports the choice. showSmartIpDialog and showAgreementDialog
 * build title-less, transparent-background dialogs from layouts and fill them from resources and
 * the current selection. Their clicks are handed to other members of the class, and
 * mGeneralListPop must be assigned before applyProxyConfig runs.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import cn.galtator.cloudphone.create.adapter.GoodMonthAdapter
import cn.galtator.cloudphone.create.adapter.create.GoodCountryAdapter
import cn.galtator.cloudphone.create.adapter.GoodConfigAdapter
import cn.galtator.cloudphone.create.cvm.CloudGroupManager
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.Config
import com.blankj.utilcode.util.armdevice_aa
import com.blankj.utilcode.util.ColorUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.galtator.user.UserManager
import com.galtator.utils.ex.ExtUtils
import com.galtator.utils.SpanUtils
import com.britenia.baseview.BaseCompatFragment
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>() {

    /**
     * Kept as one instance so setupIntroPager can unregister and re-register it instead of adding
     * a fresh listener on every call.
     */
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Holds the last pager rebuild posted by setupIntroPager, so a later call can remove it from
     * the pager queue before it runs.
     */
    var hideRunnable: Runnable? = null
    var savedPosition: Int? = null
    /**
     * lateinit: reading it, as applyProxyConfig does, before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGeneralListPop: GeneralListPop<Int>
    var pendingPosition: Int? = null
    var configMap: Map<String, List<Config>>? = null
    val groupManager = CloudGroupManager()
    /**
     * Each adapter is created on first access through its getter, and the getters return that same
     * instance afterwards.
     */
    val monthAdapterLazy: Lazy<GoodMonthAdapter> = lazy { GoodMonthAdapter() }
    val countryAdapterLazy: Lazy<GoodCountryAdapter> = lazy { GoodCountryAdapter() }
    val configAdapterLazy: Lazy<GoodConfigAdapter> = lazy { GoodConfigAdapter() }

    /**
     * Dismisses only a dialog that is showing, and logs rather than rethrows any exception that
     * dismiss raises.
     */
    fun dismissDialogSafely(dialog: Dialog) {
        try {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            Log.e("ComboFragment", "Error dismissing dialog: " + e.message)
        }
    }

    /**
     * Marks the proxy as chosen in groupManager, shows its public IP, selects index 1 of the popup
     * list and swaps the empty placeholder for the info row.
     */
    fun applyProxyConfig(proxy: CheckProxyConfigReq) {
        groupManager.setProxyId(proxy.proxyId)
        groupManager.setProxyEnabled(true)
        mBinding.layoutProxy.tvProxyIp.text = proxy.publicIp
        mGeneralListPop.setSelectedIndex(1)
        mBinding.layoutProxy.llProxyInfo.visibility = View.VISIBLE
        mBinding.layoutProxy.llProxyEmpty.visibility = View.GONE
    }

    /**
     * Returns silently for a null context or a fragment that isn't ready, and the click event is
     * reported only after both checks pass.
     */
    fun showSmartIpDialog(context: Context?) {
        context ?: return
        if (!isFragmentReady()) return
        Reporter.fireV2(REvent.phone_action_click("showSmartIp", "menu"))
        val dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_smart_ip, null)
        dialog.setContentView(view)

        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val tvLabel = view.findViewById<AppCompatTextView>(R.id.tv_ip_label)
        val tvPrice = view.findViewById<AppCompatTextView>(R.id.tv_price)
        val ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close)
        val tvConfirm = view.findViewById<AppCompatTextView>(R.id.tv_confirm)
        tvConfirm.text = resources.getString(R.string.smart_ip_confirm)
        tvTitle.text = resources.getString(R.string.smart_ip_title)
        tvLabel.text = resources.getString(R.string.smart_ip_desc)

        // Held in a Ref so the confirm click reads the value computed below. It stays "0" when no
        // time item is selected, in which case tvPrice keeps its layout text.
        val chargeValue = Ref.ObjectRef<String>().apply { element = "0" }
        getTimingGoodTimeAdapter().getItemOrNull(getTimingGoodTimeAdapter().selectedPosition)?.let { item ->
            val number = item.currentPrice?.toDouble() ?: 0.0
            val deals = mBinding.numberEditFirst.currentNumber
            val goodTime = item.goodTime
            // A goodTime of exactly 1 multiplies the total by 5, and every other or null goodTime
            // multiplies it by 1.
            val availableDeals = if (goodTime != null && goodTime.toInt() == 1) 5 else 1
            val balance = UserManager.getUserInfo()?.accountBalance ?: 0L
            // Example: price 20.0, count 2, goodTime 1 gives 20 × 2 × 5 = 200. Subtracting a
            // balance of 50 leaves 150, which is under 1000, so the charge becomes "10".
            val totalPrice = BigDecimal(number * deals * availableDeals).subtract(BigDecimal(balance))

            // Totals below 1000 charge a fixed "10". Otherwise the formatted total is shown
            // without trailing zeros, so a formatted 1500.00 becomes "1500".
            if (totalPrice.compareTo(BigDecimal(1000)) < 0) {
                chargeValue.element = "10"
            } else {
                chargeValue.element = ExtUtils.format(totalPrice).stripTrailingZeros().toPlainString()
            }
            tvPrice.text = "US$${chargeValue.element}"
        }

        tvConfirm.clickWithTrigger { onChargeConfirm(this, context, chargeValue, dialog, it) }
        ivClose.clickWithTrigger { dismissSmartIpDialog(dialog, it) }
        dialog.show()
    }

    fun getCountryAdapter(): GoodCountryAdapter = countryAdapterLazy.value

    fun setupIntroPager(configs: List<Config>?) {
        // Returns without touching the pager while the fragment has no view lifecycle owner, as
        // before its view is created or after it is destroyed.
        val lifecycleOwner = viewLifecycleOwnerLiveData.value ?: return
        val pager = mBinding.vpIntro
        pager.isUserInputEnabled = true
        pager.offscreenPageLimit = 1
        pager.setPageTransformer(MarginPageTransformer(armdevice_aa.armdevice_x(9)))

        // The page callback is created only once and re-registered on the current pager, so
        // calling this again does not stack duplicate listeners.
        if (pageChangeCallback == null) {
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Positions past the end of the config list are ignored.
                    val config = getConfigAdapter().getItemOrNull(position) ?: return

                    // Keeps the config list selection and scroll position in step with the swiped
                    // page.
                    getConfigAdapter().selectedPosition = position
                    mBinding.recyclerFourth.scrollToPosition(position)
                    getConfigAdapter().armdeviceUtil_e()?.armdevice_w(
                        getConfigAdapter(),
                        mBinding.recyclerFourth,
                        position
                    )
                    // Only configs with an id are reported, together with the name of the selected
                    // month item, which may be null.
                    if (config.configId != null) {
                        Reporter.fire(
                            REvent.ON_CLICK_CREATE_GOOD_CHOOSE(
                                getMonthAdapter().getItemOrNull(getMonthAdapter().selectedPosition)?.goodName,
                                config.configName,
                                config.padName
                            )
                        )
                    }
                }
            }
        }
        pageChangeCallback?.let {
            pager.unregisterOnPageChangeCallback(it)
            pager.registerOnPageChangeCallback(it)
        }

        // Each config becomes a lambda, so intro fragments are built only when setupPagerAdapter
        // invokes them; null configs give an empty list.
        val fragmentCreators = (configs ?: emptyList()).map { config -> { createIntroFragment(config) } }
        // Removing the pending rebuild first means repeated calls in a row apply only the latest
        // config list.
        hideRunnable?.also { pager.removeCallbacks(it) }
        hideRunnable = Runnable {
            setupPagerAdapter(lifecycleOwner, this, pager, fragmentCreators)
        }
        // Posting defers the adapter swap until the pager's message queue reaches it rather than
        // doing it inside the current call.
        pager.post(hideRunnable!!)
    }

    /**
     * Uses the same null-context and readiness guards as showSmartIpDialog, but reports no click
     * event.
     */
    fun showAgreementDialog(context: Context?) {
        context ?: return
        if (!isFragmentReady()) return
        val dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null)
        dialog.setContentView(view)

        val tvTitle = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val tvLabel = view.findViewById<AppCompatTextView>(R.id.tv_ip_label)
        val cbAgree = view.findViewById<AppCompatCheckBox>(R.id.cb_agree)
        val ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close)
        val tvConfirm = view.findViewById<AppCompatTextView>(R.id.tv_confirm)
        val splitDeliveryRadio = view.findViewById<RadioButton>(R.id.rb_split)
        val normalDeliveryRadio = view.findViewById<RadioButton>(R.id.rb_normal)
        val llNormal = view.findViewById<LinearLayout>(R.id.ll_normal)
        val llSplit = view.findViewById<LinearLayout>(R.id.ll_split)
        val llOrder = view.findViewById<LinearLayout>(R.id.ll_order)
        val tvOrderInfo = view.findViewById<TextView>(R.id.tv_order_info)
        val tvDeliveryCount = view.findViewById<TextView>(R.id.tv_delivery_count)
        val tvDeliveredCount = view.findViewById<TextView>(R.id.tv_delivered_count)
        // Fills the order section from the four views before any listener is attached.
        bindOrderInfo(llOrder, tvOrderInfo, tvDeliveryCount, tvDeliveredCount)

        // Each row and radio handler receives both radio buttons, and the argument order differs
        // from handler to handler.
        llNormal.setOnClickListener { toggleNormalDelivery(splitDeliveryRadio, normalDeliveryRadio, it) }
        llSplit.setOnClickListener { selectNormalDelivery(normalDeliveryRadio, splitDeliveryRadio, it) }
        splitDeliveryRadio.setOnClickListener { selectSplitDelivery(splitDeliveryRadio, normalDeliveryRadio, it) }
        normalDeliveryRadio.setOnClickListener { onSplitDeliveryChecked(normalDeliveryRadio, splitDeliveryRadio, it) }

        tvTitle.text = resources.getString(R.string.agreement_title)
        // The label is set only when a good time is known. A value of at least 43200 selects the
        // year text, so 43200 gives agreement_year and 720 gives agreement_month.
        val goodTimeInfo = groupManager.getGoodTime()?.getGoodTimeInfo()?.goodTime
        if (goodTimeInfo != null) {
            if (goodTimeInfo.toInt() >= 43200) {
                tvLabel.text = resources.getString(R.string.agreement_year)
            } else {
                tvLabel.text = resources.getString(R.string.agreement_month)
            }
        }
        // Builds the prefix text followed by a link styled in the primary color, and tapping the
        // link calls showPreSaleTerms.
        val agreementText = SpannableStringBuilder().apply {
            append(getString(R.string.agreement_prefix))
            SpanUtils.appendClickable(
                this,
                getString(R.string.agreement_link),
                ColorUtils.getColor(R.color.primary)
            ) { showPreSaleTerms(this@ComboFragment, it) }
        }
        cbAgree.text = SpannedString(agreementText)
        // Each check change passes both the confirm view and the checkbox to updateConfirmEnabled.
        cbAgree.setOnCheckedChangeListener { checkbox, checked ->
            updateConfirmEnabled(tvConfirm, cbAgree, checkbox, checked)
        }
        // Without LinkMovementMethod, the clickable span inside the checkbox text would not
        // receive taps.
        cbAgree.movementMethod = LinkMovementMethod.getInstance()
        tvConfirm.clickWithTrigger { showPayDialog(this, splitDeliveryRadio, dialog, it) }
        ivClose.clickWithTrigger { dismissDialogOnClick(this, dialog, it) }

        // Dismissing by close icon, confirm flow or cancel all run onDialogDismissed.
        dialog.setOnDismissListener { onDialogDismissed(this, it) }
        dialog.show()
    }

    /**
     * Returns the shared month adapter, which also supplies the good name in the page-change
     * report.
     */
    fun getMonthAdapter(): GoodMonthAdapter = monthAdapterLazy.value

    companion object
}
