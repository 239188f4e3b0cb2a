/*
 * Lists the lifecycle states of a cloud phone as a source-only IntDef, so lint limits an annotated
 * Int to the five values 1 through 5.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    CloudPhoneState.STATE_UN_INIT,
    CloudPhoneState.STATE_INIT_SUCCESS,
    CloudPhoneState.STATE_START,
    CloudPhoneState.STATE_RUN,
    CloudPhoneState.STATE_STOP,
)
annotation class CloudPhoneState {
    companion object {
        const val STATE_UN_INIT = 1   // 未初始化
        const val STATE_INIT_SUCCESS = 2    // 初始化成功
        const val STATE_START = 3 // 开始真机且进房成功
        const val STATE_RUN = 4 // 正在运行状态
        const val STATE_STOP = 5 // 停止运行状态
    }

}
