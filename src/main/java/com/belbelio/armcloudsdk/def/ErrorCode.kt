/*
 * Collects the SDK's numeric error codes in two bands: 10000–10004 for starting and joining a
 * room, and 10020–10023 for file transfer.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.IntDef

/**
 * 错误码
 */

@Retention(AnnotationRetention.SOURCE)
@IntDef(
                ErrorCode.ERROR_EMPTY_POD_CODE,
                ErrorCode.ERROR_FILE_OVERSIZE,
                ErrorCode.ERROR_FILE_PATH_EMPTY,
                ErrorCode.ERROR_FILE_UN_EXIT
)
/**
 * Lint checks on values marked with this annotation accept the four codes named in the IntDef
 * above: 10003, 10020, 10021 and 10023.
 */
annotation class ErrorCode {
    companion object {
        const val ERROR_START_GENERAL = 10000  //一般错误;
        const val ERROR_START_JOIN_ROOM = 10001 //进房失败;
        const val ERROR_SERVICE = 10002  //环境服务错误;
        const val ERROR_EMPTY_POD_CODE = 10003 //空闲资源不足;
        const val ERROR_MULTI_START_JOIN_ROOM = 10004 // 多次开启
        const val ERROR_FILE_PATH_EMPTY = 10020  //文件传输路径为空;
        const val ERROR_FILE_UN_EXIT = 10021 //文件不存在;
        const val ERROR_FILE_UN_FILE = 10022 //传入路径非文件;
        const val ERROR_FILE_OVERSIZE = 10023  //文件大小超出最大限制;
    }
}
