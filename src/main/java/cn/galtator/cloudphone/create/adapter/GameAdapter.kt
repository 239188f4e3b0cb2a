/*
 * Binds each Config to a card: a logo loaded with Glide, the name, a blurb that is passed a flag
 * only when it has text, and a "from" price. The price is the lowest getSvgPrice(true) among the
 * item's goodTimes.
 */
package cn.galtator.cloudphone.create.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import cn.galtator.cloudphone.service.vo.Config
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.armdeviceInfo_e
import com.galtator.R
import java.math.BigDecimal

class GameAdapter : BaseQuickAdapter<Config, BaseViewHolder>(R.layout.h3) {

    @SuppressLint("SuspiciousIndentation")
    override fun convert(holder: BaseViewHolder, item: Config) {
        // Collects one price for each goodTimes entry; a null goodTimes adds none.
        val priceList = mutableListOf<BigDecimal>()
        
        holder.getView<AppCompatImageView>(R.id.p9).also {
            Glide.with(it).load(item.configLogo).into(it)
        }
        
        holder.setText(R.id.hu, item.configBlurb)
        holder.setText(R.id.r9, item.configName)

        holder.getView<View>(R.id.hu).armdeviceInfo_e(item.configBlurb.isNullOrBlank().not())
        item.goodTimes?.forEach {
            priceList.add(it.getSvgPrice(true))
        }
        // Picks the smallest collected price. For example, prices 3 and 2.5 show as "￥2.5/天起".
        val minPrice = priceList.minBy { it }
        holder.setText(R.id.Nu, "￥$minPrice/天起")
    }

}
