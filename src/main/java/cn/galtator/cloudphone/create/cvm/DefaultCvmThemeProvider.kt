/*
 * Supplies fixed resource-based theme values for the CvmThemeProvider contract, building the
 * gradient theme itself and adjusting text colors on the inherited adapter themes.
 */
package cn.galtator.cloudphone.create.cvm

import android.graphics.Color
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.galtator.R

class DefaultCvmThemeProvider : CvmThemeProvider {
    override fun gradualTheme(): CvmGradualTheme {
        val background = ResourceUtils.getDrawable(R.drawable.v9)
        // The drawable's level is taken from level(), which returns 1 here, so any level-dependent
        // drawable shows its level-1 state.
        background.level = level()
        return CvmGradualTheme(
            drawable = background,
            startColor = ColorUtils.getColor(R.color.am),
            endColor = ColorUtils.getColor(R.color.al),
            centerColor = ColorUtils.getColor(R.color.ak)
        )
    }

    override fun level(): Int = 1

    override fun adapterTheme(): CvmAdapterTheme = super.adapterTheme()

    override fun adapterThemeWithTextColor(): CvmAdapterTheme {
        // apply changes textColor on the inherited theme object in place, which needs that field
        // to be a var.
        return super.adapterThemeWithTextColor().apply {
            textColor = ColorUtils.getColor(R.color.U)
        }
    }

    override fun adapterThemeBlue(): CvmAdapterTheme {
        return super.adapterThemeBlue().apply {
            textColor = Color.parseColor("#497FFF")
        }
    }
}
