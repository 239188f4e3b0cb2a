/*
 * Binds each AppItem search result to a row showing its name, formatted file size, a fixed
 * description string and its icon. The row's checkbox is hidden and the description forced
 * visible.
 */
package cn.galtator.cloudphone.cloudspace

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import cn.galtator.cloudphone.service.vo.AppItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.utils.FileUtils
import com.galtator.utils.ImageLoader
import com.galtator.utils.ViewUtils

class SearchAdapter(context: Activity) : BaseQuickAdapter<AppItem, BaseViewHolder>(R.layout.s5) {
    override fun convert(baseViewHolder: BaseViewHolder, entity: AppItem) {
        var appNameTextView = baseViewHolder.getView<TextView>(R.id.n8)
        var appAvatarIView = baseViewHolder.getView<ImageView>(R.id.m8)
        var appDescTextView = baseViewHolder.getView<TextView>(R.id.R6)
        // Visibility is set on every bind because recycled rows may arrive in any earlier state.
        ViewUtils.setVisible(appDescTextView, true)
        appNameTextView.text = entity.appName

        baseViewHolder.getView<CheckBox>(R.id.GL).let {
            ViewUtils.setVisible(it, false)
        }

        baseViewHolder.setText(R.id.p8, FileUtils.formatFileSize(entity.fileSize))
        appDescTextView.text = context.resources.getString(R.string.Ig)
        // A null or blank iconUrl falls back to the bundled drawable, so a recycled row does not
        // keep another app's icon.
        if (!entity.iconUrl.isNullOrBlank()) {
            ImageLoader.load(appAvatarIView, entity.iconUrl)
        } else {
            appAvatarIView.setImageResource(R.drawable.Yc)
        }
    }

}
