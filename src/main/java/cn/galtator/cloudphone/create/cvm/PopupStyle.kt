/*
 * Works out a maximum popup height from the window's visible frame and the decor view's height
 * minus top and bottom insets, with the top inset at least a 64dp portrait reserve. It then
 * applies that height, fixed flags, a status bar colour and a light status bar outside night mode
 * to the XPopup builder.
 */
package cn.galtator.cloudphone.create.cvm

import android.content.res.Configuration
import android.graphics.Rect
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lxj.xpopup.XPopup
import com.galtator.R
import kotlin.math.max
import kotlin.math.min

internal fun XPopup.Builder.applyPopupStyle(host: ComponentActivity): XPopup.Builder {
    val decor = host.window.decorView

    val content = Rect()
    decor.getWindowVisibleDisplayFrame(content)

    val bars = ViewCompat.getRootWindowInsets(decor)
        ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

    val config = host.resources.configuration

    // In portrait, keep at least 64dp free at the top
    val portraitReserve = if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
        (64f * host.resources.displayMetrics.density + 0.5f).toInt()
    } else {
        0
    }

    val topInset = max(portraitReserve, bars?.top ?: 0)
    val bottomInset = bars?.bottom ?: 0

    val usable = decor.height - topInset - bottomInset
    // The floor of 1 keeps the height positive when insets exceed the decor height, such as a
    // decor view with height 0.
    val maxHeight = min(content.height(), usable).coerceAtLeast(1)

    val isNightMode =
        (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    val statusBarColor = host.getColor(R.color.popup_bar_color)

    return armdeviceUtil_b(maxHeight)
        .armdeviceInfo_i(maxHeight)
        .armdeviceInfo_d(true)
        .armdevice_an(true)
        .b(statusBarColor)
        .c(statusBarColor)
        .armdevice_av(false)
        .isLightStatusBar(!isNightMode)
}
