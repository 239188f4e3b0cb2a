/*
 * Request describing a pod's device identity values and package lists, plus lists of system
 * properties and settings to apply.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class UpdatePodPropertyReq {
    var brand: String? = null
    var podId: String? = null
    var model: String? = null
    var serialno: String? = null
    var androidId: String? = null
    var imei: String? = null
    var fingerprint: String? = null
    var packagesEnabled: String? = null
    var packagesDisabled: String? = null
    /**
     * Both lists start empty rather than null, so callers can add entries without creating them
     * first.
     */
    var podSystemProperties: MutableList<PodSystemProperties> = ArrayList()
    var podSettings: MutableList<PodSettings> = ArrayList()
}
