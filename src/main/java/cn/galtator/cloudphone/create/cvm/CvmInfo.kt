package cn.galtator.cloudphone.create.cvm

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.galtator.R

/**
 * The purchase screens' shared look: the theme a chosen config or device-type chip takes (its
 * background and text colour). Unchosen chips keep the adapters' own normal look.
 */
class CvmInfo private constructor() {

    /** The member level the look belongs to (3 to 5 tint prices their own colour): this one is the default, 1. */
    val styleType: Int get() = 1

    fun style(): CvmAdapterTheme = CvmAdapterTheme(
        ResourceUtils.getDrawable(R.drawable.bg_config_item_selected),
        ColorUtils.getColor(R.color.U)
    )

    companion object {
        private val INSTANCE = CvmInfo()

        fun instance(): CvmInfo = INSTANCE
    }
}
