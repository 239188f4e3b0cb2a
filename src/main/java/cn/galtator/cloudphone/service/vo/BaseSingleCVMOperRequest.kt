package cn.galtator.cloudphone.service.vo

/**
 * 基础的批量单一云机请求参数对象
 */
class BaseSingleCVMOperRequest(val equipmentIds: List<Int>)
