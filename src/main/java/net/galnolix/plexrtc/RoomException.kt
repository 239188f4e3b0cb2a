package net.galnolix.plexrtc

/**
 * kotlin 版的异常层级。
 */
sealed class RoomException(
    message: String,
    cause: Throwable? = null
) : RuntimeException(message, cause) {

    /** room 已关闭 */
    class Closed : RoomException("room is closed")

    /** 无效操作或参数 */
    class Invalid(message: String) : RoomException(message)

    /** 调用时机不对 state */
    class WrongState(required: String, current: String) :
        RoomException("operation requires $required, this room is $current")

    /** 信令错误，携带状态码 */
    class Signaling(val status: Int, message: String) :
        RoomException("signaling $status: $message")

    /** 包装底层异常 */
    class Wrapped(message: String, cause: Throwable? = null) : RoomException(message, cause)

    /** 其他不可归类错误 */
    class Other(message: String) : RoomException(message)
}
