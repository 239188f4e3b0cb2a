/*
 * Bottom sheet for paying part of a monthly price with beans. On setup it checks the user's
 * balance and bean discount, computes the most money the balance can cover, and caps that at the
 * monthly price. It then fills a grid of preset amounts and also sets up a numeric editor that
 * takes a bean count. The grid click and the editor both write the shared selectedAmount and
 * selectedBeans, and the confirm button posts them to the H2mViewModel.
 */
package cn.galtator.cloudphone.home.h2m

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import cn.galtator.cloudphone.create.adapter.GoodTimeItem
import cn.galtator.cloudphone.helper.ConfigHelper
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ah
import com.lxj.androidktx.core.armdevice_ak
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.dp2px
import com.galtator.R
import com.galtator.databinding.PopupBottomH2mBinding
import com.galtator.user.UserManager
import com.galtator.utils.RangeInputFilter
import com.galtator.utils.ex.formatPrice
import com.britenia.baseview.GridSpaceItemDecoration
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Expects h2mViewModel.goodTimeWrap to hold a GoodTimeItem.Month when shown, otherwise the cast
 * throws.
 */
class H2mPopup(context: Context, val h2mViewModel: H2mViewModel) : BaseBottomPopupView(context) {
    lateinit var binding: PopupBottomH2mBinding

    /**
     * Null until a grid item is picked or the editor text changes; only the confirm click reads
     * it.
     */
    private var selectedAmount: BigDecimal? = null
    private var selectedBeans: Long? = null

    private val deductAdapter: DeductAdapter by lazy {
        DeductAdapter()
    }

    // Beans needed to cover the amount at the given discount rate
    fun beansFor(
        amount: BigDecimal,
        discount: BigDecimal,
    ): Long =
        amount
            .multiply(BigDecimal(100))
            .divide(discount, 6, RoundingMode.CEILING)
            .setScale(0, RoundingMode.CEILING)
            .toLong()

    @SuppressLint("SetTextI18n")
    override fun armdevice_al() {
        super.armdevice_al()
        binding = PopupBottomH2mBinding.bind(popupImplView)
        val user = UserManager.getUserData()
        val userAccountBalance = user?.accountBalance
        // Stops with a toast before any list is built when there is no user or no positive
        // balance.
        if (user == null || userAccountBalance == null || userAccountBalance <= 0) {
            ToastUtils.showShort("云豆不足，无法兑换！")
            armdevice_u()
            return
        }

        val vmCommonConfig = ConfigHelper.getCommonConfig()
        val beanGearFactor = vmCommonConfig?.beanGearFactor

        val beanDiscount = user.beanDiscount
        // Rejecting a missing or non-positive discount or gear factor here keeps the divisions
        // below from dividing by zero.
        if (beanDiscount == null || beanDiscount <= BigDecimal.ZERO || beanGearFactor == null || beanGearFactor <= 0) {
            ToastUtils.showShort("云豆折扣为0，无法进行抵扣！")
            armdevice_u()
            return
        }
        binding.balanceText.text = "共$userAccountBalance, 折扣$beanDiscount%"

        // Percent to fraction, e.g. beanDiscount 80 gives 0.800000; a balance of 1000 then yields
        // 1000 × 0.8 / 100 = 8.00 as totalAmount, floored to cents.
        val discountRate = beanDiscount.divide(BigDecimal(100), 6, RoundingMode.CEILING)
        val totalAmount =
            BigDecimal(userAccountBalance)
                .multiply(discountRate)
                .divide(BigDecimal(100), 6, RoundingMode.CEILING)
                .setScale(2, RoundingMode.FLOOR)

        // The deduction is capped at the monthly price
        val monthly = h2mViewModel.goodTimeWrap.value as GoodTimeItem.Month
        // The smaller of totalAmount and the formatted monthly price; with no price, totalAmount
        // is used alone.
        val min =
            monthly.goodTime.goodPrice
                ?.toLong()
                ?.toBigDecimal()
                ?.formatPrice()
                ?.let { totalAmount.min(it) } ?: totalAmount

        if (min != null) {
            // beansFor works backwards with the same rate: 8.00 at 0.8 needs 800 / 0.8 = 1000
            // beans, rounded up to whole beans.
            val currentSelect = DeductVo(min, beansFor(min, discountRate))

            val args = mutableListOf<DeductVo>()

            // Step between presets: min divided by the gear factor, rounded up, times ten. With
            // min 300.00 and factor 100 this is 3 × 10 = 30, giving 30, 60 … 300. A zero step
            // would make step() throw, so a gearSize of 0 falls back to 1. When gearSize exceeds
            // min the range is empty and only the capped entry remains.
            val gearSize =
                min
                    .divide(BigDecimal(beanGearFactor), 6, RoundingMode.CEILING)
                    .setScale(0, RoundingMode.CEILING)
                    .multiply(BigDecimal(10))

            (gearSize.toInt()..min.toInt()).step(if (gearSize.toInt() == 0) 1 else gearSize.toInt())
                .forEach {
                    val toBigDecimal = it.toBigDecimal().setScale(2, RoundingMode.CEILING)
                    args.add(DeductVo(toBigDecimal, beansFor(toBigDecimal, discountRate)))
                }
            // Reversed so presets run from largest to smallest, and then the full capped amount
            // goes first.
            args.reverse()
            args.add(0, currentSelect)
            deductAdapter.setList(args)
        }

        // Assigned before the adapter is attached to listView, so every bind installs the click
        // handler. Clearing all flags and calling notifyDataSetChanged reruns convert, which
        // restyles both the old and the new selection.
        deductAdapter.bindListener = { holder, item ->
            holder.binding.root.clickWithTrigger {
                for (deductItem in deductAdapter.data) {
                    deductItem.isSelected = false
                }
                item.isSelected = true
                deductAdapter.notifyDataSetChanged()
                selectedAmount = item.amount
                selectedBeans = item.beans
                binding.tvConfirm.armdevice_ak()
            }
        }
        binding.listView.addItemDecoration(GridSpaceItemDecoration(3, dp2px(6f), dp2px(6f)))
        binding.listView.adapter = deductAdapter
        binding.editorView.editText.isFocusable = false
        binding.editorView.editText.isFocusableInTouchMode = false

        // The upper bound passed to RangeInputFilter is the bean count that covers min.
        binding.editorView.editText.filters =
            arrayOf(RangeInputFilter(0, beansFor(min, discountRate).toInt()))

        binding.editorView.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty or non-numeric text counts as 0 beans. The bean count converts back to
                    // money, e.g. 1000 beans at rate 0.8 gives 1000 × 0.8 / 100 = 8.00, floored to
                    // cents.
                    val toIntOrNull = s.toString().toIntOrNull() ?: 0
                    if (toIntOrNull >= 0 && discountRate != null) {
                        // 设置价格提示
                        val amount =
                            BigDecimal(toIntOrNull)
                                .multiply(discountRate)
                                .divide(BigDecimal(100), 2, RoundingMode.FLOOR)
                        binding.hintView.text =
                            resources.getString(
                                R.string.deduct_amount_format,
                                amount,
                            )
                        selectedAmount = amount
                        selectedBeans = toIntOrNull.toLong()
                        binding.tvConfirm.armdevice_ak()
                    }
                    if (toIntOrNull < 0) {
                        binding.tvConfirm.armdevice_ah()
                        binding.hintView.text = "--"
                        selectedAmount = null
                        selectedBeans = null
                    }
                }
            },
        )
        // Posts whatever the last grid click or edit stored, which is null if neither happened,
        // then calls armdevice_u.
        binding.tvConfirm.clickWithTrigger(1000) {
            h2mViewModel.amount.postValue(selectedAmount)
            h2mViewModel.beans.postValue(selectedBeans)
            armdevice_u()
        }
    }

    override fun getImplLayoutId() = R.layout.popup_bottom_h2m
}
