package net.galnolix.plexrtc

/**
 * 房间构造选项。
 *
 * @property roomId       房间 ID。
 * @property baseUrl      服务端地址。
 * @property token        房间 token。
 * @property uid          用户身份。
 * @property refreshToken refresh token，可为空。
 * @property accessRegion 接入区域，默认为空串。
 * @property clientType   客户端类型，默认 "android"。
 * @property debug        调试开关，默认关闭。
 */
data class RoomOptions(
    val roomId: String,
    val baseUrl: String,
    val token: String,
    val uid: String,
    val refreshToken: String? = null,
    val accessRegion: String = "",
    val clientType: String = "android",
    val debug: Boolean = false,
)
