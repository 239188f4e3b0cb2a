/*
 * Shows auto-renew records of four kinds in one RecyclerView, choosing a row layout by each item's
 * AutoRenewType. getItemViewType maps the type to a view-type number, onCreateViewHolder inflates
 * the matching binding for that number, and onBindViewHolder casts the item to the class that
 * holder expects. A click on a row's switch goes to the shared OnAutoRenewListener, and the switch
 * is then flipped back, so its shown state comes from the next bind. Items arrive through addItems
 * to append or replaceItems for a full reset.
 */
package cn.galtator.cloudphone.activity.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.AutoRenewCloudItem
import cn.galtator.cloudphone.service.vo.AutoRenewCloudSpaceItem
import cn.galtator.cloudphone.service.vo.AutoRenewDynamicIpItem
import cn.galtator.cloudphone.service.vo.AutoRenewItem
import cn.galtator.cloudphone.service.vo.AutoRenewStaticIpItem
import cn.galtator.cloudphone.service.vo.AutoRenewType
import com.galtator.databinding.AutoRenewCloudDeviceItemBinding
import com.galtator.databinding.AutoRenewCloudStorageItemBinding
import com.galtator.databinding.AutoRenewDynamicIpItemBinding
import com.galtator.databinding.AutoRenewStaticIpItemBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AutoRenewAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: MutableList<AutoRenewItem> = mutableListOf()
    /**
     * These numbers link getItemViewType to onCreateViewHolder; cloudViewType is a var and is
     * matched first there, so it must stay distinct from 1, 2 and 3 for the other rows to get
     * their own layouts.
     */
    var cloudViewType = 0
    val STATIC_IP_VIEW_TYPE = 1
    val DYNAMIC_IP_VIEW_TYPE = 2
    val CLOUD_SPACE_VIEW_TYPE = 3

    /**
     * Shared by every holder through formatTime; it renders in the device's default locale and
     * time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    private var listener: OnAutoRenewListener? = null

    /**
     * Cloud rows report the equipment id and static IP rows the whole item, while dynamic IP and
     * cloud space rows pass only the checked state, with nothing saying which row was clicked.
     */
    interface OnAutoRenewListener {
        fun onStaticIpSwitchChanged(isChecked: Boolean, item: AutoRenewStaticIpItem)

        fun onCloudSwitchChanged(isChecked: Boolean, equipmentId: Long)

        fun onSwitchChanged(isChecked: Boolean)
    }

    fun setOnAutoRenewListener(listener: OnAutoRenewListener) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position].getAutoType()) {
            AutoRenewType.AUTO_RENEW_CLOUD -> cloudViewType
            AutoRenewType.AUTO_RENEW_STATIC_TP -> STATIC_IP_VIEW_TYPE
            AutoRenewType.AUTO_RENEW_DYNAMIC_IP -> DYNAMIC_IP_VIEW_TYPE
            AutoRenewType.AUTO_RENEW_CLOUD_SPACE -> CLOUD_SPACE_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            cloudViewType -> {
                val binding = AutoRenewCloudDeviceItemBinding.inflate(inflater, parent, false)
                CloudMachineViewHolder(binding)
            }
            STATIC_IP_VIEW_TYPE -> {
                val binding = AutoRenewStaticIpItemBinding.inflate(inflater, parent, false)
                StaticIpViewHolder(binding)
            }
            DYNAMIC_IP_VIEW_TYPE -> {
                val binding = AutoRenewDynamicIpItemBinding.inflate(inflater, parent, false)
                DynamicIpViewHolder(binding)
            }
            CLOUD_SPACE_VIEW_TYPE -> {
                val binding = AutoRenewCloudStorageItemBinding.inflate(inflater, parent, false)
                CloudStorageViewHolder(binding)
            }
            else -> {
                val binding = AutoRenewCloudDeviceItemBinding.inflate(inflater, parent, false)
                CloudMachineViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The casts rely on getItemViewType having chosen the holder from this same item's type; a
        // mismatch would throw ClassCastException.
        when (holder) {
            is CloudMachineViewHolder -> holder.bind(item as AutoRenewCloudItem)
            is StaticIpViewHolder -> holder.bind(item as AutoRenewStaticIpItem)
            is DynamicIpViewHolder -> holder.bind(item as AutoRenewDynamicIpItem)
            is CloudStorageViewHolder -> holder.bind(item as AutoRenewCloudSpaceItem)
        }
    }

    override fun getItemCount(): Int = items.size

    private fun formatTime(time: Long): String {
        // Treats the value as epoch milliseconds, so 0 prints as 1970-01-01 00:00:00 in a UTC time
        // zone.
        val date = Date(time)
        return dateFormat.format(date)
    }

    fun addItems(data: List<AutoRenewItem>) {
        // An empty list is skipped so that no zero-length insert is reported.
        if (data.isEmpty()) return
        val oldCount = items.size
        items.addAll(data)
        // New rows go after the existing ones: with 10 items and 5 added, positions 10 to 14 are
        // reported as inserted.
        notifyItemRangeInserted(oldCount, data.size)
    }

    fun getItem(position: Int): AutoRenewItem = items[position]

    /**
     * Returns the adapter's own list, not a copy, typed as read-only.
     */
    fun getData(): List<AutoRenewItem> = items

    fun replaceItems(data: List<AutoRenewItem>) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter;
        // every row is then redrawn.
        items = data.toMutableList()
        notifyDataSetChanged()
    }

    inner class CloudMachineViewHolder(private val binding: AutoRenewCloudDeviceItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds -1 until bind runs; the click handler sends whatever id the last bind stored.
         */
        private var equipmentId: Long = -1L
        init {
            // 初始化点击事件监听器
            binding.switchButton.setOnClickListener {
                onSwitchClick(binding.switchButton)
            }
        }
        private fun onSwitchClick(view: View) {
            // 手动触发开关状态变更监听
            listener?.onCloudSwitchChanged(binding.switchButton.isChecked, equipmentId)
            binding.switchButton.isChecked = !binding.switchButton.isChecked
        }

        fun bind(item: AutoRenewCloudItem) {
            equipmentId = item.equipmentId
            binding.valueText4.text = item.padName
            binding.valueText5.text = item.configName
            binding.valueText3.text = item.padCode
            binding.valueText2.text = item.groupName
            binding.valueText6.text = item.goodName
            binding.valueText1.text = formatTime(item.signExpirationTime)
            // A non-null autoRenewGoodId means auto-renew is on; both branches set the switch
            // because holders are reused and would otherwise keep the previous row's state.
            if (item.autoRenewGoodId != null) {
                binding.switchButton.isChecked = true
            }else {
                binding.switchButton.isChecked = false
            }
        }
    }

    inner class StaticIpViewHolder(private val binding: AutoRenewStaticIpItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private var currentItem: AutoRenewStaticIpItem? = null
        init {
            // 初始化点击事件监听器
            binding.switchButton.setOnClickListener {
                onSwitchClick(binding.switchButton)
            }
        }
        private fun onSwitchClick(view: View) {
            // 手动触发开关状态变更监听
            listener?.onStaticIpSwitchChanged(binding.switchButton.isChecked, currentItem!!)
            binding.switchButton.isChecked = !binding.switchButton.isChecked
        }
        fun bind(item: AutoRenewStaticIpItem) {
            currentItem = item
            binding.shopNameText.text = item.shopName
            binding.proxyNameText.text = item.proxyName
            binding.proxyCountryText.text = item.proxyCountry
            binding.modifyTimeText.text = formatTime(item.modifyTime)
            // 设置自动续费状态
            if (item.autoRenewGoodId != null) {
                binding.switchButton.isChecked = true
            }else {
                binding.switchButton.isChecked = false
            }

        }
    }

    inner class DynamicIpViewHolder(private val binding: AutoRenewDynamicIpItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // 初始化点击事件监听器
            binding.switchButton.setOnClickListener {
                onSwitchClick(binding.switchButton)
            }
        }

        private fun onSwitchClick(view: View) {
            // 手动触发开关状态变更监听
            listener?.onSwitchChanged(binding.switchButton.isChecked)
            binding.switchButton.isChecked = !binding.switchButton.isChecked
        }
        fun bind(item: AutoRenewDynamicIpItem) {
            binding.goodNameText.text = item.good_name
            binding.goodSizeText.text = "${item.good_size}MB"
            binding.goodNumberText.text = item.good_number.toString()
            // order_price is in cents: 1999 gives 19.99 and 5 gives 0.05, rounded half up to two
            // places; in the template the first dollar sign is literal, so the text reads
            // US$19.99.
            val orderPrice = BigDecimal(item.order_price.toString()).divide(BigDecimal(100), 2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO
            binding.orderPriceText.text = "US$$orderPrice"
            // Only auto_renew_order equal to 1 counts as on; any other value shows the switch off.
            binding.switchButton.isChecked = item.auto_renew_order == 1
        }
    }

    inner class CloudStorageViewHolder(private val binding: AutoRenewCloudStorageItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // 初始化点击事件监听器
            binding.switchButton.setOnClickListener {
                onSwitchClick(binding.switchButton)
            }
        }

        private fun onSwitchClick(view: View) {
            // 手动触发开关状态变更监听
            listener?.onSwitchChanged(binding.switchButton.isChecked)
            binding.switchButton.isChecked = !binding.switchButton.isChecked
        }

        fun bind(item: AutoRenewCloudSpaceItem) {
            // storageSize is divided by 1024 three times, so 10737418240 shows as "10 GB".
            binding.storageSizeText.text = "${item.storageSize/(1024*1024*1024)} GB"
            // storageAmount is converted to Long before scaling by 100, so 500 becomes 5.00 and
            // shows as US$5.00.
            val bigDecimal = BigDecimal.valueOf(item.storageAmount.toLong())
            val storageAmountUSD = bigDecimal.divide(BigDecimal(100), 2, RoundingMode.HALF_UP) ?: BigDecimal.ZERO
            binding.storageAmountText.text = "US$$storageAmountUSD"
            // Shown as the text it arrives in, not passed through formatTime.
            binding.expirationText.text = item.signExpirationTime
            // Only renewStorageStatus equal to 1 turns the switch on.
            binding.switchButton.isChecked = item.renewStorageStatus == 1
        }
    }


}
