/*
 * Receives video injection state with an optional video path, and coded callback messages.
 */
package com.belbelio.armcloudsdk.innerapi

interface IInjectVideoListener {
    /**
     * 播发视频信息
     */
    fun onVideoInjectInfo(state: Int, videoPath: String?)

    fun onInjectCallBack(code: String, content: String)

}
