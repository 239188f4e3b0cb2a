package cn.galtator.cloudphone.service.vo

import androidx.annotation.DrawableRes

/**
 * 悬浮窗面板一行信息的Bean对象
 */
data class OperateBean(
    var itemText: String? = null,
    @DrawableRes var itemImgRes: Int = 0,
    var itemId: Int? = null,
)
