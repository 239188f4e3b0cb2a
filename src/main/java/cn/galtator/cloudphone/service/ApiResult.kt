/*
 * Represents an API call's outcome as a sealed hierarchy: Success holds an optional payload with
 * the server's code and message, and each Failure kind holds a message plus, as needed, a code, a
 * retry flag or a throwable. Both levels are sealed, so a when over them can be exhaustive without
 * else. Failure extends ApiResult<Nothing>, so through the covariant out T one failure fits any
 * ApiResult<T>.
 */
package cn.galtator.cloudphone.service

/**
 * API 结果封装：成功携带泛型数据（可空）、失败携带错误信息
 */
sealed class ApiResult<out T> {
    /**
     * Data may be null even on success; callers must check it.
     */
    data class Success<T>(
        val data: T?,
        val code: Int,
        val message: String
    ) : ApiResult<T>()

    sealed class Failure(val message: String) : ApiResult<Nothing>() {
        override fun toString(): String = message

        class CodedError(message: String, val code: Int) : Failure(message) {
            /**
             * Formats as the message followed by the code in parentheses, e.g. message "timeout"
             * with code 1001 gives "timeout(1001)".
             */
            override fun toString(): String = "$message($code)"
        }

        class ServerError(message: String, val code: Int, val retryable: Boolean = false) :
            Failure(message) {
            override fun toString(): String = "$message($code)"
        }

        class MessageError(message: String) : Failure(message) {
            override fun toString(): String = message
        }

        class ExceptionError(message: String, val throwable: Throwable) : Failure(message) {
            /**
             * Appends the throwable's own toString straight after the message, with no separator
             * between them.
             */
            override fun toString(): String = message + throwable
        }

        class ThrowableError(message: String, val throwable: Throwable) : Failure(message) {
            override fun toString(): String = message + throwable
        }

        /**
         * Adds no toString override, so it prints just the message via Failure.
         */
        class BareError(message: String) : Failure(message)
    }

    /**
     * API 返回码
     */
    companion object {
        const val CODE_200 = 200
        const val CODE_1000 = 1000
        const val CODE_1001 = 1001
        const val CODE_1002 = 1002
        const val CODE_1003 = 1003
        /**
         * Has the same value as CODE_1003, so the two cannot be told apart at runtime; likewise
         * CODE_1016_2 and CODE_1016.
         */
        const val CODE_1003_2 = 1003
        const val CODE_1004 = 1004
        const val CODE_1005 = 1005
        const val CODE_1006 = 1006
        const val CODE_1007 = 1007
        const val CODE_1008 = 1008
        const val CODE_1009 = 1009
        const val CODE_1010 = 1010
        const val CODE_1011 = 1011
        const val CODE_1012 = 1012
        const val CODE_1013 = 1013
        const val CODE_1014 = 1014
        const val CODE_1015 = 1015
        const val CODE_1016 = 1016
        const val CODE_1016_2 = 1016
        const val CODE_1017 = 1017
        const val CODE_1018 = 1018
        const val CODE_1019 = 1019
        const val CODE_1020 = 1020
        const val CODE_1021 = 1021
        const val CODE_1022 = 1022
        const val CODE_1023 = 1023
        const val CODE_1024 = 1024
        const val CODE_1025 = 1025
        const val CODE_1026 = 1026
        const val CODE_1027 = 1027
        const val CODE_1028 = 1028
        const val CODE_1029 = 1029
        const val CODE_1030 = 1030
        const val CODE_1031 = 1031
        const val CODE_1032 = 1032
        const val CODE_1033 = 1033
        const val CODE_1034 = 1034
        const val CODE_1035 = 1035
        const val CODE_1082 = 1082
        const val CODE_1083 = 1083
        const val CODE_1065 = 1065
        const val CODE_1039 = 1039
        const val CODE_1072 = 1072
        const val CODE_1080 = 1080
        const val CODE_1090 = 1090
        const val CODE_2016 = 2016
    }
}
