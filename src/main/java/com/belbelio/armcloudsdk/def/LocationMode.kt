/*
 * Source-only IntDef for the location mode, where 0 is automatic and 1 is manual.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.IntDef

/**
 * 地点模式
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [LocationMode.MODE_AUTO, LocationMode.MODE_MANUAL,])
annotation class LocationMode {
    companion object {
        const val MODE_AUTO = 0
        const val MODE_MANUAL = 1
    }
}
