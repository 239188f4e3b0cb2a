/*
 * Lists LanguageResp entries with a single row marked as selected. selectedPosition starts at 0.
 * convert shows the selected or unselected drawable by comparing it with the holder's position.
 * Tapping a row stores that row's adapter position and redraws the whole list, so both the old and
 * the new row are refreshed.
 */
package cn.galtator.cloudphone.mine.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.galtator.cloudphone.service.vo.LanguageResp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class LanguageAdapter : BaseQuickAdapter<LanguageResp, BaseViewHolder>(R.layout.itemLanguage) {
    var selectedPosition: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(baseViewHolder: BaseViewHolder, entity: LanguageResp) {
        val tvCountryName: TextView = baseViewHolder.getView(R.id.tvLanguageName)
        val ivSelected: ImageView = baseViewHolder.getView(R.id.ivSelected)
        val countryLan = entity.countryLan
        // countryLan must not be null here, because the !! throws otherwise.
        tvCountryName.text = countryLan!!.trim()
        if (baseViewHolder.position == selectedPosition) {
            ivSelected.setBackgroundResource(R.drawable.icSelected)
        } else {
            ivSelected.setBackgroundResource(R.drawable.icUnselected)
        }
        baseViewHolder.itemView.setOnClickListener { v: View? ->
            val previousPosition = selectedPosition
            selectedPosition = baseViewHolder.getAdapterPosition()
            notifyDataSetChanged()
        }
    }
}
