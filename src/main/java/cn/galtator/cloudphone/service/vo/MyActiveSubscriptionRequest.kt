/*
 * Carries custom app names and integer Android versions; both lists required.
 */
package cn.galtator.cloudphone.service.vo

data class MyActiveSubscriptionRequest(
    val customAppNames: List<String>,
    val normalAndroidVersions: List<Int>
)
