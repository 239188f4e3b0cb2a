/*
 * Binds each app entry of the batch list into the A2 row layout, showing its name and package and
 * marking the selection image from the entry's selected flag.
 */
package cn.galtator.cloudphone.batch

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import cn.galtator.cloudphone.service.vo.GetAppsResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R

class BatchAppAdapter(context: Activity) : BaseQuickAdapter<GetAppsResponse, BaseViewHolder>(R.layout.A2) {

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(baseViewHolder: BaseViewHolder, entity: GetAppsResponse) {
        val nameView: TextView = baseViewHolder.getView(R.id.jD)
        val packageNameView: TextView = baseViewHolder.getView(R.id.aE)
        val checkBoxView: AppCompatImageView = baseViewHolder.getView(R.id.r1)
        val readyLayout: LinearLayout = baseViewHolder.getView(R.id.Jh)
        nameView.text = entity.appName
        packageNameView.text = entity.packageName
        // The checked look comes from the image's selected state, so each bind reapplies
        // entity.selected and a recycled row never keeps the previous entry's mark.
        checkBoxView.isSelected = entity.selected
    }

}
