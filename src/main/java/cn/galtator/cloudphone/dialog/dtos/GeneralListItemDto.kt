package cn.galtator.cloudphone.dialog.dtos

/**
 *  通用的列表选择对话框上的每一项数据
 */
data class GeneralListItemDto<T>(val type: T, val value: String, var isSelect: Boolean, var data: Any? = null)
