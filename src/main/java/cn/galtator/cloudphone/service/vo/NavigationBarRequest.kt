/*
 * Carries nullable, reassignable podId and onOff strings; as a plain class it compares by
 * reference.
 */
package cn.galtator.cloudphone.service.vo

class NavigationBarRequest(
    var podId: String?,
    var onOff: String?
)
