package com.galtator.utils

import com.blankj.utilcode.util.SizeUtils

/** Sizes in dp or sp turned into pixels. */
object Dimens {
    fun dp(value: Int): Int = SizeUtils.dp2px(value.toFloat())
    fun dp(value: Float): Int = SizeUtils.dp2px(value)
    fun dp2px(value: Int): Int = dp(value)
    fun dp2px(value: Float): Int = dp(value)
    fun sp(value: Int): Int = SizeUtils.sp2px(value.toFloat())
}

typealias DisplayUtils = Dimens
typealias DensityUtils = Dimens
typealias DimenUtils = Dimens
typealias DimensUtils = Dimens
typealias UnitUtils = Dimens

val Int.dp: Int get() = Dimens.dp(this)

fun sp(value: Int): Int = Dimens.sp(value)

typealias ScreenUtils = Dimens
