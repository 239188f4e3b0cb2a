package cn.galtator.cloudphone.service.vo

/**
 * 基础的任务码操作
 * taskIdList 任务码列表
 */
class BaseTaskOperRequest(val taskIdList: List<Long>)
