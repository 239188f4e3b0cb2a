/*
 * Describes the level-4 badge: style() pairs drawable v9 at level 4 with three resource colors,
 * and the gradient and solid backgrounds both start from the BadgeInfo defaults and get the same
 * fixed color.
 */
package cn.galtator.cloudphone.create.cvm

import android.graphics.Color
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.galtator.R

class PlatinumBadgeInfo: BadgeInfo {
    override fun level(): Int {
        return 4
    }

    override fun style(): BadgeStyle {
        val drawable = ResourceUtils.getDrawable(R.drawable.v9).apply {
            level = level()
        }

        // Unlike the level-3 badge, this passes a third color, A2, to BadgeStyle.
        return BadgeStyle(drawable,ColorUtils.getColor(R.color.C2),ColorUtils.getColor(R.color.B2),ColorUtils.getColor(R.color.A2))
    }

    override fun gradientBackground(): BadgeBackground {
        return super.gradientBackground().also {
            it.setColor(Color.parseColor("#886DF3"))
        }
    }

    override fun solidBackground(): BadgeBackground {
        return super.solidBackground().also {
            it.setColor(Color.parseColor("#886DF3"))
        }
    }
}
