/*
 * Binds a checkable list of proxies and lays each row out as a static or a dynamic proxy,
 * depending on proxyType. convert resets the checkbox from each item's isSelected. It then writes
 * every toggle back to the item and reports it, with the current proxyType, through the
 * constructor callback. A tap anywhere on the row flips the checkbox, so row taps and checkbox
 * taps take the same path.
 */
package cn.galtator.cloudphone.home.adapter

import android.text.format.DateUtils
import android.util.Log
import cn.galtator.cloudphone.service.vo.ProxyItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.databinding.ItemProxyBinding

class GrantProxyListAdapter(
    private val onSelectionChanged: (ProxyItem, Boolean, String?) -> Unit
) : BaseQuickAdapter<ProxyItem, BaseViewHolder>(R.layout.E4) {

    /**
     * Only the exact value "static_proxy" selects the static layout; null or any other value uses
     * the dynamic one.
     */
    var proxyType: String? = null

    private fun bindDynamicProxy(binding: ItemProxyBinding, proxy: ProxyItem) {
        val context = binding.root.context
        binding.apply {
            // A null location part appears as the text null, since each part goes into the string
            // template unchanged.
            fifthTextView.text = "${proxy.countryCode} / ${proxy.state} / ${proxy.city}"
            fourthTextView.text = context.getString(R.string.Ga, proxy.time ?: 0)
            fourthTextView.setTextColor(context.getColor(R.color.o0))
            thirdTextView.text = context.getString(R.string.Ha, proxy.proxyType, proxy.proxyUseType)
            sixthTextView.text = context.getString(R.string.Ca, proxy.bindNum ?: 0)
            proxy.createTime?.let {
                timeView.text = context.getString(R.string.Da, it)
            } ?: run {
                timeView.text = context.getString(R.string.Ea)
            }
            Log.d("", "bindDynamicProxy: proxy.description = ${proxy.description ?: ""}")
            descriptionView.text = context.getString(R.string.U9) + (proxy.description ?: "")
        }
    }

    private fun bindStaticProxy(binding: ItemProxyBinding, proxy: ProxyItem) {
        val context = binding.root.context
        binding.apply {
            // A blank or null IP falls back to the proxy name, then to the host, then to an empty
            // string.
            val ipForDisplay = proxy.publicIp?.takeIf { it.isNotBlank() }
            val nameForDisplay = proxy.proxyName?.takeIf { it.isNotBlank() }
            fifthTextView.text = ipForDisplay ?: nameForDisplay
                ?: proxy.proxyHost.orEmpty()

            // Status code to its label and text color
            val (statusTextId, statusColorId) = when (proxy.proxyStatus) {
                // Codes 0 and 2 share one color; any value other than 0, 1, 2 or -1 gets the last
                // label and color.
                0 -> R.string.Eq to R.color.I
                1 -> R.string.Gq to R.color.H
                2 -> R.string.Fq to R.color.I
                -1 -> R.string.Dq to R.color.E
                else -> R.string.Hq to R.color.p0
            }
            fourthTextView.apply {
                setText(statusTextId)
                setTextColor(context.getColor(statusColorId))
            }

            thirdTextView.text = proxy.proxyLocation ?: context.getString(R.string.fq)
            sixthTextView.text = context.getString(R.string.Lq, proxy.proxyUseNumber ?: 0)
            // expireTime is in seconds and is scaled to milliseconds, so 86,400 becomes
            // 86,400,000; a null, zero or negative value shows the fallback text instead.
            proxy.expireTime?.takeIf { it > 0 }?.let {
                val formattedDate = DateUtils.formatDateTime(
                    binding.timeView.context,
                    it * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY
                )
                timeView.text = context.getString(R.string.Sp, formattedDate)
            } ?: run {
                timeView.text = context.getString(R.string.Tp)
            }
            descriptionView.text = context.getString(R.string.U9) + (proxy.description ?: "")
        }
    }

    override fun convert(holder: BaseViewHolder, item: ProxyItem) {
        val binding = ItemProxyBinding.bind(holder.itemView)

        // The old listener is removed first so that setting isChecked on a recycled row does not
        // report a change for this item.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = item.isSelected

        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            item.isSelected = isChecked
            onSelectionChanged(item, isChecked, proxyType)
        }

        binding.root.clickWithTrigger {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }

        if (proxyType == "static_proxy") {
            bindStaticProxy(binding, item)
        } else {
            bindDynamicProxy(binding, item)
        }
    }
}
