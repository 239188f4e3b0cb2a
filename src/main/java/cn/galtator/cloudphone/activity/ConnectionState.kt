package cn.galtator.cloudphone.activity

/** Where one streaming session's connection stands, as FloatBallController tracks it. */
enum class ConnectionState {
    INVALID,
    CONNECTING,
    CONNECTED,
    CONNECT_FAILED,
}
