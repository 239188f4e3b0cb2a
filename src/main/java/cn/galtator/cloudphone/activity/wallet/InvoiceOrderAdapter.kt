/*
 * Shows invoice orders in a RecyclerView, each row showing the pay method, the created and
 * completed times, the order id, a trade-type label looked up in the dictionary list, and the
 * amount converted from cents to a two-decimal US dollar string. The adapter owns the orders list:
 * callers replace or append pages, flip selection flags on the items and read back the selected
 * ones. Taps on a row or its status icon reach the caller's OrderActionListener as adapter
 * positions. The selected tab picks the label text and whether the status icon is drawn active.
 */
package cn.galtator.cloudphone.activity.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.DictItem
import cn.galtator.cloudphone.service.vo.InvoiceOrderItem
import com.galtator.R
import com.galtator.databinding.ItemInvoiceOrderBinding
import com.galtator.utils.ViewUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class InvoiceOrderAdapter(
    val context: Context,
    val disctList: List<DictItem>
) : RecyclerView.Adapter<InvoiceOrderAdapter.InvoiceOrderViewHolder>() {

    companion object {
        /**
         * Passed to notifyItemChanged by toggleSelect; onBindViewHolder with payloads is not
         * overridden, so RecyclerView's default implementation turns this into a full bind.
         */
        const val PAYLOAD_SELECTION = "payload"
    }

    private var listener: OrderActionListener? = null
    /**
     * Backing list for all rows; only this adapter changes it, so positions reported to the
     * listener index it directly.
     */
    var orders = mutableListOf<InvoiceOrderItem>()
        private set
    /**
     * Read only at bind time, so a tab change shows on rows once they are rebound.
     */
    private var selectedTab = 0
    fun setTabPosition(tabPosition: Int) {
        selectedTab = tabPosition
    }

    fun setListener(listener: OrderActionListener) {
        this.listener = listener
    }

    /**
     * Tries each pattern in order and returns the first successful parse rewritten as yyyy-MM-dd
     * HH:mm:ss; for example, input with a 'T' and no milliseconds fails the first two patterns and
     * matches the third.
     */
    private fun formatTime(createTime: String): String {
        val originalFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val possibleFormats = listOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ss"
        )

        for (format in possibleFormats) {
            try {
                val sdf = SimpleDateFormat(format, Locale.getDefault())
                val date: Date? = sdf.parse(createTime)
                if (date != null) {
                    return originalFormat.format(date)
                }
            } catch (e: Exception) {
                // 忽略解析错误，尝试下一个格式
            }
        }
        return createTime // 如果无法解析，返回原字符串
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceOrders(data: List<InvoiceOrderItem>) {
        orders.clear()
        orders.addAll(data)
        notifyDataSetChanged()
    }

    fun appendOrders(data: List<InvoiceOrderItem>) {
        if (data.isEmpty()) return
        // New rows start at the old size: 20 existing orders plus 10 appended inserts positions 20
        // to 29.
        val startPosition = orders.size
        orders.addAll(data)
        notifyItemRangeInserted(startPosition, data.size)
    }

    fun getOrder(position: Int): InvoiceOrderItem {
        return orders[position]
    }

    /**
     * Maps the numeric pay type to a display name; 0 and any unlisted value share the same string
     * resource.
     */
    private fun payTypeName(payType: Int): String {
        return try {
            when (payType) {
                0 -> context.resources.getString(R.string.Xw)
                1 -> "Paypal"
                2 -> "Stripe"
                3 -> context.resources.getString(R.string.lE)
                4 -> "Alipay"
                5 -> "AlipayHK"
                6 -> "GCash"
                7 -> "LINE Pay"
                8 -> "BillEase"
                9 -> "Boost"
                10 -> "BPI"
                11 -> "DANA"
                12 -> "Kredivo"
                13 -> "Touch 'n Go eWallet"
                else -> context.resources.getString(R.string.Xw)
            }
        } catch (e: NumberFormatException) {
            context.resources.getString(R.string.Xw)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll(select: Boolean) {
        // Sets the flag on every loaded order, then rebinds all rows because any icon may change.
        orders.forEach { it.isSelect = select }
        notifyDataSetChanged()
    }

    fun selectedOrders(): List<InvoiceOrderItem> {
        return orders.filter { it.isSelect }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceOrderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemInvoiceOrderBinding.inflate(inflater, parent, false)
        return InvoiceOrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InvoiceOrderViewHolder, position: Int) {
        holder.bind(orders[position], position)
    }

    override fun getItemCount(): Int = orders.size

    /**
     * Inner so it can read the adapter's context, tab, dictionary list and listener.
     */
    inner class InvoiceOrderViewHolder(
        private val binding: ItemInvoiceOrderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var boundOrder: InvoiceOrderItem? = null

        init {
            binding.root.setOnClickListener {
                // Looked up at click time so the listener gets the row's current position, and
                // clicks are dropped while the row has no position.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    listener?.onItemClick(pos)
                }
            }
            binding.ivStatusIcon.setOnClickListener {
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    listener?.onItemSelected(pos, true)
                }
            }
        }

        fun bind(order: InvoiceOrderItem, position: Int) {
            boundOrder = order
            binding.totalText.text = context.resources.getString(
                when (selectedTab) {
                    0 -> R.string.bm
                    else -> R.string.ah
                }
            )
            if (selectedTab == 0) {
                ViewUtils.markIconActive(binding.ivStatusIcon)
            } else {
                ViewUtils.markIconInactive(binding.ivStatusIcon)
            }
            binding.ivStatusIcon.isSelected = order.isSelect
            binding.quantityText.text = payTypeName(order.payType)
            binding.createTimeText.text = formatTime(order.createTime)
            binding.orderIdText.text = order.orderId
            // Uses the first dictionary entry whose numeric value equals the trade type; with no
            // match the text is set to null and shows empty.
            binding.dateText.text = disctList.firstOrNull {
                 it.dictValue.toInt() == order.tradeType
            }?.dictLabel
            binding.amountText.text = formatTime(order.completeTime)
            // The amount is in cents: 1999 becomes 19.99 and 5 becomes 0.05.
            val doubleValue = BigDecimal.valueOf(order.amount.toLong())
                .divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
            binding.statusText.text = "US$ $doubleValue"
        }
    }

    interface OrderActionListener {
        fun onItemClick(position: Int)
        fun onItemSelected(position: Int, selected: Boolean)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelect(position: Int) {
        // Flips only this row's flag and refreshes just that row.
        orders[position].isSelect = !orders[position].isSelect
        notifyItemChanged(position, PAYLOAD_SELECTION)
    }
}
