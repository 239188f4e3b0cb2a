/*
 * Binds each proxy region to the row's text view. The value of type, set at construction, decides
 * whether the country or the region name is shown.
 */
package cn.galtator.cloudphone.dialog.adapter

import androidx.appcompat.widget.AppCompatTextView

import cn.galtator.cloudphone.service.vo.GetProxyRegionResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class IpRegionListAdapter(private val type: Int) : BaseQuickAdapter<GetProxyRegionResponse,
        BaseViewHolder>(R.layout.I) {

    override fun convert(holder: BaseViewHolder, item: GetProxyRegionResponse) {
        val textView = holder.getView<AppCompatTextView>(R.id.WJ)
        // Only 1 shows countryZh; any other value, such as 0 or 2, shows regionZh.
        if (type == 1) {
            textView.text = item.countryZh
        } else {
            textView.text = item.regionZh
        }
    }
}
