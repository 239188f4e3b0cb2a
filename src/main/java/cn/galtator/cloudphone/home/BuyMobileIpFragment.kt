/*
 * Shows mobile proxy plans in a two-column grid and lets the user pick a plan, a quantity and
 * auto-renewal, with a running price total. onResume starts loadPlans once per view, guarded by
 * dataLoaded. A successful load fills the adapter and preselects the first plan. After that,
 * onPlanSelected and quantity changes update selectedPlan and the total text. The confirm button
 * checks agreementChecked, then opens MobileIpBuyDialog with an order built from the plan, the
 * quantity and the switch. onDestroyView cancels the load and clears dataLoaded, so a recreated
 * view loads again.
 */
package cn.galtator.cloudphone.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.adapter.BuyMobileIpAdapter
import cn.galtator.cloudphone.service.ApiServiceHolder
import cn.galtator.cloudphone.service.runRequest
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder
import cn.galtator.cloudphone.service.vo.MobileProxyPlanListResponse
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import com.galtator.databinding.FragmentBuyDynamicProxyBinding
import com.galtator.utils.ClickableSpanUtils
import com.britenia.ability.utils.ContextUtils
import com.britenia.ability.utils.ResUtils
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.GridSpaceItemDecoration
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 动态代理购买
 */
class BuyMobileIpFragment : BaseCompatFragment<FragmentBuyDynamicProxyBinding>(), BuyMobileIpAdapter.OnPlanSelectedListener {
    /**
     * Created in bindViews, so it stays null until the view exists; setList calls before then do
     * nothing.
     */
    private var planAdapter: BuyMobileIpAdapter? = null
    /**
     * Built lazily on first use in bindViews, because it needs resources from an attached
     * fragment.
     */
    private val agreementText: Spannable by lazy { buildAgreementText() }
    /**
     * Kept so a new load or onDestroyView can cancel a running request.
     */
    private var loadJob: Job? = null

    /**
     * Set before loading and cleared on any failed load, so the next onResume retries.
     */
    private var dataLoaded = false
    /**
     * Stays null until a list loads or the user taps a plan; showBuyDialog does nothing while it
     * is null.
     */
    private var selectedPlan: MobileProxyPlanListResponse? = null
    private lateinit var hintPopup: HintPopup
    /**
     * Starts true, so the agreement counts as accepted until the user unticks ivCheck.
     */
    private var agreementChecked = true

    /**
     * The plan price is divided by 100 and then multiplied by the quantity. For example, goodPrice
     * 1999 with quantity 3 gives 19.99 × 3 = 59.97. With no plan the price is taken as 0.
     */
    private fun calculateTotal(): BigDecimal {
        val unit = BigDecimal(selectedPlan?.goodPrice ?: 0).divide(BigDecimal(100))
        return unit.multiply(BigDecimal(mBinding.numberEditView.currentNumber))
    }

    private fun loadPlans() {
        showCommonLoading(false)
        loadJob?.cancel()
        mBinding.noPlansView.root.visibility = View.GONE
        // Launched in the view lifecycle scope, so the coroutine is cancelled together with the
        // view.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            var loadedSuccessfully = false
            try {
                // A null result skips the branches below, and the finally block then treats the
                // load as failed.
                val res = runRequest {
                    request { ApiServiceHolder.get().getMobileProxyPlanList() }
                    onError { ToastUtils.showShort(it.message) }
                }
                if (res != null) {
                    if (res.isOk() && !res.data.isNullOrEmpty()) {
                        planAdapter?.setList(res.data)
                        // The first plan is preselected so the total and the buy dialog have a
                        // plan without any tap.
                        selectedPlan = res.data[0]
                        updateTotalPriceText()
                        loadedSuccessfully = true
                    } else {
                        // The unavailable sheet appears only if no plan was ever chosen; a list
                        // from an earlier load stays usable.
                        if (selectedPlan == null) {
                            ProxyOffersUnavailableSheet.showIfNeeded(this@BuyMobileIpFragment, mBinding.noPlansView.root)
                        }
                        if (!res.msg.isNullOrBlank()) {
                            armdevice_b(res.msg)
                        }
                    }
                }
            } finally {
                // This runs on success, error and cancellation alike. Only a failed or cancelled
                // load clears dataLoaded.
                if (!loadedSuccessfully) {
                    dataLoaded = false
                    // A cancelled coroutine is no longer active here, so a view being torn down or
                    // replaced does not get the sheet.
                    if (this.isActive) {
                        if (selectedPlan == null) {
                            ProxyOffersUnavailableSheet.showIfNeeded(this@BuyMobileIpFragment, mBinding.noPlansView.root)
                        }
                    }
                }
                // The loading indicator is dismissed on every path, balancing showCommonLoading.
                dismissLoading()
            }
        }
    }

    /**
     * The binding is inflated without a parent, so the container argument is not used.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBuyDynamicProxyBinding = FragmentBuyDynamicProxyBinding.inflate(LayoutInflater.from(requireContext()))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    private fun bindViews() {
        mBinding.noPlansView.backButton.setOnClickListener { activity?.finish() }

        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.recyclerView.isNestedScrollingEnabled = false
        // The spacing uses the same span count of 2 as the grid layout manager, with 8dp gaps.
        mBinding.recyclerView.addItemDecoration(GridSpaceItemDecoration(2, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f)))

        hintPopup = HintPopup(requireContext())
        // The fragment registers itself so that plan taps reach onPlanSelected.
        planAdapter = BuyMobileIpAdapter().also { it.listener = this }
        mBinding.recyclerView.adapter = planAdapter

        setAgreementText(mBinding.secondAppText, agreementText)

        mBinding.adOwlProxy.armdevice_ad {
            Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_click_owl_redirect"))
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.proxy.example/?utm_source=app-proxy-buy"))
            startActivity(intent)
        }

        mBinding.btnConfirm.armdevice_ad {
            Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_click_pay_now"))
            // While the agreement is unticked, the purchase is stopped with a toast and no dialog
            // opens.
            if (!agreementChecked) {
                ToastUtils.showShort(resources.getString(R.string.pay_agreement_hint))
                return@armdevice_ad
            }
            showBuyDialog()
        }
        mBinding.tvAutoRenew.armdevice_ad {
            hintPopup.setText(resources.getString(R.string.auto_renew_hint))
            hintPopup.showPopupWindow(it)
        }
        // This page turns auto-renewal on with the switch; the check box is the dynamic-proxy page's.
        mBinding.cbAutoRenew.visibility = View.GONE
        // showBuyDialog reads the switch state as the auto-renew flag.
        mBinding.switchButton.visibility = View.VISIBLE
        mBinding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                Reporter.fireV2(REvent.vmos_dynamic_ip("mobile_ip_enable_auto_renewal", isChecked.toString()))
            else
                Reporter.fireV2(REvent.vmos_dynamic_ip("mobile_ip_disable_auto_renewal", isChecked.toString()))
        }
        mBinding.ivCheck.armdevice_ad {
            // The picture is picked from the value before the toggle: unticking shows unchecked_icon.
            if (agreementChecked) {
                mBinding.ivCheck.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.unchecked_icon))
            } else {
                mBinding.ivCheck.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.checked_icon))
            }
            agreementChecked = !agreementChecked
        }
        // Each quantity change recomputes the total from the current plan.
        mBinding.numberEditView.setNumberChangeListener { updateTotalPriceText() }
    }

    private fun buildAgreementText(): Spannable {
        val prefix = resources.getString(R.string.agreement_prefix)
        val link = resources.getString(R.string.agreement_link)
        val text = if (prefix.contains(link)) prefix else "$prefix $link"
        val start = text.indexOf(link)
        val spannable = SpannableString.valueOf(text)
        spannable.setSpan(
            ClickableSpanUtils.create(ResUtils.getColor(R.color.link_color), false) {
                WebViewFragment.start(ContextUtils.getContext(), resources.getString(R.string.web_title), "https://www.shop.example/tos/purchase.html")
            },
            start,
            start + link.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        return spannable
    }

    private fun setAgreementText(textView: TextView?, text: Spannable) {
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.setHintTextColor(ResUtils.getColor(R.color.hint_text_color))
        textView?.text = text
    }

    private fun showBuyDialog() {
        val plan = selectedPlan ?: return
        // The switch is sent as 1 for on and 0 for off.
        val auto = if (mBinding.switchButton.isChecked) 1 else 0
        val number = mBinding.numberEditView.currentNumber
        val fm = activity?.supportFragmentManager ?: return
        // The dialog gets the order, the total from calculateTotal and the plan name, and is shown
        // on the activity's fragment manager.
        MobileIpBuyDialog(true).setOrderInfo(DynamicProxyOrder(plan.goodId, number, auto), calculateTotal(), plan.goodName).show(fm, "IpBuyDialog_IpBuy")
    }

    private fun updateTotalPriceText() {
        // The total is formatted with BigDecimal.toString, so its decimal places follow the
        // division result.
        mBinding.fifthAppText.text = getString(R.string.total_price, calculateTotal().toString())
    }

    override fun onPlanSelected(item: MobileProxyPlanListResponse) {
        Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_select_plan"))
        // The user's choice replaces the plan that was preselected or chosen earlier.
        selectedPlan = item
        updateTotalPriceText()
    }

    override fun onDestroyView() {
        // The request is cancelled and dataLoaded cleared, so a view recreated from the back stack
        // loads the plans again.
        loadJob?.cancel()
        loadJob = null
        dataLoaded = false
        dismissLoading()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // dataLoaded is set before loading, so repeated resumes during a load do not start a
        // second request.
        if (!dataLoaded) {
            dataLoaded = true
            loadPlans()
        }
    }

    companion object {
        /**
         * The fragment takes no arguments; every instance starts with an empty state and loads on
         * its first resume.
         */
        fun newInstance(): BuyMobileIpFragment = BuyMobileIpFragment()
    }
}
