package cn.galtator.cloudphone.service.vo

/**
 * 基础的批量云机请求参数对象
 */
class BaseCVMOperRequest(val equipmentIdList: List<Int>, var backupFlag: Boolean = true)
