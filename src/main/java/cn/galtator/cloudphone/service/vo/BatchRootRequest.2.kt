/*
 * Mutable holder of pad codes and a root permission string, both initially null.
 */
package cn.galtator.cloudphone.service.vo

class BatchRootRequest {
    var padCodes: List<String>? = null
    var rootPermission: String? = null
}
