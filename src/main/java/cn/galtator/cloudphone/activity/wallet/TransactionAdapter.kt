/*
 * Shows one scrolling list that mixes wallet transaction records with four kinds of purchase
 * orders, choosing a row layout from each item's OrderType. The adapter holds the items, the
 * payment methods added through addPayMethods, the dictionary labels passed in at construction and
 * one listener, and every view holder reads these when it binds. Each holder keeps the ids of the
 * row it last bound so that its click handlers, set once in init, act on the current row. Amounts
 * arrive in cents and are shown as dollars with two decimals. Pre-sale rows ask the listener for
 * missing detail while they are being bound.
 */
package cn.galtator.cloudphone.activity.wallet

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.CashbackCampaign
import cn.galtator.cloudphone.service.vo.CloudMachineOrderItem
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.DynamicIpOrderItem
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.OrderType
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.PreSaleOrderItem
import cn.galtator.cloudphone.service.vo.StaticIpOrderItem
import cn.galtator.cloudphone.service.vo.TransactionDetailItem
import cn.galtator.cloudphone.service.vo.TransactionItem
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.ItemCloudMachineOrderBinding
import com.galtator.databinding.ItemDynamicIpOrderBinding
import com.galtator.databinding.ItemPreSaleOrderBinding
import com.galtator.databinding.ItemStaticIpOrderBinding
import com.galtator.databinding.ItemTransactionDetailBinding
import com.galtator.utils.gone
import com.galtator.utils.visible
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * typeItemList maps numeric codes to labels; each dictValue is parsed with toInt() during lookups,
 * so it must be numeric text or binding throws NumberFormatException.
 */
class TransactionAdapter(val context: Context, val typeItemList: List<DictItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks that rows send to the host; the adapter only forwards ids and values and changes
     * no data itself.
     */
    interface OrderItemListener {
        fun onOrderIdClick(orderId: String?)
        fun onTransactionDetailClick(orderId: String?, payType: String?, amount: String?)
        /**
         * Cloud machine and static IP rows call this with the order id alone, so taskId and
         * position keep their defaults of "" and -1; pre-sale rows pass both.
         */
        fun getSelectProductNumb(orderId: String?,taskId: String? = "",position: Int? = -1)
        fun onPreSaleDetail(preSaleItemData: PreOrderInfoData,selectedPosition: Int)
    }

    /**
     * Replaced with a fresh copy by setItems and extended by addItems, so the caller's own list is
     * never changed.
     */
    private var items = mutableListOf<TransactionItem>()
    /**
     * The five view type codes must stay distinct and must agree between getItemViewType and
     * onCreateViewHolder.
     */
    private val transactionDetailViewType = 0
    private val cloudMachineViewType = 1
    private val staticIpViewType = 2
    private val dynamicIpViewType = 3
    private val preSaleViewType = 4

    /**
     * Only ever appended to and never cleared; lookups use firstOrNull, so when two methods share
     * a payId the one added first supplies the name.
     */
    private var payMethods: MutableList<GetPayMethod>? = mutableListOf()

    /**
     * Null until setOrderItemListener is called, and until then every click is ignored through the
     * safe calls.
     */
    private var listener: OrderItemListener? = null

    fun setOrderItemListener(orderItem: OrderItemListener) {
        listener = orderItem
    }

    /**
     * Redraws the whole list, used when the data is replaced rather than extended.
     */
    fun setItems(data: List<TransactionItem>) {
        items = data.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * The start index is read before addAll so it points at the first new row, e.g. 10 existing
     * items plus 5 new gives notifyItemRangeInserted(10, 5); an empty list returns early so no
     * empty range is reported.
     */
    fun addItems(data: List<TransactionItem>) {
        if (data.isEmpty()) return
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    /**
     * Names only show up in rows bound after this call, since nothing here tells the list to
     * refresh.
     */
    fun addPayMethods(payType: List<GetPayMethod>) {
        this.payMethods?.addAll(payType)
    }
    fun getItem(position: Int): TransactionItem = items[position]

    /**
     * Returns the adapter's live list typed as read-only, so it reflects later addItems calls.
     */
    fun getItems(): List<TransactionItem> = items

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so it has to cover every OrderType value and fails to compile
     * if one is added without a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].orderType) {
            OrderType.TRANSACTION_DETAIL -> transactionDetailViewType
            OrderType.CLOUD_MACHINE_ORDER -> cloudMachineViewType
            OrderType.STATIC_IP_ORDER -> staticIpViewType
            OrderType.DYNAMIC_IP_ORDER -> dynamicIpViewType
            OrderType.PRE_SALE_ORDER -> preSaleViewType
        }
    }

    /**
     * Each cast assumes the item's class matches its orderType, because the holder was chosen from
     * orderType; an item whose class disagrees throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is TransactionDetailViewHolder ->{
                holder.bind(item as TransactionDetailItem)
            }
            is CloudMachineOrderViewHolder ->{
                holder.bind(item as CloudMachineOrderItem)
            }
            is StaticIpOrderViewHolder ->{
                holder.bind(item as StaticIpOrderItem)
            }
            is DynamicIpOrderViewHolder ->{
                holder.bind(item as DynamicIpOrderItem)
            }

            is PreSaleOrderViewHolder ->{
                // Pre-sale rows also get their adapter position so their clicks can report which
                // row they came from.
                holder.bind(item as PreSaleOrderItem,position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            transactionDetailViewType -> TransactionDetailViewHolder(ItemTransactionDetailBinding.inflate(inflater, parent, false))
            cloudMachineViewType -> CloudMachineOrderViewHolder(ItemCloudMachineOrderBinding.inflate(inflater, parent, false))
            staticIpViewType -> StaticIpOrderViewHolder(ItemStaticIpOrderBinding.inflate(inflater, parent, false))
            dynamicIpViewType -> DynamicIpOrderViewHolder(ItemDynamicIpOrderBinding.inflate(inflater, parent, false))
            preSaleViewType -> PreSaleOrderViewHolder(ItemPreSaleOrderBinding.inflate(inflater, parent, false))
            else -> TransactionDetailViewHolder(ItemTransactionDetailBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Row for a wallet transaction record with either a cashback layout or a normal fee layout.
     */
    inner class TransactionDetailViewHolder(private val binding: ItemTransactionDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * These fields hold the last bound values for the click handlers, because holders are
         * recycled while the handlers are attached only once.
         */
        private var orderId: String? = ""
        private var payTypeCode: String? = ""
        private var amount: String? = ""

        init {
            binding.orderIdView.setOnClickListener {
                listener?.onOrderIdClick(orderId)
            }
            binding.detailView.setOnClickListener {
                listener?.onTransactionDetailClick(orderId, payTypeCode, amount)
            }
            // Long-pressing the order id copies it and returns true so that the press is consumed.
            binding.textType.setOnLongClickListener {
                ClipboardUtils.copyText(orderId)
                ToastUtils.showShort(R.string.copy_success)
                true
            }
        }

        /**
         * amount, the field passed to onTransactionDetailClick, is filled only from totalAmount
         * further down; the local amount variable of the same name hides it inside this block.
         */
        fun bind(transaction: TransactionDetailItem) {
            orderId = transaction.orderId
            payTypeCode = transaction.payTypeCode

            with(binding) {
                textType.text = transaction.orderId
                textRemark.text = statusLabel(transaction.status)
                textRemark.setTextColor(Color.parseColor(statusTextColor(transaction.status)))
                // Uses the matching payment method's name when one was added, otherwise pay type 3
                // shows the wallet label and every other code shows unknown.
                textFee.text = payMethods?.firstOrNull { it.payId == transaction.payType }?.payName ?: context.resources.getString(if (transaction.payType == 3) R.string.pay_type_wallet else R.string.pay_type_unknown)
                textNote.text = context.resources.getString(if (transaction.type == 1) R.string.type_income else R.string.type_expense)
                textStatus.text = transaction.completeTime
                // Maps tradeType to its dictionary label, with an empty string when no entry
                // matches; the same label feeds the cashback check below.
                val typeItem = typeItemList.firstOrNull { it.dictValue.toInt() == transaction.tradeType }?.dictLabel ?: ""
                textBalance.text = typeItem
                // Cents become dollars at scale 2 with HALF_UP, e.g. 12345 becomes 123.45 and 5
                // becomes 0.05.
                val amount = BigDecimal.valueOf(transaction.amount).divide(BigDecimal(100), 2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO
                // Each branch sets the visibility of all four layouts, so a recycled row never
                // keeps the other branch's state.
                val isCashback = CashbackCampaign.hasCashbackHint(typeItem, transaction.remarks, transaction.cashbackRate)
                if (isCashback) {
                    // cashbackRate is a BigDecimal, and when the record has none the campaign
                    // default is shown.
                    val cashbackRate = transaction.cashbackRate ?: CashbackCampaign.DEFAULT_RATE_PERCENT
                    textNote.text = context.resources.getString(R.string.cashback_received)
                    // abs() makes cashback always display as a gain, e.g. -2.50 is shown as "US$
                    // +2.50".
                    textTime.text = "US$ +" + amount.abs()
                    textTime.setTextColor(Color.parseColor("#30BF8F"))
                    cashbackRateLayout.visible()
                    cashbackStatusLayout.visible()
                    feeLayout.gone()
                    actualAmountLayout.gone()

                    // stripTrailingZeros drops surplus decimals, so 5.00 is shown as "5%" and 2.50
                    // as "2.5%".
                    textAmount.text = cashbackRate.stripTrailingZeros().toPlainString() + "%"
                    // The record's own status stands in when there is no cashback status; status 1
                    // gets the cashback success text and green, and any other code uses the shared
                    // label and color helpers.
                    val cashbackStatus = transaction.cashbackStatus ?: transaction.status
                    textDate.text = if (cashbackStatus == 1) context.resources.getString(R.string.cashback_status_success) else statusLabel(cashbackStatus)
                    textDate.setTextColor(Color.parseColor(if (cashbackStatus == 1) "#30BF8F" else statusTextColor(cashbackStatus)))
                    textName.text = context.resources.getString(R.string.cashback_hint)
                } else {
                    textTime.text = "US$ $amount"
                    textTime.setTextColor(Color.parseColor("#59637F"))
                    cashbackRateLayout.gone()
                    cashbackStatusLayout.gone()
                    feeLayout.visible()
                    actualAmountLayout.visible()
                    textName.text = context.resources.getString(R.string.no_cashback_hint)
                }

                // A null commission counts as zero, and zero or less shows "-", e.g. 1999 shows
                // "US$ 19.99".
                val commissionAmount = transaction.commission?.let {
                    BigDecimal.valueOf(it).divide(BigDecimal(100), 2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO

                } ?: BigDecimal.ZERO
                textOrderId.text =
                    if (commissionAmount > BigDecimal.ZERO) "US$ $commissionAmount" else "-"

                val totalAmount = BigDecimal.valueOf(transaction.totalAmount).divide(BigDecimal(100), 2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO
                // The string of the converted total, e.g. "123.45", is what the detail click
                // reports as the amount.
                this@TransactionDetailViewHolder.amount = totalAmount.toString()
                textTitle.text = "US$ $totalAmount"
                // The cashback record id is shown when present, otherwise the plain record id.
                textNumber.text = transaction.cashbackRecordId ?: transaction.recordId
                // The order button row only appears for status 0, which statusLabel shows as
                // pending.
                if (transaction.status == 0) orderBtnLayout.visible() else orderBtnLayout.gone()
            }
        }
    }

    /**
     * Row for a cloud machine order; tapping the quantity asks the listener about that order.
     */
    inner class CloudMachineOrderViewHolder(private val binding: ItemCloudMachineOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var orderId: String? = ""
        init {
            binding.expireTime.setOnClickListener {
                listener?.getSelectProductNumb(orderId)
            }
            binding.status.setOnLongClickListener {
                ClipboardUtils.copyText(orderId)
                ToastUtils.showShort(R.string.copy_success)
                true
            }
        }
        fun bind(order: CloudMachineOrderItem) {
            orderId = order.orderId
            binding.status.text = order.orderId
            binding.remark.text = statusLabel(order.orderStatus)
            binding.remark.setTextColor(Color.parseColor(statusTextColor(order.orderStatus)))
            binding.price.text = order.goodName
            val businessType = typeItemList.firstOrNull { it.dictValue.toInt() == (order.businessType) }?.dictLabel ?: ""
            binding.price.text = businessType
            // payType is converted with toInt() both for the lookup and for the wallet fallback
            // check, which uses code 3 as in the other rows.
            binding.deviceName.text = payMethods?.firstOrNull { it.payId == (order.payType.toInt()) }?.payName ?: context.resources.getString(if (order.payType.toInt() == 3) R.string.pay_type_wallet else R.string.pay_type_unknown)
            binding.region.text = order.goodName
            binding.expireTime.text = order.goodNum.toString()
            // orderPrice and payPrice are converted with toLong() and then divided by 100 to give
            // dollars at two decimals.
            binding.orderTime.text =
                "US$ ${BigDecimal.valueOf(order.orderPrice.toLong()).divide(BigDecimal(100), 2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO}"
            binding.payPriceText.text =
                "US$ ${BigDecimal.valueOf(order.payPrice.toLong()).divide(BigDecimal(100), 2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO}"
            binding.duration.text = order.completeTime
            binding.orderId.text = order.createTime
        }
    }

    /**
     * Row for a static IP order, with the same quantity tap and order id copy as the cloud machine
     * row.
     */
    inner class StaticIpOrderViewHolder(private val binding: ItemStaticIpOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var orderId: String? = ""
        init {
            binding.amountText.setOnClickListener {
                listener?.getSelectProductNumb(orderId)
            }
            binding.gatewayText.setOnLongClickListener {
                ClipboardUtils.copyText(orderId)
                ToastUtils.showShort(R.string.copy_success)
                true
            }
        }
        fun bind(order: StaticIpOrderItem) {
            orderId = order.orderId
            binding.gatewayText.text = order.orderId
            binding.stateText.text = statusLabel(order.orderStatus)
            binding.statusText.text = order.createTime
            binding.stateText.setTextColor(Color.parseColor(statusTextColor(order.orderStatus)))
            // businessType 1 is labeled static and any other value gets the other IP type label.
            binding.dnsText.text = context.resources.getString(if (order.businessType == 1) R.string.ip_type_static else R.string.ip_type_other)
            binding.priceText.text = payMethods?.firstOrNull { it.payId == (order.payType.toInt()) }?.payName ?: context.resources.getString(if (order.payType.toInt() == 3) R.string.pay_type_wallet else R.string.pay_type_unknown)
            binding.timeText.text = order.goodName
            binding.amountText.text = order.goodNum.toString()

            if (order.buyNumber.toString().isBlank()) {
                binding.allocateNumberLayout.gone()
            } else {
                binding.allocateNumberLayout.visible()
                binding.subtitleText.text = order.buyNumber.toString()
            }

            binding.ipAddressText.text =
                "US$ ${BigDecimal.valueOf(order.orderPrice.toLong()).divide(BigDecimal(100), 2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO}"
            binding.titleText.text =
                "US$ ${BigDecimal.valueOf(order.payPrice.toLong()).divide(BigDecimal(100), 2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO}"
            // 支付时间：已付款时显示并绑定数据
            val completeTime = order.completeTime
            // A null or blank completeTime hides the whole payment time row, and the row is shown
            // again when a later bind has one.
            if (!completeTime.isNullOrBlank()) {
                binding.payTimeLayout.visible()
                binding.subnetText.text = order.completeTime
            } else {
                binding.payTimeLayout.gone()
            }
        }
    }
    /**
     * Row for a dynamic IP order; its only handler copies the order id on long press.
     */
    inner class DynamicIpOrderViewHolder(private val binding: ItemDynamicIpOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var orderId: String? = ""
        init {
            binding.dnsText.setOnLongClickListener {
                ClipboardUtils.copyText(orderId)
                ToastUtils.showShort(R.string.copy_success)
                true
            }
        }
        fun bind(order: DynamicIpOrderItem) {
            orderId = order.orderId

            binding.dnsText.text = order.orderId
            binding.noteText.text = statusLabel(order.orderStatus)
            binding.gatewayText.text = order.createTime
            binding.noteText.setTextColor(Color.parseColor(statusTextColor(order.orderStatus)))
            // payType is compared as is here, with no toInt() conversion.
            binding.protocolText.text = payMethods?.firstOrNull { it.payId == order.payType }?.payName ?: context.resources.getString(if (order.payType == 3) R.string.pay_type_wallet else R.string.pay_type_unknown)
            binding.statusText.text = order.goodName
            binding.timeText.text = order.goodNum.toString()
            // The price is rebuilt from its string form before dividing, e.g. 1999 becomes "1999"
            // and then 19.99.
            binding.maskText.text = "US$ ${BigDecimal(order.orderPrice.toString())
                .divide(BigDecimal(100), 2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO}"
            binding.addressText.text =
                "US$ ${BigDecimal(order.payPrice.toString()).divide(
                    BigDecimal(100),
                    2,
                    RoundingMode.HALF_UP
                ) ?: BigDecimal.ZERO}"

            // 支付时间：已付款时显示
            val completeTime = order.completeTime
            if (!completeTime.isNullOrBlank()) {
                binding.payTimeLayout.visible()
                binding.portText.text = order.completeTime
            } else {
                binding.payTimeLayout.gone()
            }
        }
    }
    /**
     * Row for a pre-sale order, which can request its pre-sale detail and offer an expedite
     * action.
     */
    inner class PreSaleOrderViewHolder(private val binding: ItemPreSaleOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays -1 until the first bind, and the click handlers ignore taps until then.
         */
        private var position = -1
        private var orderItem: PreSaleOrderItem? = null

        init {
            binding.labelSix.setOnClickListener {
                val item = orderItem ?: return@setOnClickListener
                if (position == -1) return@setOnClickListener
                val taskId = item.taskId
                // taskId goes through toString(), so a null taskId arrives at the listener as the
                // text "null".
                listener?.getSelectProductNumb(item.orderId,taskId.toString(),position)
            }
            binding.btnExpedited.setOnClickListener {
                val item = orderItem ?: return@setOnClickListener
                if (position == -1) return@setOnClickListener
                // The expedite button reports nothing until the pre-sale detail has been loaded
                // into the item.
                val preSaleDetail = item.preSaleDetail ?: return@setOnClickListener
                listener?.onPreSaleDetail(preSaleDetail,position)
            }
            binding.labelFour.setOnLongClickListener {
                // Returning false when nothing is bound leaves the long press unconsumed.
                val item = orderItem ?: return@setOnLongClickListener false
                ClipboardUtils.copyText(item.orderId)
                ToastUtils.showShort(R.string.copy_success)
                true
            }
        }

        fun bind(order: PreSaleOrderItem, position: Int) {
            orderItem = order
            this.position = position
            binding.labelFour.text = order.orderId
            binding.labelOne.text = order.createTime ?: ""
            // Only status 1 counts as in progress; every other status shows the not started text.
            val inProgress = order.orderStatus == 1
            binding.labelSeven.text =
                if (inProgress) context.getString(R.string.pre_sale_in_progress)
                else context.getString(R.string.pre_sale_not_started)
            // If parsing the hex color fails the default status color resource is used.
            binding.labelSeven.setTextColor(
                runCatching { Color.parseColor(statusColor(order.orderStatus)) }.getOrNull()
                    ?: ContextCompat.getColor(context, R.color.color_default_status)
            )
            // Joins the three parts with slashes, e.g. configName "8G", androidVersion 12 and
            // goodTime "30" give "8G/Android12/30".
            binding.labelFive.text = listOf(
                order.configName,
                "Android" + order.androidVersion,
                order.goodTime
            ).joinToString("/")
            binding.labelSix.text = order.goodNum.toString()
            // A price that cannot be converted shows as US$ 0.
            val money = runCatching {
                BigDecimal.valueOf(order.orderPrice.toLong())
                    .divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
            }.getOrNull() ?: BigDecimal.ZERO
            binding.labelThree.text = "US$ $money"
            // Rows that are not in progress hide the expedite controls and skip the detail
            // request.
            if (!inProgress) {
                binding.btnExpedited.gone()
                binding.tvExpeditedTips.gone()
                return
            }

            val detail = order.preSaleDetail
            if (detail == null) {
                // isRequestingDetail is stored on the item itself, so rebinding the same order
                // while it scrolls back into view does not ask the listener again.
                if (!order.isRequestingDetail) {
                    order.isRequestingDetail = true
                    listener?.getSelectProductNumb(order.orderId,order.taskId.toString(), position)
                }
                binding.btnExpedited.gone()
                return
            }
            // The expedite button is offered only when both prePrice and totalBuyNumber are
            // positive; otherwise the tip shows hoursNumber in the expedite hours text.
            if (detail.prePrice > 0 && detail.totalBuyNumber > 0) {
                binding.btnExpedited.visible()
                binding.tvExpeditedTips.gone()
            } else {
                binding.btnExpedited.gone()
                binding.tvExpeditedTips.visible()
                binding.tvExpeditedTips.text = binding.root.context.resources.getString(
                    R.string.expedite_tips_hours,
                    detail.hoursNumber.toString()
                )
            }
        }
    }

    /**
     * Text color for pre-sale status: status 2 gets one color and every other code gets the
     * default.
     */
    private fun statusColor(statusCode: Int): String {
        return when (statusCode) {
            2 -> "#30BF8F"
            else -> "#0079F2"
        }
    }

    /**
     * Status text color for the other rows: 1 and 0 each have their own color, while -1 and all
     * unlisted codes share a grey.
     */
    private fun statusTextColor(statusCode: Int): String {
        return when (statusCode) {
            1 -> "#0079F2"
            -1 -> "#858DA6"
            0 -> "#F49322"
            else -> "#858DA6"
        }
    }

    /**
     * Codes 1, 3, 4 and 0 have their own labels; any other code, including 2 and -1, shows the
     * unknown status text.
     */
    private fun statusLabel(statusCode: Int): String {
        return when (statusCode) {
             1 -> context.resources.getString(R.string.status_success)
             3 -> context.resources.getString(R.string.status_completed)
             4 -> context.resources.getString(R.string.status_closed)
             0 -> context.resources.getString(R.string.status_pending)
             else -> context.resources.getString(R.string.status_unknown)
        }
    }
}
