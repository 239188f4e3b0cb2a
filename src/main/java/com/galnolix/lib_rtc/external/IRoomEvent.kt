/*
 * Callback contract a room implementation invokes for join results, member arrivals and
 * departures, incoming room-wide or direct text, and teardown with an optional message.
 */
package com.galnolix.lib_rtc.external

import com.galnolix.lib_rtc.socket.dtos.User

interface IRoomEvent {
    fun onJoinRoomSuccess(fromID: String?,users: MutableList<User>) //进入房间的回调
    fun onUserJoin(roomId: String?,fromID: String?) //用户进入房间的回调
    fun onUserLeave(userId: String?) //用户退出房间的回调
    fun onRoomMessageReceived(message: String)//接收房间内的文本消息
    fun onUserMessageReceived(uid: String?, message: String)//收到点对点文本消息
    fun destroy(msgStr:String?)
}
