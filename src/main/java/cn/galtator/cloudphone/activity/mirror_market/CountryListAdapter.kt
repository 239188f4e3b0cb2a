/*
 * Fills a list with proxy countries, one row for each ProxyCountryResponse.
 */
package cn.galtator.cloudphone.activity.mirror_market

import androidx.appcompat.widget.AppCompatTextView
import cn.galtator.cloudphone.service.vo.ProxyCountryResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class CountryListAdapter :
    BaseQuickAdapter<ProxyCountryResponse, BaseViewHolder>(R.layout.I) {
    /**
     * Only the country name text is bound; the chosen row is tracked by CountryListPop.
     */
    override fun convert(holder: BaseViewHolder, item: ProxyCountryResponse) {
        holder.getView<AppCompatTextView>(R.id.WJ).text = item.countryName
    }
}
