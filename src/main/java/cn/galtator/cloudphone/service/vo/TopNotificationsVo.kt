/*
 * Mutable holder for notification content and a jump URL, both starting null.
 */
package cn.galtator.cloudphone.service.vo

class TopNotificationsVo {
    var content: String? = null
    var jumpUrl: String? = null
}
