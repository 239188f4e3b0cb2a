package pers.pslilysm.sdk_library.util

import android.view.Window

/**
 * The names callers give to [ScreenUtils.setImmersiveStatusBar]; the flags are landscape,
 * lowerVersionCompat, light and bNavigation, in that order.
 */
fun Window.setupSystemBars(landscape: Boolean, lowerVersionCompat: Boolean, light: Boolean, bNavigation: Boolean) =
    ScreenUtils.setImmersiveStatusBar(this, landscape, lowerVersionCompat, light, bNavigation)

fun Window.setImmersiveStyle(landscape: Boolean, lowerVersionCompat: Boolean, light: Boolean, bNavigation: Boolean) =
    setupSystemBars(landscape, lowerVersionCompat, light, bNavigation)

fun Window.applySystemBars(landscape: Boolean, lowerVersionCompat: Boolean, light: Boolean, bNavigation: Boolean) =
    setupSystemBars(landscape, lowerVersionCompat, light, bNavigation)

typealias WindowUtils = ScreenUtils
typealias StatusBarUtils = ScreenUtils
typealias StatusBarUtil = ScreenUtils
typealias DisplayUtils = ScreenUtils
typealias DensityUtil = ScreenUtils
typealias DateUtils = FormatUtils
typealias NumberFormatUtils = FormatUtils
typealias CollectionUtils = EmptyUtils
