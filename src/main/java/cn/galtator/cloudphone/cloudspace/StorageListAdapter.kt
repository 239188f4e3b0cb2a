/*
 * Binds storage-plan goods to rows inflated through LayoutBuyStorageItemBinding, with StorageVH
 * carrying that binding so convert can reach each view as a field. onCreateDefViewHolder builds
 * the holder, and convert then fills in the name, duration, price and struck-through old price for
 * each DataBean.
 */
package cn.galtator.cloudphone.cloudspace

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.galtator.cloudphone.service.vo.StorageGoodsResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.androidktx.core.armdeviceInfo_e
import com.galtator.R
import com.galtator.databinding.LayoutBuyStorageItemBinding
import com.galtator.utils.ImageLoader

class StorageListAdapter : BaseQuickAdapter<StorageGoodsResponse.DataBean, StorageVH>(R.layout.o5) {

    /**
     * Runs before the adapter's own bindings, so any property it sets on the views assigned below
     * is overwritten.
     */
    var itemBinder: ((StorageVH, StorageGoodsResponse.DataBean) -> Unit)? = null

    override fun convert(holder: StorageVH, item: StorageGoodsResponse.DataBean) {
        item.run {
            with(holder.binding) {
                itemBinder?.invoke(holder, this@run)
                ivTip.armdeviceInfo_e(!subscriptTips.isNullOrBlank())
                ImageLoader.load(ivTip, item.subscriptTips)
                nameText.text = storageName
                useTime?.let {
                    // useTime is read as minutes and integer division drops partial days:
                    // 4320/60/24 = 3, while 2000 gives 1. When useTime is null, amountText is left
                    // as it was.
                    val day: Long = it.toLong() / 60 / 24
                    amountText.text = context.getString(R.string.qA, "${day}天")
                }
                priceText.text = context.getString(R.string.od, parValue.toString())
                itemOldPrice.apply {
                    armdeviceInfo_e(oldParValue != null)
                    // Assigning flags replaces any other paint flags instead of adding
                    // strike-through to them.
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    oldParValue?.let {
                        // Unlike parValue, which is formatted through toString, the old price
                        // passes through toInt before formatting.
                        text = this@StorageListAdapter.context.getString(R.string.od, it.toInt().toString())
                    }
                }
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): StorageVH {
        // Inflated with attachToParent false, because the RecyclerView attaches the row itself.
        return LayoutBuyStorageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            StorageVH(this)
        }
    }
}
