/*
 * A bottom popup for creating a cloud phone and paying for it. onCreate binds the view, sets up
 * the clickable agreement text and copies the split order from WrapperAsset. Callers then pass a
 * GoodTimeWrap to dispatchGoodTime: monthly items fill labels directly, and hourly items build a
 * ChargeChooseDialog whose callback runs trans. trans may fetch reduction data and fill the five
 * charge amounts through setChargeOption. setupDeductUi's click listeners and text watcher share
 * the deduction fields. onCreate must run before any method that reads binding or splitOrder,
 * because both are lateinit.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.adapter.GoodTimeWrap
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayResult
import cn.galtator.cloudphone.pay.SplitOrder
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.galtator.R
import com.galtator.databinding.PopupCvmCreateBinding
import com.galtator.utils.SpanUtils
import com.britenia.ability.utils.ColorUtils
import com.britenia.ability.utils.ContextHolder
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Lint's ViewConstructor check is suppressed because this view is only built in code, with extra
 * constructor arguments, and never inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CvmCreatePayPopup(
    context: Context,
    private val countryCode: String?,
    private val cvmViewModel: NewCvmModel
) : BottomPopupView(context) {

    /**
     * Stays null until showGoodTimeDetail runs for an hourly item; each later hourly item replaces
     * it with a new dialog.
     */
    var chargeDialog: ChargeChooseDialog? = null

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PopupCvmCreateBinding

    // 数据相关
    private var saleType = 0
    private var androidVersion = 0
    private var currentCount = 0

    /**
     * Copied from WrapperAsset in onCreate and handed to prepareOrder in createCloudPod.
     */
    private lateinit var splitOrder: SplitOrder
    /**
     * Lazy, so one PayManager instance supplies both the order id and the result LiveData used in
     * createCloudPod.
     */
    private val mPayManager by lazy { PayManager() }

    private var initialCount: Int = 0

    /**
     * Built on first use; back presses do not dismiss it.
     */
    private val loading: LoadingPopupView by lazy {
        XPopup.Builder(context).dismissOnBackPressed(false).asLoading()
    }


    /**
     * 扣减抵扣
     */
    private var deductEnabled: Boolean = false
    /**
     * Written by setupDeductUi, the x0 click and the text watcher, all through plain assignment;
     * it is reset to zero when there is no positive balance.
     */
    private var deductAmount: BigDecimal = BigDecimal(0)
    private var balancePay: Boolean = false

    private var deductFull: Boolean = false

    // 回写输入框时屏蔽输入监听
    private var deductInputting: Boolean = false


    /**
     * Set from the hourly item in showGoodTimeDetail.
     */
    private var goodName: String? = null
    private var lastCount: Int? = null

    // 保存支付方式
    private var payMethods: List<GetPayMethod>? = null

    // 机型数量变更监听器
    private var onCountChange: ((Int) -> Unit)? = null
    /**
     * Binding must be created from popupImplView before any other step here, since every later
     * line reads it.
     */
    override fun onCreate() {
        super.onCreate()

        binding = PopupCvmCreateBinding.bind(popupImplView)
        popupImplView.setBackgroundResource(R.drawable.round12_fill_bottom_ffffff)

        // 条款点击
        bindSpannableText(binding.c, buildAgreementSpan(this))

        // Raises the view above its siblings so it is drawn on top of them.
        binding.wddd.bringToFront()
        // Taken once at creation; later changes to WrapperAsset.splitOrder are not seen by
        // createCloudPod.
        splitOrder = WrapperAsset.splitOrder

        binding.yhq.clickWithTrigger { v ->
            WrapperAsset.wrapperClickCallBack(
                WrapperAsset.clkCouponList, mapOf(
                    "isPayMall" to 0,
                    "ext" to JSONObject(
                        mapOf(
                            "page_id" to "apex_home"
                        )
                    ).toString()
                )
            ) {
                // When there is no rights data, couponMsg is shown if present; otherwise the label
                // is formatted from goodsNameCode. For "a:b:c:d" the format gets "d" then "c", so
                // that code needs at least four colon-separated parts.
                if (WrapperAsset.rightsFormData == null) {
                    if (WrapperAsset.couponMsg != null) {
                        binding.yhqjm.text = WrapperAsset.couponMsg
                        binding.yhqjm.visibility = View.VISIBLE
                        binding.dhqrs.text = WrapperAsset.couponMsg
                    } else {
                        binding.yhqjm.gone()
                        val split = WrapperAsset.orderRequest.goodsNameCode.split(":")
                        binding.dhqrs.text =
                            String.format(resources.getString(R.string.dZ), split[3], split[2])
                    }
                } else {
                    // When rights data exists, an entry matching the current goodsId shows the
                    // formatted goods name, and no match falls back to couponMsg.
                    val goodsId = WrapperAsset.orderRequest.goodsId
                    val chooseRightsFormData =
                        WrapperAsset.rightsFormData?.firstOrNull { it.goodsId == goodsId }
                    if (chooseRightsFormData != null) {
                        binding.yhqjm.gone()
                        val split = WrapperAsset.orderRequest.goodsNameCode.split(":")
                        binding.dhqrs.text =
                            String.format(resources.getString(R.string.dZ), split[3], split[2])
                    } else {
                        binding.yhqjm.text = WrapperAsset.couponMsg
                        binding.yhqjm.visibility = View.VISIBLE
                        binding.dhqrs.text = WrapperAsset.couponMsg
                    }
                }
            }
        }
        binding.srpnl.setOnClickListener {
            Applog.e("", "onCreate")
        }

        // Checked state shows the deduction UI again, while unchecked hides wddd; both paths reset
        // djzjdpn's selection and djzjdt's colour.
        binding.c.setOnClickListener {
            if (binding.c.isChecked) {
                refreshDeductUi()
            } else {
                binding.wddd.gone()
            }
            binding.djzjdpn.isSelected = false
            binding.djzjdt.setTextColor(resources.getColor(R.color.z_4D4D4D))
        }


    }

    /**
     * rebatesValue is divided by 100 before formatting, so 250 gives 2.5; a null value gives 0.
     */
    fun bindMonthlyView(goodTimeWrap: GoodTimeWrap.Monthly) {
        binding.dm.apply {
            goodTimeWrap.monthly?.run {
                dqtcm.text = String.format(resources.getString(R.string.qX), text)
                fdhzlqdm.text = NumberUtils.formatFloatNumber((rebatesValue?.toFloat() ?: 0f) / 100)
            }
        }
    }

    private var stepAmt: Int = 0
    /**
     * Only the Hourly and Monthly cases are handled, and each one delegates to its own binder.
     */
    fun dispatchGoodTime( it: GoodTimeWrap) {
        when (it) {
            is GoodTimeWrap.Hourly -> {
                showGoodTimeDetail(it)
            }
            is GoodTimeWrap.Monthly -> {
                bindMonthlyView(it)
            }
        }
    }

    /**
     * 计算最大抵扣金额
     * @return 最大可抵扣金额
     */
    private fun getMaxDeductAmount(): BigDecimal {
        // 直接返回全部余额
        return currBalance
    }

    /**
     * RoundingMode.DOWN truncates toward zero at two decimals: 12.349 becomes 12.34 and -1.239
     * becomes -1.23.
     */
    fun clampDeductAmount(n: BigDecimal): BigDecimal {
        // 保留两位小数，向下取整
        return n.setScale(2, RoundingMode.DOWN)
    }

    /**
     * LinkMovementMethod is what lets clickable spans receive taps; a null view returns without
     * doing anything.
     */
    fun bindSpannableText(textView: TextView?, str: Spannable) {
        textView ?: return
        textView.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setHintTextColor(ColorUtils.getColor(R.color.z0))
            text = str
        }

    }

    private fun bindingOf(popup: CvmCreatePayPopup): PopupCvmCreateBinding {
        return popup.binding
    }


    /**
     * The cE resource text must occur inside bE. Otherwise indexOf returns -1 and setSpan throws
     * for the negative start. Tapping the span opens the purchase terms in WebViewFragment, titled
     * with HB.
     */
    private fun buildAgreementSpan(
        popup: CvmCreatePayPopup
    ): Spannable {

        val tvVal = popup.resources.getString(R.string.bE)
        val start = tvVal.indexOf(popup.resources.getString(R.string.cE))

        // 创建样式 1
        val spannableString = SpannableString.valueOf(tvVal).apply {
            // SPAN_INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not at
            // its end.
            setSpan(
                SpanUtils.clickable(
                    ColorUtils.getColor(R.color.p),
                    false
                ) {
                    WebViewFragment.start(
                        ContextHolder.getContext(),
                        popup.resources.getString(R.string.HB),
                        "https://www.terms.example/tos/purchase.html"
                    )

                },
                start,
                start + popup.resources.getString(R.string.cE).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }



    private fun podCountOf(popup: CvmCreatePayPopup): Int {
        return popup.currentCount
    }

    private fun payManagerOf(popup: CvmCreatePayPopup): PayManager {
        return popup.mPayManager
    }

    private fun splitOrderOf(popup: CvmCreatePayPopup): SplitOrder {
        return popup.splitOrder
    }

    /**
     * Stores the value as given, without truncating to two decimals.
     */
    private fun assignDeductAmount(popup: CvmCreatePayPopup, value: BigDecimal) {
        popup.deductAmount = value
    }


    /**
     * The work is posted to the content view's queue, so it runs later on the main thread rather
     * than during this call. The dialog's maxCount and initialCount both come from sysCount.
     * Position 0 always calls trans with pauseDisabled false; other positions pass the item's
     * pauseDisabled.
     */
    fun showGoodTimeDetail(
        hourly: GoodTimeWrap.Hourly
    ) {
        popupContentView.post {
            goodName = hourly.goodTimeValue
            binding.dg.apply {
                onCountChange?.invoke(hourly.sysCount)

                initialCount = hourly.sysCount
                chargeDialog = ChargeChooseDialog().apply {
                    // 设置最大机型数量
                    maxCount = hourly.sysCount

                    cb = { position ->
                        if (position == 0) {
                            trans(false, position)
                        } else {
                            trans(pauseDisabled = hourly.pauseDisabled, position = position)
                        }

                    }
                }
                dmm.text = hourly.goodTimeValue
            }
        }

    }


    /**
     * toPlainString avoids exponent notation, so a value stored as 1E+2 shows as "100". The cursor
     * then moves to the end. This write fires the watcher from setupDeductUi again, because
     * deductInputting is not set here.
     */
    private fun setDeductInputText(value: BigDecimal) {
        val inputValue = value
        binding.g.apply {
            setText(inputValue.toPlainString())
            setSelection(inputValue.toPlainString().length)
        }

    }

    /**
     * The five amount labels and dmm are always shown first. The network branch only runs when
     * pauseDisabled is false.
     */
    private fun trans(pauseDisabled: Boolean, position: Int) {
        binding.chuyundianpan.gone()
        binding.dg.apply {
            tv100.visible()
            tv200.visible()
            tv300.visible()
            tv400.visible()
            tv500.visible()
            dmm.visible()
        }

        // Launched in the popup's lifecycleScope, so the coroutine is cancelled with the popup's
        // lifecycle.
        lifecycleScope.launch {
            if (pauseDisabled) {
                binding.chuyundianpan.gone()
            } else {
                // The reduction request below is made only when the platform price exists and
                // couponEnable is true.
                val cloudPhonePlatformPrice = Locally.instance.getCloudPhonePlatformPrice()
                if (cloudPhonePlatformPrice?.couponEnable == true) {
                    lifecycleScope.launch {
                        // A null response ends this coroutine before any charge option or message
                        // is written.
                        val userChargeUpReduction =
                            VMOSHttpService.instance.userChargeUpReduction() ?: return@launch
                        setChargeOption(
                            userChargeUpReduction.amt,
                            userChargeUpReduction.needToCharge
                        )
                        userChargeUpReduction.apply {
                            // Splitting on "、" picks the layout. "A、B" has two parts and gets the
                            // header line da, then dd and de. "A" has one part and gets dc, dh,
                            // activityDesc, then de.
                            val split = activity.split("、")
                            val strBuilder = StringBuilder()
                            if (split.size >= 2) {
                                strBuilder.appendLine(
                                    resources.getString(R.string.da)
                                )
                                strBuilder.append(
                                    String.format(resources.getString(R.string.dd), activity)
                                )
                                strBuilder.appendLine()
                                strBuilder.append(
                                    String.format(resources.getString(R.string.de), hongbao)
                                )
                            } else {
                                strBuilder.append(
                                    String.format(resources.getString(R.string.dc), activity)
                                ).appendLine()
                                strBuilder.append(
                                    resources.getString(R.string.dh)
                                ).appendLine()
                                strBuilder.append(activityDesc)
                                strBuilder.append(
                                    String.format(resources.getString(R.string.de), hongbao)
                                )
                            }

                            binding.wddd.run {
                                text = strBuilder
                                // An empty message selects shape_dz as the background, and any
                                // text selects shape_dy.
                                val res = if (strBuilder.isEmpty()) {
                                    R.drawable.shape_dz
                                } else {
                                    R.drawable.shape_dy
                                }
                                background = ContextCompat.getDrawable(context, res)
                                // Visibility is set inside the loop over compound drawables, so if
                                // all four drawables are null it keeps its previous value.
                                compoundDrawables.forEach {
                                    it ?: return@forEach
                                    if (strBuilder.isNotEmpty()) {
                                        binding.wddd.visible()
                                    } else {
                                        binding.wddd.gone()
                                    }
                                }
                            }
                            binding.aa.visibility = View.GONE
                            binding.xb.visibility = View.GONE

                            // Setting isChecked in code does not go through the click listener set
                            // in onCreate.
                            binding.c.isChecked = true
                        }

                    }
                }
            }
        }

    }

    /**
     * A no-op until onConfirmClick replaces it.
     */
    private var mOnConfirmClick: (gotoPay: Boolean) -> Unit = {

    }

    fun onConfirmClick(clickListener: (gotoPay: Boolean) -> Unit) {
        mOnConfirmClick = clickListener
    }

    /**
     * Each call adds another TextWatcher and replaces the click listeners, so it is meant to run
     * once. A zero or negative balance hides block u and disables deduction. Otherwise the
     * deduction starts at the full truncated maximum.
     */
    fun setupDeductUi() {
        val balance = currBalance
        if (balance <= BigDecimal.ZERO) {
            // 无余额，整块隐藏
            binding.u.gone()
            deductEnabled = false
            deductAmount = BigDecimal.ZERO
            return
        }
        binding.u.visible()
        // Truncated for display only, so a balance of 12.349 shows "US$12.34".
        binding.b0.text = "US$" + balance.setScale(2, RoundingMode.DOWN)

        deductEnabled = true

        deductAmount = clampDeductAmount(getMaxDeductAmount())

        binding.l.isSelected = true

        binding.A.visible()

        setDeductInputText(deductAmount)

        // The selection read before refreshDeductUi decides the new state and background: selected
        // becomes unselected with shape_jy.
        binding.l.clickWithTrigger {
            val expanded = it.isSelected
            refreshDeductUi()
            it.isSelected = !expanded
            val style = if (expanded) {
                R.drawable.shape_jy
            } else {
                R.drawable.shape_jz
            }
            binding.wddd.background =
                ContextCompat.getDrawable(binding.wddd.context, style)
        }
        // The colour comes from the state before the toggle. trans(true, 0) shows the amount
        // labels without any network request.
        binding.t0.clickWithTrigger {
            val expanded = it.isSelected
            val color = if (expanded) {
                resources.getColor(R.color.z4_5RGBA)
            } else {
                resources.getColor(R.color.z_4D4D4D)
            }
            binding.dg.run {
                binding.cfjd.visible()
                tvAdd.visible()
                tvMin.visible()
                dmm.visible()
            }
            it.isSelected = !expanded

            trans(true, 0)
            binding.djzjdt.setTextColor(color)
            binding.ensz.gone()
            binding.llZjc.gone()

        }
        // Fills in the whole maximum as returned, without the two-decimal truncation used in
        // setupDeductUi.
        binding.x0.clickWithTrigger {
            val maxAllowed = getMaxDeductAmount()
            val assigned = maxAllowed
            assignDeductAmount(this, assigned)

            setDeductInputText(assigned)
            refreshDeductUi()

        }
        binding.g.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // The guard stops this handler from reacting to its own setText. decimalPlaces counts
            // the dot too, so for "12.345" it is 6 - 2 = 4. That is above 3, so the text is cut to
            // "12.34".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (deductInputting) return
                var input = s?.toString().orEmpty()
                // （2）限制小数位数
                if (input.contains(".")) {
                    val decimalPlaces = input.length - input.indexOf(".")
                    if (decimalPlaces > 3) {
                        // 截取到小数点后两位
                        deductInputting = true
                        input = input.substring(0, input.indexOf(".") + 3)
                        bindingOf(this@CvmCreatePayPopup).g.setText(input)
                        bindingOf(this@CvmCreatePayPopup).g.setSelection(input.length) // 光标移到末尾
                        deductInputting = false
                    }
                }
                // Empty or non-numeric input counts as zero instead of failing.
                val entered = input.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val allowed = getMaxDeductAmount()

                // An amount above the maximum is replaced by clampToLimit's result and written
                // back, which triggers this handler once more with the reduced text.
                if (entered > allowed) {
                    val assigned = clampToLimit(allowed)
                    assignDeductAmount(this@CvmCreatePayPopup, assigned)
                    setDeductInputText(assigned)
                } else {
                    assignDeductAmount(this@CvmCreatePayPopup, entered)
                }

                refreshDeductUi()
            }

            override fun afterTextChanged(s: android.text.Editable?) {
            }
        })
    }

    /**
     * The boundaries are exclusive on the upper side: 99.99 gives 10 and 100 gives 100.
     */
    fun stepFor(value: BigDecimal): Int {
        // <100 -> 10
        // <1000 -> 100
        // <10000 -> 1000
        // >=10000 -> 10000
        return when {
            value < BigDecimal(100) -> 10
            value < BigDecimal(1000) -> 100
            value < BigDecimal(10000) -> 1000
            else -> 10000
        }
    }

    /**
     * Rounds up to a whole step. 237 uses step 100 and gives 300; 7.2 uses step 10 and gives 10;
     * 200 stays 200; 95 gives 100.
     */
    fun roundUpToStep(value: BigDecimal): BigDecimal {
        val step = stepFor(value)
        // 向上取整到 step
        val units = value.divide(BigDecimal(step), 0, RoundingMode.CEILING)
        return units.multiply(BigDecimal(step))
    }

    /**
     * Up to 5 the labels are fixed at $10, $15, $20, $25 and $30. Above it they start at the
     * rounded-up need and rise by stepAmt, so need 237 with stepAmt 50 gives 300, 350, 400, 450
     * and 500. The stepAmt parameter shadows the field of the same name.
     */
    @SuppressLint("SetTextI18n")
    fun setChargeOption(stepAmt: Int, needToCharge: BigDecimal) {
        // 小于等于 5 时，用兜底档（10/15/20/25/30）
        if (needToCharge <= BigDecimal(5)) {
            binding.T.text = "$" + BigDecimal(5).add(BigDecimal(5))
            binding.U.text = "$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(2)))
            binding.V.text = "$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(3)))
            binding.W.text = "$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(4)))
            binding.X.text = "$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(5)))
            return
        }

        val base = roundUpToStep(needToCharge) // 第一档
        binding.T.text = "$" + base
        binding.U.text = "$" + base.add(BigDecimal(stepAmt).multiply(BigDecimal(1)))
        binding.V.text = "$" + base.add(BigDecimal(stepAmt).multiply(BigDecimal(2)))
        binding.W.text = "$" + base.add(BigDecimal(stepAmt).multiply(BigDecimal(3)))
        binding.X.text = "$" + base.add(BigDecimal(stepAmt).multiply(BigDecimal(4)))

    }


    /**
     * Nothing happens without a non-empty order id. Otherwise the order is prepared with
     * splitOrder and its status checked, and the outcome goes out through postValue, which
     * delivers it to observers on the main thread.
     */
    fun createCloudPod() {
        val c = payManagerOf(this).getOrderId()
        if (c.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launch {

            val b = payManagerOf(this@CvmCreatePayPopup).prepareOrder(splitOrderOf(this@CvmCreatePayPopup)
            ).checkOrderStatus(c)

            payManagerOf(this@CvmCreatePayPopup).payResultLive().postValue(if (b) {
                PayResult.Success(c)
            } else PayResult.Failure)
        }
    }
}
