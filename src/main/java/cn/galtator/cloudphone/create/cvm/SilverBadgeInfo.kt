/*
 * Describes the level-2 badge: style() pairs drawable v9 at level 2 with three resource colors,
 * while the two backgrounds differ, the gradient taking resource color U and the solid one a fixed
 * parsed color.
 */
package cn.galtator.cloudphone.create.cvm

import android.graphics.Color
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.galtator.R

class SilverBadgeInfo : BadgeInfo {
    override fun level(): Int {
        return 2
    }

    override fun style(): BadgeStyle {
        val drawable = ResourceUtils.getDrawable(R.drawable.v9).apply {
            level = level()
        }

        return BadgeStyle(
            drawable,
            ColorUtils.getColor(R.color.C2),
            ColorUtils.getColor(R.color.B2),
            ColorUtils.getColor(R.color.A2)
        )
    }

    override fun gradientBackground(): BadgeBackground {
        return super.gradientBackground().also {
            // Here the color comes from resources, unlike in the solid background below.
            it.setColor(ColorUtils.getColor(R.color.U))
        }
    }

    override fun solidBackground(): BadgeBackground {
        return super.solidBackground().also {
            // This fixed value is the same one the level-4 badge uses for both of its backgrounds.
            it.setColor(Color.parseColor("#886DF3"))
        }
    }

}
