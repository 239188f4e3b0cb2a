package com.galnolix.sdk.core

import android.app.Application

/**
 * Gives the SDK's HTTP stack the host application and the headers that describe it.
 */
class AppContextProvider(val application: Application) {
    fun headers(): Map<String, String> = mapOf("x-package" to application.packageName)
}
