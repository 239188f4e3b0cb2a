/*
 * Connects a VideoInjectionController to the GalnoLixEngine calls for status queries, starting and
 * stopping a stream, and a toast on timeout. The listener maps state 0 to a live Status and state
 * 1 to a non-live one.
 */
package cn.galtator.cloudphone.activity.ball

import android.os.Handler
import android.os.Looper
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.belbelio.armcloudsdk.innerapi.IInjectVideoListener
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import kotlinx.coroutines.CoroutineScope

/** 创建视频注入控制器；SDK 回调经主线程 Handler 分发。 */
internal fun createVideoInjectionController(
    scope: CoroutineScope,
    ownsPlayback: () -> Boolean,
): VideoInjectionController {
    // One main-looper Handler serves every listener callback, so the receiver always runs on the
    // main thread.
    val handler = Handler(Looper.getMainLooper())
    return VideoInjectionController(
        scope = scope,
        ownsPlayback = ownsPlayback,
        listen = { receiver -> setInjectVideoListener(handler, receiver) },
        requestStatus = { GalnoLixEngine.getVideoInjectState() },
        startVideo = { video -> startInjectVideoStream(video) },
        stopVideo = { GalnoLixEngine.stopInjectVideoStream() },
        onTimeout = { showInjectFailedToast() },
    )
}

private fun setInjectVideoListener(
    handler: Handler,
    receiver: (VideoInjectionController.Status) -> Unit,
) {
    GalnoLixEngine.setInjectVideoListener(object : IInjectVideoListener {
        override fun onVideoInjectInfo(state: Int, videoPath: String?) {
            // Only states 0 (live) and 1 reach the receiver; every other state is dropped.
            if (state != 0 && state != 1) return
            // The SDK may call back on any thread; posting moves the Status delivery onto the main
            // looper.
            handler.post {
                receiver(VideoInjectionController.Status(live = state == 0, path = videoPath))
            }
        }

        // Inject callback codes and content are ignored, so only onVideoInjectInfo feeds the
        // controller.
        override fun onInjectCallBack(code: String, content: String) = Unit
    })
}

private fun startInjectVideoStream(video: VideoInjectionController.Video) {
    // The url, loop flag and name of the Video are passed unchanged to the engine.
    GalnoLixEngine.startInjectVideoStream(video.url, video.loop, video.name)
}

private fun showInjectFailedToast() {
    ToastUtils.showShort(R.string.LA)
}
