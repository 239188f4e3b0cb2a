package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class AddTaskRequest(
    var taskList: List<DataBean>? = null,
) {
    /**
     * Only equipmentId and taskType must be non-null; padCode, padIp and padSn must still be
     * passed, even as null.
     */
    @Keep
    data class DataBean(
        val deviceIp: String?=null,
        val equipmentId: Int, //本地设备id
        val padCode: String?, //公有云设备id
        val padIp: String?,
        val padSn: String?,
        //1 创建备份 2 还原备份 3 删除备份 10查询备份列表 14 创建机型配置 15 修改机型配置 16 删除机型配置 17 查询机型配置
        val taskType: Int,//任务类型
        val taskContent: String? = null,//	任务内容 更新备份文件名称，oss下载地址（这里空格需要编码成%20）
        val taskResult: String? = null,//内置广播
    )
}
