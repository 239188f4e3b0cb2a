/*
 * Forces light mode, through UiModeManager's per-app setting on Android 12 and later, or
 * AppCompat's default night mode before that.
 */
package com.galtator

import android.app.UiModeManager
import android.content.Context
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate

fun Context.applyNightMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        getSystemService(UiModeManager::class.java)?.setApplicationNightMode(
            UiModeManager.MODE_NIGHT_NO
        )
    } else {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
