/*
 * Builds a readable location label from a ProxyRecord.
 */
package cn.galtator.cloudphone.service.vo

fun ProxyRecord.formatLocation(): String {
    val locationList: MutableList<String> = ArrayList()
    if (this.countryCode.isNotEmpty()) {
        locationList.add(this.countryCode)
    }
    // Null parts are skipped, so a null state with city "Austin" and code "US" gives "US /
    // Austin".
    if (this.state != null) {
        locationList.add(this.state!!)
    }
    if (this.city != null) {
        locationList.add(this.city!!)
    }
    return locationList.joinToString(" / ")
}
