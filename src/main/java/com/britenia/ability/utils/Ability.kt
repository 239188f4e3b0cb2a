package com.britenia.ability.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.ColorRes

/**
 * Sets the ability library up for the app: the app context that the utilities read.
 */
object AbilityInitializer {
    fun init(application: Application) {
        AppContext.setContext(application)
    }
}

object AbilityUtils {
    fun getContext(): Context = AppContext.getContext()
    fun startActivity(context: Context, intent: Intent): Boolean = ActivityUtils.safeStartActivity(context, intent)
}

fun getContext(): Context = AppContext.getContext()
fun getResColor(@ColorRes resId: Int): Int = ResUtils.getColor(resId)
fun resColor(@ColorRes resId: Int): Int = ResUtils.getColor(resId)
fun View.visible(visible: Boolean) = ViewUtils.setVisible(this, visible)

typealias ContextUtils = AppContext
typealias ContextUtil = AppContext
typealias ContextHolder = AppContext
typealias AppContextHolder = AppContext
typealias ColorUtils = ResUtils
typealias ColorHelper = ResUtils
typealias ColorFactory = ResUtils
typealias ResUtil = ResUtils
typealias ResourceUtil = ResUtils
typealias ResourceUtils = ResUtils
typealias ViewHelper = ViewUtils
typealias ActivityStarter = ActivityUtils
typealias ActivityLauncher = ActivityUtils
typealias AbilityManager = TraversalManager
typealias ActivityStack = TraversalManager
typealias ActivityStackManager = TraversalManager
typealias Md5Util = MD5Utils
typealias FileMd5Utils = MD5Utils
typealias FileUtils = MD5Utils
typealias EncryptUtils = EncodeUtils
typealias ByteEncoder = EncodeUtils
