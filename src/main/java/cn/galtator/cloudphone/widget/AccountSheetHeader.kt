/*
 * Tints the sheet header's handle background with one color resource and sets its width and height
 * from dimension resources, keeping the handle's other layout params.
 */
package cn.galtator.cloudphone.widget

import android.content.res.ColorStateList
import androidx.core.view.updateLayoutParams
import com.galtator.R
import com.galtator.databinding.ViewVmosSheetHeaderBinding

fun ViewVmosSheetHeaderBinding.setupAccountSheetHeader() {
    val resources = sheetHandle.resources
    sheetHandle.backgroundTintList =
        ColorStateList.valueOf(sheetHandle.context.getColor(R.color.sheet_handle_tint))
    sheetHandle.updateLayoutParams {
        width = resources.getDimensionPixelSize(R.dimen.sheet_handle_width)
        height = resources.getDimensionPixelSize(R.dimen.sheet_handle_height)
    }
}
