/*
 * Source-only StringDef of four UI refresh type strings. TYPE_DEFINITION repeats
 * CallBackMessageType's "definition", and TYPE_REQUEST_REFRESH_UI holds "updateH5".
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
                RefreshUiType.TYPE_DEFINITION,
                RefreshUiType.TYPE_REQUEST_REFRESH_UI,
                RefreshUiType.TYPE_FIRST_JOIN_UI,
                RefreshUiType.TYPE_ROTATE,
)
annotation class RefreshUiType {
    companion object {
        //开启视频流(透传消息返回type)
        const val TYPE_DEFINITION = "definition"

        //请求刷新UI
        const val TYPE_REQUEST_REFRESH_UI = "updateH5"

        //收到首帧渲染
        const val TYPE_FIRST_JOIN_UI = "firstJoinUi"

        // 发送旋转中的信息提醒UI
        const val TYPE_ROTATE = "rotate"

    }
}
