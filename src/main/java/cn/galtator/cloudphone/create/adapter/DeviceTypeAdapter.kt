/*
 * Shows ProviderTypes entries as config chips and highlights one selected row. A lazily created
 * AdapterSelection holds the selected position. A click, through setItemClickListener, or a lookup
 * by id, through selectByConfigId, passes a position to its updatePosition. convert then asks
 * isPosition for each bound row and picks either the shared CvmInfo style or the default color and
 * drawable.
 */
package cn.galtator.cloudphone.create.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.galtator.cloudphone.create.cvm.CvmInfo
import cn.galtator.cloudphone.helper.adapter.AdapterSelection
import cn.galtator.cloudphone.service.vo.ProviderTypes
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.ItemConfigBinding

class DeviceTypeAdapter(layoutResId: Int, data: MutableList<ProviderTypes>?) :
    BaseQuickAdapter<ProviderTypes, DeviceVH>(layoutResId, data) {

    /**
     * Built on first use from 0 and this adapter, so nothing is created until convert or a
     * selection call first touches it.
     */
    private val adapterLazy = lazy {
        AdapterSelection(0, this)
    }

    companion object {
        val TAG: String = DeviceTypeAdapter::class.java.simpleName
    }

    fun setItemClickListener(position: Int, callBack: (position: Int, item: ProviderTypes) -> Unit) {
        // The caller's callback is wrapped so that it gets both the position and
        // getItem(position); when it runs is left to updatePosition.
        adapterLazy.value.updatePosition(position) {
            callBack(position, getItem(position))
        }
    }

    override fun convert(holder: DeviceVH, item: ProviderTypes) {
        holder.setText(R.id.RI, item.configName)
        // The holder's layoutPosition at bind time is what gets compared with the stored
        // selection.
        val position = holder.layoutPosition
        if (adapterLazy.value.isPosition(position)) {
            CvmInfo.instance().style().let {
                holder.setTextColor(R.id.RI, it.textColor)
                holder.getView<TextView>(R.id.RI).background = it.bgDrawable
            }
        } else {
            holder.setTextColor(R.id.RI, ColorUtils.getColor(R.color.Q))
            holder.setBackgroundResource(R.id.RI, R.drawable.od)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): DeviceVH {
        return DeviceVH(ItemConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Lets selectByConfigId move the selection without running any click handler.
     */
    private fun noOpSelection(position: Int) {}

    fun selectByConfigId(configId: Int) {
        // If several entries share the configId, the first one wins; -1 means no match, and the
        // selection stays unchanged.
        val position = data.indexOfFirst { it.configId == configId }
        if (position < 0) {
            return
        }
        adapterLazy.value.updatePosition(position, ::noOpSelection)
    }
}
