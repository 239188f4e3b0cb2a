/*
 * Shows Config entries as single-select items, keeping the selected position in a lazily created
 * AdapterSelection that starts at -1. Selection can be moved by configId, by id or by position
 * through invoke, and getSelectedConfig reads the item back from that position. When renewalChoice
 * is set, convert only flips the view's selected flag, and the state-list background and colors
 * set in onCreateDefViewHolder draw it. Otherwise convert sets the text color and background
 * directly, using the CvmInfo style for the selected item. setList resets the selection to
 * position 0 before replacing the data.
 */
package cn.galtator.cloudphone.create.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.androidktx.core.armdeviceInfo_e
import com.galtator.R
import com.galtator.databinding.ItemConfigBinding
import cn.galtator.cloudphone.create.cvm.CvmInfo
import cn.galtator.cloudphone.helper.adapter.AdapterSelection
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.isSellOut

class ConfigAdapter(
    layoutResId: Int,
    data: MutableList<Config>?,
    private val renewalChoice: Boolean = false
) : BaseQuickAdapter<Config, ConfigVH>(layoutResId, data) {

    private val configSelectionHelper: AdapterSelection by lazy { AdapterSelection(-1, this) }

    /**
     * An unknown configId returns without changing the selection. The empty block means nothing
     * beyond the helper's own update runs.
     */
    fun selectByConfigId(configId: Int) {
        val index = data.indexOfFirst { it.configId == configId }
        if (index < 0) return
        configSelectionHelper.updatePosition(index) { }
    }

    /**
     * Matches on the item's id field rather than configId, and otherwise behaves like
     * selectByConfigId.
     */
    fun selectByRenewId(renewConfigId: Int) {
        val index = data.indexOfFirst { it.id == renewConfigId }
        if (index < 0) return
        configSelectionHelper.updatePosition(index) { }
    }

    /**
     * The block receives the position and its item, and runs through the helper's update for that
     * position.
     */
    fun invoke(position: Int, block: (Int, Config) -> Unit) {
        configSelectionHelper.updatePosition(position) {
            block(position, getItem(position))
        }
    }

    /**
     * Gives null when the helper's position has no item, such as the initial -1.
     */
    fun getSelectedConfig(): Config? {
        return getItemOrNull(configSelectionHelper.currentPosition())
    }

    // Prefers the default selection that is not sold out, then the first item that is not sold out
    fun findDefaultPosition(list: List<Config>?): Int {
        var index = list?.indexOfFirst { it.defaultSelection == true && it.sellOutFlag != true } ?: -1
        // A null list makes index -1 and firstAvailable 0, so the result is 0.
        val firstAvailable = list?.indexOfFirst { it.sellOutFlag != true } ?: 0
        if (index < 0) index = firstAvailable
        // Example: [A default but sold out, B available] gives -1, then firstAvailable gives 1. If
        // every item is sold out, both are -1 and 0 is returned.
        return if (index >= 0) index else 0
    }

    override fun setList(list: Collection<Config>?) {
        // The position is reset before super.setList, so the rebind of the new data already sees
        // position 0.
        configSelectionHelper.setPosition(0)
        super.setList(list)
    }

    override fun convert(holder: ConfigVH, item: Config) {
        holder.setText(R.id.RI, item.configName)
        val layoutPosition = holder.layoutPosition
        if (renewalChoice) {
            val view = holder.binding
            // In renewal mode only the selected state changes, and the view's state-list resources
            // render it.
            view.tvConfig.isSelected = configSelectionHelper.isPosition(layoutPosition)
        } else {
            val isSelected = configSelectionHelper.isPosition(layoutPosition)
            if (isSelected) {
                val style = CvmInfo.instance().style()
                holder.setTextColor(R.id.RI, style.textColor)
                holder.getView<TextView>(R.id.RI).background = style.bgDrawable
            } else {
                holder.setTextColor(R.id.RI, ColorUtils.getColor(R.color.Q))
                holder.setBackgroundResource(R.id.RI, R.drawable.od)
            }
        }
        // The ZE view is visible only for sold-out items.
        holder.setGone(R.id.ZE, !item.isSellOut())
        val view = holder.binding
        val couponText = item.configLogo
        // The coupon flag is true only for an item that is not sold out, not selected and has a
        // non-blank configLogo.
        view.tvCoupon.armdeviceInfo_e(
            !item.isSellOut() && !configSelectionHelper.isPosition(layoutPosition) && !couponText.isNullOrBlank()
        )
        view.tvCoupon.text = item.configLogo
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ConfigVH {
        val binding = ItemConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Renewal mode restyles the text view once per holder, with fixed padding, sizes, a
        // drawable background and a color state list.
        if (renewalChoice) {
            binding.root.setPaddingRelative(0, 0, SizeUtils.dp2px(8f), 0)
            binding.tvConfig.apply {
                val selectedBg = com.galtator.R.drawable.J8
                val textColor = com.galtator.R.color.n1
                updateLayoutParams<FrameLayout.LayoutParams> { topMargin = 0 }
                setPaddingRelative(
                    SizeUtils.dp2px(12f), SizeUtils.dp2px(4f),
                    SizeUtils.dp2px(12f), SizeUtils.dp2px(4f)
                )
                minWidth = SizeUtils.dp2px(64f)
                minHeight = SizeUtils.dp2px(36f)
                textSize = 13f
                typeface = Typeface.DEFAULT
                setBackgroundResource(selectedBg)
                setTextColor(AppCompatResources.getColorStateList(context, textColor))
            }
        }
        return ConfigVH(binding)
    }

    companion object {
        val TAG: String = ConfigAdapter::class.java.simpleName
    }
}
