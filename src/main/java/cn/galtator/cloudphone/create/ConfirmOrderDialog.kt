/*
 * Shows an order confirmation dialog with the price, a count, an estimate of how long the balance
 * lasts, a one-entry payment-type list and an agreement line with two clickable links. The init
 * block sets the layout, fills the first prompts and wires the adapter and number editor. onShow
 * then writes the price, count and balance rows from the constructor values. Later number changes
 * rewrite those same rows for the chosen count. selectedPosition and quantity are the state kept
 * across these callbacks.
 */
package cn.galtator.cloudphone.create

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.constraintlayout.helper.widget.Layer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.webview.WebViewFragment
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.app.R
import com.galtator.pro.view.BaseAnimationDialog
import com.galtator.pro.view.NumberEditView
import com.galtator.user.UserManager
import com.galtator.utils.ClickSpans
import com.galtator.utils.gone
import com.galtator.utils.sp
import com.galtator.utils.text.aligned
import com.galtator.utils.text.concat
import com.galtator.utils.text.format
import com.galtator.utils.text.highlight
import com.galtator.utils.text.parseInt
import com.galtator.utils.text.sized
import com.galtator.utils.text.toInt
import com.galtator.utils.text.span.Span
import com.britenia.ability.utils.ContextUtils
import com.britenia.ability.utils.ResUtils
import com.britenia.ability.utils.ViewUtils

/**
 * cvmCount is part of the divisor in updateBalancePrompt. fromBuyStorage hides the balance,
 * quantity, amount and deduction views. The two isGone flags hide the number widget and the
 * initial-cost text.
 */
class ConfirmOrderDialog(
    context: Context,
    unitTimePrice: Double = 0.0,
    createPay: String? = null,
    private val orderPrice: Double = 0.0,
    @IntRange(from = 1L) val cvmCount: Int = 1,
    private val fromBuyStorage: Boolean = false,
    isGoneNumberWidget: Boolean = false,
    isGoneInitialCostWidget: Boolean = false,
    ) : BaseAnimationDialog(
    context) {
    /**
     * Index into the adapter data of the highlighted pay type. It starts at 0 because the only
     * item is created already selected.
     */
    private var selectedPosition = 0
    /**
     * Only the number listener changes this, and only for counts 1 to 10. Until then it stays 1,
     * even when cvmCount differs.
     */
    var quantity = 1
    private var payTypeList:RecyclerView?=null

    /**
     * Built lazily the first time setupAgreementText reads it. It needs both link strings to
     * appear in the formatted S0 text, and indexOf picks their first occurrence.
     */
    @delegate:SuppressLint("SpannableFactory")
    private val agreementText: Spannable by lazy {
        val line1 = context.resources.getString(R.string.T0)
        val line2 = context.resources.getString(R.string.ap)
        val content = context.resources.getString(R.string.S0, line1, line2)
        val start = content.indexOf(line1)
        val end2 = content.indexOf(line2)

        val spannable = SpannableString.valueOf(content)

        // The first span covers line1 and opens a web page whose title comes from U0.
        spannable.setSpan(
            ClickSpans.create(ResUtils.color(R.color.link), false) {
                WebViewFragment.start(
                    ContextUtils.getContext(),
                    context.resources.getString(R.string.U0),
                    "https://api.phonehost.example/agreement/deduction_instructions.html"
                )
            },
            start,
            start + line1.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The second span covers line2 starting at its own index, so the order of the two parts
        // inside S0 does not matter.
        spannable.setSpan(
            ClickSpans.create(ResUtils.color(R.color.link), false) {
                WebViewFragment.start(
                    ContextUtils.getContext(),
                    context.resources.getString(R.string.Yo),
                    "https://www.phonehost-info.example/tos/privacy-policy.html"
                )
            },
            end2,
            end2 + line2.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return@lazy spannable
    }

    init {
        // The layout is set first, and every rootView lookup below reads its views from it.
        setContentLayout(R.layout.e0)
        val orderBalancePrompt:TextView ?= rootView()?.findViewById(R.id.ok)
        val orderInitialCostText:TextView ?= rootView()?.findViewById(R.id.J5)
        updateBalancePrompt(orderPrice, unitTimePrice, orderBalancePrompt)
        // toInt truncates toward zero, so an orderPrice of 12.9 shows as 12.
        orderInitialCostText?.setText(context.getString(R.string.m8, orderPrice.toInt(), unitTimePrice.toInt()))
        payTypeList = rootView()?.findViewById(R.id.Tk)
        payTypeList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        payTypeList?.itemAnimator = null //去除刷新动画
        val adapter = PayTypeAdapter()
        // One entry, pre-selected, which matches selectedPosition = 0.
        adapter.setList(listOf(PayTypeAdapter.Item(R.drawable.Pd, context.getString(R.string.mA), true)))
        // Clicking the current row does nothing. Otherwise both the old and new rows are notified
        // so convert redraws their selected state.
        adapter.setOnItemClickListener { _, _, position ->
            if(position!=selectedPosition){
                adapter.data[selectedPosition].selected = false
                adapter.data[position].selected = true
                adapter.notifyItemChanged(selectedPosition)
                adapter.notifyItemChanged(position)
                selectedPosition = position
            }
        }
        payTypeList?.adapter = adapter
        val orderAmountText:TextView ?= rootView()?.findViewById(R.id.sk)
        val orderQuantityText:TextView ?= rootView()?.findViewById(R.id.rk)
        val deductText:LinearLayout ?= rootView()?.findViewById(R.id.pk)
        val orderAgreementText:TextView ?= rootView()?.findViewById(R.id.Sl)
        // When buying storage, the balance, quantity, amount and deduction views are hidden
        // together.
        ViewUtils.setVisible(orderBalancePrompt, !fromBuyStorage)
        ViewUtils.setVisible(orderQuantityText, !fromBuyStorage)
        ViewUtils.setVisible(orderAmountText, !fromBuyStorage)
        ViewUtils.setVisible(deductText, !fromBuyStorage)
        setupAgreementText(orderAgreementText)
        val orderNumberEdit:NumberEditView ?= rootView()?.findViewById(R.id.Vj)
        // The bounds 1 to 10 match the limit checked in the listener below.
        orderNumberEdit?.run {
            setMin(1)
            setMax(10)
            setNumber(currentNumber)
        }
        orderNumberEdit?.setNumberChangeListener { s ->
            val count = s.toInt(-1)
            if (count > 10) {
                ToastUtils.showShort(context.getString(R.string.qi, 10))
            } else if (count >= 1) {
                val totalPrice = createPay.parseInt() * count
                val highlightedTotalPrice =
                    highlight(totalPrice.toString().sized(sp(36)))
                quantity = count
                // The prompt is recomputed from the new total, not from orderPrice.
                updateBalancePrompt(totalPrice.toDouble(), unitTimePrice, orderBalancePrompt)
                setText(R.id.lk,
                    (concat(highlightedTotalPrice,
                        context.getString(R.string.mA)
                            .sized(sp(12))
                            .aligned(Span.Alignment.CENTER))))
                setText(R.id.rk,
                    (context.getString(R.string.ca, quantity.toString())
                        .sized(sp(12))))
                setText(R.id.mk,
                    context.getString(R.string.nA,
                        ((UserManager.getUserInfo()?.accountBalance ?: 0L) - totalPrice)
                            .format("#,###")))
            }
        }

        if(isGoneNumberWidget){
            val orderNumberWidget:Layer ?= rootView()?.findViewById(R.id.Mf)
            orderNumberWidget?.gone()
        }

        if(isGoneInitialCostWidget){
            orderInitialCostText?.gone()
        }
    }

    /**
     * Binds each Item's icon, name and selected flag. The flag drives isSelected on view Pk.
     */
    class PayTypeAdapter :
        BaseQuickAdapter<PayTypeAdapter.Item, BaseViewHolder>(R.layout.Q0) {
        class Item(@DrawableRes val iconRes:Int, val payTypeName:String, var selected:Boolean = false)
        override fun convert(holder: BaseViewHolder, item: Item) {
            holder.setImageResource(R.id.Sk, item.iconRes)
            holder.setText(R.id.Vk, item.payTypeName)
            holder.getView<View>(R.id.Pk).isSelected = item.selected
        }
    }

    /**
     * LinkMovementMethod is needed for the click spans in agreementText to react to taps.
     */
    private fun setupAgreementText(textView: TextView?) {
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.setHintTextColor(ResUtils.color(R.color.z0))
        textView?.text = agreementText
    }

    fun updateBalancePrompt(
        orderPrice: Double,
        unitTimePrice: Double,
        orderBalancePrompt: TextView?
    ) {
        // If the balance minus the price is negative, the result is 0. Otherwise it is divided by
        // cvmCount times unitTimePrice. Example: balance 1000, price 100, cvmCount 2, unit 10
        // gives 900 / 20 = 45.
        val userBalancePrompt: Number =
            ((UserManager.getUserInfo()?.accountBalance ?: 0L) - orderPrice).let { if (it < 0) 0 else it / (cvmCount * unitTimePrice) }
        // The estimate is truncated and then raised by one, so 45.0 shows 46 and a negative
        // balance shows 1.
        orderBalancePrompt?.text = context.getString(R.string.v, userBalancePrompt.toInt() + 1)
    }

    /**
     * Fills the rows from the constructor's orderPrice and cvmCount on each show, so a count
     * picked earlier in the editor is replaced here.
     */
    override fun onShow() {
        val highlightedOrderPrice = if(fromBuyStorage){
             highlight(orderPrice.toInt().toString().sized(sp(36)))
        }else{
             highlight(orderPrice.toInt().toString().sized(sp(36)))
        }
        setText(R.id.lk,
            (concat(highlightedOrderPrice,
                context.getString(R.string.mA)
                    .sized(sp(12))
                    .aligned(Span.Alignment.CENTER))))
        setText(R.id.rk,
            (context.getString(R.string.ca, cvmCount.toString())
                .sized(sp(12))))
        setText(R.id.mk,
            context.getString(R.string.nA,
                ((UserManager.getUserInfo()?.accountBalance ?: 0L) - orderPrice)
                    .format("#,###")))
        // The parent's show logic runs only after the texts are set.
        super.onShow()
    }
}
