package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * 云机权限授权响应对象
 */
@Keep
data class GrantPermissionResponse(
    /**
     * 授权到期时间
     */
    var authorizedExpirationTime: String? = "",

    /**
     * 授权到期时间时间戳
     */
    var authorizedExpirationTimeTamp: String? = "",

    /**
     * 被授权用户ID
     */
    var authorizedUserId: Int? = -1,

    /**
     * 创建时间
     */
    var createTime: String? = "",

    /**
     * 创建人
     */
    var creater: String? = "",

    /**
     * 设备ID
     */
    var equipmentId: Int? = -1,

    /**
     * ID
     */
    var id: Int? = -1,

    /**
     * 修改人
     */
    var modifier: Any? = null,

    /**
     * 修改时间
     */
    var modifyTime: String? = "",

    /**
     * 云手机编号
     */
    var padCode: String? = "",

    /**
     * 云手机名称
     */
    var padName: String? = "",

    /**
     * 授权权限
     */
    var permission: String? = "",

    /**
     * 权限状态
     */
    var status: Int? = -1,

    /**
     * 用户ID
     */
    var userId: Int? = -1
)
