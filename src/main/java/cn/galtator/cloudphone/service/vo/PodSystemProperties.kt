/*
 * Holds one system property as nullable, mutable name, value and value-type strings; @Keep stops
 * shrinkers from removing or renaming it.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class PodSystemProperties(
    var systemPropertyName: String? = null,
    var systemPropertyValue: String? = null,
    var systemPropertyValueType: String? = null
)
