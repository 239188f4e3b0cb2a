/*
 * Mutable holder pairing a backup file id with target equipment ids.
 */
package cn.galtator.cloudphone.service.vo

class RecoveryRequest {

    var backUpFileId:String? = null
    var equipmentIdList:List<Int>? = null
}
