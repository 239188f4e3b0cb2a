/*
 * Maps the numeric codes reported by the cloud phone SDK to English messages and optional advice.
 * The codes are grouped into start, file, connection and token errors and into network, device and
 * authentication warnings. Each constant holds its code, its message and its advice. The companion
 * function describe looks up a code and turns the matching constant into one display string. Only
 * the code value decides which constant matches, and each code is declared once.
 */
package cn.galtator.cloudphone.constant

internal enum class ElfPhoneErrorCode(
    val code: Int,
    val msg: String,
    val advice: String? = null
) {

    /* ========== SDK 启动相关错误 (10000+) ========== */
    ERROR_START_GENERAL(10000, "Failed to start cloud phone", "Please check the parameters of the cloud phone init interface"),
    /**
     * An empty advice counts as blank in describe, so for this constant and every later one
     * describe returns the message alone. Only ERROR_START_GENERAL gets its advice appended.
     */
    ERROR_START_JOIN_ROOM(10001, "Failed to start cloud phone, failed to join room", ""),
    ERROR_SERVICE(10002, "SDK server error", ""),

    /* ========== 文件操作相关错误 (10020-10023) ========== */
    ERROR_FILE_PATH_EMPTY(10020, "File path is empty", ""),
    ERROR_FILE_UN_EXIT(10021, "File does not exist", ""),
    ERROR_FILE_UN_FILE(10022, "Not a file type", ""),
    ERROR_FILE_OVERSIZE(10023, "File is too large", ""),

    /* ========== 网络和连接相关错误 (10100+) ========== */
    ERROR_DISCONNECT(10100, "Server disconnected", ""),

    /* ========== 令牌相关错误 (-1000) ========== */
    ERROR_CODE_INVALID_TOKEN(-1000, "The token used to enter the room is invalid or expired. Please get a new token", ""),

    /* ========== 网络警告 (-2001 ~ -2099) ========== */
    WARNING_CODE_JOIN_ROOM_FAILED(-2001, "Failed to join room. Failure to join the room due to server error during initial join or reconnection due to poor network conditions", ""),
    WARNING_CODE_PUBLISH_STREAM_FAILED(-2002, "Failed to publish audio and video stream. Failure to publish due to server error when publishing audio and video streams in the room", ""),
    WARNING_CODE_SUBSCRIBE_STREAM_FAILED404(-2003, "Failed to subscribe to audio and video stream. Subscription failed due to the stream not being found in the current room", ""),
    WARNING_CODE_SUBSCRIBE_STREAM_FAILED5XX(-2004, "Failed to subscribe to audio and video stream. Subscription failed due to server error when subscribing to streams in the room", ""),
    WARNING_CODE_OLD_ROOM_BEEN_REPLACED(-2016, "A room with the same roomId already exists, the newly created room instance has replaced the old room instance", ""),

    /* ========== 摄像头警告 (-5001) ========== */
    WARNING_CODE_NO_CAMERA_PERMISSION(-5001, "Camera permission issue, the current application does not have camera permission", ""),

    /* ========== 认证警告 (-7002) ========== */
    WARNING_CODE_INVALID_SAMI_APPKEY_OR_TOKEN(-7002, "Audio technology SDK authentication failed. Contact technical support", ""),

    /* ========== 通用警告 (-2000 ~ -2099) ========== */
    WARNING_CODE_GET_ROOM_FAILED(-2000, "Failed to get room information warning", ""),
    WARNING_CODE_ROOM_ID_ALREADY_EXIST(-2015, "A room with the same roomId already exists", ""),

    /* ========== 音频警告 (-5002 ~ -5007) ========== */
    WARNING_CODE_NO_MICROPHONE_PERMISSION(-5002, "Microphone permission issue, the current application does not have microphone permission", ""),
    WARNING_CODE_RECODING_DEVICE_START_FAILED(-5003, "Audio recording device startup failed. The audio recording device failed to start, and the current device may be occupied by other applications", ""),
    WARNING_CODE_PLAYOUT_DEVICE_START_FAILED(-5004, "Audio playback device startup failed warning. May be due to insufficient system resources or parameter errors", ""),
    WARNING_CODE_NO_RECORDING_DEVICE(-5005, "No available audio recording device. Failed to start the audio recording device, please insert an available audio recording device", ""),
    WARNING_CODE_NO_PLAYOUT_DEVICE(-5006, "No available audio playback device. Failed to start the audio playback device, please insert an available audio playback device", ""),
    WARNING_CODE_RECORDING_SILENCE(-5007, "The current audio device did not capture any valid sound data, please check or replace the audio recording device", ""),

    /**
     * The semicolon ends the list of constants so that the companion object can follow.
     */
    ;

    companion object {
        /**
         * 描述错误码
         */
        fun describe(code: Int?): String {
            // Scans the entries in declaration order. A null code fails the test for every entry,
            // so a null code and an unknown code both return an empty string; for example,
            // describe(99999) gives "".
            val deErrorCode = entries.firstOrNull {
                code != null && it.code == code
            } ?: return ""

            // isNullOrBlank covers both the default null and the empty strings used here. For
            // 10000 the result is "Failed to start cloud phone, Please check the parameters of the
            // cloud phone init interface", while for -1000 it is only the token message.
            return if (deErrorCode.advice.isNullOrBlank()) {
                deErrorCode.msg
            } else {
                "${deErrorCode.msg}, ${deErrorCode.advice}"
            }
        }
    }
}
