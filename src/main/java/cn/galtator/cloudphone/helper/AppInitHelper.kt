package cn.galtator.cloudphone.helper

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * App-wide helpers set up after privacy consent: the utility library (toasts, colours, activity
 * tracking for page records) gets the application instead of finding it by reflection.
 */
object AppInitHelper {
    fun init(application: Application) {
        Utils.init(application)
    }
}
