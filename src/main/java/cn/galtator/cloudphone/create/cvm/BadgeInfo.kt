/*
 * Describes a badge by its level and title, and builds small, medium and large icons whose
 * drawable level is set to the badge's level and tinted with one shared color resource.
 */
package cn.galtator.cloudphone.create.cvm

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.galtator.R

interface BadgeInfo {
    val level: Int
    val title: BadgeLabel

    /**
     * These icons are computed on every access rather than stored. Setting the drawable's level
     * from the badge lets a level-aware drawable show the image for this badge.
     */
    val smallIcon: BadgeIcon
        get() = BadgeIcon(
            drawable = ResourceUtils.getDrawable(R.drawable.ic_badge_small).apply {
                level = this@BadgeInfo.level
            },
            color = ColorUtils.getColor(R.color.badge_color)
        )

    val mediumIcon: BadgeIcon
        get() = BadgeIcon(
            drawable = ResourceUtils.getDrawable(R.drawable.ic_badge_medium).apply {
                level = this@BadgeInfo.level
            },
            color = ColorUtils.getColor(R.color.badge_color)
        )

    val largeIcon: BadgeIcon
        get() = BadgeIcon(
            drawable = ResourceUtils.getDrawable(R.drawable.ic_badge_large).apply {
                level = this@BadgeInfo.level
            },
            color = ColorUtils.getColor(R.color.badge_color)
        )
}
