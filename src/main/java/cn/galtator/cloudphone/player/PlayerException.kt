package cn.galtator.cloudphone.player

/**
 * 播放器异常
 *
 * @property code 错误码
 * @param message 错误信息
 */
class PlayerException(val code: Int, message: String) : Exception(message)
