/*
 * Mutable request holder whose restoreIfNeed defaults true and whose two lists default null.
 */
package cn.galtator.cloudphone.service.vo

class BootRequest {
    var restoreIfNeed : Boolean = true
    var backUpFileId: String? = null
    var equipmentIdList: List<Int>? = null
}
