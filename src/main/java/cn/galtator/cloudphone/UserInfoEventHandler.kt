package cn.galtator.cloudphone

import cn.galtator.cloudphone.service.ServiceEvent.UserInfoEvent

/**
 * The event is accepted and ignored; nothing changes here.
 */
suspend fun handleUserInfoEvent(event: UserInfoEvent) {
}
