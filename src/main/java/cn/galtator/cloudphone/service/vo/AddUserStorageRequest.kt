package cn.galtator.cloudphone.service.vo

/**
 * Until set, storageId is null and renewFlag means a new purchase.
 */
class AddUserStorageRequest {
    /**
     * 存储资源id
     */
    var storageId: Int? = null

    /**
     * 是否续费，实例续费时为 true，订单新购时为 false
     */
    var renewFlag = false
}
