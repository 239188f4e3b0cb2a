package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * **接口描述**: 获取挽留弹窗
 *
 * @param leftButtonText 左边按钮的内容
 * @param rightButtonText 右边按钮的内容
 * @param popupText 弹窗内容
 * @param popupType 弹窗消息类型
 *
 */
@Keep
data class GetRetainPopUpResp(
    val leftButtonText: String? = null,
    val rightButtonText: String? = null,
    val popupText: String? = null,
    val popupType: Int? = null
)
