/*
 * Supplies a device-level icon: a level drawable set from level() with three resource colors, plus
 * styles whose warning and danger variants take the interface's base style and apply one shared
 * red tint.
 */
package cn.galtator.cloudphone.create.cvm

import android.graphics.Color
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.galtator.R

class LevelIconProvider:IconInfo {

    override fun icon(): IconSpec {
        val drawable = ResourceUtils.getDrawable(R.drawable.ic_device_level)
        // Drawable.setLevel picks the state a level-aware drawable draws, so this icon always
        // shows the state for level 5.
        drawable.level = level()

        val selectColor = ColorUtils.getColor(R.color.level_select_color)
        val unSelectedColor = ColorUtils.getColor(R.color.level_unselected_color)
        val descColor = ColorUtils.getColor(R.color.level_desc_color)
        return IconSpec(drawable, selectColor, unSelectedColor ,descColor)
    }

    override fun level(): Int {
        return 5
    }

    override fun defaultStyle(): StyleInfo {
        return super.defaultStyle()
    }

    override fun warningStyle(): StyleInfo {
        return super.warningStyle().apply {
            setTint(Color.parseColor("#F36D6D"))
        }
    }

    override fun dangerStyle(): StyleInfo {
        return super.dangerStyle().apply {
            setTint(Color.parseColor("#F36D6D"))
        }
    }


}
