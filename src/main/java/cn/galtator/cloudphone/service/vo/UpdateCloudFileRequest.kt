package cn.galtator.cloudphone.service.vo

/**
 * 更新云盘文件请求
 */
class UpdateCloudFileRequest {
    /**
     * All fields start null; fileId and status are nullable boxed numbers.
     */
    var fileId: Long? = null        // 文件 ID
    var filePath: String? = null    // 文件路径
    var status: Int? = null         // 状态
}
