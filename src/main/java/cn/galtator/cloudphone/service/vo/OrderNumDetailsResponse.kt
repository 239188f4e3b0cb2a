/*
 * Holds pad codes; the list starts empty but also accepts null.
 */
package cn.galtator.cloudphone.service.vo

data class OrderNumDetailsResponse(
    var padCodes: List<String>? = ArrayList()
)
