/*
 * Binds a mixed list of CvmItem rows, mapping each item type to a layout in init and picking a
 * binding by item subclass in convert. Sec-kill rows get their response data. Cloud phone rows get
 * the adapter's callback and their loader. Renew rows get the check listener plus the holder's
 * position and mode. The selection helper starts at defaultIndex and is created on first access.
 */
package cn.galtator.cloudphone.create.adapter

import cn.galtator.cloudphone.create.ui.CvmItemCloudPhoneView
import cn.galtator.cloudphone.create.ui.CvmItemRenewView
import cn.galtator.cloudphone.create.ui.SecKillItemView
import cn.galtator.cloudphone.helper.adapter.AdapterSelection
import cn.galtator.cloudphone.helper.adapter.Selectable
import cn.galtator.cloudphone.helper.adapter.SimpleOnCheckListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class CvmAdapter(
    data: MutableList<CvmItem>? = null,
    val defaultIndex: Int = -1
) : BaseMultiItemQuickAdapter<CvmItem, BaseViewHolder>(data), LoadMoreModule {

    /**
     * Being lazy, the helper is built with defaultIndex only when first read.
     */
    val selectionHelper: Selectable by lazy { AdapterSelection(defaultIndex, this) }

    init {
        // item view types and their layouts
        addItemType(CvmItem.secKillItemType, R.layout.q3)
        // vmType and reservedType share the same layout.
        addItemType(CvmItem.vmType, R.layout.o3)
        addItemType(CvmItem.reservedType, R.layout.o3)
        addItemType(CvmItem.marCloudPhoneType, R.layout.n3)
        addItemType(CvmItem.renewItemType, R.layout.p3)
    }

    /**
     * listener and callback are read at bind time, so a change affects only rows bound afterwards.
     */
    var listener: SimpleOnCheckListener<String>? = null

    var callback: CvmItemCloudPhoneView.Callback? = null

    override fun convert(holder: BaseViewHolder, item: CvmItem) {
        when (item) {
            is CvmItem.SecKillItem -> holder.getView<SecKillItemView>(R.id.ep).setData(item.response)
            is CvmItem.MarCloudPhone -> {
                holder.getView<CvmItemCloudPhoneView>(R.id.dj).let {
                    it.callback = callback
                    it.setData(item.loader)
                }
            }

            is CvmItem.Renew -> holder.getView<CvmItemRenewView>(R.id.fj).let {
                it.mSimpleOnCheckListener = listener
                // The layout position lets the renew view compare itself against the selection
                // when it reports a check.
                val layoutPosition = holder.layoutPosition
                it.setViewSelected(layoutPosition, item, item.mode)
            }
        }
    }
}
