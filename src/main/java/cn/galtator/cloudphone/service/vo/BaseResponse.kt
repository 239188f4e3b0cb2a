/*
 * Base envelope extended by response classes; Gson fills its fields, and callers check success
 * through isOk or isBad.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import cn.galtator.cloudphone.service.ApiResult
import com.google.gson.annotations.SerializedName

/**
 * 基础返回对象
 */
@Keep
open class BaseResponse {

    /**
     * 返回code,200成功
     */
    var code: Int = 0
        private set

    /**
     * 提示信息
     */
    val msg: String = ""

    val token: String = ""

    /**
     * Success only when code equals ApiResult.CODE_200, so the default 0 means failure.
     */
    fun isOk() = code == ApiResult.CODE_200
    fun isBad() = !isOk()

    /** isOk() and isBad() read as properties. */
    @get:JvmName("isOkProperty")
    val isOk: Boolean get() = isOk()
    /**
     * Renamed getters avoid JVM signature clashes with the isOk() and isBad() functions.
     */
    @get:JvmName("isBadProperty")
    val isBad: Boolean get() = isBad()
    var isRegister: Boolean = false // 是否为注册
        private set
    var ts: Long = 0
        private set
    /** 是否开启双重认证*/
    @SerializedName("2fa")
    var twoFactorEnabled: Boolean = false
        private set

    /** 是否需要双重认证*/
    var twoFactorRequired: Boolean = false
        private set
}
