/*
 * Reads screen size, system bar heights, density and night mode, and converts between dp, sp and
 * px. It also sets window flags for immersive system bars. The Application is fetched once, when
 * the object is first used, so ApplicationHolder must already hold it by then. Every getter reads
 * its values fresh on each access, so results follow rotation or configuration changes.
 */
package pers.pslilysm.sdk_library.util

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import pers.pslilysm.sdk_library.ApplicationHolder

object ScreenUtils {
    private val application: Application = ApplicationHolder.requireApplication()

    @JvmStatic
    val realScreenWidth: Int
        get() {
            // getRealMetrics reports the whole display including system decoration such as the
            // navigation bar, unlike getMetrics in screenWidth and screenHeight.
            val outMetrics = DisplayMetrics()
            val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(outMetrics)
            return outMetrics.widthPixels
        }

    @JvmStatic
    val realScreenHeight: Int
        get() {
            val outMetrics = DisplayMetrics()
            val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(outMetrics)
            return outMetrics.heightPixels
        }

    @JvmStatic
    val screenWidth: Int
        get() {
            // getMetrics gives the area available to the app, which can be smaller than
            // realScreenWidth where system bars take space.
            val outMetrics = DisplayMetrics()
            val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.widthPixels
        }

    @JvmStatic
    val screenHeight: Int
        get() {
            val outMetrics = DisplayMetrics()
            val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.heightPixels
        }

    @JvmStatic
    fun keepScreenOn(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @JvmStatic
    fun setImmersiveStatusBar(
        window: Window,
        landscape: Boolean,
        lowerVersionCompat: Boolean,
        light: Boolean,
        bNavigation: Boolean
    ) {
        // Landscape adds LAYOUT_FULLSCREEN so content is laid out under the status bar; portrait
        // leaves it out. Both keep IMMERSIVE_STICKY and LAYOUT_STABLE.
        var vis: Int = if (landscape) {
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else {
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
        if (lowerVersionCompat) {
            // FULLSCREEN hides the status bar itself and LOW_PROFILE dims the system icons.
            vis = vis or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LOW_PROFILE
        }
        if (bNavigation) {
            vis = vis or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        if (light) {
            vis = vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Assignment replaces any flags the decor view had rather than merging them; the status
        // bar is made transparent whatever the options.
        window.decorView.systemUiVisibility = vis
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * setStatusBar, setSystemBarsStyle and setup pass their arguments unchanged to
     * setImmersiveStatusBar.
     */
    @JvmStatic
    fun setStatusBar(window: Window, landscape: Boolean, lowerVersionCompat: Boolean, light: Boolean, bNavigation: Boolean) =
        setImmersiveStatusBar(window, landscape, lowerVersionCompat, light, bNavigation)

    @JvmStatic
    fun setSystemBarsStyle(window: Window, landscape: Boolean, lowerVersionCompat: Boolean, light: Boolean, bNavigation: Boolean) =
        setImmersiveStatusBar(window, landscape, lowerVersionCompat, light, bNavigation)

    @JvmStatic
    fun setup(window: Window, landscape: Boolean, lowerVersionCompat: Boolean, light: Boolean, bNavigation: Boolean) =
        setImmersiveStatusBar(window, landscape, lowerVersionCompat, light, bNavigation)

    @JvmStatic
    fun dp(dpValue: Float): Int = dp2px(dpValue)

    @JvmStatic
    val statusBarHeight: Int
        get() {
            var height = 0
            val res = application.resources
            // getIdentifier returns 0 when no such platform dimen exists, so the height stays 0
            // instead of throwing.
            val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                height = res.getDimensionPixelSize(resourceId)
            }
            return height
        }

    @JvmStatic
    val navigationBarHeight: Int
        get() {
            var height = 0
            val res = application.resources
            val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
            if (id > 0) {
                height = res.getDimensionPixelSize(id)
            }
            return height
        }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    @JvmStatic
    fun px2dp(pxValue: Float): Int {
        val scale = application.resources.displayMetrics.density
        // Adds 0.5 then truncates, rounding half up for positive values: 100 px at density 3.0 is
        // 33.33, plus 0.5 is 33.83, giving 33. Negative values truncate toward zero.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale = application.resources.displayMetrics.density
        // Same rounding: 15 dp at density 2.625 is 39.375, plus 0.5 is 39.875, truncated to 39.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    @JvmStatic
    fun sp2px(spValue: Float): Int {
        // applyDimension also applies the user's font scale; toInt truncates with no 0.5 added, so
        // 14.9 px becomes 14.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spValue,
            application.resources.displayMetrics
        ).toInt()
    }

    /***
     * 是否属于暗黑模式
     */
    @JvmStatic
    val isNightMode: Boolean
        get() {
            val configuration = application.resources.configuration
            // uiMode packs several fields; the mask keeps only the night bits of the current
            // configuration.
            val nightModeFlags = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
        }

    @JvmStatic
    val densityDpi: Int
        get() {
            return application.resources.displayMetrics.densityDpi
        }
}
