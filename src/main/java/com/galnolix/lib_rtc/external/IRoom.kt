package com.galnolix.lib_rtc.external

/**
 * @description  房间
 */
interface IRoom {

    /**
     * @description  设置房间事件回调
     * @param event
     * @return Unit
     */
    fun setRoomEvent(event: IRoomEvent)

    /**
     * @description  向房间内发送消息
     * @param msg
     * @return Unit
     */
    fun sendRoomMessage(msg: String)

    /**
     * @description  向用户发送消息。
     * @param userId 用户 ID
     * @param msg 文本信息
     * @return Unit
     */
    fun sendUserMessage(userId: String,msg: String)

    /**
     * @description  离开房间并释放所有与该房间相关的内部资源
     * @return Unit
     */
    fun destroy()
}
