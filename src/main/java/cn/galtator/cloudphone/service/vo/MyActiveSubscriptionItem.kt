/*
 * Pairs custom app names with integer Android versions, both required lists.
 */
package cn.galtator.cloudphone.service.vo

data class MyActiveSubscriptionItem(
    val activeCustomAppNames: List<String>,
    val activeNormalAndroidVersions: List<Int>
)
