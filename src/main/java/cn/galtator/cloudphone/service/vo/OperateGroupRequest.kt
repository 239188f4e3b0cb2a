/*
 * Mutable request for group operations. Every field is nullable and starts as null, so callers set
 * only the fields that apply.
 */
package cn.galtator.cloudphone.service.vo

class OperateGroupRequest {

    var groupName: String? = null

    /**
     * 0 : 默认分组 需要移动到新的分组先传递这个值
     * 1，新分组
     * 2，重命名分组
     */
    var operateType: Int? = null

    var oldGroupId: Int? = null

    var newGroupId: Int? = null

    var equipmentList: ArrayList<Int>? = null
}
