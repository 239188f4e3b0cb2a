/*
 * Shows a purchase page for dynamic proxy products. It loads the product list from the API into a
 * three-column grid, keeps the selected product and quantity in sync with a total-price label, and
 * opens DynamicIpBuyDialog with an order when the user pays with the terms box checked. onResume
 * starts the load, guarded by the initialized flag; that flag is reset when a load fails or the
 * view is destroyed, so a later resume retries. When the parent is DynamicProxyOfferSheet,
 * initViews restyles the page through adjustSheetLayout and the sheet flag reaches the price text
 * and the dialog. onViewCreated must run initViews before onResume loads, because the load fills
 * the adapter and binding that initViews creates.
 */
package cn.galtator.cloudphone.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.adapter.BuyDynamicIpAdapter
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder
import cn.galtator.cloudphone.service.vo.DynamicProxyProduct
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_b
import com.galtator.R
import com.galtator.databinding.FragmentBuyDynamicProxyBinding
import com.galtator.utils.ClickSpanUtils
import com.galtator.utils.text.toInt
import com.britenia.ability.utils.AppContextHolder
import com.britenia.ability.utils.ResUtils
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.GridSpaceItemDecoration
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** 动态IP购买类. */
class BuyDynamicIpFragment : BaseCompatFragment<FragmentBuyDynamicProxyBinding>() ,
    BuyDynamicIpAdapter.OnProductSelectedListener{
    companion object {
        fun newInstance() = BuyDynamicIpFragment()
    }
    /**
     * Stays null until initViews runs; loadData uses a safe call on it.
     */
    private var adapter: BuyDynamicIpAdapter? = null
    /**
     * Set to the first loaded product, then replaced by grid selections. Null means nothing has
     * loaded: the error layout may show, getTotalPrice returns zero and showPurchaseDialog does
     * nothing.
     */
    private var selectedProduct: DynamicProxyProduct? = null
    private lateinit var mHintPopup: HintPopup
    /**
     * Holds the one in-flight load; loadData and onDestroyView cancel it before it is replaced or
     * dropped.
     */
    private var loadJob: Job? = null
    /**
     * Lazy, so the string resources are read only when initViews first uses it, after the fragment
     * is attached.
     */
    private val spannableTip by lazy { buildTipSpannable()}
    /**
     * Starts true; ivCheck toggles it, and onPayNowClick refuses to open the dialog while it is
     * false.
     */
    private var termsAgreed = true
    private var initialized: Boolean = false

    /**
     * Cancels any earlier load and hides the error layout before starting. The job runs in the
     * view lifecycle scope, so it is cancelled along with the view.
     */
    private fun loadData() {
        showCommonLoading(false)

        loadJob?.cancel()
        mBinding.errorLayout.root.visibility = View.GONE
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            var loadedSuccessfully = false
            try {
                // resp can be null; that case skips the checks below and lands in finally, which
                // shows the error layout if no product was ever loaded.
                val resp = vmosHttpRequest {
                    onSuccess { ApiClient.service.getDynamicGoodService() }
                    onFailure { ToastUtils.showShort(it.message) }
                }

                if (resp != null) {
                    val dataList = resp.data
                    // Success needs an ok response and a non-empty list. The first item is
                    // auto-selected so the price label has a value; with three products, the first
                    // one is priced.
                    if (resp.isOk() && !dataList.isNullOrEmpty()) {
                        adapter?.setList(resp.data)
                        selectedProduct = dataList[0]
                        updatePriceText()
                        loadedSuccessfully = true
                        // The finally block still runs after this return, but loadedSuccessfully
                        // is true, so it keeps initialized set and only dismisses the loading
                        // view.
                        return@launch
                    }
                    // If an earlier load already filled the grid, the old list stays on screen
                    // instead of the error view.
                    if (selectedProduct == null) {
                        mBinding.errorLayout.root.visibility = View.VISIBLE
                    }
                    resp.msg?.let { if (it.isNotBlank()) this.armdevice_b(resp.msg) }
                }
            } finally {
                // 加载失败时允许下次 onResume 重新加载
                if (!loadedSuccessfully) {
                    initialized = false
                    // isActive is false once the job has been cancelled by a reload or
                    // onDestroyView, so a cancelled job leaves the views alone.
                    if (isActive && selectedProduct == null) {
                        mBinding.errorLayout.root.visibility = View.VISIBLE
                    }
                }
                dismissLoading()
            }
        }
    }

    private fun initViews() {
        mBinding.errorLayout.infoView.setOnClickListener{ onInfoClick(it) }
        // Sheet mode swaps the page heading for the sheet heading and adds the buy-more button and
        // the link row.
        if (parentFragment is DynamicProxyOfferSheet) {
            mBinding.pageHeading.visibility = View.GONE
            mBinding.sheetHeading.visibility = View.VISIBLE
            mBinding.buyMoreButton.visibility = View.VISIBLE
            mBinding.buyMoreButton.setOnClickListener { onBuyMoreClick(it) }
            mBinding.owlProxyLink.setOnClickListener { onOwlClick(it) }
            adjustSheetLayout()
        }

        mBinding.rvType.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.rvType.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                SizeUtils.dp2px(10f),
                SizeUtils.dp2px(10f)
            )
        )
        mBinding.rvType.setPaddingRelative(0, 0, 0, 0)
        mBinding.rvType.clipToPadding = false
        mBinding.rvType.isNestedScrollingEnabled = false
        mHintPopup = HintPopup(requireContext())
        // The adapter reports grid picks back to this fragment through onProductSelected.
        adapter = BuyDynamicIpAdapter().apply { listener = this@BuyDynamicIpFragment }
        mBinding.rvType.adapter = adapter

        // This first read of spannableTip builds the lazy span.
        setTipText(mBinding.tvPurchaseTip, spannableTip)
        mBinding.adOwlProxy.armdevice_ad { onOwlLinkClick(it) }
        mBinding.btnConfirm.armdevice_ad { onPayNowClick(it) }
        mBinding.tvAutoRenew.armdevice_ad { onAutoRenewHintClick(it) }
        mBinding.cbAutoRenew.setOnCheckedChangeListener { button, isChecked ->
            onAutoRenewChanged(button, isChecked)
        }
        mBinding.ivCheck.armdevice_ad { onCheckToggleClick(it) }
        mBinding.quantityView.setNumberChangeListener { onQuantityChanged(it) }
    }

    private fun onInfoClick(view: View) {
        loadData()
    }

    private fun onBuyMoreClick(view: View) {
        BuyIpActivity.start(requireContext(), BuyAllProxyFragment.SELECT_INDEX_DYNAMIC)
    }

    private fun onOwlClick(view: View) {
        // Routes through adOwlProxy's handler so both entry points report the same event before
        // opening the link.
        mBinding.adOwlProxy.performClick()
    }

    private fun onOwlLinkClick(view: View) {
        Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_click_owl_redirect"))
        // ACTION_VIEW hands the address to whichever app handles it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.owlproxy.com/?utm_source=cloudphone-proxy-buy")))
    }

    private fun onPayNowClick(view: View) {
        Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_click_pay_now"))
        // The pay event is reported even when missing consent blocks the dialog.
        if (!termsAgreed) {
            ToastUtils.showShort(resources.getString(R.string.agree_terms_required))
            return
        }
        showPurchaseDialog()
    }

    private fun onAutoRenewHintClick(view: View) {
        mHintPopup.setText(resources.getString(R.string.auto_renew_hint))
        mHintPopup.s0(view)
    }

    private fun onAutoRenewChanged(button: CompoundButton, isChecked: Boolean) {
        if(isChecked) {
            Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_enable_auto_renewal", isChecked.toString()))
        } else {
            Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_disable_auto_renewal", isChecked.toString()))
        }
    }

    /**
     * The icon is set to the state being switched to, and then the flag flips. Starting from true,
     * one tap shows the unselected icon and sets false.
     */
    private fun onCheckToggleClick(view: View) {
        if (termsAgreed) {
            mBinding.ivCheck.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_unselected))
        } else {
            mBinding.ivCheck.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_selected))
        }
        termsAgreed = !termsAgreed
    }

    /**
     * The price is recomputed from quantityView.currentNumber, not from this string.
     */
    private fun onQuantityChanged(quantity: String) {
        quantity.toInt(-1)
        updatePriceText()
    }

    private fun buildTipSpannable(): Spannable {
        val text = resources.getString(R.string.purchase_terms_tip)
        val keyword = resources.getString(R.string.purchase_terms_link)
        // The keyword is appended when it is missing, so indexOf never returns -1. For example,
        // text "Agree to" and keyword "Terms" become "Agree to Terms" with a span from 9 to 14.
        val textVal = if (!text.contains(keyword)) "$text $keyword" else text
        val keywordStart = textVal.indexOf(keyword)
        val spannable = SpannableString.valueOf(textVal)
        val clickListener = ClickSpanUtils.createClickSpan(ResUtils.getColor(R.color.terms_link), false) {
            onTermsClick(it)
        }
        spannable.setSpan(clickListener, keywordStart, keywordStart + keyword.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun onTermsClick(view: View) {
        // Uses the application context rather than this fragment's context.
        WebViewFragment.start(
            AppContextHolder.getContext(),
            resources.getString(R.string.purchase_terms_title),
            "https://www.cloudphone.example/tos/purchase.html",
        )
    }

    private fun setTipText(view: TextView?, text: Spannable) {
        // LinkMovementMethod is what lets the ClickableSpan in the tip receive taps.
        view?.movementMethod = LinkMovementMethod.getInstance()
        view?.setHintTextColor(ResUtils.getColor(R.color.tip_hint))
        view?.text = text
    }

    private fun updatePriceText() {
        var priceStr = getTotalPrice().toString()
        // In sheet mode, a leading space separates the formatted label from the amount.
        if (parentFragment is DynamicProxyOfferSheet) {
            priceStr = " $priceStr"
        }
        mBinding.tvTotalPrice.text = resources.getString(R.string.total_price, priceStr)
    }

    fun getTotalPrice(): BigDecimal {
        val price = selectedProduct?.goodPrice ?: 0
        // goodPrice is in hundredths, and dividing by 100 always terminates, so no rounding mode
        // is needed. For example, 1250 with quantity 3 gives 12.5 × 3 = 37.5.
        return BigDecimal(price).divide(BigDecimal(100)).multiply(BigDecimal(mBinding.quantityView.currentNumber))
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBuyDynamicProxyBinding {
        return FragmentBuyDynamicProxyBinding.inflate(LayoutInflater.from(requireContext()))
    }

    /**
     * Restyles the shared layout for the offer sheet: it sets margins and paddings, retitles the
     * pay button, rebuilds the pay bar's constraints and moves the quantity controls below it.
     */
    fun adjustSheetLayout() = with(mBinding) {
        root.setPadding(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(22f), 0)
        root.setBackgroundColor(Color.TRANSPARENT)
        sheetHeading.updateLayoutParams<ViewGroup.MarginLayoutParams>({ marginStart = SizeUtils.dp2px(10f) })
        rvType.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = SizeUtils.dp2px(18f) }
        rlAutoRenew.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = SizeUtils.dp2px(10f) }
        rlAutoRenew.minimumHeight = SizeUtils.dp2px(42f)
        tvAutoRenew.setCompoundDrawablesRelative(null, null, null, null)
        sheetProxyNote.visibility = View.VISIBLE
        sheetProxyNote.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = SizeUtils.dp2px(10f) }
        sheetPurchaseDivider.visibility = View.VISIBLE
        sheetPurchaseDivider.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = SizeUtils.dp2px(10f) }
        clPayNow.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = SizeUtils.dp2px(10f)
            topMargin = SizeUtils.dp2px(17f)
        }
        titleText.setText(R.string.sheet_pay_title)
        btnConfirm.setText(R.string.sheet_pay_button)
        btnConfirm.stateListAnimator = null
        btnConfirm.setBackgroundResource(R.drawable.bg_sheet_pay_button)
        btnConfirm.setPaddingRelative(SizeUtils.dp2px(17f), 0, SizeUtils.dp2px(17f), 0)
        btnConfirm.minimumHeight = SizeUtils.dp2px(52f)
        btnConfirm.minHeight = SizeUtils.dp2px(52f)
        // 支付栏：payNowCenter 填满 payNowStart 与 payNowEnd 之间的空间
        val set = ConstraintSet().apply {
            clone(clPayNow)
            constrainWidth(R.id.payNowCenter, 0)
            // 两个控件在支付栏内垂直居中
            for (viewId in listOf(R.id.payNowStart, R.id.payNowCenter)) {
                clear(viewId, ConstraintSet.TOP)
                clear(viewId, ConstraintSet.BOTTOM)
                connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            // The top margin is cleared because payNowStart is now centred vertically rather than
            // offset from the top.
            setMargin(R.id.payNowStart, ConstraintSet.TOP, 0)
            connect(R.id.payNowCenter, ConstraintSet.START, R.id.payNowStart, ConstraintSet.END, SizeUtils.dp2px(8f))
            connect(R.id.payNowCenter, ConstraintSet.END, R.id.payNowEnd, ConstraintSet.START, SizeUtils.dp2px(8f))
        }
        set.applyTo(clPayNow)
        // 将数量标题和数量选择器移到支付栏下方
        val parent = clPayNow.parent as ViewGroup
        // Both views are removed first, so the indexes computed next refer to the list after
        // removal. The heading lands right after clPayNow, and the picker lands right after the
        // heading.
        parent.removeView(quantityHeading)
        parent.removeView(quantityView)
        parent.addView(quantityHeading, parent.indexOfChild(clPayNow) + 1)
        parent.addView(quantityView, parent.indexOfChild(quantityHeading) + 1)
        quantityHeading.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = SizeUtils.dp2px(48f)
        }
    }

    /**
     * A new pick replaces the selection and reprices with the current quantity.
     */
    override fun onProductSelected(item: DynamicProxyProduct) {
        Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_select_plan"))
        selectedProduct = item
        updatePriceText()
    }

    fun showPurchaseDialog() {
        // Returns silently if no product has loaded or the fragment has no activity.
        val product = selectedProduct ?: return
        // Auto-renew is sent as 1 or 0. The total is computed now, so the dialog shows the price
        // at the moment of the tap.
        val autoRenew = if (mBinding.cbAutoRenew.isChecked) 1 else 0
        val count = mBinding.quantityView.currentNumber
        val supportFragmentManager = activity?.supportFragmentManager ?: return
        val dialog = DynamicIpBuyDialog(true)
            .withOrder(DynamicProxyOrder(product.goodId, count, autoRenew), getTotalPrice(), product.goodName)
        if (parentFragment is DynamicProxyOfferSheet) {
            // Tells the dialog it was opened from the offer sheet.
            dialog.arguments = Bundle().apply { putBoolean("from_dynamic_proxy_offer_sheet", true) }
        }
        dialog.show(supportFragmentManager, "IpBuyDialog_IpBuy")
    }

    override fun onDestroyView() {
        loadJob?.cancel()
        loadJob = null
        // Cancelling the load and clearing initialized mean a recreated view loads again on its
        // next resume.
        initialized = false
        dismissLoading()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume but loads only while no load is pending or has succeeded.
        if (!initialized) {
            initialized = true
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run here, before onResume, because loadData writes into the adapter and
        // views it creates.
        initViews()
    }
}
