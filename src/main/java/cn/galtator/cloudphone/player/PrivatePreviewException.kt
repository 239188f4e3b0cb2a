/*
 * Exception that carries an integer code along with its message.
 */
package cn.galtator.cloudphone.player

class PrivatePreviewException(
    val code: Int,
    message: String,
) : Exception(message)
