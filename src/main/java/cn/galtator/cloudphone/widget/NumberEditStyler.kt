/*
 * Restyles a NumberEditView after applyEditorDefaults: it sets a background on the first child,
 * gives the edit field a 40dp minimum width and no background, then sets background, tint and 12dp
 * padding on two image children.
 */
package cn.galtator.cloudphone.widget

import android.widget.ImageView
import com.galtator.pro.view.NumberEditView
import cn.galtator.cloudphone.create.cvm.applyEditorDefaults
import com.galtator.R
import kotlin.math.roundToInt

fun NumberEditView.applyNumberEditStyle() {
    applyEditorDefaults(true)
    getChildAt(0).setBackgroundResource(R.drawable.Oh)

    val edit = editText
    // Converts dp to pixels by screen density, e.g. 40 at density 2.75 gives 110.
    val minWidthPx = (40 * resources.displayMetrics.density).roundToInt()
    edit.minWidth = minWidthPx
    edit.minimumWidth = minWidthPx
    edit.background = null

    val iconTint = context.getColorStateList(R.color.q2)
    val iconPadding = (12 * resources.displayMetrics.density).roundToInt()
    listOf(R.id.Z6, R.id.a7).forEach { id ->
        findViewById<ImageView>(id).also {
            it.setBackgroundResource(R.drawable.Nh)
            it.imageTintList = iconTint
            it.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        }
    }
}
