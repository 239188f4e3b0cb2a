/*
 * Mutable request carrying pad codes, non-null and empty by default.
 */
package cn.galtator.cloudphone.service.vo

class PadCodesRequest {

    var padCodes: List<String> = ArrayList()
}
